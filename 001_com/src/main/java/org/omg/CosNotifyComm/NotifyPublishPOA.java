/*
 * Server-side skeleton for NotifyPublish that turns incoming requests into calls to the abstract
 * offer_change. A static block maps each operation name to a static dispatch method found by
 * reflection. _invoke looks the name up and calls that method with the request stream, the
 * response handler and this servant. The dispatch method unmarshals the arguments, calls the
 * servant and builds a normal reply or an exception reply.
 */
package org.omg.CosNotifyComm;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class NotifyPublishPOA extends Servant
	implements InvokeHandler, NotifyPublishOperations
{
    /**
     * Maps operation names to dispatch Methods. It is filled once in the static block and only
     * read afterwards.
     */
    private static HashMap _NotifyPublish_hashtable;

    static {
	try {
	    _NotifyPublish_hashtable = new HashMap();
	    _NotifyPublish_init_hash(_NotifyPublish_hashtable);
	} catch (Exception excep) {
	    // If the lookup fails, BAD_OPERATION is caught here and the map stays empty, so every
	    // later _invoke throws BAD_OPERATION.
	    excep.printStackTrace();
	}
    }

    public static void _NotifyPublish_init_hash(HashMap _hash)
    {
	// These types must exactly match the dispatch method's parameter list, or getDeclaredMethod
	// throws NoSuchMethodException.
	Class[] params = {
	    (inputStreamClass != null) ? inputStreamClass :
		(inputStreamClass =
		 loadClass("org.omg.CORBA.portable.InputStream")),
	    (responseHandlerClass != null) ? responseHandlerClass :
		(responseHandlerClass =
		 loadClass("org.omg.CORBA.portable.ResponseHandler")),
	    (notifyPublishOperationsClass != null) ? notifyPublishOperationsClass :
		(notifyPublishOperationsClass =
		 loadClass("org.omg.CosNotifyComm.NotifyPublishOperations"))
	};

	try {
	    // offer_change is the only operation registered, so any other operation name is rejected
	    // in _invoke.
	    _hash.put("offer_change",
		      ((notifyPublishPOAClass != null) ? notifyPublishPOAClass :
		       (notifyPublishPOAClass =
			loadClass("org.omg.CosNotifyComm.NotifyPublishPOA"))).
		      getDeclaredMethod("_offer_change_static", params));
	} catch (NoSuchMethodException e) {
	    throw new BAD_OPERATION();
	}
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
	String[] __ids = { "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"
	};
	return __ids;
    }

    public OutputStream _invoke(String opName,
				org.omg.CORBA.portable.InputStream input,
				ResponseHandler handler)
    {
	// Argument order matches _offer_change_static, with this servant passed as the operations
	// object. The target given to invoke is ignored because the method is static.
	Object[] _params = { input, handler, this };
	java.lang.reflect.Method _meth;

	_meth = (java.lang.reflect.Method)_NotifyPublish_hashtable.get(opName);
	if (_meth == null) {
	    throw new BAD_OPERATION();
	} else {
	    java.lang.Object return_value = null;
	    try {
		return_value = _meth.invoke(this, _params);
	    }
	    catch (java.lang.reflect.InvocationTargetException ite) {
		// Unwraps the reflection wrapper so exceptions raised inside dispatch, such as CORBA
		// system exceptions, propagate as themselves.
		throw (java.lang.RuntimeException)ite.getTargetException();
	    }
	    catch (java.lang.IllegalAccessException e) {
		throw new BAD_OPERATION();
	    }
	    return (org.omg.CORBA.portable.OutputStream)return_value;
	}
    }

    public static OutputStream _offer_change_static(org.omg.CORBA.portable.InputStream _input,
						    ResponseHandler handler,
						    NotifyPublishOperations _obj)
    {
	OutputStream _output = null;

	try {
	    // Added types are read before removed types, which must match the order in which the
	    // caller wrote the two sequences.
	    EventType[] added = EventTypeSeqHelper.read(_input);
	    EventType[] removed = EventTypeSeqHelper.read(_input);
	    _obj.offer_change(added, removed);
	    // offer_change returns nothing, so the normal reply carries no body.
	    _output = handler.createReply();
	    return _output;
	}
	catch (InvalidEventType _exception0) {
	    // The declared user exception is sent as an exception reply. The helper writes its
	    // repository id first so the client can match it.
	    _output = handler.createExceptionReply();
	    InvalidEventTypeHelper.write(_output, _exception0);
	    return _output;
	}
    }

    public abstract void offer_change(EventType added[],
				      EventType removed[])
	throws InvalidEventType;

    public NotifyPublish _this()
    {
	// Narrows the reference returned by _this_object to the typed NotifyPublish interface.
	return NotifyPublishHelper.narrow(_this_object());
    }

    public NotifyPublish _this(ORB orb)
    {
	return NotifyPublishHelper.narrow(_this_object(orb));
    }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class notifyPublishOperationsClass;
    static Class notifyPublishPOAClass;

    static Class loadClass(String className)
    {
	try {
	    return java.lang.Class.forName(className);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
}
