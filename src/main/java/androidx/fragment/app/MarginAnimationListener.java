package androidx.fragment.app;

import android.view.animation.Animation;

/** A listener for the ad code's view animations (AdListenerWrapper.animateMargins). */
public abstract class MarginAnimationListener implements Animation.AnimationListener {
}
