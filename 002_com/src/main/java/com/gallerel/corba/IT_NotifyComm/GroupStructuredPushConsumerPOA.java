/*
 * Receives requests for a consumer of single structured events and dispatches them by operation
 * name. A static map built at class initialization links each operation name to a static
 * dispatcher. _invoke finds the dispatcher for the incoming name and calls it reflectively with
 * the request stream, the response handler and this servant. The dispatcher reads the arguments
 * and calls the implementation supplied by a subclass or the tie. GroupNotifyPublishPOA adds its
 * own operations to the same map, so this servant handles them as well.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.PortableServer.Servant;

public abstract class GroupStructuredPushConsumerPOA extends Servant
	implements InvokeHandler, GroupStructuredPushConsumerOperations,
               GroupNotifyPublishOperations
{

    /**
     * One map serves all instances; it is filled only while the class initializes and is
     * afterwards only read by _invoke.
     */
    private static java.util.HashMap _GroupStructuredPushConsumer_hashtable;

    public GroupStructuredPushConsumer _this()
    {
        return GroupStructuredPushConsumerHelper.narrow(_this_object());
    }

    public GroupStructuredPushConsumer _this(org.omg.CORBA.ORB orb)
    {
        return GroupStructuredPushConsumerHelper.narrow(_this_object(orb));
    }

    /**
     * Unknown operation names raise BAD_OPERATION without touching the input stream. For a known
     * name, the dispatcher's return value, null for both operations below, goes back to the ORB as
     * the reply.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                       org.omg.CORBA.portable.InputStream input,
                                                       org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream return_value = null;

        // Matches the parameter order of the dispatchers; invoke ignores its receiver for static
        // methods, so the servant is handed over as the third argument instead.
        Object[] _params = new Object[]{ input, handler, this };

        java.lang.reflect.Method _meth =
            (java.lang.reflect.Method) _GroupStructuredPushConsumer_hashtable.get(opName);

        if (_meth == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        try
        {
            return_value = (org.omg.CORBA.portable.OutputStream)_meth.invoke(this, _params);
        }
        catch (java.lang.reflect.InvocationTargetException ite)
        {
            // Runtime exceptions, including CORBA system exceptions, reach the ORB unchanged.
            if(ite.getTargetException() instanceof RuntimeException)
                throw (RuntimeException)ite.getTargetException();

            // we got a non-RTE from a method
            // translate to RTE for unchecked exception handling
java.io.StringWriter sw = new java.io.StringWriter();
java.io.PrintWriter pw = new java.io.PrintWriter(sw);
ite.getTargetException().printStackTrace(pw);

            // Only the stack trace text of the checked exception survives, as this exception's
            // message.
            throw new RuntimeException(sw.toString());
        }
        catch (IllegalAccessException iae)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return return_value;
    }

    /**
     * Reads exactly one StructuredEvent from the request and delivers it to the servant. handler
     * is not used but keeps the signature equal to the registered parameter array.
     */
    public static org.omg.CORBA.portable.OutputStream _push_structured_event_static(org.omg.CORBA.portable.InputStream _input,
                                                                                    org.omg.CORBA.portable.ResponseHandler handler,
                                                                                    GroupStructuredPushConsumerOperations _obj)
  {
        // return value is null because the operation returns void
        org.omg.CORBA.portable.OutputStream _output = null;
        StructuredEvent notification = StructuredEventHelper.read(_input);
        _obj.push_structured_event(notification);

        return _output;
    }

    public static org.omg.CORBA.portable.OutputStream _disconnect_structured_push_consumer_static(org.omg.CORBA.portable.InputStream _input,
                                                                                                  org.omg.CORBA.portable.ResponseHandler handler,
                                                                                                  GroupStructuredPushConsumerOperations _obj)
  {
        // return value is null because the operation returns void
        org.omg.CORBA.portable.OutputStream _output = null;
        _obj.disconnect_structured_push_consumer();

        return _output;
    }

    /**
     * Repository IDs this servant supports: the consumer interface, then GroupNotifyPublish. The
     * arguments are ignored and a fresh array is returned each time.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        String[] __ids =
        {
            "IDL:iona.com/IT_NotifyComm/GroupStructuredPushConsumer:1.0",
            "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"
        };
        return __ids;
    }

    /**
     * Lazily cached Class objects. They must be declared above the static block, since static
     * initializers run in source order and these = null assignments would otherwise reset values
     * the block had already stored.
     */
    static java.lang.Class class$org$omg$CORBA$portable$InputStream = null;
    static java.lang.Class class$org$omg$CORBA$portable$ResponseHandler = null;
    static java.lang.Class class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerOperations = null;
    static java.lang.Class class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerPOA = null;

    /**
     * Adds the two dispatchers to the given map. Both lookups use the same parameter array, so
     * each dispatcher must keep exactly the (InputStream, ResponseHandler,
     * GroupStructuredPushConsumerOperations) signature, or getDeclaredMethod fails and
     * BAD_OPERATION is thrown.
     */
    public static void _GroupStructuredPushConsumer_init_hash(java.util.HashMap _hash)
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
                    (class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerOperations == null)
                    ? (class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerOperations = class$("com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations")) :
                    class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerOperations
                };
            _hash.put("push_structured_event",
                      ((class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerPOA == null)
                       ? (class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerPOA = class$("com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerPOA")) :
                       class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerPOA).getDeclaredMethod("_push_structured_event_static", params));
        }
        catch (java.lang.NoSuchMethodException nsme)
        {
            // This will not happen!
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        // Builds the same array again; the Class slots are already cached by the first block, so
        // no further class loading happens here.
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
                    (class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerOperations == null)
                    ? (class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerOperations = class$("com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations")) :
                    class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerOperations
                };
            _hash.put("disconnect_structured_push_consumer",
                      ((class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerPOA == null)
                       ? (class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerPOA = class$("com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerPOA")) :
                       class$com$iona$corba$IT_NotifyComm$GroupStructuredPushConsumerPOA).getDeclaredMethod("_disconnect_structured_push_consumer_static", params));
        }
        catch (java.lang.NoSuchMethodException nsme)
        {
            // This will not happen!
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    static
    {
        try
        {
            _GroupStructuredPushConsumer_hashtable = new java.util.HashMap();
            // This interface's entries are added before GroupNotifyPublishPOA's; since HashMap.put
            // overwrites, a name registered by both would map to the later dispatcher.
            _GroupStructuredPushConsumer_init_hash(_GroupStructuredPushConsumer_hashtable);

            GroupNotifyPublishPOA._GroupNotifyPublish_init_hash(_GroupStructuredPushConsumer_hashtable);
        }
        catch(Exception excep)
        {
            // The exception is only printed, and initialization carries on with the map as far as
            // it was filled. Errors such as NoClassDefFoundError from class$ are not caught here
            // and abort initialization.
            excep.printStackTrace();
        }
    }

    // generated class method (helper)
    static java.lang.Class class$(String className)
    {
        try
        {
            // Wraps Class.forName so that a missing class surfaces as an unchecked
            // NoClassDefFoundError carrying the original message.
            return java.lang.Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
