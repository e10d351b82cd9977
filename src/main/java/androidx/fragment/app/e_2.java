package androidx.fragment.app;

import android.view.animation.Animation;

/** A listener for the ad code's view animations (AdListenerWrapper.animateMargins). */
public abstract class e_2 implements Animation.AnimationListener {
}
