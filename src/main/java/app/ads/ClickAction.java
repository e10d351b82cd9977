/*
 * Click listener whose kind picks the action: kind 0 closes a PopupView, kind 1 reloads a
 * WebPage's web view, and any other kind opens the AdInfo through AdLauncher with false. The
 * target must have the type that kind casts to.
 */
package app.ads;

import android.view.View;

import app.proto.AdInfo;

public final class ClickAction implements View.OnClickListener {

    public final Object target;
    public final int kind;


    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((PopupView) this.target).close();
                break;
            case 1:
                ((WebPage) this.target).webView.reload();
                break;
            default:
                AdLauncher.open((AdInfo) this.target, false);
                break;
        }
    }

}
