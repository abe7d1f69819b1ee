/*
 * Holds a certificate's encoded bytes and gives it identity through a hash of those bytes.
 */
package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_Certificate.Certificate;

import org.omg.CORBA.LocalObject;

public class CertificateImpl 
extends 
    LocalObject 
implements 
    Certificate 
{
    private byte[] m_encoded_form = null;

    private int m_hashCode;

    public CertificateImpl(byte[] encoded_form)
    {
        m_encoded_form = encoded_form;
        // The hash comes from the bytes decoded as a String with the platform default charset, so
        // equal byte arrays always give equal hashes.
        m_hashCode = (new String(encoded_form)).hashCode();
    }

    protected CertificateImpl()
    {
    }

    public int hashCode()
    {
        return m_hashCode;
    }

    public boolean equals(Object o)
    {
        // Equality compares only the hash codes.
        return (this.hashCode() == o.hashCode());
    }

    /**
     * method encoded_form
     */
    public byte[] encoded_form()
    {
        // Returns the array held by this object.
        return m_encoded_form;
    }
    
}
