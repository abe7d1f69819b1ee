/*
 * Base servant that a concrete notification push supplier subclasses, supplying
 * subscription_change and disconnect_push_supplier. A static block builds one shared operation
 * table from three init_hash calls when the class loads. _invoke looks each request's operation
 * name up there and calls the Method with the stream, response handler and servant. _this narrows
 * the servant's reference through PushSupplierHelper.
 */
package org.omg.CosNotifyComm;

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
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class PushSupplierPOA extends Servant implements InvokeHandler, org.omg.CosNotifyComm.PushSupplierOperations, org.omg.CosNotifyComm.NotifySubscribeOperations, org.omg.CosEventComm.PushSupplierOperations {

    private static HashMap<String, Method> _PushSupplier_hashtable;
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class pushSupplierOperationsClass;
    static {
        try {
            _PushSupplier_hashtable = new HashMap<String, Method>();
            // Order matters for duplicate names: NotifySubscribePOA's entries are put last and
            // would replace any same-named entry from the two calls before it.
            org.omg.CosEventComm.PushSupplierPOA._PushSupplier_init_hash(_PushSupplier_hashtable);
            _PushSupplier_init_hash(_PushSupplier_hashtable);
            NotifySubscribePOA._NotifySubscribe_init_hash(_PushSupplier_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Resolves the three classes by name on first use and caches them in the static fields; a
     * class that cannot be found raises NoClassDefFoundError through classForName.
     */
    public static void _PushSupplier_init_hash( HashMap _hash) {
        Class[] params = {
            (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
            (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
            (pushSupplierOperationsClass != null) ? pushSupplierOperationsClass : (pushSupplierOperationsClass = classForName("org.omg.CosNotifyComm.PushSupplierOperations"))                   
        };
    }

    public String[] _all_interfaces( POA poa, byte[] objectId ) {
        // Repository IDs reported for this servant, most derived interface first.
        String[] __ids = { "IDL:omg.org/CosNotifyComm/PushSupplier:1.0", "IDL:omg.org/CosEventComm/PushSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0" };
        return __ids;
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        Object _params[] = { input, handler, this };
        Method _meth = _PushSupplier_hashtable.get(opName);
        // An operation name absent from the shared table is rejected here before any reflection is
        // attempted.
        if ( _meth == null ) throw new BAD_OPERATION();
        Object return_value = null;
        try  {
            return_value = _meth.invoke(this, _params);
        } catch ( InvocationTargetException ite ) {
            // Unwraps the reflection wrapper so the operation's own runtime exception, for example
            // a CORBA system exception, propagates out of _invoke.
            throw (RuntimeException)ite.getTargetException();
        } catch ( IllegalAccessException e ) {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public PushSupplier _this() {
        return PushSupplierHelper.narrow(_this_object());
    }

    public PushSupplier _this(ORB orb) {
        return PushSupplierHelper.narrow(_this_object(orb));
    }

    //Operations from IDL
      //push supplier
      //cosnotifycomm
      public abstract void subscription_change(EventType[] added,
                                               EventType[] removed)throws InvalidEventType;
      //coseventcomm
      public abstract void disconnect_push_supplier(); 
      
    // Helper

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
