/*
 * Dispatches incoming GroupNotifyPublish requests by operation name through reflection. A static
 * initializer fills a map from operation name to a static unmarshalling method. _invoke looks the
 * name up and calls that method with the request stream, the response handler and the servant
 * itself. The unmarshalling method reads the arguments and calls the abstract offer_change, which
 * a subclass or the tie class supplies.
 */
package com.gallerel.corba.IT_NotifyComm;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class GroupNotifyPublishPOA extends Servant implements InvokeHandler, GroupNotifyPublishOperations {

    /**
     * Maps operation names to static Method objects; it is filled once when the class loads and
     * only read afterwards.
     */
    private static HashMap _GroupNotifyPublish_hashtable;
    
    /**
     * Class objects cached by the ternaries below, so each name goes through loadClass at most
     * once.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class groupNotifyPublishOperationsClass;
    static Class groupNotifyPublishPOAClass;
    
    static {
        try {
            _GroupNotifyPublish_hashtable = new HashMap();
            _GroupNotifyPublish_init_hash(_GroupNotifyPublish_hashtable);
        } catch (Exception excep) {
             excep.printStackTrace();
        }
    }
    
    /**
     * Public and static so GroupPushConsumerPOA can put offer_change into its own map. The
     * parameter types must match _offer_change_static exactly, or getDeclaredMethod fails and
     * BAD_OPERATION is thrown.
     */
    public static void _GroupNotifyPublish_init_hash(HashMap hashtable) {
        Class[] method;
        try {
            method = new Class[3];
            method[0] = (inputStreamClass!=null) ? inputStreamClass :
                (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"));
            method[1] = (responseHandlerClass!=null) ? responseHandlerClass :
                (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"));
            method[2] = (groupNotifyPublishOperationsClass!=null) ? groupNotifyPublishOperationsClass :
                (groupNotifyPublishOperationsClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishOperations"));
            hashtable.put("offer_change",( (groupNotifyPublishPOAClass != null) ? groupNotifyPublishPOAClass : (groupNotifyPublishPOAClass = loadClass("com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishPOA")) ).getDeclaredMethod("_offer_change_static", method));
        } catch(NoSuchMethodException e){
            throw new BAD_OPERATION();
        }
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = {
            "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"
        };
        return __ids;
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        // The target method is static and ignores the receiver, so the servant is passed in as the
        // third argument.
        Object[] _params = new Object[] {input, handler, this};
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_GroupNotifyPublish_hashtable.get(opName);
        if (_meth == null) {
            throw new BAD_OPERATION();
        } else {
            Object return_value = null;
            try {
                return_value = _meth.invoke(this, _params);
            } catch (java.lang.reflect.InvocationTargetException ite) {
                // Unwraps the exception thrown inside the operation, so the caller sees it rather
                // than the reflection wrapper.
                throw (java.lang.RuntimeException)ite.getTargetException();
            } catch (java.lang.IllegalAccessException e) {
                throw new BAD_OPERATION();
            }
            return (OutputStream)return_value;
        }
    }

    public static OutputStream _offer_change_static(InputStream _input, ResponseHandler handler, com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishOperations _obj) {
        OutputStream _output = null;
        // The two sequences are read in the order they were marshalled: added first, then removed.
        EventType[] added = EventTypeSeqHelper.read(_input);
        EventType[] removed = EventTypeSeqHelper.read(_input);
        _obj.offer_change(added, removed);
        // No reply stream is created, so null goes back to _invoke.
        return _output;
    }

    public GroupNotifyPublish _this() {
        return GroupNotifyPublishHelper.narrow(_this_object());
    }

    public GroupNotifyPublish _this(ORB orb) {
        return GroupNotifyPublishHelper.narrow(_this_object(orb));
    }
    
    static Class loadClass(String className){
      try{
        return Class.forName(className);
      }catch(java.lang.ClassNotFoundException forName){
        // Turns the checked exception into an Error, which the static initializer's catch of
        // Exception does not intercept.
        throw new java.lang.NoClassDefFoundError(forName.getMessage());
      }
    }

    public abstract void offer_change(EventType[] added, EventType[] removed);
}
