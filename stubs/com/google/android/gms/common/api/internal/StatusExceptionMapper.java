// Stand-in for Play services' StatusExceptionMapper interface (not served here): turns a failed
// Status into the exception that callers see.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionMapper {
    Exception getException(Status status);
}
