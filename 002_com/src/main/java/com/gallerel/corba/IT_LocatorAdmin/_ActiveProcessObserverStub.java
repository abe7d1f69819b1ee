/*
 * Client-side proxy for a remote observer that is told when an active process is added, removed or
 * changed. Each of the three operations loops until it returns or throws. When the target lives in
 * another process, the stub marshals the argument into a request, sends it and reads no result.
 * When the servant is in this process, the stub calls it directly through the operations
 * interface. A remarshal signal or a refused local dispatch sends the loop round again, so a later
 * pass may take the other path.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.portable.ObjectImpl;

public class _ActiveProcessObserverStub
extends ObjectImpl
implements com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver
{
    /**
     * Holds the loaded operations interface that _opsClass is taken from; it is filled while this
     * class is statically initialised.
     */
    static Class operationsClassCache; // cache for classForName
    /**
     * This is the interface a co-located servant must implement. It is passed to
     * _servant_preinvoke so the ORB can check the servant before the cast below. If the interface
     * is missing, class initialisation fails through classForName.
     */
    public static final Class _opsClass = _ActiveProcessObserverStub.operationsClassCache == null ? (_ActiveProcessObserverStub.operationsClassCache = _ActiveProcessObserverStub.classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverOperations")) : _ActiveProcessObserverStub.operationsClassCache;
    public static final String[] _interfaces = { "IDL:iona.com/IT_LocatorAdmin/ActiveProcessObserver:1.0" };

    /**
     * Returns the repository ids the ORB compares against when checking whether a reference
     * supports this interface.
     */
    public String[] _ids()
    { return _interfaces; }

    // implementation of operations defined in IDL

    public void add_notify(ActiveProcess notification)
    {

	// The loop only ends on a return or a throw. A RemarshalException on the remote path and a
	// null ServantObject on the local path both fall through to the next pass.
	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.OutputStream _out = null;
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    // The true flag marks the call as expecting a reply, so _invoke waits for the target
		    // to finish with the notification rather than sending it one-way.
		    _out = this._request("add_notify", true);

		    ActiveProcessHelper.write(_out, notification);

		    // System exceptions raised by _invoke are not caught here and reach the caller
		    // unchanged, after the finally block runs.
		    _in = this._invoke(_out);

		    return;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    // Runs on every exit path, including when _invoke threw before _in was assigned, so
		    // any reply stream is given back to the ORB.
		    this._releaseReply(_in); }
	    } else {
		// Asks the ORB for the in-process servant. A null result means it cannot be used directly
		// for this call, so the loop starts over and rechecks _is_local.
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("add_notify", _ActiveProcessObserverStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessObserverOperations _self = (ActiveProcessObserverOperations) _so.servant;
		try {
		    _self.add_notify(notification);
		    return; }
		finally {
		    // Must pair with the successful preinvoke above, even when the servant method throws.
		    this._servant_postinvoke(_so); }
	    }
	}

    }
    public void remove_notify(String supplier_Id)
    {

	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.OutputStream _out = null;
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    _out = this._request("remove_notify", true);

		    // The supplier id goes out as a plain IDL string, while add_notify and modify_notify
		    // write a structured ActiveProcess through ActiveProcessHelper.
		    _out.write_string(supplier_Id);

		    _in = this._invoke(_out);

		    return;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("remove_notify", _ActiveProcessObserverStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessObserverOperations _self = (ActiveProcessObserverOperations) _so.servant;
		try {
		    _self.remove_notify(supplier_Id);
		    return; }
		finally {
		    this._servant_postinvoke(_so); }
	    }
	}

    }
    public void modify_notify(ActiveProcess notification)
    {

	for(;;) {
	    if(!this._is_local()) {
		org.omg.CORBA.portable.OutputStream _out = null;
		org.omg.CORBA.portable.InputStream _in = null;
		try {
		    _out = this._request("modify_notify", true);

		    ActiveProcessHelper.write(_out, notification);

		    _in = this._invoke(_out);

		    return;

		} catch(org.omg.CORBA.portable.RemarshalException _exception) {
		} catch(org.omg.CORBA.portable.ApplicationException _exception) {
		    // we assume operation defines no user-defined exceptions
		    String _id = _exception.getId();
		    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); }
		finally {
		    this._releaseReply(_in); }
	    } else {
		org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_notify", _ActiveProcessObserverStub._opsClass);
		if(_so == null)
		    continue;
		ActiveProcessObserverOperations _self = (ActiveProcessObserverOperations) _so.servant;
		try {
		    _self.modify_notify(notification);
		    return; }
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
	    // Turning the checked exception into an Error lets it escape the static initialiser of
	    // _opsClass.
	    throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
