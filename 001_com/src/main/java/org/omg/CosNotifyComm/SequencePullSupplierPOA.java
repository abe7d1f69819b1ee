/*
 * Server-side skeleton that turns incoming CORBA requests for a sequence pull supplier into calls
 * on a subclass. A static map, filled once when the class loads, links each operation name to a
 * static helper method. _invoke looks the name up and calls that helper by reflection, passing the
 * request stream, the reply handler and this servant. Each helper reads the arguments, calls the
 * abstract operation, and writes either a normal reply or, for Disconnected, an exception reply.
 * Subclasses supply the four abstract operations.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;

public abstract class SequencePullSupplierPOA extends org.omg.PortableServer.Servant
	implements SequencePullSupplierOperations, org.omg.CORBA.portable.InvokeHandler
	, NotifySubscribeOperations {

	/**
	 * Maps an operation name to the Method of its static helper; it is shared by all instances
	 * and, after the static initializer, only read.
	 */
	private static java.util.HashMap _SequencePullSupplier_hashtable;

	/* constructor */
	public SequencePullSupplierPOA() { }

	/**
	 * Class objects cached by loadClass on first use so each name is resolved once; the first
	 * three form the helper parameter signature.
	 */
	static java.lang.Class inputStreamClass;
	static java.lang.Class responseHandlerClass;
	static java.lang.Class sequencePullSupplierOperationsClass;
	static java.lang.Class sequencePullSupplierPOAClass;

	public abstract void disconnect_sequence_pull_supplier();

	public abstract StructuredEvent[] pull_structured_events(int maxNumber) throws Disconnected;

	public abstract void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType;

	public abstract StructuredEvent[] try_pull_structured_events(int maxNumber, BooleanHolder hasEvent) throws Disconnected;

	/**
	 * Repository ids this servant supports, most derived first; a new array is built on each call.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		String[] __ids = {
			"IDL:omg.org/CosNotifyComm/SequencePullSupplier:1.0",
			"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
		};
		return __ids;
	}

	/**
	 * Takes no arguments and returns an empty normal reply; a runtime exception from the servant
	 * propagates out through _invoke.
	 */
	public static OutputStream _disconnect_sequence_pull_supplier_static(
		InputStream _input,
		ResponseHandler handler,
		SequencePullSupplierOperations _obj) {

		OutputStream _output = null;
		_obj.disconnect_sequence_pull_supplier();
		_output = handler.createReply();
		return _output;
		}

	/**
	 * Dispatches by name: for example, "pull_structured_events" resolves to
	 * _pull_structured_events_static, called with (input, handler, this).
	 */
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {

		final Object [] _params = new Object[3] ;
		_params[0] = input;
		_params[1] = handler;
		_params[2] = this;
		final java.lang.reflect.Method _meth ;

		_meth = (java.lang.reflect.Method)_SequencePullSupplier_hashtable.get (opName);

		// Names not in the map, including any left out because initialization stopped early, are
		// reported as BAD_OPERATION.
		if (_meth == null)
		  throw new org.omg.CORBA.BAD_OPERATION ();

		java.lang.Object return_value = null;
		try { /* invokes the method! */
		       // The helpers are static, so the receiver given here is ignored; the servant
		       // reaches them as the third argument.
		       return_value = _meth.invoke (this, _params);
		     }
		catch (java.lang.reflect.InvocationTargetException ite) {
				// Unwraps the exception raised inside the helper so the ORB sees the servant's own
				// exception, not the reflection wrapper.
				throw (java.lang.RuntimeException) ite.getTargetException ();
			}
		catch (java.lang.IllegalAccessException e) {
					throw new org.omg.CORBA.BAD_OPERATION ();
					}

	return (OutputStream) return_value;
	}

	/**
	 * Registers this interface's three operations; getDeclaredMethod matches exact parameter
	 * types, so params must equal each helper's signature.
	 */
	public static void _SequencePullSupplier_init_hash(java.util.HashMap _hash) {
	Class[] params = {
		(inputStreamClass!=null)?inputStreamClass:(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")),
		(responseHandlerClass!=null)?responseHandlerClass:(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")),
		(sequencePullSupplierOperationsClass!=null)?sequencePullSupplierOperationsClass:(sequencePullSupplierOperationsClass=loadClass("org.omg.CosNotifyComm.SequencePullSupplierOperations")),
	} ;

		try {
		// A missing helper becomes BAD_OPERATION and stops registration of the entries after it.
		_hash.put ("pull_structured_events", 
		     ((sequencePullSupplierPOAClass!=null)?sequencePullSupplierPOAClass:(sequencePullSupplierPOAClass=loadClass("org.omg.CosNotifyComm.SequencePullSupplierPOA"))).getDeclaredMethod ("_pull_structured_events_static",params));
		     }
		catch (java.lang.NoSuchMethodException e) {
		throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
		_hash.put ("try_pull_structured_events", 
		     ((sequencePullSupplierPOAClass!=null)?sequencePullSupplierPOAClass:(sequencePullSupplierPOAClass=loadClass("org.omg.CosNotifyComm.SequencePullSupplierPOA"))).getDeclaredMethod ("_try_pull_structured_events_static",params));
		     }
		catch (java.lang.NoSuchMethodException e) {
		throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
		_hash.put ("disconnect_sequence_pull_supplier", 
		     ((sequencePullSupplierPOAClass!=null)?sequencePullSupplierPOAClass:(sequencePullSupplierPOAClass=loadClass("org.omg.CosNotifyComm.SequencePullSupplierPOA"))).getDeclaredMethod ("_disconnect_sequence_pull_supplier_static",params));
		     }
		catch (java.lang.NoSuchMethodException e) {
		throw new org.omg.CORBA.BAD_OPERATION ();
		}

	}

	public static OutputStream _pull_structured_events_static(
		InputStream _input,
		ResponseHandler handler,
		SequencePullSupplierOperations _obj) {

		OutputStream _output = null;
		try {
		// The IDL long is a 32-bit int giving the most events the caller wants back.
		int max_number = _input.read_long ();

		StructuredEvent [] _result = _obj.pull_structured_events( max_number );

		// The normal reply is created only after the servant returns, so a Disconnected thrown
		// earlier still allows an exception reply instead.
		_output = handler.createReply();

		EventBatchHelper.write( _output, _result );

		return _output;

		}
		  catch (Disconnected disconnected) {
		        // Only Disconnected becomes a user exception reply; any other exception leaves
		        // this method unchanged.
		        _output = handler.createExceptionReply();

			DisconnectedHelper.write( _output, disconnected );
			return _output;
			}
		}

	/**
	 * Returns a typed object reference for this servant, got through the default activation path
	 * and narrowed by the helper.
	 */
	public SequencePullSupplier _this() {
	return SequencePullSupplierHelper.narrow(_this_object());
	}

	public SequencePullSupplier _this(org.omg.CORBA.ORB orb) {
	return SequencePullSupplierHelper.narrow(_this_object(orb));
	}

	public static OutputStream _try_pull_structured_events_static(
		InputStream _input,
		ResponseHandler handler,
		SequencePullSupplierOperations _obj) {

		OutputStream _output = null;
		try {
		int max_number = _input.read_long ();

		// Out parameter that starts false, so the reply reports false unless the servant sets it.
		BooleanHolder has_event = new BooleanHolder();

		StructuredEvent [] _result = _obj.try_pull_structured_events( max_number, has_event );

		_output = handler.createReply();
		EventBatchHelper.write( _output, _result );

		// Written after the batch, so the reading side must take the event sequence first and the
		// flag second.
		_output.write_boolean(has_event.value);

		return _output;

		}
		  catch (Disconnected disconnected) {
		        _output = handler.createExceptionReply();

			DisconnectedHelper.write( _output, disconnected );
			return _output;
			}
		}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error, which the Exception
	 * handler in the static initializer does not catch.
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
	  // Exceptions thrown while filling the map are printed, not rethrown, so class loading still
	  // succeeds with whatever entries were added.
	  try {
		  _SequencePullSupplier_hashtable = new java.util.HashMap ();
		  // Inherited NotifySubscribe operations go into the same map first; a later put with an
		  // equal key replaces the earlier entry.
		  NotifySubscribePOA._NotifySubscribe_init_hash(_SequencePullSupplier_hashtable);
		  _SequencePullSupplier_init_hash (_SequencePullSupplier_hashtable);
		}
		catch (Exception excep) { excep.printStackTrace(); }
	  }
}
