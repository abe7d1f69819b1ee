/*
 * A client-side CORBA stub for the ActiveProcessRegistry interface. It lets callers look up a
 * process by name, list all entries or those for one node daemon, count entries, and register or
 * remove observers. Each method runs the same retry loop. When the target is remote, it writes the
 * arguments into a request, invokes it and unmarshals the reply through the generated helpers.
 * When the servant is collocated, it calls the servant directly between a pre-invoke and
 * post-invoke pair. A remarshal request, or a local servant that is not yet available, sends
 * control back to the top of the loop.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegisteredHelper;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;

public class _ActiveProcessRegistryStub extends ObjectImpl
    implements com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistry
{
    /**
     * The ORB checks the collocated servant against this operations interface in
     * _servant_preinvoke, and the cast of _so.servant in each local branch depends on that match.
     */
    public static final Class _opsClass = ActiveProcessRegistryOperations.class;
    
    /**
     * Returned by _ids as the repository IDs this stub supports; the single entry names the
     * registry interface type.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry:1.0"
    };
    
    /**
     * Returns the shared array itself, so callers must not modify its contents.
     */
    public String[] _ids() {
        return _interfaces;
    }
	
    public ActiveProcess find(String name) {
        // The loop ends only by return or throw; every other path retries the whole call,
        // including the local-or-remote decision.
        for(;;) {
            // _is_local is true when the servant lives in the same ORB, so the call can skip
            // marshalling entirely.
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    // The second argument asks for a reply, since find returns a value.
                    org.omg.CORBA.portable.OutputStream _out = _request("find", true);
                    _out.write_string(name);
                    // If the ORB needs the request resent, it throws RemarshalException here; the
                    // empty catch below swallows it so the loop builds a fresh request.
                    _in = _invoke(_out);
                    com.gallerel.corba.IT_LocatorAdmin.ActiveProcess _result = ActiveProcessHelper.read(_in);
                    return _result;
            
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    // fall out 
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // find declares no user exceptions, so any user exception in the reply becomes
                    // a CORBA UNKNOWN whose message carries the exception's repository ID.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on return, throw and retry alike, so each reply stream is handed back;
                    // _in is still null if the failure came before _invoke returned.
                    _releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find", _opsClass);
                // A null ServantObject means direct dispatch is not possible right now; continue
                // re-evaluates _is_local and may fall back to the remote path.
                if(_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations _localServant = (ActiveProcessRegistryOperations)_so.servant;
                try {
                    return _localServant.find(name);
                } finally {
                    // Every successful _servant_preinvoke must be matched by this call, even when
                    // the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    public ActiveProcessEntry[] list() {
        for(;;) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("list", true);
                    _in = _invoke(_out);
                    // The reply body is a sequence, which the list helper decodes into a Java
                    // array.
                    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] _result = ActiveProcessListHelper.read(_in);
                    return _result;
            
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    // fall out 
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list", _opsClass);
                if(_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations _localServant = (ActiveProcessRegistryOperations)_so.servant;
                try {
                    return _localServant.list();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    public ActiveProcessEntry[] list_by_node(String node_daemon_name) {
        for(;;) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("list_by_node", true);
                    // The node daemon name is the only argument and is written before invoking, so
                    // the server reads it as the operation's input.
                    _out.write_string(node_daemon_name);
                    _in = _invoke(_out);
                    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] _result = ActiveProcessListHelper.read(_in);
                    return _result;
            
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    // fall out 
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_by_node", _opsClass);
                if(_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations _localServant = (ActiveProcessRegistryOperations)_so.servant;
                try {
                    return _localServant.list_by_node(node_daemon_name);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    public int number_of_entries() {
        for(;;) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("number_of_entries", true);
                    _in = _invoke(_out);
                    // An IDL unsigned long maps to a Java int, so a count above 2147483647 appears
                    // negative; for example, 4294967295 reads as -1.
                    int _result = _in.read_ulong();
                    return _result;
            
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    // fall out 
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("number_of_entries", _opsClass);
                if(_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations _localServant = (ActiveProcessRegistryOperations)_so.servant;
                try {
                    return _localServant.number_of_entries();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    public int register_observer(ActiveProcessObserver new_observer) {
        for(;;) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("register_observer", true);
                    // The observer's object reference is marshalled so the server can call back to
                    // it.
                    ActiveProcessObserverHelper.write(_out, new_observer);
                    _in = _invoke(_out);
                    // The returned observer ID is the handle that unregister_observer later takes
                    // to remove this observer.
                    int _result = ObserverIdHelper.read(_in);
                    return _result;
            
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    // fall out 
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_observer", _opsClass);
                if(_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations _localServant = (ActiveProcessRegistryOperations)_so.servant;
                try {
                    return _localServant.register_observer(new_observer);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    public void unregister_observer(int id)
    throws ObserverNotRegistered {
        for(;;) {
            if(!_is_local()) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("unregister_observer", true);
                    ObserverIdHelper.write(_out, id);
                    _in = _invoke(_out);
                    // The operation is void, so nothing is read from the reply; the finally block
                    // still releases it.
                    return;
            
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    // fall out 
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Only the declared ObserverNotRegistered is decoded from the reply body and
                    // rethrown as a typed exception; any other user exception ID becomes UNKNOWN.
                    if (_exception_id.equals(ObserverNotRegisteredHelper.id())) {
                        throw ObserverNotRegisteredHelper.read(_exception.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister_observer", _opsClass);
                if(_so == null) {
                    continue;
                }
                com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations _localServant = (ActiveProcessRegistryOperations)_so.servant;
                try {
                    // In the collocated case, an ObserverNotRegistered thrown by the servant
                    // propagates unchanged, and _servant_postinvoke still runs in the finally
                    // block.
                    _localServant.unregister_observer(id);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
}
