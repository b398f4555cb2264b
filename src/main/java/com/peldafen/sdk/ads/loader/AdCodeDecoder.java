/*
 * Turns a Base64 ad code into a UTF-8 string; invalid Base64 makes Base64.decode throw
 * IllegalArgumentException.
 */
package com.peldafen.sdk.ads.loader;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class AdCodeDecoder {

    public static String getDecode(String code) {
        return new String(Base64.decode(code, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
