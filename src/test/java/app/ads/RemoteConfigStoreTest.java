/*
 * Applies config updates through the store the started app holds, then checks the typed getters
 * and the app store. It reloads prefs to confirm that clears, puts, deletes and sync times survive
 * a restart.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.PrefsManager;
import app.proto.ConfigEntry;
import app.proto.ConfigUpdate;
import host.AppRun;

/** Config updates reach the remote and app stores, are read typed, and outlast a restart. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigStoreTest {
    /** Each entry says delete: that counts only with presence bit 4 (bits 7), else the value is put. */
    private static ConfigEntry entry(String key, String value, int bits) {
        ConfigEntry entry = new ConfigEntry();
        entry.key = key;
        entry.value = value;
        entry.bitField0 = bits;
        // For example, entry("gone", "", 7) removes gone, while the same entry with bits 3 would
        // store an empty value.
        entry.delete = true;
        return entry;
    }

    private static ConfigUpdate update(int bits, ConfigEntry... remote) {
        ConfigUpdate update = new ConfigUpdate();
        update.bitField0 = bits;
        // Since both flags are always set, update(0, ...) clears nothing, while update(3, ...)
        // empties both stores before its own entries go in.
        update.clearRemote = update.clearApp = true;
        update.remoteEntries.addAll(java.util.List.of(remote));
        return update;
    }

    @Test
    public void applyConfigClearsPutsAndRemovesAndTheValuesOutlastARestart() throws Exception {
        AppRun.start();
        RemoteConfigStore config = PrefsHolder.prefs;
        // clear flags without their presence bits (1 remote, 2 app) clear nothing
        ConfigUpdate first = update(0, entry("old", "x", 3), entry("gone", "y", 3));
        first.appEntries.add(entry("app", "1", 3));
        // The first update stores old, gone and app; the second adds count and removes gone.
        config.applyConfig(first);
        config.applyConfig(update(0, entry("count", "42", 3), entry("gone", "", 7)));
        assertEquals("x", RemoteConfigStore.getString("old", null));
        assertEquals("1", PrefsManager.instance.config.getString("app", null));
        assertNull(RemoteConfigStore.getString("gone", null));
        assertEquals(42, RemoteConfigStore.getInt("count", 0));
        // Bits 3 make this update empty both stores first, so old and app vanish, and only its
        // three entries remain afterwards.
        ConfigUpdate second = update(3, entry("iskip", "0.25", 3), entry("big", "12345678901", 3), entry("count", "43", 3));
        // The test expects this to leave a non-zero lastRemoteSync that a new store reads back.
        second.markSynced = true;
        config.applyConfig(second);
        // Reloads prefs from storage, so the checks below read persisted values.
        AppRun.restartPrefs();

        assertNull(RemoteConfigStore.getString("old", null));
        assertNull(PrefsManager.instance.config.getString("app", null));
        assertEquals(0.25, RemoteConfigStore.getDouble("iskip", 0), 0);
        // 0.25 is no int, so getInt falls back to the default -1.
        assertEquals(-1, RemoteConfigStore.getInt("iskip", -1));
        // Larger than an int can hold, so it is read through getLong.
        assertEquals(12345678901L, RemoteConfigStore.getLong("big", 0));
        assertEquals(43, RemoteConfigStore.getInt("count", 0));
        // A fresh instance loads both timestamps from prefs, and they must equal the live store's.
        RemoteConfigStore restarted = new RemoteConfigStore();
        assertNotEquals(0, restarted.lastRemoteSync);
        assertEquals(config.lastRemoteSync, restarted.lastRemoteSync);
        assertEquals(config.lastRecordTime, restarted.lastRecordTime);
    }
}
