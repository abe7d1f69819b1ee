package com.gallerel.protocol.https;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.tls.TLSPolicyUtility;

import java.util.Collection;

import org.omg.CORBA.ORB;
import org.omg.Security.EstablishTrust;
import org.omg.Security.QOP;

/**
 * Utility class for processing HTTPS-specific TLS policies
 */

public class HTTPSTLSPolicyUtility extends TLSPolicyUtility
{
    //#################################################################
    // PUBLIC INTERFACE
    //#################################################################

    public HTTPSTLSPolicyUtility(ORB orb)
    {
        super(orb);
    }

    //#################################################################
    // Methods inherited from TLSPolicyUtility
    //#################################################################

    protected final AbstractPolicyMapping[] policyMap()
    {
        // Shared static table; types not listed are not mapped for HTTPS.
        return m_policy_map;
    }

    //#################################################################
    // SECURITY POLICIES NOT SUPPORTED
    //#################################################################

    public final QOP qopFromPolicySet(EffectivePolicySet pset)
    {
        // QOP and trust policies are not supported over HTTPS, so callers get null.
        return null;
    }

    public final EstablishTrust establishTrustFromPolicySet(EffectivePolicySet pset)
    {
        return null;
    }

    //#################################################################
    // CUSTOM TLS POLICIES NOT SUPPORTED
    //#################################################################

    public final boolean allowUnauthenticatedClientsFromPolicySet(EffectivePolicySet pset)
    {
        // the allow unauthenticated policy is not supported for HTTPS
        return false;
    }

    public final Collection x509CredentialsFromPolicySet(EffectivePolicySet pset)
    {
        // Delegates with the flag set to true for every HTTPS lookup.
        return x509CredentialsFromPolicySet(pset, true);
    }
    

    //#################################################################

    // generic policy type -> HTTPS specific policy type
    private static final AbstractPolicyMapping[] m_policy_map = new AbstractPolicyMapping[]
    {
        // necessary to process secure invocations
        new AbstractPolicyMapping(8, 1230266250),
        new AbstractPolicyMapping(9, 1230266249),

        // necessary to process mechanism policies
        new AbstractPolicyMapping(12, 1230266252),

        // invocation credentials
        new AbstractPolicyMapping(13, 1230266254),
        
        // CERTIFICATE CONSTRAINTS
        new AbstractPolicyMapping(1230266183, 1230266256),
        new AbstractPolicyMapping(1230266185, 1230266258),
        new AbstractPolicyMapping(1230266186, 1230266259),
        
        new AbstractPolicyMapping(1230266182, 1230266255),
        
        // session caching policy
        new AbstractPolicyMapping(1230266184, 1230266257)
    };

}
