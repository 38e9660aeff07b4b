/*
 * The key a chain resolves.
 */
package unnamed;

public final class LookupKey {
}
