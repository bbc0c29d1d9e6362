/*
 * Converts a Play services Status into an exception for callers, passing the status's message
 * to the exception constructor and choosing the exception type from the status code.
 */
package mapping;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class StatusExceptionMapper implements com.google.android.gms.common.api.internal.StatusExceptionMapper {
    @Override
    @NonNull
    public final Exception getException(@NonNull Status status) {
        // Status code 8 becomes a plain FirebaseException, any other code an unavailable API
        if (status.getStatusCode() == 8) {
            return new FirebaseException(status.getStatusMessage());
        }
        return new FirebaseApiNotAvailableException(status.getStatusMessage());
    }
}
