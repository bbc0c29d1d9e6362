// Stand-in for Firebase's exception for an API that is not available on the device (not served here).
package com.google.firebase;

public class FirebaseApiNotAvailableException extends FirebaseException {
    public FirebaseApiNotAvailableException(String message) {
        super(message);
    }
}
