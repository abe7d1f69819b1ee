/*
 * Client-side proxy for ManagementService, with read access to server_information, service_control
 * and node_setup plus a shutdown operation. The three readers are sent remotely under _get_
 * prefixed operation names, the CORBA form for reading an attribute, but are looked up locally
 * under the plain method name, so the two paths use different strings. Each method loops until it
 * returns. Remote calls marshal arguments, invoke, and decode the reply through the matching
 * helper, while co-located calls go straight to ManagementServiceOperations. None of these
 * operations declares a user exception, so any that arrives is reported as CORBA UNKNOWN.
 */
package com.gallerel.management.IT_ManagementService;

/**
 * Generated from IDL definition of interface &quot;ManagementService&quot;
 */
public class _ManagementServiceStub  // Client stub implementation class
            extends org.omg.CORBA.portable.ObjectImpl
            implements ManagementService
{
    static Class class$com$iona$management$IT_ManagementService$ManagementServiceOperations;
    /**
     * Class handle for ManagementServiceOperations, resolved by name once at class initialisation
     * and given to _servant_preinvoke so the co-located servant can be checked against it.
     */
    public static final Class _opsClass = (class$com$iona$management$IT_ManagementService$ManagementServiceOperations == null ? (class$com$iona$management$IT_ManagementService$ManagementServiceOperations = class$("com.gallerel.management.IT_ManagementService.ManagementServiceOperations")) : class$com$iona$management$IT_ManagementService$ManagementServiceOperations);
    /**
     * The single repository id this proxy reports through _ids.
     */
    public static final String[] _interfaces = {"IDL:IT_ManagementService/ManagementService:1.0"};
    /**
     * This method returns the ids
     */
    public String[] _ids () { return _interfaces; }

    static Class class$(String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }

    /**
     * signature Information server_information()
     */
    // Stub Implementation
    public Information server_information() {
        // Remote name for reading the server_information attribute; the local path below uses
        // "server_information" instead, so changing one name does not change the other.
        final String _opName = "_get_server_information";

        // retried after a remarshal or when no local servant is available
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;

                try {
                    _output = _request (_opName, true);
                    _input = _invoke (_output);
                    // InformationHelper decodes the Information value, which makes up the entire
                    // reply body.
                    Information _result = InformationHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();

                    // Attribute reads declare no user exceptions, so any reply of that kind
                    // becomes UNKNOWN with the received id appended.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_input);
                }
            }
            else {
                // Local dispatch is keyed by the Java method name, not by the _get_ wire name used
                // on the remote path.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("server_information", _opsClass);

                if (_so == null) {
                    continue;
                }

                ManagementServiceOperations _self = (ManagementServiceOperations) _so.servant;

                try {
                    return _self.server_information();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * signature Control service_control()
     */
    // Stub Implementation
    public Control service_control() {
        final String _opName = "_get_service_control";

        // retried after a remarshal or when no local servant is available
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;

                try {
                    _output = _request (_opName, true);
                    _input = _invoke (_output);
                    // ControlHelper.read decodes the Control object reference carried in the
                    // reply; the caller then uses that reference for startup and shutdown.
                    Control _result = ControlHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();

                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_input);
                }
            }
            else {
                // The local lookup again uses the plain attribute name "service_control", while
                // the remote request used "_get_service_control".
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("service_control", _opsClass);

                if (_so == null) {
                    continue;
                }

                ManagementServiceOperations _self = (ManagementServiceOperations) _so.servant;

                try {
                    return _self.service_control();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * signature NodeSetup node_setup()
     */
    // Stub Implementation
    public NodeSetup node_setup() {
        final String _opName = "_get_node_setup";

        // retried after a remarshal or when no local servant is available
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;

                try {
                    _output = _request (_opName, true);
                    _input = _invoke (_output);
                    // NodeSetupHelper decodes the NodeSetup result from the reply; the encoding is
                    // defined there.
                    NodeSetup _result = NodeSetupHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();

                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_input);
                }
            }
            else {
                // The local lookup uses "node_setup", while the remote request above used
                // "_get_node_setup".
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("node_setup", _opsClass);

                if (_so == null) {
                    continue;
                }

                ManagementServiceOperations _self = (ManagementServiceOperations) _so.servant;

                try {
                    return _self.node_setup();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * signature void shutdown(boolean)
     */
    // Stub Implementation
    public void shutdown(
            boolean hard
            )  {
        // shutdown is an ordinary operation rather than an attribute read, so the remote and local
        // paths share the name "shutdown".
        final String _opName = "shutdown";

        // retried after a remarshal or when no local servant is available
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;

                try {
                    _output = _request (_opName, true);
                    // Only the hard flag is sent; the reply carries no result and is not read.
                    _output.write_boolean(hard);
                    _input = _invoke (_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();

                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (_opName, _opsClass);

                if (_so == null) {
                    // A null ServantObject restarts the loop, where _is_local is checked again
                    // before the next attempt.
                    continue;
                }

                ManagementServiceOperations _self = (ManagementServiceOperations) _so.servant;

                try {
                    _self.shutdown(hard);
                } finally {
                    _servant_postinvoke (_so);
                }
                // Reached only after the servant call and postinvoke both finish, since the void
                // local path has no value to return.
                return;
            }
        }
    }


}
