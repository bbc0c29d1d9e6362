/*
 * Callback that receives the outcome of an authentication attempt as a non-null AuthResult.
 */
package com.galravan.beauty.inter;

import com.galravan.beauty.model.AuthResult;

import androidx.annotation.NonNull;

public interface OnAuthenticationStateListener {

    void onResult(@NonNull AuthResult authResult);
}
