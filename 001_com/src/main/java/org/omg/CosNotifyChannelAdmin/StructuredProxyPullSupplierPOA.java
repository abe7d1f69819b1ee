/*
 * Server-side skeleton for the structured proxy pull supplier interface. Remote requests reach
 * _invoke, which looks the operation name up in a shared static map of reflected methods. It then
 * calls the matching static dispatcher with the request stream, the response handler and this
 * servant. The map is filled once, when the class initialises, by this class and five
 * base-interface skeletons, so one servant answers operations of all six interfaces it lists.
 * Dispatchers unmarshal arguments, call the abstract operation that a subclass or tie supplies,
 * and marshal a normal or exception reply.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdminPOA;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifySubscribePOA;
import org.omg.CosNotifyComm.StructuredPullConsumer;
import org.omg.CosNotifyComm.StructuredPullConsumerHelper;
import org.omg.CosNotifyComm.StructuredPullSupplierOperations;
import org.omg.CosNotifyComm.StructuredPullSupplierPOA;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdminPOA;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class StructuredProxyPullSupplierPOA extends Servant implements InvokeHandler, StructuredProxyPullSupplierOperations, ProxySupplierOperations, StructuredPullSupplierOperations {

	/**
	 * Maps operation names to static dispatcher methods; it is shared by every instance, written
	 * during class initialisation and read afterwards by _invoke.
	 */
	private static HashMap _StructuredProxyPullSupplier_hashtable = new HashMap();
	/**
	 * Class objects used to build the reflective parameter list; each is loaded on first need and
	 * then reused.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class structuredProxyPullSupplierOperationsClass;
	static Class structuredProxyPullSupplierPOAClass;
	static {
		// Each init call adds entries to the same map, and if two register the same name the later
		// put wins. Any exception is printed and swallowed, leaving the map with whatever entries
		// were added before it.
		try {
			QoSAdminPOA._QoSAdmin_init_hash(_StructuredProxyPullSupplier_hashtable);
			_StructuredProxyPullSupplier_init_hash(_StructuredProxyPullSupplier_hashtable);
			NotifySubscribePOA._NotifySubscribe_init_hash(_StructuredProxyPullSupplier_hashtable);
			ProxySupplierPOA._ProxySupplier_init_hash(_StructuredProxyPullSupplier_hashtable);
			FilterAdminPOA._FilterAdmin_init_hash(_StructuredProxyPullSupplier_hashtable);
			StructuredPullSupplierPOA._StructuredPullSupplier_init_hash(_StructuredProxyPullSupplier_hashtable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}

	public static void _StructuredProxyPullSupplier_init_hash(HashMap _hash) {
		// These parameter types must match the static dispatcher's signature exactly (stream,
		// handler, operations object), or getDeclaredMethod fails.
		Class[] params = {inputStreamClass != null ? inputStreamClass : (inputStreamClass = StructuredProxyPullSupplierPOA.loadClass("org.omg.CORBA.portable.InputStream")),
				responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = StructuredProxyPullSupplierPOA.loadClass("org.omg.CORBA.portable.ResponseHandler")),
				structuredProxyPullSupplierOperationsClass != null ? structuredProxyPullSupplierOperationsClass
						: (structuredProxyPullSupplierOperationsClass = StructuredProxyPullSupplierPOA.loadClass("org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplierOperations"))};
		try {
			// Registers only connect_structured_pull_consumer; a missing dispatcher method
			// surfaces as BAD_OPERATION, which the static initialiser catches and prints.
			_hash.put("connect_structured_pull_consumer", (structuredProxyPullSupplierPOAClass != null ? structuredProxyPullSupplierPOAClass
					: (structuredProxyPullSupplierPOAClass = StructuredProxyPullSupplierPOA.loadClass("org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplierPOA"))).getDeclaredMethod("_connect_structured_pull_consumer_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
	}

	// Get the IDs of the interfaces supported by this object.
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		// Repository IDs with the most derived interface first, followed by the five base
		// interfaces whose skeleton entries were merged into the map.
		String[] __ids = {"IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullSupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
				"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0"};
		return __ids;
	}

	public static OutputStream _connect_structured_pull_consumer_static(InputStream _input, ResponseHandler handler, StructuredProxyPullSupplierOperations _obj) {
		OutputStream _output = null;
		try {
			// Unmarshals the consumer reference, passes it to the servant and creates a normal
			// reply with no results; AlreadyConnected becomes an exception reply carrying that
			// user exception, while any other exception propagates out of the dispatcher.
			StructuredPullConsumer pull_consumer = StructuredPullConsumerHelper.read(_input);
			_obj.connect_structured_pull_consumer(pull_consumer);
			_output = handler.createReply();
		} catch (org.omg.CosEventChannelAdmin.AlreadyConnected _exception0) {
			_output = handler.createExceptionReply();
			org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.write(_output, _exception0);
		}
		return _output;
	}

	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		// Argument order matches the registered parameter types; the dispatchers are static, so
		// the receiver passed to invoke is ignored and the servant travels as the third argument.
		Object[] _params = {input, handler, this};
		Method _meth = (Method) (_StructuredProxyPullSupplier_hashtable).get(opName);
		// An operation name absent from the map, for example a misspelled one, is rejected with
		// BAD_OPERATION.
		if (_meth == null) {
			throw new BAD_OPERATION();
		}
		Object return_value = null;
		try {
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// Unwraps the dispatcher's exception so that CORBA system exceptions raised by the
			// servant reach the ORB as themselves rather than wrapped.
			throw (RuntimeException) ite.getTargetException();
		} catch (IllegalAccessException e) {
			throw new BAD_OPERATION();
		}
		return (OutputStream) return_value;
	}

	/**
	 * Operations a concrete servant must implement; each is reachable remotely only if an entry
	 * for its name was placed in the dispatch map.
	 */
	public abstract ConsumerAdmin MyAdmin();

	public abstract ProxyType MyType();

	public abstract int add_filter(Filter new_filter);

	public abstract void connect_structured_pull_consumer(StructuredPullConsumer pull_consumer) throws org.omg.CosEventChannelAdmin.AlreadyConnected;

	public abstract void disconnect_structured_pull_supplier();

	public abstract int[] get_all_filters();

	public abstract Filter get_filter(int filter) throws FilterNotFound;

	public abstract Property[] get_qos();

	public abstract MappingFilter lifetime_filter();

	public abstract void lifetime_filter(MappingFilter _val);

	public abstract EventType[] obtain_offered_types(ObtainInfoMode mode_seq);

	public abstract MappingFilter priority_filter();

	public abstract void priority_filter(MappingFilter _val);

	public abstract StructuredEvent pull_structured_event() throws org.omg.CosEventComm.Disconnected;

	public abstract void remove_all_filters();

	public abstract void remove_filter(int filter) throws FilterNotFound;

	public abstract void set_qos(Property[] qos) throws UnsupportedQoS;

	public abstract void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType;

	public abstract StructuredEvent try_pull_structured_event(org.omg.CORBA.BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected;

	public abstract void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS;

	public abstract void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS;

	// Loads a class by name; a missing class is reported as a linkage error.
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException forName) {
			throw new NoClassDefFoundError(forName.getMessage());
		}
	}

	public StructuredProxyPullSupplier _this() {
		// Obtains the object reference for this servant and narrows it to the typed interface
		// through its helper.
		return StructuredProxyPullSupplierHelper.narrow(_this_object());
	}

	public StructuredProxyPullSupplier _this(ORB orb) {
		// Same as above, but the reference is obtained in the context of the given ORB.
		return StructuredProxyPullSupplierHelper.narrow(_this_object(orb));
	}

} // class StructuredProxyPullSupplierPOA
