/*
 * Tie servant that forwards every POARegistryOperations call to a separately supplied
 * implementation. This lets an object that does not extend the skeleton still be served through
 * POARegistryPOA's reflective dispatch. The delegate can be replaced at runtime, and a POA passed
 * to the constructor overrides the default POA.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered;

public class POARegistryPOATie extends POARegistryPOA
{
    /**
     * Target of every forwarded call; calls do not check it for null.
     */
    private POARegistryOperations _delegate;
    private org.omg.PortableServer.POA _poa;

    public POARegistryPOATie(POARegistryOperations poaregistryoperations)
    {
        _delegate = poaregistryoperations;
    }

    public POARegistryPOATie(POARegistryOperations poaregistryoperations, org.omg.PortableServer.POA poa)
    {
        _delegate = poaregistryoperations;
        _poa = poa;
    }

    public POARegistryOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Replacing the delegate affects the next request dispatched through this tie.
     */
    public void _delegate(POARegistryOperations poaregistryoperations)
    {
        _delegate = poaregistryoperations;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA given at construction takes precedence; otherwise the Servant base class default
        // applies.
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public POA root_namespace()
    {
        return _delegate.root_namespace();
    }

    public int register_observer(Observer observer)
    {
        return _delegate.register_observer(observer);
    }

    public void unregister_observer(int listener_id)
        throws ObserverNotRegistered
    {
        // ObserverNotRegistered from the delegate passes straight through to the skeleton, which
        // marshals it as an exception reply.
        _delegate.unregister_observer(listener_id);
    }

    public POA find(String fully_qualified_name[])
    {
        return _delegate.find(fully_qualified_name);
    }

    public POA[] list_in_process(String process_pid)
    {
        return _delegate.list_in_process(process_pid);
    }

    public POAEntry[] list_entries_in_process(String process_pid)
    {
        return _delegate.list_entries_in_process(process_pid);
    }

    public POA[] list_in_orb_name(String orb_name)
    {
        return _delegate.list_in_orb_name(orb_name);
    }

    public POAEntry[] list_entries_in_orb_name(String orb_name)
    {
        return _delegate.list_entries_in_orb_name(orb_name);
    }
}
