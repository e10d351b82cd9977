package callback;

import files.ui.FileListView;

/** Kind 3 ends the list's selection and rebuilds it; kind 4 runs the task it holds. */
public final class IndexedCallback implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            FileListView list = (FileListView) target;
            list.selection = null;
            list.populate();
        } else {
            ((Runnable) target).run();
        }
    }
}
