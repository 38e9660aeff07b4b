/*
 * The object graph that ComponentRegistry's caller hands in; the registry only passes it on.
 */
package unnamed;

public class AppGraph {
}
