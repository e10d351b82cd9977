/*
 * Handles a view click by kind and casts host and target to what that kind needs. Kind 0 opens the
 * host page's menu. Kind 2 points the host file list at the target file and rebuilds the list, but
 * only when that file is a directory. Any other kind starts the purchase flow for the target
 * product through the shared billing client.
 */
package common;

import android.view.View;

import java.io.File;

import app.ads.BillingHolder;
import appbase.MainPage;
import appbase.ResourceText;
import files.ui.FileListView;
import m.m_2;

/**
 * Click handler chosen by kind: 0 opens the page's menu, 2 shows the clicked folder row's
 * folder, 3 buys the product.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object target;

    public ClickListener(int kind, Object host, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((MainPage) host).showMenu();
                break;
            case 2: {
                File file = (File) target;
                // A click on a plain file does nothing.
                if (file.isDirectory()) {
                    FileListView list = (FileListView) host;
                    list.directory = file;
                    list.populate();
                }
                break;
            }
            default:
                BillingHolder.state.client.launchBillingFlow(ResourceText.getActivity(), (m_2) target);
                break;
        }
    }
}
