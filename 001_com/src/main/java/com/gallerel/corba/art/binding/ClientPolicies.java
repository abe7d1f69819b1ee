/*
 * Reads the client-side policy values the binding layer uses out of a complete EffectivePolicySet
 * once, in the constructor, and keeps them in final fields beside the complete and incompatible
 * sets it was given. End times and relative timeouts are derived in dependency order (reply before
 * request, inclusive before binding, exclusive reply before exclusive request), so each later
 * value can be capped by one already computed. A finite value in any relative timeout sets the
 * use-relative flag. The accessors only return stored fields, so nothing changes after
 * construction.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

//
// Immutable value object representing a complete set of client-side
// policies associated with an object reference.
//
class ClientPolicies {

	/**
	 * Creates an instance of <code>ClientPolicies</code>.
	 * 
	 * @param complete_policies
	 *            the complete <code>EffectivePolicySet</code> object
	 *            representing the policies associated with the object
	 *            reference
	 * @param incompatible_policies
	 *            the <code>EffectivePolicySet</code> object containing those
	 *            binding-incompatible client-side policies associated with the
	 *            object reference
	 */
	ClientPolicies(EffectivePolicySet complete_policies,
			EffectivePolicySet incompatible_policies) {
		// Both sets are kept as given; the caller owns their contents.
		m_complete_policies = complete_policies;
		m_incompatible_policies = incompatible_policies;

		// Extract the values for the policies of particular interest to the
		// binding layer.
		//
		boolean use_relative = false;

		// This value, the retry value, follow-forwards, rebind mode and sync scope are
		// dereferenced without a null check, so the complete set must yield a policy for each of
		// these types.
		m_binding_establishment_policy = com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyHelper
				.narrow(
						m_complete_policies
								.get_policy(1230266206)).value();

		m_invocation_retry_policy = com.gallerel.corba.IT_CORBA.InvocationRetryPolicyHelper
				.narrow(
						m_complete_policies
								.get_policy(1230266209))
				.value();
		m_follow_forwards = com.gallerel.corba.IT_CORBA.FollowForwardsPolicyHelper
				.narrow(
						m_complete_policies
								.get_policy(1230266214))
				.follow_forwards();

		m_rebind_mode = org.omg.Messaging.RebindPolicyHelper.narrow(
				m_complete_policies.get_policy(org.omg.Messaging.REBIND_POLICY_TYPE.value))
				.rebind_mode();

		m_sync_scope = org.omg.Messaging.SyncScopePolicyHelper.narrow(
				m_complete_policies.get_policy(org.omg.Messaging.SYNC_SCOPE_POLICY_TYPE.value))
				.synchronization();

		//
		// NB The following are only validated against their inclusive /
		// exclusive counterparts, not against the absolute end times.
		//

		//
		// NB The request end time is the earlier of the request and reply end
		// times.
		//
		org.omg.Messaging.ReplyEndTimePolicy reply_end_policy = org.omg.Messaging.ReplyEndTimePolicyHelper
				.narrow(m_complete_policies
						.get_policy(org.omg.Messaging.REPLY_END_TIME_POLICY_TYPE.value));
		// A missing reply end-time policy is treated as no limit, which also becomes the fallback
		// for the request end time below.
		if (reply_end_policy != null) {
			m_reply_end_time = reply_end_policy.end_time();
		} else {
			m_reply_end_time = com.gallerel.common.time.UTCUtility.INFINITE_TIME;
		}

		org.omg.Messaging.RequestEndTimePolicy request_end_policy = org.omg.Messaging.RequestEndTimePolicyHelper
				.narrow(m_complete_policies
						.get_policy(org.omg.Messaging.REQUEST_END_TIME_POLICY_TYPE.value));
		// Needs m_reply_end_time to be set already, which is why the reply policy is read first.
		if (request_end_policy != null) {
			m_request_end_time = com.gallerel.common.time.UTCUtility.least_time(request_end_policy
					.end_time(), m_reply_end_time);
		} else {
			m_request_end_time = m_reply_end_time;
		}

		//
		// Binding-inclusive timeouts: the request timeout and the binding
		// timeout are each bounded by the timeout that follows them.
		// Relative timeouts are used as soon as any of them is finite.
		//
		org.omg.Messaging.RelativeRoundtripTimeoutPolicy roundtrip_policy = org.omg.Messaging.RelativeRoundtripTimeoutPolicyHelper
				.narrow(m_complete_policies
						.get_policy(org.omg.Messaging.RELATIVE_RT_TIMEOUT_POLICY_TYPE.value));

		// The roundtrip (reply) timeout is read first because the request and binding timeouts
		// below are capped by it.
		if (roundtrip_policy != null) {
			m_binding_inclusive_reply_timeout = roundtrip_policy.relative_expiry();
			if (m_binding_inclusive_reply_timeout != com.gallerel.common.time.UTCUtility.INFINITE_TIME.time)
				use_relative = true;
		} else {
			m_binding_inclusive_reply_timeout = com.gallerel.common.time.UTCUtility.INFINITE_TIME.time;
		}

		org.omg.Messaging.RelativeRequestTimeoutPolicy request_policy = org.omg.Messaging.RelativeRequestTimeoutPolicyHelper
				.narrow(m_complete_policies
						.get_policy(org.omg.Messaging.RELATIVE_REQ_TIMEOUT_POLICY_TYPE.value));

		if (request_policy != null) {
			// soonest_timeout keeps the request expiry unless the reply timeout is finite and
			// smaller, e.g. request 500 with reply 300 gives 300; with reply infinite it stays
			// 500.
			m_binding_inclusive_request_timeout = soonest_timeout(request_policy.relative_expiry(),
					m_binding_inclusive_reply_timeout);
			if (m_binding_inclusive_request_timeout != com.gallerel.common.time.UTCUtility.INFINITE_TIME.time)
				use_relative = true;
		} else {
			// Without its own policy the request timeout inherits the reply timeout, finite or
			// not.
			m_binding_inclusive_request_timeout = m_binding_inclusive_reply_timeout;
		}

		// Only a finite establishment expiry is combined; e.g. expiry 1000 with an inclusive
		// request timeout of 300 yields a binding timeout of 300.
		if (m_binding_establishment_policy.relative_expiry != com.gallerel.common.time.UTCUtility.INFINITE_TIME.time) {
			m_binding_timeout = soonest_timeout(m_binding_establishment_policy.relative_expiry,
					m_binding_inclusive_request_timeout);
			if (m_binding_timeout != com.gallerel.common.time.UTCUtility.INFINITE_TIME.time)
				use_relative = true;
		} else {
			// Inherits the request timeout, which may already carry the reply limit, so
			// use_relative needs no update here: any finite value it holds already set the flag
			// above.
			m_binding_timeout = m_binding_inclusive_request_timeout;
		}

		com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRoundtripTimeoutPolicy exclusive_roundtrip_policy = com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRoundtripTimeoutPolicyHelper
				.narrow(m_complete_policies
						.get_policy(1230266207));

		// The binding-exclusive pair follows the same pattern as the inclusive pair but never
		// reads the inclusive values, so the two chains stay independent.
		if (exclusive_roundtrip_policy != null) {
			m_binding_exclusive_reply_timeout = exclusive_roundtrip_policy.relative_expiry();
			if (m_binding_exclusive_reply_timeout != com.gallerel.common.time.UTCUtility.INFINITE_TIME.time)
				use_relative = true;
		} else {
			m_binding_exclusive_reply_timeout = com.gallerel.common.time.UTCUtility.INFINITE_TIME.time;
		}

		com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRequestTimeoutPolicy exclusive_request_policy = com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRequestTimeoutPolicyHelper
				.narrow(m_complete_policies
						.get_policy(1230266208));

		if (exclusive_request_policy != null) {
			// Capped only by the exclusive reply timeout, e.g. request 800 with exclusive reply
			// 600 gives 600.
			m_binding_exclusive_request_timeout = soonest_timeout(
					exclusive_request_policy.relative_expiry(), m_binding_exclusive_reply_timeout);
			if (m_binding_exclusive_request_timeout != com.gallerel.common.time.UTCUtility.INFINITE_TIME.time)
				use_relative = true;
		} else {
			m_binding_exclusive_request_timeout = m_binding_exclusive_reply_timeout;
		}

		// True when any of the five relative timeouts ended up finite; stays false when every one
		// is infinite or absent.
		m_use_relative_timeouts = use_relative;
	}

	/**
	 * Returns a fixed label, not the policy values, so log output does not show which policies
	 * apply.
	 */
	public String toString() {
		return "ClientPolicies";
	}

	//
	// Accessors
	//

	final EffectivePolicySet complete_policies() {
		return m_complete_policies;
	}

	final EffectivePolicySet incompatible_policies() {
		return m_incompatible_policies;
	}

	final com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyValue binding_establishment_policy() {
		return m_binding_establishment_policy;
	}

	final com.gallerel.corba.IT_CORBA.InvocationRetryPolicyValue invocation_retry_policy() {
		return m_invocation_retry_policy;
	}

	final boolean follow_forwards() {
		return m_follow_forwards;
	}

	final short rebind_mode() {
		return m_rebind_mode;
	}

	final short sync_scope() {
		return m_sync_scope;
	}

	final org.omg.TimeBase.UtcT request_end_time() {
		return m_request_end_time;
	}

	final org.omg.TimeBase.UtcT reply_end_time() {
		return m_reply_end_time;
	}

	final boolean use_relative_timeouts() {
		return m_use_relative_timeouts;
	}

	final long binding_timeout() {
		return m_binding_timeout;
	}

	final long binding_inclusive_request_timeout() {
		return m_binding_inclusive_request_timeout;
	}

	final long binding_inclusive_reply_timeout() {
		return m_binding_inclusive_reply_timeout;
	}

	final long binding_exclusive_request_timeout() {
		return m_binding_exclusive_request_timeout;
	}

	final long binding_exclusive_reply_timeout() {
		return m_binding_exclusive_reply_timeout;
	}

	//
	// Utilities
	//

	private final static long soonest_timeout(long timeout, long other_timeout) {
		// Starts from the first argument and replaces it only with a finite, strictly smaller
		// second argument, so the order of arguments matters.
		long result = timeout;

		// An infinite other_timeout is ignored outright instead of being compared numerically, so
		// INFINITE_TIME.time never wins here as the second argument.
		if (other_timeout != com.gallerel.common.time.UTCUtility.INFINITE_TIME.time
				&& other_timeout < result)
			result = other_timeout;

		return result;
	}

	//
	// Members
	//

	private final EffectivePolicySet m_complete_policies;
	/**
	 * Holds the client-side policies whose binding is incompatible, as chosen by the caller.
	 */
	private final EffectivePolicySet m_incompatible_policies;

	// Cached binding-related policy values
	private final com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyValue m_binding_establishment_policy;
	/**
	 * Retry value cached as read; this class neither inspects nor bounds it.
	 */
	private final com.gallerel.corba.IT_CORBA.InvocationRetryPolicyValue m_invocation_retry_policy;
	private final boolean m_follow_forwards;
	private final short m_rebind_mode;
	private final short m_sync_scope;
	/**
	 * Never later than m_reply_end_time when a request end-time policy is present, as least_time
	 * combines the two.
	 */
	private final org.omg.TimeBase.UtcT m_request_end_time;
	private final org.omg.TimeBase.UtcT m_reply_end_time;
	/**
	 * Set once from the local flag after every relative timeout has been resolved.
	 */
	private final boolean m_use_relative_timeouts;
	/**
	 * Finite only if an establishment, request or reply timeout was finite; otherwise holds
	 * INFINITE_TIME.time.
	 */
	private final long m_binding_timeout;
	/**
	 * Never larger than a finite inclusive reply timeout when a request timeout policy is present.
	 */
	private final long m_binding_inclusive_request_timeout;
	private final long m_binding_inclusive_reply_timeout;
	/**
	 * Never larger than a finite exclusive reply timeout when an exclusive request timeout policy
	 * is present.
	 */
	private final long m_binding_exclusive_request_timeout;
	private final long m_binding_exclusive_reply_timeout;

}
