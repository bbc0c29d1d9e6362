/*
 * Checks bank lookups by code prefix: bank name, logo, agreement file and title, icon by bank
 * name, card type labels and card-number masking. Robolectric is used because results are compared
 * with R drawable ids.
 */
package bankinfo;

import static org.junit.Assert.assertEquals;

import com.galdadex.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankInfoUtilsTest {

    @Test
    public void prefixInTheMapGivesTheBankItsLogoAndAgreement() {
        // The first six characters, 080308, are the key that maps to the CMB name.
        assertEquals(BankInfoUtils.CMB_BANK, BankInfoUtils.getBankName("0803081234567"));
        assertEquals(R.drawable.bank_logo_cmb, BankInfoUtils.getBankTypeRes("0803081234567"));
        // The boolean selects a file name here and a title below; the title wraps the given
        // company name in 《》.
        assertEquals("cmb_agreement.pdf", BankInfoUtils.getAgreementFileName("0803081234567", false));
        assertEquals("《招商银行股份有限公司快捷支付业务线上服务协议》",
                BankInfoUtils.getAgreementTitle("0803081234567", true, "招商银行股份有限公司"));
    }

    @Test
    public void patternsResolveCodesOutsideTheMap() {
        // Prefixes 085100, 087302 and 089304 are not in the map and are resolved by pattern
        // instead.
        assertEquals(BankInfoUtils.POSTAL_SAVINGS_BANK, BankInfoUtils.getBankName("0851001234"));
        assertEquals(BankInfoUtils.CITIC_BANK, BankInfoUtils.getBankName("0873021234"));
        assertEquals(BankInfoUtils.HUAXIA_BANK, BankInfoUtils.getBankName("0893041234"));
        assertEquals(R.drawable.bank_logo_postal, BankInfoUtils.getBankTypeRes("0851001234"));
    }

    @Test
    public void unknownPrefixComesBackAsItselfAndFallsToDefaults() {
        // An unknown code comes back as its first six characters, and a code shorter than six
        // comes back whole.
        assertEquals("081999", BankInfoUtils.getBankName("0819990001"));
        assertEquals("0803", BankInfoUtils.getBankName("0803"));
        assertEquals(R.drawable.bank_logo_default, BankInfoUtils.getBankTypeRes("0819990001"));
        // With no bank found, both agreement lookups give an empty string.
        assertEquals("", BankInfoUtils.getAgreementFileName("0819990001", true));
        assertEquals("", BankInfoUtils.getAgreementTitle("0819990001", true, "x"));
    }

    @Test
    public void iconsAcceptShortNamesAndDefaultToCmb() {
        assertEquals(R.drawable.bank_icon_spdb, BankInfoUtils.getBankIconRes(BankInfoUtils.SPD_BANK));
        assertEquals(R.drawable.bank_icon_abc, BankInfoUtils.getBankIconRes(BankInfoUtils.AGRI_BANK_SHORT));
        // A name with no icon of its own gets the CMB icon.
        assertEquals(R.drawable.bank_icon_cmb, BankInfoUtils.getBankIconRes("渤海银行"));
    }

    @Test
    public void cardTypeNames() {
        assertEquals("借记卡", BankInfoUtils.getCardTypeName("01"));
        assertEquals("信用卡", BankInfoUtils.getCardTypeName("02"));
        assertEquals("非法卡号", BankInfoUtils.getCardTypeName("05"));
        // An unknown type code is returned unchanged, and null becomes an empty string.
        assertEquals("06", BankInfoUtils.getCardTypeName("06"));
        assertEquals("", BankInfoUtils.getCardTypeName(null));
    }

    @Test
    public void maskingKeepsHeadAndTailAroundFourStars() {
        // The input is trimmed first; head 6 and tail 4 keep 622202 and 7890 with four stars
        // between, however many digits are hidden.
        assertEquals("622202****7890", BankInfoUtils.maskCardNumber(6, 4, " 6222021234567890 "));
        // Head and tail may overlap: on six digits, 4 + 3 repeats the digit 4, giving 1234****456.
        assertEquals("1234****456", BankInfoUtils.maskCardNumber(4, 3, "123456"));
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void maskingLongerThanTheNumberThrows() {
        // A head of 8 on a four-digit number throws instead of being clamped.
        BankInfoUtils.maskCardNumber(8, 2, "1234");
    }
}
