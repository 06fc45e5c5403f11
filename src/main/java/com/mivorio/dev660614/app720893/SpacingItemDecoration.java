/*
 * Gives every RecyclerView item equal spacing on all sides and pads the list by the same amount.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private int spacing;

  public SpacingItemDecoration(Context context) {
    spacing = DensityUtils.dpToPx(context, 2);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (parent.getPaddingLeft() != spacing) {
      // With spacing 4 px, items sit 8 px apart and edge items 4 px padding plus 4 px offset = 8
      // px from the border.
      parent.setPadding(spacing, spacing, spacing, spacing);
      parent.setClipToPadding(false);
    }
    outRect.top = spacing;
    outRect.bottom = spacing;
    outRect.left = spacing;
    outRect.right = spacing;
  }
}
