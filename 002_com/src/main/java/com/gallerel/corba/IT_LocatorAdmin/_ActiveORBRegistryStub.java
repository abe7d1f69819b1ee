/*
 * Client-side proxy that turns each registry operation into either a marshalled two-way request or
 * a direct call on a colocated servant. Every method runs one loop. It checks _is_local(). On the
 * remote path it builds a request, writes the arguments with the matching helpers, invokes it and
 * decodes the reply. On the local path it brackets a direct call with _servant_preinvoke and
 * _servant_postinvoke. A RemarshalException or a null ServantObject sends control back to the top
 * of the loop, so the call repeats until it returns or throws. Reported user exceptions that the
 * operation does not declare surface as CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.portable.ObjectImpl;

public class _ActiveORBRegistryStub extends ObjectImpl implements ActiveORBRegistry {
    /**
     * Operations interface used for calls to a local servant.
     */
    public static final Class _opsClass = ActiveORBRegistryOperations.class;

    /**
     * Array of supported interfaces.
     */
    public static final java.lang.String[] _interfaces = { "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry:1.0"};

    /**
     * Gets the IDs supported by this object.
     *
     */
    public java.lang.String[] _ids(){
        // Returns the static array itself, holding a single repository ID, so every call yields
        // the same instance.
        return _interfaces;

    }


	/**
	 * Registers an observer and returns the ObserverId read from the reply. The remote path
	 * marshals the reference with ActiveORBObserverHelper, and the local path hands the same
	 * reference straight to the servant.
	 */
	public int register_observer (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver observer) {
		int __result = 0;
		org.omg.CORBA.portable.InputStream __input = null;

	
		// The loop is left only by return or by an exception, and it has no retry limit, so
		// repeated remarshal requests keep it looping.
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				// Reset on each remote pass so the finally block never releases a reply left over
				// from an earlier attempt.
				__input = null;
				try {
					// The true flag asks for a reply, which makes this a two-way call that blocks
					// in _invoke.
					__output = this._request("register_observer", true);
					com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverHelper.write(__output, observer);
					// A user exception reported by the server arrives as ApplicationException, and
					// a request the ORB wants rebuilt arrives as RemarshalException.
					__input = this._invoke(__output);
					__result = com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.read(__input);
					return __result;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					// register_observer declares no user exceptions, so any reported one becomes
					// UNKNOWN with its repository ID appended to the message.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					// Runs on every exit from the try, including returns and exceptions, and
					// receives null when _invoke produced no reply.
					this._releaseReply(__input);
				}
				// Reached only after a RemarshalException; the next pass rebuilds the request from
				// scratch.
				continue;
			}
			else {
				// Asks for the colocated servant, checked against _opsClass, so the call can skip
				// marshalling.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_observer", _opsClass);
				if(_so == null) {
					// No servant is available for a direct call, so the loop re-tests _is_local()
					// and tries again.
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations)_so.servant;
				try {
					// Here arguments and results are passed as plain Java references, and any
					// exception the servant throws propagates unchanged instead of being mapped to
					// UNKNOWN.
					__result = _localServant.register_observer(observer);
					return __result;
				}
				finally {
					// Pairs with the preinvoke above on every exit, including when the servant
					// throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * The only registry operation with a declared user exception, ObserverNotRegistered, which the
	 * remote path rebuilds from the reply.
	 */
	public void unregister_observer (int observer_id)
		throws com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered 
	{
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("unregister_observer", true);
					com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.write(__output, observer_id);
					__input = this._invoke(__output);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					// Only an exact match with the helper's repository ID becomes the typed
					// exception.
					if (_id.equals(com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegisteredHelper.id ())) {
						// Unmarshals the exception body from the stream carried by
						// ApplicationException and throws it to the caller.
						throw com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegisteredHelper.read(__ex.getInputStream());
					}
					else {
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					}
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					this._releaseReply(__input);
				}
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister_observer", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations)_so.servant;
				try {
					_localServant.unregister_observer(observer_id);
					return;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Looks up an entry by name. The name goes out as a CORBA string and comes back as an object
	 * reference read by ActiveORBHelper.
	 */
	public com.gallerel.corba.IT_LocatorAdmin.ActiveORB find (java.lang.String name) {
		com.gallerel.corba.IT_LocatorAdmin.ActiveORB __result = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("find", true);
					__output.write_string(name);
					__input = this._invoke(__output);
					__result = com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.read(__input);
					return __result;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					this._releaseReply(__input);
				}
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations)_so.servant;
				try {
					__result = _localServant.find(name);
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Returns the entry count, which travels on the wire as an unsigned long.
	 */
	public int number_of_entries () {
		int __result = 0;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("number_of_entries", true);
					__input = this._invoke(__output);
					// read_ulong yields a signed Java int, so a count above Integer.MAX_VALUE
					// wraps: 3000000000 comes back as -1294967296.
					__result = __input.read_ulong();
					return __result;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					this._releaseReply(__input);
				}
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("number_of_entries", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations)_so.servant;
				try {
					__result = _localServant.number_of_entries();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Fetches every entry. The remote path decodes the sequence with ActiveORBListHelper, while
	 * the local path returns whatever array the servant returns.
	 */
	public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] list () {
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry __result[] = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("list", true);
					__input = this._invoke(__output);
					__result = com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.read(__input);
					return __result;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					this._releaseReply(__input);
				}
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations)_so.servant;
				try {
					__result = _localServant.list();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Works like list but first writes process_name as a CORBA string argument.
	 */
	public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] list_by_process (java.lang.String process_name) {
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry __result[] = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("list_by_process", true);
					__output.write_string(process_name);
					__input = this._invoke(__output);
					__result = com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.read(__input);
					return __result;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					this._releaseReply(__input);
				}
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_by_process", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations)_so.servant;
				try {
					__result = _localServant.list_by_process(process_name);
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

}
