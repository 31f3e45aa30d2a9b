/*
 * Constant names become the mode segment of the cipher transformation string.
 */
package com.bralatro.crypto

import android.os.Build
import android.support.annotation.RequiresApi

enum class CipherMode {
    CBC, CFB, CTR, CTS, ECB, OFB,

    @RequiresApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    GCM
}
