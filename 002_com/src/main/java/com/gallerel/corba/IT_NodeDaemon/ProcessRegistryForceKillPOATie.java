/*
 * Servant that forwards every registry and force-kill operation, unchanged, to a separate
 * ProcessRegistryForceKillOperations object, so the implementation need not extend the skeleton.
 * Requests pass through the skeleton's dispatch first, and its adapters call these forwarding
 * methods.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.PortableServer.POA;

public class ProcessRegistryForceKillPOATie extends com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillPOA
{
    /**
     * Can be replaced through the one-argument _delegate method; a null delegate makes each
     * forwarded call throw NullPointerException.
     */
    private ProcessRegistryForceKillOperations _delegate;

    /**
     * Null unless it is passed to the two-argument constructor.
     */
    private POA _poa;

    public ProcessRegistryForceKillPOATie(ProcessRegistryForceKillOperations delegate)
    {
        _delegate = delegate;
    }

    public ProcessRegistryForceKillPOATie(ProcessRegistryForceKillOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public ProcessRegistryForceKillOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(ProcessRegistryForceKillOperations delegate)
    {
        _delegate = delegate;
    }

    public POA _default_POA()
    {
        // Without an explicit POA this falls back to the Servant default, the ORB's root POA.
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public com.gallerel.corba.IT_NodeDaemon.Process find(java.lang.String nm) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist
    {
        return _delegate.find(nm);
    }


    public java.lang.String[] list_names()
    {
        return _delegate.list_names();
    }

    public com.gallerel.corba.IT_NodeDaemon.Process[] list()
    {
        return _delegate.list();
    }

    public void start_process(java.lang.String nm, com.gallerel.corba.IT_LocationCommon.StartUpInformation si, boolean run_first) throws com.gallerel.corba.IT_PersistentServer.ProcessExist, com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, com.gallerel.corba.IT_LocationCommon.StartProcessFailed
    {
        _delegate.start_process(nm, si, run_first);
    }

    public void kill(java.lang.String nm, int sig) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist
    {
        _delegate.kill(nm, sig);
    }

    public void shutdown(java.lang.String nm) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_NodeDaemon.NotConnected
    {
        _delegate.shutdown(nm);
    }

    public void killWithForce(java.lang.String proc_name, int sig) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist
    {
        _delegate.killWithForce(proc_name, sig);
    }

}
