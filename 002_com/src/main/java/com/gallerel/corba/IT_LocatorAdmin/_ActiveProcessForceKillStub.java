/*
 * Client-side proxy for an active process that also supports forced termination. It adds
 * killWithForce to the ActiveProcess attribute getters and operations. Each method runs one retry
 * loop. Remote calls build a two-way request, write any arguments, invoke it and decode the reply.
 * Colocated calls go straight to a servant obtained with _servant_preinvoke and released with
 * _servant_postinvoke. A RemarshalException or a null ServantObject restarts the loop, which has
 * no retry limit. Only shutdown maps a reported user exception to a typed one; every other
 * reported user exception becomes CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.portable.ObjectImpl;

/**
 * Implements both interfaces so one proxy serves either type, yet every local call, base or
 * derived, dispatches through ActiveProcessForceKillOperations.
 */
public class _ActiveProcessForceKillStub extends ObjectImpl implements ActiveProcessForceKill, ActiveProcess {
    /**
     * Operations interface used for calls to a local servant.
     */
    public static final Class _opsClass = ActiveProcessForceKillOperations.class;

    /**
     * Array of supported interfaces.
     */
    public static final java.lang.String[] _interfaces = { "IDL:iona.com/IT_LocatorAdmin/ActiveProcessForceKill:1.0", "IDL:iona.com/IT_LocatorAdmin/ActiveProcess:1.0"};

    /**
     * Gets the IDs supported by this object.
     *
     */
    public java.lang.String[] _ids(){
        // Lists the ActiveProcessForceKill ID first and the ActiveProcess ID second, returning the
        // same static array on every call.
        return _interfaces;

    }


	/**
	 * Getter for the name attribute, sent as _get_name and read back as a CORBA string.
	 */
	public java.lang.String name () {
		java.lang.String __result = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				// Cleared on each pass so the finally block releases only the current attempt's
				// reply.
				__input = null;
				try {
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
				// Reached after a RemarshalException; the request is rebuilt on the next pass.
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("name", _opsClass);
				if(_so == null) {
					// No colocated servant was handed out, so the loop re-tests _is_local() and
					// tries again.
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					__result = _localServant.name();
					return __result;
				}
				finally {
					// Releases the servant even when name() throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads process_info and decodes it with ProcessHelper from the IT_IMRAdmin package.
	 */
	public com.gallerel.corba.IT_IMRAdmin.Process process_info () {
		com.gallerel.corba.IT_IMRAdmin.Process __result = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					__input = this._invoke(this._request("_get_process_info", true));
					__result = com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read(__input);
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("process_info", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					__result = _localServant.process_info();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Getter sent as _get_node_daemon_name, whose reply is a single string.
	 */
	public java.lang.String node_daemon_name () {
		java.lang.String __result = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					__input = this._invoke(this._request("_get_node_daemon_name", true));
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
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("node_daemon_name", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					__result = _localServant.node_daemon_name();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads start_time as a TimeBase TimeT, an unsigned 64-bit value held in a Java long.
	 */
	public long start_time () {
		long __result = (long)0;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					__input = this._invoke(this._request("_get_start_time", true));
					// The value lands in a signed long, so anything above Long.MAX_VALUE shows up
					// negative: 2^63 reads back as Long.MIN_VALUE.
					__result = org.omg.TimeBase.TimeTHelper.read(__input);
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("start_time", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					__result = _localServant.start_time();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * The pid travels as a string, not a number, and is returned exactly as the reply carries it.
	 */
	public java.lang.String pid () {
		java.lang.String __result = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					__input = this._invoke(this._request("_get_pid", true));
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
				continue;
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("pid", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					__result = _localServant.pid();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Getter for is_activated, whose reply is one CORBA boolean.
	 */
	public boolean is_activated () {
		boolean __result = false;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					__input = this._invoke(this._request("_get_is_activated", true));
					__result = __input.read_boolean();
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("is_activated", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					__result = _localServant.is_activated();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads the active_orbs sequence with ActiveORBListHelper; the local path returns the
	 * servant's array itself.
	 */
	public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] active_orbs () {
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry __result[] = null;
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			if (!_is_local()) {
				__input = null;
				try {
					__input = this._invoke(this._request("_get_active_orbs", true));
					__result = com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.read(__input);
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("active_orbs", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					__result = _localServant.active_orbs();
					return __result;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Requests termination with a timeout that the stub forwards as is, without checking its
	 * range.
	 */
	public void kill (int timeout) {
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("kill", true);
					// write_long sends the int as a 32-bit CORBA long, so negative and zero values
					// pass through unchanged.
					__output.write_long(timeout);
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("kill", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					_localServant.kill(timeout);
					return;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Shutdown may report NotConnected, declared in ActiveProcessPackage, and that is the only
	 * user exception in this stub that reaches the caller as a typed exception.
	 */
	public void shutdown () 
		throws com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected 
	{
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("shutdown", true);
					__input = this._invoke(__output);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException __ex) {
					java.lang.String _id = __ex.getId();
					// Compares the reported repository ID with NotConnected's; any other ID falls
					// through to UNKNOWN.
					if (_id.equals(com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnectedHelper.id ())) {
						// Rebuilds NotConnected from the reply stream and throws it.
						throw com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnectedHelper.read(__ex.getInputStream());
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					// The local servant can throw NotConnected itself, since this path does no
					// exception mapping.
					_localServant.shutdown();
					return;
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Uses the same wire layout as kill, one 32-bit timeout, but is invoked under the distinct
	 * operation name killWithForce.
	 */
	public void killWithForce (int timeout) {
		org.omg.CORBA.portable.InputStream __input = null;

	
		while(true) {
			org.omg.CORBA.portable.OutputStream __output = null;
			if (!_is_local()) {
				__input = null;
				try {
					__output = this._request("killWithForce", true);
					__output.write_long(timeout);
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
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("killWithForce", _opsClass);
				if(_so == null) {
					continue;
				}
				com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations _localServant = (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations)_so.servant;
				try {
					_localServant.killWithForce(timeout);
					return;
				}
				finally {
					// Pairs with the preinvoke above, whether killWithForce returns or throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

}
