package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.art.binding.ServerRequestImpl;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.giop.RequestCancelledException;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NVList;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.Streamable;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.Servant;

/**
 * class SimpleRequestInterceptor is used to implement a simple POA request interceptor. It
 * is a simple means of using interceptors.
 */
public class SimpleRequestInterceptor extends LocalObject implements ServerRequestInterceptor
{
	/**
	 * Create a new SimpleRequestInterceptor.
	 * @param poa the POA implementation to use.
	 * @param obj_handler the ObjectHandler instance to use
	 */
    public SimpleRequestInterceptor(POAImpl poa, ObjectHandler obj_handler)
	{
		m_adapter		= poa;
		m_obj_handler	= obj_handler;
		initHandlers();
	}

	/**
	 * Setup the opration handlers.
	 */
	private void initHandlers()
	{
		m_def_handler = new ServantOpHandler();

		// The handler at each index answers the operation name at the same index of
		// sm_special_ops; both arrays must stay in step.
		m_op_handler = new OpHandler[4];
		m_op_handler[0] = new IsAOpHandler();
		m_op_handler[1] = new NonExistentOpHandler();
		// Both spellings of the existence operation share one handler.
		m_op_handler[2] = m_op_handler[1];
		m_op_handler[3] = new InterfaceOpHandler();
	}

	/**
	 * Find the handler for an operation; the default handler unless it is a special operation.
	 * @return the OpHandler value.
	 */
	private OpHandler get_op_handler(String op_name)
	{
	    // we stricly enforce spelling on the ops

	    if (op_name.charAt(0) == '_')
		{
	    	// Operation names must match exactly; any other name starting with an underscore goes
	    	// to the default handler.
	    	for (int i = 0; i < m_op_handler.length; i++)	if (sm_special_ops[i].equals(op_name))	return m_op_handler[i];
		}
	    return m_def_handler;
	}

    /**
	 * Fail a request with an exception.
	 * @param request the ServerRequestData request.
	 * @param callback the ServerRequestCallback callback.
	 * @param ex the exception; anything but a SystemException is reported as UNKNOWN.
	 */
	private void fail_request(
			ServerRequestData		request,
			ServerRequestCallback	callback,
			Exception				ex)
	{
    	SystemException exception = null;
		try
		{
			// Anything that is not a SystemException lands in the cast failure, is logged with its
			// stack trace, and is sent as the shared UNKNOWN exception.
			exception = (SystemException)ex;
		}
		catch (ClassCastException cast)
		{
			StringWriter 	sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw,true));
			String	mesg = sw.toString();

