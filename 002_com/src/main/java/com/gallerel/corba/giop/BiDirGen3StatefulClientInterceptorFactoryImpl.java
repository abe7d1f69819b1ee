package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDirPolicy.BidirectionalGen3AcceptPolicy;
import com.gallerel.corba.IT_BiDirPolicy.BidirectionalGen3AcceptPolicyHelper;
import com.gallerel.corba.IT_BiDir_Gen3_Component.BiDirGen3Component;
import com.gallerel.corba.IT_BiDir_Gen3_Component.BiDirGen3ComponentHelper;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryPackage.CookieHolder;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.MCProfile;
import com.gallerel.corba.IT_IOR.MCProfileHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.TimeBase.UtcT;

/**
 * The implementation of the client interceptor callback factory
 */
public class BiDirGen3StatefulClientInterceptorFactoryImpl
    extends BiDirStatefulClientInterceptorFactoryImplBase
    implements GIOPInterceptorManager
{
    // The name identifying this factory
    private static final String BI_DIR_GEN3_INTERCEPTOR_NAME = "BiDir_Gen3";

    public BiDirGen3StatefulClientInterceptorFactoryImpl()
    {
	super();
    }

    /**
     * Construct an instance
     */
    public BiDirGen3StatefulClientInterceptorFactoryImpl(GIOPClientInterceptorFactoryImpl client_interceptor_factory)
    {
	super(client_interceptor_factory);

    }

    /**
     * Get a string representation of the object
     *
     * @return	String representation of this object
     */
    public String toString()
    {
	return "BiDirGen3StatefulClientInterceptorFactoryImpl";
    }

    // Get the name identifying the factory
    public String name() 
    { 
	return BI_DIR_GEN3_INTERCEPTOR_NAME; 
    }    

    /**
     * Stateful validate the policies for a set of profiles
     * 
     * @param	profile		Profile to validate
     * @param	ior		IOR to validate
     * @param	policy_overrides Policies associated with the IOR
     * @param	used		Set of sets of bools matching profiles
     * @param 	cookie		The cookie holder
     * @param	any		Any holder that can be used to return an exception
     * @return	True if stateful policy checks succeed, false otherwise
     */
    public boolean stateful_validate_policies(Profile profile, 
					      IOR ior,
					      EffectivePolicySet policy_overrides,
					      BooleanSeqHolder used,
					      CookieHolder cookie,
					      AnyHolder any)
    {
	boolean supported_policies = false;
	// Get the accept policy
	BidirectionalGen3AcceptPolicy accept_policy = 
	    BidirectionalGen3AcceptPolicyHelper.narrow(policy_overrides.get_policy(1230266242));
	// Only accept-policy value 0 enables the search; a missing policy or any other value leaves
	// the method returning false.
	if (accept_policy != null && accept_policy.value() == 0)
	    {
		// See if this profile has a bi-directional GIOP Gen3 component.
		// We will try the following:
		//		1. Using this profile get a bi-directional GIOP
		//		   Gen3 component, if this fails.
		//		2. Search the other multiple component profiles
		//		   in the IOR for a bi-directional GIOP Gen3
		//		   component
		BiDirGen3Component component = null;
		StandardProfile sp = null;
		// A profile that is not a standard profile causes BAD_PARAM to be ignored, leaving sp null
		// so the other profiles are searched.
		try {
		    sp = StandardProfileHelper.narrow(profile);
		}
		catch(BAD_PARAM ex) {}
		
		// Get the component
		if (sp != null) {
		    Component components[] = sp.components();
		    
		    // Stops at the first component with tag 3456.
		    for (int i = 0; i < components.length && component == null; i++)
			if (components[i].tag() == 3456)
			    component = BiDirGen3ComponentHelper.narrow(components[i]);
		}
		
		// Look for the component in the other multiple component profiles
		if (component == null) {
		    Profile profiles[] = ior.profiles();
		    
		    // Skips the profile already searched and looks only at multiple-component profiles.
		    for (int i = 0; i < profiles.length && component == null; i++) 
			if (profiles[i] != profile &&
			    org.omg.IOP.TAG_MULTIPLE_COMPONENTS.value == profiles[i].tag())
			    {
				MCProfile mcp = null;
				try {
				    mcp = MCProfileHelper.narrow(profiles[i]);
				}
				catch(BAD_PARAM ex) {}
				if (mcp != null) {
				    Component components[] = mcp.components();
				    
				    for (int j = 0; j < components.length && component == null; j++)
					if (components[j].tag() == 3456)
					    component = BiDirGen3ComponentHelper.narrow(components[j]);
				}
			    }
		}
		
		if (component != null) {
		    InMessageInterceptor request_interceptor = component.request_interceptor();
		    OutMessageInterceptor reply_interceptor = component.reply_interceptor();
		    // Both interceptors must be present; they are null for profile-derived or reset
		    // components, and then the policies are not supported.
		    if (request_interceptor != null &&
			reply_interceptor != null &&
			policy_compatible_interceptor_chain(profile,
							    policy_overrides,
							    used,
							    (GIOPInMessageInterceptorImpl)request_interceptor,
							    reply_interceptor))
			{
			    // The component is handed through the cookie to stateful_get_interceptor.
			    cookie.value = component;
			    supported_policies = true;
			}
		}
	    }
        return supported_policies;
    }

    /**
     * Stateful get interceptor method implementation
     * 
     * @param	profile		Profile to validate
     * @param	ior		IOR to validate
     * @param	profile_index	Index of the profile
     * @param	folded		Validated policies of the profiles
     * @param	policies	Validated policies of the IOR
     * @param	start_time	Start time
     * @param	interceptor	Client interceptor
     * @param	cookie		Cookie
     * @param   profile_idx     Returned profile index
     * @param	any		Any holder
     * @return	Client interceptor
     */
    public ClientInterceptor stateful_get_interceptor(Profile profile, 
						      IOR ior,
						      int profile_index,
						      boolean folded,
						      EffectivePolicySet policies,
						      UtcT start_time,
						      ClientInterceptor interceptor,
						      Object cookie,
						      IntHolder profile_idx,
						      AnyHolder any)
	throws LocationForward
    {
	// Try to return a chained client interceptor
	ClientInterceptor chain = null;
	if (cookie != null && cookie instanceof BiDirGen3Component)
	{
		// After shutdown no new chains are created and null is returned.
		synchronized (mutex()) {
		    if (m_shutdown)
			return null;
		}

		// Get the in/reply interceptors
		BiDirGen3Component component = (BiDirGen3Component)cookie;
		// The interceptors are read again, because a reset since validation may have set them to
		// null.
		GIOPInMessageInterceptorImpl request_interceptor = 
		    (GIOPInMessageInterceptorImpl)component.request_interceptor();
		OutMessageInterceptor reply_interceptor = component.reply_interceptor();

		// Now create a new client interceptor chain for this combination
		if (request_interceptor != null && reply_interceptor != null)
		{
			// Get the next client interceptor in the chain
			chain = m_giop_client_interceptor_factory.get_client_interceptor(profile, 
											 ior, 
											 profile_index,
											 policies, 
											 start_time,
											 request_interceptor, 
											 reply_interceptor);

			// Let the in interceptor know that we have used it
			// to create a chain
			request_interceptor.spliced(this);
		}
	}

	return chain;
    }

    /**
     * This method is called when a chain is destroyed 
     * releases any resources associated with chains using this
     * interceptor.
     *
     * @param	out_interceptor		The reply interceptor
     */
    public void unregister_interceptor(OutMessageInterceptor out_interceptor)
    {
	m_giop_client_interceptor_factory.unregister_interceptor(out_interceptor);
    }

    /**
     * Shutdown this interceptor factory
     *
     * After this method has been called any requests for interceptors
     * will return null
     *
     */
    public void shutdown()
    {
	synchronized (mutex()) {
	    m_shutdown = true;
	}
    }
}
