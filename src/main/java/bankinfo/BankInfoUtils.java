/*
 * Maps bank institution codes to display names, agreement titles, agreement PDF file names, image
 * resource ids and built-in per-bank payment limit tables, and adds helpers for card-type labels,
 * asset text reading and card-number masking. Most code lookups cut the code to its first six
 * characters with getBankCodePrefix, resolve a name through the static BANKS_NAME_MAP filled once
 * at class load, and then switch on that name. A code that resolves to no name comes back as its
 * own prefix, which matches no case label, so each switch falls to its default. The only shared
 * state is that static map. getBankIconRes instead takes a name directly and also accepts short
 * aliases such as SPD_BANK and AGRI_BANK_SHORT.
 */
package bankinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fuiou.pay.http.model.LmtQueryLocalModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import resources.ResourceIds;

public class BankInfoUtils {
    /**
     * The name constants hold the same strings as the case labels in the switches below, so a name
     * returned by getBankName selects a case only when it equals one of these literals exactly.
     */
    public static final String BOHAI_BANK = "渤海银行";
    public static final String BEIJING_BANK = "北京银行";
    public static final String BOC_BANK = "中国银行";
    /**
     * Each code constant is a six-character prefix, because BANKS_NAME_MAP is keyed by the output
     * of getBankCodePrefix and isPingAnBank and isCmbBank compare against that output.
     */
    public static final String CCB_CODE = "080105";
    public static final String CEB_CODE = "080303";
    public static final String CIB_BANK = "兴业银行";
    public static final String CIB_CODE = "080309";
    public static final String CITIC_BANK = "中信银行";
    public static final String CITIC_CODE = "080302";
    public static final String CMB_BANK = "招商银行";
    public static final String CMB_CODE = "080308";
    public static final String COMM_BANK_CODE = "080301";
    public static final String BEIJING_CODE = "080403";
    public static final String CHINA_CONSTRUCTION_BANK_FULL = "中国建设银行";
    public static final String CONSTRUCTION_BANK = "建设银行";
    public static final String COMMUNICATIONS_BANK = "交通银行";
    public static final String EVERBRIGHT_BANK = "中国光大银行";
    public static final String HUAXIA_BANK = "华夏银行";
    public static final String MINSHENG_BANK = "中国民生银行";
    public static final String GUANGFA_BANK = "广发银行";
    public static final String HENGFENG_BANK = "恒丰银行";
    public static final String SHANGHAI_BANK = "上海银行";
    /**
     * The card-type codes are compared by getCardTypeName and stored in every LmtQueryLocalModel
     * built by the two limit-table methods.
     */
    public static final String CREDIT_CARD_TYPE = "02";
    public static final String DEBIT_CARD_TYPE = "01";
    public static final String FY_QUICKPAY_ASSET_DIR = "file:////android_asset/fyquickpay/";
    public static final String HENGFENG_CODE = "080315";
    public static final String HUAXIA_CODE = "080304";
    public static final String ICBC_CODE = "080102";
    public static final String MINSHENG_CODE = "080305";
    public static final String PINGAN_BANK = "平安银行";
    public static final String PINGAN_CODE = "080410";
    public static final String POSTAL_BANK = "中国邮政";
    public static final String POSTAL_SAVINGS_BANK = "中国邮政储蓄银行";
    public static final String POSTAL_SAVINGS_CODE = "080100";
    public static final String POSTAL_SAVINGS_SHORT = "邮储银行";
    public static final String SHANGHAI_PUDONG_CODE = "080401";
    public static final String SHANGHAI_PUDONG_DEVELOPMENT_BANK_FULL = "上海浦东发展银行";
    public static final String SPD_BANK = "浦发银行";
    public static final String SPDB_CODE = "080310";
    public static final String ABC_BANK = "中国农业银行";
    public static final String AGRI_BANK_SHORT = "农业银行";
    public static final String ABC_CODE = "080103";
    public static final String BOC_CODE = "080104";
    public static final String ICBC_BANK = "中国工商银行";
    public static final String GUANGFA_CODE = "080306";
    public static final String BOHAI_CODE = "080317";
    /**
     * This is the prefix-to-name table read by getBankName and written only by the static
     * initializer in the shown code; any key not present sends getBankName to its pattern
     * fallbacks.
     */
    public static Map<String, String> BANKS_NAME_MAP;

