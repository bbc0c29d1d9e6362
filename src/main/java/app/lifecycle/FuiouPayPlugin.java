/*
 * Connects a message channel named qianye_live/fuiou_pay to the Fuiou payment SDK. onMethodCall
 * sends pay calls to startPay and every other call to result.c. startPay checks the arguments,
 * fills an FUPayParamModel, stores the caller's result in pendingResult and starts the SDK with a
 * callback. That callback goes through onPayFinished, replyResult and deliverResult, which answers
 * on the activity's UI thread. pendingResult allows only one payment at a time and lets each
 * result be answered once. dispose empties it and drops the activity, so SDK callbacks that arrive
 * later are ignored.
 */
package app.lifecycle;

import android.app.Activity;

import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;

import hj.u1_2;

import ik.m0_2;
import ik.s1_2;
import ik.x_2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jj.n1_2;
import jj.r0_2;

import qi.d_2;
import qi.k_2;
import qi.l_2;

import qm.m_2;

import wk.k0_2;
import wk.p0_2;

@s1_2("SMAP\nFuiouPayPlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FuiouPayPlugin.kt\ncom/galdadex/app/FuiouPayPlugin\n+ 2 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n*L\n1#1,179:1\n504#2,7:180\n*S KotlinDebug\n*F\n+ 1 FuiouPayPlugin.kt\ncom/galdadex/app/FuiouPayPlugin\n*L\n75#1:180,7\n*E\n")
public final class FuiouPayPlugin implements l_2.c_2 {
    @Deprecated
    @qm.l_2
    public static final String CHANNEL_NAME = "qianye_live/fuiou_pay";

    @Deprecated
    @qm.l_2
    public static final String WECHAT_PAY_TYPE = "fui_ou_wechat";

    @Deprecated
    @qm.l_2
    public static final String ALIPAY_PAY_TYPE = "fui_ou_alipay";

    /**
     * Created once in the constructor from CHANNEL_NAME; dispose later passes null to the same f
     * method but keeps this object.
     */
    @qm.l_2
    public final l_2 channel;

    /**
     * Set by the constructor and cleared by dispose; startPay needs it non-null and not finishing,
     * and replyResult drops replies while it is null.
     */
    @m_2
    public Activity activity;

    /**
     * The result object of the payment in flight, or null when none is running; deliverResult
     * compares against its identity.
     */
    @m_2
    public l_2.d_2 pendingResult;

    @qm.l_2
    public static final Companion Companion = new Companion(null);

    public FuiouPayPlugin(@m_2 Activity activity, @qm.l_2 d_2 messenger) {
        m0_2.p(messenger, "messenger");
        this.activity = activity;
        this.channel = new l_2(messenger, CHANNEL_NAME);
        this.channel.f(this);
    }

    // Replies only if the given result is still the pending one.
    public static final void deliverResult(FuiouPayPlugin plugin, l_2.d_2 result, Map map) {
        // A reply that arrives after dispose, or after pendingResult has moved on, is ignored, so
        // no result object gets two replies.
        if (plugin.pendingResult != result) {
            return;
        }
        // Clearing pendingResult before replying lets the next pay call start instead of being
        // refused as in progress.
        plugin.pendingResult = null;
        plugin.clearCallback();
        result.a(map);
    }

    /**
     * Called on each path that ends a payment: delivery, dispose and a failed start.
     */
    public final void clearCallback() {
        FUPayManager.getInstance().setFUPayCallBack(null);
    }

    // Posts the reply to the UI thread while an activity is attached.
    public final void replyResult(l_2.d_2 result, Map<String, ? extends Object> map) {
        Activity current = this.activity;
        if (current != null) {
            // The lambda runs later on the UI thread, so deliverResult checks pendingResult as it
            // is at that moment; with no activity the reply is dropped.
            current.runOnUiThread(() -> deliverResult(this, result, map));
        }
    }

    public final void dispose() {
        this.channel.f(null);
        l_2.d_2 pending = this.pendingResult;
        if (pending != null) {
            // A payment still waiting is answered with the activity_destroyed code before the
            // fields are cleared.
            pending.b("activity_destroyed", "支付页面已关闭", null);
        }
        this.pendingResult = null;
        clearCallback();
        this.activity = null;
    }

    public final void startPay(k_2 call, l_2.d_2 result) {
        // A second pay call while pendingResult is set is refused with payment_in_progress.
        if (this.pendingResult != null) {
            result.b("payment_in_progress", "富友支付正在进行中", null);
            return;
        }
        Activity current = this.activity;
        if (current == null || current.isFinishing()) {
            result.b("activity_unavailable", "当前页面无法发起富友支付", null);
            return;
        }
        String payTypeName = getStringArg(call, "payType");
        FUPayType payType;
        // Only the two constant strings map to an SDK type; anything else, including the empty
        // string that getStringArg gives for an absent payType, yields unsupported_pay_type.
        if (ALIPAY_PAY_TYPE.equals(payTypeName)) {
            payType = FUPayType.ALIPAYJL;
        } else if (WECHAT_PAY_TYPE.equals(payTypeName)) {
            payType = FUPayType.WX_MINI_PROGRAM;
        } else {
            payType = null;
        }
        if (payType == null) {
            result.b("unsupported_pay_type", "不支持的富友支付类型", payTypeName);
            return;
        }
        String mchntCd = getStringArg(call, "mchntCd");
        String orderDate = getStringArg(call, "orderDate");
        String orderId = getStringArg(call, "orderId");
        String backNotifyUrl = getStringArg(call, "backNotifyUrl");
        String orderToken = getStringArg(call, "orderToken");
        String goodsName = getStringArg(call, "goodsName");
        String goodsDetail = getStringArg(call, "goodsDetail");
        String orderTmStart = getStringArg(call, "orderTmStart");
        String orderTmEnd = getStringArg(call, "orderTmEnd");
        // All nine text arguments are required; absent values are already empty strings here.
        Map params = n1_2.S(u1_2.a("mchntCd", mchntCd), u1_2.a("orderDate", orderDate), u1_2.a("orderId", orderId), u1_2.a("backNotifyUrl", backNotifyUrl), u1_2.a("orderToken", orderToken), u1_2.a("goodsName", goodsName), u1_2.a("goodsDetail", goodsDetail), u1_2.a("orderTmStart", orderTmStart), u1_2.a("orderTmEnd", orderTmEnd));
        Map blankParams = new LinkedHashMap();

        // Collect the parameters whose value is blank
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (p0_2.O3((String) entry.getValue())) {
                blankParams.put(entry.getKey(), entry.getValue());
            }
        }

