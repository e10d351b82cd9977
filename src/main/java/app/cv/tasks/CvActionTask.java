/*
 * Runs one CvMain action when the task is run, with the kind fixed at construction picking which
 * one. POST_REFRESH does no work itself but posts two follow-up tasks.
 */
package app.cv.tasks;

import app.tasks.CvMainTask;
import appbase.ResourceText;
import com.callelin.zipfilemaker.cv.CvMain;

public final class CvActionTask implements Runnable {


    public static final int SAVE_ZIP_AS       = 0;
    public static final int CLEAR_ALL         = 1;
    public static final int POST_REFRESH      = 2;
    public static final int REFRESH           = 3;

    public final int kind;
    public final CvMain main;


    public CvActionTask(CvMain main, int kind) {
        this.kind   = kind;
        this.main   = main;
    }



    @Override
    public final void run() {
        switch (kind) {
            case SAVE_ZIP_AS: {
                main.saveZipAs();
                break;
            }
            case CLEAR_ALL: {
                main.confirmClearAll();
                break;
            }
            // The CvMainTask with code 2 is posted first and the REFRESH task second, so refreshUi
            // is queued behind it.
            case POST_REFRESH: {
                ResourceText.post(new CvMainTask(2, main));
                ResourceText.post(new CvActionTask(main, REFRESH));
                break;
            }
            // REFRESH and any kind not matched above end up here and refresh the UI.
            default: {
                main.refreshUi();
                break;
            }
        }
    }


}
