/*
 * Runs the main screen, which lists a private "zip" folder under the app's files directory and
 * fills it from picked URIs. The constructor sets up the shared ad manager and starts a startup
 * task on a background thread. It then inflates the layout, wires four buttons to CvClickListener
 * codes 0 to 3 and points a FileListView at zipDir. Picked URIs reach addUris, which resolves a
 * unique name for each, applies the free-version item limit, copies them into the folder the list
 * currently shows and then calls refreshUi. saveZipAs opens a create-document picker whose result
 * goes to CvUriCallback, while queueFileCopy starts MainService and appends a CvExportTask to its
 * shared pendingTasks list. The list's directory and selection fields are state that handleBack,
 * confirmClearAll, countFreeSlots and addUris all read.
 */
package com.callelin.zipfilemaker.cv;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callelin.zipfilemaker.MainService;
import com.callelin.zipfilemaker.R;

import ads.AdConfig;
import ads.AdManager;
import ads.AdType;

import appbase.MainPage;
import appbase.MessageDialog;
import appbase.ResourceText;

import callback.CopyListener;

import util.FileFormat;
import common.ResultListener;

import compat.ServiceStarter;

import core.AppCallback;
import core.AppHelper;
import app.ads.FileUtils;
import core.InterstitialLauncher;
import app.core.InstalledApps;
import app.ads.PrefsHolder;
import app.ads.RemoteConfigStore;

import dialog.Dialog;
import dialog.DialogAction;

import documents.DocumentNames;

import files.ui.FileListView;

import host.ActivityLauncher;
import host.HostActivity;
import host.ResultHolder;
import host.TaskRunnable;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.billing.PremiumState;

import menu.MenuEntry;

import app.cv.tasks.CvActionTask;
import app.cv.tasks.CvClickListener;
import app.cv.tasks.CvExportTask;
import app.cv.tasks.CvUriCallback;

public class CvMain extends MainPage{
    public static final int NO_FLAGS = 0;
    /**
     * Set right after the first interstitial call in handleBack, so that call is made at most once
     * for each instance of this page.
     */
    public boolean adShown;
    /**
     * The top folder. handleBack and countFreeSlots compare the list's directory to this exact
     * object by reference, not with equals.
     */
    public final File zipDir;
    /**
     * Shows the current folder. Its directory decides where addUris copies and whether the free
     * limit applies; a non-null selection makes back and clear drop the selection first.
     */
    public final FileListView fileAdapter;

    public CvMain(){
        AdConfig adConfig = new AdConfig();
        (AppHelper.adManager = new AdManager(adConfig)).setAdType(AdType.DEFAULT);
        AppHelper.adManager.callback = new AppCallback(5);
        AppHelper.adManager.init(ResourceText.getActivity());

        // Action code 2 is handed to a TaskRunnable on a new thread, so it runs off the UI thread
        // and may still be running when the constructor returns.
        CvActionTask startupTask = new CvActionTask(this, 2);
        new Thread(new TaskRunnable(2, startupTask)).start();

        LinearLayout ll = (LinearLayout) findViewById(R.id.appbase_ll_content);
        // The layout has to be inflated into the content container first, because the button ids
        // and ll_content below exist only after this call.
        View.inflate(ResourceText.getActivity(), R.layout.layout_cv_main, ll);
        // The second argument picks which action the shared listener class runs: 0 and 1 for the
        // add buttons, 2 for clear and 3 for save.
        findViewById(R.id.btn_add_file).setOnClickListener(new CvClickListener(this, 0));
        findViewById(R.id.btn_add_folder).setOnClickListener(new CvClickListener(this, 1));
        findViewById(R.id.btn_clear).setOnClickListener(new CvClickListener(this, 2));
        findViewById(R.id.btn_save_as_zip).setOnClickListener(new CvClickListener(this, 3));

        // FileUtils.currentActivity must already be set when this page is built, since the folder
        // is resolved against its internal files directory.
        zipDir = new File(FileUtils.currentActivity.getFilesDir(), "zip");
        if(!zipDir.exists()){
            // mkdir creates only this one level and its result is not checked; the files directory
            // itself is expected to exist.
            zipDir.mkdir();
        }
        // The list starts from zipDir, which handleBack treats as the top level.
        fileAdapter = new FileListView(zipDir,
                (LinearLayout) findViewById(R.id.ll_content));
    }

