/*
 * Dispatches requests for the combined Server_Mixing interface from a single reflective table
 * filled by the registration routines of each base skeleton. _invoke works as in ServerPOA. It
 * passes this servant, which implements every base operations interface, as the target of
 * whichever static skeleton method the name selects.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

public abstract class Server_MixingPOA
	extends Servant
	implements InvokeHandler, Server_MixingOperations, com.gallerel.corba.IT_ISF.ServiceManagerOperations, ServerAccessDecisionOperations, ReplicatedServerOperations, ServerOperations
{
	/**
	 * Filled during class initialization by six registration calls in a fixed order. Because
	 * HashMap.put replaces entries, an operation name registered by two routines keeps the method
	 * from the later routine.
	 */
	private static java.util.HashMap	_Server_Mixing_hashtable = new java.util.HashMap();
	static
	{
		try {
			com.gallerel.corba.IT_Security.ServerPOA._Server_init_hash(_Server_Mixing_hashtable);
			com.gallerel.corba.IT_Security.ServerAccessDecisionPOA._ServerAccessDecision_init_hash(_Server_Mixing_hashtable);
			com.gallerel.corba.IT_ISF.ServiceManagerPOA._ServiceManager_init_hash(_Server_Mixing_hashtable);
			_Server_Mixing_init_hash(_Server_Mixing_hashtable);
			com.gallerel.corba.IT_Security.ReplicatedServerPOA._ReplicatedServer_init_hash(_Server_Mixing_hashtable);
			com.gallerel.corba.IT_ISF.ServiceObjectPOA._ServiceObject_init_hash(_Server_Mixing_hashtable);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public Server_Mixing _this()
	{
		return Server_MixingHelper.narrow(_this_object());
	} // _this

	public Server_Mixing _this( org.omg.CORBA.ORB orb )
	{
		return Server_MixingHelper.narrow(_this_object(orb));
	} // _this

	/**
	 * A name absent from the table, including one whose registration failed, raises BAD_OPERATION.
	 * Target RuntimeExceptions propagate unchanged, and other failures become a RuntimeException
	 * carrying the stack trace text.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke( String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler )
	{
		Object[] args = {_input, handler, this};
		java.lang.reflect.Method m;
		m = (java.lang.reflect.Method)_Server_Mixing_hashtable.get(method);
		if ( m != null )
		{
			Object result = null;
			try {
				result=m.invoke(this,args);
			} catch ( java.lang.reflect.InvocationTargetException ex ) {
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
	 * Lists the most derived id first, then the id of every interface this servant answers to,
	 * ServiceObject included.
	 */
	public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] obj_id )
	{
		return new java.lang.String[]{"IDL:iona.com/IT_Security/Server_Mixing:1.0", "IDL:iona.com/IT_Security/Server:1.0", "IDL:iona.com/IT_Security/ServerAccessDecision:1.0", "IDL:iona.com/IT_ISF/ServiceManager:1.0", "IDL:iona.com/IT_Security/ReplicatedServer:1.0", "IDL:iona.com/IT_ISF/ServiceObject:1.0"};
	} // _all_interfaces

	static java.lang.Class	inputStreamClass;
	static java.lang.Class	responseHandlerClass;
	static java.lang.Class	serverMixingOperationsClass;
	public static void _Server_Mixing_init_hash( java.util.HashMap hastb )
	{
		Class[] params;
		params = new Class[]{
						( inputStreamClass==null ) ?
						( inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) :
						inputStreamClass,
						( responseHandlerClass==null ) ?
						( responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) :
						responseHandlerClass,
						( serverMixingOperationsClass==null ) ?
						( serverMixingOperationsClass = loadClass("com.gallerel.corba.IT_Security.Server_MixingOperations")) :
						serverMixingOperationsClass};
	} // _init_hash

	/**
	 * Turns a missing class into NoClassDefFoundError, which the static initializer's catch of
	 * Exception does not intercept.
	 */
	static java.lang.Class loadClass( String name )
	{
		try {
			return java.lang.Class.forName(name);
		} catch ( java.lang.ClassNotFoundException ex ) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	} // loadClass

} // class Server_MixingPOA
