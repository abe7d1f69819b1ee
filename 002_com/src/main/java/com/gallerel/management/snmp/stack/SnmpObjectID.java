package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

import java.util.StringTokenizer;

/**
 * SnmpObjectID
 *
 */
public class SnmpObjectID implements SnmpType {

    private int[] m_oidArray;


    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpObjectID object with gives nulled out id (0.0).
     */
    public SnmpObjectID() {
        m_oidArray = new int[2];
        // Two zero components give the default identifier, printed as "[.0.0]".
        m_oidArray[1] = m_oidArray[0] = 0;
    }

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpObjectID object with the specified id.
     *
     * @param value the id.
     */
    public SnmpObjectID(int[] value) {
        // Allocates a new array sized to the input, so this object does not hold the caller's
        // array. A null argument throws NullPointerException here.
        m_oidArray = new int[value.length];
        SnmpUtil.copy(value, 0, m_oidArray, 0, value.length);
    }

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpObjectID object with the specified id.
     *
     * @param oid String version of the id.
     */
    public SnmpObjectID(String oid) {
        m_oidArray = stringToIntArray(oid);
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagNumber() {
        return( 6 );
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagValue() {
        return( 6 );
    }

    //--------------------------------------------------------------------------------
    public int encodeASN( byte[] buf, int offset, BerEncoder encoder )
        throws AsnEncodingException
    {
        int numBytes;
        numBytes = encoder.encodeSnmpObjectID( buf, offset, ASN1TagValue(), m_oidArray );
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
    public void setValue( int[] value ) {
        // Unlike the array constructor, this stores the caller's array itself, so later changes to
        // it alter this identifier; getValue likewise returns the stored array.
        m_oidArray = value;
    }

    //--------------------------------------------------------------------------------
    public int[] getValue() {
        return m_oidArray;
    }

    //--------------------------------------------------------------------------------
    public String toString() {
        StringBuffer buf = new StringBuffer("SNMP Object ID [");
        for (int i=0; i < m_oidArray.length; i++) {
            // Each component is prefixed with a dot, so {1,3,6} prints as "SNMP Object ID
            // [.1.3.6]".
            buf.append(".");
            buf.append(m_oidArray[i]);
        }
        buf.append("]");
        return buf.toString();
    }

    //--------------------------------------------------------------------------------
    private int[] stringToIntArray(String text) {
        // StringTokenizer skips empty tokens, so ".1.3.6", "1.3.6" and "1..3.6" all give {1,3,6},
        // and an empty string gives a zero-length array.
        StringTokenizer tokenizer = new StringTokenizer(text, ".");
        // Counting tokens first sizes the array exactly before any parsing.
        int arraySize = tokenizer.countTokens();
        int[] oidArray = new int[arraySize];
	int i = 0;
        while (tokenizer.hasMoreTokens()) {
			// A component that is not a decimal int, such as the "x" in "1.x", makes parseInt
			// throw NumberFormatException, and the String constructor passes it on.
			oidArray[i] = Integer.parseInt(tokenizer.nextToken());
            i++;
        }
        return oidArray;
    }

}
