/*
 * Server-side base for Provider servants: a subclass supplies it_get_typeinfo, and the ORB calls
 * _invoke with an operation name, request stream and response handler. _invoke looks the name up
 * in a static map, filled once at class load, that links operation names to reflective Methods. It
 * then calls the matching static skeleton, and the skeleton writes the string result into a reply
 * built from the handler.
 */
package com.gallerel.corba.IT_TypeInfo;

import java.util.HashMap;

/**
 * Generated from IDL interface "Provider"
 */

public abstract class ProviderPOA
		extends org.omg.PortableServer.Servant
		implements org.omg.CORBA.portable.InvokeHandler, ProviderOperations
{
	public Provider _this()
	{
		return ProviderHelper.narrow(_this_object());
	}

	public Provider _this(org.omg.CORBA.ORB orb)
	{
		return ProviderHelper.narrow(_this_object(orb));
	}

	
	private static java.util.HashMap _Provider_hashtable = new java.util.HashMap();
	/**
	 * Exceptions raised while filling the map are printed, not rethrown; the map then stays empty
	 * and _invoke rejects each call with BAD_OPERATION.
	 */
	static
	{
		try
		{
			_Provider_init_hash (_Provider_hashtable);
		} catch (Exception e)
		{
			e.printStackTrace ();
		}
	}

	/**
	 * The class list must match the skeleton's parameters (InputStream, ResponseHandler,
	 * ProviderOperations) exactly, or getDeclaredMethod fails and BAD_OPERATION is thrown; each
	 * Class is resolved once and cached in the static fields.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void _Provider_init_hash (HashMap hashtable)
	{
		/* non-inherited operations */

		Class[] inClasses = new Class[] { inputStreamClass == null
				? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
				: inputStreamClass
				,
				 responseHandlerClass == null
						? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))
						: responseHandlerClass,
				providerOperationsClass == null
						? (providerOperationsClass = classForName("com.gallerel.corba.IT_TypeInfo.ProviderOperations"))
						: providerOperationsClass};
		try
		{
			hashtable.put("it_get_typeinfo",
					( providerPOAClass == null
							? (providerPOAClass = classForName("com.gallerel.corba.IT_TypeInfo.ProviderPOA"))
							: providerPOAClass )
							.getDeclaredMethod ("_it_get_typeinfo_static",
									inClasses));
		} catch (NoSuchMethodException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	public org.omg.CORBA.portable.OutputStream _invoke
			(
					String opName,
					org.omg.CORBA.portable.InputStream in,
					org.omg.CORBA.portable.ResponseHandler rh
			)
	{
		// Argument order follows the skeleton's parameters, with this servant passed as the
		// ProviderOperations.
		Object args[] =
		{ in, rh, this };
		org.omg.CORBA.portable.OutputStream out = null;
		java.lang.reflect.Method method = ( java.lang.reflect.Method ) _Provider_hashtable
				.get (opName);

		// A name missing from the map, such as a misspelled operation, is rejected here.
		if (method == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		try
		{
			out = ( org.omg.CORBA.portable.OutputStream ) method.invoke (this,
					args);
		} catch (java.lang.reflect.InvocationTargetException ex)
		{
			// Runtime exceptions from the servant are rethrown unwrapped; checked ones become a
			// RuntimeException carrying their stack trace text.
			if (ex.getTargetException () instanceof RuntimeException)
			{
				throw (RuntimeException) ex.getTargetException ();
			}
			final java.io.StringWriter stringWriter = new java.io.StringWriter();;
			ex.getTargetException ().printStackTrace
					(new java.io.PrintWriter (stringWriter));
			throw new RuntimeException(stringWriter.toString());
		} catch (IllegalAccessException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _it_get_typeinfo_static(
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler reply,
		ProviderOperations obj)
	{
		String ___result = null;
		___result = obj.it_get_typeinfo();
		// The reply stream is created only after the operation returns, so an exception from
		// it_get_typeinfo produces no reply here.
		org.omg.CORBA.portable.OutputStream ___out = reply.createReply();
		___out.write_string(___result);
		return ___out;
	}

	

   /**
    * Reports this single repository id whatever POA or object id is passed.
    */
   public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId) 
   { 
      return new String[] { "IDL:iona.com/IT_TypeInfo/Provider:1.0" };
   } 

	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class providerOperationsClass;
	static Class providerPOAClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, keeping the original exception as its
	 * cause.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName (className);
		} catch (ClassNotFoundException ex)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError ().initCause (ex);
		}
	}
}
