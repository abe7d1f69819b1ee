/*
 * Client proxy for the ActivePOARegistry interface. Each of the five operations either sends a
 * request through the ORB delegate or, when the servant is in this process, calls the servant
 * directly. Every method runs in an endless loop that it leaves only by returning or throwing. A
 * RemarshalException on the remote path, or a null ServantObject on the local path, starts another
 * pass that checks _is_local() again. A user exception that an operation does not declare is
 * turned into CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;
import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegisteredHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ActivePOARegistryStub
        extends ObjectImpl
        implements ActivePOARegistry
{

	/**
	 * Set once during class initialization. The backing field is still null at that point, so
	 * loadClass runs and its result is also stored in activePOARegistryOperationsClass. It is
	 * passed to _servant_preinvoke as the expected servant type.
	 */
	public static final java.lang.Class _opsClass =
		(_ActivePOARegistryStub.activePOARegistryOperationsClass != null) ?
			_ActivePOARegistryStub.activePOARegistryOperationsClass :
			(_ActivePOARegistryStub.activePOARegistryOperationsClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations"));
	/**
	 * Repository ids returned by _ids(), which the ORB uses for type checks such as _is_a.
	 */
	public static final String _interfaces[] =
	{
		"IDL:iona.com/IT_POALocatorAdmin/ActivePOARegistry:1.0"
	};

	public String[] _ids()
	{
		return _interfaces;
	}

	static Class activePOARegistryOperationsClass;
        
        /**
         * Turns a missing class into NoClassDefFoundError. Because that is an Error and not a
         * checked exception, it can be thrown from the static initializer of _opsClass.
         */
        static Class loadClass (String className) {
            try {
                return Class.forName(className);
            } catch (java.lang.ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError (cnfe.getMessage());
            }
        }
        
	/**
	 * Writes the name sequence with FullyQualifiedNameHelper and reads back an _ActivePOA
	 * reference. On the local path the same array goes straight to the servant, and the stub
	 * itself does not copy it.
	 */
	public _ActivePOA find(String full_name[])
	{
		do
		{
			if(!_is_local()){
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					// The true flag asks for a reply. All arguments must be written to the stream
					// before _invoke sends it.
					_output = _request("find", true);
					FullyQualifiedNameHelper.write(_output, full_name);
					_input = _invoke(_output);
					_ActivePOA _result = _ActivePOAHelper.read(_input);
					return _result;
				}
				catch(RemarshalException _exception) { }
				catch(ApplicationException _exception)
				{
					// find declares no user exceptions, so a reply that carries one is reported as
					// UNKNOWN with that exception's repository id appended.
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					// Runs on every exit, including the retry after a RemarshalException. _input
					// is still null if _invoke did not return.
					_releaseReply(_input);
				}
			} else{
				ServantObject _so = _servant_preinvoke("find", _opsClass);
				// A null ServantObject means the colocated servant cannot be used. continue goes
				// back to the top and tests _is_local() again, which may now lead to the remote
				// path.
				if(_so == null)
					continue;
				ActivePOARegistryOperations _self = (ActivePOARegistryOperations)_so.servant;
			    _ActivePOA	poa;
				try
				{
					poa = _self.find(full_name);
					return poa;
				}
				finally
				{
					// Pairs with the successful preinvoke and runs even when the servant throws.
					_servant_postinvoke(_so);
				}
			}
		} while(true);
	}

	public ActivePOAEntry[] list()
	{
		do
		{
			if(!_is_local()){
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("list", true);
					_input = _invoke(_output);
					ActivePOAEntry _result[] = ActivePOAListHelper.read(_input);
					return _result;
				}
				catch(RemarshalException _exception) { }
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else{
				ServantObject _so = _servant_preinvoke("list", _opsClass);
				if(_so == null)
					continue;
				ActivePOARegistryOperations _self = (ActivePOARegistryOperations)_so.servant;
				ActivePOAEntry[] entrys;
				try
				{
					entrys = _self.list();
					return entrys;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		} while(true);
	}

	public int number_of_entries()
	{
		do
		{
			if(!_is_local()){
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("number_of_entries", true);
					_input = _invoke(_output);
					// The IDL unsigned long is read into a signed Java int that holds the same 32
					// bits.
					int _result = _input.read_ulong();
					return _result;
				}
				catch(RemarshalException _exception) { }
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else{
				ServantObject _so = _servant_preinvoke("number_of_entries", _opsClass);
				if(_so == null)
					continue;
				ActivePOARegistryOperations _self = (ActivePOARegistryOperations)_so.servant;
				int number_of_entries;
				try
				{
					number_of_entries = _self.number_of_entries();
					return number_of_entries;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		} while(true);
	}

	public int register_observer(Observer new_observer)
	{
		do
		{
			if(!_is_local()){
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("register_observer", true);
					ObserverHelper.write(_output, new_observer);
					_input = _invoke(_output);
					// The reply is an observer id read with ObserverIdHelper. The same id type is
					// what unregister_observer takes.
					int _result = ObserverIdHelper.read(_input);
					return _result;
				}
				catch(RemarshalException _exception) { }
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else{
				ServantObject _so = _servant_preinvoke("register_observer", _opsClass);
				if(_so == null)
					continue;
				ActivePOARegistryOperations _self = (ActivePOARegistryOperations)_so.servant;
				int register_observer;
				try
				{
					register_observer = _self.register_observer(new_observer);
					return register_observer;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		} while(true);
	}

	public void unregister_observer(int id)
		throws ObserverNotRegistered
	{
		do
		{
			if(!_is_local()){
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("unregister_observer", true);
					ObserverIdHelper.write(_output, id);
					_input = _invoke(_output);
					// A void operation, so there is no reply body to read. _invoke still has to
					// finish so that exceptions in the reply are raised.
					return;
				}
				catch(RemarshalException _exception) { }
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					// ObserverNotRegistered is the only declared user exception. It is read from
					// the reply stream and rethrown as a checked exception, and any other id
					// becomes UNKNOWN.
					if(_exception_id.equals(ObserverNotRegisteredHelper.id()))
						throw ObserverNotRegisteredHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("unregister_observer", _opsClass);
				if(_so == null)
					continue;
				ActivePOARegistryOperations _self = (ActivePOARegistryOperations)_so.servant;
				try
				{
					// On the local path, ObserverNotRegistered comes straight from the servant
					// without being marshalled.
					_self.unregister_observer(id);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		} while(true);
	}
        
}
