package appbase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callelin.zipfilemaker.R;

import java.util.Vector;

import common.ClickListener;
import dialog.Dialog;
import dialog.DialogAction;
import dialog.ListDialog;
import host.HostActivity;

/**
 * A page shown in the activity: the page frame (title icon, title, menu button) around
 * appbase_ll_content. findViewById looks inside the page.
 */
public class MainPage {
    public final View view;
    public Vector<DialogAction> menuOptions = new Vector<>();

    public MainPage() {
        view = View.inflate(ResourceText.getActivity(), R.layout.appbase_page, null);
        findViewById(R.id.appbase_btn_menu).setOnClickListener(new ClickListener(0, this, null));
    }

    public final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public final void setTitle(int title) {
        ((TextView) findViewById(R.id.appbase_tv_title)).setText(title);
    }

    public final void setTitleIcon(int icon) {
        ((ImageView) findViewById(R.id.appbase_iv_title_icon)).setImageResource(icon);
    }

    public final void setMenuOptions(Vector<DialogAction> options) {
        menuOptions = options;
    }

    /** Opens the menu: a list dialog of the menu options. */
    public final void showMenu() {
        Dialog dialog = new ListDialog(null, menuOptions);
        dialog.create();
        dialog.show();
    }

    /** Called when the page is shown: the action bar takes the page's title. */
    public void refreshUi() {
        ResourceText.getActivity().setTitle(((TextView) findViewById(R.id.appbase_tv_title)).getText());
    }

    /** Back: a page opened from the main page returns to it; false leaves the main page. */
    public boolean handleBack() {
        HostActivity activity = ResourceText.getActivity();
        if (activity.mainPage == this) {
            return false;
        }
        activity.showPage(activity.mainPage);
        return true;
    }
}
