package com.gallerel.protocol.https;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ip.PerORBState;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;
import com.gallerel.corba.tls.TLSPolicyUtility;

/**
 * HTTPSListenerKey
 * 
 */
public class HTTPSListenerKey extends TCPListenerKey
{

    /*
     * Instance Variables
     */

    /** Hash code of the target effective policy set. */
    private int m_httpsSpecificPoliciesHashCode;

    /*
     * Instance Variables - set by calculate_hashcode
     */

    /** The overall hash code for this key */
    private int m_hashCode;


    /*
     * Public Methods
     */

    /**
     * Listener key constructor.
     *
     * @param state The per-ORB state provided by the plug in
     * @param addr The local IP Address being monitored.
     * @param target_policies The policies used by the bound object
     *
     */
    protected HTTPSListenerKey(
        PerORBState state,
        IPAddress addr,
        EffectivePolicySet target_policies
        )
    {
        // The base key covers the address and the common policies; this class adds the
        // HTTPS-specific policy hash.
        super(state, addr, target_policies);

        // Only the hash of the HTTPS policy subset is stored. Two keys whose subsets collide on
        // hash compare equal.
        m_httpsSpecificPoliciesHashCode = TLSPolicyUtility.httpsTargetEffectivePolicySet(
            target_policies
            ).hashCode();

        // Computed once, after the policy hash is set, since hashCode() returns the cached value.
        calculate_hashcode();
    }

    public String toString()
    {
        return "HTTPSListenerKey ["+super.toString()
            +"policies_hash="+m_httpsSpecificPoliciesHashCode
            +"]";
    }

    /**
     * Both sides must be HTTPSListenerKey, so an HTTPS key never equals a plain TCPListenerKey.
     */
    public boolean equals(Object oth)
    {
        return
            (oth == this) ||
            (oth != null &&
             (oth instanceof HTTPSListenerKey) &&
             super.equals(oth) &&
             (m_httpsSpecificPoliciesHashCode ==
                 ((HTTPSListenerKey) oth).m_httpsSpecificPoliciesHashCode)
             );
    }

    public int hashCode()
    {
        return m_hashCode;
    }

    /*
     * Private methods.
     */

    /** Calculate the actual hashcode
     */
    private void calculate_hashcode()
    {
        // Include the TCPListenerKey hash as well.
        int result = 1;
        // Standard 31-multiplier combination; for example, super hash 2 and policy hash 5 give
        // (31*1+2)*31+5 = 1028.
        result = 31 * result + super.hashCode();
        result = 31 * result + m_httpsSpecificPoliciesHashCode;

        m_hashCode = result;
    }

}
