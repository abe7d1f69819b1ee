package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.IOP.ServiceContext;
import org.omg.TimeBase.UtcT;

/**
 *
 * The interceptor callback for server-side stream interceptors. It
 * is given the outgoing reply data when the server has completed
 * the request, and delegates the stream request data to the
 * original request.
 *
 */
public class OTSServerStreamRequestImpl
  extends OTSServerInterceptorCallbackImpl
  implements ServerStreamRequest, ResponseHandler
{

  /**
   * Constructor. Only our ServerRequestInterceptor creates us.
   */
  public
  OTSServerStreamRequestImpl(
    OTSPerORBState       per_orb_state,
    ServerRequestCallback callback,
    ServerStreamRequestData request,
    short                       policy_value,
    int                         tag
  )
  {
    // The base class keeps the original callback, the per-ORB state, the policy value and the tag;
    // this class adds the stream request it delegates to.
    super(per_orb_state, callback, request, policy_value, tag);
    m_request_data = request;
    m_sending_reply_init_processed = false;
  }

  /**
   * Callback method. We do our local OTS stuff for the outgoing
   * reply and then give control back to the original caller.
   *
   */
  public void
  write_outputs(
    TargetContext remote
  )
  {
    try
    {
      // sending_reply_init may already have run from createReply. The flag ensures it runs only
      // once per request, whichever path comes first.
      if (false == m_sending_reply_init_processed)
      {
        m_per_orb_state.ts_callback().sending_reply_init(m_request_data, m_policy_value, m_tag);
        m_sending_reply_init_processed = true;
      }

      // Completion is reported on every write_outputs call. If it or the init throws, the finally
      // block still hands the reply on and the exception propagates.
      m_per_orb_state.ts_callback().sending_reply_complete(m_request_data, m_policy_value, m_tag);

    }
    finally
    {
      // Always hand the reply on to the original callback.
      m_callback.write_outputs(remote);
    }
  }

  /* ----------------------------
   * This is the useful stuff
   * ---------------------------- */

  /**
   * Get the ORB.
   *
   * @see ServerRequestData
   */
  public ORB
  orb()
  {
    // The request-data accessors below simply forward to the wrapped stream request, so downstream
    // interceptors see the original data.
    return m_request_data.orb();
  }

  public byte[]
  object_key()
  {
    return m_request_data.object_key();
  }

  /**
   * Get name of the operation to be performed.
   *
   * @see ServerRequestData
   */
  public String
  operation()
  {
    return m_request_data.operation();
  }

  /**
   * Get the policies that apply to this invocation.
   *
   * @see ServerRequestData
   */
  public EffectivePolicySet
  policies()
  {
    return m_request_data.policies();
  }

  /**
   * Get the contexts associated with this request.
   *
   * @see ServerRequestData
   */
  public ServiceContext[]
  request_contexts()
  {
    return m_request_data.request_contexts();
  }

  /**
   * Get the service contexts for the reply.
   *
   * @see ServerRequestData
   */
  public ServiceContext[]
  reply_contexts()
  {
    return m_request_data.reply_contexts();
  }

  public void
  reply_contexts(
    ServiceContext[] contexts
  )
  {
    m_request_data.reply_contexts( contexts );
  }

  /**
   * Get the thread context of the request.
   *
   * @see ServerRequestData
   */
  public ThreadContext
  thread_context()
  {
    return m_request_data.thread_context();
  }

  /**
   * Get the client context.
   *
   * @see ServerRequestData
   */
  public Context
  client_context()
  {
    return m_request_data.client_context();
  }

  /**
   * Get the current status of the request.
   *
   * @see ServerRequestData
   */
  public ServerRequestStatus
  status()
  {
    return m_request_data.status();
  }

  /**
   * Get the arguments for our invocation.
   *
   * @see ServerRequestData
   */
  public NVList
  arguments()
  {
    return m_request_data.arguments();
  }

  public void
  arguments(
      NVList args
  )
  {
    m_request_data.arguments(args);
  }

  /**
   * Get the result of this invocation.
   *
   * @see ServerRequestData
   */
  public Any
  result()
  {
    return m_request_data.result();
  }

  public void
  result(
      Any result
  )
  {
    m_request_data.result(result);
  }

  public Any
  except()
  {
    return m_request_data.except();
  }

  public IOR
  forward_ior()
  {
    return m_request_data.forward_ior();
  }

  /**
   * Get the request end time.
   *
   * @see ServerRequestData
   */
  public UtcT
  request_end_time()
  {
    return m_request_data.request_end_time();
  }

  /**
   * Get the reply end time.
   *
   * @see ServerRequestData
   */
  public UtcT
  reply_end_time()
  {
    return m_request_data.reply_end_time();
  }

  /**
   * Unlike the other accessors, these three operations are not forwarded; they always throw
   * NO_IMPLEMENT.
   */
  public boolean
  response_expected()
  {
    throw new NO_IMPLEMENT();
  }

  public short
  sync_scope()
  {
    throw new NO_IMPLEMENT();
  }

  public byte[]
  requesting_principal()
  {
    throw new NO_IMPLEMENT();
  }

  /* ---------------------------------
   * reply delegate methods
   * --------------------------------- */

  public void
  set_success()
  {
    // Reply status is set on the wrapped request directly, without any transaction-service
    // notification; that happens only in createReply and write_outputs.
    m_request_data.set_success();
  }

  public void
  set_exception(
    Any        except,
    boolean    send_reply
  )
  {
    m_request_data.set_exception(except, send_reply);
  }

  public void
  set_forward_ior(
      IOR         forward_ior,
      boolean     send_reply
  )
  {
    m_request_data.set_forward_ior(forward_ior, send_reply);
  }

  /* ---------------------------------
   * stream methods
   * --------------------------------- */
  public InStream
  request_stream()
  {
    return m_request_data.request_stream();
  }

  public OutStream
  reply_stream()
  {
    return m_request_data.reply_stream();
  }

  /**
   * This object is returned in place of the wrapped handler so that createReply can run the
   * reply-init hook before the reply stream is created.
   */
  public ResponseHandler
  response_handler()
  {
    return this;
  }

  /* ---------------------------------
   * org.omg.CORBA.portable.ResponseHandler methods
   * For compile_ops.
   * --------------------------------- */
  public OutputStream
  createExceptionReply()
  {
    // Exception replies bypass sending_reply_init; only write_outputs will run it for that path.
    return m_request_data.response_handler().createExceptionReply();
  }
  public OutputStream
  createReply()
  {
    OutputStream
      out = null;

    // The init hook must run before the reply stream is obtained, and it shares the once-only flag
    // with write_outputs.
    if ( false == m_sending_reply_init_processed ) {
      m_per_orb_state.ts_callback().sending_reply_init(m_request_data, m_policy_value, m_tag);
      m_sending_reply_init_processed = true;
    }

    out = m_request_data.response_handler().createReply();
    return out;
  }

  /* ---------------------------------
   * data members
   * --------------------------------- */

  private ServerStreamRequestData m_request_data;
  private boolean                 m_sending_reply_init_processed;
}
