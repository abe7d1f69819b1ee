package com.gallerel.security;

/**
 * A certificate as a key store hands it out: its DER-encoded bytes.
 */
public class Certificate implements java.io.Serializable
{
    private byte[] _encoded;

    public Certificate(byte[] encoded)
    {
        // The array is kept, not copied, so getEncoded returns the caller's own array.
        _encoded = encoded;
    }

    /** @return the certificate's DER encoding */
    public byte[] getEncoded()
    {
        return _encoded;
    }
}
