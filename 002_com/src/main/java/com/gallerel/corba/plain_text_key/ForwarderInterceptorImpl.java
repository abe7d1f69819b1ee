package com.gallerel.corba.plain_text_key;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * Server interceptor that answers every request itself, never passing it on to a next interceptor.
 */
class ForwarderInterceptorImpl extends LocalObject
                               implements ServerRequestInterceptor
{
    public ForwarderInterceptorImpl(
        ORB orb,
        ForwarderImpl forwarder
    )
    {
        m_forwarder = forwarder;
        m_orb = orb;
    }

    //
    // Forward to a new IOR for the correct forwarder ref for this key
    //
    public void
    invoke(
        ServerRequestData request_data,
        ServerRequestCallback callback
    )
    {
        // check to see if we have a TextKey
        //
        IOR newIOR = m_forwarder.get_ior_for_key(
            request_data.object_key()
        );

        // Known keys get a forward reply; the false flag marks the forward as not permanent.
        if (newIOR != null)
        {
            // forward request to the new IOR
            
            request_data.set_forward_ior(newIOR, false);
        }
        else
        {
            // there isn't a TextKey for this target, so it
            // doesn't exist
            
            SystemException ex = new OBJECT_NOT_EXIST();
            // Unknown keys are answered with OBJECT_NOT_EXIST, carried in an Any so it can be set
            // as the reply exception.
            SystemExceptionStreamable ex_s = new SystemExceptionStreamable(
                    ex);

            // initialise an 'any' with the exception
            Any any = m_orb.create_any();
            any.insert_Streamable(ex_s);
            
            // key was bad, so raise an OBJECT_NOT_EXIST exception
            request_data.set_exception(any, true);
        }

        // Outputs must be written and the request completed on both branches, or the caller would
        // receive no reply.
        callback.write_outputs(null);

        callback.complete();
    }

    //
    // Handle incoming locate requests
    //
    public void
    locate(
        ServerLocateRequestData locate_request_data,
        ServerRequestCallback callback
    )
    {
        // check to see if we have a TextKey
        //
        IOR newIOR = m_forwarder.get_ior_for_key(
            locate_request_data.object_key());

        // Locate requests get the same key lookup but answer with an unknown object reply instead
        // of an exception.
        if (newIOR != null)
        {
            // forward the locate request to the new IOR
            
            locate_request_data.set_forward_ior(newIOR, false);
        }
        else
        {
            // there isn't a TextKey for this target, so it
            // doesn't exist
            
            locate_request_data.set_unknown_object();
        }

        callback.write_outputs(null);

        callback.complete();
    }

    public ServerRequestInterceptor
    next_interceptor()
    {
        // Null marks the end of the chain.
        return null;
    }

    public String
    name()
    {
        return "TextKeyForwarder";
    }

    private ForwarderImpl m_forwarder;
    private ORB m_orb;
}
