package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0Helper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentHolder;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.MCProfileHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_TLS_API_INT.TLSLoadBalancingPolicy;
import com.gallerel.corba.IT_TLS_API_INT.TLSLoadBalancingPolicyHelper;
import com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData;
import com.gallerel.corba.iiop.IIOPEventMessages;
import com.gallerel.corba.iiop.IIOPPerORBState;

import java.util.Iterator;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;

/**
 * Iterates over the TLS connection endpoints of an IIOP profile.
 */
class IIOPTLSProfileIterator implements Iterator
{
    /**
     * Shared by every iterator under the class lock, so searches with mechanism 0 start from
     * successive offsets across all profiles.
     */
    private static int sm_global_offset = 0;

    private Profile_1_1 m_11_profile;
    private Profile_1_0 m_10_profile;
    private boolean m_iiop_11_version;
    
    private EffectivePolicySet m_policies;
    private TLSLoadBalancingPolicy m_load_balancing;
    private Component[] m_components;
    private int m_component_index;
    private boolean[] m_checked_components;
    
    private Object m_next;
    
    public IIOPTLSProfileIterator( IOR ior,
				   Profile profile,
				   IIOPPerORBState orb_state,
				   EffectivePolicySet policies )
    {
	// Note: the load balancing variable is used to filter the components.
	//       all components is still used for iterator termination
	
	// The policies may be null.
	
        try
	    {
		// Throws BAD_PARAM for a non-1.1 profile, which leaves m_components null unless the IIOP
		// 1.0 path below sets it.
		m_11_profile = Profile_1_1Helper.narrow( profile );
        
		m_components = m_11_profile.components();
		m_component_index = 0;
		m_checked_components = new boolean[ m_components.length ];
		
		for( int i = 0; i < m_checked_components.length; i++ )
		{
		    m_checked_components[i] = false;
		}
		
		m_next = null;
		
		// Set to true only if an IIOP1.1 profile is used.
		m_iiop_11_version = true;
		      
		m_policies = policies;

		if( m_policies != null )
		{
		    m_load_balancing
			= TLSLoadBalancingPolicyHelper.narrow( m_policies.get_policy( 1230266261 ) );
		}
	    }
        catch( BAD_PARAM ex )
	    {
		// It failed to convert to a IIOP1.1 profile

		// if we're not set up to support IIOP1.0 profiles then that's where
		// the error lies
		if( ((IIOPTLSPerORBState) orb_state).is_iiop_1_0_client_support_enabled() )
		    {
			// IIOP 1.0 client support enabled - try for a 1.0 profile
			Profile_1_0 profile_1_0 = null;
            
			try
			    {
				// A 1.0 profile is accepted only when client support is enabled. If narrowing
				// fails, m_components stays null and the iterator is empty.
				profile_1_0 = Profile_1_0Helper.narrow( profile );
				m_10_profile = Profile_1_0Helper.narrow( profile );
				
				m_iiop_11_version = false;
			    }
			catch( BAD_PARAM bad_param_ex )
			    {
				// Couldn't get a 1.0 profile
				orb_state.log_message( 18,
						       (short) 32,
						       IIOPEventMessages.INVALID_IIOP_PROFILE_MSG,
						       IIOPEventMessages.PROFILE_IS_UNSUPPORTED_MSG );
			}

			if( profile_1_0 != null )
			    {
				// If iiop1.0 and multiplex is supported,
				int profile_count;
				Profile[] profiles = ior.profiles();
				
				if (profiles != null)
				    profile_count = profiles.length;
				else
				    profile_count = 0;
				
				// With several profiles, components come from a profile tagged 1. When more than
				// one has that tag, the last one wins.
				if (profile_count > 1)           // multiplex case
				    {
					for (int profile_idx = 0;
					     profile_idx < profile_count;
					     profile_idx++)
					{
					    int profile_tag;
					    profile_tag = profiles[profile_idx].tag();
					    
					    // TAG_MULTIPLE_COMPONENTS
					    if (profile_tag == 1)
						{
						    m_components = MCProfileHelper.narrow(profiles[profile_idx]).components();
						    if (m_components != null)
							if (m_components.length == 0)
							    ;
						}
					}
				}
			    }
		    }
		else
		    {
			orb_state.log_message( 18,
					       (short) 32,
					       IIOPEventMessages.INVALID_IIOP_PROFILE_MSG,
					       IIOPEventMessages.PROFILE_IS_UNSUPPORTED_MSG );
		    }
	    }
    }

    public String toString()
    {
	return "IIOPTLSProfileIterator";
    }