    static {
        BANKS_NAME_MAP = new HashMap<>();
        BANKS_NAME_MAP.put(POSTAL_SAVINGS_CODE, POSTAL_SAVINGS_BANK);
        BANKS_NAME_MAP.put(ICBC_CODE, ICBC_BANK);
        BANKS_NAME_MAP.put(ABC_CODE, ABC_BANK);
        BANKS_NAME_MAP.put(BOC_CODE, BOC_BANK);
        BANKS_NAME_MAP.put(CCB_CODE, CHINA_CONSTRUCTION_BANK_FULL);
        BANKS_NAME_MAP.put(COMM_BANK_CODE, COMMUNICATIONS_BANK);
        BANKS_NAME_MAP.put(CITIC_CODE, CITIC_BANK);
        BANKS_NAME_MAP.put(CEB_CODE, EVERBRIGHT_BANK);
        BANKS_NAME_MAP.put(HUAXIA_CODE, HUAXIA_BANK);
        BANKS_NAME_MAP.put(MINSHENG_CODE, MINSHENG_BANK);
        BANKS_NAME_MAP.put(GUANGFA_CODE, GUANGFA_BANK);
        BANKS_NAME_MAP.put(CMB_CODE, CMB_BANK);
        BANKS_NAME_MAP.put(CIB_CODE, CIB_BANK);
        BANKS_NAME_MAP.put(SPDB_CODE, SHANGHAI_PUDONG_DEVELOPMENT_BANK_FULL);
        BANKS_NAME_MAP.put(HENGFENG_CODE, HENGFENG_BANK);
        BANKS_NAME_MAP.put(SHANGHAI_PUDONG_CODE, SHANGHAI_BANK);
        BANKS_NAME_MAP.put(BEIJING_CODE, BEIJING_BANK);
        BANKS_NAME_MAP.put(PINGAN_CODE, PINGAN_BANK);
        BANKS_NAME_MAP.put(BOHAI_CODE, BOHAI_BANK);
    }

    /**
     * Resolves the bank with getBankName and returns a fixed agreement title for some banks. For
     * the five banks in the shared case group, the caller's fullname is inserted between the
     * opening bracket and a fixed suffix. Any other name, including an unresolved code returned
     * as-is, yields the empty string. isMainBank has no effect on the result.
     */
    public static String getAgreementTitle(String insCd, boolean isMainBank, String fullname) {
        String agreementName = "";
        String bankName = getBankName(insCd);
        switch (bankName) {
            case "中国邮政储蓄银行":
                return "《中国邮政储蓄银行借记卡快捷支付业务线上服务协议》";
            case "中信银行":
            case "中国银行":
            case "招商银行":
            case "中国工商银行":
            case "中国建设银行":
                return "《" + fullname + "快捷支付业务线上服务协议》";
            case "交通银行":
                return "《交通银行借记卡快捷支付服务协议》";
            case "华夏银行":
                return "《华夏银行快捷支付服务协议》";
            case "中国民生银行":
                return "《中国民生银行借记卡快捷支付业务用户协议》";
            case "上海浦东发展银行":
                return "《上海浦东发展银行个人网上快捷支付业务客户服务协议》";
            default:
                return agreementName;
        }
    }

    /**
     * Picks the agreement PDF asset name from the resolved bank name and logs the code and name on
     * every call. Unknown banks give "", so callers must treat an empty result as having no
     * bank-specific agreement. isMainBank does not change the result.
     */
    public static String getAgreementFileName(String insCd, boolean isMainBank) {
        String bankName = getBankName(insCd);
        Log.d("BankInfoUtils", "insCd:" + insCd + ",name:" + bankName);
        switch (bankName) {
            case "中国邮政储蓄银行":
                return "postal_agreement.pdf";
            case "中信银行":
                return "citic_credit_agreement.pdf";
            case "中国银行":
                return "boc_agreement.pdf";
            case "交通银行":
                return "jiaotongbank_agreement.pdf";
            case "华夏银行":
                return "huaxia_agreement.pdf";
            case "招商银行":
                return "cmb_agreement.pdf";
            case "中国工商银行":
                return "icbc_agreement.pdf";
            case "中国建设银行":
                return "cbc_agreement.pdf";
            case "中国民生银行":
                return "minsheng_agreement.pdf";
            case "上海浦东发展银行":
                return "pdfzbank_agreement.pdf";
            default:
                return "";
        }
    }

