/*
 * Starts the app and registers a content provider that serves files under a cache folder through
 * DocumentsContract Uris. It presses Add file and Add folder, answers the picker with those Uris,
 * and checks what lands in the zip folder and the list. It also covers name clashes, a failed
 * copy, a media Uri without an extension and the 50-item free limit with its dialog.
 */
package com.callelin.zipfilemaker.cv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.ParcelFileDescriptor.MODE_READ_ONLY;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cv.tasks.PremiumVersionScreen;
import com.callelin.zipfilemaker.R;
import host.*;

import java.io.*;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Add file, Add folder and the free limit, from the started app. */
@RunWith(RobolectricTestRunner.class)
public class AddItemsTest {
    /** Answers DocumentsContract's Uris: documents are the files under root, ids their paths. */
    public static class Docs extends ContentProvider {
        /**
         * Folder that document ids resolve against; start sets it before any query.
         */
        static File root;

        /**
         * The document id is a path relative to root, so id "album/sub" maps to root/album/sub.
         */
        static File doc(Uri uri) { return new File(root, DocumentsContract.getDocumentId(uri)); }

        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String sort) {
            // A Uri ending in /children lists the folder's entries; any other Uri returns just
            // that document.
            File[] docs = uri.getPath().endsWith("/children") ? doc(uri).listFiles() : new File[] {doc(uri)};
            // Only the projection's columns exist, and MatrixCursor's row builder skips values
            // added under any other name.
            MatrixCursor c = new MatrixCursor(p);
            for (File d : docs) {
                // Strips root and the separator after it, so the id is the relative path again.
                c.newRow().add("document_id", d.getPath().substring(root.getPath().length() + 1))
                        .add("_display_name", d.getName()).add("mime_type", type(d.isDirectory()));
            }
            return c;
        }

