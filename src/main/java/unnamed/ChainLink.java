/*
 * A link of a chain that ChainResolver walks.
 */
package unnamed;

public interface ChainLink {
}
