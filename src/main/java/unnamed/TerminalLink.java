/*
 * The link at the end of a chain, which resolves the key.
 */
package unnamed;

public interface TerminalLink extends ChainLink {
    Object resolve(LookupKey key);
}
