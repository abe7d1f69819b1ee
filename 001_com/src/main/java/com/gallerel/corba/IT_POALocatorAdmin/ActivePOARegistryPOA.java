/*
 * Server-side skeleton that turns incoming ActivePOARegistry requests into calls on the abstract
 * operations a subclass or tie supplies. A static initializer fills one map, shared by every
 * instance, from operation name to a static handler found by reflection. _invoke looks the name up
 * and calls that handler with the request stream, the response handler and this servant. Each
 * handler reads its arguments from the input stream, calls the operation, then asks the
 * ResponseHandler for a reply stream and writes the result into it, in that order.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;
import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class ActivePOARegistryPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, ActivePOARegistryOperations
{

	// NOTE: This instance of the CORBA operation dispatcher is shared by all instances of the .POA and .POATie servant classes

	private static HashMap _ActivePOARegistry_hashtable;

	/**
	 * Runs once when the class loads. An Exception thrown during setup is printed, not rethrown,
	 * so the class stays usable with only the entries put before the failure. An Error such as
	 * NoClassDefFoundError from loadClass is not caught and makes class initialization fail.
	 */
	static
	{
        try
        {
		    _ActivePOARegistry_hashtable = new HashMap();
			_ActivePOARegistry_init_hash( _ActivePOARegistry_hashtable );
        }
        catch( Exception excep )
        {
            excep.printStackTrace();
        }
	}

	public static void _ActivePOARegistry_init_hash(HashMap _hash)
	{
		// This is the exact parameter list every handler must declare: InputStream,
		// ResponseHandler, ActivePOARegistryOperations. Each Class is loaded on first use and
		// cached in the static fields at the end of the class, so later lookups skip
		// Class.forName.
		Class [] params =
		{
			inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
			responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
			activePOARegistryOperationsClass != null ? activePOARegistryOperationsClass : (activePOARegistryOperationsClass= loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations"))
		};

		try
		{
			// Maps the wire operation name to its static handler. getDeclaredMethod finds the
			// handler only if its parameters match params exactly. A miss becomes BAD_OPERATION,
			// which the static initializer catches, and then no later names get mapped.
			_hash.put("register_observer", (activePOARegistryPOAClass != null ? activePOARegistryPOAClass : (activePOARegistryPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"))).getDeclaredMethod("_register_observer_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			_hash.put("unregister_observer", (activePOARegistryPOAClass != null ? activePOARegistryPOAClass : (activePOARegistryPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"))).getDeclaredMethod("_unregister_observer_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			_hash.put("find", (activePOARegistryPOAClass != null ? activePOARegistryPOAClass : (activePOARegistryPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"))).getDeclaredMethod("_find_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			_hash.put("number_of_entries", (activePOARegistryPOAClass != null ? activePOARegistryPOAClass : (activePOARegistryPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"))).getDeclaredMethod("_number_of_entries_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			_hash.put("list", (activePOARegistryPOAClass != null ? activePOARegistryPOAClass : (activePOARegistryPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"))).getDeclaredMethod("_list_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	/**
	 * Reads the new observer's object reference, registers it, and replies with the id the
	 * operation returns, marshalled as an ObserverId.
	 */
	public static OutputStream _register_observer_static(InputStream _input, ResponseHandler handler, ActivePOARegistryOperations _obj)
	{
		OutputStream _output = null;

		Observer newObserver = ObserverHelper.read(_input);
		int _result = _obj.register_observer(newObserver);
		_output = handler.createReply();
		ObserverIdHelper.write(_output, _result);

		return _output;
	}

	public static OutputStream _unregister_observer_static(InputStream _input, ResponseHandler handler, ActivePOARegistryOperations _obj)
	{
		OutputStream _output = null;

		// ObserverNotRegistered is the one user exception here, and it becomes an exception reply
		// carrying that exception. A normal reply has no body because the operation returns void.
		try{
			int id = ObserverIdHelper.read(_input);
			_obj.unregister_observer(id);
			_output = handler.createReply();
		}
		catch( com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered _exception0 )
		{
			_output = handler.createExceptionReply();
			com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegisteredHelper.write(_output, _exception0 );
		}
		return _output;
	}

	public static OutputStream _find_static(InputStream _input, ResponseHandler handler, ActivePOARegistryOperations _obj)
	{
		OutputStream _output = null;
		// The name arrives as a sequence of strings read through FullyQualifiedNameHelper. The
		// found _ActivePOA is written back through its own helper.
		String [] fullName = FullyQualifiedNameHelper.read(_input);
		_ActivePOA _result = _obj.find(fullName);
		_output = handler.createReply();
		_ActivePOAHelper.write(_output, _result);

		return _output;
	}

	public static OutputStream _number_of_entries_static(InputStream _input, ResponseHandler handler, ActivePOARegistryOperations _obj)
	{
		OutputStream _output = null;

		// Nothing is read for this operation. The count goes out as a CORBA unsigned long, so a
		// negative int would travel as its 32-bit pattern: -1 is sent as 4294967295.
		int _result = _obj.number_of_entries();
		_output = handler.createReply();
		_output.write_ulong(_result);

		return _output;
	}

	public static OutputStream _list_static(InputStream _input, ResponseHandler handler, ActivePOARegistryOperations _obj)
	{
		OutputStream _output = null;

		// The whole array returned by list() is marshalled by ActivePOAListHelper into a single
		// reply.
		ActivePOAEntry [] _result = _obj.list();
		_output = handler.createReply();
		ActivePOAListHelper.write(_output, _result);

		return _output;
	}
	/**
	 * Returns the one repository id this servant supports, whatever POA or object id is passed.
	 */
	public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		String [] __ids = {"IDL:iona.com/IT_POALocatorAdmin/ActivePOARegistry:1.0"};
		return __ids;
	}

	/**
	 * Gets this servant's object reference through _this_object and narrows it to the typed
	 * interface. The overload below does the same with an explicit ORB.
	 */
	public ActivePOARegistry _this()
	{
		return ActivePOARegistryHelper.narrow(_this_object());
	}

	public ActivePOARegistry _this(ORB orb)
	{
		return ActivePOARegistryHelper.narrow(_this_object(orb));
	}

	/**
	 * The ORB calls this for every request. The same array supplies the handler's three arguments.
	 * Passing this as the receiver has no effect, because Method.invoke ignores the target for
	 * static methods.
	 */
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		Object [] _params =
		{
			input, handler, this
		};

		Method _meth = (Method) _ActivePOARegistry_hashtable.get(opName);
		// Any name not in the map, including a misspelled wire name, raises BAD_OPERATION.
		if(_meth == null)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		else
		{
			Object return_value = null;
			try
			{
				return_value = _meth.invoke(this, _params);
			}
			catch(InvocationTargetException ite)
			{
				// Unwraps the exception thrown inside the handler, so the caller sees the
				// operation's own runtime exception rather than the reflection wrapper.
				throw (RuntimeException) ite.getTargetException();
			}
			catch(IllegalAccessException e)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
			}
			return (OutputStream) return_value;
		}
	}

	public abstract int register_observer(Observer new_observer);
	public abstract void unregister_observer(int id) throws ObserverNotRegistered;
	public abstract int number_of_entries();
	public abstract ActivePOAEntry[] list();
	public abstract _ActivePOA find(String[] name);

	/**
	 * Turns a missing class into NoClassDefFoundError. Being an Error, it escapes the static
	 * initializer's catch of Exception.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Lazily filled caches of the Class objects used to build the handler signature. Each stays
	 * null until _ActivePOARegistry_init_hash first needs it.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class activePOARegistryOperationsClass;
	static Class activePOARegistryPOAClass;

}
