// Stand-in for the Fuiou pay SDK (billing, not served). No payment can be made here: every
// payment keeps the order as the pay model and is answered once as unpaid, on the main looper
// after fuiou.pay.delay ms (default 0), as a real payment answers after leaving the app.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fuiou.pay.utils.LogUtils;

public class FUPaySDK {
    public static final String CODE_UNPAID = "STUB_UNPAID";
    private static String wxAppId;
    private static boolean showResultView = true;

    public static void initWXApi(String appId) {
        wxAppId = appId;
    }

    public static void setShowFUResultView(boolean show) {
        showResultView = show;
    }

    public static void startPayType(Activity activity, FUPayType type, FUPayParamModel model, FUPayCallBack callBack) {
        if (activity == null || type == null || model == null) {
            throw new IllegalArgumentException("activity, pay type and order are required");
        }
        FUPayManager manager = FUPayManager.getInstance();
        manager.setPayModel(model);
        manager.setFUPayCallBack(callBack);
        LogUtils.i("startPayType " + type + " order " + model.orderId + " amount " + model.orderAmt
                + (type == FUPayType.WX_MINI_PROGRAM ? " wx " + wxAppId : "") + " resultView " + showResultView);
        if (callBack != null) {
            String message = "no payment service on this machine: order " + model.orderId + " unpaid";
            new Handler(Looper.getMainLooper()).postDelayed(() -> callBack.payResult(false, message, CODE_UNPAID),
                    Long.getLong("fuiou.pay.delay", 0L));
        }
    }
}
