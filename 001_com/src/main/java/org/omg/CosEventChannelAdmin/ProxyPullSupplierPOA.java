/*
 * Server-side skeleton base for the proxy pull supplier. Requests are dispatched by operation name
 * through a static map of reflected Method objects to static dispatchers, and each dispatcher
 * unmarshals arguments, calls the abstract operation and builds the reply. Class initialization
 * fills the map, first through PullSupplierPOA._PullSupplier_init_hash and then with this class's
 * connect_pull_consumer entry. Subclasses implement pull, try_pull, connect_pull_consumer and
 * disconnect_pull_supplier.
 */
package org.omg.CosEventChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;
import org.omg.CosEventComm.PullSupplierOperations;
import org.omg.CosEventComm.PullSupplierPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ProxyPullSupplierPOA extends Servant
	implements InvokeHandler, ProxyPullSupplierOperations, PullSupplierOperations
{
	/**
	 * Entries are added after PullSupplierPOA's, so an equal key registered here would replace the
	 * inherited one. Exceptions are printed and swallowed, but an Error from classForName still
	 * fails initialization.
	 */
	static
	{
		try
		{
			_ProxyPullSupplier_hashtable = new HashMap();
			PullSupplierPOA._PullSupplier_init_hash(ProxyPullSupplierPOA._ProxyPullSupplier_hashtable);
			_ProxyPullSupplier_init_hash(ProxyPullSupplierPOA._ProxyPullSupplier_hashtable);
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
	private static HashMap _ProxyPullSupplier_hashtable;

	/**
	 * Maps connect_pull_consumer to _connect_pull_consumer_static, found by the parameter types
	 * InputStream, ResponseHandler and ProxyPullSupplierOperations in the same order as _invoke's
	 * arguments. Class objects are resolved once and cached in the static fields below, and a
	 * missing method becomes BAD_OPERATION.
	 */
	public static void _ProxyPullSupplier_init_hash(HashMap _hash)
	{
          Class[] params = new Class[] {
          ((inputStreamClass != null) ? inputStreamClass :
           (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))),
          ((responseHandlerClass != null) ? responseHandlerClass :
           (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))),
          ((proxyPullSupplierOperationsClass != null) ? proxyPullSupplierOperationsClass :
           (proxyPullSupplierOperationsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPullSupplierOperations"))) };

		try
		{
			_hash.put(
				"connect_pull_consumer",
                            (((proxyPullSupplierPOAClass != null) ? proxyPullSupplierPOAClass :
                              (proxyPullSupplierPOAClass = classForName("org.omg.CosEventChannelAdmin.ProxyPullSupplierPOA")))
                             .getDeclaredMethod("_connect_pull_consumer_static", params)));
		}
		catch(NoSuchMethodException e)
		{
			throw new BAD_OPERATION();
		}
	}
  /**
   * Cache filled on first use by _ProxyPullSupplier_init_hash.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class proxyPullSupplierOperationsClass;
  static Class proxyPullSupplierPOAClass;

	/**
	 * Lists the repository ids with the most derived first; neither argument affects the result.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		String[] __ids = { 
			"IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0",
			"IDL:omg.org/CosEventComm/PullSupplier:1.0"
		};

		return __ids;
	}

	/**
	 * Unmarshals the consumer reference, calls the servant and returns an empty normal reply. Only
	 * AlreadyConnected is turned into an exception reply; any other exception propagates to
	 * _invoke.
	 */
	public static OutputStream _connect_pull_consumer_static(InputStream _input, ResponseHandler handler, ProxyPullSupplierOperations _obj)
	{
		OutputStream _output = null;
		PullConsumer pull_consumer = null;

		try
		{
			pull_consumer = PullConsumerHelper.read (_input);
			_obj.connect_pull_consumer (pull_consumer);
			_output = handler.createReply ();
		}
		catch (AlreadyConnected alreadyConnected)
		{
			_output = handler.createExceptionReply ();
			AlreadyConnectedHelper.write (_output, alreadyConnected);
		}

		return _output;
	}

	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		// The registered methods are static, so invoke ignores its receiver and the servant
		// reaches them as the third argument.
		Object[] _params = new Object[] { input, handler, this };
		Method _meth = (Method)_ProxyPullSupplier_hashtable.get(opName);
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

	public abstract void disconnect_pull_supplier();

	public abstract Any pull () throws Disconnected;

	public abstract Any try_pull (BooleanHolder has_event) throws Disconnected;

	public abstract void connect_pull_consumer (PullConsumer pull_consumer) throws AlreadyConnected;

	/**
	 * Narrows the reference of the servant's activated object through the helper.
	 */
	public ProxyPullSupplier _this()
	{
		return ProxyPullSupplierHelper.narrow(_this_object());
	}

	public ProxyPullSupplier _this(ORB orb)
	{
		return ProxyPullSupplierHelper.narrow(_this_object(orb));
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
