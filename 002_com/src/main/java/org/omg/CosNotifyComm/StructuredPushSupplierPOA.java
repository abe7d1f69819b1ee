/*
 * Dispatches incoming requests for a structured push supplier servant by operation name, using a
 * table of reflected static methods. A static block fills one shared map, first with whatever
 * NotifySubscribePOA._NotifySubscribe_init_hash adds and then with this class's own disconnect
 * entry. _invoke looks the name up and calls the mapped method with the request stream, the reply
 * handler and this servant, then returns the reply stream that method builds. The _this methods
 * narrow the activated object reference to the typed interface.
 */
package org.omg.CosNotifyComm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class StructuredPushSupplierPOA extends Servant implements InvokeHandler, StructuredPushSupplierOperations, NotifySubscribeOperations {
    /**
     * Maps operation names to static methods that take an input stream, a response handler and an
     * operations object; each _invoke call reads it.
     */
    private static java.util.HashMap _StructuredPushSupplier_hashtable = new java.util.HashMap();
    static {
        // An exception here is only printed, so the map can end up without some entries, and a
        // request for such a name then fails in _invoke with BAD_OPERATION.
        try {
            NotifySubscribePOA._NotifySubscribe_init_hash(_StructuredPushSupplier_hashtable);
            _StructuredPushSupplier_init_hash(_StructuredPushSupplier_hashtable);
        } catch(Exception _excep) {
            _excep.printStackTrace();
        }
    }

    public StructuredPushSupplier _this() {
        return StructuredPushSupplierHelper.narrow(this._this_object());
    }

    public StructuredPushSupplier _this(ORB orb) {
        return StructuredPushSupplierHelper.narrow(this._this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
        // The order must match the parameter types registered in the init hash; this servant goes
        // in third, as the object the static method calls.
        Object _params[] = {input, handler, this};
        Object return_value;
        Method _meth = (Method) _StructuredPushSupplier_hashtable.get(opName);
        if(_meth == null)
            throw new BAD_OPERATION();
        return_value = null;
        try {
            // The receiver is ignored for a static method, so the servant reaches it only through
            // the third argument.
            return_value = _meth.invoke(this, _params);
        } catch(InvocationTargetException ite) {
            // CORBA system exceptions are runtime exceptions and pass through unchanged; a checked
            // exception is wrapped in a RuntimeException whose message is its stack trace text.
            if(ite.getTargetException() instanceof RuntimeException)
                throw (RuntimeException) ite.getTargetException();
            java.io.StringWriter sw = new java.io.StringWriter();
            java.io.PrintWriter pw = new java.io.PrintWriter(sw);
            ite.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
        } catch(IllegalAccessException iae) {
            throw new BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream) return_value;
    }

    /**
     * These caches have no initializer, so values stored by classForName while the static block
     * runs are not reset afterwards.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class structuredPushSupplierOperationsClass;
    static Class structuredPushSupplierPOAClass;

    public static org.omg.CORBA.portable.OutputStream _disconnect_structured_push_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, StructuredPushSupplierOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // The operation runs before the reply is created, and nothing is written to the reply
        // because the operation returns no value.
        _obj.disconnect_structured_push_supplier();
        _output = handler.createReply();
        return _output;
    }

    public String[] _all_interfaces(POA poa, byte objectId[]) {
        String __ids[] = {"IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};
        return __ids;
    }

    public static void _StructuredPushSupplier_init_hash(java.util.HashMap _hash) {
        // These types must match the static method's signature exactly, or getDeclaredMethod fails
        // and the entry is not added.
        Class params[] = {inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")), responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")), structuredPushSupplierOperationsClass != null ? structuredPushSupplierOperationsClass : (structuredPushSupplierOperationsClass = classForName("org.omg.CosNotifyComm.StructuredPushSupplierOperations"))};
        try {
            _hash.put("disconnect_structured_push_supplier", ((structuredPushSupplierPOAClass != null) ? structuredPushSupplierPOAClass : (structuredPushSupplierPOAClass = classForName("org.omg.CosNotifyComm.StructuredPushSupplierPOA"))).getDeclaredMethod("_disconnect_structured_push_supplier_static", params));
        } catch(NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
