/*
 * Robolectric tests for the one-click login plugin on its method channel. setUp builds a
 * FlutterFragmentActivity and constructs the plugin with it and the engine's binary messenger.
 * call() encodes a MethodCall, dispatches it as Dart would, idles the main looper and returns a
 * reference holding either a success pair or an error triple, or nothing while the plugin has not
 * answered. Login tests simulate taps on the auth page through AuthPageActivity.tap and read the
 * reply after the looper runs again.
 */
package app.mob.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import cn.fly.verify.AuthPageActivity;
import cn.fly.verify.FlyVerify;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MobOneClickLoginPluginTest {
    private static final String CHANNEL = "qianye_live/mob_one_click_login";
    private DartExecutor executor;

    @Before
    public void setUp() {
        // Built as MainActivity builds it: with the activity and its engine's messenger.
        FlutterFragmentActivity activity = Robolectric.buildActivity(FlutterFragmentActivity.class).setup().get();
        executor = activity.getFlutterEngine().getDartExecutor();
        // The instance is not kept; the test reaches it only through the channel.
        new MobOneClickLoginPlugin(activity, executor.getBinaryMessenger());
    }

    /** Sends a call as Dart does; the reference gets {"success", value} or {code, message, details}. */
    private AtomicReference<Object[]> call(String method, Object arguments) {
        // Left null until the plugin answers; the login tests use that to tell a pending call
        // apart.
        AtomicReference<Object[]> reply = new AtomicReference<>();
        executor.dispatchFromDart(CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), envelope -> {
            try {
                // decodeEnvelope throws FlutterException for an error envelope, so both outcomes
                // end up in the same array.
                reply.set(new Object[] {"success", StandardMethodCodec.INSTANCE.decodeEnvelope(envelope)});
            } catch (FlutterException e) {
                reply.set(new Object[] {e.code, e.getMessage(), e.details});
            }
        });
        // Answers posted to the main looper are delivered before call() returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Alternating key and value; an odd count would throw on pairs[i + 1].
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Both configure and a granted policy are needed before preLogin or login can succeed.
     */
    private void configureAndGrant() {
        assertEquals("success", call("configure", args("app_key", "key", "app_secret", "secret")).get()[0]);
        assertEquals("success", call("submitPolicyGrantResult", args("granted", true)).get()[0]);
    }

    @Test
    public void preLoginAnswersTheCarriersNumberAndToken() {
        configureAndGrant();
        Object[] reply = call("preLogin", null).get();
        assertEquals("success", reply[0]);
        Map<?, ?> info = (Map<?, ?>) reply[1];
        assertEquals(true, info.get("available"));
        assertEquals("mob", info.get("channel"));
        assertEquals("138****8000", info.get("phone"));
        assertEquals("CMCC", info.get("operator"));
        // Each token is exactly 32 lowercase hex characters.
        assertTrue(((String) info.get("token")).matches("[0-9a-f]{32}"));
        assertTrue(((String) info.get("op_token")).matches("[0-9a-f]{32}"));
    }

    @Test
    public void missingConfigurationIsRefused() {
        assertEquals("MOB_CONFIG_MISSING", call("preLogin", null).get()[0]);
        assertEquals("MOB_CONFIG_MISSING", call("login", null).get()[0]);
        // A key made only of spaces counts as missing, like no configure at all.
        assertEquals("MOB_CONFIG_MISSING", call("configure", args("app_key", "  ", "app_secret", "secret")).get()[0]);
    }

    @Test
    public void loginAnswersAfterTheTapAndRefusesASecondOneMeanwhile() {
        configureAndGrant();
        AtomicReference<Object[]> login = call("login", null);
        // Login does not answer until the auth page is tapped.
        assertNull(login.get());
        // A second login while the first is pending is refused at once.
        assertEquals("MOB_AUTH_IN_PROGRESS", call("login", null).get()[0]);

        assertEquals("tapped login", AuthPageActivity.tap("login"));
        // The result of the tap is delivered only once the looper has been idled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", login.get()[0]);
        Map<?, ?> result = (Map<?, ?>) login.get()[1];
        assertEquals("CMCC", result.get("operator"));
        assertTrue(((String) result.get("token")).matches("[0-9a-f]{32}"));
        assertTrue(((String) result.get("op_token")).matches("[0-9a-f]{32}"));

        // finishAuthPage closes the page, clearing the page reference.
        assertEquals("success", call("finishAuthPage", null).get()[0]);
        assertNull(FlyVerify.getAuthPageActivity());
        // With the page closed, the next login waits again.
        assertNull(call("login", null).get());
    }

    @Test
    public void closingOrSwitchingOnThePageEndsTheLoginWithItsCode() {
        configureAndGrant();
        AtomicReference<Object[]> login = call("login", null);
        AuthPageActivity.tap("close");
        // Close ends the pending login with the cancelled code, and switch ends a later one with
        // the other-login code.
        assertEquals("MOB_AUTH_CANCELLED", login.get()[0]);

        login = call("login", null);
        AuthPageActivity.tap("switch");
        assertEquals("MOB_OTHER_LOGIN", login.get()[0]);
    }

    @Test
    public void fallbackTapAnswersItsLoginActionAndClosesThePage() {
        configureAndGrant();
        AtomicReference<Object[]> login = call("login", null);
        // The second fallback entry, 密码登录, answers login_action "password" instead of tokens and
        // closes the page.
        assertEquals("tapped other 2 (密码登录)", AuthPageActivity.tap("other 2"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", login.get()[0]);
        assertEquals(args("login_action", "password"), login.get()[1]);
        assertNull(FlyVerify.getAuthPageActivity());
    }

    @Test
    public void refusalBeforeThePolicyIsGrantedReachesPreLogin() {
        assertEquals("success", call("configure", args("app_key", "key", "app_secret", "secret")).get()[0]);
        assertEquals("success", call("submitPolicyGrantResult", args("granted", false)).get()[0]);
        Object[] reply = call("preLogin", null).get();
        assertEquals("MOB_PRE_LOGIN_FAILED", reply[0]);
        // The refusal's own code is passed on in the details map under "code", as a string.
        assertEquals(String.valueOf(FlyVerify.CODE_POLICY_NOT_GRANTED), ((Map<?, ?>) reply[2]).get("code"));
    }
}
