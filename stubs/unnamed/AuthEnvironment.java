/*
 * Stand-in for the sign-in SDK's environment check before a phone sign-in; the stand-in has no
 * device checks to run.
 */
package unnamed;

public final class AuthEnvironment {

    public static void check() {
    }
}
