/*
 * Stand-in for the sign-in SDK's TOTP second-factor assertion: an enrolled factor and a one-time
 * password.
 */
package unnamed;

public final class TotpFactorAssertion extends FactorAssertion {
    public final String enrollmentId;
    public final String oneTimePassword;

    public TotpFactorAssertion(String enrollmentId, String oneTimePassword) {
        this.enrollmentId = enrollmentId;
        this.oneTimePassword = oneTimePassword;
    }
}
