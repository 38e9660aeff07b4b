/*
 * The parent's side of a parent-child link: a child reports its failure to the parent through it.
 */
package unnamed;

public interface ChildLink {
    boolean tryHandleException(Throwable cause);
}
