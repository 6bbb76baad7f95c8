// Stand-in for the in-house ZJEncrypt decoder (absent from the first commit; not reconstructed): ZJ_decode returns its
// input unchanged, since the backend stand-in serves the speech key in plain text.
package com.daldero.library.net.encrypt;

import android.content.Context;

public class ZJEncrypt {
    public static String ZJ_decode(Context context, String data) { return data; }
}
