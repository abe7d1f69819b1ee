/*
 * Servant that forwards every operation to a separately supplied ProcessDynamicStateOperations
 * object, so the implementation need not extend the skeleton. The delegate can be replaced at any
 * time with _delegate(delegate), and an optional POA overrides the one _default_POA reports.
 */
package com.gallerel.corba.IT_PersistentServer;

public class ProcessDynamicStatePOATie extends ProcessDynamicStatePOA {
    // Instance variables

    private com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations _delegate;

    private org.omg.PortableServer.POA _poa;


    // Constructors

    public ProcessDynamicStatePOATie(com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations delegate) {
        // Without a POA, _default_POA falls back to the inherited default.
        this._delegate = delegate;
    }


    public ProcessDynamicStatePOATie(com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations delegate, org.omg.PortableServer.POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }


    // Methods

    public com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations _delegate() {
        return _delegate;
    }


    public void _delegate(com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations delegate) {
        this._delegate = delegate;
    }


    public org.omg.PortableServer.POA _default_POA() {
        // A POA given to the constructor takes precedence over the inherited default.
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }


    public com.gallerel.corba.IT_PersistentServer.ORB[] get_active_state(final java.lang.String name, final java.lang.String exe_name, short myDaemonId) throws com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist {
        // Exceptions from the delegate pass through unchanged, and the skeleton's dispatch method
        // turns the declared ones into exception replies. A null delegate fails with
        // NullPointerException.
        return _delegate.get_active_state(name, exe_name, myDaemonId);
    }


    public void activate_endpoints(final java.lang.String process_name, final byte[][] endpoint_id_list) throws com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound, com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB {
        _delegate.activate_endpoints(process_name, endpoint_id_list);
    }


    public void shutdown() {
        _delegate.shutdown();
    }


}
