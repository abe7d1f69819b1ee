/*
 * Reads a resolved set of client policies once, in the constructor, and keeps the values a binding
 * needs as plain fields behind package-private getters. The end times and relative timeouts are
 * derived in a fixed order so that each later value can be capped by an earlier one: reply end
 * time, then request end time, then the inclusive reply, inclusive request and binding timeouts,
 * then the exclusive reply and request timeouts. soonest_timeout does the capping, and it ignores
 * its second argument when that argument equals the infinite time value. A flag records whether
 * any of the relative timeouts came out finite.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyHelper;
import com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyValue;
import com.gallerel.corba.IT_CORBA.FollowForwardsPolicyHelper;
import com.gallerel.corba.IT_CORBA.InvocationRetryPolicyHelper;
import com.gallerel.corba.IT_CORBA.InvocationRetryPolicyValue;
import com.gallerel.corba.IT_CORBA.PerRequestLBPolicyHelper;
import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRequestTimeoutPolicy;
import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRequestTimeoutPolicyHelper;
import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRoundtripTimeoutPolicy;
import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRoundtripTimeoutPolicyHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.Messaging.RebindPolicyHelper;
import org.omg.Messaging.RelativeRequestTimeoutPolicy;
import org.omg.Messaging.RelativeRequestTimeoutPolicyHelper;
import org.omg.Messaging.RelativeRoundtripTimeoutPolicy;
import org.omg.Messaging.RelativeRoundtripTimeoutPolicyHelper;
import org.omg.Messaging.ReplyEndTimePolicy;
import org.omg.Messaging.ReplyEndTimePolicyHelper;
import org.omg.Messaging.RequestEndTimePolicy;
import org.omg.Messaging.RequestEndTimePolicyHelper;
import org.omg.Messaging.SyncScopePolicyHelper;
import org.omg.TimeBase.UtcT;

/**
 * Every field is assigned in the constructor and no method changes it afterwards, so the cache in
 * ClientPoliciesCache can hand the same instance to many callers.
 */
class ClientPolicies
{
   public String toString() { return "ClientPolicies"; }

   final EffectivePolicySet complete_policies()
   {
      return m_complete_policies;
   }

   final EffectivePolicySet incompatible_policies()
   {
      return m_incompatible_policies;
   }

   final BindingEstablishmentPolicyValue binding_establishment_policy()
   {
      return m_binding_establishment_policy;
   }

   final InvocationRetryPolicyValue invocation_retry_policy()
   {
      return m_invocation_retry_policy;
   }

   final boolean per_request_lb_policy()
   {
      return m_per_request_lb_policy;
   }

   final boolean follow_forwards()
   {
      return m_follow_forwards;
   }

   final short rebind_mode()
   {
      return m_rebind_mode;
   }

   final short sync_scope()
   {
      return m_sync_scope;
   }

   /**
    * Never later than reply_end_time, because the constructor either caps it with least_time or
    * copies the reply end time.
    */
   final UtcT request_end_time()
   {
      return m_request_end_time;
   }

   final UtcT reply_end_time()
   {
      return m_reply_end_time;
   }

   /**
    * True when any of the five relative timeout fields differs from the infinite value; the
    * constructor checks each value as it is set, and a copied value was already checked at its
    * source.
    */
   final boolean use_relative_timeouts()
   {
      return m_use_relative_timeouts;
   }

   /**
    * When both values are finite, this is no larger than the inclusive request timeout, which is
    * itself no larger than the inclusive reply timeout when both of those are finite.
    */
   final long binding_timeout()
   {
      return m_binding_timeout;
   }

   final long binding_inclusive_request_timeout()
   {
      return m_binding_inclusive_request_timeout;
   }

   final long binding_inclusive_reply_timeout()
   {
      return m_binding_inclusive_reply_timeout;
   }

   final long binding_exclusive_request_timeout()
   {
      return m_binding_exclusive_request_timeout;
   }

   final long binding_exclusive_reply_timeout()
   {
      return m_binding_exclusive_reply_timeout;
   }

