/*
 * Immutable outcome of an authorization check, delivered through
 * OnAuthenticationStateListener.onResult; the public final fields and their getters expose the
 * same three values, and msg may be null.
 */
package com.galravan.beauty.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AuthResult  {

    //是否授权成功
    public final boolean isSucceed;

    public final int code;

    public final @Nullable String msg;

    public AuthResult(boolean isSucceed, int code, @Nullable String msg) {
        this.isSucceed = isSucceed;
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return code;
    }

    public final @Nullable
    String getMsg() {
        return msg;
    }

    public final boolean isSucceed() {
        return isSucceed;
    }


    @Override
    public @NonNull
    String toString() {
        // A null msg prints inside the quotes as the text null, e.g. success with code 0 gives
        // AuthResult(state=true, code=0, msg='null').
        return
                "AuthResult(" +
                "state=" + isSucceed +
                ", code=" + code +
                ", msg='" + msg + '\''+
                ')';
    }

}
