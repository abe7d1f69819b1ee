/*
 * Server-side skeleton base for the proxy push consumer. Requests are dispatched by operation name
 * through a static map of reflected Method objects to static dispatchers, and each dispatcher
 * unmarshals arguments, calls the abstract operation and builds the reply. Class initialization
 * fills the map, first through PushConsumerPOA._PushConsumer_init_hash and then with this class's
 * connect_push_supplier entry. Subclasses implement push, connect_push_supplier and
 * disconnect_push_consumer.
 */
package org.omg.CosEventChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PushConsumerOperations;
import org.omg.CosEventComm.PushConsumerPOA;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ProxyPushConsumerPOA extends Servant
	implements InvokeHandler, ProxyPushConsumerOperations, PushConsumerOperations
{
	/**
	 * Entries are added after PushConsumerPOA's, so an equal key registered here would replace the
	 * inherited one. Exceptions are printed and swallowed, but an Error from classForName still
	 * fails initialization.
	 */
	static
	{
		try
		{
			_ProxyPushConsumer_hashtable = new HashMap();
			PushConsumerPOA._PushConsumer_init_hash(ProxyPushConsumerPOA._ProxyPushConsumer_hashtable);
			_ProxyPushConsumer_init_hash(ProxyPushConsumerPOA._ProxyPushConsumer_hashtable);
		}
		catch(Exception excep)
		{
			excep.printStackTrace();
		}
	}

	/**
	 * Set only in the static block above; adding an initializer here would reset it after that
	 * block runs.
	 */
	private static HashMap _ProxyPushConsumer_hashtable;

	/**
	 * Maps connect_push_supplier to _connect_push_supplier_static, found by the parameter types
	 * InputStream, ResponseHandler and ProxyPushConsumerOperations in the same order as _invoke's
	 * arguments. Class objects are resolved once and cached, and a missing method becomes
	 * BAD_OPERATION.
	 */
	public static void _ProxyPushConsumer_init_hash(HashMap _hash)
	{
    Class[] params = new Class[] {
      ((inputStreamClass != null) ? inputStreamClass :
       (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))),
      ((responseHandlerClass != null) ? responseHandlerClass :
       (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))),
      ((proxyPushConsumerOperationsClass != null) ? proxyPushConsumerOperationsClass :
       (proxyPushConsumerOperationsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPushConsumerOperations"))) };

		try
		{
			_hash.put(
				"connect_push_supplier",
                            (((proxyPushConsumerPOAClass != null) ? proxyPushConsumerPOAClass :
                              (proxyPushConsumerPOAClass = classForName("org.omg.CosEventChannelAdmin.ProxyPushConsumerPOA")))
                             .getDeclaredMethod("_connect_push_supplier_static", params)));
		}
		catch(NoSuchMethodException e)
		{
			throw new BAD_OPERATION();
		}
	}
  /**
   * Cache filled on first use by _ProxyPushConsumer_init_hash.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class proxyPushConsumerOperationsClass;
  static Class proxyPushConsumerPOAClass;

	/**
	 * Lists the repository ids with the most derived first; neither argument affects the result.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		String[] __ids = { 
			"IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0",
			"IDL:omg.org/CosEventComm/PushConsumer:1.0"
		};

		return __ids;
	}

	/**
	 * Unmarshals the supplier reference, calls the servant and returns an empty normal reply. Only
	 * AlreadyConnected becomes an exception reply; any other exception propagates to _invoke.
	 */
	public static OutputStream _connect_push_supplier_static(InputStream _input, ResponseHandler handler, ProxyPushConsumerOperations _obj)
	{
		AlreadyConnected already_connected_ex = null;
		OutputStream _output = null;
		PushSupplier push_supplier = null;

		try
		{
			push_supplier = PushSupplierHelper.read(_input);
			_obj.connect_push_supplier(push_supplier);
			_output = handler.createReply();
		}
		catch(AlreadyConnected alreadyConnected)
		{
			already_connected_ex = alreadyConnected;
			_output = handler.createExceptionReply();
			AlreadyConnectedHelper.write(_output, already_connected_ex);
		}

		return _output;
	}

	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		// The registered methods are static, so invoke ignores its receiver and the servant
		// reaches them as the third argument.
		Object[] _params = new Object[] { input, handler, this };
		Method _meth = (Method)_ProxyPushConsumer_hashtable.get(opName);
		if (_meth == null) throw new BAD_OPERATION();

		Object return_value = null;

		try
		{
			return_value = _meth.invoke(this, _params);
		}
		catch (InvocationTargetException ite)
		{
            // Rethrow the exception raised inside the invoked method.
            throw (RuntimeException)ite.getTargetException();
		}
		catch(IllegalAccessException e)
		{
			throw new BAD_OPERATION();
		}

		return (OutputStream)return_value;
	}

	public abstract void push(Any obj) throws Disconnected;

	public abstract void disconnect_push_consumer();

	public abstract void connect_push_supplier(PushSupplier pushSupplier) throws AlreadyConnected;

	/**
	 * Narrows the reference of the servant's activated object through the helper.
	 */
	public ProxyPushConsumer _this()
	{
		return ProxyPushConsumerHelper.narrow(_this_object());
	}

	public ProxyPushConsumer _this(ORB orb)
	{
		return ProxyPushConsumerHelper.narrow(_this_object(orb));
	}

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError with the same message.
   */
  static Class classForName(String className) {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException forName)
    {
      throw new NoClassDefFoundError(forName.getMessage());
    }
  }
}
