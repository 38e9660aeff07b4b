/*
 * Follows a chain of links until it reaches a terminal link, then resolves the key there.
 */
package unnamed;

public abstract class ChainResolver {
    public static Object resolveChain(ChainLink link, LookupKey key) {
        if (link instanceof TerminalLink) {
            return ((TerminalLink) link).resolve(key);
        }
        if (link instanceof ForwardingLink) {
            ForwardingLink forwarding = (ForwardingLink) link;
            // A forwarding link whose next link is itself ends the walk with null, as does a link
            // that is neither terminal nor forwarding.
            if (forwarding.getNext() != link) {
                ForwardingLink resolved = forwarding.getNext();
                resolved.getClass();
                return resolveChain(resolved, key);
            }
        }
        return null;
    }
}
