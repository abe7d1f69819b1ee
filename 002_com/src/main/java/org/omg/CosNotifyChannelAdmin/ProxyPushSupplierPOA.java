/*
 * Server-side skeleton that receives requests for a ProxyPushSupplier and dispatches them to the
 * servant's operations. When the class loads, a static table mapping operation names to reflective
 * Method objects is filled, first from the skeletons of each inherited interface and then from
 * this one. _invoke looks up the requested name and calls the matching static method with the
 * input stream, the response handler and the servant. It then returns the reply stream that method
 * built. Each static skeleton reads its arguments, calls the operation and writes either a normal
 * reply or an exception reply.
 */
package org.omg.CosNotifyChannelAdmin;

public abstract class ProxyPushSupplierPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, ProxyPushSupplierOperations
{
	/**
	 * Shared by all instances; written only during class initialization, after which _invoke only
	 * reads it.
	 */
	private static java.util.HashMap _ProxyPushSupplier_hashtable = new java.util.HashMap();

	static
	{
		try
		{
			// Parent tables are loaded first and this class's own entries last, so a name already
			// present is replaced by this class's method, because HashMap.put keeps the newest
			// value.
			org.omg.CosNotifyChannelAdmin.ProxySupplierPOA._ProxySupplier_init_hash(_ProxyPushSupplier_hashtable);
			org.omg.CosEventComm.PushSupplierPOA._PushSupplier_init_hash(_ProxyPushSupplier_hashtable);
			org.omg.CosNotifyComm.PushSupplierPOA._PushSupplier_init_hash(_ProxyPushSupplier_hashtable);
			org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_ProxyPushSupplier_hashtable);
			org.omg.CosNotifyComm.NotifySubscribePOA._NotifySubscribe_init_hash(_ProxyPushSupplier_hashtable);
			org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_ProxyPushSupplier_hashtable);
			_ProxyPushSupplier_init_hash(_ProxyPushSupplier_hashtable);
		}
		catch(Exception excep)
		{
			// A failure here is only printed; the class still loads, and any operation whose entry
			// was not added later fails in _invoke with BAD_OPERATION.
			excep.printStackTrace();
		}
	}

	public ProxyPushSupplier _this(org.omg.CORBA.ORB orb)
	{
		// Obtains this servant's object reference through the given ORB and narrows it to the
		// typed interface.
		return ProxyPushSupplierHelper.narrow(_this_object(orb));
	}
	public ProxyPushSupplier _this()
	{
		return ProxyPushSupplierHelper.narrow(_this_object());
	}
	public org.omg.CORBA.portable.OutputStream _invoke(final java.lang.String opName,final org.omg.CORBA.portable.InputStream _input,final org.omg.CORBA.portable.ResponseHandler handler)
	{
		// Argument order must match the parameter list registered in _ProxyPushSupplier_init_hash:
		// input stream, response handler, then the servant as the operations object.
		Object[] _params = new Object[] { _input, handler, this };
		java.lang.reflect.Method _meth = (java.lang.reflect.Method)_ProxyPushSupplier_hashtable.get(opName);
		// An operation name absent from the table, such as a misspelled one, becomes BAD_OPERATION
		// before anything is read from the input.
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();
		Object return_value=null;
		try
		{
			// The looked-up methods are static, so Method.invoke ignores the receiver given here;
			// the servant reaches the skeleton through the third argument instead.
			return_value=_meth.invoke(this,_params);
		}
		catch(java.lang.reflect.InvocationTargetException ite)
		{
			// Runtime exceptions, which include CORBA system exceptions, propagate unchanged; any
			// other exception thrown by the skeleton is rethrown as a RuntimeException carrying
			// its stack trace text.
			if (ite.getTargetException() instanceof RuntimeException)
				throw (RuntimeException)ite.getTargetException();
			java.io.StringWriter sw=new java.io.StringWriter();
			java.io.PrintWriter pw=new java.io.PrintWriter(sw);
			ite.getTargetException().printStackTrace(pw);
			throw new RuntimeException(sw.toString());
		}
		catch(java.lang.IllegalAccessException iae)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}
	public static org.omg.CORBA.portable.OutputStream _connect_any_push_consumer_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProxyPushSupplierOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try
		{
			// The one argument is read first; if the operation then throws a declared user
			// exception, no normal reply has been created yet, so only the exception reply is
			// produced.
			org.omg.CosEventComm.PushConsumer push_consumer = org.omg.CosEventComm.PushConsumerHelper.read(_input);
			_obj.connect_any_push_consumer(push_consumer);
			_output = handler.createReply();
			return _output;
		}
		catch(org.omg.CosEventChannelAdmin.AlreadyConnected _exception0)
		{
			// Declared user exceptions become an exception reply that carries the marshalled
			// exception, instead of propagating to the ORB.
			_output = handler.createExceptionReply();
			org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.write(_output,_exception0);
			return _output;
		}
		catch(org.omg.CosEventChannelAdmin.TypeError _exception0)
		{
			_output = handler.createExceptionReply();
			org.omg.CosEventChannelAdmin.TypeErrorHelper.write(_output,_exception0);
			return _output;
		}
	}
	public static org.omg.CORBA.portable.OutputStream _suspend_connection_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProxyPushSupplierOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try
		{
			// The operation takes no arguments, so nothing is read from _input before calling it.
			_obj.suspend_connection();
			_output = handler.createReply();
			return _output;
		}
		catch(org.omg.CosNotifyChannelAdmin.NotConnected _exception0)
		{
			_output = handler.createExceptionReply();
			org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_output,_exception0);
			return _output;
		}
		catch(org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive _exception0)
		{
			_output = handler.createExceptionReply();
			org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper.write(_output,_exception0);
			return _output;
		}
	}
	public static org.omg.CORBA.portable.OutputStream _resume_connection_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProxyPushSupplierOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try
		{
			// As with suspend_connection, no arguments are read; NotConnected and
			// ConnectionAlreadyActive are the two user exceptions turned into exception replies.
			_obj.resume_connection();
			_output = handler.createReply();
			return _output;
		}
		catch(org.omg.CosNotifyChannelAdmin.NotConnected _exception0)
		{
			_output = handler.createExceptionReply();
			org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_output,_exception0);
			return _output;
		}
		catch(org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive _exception0)
		{
			_output = handler.createExceptionReply();
			org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper.write(_output,_exception0);
			return _output;
		}
	}
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Repository ids of this interface first, then the same six interfaces whose dispatch
		// tables are merged in the static block.
		String[] __ids = 
		{
			"IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
			"IDL:omg.org/CosEventComm/PushSupplier:1.0",
			"IDL:omg.org/CosNotifyComm/PushSupplier:1.0",
			"IDL:omg.org/CosNotification/QoSAdmin:1.0",
			"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
			"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
		};
		return __ids;
	}
	public static void _ProxyPushSupplier_init_hash (java.util.HashMap _h)
	{
		// Builds the shared parameter type list, resolving each Class on first use and caching it
		// in the static fields at the bottom of the class, so later calls skip Class.forName.
		Class[] _params = new Class[] { inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, proxyPushSupplierOperationsClass == null ? (proxyPushSupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierOperations")) : proxyPushSupplierOperationsClass };
		try
		{
			// Binds each operation name to its static skeleton by exact method name and parameter
			// types; a mismatch raises BAD_OPERATION during class initialization, which the static
			// block catches and prints.
			_h.put("connect_any_push_consumer",(proxyPushSupplierPOAClass == null ? (proxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierPOA")) : proxyPushSupplierPOAClass).getDeclaredMethod("_connect_any_push_consumer_static",_params));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			_h.put("suspend_connection",(proxyPushSupplierPOAClass == null ? (proxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierPOA")) : proxyPushSupplierPOAClass).getDeclaredMethod("_suspend_connection_static",_params));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			_h.put("resume_connection",(proxyPushSupplierPOAClass == null ? (proxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierPOA")) : proxyPushSupplierPOAClass).getDeclaredMethod("_resume_connection_static",_params));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
	static java.lang.Class classForName(String className)
	{
		try
		{
			// Turns the checked ClassNotFoundException into NoClassDefFoundError, so the ternary
			// expressions in _ProxyPushSupplier_init_hash can call this without a try block.
			return java.lang.Class.forName(className);
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	/**
	 * Lazily filled caches for the Class objects used by _ProxyPushSupplier_init_hash; each is
	 * null until that method first resolves it.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class proxyPushSupplierOperationsClass;
	static Class proxyPushSupplierPOAClass;
}
