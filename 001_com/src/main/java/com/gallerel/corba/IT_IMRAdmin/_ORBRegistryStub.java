/*
 * Client-side proxy for the ORBRegistry remote interface, forwarding each call either across the
 * ORB or straight to a colocated servant. On the remote path a method marshals its arguments into
 * a request, sends it through the inherited ObjectImpl delegate and unmarshals the reply with the
 * matching Helper class. On the local path it obtains the servant through ORBRegistryOperations
 * and calls it directly. Every method runs the same retry loop: start over on RemarshalException
 * or when no local servant is handed out, map declared user exceptions by repository id, and wrap
 * any other user exception in UNKNOWN. Streams live only for one call, and the class adds no
 * instance fields of its own.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExistsHelper;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegisteredHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExistHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * All work goes through the delegate that ObjectImpl holds, so the ORB must attach one before any
 * operation here is called.
 */
public class _ORBRegistryStub extends ObjectImpl implements com.gallerel.corba.IT_IMRAdmin.ORBRegistry {
    /**
     * Handed to _servant_preinvoke so the ORB can check that a colocated servant implements
     * ORBRegistryOperations before the cast further down.
     */
    public static final Class _opsClass = com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations.class;
    /**
     * The single repository id this stub claims; _ids returns this same array.
     */
    public static final String[] _interfaces = {"IDL:iona.com/IT_IMRAdmin/ORBRegistry:1.0"};

