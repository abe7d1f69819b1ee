/*
 * Receives requests for a consumer of event batches and routes each one by operation name. When
 * the class initializes, a static map is filled with one entry per operation name, pointing at a
 * static dispatcher method. _invoke looks up the incoming name and calls that dispatcher
 * reflectively with the request stream, the response handler and the servant. Each dispatcher
 * reads the arguments and calls the matching method that a subclass or the tie provides.
 * Operations registered by GroupNotifyPublishPOA share the same map, so one servant answers those
 * too.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.Servant;

public abstract class GroupSequencePushConsumerPOA extends Servant
	implements InvokeHandler, GroupSequencePushConsumerOperations,
               GroupNotifyPublishOperations
{

    /**
     * Shared by all instances and written only during class initialization; keys are operation
     * names and values are Method objects for the static dispatchers below.
     */
    private static java.util.HashMap _GroupSequencePushConsumer_hashtable;

    public GroupSequencePushConsumer _this()
    {
        return GroupSequencePushConsumerHelper.narrow(_this_object());
    }

    public GroupSequencePushConsumer _this(org.omg.CORBA.ORB orb)
    {
        return GroupSequencePushConsumerHelper.narrow(_this_object(orb));
    }

    /**
     * Called by the ORB for each request. A name absent from the map raises BAD_OPERATION before
     * any argument is read; otherwise the dispatcher's result becomes the reply stream, which is
     * null for both operations registered below.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                       org.omg.CORBA.portable.InputStream input,
                                                       org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream return_value = null;

        // The order must match the parameter class array used in the lookups below. Because the
        // dispatchers are static, invoke ignores its receiver, so the servant reaches them as the
        // third argument.
        Object[] _params = new Object[]{ input, handler, this };

        java.lang.reflect.Method _meth =
            (java.lang.reflect.Method) _GroupSequencePushConsumer_hashtable.get(opName);

        if (_meth == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        try
        {
            return_value = (org.omg.CORBA.portable.OutputStream)_meth.invoke(this, _params);
        }
        catch (java.lang.reflect.InvocationTargetException ite)
        {
            // Unchecked exceptions, CORBA system exceptions included, pass through unchanged.
            if(ite.getTargetException() instanceof RuntimeException)
                throw (RuntimeException)ite.getTargetException();

            // we got a non-RTE from a method
            // translate to RTE for unchecked exception handling
java.io.StringWriter sw = new java.io.StringWriter();
java.io.PrintWriter pw = new java.io.PrintWriter(sw);
ite.getTargetException().printStackTrace(pw);

            // The checked exception is not kept as a cause; only its printed stack trace survives,
            // as the message.
            throw new RuntimeException(sw.toString());
        }
        catch (IllegalAccessException iae)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return return_value;
    }

    /**
     * Reads one event batch, which may be empty, and passes the whole array to the servant in a
     * single call. handler is unused but must stay in the signature to match the registered
     * parameter types.
     */
    public static org.omg.CORBA.portable.OutputStream _push_structured_events_static(org.omg.CORBA.portable.InputStream _input,
                                                                                     org.omg.CORBA.portable.ResponseHandler handler,
                                                                                     GroupSequencePushConsumerOperations _obj)
  {
        // return value is null because the operation returns void
        org.omg.CORBA.portable.OutputStream _output = null;
        StructuredEvent[] notifications = EventBatchHelper.read(_input);
        _obj.push_structured_events(notifications);

        return _output;
    }

    public static org.omg.CORBA.portable.OutputStream _disconnect_sequence_push_consumer_static(org.omg.CORBA.portable.InputStream _input,
                                                                                                org.omg.CORBA.portable.ResponseHandler handler,
                                                                                                GroupSequencePushConsumerOperations _obj)
  {
        // return value is null because the operation returns void
        org.omg.CORBA.portable.OutputStream _output = null;
        _obj.disconnect_sequence_push_consumer();

        return _output;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        String[] __ids =
        {
            "IDL:iona.com/IT_NotifyComm/GroupSequencePushConsumer:1.0",
            "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"
        };
        return __ids;
    }

    /**
     * Class objects filled lazily by class$ on first use. These declarations must stay above the
     * static block: static initializers run in source order, so their = null would otherwise erase
     * what the block had cached.
     */
    static java.lang.Class class$org$omg$CORBA$portable$InputStream = null;
    static java.lang.Class class$org$omg$CORBA$portable$ResponseHandler = null;
    static java.lang.Class class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerOperations = null;
    static java.lang.Class class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerPOA = null;

    /**
     * Registers this interface's two dispatchers in the given map. Each is found with
     * getDeclaredMethod using the same three-element parameter array. A change to a dispatcher's
     * signature must be mirrored here, or the lookup fails and BAD_OPERATION is thrown.
     */
    public static void _GroupSequencePushConsumer_init_hash(java.util.HashMap _hash)
    {
        try
        {
            // Generated parameter class array for all our _static methods
            java.lang.Class[] params =
                {
                    (class$org$omg$CORBA$portable$InputStream == null)
                    ? (class$org$omg$CORBA$portable$InputStream = class$("org.omg.CORBA.portable.InputStream")) :
                    class$org$omg$CORBA$portable$InputStream,
                    (class$org$omg$CORBA$portable$ResponseHandler == null)
                    ? (class$org$omg$CORBA$portable$ResponseHandler = class$("org.omg.CORBA.portable.ResponseHandler")) :
                    class$org$omg$CORBA$portable$ResponseHandler,
                    (class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerOperations == null)
                    ? (class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerOperations = class$("com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerOperations")) :
                    class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerOperations
                };
            // Example: the name "_push_structured_events_static" with (InputStream,
            // ResponseHandler, GroupSequencePushConsumerOperations) resolves to the dispatcher
            // above. It is stored under "push_structured_events", the name _invoke receives.
            _hash.put("push_structured_events",
                      ((class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerPOA == null)
                       ? (class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerPOA = class$("com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerPOA")) :
                       class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerPOA).getDeclaredMethod("_push_structured_events_static", params));
        }
        catch (java.lang.NoSuchMethodException nsme)
        {
            // This will not happen!
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            // Generated parameter class array for all our _static methods
            java.lang.Class[] params =
                {
                    (class$org$omg$CORBA$portable$InputStream == null)
                    ? (class$org$omg$CORBA$portable$InputStream = class$("org.omg.CORBA.portable.InputStream")) :
                    class$org$omg$CORBA$portable$InputStream,
                    (class$org$omg$CORBA$portable$ResponseHandler == null)
                    ? (class$org$omg$CORBA$portable$ResponseHandler = class$("org.omg.CORBA.portable.ResponseHandler")) :
                    class$org$omg$CORBA$portable$ResponseHandler,
                    (class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerOperations == null)
                    ? (class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerOperations = class$("com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerOperations")) :
                    class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerOperations
                };
            _hash.put("disconnect_sequence_push_consumer",
                      ((class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerPOA == null)
                       ? (class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerPOA = class$("com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerPOA")) :
                       class$com$iona$corba$IT_NotifyComm$GroupSequencePushConsumerPOA).getDeclaredMethod("_disconnect_sequence_push_consumer_static", params));
        }
        catch (java.lang.NoSuchMethodException nsme)
        {
            // This will not happen!
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Order matters for duplicates: this interface's entries go in first, then
     * GroupNotifyPublishPOA's, and HashMap.put keeps the later entry for a shared name.
     */
    static
    {
        try
        {
            _GroupSequencePushConsumer_hashtable = new java.util.HashMap();
            _GroupSequencePushConsumer_init_hash(_GroupSequencePushConsumer_hashtable);

            GroupNotifyPublishPOA._GroupNotifyPublish_init_hash(_GroupSequencePushConsumer_hashtable);
        }
        catch(Exception excep)
        {
            // A caught exception such as BAD_OPERATION is only printed, leaving whatever entries
            // were already added. A NoClassDefFoundError from class$ is an Error, escapes this
            // catch and fails class initialization.
            excep.printStackTrace();
        }
    }

    // generated class method (helper)
    static java.lang.Class class$(String className)
    {
        try
        {
            // Turns the checked ClassNotFoundException into an unchecked error, so the lookups can
            // call this inside expressions.
            return java.lang.Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
