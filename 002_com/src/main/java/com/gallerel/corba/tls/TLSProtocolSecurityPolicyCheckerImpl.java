/*
 * Compares two effective policy sets type by type over every policy type the TLSPolicyUtility
 * reports as registered, and answers false at the first type whose two policies differ.
 */
package com.gallerel.corba.tls;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_TLS_API_INT.SecurityPolicyChecker;

import org.omg.CORBA.LocalObject;

/**
 * Checks whether two effective policy sets hold the same registered
 * policies.
 *
 **/

public class TLSProtocolSecurityPolicyCheckerImpl
    extends LocalObject
    implements SecurityPolicyChecker
{

    private TLSPolicyUtility polUtil;

    // Construct the checker.
    //
    public TLSProtocolSecurityPolicyCheckerImpl(TLSPolicyUtility _polUtil)
    {
       polUtil = _polUtil;
    }
    public boolean checkListenerPolicies( EffectivePolicySet endpoint_eps, EffectivePolicySet client_eps )
    {

        int policyCount = polUtil.getRegisteredPolicyCount();
        int[] identifiers = polUtil.getAllRegisteredPolicyTypes();
        int i=0; while(i<policyCount) {
            // Both lookups use the same index because the left operand is read before i++ runs,
            // and != compares object references, not policy contents.
            if( endpoint_eps.get_policy( identifiers[i] ) !=
	        client_eps.get_policy( identifiers[i++] ) )
		return false;
        };

	// Also reached when the registered count is zero.
	return true;
    }
}