    /**
     * Static, so it can be called without an instance; the two-button message dialog reports the
     * user's choice through AppCallback code 10.
     */
    public static void showFreeLimitDialog(){
        String message = ResourceText.getString(R.string.free_limit_items_in_main_dir);
        AppCallback callback = new AppCallback(10);
        String title = ResourceText.getString(R.string.title_free_version);
        String btn0 = ResourceText.getString(R.string.btn_more_details);
        String btn1 = ResourceText.getString(R.string.btn_ok);

        Dialog dialog = new MessageDialog(title, message, btn0, btn1, callback);
        dialog.create();
        dialog.show();
    }

    @Override
    public final boolean handleBack(){
        FileListView fileAdapter = this.fileAdapter;
        if(fileAdapter.selection != null){
            fileAdapter.selection = null;
            fileAdapter.populate();
            return true;
        }
        // a sub-folder goes up; back at the top the list shows the very zipDir object again
        if(fileAdapter.directory != zipDir){
            File parent = fileAdapter.directory.getParentFile();
            // When the parent equals zipDir, zipDir itself is stored rather than the new parent
            // File, so the reference checks here and in countFreeSlots still hold.
            fileAdapter.directory = zipDir.equals(parent) ? zipDir : parent;
            fileAdapter.populate();
            return true;
        }

        // Premium users never get this branch, and everyone else gets at most one attempt per page
        // because of adShown.
        if(!PremiumState.isPremium() && !adShown){
            AdManager adManager = AppHelper.adManager;
            HostActivity activity = ResourceText.getActivity();
            List<?> items = InstalledApps.packages;
            RemoteConfigStore store = PrefsHolder.prefs;
            // The remote value under "iskip", 0.0 when absent, is passed unchanged as the third
            // argument of show.
            double skip = RemoteConfigStore.getDouble("iskip", 0.0);
            ((InterstitialLauncher) adManager.interstitial.get()).show(activity, null, skip, null);
            // Set whether or not an ad was actually displayed, so a failed attempt is not retried.
            adShown = true;
        }
        // The ad branch does not consume the press; it still falls through to the base handler.
        return super.handleBack();
    }

    @Override
    public final void refreshUi(){
        super.refreshUi();

        setTitle(R.string.app_name);

        TextView tv = (TextView) findViewById(R.id.tv_clear);
        tv.setText(R.string.option_clear);

        tv = (TextView) findViewById(R.id.tv_save_as);
        tv.setText(R.string.option_save_as);

        // Save and clear use CvActionTask codes 0 and 1, the next three entries use AppCallback
        // codes 6 to 8, and code 9 is added only for non-premium users.
        Vector<DialogAction> options = new Vector<>();
        options.add(new DialogAction(R.drawable.ic_file_type_archive_1, R.string.option_save_as,
                new CvActionTask(this, 0)));
        options.add(new DialogAction(R.drawable.ic_clear_1, R.string.option_clear,
                new CvActionTask(this, 1)));
        options.add(new MenuEntry(0, new AppCallback(6)));
        options.add(new MenuEntry(3, new AppCallback(7)));
        options.add(new MenuEntry(2, new AppCallback(8)));
        if(!PremiumState.isPremium()){
            options.add(new MenuEntry(1, new AppCallback(9)));
        }
        setMenuOptions(options);

        // The highlight color is read from the theme attribute and set before populate, so rows
        // are drawn with it.
        int color = AppHelper.resolveColor(ResourceText.getActivity(),
                android.R.attr.colorMultiSelectHighlight);
        FileListView fileAdapter = this.fileAdapter;
        fileAdapter.highlightColor = color;
        fileAdapter.populate();
    }

