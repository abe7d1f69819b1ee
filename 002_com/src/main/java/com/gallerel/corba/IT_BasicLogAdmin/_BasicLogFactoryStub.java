/*
 * Client-side proxy for BasicLogFactory, where every operation runs the same loop. For a remote
 * target it marshals the arguments into a request, invokes it and unmarshals the reply; for a
 * target in the same process it fetches the servant and calls it directly. A RemarshalException,
 * or a null servant on the local path, sends the loop round again, and the loop ends only by
 * returning or throwing. Reply streams and servants are released in finally blocks whatever the
 * outcome.
 */
package com.gallerel.corba.IT_BasicLogAdmin;

public class _BasicLogFactoryStub extends org.omg.CORBA.portable.ObjectImpl
	implements BasicLogFactory, org.omg.DsLogAdmin.BasicLogFactory {

	//
	// IDL operations
	//
	public org.omg.DsLogAdmin.Log[] list_logs() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					org.omg.CORBA.portable.OutputStream _output =
							_request("list_logs", true);
					// No arguments are written; the reply holds only the log sequence.
					_input = _invoke(_output);
					org.omg.DsLogAdmin.Log[] _result =
							org.omg.DsLogAdmin.LogListHelper.read(_input);
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) {
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) {
					// list_logs declares no user exceptions, so any user exception reply becomes
					// the system exception UNKNOWN, carrying its repository id.
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN (
						"Unexpected User Exception;" + _exception_id);
				}
				finally {
					// Runs on success and on failure alike; _input starts as null because the
					// finally block reads it even when _invoke threw.
					_releaseReply(_input);
				}
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_logs", _opsClass);
				// A null servant means the local call cannot go ahead, so the loop starts over and
				// checks _is_local again.
				if (_so == null) continue;

				BasicLogFactoryOperations _self
					= (BasicLogFactoryOperations) _so.servant;
				try {
        	return _self.list_logs();
				}
				finally {
					// Each _servant_preinvoke that returned a servant is paired with this release,
					// even when the servant throws.
					_servant_postinvoke(_so);
				}
  		}
		}
	}

	public org.omg.DsLogAdmin.Log find_log(int identifier) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					org.omg.CORBA.portable.OutputStream _output =
							_request("find_log", true);
					// Arguments are written in the operation's declared order, the order in which
					// the receiver reads them back.
					org.omg.DsLogAdmin.LogIdHelper.write(_output, identifier);
					_input = _invoke(_output);
					org.omg.DsLogAdmin.Log _result =
							org.omg.DsLogAdmin.LogHelper.read(_input);
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) {
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN (
						"Unexpected User Exception;" + _exception_id);
				}
				finally {
					_releaseReply(_input);
				}
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find_log", _opsClass);
				if (_so == null) continue;

				BasicLogFactoryOperations _self
					= (BasicLogFactoryOperations) _so.servant;
				try {
        	return _self.find_log(identifier);
				}
				finally {
					_servant_postinvoke(_so);
				}
  		}
		}
	}

	public int[] list_logs_by_id() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					org.omg.CORBA.portable.OutputStream _output =
							_request("list_logs_by_id", true);
					_input = _invoke(_output);
					int[] _result =
							org.omg.DsLogAdmin.LogIdListHelper.read(_input);
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) {
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN (
						"Unexpected User Exception;" + _exception_id);
				}
				finally {
					_releaseReply(_input);
				}
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_logs_by_id", _opsClass);
				if (_so == null) continue;

				BasicLogFactoryOperations _self
					= (BasicLogFactoryOperations) _so.servant;
				try {
        	return _self.list_logs_by_id();
				}
				finally {
					_servant_postinvoke(_so);
				}
  		}
		}
	}

	/**
	 * id is an out parameter: the remote path fills id.value from the reply, while the local path
	 * hands the holder to the servant to fill.
	 */
	public org.omg.DsLogAdmin.BasicLog create(short logFullAction, long maxLogSize, org.omg.CORBA.IntHolder id) throws org.omg.DsLogAdmin.InvalidLogFullAction {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					org.omg.CORBA.portable.OutputStream _output =
							_request("create", true);
					org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, logFullAction);
					// maxLogSize goes out as an unsigned 64-bit value, so a negative long such as
					// -1 reaches the receiver as 2^64 - 1.
					_output.write_ulonglong(maxLogSize);
					_input = _invoke(_output);
					org.omg.DsLogAdmin.BasicLog _result =
							org.omg.DsLogAdmin.BasicLogHelper.read(_input);
					// The out value follows the return value in the reply, so it must be read
					// after BasicLogHelper.read, or the stream is misparsed.
					id.value = org.omg.DsLogAdmin.LogIdHelper.read(_input);
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) {
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// A reply matching InvalidLogFullAction's id is rebuilt from the exception
					// stream and thrown as that checked exception; any other id becomes UNKNOWN.
					if (_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id())) {
						throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN (
						"Unexpected User Exception;" + _exception_id);
				}
				finally {
					_releaseReply(_input);
				}
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create", _opsClass);
				if (_so == null) continue;

				BasicLogFactoryOperations _self
					= (BasicLogFactoryOperations) _so.servant;
				try {
        	return _self.create(logFullAction, maxLogSize, id);
				}
				finally {
					_servant_postinvoke(_so);
				}
  		}
		}
	}

	/**
	 * Like create, but the caller picks the id, so there is no out parameter and one more declared
	 * exception.
	 */
	public org.omg.DsLogAdmin.BasicLog create_with_id(int identifier, short logFullAction, long maxLogSize) throws org.omg.DsLogAdmin.LogIdAlreadyExists, org.omg.DsLogAdmin.InvalidLogFullAction {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					org.omg.CORBA.portable.OutputStream _output =
							_request("create_with_id", true);
					org.omg.DsLogAdmin.LogIdHelper.write(_output, identifier);
					org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, logFullAction);
					_output.write_ulonglong(maxLogSize);
					_input = _invoke(_output);
					org.omg.DsLogAdmin.BasicLog _result =
							org.omg.DsLogAdmin.BasicLogHelper.read(_input);
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) {
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// Declared exceptions are checked by repository id in turn; a
					// LogIdAlreadyExists reply, for example, is read and rethrown as that type,
					// not wrapped in UNKNOWN.
					if (_exception_id.equals(org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.id())) {
						throw org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.read(_exception.getInputStream());
					}
					if (_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id())) {
						throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN (
						"Unexpected User Exception;" + _exception_id);
				}
				finally {
					_releaseReply(_input);
				}
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_with_id", _opsClass);
				if (_so == null) continue;

				BasicLogFactoryOperations _self
					= (BasicLogFactoryOperations) _so.servant;
				try {
        	return _self.create_with_id(identifier, logFullAction, maxLogSize);
				}
				finally {
					_servant_postinvoke(_so);
				}
  		}
		}
	}

	public com.gallerel.corba.IT_MessagingAdmin.Manager manager() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _input = null;
					try {
						org.omg.CORBA.portable.OutputStream _output =
							_request("_get_manager", true);
						_input = _invoke(_output);
						com.gallerel.corba.IT_MessagingAdmin.Manager _result =
							com.gallerel.corba.IT_MessagingAdmin.ManagerHelper.read(_input);
						return _result;
					}
					catch (org.omg.CORBA.portable.ApplicationException _exception) {
						String _exception_id = _exception.getId();
						throw new org.omg.CORBA.UNKNOWN(
							"Unexpected UserException : " + _exception_id);
					} 
					catch (org.omg.CORBA.portable.RemarshalException _exception) {
					} 
					finally {
						_releaseReply(_input);
					}
			}
			else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("manager", _opsClass);
				if (_so == null) continue;
				BasicLogFactoryOperations _self
					= (BasicLogFactoryOperations) _so.servant;
				try {
					return _self.manager();
				}
				finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	//
	// Type info
	//
	public String[] _ids() {
		// Returns the shared _interfaces array itself, so callers must not change its contents.
		return _interfaces;
	}

	/**
	 * Class the local path passes to _servant_preinvoke; the servant must implement it for the
	 * cast to BasicLogFactoryOperations to hold.
	 */
	public final static Class _opsClass =
			BasicLogFactoryOperations.class;

	/**
	 * Repository ids this proxy reports: its own interface first, then the two DsLogAdmin ids.
	 */
	public final static String[] _interfaces = {
		"IDL:iona.com/IT_BasicLogAdmin/BasicLogFactory:1.0",
		"IDL:omg.org/DsLogAdmin/BasicLogFactory:1.0",
		"IDL:omg.org/DsLogAdmin/LogMgr:1.0"
	};
}
