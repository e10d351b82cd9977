/*
 * Static helpers that copy content-provider documents and whole document trees into local files,
 * stream bytes, and delete or zip directories. Further helpers escape byte strings, decode
 * multi-byte UTF-8 sequences and do a few small conversions. copyDocumentTree and
 * getInstallerPackage both read the shared static currentActivity, so it must be set before either
 * is called. copyDocumentTree recurses through directories, guards each child path with
 * isInsideDirectory and moves bytes with copyStream, which addToZip also uses. copyStream rethrows
 * checked exceptions unchecked through sneakyThrow, and subclasses supply buildClient and release.
 */
package app.ads;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.api.ApiOptions;
import app.api.ConnectionFailureListener;
import app.api.ConnectionListener;
import app.client.ApiClient;
import app.core.SystemUtils;
import app.docs.TreeDocument;
import app.event.EventMessage;
import app.mapping.EventTypeCases;
import app.model.AppEntry;
import app.protobase.MessageBuilder;
import app.util.SimplePool;
import appbase.ResourceText;
import callback.CopyListener;
import documents.DocumentNames;
import gms.client.AuthRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class FileUtils {
   /**
    * getInstallerPackage throws NullPointerException while this is null; in copyDocumentTree's
    * file branch that failure is caught and reported as an error.
    */
   public static Activity currentActivity;
   public static final SimplePool pool = new SimplePool(3);
   public static Activity resumedActivity;
   public static String[] permissions = new String[0];

   public abstract ApiClient buildClient(Context context, Looper looper, AuthRequest config, ApiOptions options, ConnectionListener connectionListener, ConnectionFailureListener failureListener);

   public abstract void release();

   /**
    * Needs an accessible no-argument constructor; any Throwable, including a missing class, is
    * logged at info priority (4) and turned into a null result.
    */
   public static Object createInstance(String className) {
      try {
         Object instance = Class.forName(className).newInstance();
         return instance;
      } catch (Throwable e) {
         Log.println(4, "AppBrain", "Could not create " + className + ", " + e);
         return null;
      }
   }

   public static EventMessage buildPayload(AppEntry entry, int eventType) {
      // eventType is 1-based and indexes CASES at eventType - 1, so 0 or a value past the table
      // throws ArrayIndexOutOfBoundsException. A payload is built only when the mapped case is 1
      // or 2 and the entry tracks that event; everything else returns null.
      switch (EventTypeCases.CASES[eventType - 1]) {
         case 1:
            if (entry.tracksFirstEvent) {
               break;
            }

            return null;
         case 2:
            if (entry.tracksSecondEvent) {
               break;
            }

            return null;
         default:
            return null;
      }

      MessageBuilder builder = EventMessage.DEFAULT_INSTANCE.newBuilder();
      // ensureMutable is called before each write, and builder.message is read again after it, so
      // each field lands in the instance the builder currently holds; presence bit 1 goes with
      // eventType and bit 2 with appId.
      builder.ensureMutable();
      EventMessage message = (EventMessage)builder.message;
      message.presenceBits |= 1;
      message.eventType = androidx.fragment.app.AdHelpers.eventNumber(eventType);
      int appId = entry.id;
      builder.ensureMutable();
      message = (EventMessage)builder.message;
      message.presenceBits |= 2;
      message.appId = appId;
      return (EventMessage)builder.build();
   }

   /**
    * Example: url u and text t give <a href="u">t</a>; both values are concatenated as given.
    */
   public static String makeLink(String url, String text) {
      return "<a href=\"" + url + "\">" + text + "</a>";
   }

   public static void copyDocumentTree(Uri source, File target, CopyListener listener) {
      List<String> segments = source.getPathSegments();
      boolean isTree;
      // A tree URI has at least two path segments, the first being tree; any other URI, such as a
      // single document or a file URI, is copied as one file.
      if (segments.size() < 2) {
         isTree = false;
      } else {
         isTree = "tree".equals(segments.get(0));
      }

      boolean isFile = true;
      TreeDocument document = null;
      if (isTree) {
         Activity activity = currentActivity;
         String treeDocumentId = DocumentsContract.getTreeDocumentId(source);
         String documentId = treeDocumentId;
         // For a tree URI that also names a document inside the tree, that document is copied; a
         // bare tree URI copies the tree's root document.
         if (DocumentsContract.isDocumentUri(activity, source)) {
            documentId = DocumentsContract.getDocumentId(source);
         }

         document = new TreeDocument((TreeDocument)null, activity, DocumentsContract.buildDocumentUriUsingTree(source, documentId));
         String mimeType = DocumentNames.queryString(document.context, document.uri, "mime_type");
         // A null or empty MIME type counts as a directory, just like the directory MIME type.
         if ("vnd.android.document/directory".equals(mimeType) || TextUtils.isEmpty(mimeType)) {
            isFile = false;
         }
      }

      String error;
      if (isFile) {
         InputStream input = null;
         OutputStream output = null;
         try {
            // On success both streams are closed and the method returns. Any failure, including a
            // null stream, closes whatever was opened and falls through to reporting the exception
            // text.
            input = currentActivity.getContentResolver().openInputStream(source);
            if (input == null) {
               throw new Exception("is == null");
            }

            Uri targetUri = Uri.fromFile(target);
            output = currentActivity.getContentResolver().openOutputStream(targetUri);
            if (output == null) {
               throw new Exception("os == null");
            }

            copyStream(input, output);
            input.close();
            output.close();
            return;
         } catch (Exception e) {
            SystemUtils.closeQuietly(input);
            SystemUtils.closeQuietly(output);
            error = e.toString();
         }
      } else {
         // mkdir fails when the target already exists or its parent is missing; that reports mkDir
         // == false and copies nothing.
         if (target.mkdir()) {
            ContentResolver resolver = document.context.getContentResolver();
            Uri treeUri = document.uri;
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(treeUri));
            ArrayList<Uri> children = new ArrayList<>();
            Cursor cursor = null;

            try {
               // A query failure, including a null cursor reaching moveToNext, is only logged, and
               // the children collected so far are still copied.
               cursor = resolver.query(childrenUri, new String[]{"document_id"}, (String)null, (String[])null, (String)null);
               while (cursor.moveToNext()) {
                  String childId = cursor.getString(0);
                  children.add(DocumentsContract.buildDocumentUriUsingTree(document.uri, childId));
               }
            } catch (Exception e) {
               Log.w("DocumentFile", "Failed query: " + e);
            } finally {
               if (cursor != null) {
                  try {
                     cursor.close();
                  } catch (RuntimeException e) {
                     throw e;
                  } catch (Exception e) {
                     // closing failures are ignored
                  }
               }
            }

            Uri[] childUris = children.toArray(new Uri[children.size()]);
            int count = childUris.length;
            TreeDocument[] childDocuments = new TreeDocument[count];

            for(int i = 0; i < childUris.length; ++i) {
               childDocuments[i] = new TreeDocument(document, document.context, childUris[i]);
            }

            for(int i = 0; i < count; ++i) {
               TreeDocument child = childDocuments[i];
               String name = DocumentNames.queryString(child.context, child.uri, "_display_name");
               // The child file name is the provider's display name. Names that resolve outside
               // target, such as ones climbing with .., or that resolve to target itself are
               // skipped.
               File childFile = new File(target, name);
               if (!isInsideDirectory(target, childFile)) {
                  continue;
               }

               // Child URIs are built with the tree, so the recursive call detects them as tree
               // URIs again.
               copyDocumentTree(child.uri, childFile, listener);
            }

            return;
         }

         error = "mkDir == false";
      }

      // ResourceText.report receives the failure text; on this path the failure does not leave the
      // method as an exception.
      ResourceText.report(error);
   }

   public static void copyStream(InputStream input, OutputStream output) {
      try {
         // Copies in 64 KiB chunks until read returns -1, and leaves both streams open for the
         // caller to close.
         byte[] buffer = new byte[65536];

         for(int read = input.read(buffer, 0, buffer.length); read != -1; read = input.read(buffer, 0, buffer.length)) {
            output.write(buffer, 0, read);
            // Checks the interrupt flag after each chunk, which also clears it, so a long copy can
            // be cancelled between writes.
            if (Thread.interrupted()) {
               throw new InterruptedException();
            }
         }
      } catch (Throwable e) {
         // Every failure, including IOException and the InterruptedException above, is rethrown
         // unchanged but undeclared.
         throw sneakyThrow(e);
      }
   }

   public static String decodeBase64(String encoded) {
      try {
         // Flag 0 is Base64.DEFAULT. Malformed input, a null argument or any other failure gives
         // an empty string instead of an exception.
         String decoded = new String(Base64.decode(encoded.getBytes("UTF-8"), 0), "UTF-8");
         return decoded;
      } catch (Exception e) {
         return "";
      }
   }

   public static boolean deleteRecursively(File directory) {
      // listFiles returns null for a plain file or on an I/O error; treating that as empty means a
      // plain file is simply deleted below.
      File[] files = directory.listFiles();
      files = files != null ? files : new File[0];
      int length = files.length;
      int index = 0;

      boolean success;
      while(true) {
         success = false;
         if (index >= length) {
            success = true;
            break;
         }

         File file = files[index];
         if (file.isDirectory()) {
            // Stops at the first entry that cannot be deleted and returns false, leaving that
            // entry, later ones and the directory itself in place.
            if (!deleteRecursively(file)) {
               break;
            }
         } else if (!file.delete()) {
            break;
         }

         ++index;
      }

      return success ? directory.delete() : success;
   }

   public static String getInstallerPackage() {
      Context context = currentActivity;
      PackageManager packageManager = context.getPackageManager();
      String installer = null;
      if (packageManager == null) {
         return null;
      } else {
         String packageName = context.getPackageName();
         if (packageName == null) {
            return null;
         } else {
            try {
               // Below API level 30 the older installer lookup is used; from 30 on, the initiating
               // package from the install source info is used. Any exception, such as an unknown
               // package, leaves the result null.
               installer = Build.VERSION.SDK_INT < 30 ? packageManager.getInstallerPackageName(packageName)
                     : packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName();
            } catch (Exception e) {
               // installer stays unknown
            }

            return installer;
         }
      }
   }

   public static int toGrayLevel(int color) {
      // Averages the red, green and blue channels, ignoring alpha, and rounds half up. Example:
      // red 0, green 1 and blue 1 sum to 2, and 2 / 3 + 0.5 truncates to 1.
      float sum = (float)((color >> 8 & 255) + (color >> 16 & 255) + (color & 255));
      color = (int)(sum / 3.0F + 0.5F);
      return color;
   }

   /**
    * Adds regular files and empty directories, descending into the other directories. A null
    * array, as listFiles gives on error, adds nothing.
    */
   public static void collectFiles(File[] files, ArrayList list) {
      if (files != null) {
         for(int i = 0; i < files.length; ++i) {
            File file = files[i];
            // A directory whose listFiles returns null, as on a read error, is added as an entry
            // just like an empty one.
            File[] children = file.isDirectory() ? file.listFiles() : null;
            if (children != null && children.length != 0) {
               collectFiles(children, list);
            } else {
               list.add(file);
            }
         }

      }
   }

   /**
    * Entry names are relative to the top-level file, which is passed with a null parentPath.
    * Example: a directory logs holding a.txt yields the entries logs/ and logs/a.txt.
    */
   public static void addToZip(ZipOutputStream zip, File file, String parentPath) throws IOException {
      if (file.isDirectory()) {
         File[] files = file.listFiles();
         files = files != null ? files : new File[0];
         String path;
         if (parentPath == null) {
            path = file.getName();
         } else {
            path = parentPath + "/" + file.getName();
         }

         // The trailing slash marks a directory entry in ZIP. It is written even for an empty
         // directory, so empty folders survive extraction.
         zip.putNextEntry(new ZipEntry(path + "/"));
         zip.closeEntry();

         for(int i = 0; i < files.length; ++i) {
            addToZip(zip, files[i], path);
         }
      } else {
         // The file is opened before its entry is started, so a missing file throws before
         // anything is written; closeEntry is skipped when copyStream throws.
         FileInputStream input = new FileInputStream(file);
         String name = file.getName();
         if (parentPath != null) {
            parentPath = parentPath + "/" + name;
         } else {
            parentPath = name;
         }

         try {
            zip.putNextEntry(new ZipEntry(parentPath));
            copyStream(input, zip);
         } finally {
            input.close();
         }
         zip.closeEntry();
      }

   }

   /**
    * Produces C-style escapes for a byte string: control characters, quotes and backslash get
    * named escapes, other printable ASCII is copied, and the remaining bytes become three-digit
    * octal.
    */
   public static String escapeString(com.google.android.gms.internal.play_billing.ByteString bytes) {
      StringBuilder builder = new StringBuilder(bytes.size());

      for(int i = 0; i < bytes.size(); ++i) {
         int value = bytes.byteAt(i);
         String escaped;
         switch (value) {
            case 7:
               escaped = "\\a";
               break;
            case 8:
               escaped = "\\b";
               break;
            case 9:
               escaped = "\\t";
               break;
            case 10:
               escaped = "\\n";
               break;
            case 11:
               escaped = "\\v";
               break;
            case 12:
               escaped = "\\f";
               break;
            case 13:
               escaped = "\\r";
               break;
            case 34:
               escaped = "\\\"";
               break;
            case 39:
               escaped = "\\'";
               break;
            case 92:
               escaped = "\\\\";
               break;
            default:
               // non-printable bytes become octal escapes
               if (value < 32 || value > 126) {
                  builder.append('\\');
                  builder.append((char)((value >>> 6 & 3) + 48));
                  builder.append((char)((value >>> 3 & 7) + 48));
                  value = (value & 7) + 48;
               }

               builder.append((char)value);
               continue;
         }

         builder.append(escaped);
      }

      return builder.toString();
   }

   public static boolean isAscii(byte value) {
      boolean result;
      // Signed bytes 0 to 127 are exactly the single-byte ASCII range.
      if (value >= 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isInvalidContinuation(byte value) {
      boolean result;
      // UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so any larger value
      // is not a continuation.
      if (value > -65) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static void decodeTwoByteUtf8(byte first, byte second, char[] output, int position) throws com.google.android.gms.internal.play_billing.InvalidDataException {
      // Lead bytes 0xC0 and 0xC1 (below -62) can only encode overlong forms and are rejected.
      // Example: 0xC3 0xA9 yields (3 << 6) | 0x29 = 233, which is é.
      if (first < -62 || isInvalidContinuation(second)) {
         throw com.google.android.gms.internal.play_billing.InvalidDataException.invalidData();
      }
      output[position] = (char)((first & 31) << 6 | second & 63);
   }

   public static void decodeThreeByteUtf8(byte first, byte second, byte third, char[] output, int position) throws com.google.android.gms.internal.play_billing.InvalidDataException {
      // After 0xE0 the second byte must be at least 0xA0, which rules out overlong forms; after
      // 0xED it must be below 0xA0, which rules out surrogate code points.
      if (isInvalidContinuation(second) || first == -32 && second < -96 || first == -19 && second >= -96 || isInvalidContinuation(third)) {
         throw com.google.android.gms.internal.play_billing.InvalidDataException.invalidData();
      }
      output[position] = (char)((first & 15) << 12 | (second & 63) << 6 | third & 63);
   }

   public static void decodeFourByteUtf8(byte first, byte second, byte third, byte fourth, char[] output, int position) throws com.google.android.gms.internal.play_billing.InvalidDataException {
      // The shift test accepts only code points 0x10000 to 0x10FFFF. The lead byte's low nibble
      // shifted left 28, plus second + 112, must stay between 0 and 2^30 - 1. That requires second
      // >= 0x90 after 0xF0 and second < 0x90 after 0xF4, and it rejects lead bytes from 0xF5 up.
      if (!isInvalidContinuation(second) && (first << 28) + second + 112 >> 30 == 0 && !isInvalidContinuation(third) && !isInvalidContinuation(fourth)) {
         // Example: F0 9F 98 80 gives 0x1F600, written at position and position + 1 as 0xD83D and
         // 0xDE00. 55232 is 0xD800 minus 0x10000 >> 10, so subtracting 0x10000 is folded into the
         // constant.
         int codePoint = (first & 7) << 18 | (second & 63) << 12 | (third & 63) << 6 | fourth & 63;
         // surrogate pair
         output[position] = (char)(55232 + (codePoint >>> 10));
         output[position + 1] = (char)((codePoint & 1023) + 56320);
      } else {
         throw com.google.android.gms.internal.play_billing.InvalidDataException.invalidData();
      }
   }

   // Tells whether the file lies below the given directory.
   private static boolean isInsideDirectory(File directory, File file) {
      try {
         String directoryPath = directory.getCanonicalPath();
         String filePath = file.getCanonicalPath();
         // Appending the separator keeps a sibling such as /data/ab from matching /data/a, and it
         // means the directory itself does not count as inside. Canonical paths resolve .. and
         // symbolic links first, and an I/O error counts as outside.
         return filePath.startsWith(directoryPath.endsWith(File.separator) ? directoryPath : directoryPath + File.separator);
      } catch (IOException e) {
         return false;
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At call sites T is inferred as RuntimeException, so the erased cast compiles without a
      // throws clause. The method never returns; its RuntimeException return type only lets
      // callers write throw in front of the call.
      throw (T) thrown;
   }
}
