/*
 * Stand-in for the sign-in SDK's phone second-factor assertion: an SMS credential.
 */
package unnamed;

public final class PhoneFactorAssertion extends FactorAssertion {
    public final PhoneCredential credential;

    public PhoneFactorAssertion(PhoneCredential credential) {
        this.credential = credential;
    }
}
