package com.gallerel.corba.art.binding;

import com.gallerel.common.time.UTCTimedWait;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Binding.ClientInvocation;
import com.gallerel.corba.IT_Binding.ClientRequestInterceptor;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBA.BindingEstablishmentPolicyValue;
import com.gallerel.corba.IT_CORBA.InvocationRetryPolicyValue;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.CORBA.TRANSIENT;
import org.omg.TimeBase.UtcT;

/**
 * This is the returned client invocation interface for the FT runtime.
 * It directly corresponds to the ClientInvocation interface described
 * in the FT module:
 *
 * <pre><code>
 *    local interface ClientInvocation
 *    {
 *        readonly attribute EffectivePolicySet complete_policies;
 *        readonly attribute EffectivePolicySet resolved_policies;
 *        readonly attribute ClientRequestInterceptor first_interceptor;
 *        readonly attribute IT_IOR::Profile bound_profile;
 *        readonly attribute IT_IOR::IOR bound_ior;
 *        readonly attribute unsigned short bound_profile_index;
 *        readonly attribute IT_Binding::ThreadContext thread_context;
 *        readonly attribute CORBA::UtcT request_end_time;
 *        readonly attribute CORBA::UtcT reply_end_time;
 *    
 *        void retry(in any system_exception);
 *        void rebind(in any system_exception)
 *            raises(LocationForward);
 *        void forward(in IT_IOR::IOR new_IOR,
 *                     in boolean is_perm_forward)
 *            raises(LocationForward);
 *    
 *        void complete();
 *        void terminate(in boolean disable_binding);
 *    };
 * </code></pre>
 **/
