/*
 * Server-side skeleton for OperationDef. A static map, built when the class loads, sends each
 * incoming operation name to a static handler found by reflection; _invoke calls that handler with
 * the request stream, the response handler and this servant. Getter handlers ask the servant for
 * an attribute and marshal it into a fresh reply. Setter handlers unmarshal the new value from the
 * request, hand it to the servant and return a reply with nothing written into it. The map also
 * holds entries added by the Contained and IRObject skeletons.
 */
package org.omg.CORBA;

abstract public class OperationDefPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, OperationDefOperations, ContainedOperations
{
	private static java.util.HashMap _OperationDef_hashtable = null;

	/**
	 * A failing init method is only printed; entries it had not yet added stay absent, and
	 * requests for those names later end in BAD_OPERATION.
	 */
	static
	{
		try
		{
			_OperationDef_hashtable = new java.util.HashMap();
			// OperationDef's own entries go in first, so a later init method registering the same
			// name would replace them in the HashMap.
			org.omg.CORBA.OperationDefPOA._OperationDef_init_hash(_OperationDef_hashtable);
			org.omg.CORBA.ContainedPOA._Contained_init_hash(_OperationDef_hashtable);
			org.omg.CORBA.IRObjectPOA._IRObject_init_hash(_OperationDef_hashtable);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @return the distributed form of this servant
	 */
	public OperationDef _this()
	{
		// The reference from _this_object is narrowed to the typed OperationDef interface, so
		// callers can use the IDL operations directly.
		return OperationDefHelper.narrow(_this_object());
	}

	/**
	 * @return the distributed form of this servant
	 */
	public OperationDef _this(org.omg.CORBA.ORB orb)
	{
		return OperationDefHelper.narrow(_this_object(orb));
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

		// This order must match the signature InputStream, ResponseHandler, OperationDefOperations
		// used in _OperationDef_init_hash; otherwise Method.invoke throws
		// IllegalArgumentException.
		java.lang.Object[] _params = new java.lang.Object[3];
		_params[0] = _input;
		_params[1] = rh;
		_params[2] = this;
		// For example, a request named "_get_mode" finds __get_mode_static, while an unknown name
		// gives null and a BAD_OPERATION.
		target = _OperationDef_hashtable.get(cmd);
		java.lang.reflect.Method method = (java.lang.reflect.Method)target;
		if (method == null)
			throw new org.omg.CORBA.BAD_OPERATION();
		java.lang.Object result = null;
		try
		{
			// The handlers are static, so Method.invoke ignores the this receiver; the servant
			// reaches the handler through the third argument instead.
			result = method.invoke(this, _params);
		}
		catch (java.lang.reflect.InvocationTargetException ex)
		{
			// Runtime exceptions from a handler, CORBA system exceptions included, propagate
			// unchanged. Checked ones are flattened into a RuntimeException whose message is the
			// printed stack trace.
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
			// Raised when reflection is not allowed to call the handler.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)result;
	}

	public static org.omg.CORBA.portable.OutputStream __get_result_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		org.omg.CORBA.TypeCode tmpResult;
		// The servant is asked for the value before createReply, so an exception from result()
		// propagates before any reply stream exists.
		tmpResult = target.result();
		result = rh.createReply();
		result.write_TypeCode(tmpResult);
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __get_result_def_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		IDLType tmpResult;
		tmpResult = target.result_def();
		result = rh.createReply();
		org.omg.CORBA.IDLTypeHelper.write(result,tmpResult);
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __set_result_def_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		IDLType tmpResult;
		// The new value is unmarshalled from the request before the servant is updated. Nothing is
		// written into the reply created afterwards; it serves only as the acknowledgement.
		tmpResult = org.omg.CORBA.IDLTypeHelper.read(_input);
		target.result_def(tmpResult);
		result = rh.createReply();
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __get_params_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		ParameterDescription[] tmpResult;
		tmpResult = target.params();
		result = rh.createReply();
		// The array goes out as a count followed by each element, the encoding
		// ParDescriptionSeqHelper.write produces.
		ParDescriptionSeqHelper.write(result,tmpResult);
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __set_params_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		ParameterDescription[] tmpResult;
		// Reading through ParDescriptionSeqHelper rejects a negative decoded count with MARSHAL
		// before the servant's params are touched.
		tmpResult = ParDescriptionSeqHelper.read(_input);
		target.params(tmpResult);
		result = rh.createReply();
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __get_mode_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		OperationMode tmpResult;
		tmpResult = target.mode();
		result = rh.createReply();
		OperationModeHelper.write(result,tmpResult);
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __set_mode_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		OperationMode tmpResult;
		// The mode is decoded and passed on in the same read-then-set order as the other setters,
		// with an empty reply.
		tmpResult = OperationModeHelper.read(_input);
		target.mode(tmpResult);
		result = rh.createReply();
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __get_contexts_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		String[] tmpResult;
		tmpResult = target.contexts();
		result = rh.createReply();
		ContextIdSeqHelper.write(result,tmpResult);
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __set_contexts_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		String[] tmpResult;
		// Context ids arrive as a String array decoded by ContextIdSeqHelper and replace the
		// servant's list as a whole.
		tmpResult = ContextIdSeqHelper.read(_input);
		target.contexts(tmpResult);
		result = rh.createReply();
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __get_exceptions_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		ExceptionDef[] tmpResult;
		tmpResult = target.exceptions();
		result = rh.createReply();
		ExceptionDefSeqHelper.write(result,tmpResult);
		return result;
	}

	public static org.omg.CORBA.portable.OutputStream __set_exceptions_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler rh,
		OperationDefOperations target)
	{
		org.omg.CORBA.portable.OutputStream result = null;
		ExceptionDef[] tmpResult;
		tmpResult = ExceptionDefSeqHelper.read(_input);
		target.exceptions(tmpResult);
		result = rh.createReply();
		return result;
	}

	/**
	 * @return the repository ids of all interfaces this servant supports.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] oid)
	{
		// The most-derived id comes first, followed by the inherited Contained and IRObject ids.
		return new String[]
		{
		"IDL:omg.org/CORBA/OperationDef:1.0",
		"IDL:omg.org/CORBA/Contained:1.0",
		"IDL:omg.org/CORBA/IRObject:1.0" };
	}

	/**
	 * These static Class fields cache what loadClass resolves, so Class.forName runs for each name
	 * only on first use.
	 */
	static Class inputStreamClass = null;
	static Class responseHandlerClass = null;
	static Class OperationDefOperationsClass = null;
	static Class OperationDefPOAClass = null;
	public static void _OperationDef_init_hash(java.util.HashMap table)
	{
		// Every handler is looked up with this one signature, which matches the (input, response
		// handler, target) parameters of the static methods above.
		Class[] _methodSignature = new Class[]
		{
			(inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass),
			(responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
			(OperationDefOperationsClass == null ? (OperationDefOperationsClass = loadClass("org.omg.CORBA.OperationDefOperations")) : OperationDefOperationsClass)
		};
		try
		{
			// getDeclaredMethod finds the static handler declared in this class, stored under the
			// key _invoke looks up, such as "_get_result".
			table.put("_get_result", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__get_result_static", _methodSignature));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		// Each group has its own try, but a missing method still throws BAD_OPERATION out of the
		// whole method, so no later group is registered.
		try
		{
			// result_def registers both a getter and a setter entry, whereas result above has only
			// a getter.
			table.put("_get_result_def", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__get_result_def_static", _methodSignature));
			table.put("_set_result_def", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__set_result_def_static", _methodSignature));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("_get_params", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__get_params_static", _methodSignature));
			table.put("_set_params", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__set_params_static", _methodSignature));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("_get_mode", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__get_mode_static", _methodSignature));
			table.put("_set_mode", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__set_mode_static", _methodSignature));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("_get_contexts", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__get_contexts_static", _methodSignature));
			table.put("_set_contexts", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__set_contexts_static", _methodSignature));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("_get_exceptions", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__get_exceptions_static", _methodSignature));
			table.put("_set_exceptions", (OperationDefPOAClass == null ? (OperationDefPOAClass = loadClass("org.omg.CORBA.OperationDefPOA")) : OperationDefPOAClass).getDeclaredMethod("__set_exceptions_static", _methodSignature));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error rather than an Exception, so the
	 * static initializer's catch does not absorb it.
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
