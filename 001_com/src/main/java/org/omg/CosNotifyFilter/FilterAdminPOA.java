/*
 * Acts as the server-side skeleton for FilterAdmin. The ORB calls _invoke with an operation name,
 * and _invoke dispatches by reflection to one static method per operation. The name-to-Method
 * table is built once when the class loads. Each static method reads its arguments from the
 * request, calls the abstract operation on the servant, and writes a normal reply or, for
 * FilterNotFound, an exception reply.
 */
package org.omg.CosNotifyFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class FilterAdminPOA
		extends org.omg.PortableServer.Servant
		implements org.omg.CORBA.portable.InvokeHandler, FilterAdminOperations
{

	/**
	 * Maps each IDL operation name to its static dispatch method. The map is shared by all
	 * servants of this class.
	 */
	private static java.util.HashMap _FilterAdmin_hashtable;

	static
	{
		// If building the table throws an Exception, the stack trace is printed and the class
		// still loads. Names not yet entered are then rejected by _invoke with BAD_OPERATION.
		try
		{
			_FilterAdmin_hashtable = new java.util.HashMap();
			_FilterAdmin_init_hash(_FilterAdmin_hashtable);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void _FilterAdmin_init_hash(java.util.HashMap table)
	{
		// Every dispatch method takes the same three parameters (request stream, response handler,
		// servant), so one parameter array serves all five lookups. The Class objects are cached
		// in static fields after they are first loaded.
		Class[] paramTypes = new Class[3];
		paramTypes[0] = (inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")));
		paramTypes[1] = (responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")));
		paramTypes[2] = (filterAdminOperationsClass != null ? filterAdminOperationsClass : (filterAdminOperationsClass = loadClass("org.omg.CosNotifyFilter.FilterAdminOperations")));

		// A missing dispatch method surfaces as BAD_OPERATION and stops filling the table at that
		// entry.
		try
		{
			table.put("add_filter", (filterAdminPOAClass != null ? filterAdminPOAClass : (filterAdminPOAClass = loadClass("org.omg.CosNotifyFilter.FilterAdminPOA"))).getDeclaredMethod("_add_filter_static", paramTypes));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("remove_filter", (filterAdminPOAClass != null ? filterAdminPOAClass : (filterAdminPOAClass = loadClass("org.omg.CosNotifyFilter.FilterAdminPOA"))).getDeclaredMethod("_remove_filter_static", paramTypes));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("get_filter", (filterAdminPOAClass != null ? filterAdminPOAClass : (filterAdminPOAClass = loadClass("org.omg.CosNotifyFilter.FilterAdminPOA"))).getDeclaredMethod("_get_filter_static", paramTypes));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("get_all_filters", (filterAdminPOAClass != null ? filterAdminPOAClass : (filterAdminPOAClass = loadClass("org.omg.CosNotifyFilter.FilterAdminPOA"))).getDeclaredMethod("_get_all_filters_static", paramTypes));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("remove_all_filters", (filterAdminPOAClass != null ? filterAdminPOAClass : (filterAdminPOAClass = loadClass("org.omg.CosNotifyFilter.FilterAdminPOA"))).getDeclaredMethod("_remove_all_filters_static", paramTypes));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	public static org.omg.CORBA.portable.OutputStream _add_filter_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, FilterAdminOperations self)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		// Arguments are read before the servant is called, in the order the client wrote them.
		Filter new_filter = FilterHelper.read(in);
		int _result = self.add_filter(new_filter);
		// The reply is created only after the operation returns.
		out = rh.createReply();
		FilterIDHelper.write(out, _result);
		return out;
	}

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
	{
		// Reports the single repository ID this servant supports, whatever the POA or object ID.
		String[] _ob_ids_ =
		{"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
		return _ob_ids_;
	}

	public static org.omg.CORBA.portable.OutputStream _get_all_filters_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, FilterAdminOperations self)
	{
		org.omg.CORBA.portable.OutputStream out = null;

		// The operation takes no arguments, so the request stream is not read.
		int _result[] = self.get_all_filters();
		out = rh.createReply();
		FilterIDSeqHelper.write(out, _result);
		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _get_filter_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, FilterAdminOperations self)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		try
		{
			int filter = FilterIDHelper.read(in);
			Filter _result = self.get_filter(filter);
			out = rh.createReply();
			FilterHelper.write(out, _result);
		}
		catch (FilterNotFound ex)
		{
			// FilterNotFound is turned into an exception reply carrying the marshalled exception
			// instead of propagating to the caller.
			out = rh.createExceptionReply();
			FilterNotFoundHelper.write(out, ex);
		}
		return out;
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
	{
		// The order must match the parameter types used for the table lookups: request stream,
		// response handler, then this servant as the FilterAdminOperations argument.
		Object[] paramObjs = new Object[3];
		paramObjs[0] = in;
		paramObjs[1] = rh;
		paramObjs[2] = this;
		Method meth = (Method) _FilterAdmin_hashtable.get(opName);
		if (meth == null)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		Object return_value = null;
		try
		{
			// The dispatch methods are static, so the receiver passed to invoke is ignored.
			return_value = meth.invoke(this, paramObjs);
		}
		catch (InvocationTargetException ite)
		{
			// Unwraps the exception thrown inside the dispatch method and rethrows it as a runtime
			// exception, so CORBA system exceptions reach the ORB unchanged.
			throw (RuntimeException) ite.getTargetException();
		}
		catch (IllegalAccessException iae)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream) return_value;
	}

	public static org.omg.CORBA.portable.OutputStream _remove_all_filters_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, FilterAdminOperations self)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		// There are no arguments and no result, so an empty normal reply signals success.
		self.remove_all_filters();
		out = rh.createReply();
		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _remove_filter_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, FilterAdminOperations self)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		try
		{
			int filter = FilterIDHelper.read(in);
			self.remove_filter(filter);
			out = rh.createReply();
		}
		catch (FilterNotFound ex)
		{
			out = rh.createExceptionReply();
			FilterNotFoundHelper.write(out, ex);
		}
		return out;
	}

	public FilterAdmin _this()
	{
		// Wraps this servant's object reference as a typed FilterAdmin by way of narrow.
		return FilterAdminHelper.narrow(_this_object());
	}

	public FilterAdmin _this(org.omg.CORBA.ORB orb)
	{
		return FilterAdminHelper.narrow(_this_object(orb));
	}

	public abstract int add_filter(Filter new_filter);

	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class filterAdminOperationsClass;
	static Class filterAdminPOAClass;

	/**
	 * A missing class becomes NoClassDefFoundError. Because that is an Error, it is not caught by
	 * the static initializer's catch of Exception.
	 */
	static Class loadClass(String className)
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

	public abstract int[] get_all_filters();

	public abstract Filter get_filter(int filter) throws FilterNotFound;

	public abstract void remove_all_filters();

	public abstract void remove_filter(int filter) throws FilterNotFound;
}
