/*
 * Iterator over the bytes of a byte string.
 */
package unnamed;

import java.util.Iterator;

public interface ByteCursor extends Iterator<Byte> {
}
