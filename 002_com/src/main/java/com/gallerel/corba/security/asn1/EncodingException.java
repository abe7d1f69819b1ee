/*
 * Checked exception the Encoder throws for illegal or badly formatted OID identifiers.
 */
package com.gallerel.corba.security.asn1;

public class EncodingException extends Exception
{
    public EncodingException()
    {
    }



    public EncodingException( String s )
    {
	super( s );
    }
}
