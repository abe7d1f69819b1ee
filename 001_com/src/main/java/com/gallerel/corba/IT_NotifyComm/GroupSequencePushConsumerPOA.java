/*
 * Server-side skeleton for a consumer that receives batches of structured notification events. A
 * static initializer fills one shared map that links each operation name to a static handler
 * method found by reflection. _invoke looks up the incoming operation name in that map and calls
 * the handler. The handler unmarshals the arguments from the request stream and forwards them to
 * the abstract method that a subclass supplies. The map and the cached Class fields are static, so
 * every instance shares them, and they are built once, when the class loads.
 */
package com.gallerel.corba.IT_NotifyComm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class GroupSequencePushConsumerPOA extends Servant implements InvokeHandler, GroupSequencePushConsumerOperations, GroupNotifyPublishOperations {

	static {
		// This class's entries go in first, then GroupNotifyPublishPOA adds to the same map;
		// HashMap.put replaces, so a name that both register ends up with the second handler. An
		// exception here is only printed, and the map keeps whatever was added before it.
		try {

			_GroupSequencePushConsumer_hashtable = new HashMap();
			_GroupSequencePushConsumer_init_hash(GroupSequencePushConsumerPOA._GroupSequencePushConsumer_hashtable);
			GroupNotifyPublishPOA._GroupNotifyPublish_init_hash(GroupSequencePushConsumerPOA._GroupSequencePushConsumer_hashtable);

		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}


	/* public constructor */
	public GroupSequencePushConsumerPOA() {
		super();
	}


	/**
	 * Keys each handler by its IDL operation name. getDeclaredMethod matches parameter types
	 * exactly, so every handler must be a static method of this class taking (InputStream,
	 * ResponseHandler, GroupSequencePushConsumerOperations). A missing one becomes BAD_OPERATION.
	 */
	public static void _GroupSequencePushConsumer_init_hash(HashMap _hash) {
		// Each Class is loaded on first need and cached in its static field; later lookups reuse
		// it.
		final Class[] params = new Class[]{(inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))), (responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))), (groupSequencePushConsumerOperationsClass != null ? groupSequencePushConsumerOperationsClass : (groupSequencePushConsumerOperationsClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerOperations")))};
		try {
			_hash.put("push_structured_events", (groupSequencePushConsumerPOAClass != null ? groupSequencePushConsumerPOAClass : (groupSequencePushConsumerPOAClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerPOA"))).getDeclaredMethod("_push_structured_events_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
		try {
			_hash.put("disconnect_sequence_push_consumer", (groupSequencePushConsumerPOAClass != null ? groupSequencePushConsumerPOAClass : (groupSequencePushConsumerPOAClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerPOA"))).getDeclaredMethod("_disconnect_sequence_push_consumer_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
	}
	/**
	 * Repository ids this servant supports, most derived interface first.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)   {
		String[] __ids = {"IDL:iona.com/IT_NotifyComm/GroupSequencePushConsumer:1.0", "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"};
		return __ids;
	}
	public abstract void disconnect_sequence_push_consumer();
	public abstract void push_structured_events(StructuredEvent[] notifications);
	public abstract void offer_change(EventType[] added, EventType[] removed);
	/**
	 * The operation has no arguments, so nothing is read from the input; it returns null without
	 * asking the handler for a reply stream.
	 */
	public static OutputStream _disconnect_sequence_push_consumer_static(InputStream _input, ResponseHandler handler, GroupSequencePushConsumerOperations _obj) {
		final OutputStream _output = null;
		_obj.disconnect_sequence_push_consumer();
		return _output;
	}
	/**
	 * Handlers are static, so the receiver given to Method.invoke is ignored and the servant
	 * reaches the handler as its third argument. For example, push_structured_events maps to
	 * _push_structured_events_static(input, handler, this).
	 */
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		final Object[] _params = new Object[]{input, handler, this};

		// now execute the method
		Object return_value = null;
		final Method _meth;
		_meth = (Method)_GroupSequencePushConsumer_hashtable.get(opName);
		// Any name not in the map, misspelt or unsupported, is rejected here.
		if (_meth == null) {
			throw new BAD_OPERATION();
		}
		try {
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// Unwraps what the handler or the servant threw, so a CORBA system exception reaches
			// the ORB as itself rather than wrapped.
			throw (RuntimeException)ite.getTargetException();
		} catch (IllegalAccessException e) {
			throw new BAD_OPERATION();
		}
		return (OutputStream)return_value;
	}
	/**
	 * The whole batch is read before the servant is called, so a failure while reading stops the
	 * call before any application code runs.
	 */
	public static OutputStream _push_structured_events_static(InputStream _input, ResponseHandler handler, GroupSequencePushConsumerOperations _obj) {
		final OutputStream _output = null;
		StructuredEvent notifications[] = EventBatchHelper.read(_input);
		_obj.push_structured_events(notifications);
		return _output;
	}
	/**
	 * Narrows the reference that _this_object returns for this servant to the typed interface.
	 */
	public GroupSequencePushConsumer _this()  {
		return GroupSequencePushConsumerHelper.narrow(_this_object());
	}
	public GroupSequencePushConsumer _this(ORB orb)  {
		return GroupSequencePushConsumerHelper.narrow(_this_object(orb));
	}
	private static HashMap _GroupSequencePushConsumer_hashtable;
	/**
	 * Turns a missing class into NoClassDefFoundError, an Error that the static initializer's
	 * catch of Exception does not intercept.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class groupSequencePushConsumerOperationsClass;
	static Class groupSequencePushConsumerPOAClass;
}
