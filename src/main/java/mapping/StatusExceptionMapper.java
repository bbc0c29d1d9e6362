/*
 * Converts a Play services Status into an exception for callers, passing the status's o0() value
 * to the exception constructor and choosing the exception type from the status code.
 */
package mapping;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;

import wc.o_2;

@uc.a_2
public class StatusExceptionMapper implements o_2 {
    @Override
    @NonNull
    public final Exception a(@NonNull Status status) {
        // Status code 8 becomes a plain FirebaseException, any other code an unavailable API
        if (status.M() == 8) {
            return new FirebaseException(status.o0());
        }
        return new FirebaseApiNotAvailableException(status.o0());
    }
}
