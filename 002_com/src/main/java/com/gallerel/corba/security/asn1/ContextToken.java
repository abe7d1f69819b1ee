package com.gallerel.corba.security.asn1;

/**
 *	Data structure class for ASN.1 context tokens
 */
public class ContextToken
{
    /**
     * Encoded after tag 0x60 and one length that covers both fields; when decoded, the inner bytes
     * run to the end of the buffer.
     */
    public OID		thisMech;		// Mechanism identifier

    public byte[]	innerContextToken;
					// Mechanism-specific token bytes



    /**
     * Construct an ASN.1 context token.
     *
     * @param thisMech	Mechanism identifier
     * @param innerContextToken
     *			Mechanism-specific ASN.1 encoded token bytes
     */
    public ContextToken( OID		thisMech,
			 byte[]		innerContextToken )
    {
	this.thisMech		= thisMech;
	this.innerContextToken	= innerContextToken;
    }

    public String toString() {
        // Shows only the inner token's length, not its bytes; throws NullPointerException if
        // innerContextToken is null.
        return "{" + thisMech + ", " + innerContextToken.length + "...}"; 
    }

}
