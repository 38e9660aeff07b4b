/*
 * Stand-in for the sign-in SDK's second-factor assertion base.
 */
package unnamed;

public abstract class FactorAssertion {
}
