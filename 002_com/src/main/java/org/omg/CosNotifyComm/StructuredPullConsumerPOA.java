/*
 * Serves structured pull consumer requests: _invoke finds the operation name in a static map of
 * reflected static methods and calls the match with the request stream, the reply handler and this
 * servant, whose operations a concrete subclass implements. Class initialisation fills the map
 * once, NotifyPublishPOA's entries first and then the disconnect operation.
 */
package org.omg.CosNotifyComm;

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

public abstract class StructuredPullConsumerPOA extends Servant
        implements InvokeHandler, StructuredPullConsumerOperations, NotifyPublishOperations
{

    /**
     * Shared by all instances and written only during class initialisation; this class registers
     * second, so its entry would replace a same-named one from NotifyPublishPOA.
     */
    private static HashMap _StructuredPullConsumer_hashtable = new HashMap();
    static
    {
        try
        {
            NotifyPublishPOA._NotifyPublish_init_hash(_StructuredPullConsumer_hashtable);
            _StructuredPullConsumer_init_hash(_StructuredPullConsumer_hashtable);
        }
        catch (Exception excep)
        {
            // Failures are printed only, so an unregistered name later fails with BAD_OPERATION;
            // Errors from classForName still abort initialisation.
            excep.printStackTrace();
        }
    }

    // Methods
    public StructuredPullConsumer _this()
    {
        return StructuredPullConsumerHelper.narrow(_this_object());
    }

    public StructuredPullConsumer _this(org.omg.CORBA.ORB orb)
    {
        return StructuredPullConsumerHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        // Order must match the parameter types registered in _StructuredPullConsumer_init_hash.
        Object _params[] =
                {
                        input,
                        handler,
                        this
                };

        Method _meth = (Method) _StructuredPullConsumer_hashtable.get(opName);
        if (_meth == null)
            throw new BAD_OPERATION();
        Object return_value = null;
        try
        {
            // Static target, so invoke ignores the receiver; its result is the reply stream.
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // Runtime exceptions are rethrown as they are; any other thrown type becomes a
            // RuntimeException holding its stack trace text.
            if (ite.getTargetException() instanceof RuntimeException)
                throw (RuntimeException) ite.getTargetException();
            else
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        }
        catch (IllegalAccessException iae)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (OutputStream) return_value;
    }


    public static org.omg.CORBA.portable.OutputStream _disconnect_structured_pull_consumer_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, StructuredPullConsumerOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        // Nothing is read because the operation has no arguments; the empty reply follows the
        // call.
        _obj.disconnect_structured_pull_consumer();
        _output = handler.createReply();
        return _output;
    }


    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        // Most-derived id first; the POA and object id are unused.
        String _ids[] =
                {
                        "IDL:omg.org/CosNotifyComm/StructuredPullConsumer:1.0",
                        "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"
                };
        return _ids;
    }

    public static void _StructuredPullConsumer_init_hash(HashMap _hash)
    {
        //disconnect_structured_pull_consumer
        {
            Class paramClasses[] =
                    {
                            inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                            responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                            structuredPullConsumerOperationsClass == null ? (structuredPullConsumerOperationsClass = classForName("org.omg.CosNotifyComm.StructuredPullConsumerOperations")) : structuredPullConsumerOperationsClass
                    };
            try
            {
                // The reflective lookup needs this exact name and signature, or registration fails
                // with BAD_OPERATION.
                _hash.put("disconnect_structured_pull_consumer", (structuredPullConsumerPOAClass == null ? (structuredPullConsumerPOAClass = classForName("org.omg.CosNotifyComm.StructuredPullConsumerPOA")) : structuredPullConsumerPOAClass).getDeclaredMethod("_disconnect_structured_pull_consumer_static", paramClasses));
            }
            catch (java.lang.NoSuchMethodException nsme)
            {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        }

    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // An Error rather than a checked exception, so the ternary initialisers need no try
            // block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily resolved Class caches, null until first used.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class structuredPullConsumerOperationsClass;
    static Class structuredPullConsumerPOAClass;
}
