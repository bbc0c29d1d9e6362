// Stand-in for the Fuiou pay SDK (billing, not served): holds the current order. FUPaySDK answers
// each payment through the callback it is given, so no callback is kept here.
package com.fuiou.pay.sdk;

public class FUPayManager {
    private static final FUPayManager INSTANCE = new FUPayManager();
    private FUPayParamModel payModel;

    public static FUPayManager getInstance() {
        return INSTANCE;
    }

    public void setFUPayCallBack(FUPayCallBack callBack) {
    }

    public FUPayParamModel getPayModel() {
        return payModel;
    }

    void setPayModel(FUPayParamModel payModel) {
        this.payModel = payModel;
    }
}
