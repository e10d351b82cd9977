package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Shows one of its child columns at a time. */
public final class ColumnView extends LinearLayout {
    public ColumnView(Context context) {
        super(context);
    }

    /** Shows the column at position and hides the others. */
    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }
}
