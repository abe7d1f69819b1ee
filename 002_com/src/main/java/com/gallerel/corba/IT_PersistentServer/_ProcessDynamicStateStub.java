/*
 * Client-side proxy for the ProcessDynamicState CORBA interface. Each of its three operations runs
 * the same retry loop. If the target is remote, it marshals the arguments into a request, invokes
 * it, unmarshals any result, and maps user exceptions by repository id. If the target is in the
 * same process, it borrows the servant through _servant_preinvoke and calls it directly. The
 * Operations class held in _opsClass is passed on every local call so the ORB can check the
 * servant's type.
 */
package com.gallerel.corba.IT_PersistentServer;

public class _ProcessDynamicStateStub extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_PersistentServer.ProcessDynamicState {

    /**
     * The cache field declared further down is still null when this initializer runs, so
     * classForName always performs the lookup here and also stores the result in that field.
     */
    public static final java.lang.Class _opsClass = (_ProcessDynamicStateStub.processDynamicStateOperationsClass == null ? (_ProcessDynamicStateStub.processDynamicStateOperationsClass = _ProcessDynamicStateStub.classForName("com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations")) : _ProcessDynamicStateStub.processDynamicStateOperationsClass);

    public java.lang.String[] _ids() {
        return _interfaces;
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can
     * be called from a static initializer; a missing Operations class therefore makes
     * initialization of this stub fail.
     */
    static java.lang.Class classForName(java.lang.String className) {
        java.lang.Class result = null;
        try {
            result = java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
        return result;
    }

    static java.lang.Class processDynamicStateOperationsClass;
    /**
     * The repository id returned by _ids, which ObjectImpl uses to answer type queries such as
     * _is_a.
     */
    public static final java.lang.String[] _interfaces = {
        "IDL:IT_PersistentServer/ProcessDynamicState:1.0"
    };

    /**
     * Sends instance_id as an unsigned 16-bit value, so a negative Java short appears above 32767
     * on the wire, and decodes the reply through ORBListHelper.
     */
    public com.gallerel.corba.IT_PersistentServer.ORB[] get_active_state(java.lang.String hostname, java.lang.String os_name, short instance_id) throws com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist {

        // The loop ends only by return or throw; a RemarshalException or a null local servant
        // sends control back here to choose the path again.
        while (true) {
            // Check if this object is connected to a remote object or if
            // there may be local opimisation.
            if (!_is_local()) {
                com.gallerel.corba.IT_PersistentServer.ORB[] _result = null;

                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    // True requests a reply, which is needed both for the result and for any user
                    // exception.
                    _output = _request("get_active_state", true);
                    _output.write_string(hostname);
                    _output.write_string(os_name);
                    _output.write_ushort(instance_id);
                    // Blocks for the reply; a user exception raised by the server surfaces as
                    // ApplicationException rather than as a return.
                    _input = _invoke(_output);

                    _result = com.gallerel.corba.IT_PersistentServer.ORBListHelper.read(_input);
                    return _result;

                } catch (org.omg.CORBA.portable.RemarshalException _exception) {

                    // Continue outside of this catch clause.
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    // The repository id of the reply selects the matching helper, which rebuilds
                    // the typed exception from the reply stream.
                    if (_exception_id.equals(com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExistHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExistHelper.read(_exception.getInputStream());
                    }
                    // Any id not declared for this operation is reported as the system exception
                    // UNKNOWN, carrying the id in its message.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on the success, retry and exception paths alike; _input is still null
                    // if _invoke did not return.
                    _releaseReply(_input);
                }
            } else // When an object is connected to a servant within the
            // same process we can provide optimized invocation.
            {
                org.omg.CORBA.portable.ServantObject _so = null;
                _so = _servant_preinvoke("get_active_state", _opsClass);
                // A null ServantObject means local dispatch is not available for this call, so the
                // loop re-evaluates _is_local and may fall back to the remote path.
                if (_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations _servant = (com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations) _so.servant;
                try {
                    return _servant.get_active_state(hostname, os_name, instance_id);

                } finally {
                    // Must pair with the preinvoke above, which is why it sits in finally and runs
                    // even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Marshals the name and the list of byte-array endpoint ids; the reply has no body, and three
     * declared user exceptions are matched by id in the order below.
     */
    public void activate_endpoints(java.lang.String orbname, byte[][] eids) throws com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound, com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB {

        while (true) {
            // Check if this object is connected to a remote object or if
            // there may be local opimisation.
            if (!_is_local()) {

                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    _output = _request("activate_endpoints", true);
                    _output.write_string(orbname);
                    com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.write(_output, eids);
                    _input = _invoke(_output);

                    // Nothing is read from the reply, but the finally block still releases it.
                    return;

                } catch (org.omg.CORBA.portable.RemarshalException _exception) {

                    // Continue outside of this catch clause.
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    if (_exception_id.equals(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFoundHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFoundHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORBHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORBHelper.read(_exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else // When an object is connected to a servant within the
            // same process we can provide optimized invocation.
            {
                org.omg.CORBA.portable.ServantObject _so = null;
                _so = _servant_preinvoke("activate_endpoints", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations _servant = (com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations) _so.servant;
                try {
                    // The eids array is handed over by reference, so any change the servant makes
                    // to it is visible to the caller, unlike on the remote path.
                    _servant.activate_endpoints(orbname, eids);

                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Declares no user exceptions, so any ApplicationException in the reply becomes UNKNOWN.
     */
    public void shutdown() {

        while (true) {
            // Check if this object is connected to a remote object or if
            // there may be local opimisation.
            if (!_is_local()) {

                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    _output = _request("shutdown", true);
                    _input = _invoke(_output);

                    return;

                } catch (org.omg.CORBA.portable.RemarshalException _exception) {

                    // Continue outside of this catch clause.
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else // When an object is connected to a servant within the
            // same process we can provide optimized invocation.
            {
                org.omg.CORBA.portable.ServantObject _so = null;
                _so = _servant_preinvoke("shutdown", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations _servant = (com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations) _so.servant;
                try {
                    _servant.shutdown();

                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }
}
