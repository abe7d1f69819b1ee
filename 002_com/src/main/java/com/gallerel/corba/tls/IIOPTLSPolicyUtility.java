package com.gallerel.corba.tls;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.Collection;

import org.omg.CORBA.ORB;

/**
 * Utility class for processing IIOP/TLS policies. The IIOP/TLS plug-in registers
 * each policy under its own (abstract) policy type, so the mapping is the identity.
 */

public class IIOPTLSPolicyUtility extends TLSPolicyUtility
{
    public IIOPTLSPolicyUtility(ORB orb)
    {
        super(orb);
    }

    /**
     * The same static array is returned on every call and by every instance. Each entry maps a
     * policy type to the same type.
     */
    protected final AbstractPolicyMapping[] policyMap()
    {
        return m_policy_map;
    }

    /**
     * Passes true for this plug-in; the flag's meaning is defined in TLSPolicyUtility.
     */
    public final Collection x509CredentialsFromPolicySet(EffectivePolicySet pset)
    {
        // Without invocation credentials policy, the security manager's own credentials are used.
        return x509CredentialsFromPolicySet(pset, true);
    }

    // policy types registered by the IIOP/TLS plug-in (IIOPTLSPerORBState)
    private static final AbstractPolicyMapping[] m_policy_map = new AbstractPolicyMapping[]
    {
        new AbstractPolicyMapping(8, 8),
        new AbstractPolicyMapping(9, 9),
        new AbstractPolicyMapping(12, 12),
        new AbstractPolicyMapping(13, 13),
        new AbstractPolicyMapping(15, 15),
        new AbstractPolicyMapping(39, 39),
        new AbstractPolicyMapping(1230266182, 1230266182),
        new AbstractPolicyMapping(1230266183, 1230266183),
        new AbstractPolicyMapping(1230266184, 1230266184),
        new AbstractPolicyMapping(1230266185, 1230266185),
        new AbstractPolicyMapping(1230266186, 1230266186),
        new AbstractPolicyMapping(1230266187, 1230266187)
    };
}
