/*
 * Serves incoming requests for the active-ORB registry interface by mapping each operation name to
 * a static dispatcher method found by reflection. A static block fills a shared HashMap once, when
 * the class is loaded. _invoke looks up the dispatcher for the requested name and calls it with
 * the request stream, the reply handler and this servant. Each dispatcher unmarshals the
 * arguments, calls the matching abstract operation that a subclass implements, and marshals the
 * result or a declared exception into a reply stream, which _invoke hands back to the ORB.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

/**
 * Interface that provides information about ORBs that are currently running.
 */
public abstract class ActiveORBRegistryPOA extends Servant
	implements InvokeHandler, ActiveORBRegistryOperations
{
	/**
	 * Maps an IDL operation name such as "find" to the Method of its static dispatcher. It is
	 * written only during class initialization and read by every _invoke call.
	 */
	private static HashMap _ActiveORBRegistry_hashtable;
	static {
		// A RuntimeException here, such as the BAD_OPERATION raised for a missing dispatcher, is
		// only printed. The table then keeps the entries added before the failure, and _invoke
		// answers BAD_OPERATION for the rest. An Error from loadClass is not caught and fails
		// class initialization.
		try{
			_ActiveORBRegistry_hashtable = new HashMap();
			_ActiveORBRegistry_init_hash( _ActiveORBRegistry_hashtable );
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}

	// This shortcut method returns the CORBA reference for local referencing.

	public ActiveORBRegistry _this()
	{
		// _this_object() without an ORB needs the servant to be tied to an ORB already, for
		// example while it is serving a request. narrow then turns the generic reference into the
		// typed one.
		return ActiveORBRegistryHelper.narrow( _this_object() );
	}

	/**
	 * Passing the ORB supplies the association that the no-argument form relies on, so the
	 * reference can be obtained outside a request.
	 */
	public ActiveORBRegistry _this(org.omg.CORBA.ORB orb)
	{
		return ActiveORBRegistryHelper.narrow( _this_object(orb) );
	}

	// This shortcut method calls the servant method of the
	// operation and returns the reply synchronously.

	public org.omg.CORBA.portable.OutputStream _invoke(
		String opName, org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler reply )
	{
		// The array order must match the (InputStream, ResponseHandler,
		// ActiveORBRegistryOperations) parameter list used to look up every dispatcher; this
		// servant serves as _self.
		Object[]	params = { in, reply, this };
		Method		method = (Method)_ActiveORBRegistry_hashtable.get( opName );
		// An operation name with no entry in the table, such as a misspelt one, is reported to the
		// client as BAD_OPERATION.
		if( method == null ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		Object		res = null;
		try{
			// The dispatchers are static, so reflection ignores the receiver passed here. The
			// result is the reply stream the dispatcher built.
			res = method.invoke( this, params );
		} catch (InvocationTargetException ex) {
			// Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so
			// the ORB can return them to the client. Any other cause is flattened into a
			// RuntimeException whose message is its stack trace.
			if( ex.getTargetException() instanceof RuntimeException ){
				throw (RuntimeException)ex.getTargetException();
			} 
			else {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter( sw );
				ex.getTargetException().printStackTrace( pw );
				throw new RuntimeException( sw.toString() );
			}
		} catch (IllegalAccessException ex) {
			// Raised if reflection may not call the dispatcher, so the client sees it as an
			// unsupported operation.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)res;
	}

	// This static method is used by the _invoke method.

	static public org.omg.CORBA.portable.OutputStream _register_observer_static(
		org.omg.CORBA.portable.InputStream	in, 
		org.omg.CORBA.portable.ResponseHandler reply, 
		ActiveORBRegistryOperations			 _self )
    {
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver _theObserver;
		// Reads the observer reference from the request and registers it. The returned int is
		// written as an ObserverId in a normal reply.
		_theObserver = com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverHelper.read(in);
		int		__result = 0;
		__result = _self.register_observer( _theObserver );
		org.omg.CORBA.portable.OutputStream _out = reply.createReply();
		com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.write( _out, __result );
		return _out;
    }

	static public org.omg.CORBA.portable.OutputStream _unregister_observer_static(
		org.omg.CORBA.portable.InputStream	in, 
		org.omg.CORBA.portable.ResponseHandler reply, 
		ActiveORBRegistryOperations			 _self )
	{
		int _observerId = 0;
		// The id is read with the ObserverId helper, the same encoding register_observer uses to
		// send it.
		_observerId = com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.read(in);
		try{
			_self.unregister_observer( _observerId );
		} catch( com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered ex){
			org.omg.CORBA.portable.OutputStream _out =
				reply.createExceptionReply();
			com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegisteredHelper.write
			( _out, ex );
			return _out;
		}
		// On success the reply has no body, since the operation returns nothing.
		return reply.createReply();
	}
	static public org.omg.CORBA.portable.OutputStream _find_static(
		org.omg.CORBA.portable.InputStream	in, 
		org.omg.CORBA.portable.ResponseHandler reply, 
		ActiveORBRegistryOperations			 _self )
	{
		String _theId;
		// The id is read as a plain CORBA string and passed unchanged to find. The ActiveORB
		// result is marshalled by its helper.
		_theId = in.read_string();
		com.gallerel.corba.IT_LocatorAdmin.ActiveORB __result	= null;
		__result = _self.find( _theId );
		org.omg.CORBA.portable.OutputStream _out = reply.createReply();
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.write( _out, __result );
		return _out;
	}
	static public org.omg.CORBA.portable.OutputStream _number_of_entries_static(
		org.omg.CORBA.portable.InputStream	in, 
		org.omg.CORBA.portable.ResponseHandler reply, 
		ActiveORBRegistryOperations			 _self )
	{
		int	__result = 0;
		__result = _self.number_of_entries();
		org.omg.CORBA.portable.OutputStream _out = reply.createReply();
		// write_ulong sends the int's 32 bits as an unsigned long. A negative count such as -1
		// would therefore arrive as 4294967295 at a reader that decodes it as unsigned.
		_out.write_ulong( __result );
		return _out;
	}

	static public org.omg.CORBA.portable.OutputStream _list_static(
		org.omg.CORBA.portable.InputStream	in, 
		org.omg.CORBA.portable.ResponseHandler reply, 
		ActiveORBRegistryOperations			 _self )
	{
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry __result[] = null;
		__result = _self.list();
		org.omg.CORBA.portable.OutputStream _out = reply.createReply();
		// Both list dispatchers marshal through the ActiveORBList helper, so their replies share
		// the same sequence format.
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.write( _out, __result );
		return _out;
	}

	static public org.omg.CORBA.portable.OutputStream _list_by_process_static(
		org.omg.CORBA.portable.InputStream	in, 
		org.omg.CORBA.portable.ResponseHandler reply, 
		ActiveORBRegistryOperations			 _self )
	{
		String _processName;
		// The process name is the only argument. The entries returned for it are marshalled
		// exactly like those of list.
		_processName = in.read_string();
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry __result[] = null;
		__result = _self.list_by_process( _processName );
		org.omg.CORBA.portable.OutputStream _out = reply.createReply();
		com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.write( _out, __result );
		return _out;
	}

	/**
	 * Returns the single repository id this servant supports, whatever POA or object id is passed.
	 */
	public String[] _all_interfaces( 
		org.omg.PortableServer.POA poa, byte[] objectId )
	{
		return new String[]
		{
			"IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry:1.0",
		};
	}

	/**
	 * These Class objects are cached on first use by _ActiveORBRegistry_init_hash, so each name
	 * goes through loadClass only once.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class activeORBRegistryOperationsClass;
	static Class activeORBRegistryPOAClass;
	
	public static void _ActiveORBRegistry_init_hash
		( HashMap	hash )
	{
		// One parameter-type array serves all six lookups, because every dispatcher has the same
		// (InputStream, ResponseHandler, ActiveORBRegistryOperations) signature and
		// getDeclaredMethod needs the exact declared types.
		Class[]	registerParmTypes =
		{ (inputStreamClass == null 
		   ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") )
		   : inputStreamClass ),
		  (responseHandlerClass == null 
		   ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") )
		   : responseHandlerClass ),
		  (activeORBRegistryOperationsClass == null
		   ? (activeORBRegistryOperationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations") ) 
		   : activeORBRegistryOperationsClass )
		};
		try{
			// Each entry is keyed by the IDL operation name the ORB passes to _invoke. A missing
			// dispatcher method becomes BAD_OPERATION, which ends the remaining registrations.
			hash.put( "register_observer",
					  (activeORBRegistryPOAClass == null
					   ? (activeORBRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA") )
					   : activeORBRegistryPOAClass ).getDeclaredMethod
					  ("_register_observer_static", registerParmTypes ) );
		} catch( NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try{
			hash.put( "unregister_observer",
					  (activeORBRegistryPOAClass == null
					   ? (activeORBRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA") )
					   : activeORBRegistryPOAClass ).getDeclaredMethod
					  ("_unregister_observer_static", registerParmTypes ) );
		} catch( NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try{
			hash.put( "find",
					(activeORBRegistryPOAClass == null
					 ? (activeORBRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA" ))
					 : activeORBRegistryPOAClass ).getDeclaredMethod
					("_find_static", registerParmTypes ) );
		} catch( NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try{
			hash.put( "number_of_entries",
					(activeORBRegistryPOAClass == null
					 ? (activeORBRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA" ) )
					 : activeORBRegistryPOAClass ).getDeclaredMethod
					("_number_of_entries_static", registerParmTypes ) );
		} catch( NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try{
			hash.put( "list",
					  (activeORBRegistryPOAClass == null
					   ? (activeORBRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA" ) )
					   : activeORBRegistryPOAClass ).getDeclaredMethod
					  ("_list_static", registerParmTypes ) );
		} catch( NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}  
		try{
			hash.put( "list_by_process",
					  (activeORBRegistryPOAClass == null
					   ? (activeORBRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA" ))
					   : activeORBRegistryPOAClass ).getDeclaredMethod
					  ("_list_by_process_static", registerParmTypes ) );
		} catch( NoSuchMethodException ex ) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
	
	/**
	 * Resolves a class by name with Class.forName. A missing class becomes NoClassDefFoundError,
	 * which is unchecked and escapes the static block's catch of Exception.
	 */
	static Class loadClass( String name )
	{
		try{
			return Class.forName( name );
		} catch(ClassNotFoundException ex){
			throw new java.lang.NoClassDefFoundError( ex.getMessage() );
		}
	}
	

}
