/*
 * Server-side dispatch base for lock-timeout callbacks. _invoke maps the operation name "expired"
 * through a static reflected-method table to _expired_static, which calls the servant's expired()
 * and returns an empty reply. Names not in the table raise BAD_OPERATION. The table is filled once
 * when the class loads, and subclasses provide expired().
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class LockTimeoutPOA extends org.omg.PortableServer.Servant
	implements InvokeHandler, LockTimeoutOperations
{
	private static java.util.HashMap _LockTimeout_hashtable = new java.util.HashMap();

	static
	{  // load hashtables
		// An Exception while filling is printed, not rethrown, so a load problem shows up later as
		// BAD_OPERATION for "expired".
		try
		{
			// operation and type hashtables declared directly in this class
			_LockTimeout_init_hash(_LockTimeout_hashtable);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// method to get object reference for this servant
	public LockTimeout _this()
		{
		return LockTimeoutHelper.narrow(_this_object());
	}

	public LockTimeout _this(org.omg.CORBA.ORB orb)
	{
		return LockTimeoutHelper.narrow(_this_object(orb));
	}

	public OutputStream _invoke(String operationName, InputStream input, ResponseHandler rh)
	{
		Object[] args = new Object[3];
		args[0] = input;
		args[1] = rh;
		args[2] = this;
		OutputStream out = null;

		// The name must match the wire operation name exactly; "expired" finds _expired_static.
		java.lang.reflect.Method m = (java.lang.reflect.Method)_LockTimeout_hashtable.get(operationName);
		if ( m == null )
			throw new org.omg.CORBA.BAD_OPERATION();

		out = null;
		try
		{
		out = (OutputStream)m.invoke(this, args);
	}
		catch (java.lang.reflect.InvocationTargetException ex)
	{
		// Runtime exceptions from expired() propagate unchanged. Other throwables become a
		// RuntimeException carrying the original stack trace as its message.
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

	/**
	 * Nothing is read from input because expired takes no arguments. Having no declared exception,
	 * it has no exception-reply branch.
	 */
	public static OutputStream _expired_static(InputStream _input, ResponseHandler _handler, LockTimeoutOperations _self)
	{
		OutputStream _out = null;
		_self.expired();
		_out = _handler.createReply();
		return _out;
	}

	// repository ids of the interfaces this servant supports
	private static final String[] _ob_ids_ =
	{
		"IDL:com.sun.javax.management/JMXRemote/LockTimeout:1.0",
	};

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return _ob_ids_.clone();
	}

	/**
	 * The exact parameter types must match _expired_static's signature, or the lookup throws
	 * BAD_OPERATION.
	 */
	public static void _LockTimeout_init_hash(java.util.HashMap hash)
	{
		java.lang.reflect.Method m;
		java.lang.Class[] parameterTypes = new java.lang.Class[3];
		parameterTypes[0] = (inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
		parameterTypes[1] = (responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
		parameterTypes[2] = (lockTimeoutOperationsClass == null) ? (lockTimeoutOperationsClass = classForName("com.gallerel.management.JMXRemote.LockTimeoutOperations")) : lockTimeoutOperationsClass;
		try 
		{
			m = ((lockTimeoutPOAClass == null) ? (lockTimeoutPOAClass = classForName("com.gallerel.management.JMXRemote.LockTimeoutPOA")) : lockTimeoutPOAClass).getDeclaredMethod("_expired_static",parameterTypes);
			hash.put("expired", m);
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class lockTimeoutOperationsClass;
	static Class lockTimeoutPOAClass;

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
