/*
 * Server-side skeleton that receives CORBA requests for the EndpointAdmin interface and passes
 * them to a subclass that implements the abstract operations at the bottom. When the class
 * initializes, a static block fills a map from each wire operation name to a static unmarshalling
 * method found by reflection. _invoke looks the operation name up and calls that method with the
 * request stream, the reply handler and this servant as target. Each static method reads its
 * arguments in IDL order, calls the operation, and writes either a normal reply or an exception
 * reply for the user exceptions the operation declares.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public abstract class EndpointAdminPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.messaging.IT_MessagingBridge.EndpointAdminOperations
{

    ////////////////////////////////////////////////////////////////////////////
    //	public operations 
    ////////////////////////////////////////////////////////////////////////////
    public EndpointAdmin _this() 
    {
	// Converts the generic reference returned by Servant._this_object() into a typed EndpointAdmin
	// through EndpointAdminHelper.narrow.
	return EndpointAdminHelper.narrow(super._this_object());    
    }

    /**
     * Same as _this(), but gives the ORB to _this_object(orb) when obtaining the reference.
     */
    public EndpointAdmin _this(org.omg.CORBA.ORB orb) 
    {
	return EndpointAdminHelper.narrow(super._this_object(orb));    
    }

    /**
     * Entry point the ORB calls for each request. method is the operation name as sent on the
     * wire, for example "create_sink_endpoint", or "_get_name" for reading the name attribute. The
     * returned stream is the reply built by the chosen static method.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method,
						       org.omg.CORBA.portable.InputStream _input,
						       org.omg.CORBA.portable.ResponseHandler _handler)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
	// The three slots match argsarray0 in _EndpointAdmin_init_hash, so reflection accepts them:
	// the request stream, the reply handler, and this servant as the EndpointAdminOperations
	// target.
	Object[] _params = new Object[3];

	_params[0] = _input;
	_params[1] = _handler;
	_params[2] = this;	
	java.lang.reflect.Method _method = (java.lang.reflect.Method) _EndpointAdmin_hashtable.get(method);
	if (_method != null)
        {
	    try 
	    {
		// The dispatched methods are static, so reflection ignores the receiver argument; they
		// reach the servant only through _params[2].
		_output = (org.omg.CORBA.portable.OutputStream) _method.invoke(this, _params);
	    }
	    catch (java.lang.reflect.InvocationTargetException invocationtargetexception) 
	    {
		// Rethrows the exception the static method threw as itself rather than wrapped; declared
		// user exceptions never get here because each static method turns them into exception
		// replies.
		throw (RuntimeException) invocationtargetexception.getTargetException();
	    }
	    catch (IllegalAccessException illegalaccessexception) 
	    {
		throw new org.omg.CORBA.BAD_OPERATION();
	    }
	} 
	else 
	{
	    // An operation name that is not in the table yields BAD_OPERATION and no reply stream.
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	return _output;
    }

    /**
     * Reads bridge_name, ep_type and ep_name in that order, which must match the order the caller
     * wrote them; a request ("b1", 3, "q") calls create_sink_endpoint("b1", 3, "q").
     * InvalidEndpoint and BridgeNameAlreadyExists are written into an exception reply instead of
     * propagating.
     */
    public static org.omg.CORBA.portable.OutputStream _create_sink_endpoint_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, EndpointAdminOperations target)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
    
	try 
	{
	    String bridge_name;
	    short ep_type;
	    String ep_name;
	    
	    bridge_name = BridgeNameHelper.read(_input);
	    ep_type = EndpointTypeHelper.read(_input);
	    ep_name = EndpointNameHelper.read(_input);

	    //
	    // return type
	    //
    	    
	    SinkEndpoint _result = 
		target.create_sink_endpoint(
		    bridge_name, 
		    ep_type, 
		    ep_name);
	    // The reply stream is created only after the operation returns, so a thrown user exception
	    // leads to createExceptionReply alone and never to two reply streams.
	    _output = _handler.createReply();
	    com.gallerel.messaging.IT_MessagingBridge.SinkEndpointHelper.write(_output, _result);
	    
	    return _output;
	} 
	catch (com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint ex) 
	{
	    // The exception is written by its own helper, so the caller can rebuild the same user
	    // exception type from the reply.
	    _output = _handler.createExceptionReply();
	    com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointHelper.write(_output, ex);
	    return _output;
	}
	catch (com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists ex) 
	{
	    _output = _handler.createExceptionReply();
	    com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExistsHelper.write(_output, ex);
	    return _output;
	}
    }
    
    /**
     * Serves reads of the supported_types attribute; the request carries no arguments, so _input
     * is left unread and the short array goes out as an EndpointTypeSeq.
     */
    public static org.omg.CORBA.portable.OutputStream __get_supported_types_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, EndpointAdminOperations target)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
    
	short[] _result = 
	    target.supported_types();
	_output = _handler.createReply();
	com.gallerel.messaging.IT_MessagingBridge.EndpointTypeSeqHelper.write(_output, _result);
	return _output;
    }
    
    /**
     * Looks up a sink by bridge name; BridgeNameNotFound goes back to the caller as an exception
     * reply, and any other exception propagates to _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _get_sink_endpoint_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, EndpointAdminOperations target)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
    
	try 
	{
	    String bridge_name;
	    
	    bridge_name = BridgeNameHelper.read(_input);

	    //
	    // return type
	    //
    	    
	    SinkEndpoint _result = 
		target.get_sink_endpoint(
		    bridge_name);
	    _output = _handler.createReply();
	    com.gallerel.messaging.IT_MessagingBridge.SinkEndpointHelper.write(_output, _result);
	    
	    return _output;
	} 
	catch (com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFound ex) 
	{
	    _output = _handler.createExceptionReply();
	    com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFoundHelper.write(_output, ex);
	    return _output;
	}
    }
    
    /**
     * Mirrors the sink creation path with the same argument order and the same two user
     * exceptions, but returns a SourceEndpoint reference.
     */
    public static org.omg.CORBA.portable.OutputStream _create_source_endpoint_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, EndpointAdminOperations target)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
    
	try 
	{
	    String bridge_name;
	    short ep_type;
	    String ep_name;
	    
	    bridge_name = BridgeNameHelper.read(_input);
	    ep_type = EndpointTypeHelper.read(_input);
	    ep_name = EndpointNameHelper.read(_input);

	    //
	    // return type
	    //
    	    
	    SourceEndpoint _result = 
		target.create_source_endpoint(
		    bridge_name, 
		    ep_type, 
		    ep_name);
	    _output = _handler.createReply();
	    com.gallerel.messaging.IT_MessagingBridge.SourceEndpointHelper.write(_output, _result);
	    
	    return _output;
	} 
	catch (com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint ex) 
	{
	    _output = _handler.createExceptionReply();
	    com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointHelper.write(_output, ex);
	    return _output;
	}
	catch (com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists ex) 
	{
	    _output = _handler.createExceptionReply();
	    com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExistsHelper.write(_output, ex);
	    return _output;
	}
    }
    
    /**
     * Serves reads of the name attribute, which is registered under "_get_name"; no arguments are
     * read.
     */
    public static org.omg.CORBA.portable.OutputStream __get_name_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, EndpointAdminOperations target)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
    
	String _result = 
	    target.name();
	_output = _handler.createReply();
	com.gallerel.messaging.IT_MessagingBridge.EndpointAdminNameHelper.write(_output, _result);
	return _output;
    }
    
    /**
     * Source counterpart of the sink lookup: one bridge name in, and either a SourceEndpoint
     * reference or a BridgeNameNotFound exception reply out.
     */
    public static org.omg.CORBA.portable.OutputStream _get_source_endpoint_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, EndpointAdminOperations target)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
    
	try 
	{
	    String bridge_name;
	    
	    bridge_name = BridgeNameHelper.read(_input);

	    //
	    // return type
	    //
    	    
	    SourceEndpoint _result = 
		target.get_source_endpoint(
		    bridge_name);
	    _output = _handler.createReply();
	    com.gallerel.messaging.IT_MessagingBridge.SourceEndpointHelper.write(_output, _result);
	    
	    return _output;
	} 
	catch (com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFound ex) 
	{
	    _output = _handler.createExceptionReply();
	    com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFoundHelper.write(_output, ex);
	    return _output;
	}
    }
    
    /**
     * Writes the sink list with BridgeNameSeqHelper, so each entry is marshalled as a bridge name;
     * no arguments are read.
     */
    public static org.omg.CORBA.portable.OutputStream _get_all_sink_endpoints_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, EndpointAdminOperations target)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
    
	String[] _result = 
	    target.get_all_sink_endpoints();
	_output = _handler.createReply();
	com.gallerel.messaging.IT_MessagingBridge.BridgeNameSeqHelper.write(_output, _result);
	return _output;
    }
    
    /**
     * Same as the sink list, but for sources.
     */
    public static org.omg.CORBA.portable.OutputStream _get_all_source_endpoints_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, EndpointAdminOperations target)
    {
	org.omg.CORBA.portable.OutputStream _output = null;
    
	String[] _result = 
	    target.get_all_source_endpoints();
	_output = _handler.createReply();
	com.gallerel.messaging.IT_MessagingBridge.BridgeNameSeqHelper.write(_output, _result);
	return _output;
    }
    
    ////////////////////////////////////////////////////////////////////////
    // reflection-based operation dispatch table
    ////////////////////////////////////////////////////////////////////////
    private static java.util.HashMap _EndpointAdmin_hashtable = new java.util.HashMap();	

    /**
     * Class objects cached by _EndpointAdmin_init_hash; each stays null until its first use there
     * and is then reused for later lookups.
     */
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class endpointAdminOperationsClass;
    static java.lang.Class endpointAdminPOAClass;

    /**
     * Fills mymap with eight entries, each mapping a wire operation name to the static method that
     * serves it, all looked up with one shared parameter type array. Attribute reads are keyed
     * with a "_get_" prefix. If any method lookup fails, BAD_OPERATION is thrown and later entries
     * are not added.
     */
    public static void _EndpointAdmin_init_hash(java.util.HashMap mymap)
    {
	java.lang.reflect.Method temp;
	
    
	java.lang.Class inputStreamClass__ = inputStreamClass;
	if (inputStreamClass__ == null) 
	{
	    inputStreamClass= 
		loadClass("org.omg.CORBA.portable.InputStream");
	    inputStreamClass__ = inputStreamClass;
	}
	// Must equal the parameter list of every static dispatch method, (InputStream,
	// ResponseHandler, EndpointAdminOperations), or getDeclaredMethod throws
	// NoSuchMethodException.
	Class argsarray0[] = {
	    inputStreamClass__,
	    responseHandlerClass == null ? 
		(responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : 
		    responseHandlerClass,
	    endpointAdminOperationsClass == null ? 
		(endpointAdminOperationsClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminOperations")) : 
		    endpointAdminOperationsClass
	};
	try 
	{
	    temp = 
		(endpointAdminPOAClass == null ? 
		    (endpointAdminPOAClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA")) : 
			endpointAdminPOAClass).getDeclaredMethod("__get_name_static", argsarray0);
	    // The key is the wire name for reading the name attribute, which differs from the Java
	    // method name __get_name_static.
	    mymap.put("_get_name", temp);
	}
	catch (NoSuchMethodException methodexception)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	try 
	{
	    temp = 
		(endpointAdminPOAClass == null ? 
		    (endpointAdminPOAClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA")) : 
			endpointAdminPOAClass).getDeclaredMethod("__get_supported_types_static", argsarray0);
	    mymap.put("_get_supported_types", temp);
	}
	catch (NoSuchMethodException methodexception)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	try 
	{
	    temp = 
		(endpointAdminPOAClass == null ? 
		    (endpointAdminPOAClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA")) : 
			endpointAdminPOAClass).getDeclaredMethod("_create_sink_endpoint_static", argsarray0);
	    // Operations are keyed by their plain IDL names, which is the string _invoke receives.
	    mymap.put("create_sink_endpoint", temp);
	}
	catch (NoSuchMethodException methodexception)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	try 
	{
	    temp = 
		(endpointAdminPOAClass == null ? 
		    (endpointAdminPOAClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA")) : 
			endpointAdminPOAClass).getDeclaredMethod("_create_source_endpoint_static", argsarray0);
	    mymap.put("create_source_endpoint", temp);
	}
	catch (NoSuchMethodException methodexception)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	try 
	{
	    temp = 
		(endpointAdminPOAClass == null ? 
		    (endpointAdminPOAClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA")) : 
			endpointAdminPOAClass).getDeclaredMethod("_get_sink_endpoint_static", argsarray0);
	    mymap.put("get_sink_endpoint", temp);
	}
	catch (NoSuchMethodException methodexception)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	try 
	{
	    temp = 
		(endpointAdminPOAClass == null ? 
		    (endpointAdminPOAClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA")) : 
			endpointAdminPOAClass).getDeclaredMethod("_get_source_endpoint_static", argsarray0);
	    mymap.put("get_source_endpoint", temp);
	}
	catch (NoSuchMethodException methodexception)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	try 
	{
	    temp = 
		(endpointAdminPOAClass == null ? 
		    (endpointAdminPOAClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA")) : 
			endpointAdminPOAClass).getDeclaredMethod("_get_all_sink_endpoints_static", argsarray0);
	    mymap.put("get_all_sink_endpoints", temp);
	}
	catch (NoSuchMethodException methodexception)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}
	try 
	{
	    temp = 
		(endpointAdminPOAClass == null ? 
		    (endpointAdminPOAClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.EndpointAdminPOA")) : 
			endpointAdminPOAClass).getDeclaredMethod("_get_all_source_endpoints_static", argsarray0);
	    mymap.put("get_all_source_endpoints", temp);
	}
	catch (NoSuchMethodException methodexception)
        {
	    throw new org.omg.CORBA.BAD_OPERATION();
	}

    }
    
    /**
     * Runs once at class initialization, so the table is filled before any _invoke call;
     * exceptions from the fill are printed rather than rethrown.
     */
    static 
    {
	try 
	{
	    _EndpointAdmin_init_hash(_EndpointAdmin_hashtable);
	}
	catch (Exception _ex)
        {
	    _ex.printStackTrace();
	}
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error that the static block's
     * catch of Exception does not intercept.
     */
    static java.lang.Class loadClass(String className)
    {
	try {
	    return java.lang.Class.forName(className);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new java.lang.NoClassDefFoundError(ex.getMessage());
	}
    }
    
    /**
     * Reports one repository id regardless of the POA and object id passed in.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId)
    {
	return new String[] {"IDL:iona.com/IT_MessagingBridge/EndpointAdmin:1.0"};
    }
    

    /**
     * Implemented by a subclass; _invoke reaches them through the static methods above, with this
     * servant as target.
     */
    public abstract String name();
    public abstract short[] supported_types();
    public abstract SinkEndpoint create_sink_endpoint(String bridge_name, short ep_type, String ep_name) throws InvalidEndpoint,BridgeNameAlreadyExists;
    public abstract SourceEndpoint create_source_endpoint(String bridge_name, short ep_type, String ep_name) throws InvalidEndpoint,BridgeNameAlreadyExists;
    public abstract SinkEndpoint get_sink_endpoint(String bridge_name) throws BridgeNameNotFound;
    public abstract SourceEndpoint get_source_endpoint(String bridge_name) throws BridgeNameNotFound;
    public abstract String[] get_all_sink_endpoints();
    public abstract String[] get_all_source_endpoints();
}
