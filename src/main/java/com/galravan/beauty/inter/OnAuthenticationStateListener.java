/*
 * Callback that receives the outcome of an authentication attempt as a non-null AuthResult.
 */
package com.galravan.beauty.inter;

import com.galravan.beauty.model.AuthResult;

import nullability.NonNullValue;

public interface OnAuthenticationStateListener {

    void onResult(@NonNullValue AuthResult authResult);
}
