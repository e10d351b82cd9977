package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text of an ad layout: text cut by a line limit ends with an ellipsis.
 */
public class AdTextView extends TextView {
    public AdTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
