// Stand-in for the vendor's base utilities (not in the project): Base64 decoding that, like
// Android's default, skips line breaks and other characters outside the alphabet.
package com.galravan.baseutil;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(byte[] input) {
        return java.util.Base64.getMimeDecoder().decode(input);
    }
}
