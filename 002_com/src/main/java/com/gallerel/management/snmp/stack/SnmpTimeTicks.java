/*
 * Holds an SNMP TimeTicks value, an unsigned 32-bit count, in a long so the whole range fits. It
 * encodes through a BerEncoder under application tag 3. The value-taking constructor and setValue
 * both reject anything outside 0 to MAX_VALUE with SnmpBadDataException.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

/**
 * SnmpTimeTicks
 *
 */
public class SnmpTimeTicks implements SnmpType {

    //--------------------------------------------------------------------------------
    /** The maximum value */
    public static final long MAX_VALUE = 4294967295L;

    /**
     * A long is used because MAX_VALUE, 2^32 - 1, exceeds Integer.MAX_VALUE.
     */
    private long m_value;

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpTimeTicks object with value nulled.
     */
    public SnmpTimeTicks() {
        m_value = 0;
    }

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpTimeTicks object with the specified value.
     *
     * @param value the value.
     */
    public SnmpTimeTicks(long value) throws SnmpBadDataException {
        // check for out of range
        if( value > MAX_VALUE || value < 0 )
            throw new SnmpBadDataException( "Data out of range." );

        // Reached only when 0 <= value <= 4294967295; 4294967296 and -1 are both rejected before
        // this line.
        m_value = value;
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagNumber() {
        // This is the bare tag number; ASN1TagValue adds the application class bit 64, giving 64 +
        // 3 = 67.
        return( 3 );
    }


    //--------------------------------------------------------------------------------
    public byte ASN1TagValue() {
        // application class, tag number 3
        return( 67 );
    }

    //--------------------------------------------------------------------------------
    public int encodeASN( byte[] buf, int offset, BerEncoder encoder )
        throws AsnEncodingException
    {
        // Passes the long, so values above Integer.MAX_VALUE reach the encoder unchanged.
        return( encoder.encodeSnmpTimeTicks( buf, offset, ASN1TagValue(), m_value ));
    }

    //--------------------------------------------------------------------------------
    public int decodeASN( byte[] buf, int offset, BerEncoder decoder )
        throws AsnEncodingException
    {
        // TODO
        return 0;
    }

    //--------------------------------------------------------------------------------
    public void setValue( long value ) throws SnmpBadDataException {
        // check for out of range
        if( value > MAX_VALUE || value < 0 )
            throw new SnmpBadDataException("Data out of range.");

        // Assigned only after the range check passes, so a rejected value leaves the previous one
        // in place.
        m_value = value;
    }

    //--------------------------------------------------------------------------------
    public long getValue() {
        return m_value;
    }

    //--------------------------------------------------------------------------------
    public String toString() {
        // A value of 6000 prints as "SNMP TimeTicks [6000]".
        return new StringBuffer("SNMP TimeTicks [").append(getValue()).append("]").toString();
    }

}
