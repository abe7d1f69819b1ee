/*
 * Dispatches GroupPushConsumer requests by operation name through reflection, for its own push and
 * disconnect_push_consumer and the inherited offer_change. The static initializer builds one map
 * with all three entries, using GroupNotifyPublishPOA's registration for offer_change and its own
 * for the others. _invoke looks the name up and calls the static method with the request stream,
 * the handler and the servant. Each static method unmarshals the arguments and calls the matching
 * abstract operation.
 */
package com.gallerel.corba.IT_NotifyComm;

import java.util.HashMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventType;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class GroupPushConsumerPOA extends Servant implements InvokeHandler, GroupPushConsumerOperations, GroupNotifyPublishOperations {

    /**
     * Holds the entries offer_change, push and disconnect_push_consumer; it is filled once at
     * class load and only read later.
     */
    private static HashMap _GroupPushConsumer_hashtable;
    
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class groupPushConsumerOperationsClass;
    static Class groupPushConsumerPOAClass;
    
    static {
        try {
            _GroupPushConsumer_hashtable = new HashMap();
            // offer_change is registered through the base skeleton, whose _offer_change_static
            // takes GroupNotifyPublishOperations. This servant implements that interface, so the
            // reflective call accepts it as the third argument.
            GroupNotifyPublishPOA._GroupNotifyPublish_init_hash(_GroupPushConsumer_hashtable);
            // Keys from the two calls do not overlap, so neither call overwrites the other's
            // entries.
            _GroupPushConsumer_init_hash(_GroupPushConsumer_hashtable);
        } catch (Exception excep) {
             excep.printStackTrace();
        }
    }
    public static void _GroupPushConsumer_init_hash(HashMap hashtable) {
        Class[] method;
        try {
            method = new Class[3];
            method[0] = (inputStreamClass!=null) ? inputStreamClass :
                (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"));
            method[1] = (responseHandlerClass!=null) ? responseHandlerClass :
                (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"));
            method[2] = (groupPushConsumerOperationsClass!=null) ? groupPushConsumerOperationsClass :
                (groupPushConsumerOperationsClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupPushConsumerOperations"));
            hashtable.put("push",( (groupPushConsumerPOAClass != null) ? groupPushConsumerPOAClass : (groupPushConsumerPOAClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupPushConsumerPOA")) ).getDeclaredMethod("_push_static", method));
        } catch(NoSuchMethodException e){
            throw new BAD_OPERATION();
        }
        // The second registration uses the same parameter types and reuses the Class fields cached
        // by the first block.
        try {
            method = new Class[3];
            method[0] = (inputStreamClass!=null) ? inputStreamClass :
                (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"));
            method[1] = (responseHandlerClass!=null) ? responseHandlerClass :
                (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"));
            method[2] = (groupPushConsumerOperationsClass!=null) ? groupPushConsumerOperationsClass :
                (groupPushConsumerOperationsClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupPushConsumerOperations"));
            hashtable.put("disconnect_push_consumer",( (groupPushConsumerPOAClass != null) ? groupPushConsumerPOAClass : (groupPushConsumerPOAClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupPushConsumerPOA")) ).getDeclaredMethod("_disconnect_push_consumer_static", method));
        } catch(NoSuchMethodException e){
            throw new BAD_OPERATION();
        }
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // Lists the most derived repository id first, then the base interface id, so both are
        // reported for this servant.
        String[] __ids = {
            "IDL:iona.com/IT_NotifyComm/GroupPushConsumer:1.0",
            "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"
        };
        return __ids;
    }

    public static OutputStream _disconnect_push_consumer_static(InputStream _input, ResponseHandler handler, com.gallerel.corba.IT_NotifyComm.GroupPushConsumerOperations _obj) {
        // disconnect_push_consumer takes no arguments, so nothing is read from _input and null is
        // returned as the reply stream.
        OutputStream _output = null;
        _obj.disconnect_push_consumer();
        return _output;
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        Object[] _params = new Object[] {input, handler, this};
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_GroupPushConsumer_hashtable.get(opName);
        if (_meth == null) {
            throw new BAD_OPERATION();
        } else {
            Object return_value = null;
            try {
                return_value = _meth.invoke(this, _params);
            } catch (java.lang.reflect.InvocationTargetException ite) {
                // Unwraps the operation's own exception, so the caller sees it instead of the
                // reflection wrapper.
                throw (java.lang.RuntimeException)ite.getTargetException();
            } catch (java.lang.IllegalAccessException e) {
                throw new BAD_OPERATION();
            }
            return (OutputStream)return_value;
        }
    }

    public static OutputStream _push_static(InputStream _input, ResponseHandler handler, com.gallerel.corba.IT_NotifyComm.GroupPushConsumerOperations _obj) {
        OutputStream _output = null;
        // The event arrives as one Any, and its contents are passed on without inspection.
        Any data = _input.read_any();
        _obj.push(data);
        // null is returned because no reply stream is created.
        return _output;
    }

    public GroupPushConsumer _this() {
        // Gets the servant's object reference and narrows it to the typed interface, so the
        // helper's null, instanceof and _is_a rules apply.
        return GroupPushConsumerHelper.narrow(_this_object());
    }

    public GroupPushConsumer _this(ORB orb) {
        return GroupPushConsumerHelper.narrow(_this_object(orb));
    }
    
    static Class loadClass(String className){
      try{
        return Class.forName(className);
      }catch(java.lang.ClassNotFoundException forName){
        // A missing class becomes an Error, which passes through the static initializer's catch of
        // Exception.
        throw new java.lang.NoClassDefFoundError(forName.getMessage());
      }
    }

    public abstract void disconnect_push_consumer();

    /**
     * Declared again here although it comes through GroupNotifyPublishOperations; a concrete
     * subclass implements all three operations.
     */
    public abstract void offer_change(EventType[] added, EventType[] removed);

    public abstract void push(Any data);
}
