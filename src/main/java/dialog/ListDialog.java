/*
 * Shows a vector of DialogAction entries as an AlertDialog list. setUp turns each label resource
 * into text first, then gives the builder an ArrayAdapter whose rows also show the action's icon
 * at their start. The dialog itself is the click listener, and a pick at position n runs the
 * action of entry n.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Vector;

/** A list of actions, each shown with its icon and label; a pick runs its action. */
public final class ListDialog extends Dialog implements DialogInterface.OnClickListener {
    public final Vector<DialogAction> actions;

    public ListDialog(String title, Vector<DialogAction> actions) {
        super(title);
        this.actions = actions;
    }

    @Override
    protected final void setUp(AlertDialog.Builder builder) {
        Context context = builder.getContext();
        // Row positions equal vector indexes, and both getView and onClick rely on that match.
        String[] labels = new String[actions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = context.getString(actions.get(i).label);
        }
        builder.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setCompoundDrawablesWithIntrinsicBounds(actions.get(position).icon, 0, 0, 0);
                // The padding of 16 is in pixels and sits between the icon and the label.
                view.setCompoundDrawablePadding(16);
                return view;
            }
        }, this);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        actions.get(which).action.run();
    }
}
