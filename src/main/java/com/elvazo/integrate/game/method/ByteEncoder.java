/*
 * Base64-encodes bytes as a single line, because NO_WRAP leaves out line breaks.
 */
package com.elvazo.integrate.game.method;

import android.util.Base64;

public class ByteEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
