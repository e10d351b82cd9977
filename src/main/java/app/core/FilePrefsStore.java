/*
 * Keeps preference data in two in-memory maps, one for strings and one for numbers, and persists
 * both to a single file in a two-section format. Edits through PrefsEditor or importAll bump
 * writeCounter. If no flush is already waiting, they post a PrefsWriteTask that after 100 ms runs
 * writeToFile on the background pool. writeToFile compares writeCounter with flushedCounter, so a
 * burst of edits costs one write. load() reads the same format back, merging into the maps without
 * clearing them. Map access is guarded by the store's own lock, and writes are serialized on
 * flushedCounter.
 */
package app.core;

import android.content.SharedPreferences;

import com.google.android.gms.internal.play_billing.SdkUtils;
import com.google.android.gms.internal.play_billing.InvalidDataException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import app.codec.EncoderBase;
import app.codec.StreamDecoder;
import app.codec.StreamEncoder;

public final class FilePrefsStore {
    public static final HashMap instances = new HashMap();
    /**
     * String preferences, keyed by preference name.
     */
    public final HashMap values = new HashMap();
    /**
     * Numeric preferences: ints and longs as they are, booleans as 1 or 0, and floats as their int
     * bit patterns.
     */
    public final HashMap longValues = new HashMap();
    /**
     * True while a delayed flush is pending, so at most one PrefsWriteTask is waiting at a time.
     */
    public final AtomicBoolean dirty = new AtomicBoolean();
    /**
     * Bumped once per apply or import; serves as the version of the in-memory data.
     */
    public final AtomicInteger writeCounter = new AtomicInteger(0);
    /**
     * Version last written to disk. Starting at -1 means the first writeToFile call writes even at
     * version 0.
     */
    public final AtomicInteger flushedCounter = new AtomicInteger(-1);
    /**
     * Shared mode-0 task that performs the actual file write when run on the pool.
     */
    public final PrefsWriteTask writeTask = new PrefsWriteTask(this, 0);
    public final File file;

    public FilePrefsStore(File file) {
        this.file = file;
    }

    public static void makeWritable(File file) {
        if (file.exists() && !file.canWrite()) {
            SdkUtils.logError("making file " + file + " writable.");
            file.setWritable(true);
        }
    }

