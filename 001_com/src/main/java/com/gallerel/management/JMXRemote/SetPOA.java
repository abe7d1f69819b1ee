/*
 * Server-side skeleton for CORBA Set objects, which also answer the ConstructedAttributeType
 * operations. When the class loads it fills one shared map with its own get_members, add_member
 * and remove_member handlers. It then adds the handlers registered by ConstructedAttributeTypePOA,
 * so _invoke can dispatch any of these operations by name through reflection. Each static handler
 * unmarshals its arguments from the request and calls the abstract operation that a subclass
 * implements. It then writes either a normal reply or a ManagementException reply.
 */
package com.gallerel.management.JMXRemote;

public abstract class SetPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.management.JMXRemote.SetOperations, com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations
{
	/**
	 * Shared by all SetPOA instances; keys are IDL operation names, and values are static handlers
	 * taking (InputStream, ResponseHandler, target).
	 */
	private static java.util.HashMap _Set_hashtable = new java.util.HashMap();
	static
	{
		try
		{
			_Set_init_hash (_Set_hashtable);
			// Adds the base interface's handlers to the same map. Those handlers expect a
			// ConstructedAttributeTypeOperations target, which this servant also implements, so
			// _invoke can pass this to either kind; if both register the same name, HashMap.put
			// keeps the later one.
			com.gallerel.management.JMXRemote.ConstructedAttributeTypePOA._ConstructedAttributeType_init_hash (_Set_hashtable);
		}
		catch (Exception e)
		{
			// A failure leaves the map partly filled, and requests for names that were never
			// registered later fail with BAD_OPERATION.
			e.printStackTrace();
		}
	}

	public com.gallerel.management.JMXRemote.Set _this()
	{
		// _this_object obtains a reference for this servant through its POA, and narrow types it
		// as a Set.
		return com.gallerel.management.JMXRemote.SetHelper.narrow(_this_object());
	}

