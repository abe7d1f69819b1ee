/*
 * Acts as the client-side proxy for the ActiveORBObserver interface, whose three notification
 * operations each run in a loop. When the target is remote, a call marshals the operation name and
 * its argument into a request, sends it and returns once the reply arrives; a RemarshalException
 * restarts the loop. When the target is colocated, the call gets the servant through
 * _servant_preinvoke, calls its ActiveORBObserverOperations method directly and releases it with
 * _servant_postinvoke. A user exception in a reply becomes UNKNOWN carrying the exception's
 * repository id.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ActiveORBObserverStub extends ObjectImpl implements ActiveORBObserver{
    public String[] _ids() {
        // Returns the shared static _interfaces array itself rather than a copy.
        return _interfaces;
    }

    public void add_notify(com.gallerel.corba.IT_LocatorAdmin.ActiveORB new_orb) {
        while(true) {
            // _is_local is checked again on every pass, so a retried call may switch between the
            // remote path and the colocated path.
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    // The second argument true asks for a response, so the call waits for the
                    // reply even though the operation returns nothing.
                    _output = _request("add_notify",true);
                    com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.write( _output, new_orb);
                    // The reply stream is kept only so that the finally block can release it.
                    _input = _invoke(_output);
                    return;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // None of the operations in the proxy declares a user exception, so any
                    // ApplicationException is reported as the system exception UNKNOWN, with its
                    // repository id appended after the semicolon.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                catch(RemarshalException _exception) {
                    // retry the request
                    continue;
                }
                finally {
                    // Runs on return, on throw and on retry alike, so each reply is released
                    // before the next pass; _input is still null if sending failed.
                    _releaseReply(_input);
                }
            }
            else {
                // _opsClass names the operations type the servant must implement; a null result
                // sends the loop back to check _is_local again.
                ServantObject _so = _servant_preinvoke("add_notify",_opsClass);
                if(_so == null) {
                    // no local servant available, try again
                    continue;
                }
                // The servant is called through its operations interface without marshalling, so
                // it receives the caller's own new_orb object.
                com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations) _so.servant;
                try {
                    _self.add_notify(new_orb);
                    return;
                }
                finally {
                    // Releases the servant even when the call throws; exceptions from the servant
                    // reach the caller unchanged.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same flow as add_notify, sending the updated ActiveORB under the operation name
     * modify_notify.
     */
    public void modify_notify(com.gallerel.corba.IT_LocatorAdmin.ActiveORB new_info) {
        while(true) {
            if(!_is_local()){
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = _request("modify_notify",true);
                    com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.write(_output,new_info);
                    _input = _invoke(_output);
                    return;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                catch (RemarshalException _exception){
                    // retry the request
                    continue;
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                ServantObject _so = _servant_preinvoke("modify_notify",_opsClass);
                if (_so == null) {
                    // no local servant available, try again
                    continue;
                }
                com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _self =
                        (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations) _so.servant;
                try {
                    _self.modify_notify(new_info);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same flow again; the name is marshalled as a plain IDL string.
     */
    public void remove_notify(String name) {
        while(true) {
            if(!_is_local()){
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = _request("remove_notify",true);
                    _output.write_string(name);
                    _input = _invoke(_output);
                    return;
                }
                catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                catch (RemarshalException _exception) {
                    // retry the request
                    continue;
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                ServantObject _so = _servant_preinvoke("remove_notify",_opsClass);
                if(_so == null) {
                    // no local servant available, try again
                    continue;
                }
                com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations) _so.servant;
                try {
                    _self.remove_notify(name);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Resolved once at class initialization, which also stores the Class in
     * activeORBObserverOperationsClass; if the interface class is missing, initialization fails
     * with NoClassDefFoundError.
     */
    public static final Class _opsClass = _ActiveORBObserverStub.activeORBObserverOperationsClass != null ? _ActiveORBObserverStub.activeORBObserverOperationsClass
                                                                                     : (activeORBObserverOperationsClass =
                                                                                        loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations"));
    /**
     * The single repository id that _ids returns.
     */
    public static final String[] _interfaces = new String[] {"IDL:iona.com/IT_LocatorAdmin/ActiveORBObserver:1.0"};

    static Class activeORBObserverOperationsClass;

    // load the class by name:
    static Class loadClass(String className) {
        try {
            // A ClassNotFoundException is rethrown as NoClassDefFoundError with the same message,
            // so the static field initializer needs no try block.
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }
}