    /**
     * Looks up the bank name by the first six digits of the institution code; unknown codes
     * fall back to a few pattern matches, otherwise the code itself is returned.
     */
    public static String getBankName(String insCd) {
        // A null insCd becomes the text "null" in getBankCodePrefix, so the map lookup misses and
        // that text is returned as the name.
        String codePrefix = getBankCodePrefix(insCd);
        String bankName = BANKS_NAME_MAP.get(codePrefix);
        // A miss in the map returns null, which TextUtils.isEmpty treats like an empty value, so
        // the regex fallbacks run.
        if (TextUtils.isEmpty(bankName)) {
            // The middle character of each pattern is any digit, so a prefix such as "085100"
            // still resolves to POSTAL_SAVINGS_BANK. The same holds for "08x302" giving CITIC_BANK
            // and "08x304" giving HUAXIA_BANK. The exact codes with 0 in that position are already
            // handled by the map.
            if (matchesPattern("08\\d100", codePrefix)) {
                return POSTAL_SAVINGS_BANK;
            }
            if (matchesPattern("08\\d302", codePrefix)) {
                return CITIC_BANK;
            }
            if (matchesPattern("08\\d304", codePrefix)) {
                return HUAXIA_BANK;
            }
            // Example: "0819990001" cuts to "081999", matches no map key or pattern, and "081999"
            // is returned, so callers that switch on names reach their default branch.
            return codePrefix;
        }
        return bankName;
    }

    /**
     * Returns the logo drawable for the bank resolved from insCd, or bank_logo_default when the
     * name has no case. Because getBankName never returns null, the switch cannot throw on a null
     * name.
     */
    public static int getBankTypeRes(String insCd) {
        int logoId = ResourceIds.Images.bank_logo_default;
        String name = getBankName(insCd);
        switch (name) {
            case "中国邮政储蓄银行":
                return ResourceIds.Images.bank_logo_postal;
            case "中信银行":
                return ResourceIds.Images.bank_logo_citic;
            case "中国银行":
                return ResourceIds.Images.bank_logo_boc;
            case "上海银行":
                return ResourceIds.Images.bank_logo_shanghai;
            case "交通银行":
                return ResourceIds.Images.bank_logo_comm;
            case "兴业银行":
                return ResourceIds.Images.bank_logo_cib;
            case "北京银行":
                return ResourceIds.Images.bank_logo_beijing;
            case "华夏银行":
                return ResourceIds.Images.bank_logo_huaxia;
            case "广发银行":
                return ResourceIds.Images.bank_logo_guangfa;
            case "平安银行":
                return ResourceIds.Images.bank_logo_pingan;
            case "恒丰银行":
                return ResourceIds.Images.bank_logo_hengfeng;
            case "招商银行":
                return ResourceIds.Images.bank_logo_cmb;
            case "渤海银行":
                return ResourceIds.Images.bank_logo_bohai;
            case "中国农业银行":
                return ResourceIds.Images.bank_logo_abc;
            case "中国光大银行":
                return ResourceIds.Images.bank_logo_ceb;
            case "中国工商银行":
                return ResourceIds.Images.bank_logo_icbc;
            case "中国建设银行":
                return ResourceIds.Images.bank_logo_ccb;
            case "中国民生银行":
                return ResourceIds.Images.bank_logo_minsheng;
            case "上海浦东发展银行":
                return ResourceIds.Images.bank_logo_spdb;
            default:
                return logoId;
        }
    }

    /**
     * Takes a bank name rather than a code, and several cases list both full and short spellings
     * so either resolves to the same icon. Unknown names get the same icon as CMB_BANK. A null
     * name makes the String switch throw NullPointerException, so callers must pass a non-null
     * name.
     */
    public static int getBankIconRes(String name) {
        int bankIcon = ResourceIds.Images.bank_icon_cmb;
        switch (name) {
            case "中国邮政储蓄银行":
            case "中国邮政":
            case "邮储银行":
                return ResourceIds.Images.bank_icon_postal;
            case "中信银行":
                return ResourceIds.Images.bank_icon_citic;
            case "中国银行":
                return ResourceIds.Images.bank_icon_boc;
            case "交通银行":
                return ResourceIds.Images.bank_icon_comm;
            case "兴业银行":
                return ResourceIds.Images.bank_icon_cib;
            case "农业银行":
            case "中国农业银行":
                return ResourceIds.Images.bank_icon_abc;
            case "北京银行":
                return ResourceIds.Images.bank_icon_beijing;
            case "华夏银行":
                return ResourceIds.Images.bank_icon_huaxia;
            case "广发银行":
                return ResourceIds.Images.bank_icon_guangfa;
            case "平安银行":
                return ResourceIds.Images.bank_icon_pingan;
            case "建设银行":
            case "中国建设银行":
                return ResourceIds.Images.bank_icon_ccb;
            case "招商银行":
                return ResourceIds.Images.bank_icon_cmb;
            case "浦发银行":
            case "上海浦东发展银行":
                return ResourceIds.Images.bank_icon_spdb;
            case "中国光大银行":
                return ResourceIds.Images.bank_icon_ceb;
            case "中国工商银行":
                return ResourceIds.Images.bank_icon_icbc;
            case "中国民生银行":
                return ResourceIds.Images.bank_icon_minsheng;
            default:
                return bankIcon;
        }
    }

