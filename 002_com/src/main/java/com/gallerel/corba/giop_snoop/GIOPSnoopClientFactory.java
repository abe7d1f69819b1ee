package com.gallerel.corba.giop_snoop;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptorHelper;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptorHolder;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.Hashtable;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;
import org.omg.TimeBase.UtcT;

/**
 * Client-side factory handed to the binding manager; it wraps each underlying outgoing GIOP
 * interceptor in a GIOP Snoop outgoing interceptor so outgoing messages are logged.
 */
class GIOPSnoopClientFactory extends LocalObject
        implements ClientInterceptorFactory
{
    /* name of the GIOP Snoop interceptor */
    private static final String GIOP_SNOOP_INTERCEPTOR_NAME = "GIOP_SNOOP";


    /* marked as shutting down */
    private boolean m_shutdown;

    /* reference to the per-ORB plugin state */
    private GIOPSnoopPerORBState    m_orb_state;

    /* table of ClientRequestInterceptor, may not need this */
    private Hashtable    m_client_request_interceptor_table;

    /* table of Sister Incoming Interceptors */
    private Hashtable    m_sister_in_interceptor_table;

    /*************************
     ** public methods
     *************************/

    public GIOPSnoopClientFactory(GIOPSnoopPerORBState orbState)
    {
        m_orb_state = orbState;
        m_shutdown = false;
    }

    public synchronized void shutdown(boolean hard)
    {
        // Only sets the flag; interceptors already handed out keep working, and later
        // get_interceptor calls return null.
        m_shutdown = true;
    }

    /*
     * @param the passed profile
     * @param the passed ior
     * @param the passed policieset
     * @param the passed booleanseq holder
     * @param the passed any holder
     * @returns always true
     *
     * does no validation, all policies are accepted
     *
     */
    public boolean validate_policies(Profile profile,
                                     IOR               ior,
                                     EffectivePolicySet    policy_set,
                                     BooleanSeqHolder  valid,
                                     AnyHolder        exception)
    {
        // Accepting every policy means this factory never removes a profile from consideration.
        return true;
    }

    /*
     * @param profile which wil be used for the call
     * @param ior for the call
     * @param tag
     * @param local_authority
     * @param endoint policies to apply for this call
     * @param timeout for the request
     * @param last_interceptor the interceptor below this one
     * @param qualifier_of_rebind
     * @param exception
     * @returns the GIOP Snoop outgoing interceptor wrapping last_interceptor,
     *          or null when shut down or last_interceptor is not an
     *          OutMessageInterceptor
     */
    public ClientInterceptor get_interceptor(Profile profile,
                                             IOR                     ior,
                                             int                     tag,
                                             boolean                 local_authority,
                                             EffectivePolicySet          policy_set,
                                             UtcT  timeout,
                                             ClientInterceptor       last_interceptor,
                                             IntHolder               qualifier_of_rebind,
                                             AnyHolder exception)
        throws LocationForward
    {
        // After shutdown no new snoop interceptor is created, so the binding proceeds without one.
        if (m_shutdown)
        {
            return null;
        }

        /* to extract last_interceptor which really its practical next interceptor */
        OutMessageInterceptor    next_interceptor = null;

        OutMessageInterceptor    unique_out_interceptor;

        try
        {
            // A last_interceptor that is not an OutMessageInterceptor cannot be wrapped; the
            // SystemException from narrow makes this method return null.
            next_interceptor =
                OutMessageInterceptorHelper.narrow(last_interceptor);

        }
        catch (SystemException exc)
        {
            return null;
        }

        /* look up unique m_out_interceptors */
        OutMessageInterceptorHolder   out_holder = new OutMessageInterceptorHolder();

        // The map owns creation and reuse, so two bindings over the same underlying interceptor
        // share one snoop interceptor and endpoint id.
        m_orb_state.maps().interceptor_binding(next_interceptor, out_holder);

        /* outgoing interceptor has been registered should reuse it */
        return out_holder.value;

    }

    /**
     * @return name of the interceptor
     */
    public String name()
    {
        return GIOP_SNOOP_INTERCEPTOR_NAME;
    }
}
