package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.art.streamables.ColocPassByReferenceOutStream;
import com.gallerel.corba.art.streamables.GenericStreamable;

import org.omg.CORBA.NVList;

/**
 * This interceptor gets a ServerBinding for the target POA, and dispatches 
 * the ServerRequest to it using the regular path.
 * <p>
 * Since we are dealing with in-process object invocations, the running 
 * thread is directly involved in servicing the request, so there is no
 * need for any special thread management.  This lack of thread switching 
 * may of course lead to deadlock if callbacks are made.
 */
public class ColocPassByReferenceClientInterceptor
    extends ColocClientInterceptor
    implements ClientStreamRequestInterceptor
{

    public ColocPassByReferenceClientInterceptor (POAPerORBState orb_data)
    {
        super(orb_data);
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
        GenericStreamable generic_streamable = new GenericStreamable(m_orb_data.orb());
        ColocPassByReferenceOutStream col = new ColocPassByReferenceOutStream(arg_list, generic_streamable);
        do_invoke(cr, col, true);
    }
    
    /**
     * This stream type must match the cast in stream_invoke; a different OutStream fails with
     * ClassCastException.
     */
    public OutStream stream_pre_invoke(ClientStreamRequest cr)
    {
        return new ColocPassByReferenceOutStream(cr, m_orb_data.orb());
    }
    
    public ClientStreamRequest stream_invoke(OutStream os)
        throws LocationForward, Rebind, Retry
    {
        ColocPassByReferenceOutStream oos = (ColocPassByReferenceOutStream) os;
        ClientStreamRequest cr = oos.get_stream_request ();
        do_invoke(cr, oos, false);
        return cr;
    }
    
    
    // static data
    //
    protected static final String NAME = "ColocPassByReference";

    
}
