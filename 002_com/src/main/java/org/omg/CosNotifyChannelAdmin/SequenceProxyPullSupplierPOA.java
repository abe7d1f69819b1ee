/*
 * Server-side skeleton for a proxy that hands event sequences to a connected pull consumer. The
 * ORB passes each request to _invoke, which finds the operation name in a static table of static
 * skeleton methods and calls it reflectively with the request stream, the reply handler and the
 * servant. The table is filled once at class load, from the inherited interfaces first and this
 * interface's own entry last. A servant subclass therefore only implements the operation
 * interfaces, and dispatch is handled here.
 */
package org.omg.CosNotifyChannelAdmin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosNotifyComm.SequencePullConsumer;
import org.omg.CosNotifyComm.SequencePullConsumerHelper;
import org.omg.CosNotifyComm.SequencePullSupplierOperations;
import org.omg.CosNotifyComm.SequencePullSupplierPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class SequenceProxyPullSupplierPOA
	extends Servant
	implements SequenceProxyPullSupplierOperations, ProxySupplierOperations, SequencePullSupplierOperations, InvokeHandler
{

	/**
	 * Narrows this servant's object reference to the typed interface through
	 * SequenceProxyPullSupplierHelper.
	 */
	public SequenceProxyPullSupplier _this() {
		return SequenceProxyPullSupplierHelper.narrow(super._this_object());
	}

	public SequenceProxyPullSupplier _this(org.omg.CORBA.ORB orb) {
		return SequenceProxyPullSupplierHelper.narrow(super._this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		// The order must match the skeleton signatures. The servant serves as the operations
		// object because each skeleton is static.
		Object [] _params = { input, handler, this };
		Method _meth = null;

		Object return_value = null;
		// Names absent from the table, including any whose registration failed at class load, are
		// refused with BAD_OPERATION.
		_meth = (Method) _SequenceProxyPullSupplier_hashtable.get(opName);
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		try {
			return_value = _meth.invoke(this, _params);
		}
		catch (InvocationTargetException ite)
		{
			// Runtime exceptions, CORBA system exceptions among them, propagate as they are. Other
			// target exceptions are wrapped in a RuntimeException whose message is the printed
			// stack trace.
			if (ite.getTargetException() instanceof RuntimeException)
				throw (RuntimeException)ite.getTargetException();

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ite.getTargetException().printStackTrace(pw);
			throw new RuntimeException(sw.toString());
		}
		catch (IllegalAccessException iae)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		return (org.omg.CORBA.portable.OutputStream) return_value;
	}

	/**
	 * Reads the consumer reference, connects it and returns an empty reply. AlreadyConnected is
	 * the only declared failure, and it becomes an exception reply.
	 */
	public static org.omg.CORBA.portable.OutputStream _connect_sequence_pull_consumer_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequenceProxyPullSupplierOperations _obj)
	{
		OutputStream _output = null;
		SequencePullConsumer pull_consumer;
		try {
			pull_consumer =
			
				SequencePullConsumerHelper.read(_input);
			

			_obj.connect_sequence_pull_consumer(pull_consumer);

			_output = handler.createReply();
			return _output;
		}
		catch (org.omg.CosEventChannelAdmin.AlreadyConnected _exception0)		{
			_output = handler.createExceptionReply();
			AlreadyConnectedHelper.write(_output, _exception0);
			return _output;
		}
	}

	// Operation name -> static skeleton method, dispatched reflectively by _invoke.
	private static HashMap _SequenceProxyPullSupplier_hashtable = new HashMap();
	/**
	 * Own entries are registered last, so for any name also put by an inherited table, the entry
	 * here overwrites it. An Exception thrown part way stops the remaining registrations and is
	 * only printed, leaving those names to fail with BAD_OPERATION.
	 */
	static
	{
		try {
			ProxySupplierPOA._ProxySupplier_init_hash(_SequenceProxyPullSupplier_hashtable);
			SequencePullSupplierPOA._SequencePullSupplier_init_hash      (_SequenceProxyPullSupplier_hashtable);
			org.omg.CosNotification.QoSAdminPOA.      _QoSAdmin_init_hash     (_SequenceProxyPullSupplier_hashtable);
			org.omg.CosNotifyComm.NotifySubscribePOA. _NotifySubscribe_init_hash(_SequenceProxyPullSupplier_hashtable);
			org.omg.CosNotifyFilter.FilterAdminPOA.   _FilterAdmin_init_hash  (_SequenceProxyPullSupplier_hashtable);
			_SequenceProxyPullSupplier_init_hash(_SequenceProxyPullSupplier_hashtable);
		}
		catch (Exception excep)
		{
			excep.printStackTrace();
		}
	}

	/**
	 * These are the repository ids reported for this servant, its own interface first. The
	 * arguments are not used.
	 */
	public String[] _all_interfaces(POA poa, byte[] obj_id)
	{
		String[] __ids = {
			"IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullSupplier:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
			"IDL:omg.org/CosNotifyComm/SequencePullSupplier:1.0",
			"IDL:omg.org/CosNotification/QoSAdmin:1.0",
			"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
			"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
		};
		return __ids;
	}

	static public void _SequenceProxyPullSupplier_init_hash(HashMap _hash)
	{
// The parameter types must equal the static skeleton's signature exactly. Otherwise
// getDeclaredMethod throws, and BAD_OPERATION is raised while the table is built.
Class[] params = {
inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass,
responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
sequenceProxyPullSupplierOperationsClass == null ? sequenceProxyPullSupplierOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplierOperations") : sequenceProxyPullSupplierOperationsClass};
try {
_hash.put("connect_sequence_pull_consumer", (sequenceProxyPullSupplierPOAClass == null ? sequenceProxyPullSupplierPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplierPOA") : sequenceProxyPullSupplierPOAClass).getDeclaredMethod("_connect_sequence_pull_consumer_static", params));
}
catch (NoSuchMethodException nsme)
{
throw new org.omg.CORBA.BAD_OPERATION();
}
	}

	// Lazily resolved classes used for the reflective method lookup.
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class sequenceProxyPullSupplierOperationsClass;
	static Class sequenceProxyPullSupplierPOAClass;
	/**
	 * The class fields above are resolved lazily through this method. A missing class surfaces as
	 * NoClassDefFoundError, which the static block's catch of Exception does not intercept.
	 */
	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
