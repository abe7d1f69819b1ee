/*
 * Server-side skeleton that dispatches incoming LinkWrite requests by operation name. A static
 * initializer fills a map from each operation name to a static _..._static method found by
 * reflection. _invoke looks up the requested name and calls that method with the request stream,
 * the reply handler and this servant. Each static method unmarshals the arguments in wire order,
 * runs the operation on the servant, and returns a normal reply, or an exception reply for any
 * declared CosTrading exception. Subclasses or LinkWritePOATie supply the three operations.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public abstract class LinkWritePOA
	extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler , com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteOperations
{

	/**
	 * Shared by all instances; it is written only during class initialization and then read on
	 * every request.
	 */
	static private java.util.HashMap _LinkWrite_hashtable;

	static
	{
				try
				{
					_LinkWrite_hashtable = new java.util.HashMap();
					// Only Exception is caught here, so a failed method lookup is printed and
					// leaves the map partly filled. A NoClassDefFoundError from loadClass still
					// propagates out of class initialization.
					_LinkWrite_init_hash(_LinkWrite_hashtable);
				}
				catch(Exception excep)
				{
					excep.printStackTrace();
				}
	}

	

	/**
	 * Returns a typed reference to this servant, narrowed so callers get a LinkWrite instead of a
	 * plain Object.
	 */
	public LinkWrite _this()
	{
		return LinkWriteHelper.narrow(_this_object());
	}

	/**
	 * Same as _this(), but obtains the reference through the given ORB.
	 */
	public LinkWrite _this(org.omg.CORBA.ORB orb)
	{
		return LinkWriteHelper.narrow(_this_object(orb));
	}

	/**
	 * Entry point the ORB calls for every request on this servant; it returns the reply stream
	 * produced by the selected static method.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
	{
		// Order and types must match the parameter list registered in _LinkWrite_init_hash, or
		// Method.invoke rejects the call. Passing this as the LinkWriteOperations argument routes
		// the call to the subclass's or tie's implementation.
		java.lang.Object params[] = { input, handler, this };
		// The key is the raw IDL operation name, for example "add_link".
		java.lang.reflect.Method _meth = (java.lang.reflect.Method)_LinkWrite_hashtable.get(opName);

		// Any name missing from the map is answered with BAD_OPERATION.
		if(_meth == null)throw new org.omg.CORBA.BAD_OPERATION();

		java.lang.Object return_value = null;
		try 
		{
			// The target methods are static, so invoke ignores the receiver and relies on the
			// params array.
			return_value = _meth.invoke(this, params);
		}
		catch(java.lang.reflect.InvocationTargetException ite)
		{
			// A RuntimeException thrown by the operation, including any CORBA system exception, is
			// rethrown unchanged so the ORB can report it.
			if(ite.getTargetException() instanceof RuntimeException)
				throw (RuntimeException) ite.getTargetException();
			else
			{
				// Any other throwable that escaped the static method is turned into a
				// RuntimeException whose message is its full stack trace; declared link exceptions
				// never get here because the static methods already catch them.
				java.io.StringWriter sw = new java.io.StringWriter();
				java.io.PrintWriter pw = new java.io.PrintWriter(sw);
				ite.getTargetException().printStackTrace(pw);
				throw new RuntimeException(sw.toString());
			}
		}
		catch(java.lang.IllegalAccessException iae)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	/**
	 * Fields are read in the client's marshalling order: link name, target Lookup, default follow
	 * rule, then limiting follow rule. Changing this order desynchronizes the stream.
	 */
	public static org.omg.CORBA.portable.OutputStream _add_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkWriteOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try
		{
			String name = org.omg.CosTrading.LinkNameHelper.read(_input);

			org.omg.CosTrading.Lookup target = org.omg.CosTrading.LookupHelper.read(_input);

			org.omg.CosTrading.FollowOption default_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_input);

			org.omg.CosTrading.FollowOption limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_input);

			_obj.add_link(name, target, default_follow_rule, limiting_follow_rule);

			// The normal reply is created only after add_link returns, so a thrown exception leads
			// to an exception reply instead.
			_output = handler.createReply();
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.IllegalLinkName _exception)
		{
			// Each declared exception becomes an exception reply whose body is written by that
			// exception's own helper, letting the client tell which one was raised. Undeclared
			// exceptions propagate to _invoke.
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.write(_output, _exception);
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.DuplicateLinkName _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.write(_output, _exception);
			return _output;
		}
		catch(org.omg.CosTrading.InvalidLookupRef _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.InvalidLookupRefHelper.write(_output, _exception);
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.write(_output, _exception);
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.write(_output, _exception);
			return _output;
		}
	}

	/**
	 * Only the link name is read; the declared IllegalLinkName and UnknownLinkName exceptions
	 * become exception replies.
	 */
	public static org.omg.CORBA.portable.OutputStream _remove_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkWriteOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try
		{
			String name = org.omg.CosTrading.LinkNameHelper.read(_input);

			_obj.remove_link(name);

			_output = handler.createReply();
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.IllegalLinkName _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.write(_output, _exception);
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.UnknownLinkName _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.write(_output, _exception);
			return _output;
		}
	}

	/**
	 * Reads the name and the two rules in the same order as modify_link's parameters, then handles
	 * four declared exceptions as add_link does.
	 */
	public static org.omg.CORBA.portable.OutputStream _modify_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkWriteOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try
		{
			String name = org.omg.CosTrading.LinkNameHelper.read(_input);

			org.omg.CosTrading.FollowOption default_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_input);

			org.omg.CosTrading.FollowOption limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_input);

			_obj.modify_link(name, default_follow_rule, limiting_follow_rule);

			_output = handler.createReply();
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.IllegalLinkName _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.write(_output, _exception);
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.UnknownLinkName _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.write(_output, _exception);
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.write(_output, _exception);
			return _output;
		}
		catch(org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive _exception)
		{
			_output = handler.createExceptionReply();

			org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.write(_output, _exception);
			return _output;
		}
	}

	/**
	 * Reports the single repository id, the same string as LinkWriteHelper.id().
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		String[] __ids = { "IDL:iona.com/IT_TraderReplication/LinkWrite:1.0" };
		return __ids;
	}

	/**
	 * Map keys must equal the IDL operation names as they arrive in _invoke, and each value must
	 * be the matching static method of LinkWritePOA.
	 */
	public static void _LinkWrite_init_hash(java.util.HashMap _hash)
	{
		// Parameter types shared by the three static methods. Each Class is loaded by name once
		// and cached in the static fields below.
		Class params[] = {
			inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
			responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
			linkWriteOperationsClass == null ? (linkWriteOperationsClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteOperations")) : linkWriteOperationsClass,
		};
		try
		{
			// getDeclaredMethod looks only at methods declared in LinkWritePOA itself. Renaming a
			// _..._static method without updating its string here throws BAD_OPERATION during
			// class initialization.
			_hash.put("add_link", (linkWritePOAClass == null ? (linkWritePOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWritePOA")) : linkWritePOAClass).getDeclaredMethod("_add_link_static", params));
		}
		catch(java.lang.NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			_hash.put("remove_link", (linkWritePOAClass == null ? (linkWritePOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWritePOA")) : linkWritePOAClass).getDeclaredMethod("_remove_link_static", params));
		}
		catch(java.lang.NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			_hash.put("modify_link", (linkWritePOAClass == null ? (linkWritePOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWritePOA")) : linkWritePOAClass).getDeclaredMethod("_modify_link_static", params));
		}
		catch(java.lang.NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	/**
	 * Lazily filled caches for the Class objects used when building the dispatch map.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class linkWriteOperationsClass;
	static Class linkWritePOAClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message, so the call fits inside the expressions that build the params array.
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
