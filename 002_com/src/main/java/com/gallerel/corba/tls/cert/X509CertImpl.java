/*
 * Certificate type that carries only the encoded certificate bytes, inherited with hashing and
 * equality from CertificateImpl. Every X509Cert field accessor throws NO_IMPLEMENT. Callers that
 * need subject, issuer, validity or extension details must decode encoded_form() themselves, as
 * CertValidatorImpl does with the JDK X.509 factory. The factory creates instances only after the
 * bytes have parsed as X.509.
 */
package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_Certificate.ASN_OID;
import com.gallerel.corba.IT_Certificate.AVAList;
import com.gallerel.corba.IT_Certificate.CertError;
import com.gallerel.corba.IT_Certificate.ExtensionListHolder;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertPackage.IntegerTooLarge;

import org.omg.CORBA.NO_IMPLEMENT;

public class X509CertImpl extends CertificateImpl implements X509Cert
{

    public X509CertImpl(byte[] encoded_form)
    {
        // The bytes are stored and hashed by CertificateImpl; this constructor does no parsing.
        super(encoded_form);
    }

    private X509CertImpl(){}

    /**
     * Returns a fixed label instead of any certificate content.
     */
    public String toString() { return "X509CertImpl"; }

    /**
     * This accessor and each following one throw NO_IMPLEMENT, a CORBA system exception, rather
     * than the declared CertError.
     */
    public int get_version() 
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }

  
    public java.lang.String[] get_not_before()
    {
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
 
    public java.lang.String[] get_not_after() 
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public int get_serial_number() throws CertError, IntegerTooLarge
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
 
    public ASN_OID get_signature_algorithm_id()
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public byte[] get_der_serial_number()
        throws CertError
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    /**
     * The subject DN is available only by parsing encoded_form().
     */
    public java.lang.String get_subject_dn_string()
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public java.lang.String get_issuer_dn_string()
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public java.lang.String get_subject_ava_string(short index)
        throws CertError
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public java.lang.String get_issuer_ava_string(short index)
        throws CertError
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public AVAList get_issuer_avalist() throws CertError
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public AVAList get_subject_avalist() throws CertError
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public short get_extensions(ExtensionListHolder extensions)
        throws CertError
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }
  
    public byte[] convert(short format) throws CertError
    { 
        throw new NO_IMPLEMENT("Not implemented by X509CertImpl");
    }

}
