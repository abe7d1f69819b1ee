/*
 * Server-side skeleton that turns incoming MessageBroker requests into calls on a subclass's
 * implementation. A static table, filled when the class loads, maps each operation name to a
 * reflected static dispatch method. _invoke looks up the name and calls that method with the
 * request stream, the response handler and this servant. Each dispatch method reads its arguments
 * in wire order, calls the abstract operation, then creates a normal reply with the result or,
 * where JMSException is declared, an exception reply carrying it. Subclasses supply only the nine
 * abstract operations.
 */
package com.gallerel.messaging.IT_JMS;

abstract public class MessageBrokerPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.messaging.IT_JMS.MessageBrokerOperations
{
    // Maps operation names to the static dispatch methods below
    private static java.util.HashMap _MessageBroker_hashtable = new java.util.HashMap();
    /**
     * Runs at class load. A failure while building the table is only printed, so the class still
     * loads, and any operation missing from the table is later refused with BAD_OPERATION.
     */
    static
    {
        try
        {
            _MessageBroker_init_hash(_MessageBroker_hashtable);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Narrows the reference that the Servant base class reports for this servant into a typed
     * MessageBroker through MessageBrokerHelper.narrow.
     */
    public com.gallerel.messaging.IT_JMS.MessageBroker _this()
    {
        return com.gallerel.messaging.IT_JMS.MessageBrokerHelper.narrow(_this_object());
    }
    
    public com.gallerel.messaging.IT_JMS.MessageBroker _this(org.omg.CORBA.ORB orb)
    {
        return com.gallerel.messaging.IT_JMS.MessageBrokerHelper.narrow(_this_object(orb));
    }
    

    /**
     * The ORB calls this for each request on this servant. opName selects the dispatch method, and
     * the stream returned is the reply that method built.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
    {
    // The order must match the dispatch methods' parameters: request stream, response handler,
    // then the target whose operations run, here this servant.
    Object[] params = {
        in,
        rh,
        this
        };
        java.lang.reflect.Method method = (java.lang.reflect.Method)_MessageBroker_hashtable.get(opName);
    
        // Names absent from the table, including any that failed to register, are refused with
        // BAD_OPERATION.
        if (method == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        Object o = null;
        try
        {
            // The dispatch methods are static, so reflection ignores the receiver passed here and
            // only params matter.
            o = method.invoke(this, params);
        }
        catch (java.lang.reflect.InvocationTargetException ivta)
        {
            // Unwraps the exception thrown inside the dispatch method so it reaches the ORB as
            // itself rather than as a reflection wrapper. A checked JMSException never gets here,
            // because the dispatch methods catch it.
            throw (RuntimeException)ivta.getTargetException();
        }
        catch (IllegalAccessException diae)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)o;
    }
    
    /**
     * Class objects are cached by _MessageBroker_init_hash, so each class is looked up by name at
     * most once while the table is built.
     */
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class messageBrokerOperationsClass;
    static java.lang.Class messageBrokerPOAClass;

    /**
     * Registered under the operation name _get_host; it reads nothing from the stream and writes
     * the string that host returns.
     */
    public static org.omg.CORBA.portable.OutputStream __get_host_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        String __return = null;    
        __return = target.host();
        // The reply is created only after the call returns, so an unchecked exception from host
        // leaves no half-built reply and propagates out of _invoke.
        __result = __rh.createReply();
__result.write_string(__return);
        return __result;
        }

    public static org.omg.CORBA.portable.OutputStream _getName_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        String __return = null;    
        try 
        {
            // On success a normal reply holds the name. On JMSException the catch below builds an
            // exception reply instead, so only one of the two is ever created.
            __return = target.getName();
            __result = __rh.createReply();
__result.write_string(__return);
        }
        catch (javax.jms.JMSException _ex)
        {
            // The exception reply carries the JMSException written by JMSExceptionHelper in place
            // of a result.
            __result = __rh.createExceptionReply();
javax.jms.JMSExceptionHelper.write(__result, _ex);
        }
        return __result;
        }

    /**
     * The result goes out as a JProperties sequence: a count followed by each name and value pair
     * as wide strings.
     */
    public static org.omg.CORBA.portable.OutputStream _getProperties_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        com.gallerel.messaging.IT_JMS.JProperty[] __return = null;    
        try {
            __return = target.getProperties();
            __result = __rh.createReply();
com.gallerel.messaging.IT_JMS.JPropertiesHelper.write(__result, __return);
        }
        catch (javax.jms.JMSException _ex) {
            __result = __rh.createExceptionReply();
javax.jms.JMSExceptionHelper.write(__result, _ex);
        }
        return __result;
        }

    public static org.omg.CORBA.portable.OutputStream _getConnection_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        com.gallerel.messaging.IT_JMS.RemoteConnection __return = null;
        // Arguments are read outside the try, in declared order: conn_id, client, qop, mode,
        // client_credential. A marshalling failure here is not turned into a JMSException reply;
        // it propagates out of _invoke.
        int conn_id = __in.read_long();