    /**
     * If this returns true, then the next call to the iterator next()
     * method will return the connection attempt data of the next
     * usable TLS endpoint.
     */
    public boolean hasNext()
    {
        if( m_components == null )
        {
            return false;
        }
        
        ComponentHolder component_holder = new ComponentHolder();
        IntHolder begin_holder = new IntHolder();
        
        // Without load balancing, components are scanned in order and each is visited once across
        // calls.
        if( m_load_balancing == null )
	    {
		// Note begin_holder is not really used ...
		get_valid_component( m_components, component_holder, begin_holder );
	    }
        else
	    {
		// With load balancing, once every SSL component has been tried, the marks are cleared and
		// false is returned. The next call begins a fresh round.
		if( !any_components_left() )
		    {
			// If there are no components left to check,
			//    reset them all for the next check
			reset_checked_components();
			return false;
		    }
		else
		    {
			if( m_load_balancing.get_search_mechanism() == 0 )
			    {
				synchronized( IIOPTLSProfileIterator.class )
				    {
					begin_holder.value = sm_global_offset;
					
					// The chosen index is returned in begin_holder
					m_load_balancing.get_valid_component( m_components, component_holder, begin_holder );
					
					// Start the next search after this one
					sm_global_offset = begin_holder.value + 1;
				    }
			    }
			else
			    {
				m_load_balancing.get_valid_component( m_components, component_holder, begin_holder );
			    }
			
			// The index is taken modulo the length because the chosen index can come from the
			// ever-growing global offset.
			m_checked_components[begin_holder.value % m_components.length] = true;
		    }
	    }
                
        // A component that fails to narrow in setup_next leaves m_next unset, so hasNext returns
        // false even though components remain.
        if( component_holder.value != null )
	    {
		setup_next( component_holder.value );
	    }
        // The above method returns a boolean, but the connection attempt data
        // may not be set ...
        return ( m_next != null );
    }

    private boolean any_components_left()
    {
        for( int current_index = 0; current_index < m_checked_components.length; current_index++ )
        {
            // If the component is not checked and either an
            //     SSL tagged component or an IIOP SSL component, return true
            
            if( ( !m_checked_components[current_index] ) &&
                ( ( m_components[current_index].tag() == 20 ) ||
                  ( m_components[current_index].tag() == 1230266177 ) ) )
            {
                return true;
            }
        }
        return false;
    }
    
    private void reset_checked_components()
    {
        for( int current_index = 0; current_index < m_checked_components.length; current_index++ )
        {
            m_checked_components[current_index] = false;
        }
    }
    
    private boolean setup_next( Component component )
    {
	if( component.tag() == 20 )
	{
	    try
            {
		SSLComponent ssl_component = SSLComponentHelper.narrow( component );
                
		if( m_iiop_11_version )
		{
		    m_next = new TCPConnectionAttemptData( m_11_profile.host(), ssl_component.port() );
		}
		else
		{
		    m_next = new TCPConnectionAttemptData( m_10_profile.host(), ssl_component.port() );
		}
	    }
            catch( BAD_PARAM e )
	    {
	    }
        }
        else if( component.tag() == 1230266177 )
	    {
		try
		    {
			SSLComponent2 ssl_component2 = SSLComponent2Helper.narrow( component );
			
			m_next = new TCPConnectionAttemptData( ssl_component2.host(), ssl_component2.port() );
		    }
		catch( BAD_PARAM e )
		    {
		    }
	    }

        return ( m_next != null );
    }

    private boolean get_valid_component( Component[] components,
                                         ComponentHolder component_holder,
                                         IntHolder begin_holder )
    {
	boolean found_valid_component = false;
	// Advances the shared m_component_index past the component it returns, so the next call starts
	// after it. The components argument is unused.
	while( ( m_component_index < m_components.length ) && !found_valid_component )
	{
	    if( m_components[m_component_index].tag() == 20 )
            {
		try
		{
		    component_holder.value = SSLComponentHelper.narrow( m_components[m_component_index] );
		    found_valid_component = true;
		}
		catch( BAD_PARAM e )
		{
		}
            }
            else if (m_components[m_component_index].tag() == 1230266177)
	    {
		try
		{
		    component_holder.value = SSLComponent2Helper.narrow( m_components[m_component_index] );
		    found_valid_component = true;
		}
		catch( BAD_PARAM e )
		{
		}
            }
            
            m_component_index++;
        }
        
        return ( component_holder.value != null );
    }

    /** Returns the connection attempt data prepared by hasNext()
     * and clears it.
     */
    public Object next()
    {
        Object next = m_next;
        
        m_next = null;
                
        return next;
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
