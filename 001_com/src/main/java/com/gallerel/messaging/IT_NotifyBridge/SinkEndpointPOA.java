/*
 * Server-side skeleton for the notify sink endpoint; a concrete servant extends it and implements
 * the abstract operations. Incoming requests reach _invoke, which looks the operation name up in a
 * static map and reflectively calls a static method that unpacks arguments, calls the servant and
 * builds the reply. The map is filled once at class load from this class and the base SinkEndpoint
 * and Endpoint skeleton tables, so one servant also answers the inherited operations.
 */
package com.gallerel.messaging.IT_NotifyBridge;

import java.util.HashMap;

public abstract class SinkEndpointPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.messaging.IT_NotifyBridge.SinkEndpointOperations,com.gallerel.messaging.IT_MessagingBridge.SinkEndpointOperations
{
    /**
     * Both variants narrow the servant's own reference through the helper; the ORB variant ties
     * the servant to the given ORB first.
     */
    public com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint _this() {
    return com.gallerel.messaging.IT_NotifyBridge.SinkEndpointHelper.narrow(_this_object());
    }
    public com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint _this(final org.omg.CORBA.ORB orb) {
    return com.gallerel.messaging.IT_NotifyBridge.SinkEndpointHelper.narrow(_this_object(orb));
   }
   /**
    * The stored methods are static, so invoke ignores its receiver and the servant arrives as the
    * third argument. Names absent from the map, including any lost when the static block failed,
    * give BAD_OPERATION.
    */
   public org.omg.CORBA.portable.OutputStream _invoke(final String n, final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler handler) {
    final Object args[] = {in,handler,this}; 
    final java.lang.reflect.Method m = (java.lang.reflect.Method)_SinkEndpoint_hashtable.get(n); 
    if (m == null) { 
    	throw new org.omg.CORBA.BAD_OPERATION();
    }
    final Object result; 
    try { 
    	result = m.invoke(this,args); 
    } catch (final java.lang.reflect.InvocationTargetException ex) { 
         // Exceptions thrown inside the marshalling method, such as CORBA system exceptions, are
         // unwrapped and rethrown to the ORB.
         throw (RuntimeException) ex.getTargetException(); 
    } catch (final IllegalAccessException ex) { 
   	 	throw new org.omg.CORBA.BAD_OPERATION();
    } 
    return (org.omg.CORBA.portable.OutputStream) result; 
	}

/* send_events - send_events_static */
public static org.omg.CORBA.portable.OutputStream _send_events_static(
				org.omg.CORBA.portable.InputStream in,
				org.omg.CORBA.portable.ResponseHandler handler,
				com.gallerel.messaging.IT_NotifyBridge.SinkEndpointOperations target) {
	// Reads the event batch, delivers it, and only then creates a normal reply. The two declared
	// user exceptions produce an exception reply holding just their repository id. Any other
	// exception propagates to _invoke.
	org.omg.CORBA.portable.OutputStream out = null;
	try { 
		org.omg.CosNotification.StructuredEvent[] events = org.omg.CosNotification.EventBatchHelper.read(in);
			target.send_events(events);
			out = handler.createReply();
		} catch (com.gallerel.messaging.IT_NotifyBridge.MappingFailure __ex) {
		out = handler.createExceptionReply();
		com.gallerel.messaging.IT_NotifyBridge.MappingFailureHelper.write(out,__ex);
		} catch (com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected __ex) {
		out = handler.createExceptionReply();
		com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnectedHelper.write(out,__ex);
    	} 
    	return out;
	}
    /**
     * Repository ids this servant supports, most derived first.
     */
    public String [] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
    return new String[] {"IDL:iona.com/IT_NotifyBridge/SinkEndpoint:1.0","IDL:iona.com/IT_MessagingBridge/SinkEndpoint:1.0","IDL:iona.com/IT_MessagingBridge/Endpoint:1.0"};} 
    private static HashMap _SinkEndpoint_hashtable = new java.util.HashMap();
    static {
    	try {
    		_SinkEndpoint_init_hash(_SinkEndpoint_hashtable);
    		com.gallerel.messaging.IT_MessagingBridge.SinkEndpointPOA._SinkEndpoint_init_hash(_SinkEndpoint_hashtable);
    		com.gallerel.messaging.IT_MessagingBridge.EndpointPOA._Endpoint_init_hash(_SinkEndpoint_hashtable);
    	} 
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    public abstract void send_events(org.omg.CosNotification.StructuredEvent[] events) throws com.gallerel.messaging.IT_NotifyBridge.MappingFailure,com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected;
    /**
     * Inherited operations; their dispatch entries come from the base skeleton tables merged in
     * the static block.
     */
    public abstract void destroy();
    public abstract void connect(com.gallerel.messaging.IT_MessagingBridge.Endpoint endp)throws com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint,com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnected;
    public abstract boolean connected();
    public abstract com.gallerel.messaging.IT_MessagingBridge.Endpoint peer();
    public abstract com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin admin();
    public abstract String name();
    public abstract short type();
    public abstract String bridge_name();
    /**
     * Class objects are cached lazily, so each name is loaded at most once.
     */
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class sinkEndpointOperationsClass;
    static java.lang.Class sinkEndpointPoaClass;
    public static void _SinkEndpoint_init_hash(final HashMap hash) {
    	final Class args[] = new Class[] {
			inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
			responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
    			sinkEndpointOperationsClass == null ? (sinkEndpointOperationsClass = loadClass("com.gallerel.messaging.IT_NotifyBridge.SinkEndpointOperations")) : sinkEndpointOperationsClass
    	};
    		try {
    			// getDeclaredMethod finds only methods declared on this class, matched by the
    			// exact parameter types built above.
    			hash.put("send_events", (sinkEndpointPoaClass == null ? (sinkEndpointPoaClass = loadClass("com.gallerel.messaging.IT_NotifyBridge.SinkEndpointPOA")) : sinkEndpointPoaClass).getDeclaredMethod("_send_events_static",args));
    		}
    		catch (java.lang.NoSuchMethodException ex) {
    			throw new org.omg.CORBA.BAD_OPERATION();
    		}
    }
	/**
	 ** Loads a class denoted by className.
	 **/
    static Class loadClass(final String className)
    {
    	// NoClassDefFoundError is an Error, so the static block's catch of Exception does not
    	// intercept it and class initialization fails.
    	try { return Class.forName(className); }
		catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
