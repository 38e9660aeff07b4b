/*
 * The multi-factor host API that the channel's messages are addressed to.
 */
package unnamed;

public interface MultiFactorApi {
}
