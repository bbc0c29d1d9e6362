// Stand-in for the Fuiou pay SDK (billing, not served): the pay result callback.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResult(boolean isSuccess, String message, String errorCode);
}
