/*
 * Connects a message channel named qianye_live/fuiou_pay to the Fuiou payment SDK. onMethodCall
 * sends pay calls to startPay and every other call to result.notImplemented. startPay checks the
 * arguments, fills an FUPayParamModel, stores the caller's result in pendingResult and starts the
 * SDK with a callback. That callback goes through onPayFinished, replyResult and deliverResult,
 * which answers on the activity's UI thread. pendingResult allows only one payment at a time and
 * lets each result be answered once. dispose empties it and drops the activity, so SDK callbacks
 * that arrive later are ignored.
 */
package app.lifecycle;

import android.app.Activity;

import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nFuiouPayPlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FuiouPayPlugin.kt\ncom/galdadex/app/FuiouPayPlugin\n+ 2 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n*L\n1#1,179:1\n504#2,7:180\n*S KotlinDebug\n*F\n+ 1 FuiouPayPlugin.kt\ncom/galdadex/app/FuiouPayPlugin\n*L\n75#1:180,7\n*E\n")
public final class FuiouPayPlugin implements MethodChannel.MethodCallHandler {
    @Deprecated
    @NotNull
    public static final String CHANNEL_NAME = "qianye_live/fuiou_pay";

    @Deprecated
    @NotNull
    public static final String WECHAT_PAY_TYPE = "fui_ou_wechat";

    @Deprecated
    @NotNull
    public static final String ALIPAY_PAY_TYPE = "fui_ou_alipay";

    /**
     * Created once in the constructor from CHANNEL_NAME; dispose later passes null to the same
     * setMethodCallHandler but keeps this object.
     */
    @NotNull
    public final MethodChannel channel;

    /**
     * Set by the constructor and cleared by dispose; startPay needs it non-null and not finishing,
     * and replyResult drops replies while it is null.
     */
    @Nullable
    public Activity activity;

    /**
     * The result object of the payment in flight, or null when none is running; deliverResult
     * compares against its identity.
     */
    @Nullable
    public MethodChannel.Result pendingResult;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public FuiouPayPlugin(@Nullable Activity activity, @NotNull BinaryMessenger messenger) {
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        this.activity = activity;
        this.channel = new MethodChannel(messenger, CHANNEL_NAME);
        this.channel.setMethodCallHandler(this);
    }

    // Replies only if the given result is still the pending one.
    public static final void deliverResult(FuiouPayPlugin plugin, MethodChannel.Result result, Map map) {
        // A reply that arrives after dispose, or after pendingResult has moved on, is ignored, so
        // no result object gets two replies.
        if (plugin.pendingResult != result) {
            return;
        }
        // Clearing pendingResult before replying lets the next pay call start instead of being
        // refused as in progress.
        plugin.pendingResult = null;
        plugin.clearCallback();
        result.success(map);
    }

    /**
     * Called on each path that ends a payment: delivery, dispose and a failed start.
     */
    public final void clearCallback() {
        FUPayManager.getInstance().setFUPayCallBack(null);
    }

    // Posts the reply to the UI thread while an activity is attached.
    public final void replyResult(MethodChannel.Result result, Map<String, ? extends Object> map) {
        Activity current = this.activity;
        if (current != null) {
            // The lambda runs later on the UI thread, so deliverResult checks pendingResult as it
            // is at that moment; with no activity the reply is dropped.
            current.runOnUiThread(() -> deliverResult(this, result, map));
        }
    }

    public final void dispose() {
        this.channel.setMethodCallHandler(null);
        MethodChannel.Result pending = this.pendingResult;
        if (pending != null) {
            // A payment still waiting is answered with the activity_destroyed code before the
            // fields are cleared.
            pending.error("activity_destroyed", "支付页面已关闭", null);
        }
        this.pendingResult = null;
        clearCallback();
        this.activity = null;
    }