    /**
     * Names for every URI are resolved before anything is copied. If any name can't be resolved,
     * or one already exists in the current directory or earlier in the batch, the whole batch is
     * dropped and nothing is copied.
     */
    public final void addUris(Uri[] arr){
        // names runs parallel to arr: names[i] holds the resolved file name for arr[i].
        int numUris = arr.length;
        String[] names = new String[numUris];
        // The target folder is read once, so every URI of the batch goes into the folder shown
        // when the call starts.
        File dir = fileAdapter.directory;

        for(int i=0; i<numUris; i++){
            Uri uri = arr[i];
            String name = null;

            // Only content URIs ask a provider for a display name; any other scheme keeps a null
            // name and goes straight to the path fallback below.
            if("content".equals(uri.getScheme())){
                List<String> pathSegments = uri.getPathSegments();
                // For a tree URI the tree's document id is used, unless the URI also names a
                // document inside the tree, in which case that document's id wins; the name then
                // comes from _display_name.
                if(pathSegments.size() >= 2 && "tree".equals(pathSegments.get(0))){
                    Activity activity = FileUtils.currentActivity;
                    String documentId = DocumentsContract.getTreeDocumentId(uri);
                    if(DocumentsContract.isDocumentUri(activity, uri)){
                        documentId = DocumentsContract.getDocumentId(uri);
                    }
                    name = DocumentNames.queryString(activity,
                            DocumentsContract.buildDocumentUriUsingTree(uri, documentId), "_display_name");
                }
                else{
                    // Other content URIs are queried for _display_name directly; a query that
                    // throws is printed and leaves cursor null, which sends the URI to the path
                    // fallback.
                    String[] projection = {"_display_name"};
                    Cursor cursor = null;
                    try{
                        cursor = FileUtils.currentActivity.getContentResolver().query(uri, projection, null, null, null);
                    }
                    catch(Exception e){
                        e.printStackTrace(System.err);
                    }

                    if(cursor != null){
                        // The index is -1 both for an empty cursor and for a missing column, and
                        // both cases close the cursor in the else branch.
                        int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex("_display_name") : -1;
                        if(columnIndex != -1){
                            name = cursor.getString(columnIndex);
                            // The cursor is closed right after the name is read, before the type
                            // lookup below.
                            cursor.close();

                            // media providers may return a display name without extension
                            String authority = uri.getAuthority();
                            // Only these two authorities get an extension appended; names from
                            // other providers are used as returned.
                            if("com.android.providers.media.documents".equals(authority)
                                    || "media".equals(authority)){
                                String type = FileUtils.currentActivity.getContentResolver().getType(uri);
                                if(type != null){
                                    String ext = null;
                                    // An empty type skips the table and goes straight to
                                    // MimeTypeMap.
                                    if(type.length() != 0){
                                        // The table is checked first and any unmatched type leaves
                                        // ext null, so it falls through to MimeTypeMap; for
                                        // example "image/jpeg" yields "jpg" here.
                                        switch(type){
                                            case "application/epub+zip": ext = "epub"; break;
                                            case "text/x-kotlin": ext = "kt"; break;
                                            case "text/x-matlab": ext = "m"; break;
                                            case "font/woff2": ext = "woff2"; break;
                                            case "application/vnd.oasis.opendocument.text": ext = "odt"; break;
                                            case "video/3gpp": ext = "3gp"; break;
                                            case "video/mp2t": ext = "ts"; break;
                                            case "video/mpeg": ext = "mpeg"; break;
                                            case "video/webm": ext = "webm"; break;
                                            case "font/woff": ext = "woff"; break;
                                            case "application/vnd.ms-fontobject": ext = "eot"; break;
                                            case "image/avif": ext = "avif"; break;
                                            case "image/jpeg": ext = "jpg"; break;
                                            case "image/tiff": ext = "tiff"; break;
                                            case "image/webp": ext = "webp"; break;
                                            case "application/sch+xml": ext = "sch"; break;
                                            case "application/x-cdf": ext = "cda"; break;
                                            case "application/x-csh": ext = "csh"; break;
                                            case "application/x-tar": ext = "tar"; break;
                                            case "application/x-shockwave-flash": ext = "swf"; break;
                                            case "application/vnd.visio": ext = "vsd"; break;
                                            case "application/ogg": ext = "ogx"; break;
                                            case "application/pdf": ext = "pdf"; break;
                                            case "application/rtf": ext = "rtf"; break;
                                            case "application/xml": ext = "xml"; break;
                                            case "application/zip": ext = "zip"; break;
                                            case "application/vnd.mozilla.xul+xml": ext = "xul"; break;
                                            case "text/conf": ext = "conf"; break;
                                            case "text/html": ext = "html"; break;
                                            case "video/x-msvideo": ext = "avi"; break;
                                            case "application/vnd.openxmlformats-officedocument.presentationml.presentation": ext = "pptx"; break;
                                            case "application/vnd.ms-powerpoint": ext = "ppt"; break;
                                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document": ext = "docx"; break;
                                            case "text/cfg": ext = "cfg"; break;
                                            case "text/css": ext = "css"; break;
                                            case "text/csv": ext = "csv"; break;
                                            case "text/hex": ext = "hex"; break;
                                            case "text/ini": ext = "ini"; break;
                                            case "text/calendar": ext = "ics"; break;
                                            case "image/bmp": ext = "bmp"; break;
                                            case "image/gif": ext = "gif"; break;
                                            case "image/png": ext = "png"; break;
                                            case "application/x-httpd-php": ext = "php"; break;
                                            case "text/config": ext = "config"; break;
                                            case "application/vnd.apple.installer+xml": ext = "mpkg"; break;
                                            case "application/vnd.ms-excel": ext = "xls"; break;
                                            case "image/svg+xml": ext = "svg"; break;
                                            case "video/quicktime": ext = "mov"; break;
                                            case "video/3gpp2": ext = "3g2"; break;
                                            case "application/gzip": ext = "gz"; break;
                                            case "application/json": ext = "json"; break;
                                            case "application/x-sh": ext = "sh"; break;
                                            case "audio/aac": ext = "aac"; break;
                                            case "audio/ogg": ext = "ogg"; break;
                                            case "audio/wav": ext = "wav"; break;
                                            case "font/otf": ext = "otf"; break;
                                            case "font/ttf": ext = "ttf"; break;
                                            case "text/x-gcode": ext = "gcode"; break;
                                            case "application/xhtml+xml": ext = "xhtml"; break;
                                            case "application/android-library": ext = "aar"; break;
                                            case "text/plain": ext = "txt"; break;
                                            case "text/x-asm": ext = "asm"; break;
                                            case "application/x-abiword": ext = "abw"; break;
                                            case "application/ld+json": ext = "jsonld"; break;
                                            case "application/msword": ext = "doc"; break;
                                            case "application/brd+xml": ext = "brd"; break;
                                            case "application/x-bzip": ext = "bz"; break;
                                            case "application/octet-stream": ext = "bin"; break;
                                            case "video/mp4": ext = "mp4"; break;
                                            case "video/ogg": ext = "ogv"; break;
                                            case "application/x-bzip2": ext = "bz2"; break;
                                            case "application/vnd.oasis.opendocument.presentation": ext = "odp"; break;
                                            case "application/x-7z-compressed": ext = "7z"; break;
                                            case "application/x-freearc": ext = "arc"; break;
                                            case "audio/midi": ext = "mid"; break;
                                            case "audio/mpeg": ext = "mp3"; break;
                                            case "audio/opus": ext = "opus"; break;
                                            case "audio/webm": ext = "weba"; break;
                                            case "application/vnd.rar": ext = "rar"; break;
                                            case "image/vnd.microsoft.icon": ext = "ico"; break;
                                            case "application/vnd.oasis.opendocument.spreadsheet": ext = "ods"; break;
                                            case "application/vnd.amazon.ebook": ext = "azw"; break;
                                            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet": ext = "xlsx"; break;
                                            case "application/x-blender": ext = "blend"; break;
                                            case "application/java-archive": ext = "jar"; break;
                                            case "text/javascript": ext = "js"; break;
                                            default: ext = null; break;
                                        }
                                    }
                                    if(ext == null){
                                        // MimeTypeMap may also return null, in which case the name
                                        // is left unchanged.
                                        ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                                    }
                                    // The check ignores case using Locale.US: with type
                                    // image/jpeg, "IMG_1.JPG" stays as it is, while "IMG_1"
                                    // becomes "IMG_1.jpg".
                                    if(ext != null && name != null
                                            && !name.toLowerCase(Locale.US).endsWith("." + ext)){
                                        name = name + "." + ext;
                                    }
                                }
                            }
                        }
                        else{
                            cursor.close();
                        }
                    }
                }
            }

            // Strips any folder part and turns an empty name, "." or ".." into null.
            name = fileNameOf(name);

            // fall back to the last path segment
            if(name == null){
                // Example: a path ending in "/docs/report.pdf" gives "report.pdf"; a path with no
                // slash is used whole.
                String path = uri.getPath();
                if(path != null && path.contains("/")){
                    path = path.substring(path.lastIndexOf("/") + 1);
                }
                name = fileNameOf(path);
            }

            if(name == null){
                // Returns silently, with no toast, and no URI of the batch is copied because
                // copying only starts after this loop.
                return;
            }

            names[i] = name;
            // A clash, with an existing entry or an earlier name of the batch, ends the whole call
            // after the toast, so earlier URIs in the batch are not copied either.
            if(new File(dir, names[i]).exists() || Arrays.asList(names).subList(0, i).contains(name)){
                ResourceText.showToast(ResourceText.getString(R.string.err_already_exists));
                return;
            }
        }

        // The limit applies only when countFreeSlots is finite, that is, in the top folder.
        if(!PremiumState.isPremium()){
            int avail = countFreeSlots();
            if(numUris > avail){
                showFreeLimitDialog();
                // Only the first avail URIs in arr order are copied. For example, with 48 items
                // present and 5 URIs, avail is 2, so the dialog shows and two are copied. If avail
                // is 0 or negative, nothing is copied.
                numUris = avail; // add what's possible
            }
        }

        for(int i=0; i<numUris; i++){
            Uri uri = arr[i];
            String fileName = names[i];
            // Each URI goes to its own file named names[i] in the folder captured at the start,
            // with copy listener code 14.
            FileUtils.copyDocumentTree(uri, new File(dir, fileName), new CopyListener(14));
        }

        // Repopulates the list so the copied entries show up.
        refreshUi();
    }