public
class ClientInvocationImpl
    extends LocalObject
    implements ClientInvocation
{
  //////////////////////////////////////////////////////////////////////
  // Static fields                                                    //
  //////////////////////////////////////////////////////////////////////

  // Count value meaning "no limit"
  private final static short INFINITE_COUNT = -1;

  //////////////////////////////////////////////////////////////////////
  // Fields                                                           //
  //////////////////////////////////////////////////////////////////////

  // Client policies in effect for the invocation...
  private ThreadContext m_thread_context;
  private ClientPolicies m_client_policies;
  private IORProxy m_ior_proxy;

  // Whether or not this invocation has been initiated on a binding...
  private boolean m_invoking;

  // Variant fields

  // Binding information...
  private ProxyBinding m_proxy_binding;

  // Binding iteration information...
  private short m_binding_iteration;
  private long m_intra_binding_iteration_delay;

  // Binding forwarding information...
  private short m_binding_forward_count;

  // Invocation retry information...
  private short m_retry_count;
  private long m_intra_retry_delay;

  // Invocation rebind information...
  private short m_rebind_count;

  // Invocation forward information...
  private short m_invocation_forward_count;

  // Binding request and reply end time information...
  private UtcT m_binding_inclusive_request_end_time;
  private UtcT m_binding_inclusive_reply_end_time;

  // Binding timing information ...
  private UtcT m_binding_end_time;

  // Invocation specific request and reply end time information...
  private UtcT m_request_end_time;
  private UtcT m_reply_end_time;

  // Exception election and recording
  private SystemException m_elected_exception;
  private IntHolder m_preferred_transient_minor_code;
  private AnyHolder m_preferred_persistent_exception;
  private boolean m_elected_exception_unanimous;

  //////////////////////////////////////////////////////////////////////
  // ClientInvocation interface implementation                        //
  //////////////////////////////////////////////////////////////////////

  public
  String toString()
  {
      // Every invocation reports the same fixed text, without per-invocation state such as the
      // binding or counters.
      return "ClientInvocationImpl";
  }

  /**
   *  Gets the effect policies that the FT runtime used for processing
   *  this operation.  The informal Java name is complete_policies().
   *  See FT module.
   **/
  public
  EffectivePolicySet complete_policies()
  {
      return m_client_policies.complete_policies();
  }

  /**
   *  Gets the effect policies that the FT runtime used for processing
   *  this operation.  The informal Java name is resolved_policies().
   *  See FT module.
   **/
  public
  EffectivePolicySet resolved_policies()
  {
      return m_client_policies.complete_policies();
  }

  /**
   *  Gets the first (or entry point) client request interceptor.
   *
   *  @return the first (entry point) client request interceptor for
   *    the current invocation.
   **/
  public
  ClientRequestInterceptor first_interceptor()
  {
      return m_proxy_binding.first_interceptor();
  }

  /**
   *  Gets the profile from the currently selected IOR to which the
   *  request is being directed.  The informal Java name is
   *  bound_profile().  See FT module.
   **/
  public
  Profile bound_profile()
  {
      return m_proxy_binding.bound_profile();
  }

  /**
   *  Gets the currently selected IOR to which the request is being
   *  directed.  The informal Java name is bound_ior().  See FT module.
   **/
  public
  IOR bound_ior()
  {
      return m_proxy_binding.bound_ior();
  }

  /**
   *  Gets the index of the profile within the currently selected IOR
   *  to which the request is being directed.  The informal Java name is
   *  bound_profile_index().  See FT module.
   **/
  public
  int bound_profile_index()
  {
      return m_proxy_binding.bound_profile_index();
  }

  /**
   *  Gets the thread context for this operation.  See FT module.
   **/
  public
  ThreadContext thread_context()
  {
      return m_thread_context;
  }

  /**
   * This read-only attribute returns the final request end time used
   * by a request interceptor.
   *
   * @return the current request interceptor request end time.
   */
  public
  UtcT request_end_time()
  {
      return m_request_end_time;
  }

  /**
   * This read-only attribute returns the final reply end time used
   * by a request interceptor.
   *
   * @return the current request interceptor reply end time.
   */
  public
  UtcT reply_end_time()
  {
      return m_reply_end_time;
  }

  //
  // IDL:iona.com/IT_Binding/ClientInvocation/retry:1.0
  //
  public
  void retry(Any exception)
  {
      // The current attempt is ended before the exception is examined, so every path below leaves
      // the binding with no attempt open.
      m_proxy_binding.end_invocation();

      SystemException system_exception =
          SystemExceptionStreamable.extract(exception);

      //
      // Only retry when the request was not completed
      //
      if (system_exception.completed.value() != CompletionStatus._COMPLETED_NO)
      {
          clear();
          // The original exception is rethrown after clear(), so this object holds no references
          // once the caller sees the failure.
          throw system_exception;
      }

      //
      // Enforce the invocation retry policy
      //
      if (!continue_retrying())
      {
          clear();
          throw system_exception;
      }

      // A retry stays on the same binding; only rebind() and forward() obtain a new one.
      m_proxy_binding.start_invocation();
  }

  //
  // IDL:iona.com/IT_Binding/ClientInvocation/rebind:1.0
  //
  public
  void rebind(Any exception)
      throws LocationForward
  {
      m_proxy_binding.end_invocation();
      // The binding is marked broken before the checks, so it is given up even when no rebind
      // follows.
      m_proxy_binding.broken();

      SystemException system_exception =
          SystemExceptionStreamable.extract(exception);

      //
      // Only rebind when the request was not completed
      //
      if (system_exception.completed.value() != CompletionStatus._COMPLETED_NO)
      {
          clear();
          throw system_exception;
      }

      //
      // Enforce the invocation rebind policy
      //
      if (!continue_rebinding())
      {
          clear();
          throw system_exception;
      }

      //
      // May throw a location forward...
      //
      try
      {
          // The new binding is obtained with no policy list, in the invoking state, and without
          // forcing the connection closed.
          m_proxy_binding = ProxyBinding.get_binding(m_ior_proxy, this, null, true, false);
      }
      catch (RuntimeException runtime_exception)
      {
          clear();
          // A failure here surfaces as the exception that triggered the rebind, not as the binding
          // error.
          throw system_exception;
      }
  }

  //
  // IDL:iona.com/IT_Binding/ClientInvocation/forward:1.0
  //
  public
  void forward(IOR new_ior, boolean is_permanent)
      throws LocationForward
  {
      m_proxy_binding.end_invocation();

      // The old binding is told about the new IOR before the limit check, so the forward is
      // recorded even if the invocation then gives up.
      m_proxy_binding.forwarded(m_ior_proxy, new_ior);

      if (!continue_invocation_forwarding())
      {
          // This is read before clear(), because clear() nulls the client policies that
          // invocation_retry_policy() reads.
          short max_forwards = invocation_retry_policy().max_forwards;
          clear();
          throw new TRANSIENT(CoreExceptionMessages.EXCEEDED_INVOC_FORWARDING_LIM_MSG +
              max_forwards, 1230242049,
              CompletionStatus.COMPLETED_NO);
      }

      //
      // May throw a location forward...
      //
      try
      {
          m_proxy_binding = ProxyBinding.get_binding(m_ior_proxy, this, null, true, false);
      }
      catch (RuntimeException runtime_exception)
      {
          clear();
          // Unlike rebind(), the binding failure itself is rethrown here.
          throw runtime_exception;
      }
  }

  //
  // IDL:iona.com/IT_Binding/ClientInvocation/complete:1.0
  //
  public
  void complete()
  {
      // A binding booted in the non-invoking state was never started, so end_invocation() only
      // runs when invoking.
      if (m_invoking)
      {
          m_proxy_binding.end_invocation();
      }
      clear();
  }

  //
  // IDL:iona.com/IT_Binding/ClientInvocation/terminate:1.0
  //
  public
  void terminate(boolean terminate_binding)
  {
      // terminate() always ends the attempt; the binding is marked broken only on request.
      m_proxy_binding.end_invocation();

      if (terminate_binding)
          m_proxy_binding.broken();

      clear();
  }

  //////////////////////////////////////////////////////////////////////
  // ClientInvocationImpl implementation                              //
  //////////////////////////////////////////////////////////////////////

  /**
   * @return the incompatible policies of the client policies in effect.
   */
  EffectivePolicySet
  incompatible_policies()
  {
      return m_client_policies.incompatible_policies();
  }

  final
  BindingEstablishmentPolicyValue
  binding_establishment_policy()
  {
      return m_client_policies.binding_establishment_policy();
  }

  final
  InvocationRetryPolicyValue
  invocation_retry_policy()
  {
      return m_client_policies.invocation_retry_policy();
  }

  final
  short
  rebind_mode()
  {
      return m_client_policies.rebind_mode();
  }

  final
  boolean
  follow_forwards()
  {
      return m_client_policies.follow_forwards();
  }

  final
  boolean
  per_request_lb_policy()
  {
      return m_client_policies.per_request_lb_policy();
  }

  final
  UtcT
  binding_end_time()
  {
      return m_binding_end_time;
  }

  final
  IntHolder
  preferred_transient_minor_code()
  {
      // The holder is created on first read with a default minor code; the setter below creates it
      // without that default.
      if (m_preferred_transient_minor_code == null)
      {
          m_preferred_transient_minor_code = new IntHolder();
          m_preferred_transient_minor_code.value = 1230242048;
      }

      return m_preferred_transient_minor_code;
  }

  final
  void
  preferred_transient_minor_code(int transient_minor_code)
  {
      if (m_preferred_transient_minor_code == null)
          m_preferred_transient_minor_code = new IntHolder();

      m_preferred_transient_minor_code.value = transient_minor_code;
  }

  final
  AnyHolder
  preferred_persistent_exception()
  {
      if (m_preferred_persistent_exception == null)
          m_preferred_persistent_exception = new AnyHolder();

      return m_preferred_persistent_exception;
  }

  final
  SystemException
  elected_exception()
  {
      // Once the votes disagree this reports no exception, even if one was recorded earlier.
      return ((m_elected_exception_unanimous) ? m_elected_exception : null);
  }


  final
  boolean
  elected_exception_unanimous()
  {
      return m_elected_exception_unanimous;
  }

  final
  void
  boot(ThreadContext thread_context,
       ClientPolicies client_policies,
       IORProxy ior_proxy,
       PolicyListHolder policy_list_holder,
       boolean force_connection_close,
       boolean invoking)
      throws LocationForward
  {
      m_thread_context = thread_context;
      m_client_policies = client_policies;
      m_ior_proxy = ior_proxy;
      m_invoking = invoking;

      // Binding iteration delay initialization...
      m_intra_binding_iteration_delay =
          binding_establishment_policy().initial_iteration_delay;

      // Invocation retry delay initialization...
      m_intra_retry_delay = invocation_retry_policy().initial_retry_delay;

      // Request and reply end time boot strapping from the client policies...
      // Note, the invocation end times are filled in by binding_complete().
      m_binding_inclusive_request_end_time = m_client_policies.request_end_time();
      m_binding_inclusive_reply_end_time = m_client_policies.reply_end_time();

      // Request and reply end time initialization for binding.
      m_binding_end_time = m_binding_inclusive_request_end_time;

      // See if relative timeouts are specified ...
      if (m_client_policies.use_relative_timeouts())
      {
          UtcT now = UTCUtility.current_time();

          // Relative request end time used for bindings...
          m_binding_inclusive_request_end_time =
              apply_timeout(m_binding_inclusive_request_end_time, now, m_client_policies.binding_inclusive_request_timeout());
          m_binding_inclusive_reply_end_time =
              apply_timeout(m_binding_inclusive_reply_end_time, now, m_client_policies.binding_inclusive_reply_timeout());

          // Relative binding end time used for binding iteration timing..
          m_binding_end_time = apply_timeout(m_binding_end_time, now, m_client_policies.binding_timeout());
      }

      // The exception election starts unanimous with no ballot pending.
      m_preferred_transient_minor_code = null;
      m_preferred_persistent_exception = null;
      m_elected_exception_unanimous = true;

      // Initial binding iteration (first pass by the iterator)
      m_binding_iteration = 1;

      // Binding may throw a location forward...
      try
      {
          m_proxy_binding = ProxyBinding.get_binding(m_ior_proxy, this,
                                                     policy_list_holder, m_invoking, force_connection_close);
      }
      catch (RuntimeException runtime_exception)
      {
          // The binding was never assigned, so only the references set above are dropped before
          // rethrowing.
          m_thread_context = null;
          m_client_policies = null;
          m_ior_proxy = null;
          throw runtime_exception;
      }
  }

  /**
   * This operation conditionally votes for the current preferred
   * persistent exception.
   *
   * @return whether a preferred persistent exception was present
   */
  boolean
  recount_exception_election_vote()
  {
      // A holder that exists but carries no value is not a vote.
      boolean result = m_preferred_persistent_exception != null && m_preferred_persistent_exception.value != null;

      if (result && m_elected_exception_unanimous)
      {
          SystemException system_exception =
              SystemExceptionStreamable.extract(m_preferred_persistent_exception.value);

          // The vote stays unanimous only while every exception has the
          // same class and completion status...
          if (m_elected_exception != null)
          {
              // One mismatch in class or completion status ends unanimity for the rest of the
              // invocation.
              if (m_elected_exception.getClass() != system_exception.getClass() ||
                  m_elected_exception.completed != system_exception.completed)
              {
                  m_elected_exception_unanimous = false;
                  m_elected_exception = null;
              }
          }
          else
              m_elected_exception = system_exception;

          // The vote ballot has been cast. The preferred persistent
          // exception needs to be cleared...
          m_preferred_persistent_exception = null;
      }

      return result;
  }

  /**
   * This operation finalizes the invocation request and reply end times.
   */
  void
  binding_complete()
  {
      // The invocation end times run from the end of binding, so binding time does not consume the
      // exclusive timeouts. They are still capped by the binding-inclusive end times.
      if (m_client_policies.use_relative_timeouts())
      {
          // Apply the binding exclusive timeouts from the current time
          UtcT now = UTCUtility.current_time();
          m_request_end_time =
              apply_timeout(m_binding_inclusive_request_end_time, now, m_client_policies.binding_exclusive_request_timeout());
          m_reply_end_time =
              apply_timeout(m_binding_inclusive_reply_end_time, now, m_client_policies.binding_exclusive_reply_timeout());
      }
      else
      {
          m_request_end_time = m_binding_inclusive_request_end_time;
          m_reply_end_time = m_binding_inclusive_reply_end_time;
      }
  }

  final
  void
  clear()
  {
      // Clears the references after each invocation termination.
      // Note, the variant long fields do not have to be cleared.

      m_thread_context = null;
      // Counters and delays survive clear(); only references are dropped.
      m_client_policies = null;
      m_ior_proxy = null;
      m_proxy_binding = null;
  }

  final
  boolean
  continue_binding_iterations()
  {
      // After clear() the policies are null, so iteration stops instead of dereferencing them.
      // With max 3 the calls return true, true, false (1<3, 2<3, 3<3).
      boolean result =
          m_client_policies != null &&
          (binding_establishment_policy().max_binding_iterations == INFINITE_COUNT ||
           m_binding_iteration++ < binding_establishment_policy().max_binding_iterations);

      // Check for the current iteration delay to see if it is possible
      // without exceeding the current binding timeout...
      if (result && m_binding_iteration > 2)
      {
          UtcT next_time_point =
              UTCUtility.future_time(m_intra_binding_iteration_delay);

          // The timeout is raised before sleeping, so no wait is spent that would overrun the
          // binding end time.
          if (UTCUtility.compare_times(next_time_point, m_binding_end_time) > 0)
              throw new TIMEOUT(CoreExceptionMessages.TIMEOUT_BINDING_ITERATION_DELAY_MSG,
                  1230242049, CompletionStatus.COMPLETED_NO);

          // Pause briefly before reattempting binding...
          try
          {
              UTCTimedWait time_wait = new UTCTimedWait();
              // An interrupt only cuts the wait short; the attempt still proceeds.
              time_wait.relative_wait(m_intra_binding_iteration_delay);
          }
          catch (InterruptedException interruption)
          {
              // Resume bind attempt if interrupted early...
          }

          // Recalculate the iteration delay based upon the specified
          // binding iteration back-off ratio
          m_intra_binding_iteration_delay =
              (long)(m_intra_binding_iteration_delay * binding_establishment_policy().backoff_ratio);
      }

      return result;
  }

  final
  boolean
  continue_bind_forwarding()
  {
      // The counter only advances when a limit is set, so binding_forwarded() stays false under
      // INFINITE_COUNT.
      boolean result = binding_establishment_policy().max_forwards == INFINITE_COUNT ||
          m_binding_forward_count++ < binding_establishment_policy().max_forwards;
      return result;
  }

  final
  boolean
  binding_forwarded()
  {
      return m_binding_forward_count > 0;
  }

  private final
  boolean
  continue_retrying()
  {
      boolean result =
          invocation_retry_policy().max_retries == INFINITE_COUNT ||
          m_retry_count++ < invocation_retry_policy().max_retries;

      // Check for the current retry delay to see if it is possible
      // without exceeding the current request end time...
      if (result && m_retry_count > 2)
      {
          UtcT next_time_point =
              UTCUtility.future_time(m_intra_retry_delay);

          // Retry delays are bounded by the invocation request end time set in binding_complete(),
          // not the binding end time.
          if (UTCUtility.compare_times(next_time_point, m_request_end_time) > 0)
              throw new TIMEOUT(CoreExceptionMessages.TIMEOUT_INVOCATION_RETRY_DELAY_MSG,
                  1230242048, CompletionStatus.COMPLETED_NO);

          // Pause briefly before retrying invocation...
          try
          {
              UTCTimedWait time_wait = new UTCTimedWait();
              time_wait.relative_wait(m_intra_retry_delay);
          }
          catch (InterruptedException interruption)
          {
              // Resume invocation retry...
          }

          // Recalculate the retry delay based upon the specified
          // invocation retry back-off ratio
          m_intra_retry_delay =
              (long)(m_intra_retry_delay * invocation_retry_policy().backoff_ratio);
      }

      return result;
  }

  private final
  boolean
  continue_rebinding()
  {
      // Always reset the current retry count before rebinding
      m_retry_count = 0;
      // Resetting retries first gives each new binding the full retry allowance.
      boolean result = invocation_retry_policy().max_rebinds == INFINITE_COUNT || m_rebind_count++ < invocation_retry_policy().max_rebinds;

      return result;
  }

  private final
  boolean
  continue_invocation_forwarding()
  {
      // Always reset the current retry and rebind counts before
      // forwarding...
      m_retry_count = 0;
      m_rebind_count = 0;
      boolean result =
          invocation_retry_policy().max_forwards == INFINITE_COUNT ||
          m_invocation_forward_count++ < invocation_retry_policy().max_forwards;

      return result;
  }

  private static final
  UtcT
  apply_timeout(UtcT absolute_time, UtcT request_send_time, long timeout)
  {
      // The earlier of the two times wins, so a relative timeout can only tighten an absolute one.
      return UTCUtility.least_time(absolute_time, UTCUtility.future_time(request_send_time, timeout));
  }
}
