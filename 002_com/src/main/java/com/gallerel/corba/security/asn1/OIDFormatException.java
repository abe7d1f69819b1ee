/*
 * Checked exception for null OID input or unparsable OID strings, rethrown by Encoder.
 */
package com.gallerel.corba.security.asn1;

public class OIDFormatException extends Exception
{
    public OIDFormatException()
    {
    }



    public OIDFormatException( String s )
    {
	super( s );
    }
}
