/*
 * Adapts a separate ORBRegistryOperations object into a servant: the class extends ORBRegistryPOA,
 * and each registry operation goes unchanged to the object held in _delegate. The tie provides the
 * servant type, and the delegate holds the logic, so the setter can swap the delegate at run time.
 * A POA given at construction overrides the servant's default POA.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;

import org.omg.PortableServer.POA;

public class ORBRegistryPOATie
    extends ORBRegistryPOA
{
    //
    // Private implementation class reference
    //
    private ORBRegistryOperations _delegate;

    private POA _poa;
    //
    // Constructor
    //
    public ORBRegistryPOATie(ORBRegistryOperations delegate)
    {
        // With this constructor _poa stays null, so _default_POA falls back to the base class
        // choice.
        _delegate = delegate;
    }

    public ORBRegistryPOATie(ORBRegistryOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    //
    // Return the implementation object instance
    //
    public ORBRegistryOperations _delegate()
    {
        return _delegate;
    }

    //
    // Set the delegate.
    //
    public void _delegate(ORBRegistryOperations delegate)
    {
        _delegate = delegate;
    }

    public POA _default_POA()
    {
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    public int register_observer(ORBObserver aObserver)
    {
            // Returns whatever id the delegate assigns. The tie adds no checks or translation, and
            // ObserverNotRegistered, ORBAlreadyExists and ProcessNotExist thrown by the delegate
            // pass straight through to the caller.
            return _delegate.register_observer(aObserver);
    }

    public void unregister_observer(int aID) throws ObserverNotRegistered
    {
            _delegate.unregister_observer(aID);
    }

    
        public ORB add(String name, Process ref)
        throws ORBAlreadyExists, ProcessNotExist
    {
            return _delegate.add(name, ref);
    }

    public ORB find(String name)
    {
            return _delegate.find(name);
    }

    public int number_of_entries()
    {
            return _delegate.number_of_entries();
    }

    public ORB[] list()
    {
            return _delegate.list();
    }

    public ORB[] list_by_process(Process ref)
    {
            return _delegate.list_by_process(ref);
    }

    public ORBEntry[] list_entries()
    {
            return _delegate.list_entries();
    }

    public ORBEntry[] list_entries_by_process(Process ref)
    {
            return _delegate.list_entries_by_process(ref);
    }

    }
