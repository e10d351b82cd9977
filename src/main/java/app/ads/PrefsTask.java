package app.ads;

import app.core.PrefsEditor;
import app.core.PrefsManager;

/**
 * Saves a value in the local prefs; kind 1 (the only one) is the instance id.
 */
public final class PrefsTask implements Runnable {
    public final String value;

    public PrefsTask(String value, int kind) {
        this.value = value;
    }

    @Override
    public void run() {
        PrefsEditor editor = new PrefsEditor(PrefsManager.instance.local());
        editor.putString("prefixed_instance_id_key", value);
        PrefsManager.apply(editor);
    }
}