   /**
    * The first six lookups are narrowed and dereferenced without a null check, so the complete set
    * must hold those policy types. The time-related policies may be absent, and then they fall
    * back to the infinite time.
    */
   ClientPolicies(EffectivePolicySet complete,
                  EffectivePolicySet incompatible)
   {
      m_complete_policies = complete;
      m_incompatible_policies = incompatible;

      boolean relative_timeouts_used = false;

      m_binding_establishment_policy =
         BindingEstablishmentPolicyHelper.narrow(m_complete_policies.get_policy(1230266206)).value();

      m_invocation_retry_policy =
         InvocationRetryPolicyHelper.narrow(m_complete_policies.get_policy(1230266209)).value();

      m_follow_forwards =
         FollowForwardsPolicyHelper.narrow(m_complete_policies.get_policy(1230266214)).follow_forwards();

      m_per_request_lb_policy =
         PerRequestLBPolicyHelper.narrow(m_complete_policies.get_policy(1230266262)).value();

      m_rebind_mode = RebindPolicyHelper.narrow(m_complete_policies.get_policy(org.omg.Messaging.REBIND_POLICY_TYPE.value)).rebind_mode();
      m_sync_scope = SyncScopePolicyHelper.narrow(m_complete_policies.get_policy(org.omg.Messaging.SYNC_SCOPE_POLICY_TYPE.value)).synchronization();

      // work out the effective reply end time

      ReplyEndTimePolicy reply_end_time_policy =
         ReplyEndTimePolicyHelper.narrow(m_complete_policies.get_policy(org.omg.Messaging.REPLY_END_TIME_POLICY_TYPE.value));
      // A missing absolute reply end time means unlimited, so the request end time below is then
      // bounded only by its own policy.
      if (reply_end_time_policy != null)
      {
         m_reply_end_time = reply_end_time_policy.end_time();
      }
      else // no absolute reply end time has been set
      {
         m_reply_end_time = UTCUtility.INFINITE_TIME;
      }

      // work out the effective request end time

      RequestEndTimePolicy request_end_time_policy =
         RequestEndTimePolicyHelper.narrow(m_complete_policies.get_policy(org.omg.Messaging.REQUEST_END_TIME_POLICY_TYPE.value));
      // Example: a request end time of T+5s with a reply end time of T+3s gives an effective
      // request end time of T+3s, because a request cannot outlive the reply it waits for.
      if (request_end_time_policy != null)
      {
         UtcT absolute_request_end_time = request_end_time_policy.end_time();

         // request end time always of least value of absolute request and reply
         // end times

         m_request_end_time = UTCUtility.least_time(absolute_request_end_time,
                                                    m_reply_end_time);
      }
      else // no absolute request end time has been set
      {
         // No request policy, so the request end time inherits the reply end time, which may be
         // the infinite time.
         m_request_end_time = m_reply_end_time;
      }

      // work out the effective reply timeout

      RelativeRoundtripTimeoutPolicy relative_roundtrip_policy =
         RelativeRoundtripTimeoutPolicyHelper.narrow(m_complete_policies.get_policy(org.omg.Messaging.RELATIVE_RT_TIMEOUT_POLICY_TYPE.value));
      // The inclusive reply timeout must be settled first because the request and binding timeouts
      // below are capped by it.
      if (relative_roundtrip_policy != null)
      {
         m_binding_inclusive_reply_timeout = relative_roundtrip_policy.relative_expiry();
         if (m_binding_inclusive_reply_timeout != UTCUtility.INFINITE_TIME.time)
            relative_timeouts_used = true;
      }
      else // no effective reply timeout
         m_binding_inclusive_reply_timeout = UTCUtility.INFINITE_TIME.time;

      // work out effective request timeout

      RelativeRequestTimeoutPolicy relative_request_policy =
         RelativeRequestTimeoutPolicyHelper.narrow(m_complete_policies.get_policy(org.omg.Messaging.RELATIVE_REQ_TIMEOUT_POLICY_TYPE.value));
      // Example: a relative request expiry of 4000 with a reply timeout of 2500 gives 2500; with
      // an infinite reply timeout it stays 4000.
      if (relative_request_policy != null)
      {
         // request timeout is always of least value of the relative request and
         // reply timeouts

         m_binding_inclusive_request_timeout = soonest_timeout(relative_request_policy.relative_expiry(),
                                                              m_binding_inclusive_reply_timeout); 

         // Only a finite result sets the flag; a copied reply timeout was already checked when it
         // was set.
         if (m_binding_inclusive_request_timeout != UTCUtility.INFINITE_TIME.time)
            relative_timeouts_used = true;
      }
      else // no effective request timeout
         m_binding_inclusive_request_timeout = m_binding_inclusive_reply_timeout;

      // work out effective binding timeout

      if (m_binding_establishment_policy.relative_expiry != UTCUtility.INFINITE_TIME.time)
      {
         // binding timeout is always of least value of the binding establishment policy relative
         // request and reply timeouts

         m_binding_timeout = soonest_timeout(m_binding_establishment_policy.relative_expiry,
                                             m_binding_inclusive_request_timeout);
         // soonest_timeout keeps the finite establishment expiry unless the request timeout is
         // smaller, so this check always passes in this branch.
         if (m_binding_timeout != UTCUtility.INFINITE_TIME.time)
            relative_timeouts_used = true;
      }
      else // no binding establishment timeout
         m_binding_timeout = m_binding_inclusive_request_timeout;

      // work out the effective exclusive reply timeout

      RelativeBindingExclusiveRoundtripTimeoutPolicy binding_exclusive_roundtrip_policy =
         RelativeBindingExclusiveRoundtripTimeoutPolicyHelper.narrow(m_complete_policies.get_policy(1230266207));
      // The exclusive pair is computed on its own chain and is not capped by the inclusive
      // timeouts or the binding timeout.
      if (binding_exclusive_roundtrip_policy != null)
      {
         m_binding_exclusive_reply_timeout = binding_exclusive_roundtrip_policy.relative_expiry();
         if (m_binding_exclusive_reply_timeout != UTCUtility.INFINITE_TIME.time)
            relative_timeouts_used = true;
      }
      else // no effective reply timeout
         m_binding_exclusive_reply_timeout = UTCUtility.INFINITE_TIME.time;

      // work out effective exclusive request timeout

      RelativeBindingExclusiveRequestTimeoutPolicy binding_exclusive_request_policy =
         RelativeBindingExclusiveRequestTimeoutPolicyHelper.narrow(m_complete_policies.get_policy(1230266208));
      // Same capping rule as the inclusive pair: the exclusive request timeout never exceeds a
      // finite exclusive reply timeout.
      if (binding_exclusive_request_policy != null)
      {
         // request timeout is always of least value of the relative request and
         // reply timeouts

         m_binding_exclusive_request_timeout = soonest_timeout(binding_exclusive_request_policy.relative_expiry(),
                                                              m_binding_exclusive_reply_timeout); 
         if (m_binding_exclusive_request_timeout != UTCUtility.INFINITE_TIME.time)
            relative_timeouts_used = true;
      }
      else // no effective request timeout
         m_binding_exclusive_request_timeout = m_binding_exclusive_reply_timeout;

      // Assigned once at the end, after all five relative timeouts have been examined.
      m_use_relative_timeouts = relative_timeouts_used;
   }

