/*
 * Server-side skeleton for PushConsumer. The ORB hands each request to _invoke, which finds the
 * operation name in a static map of reflective Method objects and calls the matching static
 * handler with the request stream, the reply handler and this servant. Each handler unmarshals
 * arguments, calls the abstract operation a subclass implements, and builds either a normal reply
 * or an exception reply. The map and the cached Class fields are shared by all instances and are
 * filled once, by the static initializer.
 */
package org.omg.CosEventComm;

import java.io.PrintWriter;
import java.io.StringWriter;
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
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class PushConsumerPOA
        extends Servant
        implements InvokeHandler, PushConsumerOperations{

// --------------------------------------------------------------------

    private static HashMap _PushConsumer_hashtable = null;
    /**
     * BAD_OPERATION from _PushConsumer_init_hash is a RuntimeException, so it is caught here and
     * only printed. The map keeps whatever entries were added before the failure, and _invoke
     * answers BAD_OPERATION for the rest. A NoClassDefFoundError from classForName is not an
     * Exception, so it escapes and class initialization fails.
     */
    static
    {
        try
        {
            _PushConsumer_hashtable = new HashMap();
            _PushConsumer_init_hash(_PushConsumer_hashtable);
        }
        catch(Exception excep)
        {
            excep.printStackTrace();
        }
    }

// --------------------------------------------------------------------

    public PushConsumerPOA()
    {}

// --------------------------------------------------------------------

    public PushConsumer _this()
    {
        // Narrowing checks the activated object against the PushConsumer repository id.
        return PushConsumerHelper.narrow(_this_object());
    }

// --------------------------------------------------------------------

    public PushConsumer _this(ORB orb)
    {
        // Same narrowing as the no-argument form, but the object reference is obtained through the
        // given ORB.
        return PushConsumerHelper.narrow(_this_object(orb));
    }

// --------------------------------------------------------------------

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        // Method.invoke passes these positionally, so the order must match the Class[] built in
        // _PushConsumer_init_hash, with the servant last as the PushConsumerOperations target.
        Object _params[] = {input, handler,this};
        // A name with no entry, such as "pull" sent to this consumer, gives BAD_OPERATION.
        Method method = (Method)_PushConsumer_hashtable.get(opName);
        if (method == null)
            throw new BAD_OPERATION();

        Object return_value = null;
        try
        {
            // The handlers are static, so the receiver argument is ignored; only _params reaches
            // them.
            return_value = method.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // CORBA system exceptions extend RuntimeException and are rethrown unchanged. Any
            // other throwable is flattened into a RuntimeException whose message is its stack
            // trace.
            if(ite.getTargetException() instanceof RuntimeException)
            {
                throw (RuntimeException) ite.getTargetException();
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ite.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
        }
        catch (IllegalAccessException iae)
        {
            throw new BAD_OPERATION();
        }

        return (OutputStream)return_value;
    }

// --------------------------------------------------------------------

    public static OutputStream _push_static(InputStream _input, ResponseHandler handler, PushConsumerOperations _obj)
    {
        OutputStream _output = null;
        try
        {
            Any data = _input.read_any();

            _obj.push(data);
            // The reply is created only after push returns normally, so a Disconnected from push
            // never follows a started normal reply.
            _output = handler.createReply();
        }

        catch(Disconnected _exception0)
        {
            // Disconnected is the one user exception push declares. It goes back as an exception
            // reply carrying its marshalled body, while other exceptions propagate to _invoke.
            _output = handler.createExceptionReply();
            DisconnectedHelper.write(_output,_exception0);
        }
        return _output;
    }

// --------------------------------------------------------------------

    public static OutputStream _disconnect_push_consumer_static(InputStream _input, ResponseHandler handler, PushConsumerOperations _obj)
    {
        OutputStream _output = null;

        // The operation has no arguments, so _input is never read.
        _obj.disconnect_push_consumer();
        _output = handler.createReply();
        return _output;
    }


// --------------------------------------------------------------------

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        String[] __ids = { "IDL:omg.org/CosEventComm/PushConsumer:1.0"} ;
        return __ids;
    }

// --------------------------------------------------------------------

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            // Converts the checked lookup failure into an Error so it can be thrown from static
            // initializers.
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

// --------------------------------------------------------------------

    public static void _PushConsumer_init_hash(HashMap _hash)
    {
        // Each Class is resolved once and cached in the static fields below. The array is the
        // exact parameter list every handler must declare.
        Class _params[] = {inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                pushConsumerOperationsClass == null ? (pushConsumerOperationsClass = classForName("org.omg.CosEventComm.PushConsumerOperations")) : pushConsumerOperationsClass
        };
        try
                {
                    // getDeclaredMethod matches by exact name and parameter types, so renaming a
                    // handler or changing its signature makes this lookup fail.
                    _hash.put("push", (pushConsumerPOAClass == null ? (pushConsumerPOAClass = classForName("org.omg.CosEventComm.PushConsumerPOA")) : pushConsumerPOAClass).getDeclaredMethod("_push_static" , _params ));
                }
        catch(NoSuchMethodException nsme)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("disconnect_push_consumer", (pushConsumerPOAClass == null ? (pushConsumerPOAClass = classForName("org.omg.CosEventComm.PushConsumerPOA")) : pushConsumerPOAClass).getDeclaredMethod("_disconnect_push_consumer_static" , _params ));
        }
        catch(NoSuchMethodException nsme)
        {
            throw new BAD_OPERATION();
        }
    }
    /**
     * These fields have no initializers, so values stored while the static initializer runs are
     * not reset afterwards.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class pushConsumerOperationsClass;
    static Class pushConsumerPOAClass;
}