    public final void startPay(MethodCall call, MethodChannel.Result result) {
        // A second pay call while pendingResult is set is refused with payment_in_progress.
        if (this.pendingResult != null) {
            result.error("payment_in_progress", "富友支付正在进行中", null);
            return;
        }
        Activity current = this.activity;
        if (current == null || current.isFinishing()) {
            result.error("activity_unavailable", "当前页面无法发起富友支付", null);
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
            result.error("unsupported_pay_type", "不支持的富友支付类型", payTypeName);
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
        Map params = MapsKt.mapOf(TuplesKt.to("mchntCd", mchntCd), TuplesKt.to("orderDate", orderDate), TuplesKt.to("orderId", orderId), TuplesKt.to("backNotifyUrl", backNotifyUrl), TuplesKt.to("orderToken", orderToken), TuplesKt.to("goodsName", goodsName), TuplesKt.to("goodsDetail", goodsDetail), TuplesKt.to("orderTmStart", orderTmStart), TuplesKt.to("orderTmEnd", orderTmEnd));
        Map blankParams = new LinkedHashMap();

        // Collect the parameters whose value is blank
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (StringsKt.isBlank((String) entry.getValue())) {
                blankParams.put(entry.getKey(), entry.getValue());
            }
        }

        // missing starts with the keys of the blank entries and then may get orderAmt; e.g. an
        // empty orderId and orderAmt 0 give an invalid_arguments message listing orderId and
        // orderAmt.
        Collection missing = CollectionsKt.toMutableList(blankParams.keySet());
        Number number = call.argument("orderAmt");
        // longValue drops fractions, so 0.5 becomes 0 and, like an absent or negative amount,
        // counts as missing.
        long orderAmt = number != null ? number.longValue() : 0L;
        if (orderAmt <= 0) {
            missing.add("orderAmt");
        }
        if (!missing.isEmpty()) {
            result.error("invalid_arguments", "缺少富友支付参数：" + CollectionsKt.joinToString(missing, ", ", "", "", -1, "...", null), null);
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
            if (StringsKt.isBlank(wechatAppId)) {
                result.error("invalid_arguments", "微信移动应用 AppID 不能为空", null);
                return;
            }
            String miniPagePath = getStringArg(call, "wechatMiniPagePath");
            if (!StringsKt.isBlank(miniPagePath)) {
                model.miniPath = miniPagePath;
            }
            String miniParams = getStringArg(call, "wechatMiniParams");
            if (!StringsKt.isBlank(miniParams)) {
                // Unless miniParams starts with "&", an ampersand is put in front, so a
                // value such as a=1 would become &a=1.
                if (!StringsKt.startsWith(miniParams, "&", false)) {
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
            PayDebugLogger.INSTANCE.logPayType(payTypeName);
            FUPaySDK.startPayType(current, payType, model, callback);
        } catch (Throwable error) {
            PayDebugLogger.INSTANCE.logError(error);
            this.pendingResult = null;
            clearCallback();
            String message = error.getMessage();
            if (message == null) {
                message = "富友支付启动失败";
            }
            result.error("sdk_error", message, null);
        }
    }

    public static final void onPayFinished(FuiouPayPlugin plugin, MethodChannel.Result result, boolean isSuccess, String message, String code) {
        PayDebugLogger.INSTANCE.logPayResult(isSuccess, code, message);
        // A null code or message becomes an empty string, so the reply map always holds all three
        // keys.
        Map resultMap = MapsKt.mutableMapOf(TuplesKt.to("isSuccess", Boolean.valueOf(isSuccess)), TuplesKt.to("code", code == null ? "" : code), TuplesKt.to("message", message == null ? "" : message));

        plugin.replyResult(result, resultMap);
    }

    // Returns the trimmed argument as text, or "" when it is absent.
    public final String getStringArg(MethodCall call, String key) {
        // Any argument type is turned into text with toString before trim is applied, so a
        // number such as 42 comes back as "42".
        Object value = call.argument(key);
        String trimmed = value != null ? StringsKt.trim(value.toString()).toString() : null;
        return trimmed == null ? "" : trimmed;
    }

    @Override
    public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        // A payment starts only when call.method equals pay; any other call goes to
        // result.notImplemented.
        if (Intrinsics.areEqual(call.method, "pay")) {
            startPay(call, result);
            return;
        }
        result.notImplemented();
    }


    public static final class Companion {
        public Companion() {
        }


        /**
         * Ignores its DefaultConstructorMarker argument and defers to the no-argument constructor;
         * the static Companion field calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
