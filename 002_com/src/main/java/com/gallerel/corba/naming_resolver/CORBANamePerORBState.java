/*
 * Per-ORB state returned by CORBANamePlugIn.ORB_init; each lifecycle callback does nothing and
 * in_invocation_context always reports false.
 */
package com.gallerel.corba.naming_resolver;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;

import org.omg.CORBA.LocalObject;

public class CORBANamePerORBState extends LocalObject
    implements PerORBState
{
    public void init_complete() { }
    public boolean in_invocation_context() { return false; }
    public void shutdown_server() { }
    public void shutdown_client() { }
    public void shutdown_complete() { }

}
