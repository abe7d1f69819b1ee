/*
 * Servant that forwards each registry operation to a separately supplied ORBRegistryOperations
 * object, so the implementation need not extend the skeleton. Requests still arrive through the
 * inherited _invoke, whose handlers call these methods, and they pass straight through to the
 * delegate. A POA given at construction replaces the inherited default POA.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;

import org.omg.PortableServer.POA;

/**
 * Interface for manipulating ORB registry entries.
 */
public class ORBRegistryPOATie extends ORBRegistryPOA {
    // Constructors
    public ORBRegistryPOATie(ORBRegistryOperations delegate) {
        // With no POA given, _default_POA falls back to the inherited default.
        _delegate = delegate;
    }

    public ORBRegistryPOATie(ORBRegistryOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Get the default POA for this servant
     * 
     * @return the default POA
     */
    public POA _default_POA() {
        // Prefers the POA passed to the constructor whenever one was supplied.
        if (_poa != null) {
            return _poa;
        }
        else {
            return super._default_POA();
        }
    }

    public ORBRegistryOperations _delegate() {
        return _delegate;
    }

    /**
     * Replaces the target of all later forwarded calls.
     */
    public void _delegate(ORBRegistryOperations delegate) {
        _delegate = delegate;
    }

    /**
     * Checked exceptions from the delegate pass up to _add_static, which turns them into exception
     * replies.
     */
    public ORB add(String name, Process target_process) throws ORBAlreadyExists, ProcessNotExist {
        return _delegate.add(name, target_process);
    }

    public ORB find(String name) {
        return _delegate.find(name);
    }

    public ORB[] list() {
        return _delegate.list();
    }

    public ORB[] list_by_process(Process target_process) {
        return _delegate.list_by_process(target_process);
    }

    public ORBEntry[] list_entries() {
        return _delegate.list_entries();
    }

    public ORBEntry[] list_entries_by_process(Process target_process) {
        return _delegate.list_entries_by_process(target_process);
    }

    public int number_of_entries() {
        return _delegate.number_of_entries();
    }

    public int register_observer(ORBObserver new_observer) {
        return _delegate.register_observer(new_observer);
    }
    private ORBRegistryOperations _delegate;

    private POA _poa;
    
    public void unregister_observer(int id) throws ObserverNotRegistered {
        _delegate.unregister_observer(id);
    }
}