        // missing starts with the keys of the blank entries and then may get orderAmt; e.g. an
        // empty orderId and orderAmt 0 give an invalid_arguments message listing orderId and
        // orderAmt.
        Collection missing = r0_2.d6(blankParams.keySet());
        Number number = (Number) call.a("orderAmt");
        // longValue drops fractions, so 0.5 becomes 0 and, like an absent or negative amount,
        // counts as missing.
        long orderAmt = number != null ? number.longValue() : 0L;
        if (orderAmt <= 0) {
            missing.add("orderAmt");
        }
        if (!missing.isEmpty()) {
            result.b("invalid_arguments", "缺少富友支付参数：" + r0_2.r3(missing, null, null, null, 0, null, null, 63, null), null);
            return;
        }
        FUPayParamModel model = new FUPayParamModel();
        model.mchntCd = mchntCd;
        model.orderDate = orderDate;
        model.orderAmt = orderAmt;
        model.orderId = orderId;
        model.backNotifyUrl = backNotifyUrl;
        model.goodsName = goodsName;
        model.goodsDetail = goodsDetail;
        model.orderTmStart = orderTmStart;
        model.orderTmEnd = orderTmEnd;
        model.order_token = orderToken;

        // WeChat mini-program payments also need wechatAppId, which goes to FUPaySDK.initWXApi
        // before the pay call; the page path and params are optional.
        if (payType == FUPayType.WX_MINI_PROGRAM) {
            String wechatAppId = getStringArg(call, "wechatAppId");
            if (p0_2.O3(wechatAppId)) {
                result.b("invalid_arguments", "微信移动应用 AppID 不能为空", null);
                return;
            }
            String miniPagePath = getStringArg(call, "wechatMiniPagePath");
            if (!p0_2.O3(miniPagePath)) {
                model.miniPath = miniPagePath;
            }
            String miniParams = getStringArg(call, "wechatMiniParams");
            if (!p0_2.O3(miniParams)) {
                // Unless k0_2.J2 holds for miniParams and "&", an ampersand is put in front, so a
                // value such as a=1 would become &a=1.
                if (!k0_2.J2(miniParams, "&", false, 2, null)) {
                    miniParams = '&' + miniParams;
                }
                model.miniParams = miniParams;
            }
            FUPaySDK.initWXApi(wechatAppId);
        }
        FUPaySDK.setShowFUResultView(false);
        // pendingResult is set before startPayType, so a callback fired during that call is still
        // matched by deliverResult.
        this.pendingResult = result;
        FUPayCallBack callback = (isSuccess, message, errorCode) -> onPayFinished(this, result, isSuccess, message, errorCode);

        try {
            PayDebugLogger payDebugLogger = PayDebugLogger.INSTANCE;
            payDebugLogger.logPayType(payTypeName);
            FUPaySDK.startPayType(current, payType, model, callback);
        } catch (Throwable error) {
            PayDebugLogger.INSTANCE.logError(error);
            this.pendingResult = null;
            clearCallback();
            String message = error.getMessage();
            if (message == null) {
                message = "富友支付启动失败";
            }
            result.b("sdk_error", message, null);
        }
    }

    public static final void onPayFinished(FuiouPayPlugin plugin, l_2.d_2 result, boolean isSuccess, String message, String code) {
        PayDebugLogger.INSTANCE.logPayResult(isSuccess, code, message);
        // A null code or message becomes an empty string, so the reply map always holds all three
        // keys.
        Map resultMap = n1_2.W(u1_2.a("isSuccess", Boolean.valueOf(isSuccess)), u1_2.a("code", code == null ? "" : code), u1_2.a("message", message == null ? "" : message));

        plugin.replyResult(result, resultMap);
    }

    // Returns the trimmed argument as text, or "" when it is absent.
    public final String getStringArg(k_2 call, String key) {
        // Any argument type is turned into text with toString before p0_2.b6 is applied, so a
        // number such as 42 comes back as "42".
        Object value = call.a(key);
        String trimmed = value != null ? p0_2.b6(value.toString()).toString() : null;
        return trimmed == null ? "" : trimmed;
    }

    @Override
    public void onMethodCall(@qm.l_2 k_2 call, @qm.l_2 l_2.d_2 result) {
        m0_2.p(call, "call");
        m0_2.p(result, "result");
        // A payment starts only when call.a equals pay; any other call goes to result.c.
        if (m0_2.g(call.a, "pay")) {
            startPay(call, result);
            return;
        }
        result.c();
    }


    public static final class Companion {
        public Companion() {
        }


        /**
         * Ignores its x_2 argument and defers to the no-argument constructor; the static Companion
         * field calls it with null.
         */
        public Companion(x_2 marker) {
            this();
        }
    }
}
