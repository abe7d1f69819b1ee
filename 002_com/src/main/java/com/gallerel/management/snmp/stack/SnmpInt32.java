/*
 * Wraps a signed 32-bit int as an SNMP INTEGER and hands it to a BerEncoder under tag 2. The value
 * is set at construction or through setValue, and encodeASN writes whatever value is current at
 * call time.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

/**
 * SnmpInt32
 *
 */
public class SnmpInt32 implements SnmpType {

    //--------------------------------------------------------------------------------
    private int m_value;

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpInt32 object with value nulled.
     */
    public SnmpInt32() {
        m_value = 0;
    }

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpInt32 object with the specified value
     *
     * @param value the value.
     */
    public SnmpInt32(int value) {
        m_value = value;
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagNumber() {
        // INTEGER is a universal-class type, whose class bits are zero, so the tag number and the
        // tag value are both 2. Application-class types such as TimeTicks add 64 instead.
        return 2;
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagValue() {
        return( 2 );
    }

    //--------------------------------------------------------------------------------
    public int encodeASN( byte[] buf, int offset, BerEncoder encoder )
        throws AsnEncodingException
    {
        // Passes the full tag byte from ASN1TagValue rather than the bare number, and returns the
        // byte count the encoder reports.
        return( encoder.encodeSnmpInt32( buf, offset, ASN1TagValue(), m_value ));
    }

    //--------------------------------------------------------------------------------
    public int decodeASN( byte[] buf, int offset, BerEncoder decoder )
        throws AsnEncodingException
    {
        // TODO
        return 0;
    }

    //--------------------------------------------------------------------------------
    public void setValue( int value ) {
        m_value = value;
    }

    //--------------------------------------------------------------------------------
    public int getValue() {
        return m_value;
    }

    //--------------------------------------------------------------------------------
    public String toString() {
        // A value of -5 gives "SNMP Integer32 [-5]".
        return new StringBuffer("SNMP Integer32 [").append(getValue()).append("]").toString();
    }

}
