package com.gallerel.corba.art.binding;

//
// Cache of previously calculated ClientPolicies objects, keyed by
// their component policy set references.
//
class ClientPoliciesCache {

	//
	// Constructors
	//

	ClientPoliciesCache(BindingManagerImpl binding_manager) {
		// The manager both combines policy sets and builds the effective sets used for each
		// computed entry.
		m_binding_manager = binding_manager;
		m_shutdown = false;

		// Entries are never removed from the map, including when the default or ORB set is
		// replaced.
		m_map = new java.util.HashMap();
		// This single probe key is reused for lookups to avoid allocating a key on every call. It
		// may only be touched while holding this object's lock.
		m_key = new Key();
	}

	public String toString() {
		return "ClientPoliciesCache";
	}

	//
	// Setter / getters
	//

	final synchronized FlyweightPolicySet default_policies() {
		return m_default_policies;
	}

	final synchronized FlyweightPolicySet orb_policies() {
		return m_orb_policies;
	}

	final synchronized void set_default_policies(org.omg.CORBA.Policy[] policies, int policies_idx,
			org.omg.CORBA.SetOverrideType set_type) {
		// The set is replaced by a new reference, so later lookups form different keys. Entries
		// built from the old set are no longer reached.
		m_default_policies = m_binding_manager.combine_policies(m_default_policies, policies,
				policies_idx, set_type);
	}

	final synchronized void set_orb_policies(org.omg.CORBA.Policy[] policies, int policies_idx,
			org.omg.CORBA.SetOverrideType set_type) {
		m_orb_policies = m_binding_manager.combine_policies(m_orb_policies, policies, policies_idx,
				set_type);
	}

	final ClientPolicies get_client_policies(FlyweightPolicySet thread_policies,
			FlyweightPolicySet proxy_policies) {
		//
		// 1. Look in the map for an existing ClientPolicies under the
		// default, ORB, thread and object policy set references key.
		//
		// 2. If one was found, return it. Otherwise, create it by combining
		// the policy sets.
		//

		// Test under lock protection
		//
		ClientPolicies cached_policies = null;

		// The lookup uses the current default and ORB sets, read under the same lock that guards
		// their replacement.
		synchronized (this) {
			if (m_shutdown) {
				// Minor code 4 of BAD_INV_ORDER is raised for any use after shutdown, with
				// COMPLETED_NO.
				throw new org.omg.CORBA.BAD_INV_ORDER(
						org.omg.CORBA.OMGVMCID.value | 4,
						org.omg.CORBA.CompletionStatus.COMPLETED_NO);
			}

			//
			// Use the key to look for an existing ClientPolicies in our map
			//

			m_key.set(m_default_policies, m_orb_policies, thread_policies, proxy_policies);
			cached_policies = (ClientPolicies) m_map.get(m_key);
		}

		//
		// If we did not find the ClientPolicies in the cache, we need to
		// compute it ourselves
		//

		if (cached_policies == null) {
			// This is computed outside the lock, so several threads may compute the same entry at
			// once. compute_client_policies resolves that race.
			cached_policies = compute_client_policies(thread_policies, proxy_policies);
		}

		//
		// either way we should return our cached_policies, as some other thread
		// may have added some ClientPolicies to the cache whilst this thread
		// was computing its version.
		//

		return cached_policies;
	}

	final synchronized void shutdown() {
		m_shutdown = true;
		// Clearing these sets, together with the flag, makes every later lookup or computation
		// fail with BAD_INV_ORDER.
		m_default_policies = null;
		m_orb_policies = null;
	}

