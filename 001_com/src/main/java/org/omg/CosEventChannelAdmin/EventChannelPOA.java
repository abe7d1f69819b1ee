/*
 * Server-side skeleton that dispatches EventChannel requests to a servant. A static table, filled
 * once at class load, maps the names for_consumers, for_suppliers and destroy to static handlers
 * found by reflection. _invoke looks up the incoming name and calls the handler with the request
 * stream, the response handler and this servant. Each handler calls the matching
 * EventChannelOperations method and then builds the reply, writing the returned admin reference
 * into it where there is one. The Class objects used for the reflective lookups are loaded on
 * first use and cached in static fields.
 */
package org.omg.CosEventChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class EventChannelPOA extends Servant implements InvokeHandler, EventChannelOperations {

public EventChannelPOA() {
}

// local hashtable used for skeleton
private static HashMap _EventChannel_hashtable  = new HashMap();

// static block to initialize the hashtable
static {
    // Setup exceptions are printed and not rethrown, so an operation that was not registered is
    // later rejected by _invoke with BAD_OPERATION.
    try {
        _EventChannel_init_hash(_EventChannel_hashtable);
    } catch (Exception excep) {
        excep.printStackTrace();
    }
}

static public void _EventChannel_init_hash(HashMap _hash) {
    // Every handler looked up must declare exactly these three parameter types, in this order.
    Class[] params = new Class[3];
    params[0] = inputStreamClass!=null ?
                inputStreamClass
                :
                (inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream"));
    params[1] = responseHandlerClass!=null ?
                responseHandlerClass
                :
                (responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler"));
    params[2] = eventChannelOperationsClass!=null ?
                eventChannelOperationsClass
                :
                (eventChannelOperationsClass=loadClass("org.omg.CosEventChannelAdmin.EventChannelOperations"));

    try {
        // Each key must equal the opName that _invoke receives, and each method name must match a
        // static handler declared below.
        _hash.put(
            "for_consumers",
            (eventChannelPOAClass!=null ?
                eventChannelPOAClass
                :
                (eventChannelPOAClass=loadClass("org.omg.CosEventChannelAdmin.EventChannelPOA"))
            ).getDeclaredMethod("_for_consumers_static", params));
    } catch (NoSuchMethodException e){
        throw new BAD_OPERATION();
    }

    try {
        _hash.put(
            "for_suppliers",
            (eventChannelPOAClass!=null ?
                eventChannelPOAClass
                :
                (eventChannelPOAClass=loadClass("org.omg.CosEventChannelAdmin.EventChannelPOA"))
            ).getDeclaredMethod("_for_suppliers_static", params));
    } catch (NoSuchMethodException e){
        throw new BAD_OPERATION();
    }

    try {
        _hash.put(
            "destroy",
            (eventChannelPOAClass!=null ?
                eventChannelPOAClass
                :
                (eventChannelPOAClass=loadClass("org.omg.CosEventChannelAdmin.EventChannelPOA"))
            ).getDeclaredMethod("_destroy_static", params));
    } catch (NoSuchMethodException e){
        throw new BAD_OPERATION();
    }
}

// method to get the repositories ID
public String[] _all_interfaces(POA poa, byte[] objectId) {
    String[] __ids = { "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0"};
    return __ids;
}

/**
 * destroy returns nothing, so the reply carries no body. It is created only after destroy returns.
 */
static public OutputStream _destroy_static(InputStream _input, ResponseHandler handler, EventChannelOperations _obj) {
    OutputStream _output = null;

    _obj.destroy();

    _output = handler.createReply();
    return _output;
}

/**
 * The ConsumerAdmin reference goes into the reply through ConsumerAdminHelper, which writes it as
 * an object reference.
 */
static public OutputStream _for_consumers_static(InputStream _input, ResponseHandler handler, EventChannelOperations _obj) {
    OutputStream _output = null;

    ConsumerAdmin _result;
    _result = _obj.for_consumers();
    _output = handler.createReply();
    ConsumerAdminHelper.write(_output,_result);
    return _output;
}

/**
 * Same pattern as for_consumers, but for the SupplierAdmin reference.
 */
static public OutputStream _for_suppliers_static(InputStream _input, ResponseHandler handler, EventChannelOperations _obj) {
    OutputStream _output = null;

    SupplierAdmin _result;
    _result = _obj.for_suppliers();
    _output = handler.createReply();
    SupplierAdminHelper.write(_output,_result);
    return _output;
}

// method to invoke the operations
public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
    Object[] _params = new Object[3];
    _params[0] = input;
    _params[1] = handler;
    _params[2] = this;
    // For example, "destroy" finds _destroy_static; an unregistered name gives null and
    // BAD_OPERATION.
    Method _meth = (Method)(_EventChannel_hashtable.get(opName));
    if (_meth == null) {
        throw new BAD_OPERATION();
    }

    Object return_value = null;
    try {
        // The handlers are static, so the target is ignored and the servant is passed as the third
        // argument.
        return_value = _meth.invoke(this, _params);
    } catch (InvocationTargetException ite) {
        // Rethrows the handler's own exception instead of the reflection wrapper.
        throw (RuntimeException)ite.getTargetException();
    } catch (IllegalAccessException e) {
        throw new BAD_OPERATION();
    }
    return (OutputStream)return_value;
}

// Type-specific CORBA::Object operations
public EventChannel _this() {
    // Narrows the servant's reference from _this_object to EventChannel.
    return EventChannelHelper.narrow(_this_object());
}

public EventChannel _this(ORB orb) {
    return EventChannelHelper.narrow(_this_object(orb));
}

/**
 * A class that cannot be found becomes NoClassDefFoundError, which the static initializer's catch
 * of Exception does not catch.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

/**
 * Caches for loadClass results, filled the first time _EventChannel_init_hash runs.
 */
static Class inputStreamClass;
static Class responseHandlerClass;
static Class eventChannelOperationsClass;
static Class eventChannelPOAClass;

} // class EventChannelPOA
