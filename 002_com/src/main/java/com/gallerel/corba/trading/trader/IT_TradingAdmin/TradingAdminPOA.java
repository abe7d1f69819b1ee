/*
 * Server-side base for TradingAdmin servants: a subclass supplies shutdown. An incoming request
 * reaches the servant through _invoke, which looks up the operation name in a static map filled
 * when the class loads. It then reflectively calls the matching static method with the input
 * stream, the response handler and this servant. That static method runs the operation and returns
 * the reply stream made by the handler. _this turns the activated servant into a narrowed object
 * reference.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

public abstract class TradingAdminPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations
{
	private static java.util.HashMap _TradingAdmin_hashtable;
	public com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin _this()
	{
		return com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminHelper.narrow(_this_object());
	}
	public com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin _this(org.omg.CORBA.ORB orb)
	{
		return com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminHelper.narrow(_this_object(orb));
	}
	/**
	 * If filling the map fails, the error is only printed, so the map can stay empty and every
	 * request then gets BAD_OPERATION.
	 */
	static
	{
		try
		{
			_TradingAdmin_hashtable = new java.util.HashMap();
			_TradingAdmin_init_hash(_TradingAdmin_hashtable);
		}
		catch (Exception excep)
		{
			excep.printStackTrace();
		}
	}
	/**
	 * An unknown operation name raises BAD_OPERATION before any reflective call; for example
	 * "shutdown" finds _shutdown_static, while any other name fails.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
	{
		Object _params[] = { input, handler, this };
		Object return_value;
		java.lang.reflect.Method _meth = (java.lang.reflect.Method) _TradingAdmin_hashtable.get(opName);
		if (_meth == null)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return_value = null;
		try
		{
			return_value = _meth.invoke(this, _params);
		}
		catch (java.lang.reflect.InvocationTargetException ite)
		{
			// Runtime exceptions from the operation pass through unchanged, while checked ones are
			// rewrapped as a RuntimeException whose message is their stack trace text.
			if (ite.getTargetException() instanceof RuntimeException)
			{
				throw (RuntimeException) ite.getTargetException();
			}
			else
			{
				java.io.StringWriter sw = new java.io.StringWriter();
				java.io.PrintWriter pw = new java.io.PrintWriter(sw);
				ite.getTargetException().printStackTrace(pw);
				throw new RuntimeException(sw.toString());
			}
		}
		catch (IllegalAccessException iae)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream) return_value;
	}
	/**
	 * shutdown takes no arguments and returns nothing, so the input stream is left unread and the
	 * reply carries no body.
	 */
	public static org.omg.CORBA.portable.OutputStream _shutdown_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations _obj)
					throws org.omg.CORBA.SystemException
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		_obj.shutdown();
		_output = handler.createReply();
		return _output;
	}
	/**
	 * Reports the single repository id this servant supports, the same id the helper and stub use.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		String __ids[] = { "IDL:iona.com/IT_TradingAdmin/TradingAdmin:1.0" };
		return __ids;
	}
	// Maps each operation name to its static dispatch method.
	public static void _TradingAdmin_init_hash(java.util.HashMap _hash)
	{
		// These classes must match the _shutdown_static signature exactly, or getDeclaredMethod
		// throws NoSuchMethodException, reported as BAD_OPERATION; each class is loaded once and
		// cached in a static field.
		Class[] params =
			{ inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
			responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, 
			tradingAdminOperationsClass == null ? (tradingAdminOperationsClass = classForName("com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations")) : tradingAdminOperationsClass };
		try
		{
			_hash.put("shutdown",
				(tradingAdminPOAClass == null
					? (tradingAdminPOAClass =
					classForName("com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminPOA")) : tradingAdminPOAClass).getDeclaredMethod("_shutdown_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class tradingAdminOperationsClass;
	static Class tradingAdminPOAClass;
	/**
	 * Turns a missing class into NoClassDefFoundError, which can be thrown from static code
	 * without declaring a checked exception.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
