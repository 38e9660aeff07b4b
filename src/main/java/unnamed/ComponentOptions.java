/*
 * The options that ComponentRegistry's caller hands in; the registry only keeps them.
 */
package unnamed;

public class ComponentOptions {
}
