/*
 * Declares no members beyond those inherited from ClassNamesProvider.
 */
package com.mivorio.dev660614.app720893;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