	private final ClientPolicies compute_client_policies(FlyweightPolicySet thread_policies,
			FlyweightPolicySet proxy_policies) {
		//
		// In the absence of any cached ClientPolicies, we need to compute a
		// new ClientPolicies using the supplied component FlyweightPolicySets.
		//

		// Test and take a snapshot of the shared sets under lock protection
		//
		FlyweightPolicySet default_policies = null;
		FlyweightPolicySet orb_policies = null;

		synchronized (this) {
			if (m_shutdown) {
				throw new org.omg.CORBA.BAD_INV_ORDER(
						org.omg.CORBA.OMGVMCID.value | 4,
						org.omg.CORBA.CompletionStatus.COMPLETED_NO);
			}

			// This snapshot is used for both the merge and the final key, so the stored entry
			// matches exactly the sets it was built from, even if they are replaced in the
			// meantime.
			default_policies = m_default_policies;
			orb_policies = m_orb_policies;
		}

		//
		// Combine the policies.
		//
		// Each policy set is sorted by policy type. We step through all four
		// sets at the same time in policy type order, keeping for each type
		// only the policy from the most specific set.
		//

		// get the number of object policies;
		int objectPolicies = 0;
		int object_idx = 0;
		org.omg.CORBA.Policy object_policy = null;
		int object_type = 0;

		if (proxy_policies != null) {
			objectPolicies = proxy_policies.policies_length();
			if (objectPolicies != 0) {
				object_policy = proxy_policies.policies()[0];
				object_type = object_policy.policy_type();
			}
		}

		// get the number of thread policies
		int threadPolicies = 0;
		int thread_idx = 0;
		org.omg.CORBA.Policy thread_policy = null;
		int thread_type = 0;

		if (thread_policies != null) {
			threadPolicies = thread_policies.policies_length();
			if (threadPolicies != 0) {
				thread_policy = thread_policies.policies()[0];
				thread_type = thread_policy.policy_type();
			}
		}

		// get the number of ORB policies
		int orbPolicies = 0;
		int orb_idx = 0;
		org.omg.CORBA.Policy orb_policy = null;
		int orb_type = 0;

		if (orb_policies != null) {
			orbPolicies = orb_policies.policies_length();
			if (orbPolicies != 0) {
				orb_policy = orb_policies.policies()[0];
				orb_type = orb_policy.policy_type();
			}
		}

		// get the number of default policies
		int defaultPolicies = 0;
		int default_idx = 0;
		org.omg.CORBA.Policy default_policy = null;
		int default_type = 0;

		if (default_policies != null) {
			defaultPolicies = default_policies.policies_length();
			if (defaultPolicies != 0) {
				default_policy = default_policies.policies()[0];
				default_type = default_policy.policy_type();
			}
		}

		// allocate enough space for all policies - there will be at most
		// (default + thread + ORB + object)
		int max_length = defaultPolicies + threadPolicies + orbPolicies + objectPolicies;
		int policies_idx = 0;
		org.omg.CORBA.Policy[] policies = new org.omg.CORBA.Policy[max_length];

		// Now combine the policies: object > thread > ORB > default. We pull
		// from all four sets at the same time so that we always take the
		// policy with the lowest type number. If a type occurs in more than
		// one set, we keep only the most specific one. If all of the policy
		// sets have been exhausted, then we exit the loop.
		//
		// When we discard duplicates, we still want to advance along the set
		// from which the duplicate was found.

		while (!(object_policy == null && thread_policy == null && orb_policy == null && default_policy == null)) {
			// The discard checks must run before the keep checks. Otherwise a less specific policy
			// whose type equals a more specific one could be kept first. Example: default {1,3},
			// ORB {3} and object {2} merge to default 1, object 2, ORB 3.
			if (default_policy != null
					&& ((orb_policy != null && orb_type == default_type)
							|| (thread_policy != null && thread_type == default_type) || (object_policy != null && object_type == default_type))) {
				// discard this policy because a more specific policy has
				// replaced it, and advance along the default set
				default_idx++;

				if (default_idx < defaultPolicies) {
					default_policy = default_policies.policies()[default_idx];
					default_type = default_policy.policy_type();
				} else
					default_policy = null;

				continue;
			}

			if (orb_policy != null && ((thread_policy != null && thread_type == orb_type) || (object_policy != null && object_type == orb_type))) {
				// discard this policy because a more specific policy has
				// replaced it, and advance along the ORB set
				orb_idx++;

				if (orb_idx < orbPolicies) {
					orb_policy = orb_policies.policies()[orb_idx];
					orb_type = orb_policy.policy_type();
				} else
					orb_policy = null;

				continue;
			}

			// The object set has the highest precedence, so it is never discarded. Only lower sets
			// yield to it.
			if (thread_policy != null && object_policy != null && object_type == thread_type) {
				// discard this policy because a more specific policy has
				// replaced it, and advance along the thread set
				thread_idx++;

				if (thread_idx < threadPolicies) {
					thread_policy = thread_policies.policies()[thread_idx];
					thread_type = thread_policy.policy_type();
				} else
					thread_policy = null;

				continue;
			}

			// we only keep a policy whose type is lower than the current type
			// of every other policy set

			// keep the object policy if it has the lowest type
			if ((object_policy != null)
					&& (thread_policy == null || thread_type > object_type)
					&& (orb_policy == null || orb_type > object_type)
					&& (default_policy == null || default_type > object_type)) {
				policies[policies_idx++] = object_policy;

				object_idx++;
				if (object_idx < objectPolicies) {
					object_policy = proxy_policies.policies()[object_idx];
					object_type = object_policy.policy_type();
				} else
					object_policy = null;

				continue;
			}

			// keep the thread policy if it has the lowest type
			if ((thread_policy != null)
					&& (object_policy == null || object_type > thread_type)
					&& (orb_policy == null || orb_type > thread_type)
					&& (default_policy == null || default_type > thread_type)) {
				policies[policies_idx++] = thread_policy;

				thread_idx++;
				if (thread_idx < threadPolicies) {
					thread_policy = thread_policies.policies()[thread_idx];
					thread_type = thread_policy.policy_type();
				} else
					thread_policy = null;
				continue;
			}

			// keep the ORB policy if it has the lowest type
			if ((orb_policy != null)
					&& (object_policy == null || object_type > orb_type)
					&& (thread_policy == null || thread_type > orb_type)
					&& (default_policy == null || default_type > orb_type)) {
				policies[policies_idx++] = orb_policy;

				orb_idx++;
				if (orb_idx < orbPolicies) {
					orb_policy = orb_policies.policies()[orb_idx];
					orb_type = orb_policy.policy_type();
				} else
					orb_policy = null;
				continue;
			}

			// keep the default policy if it has the lowest type
			if ((default_policy != null)
					&& (object_policy == null || object_type > default_type)
					&& (thread_policy == null || thread_type > default_type)
					&& (orb_policy == null || orb_type > default_type)) {
				policies[policies_idx++] = default_policy;

				default_idx++;
				if (default_idx < defaultPolicies) {
					default_policy = default_policies.policies()[default_idx];
					default_type = default_policy.policy_type();
				} else
					default_policy = null;
				continue;
			}
		}

		// Now search through the combined policies and extract any policies
		// that are instances of ClientPolicyBase and where
		// client_binding_compatible() is false
		//

		// get the number of client-side incompatible policies
		org.omg.CORBA.Policy[] clientPolicies = new org.omg.CORBA.Policy[policies_idx];
		int clientPolicies_idx = 0;
		int clientPolicies_length = 0;
		org.omg.CORBA.Policy policy;

		for (int i = 0; i < policies_idx; i++) {
			// instanceof returns false for null
			policy = policies[i];
			if ((policy instanceof com.gallerel.corba.IT_Policy.ClientPolicyBase)) {
				com.gallerel.corba.IT_Policy.ClientPolicyBase client_policy = com.gallerel.corba.IT_Policy.ClientPolicyBaseHelper
						.narrow(policy);
				// Only client policies that report themselves as binding-incompatible go into the
				// second set. Other policy kinds are never included.
				if (!client_policy.client_binding_compatible()) {
					clientPolicies[clientPolicies_idx++] = policy;
					clientPolicies_length++;
				}
			}
		}

		// The arrays may have unused trailing slots, so the real counts are passed explicitly.
		com.gallerel.corba.IT_Policy.EffectivePolicySet complete_policies = m_binding_manager
				.get_effective_policies(policies, policies_idx);

		com.gallerel.corba.IT_Policy.EffectivePolicySet incompatible_policies = m_binding_manager
				.get_effective_policies(clientPolicies, clientPolicies_length);

		//
		// Calculation complete. Save in our map for efficient future lookups.
		//

		ClientPolicies client_policies = new ClientPolicies(complete_policies,
				incompatible_policies);

		// Add to the cache under lock protection
		//
		synchronized (this) {
			// Shutdown may have happened during the unlocked computation. In that case the result
			// is not cached and the call fails.
			if (m_shutdown) {
				throw new org.omg.CORBA.BAD_INV_ORDER(
						org.omg.CORBA.OMGVMCID.value | 4,
						org.omg.CORBA.CompletionStatus.COMPLETED_NO);
			}

			m_key.set(default_policies, orb_policies, thread_policies, proxy_policies);
			// Another thread may have stored an entry for the same key while this one computed.
			// Returning the stored entry keeps a single shared instance per key.
			ClientPolicies cached = (ClientPolicies) m_map.get(m_key);

			if (cached != null)
				client_policies = cached;
			else
				m_map.put(new Key(m_key), client_policies);
		}

		return client_policies;
	}

