// Stand-in for the Fuiou pay SDK's card limit model (not served).
package com.fuiou.pay.http.model;

public class LmtQueryLocalModel {
    public String code;
    public String name;
    public String limit;
    public String cardType;

    public LmtQueryLocalModel(String code, String name, String limit, String cardType) {
        this.code = code;
        this.name = name;
        this.limit = limit;
        this.cardType = cardType;
    }

    @Override
    public String toString() {
        return name + " (" + code + ", " + cardType + "): " + limit;
    }
}
