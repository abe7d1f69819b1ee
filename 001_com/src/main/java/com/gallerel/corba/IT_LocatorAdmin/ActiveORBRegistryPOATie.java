/*
 * Satisfies the ActiveORBRegistry skeleton by forwarding each of the six operations unchanged to
 * an ActiveORBRegistryOperations delegate that can be swapped at runtime, so the implementation
 * need not extend ActiveORBRegistryPOA.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered;

import org.omg.PortableServer.POA;

public class ActiveORBRegistryPOATie
    extends ActiveORBRegistryPOA
{
    private ActiveORBRegistryOperations _delegate;
    private POA _poa;

    public ActiveORBRegistryPOATie(ActiveORBRegistryOperations delegate)
    {
        _delegate = delegate;
    }

    /**
     * The POA given here is what _default_POA returns; the one-argument constructor leaves it
     * null, so the Servant default is used.
     */
    public ActiveORBRegistryPOATie(ActiveORBRegistryOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Falls back to the superclass default whenever no POA was supplied at construction.
     */
    public POA _default_POA()
    {
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public ActiveORBRegistryOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(ActiveORBRegistryOperations delegate)
    {
        _delegate = delegate;
    }

    public ActiveORB find(String name)
    {
        return _delegate.find(name);
    }

    public ActiveORBEntry[] list()
    {
        return _delegate.list();
    }

    public ActiveORBEntry[] list_by_process(String process_name)
    {
        return _delegate.list_by_process(process_name);
    }

    public int number_of_entries()
    {
        return _delegate.number_of_entries();
    }

    public int register_observer(ActiveORBObserver new_observer)
    {
        return _delegate.register_observer(new_observer);
    }

    /**
     * ObserverNotRegistered from the delegate passes straight through to
     * _unregister_observer_static, which turns it into an exception reply.
     */
    public void unregister_observer(int id)
        throws ObserverNotRegistered
    {
        _delegate.unregister_observer(id);
    }
}
