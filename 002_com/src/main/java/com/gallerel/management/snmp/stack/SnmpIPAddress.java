package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * SnmpIPAddress
 *
 */
public class SnmpIPAddress implements SnmpType {

    //--------------------------------------------------------------------------------
    private byte[] m_address = new byte[4];


    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpIPAddress object with the address nulled.
     */
    public SnmpIPAddress() {
        // zero the address
        for (int i=0; i < 4; i++)
            m_address[i] = 0;
    }

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpIPAddress object with the specified address.
     */
    public SnmpIPAddress(byte[] value) {
        // copy over the input address
        SnmpUtil.copy(value, 0, m_address, 0, value.length);
    }

    //--------------------------------------------------------------------------------
    /**
     * Constructs a new SnmpIPAddress object with the specified hostname
     * address.
     *
     * @param host the local name of the machine in the form 'server-2.example' or
     * more simply just 'server-2'.
     * @exception SnmpBadDataException if local machine name could not be found.
     */
    public SnmpIPAddress(String host) throws SnmpBadDataException
	{
	   // A hostname lookup failure becomes SnmpBadDataException; other failures are only traced,
	   // leaving the address as it was.
	   try
       {
		  // A name that is already a literal address is parsed without a lookup.
		  InetAddress address = InetAddress.getByName(host);
		   // Replaces the 4-byte array; an IPv6 host gives 16 bytes here, and toString() then
		   // prints only the first four.
		   m_address = address.getAddress();
        }
		catch( UnknownHostException ex )
        {
			throw new SnmpBadDataException( "Unknown host : " + host );
		}
        catch( Exception ex )
        {
			SnmpUtil.traceException( ex );
		}
	}


    //--------------------------------------------------------------------------------
    public byte ASN1TagNumber() {
        // Tag number 0 within the application class, matching ASN1TagValue() 64 (0x40 | 0).
        return( 0 );
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagValue() {
        // application class, tag number 0
        return( 64 );
    }

    //--------------------------------------------------------------------------------
    public int encodeASN( byte[] buf, int offset, BerEncoder encoder )
        throws AsnEncodingException
    {
        int numBytes;
        // An IP address is encoded as an octet string carrying the application tag 64 instead of
        // the octet-string tag 4.
        numBytes = encoder.encodeSnmpOctetString( buf, offset, ASN1TagValue(), m_address );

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
    public void setValue( byte[] value ) {
        // copy over the input address
        SnmpUtil.copy(value, 0, m_address, 0, value.length);
    }

    //--------------------------------------------------------------------------------
    public byte[] getValue() {
        // Returns the internal array, so changes made by the caller alter this object.
        return m_address;
    }


    //--------------------------------------------------------------------------------
    public String toString() {
        StringBuffer strBuf = new StringBuffer("SNMP IPAddress [");
        int addrLen = 3; // the last octet is appended without a trailing dot
        for (int i = 0; i < addrLen; i++) {
            strBuf.append(SnmpUtil.byteToInt( m_address[i] ) );
            strBuf.append(".");
        }
        strBuf.append(SnmpUtil.byteToInt( m_address[addrLen] ) );
        strBuf.append("]");
        return strBuf.toString();
    }

}
