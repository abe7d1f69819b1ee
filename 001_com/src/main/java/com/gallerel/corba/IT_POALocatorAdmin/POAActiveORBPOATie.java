/*
 * Turns any POAActiveORBOperations object into a servant by forwarding every operation to a
 * replaceable delegate, so the implementation does not have to extend the skeleton. A POA passed
 * at construction overrides the default POA that the servant reports.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcess;

import org.omg.PortableServer.POA;

public class POAActiveORBPOATie extends POAActiveORBPOA {
    private POAActiveORBOperations _delegate;

    private POA _poa;

    public POAActiveORBPOATie(POAActiveORBOperations delegate) {
        _delegate = delegate;
    }

    public POAActiveORBPOATie(POAActiveORBOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public POA _default_POA() {
        // Without an explicit POA, this falls back to the default that Servant provides.
        if (_poa != null) {
            return _poa;
        }
        return super._default_POA();
    }

    public com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBOperations _delegate() {
        return _delegate;
    }

    /**
     * Calls made after this go to the new delegate.
     */
    public void _delegate(POAActiveORBOperations delegate) {
        _delegate = delegate;
    }

	public void destroy() {
        // Each operation below forwards unchanged and returns whatever the delegate returns.
        _delegate.destroy();
    }

	public String name() {
        return _delegate.name();
    }

	public ORB orb_info() {
        return _delegate.orb_info();
    }

	public ActivePOAEntry[] poa_list() {
        return _delegate.poa_list();
    }

	public ActiveProcess process() {
        return _delegate.process();
    }

	public void remove_active_poa(String[] full_name) {
        _delegate.remove_active_poa(full_name);
    }

}
