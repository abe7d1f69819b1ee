/*
 * Server-side dispatch base for listeners. The ORB hands _invoke an operation name and a request
 * stream, and _invoke calls the static handler registered under that name with the stream, the
 * reply handler and this servant. The single registered operation, push_notification, reads a
 * RemoteNotification and passes it to the servant. It then replies either empty or with the
 * ManagementException raised. The name table is built once at class load through reflection.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class ListenerPOA extends org.omg.PortableServer.Servant
	implements InvokeHandler, ListenerOperations
{
	private static java.util.HashMap _Listener_hashtable = new java.util.HashMap();

	static
	{  // load hashtables
		// An Exception while registering is printed and swallowed, so the class still loads but
		// "push_notification" may be absent; _invoke then answers BAD_OPERATION.
		try
		{
			// operation and type hashtables declared directly in this class
			_Listener_init_hash(_Listener_hashtable);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// method to get object reference for this servant
	public Listener _this()
		{
		return ListenerHelper.narrow(_this_object());
	}

	public Listener _this(org.omg.CORBA.ORB orb)
	{
		return ListenerHelper.narrow(_this_object(orb));
	}

	public OutputStream _invoke(String operationName, InputStream input, ResponseHandler rh)
	{
		// The order must match the handler's parameters: stream, reply handler, servant.
		Object[] args = new Object[3];
		args[0] = input;
		args[1] = rh;
		args[2] = this;
		OutputStream out = null;

		java.lang.reflect.Method m = (java.lang.reflect.Method)_Listener_hashtable.get(operationName);
		if ( m == null )
			throw new org.omg.CORBA.BAD_OPERATION();

		out = null;
		try
		{
		out = (OutputStream)m.invoke(this, args);
	}
		catch (java.lang.reflect.InvocationTargetException ex)
	{
		// Runtime exceptions, including CORBA system exceptions, pass through unchanged. Any other
		// target exception is rethrown as a RuntimeException whose message is the original stack
		// trace text.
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
	 * The notification is read before the servant is called, so an unmarshalling failure never
	 * reaches push_notification. Exactly one of createReply and createExceptionReply is used per
	 * request.
	 */
	public static OutputStream _push_notification_static(InputStream _input, ResponseHandler _handler, ListenerOperations _self)
	{
		OutputStream _out = null;
		try
		{
			RemoteNotification notification = RemoteNotificationHelper.read(_input);
			_self.push_notification(notification);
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
		"IDL:com.sun.javax.management/JMXRemote/Listener:1.0",
	};

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return _ob_ids_.clone();
	}

	/**
	 * Looks up _push_notification_static by exact signature. If that signature changes, lookup
	 * fails with BAD_OPERATION, which the static block prints.
	 */
	public static void _Listener_init_hash(java.util.HashMap hash)
	{
		java.lang.reflect.Method m;
		java.lang.Class[] parameterTypes = new java.lang.Class[3];
		parameterTypes[0] = (inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
		parameterTypes[1] = (responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
		parameterTypes[2] = (listenerOperationsClass == null) ? (listenerOperationsClass = classForName("com.gallerel.management.JMXRemote.ListenerOperations")) : listenerOperationsClass;
		try 
		{
			m = ((listenerPOAClass == null) ? (listenerPOAClass = classForName("com.gallerel.management.JMXRemote.ListenerPOA")) : listenerPOAClass).getDeclaredMethod("_push_notification_static",parameterTypes);
			hash.put("push_notification", m);
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class listenerOperationsClass;
	static Class listenerPOAClass;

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
