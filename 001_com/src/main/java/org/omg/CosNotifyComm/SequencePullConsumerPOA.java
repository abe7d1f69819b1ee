/*
 * Base servant for a notification sequence pull consumer; subclasses implement offer_change and
 * disconnect_sequence_pull_consumer. The static block fills one shared operation table, first from
 * NotifyPublishPOA and then with this class's own entry, which maps
 * disconnect_sequence_pull_consumer to a static skeleton method. _invoke finds a request's Method
 * there and calls it with the input stream, response handler and servant. The skeleton invokes the
 * servant's operation and returns the reply stream.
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

public abstract class SequencePullConsumerPOA extends Servant implements InvokeHandler, org.omg.CosNotifyComm.SequencePullConsumerOperations, org.omg.CosNotifyComm.NotifyPublishOperations {

    private static HashMap<String, Method> _SequencePullConsumer_hashtable;
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class sequencePullConsumerOperationsClass;
    /**
     * Caches this class's own Class object so the skeleton method can be looked up reflectively by
     * name.
     */
    static Class sequencePullConsumerPOAClass;
    static {
        try {
            _SequencePullConsumer_hashtable = new HashMap<String, Method>();
            NotifyPublishPOA._NotifyPublish_init_hash(_SequencePullConsumer_hashtable);
            // Runs after NotifyPublishPOA's registration, so its put replaces any entry of the
            // same name added before it.
            _SequencePullConsumer_init_hash(_SequencePullConsumer_hashtable);
            
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    public static void _SequencePullConsumer_init_hash(HashMap _hash) {
        Class[] params = {
            (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
            (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
            (sequencePullConsumerOperationsClass != null) ? sequencePullConsumerOperationsClass : (sequencePullConsumerOperationsClass = classForName("org.omg.CosNotifyComm.SequencePullConsumerOperations"))
        };
        try {
            
            // getDeclaredMethod matches the exact parameter types InputStream, ResponseHandler and
            // SequencePullConsumerOperations, which is the signature of
            // _disconnect_sequence_pull_consumer_static below.
            _hash.put("disconnect_sequence_pull_consumer", (sequencePullConsumerPOAClass != null ? sequencePullConsumerPOAClass : (sequencePullConsumerPOAClass = classForName("org.omg.CosNotifyComm.SequencePullConsumerPOA"))).getDeclaredMethod("_disconnect_sequence_pull_consumer_static", params));
        } catch (NoSuchMethodException e) {
            // BAD_OPERATION is a RuntimeException, so the static block catches and prints it,
            // leaving the table without this entry.
            throw new BAD_OPERATION();
        }
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = { "IDL:omg.org/CosNotifyComm/SequencePullConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0" };
        return __ids;
    }

    /**
     * The operation takes no arguments, so nothing is read from _input. The reply is created only
     * after the servant's call returns, so an exception from disconnect_sequence_pull_consumer
     * propagates instead of producing a reply.
     */
    public static OutputStream _disconnect_sequence_pull_consumer_static(InputStream _input, ResponseHandler handler, SequencePullConsumerOperations _obj) {
        OutputStream _output = null;
        _obj.disconnect_sequence_pull_consumer();
        _output = handler.createReply();
        return _output;
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        Object _params[] = { input, handler, this };
        Method _meth = _SequencePullConsumer_hashtable.get(opName);
        if ( _meth == null ) throw new BAD_OPERATION();
        Object return_value = null;
        try  {
            // Example: for opName disconnect_sequence_pull_consumer the lookup yields the static
            // skeleton, the receiver is ignored, and the skeleton calls
            // disconnect_sequence_pull_consumer on this servant taken from _params.
            return_value = _meth.invoke(this, _params);
        } catch ( InvocationTargetException ite ) {
            throw (RuntimeException)ite.getTargetException();
        } catch ( IllegalAccessException e ) {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public SequencePullConsumer _this() {
        return SequencePullConsumerHelper.narrow(_this_object());
    }

    public SequencePullConsumer _this(ORB orb) {
        return SequencePullConsumerHelper.narrow(_this_object(orb));
    }

     
      //cosnotifycomm
      //notifypublish
      public abstract void offer_change(EventType[] added,
                                        EventType[] removed)throws InvalidEventType;

  
    // Helper

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    //cosnotifycomm
      public abstract void disconnect_sequence_pull_consumer();

    
}
