package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_CORBA.PerRequestLBPolicyHelper;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptorHelper;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.IT_IOR.ObjectKeyProfileHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

/**
 * Builds client GIOP interceptors, sharing one in-message sister per transport interceptor and one
 * request interceptor per previous out interceptor.
 */
public class GIOPClientInterceptorFactoryImpl 
    extends LocalObject 
    implements ClientInterceptorFactory, GIOPInterceptorManager
{
    private static final String GIOP_INTERCEPTOR_NAME = "GIOP";

    /**
     * Leaves the maps and per-ORB state null, so any later use needs the other constructor.
     */
    public GIOPClientInterceptorFactoryImpl()
    {
        // Empty
    }

    public GIOPClientInterceptorFactoryImpl(GIOPPerORBState pos)
    {
        m_per_orb_state = pos;
        m_client_request_interceptor_map = new HashMap();
        m_sister_in_interceptor_map = new HashMap();
    }

    public String toString()
    {
        return "GIOPClientInterceptorFactoryImpl";
    }

    /**
     * All map and shutdown-flag access locks this object, so code outside the class can take the
     * same lock.
     */
    final Object mutex()
    {
        return this;
    }

    // ClientInterceptorFactory interface
    
    public String name()
    {
        return GIOP_INTERCEPTOR_NAME;
    }

    public boolean validate_policies(Profile pfile, IOR ior, EffectivePolicySet poset, BooleanSeqHolder ret_compatible, AnyHolder ret_reason)
    {
        // Only object-key profiles are accepted; instanceof already rejects null.
        return (pfile != null && pfile instanceof ObjectKeyProfile);
    }

    public ClientInterceptor get_interceptor(Profile pfile, IOR ior, int minor_code, boolean version_match, EffectivePolicySet poset, UtcT expiry_time, ClientInterceptor prev, IntHolder ret_minor_code, AnyHolder ret_reason) throws LocationForward
    {
        // A previous interceptor is required.
        if (prev == null)
        {
            throw new  org.omg.CORBA.BAD_INV_ORDER
                (0x49540203, CompletionStatus.COMPLETED_NO);
        }

        OutMessageInterceptor out_prev = null;
        try 
        {
            // A previous interceptor that is not an OutMessageInterceptor is rethrown with this
            // factory's minor code.
            out_prev = OutMessageInterceptorHelper.narrow(prev);
        }
        catch (BAD_PARAM bp)
        {
            bp.minor = 0x49540206;
            throw bp;
        }
        // Passing no sister makes get_client_interceptor look up or create one for the transport.
        return get_client_interceptor(pfile, ior, minor_code, poset, expiry_time, null, out_prev);
    }

    public void unregister_interceptor(OutMessageInterceptor interceptor)
    {
        synchronized(mutex())
        {
            // The sister is keyed by the transport interceptor, so it is removed under that key;
            // this needs a non-null interceptor.
            m_sister_in_interceptor_map.remove(interceptor.last_interceptor());
            m_client_request_interceptor_map.remove(interceptor);
        }
    }

    public void shutdown ()
    {
        synchronized(mutex())
        {
            // Set before the sisters are closed so that concurrent get_client_interceptor calls
            // return null instead of adding new entries.
            m_shutdown = true;
            
            // Iterate through the sister in interceptors and tell them
            // to close themselves when inactive.
            Iterator iter = m_sister_in_interceptor_map.entrySet().iterator();
            while (iter.hasNext())
            {
                GIOPInMessageInterceptorImpl g =
                    (GIOPInMessageInterceptorImpl)((Map.Entry)iter.next()).getValue();
                g.close_when_inactive();
                // Removing through the iterator avoids ConcurrentModificationException while
                // closing.
                iter.remove();
            }
        }
    }

    //
    // Client interceptor creation function
    //
    public ClientInterceptor get_client_interceptor
        (Profile pfile,
         IOR ior,
         int minor_code,
         EffectivePolicySet poset,
         UtcT expiry_time,
         GIOPInMessageInterceptorImpl sister_in,
         OutMessageInterceptor prev) throws LocationForward
    {
        // The transport interceptor at the end of the previous chain.
        TransportInterceptor ti = prev.last_interceptor();

        // Checked after prev has already been dereferenced, so a null prev fails first with
        // NullPointerException.
        if (pfile == null)
        {
            throw new org.omg.CORBA.BAD_PARAM
                (0x4954020a, CompletionStatus.COMPLETED_NO);
        }

        // Attempt to narrow the pfile to an IT_IOR::ObjectKeyProfile
        ObjectKeyProfile objkey_profile = null;
        try 
        {
           objkey_profile = ObjectKeyProfileHelper.narrow(pfile);
        }
        catch (org.omg.CORBA.BAD_PARAM bp)
        {
            throw bp;
        }

        GIOPClientStreamRequestInterceptorImpl intimpl = null;
        synchronized(mutex())
        {
            // Callers must be ready for a null interceptor after shutdown.
            if (m_shutdown)
            {
                // never return a new interceptor if we are shutting down.
                return null;
            }

            intimpl = 
                (GIOPClientStreamRequestInterceptorImpl)m_client_request_interceptor_map.get(prev);
           
            // If the client request interceptor is not found in the map
            // of client request interceptors we will create one, along with
            // a GIOPInMessageInterceptor as a sister interceptor (unless 
            // one was specified or is already mapped).
            if (intimpl == null)
            {
                // A sister supplied by the caller is never stored in the sister map; only one
                // created here is stored.
                boolean new_binding = (sister_in == null);
                // If a sister interceptor was not specified, look it up
                // in the map
                if (new_binding == true) 
                {
                    sister_in = 
                        (GIOPInMessageInterceptorImpl)
                            m_sister_in_interceptor_map.get(ti);
                }
                // Construct one if none was found, and add it to the map
                boolean created_sister = (sister_in == null);
                if (created_sister)
                {
                    sister_in = 
                        new GIOPInMessageInterceptorImpl(m_per_orb_state, ti, null, pfile, this);
                }

                // The client message stream interceptor
                intimpl = 
                    new GIOPClientStreamRequestInterceptorImpl
                        (m_per_orb_state, sister_in, prev, this);
                
                // The map is updated only after the request interceptor has been constructed, so a
                // failing constructor leaves no orphan sister mapped.
                if (created_sister)
                {
                    m_sister_in_interceptor_map.put(ti, sister_in);
                }
                m_client_request_interceptor_map.put(prev, intimpl);

                m_per_orb_state.log_message
                    (209, (short)1, GIOPEventMessages.CLIENT_BINDING_MSG, 
                     GIOPEventMessages.binding_sense(new_binding));
            
            }
            else if (PerRequestLBPolicyHelper.narrow
                     (poset.get_policy
                      (0x49545f96)).value())
            {
                intimpl.per_req_load_balanced();
            }
        }

        // Validation happens outside the lock; a binding that fails validation stays in the map
        // and is only withheld from this caller.
        if (intimpl != null)
        {
            // Validate the binding against the profile, IOR, minor code and
            // expiry time; discard it if it is not valid.
            if (intimpl.validate_binding(objkey_profile, ior, minor_code, expiry_time) != true)
            {
                intimpl = null;
            }
        }
        return intimpl;
    }

    //
    // Attributes
    //
    private GIOPPerORBState m_per_orb_state;
    private Map m_client_request_interceptor_map;
    private Map m_sister_in_interceptor_map;
    private boolean m_shutdown;
}
