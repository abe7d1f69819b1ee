/*
 * Server-side skeleton for the Observer interface, whose three operations carry add, remove and
 * modify notices. As in the registry skeleton, a static initializer maps each operation name to a
 * static handler found by reflection, and _invoke dispatches through that shared map. Each handler
 * reads its one argument, calls the abstract operation and returns an empty reply, since every
 * operation returns void and declares no user exception.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class ObserverPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, ObserverOperations
{

	// NOTE: This instance of the CORBA operation dispatcher is shared by all instances of the .POA and .POATie servant classes

	private static HashMap _Observer_hashtable;

	/**
	 * Runs when the class loads. A caught Exception is printed, and the class keeps only the
	 * entries mapped before it, while an Error from loadClass escapes and fails class
	 * initialization.
	 */
	static
	{
        try
        {
		    _Observer_hashtable = new HashMap();
			_Observer_init_hash( _Observer_hashtable );
        }
        catch ( Exception excep )
        {
            excep.printStackTrace();
        }
	}

	public static void _Observer_init_hash(HashMap _hash)
	{
		// Every handler below must take exactly these three parameter types. The Class objects are
		// cached in the static fields at the end of the class.
		Class [] params =
		{
			inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
			responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
			observerOperationsClass != null ? observerOperationsClass : (observerOperationsClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations"))
		};

		try
		{
			// A missing handler raises BAD_OPERATION here, which stops the mapping of
			// remove_notify and modify_notify as well.
			_hash.put("add_notify", (observerPOAClass != null ? observerPOAClass : (observerPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverPOA"))).getDeclaredMethod("_add_notify_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			_hash.put("remove_notify", (observerPOAClass != null ? observerPOAClass : (observerPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverPOA"))).getDeclaredMethod("_remove_notify_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			_hash.put("modify_notify", (observerPOAClass != null ? observerPOAClass : (observerPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverPOA"))).getDeclaredMethod("_modify_notify_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	/**
	 * Reads one _ActivePOA value, hands it to the operation and replies with no body.
	 */
	public static OutputStream _add_notify_static(InputStream _input, ResponseHandler handler, ObserverOperations _obj)
	{
		OutputStream _output = null;

		_ActivePOA newEnrty = _ActivePOAHelper.read(_input);
		_obj.add_notify(newEnrty);
		_output = handler.createReply();

		return _output;
	}

	public static OutputStream _remove_notify_static(InputStream _input, ResponseHandler handler, ObserverOperations _obj)
	{
		OutputStream _output = null;

		// Removal is keyed by the fully qualified name alone, read as a sequence of strings.
		String [] fullName = FullyQualifiedNameHelper.read(_input);
		_obj.remove_notify(fullName);
		_output = handler.createReply();

		return _output;
	}

	public static OutputStream _modify_notify_static(InputStream _input, ResponseHandler handler, ObserverOperations _obj)
	{
		OutputStream _output = null;

		_ActivePOA newInfo = _ActivePOAHelper.read(_input);
		_obj.modify_notify(newInfo);
		_output = handler.createReply();

		return _output;
	}
	public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		String [] __ids = {"IDL:iona.com/IT_POALocatorAdmin/Observer:1.0"};
		return __ids;
	}

	public Observer _this()
	{
		return ObserverHelper.narrow(_this_object());
	}

	public Observer _this(ORB orb)
	{
		return ObserverHelper.narrow(_this_object(orb));
	}

	/**
	 * The ORB calls this for each request. Unknown names raise BAD_OPERATION, and known ones run
	 * their static handler with this servant as the operations object.
	 */
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		Object [] _params =
		{
			input, handler, this
		};
		Method _meth = (Method) _Observer_hashtable.get(opName);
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
				// Rethrows the handler's own exception instead of the reflection wrapper.
				throw (RuntimeException) ite.getTargetException();
			}
			catch(IllegalAccessException e)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
			}
			return (OutputStream) return_value;
		}
	}

	public abstract void add_notify(_ActivePOA newEnrty);
	public abstract void remove_notify(String[] fullName);
	public abstract void modify_notify(_ActivePOA newInfo);

	/**
	 * A missing class becomes NoClassDefFoundError, which the static initializer's catch of
	 * Exception does not intercept.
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
	 * Caches for the handler signature's Class objects, filled on first use.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class observerOperationsClass;
	static Class observerPOAClass;

}
