/*
 * Turns any ProcessObserverOperations object into a servant by subclassing ProcessObserverPOA and
 * forwarding each of the three notify operations (add, remove, modify) to the held delegate. The
 * delegate can be replaced at any time through the _delegate setter, and an optional POA given at
 * construction overrides the POA the base servant would report.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ProcessObserverPOATie extends
        com.gallerel.corba.IT_IMRAdmin.ProcessObserverPOA {
    // Constructors

    public ProcessObserverPOATie(ProcessObserverOperations delegate) {
        this._delegate = delegate;
    }

    public ProcessObserverPOATie(ProcessObserverOperations delegate,
            org.omg.PortableServer.POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }

    // Local methods

    public ProcessObserverOperations _delegate() {
        return this._delegate;
    }

    public void _delegate(ProcessObserverOperations delegate) {
        this._delegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA() {
        // A null _poa means the one-argument constructor was used, so the base servant's default
        // POA is returned instead.
        if (this._poa != null) {
            return this._poa;
        }

        return super._default_POA();
    }

    // IDL operations

    public void add_notify(com.gallerel.corba.IT_IMRAdmin.Process proc) {
        this._delegate.add_notify(proc);
    }

    public void remove_notify(java.lang.String proc_name) {
        this._delegate.remove_notify(proc_name);
    }

    public void modify_notify(com.gallerel.corba.IT_IMRAdmin.Process proc) {
        this._delegate.modify_notify(proc);
    }

    // Data members

    private ProcessObserverOperations _delegate;

    private org.omg.PortableServer.POA _poa;
}
