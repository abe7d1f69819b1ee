package com.gallerel.corba.security.asn1;

/**
 *	Data structure class for ASN.1 exported names
 */
public class ExportedName
{
    /**
     * Encoded as 04 01, a two-byte OID length, the OID, a four-byte length, then bytes.
     */
    public OID		oid;

    public byte[]	bytes;



    /**
     * Construct an ASN.1 exported name.
     *
     * @param oid	OID identifier of the name type
     * @param bytes	Exported name bytes
     */
    public ExportedName( OID oid, byte[] bytes )
    {
	this.oid	= oid;
	this.bytes	= bytes;
    }


    public String toString() {
        return "{" + oid + ", " + bytes.length + "...}"; 
    }

}
