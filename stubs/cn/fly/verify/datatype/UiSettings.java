// Stand-in for the FlyVerify sign-in SDK (not served): the look of the auth page. Colours are
// colour values, sizes and offsets dp (text sizes sp), images drawable ids (0: none); offsets along
// Y count from the top of the page. The auth page reads the fields as it lays itself out.
package cn.fly.verify.datatype;

import android.graphics.Color;

public class UiSettings {
    public boolean needFitsSystemWindow = false;
    public int navColor = Color.WHITE;
    public String navText = "";
    public int navTextColor = Color.BLACK;
    public int navCloseImgId = 0;
    public int navCloseImgWidth = 24;
    public int navCloseImgHeight = 24;
    public int navCloseImgOffsetX = 12;
    public int navCloseImgOffsetY = 12;
    public int logoImgId = 0;
    public int logoWidth = 80;
    public int logoHeight = 80;
    public int logoOffsetY = 80;
    public int numberColor = Color.BLACK;
    public int numberSize = 20;
    public int numberOffsetY = 200;
    public String switchAccText = "Switch account";
    public int switchAccColor = Color.BLUE;
    public int switchAccTextSize = 14;
    public int switchAccOffsetY = 240;
    public int loginBtnImgId = 0;
    public String loginBtnText = "Log in";
    public int loginBtnTextColor = Color.BLACK;
    public int loginBtnTextSize = 16;
    public int loginBtnWidth = 280;
    public int loginBtnHeight = 48;
    public int loginBtnOffsetY = 300;
    public int checkboxImgId = 0;
    public boolean checkboxDefaultState = false;
    public int agreementBaseTextColor = Color.DKGRAY;
    public int agreementColor = Color.BLUE;
    public int agreementTextSize = 12;
    public boolean agreementGravityLeft = false;
    public int agreementOffsetY = 400;
    public boolean sloganHidden = false;

    public static class Builder {
        private final UiSettings settings = new UiSettings();

        public Builder setNeedFitsSystemWindow(boolean value) {
            settings.needFitsSystemWindow = value;
            return this;
        }

        public Builder setNavColorId(int value) {
            settings.navColor = value;
            return this;
        }

        public Builder setNavTextId(String value) {
            settings.navText = value;
            return this;
        }

        public Builder setNavTextColorId(int value) {
            settings.navTextColor = value;
            return this;
        }

        public Builder setNavCloseImgId(int value) {
            settings.navCloseImgId = value;
            return this;
        }

        public Builder setNavCloseImgWidth(int value) {
            settings.navCloseImgWidth = value;
            return this;
        }

        public Builder setNavCloseImgHeight(int value) {
            settings.navCloseImgHeight = value;
            return this;
        }

        public Builder setNavCloseImgOffsetX(int value) {
            settings.navCloseImgOffsetX = value;
            return this;
        }

        public Builder setNavCloseImgOffsetY(int value) {
            settings.navCloseImgOffsetY = value;
            return this;
        }

        public Builder setLogoImgId(int value) {
            settings.logoImgId = value;
            return this;
        }

        public Builder setLogoWidth(int value) {
            settings.logoWidth = value;
            return this;
        }

        public Builder setLogoHeight(int value) {
            settings.logoHeight = value;
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            settings.logoOffsetY = value;
            return this;
        }

        public Builder setNumberColorId(int value) {
            settings.numberColor = value;
            return this;
        }

        public Builder setNumberSizeId(int value) {
            settings.numberSize = value;
            return this;
        }

        public Builder setNumberOffsetY(int value) {
            settings.numberOffsetY = value;
            return this;
        }

        public Builder setSwitchAccText(String value) {
            settings.switchAccText = value;
            return this;
        }

        public Builder setSwitchAccColorId(int value) {
            settings.switchAccColor = value;
            return this;
        }

        public Builder setSwitchAccTextSize(int value) {
            settings.switchAccTextSize = value;
            return this;
        }

        public Builder setSwitchAccOffsetY(int value) {
            settings.switchAccOffsetY = value;
            return this;
        }

        public Builder setLoginBtnImgId(int value) {
            settings.loginBtnImgId = value;
            return this;
        }

        public Builder setLoginBtnTextId(String value) {
            settings.loginBtnText = value;
            return this;
        }

        public Builder setLoginBtnTextColorId(int value) {
            settings.loginBtnTextColor = value;
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            settings.loginBtnTextSize = value;
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            settings.loginBtnWidth = value;
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            settings.loginBtnHeight = value;
            return this;
        }

        public Builder setLoginBtnOffsetY(int value) {
            settings.loginBtnOffsetY = value;
            return this;
        }

        public Builder setCheckboxImgId(int value) {
            settings.checkboxImgId = value;
            return this;
        }

        public Builder setCheckboxDefaultState(boolean value) {
            settings.checkboxDefaultState = value;
            return this;
        }

        public Builder setAgreementBaseTextColorId(int value) {
            settings.agreementBaseTextColor = value;
            return this;
        }

        public Builder setAgreementColorId(int value) {
            settings.agreementColor = value;
            return this;
        }

        public Builder setAgreementTextSize(int value) {
            settings.agreementTextSize = value;
            return this;
        }

        public Builder setAgreementGravityLeft(boolean value) {
            settings.agreementGravityLeft = value;
            return this;
        }

        public Builder setAgreementOffsetY(int value) {
            settings.agreementOffsetY = value;
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            settings.sloganHidden = value;
            return this;
        }

        public UiSettings build() {
            return settings;
        }
    }
}
