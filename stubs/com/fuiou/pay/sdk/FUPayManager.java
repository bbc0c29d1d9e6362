// Stand-in for the Fuiou pay SDK (billing, not served): holds the current order and callback.
package com.fuiou.pay.sdk;

public class FUPayManager {
    private static final FUPayManager INSTANCE = new FUPayManager();
    private FUPayCallBack callBack;
    private FUPayParamModel payModel;

    public static FUPayManager getInstance() {
        return INSTANCE;
    }

    public void setFUPayCallBack(FUPayCallBack callBack) {
        this.callBack = callBack;
    }

    FUPayCallBack getFUPayCallBack() {
        return callBack;
    }

    public FUPayParamModel getPayModel() {
        return payModel;
    }

    void setPayModel(FUPayParamModel payModel) {
        this.payModel = payModel;
    }
}
