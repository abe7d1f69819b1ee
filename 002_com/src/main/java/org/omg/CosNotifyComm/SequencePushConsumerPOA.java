/*
 * Serves sequence push consumer requests: the ORB hands each request to _invoke, which looks up
 * the operation name in a static map of reflected static methods and calls the match with the
 * request stream, the reply handler and this servant. Each static method reads its arguments,
 * calls the operation a concrete subclass implements and builds the reply. The map is filled once
 * at class initialisation, with NotifyPublishPOA's entries first and then this interface's two
 * operations, so only registered names are served.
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
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Interface supporting the event push model with sequenced delivery.
 */
public abstract class SequencePushConsumerPOA extends Servant
        implements InvokeHandler, SequencePushConsumerOperations, NotifyPublishOperations
{

    /**
     * Shared by all instances and written only during class initialisation; if both registration
     * calls put the same name, the later put, from this class, replaces the earlier one.
     */
    private static HashMap _SequencePushConsumer_hashtable = new HashMap();
    static
    {
        try
        {
            NotifyPublishPOA._NotifyPublish_init_hash(_SequencePushConsumer_hashtable);
            _SequencePushConsumer_init_hash(_SequencePushConsumer_hashtable);
        }
        catch (Exception excep)
        {
            // Exceptions here are only printed, which can leave the map partly filled; a missing
            // entry later surfaces as BAD_OPERATION in _invoke. Errors such as the
            // NoClassDefFoundError from classForName are not caught and abort class
            // initialisation.
            excep.printStackTrace();
        }
    }

    // Methods
    public SequencePushConsumer _this()
    {
        return SequencePushConsumerHelper.narrow(_this_object());
    }

    public SequencePushConsumer _this(org.omg.CORBA.ORB orb)
    {
        return SequencePushConsumerHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        // The order must match the three parameter types registered in
        // _SequencePushConsumer_init_hash; this servant becomes the operations object the static
        // method calls.
        Object _params[] =
                {
                        input,
                        handler,
                        this
                };

        Method _meth = (Method) _SequencePushConsumer_hashtable.get(opName);
        if (_meth == null)
            throw new BAD_OPERATION();
        Object return_value = null;
        try
        {
            // The registered methods are static, so invoke ignores the receiver; the reply stream
            // they return is passed straight back to the ORB.
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite)
        {
            // Runtime exceptions, CORBA system exceptions among them, are rethrown unwrapped;
            // anything else, such as an Error, becomes a RuntimeException whose message is the
            // target's printed stack trace.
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


    public static org.omg.CORBA.portable.OutputStream _push_structured_events_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequencePushConsumerOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
            // The whole event batch is decoded before the subclass is called, so a decoding
            // failure means push_structured_events never runs.
            StructuredEvent notifications[] = EventBatchHelper.read(_input);
            _obj.push_structured_events(notifications);
            // The normal reply is created only after the push returns, and nothing is written into
            // it.
            _output = handler.createReply();
        }
        catch (Disconnected _exception)
        {
            // Disconnected is the only exception turned into an exception reply here; any other
            // exception propagates to _invoke.
            _output = handler.createExceptionReply();
            DisconnectedHelper.write(_output, _exception);
        }
        return _output;
    }

    public static org.omg.CORBA.portable.OutputStream _disconnect_sequence_push_consumer_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SequencePushConsumerOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        // The operation has no arguments, so nothing is read from the input stream.
        _obj.disconnect_sequence_push_consumer();
        _output = handler.createReply();
        return _output;
    }


    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        // Most-derived repository id first, then the inherited one; the POA and object id
        // arguments are unused.
        String _ids[] =
                {
                        "IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0",
                        "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"
                };
        return _ids;
    }

    public static void _SequencePushConsumer_init_hash(HashMap _hash)
    {
        //push_structured_events
        {
            Class paramClasses[] =
                    {
                            inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                            responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                            sequencePushConsumerOperationsClass == null ? (sequencePushConsumerOperationsClass = classForName("org.omg.CosNotifyComm.SequencePushConsumerOperations")) : sequencePushConsumerOperationsClass
                    };

            try
            {
                // The lookup needs the exact method name and parameter types, so renaming
                // _push_structured_events_static or changing its signature makes registration fail
                // with BAD_OPERATION.
                _hash.put("push_structured_events", (sequencePushConsumerPOAClass == null ? (sequencePushConsumerPOAClass = classForName("org.omg.CosNotifyComm.SequencePushConsumerPOA")) : sequencePushConsumerPOAClass).getDeclaredMethod("_push_structured_events_static", paramClasses));
            }
            catch (java.lang.NoSuchMethodException nsme)
            {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        }
        //disconnect_sequence_push_consumer
        {
            Class paramClasses[] =
                    {
                            inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                            responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                            sequencePushConsumerOperationsClass == null ? (sequencePushConsumerOperationsClass = classForName("org.omg.CosNotifyComm.SequencePushConsumerOperations")) : sequencePushConsumerOperationsClass
                    };
            try
            {
                _hash.put("disconnect_sequence_push_consumer", (sequencePushConsumerPOAClass == null ? (sequencePushConsumerPOAClass = classForName("org.omg.CosNotifyComm.SequencePushConsumerPOA")) : sequencePushConsumerPOAClass).getDeclaredMethod("_disconnect_sequence_push_consumer_static", paramClasses));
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
            // Turning the checked exception into an Error lets the ternary initialisers above run
            // without a try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Class caches that stay null until the first registration call resolves them.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class sequencePushConsumerOperationsClass;
    static Class sequencePushConsumerPOAClass;
}
