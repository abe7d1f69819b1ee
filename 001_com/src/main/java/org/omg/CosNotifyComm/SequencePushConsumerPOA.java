/*
 * Server-side skeleton for a sequence push consumer. When the class loads, a static map links each
 * operation name to a static helper: the NotifyPublish ones first, then its own two. _invoke takes
 * the helper for the requested name and calls it by reflection with the stream, the reply handler
 * and this servant. Helpers unmarshal the arguments, call the abstract operation and build the
 * reply, turning Disconnected into an exception reply.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;

public abstract class SequencePushConsumerPOA extends org.omg.PortableServer.Servant
	implements SequencePushConsumerOperations, org.omg.CORBA.portable.InvokeHandler
	, NotifyPublishOperations {

	/**
	 * Operation name to helper Method, shared by all instances and only read once the static
	 * initializer has run.
	 */
	private static java.util.HashMap _SequencePushConsumer_hashtable;

	/* constructor */
	public SequencePushConsumerPOA() { }

	/**
	 * Lazily filled by loadClass; the first three give the parameter types every helper must
	 * declare.
	 */
	static java.lang.Class inputStreamClass;
	static java.lang.Class responseHandlerClass;
	static java.lang.Class sequencePushConsumerOperationsClass;
	static java.lang.Class sequencePushConsumerPOAClass;

	public abstract void disconnect_sequence_push_consumer();

	public abstract void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType;

	public abstract void push_structured_events(StructuredEvent[] notification) throws Disconnected;

	/**
	 * Most derived id first, followed by the inherited NotifyPublish id.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		String[] __ids = {
			"IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0",
			"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
		};
		return __ids;
	}

	/**
	 * Empty normal reply once the servant has disconnected; runtime exceptions from the servant
	 * pass through.
	 */
	public static OutputStream _disconnect_sequence_push_consumer_static(
		InputStream _input,
		ResponseHandler handler,
		SequencePushConsumerOperations _obj) {

		OutputStream _output = null;
		_obj.disconnect_sequence_push_consumer();
		_output = (OutputStream)handler.createReply();
		return _output;
		}

	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {

		final Object [] _params = new Object[3] ;
		_params[0] = input;
		_params[1] = handler;
		_params[2] = this;
		final java.lang.reflect.Method _meth ;

		// Unknown operation names give a null Method and so BAD_OPERATION.
		_meth = (java.lang.reflect.Method)_SequencePushConsumer_hashtable.get (opName);

		if (_meth == null)
		  throw new org.omg.CORBA.BAD_OPERATION ();

		java.lang.Object return_value = null;
		try { /* invokes the method! */
		       // The target is a static method, so this receiver is ignored and the servant is
		       // passed in _params instead.
		       return_value = _meth.invoke (this, _params);
		     }
		catch (java.lang.reflect.InvocationTargetException ite) {
				// Rethrows the helper's own exception rather than the reflection wrapper.
				throw (java.lang.RuntimeException) ite.getTargetException ();
			}
		catch (java.lang.IllegalAccessException e) {
					throw new org.omg.CORBA.BAD_OPERATION ();
					}

	return (OutputStream) return_value;
	}

	/**
	 * Adds this interface's two operations; each lookup needs the exact (InputStream,
	 * ResponseHandler, SequencePushConsumerOperations) signature.
	 */
	public static void _SequencePushConsumer_init_hash(java.util.HashMap _hash) {
	Class[] params = {
		(inputStreamClass!=null)?inputStreamClass:(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")),
		(responseHandlerClass!=null)?responseHandlerClass:(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")),
		(sequencePushConsumerOperationsClass!=null)?sequencePushConsumerOperationsClass:(sequencePushConsumerOperationsClass=loadClass("org.omg.CosNotifyComm.SequencePushConsumerOperations")),
	} ;

		try {
		// If a helper cannot be found, BAD_OPERATION ends registration, and later entries are not
		// added.
		_hash.put ("push_structured_events", 
		     ((sequencePushConsumerPOAClass!=null)?sequencePushConsumerPOAClass:(sequencePushConsumerPOAClass=loadClass("org.omg.CosNotifyComm.SequencePushConsumerPOA"))).getDeclaredMethod ("_push_structured_events_static",params));
		     }
		catch (java.lang.NoSuchMethodException e) {
		throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
		_hash.put ("disconnect_sequence_push_consumer", 
		     ((sequencePushConsumerPOAClass!=null)?sequencePushConsumerPOAClass:(sequencePushConsumerPOAClass=loadClass("org.omg.CosNotifyComm.SequencePushConsumerPOA"))).getDeclaredMethod ("_disconnect_sequence_push_consumer_static",params));
		     }
		catch (java.lang.NoSuchMethodException e) {
		throw new org.omg.CORBA.BAD_OPERATION ();
		}

	}

	public static OutputStream _push_structured_events_static(
		InputStream _input,
		ResponseHandler handler,
		SequencePushConsumerOperations _obj) {

		OutputStream _output = null;
		try {
		// The whole event batch is unmarshalled before the servant is called.
		StructuredEvent [] notifications = EventBatchHelper.read( _input );

		_obj.push_structured_events( notifications );

		// Created only after a successful push, so a Disconnected from the servant can still get
		// an exception reply.
		_output = (OutputStream)handler.createReply();

		return _output;

		}
		  catch (Disconnected disconnected) {
		        // Only Disconnected is sent back as a user exception.
		        _output = (OutputStream)handler.createExceptionReply();

			DisconnectedHelper.write( _output, disconnected );
			return _output;
			}
		}

	/**
	 * Narrows this servant's reference, got through the default activation path, to the typed
	 * interface.
	 */
	public SequencePushConsumer _this() {
	return SequencePushConsumerHelper.narrow(_this_object());
	}

	public SequencePushConsumer _this(org.omg.CORBA.ORB orb) {
	return SequencePushConsumerHelper.narrow(_this_object(orb));
	}
	
	/**
	 * Failures surface as NoClassDefFoundError, which the Exception handler in the static block
	 * does not catch.
	 */
	static java.lang.Class loadClass(java.lang.String className) {
		 try {
			return java.lang.Class.forName (className);
			}
		catch (java.lang.ClassNotFoundException forName) {
			throw new java.lang.NoClassDefFoundError (forName.getMessage ());
			}
	}
	
	static {
	  // Exceptions raised while filling the map are only printed, so the class still loads with
	  // any entries added up to that point.
	  try {
		  _SequencePushConsumer_hashtable = new java.util.HashMap ();
		  NotifyPublishPOA._NotifyPublish_init_hash(_SequencePushConsumer_hashtable);
		  _SequencePushConsumer_init_hash (_SequencePushConsumer_hashtable);
		}
		catch (Exception excep) { excep.printStackTrace(); }
	  }
}
