package com.gallerel.corba.security.asn1;

import java.io.ByteArrayOutputStream;

/**
 *	This class provides encoding functionality for ASN.1 data.
 *	Most encoder methods throw an EncodingException if they cannot
 *	encode their element from the Java object given them.
 */
public class Encoder
{

    /*
     * ByteArrayOutputStream used to hold encoded data for building
     * up an encoded sequence of elements.
     */
    private ByteArrayOutputStream m_os;



    /**
     *	Construct an ASN.1 encoder.
     */
    public Encoder()
    {
	m_os = new ByteArrayOutputStream();
    }



    /**
     *	Encode the given ASN.1 OID value into this
     *	encoder's buffer.
     *
     * @param oid       The OID object to encode
     */
    public void encodeOID( OID oid )
	throws EncodingException
    {
	try {

	    // Validate OID identifiers
	    int[] ints = oid.getInts();
	    // The first arc is limited to 0..2 and the second to 0..39, so that ints[0]*40+ints[1]
	    // splits back into the same two arcs on decoding.
	    if( (ints[0] < 0) || (ints[0] > 2) )
                throw new EncodingException(
                                     "ASN.1 OID - illegal first identifier" );
	    if( (ints[1] < 0) || (ints[1] >= 40) ) 
                throw new EncodingException(
                                     "ASN.1 OID - illegal second identifier" );

	    // calculate encoded length
	    int encodedLength = calculateEncodedLength( ints );

	    // Write identifier tag
	    writeByte( Tags.IDENTIFIER );

	    // Write length of encoded identifiers
	    encodeLength( encodedLength );

	    // Encode each of the given OID's identifiers
	    encodeIdentifiers( ints );

        } catch (OIDFormatException e) {
            throw new EncodingException( "ASN.1 OID badly formatted" );

	} catch (ArrayIndexOutOfBoundsException e) {
            throw new EncodingException( "Buffer overflow during ASN.1 OID encoding" );
        }
    }



    /**
     *  Encode the given ASN.1 exported name value into this
     *  encoder's buffer.
     *
     *  @param exportedName   The exported name object to encode
     */
    public void encodeExportedName( ExportedName exportedName )
        throws EncodingException
    {
        // Write token tag and identifier
        writeByte( Tags.EXPORTED_NAME_TOK_ID_HIGH );
        writeByte( Tags.EXPORTED_NAME_TOK_ID_LOW );

        // Write ASN.1 encoded OID, preceded by a two-byte length
        Encoder oidEncoder = new Encoder();
        // The OID is encoded separately first, since its byte count has to be written ahead of it.
        oidEncoder.encodeOID( exportedName.oid );
        byte[] bytes = oidEncoder.getBytes();
        int oidLen = bytes.length;
        // Big-endian two bytes; only the low 16 bits of oidLen are written.
        writeByte( (byte)((oidLen >>> 8) & 0xFF) );
        writeByte( (byte)(oidLen & 0xFF) );
        writeBytes( bytes );

        // Write length of the exported name bytes as a four-byte value
        int exportedLen = exportedName.bytes.length;
        // Four-byte big-endian length; for example, 300 becomes 00 00 01 2C.
        writeByte( (byte)((exportedLen >> 24) & 0xFF) );
        writeByte( (byte)((exportedLen >> 16) & 0xFF) );
        writeByte( (byte)((exportedLen >> 8) & 0xFF) );
        writeByte( (byte)(exportedLen & 0xFF) );

        // Write the exported name bytes
        writeBytes( exportedName.bytes );
    }



    /**
     *	Encode the given ASN.1 context token into this encoder's buffer.
     *
     *	@param contextToken		The context token to encode
     */
    public void encodeContextToken( ContextToken contextToken )
	throws EncodingException
    {
	// Write initial tag
	writeByte( Tags.CONTEXT_TOKEN_TAG );

	// Encode OID to get its encoded length
	Encoder oidEncoder = new Encoder();
	// The length written next covers the OID plus the inner token, so the OID is encoded first to
	// learn its size. The tag byte is not counted.
	oidEncoder.encodeOID( contextToken.thisMech );
	byte[] oidBytes = oidEncoder.getBytes();

	// Write length of context token
	encodeLength( oidBytes.length + contextToken.innerContextToken.length );

	// Write OID encoding and other encoded context token bytes
	writeBytes( oidBytes );
	writeBytes( contextToken.innerContextToken );
    }



    /**
     *	Return the array of bytes that this encoder has
     *	built up.
     */
    public byte[] getBytes()
    {
	// Returns a copy of everything written so far. Each encode call appends to the same buffer.
	return m_os.toByteArray();
    }



