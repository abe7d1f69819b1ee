/*
 * Client-side proxy for a single active entry, with three attribute getters and a destroy
 * operation, each sent either over the wire or to a colocated servant. All four use one retry
 * loop: a RemarshalException or an unavailable local servant restarts the call, reported user
 * exceptions become UNKNOWN, and each reply is released in a finally block.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.portable.ObjectImpl;

public class _ActiveORBStub extends ObjectImpl implements ActiveORB {
    /**
     * Operations interface used for calls to a local servant.
     */
    public static final Class _opsClass = ActiveORBOperations.class;

    /**
     * Array of supported interfaces.
     */
    public static final java.lang.String[] _interfaces = { "IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0"};

    /**
     * Gets the IDs supported by this object.
     *
     */
    public java.lang.String[] _ids(){
        // Returns the shared static array holding this interface's single repository ID.
        return _interfaces;

    }


	/**
	 * Attribute getter that goes out on the wire as _get_name, while the local servant is reached
	 * through name().
	 */
	public java.lang.String name () {
		java.lang.String __result = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					// Getters send no arguments, so the request is built and invoked in one
					// expression without keeping the output stream.
					__input = this._invoke(this._request("_get_name", true));
					__result = __input.read_string();
					return __result;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					this._releaseReply(__input);
				}
				// Reached after a RemarshalException; the next pass resends the request.
				continue;
			}
			else {
				// Local dispatch uses the plain attribute name, not the _get_ form sent remotely.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("name", _opsClass);
				if(_so == null) {
					// A null servant means no direct call is possible now, so the loop re-checks
					// _is_local().
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations)_so.servant;
				try {
					__result = _localServant.name();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads the orb_info attribute and decodes it with the ORBHelper from the IT_IMRAdmin package.
	 */
	public com.gallerel.corba.IT_IMRAdmin.ORB orb_info () {
		com.gallerel.corba.IT_IMRAdmin.ORB __result = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					__input = this._invoke(this._request("_get_orb_info", true));
					__result = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read(__input);
					return __result;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					this._releaseReply(__input);
				}
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("orb_info", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations)_so.servant;
				try {
					__result = _localServant.orb_info();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads the process attribute as an ActiveProcess object reference through
	 * ActiveProcessHelper.
	 */
	public com.gallerel.corba.IT_LocatorAdmin.ActiveProcess process () {
		com.gallerel.corba.IT_LocatorAdmin.ActiveProcess __result = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					__input = this._invoke(this._request("_get_process", true));
					__result = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.read(__input);
					return __result;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException __ex) {
				}
				finally {
					this._releaseReply(__input);
				}
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("process", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations)_so.servant;
				try {
					__result = _localServant.process();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Takes no arguments and returns nothing, so the remote path only waits for the reply before
	 * returning.
	 */
	public void destroy () {
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("destroy", true);
					// The reply carries no data, but it is still kept so the finally block can
					// release it.
					__input = this._invoke(__output);
					return;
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations)_so.servant;
				try {
					_localServant.destroy();
					return;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

}
