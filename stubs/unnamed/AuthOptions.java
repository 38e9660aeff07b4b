/*
 * Stand-in for the sign-in SDK's per-request options kept with a resolver; the stand-in carries
 * none.
 */
package unnamed;

public final class AuthOptions {
}
