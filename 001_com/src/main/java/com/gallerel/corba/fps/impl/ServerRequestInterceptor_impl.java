package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ClientInvocation;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_GIOP.Current;
import com.gallerel.corba.IT_GIOP.CurrentHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.art.binding.ClientStreamRequestImpl;
import com.gallerel.corba.art.binding.IORProxy;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.giop.GIOPInvocationConstraints;

import org.omg.CORBA.Any;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Environment;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Server request interceptor that forwards each received request
 * to the target server and copies the reply back to the client.
 *
 */
public class ServerRequestInterceptor_impl
    extends LocalObject
    implements ServerRequestInterceptor
{
    private ORB                          m_orb;
    private BindingManager               m_binding_manager;
    private byte[]                       m_endpoint_id;
    private IOREndpoint                  m_ior_endpoint;
    private ClientInvocation             m_invocation;

    /**
     * endpoint_id is the prefix that precedes the object id in each received object key.
     */
    ServerRequestInterceptor_impl(ORB orb,
                                  BindingManager binding_manager,
                                  byte[] endpoint_id,
                                  IOREndpoint ior_endpoint)
    {
        m_orb = orb;
        m_binding_manager = binding_manager;
        m_endpoint_id = endpoint_id;
        m_ior_endpoint = ior_endpoint;
    }

    /**
     * See header for ServerRequestInterceptor IDL interface
     */
    public void invoke(ServerRequestData server_rqst_data,
                       ServerRequestCallback server_rqst_cb)
    {
        String operation = server_rqst_data.operation();

        //
        // Get the received principal from the server ORB's GIOP Current
        //
        server_rqst_data.thread_context().push();
        Current giop_current = null;
        try
        {
            org.omg.CORBA.Object obj = 
                m_orb.resolve_initial_references("IT_GIOPCurrent");
            giop_current = CurrentHelper.narrow(obj);
        }
        catch(Exception ex)
        {
        }
        org.omg.GIOP.Version negotiated_version =
                giop_current.negotiated_version();
        byte[] received_principal = giop_current.received_principal();
        server_rqst_data.thread_context().pop();

        //
        // Extract object id from the server ORB's object key
        //
        byte[] object_key = server_rqst_data.object_key();
        // The object key is the endpoint id followed by the object id. For example, a 20 byte key
        // with a 12 byte endpoint id gives an 8 byte object id. A key shorter than the endpoint id
        // makes the array size negative.
        byte[] object_id =
            new byte[object_key.length - m_endpoint_id.length];
        System.arraycopy(object_key, m_endpoint_id.length,
                         object_id, 0, object_id.length);

        //
        // Create the server IOR -- note that the type id will not be
        // available here, unless we decide to extract it from the
        // receive message.
        //
        IOR ior = m_ior_endpoint.get_ior(object_id, "");

        org.omg.CORBA.Object server_proxy = m_binding_manager.get_proxy(ior);     
        IORProxy server_ior_proxy = 
            m_binding_manager.get_ior_proxy(server_proxy);

        ClientInvocation invocation = null;
        try
        {
            // Each call uses its own invocation; m_invocation only records the last one started.
            // The third argument is true only when none has been started yet.
            invocation = 
                m_binding_manager.start_client_invocation(
                    server_ior_proxy,
                    null,
                    m_invocation == null,
                    true);
            m_invocation = invocation;

            ClientStreamRequest proxy_stream_rqst =
                new ClientStreamRequestImpl(invocation,
                                            server_rqst_data.response_expected(),
                                            operation,
                                            server_proxy);
            //
            // set request to use the same service contexts as were
            // sent from the original client
            //
            proxy_stream_rqst.request_contexts(
                server_rqst_data.request_contexts());

            //
            // set the local principal in the forwarded request's GIOP Current
            // to match the received principal from the server ORB
            //
            proxy_stream_rqst.thread_context().push();
            giop_current = null;
            try
            {
                org.omg.CORBA.Object obj = 
                    m_orb.resolve_initial_references("IT_GIOPCurrent");
                giop_current = CurrentHelper.narrow(obj);
            }
            catch(Exception ex)
            {
            }
            giop_current.local_principal(received_principal);
            proxy_stream_rqst.thread_context().pop();

            ServerStreamRequestData server_stream_rqst_data =
                (ServerStreamRequestData)server_rqst_data;

            // get the request stream from the received request
            InStream c_to_p_istream = server_stream_rqst_data.request_stream();
            // The received body is read in the outgoing invocation's context.
            c_to_p_istream.set_context(invocation.thread_context());

            // set the GIOP version for the invocation to match
            // the GIOP version of the client's invocation
            GIOPInvocationConstraints invocation_constraints = 
                GIOPInvocationConstraints.get_constraints(
                    invocation.thread_context());
            // The forwarded request uses the GIOP version the client negotiated.
            invocation_constraints.version(negotiated_version);

            ClientStreamRequestInterceptor rqst_interceptor =
                (ClientStreamRequestInterceptor)
                    invocation.first_interceptor();

            OutStream p_to_s_ostream  =
                rqst_interceptor.stream_pre_invoke(proxy_stream_rqst);

            //
            // Copy all of the input stream to the output stream
            //
            p_to_s_ostream.write_stream_and_flush(c_to_p_istream);

            ClientStreamRequest s_to_p_stream_reply =
                rqst_interceptor.stream_invoke(p_to_s_ostream);

            //
            // Get the back the environment representing the reply
            // which is useful for checking for exceptions before
            // attempting to read the input stream
            //
            Environment reply_environment = s_to_p_stream_reply.environment();

            // A null environment means a normal reply. With no reply stream nothing is written
            // back, but the request is still marked successful.
            if(reply_environment == null)
            {
                InStream s_to_p_istream =
                    s_to_p_stream_reply.input_stream();
 
                if(s_to_p_istream != null)
                {
                    s_to_p_istream.set_context(server_rqst_data.thread_context());
 
                    // The reply to the client is marked with the same GIOP version as its request.
                    invocation_constraints = GIOPInvocationConstraints.get_constraints(
                                                server_rqst_data.thread_context());
                    invocation_constraints.version(negotiated_version);

                    server_stream_rqst_data.reply_contexts(
                        s_to_p_stream_reply.reply_contexts());
 
                    ResponseHandler response_handler = server_stream_rqst_data.response_handler();
                    OutStream p_to_c_ostream = (OutStream)response_handler.createReply();

                    //
                    // Copy all of the input stream to the output stream
                    //   
                    p_to_c_ostream.write_stream_and_flush(s_to_p_istream);
                }
                server_rqst_data.set_success();
            }
            else
            {
                // get the ApplicationException/SystemException
                Exception ex = reply_environment.exception();
                // A user exception's body is copied back raw as an exception reply.
                if(ex instanceof ApplicationException)
                {
                    ApplicationException aex = (ApplicationException)ex;

                    InStream s_to_p_istream = (InStream)aex.getInputStream();
                    s_to_p_istream.set_context(server_rqst_data.thread_context());

                    invocation_constraints =
                        GIOPInvocationConstraints.get_constraints(
                            server_rqst_data.thread_context());
                    invocation_constraints.version(negotiated_version);

                    server_stream_rqst_data.reply_contexts(
                        s_to_p_stream_reply.reply_contexts());

                    ResponseHandler response_handler =
                         server_stream_rqst_data.response_handler();

                    OutStream p_to_c_ostream =
                        (OutStream)response_handler.createExceptionReply();

                    //
                    // Copy all of the input stream to the output stream
                    //
                    p_to_c_ostream.write_stream_and_flush(s_to_p_istream);

                }
                else
                {
                    //
                    // Check for COMM_FAILURE in order to
                    // terminate the invocation.
                    //
                    if(ex instanceof COMM_FAILURE)
                    {
                        // After COMM_FAILURE the invocation is terminated so the connection is not
                        // reused.
                        invocation.terminate(true);
                    }

                    // Any other system exception from the server is passed back to the client
                    // unchanged.
                    Any any = m_orb.create_any();
                    SystemExceptionStreamable.insert(any, (SystemException)ex);
                    server_rqst_data.set_exception(any, true);
                }
            }
        }
        catch(Rebind rebind)
        {
            // A rebind request from the binding is reported to the client as COMM_FAILURE with
            // COMPLETED_NO.
            COMM_FAILURE nex =
               new COMM_FAILURE(1230245184, CompletionStatus.COMPLETED_NO);

            Any any = m_orb.create_any();
            SystemExceptionStreamable.insert(any, nex);
            server_rqst_data.set_exception(any, true);
        }
        catch(Retry retry)
        {
            // A retry request from the binding is reported to the client as TRANSIENT with
            // COMPLETED_NO.
            TRANSIENT nex =
               new TRANSIENT(1230245184, CompletionStatus.COMPLETED_NO);

            Any any = m_orb.create_any();
            SystemExceptionStreamable.insert(any, nex);
            server_rqst_data.set_exception(any, true);
        }
        catch(LocationForward ex)
        {
            // The forward from the server binding is handed back to the client, with the same
            // permanence flag.
            server_rqst_data.set_forward_ior(ex.ior, ex.permanent);
        }
        catch(SystemException ex)
        {
            //
            // Check for COMM_FAILURE in order to
            // terminate the invocation.
            //
            if(ex instanceof COMM_FAILURE)
            {
                // The invocation may still be null if starting it threw for this call.
                if (invocation != null)
                {
                    invocation.terminate(true);
                }
            }

            Any any = m_orb.create_any();
            SystemExceptionStreamable.insert(any, ex);
            server_rqst_data.set_exception(any, true);
        }

        // Runs after every path, including the caught exceptions, so the callback always
        // completes.
        server_rqst_cb.write_outputs(null);
        server_rqst_cb.complete();
    }

    /**
     * See header for ServerRequestInterceptor IDL interface:locate:1.0
     */
    public void 
    locate(ServerLocateRequestData server_locate_rqst_data,
           ServerRequestCallback server_rqst_cb)
    {
        // Locate requests are always answered as object here, without asking the target server.
        server_locate_rqst_data.set_object_here();
        server_rqst_cb.write_outputs(null);
        server_rqst_cb.complete();
    }

    /**
     * Always returns ServerRequestInterceptor_impl
     */
    public String name()
    {
        return "ServerRequestInterceptor_impl";
    }

    public ServerRequestInterceptor next_interceptor()
    {
        // This is the last interceptor in the chain.
        return null;
    }

    /**
     * Later requests build their server IORs from the new endpoint.
     */
    void set_ior_endpoint(IOREndpoint ior_endpoint)
    {
        m_ior_endpoint = ior_endpoint;
    }

    public String toString()
    {
        return name();
    }
}
