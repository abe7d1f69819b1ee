/*
 * Tag bytes the Encoder writes and the Decoder checks before each element.
 */
package com.gallerel.corba.security.asn1;

/**
 *	ASN.1 tag byte values
 */
public class Tags
{
    public static final byte IDENTIFIER			= (byte)6;

    public static final byte CONTEXT_TOKEN_TAG		= 0x60;

    /**
     * Written before the low byte as an exported name's two-byte prefix.
     */
    public static final byte EXPORTED_NAME_TOK_ID_HIGH  = (byte)0x04;

    public static final byte EXPORTED_NAME_TOK_ID_LOW	= (byte)0x01;
}