    /**
     * Returns the text after the last '/', or null for null, empty, "." or "..". For example,
     * "a/b/c.txt" gives "c.txt", and "a/" gives "", which returns null.
     */
    private static String fileNameOf(String name){
        if(name == null){
            return null;
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if(name.isEmpty() || ".".equals(name) || "..".equals(name)){
            return null;
        }
        return name;
    }

    /**
     * Returns Integer.MAX_VALUE anywhere below the top folder, so only zipDir itself is limited.
     */
    public final int countFreeSlots(){
        File dir = fileAdapter.directory;
        if(dir != zipDir){
            return Integer.MAX_VALUE;
        }

        // the free version allows up to 50 items in the main folder
        File[] arr = zipDir.listFiles();
        // A null listing counts as zero items, giving 50. With more than 50 items already present
        // the result is negative, and addUris then copies nothing.
        return 50 - (arr == null ? new File[0] : arr).length;
    }

    public final void queueFileCopy(Uri uri){
        // Uses the application context of FileUtils.resumedActivity, so that field must be set
        // when this is called.
        Intent serviceIntent = new Intent(FileUtils.resumedActivity.getApplicationContext(), MainService.class);

        // from API 26 on, background apps have to start it as a foreground service
        if(Build.VERSION.SDK_INT >= 26){
            ServiceStarter.startForeground(FileUtils.resumedActivity.getApplicationContext(), serviceIntent);
        }
        else{
            FileUtils.resumedActivity.getApplicationContext().startService(serviceIntent);
        }

        // The export task carries the chosen URI and code 2; it is queued only after the service
        // start has been requested, so it can arrive after the service has begun.
        CvExportTask task = new CvExportTask(this, uri, 2);
        LinkedList<Runnable> list = MainService.pendingTasks;
        // The add is done under the list's own lock; any other code that touches pendingTasks must
        // lock the same object.
        synchronized(list){
            list.add(task);
        }
    }

    public final void confirmClearAll(){
        // While a selection is active, clearing only drops the selection and repopulates, with no
        // dialog.
        FileListView fileAdapter = this.fileAdapter;
        if(fileAdapter.selection != null){
            fileAdapter.selection = null;
            fileAdapter.populate();
            return;
        }

        String title = ResourceText.getString(R.string.option_remove_all);
        String message = ResourceText.getString(R.string.are_you_sure);

        // This page is passed to the confirmation dialog together with code 2, which identifies
        // the confirmed action.
        Dialog dialog = new MessageDialog(this, title, message, 2);
        dialog.create();
        dialog.show();
    }

    public final void saveZipAs(){
        DecimalFormat df = FileFormat.decimalFormat;
        // The suggested name is the current local time in yyyyMMdd_HHmmss form plus ".zip",
        // formatted with Locale.US so the digits stay ASCII.
        String suggestedName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".zip";

        HostActivity activity = ResourceText.getActivity();
        // Asks the picker to open at the Download folder of primary external storage.
        Uri initialUri = Uri.parse("content://com.android.externalstorage.documents/document/primary:Download");
        CvUriCallback callback = new CvUriCallback(this, 0);

        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.setType("*/*");
        if(initialUri != null){
            intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
        }
        intent.putExtra("android.intent.extra.TITLE", suggestedName);
        // setFlags replaces any existing flags before addFlags adds write access, so both read and
        // write grants are set.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, activity.getString(R.string.save_file_as));

        ResultHolder holder = new ResultHolder();
        // The holder's listener forwards the picker result to CvUriCallback with code 0.
        holder.listener = new ResultListener(holder, callback, 0);
        ActivityLauncher.launch(activity, chooser, holder);
    }
}
