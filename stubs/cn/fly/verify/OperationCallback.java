// Stand-in for the FlyVerify sign-in SDK (not served): the answer to a pre-verify or phone lookup.
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException exception);
}