com.gallerel.messaging.IT_JMS.MessageClient client = com.gallerel.messaging.IT_JMS.MessageClientHelper.read(__in);
com.gallerel.messaging.IT_JMS.QOP qop = com.gallerel.messaging.IT_JMS.QOPHelper.read(__in);
com.gallerel.messaging.IT_JMS.Mode mode = com.gallerel.messaging.IT_JMS.ModeHelper.read(__in);
byte[] client_credential = com.gallerel.messaging.IT_JMS.IdentityHelper.read(__in);
    
        try 
        {
            __return = target.getConnection(conn_id, client, qop, mode, client_credential);
            __result = __rh.createReply();
com.gallerel.messaging.IT_JMS.RemoteConnectionHelper.write(__result, __return);
        }
        catch (javax.jms.JMSException _ex)
        {
            __result = __rh.createExceptionReply();
javax.jms.JMSExceptionHelper.write(__result, _ex);
        }
        return __result;
        }

    public static org.omg.CORBA.portable.OutputStream _shutdown_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        // The credential is read through IdentityHelper before the call, and a successful shutdown
        // sends back a normal reply with no body.
        byte[] cred = com.gallerel.messaging.IT_JMS.IdentityHelper.read(__in);
    
        try 
        {
            target.shutdown(cred);
            __result = __rh.createReply();
        }
        catch (javax.jms.JMSException _ex)
        {
            __result = __rh.createExceptionReply();
javax.jms.JMSExceptionHelper.write(__result, _ex);
        }
        return __result;
        }

    /**
     * Reads no arguments and writes the boolean that isMaster returns into a normal reply.
     */
    public static org.omg.CORBA.portable.OutputStream _isMaster_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        boolean __return = false;    
        __return = target.isMaster();
        __result = __rh.createReply();
__result.write_boolean(__return);
        return __result;
        }

    /**
     * The int from priority goes out as a 32-bit CORBA long.
     */
    public static org.omg.CORBA.portable.OutputStream _priority_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        int __return = 0;    
        __return = target.priority();
        __result = __rh.createReply();
__result.write_long(__return);
        return __result;
        }

    public static org.omg.CORBA.portable.OutputStream _attach_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        boolean __return = false;
        // prio is read before the other broker's reference, matching the parameter order of
        // attach. The reference passes through MessageBrokerHelper.read, so it arrives already
        // narrowed, or null.
        int prio = __in.read_long();
com.gallerel.messaging.IT_JMS.MessageBroker other = com.gallerel.messaging.IT_JMS.MessageBrokerHelper.read(__in);
    
        __return = target.attach(prio, other);
        __result = __rh.createReply();
__result.write_boolean(__return);
        return __result;
        }

    public static org.omg.CORBA.portable.OutputStream _detach_static(org.omg.CORBA.portable.InputStream __in, org.omg.CORBA.portable.ResponseHandler __rh, com.gallerel.messaging.IT_JMS.MessageBrokerOperations target)
    {
        org.omg.CORBA.portable.OutputStream __result = null;
        boolean __return = false;
        // The single reference argument is read and narrowed as in attach, and detach's boolean
        // result is written back.
        com.gallerel.messaging.IT_JMS.MessageBroker other = com.gallerel.messaging.IT_JMS.MessageBrokerHelper.read(__in);
    
        __return = target.detach(other);
        __result = __rh.createReply();
__result.write_boolean(__return);
        return __result;
        }

    /**
     * Reports the one repository ID this servant supports, the same string that
     * MessageBrokerHelper.id returns.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return new String[] {
            "IDL:iona.com/IT_JMS/MessageBroker:1.0"
        };
    }
    
    /**
     * Adds one map entry per operation name, each pointing to the static dispatch method found by
     * name with the shared three-type signature. A missing method raises BAD_OPERATION, which
     * stops the remaining registrations; the static block then only prints it.
     */
    public static void _MessageBroker_init_hash(java.util.HashMap hash)
    {
        // These types are passed to getDeclaredMethod and must match the dispatch methods'
        // signature exactly, or the lookup fails with NoSuchMethodException.
        java.lang.Class[] parameterTypes = {
            (inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
            (responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
            (messageBrokerOperationsClass == null) ? (messageBrokerOperationsClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerOperations")) : messageBrokerOperationsClass
            };
        try {
            // The key is _get_ plus the attribute name, so it differs from the Java method name
            // host.
            hash.put("_get_host", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("__get_host_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("getName", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("_getName_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("getProperties", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("_getProperties_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("getConnection", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("_getConnection_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("shutdown", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("_shutdown_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("isMaster", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("_isMaster_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("priority", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("_priority_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("attach", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("_attach_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("detach", ((messageBrokerPOAClass == null) ? (messageBrokerPOAClass = classForName("com.gallerel.messaging.IT_JMS.MessageBrokerPOA")) : messageBrokerPOAClass).getDeclaredMethod("_detach_static", parameterTypes));
        }
        catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        
    }    
    /**
     * Loads a class by its fully qualified name and turns ClassNotFoundException into
     * NoClassDefFoundError. As an Error, that escapes the static block's catch of Exception and
     * fails class initialization.
     */
    static java.lang.Class classForName(String shortName)
    {
        try {
            return java.lang.Class.forName(shortName);
        }
        catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /* operations  */
    public abstract String host();
    public abstract String getName()
        throws javax.jms.JMSException;
    public abstract com.gallerel.messaging.IT_JMS.JProperty[] getProperties()
        throws javax.jms.JMSException;
    public abstract com.gallerel.messaging.IT_JMS.RemoteConnection getConnection(int conn_id, com.gallerel.messaging.IT_JMS.MessageClient client, com.gallerel.messaging.IT_JMS.QOP qop, com.gallerel.messaging.IT_JMS.Mode mode, byte[] client_credential)
        throws javax.jms.JMSException;
    public abstract void shutdown(byte[] cred)
        throws javax.jms.JMSException;
    public abstract boolean isMaster();
    public abstract int priority();
    /**
     * attach and detach receive the other broker already narrowed by MessageBrokerHelper.read,
     * which yields null for a null reference.
     */
    public abstract boolean attach(int prio, com.gallerel.messaging.IT_JMS.MessageBroker other);
    public abstract boolean detach(com.gallerel.messaging.IT_JMS.MessageBroker other);
} // class MessageBrokerPOA
