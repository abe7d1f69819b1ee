/*
 * Checked exception the Decoder throws when bytes cannot form the expected element.
 */
package com.gallerel.corba.security.asn1;

public class DecodingException extends Exception
{
    public DecodingException()
    {
    }



    public DecodingException( String s )
    {
	super( s );
    }
}