   /**
    * Returns timeout_a unless timeout_b is a finite value strictly smaller. Examples: (4000, 2500)
    * gives 2500; (4000, infinite) gives 4000; (2500, 2500) gives 2500. Only the second argument is
    * screened for the infinite value.
    */
   private final static long soonest_timeout(long timeout_a, long timeout_b)
   {
      long soonest = timeout_a;
      if ((timeout_b != UTCUtility.INFINITE_TIME.time) && (timeout_b < soonest))
         soonest = timeout_b;

      return soonest;
   }

   private EffectivePolicySet           m_complete_policies; // complete effective policies from binding manager
   private EffectivePolicySet           m_incompatible_policies; // incompatible policies from binding manager
   private BindingEstablishmentPolicyValue m_binding_establishment_policy;
   private InvocationRetryPolicyValue   m_invocation_retry_policy;
   private boolean                      m_follow_forwards;
   private boolean                      m_per_request_lb_policy;
   private short                        m_rebind_mode;
   private short                        m_sync_scope;
   /**
    * Effective absolute request deadline, capped by m_reply_end_time.
    */
   private UtcT                         m_request_end_time;
   private UtcT                         m_reply_end_time;

   private boolean                      m_use_relative_timeouts;  // indicates if any relative timeout policies are used at all
   /**
    * Relative timeout for establishing the binding, derived from the establishment policy and the
    * inclusive request timeout.
    */
   private long                         m_binding_timeout;
   private long                         m_binding_inclusive_request_timeout;
   private long                         m_binding_inclusive_reply_timeout;
   private long                         m_binding_exclusive_request_timeout;
   private long                         m_binding_exclusive_reply_timeout;
}
