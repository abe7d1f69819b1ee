/*
 * Server-side skeleton that dispatches incoming ConsumerAdmin requests to a servant. When the
 * class loads, a static table is filled that maps each operation name to a static handler found by
 * reflection. _invoke looks up the requested name and calls that handler with the request stream,
 * the response handler and this servant. Each handler calls the matching ConsumerAdminOperations
 * method, asks the response handler for a reply stream and writes the returned proxy reference
 * into it. The Class objects needed for the lookups are loaded on first use and cached in static
 * fields.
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

public abstract class ConsumerAdminPOA extends Servant implements InvokeHandler, ConsumerAdminOperations {

// Constructor
public ConsumerAdminPOA() {
}

// local hashtable used for skeleton
private static HashMap _ConsumerAdmin_hashtable  = new HashMap();

// static block to initialize the hashtable
static {
    // An Exception thrown while filling the table is printed and not rethrown. Any operation left
    // out of the table is then rejected by _invoke with BAD_OPERATION.
    try {
        _ConsumerAdmin_init_hash(_ConsumerAdmin_hashtable);
    } catch (Exception excep) {
        excep.printStackTrace();
    }
}

static public void _ConsumerAdmin_init_hash(HashMap _hash) {
    // getDeclaredMethod matches on exact parameter types, so each handler looked up must declare
    // (InputStream, ResponseHandler, ConsumerAdminOperations) in this order.
    Class[] params = new Class[3];
    params[0] = inputStreamClass!=null ?
                inputStreamClass
                :
                (inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream"));
    params[1] = responseHandlerClass!=null ?
                responseHandlerClass
                :
                (responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler"));
    params[2] = consumerAdminOperationsClass!=null ?
                consumerAdminOperationsClass
                :
                (consumerAdminOperationsClass=loadClass("org.omg.CosEventChannelAdmin.ConsumerAdminOperations"));

    try {
        // The key must equal the opName later passed to _invoke, and the method name must match
        // the static handler below. A mismatch in either one breaks dispatch for that operation.
        _hash.put(
            "obtain_push_supplier",
            (consumerAdminPOAClass!=null ?
                consumerAdminPOAClass
                :
                (consumerAdminPOAClass=loadClass("org.omg.CosEventChannelAdmin.ConsumerAdminPOA"))
            ).getDeclaredMethod("_obtain_push_supplier_static", params));
    } catch (NoSuchMethodException e){
        throw new BAD_OPERATION();
    }

    try {
        _hash.put(
            "obtain_pull_supplier",
            (consumerAdminPOAClass!=null ?
                consumerAdminPOAClass
                :
                (consumerAdminPOAClass=loadClass("org.omg.CosEventChannelAdmin.ConsumerAdminPOA"))
            ).getDeclaredMethod("_obtain_pull_supplier_static", params));
    } catch (NoSuchMethodException e){
        throw new BAD_OPERATION();
    }
}

// method to get the repositories ID
public String[] _all_interfaces(POA poa, byte[] objectId) {
    String[] __ids = { "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"};
    return __ids;
}

// method to invoke the operations
public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
    Object[] _params = new Object[3];
    _params[0] = input;
    _params[1] = handler;
    _params[2] = this;
    // For example, "obtain_pull_supplier" finds _obtain_pull_supplier_static, while an unknown
    // name gives null and BAD_OPERATION.
    Method _meth = (Method)(_ConsumerAdmin_hashtable.get(opName));
    if (_meth == null) {
        throw new BAD_OPERATION();
    }

    Object return_value = null;
    try {
        // The handlers are static, so Method.invoke ignores the target argument; the servant
        // reaches the handler as the third parameter.
        return_value = _meth.invoke(this, _params);
    } catch (InvocationTargetException ite) {
        // Unwraps the handler's exception, so callers see the servant's runtime exception and not
        // the reflection wrapper.
        throw (RuntimeException)ite.getTargetException();
    } catch (IllegalAccessException e) {
        throw new BAD_OPERATION();
    }
    return (OutputStream)return_value;
}

/**
 * The input stream is not read because the operation has no in-arguments. The reply is created
 * only after the servant call returns.
 */
static public OutputStream _obtain_pull_supplier_static(InputStream _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
    OutputStream _output = null;

    ProxyPullSupplier _result;
    _result = _obj.obtain_pull_supplier();
    _output = handler.createReply();
    ProxyPullSupplierHelper.write(_output,_result);
    return _output;
}

static public OutputStream _obtain_push_supplier_static(InputStream _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
    OutputStream _output = null;

    ProxyPushSupplier _result;
    _result = _obj.obtain_push_supplier();
    _output = handler.createReply();
    ProxyPushSupplierHelper.write(_output,_result);
    return _output;
}

// Type-specific CORBA::Object operations
public ConsumerAdmin _this() {
    // Narrows the reference from _this_object to the ConsumerAdmin type.
    return ConsumerAdminHelper.narrow(_this_object());
}

public ConsumerAdmin _this(ORB orb) {
    return ConsumerAdminHelper.narrow(_this_object(orb));
}

/**
 * A missing class becomes NoClassDefFoundError. That is an Error, so the static initializer's
 * catch of Exception does not catch it.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

/**
 * These fields cache the results of loadClass and are filled the first time
 * _ConsumerAdmin_init_hash needs them.
 */
static Class inputStreamClass;
static Class responseHandlerClass;
static Class consumerAdminOperationsClass;
static Class consumerAdminPOAClass;

} // class ConsumerAdminPOA
