/*
 * A BottomSheetBehavior whose touch and nested-scroll callbacks reach the superclass only while
 * touchEnabled is true. When the flag is false, the intercept, touch, pre-fling and start
 * callbacks return false and the pre-scroll and stop callbacks do nothing, so user gestures
 * neither drag nor fling the sheet. The flag is read on each callback, so it can be flipped at any
 * time without rebuilding the behavior.
 */
package telsanix.all.ui.extra_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
   // When false, the sheet ignores touch events and nested scrolling.
   public boolean touchEnabled = true;

   public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
      // Returning false leaves the event to the sheet's children instead of starting a drag of the
      // sheet.
      return this.touchEnabled ? super.onInterceptTouchEvent(parent, child, event) : false;
   }

   @Override
   public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
      // False means the fling is not consumed here, so the scrolling child flings its own content.
      return this.touchEnabled ? super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY) : false;
   }

   @Override
   public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
      if (this.touchEnabled) {
         // When skipped, the consumed array stays untouched, so the nested scrolling child keeps
         // the whole dx and dy.
         super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
      }
   }

   @Override
   public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes, int type) {
      boolean enabled = this.touchEnabled;
      boolean started = false;
      if (enabled) {
         // The superclass resets the nested scroll state and accepts only the vertical axis (2).
         // Axes 3 still starts because bit 2 is set; axes 1 returns false.
         started = super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
      }
      // A false result tells CoordinatorLayout this behavior takes no part in the nested scroll,
      // so the rest of that gesture's nested callbacks are not sent to it.
      return started;
   }

   @Override
   public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
      if (this.touchEnabled) {
         super.onStopNestedScroll(coordinatorLayout, child, target, type);
      }
   }

   @Override
   public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
      return this.touchEnabled ? super.onTouchEvent(parent, child, event) : false;
   }

   /**
    * Lets the behavior be created in code instead of from layout attributes.
    */
   public LockableBottomSheetBehavior() {
   }
}
