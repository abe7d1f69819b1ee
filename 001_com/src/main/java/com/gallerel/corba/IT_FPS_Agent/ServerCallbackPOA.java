/*
 * Server skeleton for ServerCallback. At class load, a static block maps each operation name to a
 * static dispatch method found by reflection. _invoke looks up the incoming operation name and
 * calls that method with the input stream, the response handler and this servant. The dispatch
 * method runs ping and returns the reply stream that the ORB sends back. Concrete servants extend
 * this class and supply ping, and the _this methods give the typed reference for the servant.
 */
package com.gallerel.corba.IT_FPS_Agent;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.PortableServer.Servant;

/**
 * Generated from IDL interface "ServerCallback".
 */
public abstract class ServerCallbackPOA
	extends Servant
	implements org.omg.CORBA.portable.InvokeHandler, ServerCallbackOperations
{
	/**
	 * Filled once by the static block below; any exception during setup is printed rather than
	 * rethrown.
	 */
	private static java.util.HashMap _ServerCallback_hashtable;
	static
	{
		try{
			_ServerCallback_hashtable = new java.util.HashMap();
			_ServerCallback_init_hash(_ServerCallback_hashtable);
		}
		catch( Exception excep )
		{
			excep.printStackTrace();
		}
	}
	/**
	 * The argument types must match _ping_static's parameter list exactly, or getDeclaredMethod
	 * throws NoSuchMethodException, which is turned into BAD_OPERATION.
	 */
	public static void _ServerCallback_init_hash(java.util.HashMap _hash)
	{

		// parameter types of the static dispatch methods
		Class[] _argTypes=new Class[]{
			inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName ("org.omg.CORBA.portable.InputStream")), 
			responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName ("org.omg.CORBA.portable.ResponseHandler")), 
			serverCallbackOperationsClass != null ? serverCallbackOperationsClass : (serverCallbackOperationsClass = classForName ("com.gallerel.corba.IT_FPS_Agent.ServerCallbackOperations"))
		};

		// map each operation name to its static dispatch method
		try {
			_hash.put("ping", (serverCallbackPOAClass != null ? serverCallbackPOAClass : (serverCallbackPOAClass = classForName ("com.gallerel.corba.IT_FPS_Agent.ServerCallbackPOA"))).getDeclaredMethod("_ping_static", _argTypes));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
	}

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		String[] __ids = {
		"IDL:iona.com/IT_FPS_Agent/ServerCallback:1.0"
		};
		return __ids;
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, final org.omg.CORBA.portable.InputStream _input,final org.omg.CORBA.portable.ResponseHandler handler)
	{
		// prepare arguments
		final Object[] _params = new Object[]{ _input, handler, this };

		// An operation name that is not in the map gets BAD_OPERATION.
		final java.lang.reflect.Method _meth = (java.lang.reflect.Method)_ServerCallback_hashtable.get(opName);
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		Object return_value = null;

		try
		{
			// The target methods are static, so Method.invoke ignores the receiver; the servant
			// reaches the call as the third parameter.
			return_value = _meth.invoke(this, _params);
		}
		catch(final java.lang.reflect.InvocationTargetException ite)
		{
			// unwrap the target exception
			throw (RuntimeException)ite.getTargetException();
		}
		catch(final IllegalAccessException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		// This is the stream made by the handler's createReply in the dispatch method.
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	public static org.omg.CORBA.portable.OutputStream _ping_static(org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler _handler, ServerCallbackOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		_obj.ping();
		// The reply is created only after ping returns, so an exception from ping propagates
		// before any reply stream exists.
		_output = _handler.createReply();
		return _output;
	}

	public abstract void ping();

	public ServerCallback _this()
	{
		// _this_object gives this servant's object reference, and narrow turns it into a typed
		// ServerCallback.
		return ServerCallbackHelper.narrow(_this_object());
	}

	public ServerCallback _this(final org.omg.CORBA.ORB orb)
	{
		return ServerCallbackHelper.narrow(_this_object(orb));
	}

	/**
	 * These caches start null and are filled on first use by the lookups in
	 * _ServerCallback_init_hash.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class serverCallbackOperationsClass;
	static Class serverCallbackPOAClass;

	static Class classForName (String className)
	{
		try
		{
			return Class.forName (className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
