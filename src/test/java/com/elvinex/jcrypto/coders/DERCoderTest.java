package com.elvinex.jcrypto.coders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

import com.elvinex.jcrypto.asn1.ASN1;
import com.elvinex.jcrypto.asn1.ASN1BitString;
import com.elvinex.jcrypto.asn1.ASN1Boolean;
import com.elvinex.jcrypto.asn1.ASN1GeneralizedTime;
import com.elvinex.jcrypto.asn1.ASN1IA5String;
import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Null;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1PrintableString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1SetOf;
import com.elvinex.jcrypto.asn1.ASN1UTCTime;
import com.elvinex.jcrypto.asn1.ASN1UTF8String;

public class DERCoderTest {

    /**
     * Spaces are dropped and each pair of hex digits becomes one byte, e.g. "02 01 7F" gives
     * {0x02, 0x01, 0x7F}.
     */
    private static byte[] hex(String s) {
        s = s.replace(" ", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /**
     * The exact expected octets are checked first, then decode followed by encode must reproduce
     * them.
     */
    private static void roundTrip(ASN1Object o, String expectedHex) throws Exception {
        byte[] der = DERCoder.encode(o);
        assertArrayEquals(hex(expectedHex), der);
        assertArrayEquals(der, DERCoder.encode(DERCoder.decode(der)));
    }

    @Test
    public void primitivesEncodeToKnownOctets() throws Exception {
        roundTrip(new ASN1Integer(0), "02 01 00");
        roundTrip(new ASN1Integer(127), "02 01 7F");
        // 0x80 alone would read as -128, so a leading 00 keeps 128 positive.
        roundTrip(new ASN1Integer(128), "02 02 00 80");
        // -129 in two's complement is FF 7F; a single octet cannot hold it.
        roundTrip(new ASN1Integer(-129), "02 02 FF 7F");
        roundTrip(new ASN1Boolean(true), "01 01 FF");
        roundTrip(new ASN1Null(), "05 00");
        // The first two arcs pack into one octet, 40*1+2 = 0x2A; 840 = 6*128+72 gives 86 48.
        roundTrip(new ASN1ObjectIdentifier("1.2.840.113549.1.1.1"), "06 09 2A 86 48 86 F7 0D 01 01 01");
        // For arc 2 the second arc may exceed 39: 80+999 = 1079 = 8*128+55 gives 88 37.
        roundTrip(new ASN1ObjectIdentifier("2.999.3"), "06 03 88 37 03");
        // Trailing false bits are dropped, leaving 101001; padded to 10100100 = A4 with 02 unused
        // bits.
        roundTrip(new ASN1BitString(new boolean[] { true, false, true, false, false, true, false }), "03 02 02 A4");
        roundTrip(new ASN1PrintableString("Test CA"), "13 07 54 65 73 74 20 43 41");
        // é is two UTF-8 octets, C3 A9, so the length is 2, not 1.
        roundTrip(new ASN1UTF8String("\u00e9"), "0C 02 C3 A9");
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.clear();
        c.set(2025, Calendar.JANUARY, 2, 3, 4, 5);
        // UTCTime is YYMMDDhhmmssZ, 13 characters, hence length 0D.
        roundTrip(new ASN1UTCTime(c.getTime()), "17 0D 32 35 30 31 30 32 30 33 30 34 30 35 5A");
        assertEquals(c.getTime(), ((ASN1UTCTime) DERCoder.decode(hex("17 0D 32 35 30 31 30 32 30 33 30 34 30 35 5A"))).getTimeValue());
    }

    @Test
    public void longFormLengthAndNesting() throws Exception {
        byte[] data = new byte[300];
        byte[] der = DERCoder.encode(new ASN1OctetString(data));
        assertEquals(304, der.length);
        // 300 needs long form: 82 means two length octets follow, 01 2C = 300, so 1+3+300 = 304
        // bytes.
        assertArrayEquals(hex("04 82 01 2C"), java.util.Arrays.copyOf(der, 4));

        ASN1Sequence seq = new ASN1Sequence();
        seq.addComponent(new ASN1Integer(5));
        seq.addComponent(new ASN1OctetString(data));
        ASN1Sequence back = (ASN1Sequence) DERCoder.decode(DERCoder.encode(seq));
        assertEquals(2, back.getNumberOfComponents());
        assertEquals(5, ((ASN1Integer) back.getComponent(0)).getIntValue());
        assertEquals(300, ((ASN1OctetString) back.getComponent(1)).getValue().length);
    }

    @Test
    public void setOfIsSortedByEncoding() throws Exception {
        ASN1SetOf set = new ASN1SetOf(ASN1.INTEGER);
        set.addComponent(new ASN1Integer(300));
        set.addComponent(new ASN1Integer(2));
        set.addComponent(new ASN1Integer(1));
        // DER sorts SET OF by encoding, so 1, 2, 300 come out in that order whatever the insertion
        // order; 3+3+4 = 0A.
        roundTrip(set, "31 0A 02 01 01 02 01 02 02 02 01 2C");
    }

    @Test
    public void contextTagsImplicitAndExplicit() throws Exception {
        ASN1Sequence seq = new ASN1Sequence();
        ASN1IA5String dns = new ASN1IA5String("a");
        // The implicit tag replaces the IA5String tag, giving context-specific primitive 82.
        dns.setImplicit(2);
        seq.addComponent(dns);
        ASN1Integer v = new ASN1Integer(2);
        // The explicit tag wraps the whole integer in a constructed A0 around 02 01 02.
        v.setExplicit(0);
        seq.addComponent(v);
        byte[] der = DERCoder.encode(seq);
        assertArrayEquals(hex("30 08 82 01 61 A0 03 02 01 02"), der);

        ASN1Sequence back = (ASN1Sequence) DERCoder.decode(der);
        ASN1Object gn = back.getComponent(0);
        // Only the context tag survives decoding; decodeImplicit must be told the underlying type.
        assertEquals(2, gn.taggedValue());
        assertEquals("a", ((ASN1IA5String) DERCoder.decodeImplicit(gn, ASN1.IA5String)).getValue());
        ASN1Object ver = DERCoder.decodeExplicit(back.getComponent(1));
        assertEquals(0, ver.taggedValue());
        assertEquals(2, ((ASN1Integer) ver).getIntValue());
        assertArrayEquals(der, DERCoder.encode(back));
    }

    @Test
    public void malformedInputIsRejected() {
        // Cases: length 5 with 3 content octets; an extra octet after a complete value; an OID
        // ending on a continuation octet; a four-octet length far past the input.
        String[] bad = { "30 05 02 01 01", "02 01 01 00", "06 02 2A 86", "04 84 FF FF FF FF" };
        for (int i = 0; i < bad.length; i++) {
            try {
                DERCoder.decode(hex(bad[i]));
                fail("accepted " + bad[i]);
            } catch (CoderException e) {
                assertTrue(e.getMessage() != null);
            }
        }
    }

    @Test
    public void berInnerIndefiniteLength() throws Exception {
        // The inner sequence uses indefinite length 80 closed by 00 00, which DER forbids, so
        // BERCoder is used.
        ASN1Sequence outer = (ASN1Sequence) BERCoder.decode(hex("30 07 30 80 02 01 05 00 00"));
        assertEquals(5, ((ASN1Integer) ((ASN1Sequence) outer.getComponent(0)).getComponent(0)).getIntValue());
    }

    @Test
    public void generalizedTimeFraction() throws Exception {
        // The fraction .5 is half a second, 500 ms.
        ASN1GeneralizedTime t = new ASN1GeneralizedTime("20250102030405.5Z");
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.clear();
        c.set(2025, Calendar.JANUARY, 2, 3, 4, 5);
        c.set(Calendar.MILLISECOND, 500);
        assertEquals(c.getTime(), t.getTimeValue());
        // Two values parsed from the same string must encode to identical bytes.
        assertArrayEquals(DERCoder.encode(new ASN1GeneralizedTime("20250102030405.5Z")), DERCoder.encode(t));
    }
}
