/*
 * Builds the server-side transaction interceptor that sits in front of a given next interceptor,
 * based on the effective OTS, transaction and invocation policies. get_interceptor validates those
 * policies and forms an OTSServerRequestInterceptorKey. It then looks that key up in a
 * FlyweightMap that was given this factory, whose create() turns a key into an
 * OTSServerRequestInterceptorImpl. The map and the per-ORB state are shared by every call on one
 * factory.
 */
package com.gallerel.corba.ots;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.InvocationPolicy;
import org.omg.CosTransactions.InvocationPolicyHelper;
import org.omg.CosTransactions.OTSPolicy;
import org.omg.CosTransactions.OTSPolicyHelper;
import org.omg.CosTransactions.TransactionPolicy;
import org.omg.CosTransactions.TransactionPolicyHelper;

/**
 * Main ServicePoint::ServerRequestInterceptorFactory implementation.
 *
 */
public class OTSServerRequestInterceptorFactoryImpl
  extends LocalObject
  implements FlyweightFactory, ServerRequestInterceptorFactory
{

  public
  OTSServerRequestInterceptorFactoryImpl(
    OTSPerORBState per_orb_state
  )
  {
    // The per-ORB state is stored in every key built here, so each interceptor reads its
    // transaction callback and event log from it.
    m_per_orb_state = per_orb_state;
    // This object is the flyweight factory for the map
    m_interceptor_table = new FlyweightMap(this);
  }

  public String
  toString()
  {
    return "[OTSServerInterceptorFactoryImpl]";
  }

  public String
  name()
  {
    return OTS_INTERCEPTOR_NAME;
  }

  /**
   * Returns next itself when policies is null, or when it carries neither an OTS nor a transaction
   * policy, so no interceptor is added in those cases.
   */
  public ServerRequestInterceptor
  get_interceptor(EffectivePolicySet policies,
                  ServerRequestInterceptor next)
  {
    // next_interceptor can NEVER be null or we fail.
    if (next == null)
      throw new BAD_PARAM(1230244103, CompletionStatus.COMPLETED_YES);

    ServerRequestInterceptor result = next;

    // The next interceptor we create could be the OTS interceptor or
    // a transaction interceptor.
    if (policies != null) {
      TransactionPolicy           transaction_policy = null;
      InvocationPolicy            invocation_policy = null;
      OTSPolicy                   ots_policy = null;
       // Get policies (46: transaction, 56: OTS, 55: invocation)
      Policy transaction_raw = policies.get_policy(46);
      if (null != transaction_raw)
        transaction_policy = TransactionPolicyHelper.narrow(transaction_raw);
      Policy ots_raw = policies.get_policy(56);
      if (null != ots_raw)
        ots_policy = OTSPolicyHelper.narrow(ots_raw);
      Policy invocation_raw = policies.get_policy(55);
      if (null != invocation_raw)
        invocation_policy = InvocationPolicyHelper.narrow(invocation_raw);
      // Check for validation
      short ipv = 0;
      // Without an invocation policy ipv stays 0, and that 0 is what both compatibility checks
      // below receive.
      if (null != invocation_policy)
        ipv = invocation_policy.ipv();
      // An OTS policy takes precedence: the transaction policy is only validated against it, and
      // the key uses the OTS value with tag 31, which the interceptor treats as its OTS-policy
      // branch.
      if (null != ots_policy) {
        // Policy validation
        if (null != transaction_policy)
          if (!OTSPolicyUtils.is_tran_compatible(ots_policy.tpv(), ipv, transaction_policy.tpv())) {
            // Any mismatch rejects the whole binding instead of ignoring one of the policies.
            throw new BAD_PARAM(1230242078, CompletionStatus.COMPLETED_YES);
          }
        if (null != invocation_policy)
          if (!OTSPolicyUtils.is_compatible(ots_policy.tpv(), ipv)) {
            throw new BAD_PARAM(1230242078, CompletionStatus.COMPLETED_YES);
          }

        // OTS Interceptor
        OTSServerRequestInterceptorKey key = new OTSServerRequestInterceptorKey(m_per_orb_state, next, 31, ots_policy.tpv());
        // Synchronized access to the flyweight map
        synchronized (m_interceptor_table) {
          // Keys with the same next interceptor, tag and policy value resolve to the same map
          // entry; the map was built with this factory, whose create() makes an interceptor from a
          // key.
          result = (ServerRequestInterceptor)m_interceptor_table.get(key);
        }

        // The Any is allocated only when level-1 logging is on; its single parameter is the OTS
        // policy value.
        if (m_per_orb_state.logging(1)) {
          Any[] params = new Any[1];
          params[0] = m_per_orb_state.application_orb().create_any();
          params[0].insert_short(ots_policy.tpv());
          m_per_orb_state.event_log().report_message( "IT_OTS",
                                                      216,
                                                      (short) 1,
                                                      "Adding server-side interceptor for ots policy <%0>",
                                                      params);
        }
      }
      else {
        // An invocation policy is accepted only together with an OTS policy; on its own it is
        // rejected.
        if (null != invocation_policy) {
          throw new BAD_PARAM(1230242078, CompletionStatus.COMPLETED_YES);
        }
        // Transaction Interceptor
        if (null != transaction_policy) {
          // Tag 26 sends the interceptor to its transaction-policy check instead of the OTS one;
          // with no transaction policy either, result remains next.
          OTSServerRequestInterceptorKey key = new OTSServerRequestInterceptorKey(m_per_orb_state, next, 26, transaction_policy.tpv());
          // Synchronized access to the flyweight map
          synchronized (m_interceptor_table) {
            result = (ServerRequestInterceptor)m_interceptor_table.get(key);
          }

          if (m_per_orb_state.logging(1)) {
            Any[] params = new Any[1];
            params[0] = m_per_orb_state.application_orb().create_any();
            params[0].insert_short(transaction_policy.tpv());
            m_per_orb_state.event_log().report_message( "IT_OTS",
                                                        215,
                                                        (short) 1,
                                                        "Adding server-side interceptor for transaction policy <%0>",
                                                        params);
          }
        }
      }
    }

    return result;
  }

  /**
   * FlyweightFactory interface implementation. Responsible
   * for creation of ServerRequestInterceptor instances
   *
   * @return the new interceptor instance
   */
  public Object
  create(
      Object key
  )
  {
    ServerRequestInterceptor result = null;

    // Any other key type fails with BAD_PARAM, and a null key fails too because null is never an
    // instance.
    if (key instanceof OTSServerRequestInterceptorKey) {
      OTSServerRequestInterceptorKey intc_key = (OTSServerRequestInterceptorKey)key;

      // Create new instance
      result = new OTSServerRequestInterceptorImpl(intc_key);
    } else {
      throw new BAD_PARAM(1230242083, CompletionStatus.COMPLETED_YES);
    }

    return result;
  }

  /*
   * Access method to the per_orb_state data.
   */
  public OTSPerORBState
  per_orb_state()
  {
    return m_per_orb_state;
  }

  /**
   * Data members
   */
  private OTSPerORBState    m_per_orb_state;
  /**
   * Interceptors keyed by OTSServerRequestInterceptorKey; get_interceptor synchronizes on this map
   * itself around each lookup.
   */
  private FlyweightMap      m_interceptor_table;

  private static final String OTS_INTERCEPTOR_NAME = new String("OTS");
}
