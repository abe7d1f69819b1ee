/*
 * Server-side base class for the ActiveProcess interface that turns incoming requests into calls
 * on abstract operations. A request reaches _invoke with an operation name. _invoke looks that
 * name up in a static table of reflective Methods, built once when the class loads, and calls the
 * matching static handler with the input stream, the response handler and this servant. Each
 * handler reads any arguments, calls the operation the subclass implements, then creates a reply
 * and writes the result into it. The Class objects for the handler parameter types are cached in
 * static fields that only the table builder fills. Subclasses, or the tie class, supply the nine
 * operations.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import java.lang.reflect.Method;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class ActiveProcessPOA extends org.omg.PortableServer.Servant
	implements ActiveProcessOperations, org.omg.CORBA.portable.InvokeHandler {


	/**
	 * Maps each operation name to its static handler. Attribute reads use the "_get_" prefix, for
	 * example "_get_pid". The static initializer fills the map and _invoke reads it.
	 */
	private static java.util.HashMap _ActiveProcess_hashtable;
	static 
	{
		// A BAD_OPERATION thrown by the builder is caught here and only printed, so the class
		// still loads. Any names not yet added then make _invoke throw BAD_OPERATION.
		try 
		{
			_ActiveProcess_hashtable = new java.util.HashMap();
			_ActiveProcess_init_hash(_ActiveProcess_hashtable);
		} 
		catch(Exception excep) 
		{
			excep.printStackTrace();
		}
	}

	/**
	 * Registers all nine handlers under their operation names. Each lookup uses the same
	 * three-parameter signature. A handler must therefore be declared exactly as static
	 * (InputStream, ResponseHandler, ActiveProcessOperations), or its lookup raises BAD_OPERATION
	 * and registration stops there.
	 */
	public static void _ActiveProcess_init_hash(java.util.HashMap _hash) 
	{
		// The parameter types must be in the same order as the _params array built in _invoke, or
		// Method.invoke rejects the arguments.
		Class[] params = new Class[3];

		// make the parameter list
		params[0] = (inputStreamClass != null)
			? inputStreamClass
			: (inputStreamClass=classForName("org.omg.CORBA.portable.InputStream"));
		params[1] = (responseHandlerClass != null)
			? responseHandlerClass
			: (responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler"));
		params[2] = (activeProcessOperationsClass != null)
			? activeProcessOperationsClass
			: (activeProcessOperationsClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessOperations"));
		try 
		{
			// The POA Class object is resolved on first use and cached in activeProcessPOAClass,
			// so the later entries reuse it. getDeclaredMethod finds the handler on this class by
			// name and exact parameter types.
			_hash.put("_get_name",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("__get_name_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			// NoSuchMethodException becomes a CORBA system exception, which abandons this entry
			// and every entry after it.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try 
		{
			_hash.put("_get_process_info",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("__get_process_info_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try 
		{
			_hash.put("_get_node_daemon_name",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("__get_node_daemon_name_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try 
		{
			_hash.put("_get_start_time",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("__get_start_time_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try 
		{
			_hash.put("_get_pid",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("__get_pid_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try 
		{
			_hash.put("_get_is_activated",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("__get_is_activated_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try 
		{
			_hash.put("_get_active_orbs",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("__get_active_orbs_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try 
		{
			_hash.put("kill",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("_kill_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try 
		{
			_hash.put("shutdown",
					((activeProcessPOAClass != null)
					? activeProcessPOAClass
					: (activeProcessPOAClass=classForName("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")))
					.getDeclaredMethod("_shutdown_static", params));
		} 
		catch (NoSuchMethodException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	/**
	 * Attribute reads take no arguments, so _input is unused. The value is fetched before
	 * createReply, so an exception from the implementation escapes before any reply stream is
	 * opened.
	 */
	public static OutputStream __get_active_orbs_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		// process the request - calling type implementation
		ActiveORBEntry[] _result = _obj.active_orbs();

		_output = handler.createReply();
		// The array is written as the IDL sequence type through its helper, which puts the length
		// before the elements.
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.write(_output, _result);

		return _output;
	}

	public static OutputStream __get_is_activated_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		// process the request - calling type implementation
		boolean _result = _obj.is_activated();

		_output = handler.createReply();
		_output.write_boolean(_result);

		return _output;
	}

	public static OutputStream __get_name_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		// process the request - calling type implementation
		String _result = _obj.name();

		_output = handler.createReply();
		_output.write_string(_result);

		return _output;
	}

	public static OutputStream __get_node_daemon_name_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		// process the request - calling type implementation
		String _result = _obj.node_daemon_name();

		_output = handler.createReply();
		_output.write_string(_result);

		return _output;
	}

	public static OutputStream __get_pid_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		// process the request - calling type implementation
		String _result = _obj.pid();

		_output = handler.createReply();
		_output.write_string(_result);

		return _output;
	}

	public static OutputStream __get_process_info_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		// process the request - calling type implementation
		com.gallerel.corba.IT_IMRAdmin.Process _result = _obj.process_info();

		_output = handler.createReply();
		// The Process structure from the IT_IMRAdmin module is written with that module's helper.
		com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write(_output, _result);

		return _output;
	}

	public static OutputStream __get_start_time_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		// process the request - calling type implementation
		long _result = _obj.start_time();

		_output = handler.createReply();
		// The Java long is written through the TimeBase TimeT helper, matching the attribute's IDL
		// type.
		org.omg.TimeBase.TimeTHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Reports a single repository id whatever the POA or object id, so the reference supports only
	 * this one interface.
	 */
	public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) 
	{
		String[] __ids = new String[1];

		__ids[0] = "IDL:iona.com/IT_LocatorAdmin/ActiveProcess:1.0";
		return __ids;
	}

	/**
	 * Dispatches one request by name. An unknown name gives BAD_OPERATION. Otherwise the reply
	 * stream comes from whichever static handler the table maps the name to.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) 
	{

		Object[] _params = new Object[3];
		// make the params
		_params[0]=input;
		_params[1]=handler;
		// The servant itself is passed as the ActiveProcessOperations argument, so each handler
		// calls back into this object's abstract operations.
		_params[2]=this;
		// get the class method

		Method _meth=(Method)_ActiveProcess_hashtable.get(opName);

		if(_meth == null) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		// invoke the method
		Object return_value=null;
		try 
		{
			// The handlers are static, so the receiver argument is ignored. Passing this is only
			// there to satisfy the reflective call.
			return_value=_meth.invoke(this,_params);
		} 
		catch(java.lang.reflect.InvocationTargetException ite) 
		{
			// Rethrows the exception the handler raised, for example a CORBA system exception from
			// the implementation, without the reflection wrapper around it.
			throw (java.lang.RuntimeException)ite.getTargetException();
		} 
		catch(IllegalAccessException e) 
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	/**
	 * Reads one IDL long, a 32-bit int, as the signal before calling kill. On success the reply
	 * carries no body.
	 */
	public static OutputStream _kill_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		// read in the parameters
		int signal = _input.read_long();

		// process the request - calling type implementation
		_obj.kill(signal);

		_output = handler.createReply();

		return _output;
	}

	/**
	 * If shutdown throws NotConnected, the handler builds an exception reply, writes the exception
	 * into it and returns early. The normal empty reply is used only when shutdown completes.
	 */
	public static OutputStream _shutdown_static(InputStream _input, ResponseHandler handler, ActiveProcessOperations _obj) 
	{
		OutputStream _output = null;

		try
		{
			// process the request - calling type implementation
			_obj.shutdown();
		}
		catch(com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected _exception0)
		{
			_output = handler.createExceptionReply();
			com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnectedHelper.write(_output, _exception0);
			return _output;
		}

		_output = handler.createReply();

		return _output;
	}

	/**
	 * Gets the object reference for this servant through _this_object and narrows it to the typed
	 * interface.
	 */
	public ActiveProcess _this() 
	{
		return ActiveProcessHelper.narrow(_this_object());
	}

	/**
	 * Does the same as _this(), but with the given ORB.
	 */
	public ActiveProcess _this(org.omg.CORBA.ORB orb) 
	{
		return ActiveProcessHelper.narrow(_this_object(orb));
	}

	public abstract ActiveORBEntry[] active_orbs();

	/**
	 * A missing class becomes NoClassDefFoundError. That is an Error, so the Exception handler in
	 * the static initializer does not catch it.
	 */
	static Class classForName(String classname) 
	{
		try 
		{
			return Class.forName(classname);
		} 
		catch(java.lang.ClassNotFoundException forName) 
		{
			throw new NoClassDefFoundError(forName.getMessage());
		}
	}

	public abstract boolean is_activated();

	public abstract String name();

	public abstract String node_daemon_name();

	public abstract String pid();

	public abstract com.gallerel.corba.IT_IMRAdmin.Process process_info();

	public abstract void kill(int signal);

	public abstract void shutdown()
			throws com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected;

	public abstract long start_time();

	/**
	 * This field and the Class fields below it are filled lazily by the table builder, then reused
	 * for every later lookup.
	 */
	static Class inputStreamClass;

	static Class responseHandlerClass;

	static Class activeProcessOperationsClass;

	static Class activeProcessPOAClass;
}
