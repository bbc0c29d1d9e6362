// Stand-in for the FlyVerify one-click login SDK (not served): its auth page. It lays itself out
// from the UiSettings: a bar with the close image, the logo, the masked number, the switch-account
// action, the login button and the agreement check box, all in a RelativeLayout with the id
// fly_verify_page_one_key_login_main_container, where the app may add views of its own. A login
// tap with the agreement checked answers onComplete, switch answers onOtherLogin, and closing the
// page before any answer gives onUserCanceled. The start's console makes the taps through tap().
package cn.fly.verify;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.fly.verify.datatype.UiSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthPageActivity extends Activity {
    private static final int NAV_HEIGHT_DP = 50;
    private VerifyCallback callback;
    private boolean answered;
    private RelativeLayout container;
    private ImageView close;
    private TextView switchAccount;
    private TextView loginButton;
    private CheckBox agreement;

    /**
     * Console hook for the start: "login" (checks the agreement, then taps login), "other I" (taps
     * the I-th view, from 1, that the app added to the page with a click listener), "switch" or
     * "close". Returns what was done.
     */
    public static String tap(String command) {
        AuthPageActivity page = (AuthPageActivity) FlyVerify.getAuthPageActivity();
        if (page == null) {
            return "no auth page open";
        }
        String[] parts = command.trim().split("\\s+");
        switch (parts[0]) {
            case "login":
                page.agreement.setChecked(true);
                page.loginButton.performClick();
                return "tapped login";
            case "switch":
                page.switchAccount.performClick();
                return "tapped switch";
            case "close":
                page.close.performClick();
                return "tapped close";
            case "other":
                List<View> others = new ArrayList<>();
                page.collectOthers(page.container, others);
                int index = parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 1;
                if (index < 1 || index > others.size()) {
                    return "no other option " + index + " (" + others.size() + " on the page)";
                }
                View view = others.get(index - 1);
                view.performClick();
                return "tapped other " + index + (view instanceof TextView ? " (" + ((TextView) view).getText() + ")" : "");
            default:
                return "usage: fly login|other <i>|switch|close";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiSettings ui = FlyVerify.uiSettings();
        container = new RelativeLayout(this);
        container.setId(getResources().getIdentifier("fly_verify_page_one_key_login_main_container", "id", getPackageName()));
        container.setBackgroundColor(Color.WHITE);
        container.setFitsSystemWindows(ui.needFitsSystemWindow);

        RelativeLayout nav = new RelativeLayout(this);
        nav.setBackgroundColor(ui.navColor);
        RelativeLayout.LayoutParams navTextParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        navTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nav.addView(text(ui.navText, ui.navTextColor, 17), navTextParams);
        close = new ImageView(this);
        close.setImageResource(ui.navCloseImgId);
        close.setContentDescription("Close");
        close.setOnClickListener(v -> closePage());
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp(ui.navCloseImgWidth), dp(ui.navCloseImgHeight));
        closeParams.leftMargin = dp(ui.navCloseImgOffsetX);
        closeParams.topMargin = dp(ui.navCloseImgOffsetY);
        nav.addView(close, closeParams);
        container.addView(nav, new RelativeLayout.LayoutParams(MATCH_PARENT, dp(NAV_HEIGHT_DP)));

        ImageView logo = new ImageView(this);
        logo.setImageResource(ui.logoImgId);
        place(logo, dp(ui.logoWidth), dp(ui.logoHeight), ui.logoOffsetY);
        place(text(FlyVerify.maskedPhone(), ui.numberColor, ui.numberSize), WRAP_CONTENT, WRAP_CONTENT, ui.numberOffsetY);
        switchAccount = text(ui.switchAccText, ui.switchAccColor, ui.switchAccTextSize);
        switchAccount.setOnClickListener(v -> answer(() -> callback.onOtherLogin()));
        place(switchAccount, WRAP_CONTENT, WRAP_CONTENT, ui.switchAccOffsetY);
        loginButton = text(ui.loginBtnText, ui.loginBtnTextColor, ui.loginBtnTextSize);
        loginButton.setGravity(Gravity.CENTER);
        loginButton.setBackgroundResource(ui.loginBtnImgId);
        loginButton.setOnClickListener(v -> login());
        place(loginButton, dp(ui.loginBtnWidth), dp(ui.loginBtnHeight), ui.loginBtnOffsetY);

        LinearLayout agreementRow = new LinearLayout(this);
        agreementRow.setGravity(Gravity.CENTER_VERTICAL | (ui.agreementGravityLeft ? Gravity.START : Gravity.CENTER_HORIZONTAL));
        agreementRow.setPadding(dp(24), 0, dp(24), 0);
        agreement = new CheckBox(this);
        if (ui.checkboxImgId != 0) {
            agreement.setButtonDrawable(ui.checkboxImgId);
        }
        agreement.setChecked(ui.checkboxDefaultState);
        agreementRow.addView(agreement);
        String terms = FlyVerify.operator() + " service terms";
        SpannableString line = new SpannableString("I agree to the " + terms);
        line.setSpan(new ForegroundColorSpan(ui.agreementColor), line.length() - terms.length(), line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView agreementText = text("", ui.agreementBaseTextColor, ui.agreementTextSize);
        agreementText.setText(line);
        agreementRow.addView(agreementText);
        place(agreementRow, MATCH_PARENT, WRAP_CONTENT, ui.agreementOffsetY);

        if (!ui.sloganHidden) {
            TextView slogan = text("Authentication by " + FlyVerify.operator(), Color.GRAY, 12);
            RelativeLayout.LayoutParams sloganParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            sloganParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sloganParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            sloganParams.bottomMargin = dp(24);
            container.addView(slogan, sloganParams);
        }
        setContentView(container);
        callback = FlyVerify.pageOpened(this);
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    protected void onDestroy() {
        FlyVerify.pageClosed(this);
        super.onDestroy();
    }

    /** Closes the page; with no answer given yet, the login counts as cancelled. */
    void closePage() {
        FlyVerify.pageClosed(this);
        if (!answered) {
            answer(() -> callback.onUserCanceled());
        }
        finish();
    }

    private void login() {
        if (!agreement.isChecked()) {
            Toast.makeText(this, "Please agree to the service terms first", Toast.LENGTH_SHORT).show();
            return;
        }
        answer(() -> callback.onComplete(FlyVerify.loginResult()));
    }

    private void answer(Runnable onAnswer) {
        answered = true;
        if (callback != null) {
            onAnswer.run();
        }
    }

    /** Views with a click listener that the page did not make itself, in layout order. */
    private void collectOthers(View view, List<View> others) {
        if (view.hasOnClickListeners() && !Arrays.asList(close, switchAccount, loginButton, agreement).contains(view)) {
            others.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOthers(((ViewGroup) view).getChildAt(i), others);
            }
        }
    }

    private TextView text(CharSequence value, int color, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    /** Adds the view centered across the page, offsetYDp below its top. */
    private void place(View view, int width, int height, int offsetYDp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = dp(offsetYDp);
        container.addView(view, params);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
