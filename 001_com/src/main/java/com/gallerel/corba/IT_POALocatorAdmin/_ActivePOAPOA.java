/*
 * Dispatches remote calls for the ActivePOA interface to a servant. _invoke looks up the operation
 * name in a static table of reflected static methods. Each method reads its arguments, calls the
 * matching abstract method on the servant, then creates the reply and writes any result. Five
 * entries serve attribute reads, named with the _get_ prefix, and return a value; destroy and
 * destroy_replica send an empty reply. The table is built once in the static initializer and
 * shared by every instance.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public abstract class _ActivePOAPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, _ActivePOAOperations
{
	/**
	 * Declared above the static block so the map exists when the block fills it.
	 */
	private static java.util.HashMap __ActivePOA_hashtable = new java.util.HashMap();

	static
	{	try
		{	__ActivePOA_init_hash(__ActivePOA_hashtable);
		}
		catch (Exception excep)
		{	excep.printStackTrace();
		}
	};

	// Maps each operation name to the static method that unmarshals and dispatches it.
	public static void __ActivePOA_init_hash(java.util.HashMap _hash)
	{	Class[] params = { ((inputStreamClass!=null) ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))), ((responseHandlerClass!=null) ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))), ((activePOAOperationsClass!=null) ? activePOAOperationsClass : (activePOAOperationsClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations"))) };
		// Every lookup uses the same three-type parameter list, so each dispatcher must keep
		// exactly that signature. A failed lookup throws BAD_OPERATION out of this method, the
		// static block prints it, and every later entry stays missing, so those operations then
		// fail in _invoke.
		try
		{	_hash.put("_get_id", ((activePOAPOAClass!=null) ? activePOAPOAClass : (activePOAPOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA"))).getDeclaredMethod("__get_id_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{	_hash.put("_get_name", ((activePOAPOAClass!=null) ? activePOAPOAClass : (activePOAPOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA"))).getDeclaredMethod("__get_name_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{	_hash.put("_get_full_name", ((activePOAPOAClass!=null) ? activePOAPOAClass : (activePOAPOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA"))).getDeclaredMethod("__get_full_name_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{	_hash.put("_get_poa_info", ((activePOAPOAClass!=null) ? activePOAPOAClass : (activePOAPOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA"))).getDeclaredMethod("__get_poa_info_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{	_hash.put("_get_active_orbs", ((activePOAPOAClass!=null) ? activePOAPOAClass : (activePOAPOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA"))).getDeclaredMethod("__get_active_orbs_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		// Unlike the entries above, destroy_replica and destroy are plain operations rather than
		// attribute reads, so their names carry no _get_ prefix.
		try
		{	_hash.put("destroy_replica", ((activePOAPOAClass!=null) ? activePOAPOAClass : (activePOAPOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA"))).getDeclaredMethod("_destroy_replica_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{	_hash.put("destroy", ((activePOAPOAClass!=null) ? activePOAPOAClass : (activePOAPOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA"))).getDeclaredMethod("_destroy_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	/**
	 * Attribute dispatchers read nothing from the request, since a getter takes no arguments.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_active_orbs_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBEntry[] _result = _obj.active_orbs();
		_output = handler.createReply();
		com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBEntryListHelper.write(_output, _result);
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream __get_full_name_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		// The name sequence is written with the same helper that the cache's find dispatcher uses
		// to read its argument.
		String[] _result = _obj.full_name();
		_output = handler.createReply();
		com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write(_output, _result);
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream __get_id_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		byte[] _result = _obj.id();
		_output = handler.createReply();
		com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.write(_output, _result);
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream __get_name_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		// The name is written directly as a string, with no helper.
		String _result = _obj.name();
		_output = handler.createReply();
		_output.write_string(_result);
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream __get_poa_info_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		com.gallerel.corba.IT_POAIMRAdmin.POA _result = _obj.poa_info();
		_output = handler.createReply();
		com.gallerel.corba.IT_POAIMRAdmin.POAHelper.write(_output, _result);
		return _output;
	}

	/**
	 * Reports the one repository id this servant implements. It equals the id the helper checks
	 * when narrowing, which lets _this succeed.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{	String[] __ids = { "IDL:iona.com/IT_POALocatorAdmin/ActivePOA:1.0"};
		return __ids;
	}

	public static org.omg.CORBA.portable.OutputStream _destroy_replica_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		// The single string argument is read before the call; the reply carries no body, because
		// the operation returns nothing.
		String replica_id = (String)_input.read_string();
		_obj.destroy_replica(replica_id);
		_output = handler.createReply();
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream _destroy_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		// The reply is created only after destroy returns, so an exception from it reaches _invoke
		// instead of producing a normal reply.
		_obj.destroy();
		_output = handler.createReply();
		return _output;
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
	{	Object[] _params = { input, handler, this };
		java.lang.reflect.Method _meth = (java.lang.reflect.Method)__ActivePOA_hashtable.get(opName);
		// Names absent from the table, including those whose lookup failed at class
		// initialization, are rejected with BAD_OPERATION.
		if (_meth==null) throw new org.omg.CORBA.BAD_OPERATION();
		Object return_value = null;
		// The target is static, so the receiver is ignored. Passing this as the third argument
		// makes the dispatcher call the subclass's implementation.
		try
		{	return_value = _meth.invoke(this, _params);
		}
		catch (java.lang.reflect.InvocationTargetException ite)
		{	throw (RuntimeException)ite.getTargetException();
		}
		catch (IllegalAccessException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		// Each dispatcher returns the stream from createReply, so the cast holds for every table
		// entry.
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	/**
	 * Narrows this servant's object reference to the typed interface through the helper, which
	 * checks it against the repository id.
	 */
	public _ActivePOA _this()
	{
    	return _ActivePOAHelper.narrow(_this_object());
	}

	public _ActivePOA _this(org.omg.CORBA.ORB orb)
	{
    	return _ActivePOAHelper.narrow(_this_object(orb));
	}

	public abstract com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBEntry[] active_orbs();

	/**
	 * These are filled lazily through loadClass while the table is built. They have no
	 * initializers, so they keep the values set in the static block.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class activePOAOperationsClass;
	static Class activePOAPOAClass;

	/**
	 * ClassNotFoundException is turned into NoClassDefFoundError, which is not an Exception, so it
	 * escapes the static block's catch and class initialization fails.
	 */
	static Class loadClass(String className)
	{	try
		{	return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public abstract void destroy();

	public abstract void destroy_replica(String replica_id);

	public abstract String[] full_name();

	public abstract byte[] id();

	public abstract String name();

	public abstract com.gallerel.corba.IT_POAIMRAdmin.POA poa_info();
}
