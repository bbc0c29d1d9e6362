/*
 * Checks that StatusExceptionMapper turns a Status into an exception that carries the status
 * message: code 8 gives a plain FirebaseException and code 17 gives a
 * FirebaseApiNotAvailableException.
 */
package mapping;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;
import org.junit.Test;

public class StatusExceptionMapperTest {

    @Test
    public void internalErrorBecomesAPlainFirebaseException() {
        Exception e = new StatusExceptionMapper().getException(new Status(8, "internal"));
        // An exact class match, so a subclass of FirebaseException would fail here.
        assertEquals(FirebaseException.class, e.getClass());
        assertEquals("internal", e.getMessage());
    }

    @Test
    public void anyOtherCodeIsAnUnavailableApi() {
        Exception e = new StatusExceptionMapper().getException(new Status(17, "not connected"));
        assertEquals(FirebaseApiNotAvailableException.class, e.getClass());
        assertEquals("not connected", e.getMessage());
    }
}
