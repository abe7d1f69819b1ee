/*
 * Server-side dispatch base for a remote list of attribute values. The ORB calls _invoke with an
 * operation name, and _invoke looks that name up in a static table of reflected static handlers
 * and calls the match. Each handler unmarshals its arguments from the request stream, calls the
 * servant's ListOperations method, and marshals either the result or a ManagementException into
 * the reply. The table is filled once, at class load: operations inherited from the
 * constructed-attribute base go in first, then the four list operations. Subclasses supply the
 * real operations.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class ListPOA extends org.omg.PortableServer.Servant
	implements InvokeHandler, ListOperations, ConstructedAttributeTypeOperations
{
	private static java.util.HashMap _List_hashtable = new java.util.HashMap();

	static
	{  // load hashtables
		// Because the inherited names are put first, a later put of the same name by
		// _List_init_hash replaces them. A BAD_OPERATION or other Exception while filling is
		// printed and swallowed, leaving the remaining names unregistered, so _invoke rejects
		// those names. A NoClassDefFoundError from classForName is an Error rather than an
		// Exception, so it escapes and class initialization fails.
		try
		{
			// operation hashtables inherited by this class
			ConstructedAttributeTypePOA._ConstructedAttributeType_init_hash(_List_hashtable);

			// operation and type hashtables declared directly in this class
			_List_init_hash(_List_hashtable);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// method to get object reference for this servant
	public List _this()
		{
		return ListHelper.narrow(_this_object());
	}

	public List _this(org.omg.CORBA.ORB orb)
	{
		return ListHelper.narrow(_this_object(orb));
	}

	public OutputStream _invoke(String operationName, InputStream input, ResponseHandler rh)
	{
		// The order here must match the parameter types registered in _List_init_hash: request
		// stream, reply factory, then this servant as its ListOperations.
		Object[] args = new Object[3];
		args[0] = input;
		args[1] = rh;
		args[2] = this;
		OutputStream out = null;

		java.lang.reflect.Method m = (java.lang.reflect.Method)_List_hashtable.get(operationName);
		if ( m == null )
			throw new org.omg.CORBA.BAD_OPERATION();

		out = null;
		try
		{
		// The handlers are static, so Method.invoke ignores the receiver, and the servant reaches
		// them through args[2].
		out = (OutputStream)m.invoke(this, args);
	}
		catch (java.lang.reflect.InvocationTargetException ex)
	{
		// CORBA system exceptions are RuntimeExceptions, so they are rethrown unchanged for the
		// ORB to report. ManagementException never arrives here, because each handler that can
		// raise it turns it into an exception reply.
		if (ex.getTargetException() instanceof RuntimeException)
		{
			throw (RuntimeException)ex.getTargetException();
		}
		java.io.StringWriter strWriter = new java.io.StringWriter();
		java.io.PrintWriter writer = new java.io.PrintWriter(strWriter);

		ex.getTargetException().printStackTrace(writer);
		throw new RuntimeException(strWriter.toString());
	}
		catch (IllegalAccessException ex)
	{
		throw new org.omg.CORBA.BAD_OPERATION();
	}

	return out;
	}

	public static OutputStream _list_elements_static(InputStream _input, ResponseHandler _handler, ListOperations _self)
	{
		OutputStream _out = null;
		AttributeCollectionI _result;
		try
		{
			_result = _self.list_elements();
			_out = _handler.createReply();
			AttributeCollectionIHelper.write(_out, _result);
		}
		catch (ManagementException _exception)
		{
			_out = _handler.createExceptionReply();
			ManagementExceptionHelper.write(_out, _exception);
		}
		return _out;
	}

	/**
	 * get_length declares no exception, so there is no exception-reply path, and anything thrown
	 * propagates to _invoke. The int is written as an unsigned long bit for bit, so -1 is read as
	 * 4294967295 by an unsigned reader.
	 */
	public static OutputStream _get_length_static(InputStream _input, ResponseHandler _handler, ListOperations _self)
	{
		OutputStream _out = null;
		int _result;
		_result = _self.get_length();
		_out = _handler.createReply();
		_out.write_ulong(_result);
		return _out;
	}

	public static OutputStream _insert_at_index_static(InputStream _input, ResponseHandler _handler, ListOperations _self)
	{
		OutputStream _out = null;
		try
		{
			// Arguments must be read in declared order, index then element. read_ulong returns the
			// 32 bits as a Java int, so 3000000000 arrives as -1294967296.
			int index2 = _input.read_ulong();
			AttributeType new_elt = AttributeTypeHelper.read(_input);
			_self.insert_at_index(index2,new_elt);
			_out = _handler.createReply();
		}
		catch (ManagementException _exception)
		{
			_out = _handler.createExceptionReply();
			ManagementExceptionHelper.write(_out, _exception);
		}
		return _out;
	}

	public static OutputStream _remove_from_index_static(InputStream _input, ResponseHandler _handler, ListOperations _self)
	{
		OutputStream _out = null;
		try
		{
			int index2 = _input.read_ulong();
			_self.remove_from_index(index2);
			_out = _handler.createReply();
		}
		catch (ManagementException _exception)
		{
			_out = _handler.createExceptionReply();
			ManagementExceptionHelper.write(_out, _exception);
		}
		return _out;
	}

	// repository ids of the interfaces this servant supports
	private static final String[] _ob_ids_ =
	{
		"IDL:com.sun.javax.management/JMXRemote/List:1.0",
		"IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0",
	};

	/**
	 * Returning a copy keeps callers from altering the shared static id array. poa and objectId
	 * are not consulted.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return _ob_ids_.clone();
	}

	/**
	 * Each handler is found by its exact name and parameter types and stored under the operation's
	 * wire name. A renamed handler or a changed signature throws BAD_OPERATION here.
	 */
	public static void _List_init_hash(java.util.HashMap hash)
	{
		java.lang.reflect.Method m;
		java.lang.Class[] parameterTypes = new java.lang.Class[3];
		parameterTypes[0] = (inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
		parameterTypes[1] = (responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
		parameterTypes[2] = (listOperationsClass == null) ? (listOperationsClass = classForName("com.gallerel.management.JMXRemote.ListOperations")) : listOperationsClass;
		try 
		{
			m = ((listPOAClass == null) ? (listPOAClass = classForName("com.gallerel.management.JMXRemote.ListPOA")) : listPOAClass).getDeclaredMethod("_list_elements_static",parameterTypes);
			hash.put("list_elements", m);
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try 
		{
			m = ((listPOAClass == null) ? (listPOAClass = classForName("com.gallerel.management.JMXRemote.ListPOA")) : listPOAClass).getDeclaredMethod("_get_length_static",parameterTypes);
			hash.put("get_length", m);
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try 
		{
			m = ((listPOAClass == null) ? (listPOAClass = classForName("com.gallerel.management.JMXRemote.ListPOA")) : listPOAClass).getDeclaredMethod("_insert_at_index_static",parameterTypes);
			hash.put("insert_at_index", m);
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try 
		{
			m = ((listPOAClass == null) ? (listPOAClass = classForName("com.gallerel.management.JMXRemote.ListPOA")) : listPOAClass).getDeclaredMethod("_remove_from_index_static",parameterTypes);
			hash.put("remove_from_index", m);
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class listOperationsClass;
	static Class listPOAClass;

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
