/*
 * Maps one result value to another.
 */
package unnamed;

public interface ResultMapper {
    Object mapValue(Object input);
}
