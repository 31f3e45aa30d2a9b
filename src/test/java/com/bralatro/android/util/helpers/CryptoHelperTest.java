package com.bralatro.android.util.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fast re-login's swipe file: its swipe code opens it, another code does not, other text gives nothing. */
@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {

    @Test
    public void onlyTheSwipeCodeOpensTheFile() throws Exception {
        String file = CryptoHelper.encrypt("2580", "5eed5eed5eed5eed" + "Demo1234");
        assertEquals("5eed5eed5eed5eedDemo1234", CryptoHelper.decrypt("2580", file));
        assertNotEquals("5eed5eed5eed5eedDemo1234", CryptoHelper.decrypt("1234", file));
        assertNull(CryptoHelper.decrypt("2580", "bm90IGEgc3dpcGUgZmlsZQ=="));
    }
}
