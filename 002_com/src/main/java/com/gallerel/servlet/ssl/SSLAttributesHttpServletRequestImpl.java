/*
 * Wraps a secure servlet request so that the three standard SSL request attributes are answered
 * from the ORB's security current instead of the wrapped request: cipher suite, key size and
 * client certificate chain. The constructor captures the ORB's top thread context and the per-ORB
 * security current once. Each later attribute lookup queries the current against that saved
 * context. Any other attribute name, or a security current that is not a CurrentImpl, falls
 * through to the wrapped request.
 */
package com.gallerel.servlet.ssl;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.CSIReceivedCredentials;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.corba.security.security_level2.CurrentImpl;
import com.gallerel.corba.tls.cert.CertHelper;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.WrapperExtendedHttpRequest;

import java.security.cert.X509Certificate;

import org.omg.SecurityLevel2.Current;

public class SSLAttributesHttpServletRequestImpl extends WrapperExtendedHttpRequest
{
    /**
     * Taken at construction, so lookups use the thread context that was on top when the wrapper
     * was built, not when getAttribute runs.
     */
    protected ThreadContext threadContext;
    /**
     * Null when the per-ORB state could not resolve it; null fails the instanceof test, so every
     * attribute then comes from the wrapped request.
     */
    protected Current securityCurrent;

    public SSLAttributesHttpServletRequestImpl(SSLAttributesPerORBState perORB, ExtendedHttpServletRequest req)
    {
        super(req);
        this.threadContext = ThreadContextImpl.top(perORB.getORB());
        this.securityCurrent = perORB.getSecurityCurrent();
    }

    public Object getAttribute(String name) 
    {
        if (securityCurrent instanceof CurrentImpl)
        {
            CurrentImpl secCurrent = (CurrentImpl)securityCurrent;            
            if ("javax.servlet.request.cipher_suite".equals(name))
            {
                return secCurrent.get_negiotiated_mechanism(threadContext);
            }
            else if ("javax.servlet.request.key_size".equals(name))
            {
                // The negotiated strength is boxed, so callers read this attribute as an Integer.
                return new Integer(secCurrent.get_negotiated_key_strength(threadContext));
            }
            else    
            if ("javax.servlet.request.X509Certificate".equals(name))
            {
                return getX509Certificates(secCurrent, threadContext);
            }
        }
        
        return super.getAttribute(name);
    }
    
    /**
     * A chain of three encoded certificates yields a three-element array in the same order; an
     * exception while fetching or casting the credentials is printed and swallowed, leaving the
     * result null.
     */
    private X509Certificate[] getX509Certificates(CurrentImpl secCurrent, ThreadContext threadContext)
    {       
        // Get the x509Certificates from the received_credentials.transport_credentials.
        // They are encoded X509Certs and must be converted to X509Certificates.
        // If the credentials can't be obtained, return null.
        
        X509Certificate result[] = null;

        TLSReceivedCredentials transport_credentials = null;

        try 
        {
            CSIReceivedCredentials ccs_creds = (CSIReceivedCredentials)secCurrent.received_credentials(threadContext);
            transport_credentials = (TLSReceivedCredentials)ccs_creds.transport_credentials();
        } 
        catch (Exception ex)
        {
            // Ignore, just return null.
            ex.printStackTrace();
        }
        
        if (transport_credentials != null)
        {
            X509Cert certChain[] = null;
                
            certChain = transport_credentials.get_x509_cert_chain();
            
            if (certChain != null)
            {
                result = new X509Certificate[certChain.length];

                for (int i = 0; i < certChain.length; i++)
                {
                    result[i] = (X509Certificate)
                        CertHelper.bytearray_to_cert(certChain[i].encoded_form());
                }
             }
        }
        
        return result;
    }
}
