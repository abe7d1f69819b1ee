/*
 * Keeps CSI credentials per thread context in a ThreadContextData store, keyed either by a given
 * ThreadContext or, when none is given, by the ORB itself. set_received_gssup_credentials builds a
 * received GSSUP credential for a username and merges it with any propagated identity already
 * stored under the same key. It then writes the new list back to that key. The get methods read
 * the same store and fall back to the ORB key when the context is null, so writes and reads that
 * pass a null context share one entry.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsHolder;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_CSI.CSICurrent;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;

public class CSICurrentImpl
    extends LocalObject
    implements CSICurrent
{
    public CSICurrentImpl(ORB orb)
    {
        m_orb = orb;
        m_thread_context_data = new ThreadContextData();
    }

    /**
     * Stores the holder exactly as given under tc, with no merging; unlike the GSSUP path, it does
     * not redirect a null tc to the ORB key.
     */
    public void set_csi_credentials(CSICredentialsHolder creds,
                                    ThreadContext tc)
    {
        m_thread_context_data.set(tc, creds);
    }

    
    /**
     * Delegates with a null context, so the result is stored under the ORB key.
     */
    public boolean set_received_gssup_credentials(String username)
    {
        return set_received_gssup_credentials(username, null);
    }

    
    public boolean set_received_gssup_credentials(String username,
                                                  ThreadContext tc)
    {

        // A null username stores nothing and returns false; any other input, including an empty
        // string, ends with a stored list and true.
        if (username == null)
            return false;

        // The new credential is marked as received and successfully authenticated, with empty
        // strings for the second and third constructor arguments and null for the last.
        CSICredentialsImpl new_gssup_cred = 
            new CSICredentialsImpl(username,
                                   "", 
                                   "", 
                                   InvocationCredentialsType.SecReceivedCredentials,
                                   AuthenticationStatus.SecAuthSuccess,
                                   CSICredentialsType.GSSUPCredentials,
                                   null  
                                   ); 
    	CSICredentialsHolderImpl new_creds = null;

        // Reads the entry stored under tc, or the ORB-keyed entry when tc is null.
        CSICredentialsHolder current_creds = 
	    get_csi_credentials(tc);

        // Keep any propagated identity alongside the new GSSUP credentials
        CSICredentials propagated = null;
        
        if (current_creds != null 
            && current_creds.csi_credentials() != null
            && current_creds.csi_credentials().length != 0)
        {
            
            CSICredentials all_creds[] = current_creds.csi_credentials();

            
            // Keeps the last propagated entry found, so with two propagated entries only the
            // second survives; every other stored entry, including an earlier GSSUP credential, is
            // dropped from the new list.
            for (int i = 0; i < all_creds.length; i++)
            {                
                if (all_creds[i].csi_credentials_type() == CSICredentialsType.PropagatedCredentials)
                {                    
                    propagated = all_creds[i];
                }
            }
        }

        if (propagated != null)
        {
            // The propagated identity goes at index 0 and the GSSUP credential at index 1; the
            // one-element list below holds only the GSSUP credential.
            CSICredentials[] creds_list = new CSICredentials[2];
            
            creds_list[0] = propagated;
            creds_list[1] = new_gssup_cred;

            
            new_creds = new CSICredentialsHolderImpl(creds_list);
        }
        else
        {
            CSICredentials[] creds_list = new CSICredentials[1];

            creds_list[0] = new_gssup_cred;

            
            new_creds = new CSICredentialsHolderImpl(creds_list);
            
        }
        
        
	// Uses the same key choice as get_csi_credentials(tc), so a later read with the same context,
	// null or not, sees this list.
	if (tc == null)
        {
            m_thread_context_data.set(m_orb, new_creds);
        }
	else
        {
            m_thread_context_data.set(tc, new_creds);
        }

        return true;
	
    }


    
    public CSICredentialsHolder get_csi_credentials()
    {
        // The cast assumes that only credential holders are stored under the ORB key.
        return (CSICredentialsHolder)m_thread_context_data.get(m_orb);
    }

    
    public CSICredentialsHolder get_csi_credentials(ThreadContext tc)
    {
        if (tc != null)
        {
            return (CSICredentialsHolder)m_thread_context_data.get(tc);
        }
        else
        {
            return get_csi_credentials();
        }
    }

    
    private ORB m_orb;

    /**
     * Shared by every set and get in this object, keyed by either a ThreadContext or the ORB.
     */
    private ThreadContextData m_thread_context_data;
    
}
