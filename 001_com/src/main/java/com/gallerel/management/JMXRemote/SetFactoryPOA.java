/*
 * Server-side skeleton for a CORBA SetFactory object: a concrete subclass supplies create, and
 * each incoming request arrives at _invoke. _invoke looks up the operation name in a static map,
 * built once when the class loads, and reflectively calls the matching static handler. The handler
 * reads the four arguments off the request stream in order and calls create on the servant. It
 * then writes back either the resulting Set or a ManagementException reply. The map and the cached
 * Class fields are shared by all instances, and the static initializer must complete before any
 * request can be dispatched.
 */
package com.gallerel.management.JMXRemote;

public abstract class SetFactoryPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.management.JMXRemote.SetFactoryOperations
{
	/**
	 * Maps IDL operation names to static Method handles; only "create" is registered, so any other
	 * name fails with BAD_OPERATION in _invoke.
	 */
	private static java.util.HashMap _SetFactory_hashtable = new java.util.HashMap();
	static
	{
		try
		{
			// Any exception during registration is printed rather than rethrown, so class loading
			// still succeeds, with whatever entries were added before the failure.
			_SetFactory_init_hash (_SetFactory_hashtable);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public com.gallerel.management.JMXRemote.SetFactory _this()
	{
		// _this_object obtains an object reference for this servant through its POA; narrow turns
		// that generic reference into a typed SetFactory reference.
		return com.gallerel.management.JMXRemote.SetFactoryHelper.narrow(_this_object());
	}

	public com.gallerel.management.JMXRemote.SetFactory _this(org.omg.CORBA.ORB orb)
	{
		return com.gallerel.management.JMXRemote.SetFactoryHelper.narrow(_this_object(orb));
	}


	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream is, org.omg.CORBA.portable.ResponseHandler rh)
	{
		// The order matches the (InputStream, ResponseHandler, SetFactoryOperations) signature of
		// every registered handler, with this servant passed as the target.
		Object[] parameters = { is, rh, this };

		java.lang.reflect.Method method = null;
		method = (java.lang.reflect.Method)_SetFactory_hashtable.get (opName);
		if (method == null)
			throw new org.omg.CORBA.BAD_OPERATION ();

		Object result = null;
		try
		{
			// The handlers are static, so the receiver argument is ignored; the servant reaches
			// them as the third parameter instead.
			result = method.invoke( this, parameters);
		}
		catch ( java.lang.reflect.InvocationTargetException ex)
		{
			// Unwraps the exception thrown inside the handler so the ORB sees the original
			// exception rather than the reflection wrapper.
			throw (RuntimeException)ex.getTargetException();
		}
		catch ( java.lang.IllegalAccessException ex)
		{
			  throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)result;
	}

	//static methods

	public static org.omg.CORBA.portable.OutputStream _create_static(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler _handler, com.gallerel.management.JMXRemote.SetFactoryOperations _target)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		try
		{
			// Arguments must be read in exactly the order the client marshalled them: two strings,
			// then the MBean, then the ConstructedAttributeType; any other order would misread the
			// rest of the stream.
			String _arg0 = _is.read_string();
			String _arg1 = _is.read_string();
			com.gallerel.management.JMXRemote.MBean _arg2 = com.gallerel.management.JMXRemote.MBeanHelper.read(_is);
			com.gallerel.management.JMXRemote.ConstructedAttributeType _arg3 = com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.read(_is);
			com.gallerel.management.JMXRemote.Set _result = _target.create(_arg0, _arg1, _arg2, _arg3);
			_out = _handler.createReply();
			com.gallerel.management.JMXRemote.SetHelper.write(_out,_result);
		}
		catch (com.gallerel.management.JMXRemote.ManagementException _ex0)
		{
			// ManagementException is the only user exception caught here and is sent back as an
			// exception reply carrying its marshalled fields; other exceptions propagate out to
			// _invoke.
			_out = _handler.createExceptionReply();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(_out,_ex0);
		}
		return _out;
	}

	/**
	 * Class caches filled on first use, so classForName is not repeated once a lookup has
	 * succeeded.
	 */
	static java.lang.Class	inputStreamClass;
	static java.lang.Class	responseHandlerClass;
	static java.lang.Class	setFactoryOperationsClass;
	static java.lang.Class	setFactoryPOAClass;

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Repository id of the IDL interface this servant implements, which the ORB uses for type
		// checks on the object.
		return new String[] { "IDL:com.sun.javax.management/JMXRemote/SetFactory:1.0" };
	}

	public static void _SetFactory_init_hash(java.util.HashMap m)
	{
		// Parameter types shared by the dispatch handlers; these must exactly match the static
		// method's declared signature.
		Class[] params = {
			inputStreamClass == null
				? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")
				: inputStreamClass,
			responseHandlerClass == null
				? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")
				: responseHandlerClass,
		setFactoryOperationsClass == null
				? setFactoryOperationsClass = classForName("com.gallerel.management.JMXRemote.SetFactoryOperations")
				: setFactoryOperationsClass,
		};
		try
		{
		    // getDeclaredMethod finds the static handler by name and exact parameter types; a
		    // mismatch throws BAD_OPERATION during class initialisation.
		    m.put( "create", (setFactoryPOAClass == null? setFactoryPOAClass = classForName("com.gallerel.management.JMXRemote.SetFactoryPOA"): setFactoryPOAClass).getDeclaredMethod("_create_static", params));
		}
		catch (java.lang.NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	//operations and attributes

	public abstract com.gallerel.management.JMXRemote.Set create(java.lang.String _base_mbean_collection_name, java.lang.String _mbean_domain, com.gallerel.management.JMXRemote.MBean _dynamic_mbean, com.gallerel.management.JMXRemote.ConstructedAttributeType _sequence_type)throws com.gallerel.management.JMXRemote.ManagementException;
    
    
    /**
     * Converts a missing class into a NoClassDefFoundError so callers do not have to handle the
     * checked exception.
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
