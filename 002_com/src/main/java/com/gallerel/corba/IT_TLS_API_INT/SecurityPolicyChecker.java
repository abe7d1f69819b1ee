/*
 * Declares a CORBA object type with one operation that takes two effective policy sets and returns
 * a boolean.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public interface SecurityPolicyChecker extends org.omg.CORBA.Object {
	public boolean checkListenerPolicies(
			final EffectivePolicySet listenerPolicies,
			final EffectivePolicySet wantedPolicies);
}
