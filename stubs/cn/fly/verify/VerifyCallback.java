// Stand-in for the FlyVerify sign-in SDK (not served): the outcome of a login on the auth page.
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

public abstract class VerifyCallback {
    /** The login button was tapped with the agreement accepted: the carrier's tokens. */
    public abstract void onComplete(VerifyResult data);

    public abstract void onFailure(VerifyException exception);

    /** The page was closed before any other answer. */
    public abstract void onUserCanceled();

    /** The switch-account action was tapped. */
    public abstract void onOtherLogin();
}
