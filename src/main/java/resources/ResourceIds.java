/*
 * The image resource ids that the bank helpers read: each points at a drawable in res.
 */
package resources;

import com.galdadex.app.R;

/**
 * Exposes drawable ids as plain int constants so that code outside this package can look up bank
 * images without referring to R directly. Each field only copies the R.drawable value of the same
 * name, so renaming or removing a drawable in res breaks the build here rather than failing at
 * lookup time. The constants fall into two groups, bank_logo_* and bank_icon_*, which differ in
 * which banks they cover.
 */
public final class ResourceIds {

    /**
     * Holds twenty bank_logo_* ids and sixteen bank_icon_* ids. A new image needs a field here as
     * well as its file in res.
     */
    public static final class Images {
        /**
         * Only the logo group has a default entry. The icon group has none, so a caller looking up
         * an icon must handle a bank with no icon some other way.
         */
        public static final int bank_logo_default = R.drawable.bank_logo_default;
        public static final int bank_logo_postal = R.drawable.bank_logo_postal;
        public static final int bank_logo_citic = R.drawable.bank_logo_citic;
        public static final int bank_logo_boc = R.drawable.bank_logo_boc;
        public static final int bank_logo_shanghai = R.drawable.bank_logo_shanghai;
        public static final int bank_logo_comm = R.drawable.bank_logo_comm;
        public static final int bank_logo_cib = R.drawable.bank_logo_cib;
        public static final int bank_logo_beijing = R.drawable.bank_logo_beijing;
        public static final int bank_logo_huaxia = R.drawable.bank_logo_huaxia;
        public static final int bank_logo_guangfa = R.drawable.bank_logo_guangfa;
        public static final int bank_logo_pingan = R.drawable.bank_logo_pingan;
        public static final int bank_logo_hengfeng = R.drawable.bank_logo_hengfeng;
        public static final int bank_logo_cmb = R.drawable.bank_logo_cmb;
        public static final int bank_logo_bohai = R.drawable.bank_logo_bohai;
        public static final int bank_logo_abc = R.drawable.bank_logo_abc;
        public static final int bank_logo_ceb = R.drawable.bank_logo_ceb;
        public static final int bank_logo_icbc = R.drawable.bank_logo_icbc;
        public static final int bank_logo_ccb = R.drawable.bank_logo_ccb;
        public static final int bank_logo_minsheng = R.drawable.bank_logo_minsheng;
        public static final int bank_logo_spdb = R.drawable.bank_logo_spdb;
        /**
         * The icon group leaves out the shanghai, hengfeng and bohai entries that the logo group
         * has. A bank with a logo here does not always have an icon.
         */
        public static final int bank_icon_postal = R.drawable.bank_icon_postal;
        public static final int bank_icon_citic = R.drawable.bank_icon_citic;
        public static final int bank_icon_boc = R.drawable.bank_icon_boc;
        public static final int bank_icon_comm = R.drawable.bank_icon_comm;
        public static final int bank_icon_cib = R.drawable.bank_icon_cib;
        public static final int bank_icon_abc = R.drawable.bank_icon_abc;
        public static final int bank_icon_beijing = R.drawable.bank_icon_beijing;
        public static final int bank_icon_huaxia = R.drawable.bank_icon_huaxia;
        public static final int bank_icon_guangfa = R.drawable.bank_icon_guangfa;
        public static final int bank_icon_pingan = R.drawable.bank_icon_pingan;
        public static final int bank_icon_ccb = R.drawable.bank_icon_ccb;
        public static final int bank_icon_cmb = R.drawable.bank_icon_cmb;
        public static final int bank_icon_spdb = R.drawable.bank_icon_spdb;
        public static final int bank_icon_ceb = R.drawable.bank_icon_ceb;
        public static final int bank_icon_icbc = R.drawable.bank_icon_icbc;
        public static final int bank_icon_minsheng = R.drawable.bank_icon_minsheng;
    }
}
