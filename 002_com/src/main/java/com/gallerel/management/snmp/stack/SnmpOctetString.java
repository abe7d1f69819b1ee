/*
 * Holds an SNMP OCTET STRING as a byte array and encodes it through a BerEncoder under tag 4. The
 * array comes either from a byte array, copied into a new array of the same length, or from a
 * String's bytes. encodeASN, getValue and toString all read the same stored array.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

/**
 * SnmpOctetString
 *
 */
public class SnmpOctetString implements SnmpType {

    //--------------------------------------------------------------------------------
    private byte[] m_byteArray = null;


    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpOctetString object with the value set to null.
     */
    public SnmpOctetString() {
        // The value stays null until a constructor argument or setValue supplies bytes, so it
        // should be set before encoding or printing.
        m_byteArray = null;
    }

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpOctetString object with the specified value
     *
     * @param value the value.
     */
    public SnmpOctetString(byte[] value) {
        m_byteArray = new byte[value.length];
        SnmpUtil.copy(value, 0, m_byteArray, 0, value.length);
    }

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpOctetString object with the specified string value
     *
     * @param value String value to set.
     */
    public SnmpOctetString(String value) {
        // getBytes uses the platform default charset, so non-ASCII text can yield different bytes
        // on different systems.
        m_byteArray = value.getBytes();
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagNumber() {
        // 4 is the universal OCTET STRING tag, so the tag number and the tag value match.
        return( 4 );
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagValue() {
        return( 4 );
    }

    //--------------------------------------------------------------------------------
    public int encodeASN( byte[] buf, int offset, BerEncoder encoder )
        throws AsnEncodingException
    {
        int numBytes;
        numBytes = encoder.encodeSnmpOctetString( buf, offset, ASN1TagValue(), m_byteArray );
        return numBytes;
    }

    //--------------------------------------------------------------------------------
    public int decodeASN( byte[] buf, int offset, BerEncoder decoder )
        throws AsnEncodingException
    {
        // TODO
        return 0;
    }

    //--------------------------------------------------------------------------------
    public void setValue( String value ) {
        m_byteArray = value.getBytes();
    }

    //--------------------------------------------------------------------------------
    public byte[] getValue() {
        // Returns the stored array itself, so changes to it alter this object's value.
        return m_byteArray;
    }

    //--------------------------------------------------------------------------------
    public String toString() {
        // Decodes the bytes with the default charset, so binary contents may not print as readable
        // text; "abc" prints as "SNMP OctetString [abc]".
        return new StringBuffer("SNMP OctetString [").append(new String(m_byteArray)).append("]").toString();
    }

}
