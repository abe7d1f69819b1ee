/*
 * Client-side proxy for a registry of active processes. Callers can register and unregister
 * observers, look up one process by name, count entries, and list all entries or those on one
 * node. Every operation uses the same loop. When the target is remote, it marshals arguments,
 * calls _invoke and unmarshals the result with the matching helper. When the servant is
 * co-located, it calls the servant directly between _servant_preinvoke and _servant_postinvoke.
 * The id that register_observer returns is the value unregister_observer later takes, and
 * unregister_observer is the only operation here that turns a declared user exception from the
 * reply into a typed one.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegisteredHelper;

import org.omg.CORBA.portable.ObjectImpl;

public class _ActiveProcessRegistryStub
extends ObjectImpl
implements com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistry
{
    static Class operationsClassCache; // cache for classForName
    /**
     * Passed to _servant_preinvoke so that a local servant is checked against
     * ActiveProcessRegistryOperations before the cast.
     */
    public static final Class _opsClass = _ActiveProcessRegistryStub.operationsClassCache == null ? (_ActiveProcessRegistryStub.operationsClassCache = _ActiveProcessRegistryStub.classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations")) : _ActiveProcessRegistryStub.operationsClassCache;
    /**
     * This is the single repository id for this interface. _ids hands out this array, and the ORB
     * compares it when narrowing or type-checking references.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry:1.0" };

    public String[] _ids()
    { return _interfaces; }

    // implementation of operations defined in IDL

    public int register_observer(ActiveProcessObserver observer)
    {

	// Loops so that a RemarshalException, or a local dispatch the ORB declines, leads to a fresh
	// attempt instead of an error.
	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.OutputStream _out = null;
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    _out = this._request("register_observer", true);

		    // The observer is written as an object reference, so the registry receives something
		    // it can call add_notify, remove_notify and modify_notify on.
		    ActiveProcessObserverHelper.write(_out, observer);

		    _in = this._invoke(_out);

		    // The registration id is read with ObserverIdHelper, the same helper
		    // unregister_observer uses to write it, so both calls agree on its wire form.
		    int _result = ObserverIdHelper.read(_in);

		    return _result;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		// A null ServantObject means the co-located servant cannot be used directly right now. The
		// continue re-tests _is_local and may take the remote branch on the next pass.
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("register_observer", _ActiveProcessRegistryStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessRegistryOperations _self = (ActiveProcessRegistryOperations) _so.servant;
		try {
		    int _result = _self.register_observer(observer);
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }
    public void unregister_observer(int id) throws ObserverNotRegistered
    {

	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.OutputStream _out = null;
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    _out = this._request("unregister_observer", true);

		    ObserverIdHelper.write(_out, id);

		    _in = this._invoke(_out);

		    return;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // Unlike the other operations, this one declares a user exception, so the reply's
		    // repository id has to be examined.
		    String _id = _exception.getId();
		    // On a match, the exception body is unmarshalled from the reply stream and thrown as a
		    // typed ObserverNotRegistered. Any other id is wrapped in UNKNOWN with the id appended
		    // to the message.
		    if(_id.equals(ObserverNotRegisteredHelper.id()))
			throw ObserverNotRegisteredHelper.read(_exception.getInputStream());
		    else
			throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("unregister_observer", _ActiveProcessRegistryStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessRegistryOperations _self = (ActiveProcessRegistryOperations) _so.servant;
		try {
		    // In the local case, an ObserverNotRegistered thrown by the servant reaches the caller
		    // directly, without any id matching.
		    _self.unregister_observer(id);
		    return; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }
    public ActiveProcess find(String name)
    {

	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.OutputStream _out = null;
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    _out = this._request("find", true);

		    // The name is sent as an IDL string. The reply carries an ActiveProcess reference,
		    // which ActiveProcessHelper turns into a usable proxy.
		    _out.write_string(name);

		    _in = this._invoke(_out);

		    ActiveProcess _result = ActiveProcessHelper.read(_in);

		    return _result;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("find", _ActiveProcessRegistryStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessRegistryOperations _self = (ActiveProcessRegistryOperations) _so.servant;
		try {
		    ActiveProcess _result = _self.find(name);
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }
    public int number_of_entries()
    {

	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    // There are no arguments, so the request goes to _invoke as soon as it is created.
		    org.omg.CORBA.portable.OutputStream _out = null;
		    _out = this._request("number_of_entries", true);

		    _in = this._invoke(_out);

		    // The count arrives as an IDL unsigned long but is held in a signed Java int. Counts
		    // up to 2147483647 read as-is; above that the value wraps, so 4294967295 would read as
		    // -1.
		    int _result = _in.read_ulong();

		    return _result;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("number_of_entries", _ActiveProcessRegistryStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessRegistryOperations _self = (ActiveProcessRegistryOperations) _so.servant;
		try {
		    int _result = _self.number_of_entries();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }
    public ActiveProcessEntry[] list()
    {

	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    org.omg.CORBA.portable.OutputStream _out = null;
		    _out = this._request("list", true);

		    _in = this._invoke(_out);

		    // ActiveProcessListHelper unmarshals the whole sequence in one call. list_by_node
		    // below uses the same helper, so both return the same entry layout.
		    ActiveProcessEntry _result[] = ActiveProcessListHelper.read(_in);

		    return _result;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("list", _ActiveProcessRegistryStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessRegistryOperations _self = (ActiveProcessRegistryOperations) _so.servant;
		try {
		    ActiveProcessEntry _result[] = _self.list();
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }
    public ActiveProcessEntry[] list_by_node(String nodeName)
    {

	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.OutputStream _out = null;
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    _out = this._request("list_by_node", true);

		    // The node name is the only argument. Results come back in the same sequence form as
		    // list.
		    _out.write_string(nodeName);

		    _in = this._invoke(_out);

		    ActiveProcessEntry _result[] = ActiveProcessListHelper.read(_in);

		    return _result;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    // Runs on every exit, including after an unmarshalling error, so the reply stream is
		    // always released.
		    this._releaseReply(_in); }
	    } else {
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("list_by_node", _ActiveProcessRegistryStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessRegistryOperations _self = (ActiveProcessRegistryOperations) _so.servant;
		try {
		    ActiveProcessEntry _result[] = _self.list_by_node(nodeName);
		    return _result; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }

    // loads a class by name, rethrowing a missing class as NoClassDefFoundError
    static Class classForName(String className)
    {
	try {
	    return Class.forName(className);
	} catch(java.lang.ClassNotFoundException ex) {
	    // Converts the checked exception so that a missing operations interface surfaces as an
	    // Error during static initialisation.
	    throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
