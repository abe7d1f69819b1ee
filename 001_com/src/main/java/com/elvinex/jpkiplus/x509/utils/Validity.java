package com.elvinex.jpkiplus.x509.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1GeneralizedTime;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1Time;
import com.elvinex.jcrypto.asn1.ASN1UTCTime;

/**
 * Validity ::= SEQUENCE { notBefore Time, notAfter Time }. Dates in 1950-2049
 * are written as UTCTime, others as GeneralizedTime (RFC 5280).
 */
public class Validity implements ASN1Interface {

    private Date notBefore;
    private Date notAfter;

    public Validity(Date notBefore, Date notAfter) {
        this.notBefore = notBefore;
        this.notAfter = notAfter;
    }

    private static ASN1Object time(Date d) {
        // whole seconds only: DER times carry no fraction here
        Date s = new Date(d.getTime() / 1000 * 1000);
        // The year is taken in GMT, the zone the times are written in, so the switch to
        // GeneralizedTime falls at midnight GMT on 1 January 2050.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTime(s);
        int y = c.get(Calendar.YEAR);
        // 1950 to 2049 inclusive is the range UTCTime's two-digit year can carry.
        if (y >= 1950 && y < 2050)
            return new ASN1UTCTime(s);
        return new ASN1GeneralizedTime(s);
    }

    public ASN1Object toASN1Object() {
        ASN1Sequence seq = new ASN1Sequence(2);
        seq.addComponent(time(notBefore));
        seq.addComponent(time(notAfter));
        return seq;
    }

    public void fromASN1Object(ASN1Object o) throws ASN1Exception {
        // A non-sequence, or a component that is not a time, fails with a ClassCastException.
        // Either time type is accepted on reading.
        ASN1Sequence seq = (ASN1Sequence) o;
        notBefore = ((ASN1Time) seq.getComponent(0)).getTimeValue();
        notAfter = ((ASN1Time) seq.getComponent(1)).getTimeValue();
    }

    public String toString() {
        return "Validity: " + notBefore + " - " + notAfter;
    }
}
