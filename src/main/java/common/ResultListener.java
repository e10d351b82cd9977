package common;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import app.files.UriCallback;
import host.ResultHolder;

/**
 * Hands the Uris of a picker result to the callback, once: kind 3 (several documents) each picked
 * Uri, other kinds the one Uri of the result (a created document or a picked tree).
 */
public final class ResultListener {
    public final ResultHolder holder;
    public final UriCallback callback;
    public final int kind;

    public ResultListener(ResultHolder holder, UriCallback callback, int kind) {
        this.holder = holder;
        this.callback = callback;
        this.kind = kind;
    }

    public final void onResult(int resultCode, Intent data) {
        holder.listener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ClipData clip = data.getClipData();
        if (kind == 3 && clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                callback.onUriPicked(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            callback.onUriPicked(data.getData());
        }
    }
}
