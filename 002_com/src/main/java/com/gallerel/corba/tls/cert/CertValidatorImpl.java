/*
 * Validates the leaf certificate of a chain against CertConstraints policy strings. The
 * constructor copies the constraints and precomputes the hash and the display text.
 * validate_cert_chain parses the first certificate's encoded bytes and splits its subject DN into
 * CN, OU, O, C, ST and L values. It hands these values to CertConstraintsHelper and fills
 * error_info when the check fails.
 */
package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertChainErrorCode;
import com.gallerel.corba.IT_TLS.CertChainErrorInfo;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.tls.CertConstraintsHelper;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.StringTokenizer;

import org.omg.CORBA.LocalObject;

public class CertValidatorImpl 
extends 
    LocalObject 
implements 
    CertValidator 
{
    /**
     * Private copy of the constraints, so later changes to the caller's array do not affect
     * validation.
     */
    private String[] m_constraints;
    /**
     * Content-based hash of the constraint list, computed once; equals compares only this value.
     */
    private int m_hashCode;
    private String m_toString;

    public CertValidatorImpl(String[] constraints)
    {
        // The hash is computed from the caller's array before copying, so validators built from
        // equal constraint lists share a hash.
        m_hashCode = Arrays.asList(constraints).hashCode();

        m_constraints = new String[constraints.length];

        StringBuffer buffer = new StringBuffer(1024);
        buffer.append("CertConstraintsPolicy certificate validator\n[\n ");
        // Copies each constraint and appends it, quoted, to the display text. For example, the
        // single constraint CN=a* gives the validator header, a line with [, a line with "CN=a*"
        // and a closing ].
        for (int i = 0; i<constraints.length; ++i) { m_constraints[i] = constraints[i];
            buffer.append("\"");
            buffer.append(constraints[i]);
            buffer.append("\"");
            if (i<constraints.length-1) {
                buffer.append(",\n ");
            }
        }
        buffer.append("\n]\n");
        
        m_toString = buffer.toString();
    }

    public String toString() { return m_toString; }
 
    public int hashCode() { return m_hashCode; }

    public boolean equals(Object o) { return (hashCode() == o.hashCode()); }

    public boolean validate_cert_chain(
        boolean cert_chain_validation_decision,
        X509Cert[] cert_chain,
        CertChainErrorInfo error_info)
    {
        // Stays true unless the constraint check below fails.
        boolean validation_result = true;
        
        // check validation of the cert chain from earlier plugin
        // if this is false - exit immediately!       
        if (!cert_chain_validation_decision) return false;
        
        // Only the first certificate is examined, so the chain must hold at least one entry; its
        // encoded bytes are reparsed with the JDK X.509 factory.
        Certificate cert =
            CertHelper.bytearray_to_cert(cert_chain[0].encoded_form());

        // A non-X.509 certificate is reported at depth 0 as UNSUPPORTED_CERTIFICATE.
        if(cert.getType().equals("X.509") == false)
        {
            error_info.error_depth = (short) 0;
            error_info.error_message = 
                "The certificate does not appear to be an X.509 certificate.";
            error_info.error_reason = CertChainErrorCode.UNSUPPORTED_CERTIFICATE;
            return false;
        }

        String t = ((X509Certificate)cert).getSubjectDN().toString(); 

        String CN = null;
        String OU = null;
        String O = null;
        String C = null;
        String ST = null;
        String L = null;
        
        // The DN is split on commas and each attribute is trimmed. For example, CN=host1, OU=Dev,
        // O=Org, C=US gives CN host1, OU Dev, O Org and C US, with ST and L left null.
        StringTokenizer st = new StringTokenizer(t, ",");

        while(st.hasMoreTokens()) {
            String token = (st.nextToken()).trim();
            // CN must be tested before C and OU before O, because both longer prefixes also start
            // with the single letter; substring(3) or substring(2) then drops the name and its
            // equals sign.
            if(token.startsWith("CN"))
            {
                CN = token.substring(3);
            }
            else if(token.startsWith("OU"))
            {
                OU = token.substring(3);
            }
            else if(token.startsWith("O"))
            {
                O = token.substring(2);
            }
            else if(token.startsWith("C"))
            {
                C = token.substring(2);
            }
            else if(token.startsWith("ST"))
            {
                ST = token.substring(3);
            }
            else if(token.startsWith("L"))
            {
                L = token.substring(2);
            }
        }

        // The parsed values, any of which may be null, are checked against the stored constraints
        // together.
        CertConstraintsHelper ch = new CertConstraintsHelper();
        
        if(!ch.are_oid_values_valid(
            m_constraints,
            CN, 
            OU, 
            O, 
            C, 
            ST, 
            L))
        {
            // A failed constraint check is reported against the leaf at depth 0, with the full DN
            // in the message.
            error_info.error_depth = (short) 0;

            error_info.error_message = 
                    "The certificate with DN \"" + 
                        t + 
                    "\" did not satisfy any of the constraints specified via the CertConstraints policy."; 
            error_info.error_reason = CertChainErrorCode.CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION;

            validation_result = false;
        }

        return validation_result;
    }
}