        /**
         * Every file reports image/jpeg, whatever its name.
         */
        static String type(boolean dir) { return dir ? "vnd.android.document/directory" : "image/jpeg"; }
        @Override public String getType(Uri uri) { return type(doc(uri).isDirectory()); }
        /**
         * Opens the backing file read-only.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String m) throws FileNotFoundException {
            return ParcelFileDescriptor.open(doc(uri), MODE_READ_ONLY);
        }
        @Override public boolean onCreate() { return true; }
        /**
         * Writes are not supported and change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    HostActivity activity;
    File zip;

    @Before
    public void start() {
        activity = AppRun.start();
        // Folder the app copies picked items into.
        zip = ((CvMain) activity.mainPage).zipDir;
        Docs.root = new File(activity.getCacheDir(), "picked");
        // The test authority and the media documents authority are both served by Docs.
        for (String a : new String[] {"docs", "com.android.providers.media.documents"}) {
            ResolveInfo ri = new ResolveInfo();
            ri.providerInfo = new ProviderInfo();
            ri.providerInfo.authority = a;
            Robolectric.buildContentProvider(Docs.class).create(ri.providerInfo);
            // DocumentsContract.isDocumentUri asks the package manager
            shadowOf(activity.getPackageManager())
                    .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), ri);
        }
    }

    /**
     * Writes size zero bytes at path under root, creating parent folders first, and returns a file
     * Uri to it.
     */
    private Uri file(String path, int size) throws Exception {
        File f = new File(Docs.root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
        return Uri.fromFile(f);
    }

    /** Clicks, answers the picker started; returns its intent. */
    private Intent pick(int button, Uri... uris) {
        activity.findViewById(button).performClick();
        // The launch the click caused. Its intent wraps the real picker intent under EXTRA_INTENT,
        // which is returned at the end.
        var started = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().setData(uris[0]);
        // With two Uris the result carries ClipData and no data Uri, as a multi-select picker
        // returns.
        if (uris.length > 1) {
            ClipData clip = ClipData.newRawUri(null, uris[0]);
            clip.addItem(new ClipData.Item(uris[1]));
            result.setData(null).setClipData(clip);
        }
        // Hands back the result as if the picker finished with OK.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Copying is queued, so let it finish before anything is checked.
        AppRun.idle();
        return started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private List<String> rows(int n) {
        // First n texts of the file list, in row order.
        return AppRun.texts(activity.findViewById(R.id.ll_content)).subList(0, n);
    }

    private int icon(int row) {
        ViewGroup list = activity.findViewById(R.id.ll_content);
        // Resource id the row's icon drawable was created from.
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void addFileCopiesAndListsPicks() throws Exception {
        // Picked in b, a order; the list below shows them sorted by name.
        Intent asked = pick(R.id.btn_add_file, file("b.png", 1536), file("a.txt", 5));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.getAction());
        assertTrue(asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertEquals(5, new File(zip, "a.txt").length());
        assertEquals(1536, new File(zip, "b.png").length());
        // 5 bytes prints as 5 B, and 1536 / 1024 = 1.5 KB. The Add file row follows the entries.
        assertEquals(List.of("a.txt", "5 B", "b.png", "1.5 KB", "Add file"), rows(5));
        assertEquals(R.drawable.ic_file_type_text_3, icon(0));
        assertEquals(R.drawable.ic_file_type_image_3, icon(1));
    }

    @Test
    public void addFolderCopiesNestedTree() throws Exception {
        file("album/a.txt", 3);
        file("album/sub/b.txt", 4);
        // A tree Uri on the docs authority with document id album.
        Intent asked = pick(R.id.btn_add_folder, DocumentsContract.buildTreeDocumentUri("docs", "album"));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.getAction());
        assertEquals(3, new File(zip, "album/a.txt").length());
        assertEquals(4, new File(zip, "album/sub/b.txt").length());
        // A folder row counts its direct children: a.txt and sub give 2 items.
        assertEquals(List.of("album", "2 items", "Add file"), rows(3));
        assertEquals(R.drawable.ic_file_type_folder_3, icon(0));
    }

    @Test
    public void mediaExtensionNameClashAndFailedCopy() throws Exception {
        // A media document whose id has no extension; the file photo backs it.
        Uri media = Uri.parse("content://com.android.providers.media.documents/document/photo");
        file("photo", 7);
        pick(R.id.btn_add_file, media);
        // Saved as photo.jpg; the provider reports the type image/jpeg.
        assertEquals(7, new File(zip, "photo.jpg").length());

        // Same name again, now 9 bytes: the clash is refused with a toast and the first copy keeps
        // its 7 bytes.
        file("photo", 9);
        pick(R.id.btn_add_file, media);
        assertEquals(activity.getString(R.string.err_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(7, new File(zip, "photo.jpg").length());
        ((CvMain) activity.mainPage).addUris(new Uri[] {file("c.txt", 1), media});
        // c.txt is not copied either, because another item of that batch clashes.
        assertFalse(new File(zip, "c.txt").exists());
        ((CvMain) activity.mainPage).addUris(new Uri[] {file("one/d.txt", 2), file("two/d.txt", 3)});
        // Two picks with the same name clash with each other, so no d.txt is copied.
        assertFalse(new File(zip, "d.txt").exists());

        // The Uri points at a file that does not exist, so the copy fails and an Error dialog
        // appears.
        pick(R.id.btn_add_file, Uri.fromFile(new File(Docs.root, "gone.txt")));
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void freeVersionHoldsFiftyItems() throws Exception {
        // 49 items already, so one more reaches the limit of 50.
        for (int i = 0; i < 49; i++) new File(zip, "f" + i).createNewFile();
        // x takes the 50th slot; y is refused and the limit dialog opens.
        pick(R.id.btn_add_file, file("x", 1), file("y", 1));
        assertTrue(new File(zip, "x").exists());
        assertFalse(new File(zip, "y").exists());
        // OK only closes the dialog.
        limitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // At the limit, both add buttons show the dialog at once and start no picker.
        activity.findViewById(R.id.btn_add_file).performClick();
        limitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        activity.findViewById(R.id.btn_add_folder).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // More details opens the premium page.
        limitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(activity.page instanceof PremiumVersionScreen);
    }

    /**
     * Runs queued work, then checks that the latest dialog is the showing free-limit one before
     * returning it.
     */
    private AlertDialog limitDialog() {
        AppRun.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Free version", shadowOf(dialog).getTitle());
        assertEquals("More details", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        return dialog;
    }
}
