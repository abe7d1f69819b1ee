/*
 * Server-side skeleton for a NativeDef object. A class-wide map from operation name to a reflected
 * static handler is filled once when the class loads, by this class and by the skeletons of the
 * interfaces it inherits. _invoke routes each request by name, calling the handler with the
 * request stream, the response handler and this servant, and returns the reply stream the handler
 * produces.
 */
package org.omg.CORBA;

abstract public class NativeDefPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, NativeDefOperations, TypedefDefOperations
{
	private static java.util.HashMap _NativeDef_hashtable = null;

	/**
	 * A failing init method is only printed, so entries it had not yet added stay absent and later
	 * requests for those names end in BAD_OPERATION.
	 */
	static
	{
		try
		{
			_NativeDef_hashtable = new java.util.HashMap();
			org.omg.CORBA.IDLTypePOA._IDLType_init_hash(_NativeDef_hashtable);
			// Every init method adds to the same shared map; if two of them register the same key,
			// the one run later wins.
			org.omg.CORBA.NativeDefPOA._NativeDef_init_hash(_NativeDef_hashtable);
			org.omg.CORBA.ContainedPOA._Contained_init_hash(_NativeDef_hashtable);
			org.omg.CORBA.TypedefDefPOA._TypedefDef_init_hash(_NativeDef_hashtable);
			org.omg.CORBA.IRObjectPOA._IRObject_init_hash(_NativeDef_hashtable);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @return the distributed form of this servant
	 */
	public NativeDef _this()
	{
		return NativeDefHelper.narrow(_this_object());
	}

	/**
	 * @return the distributed form of this servant
	 */
	public NativeDef _this(org.omg.CORBA.ORB orb)
	{
		return NativeDefHelper.narrow(_this_object(orb));
	}

	/**
	 * This method provides a mechanism whereby client requests are invoked
	 * on the servant's implementation.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(
		String cmd,
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh)
	{
		java.lang.Object target;

		// The argument order (input, response handler, servant) must match the three-class
		// signature built in _NativeDef_init_hash.
		java.lang.Object[] _params = new java.lang.Object[3];
		_params[0] = _input;
		_params[1] = rh;
		_params[2] = this;
		// An operation name with no registered handler yields null here and is answered with
		// BAD_OPERATION.
		target = _NativeDef_hashtable.get(cmd);
		java.lang.reflect.Method method = (java.lang.reflect.Method)target;
		if (method == null)
			throw new org.omg.CORBA.BAD_OPERATION();
		java.lang.Object result = null;
		try
		{
			result = method.invoke(this, _params);
		}
		catch (java.lang.reflect.InvocationTargetException ex)
		{
			// Unchecked exceptions from a handler are rethrown unchanged; checked ones become a
			// RuntimeException whose message is the full printed stack trace.
			if (ex.getTargetException() instanceof RuntimeException)
				throw (RuntimeException)ex.getTargetException();
			else
			{
				// Wrap checked exceptions together with their stack trace
				java.io.StringWriter sw = new java.io.StringWriter();
				java.io.PrintWriter pw = new java.io.PrintWriter(sw);
				ex.getTargetException().printStackTrace(pw);

				throw new RuntimeException(sw.toString());
			}
		}
		catch (java.lang.IllegalAccessException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)result;
	}

	/**
	 * @return the repository ids of all interfaces this servant supports.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] oid)
	{
		return new String[]
		{
		"IDL:omg.org/CORBA/NativeDef:1.0",
		"IDL:omg.org/CORBA/IDLType:1.0",
		"IDL:omg.org/CORBA/Contained:1.0",
		"IDL:omg.org/CORBA/TypedefDef:1.0",
		"IDL:omg.org/CORBA/IRObject:1.0" };
	}

	static Class inputStreamClass = null;
	static Class responseHandlerClass = null;
	static Class NativeDefOperationsClass = null;
	public static void _NativeDef_init_hash(java.util.HashMap table)
	{
		// The three parameter classes are loaded by name on first use and cached in the static
		// fields above, so later calls reuse the same Class objects.
		Class[] _methodSignature = new Class[]
		{
			(inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass),
			(responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
			(NativeDefOperationsClass == null ? (NativeDefOperationsClass = loadClass("org.omg.CORBA.NativeDefOperations")) : NativeDefOperationsClass)
		};
	}

	/**
	 * A missing class becomes NoClassDefFoundError, an Error that the static initializer's catch
	 * of Exception does not intercept.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
