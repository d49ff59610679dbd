package telsanix.all.ui.extra_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Every override passes through to the superclass only while touchEnabled is true; otherwise it
 * returns false or does nothing.
 */
public final class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
   // When false, the sheet ignores touch events and nested scrolling.
   public boolean touchEnabled = true;

   public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean i(CoordinatorLayout parent, V child, MotionEvent event) {
      return this.touchEnabled ? super.i(parent, child, event) : false;
   }

   @Override
   public boolean m(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
      return this.touchEnabled ? super.m(coordinatorLayout, child, target, velocityX, velocityY) : false;
   }

   @Override
   public void o(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
      if (this.touchEnabled) {
         super.o(coordinatorLayout, child, target, dx, dy, consumed, type);
      }
   }

   @Override
   public boolean w(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes, int type) {
      // Unlike the other overrides, this one never calls the superclass.
      boolean enabled = this.touchEnabled;
      boolean started = false;
      if (enabled) {
         // Resets the nested scroll state and accepts only the vertical axis (2).
         this.o = 0;
         this.p = false;
         // Axes 3 still starts because bit 2 is set; axes 1 returns false.
         if ((axes & 2) != 0) {
            started = true;
         }
      }
      return started;
   }

   @Override
   public void y(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
      if (this.touchEnabled) {
         super.y(coordinatorLayout, child, target, type);
      }
   }

   @Override
   public boolean z(CoordinatorLayout parent, V child, MotionEvent event) {
      return this.touchEnabled ? super.z(parent, child, event) : false;
   }

   /**
    * No-argument form for creating the behavior in code rather than from layout attributes.
    */
   public LockableBottomSheetBehavior() {
   }
}
