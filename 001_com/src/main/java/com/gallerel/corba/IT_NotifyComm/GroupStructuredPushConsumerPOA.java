/*
 * Server-side skeleton for a consumer that receives structured notification events one at a time.
 * When the class loads, a static map is filled that links operation names to static handler
 * methods found by reflection. _invoke finds the handler for each incoming request by name and
 * calls it. The handler reads the arguments from the input stream and calls the matching abstract
 * method of the servant. Every instance shares the map and the cached Class fields.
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
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class GroupStructuredPushConsumerPOA extends Servant implements InvokeHandler, GroupStructuredPushConsumerOperations, GroupNotifyPublishOperations {

	static {
		// GroupNotifyPublishPOA fills the map first, then this class adds its own two entries; put
		// replaces, so on a duplicate name this class's handler is kept. Exceptions are only
		// printed, leaving the map partly filled.
		try {

			_GroupStructuredPushConsumer_hashtable = new HashMap();
			GroupNotifyPublishPOA._GroupNotifyPublish_init_hash(GroupStructuredPushConsumerPOA._GroupStructuredPushConsumer_hashtable);
			_GroupStructuredPushConsumer_init_hash(GroupStructuredPushConsumerPOA._GroupStructuredPushConsumer_hashtable);

		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}


	/* public constructor */
	public GroupStructuredPushConsumerPOA() {
		super();
	}


	/**
	 * Registers both operations this interface declares. getDeclaredMethod needs an exact match,
	 * so every handler must be a static method of this class taking (InputStream, ResponseHandler,
	 * GroupStructuredPushConsumerOperations); renaming or retyping one turns class loading into
	 * BAD_OPERATION.
	 */
	public static void _GroupStructuredPushConsumer_init_hash(HashMap _hash) {
		// The three parameter types are loaded once and kept in static fields for reuse.
		final Class[] params = new Class[]{(inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))), (responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))), (groupStructuredPushConsumerOperationsClass != null ? groupStructuredPushConsumerOperationsClass : (groupStructuredPushConsumerOperationsClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations")))};
		try {
			_hash.put("push_structured_event", (groupStructuredPushConsumerPOAClass != null ? groupStructuredPushConsumerPOAClass : (groupStructuredPushConsumerPOAClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerPOA"))).getDeclaredMethod("_push_structured_event_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
		try {
			_hash.put("disconnect_structured_push_consumer", (groupStructuredPushConsumerPOAClass != null ? groupStructuredPushConsumerPOAClass : (groupStructuredPushConsumerPOAClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerPOA"))).getDeclaredMethod("_disconnect_structured_push_consumer_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
	}
	/**
	 * Repository ids reported for this servant, most derived interface first.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)   {
		String[] __ids = {"IDL:iona.com/IT_NotifyComm/GroupStructuredPushConsumer:1.0", "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"};
		return __ids;
	}
	public abstract void disconnect_structured_push_consumer();
	public abstract void push_structured_event(StructuredEvent notification);
	public abstract void offer_change(EventType[] added, EventType[] removed);
	/**
	 * Reads nothing, because the operation takes no arguments, and returns null without creating a
	 * reply through the handler.
	 */
	public static OutputStream _disconnect_structured_push_consumer_static(InputStream _input, ResponseHandler handler, GroupStructuredPushConsumerOperations _obj) {
		final OutputStream _output = null;
		_obj.disconnect_structured_push_consumer();
		return _output;
	}
	/**
	 * The servant is passed as the handler's third argument, since every handler is static and
	 * Method.invoke ignores its receiver for static methods.
	 */
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		final Object[] _params = new Object[]{input, handler, this};

		// now execute the method
		Object return_value = null;
		final Method _meth;
		_meth = (Method)_GroupStructuredPushConsumer_hashtable.get(opName);
		// An operation name with no map entry is refused with BAD_OPERATION.
		if (_meth == null) {
			throw new BAD_OPERATION();
		}
		try {
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// Rethrows the handler's or servant's own exception rather than the reflection
			// wrapper, so system exceptions keep their type.
			throw (RuntimeException)ite.getTargetException();
		} catch (IllegalAccessException e) {
			throw new BAD_OPERATION();
		}
		return (OutputStream)return_value;
	}
	/**
	 * The single event is fully read with StructuredEventHelper before the servant runs, so a read
	 * failure never reaches application code.
	 */
	public static OutputStream _push_structured_event_static(InputStream _input, ResponseHandler handler, GroupStructuredPushConsumerOperations _obj) {
		final OutputStream _output = null;
		StructuredEvent notification = StructuredEventHelper.read(_input);
		_obj.push_structured_event(notification);
		return _output;
	}
	/**
	 * Narrows the reference for this servant, obtained from _this_object, to the typed interface.
	 */
	public GroupStructuredPushConsumer _this()  {
		return GroupStructuredPushConsumerHelper.narrow(_this_object());
	}
	public GroupStructuredPushConsumer _this(ORB orb)  {
		return GroupStructuredPushConsumerHelper.narrow(_this_object(orb));
	}
	private static HashMap _GroupStructuredPushConsumer_hashtable;
	/**
	 * Class.forName failures surface as NoClassDefFoundError, which the static initializer's catch
	 * of Exception does not catch.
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
	static Class groupStructuredPushConsumerOperationsClass;
	static Class groupStructuredPushConsumerPOAClass;
}
