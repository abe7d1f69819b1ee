package com.elvinex.jcrypto.asn1;

import java.nio.charset.Charset;

/**
 * Base of the ASN.1 character string types. The tag decides the character
 * encoding of the contents octets.
 */
public class ASN1String extends ASN1Object {

    /**
     * These are the characters a PrintableString may hold. Any other character sends text to
     * IA5String or UTF8String.
     */
    private static final String PRINTABLE =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 '()+,-./:=?";

    protected String value = "";

    protected ASN1String(ASNTag tag) {
        setTag(tag);
    }

    protected ASN1String(ASNTag tag, String value) {
        setTag(tag);
        setValue(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = (value == null) ? "" : value;
        context.setNull(false);
        setBERBytes(null);
    }

    public static boolean isPrintable(String s) {
        for (int i = 0; i < s.length(); i++)
            if (PRINTABLE.indexOf(s.charAt(i)) < 0)
                return false;
        return true;
    }

    public static boolean isIA5(String s) {
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) > 0x7f)
                return false;
        return true;
    }

    /** DirectoryString: PrintableString when the text allows it, else UTF8String. */
    public static ASN1String getDirectoryString(String s) {
        if (isPrintable(s))
            return new ASN1PrintableString(s);
        return new ASN1UTF8String(s);
    }

    /** The narrowest string type for the text: Printable, IA5, else UTF8. */
    public static ASN1String getAppropriateASN1String(String s) {
        if (isPrintable(s))
            return new ASN1PrintableString(s);
        if (isIA5(s))
            return new ASN1IA5String(s);
        return new ASN1UTF8String(s);
    }

    /** A string object for a universal string tag octet, or null if it is no string tag. */
    public static ASN1String forTag(int tagValue) {
        // Each key is a universal tag octet: 0x0C is UTF8String, 0x13 PrintableString, 0x16
        // IA5String and 0x1E BMPString.
        switch (tagValue) {
            case 0x0C: return new ASN1UTF8String();
            case 0x12: return new ASN1NumericString();
            case 0x13: return new ASN1PrintableString();
            case 0x14: return new ASN1T61String();
            case 0x16: return new ASN1IA5String();
            case 0x1A: return new ASN1VisibleString();
            case 0x1C: return new ASN1UniversalString();
            case 0x1E: return new ASN1BMPString();
            default: return null;
        }
    }

    private Charset charset() {
        switch (getTagValue()) {
            case 0x0C: return Charset.forName("UTF-8");
            case 0x1E: return Charset.forName("UTF-16BE");
            case 0x1C: return Charset.forName("UTF-32BE");
            case 0x14: return Charset.forName("ISO-8859-1");
            // NumericString, PrintableString, IA5String and VisibleString fall through to
            // US-ASCII.
            default: return Charset.forName("US-ASCII");
        }
    }

    public byte[] encodeContents() throws ASN1Exception {
        // Only PrintableString is checked. Other tags encode whatever the charset produces.
        if (getTagValue() == 0x13 && !isPrintable(value))
            throw new ASN1Exception("Not a PrintableString: " + value);
        return value.getBytes(charset());
    }

    public void decodeContents(byte[] b, int off, int len) {
        Charset cs = charset();
        // Reading as ISO-8859-1 maps each octet to one character, including octets above 0x7f,
        // instead of replacing them.
        if (cs.name().equals("US-ASCII"))
            cs = Charset.forName("ISO-8859-1");
        value = new String(b, off, len, cs);
        context.setNull(false);
    }

    public boolean equals(Object o) {
        // The same text under different string tags is not equal.
        return (o instanceof ASN1String) && ((ASN1String) o).getTagValue() == getTagValue()
            && value.equals(((ASN1String) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
