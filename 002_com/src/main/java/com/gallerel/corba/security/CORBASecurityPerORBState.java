/*
 * Per-ORB state of the security plug-in, created by CORBASecurityPlugIn.ORB_init for each non-null
 * ORB. Its constructor makes the ORB's security manager and security current resolvable as initial
 * references, and the lifecycle callbacks required by PerORBState do nothing.
 */
package com.gallerel.corba.security;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.security.security_level2.CurrentImpl;
import com.gallerel.corba.security.security_level2.SecurityManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public final class CORBASecurityPerORBState extends LocalObject implements PerORBState
{
    CORBASecurityPerORBState(ORB orb)
    {
        m_orb = orb;
        boolean initial_reference_supported = true;
        
        // register the SecurityManager and the security current local objects.
        SecurityManagerImpl security_manager = new SecurityManagerImpl(orb);
        OrbixWeb.ORB(orb).it_register_initial_reference("SecurityManager", security_manager, initial_reference_supported);
        
        CurrentImpl security_current = new CurrentImpl(orb);
        OrbixWeb.ORB(orb).it_register_initial_reference("SecurityCurrent", security_current, initial_reference_supported);
        // The same CurrentImpl instance is registered under a second name, so both names resolve
        // to one object.
        OrbixWeb.ORB(orb).it_register_initial_reference("IT_SecurityCurrent", security_current, initial_reference_supported);
    }

    private CORBASecurityPerORBState()
    {
        // Do nothing.
    }

    public String toString()
    {
        return new StringBuffer().append("CORBASecurityPerORBState for ORB - ").append(m_orb.toString()).toString();
    }

    public void init_complete() {}
    /**
     * Always reports that no invocation context is active.
     */
    public boolean in_invocation_context() {return false;}
    public void shutdown_server() {}
    public void shutdown_client() {}
    public void shutdown_complete() {}
    
    public final ORB orb() {
		return m_orb;
	}
	
    private ORB m_orb;
}
