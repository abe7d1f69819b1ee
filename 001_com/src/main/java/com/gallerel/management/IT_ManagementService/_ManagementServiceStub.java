/*
 * Client-side proxy for the ManagementService CORBA interface, covering three attribute reads and
 * a shutdown call. Each method sends its call either over the ORB as a marshalled request or, when
 * the reference is colocated, straight to the local servant. Every method runs the same retry
 * loop. On the remote path it builds the request, invokes it, unmarshals the result through the
 * matching Helper and releases the reply. On the local path it brackets the servant call with
 * _servant_preinvoke and _servant_postinvoke, passing the static _opsClass so the ORB can check
 * the servant's type.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ManagementServiceStub extends ObjectImpl implements ManagementService {

    /**
     * Static fields initialise in textual order and the cache field below has no initializer, so
     * it is still null here; loadClass therefore runs during class initialisation and its result
     * is stored both in the cache and in _opsClass.
     */
    public static final Class _opsClass = _ManagementServiceStub.managementServiceOperationsClass == null ? (_ManagementServiceStub.managementServiceOperationsClass = loadClass("com.gallerel.management.IT_ManagementService.ManagementServiceOperations")) : _ManagementServiceStub.managementServiceOperationsClass;

    /**
     * Repository ID reported by _ids() as the single interface this stub supports.
     */
    public static final String[] _interfaces = {
        "IDL:IT_ManagementService/ManagementService:1.0"
    };
    static Class managementServiceOperationsClass;

    public _ManagementServiceStub() {
    }

    /**
     * Remote requests use the IDL getter name "_get_server_information", while the local path
     * passes the plain attribute name to _servant_preinvoke.
     */
    public Information server_information() {
        String _opName = "_get_server_information";
        Information server_information = null;
        do {
            if(!(_is_local())) {
                OutputStream request = null;
                InputStream _input = null;
                try {
                    // The true flag tells the ORB a reply is expected, so _invoke blocks until the
                    // server answers and returns the reply stream.
                    request = _request(_opName, true);
                    _input = _invoke(request);
                    server_information = InformationHelper.read(_input);
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    // The interface declares no user exceptions, so any application exception
                    // arriving here is reported as the system exception UNKNOWN, with the received
                    // repository ID in its message.
                    String _exception_id = _exception.getId();
                    UNKNOWN exception = new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                    throw exception;
                }
                finally {
                    // Runs on every exit, including continue and throw, so each reply stream goes
                    // back to the ORB; _input is still null if _invoke never returned.
                    _releaseReply(_input);
                }
                break;
            } else {
                // The ORB returns null here when it cannot supply a local servant of type
                // _opsClass, which the check below turns into a retry.
                ServantObject _so = _servant_preinvoke("server_information", _opsClass);
                if(_so == null) {
                    // no local servant available: retry from the start
                    continue;
                }
                ManagementServiceOperations _self = (ManagementServiceOperations)_so.servant;
                try {
                    server_information = _self.server_information();
                }
                finally {
                    // Postinvoke must follow every successful preinvoke, even if the servant
                    // throws, so the ORB can undo what preinvoke set up.
                    _servant_postinvoke(_so);
                }
                break;
            }
        } while(true);
        return server_information;
    }

    /**
     * Same two-path loop as server_information, reading the service_control attribute and
     * unmarshalling it with ControlHelper.
     */
    public Control service_control() {
        String _opName = "_get_service_control";
        Control service_control = null;
        do {
            if(!(_is_local())) {
                OutputStream request = null;
                InputStream _input = null;
                try {
                    request = _request(_opName, true);
                    _input = _invoke(request);
                    service_control = ControlHelper.read(_input);
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    UNKNOWN exception = new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                    throw exception;
                }
                finally {
                    _releaseReply(_input);
                }
                break;
            } else {
                ServantObject _so = _servant_preinvoke("service_control", _opsClass);
                if(_so == null) {
                    continue;
                }
                ManagementServiceOperations _self = (ManagementServiceOperations)_so.servant;
                try {
                    service_control = _self.service_control();
                }
                finally {
                    _servant_postinvoke(_so);
                }
                break;
            }
        } while(true);
        return service_control;
    }

    /**
     * Same two-path loop again, reading the node_setup attribute through NodeSetupHelper.
     */
    public NodeSetup node_setup() {
        String _opName = "_get_node_setup";
        NodeSetup node_setup = null;
        do {
            if(!(_is_local())) {
                OutputStream request = null;
                InputStream _input = null;
                try {
                    request = _request(_opName, true);
                    _input = _invoke(request);
                    node_setup = NodeSetupHelper.read(_input);
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    UNKNOWN exception = new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                    throw exception;
                }
                finally {
                    _releaseReply(_input);
                }
                break;
            } else {
                ServantObject _so = _servant_preinvoke("node_setup", _opsClass);
                if(_so == null) {
                    continue;
                }
                ManagementServiceOperations _self = (ManagementServiceOperations)_so.servant;
                try {
                    node_setup = _self.node_setup();
                }
                finally {
                    _servant_postinvoke(_so);
                }
                break;
            }
        } while(true);
        return node_setup;
    }

    /**
     * Unlike the attribute getters, this sends the hard flag as the request body and reads nothing
     * from the reply, yet it still waits for that reply before returning.
     */
    public void shutdown(boolean hard) {
        String _opName = "shutdown";
        do {
            if(!(_is_local())) {
                OutputStream request = null;
                InputStream _input = null;
                try {
                    request = _request(_opName, true);
                    // Arguments go after _request and before _invoke, in the order the server side
                    // reads them.
                    request.write_boolean(hard);
                    _input = _invoke(request);
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    UNKNOWN exception = new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                    throw exception;
                }
                finally {
                    _releaseReply(_input);
                }
                break;
            } else {
                ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
                if(_so == null) {
                    continue;
                }
                ManagementServiceOperations _self = (ManagementServiceOperations)_so.servant;
                try {
                    _self.shutdown(hard);
                }
                finally {
                    _servant_postinvoke(_so);
                }
                break;
            }
        } while(true);
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the lookup can run
     * inside the static field initializer above, where checked exceptions cannot be thrown.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
