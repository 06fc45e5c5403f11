/*
 * ImageView tinted from the colour state list in its tint attribute. The colour for the current
 * drawable state is applied as a SRC_IN colour filter at construction and again on each state
 * change when the list is stateful.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
  private ColorStateList tintList;
  private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

  public TintableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadTintAttributes(context, attrs, 0);
  }

  public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadTintAttributes(context, attrs, defStyleAttr);
  }

  private void applyTint() {
    if (tintList != null) {
      // SRC_IN keeps the drawable's alpha and replaces its colour; a state with no entry falls
      // back to 0, fully transparent.
      setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
    }
  }

  private void loadTintAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    try {
      if (context != null) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        // A referenced colour resource goes through AppCompatResources; otherwise the attribute is
        // read directly as a colour or list.
        int resourceId = a.getResourceId(R.styleable.TintableImageView_tint, 0);
        if (resourceId != 0) {
          tintList = AppCompatResources.getColorStateList(context, resourceId);
        } else {
          tintList = a.getColorStateList(R.styleable.TintableImageView_tint);
        }
        a.recycle();
        applyTint();
      }
    } catch (Resources.NotFoundException e) { }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    if (tintList != null && tintList.isStateful()) {
      applyTint();
    }
  }
}
