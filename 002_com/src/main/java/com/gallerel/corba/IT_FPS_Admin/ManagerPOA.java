/*
 * Server-side skeleton for Manager. At class load, a static map ties each incoming operation name
 * to a static dispatcher found by reflection. _invoke looks the name up, runs the dispatcher
 * against this servant and returns the reply stream. Each dispatcher calls the servant method
 * first and only then asks the ResponseHandler for a reply, writing any result into it. Subclasses
 * supply proxy_registry_info and shutdown, and the cached Class fields are filled lazily while the
 * map is built.
 */
package com.gallerel.corba.IT_FPS_Admin;

public abstract class ManagerPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler,
	com.gallerel.corba.IT_FPS_Admin.ManagerOperations
{

 /**
  * Keys are wire operation names, such as _get_proxy_registry_info for the attribute read. Values
  * are static Methods that take (InputStream, ResponseHandler, ManagerOperations).
  */
 private static java.util.HashMap _Manager_hashtable;
 static Class inputStreamClass = null;
 static Class responseHandlerClass = null;
 static Class managerOperationsClass = null;
 static Class managerPOAClass = null;

	// Constructor
	public ManagerPOA()
	{
	} //ctor

	static
	{
		try
		{
			_Manager_hashtable = new java.util.HashMap();
			// A BAD_OPERATION from a missing method is caught and printed here, leaving the map
			// with only the entries added before it. A NoClassDefFoundError from classForName is
			// an Error, so it escapes this catch and fails class initialization.
			_Manager_init_hash(_Manager_hashtable);
		} //try
		catch (Exception ex)
		{
			(ex).printStackTrace();
		} //catch
	}; // static

	public Manager _this()
	{
		return ManagerHelper.narrow(_this_object());
	} //_this

	public Manager _this(org.omg.CORBA.ORB orb)
	{
		return ManagerHelper.narrow(_this_object(orb));
	} //_this

	public org.omg.CORBA.portable.OutputStream _invoke(String method,
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler)
	{

		// The argument order matches parametertypes. Passing this as the third argument lets the
		// static dispatchers call back into the servant.
		Object[] arguments = new Object[] {_input, handler, this};

		org.omg.CORBA.portable.OutputStream result = null;
		java.lang.reflect.Method mtd = (java.lang.reflect.Method) _Manager_hashtable.get(method);
		if (mtd == null)
		{
			// Names with no entry, including any not added during static initialization, are
			// rejected with BAD_OPERATION.
			throw new org.omg.CORBA.BAD_OPERATION();
		} //if
		try
		{
			// The target methods are static, so invoke ignores the receiver passed to it.
			result = (org.omg.CORBA.portable.OutputStream) mtd.invoke(this, arguments);
		} //try
		catch (java.lang.reflect.InvocationTargetException ite)
		{
			// CORBA system exceptions extend RuntimeException and pass through unchanged. Any
			// other thrown type, including an Error, is replaced by a RuntimeException whose
			// message is its stack trace.
			if (ite.getTargetException() instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) ite.getTargetException();
			else
			{
				java.io.StringWriter sw = new java.io.StringWriter();
				java.io.PrintWriter pw = new java.io.PrintWriter(sw);
				ite.getTargetException().printStackTrace(pw);
				throw new RuntimeException(sw.toString());
			} //else
		} //catch
		catch (java.lang.IllegalAccessException iae)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		} //catch
		return result;
	} //_invoke

	public static org.omg.CORBA.portable.OutputStream __get_proxy_registry_info_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler,
		com.gallerel.corba.IT_FPS_Admin.ManagerOperations servant)
	{
		org.omg.CORBA.portable.OutputStream _output = null;

		com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo _result = servant.proxy_registry_info();
		// The reply is created only after the servant returns, so an exception from
		// proxy_registry_info propagates before any reply stream exists.
		_output = handler.createReply();
		com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.write(_output, _result);
		return _output;
	} //__get_proxy_registry_info_static

	public static org.omg.CORBA.portable.OutputStream _shutdown_static(
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler,
		com.gallerel.corba.IT_FPS_Admin.ManagerOperations servant)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		servant.shutdown();
		// shutdown has no result, so nothing is written into the reply.
		_output = handler.createReply();
		return _output;
	} //_shutdown_static

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		String[] ids = {"IDL:iona.com/IT_FPS_Admin/Manager:1.0"};
		return ids;
	} //_all_interfaces


	public static void _Manager_init_hash(java.util.HashMap hashtable)
	{
		// This order must match the dispatcher signatures exactly. Otherwise getDeclaredMethod
		// fails and the map loses that operation.
		Class[] parametertypes = new Class[]
		{
			(inputStreamClass == null
				? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
				: inputStreamClass),
			(responseHandlerClass == null
				? (responseHandlerClass = classForName(
					"org.omg.CORBA.portable.ResponseHandler"))
				: responseHandlerClass),
			(managerOperationsClass == null
				? (managerOperationsClass = classForName(
					"com.gallerel.corba.IT_FPS_Admin.ManagerOperations"))
				: managerOperationsClass),
		}; // parametertypes
		try
		{
			hashtable.put("_get_proxy_registry_info",
				(managerPOAClass == null
				? (managerPOAClass = classForName("com.gallerel.corba.IT_FPS_Admin.ManagerPOA"))
				: managerPOAClass).getDeclaredMethod(
					"__get_proxy_registry_info_static", parametertypes));
		} //try
		catch (java.lang.NoSuchMethodException nsm)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		} //catch
		try
		{
			hashtable.put("shutdown",
				(managerPOAClass == null
				? (managerPOAClass = classForName("com.gallerel.corba.IT_FPS_Admin.ManagerPOA"))
				: managerPOAClass).getDeclaredMethod("_shutdown_static",
				parametertypes));
		} //try
		catch (java.lang.NoSuchMethodException nsm)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		} //catch
	} //_Manager_init_hash

	static Class classForName(String clsName)
	{
		try
		{
			return Class.forName(clsName);
		} //try
		catch (java.lang.ClassNotFoundException e)
		{
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		} //catch
	} //classForName

} //class ManagerPOA
