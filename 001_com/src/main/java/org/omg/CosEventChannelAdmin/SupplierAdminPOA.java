/*
 * Server-side skeleton for SupplierAdmin. _invoke looks up the requested operation name in a
 * static map of static dispatch methods, which the static initializer fills once with
 * obtain_push_consumer and obtain_pull_consumer. Each dispatch method calls the matching abstract
 * operation on the servant, then writes the returned proxy reference into a normal reply through
 * that proxy's helper. Subclasses implement the two obtain operations.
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

// Referenced classes of package org.omg.CosEventChannelAdmin:
//            SupplierAdminOperations, SupplierAdmin, ProxyPullConsumer, ProxyPushConsumer, 
//            ProxyPullConsumerHelper, ProxyPushConsumerHelper, SupplierAdminHelper

public abstract class SupplierAdminPOA extends Servant
    implements InvokeHandler, SupplierAdminOperations {
        
    public SupplierAdminPOA() {
        }

        /**
         * Only the SupplierAdmin id is listed, and the POA and objectId arguments are ignored.
         */
        public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = {
            "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0"
        };
        return __ids;
    }

    public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, ResponseHandler rh) {
        // The array order (stream, handler, servant) must match the parameter types registered in
        // _SupplierAdmin_init_hash, or reflection rejects the call.
        Object params[] = {
            in, rh, this
        };
        Method meth = (Method)_SupplierAdmin_hashtable.get(opName);
        // Names absent from the map, such as an operation this interface lacks, give
        // BAD_OPERATION.
        if(meth == null)
            throw new BAD_OPERATION();
        Object obj = null;
        try {
            // The dispatch methods are static, so this receiver is ignored. The servant is used
            // only as the third argument.
            obj = meth.invoke(this, params);
        }
        catch(InvocationTargetException ite) {
            // Rethrows the dispatch method's own exception instead of the reflection wrapper.
            throw (RuntimeException)ite.getTargetException();
        }
        catch(IllegalAccessException _ex) {
            throw new BAD_OPERATION();
        }
        return (OutputStream)obj;
    }

    /**
     * The parameter types are loaded by name once and cached in static fields. Each operation is
     * registered separately, and a missing declared method ends in BAD_OPERATION.
     */
    public static void _SupplierAdmin_init_hash(HashMap _hash) {
                 Class params[] = {
                          inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")), 
                          responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")), 
                          supplierAdminOperationsClass != null ? supplierAdminOperationsClass : (supplierAdminOperationsClass = loadClass("org.omg.CosEventChannelAdmin.SupplierAdminOperations"))
                 };
                 try {
                          _hash.put("obtain_push_consumer", (supplierAdminPOAClass != null ? supplierAdminPOAClass : (supplierAdminPOAClass = loadClass("org.omg.CosEventChannelAdmin.SupplierAdminPOA"))).getDeclaredMethod("_obtain_push_consumer_static", params));
                 } catch (NoSuchMethodException __ex) {
                          throw new BAD_OPERATION();
                 }
                 try {
                          _hash.put("obtain_pull_consumer", (supplierAdminPOAClass != null ? supplierAdminPOAClass : (supplierAdminPOAClass = loadClass("org.omg.CosEventChannelAdmin.SupplierAdminPOA"))).getDeclaredMethod("_obtain_pull_consumer_static", params));
                 } catch (NoSuchMethodException __ex) {
                          throw new BAD_OPERATION();
                 }
    }

    /**
     * The input stream is not read, because obtain_pull_consumer takes no arguments. No user
     * exceptions are declared, so anything the servant throws leaves through _invoke.
     */
    public static OutputStream _obtain_pull_consumer_static(org.omg.CORBA.portable.InputStream _input, ResponseHandler handler, SupplierAdminOperations _obj) {
        OutputStream _output = null;
        ProxyPullConsumer _result = _obj.obtain_pull_consumer();
        _output = handler.createReply();
        ProxyPullConsumerHelper.write(_output, _result);
        return _output;
    }

    /**
     * Same pattern as the pull variant: no arguments are read, and the returned ProxyPushConsumer
     * reference is the whole reply body.
     */
    public static OutputStream _obtain_push_consumer_static(org.omg.CORBA.portable.InputStream _input, ResponseHandler handler, SupplierAdminOperations _obj) {
        OutputStream _output = null;
        ProxyPushConsumer _result = _obj.obtain_push_consumer();
        _output = handler.createReply();
        ProxyPushConsumerHelper.write(_output, _result);
        return _output;
    }

    public SupplierAdmin _this() {
        // Narrows the servant's object reference to the typed SupplierAdmin interface.
        return SupplierAdminHelper.narrow(_this_object());
    }

    public SupplierAdmin _this(ORB orb) {
        return SupplierAdminHelper.narrow(_this_object(orb));
    }

    public abstract ProxyPullConsumer obtain_pull_consumer();

    public abstract ProxyPushConsumer obtain_push_consumer();

    /**
     * Written only in the static initializer and read by _invoke for each request.
     */
    private static HashMap _SupplierAdmin_hashtable;
    static Class inputStreamClass = null;
    static Class responseHandlerClass = null;
    static Class supplierAdminOperationsClass = null;
    static Class supplierAdminPOAClass = null;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so it can be used inside the caching
     * expressions without a throws clause.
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
        // Exceptions while filling the map are printed and not rethrown, so the operations that
        // were not registered fail later with BAD_OPERATION.
        try {
          _SupplierAdmin_hashtable = new HashMap();
          _SupplierAdmin_init_hash(_SupplierAdmin_hashtable);
        } catch(Exception __excep) {
          __excep.printStackTrace();
        }
    }
}
