/*
 * A link that hands the lookup on to its next link.
 */
package unnamed;

public interface ForwardingLink extends ChainLink {
    ForwardingLink getNext();
}