			m_adapter.orb_data().report_message(
				103,
				(short) 16,
				"native exception caught during dispatch by %0 : "+mesg,
				m_adapter.the_name());
			exception = sm_unknown_ex;
		}

		org.omg.CORBA.Any		any		= request.orb().create_any();
		any.insert_Streamable(new SystemExceptionStreamable(exception));
		request.set_exception(any, true);
		callback.write_outputs(null);
	}

	/**
	 * Send the result to the client.
	 * @param request the ServerRequestData request
	 * @param callback the ServerRequestCallback callback
	 * @param result the Streamable result.
	 */
	void send_result(ServerRequestData request, ServerRequestCallback callback, Streamable result)
	{
		org.omg.CORBA.Any		any	= request.orb().create_any();
		any.insert_Streamable(result);
		request.result(any);
		request.set_success();
		callback.write_outputs(null);
	}

	/**
	 * Predispatch the request.
	 * @param request the ServerRequestData request
	 * @param handler the ServerRequestCallback callback
	 * @param oid the Object Id
	 * @return null if unable to dispatch, or the target if ok.
	 * @see com.gallerel.corba.poa.RequestTarget;
	 */
	protected RequestTarget predispatch(ServerRequestData request, ServerRequestCallback handler, byte[] oid)
	{
		return get_op_handler(request.operation()).predispatch(request, handler, oid);
	}

	/**
	 * Locate an object.
	 * @param request the ServerLocateRequestData request
	 * @param callback the ServerRequestCallback callback
	 */
	public void locate(ServerLocateRequestData request, ServerRequestCallback callback)
	{
           	callback.read_inputs(null);
           	request.set_object_here();
           	callback.write_outputs(null);
           	callback.complete();
    }

	/**
	 * Dispatch the request.
	 * @param request the ServerRequestData request
	 * @param callback the ServerRequestCallback callback
	 * @param oid the Object Id
	 * @param target the request target (object etc)
	 * @see com.gallerel.corba.poa.RequestTarget;
	 */
	protected void dispatch_request(ServerRequestData request, ServerRequestCallback callback, byte[] oid, RequestTarget target)
	{
		try
		{
			Servant servant = target.servant();
			TargetContextImpl target_ctx = new TargetContextImpl(servant, m_adapter, oid);
			ServerRequestImpl server_req = new ServerRequestImpl(request, callback, target_ctx);
			// The request context is built before the null check; a missing servant becomes
			// OBJECT_NOT_EXIST and is answered through fail_request.
			if (servant == null) throw new OBJECT_NOT_EXIST(POAExceptionMessages.SERVANT_NOT_FOUND_FOR_TARGET_MSG,
											 				1230243073,
											 				CompletionStatus.COMPLETED_NO);
			if (servant instanceof InvokeHandler)
			{
			    InvokeHandler server_impl = (InvokeHandler) servant;
			    // Stream-based servants read arguments straight from the request stream, so the
			    // request is assumed to be a stream request here.
			    ServerStreamRequestData stream_req = (ServerStreamRequestData)request;
			    server_req.arguments(null);
			    server_impl._invoke(stream_req.operation(), stream_req.request_stream(), stream_req.response_handler());
				server_req.it_respond();
			}
			else
			{
				((DynamicImplementation)servant).invoke(server_req);
				server_req.it_respond();
			}
		}
		catch (RequestCancelledException ex)	{	}
		catch (Exception ex)
		{
		    fail_request(request, callback, ex);
		}
	}

	/**
	 * postresponse servant.
	 */
	protected void postresponse(ServerRequestData request, ServerRequestCallback callback, byte[] oid, RequestTarget target)
	{
	    try
		{	m_obj_handler.postresponse(target);	}
		catch (org.omg.CORBA.SystemException ex)
		{
			// If postresponse fails, the request is still counted as ended so the POA's count of
			// active requests stays balanced.
			synchronized (m_adapter.global_monitor())	{	m_adapter.request_ended();	}
		}
	}

	/**
	 * invoke an interceptor.
	 * @param request the ServerRequestData request
	 * @param callback the ServerRequestCallback callback
	 */
	public void invoke(ServerRequestData request, ServerRequestCallback callback)
    {
		byte[]				oid			= m_adapter.extract_object_id(request.object_key());
	    ThreadContext		ctx			= request.thread_context();
		RequestContext		req_ctx 	= null;
	    RequestTarget       target;
		try
		{
			req_ctx = new RequestContext(m_adapter.get_orb(), m_adapter, oid, null, ctx);
			// A null target means the reply, a forward or an error, has already been written, so
			// there is nothing more to dispatch.
			target  = predispatch(request, callback, oid);	// predispatch returns null if the servant cannot be obtained.
			if (target != null)
			{
				req_ctx.set_servant(target.servant());
				dispatch_request(request, callback, oid, target);
				postresponse(request, callback, oid, target);
			}
	    }
		finally
		{
	       // The context is cleared and the callback completed even on exceptions, so the thread
	       // holds no stale context and the request always finishes.
	       if (req_ctx != null)	req_ctx.clear();
	       callback.complete();
	    }
	}

	/**
	 * Get the name of the interceptor.
	 * @return the pre-defined java String value.
	 */
	public String name()
	{
		return SM_INTERCEPTOR_NAME;
	}

	/**
	 * Get the next interceptor.
	 * @return the ServerRequestInterceptor - always returns null.
	 */
	public ServerRequestInterceptor next_interceptor()
	{
		return null;
	}

	/**
	 * Base class for the handlers that predispatch an operation to its target.
	 */
	abstract private class OpHandler
	{
	    abstract RequestTarget predispatch(
		    ServerRequestData		request,
		    ServerRequestCallback	handler,
		    byte[]					oid);

		protected RequestTarget servant_predispatch(
			ServerRequestData		request,
			ServerRequestCallback	handler,
			byte[]					oid,
			boolean					fail_on_error)
		{
			RequestTarget target = null;
			try{target = m_obj_handler.predispatch(oid, request.operation());}
			catch(ForwardRequest fw_req)
		    {
				org.omg.CORBA.Object object = fw_req.forward_reference;
				request.set_forward_ior(m_adapter.orb_data().binding_manager().get_ior(object), false);
				handler.write_outputs(null);
				// A forward ends the request here, since no dispatch or postresponse will follow
				// to end it.
				synchronized (m_adapter.global_monitor())	{	m_adapter.request_ended();	}
				return null;
		    }
			catch(Exception e)
		    {
				// When fail_on_error is false the caller gets null with no reply written and no
				// request ended, and must answer itself.
				if (fail_on_error)
				{
					fail_request(request, handler, e);
					synchronized (m_adapter.global_monitor())	{	m_adapter.request_ended();	}
				}
				return null;
		    }
			return target;
		}

	    protected RequestTarget servant_postdispatch(
			RequestTarget			target,
			ServerRequestData		request,
			ServerRequestCallback	handler,
			byte[]					oid)
	    {
	        RequestTarget	result = target;
	        try{m_obj_handler.postdispatch(target, oid, request.operation());}
			catch(Exception e)
	        {
				// A failed postdispatch ends the request here and answers with the error; the null
				// result tells the caller that.
				synchronized (m_adapter.global_monitor())	{	m_adapter.request_ended();	}
				fail_request(request, handler, e);
				result = null;
	    	}
			return result;
	    }
	}

	/**
	 * class IsAOpHandler
	 */
	class IsAOpHandler extends OpHandler
	{
	    RequestTarget predispatch(ServerRequestData request, ServerRequestCallback handler, byte[] oid)
		{
		    RequestTarget target = servant_predispatch(request, handler, oid, true);
		    // Special operations always return null, so invoke skips general dispatch; the reply
		    // is sent here and postdispatch runs in the finally block.
		    if (target == null) return null;
		    try
			{
		        Servant servant = target.servant();
				NVList list     = request.orb().create_list(1);
				Any type_id     = request.orb().create_any();
			    type_id.insert_Streamable(new StringHolder());
			    // The single argument, the type id string, is declared as an in parameter before
			    // read_inputs unmarshals it.
			    list.add_value(null, type_id, 1);
			    request.arguments(list);
			    boolean value;
			    try
				{
			        handler.read_inputs(new TargetContextImpl(servant, m_adapter, oid));
			        value = servant._is_a(type_id.extract_string());
			    }
				catch(Exception e)
			    {
					fail_request(request, handler, e);
					return null;
			    }
		        send_result(request, handler, new BooleanHolder(value));
		        return null;
			}
			finally
			{	servant_postdispatch(target, request, handler, oid);	}
		}
	}

    /**
	 * class ServantOpHandler
	 */
	class ServantOpHandler extends OpHandler
	{
	    RequestTarget predispatch(ServerRequestData request, ServerRequestCallback callback, byte[] oid)
		{	return servant_predispatch(request, callback, oid, true);	}
	}

    /**
	 * class NonExistentOpHandler
	 */
	private class NonExistentOpHandler extends OpHandler
	{
	    RequestTarget predispatch(ServerRequestData request, ServerRequestCallback handler, byte[] oid)
		{
			RequestTarget target = null;
			// An object that cannot be reached is reported as non-existent (true) instead of as an
			// error.
			try	{	target = m_obj_handler.predispatch(oid, request.operation());	}
			catch (ForwardRequest fw_req)
			{
				request.set_forward_ior(m_adapter.orb_data().binding_manager().get_ior(fw_req.forward_reference), false);
				handler.write_outputs(null);
				synchronized (m_adapter.global_monitor())	{	m_adapter.request_ended();	}
				return null;
			}
			catch (Exception ex)	{	target = null;	}
			if (target == null)
			{
				send_result(request, handler, new BooleanHolder(true));
				synchronized (m_adapter.global_monitor())	{	m_adapter.request_ended();	}
				return null;
			}
			try
			{
				boolean result;
				try	{	result = target.servant()._non_existent();	}
				catch	(Exception ex)
				{
					fail_request(request, handler, ex);
					return null;
				}

				send_result(request, handler, new BooleanHolder(result));
				return null;
			}
			finally
			{	servant_postdispatch(target, request, handler, oid);	}
		}
	}

	/**
	 * class InterfaceOpHandler
	 */
	private class InterfaceOpHandler extends OpHandler
	{
	    RequestTarget predispatch(ServerRequestData request, ServerRequestCallback handler, byte[] oid)
		{
			RequestTarget	target = servant_predispatch(request, handler, oid, true);
			if (target == null)	return	null;

			InterfaceDef			interf	= null;
			Servant					servant	= null;
			try
			{
			    servant	= target.servant();
				try	{	interf = servant._get_interface();	}
				catch	(Exception ex)
				{
					fail_request(request, handler, ex);
					return null;
				}

				// The interface definition is sent as an object reference, which may be null.
				send_result(request, handler, new ObjectHolder(interf));
				return null;
			}
			finally
			{	servant_postdispatch(target, request, handler, oid);	}
		}
	}

	// data member

	/**
	 * Reference to POA implementation instance.
	 */
	POAImpl			m_adapter;
	/**
	 * Reference to ObjectHandler implementation instance.
	 */
	ObjectHandler	m_obj_handler;

	/**
	 * Default OpHandler
	 */
	private OpHandler    m_def_handler;
	/**
	 * All OpHandlers
	 */
    private OpHandler [] m_op_handler;

	// constants

	/**
	 * Pre-defined handlers.
	 */
    private static String [] sm_special_ops =
								{
									"_is_a",
									"_non_existent",
									"_not_existent",
									"_interface"
								};
	/**
	 * UNKNOWN exception for use on request failure.
	 */
	private static final UNKNOWN			sm_unknown_ex	=
							new UNKNOWN(	POAExceptionMessages.UNEXPECTED_JAVA_EXCEPTION_DURING_DISPATCH_MSG,
											1230242048,
											CompletionStatus.COMPLETED_NO);

	private static final String				SM_INTERCEPTOR_NAME	= "POASimpleRequest";
}
