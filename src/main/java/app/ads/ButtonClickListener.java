/*
 * Dialog button listener that records a false answer for its DialogRequest. Both mode branches
 * make the same call, and the index of the clicked button is not read.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.play_billing.SdkUtils;

import app.proto.DialogRequest;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DialogRequest target;

	public ButtonClickListener(DialogRequest target, int mode) {
		this.mode = mode;
        this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                SdkUtils.recordDialogAnswer(this.target, false);
                return;

            default:
                SdkUtils.recordDialogAnswer(this.target, false);
                return;
        }
	}
}
