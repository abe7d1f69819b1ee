package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;

/**
 * Main ServicePoint::ServerRequestInterceptor implementation.
 *
 */
public class OTSServerRequestInterceptorImpl
  extends LocalObject
  implements ServerRequestInterceptor
{

  /**
   * All state is copied from the flyweight key, so every request sharing this instance sees the
   * same next interceptor, tag and policy value.
   */
  public
  OTSServerRequestInterceptorImpl(
      OTSServerRequestInterceptorKey key
  )
  {
    m_per_orb_state = key.per_orb_state();
    m_next_interceptor = key.next_interceptor();
    m_tag = key.tag();
    m_policy_value = key.policy_value();
  }

  public String
  name()
  {
    return OTS_INTERCEPTOR_NAME;
  }

  /**
   * Server invocation interception method. This method checks the
   * transaction context state of the incoming request against the
   * policy, notifies the transaction service of the received request
   * and wraps the request or callback so that the reply is seen too.
   * <p>
   * The operations _is_a, _interface, _non_existent and
   * _get_domain_managers are passed on unchecked.
   *
   * @param request   request data structure, must not be null.
   * @param next      callback, must not be null.
   *
   * @exception org.omg.CORBA.BAD_PARAM
   *            If request or next is null.
   */
  public void
  invoke(
    ServerRequestData    request,
    ServerRequestCallback next
  )
  {
    if (request == null)
      throw new BAD_PARAM(1230244098, CompletionStatus.COMPLETED_NO);

    // These four operations are passed on before the callback null check and the transaction
    // checks, so they go through even with a null callback and run outside any policy enforcement.
    String operationName = request.operation();
    if ( ( operationName.equals("_is_a") ) ||
         ( operationName.equals("_interface") ) ||
         ( operationName.equals("_non_existent") ) ||
         ( operationName.equals("_get_domain_managers")) ) {
      m_next_interceptor.invoke(request, next);
      return;
    }

    if (next == null)
      throw new BAD_PARAM(1230244099, CompletionStatus.COMPLETED_NO);

    // Check for a valid in-transaction state.

    boolean    inside_transaction = m_per_orb_state.ts_callback().in_transaction_server_side(request);

    // Tag 31 selects the OTS-policy check; any other tag, such as 26 from the factory, selects the
    // transaction-policy check.
    if ( 31 == m_tag )
    {
      // OTS policy: check the server's policy against the transaction context state.
      OTSPolicyUtils.ots_policy_check( inside_transaction, m_policy_value );
    }
    else
    {
      // Not supporting OTS policy.  Therefore, we only do check against the transaction context state
      // for the transaction policy.
      OTSPolicyUtils.transaction_policy_check( inside_transaction, m_policy_value );
    }

    // Set the (new) transaction context state.
    try
    {
      // The policy value and tag are passed on so the transaction service applies the same policy
      // kind on receipt as on reply.
      m_per_orb_state.ts_callback().received_request(request, m_policy_value, m_tag);
    }
    catch ( SystemException    sys_ex )
    {
      // The request is not passed on; the system exception is set
      // as the reply and the reply is written directly.
      Any sys_err_any = null;

      // set_exception is given true so a reply is sent. write_outputs then goes straight to the
      // previous callback, skipping the rest of the chain and the reply-side hooks.
      sys_err_any = request.orb().create_any();
      sys_err_any.insert_Streamable(new SystemExceptionStreamable(sys_ex));
      request.set_exception(sys_err_any, true);
      next.write_outputs(null);

      return;
    }

    // We set up the reply interceptors. But we have to do it with
    // the type of OTSxx that we are currently using.

    ServerRequestCallback              owner_return = null;
    // For a stream request, one object serves as both the wrapped request and the callback.
    // Otherwise only the callback is wrapped, and the original request data is passed on.
    ServerRequestData                  owner_request = null;

    // Need to construct a new OTSServerStreamRequestImpl for a streaming request.
    // Otherwise, we should use the OTSServerInterceptorCallbackImpl instance.  It will
    // store the original pointers from the request data and previous interceptor's
    // callback.
    if(request instanceof ServerStreamRequestData)
    {
        owner_request = new OTSServerStreamRequestImpl(m_per_orb_state, next,
                                                       (ServerStreamRequestData)request,
                                                       m_policy_value,
                                                       m_tag);
        owner_return = (ServerRequestCallback)owner_request;
    }
    else
    {
        owner_request = request;
        owner_return =
        new OTSServerInterceptorCallbackImpl(m_per_orb_state, next, request,
                                       m_policy_value, m_tag);
    }

    // Downstream interceptors receive the wrapped callback, so the reply comes back through the
    // OTS reply handling before reaching the original callback.
    m_next_interceptor.invoke(owner_request, owner_return);
  }

  public void
  locate(
      ServerLocateRequestData request,
      ServerRequestCallback next
  )
  {
    // Locate requests carry no transaction context and are passed on unchanged.
    m_next_interceptor.locate(request, next);
  }

  public ServerRequestInterceptor
  next_interceptor()
  {
    return m_next_interceptor;
  }

  private static final String OTS_INTERCEPTOR_NAME = new String("ots");
  private OTSPerORBState    m_per_orb_state;
  private ServerRequestInterceptor m_next_interceptor;
  private int                 m_tag;
  private short               m_policy_value;
}
