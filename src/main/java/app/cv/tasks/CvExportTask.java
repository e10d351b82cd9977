/*
 * Runs one step of the zip workflow for a URI, chosen by kind: kinds 0 and 1 both queue a file
 * copy of the URI on main, while any other kind writes the files under main.zipDir into a zip at
 * the URI. The export opens an output stream through the activity's content resolver. It starts a
 * CancelSignal that shares an AtomicBoolean, which the loop polls to stop early. It then adds the
 * collected files in order with their relative folders, reports done or the error, and ends the
 * signal. Whatever the outcome, including a failed stream open, MainService is stopped afterwards.
 */
package app.cv.tasks;

import android.content.Intent;
import android.net.Uri;

import com.callelin.zipfilemaker.MainService;
import com.callelin.zipfilemaker.R;
import com.callelin.zipfilemaker.cv.CvMain;

import app.ads.FileUtils;
import app.core.SystemUtils;
import app.files.progress.ProgressRunnable;
import app.ui.MessageTask;
import appbase.ResourceText;
import files.ui.CancelSignal;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipOutputStream;

public final class CvExportTask implements Runnable {


    public final int kind;
    public final CvMain main;
    public final Uri uri;


    public CvExportTask(CvMain main, Uri uri, int kind) {
        this.main   = main;
        this.uri    = uri;
        this.kind   = kind;
    }



    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 and 1 behave alike; CvUriCallback uses them as its permission-granted and
            // permission-denied tasks.
            case 0: {
                main.queueFileCopy(uri);
                break;
            }
            case 1: {
                main.queueFileCopy(uri);
                break;
            }
            default: {
                // The labelled block lets a failed stream open jump straight to stopping the
                // service without entering the zip code.
                exportZip: {
                    OutputStream os;
                    try {
                        os = ResourceText.getActivity().getContentResolver().openOutputStream(uri);
                    } catch (Exception e) {
                        e.printStackTrace(System.err);
                        ResourceText.showError(e.toString());
                        break exportZip;
                    }

                    final File ROOT_FOLDER = main.zipDir;

                    AtomicBoolean canceled = new AtomicBoolean(false);
                    CancelSignal cs = new CancelSignal(canceled);
                    cs.start();

                    try {

                        ZipOutputStream zos = new ZipOutputStream(os);

                        File[] files;
                        // A null zipDir and a null from listFiles() both give an empty array;
                        // otherwise the top-level entries are sorted by path before
                        // FileUtils.collectFiles fills fileList from them.
                        if (ROOT_FOLDER != null) {
                            files = ROOT_FOLDER.listFiles();
                        } else {
                            files = new File[0];
                        }
                        if (files != null) {
                            Arrays.sort(files);
                        } else {
                            files = new File[0];
                        }

                        ArrayList<File> fileList = new ArrayList<>();
                        FileUtils.collectFiles(files, fileList);

                        File f;
                        int totalFiles = fileList.size();
                        int countFiles = 0;
                        String fileNameBuilder;
                        String folderNameBuilder;
                        Runnable updateProgress;

                        Iterator it = fileList.iterator();
                        while (it.hasNext()) {

                            f = (File) it.next();
                            // Cancellation is checked before each file, so a file already being
                            // added finishes. Later files are skipped, yet the archive is still
                            // closed and reported as done.
                            if (canceled.get()) {
                                break;
                            }
                            // Progress is posted with the count of files finished so far, so the
                            // first file reports 0 of totalFiles.
                            updateProgress = new ProgressRunnable(cs, totalFiles, countFiles);
                            ResourceText.post(updateProgress);
                            // Strips the root path and its separator to get the entry path. With
                            // root /data/zip and file /data/zip/docs/a.txt, fileNameBuilder is
                            // docs/a.txt and folderNameBuilder becomes docs/ and then docs. A file
                            // directly in the root gives an empty folder, which is turned into
                            // null.
                            fileNameBuilder = f.getAbsolutePath().substring(1 + ROOT_FOLDER.getAbsolutePath().length());
                            folderNameBuilder = fileNameBuilder.substring(0, fileNameBuilder.length() - (f.getName().length()));
                            if (folderNameBuilder.endsWith("/")) {
                                folderNameBuilder = folderNameBuilder.substring(0, folderNameBuilder.length() - 1);
                            }
                            if (folderNameBuilder.isEmpty()) {
                                folderNameBuilder = null;
                            }
                            cs.setMessage("\""+fileNameBuilder+"\"");
                            FileUtils.addToZip(zos, f, folderNameBuilder);
                            countFiles++;
                        }
                        // Closing the ZipOutputStream writes the archive's central directory and
                        // also closes os.
                        zos.close();

                        String msg = ResourceText.getString(R.string.done);
                        MessageTask messageTask = new MessageTask(msg, 1);
                        ResourceText.post(messageTask);

                    } catch(Exception e) {
                        SystemUtils.closeQuietly(os);
                        e.printStackTrace(System.err);
                        ResourceText.showError(e.toString());
                    }

                    ResourceText.endTask(cs);
                }

                // the export is over (done or failed): stop the background service
                Intent i = new Intent(FileUtils.resumedActivity.getApplicationContext(), MainService.class);
                FileUtils.resumedActivity.getApplicationContext().stopService(i);
                break;
            }
        }
    }

}
