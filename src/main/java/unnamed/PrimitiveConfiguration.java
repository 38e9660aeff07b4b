/*
 * Builds the primitive of a requested class for a whole keyset.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveConfiguration {
    Object createPrimitive(KeysetData keyset, Class cls) throws GeneralSecurityException;
}
