/*
 * Records a dialog cancel by setting cancelled on the DialogState passed to the constructor;
 * nothing else happens on cancel.
 */
package app.ads;

import android.content.DialogInterface;

public final class CancelListener implements android.content.DialogInterface.OnCancelListener {

    public final DialogState owner;


    public CancelListener(DialogState component) { this.owner = component; }


    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.cancelled = true;
    }

}
