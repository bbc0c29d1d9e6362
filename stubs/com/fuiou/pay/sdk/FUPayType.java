// Stand-in for the Fuiou pay SDK (billing, not served): the pay types the app starts.
package com.fuiou.pay.sdk;

public enum FUPayType {
    ALIPAYJL,
    WX_MINI_PROGRAM
}
