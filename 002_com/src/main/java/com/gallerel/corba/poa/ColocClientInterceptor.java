package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.ObjectKeyProfileHelper;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.art.binding.ColocServerRequest;
import com.gallerel.corba.art.streamables.ColocOutStream;
import com.gallerel.corba.art.streamables.GenericOutputStream;
import com.gallerel.corba.art.streamables.GenericStreamable;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NVList;
import org.omg.CORBA.SystemException;

/**
 * This interceptor gets a ServerBinding for the target POA, and dispatches 
 * the ServerRequest to it using the regular path.
 * <p>
 * Since we are dealing with in-process object invocations, the running 
 * thread is directly involved in servicing the request, so there is no
 * need for any special thread management.  This lack of thread switching 
 * may of course lead to deadlock if callbacks are made.
 */
public class ColocClientInterceptor
    extends LocalObject
    implements ClientStreamRequestInterceptor
    {

    public ColocClientInterceptor (POAPerORBState orb_data)
        {
        m_orb_data = orb_data;
        }
    
    
    // ClientRequestInterceptor ops
    //
    public void invoke(ClientRequest cr)
        throws LocationForward, Rebind, Retry
        {
        // pass the arguments from the client request to the server request,
        // so we don't need to use the Streamable holder to string them 
        // together.
        //
        NVList arg_list = cr.request().arguments();
        // The true flag tells do_invoke the arguments already come from the request's NVList.
        GenericStreamable generic_streamable = new GenericStreamable(m_orb_data.orb());
        ColocOutStream co = new ColocOutStream(arg_list, generic_streamable);
        do_invoke(cr, co, true);
        }
    
    public OutStream stream_pre_invoke(ClientStreamRequest cr)
        {
        return new ColocOutStream(cr, m_orb_data.orb());
        }
    
    public ClientStreamRequest stream_invoke(OutStream os)
        throws LocationForward, Rebind, Retry
        {
        ColocOutStream oos = (ColocOutStream)os;
        ClientStreamRequest cr = oos.get_stream_request ();
        // The false flag is used on the stream path, where the arguments were written to the
        // stream instead.
        do_invoke(cr, oos, false);
        return cr;
        }
    
    
    /**
     * Returning null makes this the last interceptor, and the factory refuses to put anything
     * after it.
     */
    public ClientInterceptor next_interceptor ()
        {
        // last in chain
        //
        return null;
        }
    
    /**
     * Returns true if this object represents a collocated interceptor.
     **/
    public boolean collocated()
        {
        return true;
        }
    
    
    // Interceptor ops
    //
    
    /**
     * {@inheritDoc}
     *
     * Returns "POA_Coloc".
     **/
    public String name()
        {
        return NAME;
        }
    
    // member data
    //
    protected POAPerORBState m_orb_data;
    
    // static data
    //
    protected static final String NAME = "POA_Coloc";
    
    // private protocol methods
    //
    protected void do_invoke(ClientRequest cr,
                             GenericOutputStream os,
                             boolean arguments_already_set)
        throws LocationForward
        {
        // The object key serves as the oid when looking up the server binding.
        byte[] oid = ObjectKeyProfileHelper.narrow (cr.profile()).object_key ();
        ServerBinding binding = m_orb_data.binding_manager().start_server_invocation(oid);
        
        try
            {
            ColocServerRequest csr = new ColocServerRequest (m_orb_data.orb(),
                                                             oid,
                                                             cr,
                                                             binding,
                                                             os,
                                                             arguments_already_set);
            
            binding.dispatch_request(csr);
            // Blocks until the server side finishes the request; a status is read only after this.
            csr.wait_for_completion ();
            
            // statuses 1 to 3 complete the call, 4 and 5 forward it
            //
            switch (csr.status().value())
                {
                case 1:
                case 2:
                case 3:
                    break;
                    
                case 4:
                    // The two forward statuses differ only in the boolean passed to
                    // LocationForward.
                    throw new LocationForward (csr.forward_ior(), false);
                
                case 5:
                    throw new LocationForward (csr.forward_ior(), true);
                    
                default:
                    // Any other status is treated as an internal error and handled by the
                    // SystemException catch below.
                    throw new INTERNAL ();
                }
            }
            
        // system exception
        //
        catch (SystemException ex)
            {
            // complete the invocation - since there is no instream, 
            // this isn't done at the end of servant dispatch.
            //
            binding.invocation_complete();
            
            // The system exception goes into the request's environment rather than being thrown to
            // the caller.
            cr.request().env().exception(ex);
            }
        }
    
    
    }
