/*
 * Server-side skeleton for a proxy that pulls event sequences from a connected supplier. A servant
 * subclass implements the operation interfaces, and the ORB hands each incoming request to
 * _invoke. _invoke looks the operation name up in a static table that maps names to static
 * skeleton methods, then calls the match reflectively with the request stream, the reply handler
 * and the servant. The table is filled once when the class loads, from this interface's own
 * entries plus those of each inherited interface, so inherited operations are dispatched through
 * the same path.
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
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosNotifyComm.SequencePullConsumerOperations;
import org.omg.CosNotifyComm.SequencePullConsumerPOA;
import org.omg.CosNotifyComm.SequencePullSupplier;
import org.omg.CosNotifyComm.SequencePullSupplierHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class SequenceProxyPullConsumerPOA
	extends Servant
	implements SequenceProxyPullConsumerOperations, ProxyConsumerOperations, SequencePullConsumerOperations, InvokeHandler
{

	/**
	 * Narrows the object reference obtained for this servant to the typed interface through
	 * SequenceProxyPullConsumerHelper.narrow.
	 */
	public SequenceProxyPullConsumer _this() {
		return SequenceProxyPullConsumerHelper.narrow(super._this_object());
	}

	/**
	 * Same as _this(), but obtains the reference through the given ORB.
	 */
	public SequenceProxyPullConsumer _this(org.omg.CORBA.ORB orb) {
		return SequenceProxyPullConsumerHelper.narrow(super._this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		// The argument order must match the static skeleton signatures (InputStream,
		// ResponseHandler, operations object), and the servant itself serves as the operations
		// object.
		Object [] _params = { input, handler, this };
		Method _meth = null;

		Object return_value = null;
		// An unknown operation name, or one whose entry was not registered at class load, is
		// answered with a CORBA BAD_OPERATION.
		_meth = (Method) _SequenceProxyPullConsumer_hashtable.get(opName);
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		try {
			// Every table entry is a static method, so Method.invoke ignores the receiver given
			// here, and the servant is reached through the third argument.
			return_value = _meth.invoke(this, _params);
		}
		catch (InvocationTargetException ite)
		{
			// CORBA system exceptions are runtime exceptions, so they pass through unchanged for
			// the ORB to marshal. Any other target exception is flattened into a RuntimeException
			// that carries its stack trace as text.
			if (ite.getTargetException() instanceof RuntimeException)
				throw (RuntimeException)ite.getTargetException();

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ite.getTargetException().printStackTrace(pw);
			throw new RuntimeException(sw.toString());
		}
		catch (IllegalAccessException iae)
		{
			// A skeleton method that cannot be accessed is reported to the caller as
			// BAD_OPERATION.
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		// This is the skeleton's reply stream, either a normal reply or an exception reply, and
		// the ORB sends it back.
		return (org.omg.CORBA.portable.OutputStream) return_value;
	}

	/**
	 * Unmarshals the supplier reference, connects it and answers with an empty normal reply. The
	 * two declared user exceptions are written into an exception reply instead, and any other
	 * exception propagates to _invoke.
	 */
	public static org.omg.CORBA.portable.OutputStream _connect_sequence_pull_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequenceProxyPullConsumerOperations _obj)
	{
		OutputStream _output = null;
		SequencePullSupplier pull_supplier;
		try {
			// Arguments must be read in IDL order. Here the only argument is the supplier object
			// reference, which is narrowed as it is read.
			pull_supplier =
			
				SequencePullSupplierHelper.read(_input);
			

			_obj.connect_sequence_pull_supplier(pull_supplier);

			_output = handler.createReply();
			return _output;
		}
		catch (org.omg.CosEventChannelAdmin.AlreadyConnected _exception0)		{
			_output = handler.createExceptionReply();
			AlreadyConnectedHelper.write(_output, _exception0);
			return _output;
		}
		catch (org.omg.CosEventChannelAdmin.TypeError _exception0)		{
			_output = handler.createExceptionReply();
			TypeErrorHelper.write(_output, _exception0);
			return _output;
		}
	}

	/**
	 * Takes no arguments, so the input stream is not read. ConnectionAlreadyInactive and
	 * NotConnected become exception replies, and success gives an empty reply.
	 */
	public static org.omg.CORBA.portable.OutputStream _suspend_connection_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequenceProxyPullConsumerOperations _obj)
	{
		OutputStream _output = null;
		try {
			_obj.suspend_connection();

			_output = handler.createReply();
			return _output;
		}
		catch (org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive _exception0)		{
			_output = handler.createExceptionReply();
			org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper.write(_output, _exception0);
			return _output;
		}
		catch (org.omg.CosNotifyChannelAdmin.NotConnected _exception0)		{
			_output = handler.createExceptionReply();
			org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_output, _exception0);
			return _output;
		}
	}

	/**
	 * Mirrors suspend: ConnectionAlreadyActive and NotConnected become exception replies, and
	 * success gives an empty reply.
	 */
	public static org.omg.CORBA.portable.OutputStream _resume_connection_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequenceProxyPullConsumerOperations _obj)
	{
		OutputStream _output = null;
		try {
			_obj.resume_connection();

			_output = handler.createReply();
			return _output;
		}
		catch (org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive _exception0)		{
			_output = handler.createExceptionReply();
			org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper.write(_output, _exception0);
			return _output;
		}
		catch (org.omg.CosNotifyChannelAdmin.NotConnected _exception0)		{
			_output = handler.createExceptionReply();
			org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_output, _exception0);
			return _output;
		}
	}

	// Operation name -> static skeleton method, dispatched reflectively by _invoke.
	private static HashMap _SequenceProxyPullConsumer_hashtable = new HashMap();
	/**
	 * Runs once at class load. A later put for the same operation name overwrites an earlier one,
	 * so the order of these calls decides which skeleton is used for a shared name. An Exception
	 * thrown part way stops the remaining registrations and is only printed; the class still
	 * loads, and the names left out fail with BAD_OPERATION. An Error raised by loadClass is not
	 * caught here.
	 */
	static
	{
		try {
			org.omg.CosNotifyComm.NotifyPublishPOA._NotifyPublish_init_hash(_SequenceProxyPullConsumer_hashtable);
			_SequenceProxyPullConsumer_init_hash      (_SequenceProxyPullConsumer_hashtable);
			org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash    (_SequenceProxyPullConsumer_hashtable);
			org.omg.CosNotifyFilter.FilterAdminPOA.   _FilterAdmin_init_hash  (_SequenceProxyPullConsumer_hashtable);
			ProxyConsumerPOA.         _ProxyConsumer_init_hash (_SequenceProxyPullConsumer_hashtable);
			SequencePullConsumerPOA._SequencePullConsumer_init_hash(_SequenceProxyPullConsumer_hashtable);
		}
		catch (Exception excep)
		{
			excep.printStackTrace();
		}
	}

	/**
	 * Lists the repository ids this servant supports, its own interface first and then each
	 * inherited one. The POA and obj_id arguments are not consulted.
	 */
	public String[] _all_interfaces(POA poa, byte[] obj_id)
	{
		String[] __ids = {
			"IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullConsumer:1.0",
			"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
			"IDL:omg.org/CosNotification/QoSAdmin:1.0",
			"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
			"IDL:omg.org/CosNotifyComm/SequencePullConsumer:1.0"
		};
		return __ids;
	}

	static public void _SequenceProxyPullConsumer_init_hash(HashMap _hash)
	{
// getDeclaredMethod needs the exact parameter types of the static skeletons. If they differ, it
// throws NoSuchMethodException, which is turned into BAD_OPERATION.
Class[] params = {
inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass,
responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
sequenceProxyPullConsumerOperationsClass == null ? sequenceProxyPullConsumerOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerOperations") : sequenceProxyPullConsumerOperationsClass};
try {
// Binds each operation name to its static skeleton. The POA class is resolved by name on first use
// and cached in the static field.
_hash.put("connect_sequence_pull_supplier", (sequenceProxyPullConsumerPOAClass == null ? sequenceProxyPullConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerPOA") : sequenceProxyPullConsumerPOAClass).getDeclaredMethod("_connect_sequence_pull_supplier_static", params));
}
catch (NoSuchMethodException nsme)
{
throw new org.omg.CORBA.BAD_OPERATION();
}
try {
_hash.put("suspend_connection", (sequenceProxyPullConsumerPOAClass == null ? sequenceProxyPullConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerPOA") : sequenceProxyPullConsumerPOAClass).getDeclaredMethod("_suspend_connection_static", params));
}
catch (NoSuchMethodException nsme)
{
throw new org.omg.CORBA.BAD_OPERATION();
}
try {
_hash.put("resume_connection", (sequenceProxyPullConsumerPOAClass == null ? sequenceProxyPullConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumerPOA") : sequenceProxyPullConsumerPOAClass).getDeclaredMethod("_resume_connection_static", params));
}
catch (NoSuchMethodException nsme)
{
throw new org.omg.CORBA.BAD_OPERATION();
}
	}

	// Lazily resolved classes used for the reflective method lookup.
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class sequenceProxyPullConsumerOperationsClass;
	static Class sequenceProxyPullConsumerPOAClass;
	/**
	 * Turns a missing class into NoClassDefFoundError. That is an Error rather than an Exception,
	 * so it escapes the static initializer's catch and fails class initialization.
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
