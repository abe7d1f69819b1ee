/*
 * Client-side proxy for a registry of active ORBs, which forwards each interface call either
 * straight to a servant in the same process or across the wire as a request. Every operation
 * follows the same loop. If the object is local, the servant is fetched with _servant_preinvoke
 * and called directly. Otherwise the arguments are marshalled, the request is invoked and the
 * reply is decoded. A RemarshalException restarts the loop. Undeclared user exceptions become
 * UNKNOWN. The shared _opsClass is resolved once, when the class is initialised, and is passed on
 * every local call.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class _ActiveORBRegistryStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistry
{
	/**
	 * operationsClass is still null at this point, so loadClass runs once and its result is stored
	 * in both fields.
	 */
	public static final Class _opsClass = _ActiveORBRegistryStub.operationsClass != null ? _ActiveORBRegistryStub.operationsClass : (_ActiveORBRegistryStub.operationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations"));
	/**
	 * Repository IDs reported by _ids, which the ORB uses to decide what type this reference
	 * supports.
	 */
	public static final String[] _interfaces = {"IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry:1.0"};
	public String[] _ids() { return _interfaces; }

	public com.gallerel.corba.IT_LocatorAdmin.ActiveORB find(String name)
	{
		// The loop repeats when no servant is handed out or when the ORB asks for the request to
		// be remarshalled. Each pass rechecks _is_local, so a retry can switch between the local
		// and remote paths.
		while (true)
		{
			if (_is_local()) {
				// Passing _opsClass asks for a servant that can be cast to the operations
				// interface. A null result sends control back to the top of the loop.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find", _opsClass);
				if (_so == null) continue;
    			com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations) _so.servant;
				try {
					return _self.find(name);
				} finally {
					// Runs even if the servant throws, so every successful preinvoke is paired
					// with a postinvoke.
					_servant_postinvoke(_so);					
				}			  	
			}
			
			org.omg.CORBA.portable.OutputStream _out = null;
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				// The true argument marks the request as expecting a reply.
				_out = _request("find", true);
				_out.write_string(name);
				_in = _invoke(_out);
				com.gallerel.corba.IT_LocatorAdmin.ActiveORB _result = com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.read(_in);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _name = _exception.getId();
				// find declares no user exceptions, so any exception the server reports is wrapped
				// in UNKNOWN, with its repository ID appended to the message.
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _name);
			} finally {
				// Runs on every exit from the try block, including the retry path, so each pass
				// hands its reply back to the ORB.
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Cache for the operations class. It is filled by the _opsClass initializer.
	 */
	static Class operationsClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error, so this method can be called from a
	 * static field initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException err) {
			throw new NoClassDefFoundError(err.getMessage());
		}
	}

	public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] list()
	{
		while (true)
		{
			if (_is_local()) {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list", _opsClass);
				if (_so == null) continue;
    			com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations) _so.servant;
				try {
					return _self.list();
				} finally {
					_servant_postinvoke(_so);					
				}			  	
			}
			
			org.omg.CORBA.portable.OutputStream _out = null;
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_out = _request("list", true);
				_in = _invoke(_out);
				// The whole reply body is one sequence, decoded by the list helper into an array.
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] _result = com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.read(_in);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _name = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _name);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] list_by_process(String process_name)
	{
		while (true)
		{
			if (_is_local()) {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_by_process", _opsClass);
				if (_so == null) continue;
    			com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations) _so.servant;
				try {
					return _self.list_by_process(process_name);
				} finally {
					_servant_postinvoke(_so);					
				}			  	
			}
			
			org.omg.CORBA.portable.OutputStream _out = null;
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_out = _request("list_by_process", true);
				// The process name is the only argument and is marshalled as a string.
				_out.write_string(process_name);
				_in = _invoke(_out);
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] _result = com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.read(_in);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _name = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _name);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	public int number_of_entries()
	{
		while (true)
		{
			if (_is_local()) {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("number_of_entries", _opsClass);
				if (_so == null) continue;
    			com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations) _so.servant;
				try {
					return _self.number_of_entries();
				} finally {
					_servant_postinvoke(_so);					
				}			  	
			}
			
			org.omg.CORBA.portable.OutputStream _out = null;
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_out = _request("number_of_entries", true);
				_in = _invoke(_out);
				// The reply holds an unsigned 32-bit count in a Java int, so any value above
				// Integer.MAX_VALUE shows up as negative. For example, 4294967295 reads as -1.
				int _result = _in.read_ulong();
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _name = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _name);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	public int register_observer(com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver new_observer)
	{
		while (true)
		{
			if (_is_local()) {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_observer", _opsClass);
				if (_so == null) continue;
    			com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations) _so.servant;
				try {
					return _self.register_observer(new_observer);
				} finally {
					_servant_postinvoke(_so);					
				}			  	
			}
			
			org.omg.CORBA.portable.OutputStream _out = null;
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_out = _request("register_observer", true);
				// The observer reference is marshalled by its helper so that the server can call
				// back to it.
				com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverHelper.write(_out, new_observer);
				_in = _invoke(_out);
				// The returned id is the value that unregister_observer later takes to remove this
				// observer.
				int _result = com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.read(_in);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _name = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _name);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	public void unregister_observer(int id)
		throws com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered
	{
		while (true)
		{
			if (_is_local()) {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister_observer", _opsClass);
				if (_so == null) continue;
    			com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _self = (com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations) _so.servant;
				try {
					// The operation returns nothing, so the explicit return is needed to leave the
					// retry loop after a local call.
					_self.unregister_observer(id);
					return;
				} finally {
					_servant_postinvoke(_so);					
				}			  	
			}
			
			org.omg.CORBA.portable.OutputStream _out = null;
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_out = _request("unregister_observer", true);
				com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.write(_out, id);
				_in = _invoke(_out);
				// A void reply carries no body to read, so reaching here means the call succeeded.
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _name = _exception.getId();
				// Only ObserverNotRegistered is declared for this operation. Its ID is checked
				// first, so that exception is decoded from the reply stream and rethrown as the
				// typed exception, while any other ID becomes UNKNOWN.
				if (_name.equals(com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegisteredHelper.id()))
					throw com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegisteredHelper.read(_exception.getInputStream());
				else	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _name);
			} finally {
				_releaseReply(_in);
			}
		}
	}

}
