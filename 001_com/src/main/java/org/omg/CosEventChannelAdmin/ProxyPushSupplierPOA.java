/*
 * Server-side skeleton for ProxyPushSupplier. The ORB calls _invoke with an operation name, and
 * that name is looked up in a static map from operation names to static dispatch methods. The
 * static initializer fills the map once: first the connect_push_consumer entry from this class,
 * then whatever PushSupplierPOA._PushSupplier_init_hash adds. Each dispatch method unmarshals the
 * arguments, calls the abstract operation on the servant, and builds a normal reply or an
 * exception reply. Subclasses implement connect_push_consumer and disconnect_push_supplier.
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
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushConsumerHelper;
import org.omg.CosEventComm.PushSupplierOperations;
import org.omg.CosEventComm.PushSupplierPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

// Referenced classes of package org.omg.CosEventChannelAdmin:
//            ProxyPushSupplierOperations, AlreadyConnected, TypeError, 
//            ProxyPushSupplier, AlreadyConnectedHelper, TypeErrorHelper, 
//            ProxyPushSupplierHelper

public abstract class ProxyPushSupplierPOA extends Servant
    implements InvokeHandler, ProxyPushSupplierOperations, PushSupplierOperations {
        
    public ProxyPushSupplierPOA() {
        }

        /**
         * Lists the most derived repository id first, followed by the inherited PushSupplier id.
         * The POA and objectId arguments do not affect the result.
         */
        public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = {
            "IDL:omg.org/CosEventChannelAdmin/ProxyPushSupplier:1.0", "IDL:omg.org/CosEventComm/PushSupplier:1.0"
        };
        return __ids;
    }

    public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, ResponseHandler rh) {
        // The argument order must match the parameter types registered in
        // _ProxyPushSupplier_init_hash: input stream, response handler, then this servant acting
        // as the operations object.
        Object params[] = {
            in, rh, this
        };
        Method meth = (Method)_ProxyPushSupplier_hashtable.get(opName);
        // An operation name missing from the map, for example a misspelled one, ends in
        // BAD_OPERATION.
        if(meth == null)
            throw new BAD_OPERATION();
        Object obj = null;
        try {
            // The dispatch methods are static, so the receiver passed here is ignored by
            // reflection. The servant reaches the method only as the third argument.
            obj = meth.invoke(this, params);
        }
        catch(InvocationTargetException ite) {
            // Unwraps the exception thrown inside the dispatch method so that it reaches the ORB
            // directly rather than as a reflection wrapper.
            throw (RuntimeException)ite.getTargetException();
        }
        catch(IllegalAccessException _ex) {
            throw new BAD_OPERATION();
        }
        return (OutputStream)obj;
    }

    /**
     * Each parameter type is resolved by name on first use and cached in a static Class field. The
     * method is then registered under its IDL operation name. If the declared method cannot be
     * found, the lookup ends in BAD_OPERATION.
     */
    public static void _ProxyPushSupplier_init_hash(HashMap _hash) {
                 Class params[] = {
                          inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")), 
                          responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")), 
                          proxyPushSupplierOperationsClass != null ? proxyPushSupplierOperationsClass : (proxyPushSupplierOperationsClass = loadClass("org.omg.CosEventChannelAdmin.ProxyPushSupplierOperations"))
                 };
                 try {
                          _hash.put("connect_push_consumer", (proxyPushSupplierPOAClass != null ? proxyPushSupplierPOAClass : (proxyPushSupplierPOAClass = loadClass("org.omg.CosEventChannelAdmin.ProxyPushSupplierPOA"))).getDeclaredMethod("_connect_push_consumer_static", params));
                 } catch (NoSuchMethodException __ex) {
                          throw new BAD_OPERATION();
                 }
    }

    /**
     * Reads the consumer reference before calling the servant. AlreadyConnected and TypeError each
     * become an exception reply carrying the exception written by its helper. A normal return
     * gives an empty reply, because the operation has no result.
     */
    public static OutputStream _connect_push_consumer_static(org.omg.CORBA.portable.InputStream _input, ResponseHandler handler, ProxyPushSupplierOperations _obj) {
        OutputStream _output = null;
        PushConsumer push_consumer;
        push_consumer = PushConsumerHelper.read(_input);

        try {
        _obj.connect_push_consumer(push_consumer);
        _output = handler.createReply();
        }
        catch(AlreadyConnected _exception0) {
        _output = handler.createExceptionReply();
        AlreadyConnectedHelper.write(_output, _exception0);
        return _output;
        }
        catch(TypeError _exception0) {
        _output = handler.createExceptionReply();
        TypeErrorHelper.write(_output, _exception0);
        return _output;
        }
        return _output;
    }

    public ProxyPushSupplier _this() {
        // Returns a typed reference to this servant by narrowing the object reference that the
        // servant framework produces.
        return ProxyPushSupplierHelper.narrow(_this_object());
    }

    public ProxyPushSupplier _this(ORB orb) {
        return ProxyPushSupplierHelper.narrow(_this_object(orb));
    }

    public abstract void connect_push_consumer(PushConsumer push_consumer) throws AlreadyConnected, TypeError;

    public abstract void disconnect_push_supplier();

    /**
     * Filled only by the static initializer. _invoke reads it for every request.
     */
    private static HashMap _ProxyPushSupplier_hashtable;
    static Class inputStreamClass = null;
    static Class responseHandlerClass = null;
    static Class proxyPushSupplierOperationsClass = null;
    static Class proxyPushSupplierPOAClass = null;

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so this can be called
     * inside the field-caching expressions without a throws clause.
     */
    static Class loadClass(String name) {
        try {
        return Class.forName(name);
        }
        catch(ClassNotFoundException ClassNotFound) {
          throw new NoClassDefFoundError(ClassNotFound.getMessage());
        }
    }

    static {
        // Any exception while filling the map is printed and not rethrown, so the map may hold
        // only some entries. The missing operations then fail with BAD_OPERATION in _invoke.
        try {
          _ProxyPushSupplier_hashtable = new HashMap();
          _ProxyPushSupplier_init_hash(_ProxyPushSupplier_hashtable);
          PushSupplierPOA._PushSupplier_init_hash(_ProxyPushSupplier_hashtable);
        } catch(Exception __excep) {
          __excep.printStackTrace();
        }
    }
}