    /**
     *	Dump the contents of this encoder into a standard
     *	output-type form.
     */
    public void dump()
    {
	String str = "";
	byte[] bytes = getBytes();
	for( int i = 0 ; i < bytes.length ; i++ ) {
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



    /**
     *	Calculate the number of bytes needed to encode the
     *	identifiers of an ASN.1 OID given as an array of integers.
     */
    private int calculateEncodedLength( int[] ints )
    {
	int length = 0;

	// The first two arcs form one sub-identifier; for example, 1.3 becomes 43, taking one byte.
	length += calculateSubIdLength( ints[0] * 40 + ints[1] );
	for( int i = 2 ; i < ints.length ; i++ ) {
	    length += calculateSubIdLength( ints[i] );
	}

	return length;
    }



    /**
     *	Calculate the number of bytes needed to
     *	encode a sub-identifier value.
     */
    private int calculateSubIdLength( int n )
    {
	// Counts seven bits per byte, using the same thresholds as encodeSubId. The two must stay in
	// step or the length prefix will not match the bytes written.
	if( n < 127 )	  	return 1;
	else if( n < 16383 )	return 2; 
	else if( n < 2097151 )	return 3;
	else if( n < -1 )	return 4;
	else			return 5;
    }



    /**
     *	Encode the identifiers in an array of ints as
     *	ASN.1 encoded bytes.
     */
    private void encodeIdentifiers( int[] ints )
	throws EncodingException
    {
	// Only identifiers from the third onward are checked for sign here; the first two were
	// range-checked in encodeOID.
	encodeSubId( ints[0] * 40 + ints[1] );
	for( int i = 2 ; i < ints.length ; i++ ) {
	    if( ints[i] < 0 )	throw new EncodingException(
				     "Negative identifier in ASN.1 OID" );
	    encodeSubId( ints[i] );
	}
    }



    /**
     *	Encode the given sub-identifier
     *	to the byte buffer.
     */
    private void encodeSubId( int n )
    {
	if( n < 127 ) {
	    writeByte( (byte)n );
	    return;
	}

	if( n < 16383 ) {
	    // (0x0080 &~ 0x007F) is 0x80, the continuation bit set on every byte except the last. For
	    // example, 840 writes 0x86 0x48.
	    writeByte( (byte)((((n) >>> 7) & 0x007F) | (0x0080 &~ 0x007F )) );
	    writeByte( (byte)(n & 0x007F) );
	    return;
	}

	if( n < 2097151 ) {
	    writeByte( (byte)((((n) >>> 14) & 0x007F) | (0x0080 &~ 0x007F )) );
	    writeByte( (byte)((((n) >>> 7) & 0x007F) | (0x0080 &~ 0x007F )) );
	    writeByte( (byte)(n & 0x007F) );
	    return;
	}

	if( n < -1 ) {
	    writeByte( (byte)((((n) >>> 21) & 0x007F) | (0x0080 &~ 0x007F )) );
	    writeByte( (byte)((((n) >>> 14) & 0x007F) | (0x0080 &~ 0x007F )) );
	    writeByte( (byte)((((n) >>> 7) & 0x007F) | (0x0080 &~ 0x007F )) );
	    writeByte( (byte)(n & 0x007F) );
	    return;
	}

	writeByte( (byte)((((n) >>> 28) & 0x007F) | (0x0080 &~ 0x007F )) );
	writeByte( (byte)((((n) >>> 21) & 0x007F) | (0x0080 &~ 0x007F )) );
	writeByte( (byte)((((n) >>> 14) & 0x007F) | (0x0080 &~ 0x007F )) );
	writeByte( (byte)((((n) >>> 7) & 0x007F) | (0x0080 &~ 0x007F )) );
	writeByte( (byte)(n & 0x007F) );
    }



    /**
     *	Encode an ASN.1 length element
     */
    private void encodeLength( int length )
	throws EncodingException
    {
	// Up to 127 takes one byte. Larger lengths take 0x80 plus a byte count, then the length
	// big-endian; for example, 256 gives 82 01 00.
	if( length > 0xffffff ) {
	    writeByte( (byte)0x84 );
	    writeByte( (byte)(0xFF & (length >>> 24)) );
	    writeByte( (byte)(0xFF & (length >>> 16)) );
	    writeByte( (byte)(0xFF & (length >>> 8)) );
	    writeByte( (byte)(0xFF & length) );

	} else if( length > 0xffff ) {
	    writeByte( (byte)0x83 );
	    writeByte( (byte)(0xFF & (length >>> 16)) );
	    writeByte( (byte)(0xFF & (length >>> 8)) );
	    writeByte( (byte)(0xFF & length) );

	} else if( length > 0xff ) {
	    writeByte( (byte)0x82 );
	    writeByte( (byte)(0xFF & (length >>> 8)) );
	    writeByte( (byte)(0xFF & length) );

	} else if( length > 0x7f ) {
	    writeByte( (byte)0x81 );
	    writeByte( (byte)(0xFF & length) );

	} else {
	    writeByte( (byte)(0xFF & length) );
	}
    }



    /**
     *  Write a byte to the encoded data buffer.
     */
    private void writeByte( byte b )
    {
	// ByteArrayOutputStream grows as needed and throws no IOException.
	m_os.write(b);
    }



    /**
     *  Write a byte array to the encoded data buffer.
     */
    private void writeBytes( byte[] b )
    {
	m_os.write( b, 0, b.length );
    }

}
