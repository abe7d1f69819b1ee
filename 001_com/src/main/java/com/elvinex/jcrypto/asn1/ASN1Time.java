package com.elvinex.jcrypto.asn1;

import java.util.Date;

/**
 * Base of UTCTime and GeneralizedTime: the value is kept as its time string,
 * and as a Date when it was set from one.
 */
public abstract class ASN1Time extends ASN1Object {

    protected String timeString;
    protected Date dateValue;

    /** The time string as encoded (for example "250101120000Z"). */
    public String getValue() {
        return timeString;
    }

    public abstract void setValue(Date d);

    /** Sets the time string as it is to be encoded. */
    public void setValue(String s) {
        timeString = s;
        // A string set directly has no Date paired with it.
        dateValue = null;
        context.setNull(false);
    }

    public abstract Date getTimeValue();

    public byte[] encodeContents() throws ASN1Exception {
        if (timeString == null)
            throw new ASN1Exception("Time value not set");
        return timeString.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    public void decodeContents(byte[] b, int off, int len) {
        // Clears any Date from an earlier setValue so it is not paired with the newly decoded
        // string.
        dateValue = null;
        timeString = new String(b, off, len, java.nio.charset.StandardCharsets.US_ASCII);
        context.setNull(false);
    }
}
