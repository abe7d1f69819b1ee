/*
 * Server-side base class for PullConsumer implementations. An incoming operation name is looked up
 * in a static table of reflective Method objects, built once when the class loads, and the
 * matching static adapter calls the servant and creates the reply. _this turns the servant into a
 * narrowed reference, and _all_interfaces reports its single repository id.
 */
package org.omg.CosEventComm;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class PullConsumerPOA extends Servant implements InvokeHandler, PullConsumerOperations {

    private static HashMap _PullConsumer_hashtable;

    public PullConsumer _this() {
        return PullConsumerHelper.narrow(super._this_object());
    }

    public PullConsumer _this(org.omg.CORBA.ORB orb) {
        return PullConsumerHelper.narrow(super._this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        // The order must match the parameter types registered in _PullConsumer_init_hash: input
        // stream, response handler, operations object.
        Object[] _params = {input, handler, this};
        Method _meth = (Method) _PullConsumer_hashtable.get(opName);
        // An operation name that is not in the table is reported as BAD_OPERATION.
        if (_meth == null) {
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // The adapters are static, so the receiver passed here is ignored and the servant
            // arrives as the third argument.
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Runtime exceptions, which include CORBA system exceptions, pass through unchanged;
            // any other failure is rethrown as a RuntimeException whose message is the printed
            // stack trace.
            if (ite.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ite.getTargetException();
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ite.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
        } catch (IllegalAccessException iae) {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public static OutputStream _disconnect_pull_consumer_static(InputStream _input, ResponseHandler handler, PullConsumerOperations _obj) {
        OutputStream _output = null;
        // The reply is created only after the call returns, so an exception from the servant
        // propagates instead of producing a normal reply; the input is never read because the
        // operation takes no arguments.
        _obj.disconnect_pull_consumer();
        _output = handler.createReply();
        return _output;
    }
    

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = {
            "IDL:omg.org/CosEventComm/PullConsumer:1.0"
        };
        return __ids;
    }

    static {
        try {
            _PullConsumer_hashtable = new HashMap();
            // An exception here is only printed, which can leave the table empty or partly filled,
            // so later requests get BAD_OPERATION.
            _PullConsumer_init_hash(_PullConsumer_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    public static void _PullConsumer_init_hash(HashMap _hash) {
        Class[] params = {
            inputStreamClass==null? inputStreamClass = loadClass( "org.omg.CORBA.portable.InputStream") : inputStreamClass,
            responseHandlerClass==null? responseHandlerClass = loadClass( "org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
            pullConsumerOperationsClass==null? pullConsumerOperationsClass = loadClass( "org.omg.CosEventComm.PullConsumerOperations") : pullConsumerOperationsClass
        };
        try {
            _hash.put("disconnect_pull_consumer", (pullConsumerPOAClass==null? pullConsumerPOAClass = loadClass( "org.omg.CosEventComm.PullConsumerPOA") : pullConsumerPOAClass).getDeclaredMethod("_disconnect_pull_consumer_static", params));
        } catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
    }

    // lazily loaded classes for the reflective dispatch table
    static Class inputStreamClass,  responseHandlerClass,  pullConsumerOperationsClass,  pullConsumerPOAClass;

    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        } catch (ClassNotFoundException e) {
            // A missing class turns into an Error, not a checked exception.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
