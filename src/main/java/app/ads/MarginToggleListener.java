/*
 * Click handler that switches a view between zero margins and a stored set of margins, using the
 * view's current left margin to tell which state it is in.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.insets.AdListenerWrapper;

public final class MarginToggleListener implements View.OnClickListener {
   public final int bottom;
   public final AdListenerWrapper layoutHelper;
   public final int left;
   public final int right;
   public final View target;
   public final int top;

   public MarginToggleListener(ImageView target, AdListenerWrapper layoutHelper, int left, int top, int right, int bottom) {
      this.target = target;
      this.layoutHelper = layoutHelper;
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   // Clears the margins when they are set, otherwise restores them.
   @Override
   public final void onClick(View view) {
      // Only leftMargin is tested, so a stored left margin of 0 makes every click restore the same
      // values; the cast needs the target's layout params to be MarginLayoutParams.
      if (((ViewGroup.MarginLayoutParams)this.target.getLayoutParams()).leftMargin != 0) {
         AdListenerWrapper.animateMargins(this.target, 0, 0, 0, 0, null);
      } else {
         AdListenerWrapper.animateMargins(this.target, this.left, this.top, this.right, this.bottom, null);
      }
   }
}
