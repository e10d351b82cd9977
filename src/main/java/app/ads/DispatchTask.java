/*
 * Small Runnable whose kind selects the work done on its one target object and int arg. Kind 0
 * hides the offerwall loading panel, and kind 1 raises a stored maximum. Kinds 2 and 3 drive the
 * shared ListenerRegistry: 3 registers an AdListener under the id in arg, and 2 delivers an
 * AdEvent to it, removing the entry after FINISHED or CLOSED. Any other kind passes arg to a
 * ColumnView as its position.
 */
package app.ads;

import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.internal.play_billing.SdkUtils;

import app.api.AdError;
import app.api.AdListener;
import app.protobase.MessageBuilder;
import app.proto.ViewStats;
import app.widget.ColumnView;

/**
 * Runs one of several small actions, selected by kind.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final int arg;
    public final Object target;

    public DispatchTask(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Shortcut for kind 3, registering listener under id arg; it must run before any kind 2 task
     * with that id, or those events are logged as unknown and dropped.
     */
    public DispatchTask(int arg, AdListener listener) {
        this.kind = 3;
        this.arg = arg;
        this.target = listener;
    }

    /**
     * Holds target under kind (RemoteConfigStore.task: kind 10, which nothing runs).
     */
    public DispatchTask(int kind, Object target) {
        this(target, 0, kind);
    }

    @Override
    public void run() {
        int kind = this.kind;
        int arg = this.arg;
        Object target = this.target;
        switch (kind) {
            // Posted from OfferChromeClient.onProgressChanged; checking for a closed page and a
            // container that is already GONE makes repeated progress updates change nothing.
            case 0: {
                OfferwallPage page = ((OfferChromeClient) target).offerwall;
                if (!page.isClosed() && page.container.getVisibility() != View.GONE) {
                    page.container.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                com.appbrain.a.OfferwallBridge api = (com.appbrain.a.OfferwallBridge) target;
                // Stores the value only when none is set yet or it is larger than the stored one.
                if ((((ViewStats) com.appbrain.a.OfferwallBridge.stats(api).message).bits & 8) != 8
                        || arg > ((ViewStats) com.appbrain.a.OfferwallBridge.stats(api).message).maxValue) {
                    // Bit 8 marks that maxValue has been set; for example, with 500 stored, arg
                    // 300 leaves it and arg 700 replaces it.
                    MessageBuilder builder = com.appbrain.a.OfferwallBridge.stats(api);
                    builder.ensureMutable();
                    ViewStats stats = (ViewStats) builder.message;
                    stats.bits |= 8;
                    stats.maxValue = arg;
                }
                return;
            }
            case 2: {
                // arg is the listener id; ids with no entry, including ones already removed after
                // FINISHED or CLOSED, are only logged.
                SparseArray listeners = ListenerRegistry.listeners;
                ListenerState state = (ListenerState) listeners.get(arg);
                if (state == null) {
                    SdkUtils.logWarning("Event listener ID unknown: " + ((AdEvent) target) + " id " + arg);
                    return;
                }
                try {
                    AdListener listener = state.listener;
                    switch ((AdEvent) target) {
                        case SHOWN:
                            // The shown and clicked flags let SHOWN and CLICKED reach the listener
                            // at most once per id.
                            if (!state.shown) {
                                state.shown = true;
                                listener.onShown();
                            }
                            break;
                        case FINISHED:
                            try {
                                // A FINISHED event that arrives before SHOWN is reported as a
                                // failure rather than a close.
                                if (state.shown) {
                                    listener.onClosed(state.clicked);
                                } else {
                                    listener.onFailed(AdError.ERROR);
                                }
                            } finally {
                                // The finally removes the entry even when the listener throws, so
                                // later events for this id are treated as unknown.
                                ListenerRegistry.listeners.remove(arg);
                            }
                            break;
                        case CLICKED:
                            if (!state.clicked) {
                                state.clicked = true;
                                listener.onClicked();
                            }
                            break;
                        case CLOSED:
                            try {
                                listener.onClosed(state.clicked);
                            } finally {
                                ListenerRegistry.listeners.remove(arg);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                    // Listener exceptions are printed and not rethrown, so a throwing listener
                    // doesn't propagate out of run.
                    e.printStackTrace();
                }
                return;
            }
            case 3:
                // Registering an id again replaces its previous state, resetting the shown and
                // clicked flags.
                ListenerRegistry.listeners.put(arg, new ListenerState((AdListener) target));
                return;
            // Any kind other than 0 to 3 treats target as a ColumnView and arg as its position.
            default:
                ((ColumnView) target).setPosition(arg);
                return;
        }
    }
}
