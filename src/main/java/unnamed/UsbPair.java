/*
 * A pair of two values (Kotlin's Pair): a USB interface with its endpoint, or a key with its value.
 */
package unnamed;

public final class UsbPair {
    public final Object first;
    public final Object second;

    public UsbPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
