package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;

/**
   Server request interceptor that forwards each incoming request over a client
   invocation to the object addressed by the request's object key and relays the
   reply, or the exception, back to the caller.
*/

public class ServerRequestInterceptor_impl extends org.omg.CORBA.LocalObject implements ServerRequestInterceptor {
    private ORB m_orb;
    private BindingManager m_binding_manager;
    private byte[] m_endpoint_id;
    private IOREndpoint m_ior_endpoint;
    private com.gallerel.corba.IT_Binding.ClientInvocation m_invocation;

    ServerRequestInterceptor_impl(org.omg.CORBA.ORB orb,
                              com.gallerel.corba.IT_Binding.BindingManager manager,
                              byte[] endpoint_id,
                              com.gallerel.corba.IT_IOR.IOREndpoint ior_endpoint) {
      m_orb = orb;
      m_binding_manager = manager;
      m_endpoint_id = endpoint_id;
      m_ior_endpoint = ior_endpoint;
    }

    public String toString() {
      return name();
    }

    public ServerRequestInterceptor next_interceptor(){ return null; }

    public String name() {
      return "ServerRequestInterceptor_impl";
    }

    /**
     * Forwards one incoming request to the server addressed by its object key and relays the
     * outcome. The callback is always completed exactly once: either on the early return or at the
     * end.
     */
    public void invoke( ServerRequestData data, ServerRequestCallback callback )
    {

	String operation = data.operation ();
        ServerStreamRequestData request_data = null;

        // Restore the sending process context for this Request Message.
        //
        data.thread_context().push();
        // The incoming request's thread context is pushed so that IT_GIOPCurrent reports this
        // request's negotiated version and received principal. It is popped once both are read.
        com.gallerel.corba.IT_GIOP.Current current = null;
        try {
           current = com.gallerel.corba.IT_GIOP.CurrentHelper.narrow(m_orb.resolve_initial_references("IT_GIOPCurrent"));
        } catch (Exception  iex) {
	}
        // These two values are reused below. The version is applied to the forwarded and reply
        // streams, and the principal is passed to the outgoing request.
        org.omg.GIOP.Version version = current.negotiated_version();
        byte[] sending_process_principal = current.received_principal();
	data.thread_context().pop();
        
        // The object key is prefixed with the IOR Endpoint Id. Strip it off to
        // get the key used to build the IOR of the actual server object.
        byte[] key = data.object_key();
        // A key shorter than the endpoint id cannot carry the prefix. It is answered with
        // OBJECT_NOT_EXIST (COMPLETED_NO) without contacting any server.
        if (key == null || key.length < m_endpoint_id.length) {
          org.omg.CORBA.SystemException ex =
             new org.omg.CORBA.OBJECT_NOT_EXIST (
             0,
             org.omg.CORBA.CompletionStatus.COMPLETED_NO);
          org.omg.CORBA.Any any_ex = m_orb.create_any();
          com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert( any_ex, ex);
          data.set_exception( any_ex, true);
          callback.write_outputs( null);
          callback.complete();
          return;
        }
        // For example, a 24-byte key with an 8-byte endpoint id gives a 16-byte strip_key, copied
        // from offset 8.
        byte[] strip_key = new byte[key.length - m_endpoint_id.length];
        System.arraycopy(key, m_endpoint_id.length, strip_key, 0, strip_key.length);
               
        com.gallerel.corba.IT_IOR.IOR ior = m_ior_endpoint.get_ior(strip_key,"");
        org.omg.CORBA.Object proxy = m_binding_manager.get_proxy(ior);
        com.gallerel.corba.art.binding.IORProxy ior_proxy = m_binding_manager.get_ior_proxy(proxy);


        // Create an invocation and set the GIOP version.
        //
        com.gallerel.corba.IT_Binding.ClientInvocation invocation = null;
        try {

           // Each call uses its own invocation; m_invocation only records the last one started. The
           // third argument is true only until an invocation has been started by this interceptor.
           invocation = m_binding_manager.start_client_invocation(ior_proxy, null, m_invocation == null, true);
           m_invocation = invocation;
           ClientStreamRequest request = new com.gallerel.corba.art.binding.ClientStreamRequestImpl(invocation, data.response_expected(), operation, proxy);
           request.request_contexts (data.request_contexts());

           // Propagate sending process virtual principal into Request Message of
           // proxy connection.
           //
	   request.thread_context().push();
           // The outgoing request's context is pushed so the local principal is set on that
           // request rather than on the incoming one.
           com.gallerel.corba.IT_GIOP.Current proxy_current = null;
           try {
              proxy_current = com.gallerel.corba.IT_GIOP.CurrentHelper.narrow(m_orb.resolve_initial_references("IT_GIOPCurrent"));
           } catch (Exception  iex) {
	   }
	   proxy_current.local_principal(sending_process_principal);
	   request.thread_context().pop();
           com.gallerel.corba.IT_CORBA.InStream in_request_stream = ( (ServerStreamRequestData) data) .request_stream();


          // Set version here.
          in_request_stream.set_context (invocation.thread_context());
          // The forwarded body is read and sent under the GIOP version negotiated on the incoming
          // connection.
          com.gallerel.corba.giop.GIOPInvocationConstraints.get_constraints (
                                        invocation.thread_context()).version (version);

          // The first interceptor of the client chain supplies the outgoing stream. The request
          // body is copied into it unchanged.
          ClientStreamRequestInterceptor e_interceptor = (ClientStreamRequestInterceptor) invocation.first_interceptor();
          com.gallerel.corba.IT_CORBA.OutStream ors = e_interceptor.stream_pre_invoke( request);

          // Copy the incoming request body to the outgoing stream.
          ors.write_stream_and_flush (in_request_stream);

          ClientStreamRequest reply = e_interceptor.stream_invoke( ors);

          request_data = (ServerStreamRequestData)data;

          // A null environment means the proxied call returned a normal reply.
          org.omg.CORBA.Environment env = reply.environment();

  	  if (env == null) {

		// If no exceptions returned from the proxy, then handle the
		// normal reply message.
                //
	        com.gallerel.corba.IT_CORBA.InStream in_reply_stream = reply.input_stream();
                // When the reply carries no body, only success is recorded.
                if (  in_reply_stream != null ) {
                  // The reply is relayed to the client under the client's own GIOP version,
                  // together with the server's reply contexts.
                  in_reply_stream.set_context (data.thread_context());
                  com.gallerel.corba.giop.GIOPInvocationConstraints.get_constraints (
                    data.thread_context()).version (version);
                  ((ServerStreamRequestData) data).reply_contexts (
                    reply.reply_contexts());
                  com.gallerel.corba.IT_CORBA.OutStream reply_stream = (com.gallerel.corba.IT_CORBA.OutStream) ((ServerStreamRequestData) data).response_handler().createReply();

                  reply_stream.write_stream_and_flush( in_reply_stream);
                }
                data.set_success ();

	  } else {

		Exception ex = env.exception();

                // The outbound Stream Request returned an error.
                // Flow this exception up to the End-User client.
                //
		if ( ex instanceof org.omg.CORBA.portable.ApplicationException ) {

		  // Reply message indicates Application Exception Condition.
		  //
	          com.gallerel.corba.IT_CORBA.InStream in_ex_stream = (com.gallerel.corba.IT_CORBA.InStream) ((org.omg.CORBA.portable.ApplicationException)ex).getInputStream();
                  // The user exception body is copied unchanged into an exception reply, so the
                  // client unmarshals the original exception.
                  in_ex_stream.set_context(request_data.thread_context());
                  com.gallerel.corba.giop.GIOPInvocationConstraints.get_constraints(request_data.thread_context()).version (version);
  		  request_data.reply_contexts(reply.reply_contexts());
                  com.gallerel.corba.IT_CORBA.OutStream ors_e = (com.gallerel.corba.IT_CORBA.OutStream) request_data.response_handler().createExceptionReply();

                  ors_e.write_stream_and_flush( in_ex_stream);

		} else {

		  // The proxied connection is terminated before the exception is passed back.
		  if (ex instanceof COMM_FAILURE) {

                    // Terminate the faulty proxied connection.
                    invocation.terminate (true);
                  }
		  // Reply message indicates Standard Exception Condition.  Construct
                  // standard exception and pass it up to the client.
	          org.omg.CORBA.Any any_ex = m_orb.create_any();
		  // Any exception other than an ApplicationException is treated as a CORBA system
		  // exception.
		  com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert( any_ex, (org.omg.CORBA.SystemException) ex);
                  data.set_exception( any_ex, true);

		}

	  }

        // Map binding exceptions to system exceptions.
        } catch ( com.gallerel.corba.IT_Binding.Rebind rebind ) {
	  // Binding outcomes are mapped as follows: Rebind becomes COMM_FAILURE and Retry becomes
	  // TRANSIENT, both COMPLETED_NO.
	  org.omg.CORBA.SystemException ex = 
             new org.omg.CORBA.COMM_FAILURE (
             1230245184,
             org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	  org.omg.CORBA.Any any_ex = m_orb.create_any();
	  com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert( any_ex, ex);
          data.set_exception( any_ex, true);
        } catch ( com.gallerel.corba.IT_Binding.Retry retry ) {
	  org.omg.CORBA.SystemException ex = 
             new org.omg.CORBA.TRANSIENT (
             1230245184,
             org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	  org.omg.CORBA.Any any_ex = m_orb.create_any();
	  com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert( any_ex, ex);
          data.set_exception( any_ex, true);
        } catch (com.gallerel.corba.IT_Binding.LocationForward forward) {
          // The client is redirected to the forwarded IOR, keeping its permanence flag.
          data.set_forward_ior( forward.ior, forward.permanent );
	} catch (org.omg.CORBA.SystemException ex) {

                // Terminate the faulty proxied connection.
                if (ex instanceof COMM_FAILURE && 
                    invocation != null) {
                  // invocation may still be null here when start_client_invocation failed for this
                  // call.
                  invocation.terminate (true);
                }

                // Reply message indicates Standard Exception Condition.  Construct
                // standard exception and pass it up to the client.
		org.omg.CORBA.Any any_ex = m_orb.create_any();
		com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert( any_ex, ex);
		data.set_exception( any_ex, true);
	}

        // Complete the request.
        callback.write_outputs( null);
        // Every path except the early return above reaches this point.
        callback.complete();

    }

    public void locate( ServerLocateRequestData locate_data, ServerRequestCallback callback )
    {
        // Locate requests are always answered as object-here, without checking the key.
        locate_data.set_object_here();
        callback.write_outputs( null);
        callback.complete();
    }

    void set_ior_endpoint(IOREndpoint endpoint) {
      // Later calls to invoke build IORs from this endpoint.
      m_ior_endpoint = endpoint;
    }

}
