/*
 * Server-side skeleton for the client lease callback. A subclass supplies the three operations.
 * When the class loads, it builds a static map from each operation name to a reflective Method for
 * one of three static dispatch functions. _invoke looks up the incoming operation name and calls
 * the matching function with the request stream, the response handler and this servant. That
 * function unmarshals the two string arguments, calls the operation and creates an empty reply.
 * The map must be filled before any request arrives, and the static initializer guarantees this.
 */
package com.gallerel.corba.IT_Leasing;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ClientLeaseCallbackPOA extends Servant implements InvokeHandler,
		ClientLeaseCallbackOperations
{
	// Constructors

	public ClientLeaseCallbackPOA()
	{
	}

	// Methods

	// maps operation names to their static dispatch methods
	private static HashMap _ClientLeaseCallback_hashtable;

	/**
	 * Runs once per class load. Exceptions such as BAD_OPERATION are printed and swallowed, which
	 * can leave the map only partly filled. A NoClassDefFoundError from loadClass is an Error, so
	 * it is not caught here and fails class initialization.
	 */
	static
	{
		try
		{
			_ClientLeaseCallback_hashtable = new HashMap();
			_ClientLeaseCallback_init_hash( _ClientLeaseCallback_hashtable );
		}
		catch ( Exception ex )
		{
			ex.printStackTrace( );
		}
	}

	public ClientLeaseCallback _this()
	{
		// Obtains this servant's object reference through Servant._this_object and narrows it to
		// the typed callback interface.
		return ClientLeaseCallbackHelper.narrow( _this_object( ) );
	}

	public ClientLeaseCallback _this( org.omg.CORBA.ORB orb )
	{
		return ClientLeaseCallbackHelper.narrow( _this_object( orb ) );
	}

	/**
	 * Dispatches one request by operation name. Every static dispatch function takes the same
	 * three arguments, in stream, handler, servant order.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke( String method,
			org.omg.CORBA.portable.InputStream stream, org.omg.CORBA.portable.ResponseHandler handler )
	{
		Object[] params = null;
		params = new Object[ 3];
		params[ 0] = stream;
		params[ 1] = handler;
		// This servant is passed as the _OBJ argument, so each static function calls the abstract
		// operation on this instance.
		params[ 2] = this;
		java.lang.reflect.Method mainMethod = (java.lang.reflect.Method)_ClientLeaseCallback_hashtable
				.get( method );
		// An operation name missing from the map, for example a misspelt one, is reported as
		// BAD_OPERATION.
		if ( mainMethod == null )
		{
			throw new BAD_OPERATION( );
		}
		org.omg.CORBA.portable.OutputStream ret = null;
		try
		{
			// The target is static, so the receiver passed here is ignored; only the params array
			// matters.
			ret = (org.omg.CORBA.portable.OutputStream)mainMethod.invoke( this, params );
		}
		catch ( java.lang.reflect.InvocationTargetException ex )
		{
			// Runtime exceptions, including CORBA system exceptions, are rethrown unchanged so the
			// ORB can report them to the caller.
			if ( ex.getTargetException( ) instanceof RuntimeException )
			{
				throw (RuntimeException)ex.getTargetException( );
			}

			// Checked exceptions are turned into a RuntimeException whose message is the full
			// stack trace text.
			java.io.StringWriter stringWriter = new java.io.StringWriter( );
			java.io.PrintWriter out = new java.io.PrintWriter( stringWriter );
			ex.getTargetException( ).printStackTrace( out );
			throw new java.lang.RuntimeException( stringWriter.toString( ) );
		}
		catch ( IllegalAccessException ex2 )
		{
			// Reported as BAD_OPERATION, the same as an unknown operation.
			throw new BAD_OPERATION( );
		}
		return ret;
	}

	/**
	 * Reads the two strings in the order they were marshalled, agent name first and lease name
	 * second, then calls lease_started. Because the operation returns nothing, the reply created
	 * afterwards carries no results.
	 */
	public static org.omg.CORBA.portable.OutputStream _lease_started_static(
			org.omg.CORBA.portable.InputStream stream, org.omg.CORBA.portable.ResponseHandler handler,
			ClientLeaseCallbackOperations _OBJ )
	{
		org.omg.CORBA.portable.OutputStream out = null;
		String lease_agent_name_local = null;
		String lease_name_local = null;
		lease_agent_name_local = stream.read_string( );
		lease_name_local = stream.read_string( );
		_OBJ.lease_started( lease_agent_name_local, lease_name_local );
		out = handler.createReply( );
		return out;
	}

	/**
	 * Same layout as the lease_started dispatcher: agent name first, then the reason string, then
	 * an empty reply after lease_renewal_failed returns.
	 */
	public static org.omg.CORBA.portable.OutputStream _lease_renewal_failed_static(
			org.omg.CORBA.portable.InputStream stream, org.omg.CORBA.portable.ResponseHandler handler,
			ClientLeaseCallbackOperations _OBJ )
	{
		org.omg.CORBA.portable.OutputStream out = null;
		String lease_agent_name_local = null;
		String reason_local = null;
		lease_agent_name_local = stream.read_string( );
		reason_local = stream.read_string( );
		_OBJ.lease_renewal_failed( lease_agent_name_local, reason_local );
		out = handler.createReply( );
		return out;
	}

	/**
	 * Reads the agent name and then the reason, calls lease_stopped, and returns an empty reply.
	 */
	public static org.omg.CORBA.portable.OutputStream _lease_stopped_static(
			org.omg.CORBA.portable.InputStream stream, org.omg.CORBA.portable.ResponseHandler handler,
			ClientLeaseCallbackOperations _OBJ )
	{
		org.omg.CORBA.portable.OutputStream out = null;
		String lease_agent_name_local = null;
		String reason_local = null;
		lease_agent_name_local = stream.read_string( );
		reason_local = stream.read_string( );
		_OBJ.lease_stopped( lease_agent_name_local, reason_local );
		out = handler.createReply( );
		return out;
	}

	public String[] _all_interfaces( POA poa, byte[] objectId )
	{
		// The single repository id here is the same one ClientLeaseCallbackHelper.id() returns.
		return new String[]
		{ "IDL:iona.com/IT_Leasing/ClientLeaseCallback:1.0" };

	}

	/**
	 * Class objects are loaded on first use through loadClass and cached in these static fields.
	 */
	static Class inputStreamClass;

	static Class responseHandlerClass;

	static Class clientLeaseCallbackOperationsClass;

	static Class clientLeaseCallbackPOAClass;

	/**
	 * Builds the parameter type list that every static dispatch function shares. It then registers
	 * the three operation names against their methods, found by name on ClientLeaseCallbackPOA. If
	 * a method cannot be found, BAD_OPERATION is thrown and later registrations are skipped.
	 */
	public static void _ClientLeaseCallback_init_hash( HashMap _methods )
	{
		java.lang.Class[] params = new java.lang.Class[]
		{
				( inputStreamClass == null ) ? ( inputStreamClass = loadClass( "org.omg.CORBA.portable.InputStream" ) )
						: inputStreamClass,
				( responseHandlerClass == null ) ? ( responseHandlerClass = loadClass( "org.omg.CORBA.portable.ResponseHandler" ) )
						: responseHandlerClass,
				( clientLeaseCallbackOperationsClass == null ) ? ( clientLeaseCallbackOperationsClass = loadClass( "com.gallerel.corba.IT_Leasing.ClientLeaseCallbackOperations" ) )
						: clientLeaseCallbackOperationsClass };
		try
		{
			_methods
					.put(
							"lease_started",
							( clientLeaseCallbackPOAClass == null ? ( clientLeaseCallbackPOAClass = loadClass( "com.gallerel.corba.IT_Leasing.ClientLeaseCallbackPOA" ) )
									: clientLeaseCallbackPOAClass ).getDeclaredMethod(
									"_lease_started_static", params ) );
		}
		catch ( java.lang.NoSuchMethodException ex )
		{
			throw new org.omg.CORBA.BAD_OPERATION( );
		}

		try
		{
			// The POA class is resolved lazily in each of the three registrations, so the ternary
			// loads it only once.
			_methods
					.put(
							"lease_renewal_failed",
							( clientLeaseCallbackPOAClass == null ? ( clientLeaseCallbackPOAClass = loadClass( "com.gallerel.corba.IT_Leasing.ClientLeaseCallbackPOA" ) )
									: clientLeaseCallbackPOAClass ).getDeclaredMethod(
									"_lease_renewal_failed_static", params ) );
		}
		catch ( java.lang.NoSuchMethodException ex )
		{
			throw new org.omg.CORBA.BAD_OPERATION( );
		}

		try
		{
			_methods
					.put(
							"lease_stopped",
							( clientLeaseCallbackPOAClass == null ? ( clientLeaseCallbackPOAClass = loadClass( "com.gallerel.corba.IT_Leasing.ClientLeaseCallbackPOA" ) )
									: clientLeaseCallbackPOAClass ).getDeclaredMethod(
									"_lease_stopped_static", params ) );
		}
		catch ( java.lang.NoSuchMethodException ex )
		{
			throw new org.omg.CORBA.BAD_OPERATION( );
		}
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class surfaces as an
	 * Error instead of a checked exception.
	 */
	static Class loadClass( String className )
	{
		try
		{
			return java.lang.Class.forName( className );
		}
		catch ( java.lang.ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage( ) );
		}
	}
}
