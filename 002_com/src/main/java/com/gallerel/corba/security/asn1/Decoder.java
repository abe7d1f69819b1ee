package com.gallerel.corba.security.asn1;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 *	This class decodes ASN.1 data from a byte array.
 *	Most decoder methods throw a DecodingException if they cannot
 *	decode their element from the byte array.
 */

public class Decoder
{

    private ByteArrayInputStream m_is;
					// The input stream of the decoder

    private byte[] m_bytes;
					// An array containing all the input data
			    
			    
    private int m_len;                  // The length of the input data

    /**
     *	Construct a decoder object for the given byte array.
     */
    public Decoder( byte[] buf )
    {
	m_is = new ByteArrayInputStream( buf );
	m_len = buf.length;
	m_bytes = buf;
    }



    /**
     *	Decode the next ASN.1 OID value from this decoder's buffer.
     */
    public OID decodeOID()
	throws DecodingException
    {
	// Read OID token tag
	byte idTag = readByte();
	if( idTag != Tags.IDENTIFIER )
				throw new DecodingException(
					     "IDENTIFIER tag not present during ASN.1 decoding of OID" );

	// Read length
	int len = decodeLength();
	// Checked before the loop so that a truncated buffer fails with DecodingException at once.
	if( len > m_is.available() )
				throw new DecodingException(
				         "Decoded ASN.1 OID length is too long" );

	// Now read identifiers until this length has been exhausted.
	// The whole OID must be read, even if it doesn't form a
	// legal OID in this library.
	Vector v = new Vector();
	while( len > 0 ) {
	    // Sub-identifiers vary in length, so the bytes each one consumes are measured through
	    // available(). If the last one runs past the declared length, len goes negative and the
	    // check below rejects it.
	    int oldAvailable = m_is.available();
	    int id = decodeSubId();
	    v.add( new Integer( id ) );
	    int available = m_is.available();
	    len -= (oldAvailable - available);
	}

	// Check length is correct
	if( len != 0 )		throw new DecodingException(
					  "Decoded ASN.1 OID lenght is incorrect" );

	// Construct the identifiers
	int[] ints = new int[ v.size() + 1 ];
	// The first encoded sub-identifier packs the first two arcs as X*40+Y. For example, 43 gives
	// arcs 1 and 3.
	ints[0] = ((Integer)v.get(0)).intValue() / 40;
	ints[1] = ((Integer)v.get(0)).intValue() - (ints[0] * 40);
	for( int i = 2 ; i < ints.length ; i ++ )
	    ints[i] = ((Integer)v.get( i-1 )).intValue();

	try {
	    return new OID( ints );
	} catch (com.gallerel.corba.security.asn1.OIDFormatException e) {
            // should never happen
            throw new DecodingException( "Internal error decoding ASN.1 OID" );
        }
    }



    /**
     *	Decode the next ASN.1 exported name value from this decoder's
     *	buffer
     */
    public ExportedName decodeExportedName()
	throws DecodingException
    {
	// Read token tag and identifier (x04 01)
	if( ! ((readByte() == Tags.EXPORTED_NAME_TOK_ID_HIGH) &&
	       (readByte() == Tags.EXPORTED_NAME_TOK_ID_LOW)) )
	    throw new DecodingException(
		  "Incorrect token bytes during ASN.1 decoding of exported name" );

	// Read the two-byte length of the encoded OID, then decode the OID.
	int len = (readUnsignedByte() << 8) +
				 readUnsignedByte();
	OID oid = decodeOID();

	// Read the four-byte length of the exported name bytes.
	len = (readUnsignedByte() << 24) + (readUnsignedByte() << 16) +
			(readUnsignedByte() << 8) + readUnsignedByte();
	// Four bytes shifted into an int wrap negative when the first byte is 0x80 or more. That case
	// is rejected here and never reaches new byte[len].
	if( len < 0 )		throw new DecodingException(
					   "Negative length encountered during ASN.1 " +
					   "decoding of exported name" );
	byte[] bytes = readBytes( len );

	return new ExportedName( oid, bytes );
    }



