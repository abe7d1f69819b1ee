/*
 * Iterator that produces one TCPConnectionAttemptData for each TLS component found in an IIOP
 * profile. The constructor first tries to narrow the profile to 1.1 and use its components;
 * failing that, and only when the TLS per-ORB state enables IIOP 1.0, it narrows to 1.0 and takes
 * components from any tag-1 profile of the IOR when the IOR has more than one profile. hasNext
 * scans forward from a shared index and caches the first match in m_next; next hands that value
 * over and clears it. Callers must call hasNext before each next.
 */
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
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.MCProfileHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData;
import com.gallerel.corba.iiop.IIOPEventMessages;
import com.gallerel.corba.iiop.IIOPPerORBState;

import java.util.Iterator;

import org.omg.CORBA.BAD_PARAM;

class IIOPTLSProfileIterator implements Iterator {

    /**
       @param profile A Profile_1_1 (or, if enabled, a Profile_1_0) from which
       this Iterator will extract TCPConnectionAttemptDatas, one for each
       TLS component found.
    */
    public IIOPTLSProfileIterator(IOR ior, Profile profile, IIOPPerORBState perorbstate) {
	// IIOP 1.0 profiles are only accepted if enabled in the configuration
        Profile_1_0 p=null;
        // The 1.1 form is tried first; on success its components are used and the constructor
        // returns at once.
        try {
            m_11_profile =
                Profile_1_1Helper.narrow(profile);

            m_components = m_11_profile.components();
            m_component_index = 0;
            m_next = null;
            m_iiop_11_version = true;
            return;
        } catch(BAD_PARAM e) {
            // The per-ORB state passed in is always an IIOPTLSPerORBState.
            //
            if(((IIOPTLSPerORBState)perorbstate).is_iiop_1_0_client_support_enabled() == false) {
                // With 1.0 support disabled, the profile is logged as unsupported and m_components
                // stays null, so hasNext always returns false.
                perorbstate.log_message(
                    18,
                    (short) 32,
                    IIOPEventMessages.INVALID_IIOP_PROFILE_MSG,
                    IIOPEventMessages.PROFILE_IS_UNSUPPORTED_MSG);
                return;
            }
        }
        try 
        {
            // At this point m_components is still null; it is filled only by the multi-profile
            // scan below.
            p =
                Profile_1_0Helper.narrow(profile);
            m_10_profile = p;
            m_iiop_11_version = false;
        } catch(BAD_PARAM e) {
            perorbstate.log_message(
                18,
                (short) 32,
                IIOPEventMessages.INVALID_IIOP_PROFILE_MSG,
                IIOPEventMessages.PROFILE_IS_UNSUPPORTED_MSG);
            return;
        }
        
        // take the components from any multiple components profile in the IOR
        if(p != null) {
            // Only IORs with more than one profile are scanned. When several profiles have tag 1,
            // the last one's components win; when none do, the iterator stays empty.
            Profile[] all_profiles = ior.profiles();
            if(all_profiles != null && all_profiles.length > 1)
            {
                for(int i = 0; i < all_profiles.length; i++)
                {
                    if(all_profiles[i].tag() == 1)
                    {
                        m_components = MCProfileHelper.narrow(all_profiles[i]).components();
                    }
                }
            }      
        }
    }
    
    
    
    public String toString() {
        return "IIOPTLSProfileIterator";
    }
    
    
    // Iterator methods
    
    /**
       @return true iff there are any more TCPConnectionAttemptDatas that
       haven't been pulled out with next() yet
    */
    public boolean hasNext() {
        if(null == m_components) {
            return false;
        } else {
            // Stops at the first usable component or at the end, and advances the index on every
            // pass, so each component is examined once. For example, with tags [20, 1230266177],
            // the first hasNext yields the profile host with the first component's port, the
            // second yields host and port from the second component, and the third returns false.
            while (m_component_index < m_components.length && m_next == null) {
                // TAG_SSL_SEC_TRANS
                if(m_components[m_component_index].tag() == 20) {
                    try
                    {
                        SSLComponent ssl_components =
                            SSLComponentHelper.narrow(
                                m_components[m_component_index]);
			// For this tag the host comes from the narrowed profile and only the port from the
			// component; a component that fails to narrow is skipped.
			if (m_iiop_11_version) {
                    	m_next = new TCPConnectionAttemptData(m_11_profile.host(),
							      ssl_components.port());
			} else {
                    	m_next = new TCPConnectionAttemptData(m_10_profile.host(),
							      ssl_components.port());
			}
                    } catch (BAD_PARAM ex) {
                    }
                }
                else if(m_components[m_component_index].tag() == 1230266177) {
                    try
                    {
                        SSLComponent2 ssl_components =
                            SSLComponent2Helper.narrow(
                                m_components[m_component_index]);
                        m_next = new TCPConnectionAttemptData(ssl_components.host(),
                                                              ssl_components.port());
                    } catch (BAD_PARAM ex) {
                    }
                }
                m_component_index += 1;
            }
            // While m_next is still set, further calls skip the loop and keep returning true
            // without advancing.
            return (m_next != null);
        }
    }
    
    
    /**
       @return the TCPConnectionAttemptData found by the last hasNext(),
       or null if there is none.
    */
    public Object next() {
        // Returns null unless a preceding hasNext found a value; it never scans by itself.
        Object ret = m_next;
        m_next = null;
        return ret;
    }
    
    /**
       <b>Not implemented.</b>
       
       @exception UnsupportedOperationException always thrown by this method
    */
    public void remove() {
        throw new UnsupportedOperationException();
    }
    
    
    // Member fields:
    
    private Profile_1_1 m_11_profile;	
    private Profile_1_0 m_10_profile;	
    private boolean m_iiop_11_version;
    private Component[] m_components;	
    private int          m_component_index;
    private Object         m_next;  
}
