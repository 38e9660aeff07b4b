/*
 * Supplies the object of one binding.
 */
package unnamed;

public interface BindingProvider {
    Object get();
}