    /**
     * Translates a card-type code into a display label. Null or empty input gives "". The codes
     * "01" through "05" each map to a fixed label, and any other code is returned unchanged, so
     * "06" comes back as "06".
     */
    public static String getCardTypeName(String cardType) {
        if (TextUtils.isEmpty(cardType)) {
            return "";
        }
        if (DEBIT_CARD_TYPE.equals(cardType)) {
            return "借记卡";
        }
        if (CREDIT_CARD_TYPE.equals(cardType)) {
            return "信用卡";
        }
        if ("03".equals(cardType)) {
            return "准贷记卡";
        }
        if ("04".equals(cardType)) {
            return "示例卡";
        }
        if ("05".equals(cardType)) {
            return "非法卡号";
        }
        return cardType;
    }

    /**
     * Builds a new list on every call, so callers may modify it without affecting later calls.
     * Entries appear in the fixed order written here. Each limit string lists the per-transaction
     * and daily caps and sometimes a monthly cap. An empty limit string marks a bank with no
     * stated limit.
     */
    public static List<LmtQueryLocalModel> getDebitCardLimits() {
        List<LmtQueryLocalModel> limits = new ArrayList<>();
        limits.add(new LmtQueryLocalModel(ICBC_CODE, ICBC_BANK, "1万/笔，5万/日，10万/月", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(ABC_CODE, ABC_BANK, "", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(BOC_CODE, BOC_BANK, "1万/笔，1万/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CCB_CODE, CHINA_CONSTRUCTION_BANK_FULL, "1万/笔，1万/日，5万/月", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(POSTAL_SAVINGS_CODE, POSTAL_SAVINGS_BANK, "5000/笔，5000/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(PINGAN_CODE, PINGAN_BANK, "5000/笔，5000/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CEB_CODE, EVERBRIGHT_BANK, "5000/笔，5000/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(GUANGFA_CODE, GUANGFA_BANK, "1万/笔，1万/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CITIC_CODE, CITIC_BANK, "1万/笔，1万/日，2万/月", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CIB_CODE, CIB_BANK, "5000/笔，5000/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(HUAXIA_CODE, HUAXIA_BANK, "1万/笔，1万/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CMB_CODE, CMB_BANK, "5000/笔，5000/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(SPDB_CODE, SHANGHAI_PUDONG_DEVELOPMENT_BANK_FULL, "2万/笔，2万/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(COMM_BANK_CODE, COMMUNICATIONS_BANK, "", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(SHANGHAI_PUDONG_CODE, SHANGHAI_BANK, "5万/笔，5万/日，100万/月", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(MINSHENG_CODE, MINSHENG_BANK, "2万/笔，2万/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(BEIJING_CODE, BEIJING_BANK, "5000/笔，5000/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(HENGFENG_CODE, HENGFENG_BANK, "2万/笔，2万/日", DEBIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(BOHAI_CODE, BOHAI_BANK, "5万/笔，5万/日，100万/月", DEBIT_CARD_TYPE));
        return limits;
    }

    /**
     * Mirrors getDebitCardLimits for the same banks in the same order, but every entry is tagged
     * CREDIT_CARD_TYPE and carries the credit-card limit text. Several banks have an empty limit
     * string.
     */
    public static List<LmtQueryLocalModel> getCreditCardLimits() {
        List<LmtQueryLocalModel> limits = new ArrayList<>();
        limits.add(new LmtQueryLocalModel(ICBC_CODE, ICBC_BANK, "3000/笔，2万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(ABC_CODE, ABC_BANK, "", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(BOC_CODE, BOC_BANK, "3000/笔，1万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CCB_CODE, CHINA_CONSTRUCTION_BANK_FULL, "3000/笔，1万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(POSTAL_SAVINGS_CODE, POSTAL_SAVINGS_BANK, "", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(PINGAN_CODE, PINGAN_BANK, "3000/笔，1万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CEB_CODE, EVERBRIGHT_BANK, "3000/笔，5000/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(GUANGFA_CODE, GUANGFA_BANK, "3000/笔，1万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CITIC_CODE, CITIC_BANK, "3000/笔，2万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CIB_CODE, CIB_BANK, "3000/笔，5000/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(HUAXIA_CODE, HUAXIA_BANK, "3000/笔，1万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(CMB_CODE, CMB_BANK, "3000/笔，1万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(SPDB_CODE, SHANGHAI_PUDONG_DEVELOPMENT_BANK_FULL, "3000/笔，2万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(COMM_BANK_CODE, COMMUNICATIONS_BANK, "3000/笔，2万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(SHANGHAI_PUDONG_CODE, SHANGHAI_BANK, "3000/笔，2万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(MINSHENG_CODE, MINSHENG_BANK, "3000/笔，2万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(BEIJING_CODE, BEIJING_BANK, "3000/笔，2万/日，2万/月", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(HENGFENG_CODE, HENGFENG_BANK, "", CREDIT_CARD_TYPE));
        limits.add(new LmtQueryLocalModel(BOHAI_CODE, BOHAI_BANK, "", CREDIT_CARD_TYPE));
        return limits;
    }

    /**
     * Reads the whole asset as text and joins the lines with no separator, because readLine strips
     * line terminators. A file with the lines "a" and "b" therefore yields "ab". Any exception,
     * such as a missing asset, is printed and turned into "". A partly built result is discarded
     * in that case.
     */
    public static String readAssetText(Context context, String filename) {
        String ret = "";
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(filename));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            while (true) {
                String line = bufReader.readLine();
                if (line != null) {
                    ret = ret + line;
                } else {
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Both agreement-name getters return fixed asset names that do not depend on the bank.
     */
    public static String getPaymentAgreementFileName() {
        return "payment.pdf";
    }

    public static String getInstallAgreementFileName() {
        return "fy_install_agreement.pdf";
    }

    /**
     * Concatenating with "" turns a null code into "null" instead of throwing. Codes of six
     * characters or fewer are returned whole, so "0803" stays "0803" and finds no map key. Longer
     * codes keep their first six characters: "0803081234" becomes "080308".
     */
    public static String getBankCodePrefix(String insCd) {
        String ret = "" + insCd;
        if (ret.length() <= 6) {
            return ret;
        }
        return ret.substring(0, 6);
    }

    /**
     * The check is true only when the six-character prefix equals PINGAN_CODE exactly; the regex
     * fallbacks in getBankName are not applied here.
     */
    public static boolean isPingAnBank(String insCd) {
        String codePrefix = getBankCodePrefix(insCd);
        if (PINGAN_CODE.equals(codePrefix)) {
            return true;
        }
        return false;
    }

    /**
     * Like isPingAnBank, this is an exact prefix comparison, here against CMB_CODE.
     */
    public static boolean isCmbBank(String insCd) {
        String codePrefix = getBankCodePrefix(insCd);
        if (CMB_CODE.equals(codePrefix)) {
            return true;
        }
        return false;
    }

    /**
     * The pattern is compiled on every call and must match the entire input, not a substring. A
     * null input throws NullPointerException, which cannot happen from getBankName because
     * getBankCodePrefix never returns null.
     */
    public static boolean matchesPattern(final String pattern, final String input) {
        return Pattern.compile(pattern).matcher(input).matches();
    }

    /**
     * Keeps headSize leading and bodySize trailing characters of the trimmed number and puts
     * exactly four asterisks between them, however many characters are hidden. Example: head 6 and
     * body 4 on "6222021234567890" gives "622202****7890". Either size larger than the trimmed
     * length throws StringIndexOutOfBoundsException. If head plus body exceeds the length, the two
     * kept parts overlap and some digits appear twice. A null cardNumber throws at trim.
     */
    public static String maskCardNumber(int headSize, int bodySize, String cardNumber) {
        cardNumber = cardNumber.trim();
        String left = cardNumber.substring(0, headSize);
        String right = cardNumber.substring(cardNumber.length() - bodySize);
        StringBuilder buf = new StringBuilder();
        buf.append(left);
        buf.append("****");
        buf.append(right);
        return buf.toString();
    }
}