    /**
     * Returns the shared static array itself rather than a copy made here.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Arguments go on the wire as the name first and then the process, and the server must read
     * them in that same order. Two user exceptions are declared, so both are recognised by id
     * below.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORB add(String orb_name, com.gallerel.corba.IT_IMRAdmin.Process target_process) throws ORBAlreadyExists, ProcessNotExist {
        // Each pass asks _is_local afresh, so a retry may switch between the remote and the local
        // path.
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                com.gallerel.corba.IT_IMRAdmin.ORB _result;
                try {
                    // The true flag asks for a two-way request, so _invoke waits for a reply
                    // instead of returning at once.
                    _request_out = _request("add", true);
                    _request_out.write_string(orb_name);
                    com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write(_request_out, target_process);

                    // A user exception raised on the server comes back as ApplicationException.
                    // System exceptions pass through this method unchanged.
                    _request_in = _invoke(_request_out);
                    _result = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read(_request_in);
                    return _result;

                } catch (RemarshalException _rm) {
                    // The ORB wants the request sent again, for instance after a forward, so the
                    // loop builds a new request and writes the arguments again.
                    continue;
                } catch (ApplicationException _axc) {
                    // The id is matched against each declared exception. If it equals
                    // ORBAlreadyExistsHelper.id(), the exception body is read from the reply
                    // stream and thrown as that Java type. Any other id ends up in UNKNOWN with
                    // the id appended to the message.
                    String _id = _axc.getId();
                    if (_id.equals(ORBAlreadyExistsHelper.id())) {
                        throw ORBAlreadyExistsHelper.read(_axc.getInputStream());
                    } else if (_id.equals(ProcessNotExistHelper.id())) {
                        throw ProcessNotExistHelper.read(_axc.getInputStream());
                    } else throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    // Runs on success, retry and throw alike. If _request or _invoke failed,
                    // _request_in is still null when it reaches this call.
                    _releaseReply(_request_in);
                }
            } else {
                // Colocated case: asks the ORB for the servant under the operation name and the
                // operations class.
                ServantObject _so = _servant_preinvoke("add", _opsClass);
                // A null result means the servant cannot be used locally right now, so the loop
                // tries again and checks locality afresh.
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    // Arguments reach the servant as the same references, with no marshalling step
                    // in this code. Exceptions from the servant propagate as thrown.
                    return _self.add(orb_name, target_process);
                } finally {
                    // Pairs with the successful preinvoke above and runs even if the servant
                    // throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Declares no user exceptions, so any ApplicationException becomes UNKNOWN.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORB find(String orb_name) {
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                com.gallerel.corba.IT_IMRAdmin.ORB _result;
                try {
                    _request_out = _request("find", true);
                    _request_out.write_string(orb_name);

                    _request_in = _invoke(_request_out);
                    _result = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read(_request_in);
                    return _result;

                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _axc) {
                    String _id = _axc.getId();
                    // No user exception is expected here, so the id is only kept in the message,
                    // for example "Unexpected User Exception;" followed by the id.
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_request_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("find", _opsClass);
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    return _self.find(orb_name);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Takes no arguments, so the request carries only the operation name.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORB[] list() {
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                com.gallerel.corba.IT_IMRAdmin.ORB[] _result;
                try {
                    _request_out = _request("list", true);

                    _request_in = _invoke(_request_out);
                    // The reply holds a sequence of object references, unmarshalled into an array
                    // by ORBListHelper.
                    _result = com.gallerel.corba.IT_IMRAdmin.ORBListHelper.read(_request_in);
                    return _result;

                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _axc) {
                    String _id = _axc.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_request_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("list", _opsClass);
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    return _self.list();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same as list, but with the process marshalled into the request through ProcessHelper.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORB[] list_by_process(com.gallerel.corba.IT_IMRAdmin.Process target_process) {
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                com.gallerel.corba.IT_IMRAdmin.ORB[] _result;
                try {
                    _request_out = _request("list_by_process", true);
                    com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write(_request_out, target_process);

                    _request_in = _invoke(_request_out);
                    _result = com.gallerel.corba.IT_IMRAdmin.ORBListHelper.read(_request_in);
                    return _result;

                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _axc) {
                    String _id = _axc.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_request_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("list_by_process", _opsClass);
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    return _self.list_by_process(target_process);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns entry records rather than object references, read with ORBEntryListHelper.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORBEntry[] list_entries() {
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                com.gallerel.corba.IT_IMRAdmin.ORBEntry[] _result;
                try {
                    _request_out = _request("list_entries", true);

                    _request_in = _invoke(_request_out);
                    _result = com.gallerel.corba.IT_IMRAdmin.ORBEntryListHelper.read(_request_in);
                    return _result;

                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _axc) {
                    String _id = _axc.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_request_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("list_entries", _opsClass);
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    return _self.list_entries();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Combines the process argument of list_by_process with the entry reply of list_entries.
     */
    public com.gallerel.corba.IT_IMRAdmin.ORBEntry[] list_entries_by_process(com.gallerel.corba.IT_IMRAdmin.Process target_process) {
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                com.gallerel.corba.IT_IMRAdmin.ORBEntry[] _result;
                try {
                    _request_out = _request("list_entries_by_process", true);
                    com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write(_request_out, target_process);

                    _request_in = _invoke(_request_out);
                    _result = com.gallerel.corba.IT_IMRAdmin.ORBEntryListHelper.read(_request_in);
                    return _result;

                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _axc) {
                    String _id = _axc.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_request_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("list_entries_by_process", _opsClass);
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    return _self.list_entries_by_process(target_process);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The count travels as an IDL unsigned long.
     */
    public int number_of_entries() {
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                int _result;
                try {
                    _request_out = _request("number_of_entries", true);

                    _request_in = _invoke(_request_out);
                    // read_ulong maps the unsigned value onto a Java int. Counts up to 2147483647
                    // come through as is, while 4294967295 would read as -1.
                    _result = _request_in.read_ulong();
                    return _result;

                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _axc) {
                    String _id = _axc.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_request_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("number_of_entries", _opsClass);
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    return _self.number_of_entries();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The observer reference is marshalled by ORBObserverHelper. The int returned is the
     * registration id that unregister_observer later expects.
     */
    public int register_observer(com.gallerel.corba.IT_IMRAdmin.ORBObserver new_observer) {
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                int _result;
                try {
                    _request_out = _request("register_observer", true);
                    com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.write(_request_out, new_observer);

                    _request_in = _invoke(_request_out);
                    // The id is decoded through ObserverIdHelper, which yields an int for the Java
                    // signature.
                    _result = com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.read(_request_in);
                    return _result;

                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _axc) {
                    String _id = _axc.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_request_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("register_observer", _opsClass);
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    return _self.register_observer(new_observer);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The id is written with ObserverIdHelper, mirroring how register_observer reads it. The only
     * user exception recognised is ObserverNotRegistered.
     */
    public void unregister_observer(int reg_id) throws ObserverNotRegistered {
        while (true) {
            if (!_is_local()) {
                OutputStream _request_out = null;
                InputStream _request_in = null;
                try {
                    _request_out = _request("unregister_observer", true);
                    com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.write(_request_out, reg_id);

                    // The reply has no body to read. The stream is kept only so the finally block
                    // can release it.
                    _request_in = _invoke(_request_out);
                    return;

                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _axc) {
                    String _id = _axc.getId();
                    // A matching id is turned into a typed ObserverNotRegistered and thrown. Every
                    // other id falls through to UNKNOWN.
                    if (_id.equals(ObserverNotRegisteredHelper.id())) {
                        throw ObserverNotRegisteredHelper.read(_axc.getInputStream());
                    } else throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_request_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("unregister_observer", _opsClass);
                if (_so == null) continue;
                com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations _self = (com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations) _so.servant;
                try {
                    // The local call returns nothing, so the method exits once the servant
                    // finishes, and postinvoke still runs.
                    _self.unregister_observer(reg_id);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
}
