/*
 * Tests ProductCode's conversion to and from ProductCodeProto, its equality and hashCode, and its
 * toString form, which ProductCodeUtil.decodeProductCode reads back. Equality follows the
 * instrument code for ordinary products; for binaries it also compares the binary type and tenor.
 * Two codes that differ only in their wrapper code compare equal.
 */
package com.bralatro.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;

import org.junit.Test;

/**
 * ProductCode on BaseProductCode: the proto's fields come back whole; equality is the instrument
 * code's, with a binary's type and tenor.
 */
public class ProductCodeTest {

    @Test
    public void protoFieldsSurviveTheRoundTrip() {
        // Every field is set, so any field that createFrom or buildProductCodeProto drops makes
        // the rebuilt proto unequal to this one.
        ProductCodeProto proto = new ProductCodeProto.Builder().contractVersion(3).instrumentCode("X-UKX")
                .productWrapperCode("CFD").productGeneration(2).productType(ProductTypeProto.PMS)
                .binaryType(BinaryTypeProto.LADDER).tenorName("1D").build();

        assertEquals(proto, ProductCode.createFrom(proto).buildProductCodeProto().build());
    }

    @Test
    public void codesWithOneInstrumentAreEqual() {
        ProductCode cfd = new ProductCode().setInstrumentCode("X-UKX").setProductWrapperCode("CFD");
        ProductCode bet = new ProductCode().setInstrumentCode("X-UKX").setProductWrapperCode("SB");

        // CFD and SB wrappers of one instrument compare equal, and their hash codes match, as
        // hash-based collections require.
        assertEquals(cfd, bet);
        assertEquals(cfd.hashCode(), bet.hashCode());
        assertNotEquals(cfd, new ProductCode().setInstrumentCode("X-DAX").setProductWrapperCode("CFD"));
        // The string joins the instrument and the wrapper with a double colon: X-UKX and CFD give
        // X-UKX::CFD.
        assertEquals("X-UKX::CFD", cfd.toString());
    }

    @Test
    public void binariesOfOneInstrumentDifferInTypeAndTenor() {
        ProductCode ladder = new ProductCode().setInstrumentCode("X-UKX-BINARY").setProductWrapperCode("").setBinaryType(BinaryTypeProto.LADDER).setBinaryTenorName("1D");
        ProductCode upDown = new ProductCode().setInstrumentCode("X-UKX-BINARY").setProductWrapperCode("").setBinaryType(BinaryTypeProto.UPDOWN).setBinaryTenorName("5M");

        assertNotEquals(ladder, upDown);
        // The same binary type with a different tenor is also unequal, so the tenor takes part in
        // equality by itself.
        assertNotEquals(ladder, new ProductCode().setInstrumentCode("X-UKX-BINARY").setProductWrapperCode("").setBinaryType(BinaryTypeProto.LADDER).setBinaryTenorName("2H"));
        // A binary's string joins instrument, the empty wrapper, type and tenor with ::, which is
        // where the four colons in a row come from.
        assertEquals("X-UKX-BINARY::::UPDOWN::5M", upDown.toString());
        // decodeProductCode turns that string back into an equal code, so the string form works as
        // a key for this round trip.
        assertEquals(upDown, ProductCodeUtil.decodeProductCode(upDown.toString()));
    }
}
