/*
 * Serves the cache interface over CORBA. _invoke looks up the operation name in a static table of
 * reflected methods, which is built once when the class initializes. Each table entry is a static
 * dispatcher: it reads any arguments from the request, calls find or list on the servant passed to
 * it, then creates the reply and writes the result. Subclasses supply find and list, either
 * directly or through the tie class that forwards them to a delegate.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public abstract class POACachePOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations
{
	/**
	 * Declared above the static block, so the map already exists when that block fills it; moving
	 * it below the block would break the table build.
	 */
	private static java.util.HashMap _POACache_hashtable = new java.util.HashMap();

	static
	{	try
		{	_POACache_init_hash(_POACache_hashtable);
		}
		catch (Exception excep)
		{	excep.printStackTrace();
		}
	};

	// Maps each operation name to the static method that unmarshals and dispatches it.
	public static void _POACache_init_hash(java.util.HashMap _hash)
	{	Class[] params = { ((inputStreamClass!=null) ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))), ((responseHandlerClass!=null) ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))), ((poaCacheOperationsClass!=null) ? poaCacheOperationsClass : (poaCacheOperationsClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations"))) };
		// Both lookups use the same three-type parameter list, so each dispatcher must keep
		// exactly that signature. If the find lookup fails, BAD_OPERATION escapes here, the static
		// block only prints it, and list is never added.
		try
		{	_hash.put("find", ((poaCachePOAClass!=null) ? poaCachePOAClass : (poaCachePOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin.POACachePOA"))).getDeclaredMethod("_find_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{	_hash.put("list", ((poaCachePOAClass!=null) ? poaCachePOAClass : (poaCachePOAClass=loadClass("com.gallerel.corba.IT_POALocatorAdmin.POACachePOA"))).getDeclaredMethod("_list_static",params));
		}
		catch (NoSuchMethodException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{	String[] __ids = { "IDL:iona.com/IT_POALocatorAdmin/POACache:1.0"};
		return __ids;
	}

	/**
	 * These Class objects are loaded lazily while the table is built. They have no initializers,
	 * so the values assigned during the earlier static block are not reset.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class poaCacheOperationsClass;
	static Class poaCachePOAClass;

	/**
	 * The argument is read before createReply, so an exception from find propagates before any
	 * reply stream exists.
	 */
	public static org.omg.CORBA.portable.OutputStream _find_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		String[] fqpn = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read(_input);
		com.gallerel.corba.IT_POALocatorAdmin._CachedPOA _result = _obj.find(fqpn);
		_output = handler.createReply();
		com.gallerel.corba.IT_POALocatorAdmin._CachedPOAHelper.write(_output, _result);
		return _output;
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
	{	Object[] _params = { input, handler, this };
		java.lang.reflect.Method _meth = (java.lang.reflect.Method)_POACache_hashtable.get(opName);
		// Unknown names, including any entry whose lookup failed at class initialization, are
		// rejected here with BAD_OPERATION.
		if (_meth==null) throw new org.omg.CORBA.BAD_OPERATION();
		Object return_value = null;
		// The dispatchers are static, so the receiver is ignored. Passing this servant as the
		// third argument is what makes the dispatcher call back into its find or list.
		try
		{	return_value = _meth.invoke(this, _params);
		}
		catch (java.lang.reflect.InvocationTargetException ite)
		{	throw (RuntimeException)ite.getTargetException();
		}
		catch (IllegalAccessException e)
		{	throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	/**
	 * list takes no arguments, so nothing is read from the request stream.
	 */
	public static org.omg.CORBA.portable.OutputStream _list_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations _obj)
	{	org.omg.CORBA.portable.OutputStream _output = null;
		com.gallerel.corba.IT_POALocatorAdmin.POACacheEntry[] _result = _obj.list();
		_output = handler.createReply();
		com.gallerel.corba.IT_POALocatorAdmin.POACacheEntryListHelper.write(_output, _result);
		return _output;
	}

	public POACache _this()
	{
    	return POACacheHelper.narrow(_this_object());
	}

	public POACache _this(org.omg.CORBA.ORB orb)
	{
    	return POACacheHelper.narrow(_this_object(orb));
	}

	/**
	 * ClassNotFoundException becomes NoClassDefFoundError, an Error that the static block's catch
	 * of Exception does not handle, so class initialization fails.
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

	public abstract com.gallerel.corba.IT_POALocatorAdmin._CachedPOA find(String[] fqpn);

	public abstract com.gallerel.corba.IT_POALocatorAdmin.POACacheEntry[] list();
}
