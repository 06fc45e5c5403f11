/*
 * Fills a screen's ad container by offering it to a fixed list of six handlers, in order.
 */
package com.mivorio.dev660614.app720893;

import android.app.Activity;
import android.widget.LinearLayout;

/* package */ final class ContentAds {
  /**
   * Hands the container to each enabled handler in turn; with all of them disabled it stays empty.
   */
  static void attach(Activity activity, LinearLayout container) {
    if (container == null) {
      return;
    }
    ActivityViewHandler[] handlers = {new NoOpHandlerA(), new NoOpHandlerB(), new NoOpHandlerC(),
        new NoOpHandlerD(), new NoOpHandlerE(), new NoOpHandlerF()};
    for (ActivityViewHandler handler : handlers) {
      if (handler.isEnabled()) {
        // Passing the current child count appends each view after those that earlier handlers
        // added; the boolean result is not used.
        handler.insertInto(activity, container, container.getChildCount());
      }
    }
  }
}