    public static void writeToFile(FilePrefsStore filePrefsStore, File file) throws IOException {
        synchronized (filePrefsStore.flushedCounter) {
            // The version is read before the maps are copied. An edit landing between the two is
            // written now and again on the next flush, but is never lost.
            int version = filePrefsStore.writeCounter.get();
            // Example: after three applies writeCounter is 3; one write sets flushedCounter to 3,
            // and later calls return here until another edit bumps the counter.
            if (version <= filePrefsStore.flushedCounter.get()) {
                return;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(32768);
            Logger logger = EncoderBase.logger;
            StreamEncoder writer = new StreamEncoder(buffer, 128);
            HashMap stringsCopy = new HashMap();
            HashMap longsCopy = new HashMap();
            // The maps are copied under the store lock, so the encoding and disk I/O below run
            // without blocking readers and editors.
            synchronized (filePrefsStore) {
                stringsCopy.putAll(filePrefsStore.values);
                longsCopy.putAll(filePrefsStore.longValues);
            }
            // First section holds alternating key and value strings, ended by the marker string.
            // load() stops at the first key equal to the marker, so no key may equal it.
            for (Map.Entry entry : (Set<Map.Entry>) stringsCopy.entrySet()) {
                writer.writeString((String) entry.getKey());
                writer.writeString((String) entry.getValue());
            }
            // "~~%%!!" marks the end of a section
            writer.writeString("~~%%!!");
            // Second section holds key string and long pairs, also ended by the marker.
            for (Map.Entry entry : (Set<Map.Entry>) longsCopy.entrySet()) {
                writer.writeString((String) entry.getKey());
                long value = (Long) entry.getValue();
                writer.ensureCapacity(10);
                writer.writeLong(value);
            }
            writer.writeString("~~%%!!");
            // Pushes any bytes still held in the encoder's own buffer into the byte stream before
            // it is read.
            if (writer.position > 0) {
                writer.flushBuffer();
            }
            buffer.close();
            byte[] bytes = buffer.toByteArray();
            // The data goes to a temporary file and is then renamed over the target, so a failed
            // write leaves the previous file in place.
            File tmpFile = new File(file.getPath() + ".tmp");
            makeWritable(tmpFile);
            FileOutputStream tmpStream = null;
            try {
                tmpStream = new FileOutputStream(tmpFile);
                tmpStream.write(bytes);
            } catch (Throwable t) {
                SystemUtils.closeQuietly(tmpStream);
                throw t;
            }
            SystemUtils.closeQuietly(tmpStream);
            makeWritable(file);
            if (!tmpFile.renameTo(file)) {
                SdkUtils.logError("rename " + tmpFile + " to " + file + " failed.");
                // Fallback order: delete the target and rename again, then, if that also fails,
                // write the bytes straight into the target.
                if (!file.delete()) {
                    SdkUtils.logError("unable to delete file ".concat(String.valueOf(file)));
                }
                int renamed = 0;
                if (!tmpFile.exists()) {
                    SdkUtils.logError("temp file is gone after failed rename ".concat(String.valueOf(tmpFile)));
                } else if (tmpFile.renameTo(file)) {
                    SdkUtils.logError("rename succeeded after deleting target file");
                    renamed = 1;
                }
                if (renamed == 0) {
                    SdkUtils.logError("writing file directly");
                    makeWritable(file);
                    FileOutputStream directStream = null;
                    try {
                        directStream = new FileOutputStream(file);
                        directStream.write(bytes);
                    } catch (Throwable t) {
                        SystemUtils.closeQuietly(directStream);
                        throw t;
                    }
                    SystemUtils.closeQuietly(directStream);
                }
            }
            // Set only after the bytes reached disk. If any step throws, flushedCounter keeps its
            // old value and the next flush tries again.
            filePrefsStore.flushedCounter.set(version);
        }
    }

    public final synchronized int getInt(String key, int defaultValue) {
        Long l = (Long) this.longValues.get(key);
        if (l == null) {
            return defaultValue;
        }
        // The stored long is narrowed to int, so 4294967297 reads back as 1.
        return (int) l.longValue();
    }

    public final synchronized long getLong(String key, long defaultValue) {
        Long l = (Long) this.longValues.get(key);
        if (l == null) {
            return defaultValue;
        }
        return l.longValue();
    }

    public final synchronized String getString(String key, String defaultValue) {
        String value = (String) this.values.get(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Copies entries from a platform SharedPreferences, mapping Integer and Boolean into the
     * numeric map. Any other type, such as Float or a string set, is logged and skipped.
     */
    public final synchronized void importAll(SharedPreferences sharedPreferences) {
        for (Map.Entry entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                this.values.put((String) entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                this.longValues.put((String) entry.getKey(), Long.valueOf(((Integer) value).longValue()));
            } else if (value instanceof Long) {
                this.longValues.put((String) entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                this.longValues.put((String) entry.getKey(), Long.valueOf(((Boolean) value).booleanValue() ? 1 : 0));
            } else {
                SdkUtils.logError("Unhandled value type:  " + ((String) entry.getKey()) + " " + value + " " + String.valueOf(value.getClass()));
            }
        }
        // Schedules a flush exactly as PrefsEditor.apply does.
        this.writeCounter.incrementAndGet();
        if (this.dirty.compareAndSet(false, true)) {
            Threads.postDelayed(new PrefsWriteTask(this, 1), 100L);
        }
    }

    /**
     * Reads the file written by writeToFile into the maps. Entries read before an error stay in
     * the maps. On any exception the error is logged, and an InvalidDataException also deletes the
     * file so the next load starts empty.
     */
    public final void load() {
        InputStream stream = null;
        try {
            stream = new BufferedInputStream(new FileInputStream(this.file), 32768);
            StreamDecoder reader = new StreamDecoder(stream);
            // The whole file is parsed under the store lock, so readers never see a half-loaded
            // state.
            synchronized (this) {
                while (true) {
                    String key = reader.readString();
                    if ("~~%%!!".equals(key)) {
                        break;
                    }
                    this.values.put(key, reader.readString());
                }
                while (true) {
                    String key = reader.readString();
                    if ("~~%%!!".equals(key)) {
                        break;
                    }
                    this.longValues.put(key, Long.valueOf(reader.readLong()));
                }
            }
            stream.close();
        } catch (Exception e) {
            SystemUtils.closeQuietly(stream);
            SdkUtils.logError("Error reading from " + this.file, e);
            if (e instanceof InvalidDataException) {
                try {
                    this.file.delete();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
