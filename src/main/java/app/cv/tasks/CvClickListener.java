/*
 * Handles taps on the CvMain screen, with the kind set at construction picking the action. Kind 0
 * opens the system document picker for files, 1 opens the folder-tree picker, 2 asks to clear
 * everything, and any other value saves the zip. Both pickers first check the free-tier limit.
 * Each then sends its result through a ResultHolder and ResultListener pair to a CvUriCallback,
 * which passes the picked URI to main.addUris.
 */
package app.cv.tasks;

import android.content.Intent;
import android.view.View;

import com.callelin.zipfilemaker.R;
import com.callelin.zipfilemaker.cv.CvMain;

import host.ActivityLauncher;
import host.ResultHolder;
import host.HostActivity;
import app.billing.PremiumState;
import common.ResultListener;
import appbase.ResourceText;

public final class CvClickListener implements View.OnClickListener {


    public final int kind;
    public final CvMain main;


    public CvClickListener(CvMain main, int kind) {
        this.kind   = kind;
        this.main   = main;
    }



    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0: { // add files
                // Users without premium may add only while main reports at least one free slot; a
                // count of zero or less shows the limit dialog instead of opening the picker.
                if (!PremiumState.isPremium() && main.countFreeSlots() <= 0) {
                    CvMain.showFreeLimitDialog();
                } else {
                    HostActivity act = ResourceText.getActivity();
                    CvUriCallback cb = new CvUriCallback(main, CvUriCallback.ADD_FILE_URI);
                    Intent it = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    it.setType("*/*");
                    // The read-grant flag and EXTRA_ALLOW_MULTIPLE let a single pick return
                    // several documents.
                    it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    Intent chooser = Intent.createChooser(it, act.getString(R.string.open_file_s));
                    // The holder is given its listener, which wraps the callback, before both are
                    // handed to ActivityLauncher with the chooser.
                    ResultHolder launcher = new ResultHolder();
                    launcher.listener = new ResultListener(launcher, cb, 3);
                    ActivityLauncher.launch(act, chooser, launcher);
                }
                break;
            }
            case 1: { // add folder
                if (!PremiumState.isPremium() && main.countFreeSlots() <= 0) {
                    CvMain.showFreeLimitDialog();
                } else {
                    HostActivity act = ResourceText.getActivity();
                    CvUriCallback cb = new CvUriCallback(main, CvUriCallback.ADD_FOLDER_URI);
                    // The tree picker takes no MIME type; the folder URI it returns goes to a
                    // CvUriCallback in ADD_FOLDER_URI mode.
                    Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(i, act.getString(R.string.select_folder));
                    ResultHolder launcher = new ResultHolder();
                    launcher.listener = new ResultListener(launcher, cb, 1);
                    ActivityLauncher.launch(act, chooser, launcher);
                }
                break;
            }
            case 2: {
                main.confirmClearAll();
                break;
            }
            // Any kind other than 0, 1 or 2 saves the zip, with no premium check.
            default: {
                main.saveZipAs();
                break;
            }
        }
    }
}
