/*
 * Server-side skeleton that turns an incoming request into a call on a subclass's operation. A
 * static map, filled once at class load, links each operation name to a static handler method.
 * _invoke looks up that handler and calls it by reflection with the request stream, the response
 * handler and this servant. The handler calls the abstract operation, creates the reply through
 * the handler, and marshals any return value into it. The reply stream goes back to the caller as
 * the result.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

//
// IDL:iona.com/IT_MessagingBridgeAdmin/Bridge:1.0
//
public abstract class BridgePOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, BridgeOperations
{
	public Bridge _this()
	{
		return BridgeHelper.narrow(_this_object());
	}

	public Bridge _this(org.omg.CORBA.ORB orb)
	{
		return BridgeHelper.narrow(_this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	{
		// The order of these arguments must match paramClass in _Bridge_init_hash, or
		// Method.invoke fails with an argument mismatch.
		Object[] args = new java.lang.Object[3];
		args[0] = in;
		args[1] = handler;
		args[2] = this;
		// A name with no entry, including one whose registration failed during class setup, ends
		// in BAD_OPERATION.
		java.lang.reflect.Method meth = (java.lang.reflect.Method)_Bridge_hashtable.get(opName);
		if (meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();
 
		Object result = null;

		try
		{
			// The handlers are static, so the receiver passed here is ignored; the servant reaches
			// the handler through args[2].
			result = meth.invoke(this, args);
		}
		catch (java.lang.reflect.InvocationTargetException exp)
		{
			// Unwraps the reflection wrapper so that an exception thrown by the operation, such as
			// a CORBA system exception, propagates as itself.
			throw (RuntimeException)exp.getTargetException();
		}
		catch (IllegalAccessException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		// Void operations also return a stream, an empty reply, so the result is not null on
		// success.
		return (org.omg.CORBA.portable.OutputStream)result;
	}

	/**
	 * Keys are the names used on the wire, and values are the static handler Methods of this
	 * class.
	 */
	private static java.util.HashMap _Bridge_hashtable;

	/**
	 * A failure here is only printed; any names registered before it stay usable and the rest fail
	 * in _invoke.
	 */
	static
	{
		try
		{
			_Bridge_hashtable = new java.util.HashMap();
			_Bridge_init_hash(_Bridge_hashtable);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Every handler has the same signature (InputStream, ResponseHandler, BridgeOperations), so
	 * one parameter array serves all seven lookups.
	 */
	public static void _Bridge_init_hash(java.util.HashMap hashtable)
	{
			Class[] paramClass = new Class[3];

            // Each Class lookup is cached in a static field and resolved only the first time it is
            // needed.
            paramClass[0] = (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"));
            paramClass[1] = (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"));
            paramClass[2] = (bridgeOperationsClass != null) ? bridgeOperationsClass : (bridgeOperationsClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations"));

			try
			{
				// Attribute reads arrive as "_get_" plus the attribute name, so "_get_name" maps
				// to the handler "__get_name_static".
				hashtable.put("_get_name",
                    ((bridgePOAClass != null) ? bridgePOAClass : (bridgePOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgePOA")))
                    .getDeclaredMethod("__get_name_static", paramClass));
			}
			catch (java.lang.NoSuchMethodException ex)
			{
				// The static block catches this as an Exception, so the names after a missing
				// handler are never registered.
				throw new org.omg.CORBA.BAD_OPERATION();
			}

			try
			{
				hashtable.put("_get_source",
                    ((bridgePOAClass != null) ? bridgePOAClass : (bridgePOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgePOA")))
                    .getDeclaredMethod("__get_source_static", paramClass));

			}
			catch (java.lang.NoSuchMethodException ex)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
			}

			try
			{
				hashtable.put("_get_sink",
                    ((bridgePOAClass != null) ? bridgePOAClass : (bridgePOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgePOA")))
                    .getDeclaredMethod("__get_sink_static", paramClass));

			}
			catch (java.lang.NoSuchMethodException ex)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
			}

			try
			{
				hashtable.put("start",
                    ((bridgePOAClass != null) ? bridgePOAClass : (bridgePOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgePOA")))
                    .getDeclaredMethod("_start_static", paramClass));
			}
			catch (java.lang.NoSuchMethodException ex)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
			}

			try
			{
				hashtable.put("suspend",
                    ((bridgePOAClass != null) ? bridgePOAClass : (bridgePOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgePOA")))
                    .getDeclaredMethod("_suspend_static", paramClass));
			}
			catch (java.lang.NoSuchMethodException ex)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
			}

			try
			{
				hashtable.put("stop",
                    ((bridgePOAClass != null) ? bridgePOAClass : (bridgePOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgePOA")))
                    .getDeclaredMethod("_stop_static", paramClass));
			}
			catch (java.lang.NoSuchMethodException ex)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
			}

			try
			{
				hashtable.put("destroy",
                    ((bridgePOAClass != null) ? bridgePOAClass : (bridgePOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgePOA")))
                    .getDeclaredMethod("_destroy_static", paramClass));
			}
			catch (java.lang.NoSuchMethodException ex)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
			}

	}

	/**
	 * Attribute reads take no arguments, so in is never read; only the returned name is marshalled
	 * into the reply.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_name_static(
									org.omg.CORBA.portable.InputStream in,
									org.omg.CORBA.portable.ResponseHandler handler,
									BridgeOperations _self)
	{
		String _r = null;

		// call method on target
		_r = _self.name();

		// create reply
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		// marshal return value
		BridgeNameHelper.write(_out, _r);

		// return it
		return _out;
	}

	/**
	 * Marshals the whole EndpointInfo struct through EndpointInfoHelper, field by field.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_source_static(
									org.omg.CORBA.portable.InputStream in,
									org.omg.CORBA.portable.ResponseHandler handler,
									BridgeOperations _self)
	{
		EndpointInfo _r = null;

		// call method on target
		_r = _self.source();

		// create reply
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		// marshal return value
		EndpointInfoHelper.write(_out, _r);

		// return it
		return _out;
	}

	public static org.omg.CORBA.portable.OutputStream __get_sink_static(
									org.omg.CORBA.portable.InputStream in,
									org.omg.CORBA.portable.ResponseHandler handler,
									BridgeOperations _self)
	{
		EndpointInfo _r = null;

		// call method on target
		_r = _self.sink();

		// create reply
		org.omg.CORBA.portable.OutputStream _out = handler.createReply();
		// marshal return value
		EndpointInfoHelper.write(_out, _r);

		// return it
		return _out;
	}

	/**
	 * Void operations send an empty reply, which the caller still needs in order to see that the
	 * call completed.
	 */
	public static org.omg.CORBA.portable.OutputStream _start_static(
									org.omg.CORBA.portable.InputStream in,
									org.omg.CORBA.portable.ResponseHandler handler,
									BridgeOperations _self)
	{

		// call method on target
		_self.start();

		org.omg.CORBA.portable.OutputStream _out = handler.createReply();

		return _out;
	}

	public static org.omg.CORBA.portable.OutputStream _suspend_static(
									org.omg.CORBA.portable.InputStream in,
									org.omg.CORBA.portable.ResponseHandler handler,
									BridgeOperations _self)
	{

		// call method on target
		_self.suspend();

		org.omg.CORBA.portable.OutputStream _out = handler.createReply();

		return _out;
	}

	public static org.omg.CORBA.portable.OutputStream _stop_static(
									org.omg.CORBA.portable.InputStream in,
									org.omg.CORBA.portable.ResponseHandler handler,
									BridgeOperations _self)
	{

		// call method on target
		_self.stop();

		org.omg.CORBA.portable.OutputStream _out = handler.createReply();

		return _out;
	}

	public static org.omg.CORBA.portable.OutputStream _destroy_static(
									org.omg.CORBA.portable.InputStream in,
									org.omg.CORBA.portable.ResponseHandler handler,
									BridgeOperations _self)
	{

		// call method on target
		_self.destroy();

		org.omg.CORBA.portable.OutputStream _out = handler.createReply();

		return _out;
	}

	/**
	 * Returns the same single repository ID whatever POA and object ID are passed.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		return new String[] {"IDL:iona.com/IT_MessagingBridgeAdmin/Bridge:1.0"};
	}
  /* operations  */
  abstract public String name();
  abstract public EndpointInfo source();
  abstract public EndpointInfo sink();
  abstract public void start();
  abstract public void suspend();
  abstract public void stop();
  abstract public void destroy();

    /**
     * These are null until classForName first resolves them inside _Bridge_init_hash.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class bridgeOperationsClass;
    static Class bridgePOAClass;

    /**
     * Turns ClassNotFoundException into an Error; the static block's catch of Exception does not
     * intercept it, so class initialization fails.
     */
    static Class classForName(String name) {
	    try {
		    return Class.forName(name);
	    } catch(ClassNotFoundException classNotFoundException) {
		    throw new NoClassDefFoundError(classNotFoundException.getMessage());
	    }
    }

}
