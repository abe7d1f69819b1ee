/*
 * Per-ORB state for the IIOP profile plug-in that keeps no state: every lifecycle callback does
 * nothing and in_invocation_context always returns false.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;

import org.omg.CORBA.LocalObject;

public class IIOPProfilePerORBState extends LocalObject
    implements PerORBState
{
    public void
    init_complete()
    {
    }
    
    public boolean
    in_invocation_context()
    {
        return false;
    }
    
    public void
    shutdown_server()
    {
    }
    
    public void
    shutdown_client()
    {
    }
    
    public void
    shutdown_complete()
    {
    }
    
}
