/*
 * Extends TLSListenerSettings with a readable and writable effective policy set and a readable and
 * writable SecurityPolicyChecker, each exposed as an IDL-style getter and setter pair.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public interface TLSIntListenerSettings extends TLSListenerSettings {
	public EffectivePolicySet policy_set();

	public void policy_set(final EffectivePolicySet val);

	public SecurityPolicyChecker SecurityPolicyChecker();

	public void SecurityPolicyChecker(final SecurityPolicyChecker val);
}
