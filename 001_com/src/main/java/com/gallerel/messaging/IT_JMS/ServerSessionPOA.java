/*
 * Serves the remote ServerSession interface by routing each incoming request by operation name. A
 * static map, filled once when the class loads, links six operation names to static handler
 * methods found by reflection. _invoke looks up the handler and calls it with the request stream,
 * the response handler and this servant. Each handler reads its arguments in wire order, calls the
 * matching ServerSessionOperations method that a subclass implements, and writes either a normal
 * reply or a JMSException reply.
 */
package com.gallerel.messaging.IT_JMS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

public abstract class ServerSessionPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, ServerSessionOperations
{
	/**
	 * Narrows the servant's object reference to the ServerSession type through
	 * ServerSessionHelper; the overload below does the same using the given ORB.
	 */
	public ServerSession _this() {
		return ServerSessionHelper.narrow(_this_object());
	}

	public ServerSession _this(org.omg.CORBA.ORB orb) {
		return ServerSessionHelper.narrow(_this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String $method,
							   org.omg.CORBA.portable.InputStream in,
							   org.omg.CORBA.portable.ResponseHandler $rh)
	{
		// Element order must match the three-class parameter list used to look up handlers in
		// _ServerSession_init_hash, or Method.invoke fails with an argument mismatch.
		Object[] $params = {in, $rh, this};
		Object $result;
		Method $m = (Method)_ServerSession_hashtable.get($method);
		// An operation name that is not one of the registered names is answered with
		// BAD_OPERATION.
		if ($m == null)
		    throw new org.omg.CORBA.BAD_OPERATION();
		try
		{
		    // Every handler is static, so Method.invoke ignores the receiver passed here and the
		    // servant reaches the handler through the third element of $params.
		    $result = $m.invoke(this, $params);
		}
		catch(InvocationTargetException e)
		{
		    // Unwraps an exception thrown inside a handler so the caller sees it directly instead
		    // of the reflection wrapper.
		    throw (RuntimeException)e.getTargetException();
		}
		catch(IllegalAccessException e)
		{
		    throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)$result;
	}

	/**
	 * Handlers read their arguments straight into the call, and Java evaluates arguments left to
	 * right. Here that means three wstrings, then two booleans, then a long read through
	 * JavaLongHelper, in that order.
	 */
	public static org.omg.CORBA.portable.OutputStream _registerConsumer_static(
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler $rh,
		ServerSessionOperations operations)
	{
		org.omg.CORBA.portable.OutputStream out = null;

		try
		{

			long $result;
			$result = operations.registerConsumer(in.read_wstring(), in.read_wstring(), in.read_wstring(), in.read_boolean(), in.read_boolean(), JavaLongHelper.read(in));
			// The reply is created only after the operation returns, so a JMSException thrown by
			// the operation leads to an exception reply and never to a half-written normal reply.
			out = $rh.createReply();
			JavaLongHelper.write(out, $result);
		}
		catch(JMSException e) 	{
			out = $rh.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _deregisterConsumer_static(
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler $rh,
		ServerSessionOperations operations)
	{
		org.omg.CORBA.portable.OutputStream out = null;

		try
		{

			operations.deregisterConsumer(JavaLongHelper.read(in));
			out = $rh.createReply();
		}
		catch(JMSException e) 	{
			out = $rh.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _setConsumerMode_static(
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler $rh,
		ServerSessionOperations operations)
	{
		org.omg.CORBA.portable.OutputStream out = null;

		try
		{

			// Reads the consumer id first and then the Mode value, matching the parameter order.
			operations.setConsumerMode(JavaLongHelper.read(in), ModeHelper.read(in));
			out = $rh.createReply();
		}
		catch(JMSException e) 	{
			out = $rh.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _getIterator_static(
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler $rh,
		ServerSessionOperations operations)
	{
		org.omg.CORBA.portable.OutputStream out = null;

		try
		{

			MessageIterator $result;
			// Reads two wstrings and writes the returned MessageIterator through its helper.
			$result = operations.getIterator(in.read_wstring(), in.read_wstring());
			out = $rh.createReply();
			MessageIteratorHelper.write(out, $result);
		}
		catch(JMSException e) 	{
			out = $rh.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _unsubscribe_static(
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler $rh,
		ServerSessionOperations operations)
	{
		org.omg.CORBA.portable.OutputStream out = null;

		try
		{

			operations.unsubscribe(in.read_wstring());
			out = $rh.createReply();
		}
		catch(JMSException e) 	{
			out = $rh.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _startConsumer_static(
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler $rh,
		ServerSessionOperations operations)
	{
		org.omg.CORBA.portable.OutputStream out = null;

		try
		{

			operations.startConsumer(JavaLongHelper.read(in));
			out = $rh.createReply();
		}
		catch(JMSException e) 	{
			out = $rh.createExceptionReply();
			JMSExceptionHelper.write(out, e);
		}
		return out;
	}

	/**
	 * Returns the single repository id whatever POA and object id are passed.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		return new String[] {
		"IDL:iona.com/IT_JMS/ServerSession:1.0"};
	}

	/**
	 * Maps each operation name to its static handler. It is filled only by the static block below
	 * and afterwards only read by _invoke.
	 */
	private static java.util.HashMap _ServerSession_hashtable = new java.util.HashMap();
	static
	{
		try
		{
		    _ServerSession_init_hash(_ServerSession_hashtable);
		}
		catch(Exception e)
		{
		    // A failure is printed, not rethrown. The map then keeps only the entries added before
		    // the failure, and _invoke answers BAD_OPERATION for the rest.
		    e.printStackTrace();
		}
	}

	/**
	 * Builds the shared parameter-class array once and registers six handlers under their wire
	 * names. Each lookup uses getDeclaredMethod with that exact signature, so a handler whose
	 * parameters differ throws BAD_OPERATION.
	 */
	public static void _ServerSession_init_hash(java.util.HashMap map)
	{
	    Class[] paramClasses;
	    paramClasses = new Class[3];
	    // Each Class is loaded on first use and kept in its static field, so later registrations
	    // reuse it.
	    paramClasses[0] = 
		inputStreamClass == null
		? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
		: inputStreamClass;
	    paramClasses[1] = 
		responseHandlerClass == null
		? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))
		: responseHandlerClass;
	    paramClasses[2] = 
		serverSessionOperationsClass == null
		? (serverSessionOperationsClass = classForName("com.gallerel.messaging.IT_JMS.ServerSessionOperations"))
		: serverSessionOperationsClass;
	    try
	    {
		map.put("registerConsumer", (serverSessionPOAClass == null ? (serverSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.ServerSessionPOA")) : serverSessionPOAClass).getDeclaredMethod("_registerConsumer_static",paramClasses));
	    }
	    catch(NoSuchMethodException e)
	    {
		throw new org.omg.CORBA.BAD_OPERATION();
	    }
	    try
	    {
		map.put("deregisterConsumer", (serverSessionPOAClass == null ? (serverSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.ServerSessionPOA")) : serverSessionPOAClass).getDeclaredMethod("_deregisterConsumer_static",paramClasses));
	    }
	    catch(NoSuchMethodException e)
	    {
		throw new org.omg.CORBA.BAD_OPERATION();
	    }
	    try
	    {
		map.put("setConsumerMode", (serverSessionPOAClass == null ? (serverSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.ServerSessionPOA")) : serverSessionPOAClass).getDeclaredMethod("_setConsumerMode_static",paramClasses));
	    }
	    catch(NoSuchMethodException e)
	    {
		throw new org.omg.CORBA.BAD_OPERATION();
	    }
	    try
	    {
		map.put("getIterator", (serverSessionPOAClass == null ? (serverSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.ServerSessionPOA")) : serverSessionPOAClass).getDeclaredMethod("_getIterator_static",paramClasses));
	    }
	    catch(NoSuchMethodException e)
	    {
		throw new org.omg.CORBA.BAD_OPERATION();
	    }
	    try
	    {
		map.put("unsubscribe", (serverSessionPOAClass == null ? (serverSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.ServerSessionPOA")) : serverSessionPOAClass).getDeclaredMethod("_unsubscribe_static",paramClasses));
	    }
	    catch(NoSuchMethodException e)
	    {
		throw new org.omg.CORBA.BAD_OPERATION();
	    }
	    try
	    {
		map.put("startConsumer", (serverSessionPOAClass == null ? (serverSessionPOAClass = classForName("com.gallerel.messaging.IT_JMS.ServerSessionPOA")) : serverSessionPOAClass).getDeclaredMethod("_startConsumer_static",paramClasses));
	    }
	    catch(NoSuchMethodException e)
	    {
		throw new org.omg.CORBA.BAD_OPERATION();
	    }
	}

	/**
	 * Cache fields for the loaded Class objects used by _ServerSession_init_hash; they start null
	 * and are set by the lazy checks there.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class serverSessionOperationsClass;
	static Class serverSessionPOAClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookups can be
	 * used inside expressions.
	 */
	static Class classForName(String s)
	{
		try
		{
		    return Class.forName(s);
		}
		catch(ClassNotFoundException e)
		{
		    throw new NoClassDefFoundError(e.getMessage());
		}
	}
} // class ServerSessionPOA
