/*
 * Animation listener that sets a view to GONE when its animation ends; the view is held weakly, so
 * the listener alone does not keep it alive, and nothing happens once it is collected.
 */
package com.mivorio.dev660614.app720893;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
  final WeakReference<View> viewRef;
  final int hiddenVisibility;

  public HideOnAnimationEnd(View v) {
    this.viewRef = new WeakReference<>(v);
    this.hiddenVisibility = View.GONE;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    View v = viewRef.get();
    if (v != null) {
      v.setVisibility(hiddenVisibility);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
