/*
 * Starts MainActivity under Robolectric, wraps the engine's DartExecutor in a Dart helper and
 * calls "pay" on the plugin's channel with argument maps, checking the replies it gets. The tests
 * cover the stub reply for an unpaid payment, argument validation and unsupported pay types, the
 * rule that only one payment runs at a time, and the answer a waiting payment gets when the
 * activity is destroyed.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fuiou.pay.sdk.FUPayManager;
import com.galdadex.app.MainActivity;
import host.Dart;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FuiouPayPluginTest {
    private ActivityController<MainActivity> controller;
    private Dart dart;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        // Built after create(), because the engine comes from the created activity. start and
        // resume follow.
        dart = new Dart(controller.get().getFlutterEngine().getDartExecutor(), null);
        controller.start().resume();
    }

    private static Map<String, Object> order(String payType) {
        Map<String, Object> args = new HashMap<>();
        for (String key : new String[] {"mchntCd", "orderDate", "orderId", "backNotifyUrl", "orderToken", "goodsName", "goodsDetail", "orderTmStart", "orderTmEnd"}) {
            // Every string argument is its key with "-1" added, so orderToken becomes
            // "orderToken-1", the value the first test expects in the pay model.
            args.put(key, key + "-1");
        }
        args.put("payType", payType);
        args.put("orderAmt", 100);
        return args;
    }

    private Dart.Reply pay(Map<String, Object> args) {
        return dart.invoke(FuiouPayPlugin.CHANNEL_NAME, "pay", args, 2000);
    }

    @Test
    public void aPaymentIsAnsweredUnpaidAndKeepsTheOrder() {
        Dart.Reply reply = pay(order(FuiouPayPlugin.ALIPAY_PAY_TYPE));
        assertEquals("success", reply.kind);
        assertEquals(false, ((Map<?, ?>) reply.value).get("isSuccess"));
        assertEquals("STUB_UNPAID", ((Map<?, ?>) reply.value).get("code"));
        assertEquals("orderToken-1", FUPayManager.getInstance().getPayModel().order_token);
        // The pending result was cleared, so a second payment starts.
        assertEquals("success", pay(order(FuiouPayPlugin.ALIPAY_PAY_TYPE)).kind);
    }

    @Test
    public void argumentsAreChecked() {
        Map<String, Object> args = order(FuiouPayPlugin.ALIPAY_PAY_TYPE);
        args.put("orderId", "  ");
        args.put("orderAmt", 0.5);
        Dart.Reply reply = pay(args);
        assertEquals("invalid_arguments", reply.code);
        // A blank orderId and a fractional amount are both rejected, and the message names them in
        // this order.
        assertTrue(reply.message, reply.message.endsWith("orderId, orderAmt"));

        assertEquals("unsupported_pay_type", pay(order("card")).code);
        // The WECHAT_PAY_TYPE order also needs wechatAppId and wechatMiniParams. The mini params
        // are stored with "&" in front, so "a=1" becomes "&a=1".
        assertEquals("invalid_arguments", pay(order(FuiouPayPlugin.WECHAT_PAY_TYPE)).code);
        Map<String, Object> wechat = order(FuiouPayPlugin.WECHAT_PAY_TYPE);
        wechat.put("wechatAppId", "wx1");
        wechat.put("wechatMiniParams", "a=1");
        assertEquals("success", pay(wechat).kind);
        assertEquals("&a=1", FUPayManager.getInstance().getPayModel().miniParams);
        assertEquals("notImplemented", dart.invoke(FuiouPayPlugin.CHANNEL_NAME, "refund", null, 2000).kind);
    }

    @Test
    public void onePaymentAtATimeAndDestroyAnswersTheWaitingOne() {
        // The long delay keeps the first payment waiting, so the second call meets the
        // one-at-a-time rule. The property is cleared in finally so that other tests are not
        // delayed.
        System.setProperty("fuiou.pay.delay", "600000");
        try {
            AtomicReference<Dart.Reply> waiting = new AtomicReference<>();
            dart.call(FuiouPayPlugin.CHANNEL_NAME, "pay", order(FuiouPayPlugin.ALIPAY_PAY_TYPE), waiting::set);
            assertEquals("payment_in_progress", pay(order(FuiouPayPlugin.ALIPAY_PAY_TYPE)).code);
            assertNull(waiting.get());
            controller.pause().stop().destroy();
            // Destroying the activity answers the waiting call with activity_destroyed, and
            // afterwards the channel replies notImplemented to pay.
            assertEquals("activity_destroyed", waiting.get().code);
            assertEquals("notImplemented", pay(order(FuiouPayPlugin.ALIPAY_PAY_TYPE)).kind);
        } finally {
            System.clearProperty("fuiou.pay.delay");
        }
    }
}
