package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppRun;

/** The started app's prefs stores save their file through app.codec and load it again. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    @Test
    public void valuesAppliedAreReadBackFromTheFileAfterARestart() throws Exception {
        AppRun.start();
        new PrefsEditor(PrefsManager.instance.local()).putString("name", "zip ü€😀").putInt("count", -7)
                .putLong("time", 1L << 40).putBoolean("rated", true).putString("gone", "x").remove("gone").apply();
        AppRun.restartPrefs();

        FilePrefsStore local = PrefsManager.instance.local();
        assertEquals("zip ü€😀", local.getString("name", null));
        assertEquals(-7, local.getInt("count", 0));
        assertEquals(1L << 40, local.getLong("time", 0));
        assertEquals(1, local.getInt("rated", 0));
        assertNull(local.getString("gone", null));
    }

    @Test
    public void aCutOrMalformedFileIsDropped() throws Exception {
        AppRun.start();
        new PrefsEditor(PrefsManager.instance.local()).putString("name", "value").apply();
        AppRun.restartPrefs();
        File file = PrefsManager.instance.local().file;
        byte[] bytes = Files.readAllBytes(file.toPath());
        Files.write(file.toPath(), Arrays.copyOf(bytes, bytes.length - 3));
        AppRun.restartPrefs();
        assertFalse(file.exists());

        // whole but for a key that is no UTF-8 (0xC0 0x80, an overlong NUL)
        byte[] marker = "\u0006~~%%!!".getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {2, (byte) 0xC0, (byte) 0x80, 1, 'v'});
        out.write(marker);
        out.write(marker);
        Files.write(file.toPath(), out.toByteArray());
        AppRun.restartPrefs();
        assertFalse(file.exists());
    }
}
