// Example: BankInfoUtils (bank names, logos, card type, masking, debit limits), SizedDrawable and
// StatusExceptionMapper, run under the start's Robolectric host.
// Run: mvn -q compile exec:exec -Dhost.args="--example examples.BankInfoExample"
package examples;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.drawable.SizedDrawable;
import bankinfo.BankInfoUtils;
import com.fuiou.pay.http.model.LmtQueryLocalModel;
import com.google.android.gms.common.api.Status;
import mapping.StatusExceptionMapper;
import org.robolectric.RuntimeEnvironment;

/**
 * The application that Robolectric provides is the context for the whole run, and its resources
 * turn each drawable id back into the entry name that gets printed.
 */
public class BankInfoExample {
    public static void main(String[] args) {
        Context context = RuntimeEnvironment.getApplication();
        // 080308 is a key of the prefix map; 085100 is known only to the 08?100 pattern.
        for (String insCd : new String[] {"0803081234", "0851001234"}) {
            // The bank name found for the institution code is the key getBankIconRes is given, so
            // the icon is chosen by name while the logo and the agreement file are chosen by code.
            String name = BankInfoUtils.getBankName(insCd);
            System.out.println(insCd + " -> " + name
                    + ", logo " + context.getResources().getResourceEntryName(BankInfoUtils.getBankTypeRes(insCd))
                    + ", icon " + context.getResources().getResourceEntryName(BankInfoUtils.getBankIconRes(name))
                    + ", agreement " + BankInfoUtils.getAgreementFileName(insCd, true));
        }
        System.out.println("card type 02: " + BankInfoUtils.getCardTypeName(BankInfoUtils.CREDIT_CARD_TYPE));
        // The two counts go in ahead of a 16-digit card number, and the line prints whatever
        // masked form the helper returns.
        System.out.println("masked: " + BankInfoUtils.maskCardNumber(6, 4, "6222021234567890"));
        System.out.println("debit limits:");
        for (LmtQueryLocalModel limit : BankInfoUtils.getDebitCardLimits()) {
            System.out.println("  " + limit);
        }

        // The logo for the prefix-map code is loaded as a Drawable so that its own intrinsic size
        // can be printed next to the size of the SizedDrawable wrapper built from it.
        Drawable logo = context.getDrawable(BankInfoUtils.getBankTypeRes("0803081234"));
        SizedDrawable sized = new SizedDrawable(logo, 32, 20);
        System.out.println("logo " + logo.getIntrinsicWidth() + "x" + logo.getIntrinsicHeight()
                + ", sized " + sized.getIntrinsicWidth() + "x" + sized.getIntrinsicHeight());

        StatusExceptionMapper mapper = new StatusExceptionMapper();
        // Each of the two statuses goes through the mapper. The exception it returns is printed
        // without a null check, so the mapper must return one for both codes.
        for (Status status : new Status[] {new Status(8, "internal error"), new Status(17, "API not connected")}) {
            Exception e = mapper.getException(status);
            System.out.println(status + " -> " + e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