    /**
     *	Decode the next context token value from this decoder's
     *	buffer
     */
    public ContextToken decodeContextToken()
	throws DecodingException
    {
	// Read initial tag
	if( readByte() != Tags.CONTEXT_TOKEN_TAG )	
				throw new DecodingException(
				     "Incorrect token tag during ASN.1 decoding of context token" );

	// Read length of context token; the rest of the buffer is
	// taken as the token, so the value itself is not used.
	int len = decodeLength();

	// Decode the OID
	OID thisMech = decodeOID();

	// Read inner context token
	byte[] innerContextToken = readBytes( m_is.available() );

	// The inner token takes every byte left after the OID, so a context token must be the last
	// element in the buffer.
	return new ContextToken( thisMech, innerContextToken );
    }



    /**
     *	Has the decoder read all of the buffer?
     */
    public boolean isCompleted()
    {
	return (m_is.available() == 0);
    }



    /**
     *	Decode an ASN.1 length element
     */
    private int decodeLength()
	throws DecodingException
    {
	int len = 0;

	byte b = readByte();
	// Short form: high bit clear means this byte itself is the length, 0..127.
	if ((b & 0x80) == 0)
            return b;

	// Long form: the low seven bits count the length bytes that follow. The cases fall through, so
	// each one reads one more byte, big-endian; for example 0x82 0x01 0x00 gives 256.
	switch (b & 0x7f) {
	case 0x04:
            len = readByte();
            
	case 0x03:
            len = (len << 8) | readUnsignedByte();
            
	case 0x02:
            len = (len << 8) | readUnsignedByte();
            
	case 0x01:
            len = (len << 8) | readUnsignedByte();
            break;

	default:
	    throw new DecodingException( "Only supports max 4 byte ASN.1 length encodings" );
	}

	return len;
    }



    /**
     *	Decode an ASN.1 sub-identifer element
     */
    private int decodeSubId()
	throws DecodingException
    {
	int id = 0;

	int id0 = readByte();
	// Base-128 sub-identifier: each byte with the high bit set adds seven bits and continues, and
	// the first byte with it clear ends the value. For example, 0x86 0x48 gives 6*128+72 = 840.
	while( (id0 & 0x80) != 0 ) {
	    id = (id << 7) + (id0 & 0x7f);
	    id0 = readByte();
	}
	id = (id << 7) + id0;

	return id;
    }


    /**
     *	Read a byte from this decoder's buffer.
     */
    private byte readByte()
	throws DecodingException
    {
	int i = m_is.read();

	if( i < 0 )		throw new DecodingException(
					 "End of decode buffer reached during ASN.1 decoding" );
	else			return (byte)i;
    }


    /**
     *	Read an unsigned byte from this decoder's buffer.
     */
    private int readUnsignedByte()
	throws DecodingException
    {
	int i = readByte();

	// readByte is signed; adding 256 maps -128..-1 to 128..255.
	if ( i < 0 )
	    i = 256 + i;

	return i;
    }


    /**
     *	Read a series of bytes from this decoder's buffer.
     */
    private byte[] readBytes( int len )
	throws DecodingException
    {
	// Checked before allocating, so an oversized len fails as DecodingException.
	if( len > m_is.available() )	throw new DecodingException(
					  "End of buffer reached during ASN.1 decoding" );
	byte[] buf = new byte[ len ];
	if( len != 0 ) {
	    int count = m_is.read( buf, 0, len );
	    if( count != len )	throw new DecodingException(
					  "End of buffer reached during ASN.1 decoding" );
	}
	return buf;
    }



    /**
     *	Dump the contents of this decoder into a standard
     *	output-type form.
     */
    public void dump()
    {
	String str = "";
	byte[] bytes = m_bytes;
	for( int i = 0 ; i < bytes.length ; i++ ) {
	    // Prints 24 bytes per line, each as a space and two hex digits. The first println emits an
	    // empty line.
	    if( i%24 == 0 ) {
		System.out.println( str );
		str = "";
	    }

	    int b = bytes[i];
	    if( b < 0 ) b = 256 + bytes[i];
	    String hex = " " + (b < 16? "0": "") + Integer.toHexString( b );
	    str += hex;
	}
	if( ! str.equals("") )		System.out.println( str );
    }
}
