/*
 * Kotlin-library failure helpers: the throwing checks that the code calls as plain statements,
 * and the failed-result value that carries a throwable in place of a result.
 */
package unnamed;

import java.io.Serializable;
import java.security.GeneralSecurityException;

public final class Failures {

    /** A failed outcome: the value a continuation or a reply receives instead of a result. */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void securityFailure(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static Object create(Throwable exception) {
        return new Failure(exception);
    }
}
