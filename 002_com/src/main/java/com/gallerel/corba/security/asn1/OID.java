package com.gallerel.corba.security.asn1;

import java.util.StringTokenizer;

/**
 * This class is a convenience class for ASN.1 object identifiers (OIDs).
 * OID format in strings is "oid:1.2.3.4.5".
 * OID format in integer arrays is { 1, 2, 3, 4, 5 }.
 */
public class OID
{
    /**
     * Each constructor fills one form. The other form is built on first use and cached.
     */
    private String m_str;
					// String form of the OID

    private int[] m_ints;
					// Array of ints form of the OID



    /**
     *	Construct an OID from a string.
     *
     *	@param str	String form of OID to construct
     */
    public OID( String str )
	throws OIDFormatException
    {
	m_ints = null;
	m_str = null;

	if( str == null )
	    throw new OIDFormatException( "null string given as OID string" );
	// The string is not validated here; format errors surface from getInts().
	m_str = str;
    }



    /**
     *	Construct an OID from an int array.
     *
     *	@param ints	Int array form of OID to construct
     */
    public OID( int[] ints )
	throws OIDFormatException
    {
	m_str = null;
	m_ints = null;

	if( ints == null )
	    throw new OIDFormatException( "null int array given as OID" );
	// The array is kept as given, not copied. Changing it later changes getInts(), and also the
	// string form until toString() has cached it.
	m_ints = ints;
    }



    /**
     *	Is this OID equal to the given OID?
     */
    public boolean equals( OID oid )
    {
	try {
	    convertToString();
	} catch( OIDFormatException ex ) {
            return false;
        }
	// Compares string forms, so "oid:1.2" equals an OID built from {1,2}. oid must not be null.
	return m_str.equals( oid.toString() );
    }



    /**
     *	Get this OID's string form.
     */
    public String toString()
    {
	try {
	    convertToString();
	} catch( OIDFormatException ex ) {
            return null;
        }
	return m_str;
    }



    /**
     *	Get this OID's int array form.  Throws an OIDFormatException if this
     *	OID has been initially given in string form and has no legal int form.
     */
    public int[] getInts()
	throws OIDFormatException
    {
	convertToInts();
	return m_ints;
    }



    /**
     *	Convert this OID to int array form from the string form.
     */
    private void convertToInts()
	throws OIDFormatException
    {
	if( m_ints != null )		return;

	// Check for "oid:" prefix
	if( ! m_str.startsWith( "oid:" ) ) {
	    throw new OIDFormatException( "ASN.1 OID string missing \"oid:\" prefix" );
	}

	// Tokenize the needed portion of the OID string to build the int array
	StringTokenizer tok = new StringTokenizer( m_str.substring( 4 ), "." );
	int num = tok.countTokens();
	if( num <= 0 )	throw new OIDFormatException( "ASN.1 OID string missing identifiers" );
	m_ints = new int[ num ];
	for( int i = 0 ; i < num ; i++ ) {
	    try {
		m_ints[i] = Integer.parseInt( tok.nextToken() );
		if( m_ints[i] < 0 ) throw new OIDFormatException( "ASN.1 OID string contains negative number" );
	    } catch( NumberFormatException ex ) {
		throw new OIDFormatException( "ASN.1 OID string contains illegal number" );
	    }
	}
	if( tok.hasMoreElements() ) throw new OIDFormatException( "ASN.1 OID sting cannot be parsed" );
    }



    /**
     *	Convert this OID into string form.
     */
    private void convertToString()
	throws OIDFormatException
    {
	if( m_str != null )		return;

	// For example, {1,2,840} becomes "oid:1.2.840".
	StringBuffer str = new StringBuffer("oid:");
	for( int i = 0 ; i < m_ints.length ; i++ ) {
	    if( i>0 ) {
		str.append(".");
	    }
	    str.append(m_ints[i]);
	}
	m_str = str.toString();
    }




}
