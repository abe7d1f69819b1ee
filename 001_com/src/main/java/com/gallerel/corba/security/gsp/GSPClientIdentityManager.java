/*
 * Lets a client set the identity used by GSP. assert_identity only stores the username and
 * password pair in the per-ORB state object passed in at construction.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_GSP.ClientIdentityManager;

import org.omg.CORBA.LocalObject;

class GSPClientIdentityManager extends LocalObject
        implements ClientIdentityManager
{
    GSPClientIdentityManager (
        GSPPerORBState   the_orb_state
        )
    {
      m_orb_state = the_orb_state;
    }
    
    public void assert_identity (
        String         username,
        String         password
        )
    {
        // Both values replace whatever pair the per-ORB state held before.
        m_orb_state.set_username_and_password (username, password);
        
    }
   


    //____________________________________________________________________
    //
    // Local Members
    //____________________________________________________________________

    private GSPPerORBState     m_orb_state;
}