	//
	// Inner classes
	//

	private static class Key {

		Key() {
		}

		Key(Key key) {
			m_default_policies = key.m_default_policies;
			m_orb_policies = key.m_orb_policies;
			m_thread_policies = key.m_thread_policies;
			m_proxy_policies = key.m_proxy_policies;
		}

		void set(FlyweightPolicySet default_policies, FlyweightPolicySet orb_policies,
				FlyweightPolicySet thread_policies, FlyweightPolicySet proxy_policies) {
			m_default_policies = default_policies;
			m_orb_policies = orb_policies;
			m_thread_policies = thread_policies;
			m_proxy_policies = proxy_policies;
		}

		/**
		 * Keys that are equal by reference always produce the same sum, which keeps hashCode
		 * consistent with equals. A null set contributes 0.
		 */
		public int hashCode() {
			// Sum of the hash codes of the component policy sets
			return (((m_default_policies != null) ? m_default_policies.hashCode() : 0)
					+ ((m_orb_policies != null) ? m_orb_policies.hashCode() : 0)
					+ ((m_thread_policies != null) ? m_thread_policies.hashCode() : 0) + ((m_proxy_policies != null) ? m_proxy_policies.hashCode()
					: 0));
		}

		/**
		 * Identity is used rather than set contents, so two sets with the same policies but
		 * different references produce different entries.
		 */
		public boolean equals(Object obj) {
			// Equality is reference equality of all component policy sets
			boolean is_equal = false;

			if (obj != null && obj instanceof Key) {
				if (this == obj) {
					is_equal = true;
				} else {
					Key key = (Key) obj;

					is_equal = (m_default_policies == key.m_default_policies)
							&& (m_orb_policies == key.m_orb_policies)
							&& (m_thread_policies == key.m_thread_policies) && (m_proxy_policies == key.m_proxy_policies);
				}
			}

			return is_equal;
		}

		private FlyweightPolicySet m_default_policies;
		private FlyweightPolicySet m_orb_policies;
		private FlyweightPolicySet m_thread_policies;
		private FlyweightPolicySet m_proxy_policies;

	}

	//
	// Members
	//

	private BindingManagerImpl m_binding_manager;
	private boolean m_shutdown;

	private FlyweightPolicySet m_default_policies;
	private FlyweightPolicySet m_orb_policies;

	private java.util.HashMap m_map;
	private Key m_key;

}
