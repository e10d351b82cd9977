/*
 * Builds files under the app's zip folder, starts the app and works the main page's list by
 * clicking, long-clicking, pressing back and answering dialogs. It then checks the rows shown,
 * their backgrounds, the dialogs and the files left on disk. The helpers share the activity and
 * CvMain set by start, so start must run first in every test. Rows are found by their tv_name
 * text, and a row counts as selected when its background is a ColorDrawable in the theme's
 * multi-select highlight colour.
 */
package com.callelin.zipfilemaker.cv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.callelin.zipfilemaker.R;

import app.billing.PremiumState;
import host.AppRun;
import host.HostActivity;

/** Browse folders, select and delete rows, clear all, back. */
@RunWith(RobolectricTestRunner.class)
public class BrowseSelectClearTest {
    /**
     * This is the root the list shows: start writes under it and the tests read it back through
     * zip.list().
     */
    private final File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zip");
    private HostActivity activity;
    private CvMain main;

    /** Makes each path (and its folders) under zip as a small file, then starts the app. */
    private void start(String... paths) throws Exception {
        // Each file's content is its own path, and a nested path makes its folder chain, so
        // "a/b/x.txt" gives folders a and b holding one file x.txt.
        for (String path : paths) {
            File f = new File(zip, path);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), path.getBytes());
        }
        activity = AppRun.start();
        main = (CvMain) activity.mainPage;
    }

    private List<String> shown() {
        return AppRun.texts(main.findViewById(R.id.ll_content));
    }

    private View row(String name) {
        ViewGroup list = main.findViewById(R.id.ll_content);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && tv.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + shown());
    }

    private void act(View v, boolean longClick) {
        if (longClick) v.performLongClick(); else v.performClick();
        AppRun.idle();
    }

    private int background(String name) {
        // A row without a ColorDrawable background reads as 0, which is the value the tests expect
        // for an unselected row.
        return row(name).getBackground() instanceof ColorDrawable ? ((ColorDrawable) row(name).getBackground()).getColor() : 0;
    }

    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void menu(String entry) {
        act(main.findViewById(R.id.appbase_btn_menu), false);
        AlertDialog menu = dialog();
        // Every item equal to entry is clicked, so an absent label clicks nothing and the test
        // fails later on what it expected.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++)
            if (entry.equals(menu.getListView().getAdapter().getItem(i))) shadowOf(menu).clickOnItem(i);
        AppRun.idle();
    }

    @Test
    public void openFolderAndComeBack() throws Exception {
        // Forty-nine top-level files plus folder a give fifty entries before the test opens a,
        // then b, then x.txt.
        String[] paths = new String[50];
        for (int i = 0; i < 49; i++) paths[i] = "f" + i;
        paths[49] = "a/b/x.txt";
        start(paths);
        act(row("a"), false);
        assertTrue(shown().contains("b"));
        act(row("b"), false);
        act(row("x.txt"), false);
        // After a file click the list stays in folder b with x.txt first, and from there Add file
        // starts an activity for a result.
        assertEquals("x.txt", shown().get(0));
        act(main.findViewById(R.id.btn_add_file), false);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.onBackPressed();
        assertEquals("b", shown().get(0));
        activity.onBackPressed();
        assertEquals("a", shown().get(0));
        // Two backs return to the root, where the adapter's directory is the very zipDir object.
        // There Add file shows the free-version dialog instead of starting an activity, and the
        // page stays open.
        assertSame(main.zipDir, main.fileAdapter.directory);
        act(main.findViewById(R.id.btn_add_file), false);
        assertEquals(activity.getString(R.string.title_free_version), shadowOf(dialog()).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void selectTwoRowsAndDeleteThem() throws Exception {
        start("a/in/deep.txt", "b.txt", "c.txt");
        TypedValue highlight = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorMultiSelectHighlight, highlight, true);
        act(row("a"), true);
        assertEquals(highlight.data, background("a"));
        // A single long-clicked row is selected and opens a dialog titled with that row's name.
        assertEquals("a", shadowOf(dialog()).getTitle());
        act(row("b.txt"), true);
        assertEquals(highlight.data, background("b.txt"));
        assertEquals(0, background("c.txt"));

        // Long-clicking b.txt again keeps both rows and titles the dialog "2 items". Its first
        // entry, Delete, removes folder a with its nested file and also b.txt, leaving only c.txt
        // and a null selection.
        act(row("b.txt"), true);
        assertEquals("2 items", shadowOf(dialog()).getTitle());
        assertEquals("Delete", dialog().getListView().getAdapter().getItem(0));
        shadowOf(dialog()).clickOnItem(0);
        AppRun.idle();
        assertArrayEquals(new String[] {"c.txt"}, zip.list());
        assertEquals("c.txt", shown().get(0));
        assertEquals(0, background("c.txt"));
        assertNull(main.fileAdapter.selection);
    }

    @Test
    public void selectionGrowsToTheLongClickedRowEitherWay() throws Exception {
        start("a", "b", "c", "d", "e");
        // Long-clicking b then d marks b to d, and long-clicking a above that range extends it up
        // to a. So a to d are marked and e is not, and a long click on c inside the range gives a
        // four-item dialog.
        act(row("b"), true);
        act(row("d"), true);
        act(row("a"), true);
        for (String name : new String[] {"a", "b", "c", "d"}) assertNotEquals(name, 0, background(name));
        assertEquals(0, background("e"));
        act(row("c"), true);
        assertEquals("4 items", shadowOf(dialog()).getTitle());
    }

    @Test
    public void clearAllWithNoThenYes() throws Exception {
        start("a/x.txt", "b.txt");
        // No on the confirmation keeps both entries; the menu's Clear followed by Yes removes
        // every entry, and the list then shows "no file".
        act(main.findViewById(R.id.btn_clear), false);
        assertEquals("Are you sure?", shadowOf(dialog()).getMessage());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertEquals(2, zip.list().length);

        menu("Clear");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals(0, zip.list().length);
        assertEquals("no file", shown().get(0));
    }

    @Test
    public void clearInAFolderEmptiesOnlyIt() throws Exception {
        // Clearing inside a empties a, including its subfolder y, while b.txt at the root stays;
        // back then shows a with "0 items".
        start("a/x.txt", "a/y/z.txt", "b.txt");
        act(row("a"), false);
        act(main.findViewById(R.id.btn_clear), false);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals("no file", shown().get(0));
        activity.onBackPressed();
        assertEquals(List.of("a", "0 items", "b.txt"), shown().subList(0, 3));
    }

    @Test
    public void backCancelsSelectionThenGoesUpThenLeaves() throws Exception {
        m.b_2.recordPurchase(RuntimeEnvironment.getApplication(), PremiumState.PRODUCT);
        start("a/x.txt", "b.txt");
        // The premium state is polled for up to 20 idles until PremiumState.isPremium holds.
        for (int i = 0; i < 20 && !PremiumState.isPremium(); i++) AppRun.idle();
        act(row("b.txt"), true);
        // After the Clear click the selection is null and the latest dialog is still the one
        // titled b.txt.
        act(main.findViewById(R.id.btn_clear), false);
        assertNull(main.fileAdapter.selection);
        assertEquals("b.txt", shadowOf(dialog()).getTitle());
        act(row("a"), false);
        act(row("x.txt"), true);
        // Back with a selection only clears it; the next back leaves folder a, whose row now reads
        // "1 item".
        activity.onBackPressed();
        assertEquals(0, background("x.txt"));
        assertNull(main.fileAdapter.selection);
        activity.onBackPressed();
        assertEquals(List.of("a", "1 item", "b.txt"), shown().subList(0, 3));

        menu("About");
        assertTrue(activity.page instanceof CvAbout);
        // Back from About returns to the same CvMain without finishing, and with premium recorded
        // the back after that finishes the activity.
        activity.onBackPressed();
        assertSame(main, activity.page);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
