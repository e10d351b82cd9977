/*
 * Reads typed settings from the remote prefs store and applies ConfigUpdate messages to the app
 * prefs file and the remote store. The static getters parse stored strings and fall back to the
 * caller's default when a key is missing or does not parse. applyConfig writes each changed store
 * through its own editor. It then stamps the local store with the record time and, on request, the
 * sync time, which the constructor reloads into the two volatile fields.
 */
package app.ads;

import androidx.fragment.app.AdHelpers;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.FilePrefsStore;
import app.core.Threads;
import app.core.PrefsEditor;
import app.core.PrefsFiles;
import app.core.PrefsManager;
import app.proto.ConfigEntry;
import app.proto.ConfigUpdate;
import app.protobase.MessageList;
import app.ads.DispatchTask;

public final class RemoteConfigStore {
	/**
	 * Mirrors the local key "remsetlut" and is set only by an update that has markSynced.
	 */
	public volatile long lastRemoteSync = 0;
	public final ArrayList pending = new ArrayList<>();
	public final DispatchTask task = new DispatchTask(10, this);

    /**
     * Mirrors the local key "last_rec_prf" and is set on every applyConfig call.
     */
    public volatile long lastRecordTime = 0;

	public RemoteConfigStore() {
		PrefsManager manager = PrefsManager.instance;
		this.lastRemoteSync = manager.local().getLong("remsetlut", 0L);
		this.lastRecordTime = manager.local().getLong("last_rec_prf", 0L);
	}

	public static double getDouble(String key, double defaultValue) {
		FilePrefsStore remote = PrefsManager.instance.remote();

		String result = remote.getString(key, null);
		double val = defaultValue;

		if (result != null) {
			try {
				// A parse error keeps the default, so a stored "abc" returns defaultValue.
				val = Double.parseDouble(result);
			} catch (Exception ignored) {
			}
		}
		return val;
	}

	public static int getInt(String key, int defaultValue) {
		FilePrefsStore remote = PrefsManager.instance.remote();

		String value = remote.getString(key, null);
		if (value != null) {
			try {
				return Integer.parseInt(value);
			} catch (Throwable ignored) {
			}
		}

        return defaultValue;
    }

	public static long getLong(String key, long defaultValue) {
		FilePrefsStore remote = PrefsManager.instance.remote();

		String value = remote.getString(key, null);
		if (value != null) {
			try {
				return Long.parseLong(value);
			} catch (Throwable ignored) {
			}
		}

        return defaultValue;
    }

	public static String getString(String key, String defVal) {
		return PrefsManager.instance.remote().getString(key, defVal);
	}

	/**
	 * Counts in the local store; a missing key counts from 0, so the first call stores 1.
	 */
	public static void incrementCounter(String key) {
		FilePrefsStore store = PrefsManager.instance.local();
        PrefsEditor editor = new PrefsEditor(store);

		int result = store.getInt(key, 0);
		editor.putInt(key, 1 + result);

		PrefsManager.apply(editor);
	}

	public static void putItems(MessageList items, PrefsEditor editor) {
		for (ConfigEntry item : (Iterable<ConfigEntry>) items) {
			// Presence bit 4 marks the delete field; only a present and true delete removes the
			// key, and every other entry is stored as a string value.
			boolean hasDeleteFlag = (item.bitField0 & 4) == 4;

			if (hasDeleteFlag && item.delete) {
				editor.remove(item.key);
				continue;
			}

			editor.putString(item.key, item.value);
		}
	}

	public final void applyConfig(ConfigUpdate data) {
		int bits = data.bitField0 & 2;
		// The clear request counts only when its presence bit is set: bit 2 here, and bit 1 for
		// the remote store below.
		boolean clearItems = bits == 2 && data.clearApp;

		// The app prefs file is opened only when there is something to clear or write.
		if (clearItems || data.appEntries.size() > 0) {
			FilePrefsStore store = PrefsFiles.open(PrefsManager.instance.context);
			PrefsEditor editor = new PrefsEditor(store);

			if (clearItems) {
				// The clear is queued in the same editor before the entries, so a single apply
				// carries both the wipe and the new values.
				editor.clear();
			}

			putItems(data.appEntries, editor);
			PrefsManager.apply(editor);
		}

		bits = data.bitField0 & 1;
		clearItems = bits == 1 && data.clearRemote;

		if (clearItems || data.remoteEntries.size() > 0) {
			FilePrefsStore store = PrefsManager.instance.remote();
			PrefsEditor editor = new PrefsEditor(store);

			if (clearItems) {
                editor.clear();
			}

			RemoteConfigStore.putItems(data.remoteEntries, editor);
			PrefsManager.apply(editor);
		}

		FilePrefsStore local = PrefsManager.instance.local();
        // The same timestamp goes to lastRecordTime and, below, to lastRemoteSync, so after a
        // synced update both hold the same value.
        long now = lastRecordTime = System.currentTimeMillis();

		PrefsEditor editor = new PrefsEditor(local);
		editor.putLong("last_rec_prf", lastRecordTime);

		if (data.markSynced) {
			lastRemoteSync = now;
			editor.putLong("remsetlut", lastRemoteSync);
		}

		editor.apply();
		Threads.post(new NotifyTask(0));

		ArrayList pnd;
		// The copy is taken under the list's lock, so iteration does not run against concurrent
		// changes to pending.
		synchronized (pending) {
			pnd = new ArrayList<>(pending);
		}

		Iterator iterator = pnd.iterator();
		if (iterator.hasNext()) {
			AdHelpers.checkNotNull(iterator.next());
			throw new NullPointerException();
		}
	}
}
