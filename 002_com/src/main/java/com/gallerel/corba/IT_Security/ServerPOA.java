/*
 * Receives incoming Server requests and dispatches them by operation name to static skeleton
 * methods found by reflection. A static table, filled once when the class loads, maps each name to
 * a method that unmarshals the arguments, calls the servant through ServerOperations, and marshals
 * a normal or exception reply. Subclasses supply the four operations, and _invoke passes the
 * servant itself as the target. _Server_init_hash is public and static so that Server_MixingPOA
 * can add the same entries to its own table.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

public abstract class ServerPOA
	extends Servant
	implements InvokeHandler, ServerOperations
{
	/**
	 * Maps operation names to Method objects. It is written only by the static block below and
	 * read by _invoke afterwards.
	 */
	private static java.util.HashMap	_Server_hashtable = new java.util.HashMap();
	/**
	 * Exceptions thrown while filling the table are printed and swallowed, so the class still
	 * loads with whatever entries were added before the failure. NoClassDefFoundError from
	 * loadClass is an Error and is not caught here.
	 */
	static
	{
		try {
			_Server_init_hash(_Server_hashtable);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public Server _this()
	{
		return ServerHelper.narrow(_this_object());
	} // _this

	public Server _this( org.omg.CORBA.ORB orb )
	{
		return ServerHelper.narrow(_this_object(orb));
	} // _this

	/**
	 * Calls the static method with the input stream, the response handler and this servant. A
	 * static method ignores the receiver passed to invoke, so the servant reaches it only as the
	 * third argument. For example, a request named logout reads one string, calls logout on this
	 * servant and returns a reply with no body; an unknown name gets BAD_OPERATION.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke( String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler )
	{
		Object[] args = {_input, handler, this};
		java.lang.reflect.Method m;
		m = (java.lang.reflect.Method)_Server_hashtable.get(method);
		if ( m != null )
		{
			Object result = null;
			try {
				result=m.invoke(this,args);
			} catch ( java.lang.reflect.InvocationTargetException ex ) {
				// RuntimeExceptions, CORBA system exceptions included, leave unchanged. Any other
				// target failure, such as an Error, becomes a RuntimeException whose message is
				// the printed stack trace.
				if ( ex.getTargetException() instanceof RuntimeException )
					throw (RuntimeException)ex.getTargetException();
				java.io.StringWriter ss = new java.io.StringWriter();
				java.io.PrintWriter ps = new java.io.PrintWriter(ss);
				ex.getTargetException().printStackTrace(ps);
				throw new RuntimeException(ss.toString());
			} catch ( java.lang.IllegalAccessException ex) {
				throw new org.omg.CORBA.BAD_OPERATION();
			} // end try
			return (org.omg.CORBA.portable.OutputStream)result;
		}
		else
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	} // _invoke
	/**
	 * Arguments are read in declaration order before the call, and the reply is created only
	 * afterwards, so a SecException produces an exception reply instead of a normal one. The
	 * password starts as an empty holder and is written back after the boolean result.
	 */
	public static org.omg.CORBA.portable.OutputStream _authenticate_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ServerOperations target )
	{
		org.omg.CORBA.portable.OutputStream ostr = null;
		try {
			java.lang.String userid=_input.read_string();
			StringHolder password=new StringHolder();
			boolean _result = target.authenticate(userid, password);
			ostr = handler.createReply();
			ostr.write_boolean(_result);
			ostr.write_string(password.value);
		} catch(com.gallerel.corba.IT_Security.SecException ex) {
			ostr = handler.createExceptionReply();
			com.gallerel.corba.IT_Security.SecExceptionHelper.write(ostr,ex);
		} // end try
		return ostr;
	} // _authenticate_static
	public static org.omg.CORBA.portable.OutputStream _authorize_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ServerOperations target )
	{
		org.omg.CORBA.portable.OutputStream ostr = null;
		try {
			java.lang.String server=_input.read_string();
			java.lang.String operation=_input.read_string();
			boolean _result = target.authorize(server, operation);
			ostr = handler.createReply();
			ostr.write_boolean(_result);
		} catch(com.gallerel.corba.IT_Security.SecException ex) {
			ostr = handler.createExceptionReply();
			com.gallerel.corba.IT_Security.SecExceptionHelper.write(ostr,ex);
		} // end try
		return ostr;
	} // _authorize_static
	/**
	 * get_admin declares no user exceptions, so nothing is caught here and a runtime failure
	 * propagates out through _invoke.
	 */
	public static org.omg.CORBA.portable.OutputStream _get_admin_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ServerOperations target )
	{
		org.omg.CORBA.portable.OutputStream ostr = null;
		com.gallerel.corba.IT_Security.Admin _result = target.get_admin();
		ostr = handler.createReply();
			com.gallerel.corba.IT_Security.AdminHelper.write(ostr,_result);
		return ostr;
	} // _get_admin_static
	public static org.omg.CORBA.portable.OutputStream _logout_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ServerOperations target )
	{
		org.omg.CORBA.portable.OutputStream ostr = null;
		try {
			java.lang.String ticket=_input.read_string();
			target.logout(ticket);
			ostr = handler.createReply();
		} catch(com.gallerel.corba.IT_Security.SecException ex) {
			ostr = handler.createExceptionReply();
			com.gallerel.corba.IT_Security.SecExceptionHelper.write(ostr,ex);
		} // end try
		return ostr;
	} // _logout_static
	/**
	 * Reports a single repository id, the same one ServerHelper.id() returns.
	 */
	public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] obj_id )
	{
		return new java.lang.String[]{"IDL:iona.com/IT_Security/Server:1.0"};
	} // _all_interfaces

	/**
	 * Class objects loaded on first need and reused by later registration calls.
	 */
	static java.lang.Class	inputStreamClass;
	static java.lang.Class	responseHandlerClass;
	static java.lang.Class	serverOperationsClass;
	static java.lang.Class	serverPOAClass;
	/**
	 * Registers the four operations under their IDL names, each mapped to a static method taking
	 * InputStream, ResponseHandler and ServerOperations. A missing method becomes BAD_OPERATION at
	 * registration time. Because HashMap.put replaces entries, an existing entry with the same
	 * name is overwritten.
	 */
	public static void _Server_init_hash( java.util.HashMap hastb )
	{
		Class[] params;
		params = new Class[]{
						( inputStreamClass==null ) ?
						( inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) :
						inputStreamClass,
						( responseHandlerClass==null ) ?
						( responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) :
						responseHandlerClass,
						( serverOperationsClass==null ) ?
						( serverOperationsClass = loadClass("com.gallerel.corba.IT_Security.ServerOperations")) :
						serverOperationsClass};
		try {
			hastb.put("authenticate", ( serverPOAClass==null ) ?
					( serverPOAClass = loadClass("com.gallerel.corba.IT_Security.ServerPOA") ).getDeclaredMethod("_authenticate_static",params):
					( serverPOAClass ).getDeclaredMethod("_authenticate_static",params) );
		} catch ( java.lang.NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			hastb.put("authorize", ( serverPOAClass==null ) ?
					( serverPOAClass = loadClass("com.gallerel.corba.IT_Security.ServerPOA") ).getDeclaredMethod("_authorize_static",params):
					( serverPOAClass ).getDeclaredMethod("_authorize_static",params) );
		} catch ( java.lang.NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			hastb.put("get_admin", ( serverPOAClass==null ) ?
					( serverPOAClass = loadClass("com.gallerel.corba.IT_Security.ServerPOA") ).getDeclaredMethod("_get_admin_static",params):
					( serverPOAClass ).getDeclaredMethod("_get_admin_static",params) );
		} catch ( java.lang.NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			hastb.put("logout", ( serverPOAClass==null ) ?
					( serverPOAClass = loadClass("com.gallerel.corba.IT_Security.ServerPOA") ).getDeclaredMethod("_logout_static",params):
					( serverPOAClass ).getDeclaredMethod("_logout_static",params) );
		} catch ( java.lang.NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	} // _init_hash

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, so field initializers and static code
	 * need no checked-exception handling.
	 */
	static java.lang.Class loadClass( String name )
	{
		try {
			return java.lang.Class.forName(name);
		} catch ( java.lang.ClassNotFoundException ex ) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	} // loadClass

} // class ServerPOA
