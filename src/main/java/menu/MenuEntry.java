package menu;

import com.callelin.zipfilemaker.R;

import dialog.DialogAction;

/** A menu entry whose icon and label follow its kind: 0 About, 1 Premium version, 2 Rate, 3 Share. */
public final class MenuEntry extends DialogAction {
    private static final int[] ICONS = {R.drawable.ic_info_1, R.drawable.ic_diamond_1, R.drawable.ic_star_1,
            R.drawable.ic_share_1};
    private static final int[] LABELS = {R.string.option_about, R.string.title_premium_version,
            R.string.option_rate, R.string.option_share};

    public MenuEntry(int kind, Runnable action) {
        super(ICONS[kind], LABELS[kind], action);
    }
}
