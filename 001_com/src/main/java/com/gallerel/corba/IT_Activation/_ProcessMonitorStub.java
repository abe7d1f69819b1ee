/*
 * Client proxy for the ProcessMonitor interface, with the single operation announce_process, which
 * goes either through the ORB or straight to a collocated servant. The remote path writes the
 * name, the timeout as a TimeBase TimeT and the event value in that order, then waits for the
 * reply. It turns the three declared user exceptions back into their typed forms by repository id.
 * The local path obtains the servant with _servant_preinvoke against _opsClass and releases it
 * with _servant_postinvoke in a finally block.
 */
package com.gallerel.corba.IT_Activation;

public class _ProcessMonitorStub extends org.omg.CORBA.portable.ObjectImpl implements ProcessMonitor {

	// Constructors
	public _ProcessMonitorStub() {
		super();
	}

	public String[] _ids() {
		return _interfaces;
	}

	public static final String[] _interfaces = { "IDL:iona.com/IT_Activation/ProcessMonitor:1.0" };

	/**
	 * Loaded at class initialization; if ProcessMonitorOperations is missing, the stub class fails
	 * to load with NoClassDefFoundError.
	 */
	public static final Class _opsClass = loadClass("com.gallerel.corba.IT_Activation.ProcessMonitorOperations");

	public void announce_process(String short_name, long timeout,
		com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessEventValue ping)
		throws com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExist,
		com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActive,
		com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActive {

		// Deal with local-vs-remote
		if (!this._is_local()) {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os;
				_os = _request("announce_process", true);
				_os.write_string(short_name);
				org.omg.TimeBase.TimeTHelper.write(_os, timeout);
				com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessEventValueHelper.write(_os, ping);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _exRem) {
				// The ORB asked for the request to be resent, so the call is replayed with the
				// same three arguments on a fresh request.
				announce_process(short_name, timeout, ping);
			} catch (org.omg.CORBA.portable.ApplicationException _exCep) {
				String _exId = _exCep.getId();
				// Each declared exception is checked against its repository id in turn; an id that
				// matches none of the three is reported as UNKNOWN with the id in the message.
				if (_exId.equals(com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExistHelper.id()))
					throw com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExistHelper
							.read(_exCep.getInputStream());

				if (_exId.equals(com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActiveHelper.id()))
					throw com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActiveHelper.read(_exCep
							.getInputStream());

				if (_exId.equals(com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActiveHelper.id()))
					throw com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActiveHelper.read(_exCep
							.getInputStream());

				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exId);
			} finally {
				this._releaseReply(_is);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("announce_process", _opsClass);
			if (_so == null) {
				// Preinvoke refused the direct call, so the retry re-evaluates _is_local(); the
				// return that follows keeps execution from reaching the servant cast with a null
				// holder.
				announce_process(short_name, timeout, ping); // try again
				return;
			}
			com.gallerel.corba.IT_Activation.ProcessMonitorOperations _self = (com.gallerel.corba.IT_Activation.ProcessMonitorOperations) _so.servant;
			try {
				_self.announce_process(short_name, timeout, ping);
			} finally {
				_servant_postinvoke(_so);
			}
		}

	}

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError so the static
	 * _opsClass initializer needs no try block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
