/*
 * Server-side base for TypedPushConsumer servants, which dispatches incoming requests by operation
 * name through reflection. A static table maps operation names to static dispatch methods. It is
 * filled at class load with get_typed_consumer and then with whatever PushConsumerPOA's
 * initializer adds to the same map. _invoke finds the method for the requested name and calls it
 * with the request stream, reply handler and this servant. The dispatcher then runs the subclass's
 * operation and writes the returned reference into the reply.
 */
package org.omg.CosTypedEventComm;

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
import org.omg.CosEventComm.PushConsumerOperations;
import org.omg.CosEventComm.PushConsumerPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class TypedPushConsumerPOA extends Servant implements InvokeHandler, TypedPushConsumerOperations, PushConsumerOperations {
    /**
     * Keys are operation names and values are Method objects for static dispatchers; the table is
     * shared by all instances and only read after class initialization.
     */
    private static java.util.HashMap _TypedPushConsumer_hashtable;
    /**
     * Exceptions while filling the table are printed rather than rethrown, so class loading
     * completes and any missing entry shows up later in _invoke as BAD_OPERATION.
     */
    static  
        {
            try {
                _TypedPushConsumer_hashtable = new java.util.HashMap();
                _TypedPushConsumer_init_hash(_TypedPushConsumer_hashtable);
                PushConsumerPOA._PushConsumer_init_hash(_TypedPushConsumer_hashtable);
            } catch (Exception excep) {
				excep.printStackTrace();
			}
        }

    /**
     * The dispatcher must take (InputStream, ResponseHandler, TypedPushConsumerOperations)
     * exactly; if getDeclaredMethod finds no such method, registration raises BAD_OPERATION.
     */
    public static void _TypedPushConsumer_init_hash(java.util.HashMap _hash)
    {
         Class params[] = {
            (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
            (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
            (typedPushConsumerOperationsClass != null) ? typedPushConsumerOperationsClass : (typedPushConsumerOperationsClass = classForName("org.omg.CosTypedEventComm.TypedPushConsumerOperations"))
         };
         try {
           _hash.put("get_typed_consumer", (typedPushConsumerPOAClass != null ? typedPushConsumerPOAClass : (typedPushConsumerPOAClass = classForName("org.omg.CosTypedEventComm.TypedPushConsumerPOA"))).getDeclaredMethod("_get_typed_consumer_static", params));
         }
         catch (NoSuchMethodException e)
         {
            throw new org.omg.CORBA.BAD_OPERATION();
         }
    }

    /**
     * Repository ids of this servant, most derived first; the ORB consults them for type checks
     * such as _is_a.
     */
    public String [] _all_interfaces(POA poa, byte [] objectId)
    {
        String [] __ids = { "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0", "IDL:omg.org/CosEventComm/PushConsumer:1.0" };
        return __ids;
    }

    /**
     * Untyped push-consumer operations left for concrete servants, declared so this class
     * satisfies PushConsumerOperations.
     */
    public abstract void disconnect_push_consumer();
    public abstract void push(Any data) throws Disconnected;

    /**
     * No arguments are unmarshalled, so _input stays unread. The reply is created only after
     * get_typed_consumer returns, so an exception from it escapes before any reply data is
     * written.
     */
    public static OutputStream _get_typed_consumer_static(InputStream _input, ResponseHandler handler, TypedPushConsumerOperations _obj)
    {
        OutputStream _output = null;

        org.omg.CORBA.Object _result;

        _result = _obj.get_typed_consumer();
        _output = handler.createReply();
        _output.write_Object(_result);

        return _output;
    }

    /**
     * For example, a request named get_typed_consumer finds _get_typed_consumer_static and passes
     * it (input, handler, this); an unregistered name has no entry and yields BAD_OPERATION.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        Object[] _params = {input, handler, this};
        Method _meth = (Method)_TypedPushConsumer_hashtable.get(opName);
        if (_meth == null)
          throw new org.omg.CORBA.BAD_OPERATION();
        Object return_value = null;
        try {
            // The receiver argument is ignored because the dispatchers are static; the servant
            // reaches them as the third parameter.
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // Unwraps the reflective wrapper so exceptions thrown by the operation, such as CORBA
            // system exceptions, reach the ORB as originally thrown.
            throw (RuntimeException)ite.getTargetException();
        }
        catch (IllegalAccessException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public abstract org.omg.CORBA.Object get_typed_consumer();

    /**
     * Gets this servant's object reference through _this_object and narrows it to the typed
     * interface.
     */
    public TypedPushConsumer _this()
    {
        return TypedPushConsumerHelper.narrow(_this_object());
    }

    public TypedPushConsumer _this(ORB orb)
    {
        return TypedPushConsumerHelper.narrow(_this_object(orb));
    }

    // Lazily resolved classes for the reflective dispatch table
    static Class typedPushConsumerOperationsClass;
    static Class typedPushConsumerPOAClass;
    static Class inputStreamClass;
    static Class responseHandlerClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so the static initializer's callers
     * need not handle a checked exception; callers cache the result in the fields above.
     */
    static Class classForName(String className) {
        try {
          return Class.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
