/*
 * Kotlin's collectionSizeOrDefault: the size of a collection, 10 for any other iterable.
 */
package unnamed;

import java.util.Collection;

public final class CollectionSizes {

    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