	public com.gallerel.management.JMXRemote.Set _this(org.omg.CORBA.ORB orb)
	{
		return com.gallerel.management.JMXRemote.SetHelper.narrow(_this_object(orb));
	}


	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream is, org.omg.CORBA.portable.ResponseHandler rh)
	{
		// This order must match the handler signature (InputStream, ResponseHandler, target); this
		// servant serves as the target for both interfaces.
		Object[] parameters = { is, rh, this };

		java.lang.reflect.Method method = null;
		method = (java.lang.reflect.Method)_Set_hashtable.get (opName);
		if (method == null)
			throw new org.omg.CORBA.BAD_OPERATION ();

		Object result = null;
		try
		{
			// The receiver is ignored for static methods; the servant travels as the third
			// argument.
			result = method.invoke( this, parameters);
		}
		catch ( java.lang.reflect.InvocationTargetException ex)
		{
			// Rethrows the handler's own exception instead of the reflection wrapper, so the ORB
			// can marshal system exceptions as usual.
			throw (RuntimeException)ex.getTargetException();
		}
		catch ( java.lang.IllegalAccessException ex)
		{
			  throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)result;
	}

	//static methods

	public static org.omg.CORBA.portable.OutputStream _get_members_static(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler _handler, com.gallerel.management.JMXRemote.SetOperations _target)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// get_members takes no arguments and declares no user exception, so nothing is read from
		// the stream and any exception it throws propagates back through _invoke.
		com.gallerel.management.JMXRemote.AttributeCollectionI _result = _target.get_members();
		_out = _handler.createReply();
		com.gallerel.management.JMXRemote.AttributeCollectionIHelper.write(_out,_result);
		return _out;
	}

	public static org.omg.CORBA.portable.OutputStream _add_member_static(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler _handler, com.gallerel.management.JMXRemote.SetOperations _target)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		try
		{
			// The member is unmarshalled before the call, so a malformed stream fails before the
			// servant is touched.
			com.gallerel.management.JMXRemote.AttributeType _arg0 = com.gallerel.management.JMXRemote.AttributeTypeHelper.read(_is);
			_target.add_member(_arg0);
			// add_member returns nothing, so the reply contains only what createReply writes.
			_out = _handler.createReply();
		}
		catch (com.gallerel.management.JMXRemote.ManagementException _ex0)
		{
			// A ManagementException from the servant becomes an exception reply, which the client
			// stub turns back into a thrown ManagementException.
			_out = _handler.createExceptionReply();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(_out,_ex0);
		}
		return _out;
	}

	public static org.omg.CORBA.portable.OutputStream _remove_member_static(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler _handler, com.gallerel.management.JMXRemote.SetOperations _target)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		try
		{
			// remove_member follows the same read, call and reply pattern as add_member.
			com.gallerel.management.JMXRemote.AttributeType _arg0 = com.gallerel.management.JMXRemote.AttributeTypeHelper.read(_is);
			_target.remove_member(_arg0);
			_out = _handler.createReply();
		}
		catch (com.gallerel.management.JMXRemote.ManagementException _ex0)
		{
			_out = _handler.createExceptionReply();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(_out,_ex0);
		}
		return _out;
	}

	/**
	 * Class caches filled lazily by the registration code and then reused for every later put.
	 */
	static java.lang.Class	inputStreamClass;
	static java.lang.Class	responseHandlerClass;
	static java.lang.Class	setOperationsClass;
	static java.lang.Class	setPOAClass;

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Two repository ids, this interface first and then ConstructedAttributeType, so the ORB
		// accepts this servant as either type.
		return new String[] { "IDL:com.sun.javax.management/JMXRemote/Set:1.0", "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0" };
	}

	public static void _Set_init_hash(java.util.HashMap m)
	{
		// A single parameter array serves all three handlers, because they share one signature.
		Class[] params = {
			inputStreamClass == null
				? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")
				: inputStreamClass,
			responseHandlerClass == null
				? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")
				: responseHandlerClass,
		setOperationsClass == null
				? setOperationsClass = classForName("com.gallerel.management.JMXRemote.SetOperations")
				: setOperationsClass,
		};
		try
		{
		    // Each lookup reuses the cached SetPOA class; a missing handler throws BAD_OPERATION
		    // and skips the registrations that follow.
		    m.put( "get_members", (setPOAClass == null? setPOAClass = classForName("com.gallerel.management.JMXRemote.SetPOA"): setPOAClass).getDeclaredMethod("_get_members_static", params));
		}
		catch (java.lang.NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
		    // add_member and remove_member are registered the same way, keyed by their IDL
		    // operation names.
		    m.put( "add_member", (setPOAClass == null? setPOAClass = classForName("com.gallerel.management.JMXRemote.SetPOA"): setPOAClass).getDeclaredMethod("_add_member_static", params));
		}
		catch (java.lang.NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
		    m.put( "remove_member", (setPOAClass == null? setPOAClass = classForName("com.gallerel.management.JMXRemote.SetPOA"): setPOAClass).getDeclaredMethod("_remove_member_static", params));
		}
		catch (java.lang.NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	//operations and attributes

	public abstract com.gallerel.management.JMXRemote.AttributeCollectionI get_members();

	public abstract void add_member(com.gallerel.management.JMXRemote.AttributeType _member)throws com.gallerel.management.JMXRemote.ManagementException;

	public abstract void remove_member(com.gallerel.management.JMXRemote.AttributeType _member)throws com.gallerel.management.JMXRemote.ManagementException;

	/**
	 * None of the next four operations is registered by _Set_init_hash, so their dispatch depends
	 * on the entries that ConstructedAttributeTypePOA adds to the shared map.
	 */
	public abstract com.gallerel.management.JMXRemote.ConstructedAttributeType container();

	public abstract com.gallerel.management.JMXRemote.MBean associated_mbean();

	public abstract java.lang.String associated_attribute_name();

	public abstract void release()throws com.gallerel.management.JMXRemote.ManagementException;
    
    
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so the static registration code
     * needs no checked-exception handling.
     */
    static Class classForName(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException ex)
	{
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

}
