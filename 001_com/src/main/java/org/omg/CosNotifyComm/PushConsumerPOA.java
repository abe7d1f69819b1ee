/*
 * Base servant that a concrete notification push consumer subclasses, supplying push, offer_change
 * and disconnect_push_consumer. Loading the class runs a static block that fills one shared table
 * from operation name to reflective Method by calling three init_hash methods in turn. _invoke
 * then dispatches each request through that table, and _this narrows the servant's reference
 * through PushConsumerHelper.
 */
package org.omg.CosNotifyComm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.EventType;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class PushConsumerPOA extends Servant implements InvokeHandler, org.omg.CosNotifyComm.PushConsumerOperations, org.omg.CosNotifyComm.NotifyPublishOperations, org.omg.CosEventComm.PushConsumerOperations {

    /**
     * Filled once when the class loads and only read by _invoke, so an operation name with no
     * entry here fails with BAD_OPERATION.
     */
    private static HashMap<String, Method> _PushConsumer_hashtable;
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class pushConsumerOperationsClass;
    static {
        try {
            _PushConsumer_hashtable = new HashMap<String, Method>();
            // The three calls share one map, so when two of them put the same operation name, the
            // later call's entry wins.
            NotifyPublishPOA._NotifyPublish_init_hash(_PushConsumer_hashtable);
            org.omg.CosEventComm.PushConsumerPOA._PushConsumer_init_hash(_PushConsumer_hashtable);
            _PushConsumer_init_hash(_PushConsumer_hashtable);

        } catch (Exception excep) {
            // Only Exception subclasses end up here, and loading continues with the entries
            // already added; NoClassDefFoundError from classForName is an Error and escapes this
            // catch.
            excep.printStackTrace();
        }
    }

    /**
     * Each ternary looks a class up by name only while its static field is null and then caches it
     * there, so later calls reuse the same Class objects.
     */
    public static void _PushConsumer_init_hash( HashMap _hash) {
        Class[] params = {
            (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
            (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
            (pushConsumerOperationsClass != null) ? pushConsumerOperationsClass : (pushConsumerOperationsClass = classForName("org.omg.CosNotifyComm.PushConsumerOperations"))                   
        };
    }

    public String[] _all_interfaces( POA poa, byte[] objectId ) {
        String[] __ids = { "IDL:omg.org/CosNotifyComm/PushConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosEventComm/PushConsumer:1.0" };
        return __ids;
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        Object _params[] = { input, handler, this };
        Method _meth = _PushConsumer_hashtable.get(opName);
        if ( _meth == null ) throw new BAD_OPERATION();
        Object return_value = null;
        try  {
            // If the registered method is static, Method.invoke ignores the receiver, so the
            // servant reaches it only as the third element of _params.
            return_value = _meth.invoke(this, _params);
        } catch ( InvocationTargetException ite ) {
            throw (RuntimeException)ite.getTargetException();
        } catch ( IllegalAccessException e ) {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public PushConsumer _this() {
        return PushConsumerHelper.narrow(_this_object());
    }

    public PushConsumer _this(ORB orb) {
        return PushConsumerHelper.narrow(_this_object(orb));
    }



      //Push model interface
      public abstract void push (Any data)
            throws Disconnected;
      public abstract void offer_change(EventType[] added,
                                        EventType[] removed) throws InvalidEventType;

      //CosEventComm
      public abstract void disconnect_push_consumer();

     
    // Helper

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
