/*
 * Bottom panel shown or hidden through setExpanded, with an optional slide. Showing pins it to the
 * bottom of a RelativeLayout parent and can slide it up from one height below; hiding a visible
 * panel slides it down while the fade from R.anim.fade plays, and hideListener sets GONE at the
 * end, otherwise it goes GONE at once.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
  private int animationDuration = 300;
  private boolean expanded = false;
  private Animation fadeAnimation = null;

  public SlidingPanel(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SlidingPanel, 0, 0);
    // The duration is in milliseconds; it falls back to 300 when the attribute is absent.
    animationDuration = a.getInt(R.styleable.SlidingPanel_android_duration, 300);
    a.recycle();
    // Loaded once; the same fade instance joins every hide animation set.
    fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
  }

  /* package */ static class SavedState extends BaseSavedState {
    /**
     * Reads the superclass state and then the expanded flag, the order writeToParcel writes them.
     */
    private SavedState(Parcel parcel) {
      super(parcel);
      mExpanded = parcel.readInt();
    }

    /* package */ int mExpanded;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeInt(mExpanded);
    }

    public static final Parcelable.Creator<SavedState> CREATOR =
        new Creator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel parcel) {
            return new SavedState(parcel);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };
  }

  /* package */ Animation.AnimationListener hideListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
      // Do nothing
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
      // Do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      // Runs once the slide-out ends, so the panel stays visible while it moves.
      setVisibility(View.GONE);
    }
  };

  public void setExpanded(boolean expanded, boolean animate) {
    // Asking for the current state does nothing, so repeated calls never restart an animation.
    if (expanded != this.expanded) {
      Rect rect = new Rect();
      // Whether any part of the panel is on screen; hiding a panel that is not skips the
      // animation.
      boolean visible = getLocalVisibleRect(rect);
      Animation panelAnimation = null;
      AnimationSet set = new AnimationSet(true);
      this.expanded = expanded;
      if (this.expanded) {
        // The new params keep full width and content height; the bottom rule takes effect only in
        // a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
        if (animate) {
          // Starts one panel height below and moves up: a 200 px panel slides from offset 200 to
          // 0.
          panelAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
        }
      } else {
        if (animate && visible) {
          panelAnimation = new TranslateAnimation(0, 0, 0, getHeight());
          panelAnimation.setAnimationListener(hideListener);
          set.addAnimation(fadeAnimation);
        } else {
          setVisibility(View.GONE);
        }
      }
      if (animate && panelAnimation != null) {
        set.addAnimation(panelAnimation);
        // Duration and accelerating interpolator apply to every animation in the set, 300 ms
        // unless the attribute sets another value.
        set.setDuration(animationDuration);
        set.setInterpolator(new AccelerateInterpolator(1.0f));
        startAnimation(set);
      }
    }
  }
}
