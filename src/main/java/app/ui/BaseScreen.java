package app.ui;

import appbase.MainPage;

/** A page whose content is (re)loaded by loadContent each time it is shown. */
public class BaseScreen extends MainPage {
    public void loadContent() {
        super.refreshUi();
    }

    @Override
    public final void refreshUi() {
        loadContent();
    }
}
