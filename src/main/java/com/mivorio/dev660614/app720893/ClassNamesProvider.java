/*
 * Contract for supplying an array of class names through a Context.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;

public interface ClassNamesProvider {
  String[] getClassNamesArray(Context context);
}
