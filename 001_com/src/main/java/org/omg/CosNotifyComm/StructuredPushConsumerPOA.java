/*
 * Serves incoming requests for a structured push consumer servant. The ORB calls _invoke with an
 * operation name, which is looked up in a static table that maps names to static skeleton methods
 * found by reflection when the class loads. The push skeleton reads a StructuredEvent from the
 * request, hands it to the servant, and answers with an empty reply or a Disconnected exception
 * reply. The static initializer fills the table once, registering the NotifyPublish operations
 * before this interface's own.
 */
package org.omg.CosNotifyComm;

public abstract class StructuredPushConsumerPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosNotifyComm.StructuredPushConsumerOperations, org.omg.CosNotifyComm.NotifyPublishOperations {

    // operation name -> static skeleton method, dispatched reflectively by _invoke
    private static java.util.HashMap _StructuredPushConsumer_hashtable;
    /**
     * These Class fields are caches filled lazily by the init method: each is loaded through
     * classForName on first use and then reused.
     */
    static java.lang.Class inputStreamClass = null;
    static java.lang.Class responseHandlerClass = null;
    static java.lang.Class structuredPushConsumerOperationsClass = null;
    static java.lang.Class structuredPushConsumerPOAClass = null;

    static {
        try {
            _StructuredPushConsumer_hashtable = new java.util.HashMap();
            // NotifyPublish entries go into the shared map first and this interface's entries
            // after. If both registered one name, HashMap.put would leave it bound to this class's
            // method.
            org.omg.CosNotifyComm.NotifyPublishPOA._NotifyPublish_init_hash(_StructuredPushConsumer_hashtable);
            org.omg.CosNotifyComm.StructuredPushConsumerPOA._StructuredPushConsumer_init_hash(_StructuredPushConsumer_hashtable);
        }
        catch (java.lang.Exception excep){
            // A BAD_OPERATION from a missing skeleton is caught and printed, leaving the entries
            // added before it. A NoClassDefFoundError is an Error and passes through this clause.
            excep.printStackTrace();
        }
    }

    
    /**
     * Registers the two consumer operations. getDeclaredMethod needs the exact parameter types
     * below, so each skeleton must declare this signature; otherwise NoSuchMethodException becomes
     * BAD_OPERATION.
     */
    public static void _StructuredPushConsumer_init_hash(java.util.HashMap _hash) {

        // Each element uses the cached Class, or loads and stores it within the same expression.
        java.lang.Class[] params = {
            org.omg.CosNotifyComm.StructuredPushConsumerPOA.inputStreamClass != null ? 
                org.omg.CosNotifyComm.StructuredPushConsumerPOA.inputStreamClass : 
                (org.omg.CosNotifyComm.StructuredPushConsumerPOA.inputStreamClass = org.omg.CosNotifyComm.StructuredPushConsumerPOA.classForName("org.omg.CORBA.portable.InputStream")),
            org.omg.CosNotifyComm.StructuredPushConsumerPOA.responseHandlerClass != null ? 
                org.omg.CosNotifyComm.StructuredPushConsumerPOA.responseHandlerClass : 
                (org.omg.CosNotifyComm.StructuredPushConsumerPOA.responseHandlerClass = org.omg.CosNotifyComm.StructuredPushConsumerPOA.classForName("org.omg.CORBA.portable.ResponseHandler")),
            org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerOperationsClass != null ? 
                org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerOperationsClass : 
                (org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerOperationsClass = org.omg.CosNotifyComm.StructuredPushConsumerPOA.classForName("org.omg.CosNotifyComm.StructuredPushConsumerOperations"))
        };


        try {
            // The POA class is cached on this first lookup, and the second registration reuses it.
            _hash.put ("push_structured_event", org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerPOAClass != null ? 
                org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerPOAClass.getDeclaredMethod ("_push_structured_event_static",params) : 
                (org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerPOAClass = org.omg.CosNotifyComm.StructuredPushConsumerPOA.classForName("org.omg.CosNotifyComm.StructuredPushConsumerPOA")).getDeclaredMethod ("_push_structured_event_static",params) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        try {
            _hash.put ("disconnect_structured_push_consumer", org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerPOAClass != null ? 
                org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerPOAClass.getDeclaredMethod ("_disconnect_structured_push_consumer_static",params) : 
                (org.omg.CosNotifyComm.StructuredPushConsumerPOA.structuredPushConsumerPOAClass = org.omg.CosNotifyComm.StructuredPushConsumerPOA.classForName("org.omg.CosNotifyComm.StructuredPushConsumerPOA")).getDeclaredMethod ("_disconnect_structured_push_consumer_static",params) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    
    public java.lang.String [] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId) {

        // Repository IDs of this interface and of NotifyPublish, the most derived first.
        java.lang.String[] __ids = {"IDL:omg.org/CosNotifyComm/StructuredPushConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"};
        return __ids;
    }

    
    /**
     * Reads no arguments and writes no reply body. Any exception from the servant propagates
     * before createReply runs.
     */
    public static org.omg.CORBA.portable.OutputStream _disconnect_structured_push_consumer_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyComm.StructuredPushConsumerOperations _obj) {

        org.omg.CORBA.portable.OutputStream _output = null;
        _obj.disconnect_structured_push_consumer();
        _output = handler.createReply();
        return _output;
    }

    
    public org.omg.CORBA.portable.OutputStream _invoke (java.lang.String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {

        // The servant is passed as the operations argument of the skeleton, which it satisfies by
        // implementing that interface.
        java.lang.Object[] _params = {input, handler, this};
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_StructuredPushConsumer_hashtable.get (opName);

        // Unregistered names, including any whose registration failed, get BAD_OPERATION.
        if (_meth == null)
           throw new org.omg.CORBA.BAD_OPERATION ();

        java.lang.Object return_value = null;

        try {
            // Static skeletons ignore the receiver, so the servant reaches them only through
            // _params.
            return_value = _meth.invoke (this, _params);
        }
        catch (java.lang.reflect.InvocationTargetException ite) {
            // Rethrows the skeleton's own exception, so system exceptions from the servant reach
            // the caller of _invoke unwrapped.
            throw(java.lang.RuntimeException)ite.getTargetException ();
        }
        catch (java.lang.IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    
    /**
     * The event is read from the request before the servant call, and a successful push gets a
     * reply with no body. Disconnected becomes an exception reply that encodes it.
     */
    public static org.omg.CORBA.portable.OutputStream _push_structured_event_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyComm.StructuredPushConsumerOperations _obj) {

        org.omg.CORBA.portable.OutputStream _output = null;

        try {
            org.omg.CosNotification.StructuredEvent notification = org.omg.CosNotification.StructuredEventHelper.read(_input);
            _obj.push_structured_event(notification);
            _output = handler.createReply();
            return _output;
        }
        catch (org.omg.CosEventComm.Disconnected _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosEventComm.DisconnectedHelper.write(_output, _exception0);
            return _output;
        }
    }

    
    /**
     * Narrows the reference from _this_object to the typed interface.
     */
    public org.omg.CosNotifyComm.StructuredPushConsumer _this(){
        return org.omg.CosNotifyComm.StructuredPushConsumerHelper.narrow(super._this_object());
    }
    /**
     * Same as above, but obtains the reference through the given ORB.
     */
    public org.omg.CosNotifyComm.StructuredPushConsumer _this(org.omg.CORBA.ORB orb){
        return org.omg.CosNotifyComm.StructuredPushConsumerHelper.narrow(super._this_object(orb));
    }
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so the lookup expressions above
     * need no checked-exception handling.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Subclasses implement these. _StructuredPushConsumer_init_hash does not register
     * offer_change.
     */
    public abstract void push_structured_event(org.omg.CosNotification.StructuredEvent notification) throws org.omg.CosEventComm.Disconnected;

    public abstract void offer_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed) throws org.omg.CosNotifyComm.InvalidEventType;

    public abstract void disconnect_structured_push_consumer();
}
