package com.galravan.beauty.logic;

public final class R {
    private R() {
    }
}
