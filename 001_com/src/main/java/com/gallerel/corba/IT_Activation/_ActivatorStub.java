/*
 * Client-side proxy for the Activator interface. Each interface method either sends the call
 * through the ORB or, when the target servant is in the same process, calls it directly through
 * ActivatorOperations. On the remote path a method builds a request, writes its arguments in a
 * fixed order, invokes it, decodes the reply and releases it. It retries on RemarshalException and
 * maps user exceptions by repository id. On the local path the direct servant call sits between
 * _servant_preinvoke and _servant_postinvoke, using the static _opsClass loaded once at class
 * initialization.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_Activation.ActivatorPackage.SecureDirectoryListHelper;

public class _ActivatorStub extends org.omg.CORBA.portable.ObjectImpl implements Activator {

	// Constructors
	public _ActivatorStub() {
		super();
	}

	/**
	 * Returns the shared static array itself rather than a copy, so it must not be modified by
	 * callers.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * Repository id of the interface this stub represents, handed out by _ids().
	 */
	public static final String[] _interfaces = { "IDL:iona.com/IT_Activation/Activator:1.0" };

	/**
	 * Reads the secure_directories attribute: under the CORBA attribute mapping the getter goes
	 * out as the operation "_get_secure_directories", and the reply body is a string sequence
	 * decoded by SecureDirectoryListHelper.
	 */
	public String[] secure_directories() {

		// Deal with local-vs-remote
		if (!this._is_local()) {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os;
				// The true flag marks the request as expecting a response, so _invoke returns a
				// reply stream to read the result from.
				_os = _request("_get_secure_directories", true);
				_is = _invoke(_os);
				String[] _result;
				_result = SecureDirectoryListHelper.read(_is);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exRem) {
				// RemarshalException means the ORB wants the request sent again, for example after
				// a location forward, so the whole call is repeated with a freshly built request.
				return secure_directories();
			} catch (org.omg.CORBA.portable.ApplicationException _exCep) {
				String _exId = _exCep.getId();
				// This attribute declares no user exceptions, so any user exception id in the
				// reply surfaces as a CORBA UNKNOWN system exception carrying that id.
				throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exId);
			} finally {
				// Runs on every exit from the remote path, including exceptions, so the reply
				// stream goes back to the ORB; _is is still null if the failure came before a
				// reply was received.
				this._releaseReply(_is);
			}
		} else {
			// A non-null ServantObject means the servant is collocated and may be called directly;
			// _opsClass lets the ORB check that the servant has the expected operations type.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("secure_directories", _opsClass);
			// Null means the ORB declined the direct call, so the method re-enters itself and
			// takes whichever path _is_local() selects this time.
			if (_so == null)
				return secure_directories(); // try again
			com.gallerel.corba.IT_Activation.ActivatorOperations _self = (com.gallerel.corba.IT_Activation.ActivatorOperations) _so.servant;
			try {
				String[] _result;
				_result = _self.secure_directories();
				return _result;
			} finally {
				// Pairs with the successful preinvoke and runs even if the servant throws.
				_servant_postinvoke(_so);
			}
		}

	}

	/**
	 * Resolved once when the class initializes; if ActivatorOperations cannot be found, loadClass
	 * throws NoClassDefFoundError and the stub class itself fails to initialize.
	 */
	public static final Class _opsClass = loadClass("com.gallerel.corba.IT_Activation.ActivatorOperations");

	public boolean is_local_only() {

		// Deal with local-vs-remote
		if (!this._is_local()) {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os;
				// Getter for the is_local_only attribute; the reply body is a single boolean.
				_os = _request("_get_is_local_only", true);
				_is = _invoke(_os);
				boolean _result;
				_result = _is.read_boolean();
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exRem) {
				return is_local_only();
			} catch (org.omg.CORBA.portable.ApplicationException _exCep) {
				String _exId = _exCep.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exId);
			} finally {
				this._releaseReply(_is);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("is_local_only", _opsClass);
			if (_so == null)
				return is_local_only(); // try again
			com.gallerel.corba.IT_Activation.ActivatorOperations _self = (com.gallerel.corba.IT_Activation.ActivatorOperations) _so.servant;
			try {
				boolean _result;
				_result = _self.is_local_only();
				return _result;
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

	public void shutdown() {

		// Deal with local-vs-remote
		if (!this._is_local()) {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os;
				// No arguments are written and no result is read; the reply is awaited only so
				// that completion or an exception reaches the caller.
				_os = _request("shutdown", true);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _exRem) {
				shutdown();
			} catch (org.omg.CORBA.portable.ApplicationException _exCep) {
				String _exId = _exCep.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exId);
			} finally {
				this._releaseReply(_is);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
			if (_so == null) {
				shutdown(); // try again
				// The retried call has already done the work, so return here instead of falling
				// through to the cast of a null holder.
				return;
			}
			com.gallerel.corba.IT_Activation.ActivatorOperations _self = (com.gallerel.corba.IT_Activation.ActivatorOperations) _so.servant;
			try {
				_self.shutdown();
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

	public void init_complete() {

		// Deal with local-vs-remote
		if (!this._is_local()) {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os;
				_os = _request("init_complete", true);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _exRem) {
				init_complete();
			} catch (org.omg.CORBA.portable.ApplicationException _exCep) {
				String _exId = _exCep.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exId);
			} finally {
				this._releaseReply(_is);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("init_complete", _opsClass);
			if (_so == null) {
				init_complete(); // try again
				return;
			}
			com.gallerel.corba.IT_Activation.ActivatorOperations _self = (com.gallerel.corba.IT_Activation.ActivatorOperations) _so.servant;
			try {
				_self.init_complete();
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

	/**
	 * Asks the activator to start a process and returns a reference to it. Remotely,
	 * CreateProcessFailed and StartProcessFailed come back as typed exceptions, and every other
	 * user exception becomes UNKNOWN.
	 */
	public com.gallerel.corba.IT_Activation.Process create_process(String short_name, String location, long wait_time,
		com.gallerel.corba.IT_LocationCommon.StartUpInformation up_info, com.gallerel.corba.IT_Activation.ProcessMonitor monitor,
		boolean debug) throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed,
		com.gallerel.corba.IT_LocationCommon.StartProcessFailed {

		// Deal with local-vs-remote
		if (!this._is_local()) {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os;
				_os = _request("create_process", true);
				// Arguments are written in exactly this order because the server reads them
				// positionally; wait_time goes out as a TimeBase TimeT, an unsigned 64-bit count
				// of 100-nanosecond units.
				_os.write_string(short_name);
				_os.write_string(location);
				org.omg.TimeBase.TimeTHelper.write(_os, wait_time);
				com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write(_os, up_info);
				com.gallerel.corba.IT_Activation.ProcessMonitorHelper.write(_os, monitor);
				_os.write_boolean(debug);
				_is = _invoke(_os);
				com.gallerel.corba.IT_Activation.Process _result;
				_result = com.gallerel.corba.IT_Activation.ProcessHelper.read(_is);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exRem) {
				return create_process(short_name, location, wait_time, up_info, monitor, debug);
			} catch (org.omg.CORBA.portable.ApplicationException _exCep) {
				String _exId = _exCep.getId();
				// Declared user exceptions are matched by repository id and rebuilt from the reply
				// stream, so the caller receives the typed exception instead of UNKNOWN.
				if (_exId.equals(com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id()))
					throw com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.read(_exCep.getInputStream());

				if (_exId.equals(com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id()))
					throw com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.read(_exCep.getInputStream());

				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exId);
			} finally {
				this._releaseReply(_is);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_process", _opsClass);
			if (_so == null)
				return create_process(short_name, location, wait_time, up_info, monitor, debug); // try again
			com.gallerel.corba.IT_Activation.ActivatorOperations _self = (com.gallerel.corba.IT_Activation.ActivatorOperations) _so.servant;
			try {
				com.gallerel.corba.IT_Activation.Process _result;
				// The local path hands the caller's argument objects to the servant directly, with
				// no marshaling.
				_result = _self.create_process(short_name, location, wait_time, up_info, monitor, debug);
				return _result;
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

	/**
	 * Wraps Class.forName so it can run in a static field initializer, turning the checked
	 * ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
