/*
 * Runs an ordered list of certificate validators over one chain and combines their verdicts with
 * logical AND.
 */
package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertChainErrorInfo;
import com.gallerel.corba.IT_TLS.CertValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.omg.CORBA.LocalObject;

//
// Chained Cert validator uses the Chain of Responsibility pattern
// Certificates are validated by a chain of validators.
//
public class CertValidatorChain 
extends 
    LocalObject 
implements 
    CertValidator 
{
    /**
     * Unmodifiable list view over the array passed to the constructor, kept in the caller's order.
     */
    private Collection m_chain;

    public CertValidatorChain(CertValidator[] validators)
    {
        m_chain = Collections.unmodifiableList(
            Arrays.asList( validators ));
    }

    private CertValidatorChain() {}

    public String toString()
    {
        // Each validator's text is followed by a newline; an empty chain gives an empty string.
        CertValidator[] vchain = (CertValidator[]) m_chain.toArray(new CertValidator[0]);
        String repr = "";
        for (int i = 0; i<vchain.length; ++i)
            repr = repr.concat(vchain[i].toString()).concat("\n");

        return repr;
    }

    public int hashCode() { return m_chain.hashCode(); }
    /**
     * Two validators count as equal when their hash codes match, and the hash comes from the list
     * of validators.
     */
    public boolean equals(Object o) { return (hashCode() == o.hashCode()); }

    public boolean validate_cert_chain(
        boolean accumulated_decision,
        X509Cert[] cert_chain,
        CertChainErrorInfo error_info)
    {
        // Every validator is called in order, even after one has rejected the chain; each receives
        // the decision accumulated so far. For example, with results true then false, a third
        // validator is called with false and the chain returns false. An empty chain returns the
        // incoming decision unchanged.
        boolean my_decision = accumulated_decision;
        Iterator i = m_chain.iterator();
        while(i.hasNext())
        {
            CertValidator v = (CertValidator) i.next();
            boolean valid = v.validate_cert_chain(my_decision, cert_chain, error_info);
            my_decision = my_decision && valid;
        }

        return my_decision;
    }
}
