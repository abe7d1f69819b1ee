/*
 * Dispatches incoming CORBA requests for the MBean factory interface by reflection. A static
 * HashMap, filled once when the class loads, maps each operation name to a static marshalling
 * method that takes the input stream, the response handler and the implementation. _invoke looks
 * up the name and calls that method. The method reads the arguments in wire order, calls the
 * abstract operation on this servant, and writes a normal or exception reply. Subclasses, or a tie
 * holding a delegate, supply the operations themselves.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class MBeanFactoryPOA extends Servant
	implements MBeanFactoryOperations, InvokeHandler
{
	/**
	 * The table is shared by all instances and written only during static initialisation; _invoke
	 * only reads it.
	 */
	static private HashMap _MBeanFactory_hashtable;

	static {
		try {
			_MBeanFactory_hashtable = new HashMap();
			// MBean's operations go in first, so any name the factory registers next replaces the
			// inherited entry.
			MBeanPOA._MBean_init_hash( _MBeanFactory_hashtable );
			_MBeanFactory_init_hash(_MBeanFactory_hashtable);
		} catch ( Exception e )
		{
			// CORBA exceptions such as BAD_OPERATION are printed and swallowed, so the class still
			// loads with whatever entries were added. NoClassDefFoundError from loadClass is an
			// Error and is not caught here.
			e.printStackTrace();
		}
	}

	public com.gallerel.management.JMXRemote.MBeanFactory _this()
	{
		// Gets this servant's reference from the POA machinery and narrows it, which either
		// returns it directly or wraps it in a _MBeanFactoryStub.
		return MBeanFactoryHelper.narrow(_this_object());
	}

	public com.gallerel.management.JMXRemote.MBeanFactory _this( org.omg.CORBA.ORB orb )
	{
		return MBeanFactoryHelper.narrow(_this_object(orb));
	}

	// Handling operations for CORBA methods

	public org.omg.CORBA.portable.OutputStream _invoke(
		String id,
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler rh
		)
	{
		// The handler methods are static, so Method.invoke ignores the this receiver; the servant
		// travels as the third argument, impl.
		Object[] args = new Object[] { in, rh, this };

		Method method = (Method) _MBeanFactory_hashtable.get( id );

		// An operation name with no entry, such as a misspelt request, ends as BAD_OPERATION.
		if ( method == null )
			throw new org.omg.CORBA.BAD_OPERATION();

		Object out = null;
		try {
		        out = method.invoke( this, args );
		} catch ( InvocationTargetException e )
		{
			// Runtime exceptions, CORBA system exceptions included, are rethrown unchanged so the
			// ORB can report them. Anything else, Errors included, is wrapped in a
			// RuntimeException whose message is the cause's full stack trace.
			if ( e.getTargetException() instanceof RuntimeException )
			{
				throw (RuntimeException) e.getTargetException();
			}
			else
	            {
                    StringWriter sw = new StringWriter();
	                PrintWriter pw = new PrintWriter( sw );
                    e.getTargetException().printStackTrace( pw );
                    throw new RuntimeException( sw.toString() );
                }
		} catch ( IllegalAccessException e)
		{
			// A call refused by reflection is also reported as BAD_OPERATION.
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		return (org.omg.CORBA.portable.OutputStream) out;
	}

	/**
	 * Marshals a read of the ref_factory attribute. The request has no arguments, so in is unused,
	 * and the result goes back as an object reference.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_ref_factory_static(
             org.omg.CORBA.portable.InputStream in,
   			 org.omg.CORBA.portable.ResponseHandler rh,
			 MBeanFactoryOperations impl )
	{
         RefFactory result = null;
         OutputStream out = null;
         result = impl.ref_factory();

         out = rh.createReply();
         com.gallerel.management.JMXRemote.RefFactoryHelper.write( out, result );
         return out;
	}

	public static org.omg.CORBA.portable.OutputStream __get_map_factory_static(
             org.omg.CORBA.portable.InputStream in,
   			 org.omg.CORBA.portable.ResponseHandler rh,
			 MBeanFactoryOperations impl )
	{
         MapFactory result = null;
         OutputStream out = null;
         result = impl.map_factory();

         out = rh.createReply();
         com.gallerel.management.JMXRemote.MapFactoryHelper.write( out, result );
         return out;
	}

	public static org.omg.CORBA.portable.OutputStream __get_set_factory_static(
             org.omg.CORBA.portable.InputStream in,
   			 org.omg.CORBA.portable.ResponseHandler rh,
			 MBeanFactoryOperations impl )
	{
         SetFactory result = null;
         OutputStream out = null;
         result = impl.set_factory();

         out = rh.createReply();
         com.gallerel.management.JMXRemote.SetFactoryHelper.write( out, result );
         return out;
	}

	public static org.omg.CORBA.portable.OutputStream __get_enum_factory_static(
             org.omg.CORBA.portable.InputStream in,
   			 org.omg.CORBA.portable.ResponseHandler rh,
			 MBeanFactoryOperations impl )
	{
         EnumeratedFactory result = null;
         OutputStream out = null;
         result = impl.enum_factory();

         out = rh.createReply();
         com.gallerel.management.JMXRemote.EnumeratedFactoryHelper.write( out, result );
         return out;
	}

	public static org.omg.CORBA.portable.OutputStream __get_list_factory_static(
             org.omg.CORBA.portable.InputStream in,
   			 org.omg.CORBA.portable.ResponseHandler rh,
			 MBeanFactoryOperations impl )
	{
         ListFactory result = null;
         OutputStream out = null;
         result = impl.list_factory();

         out = rh.createReply();
         com.gallerel.management.JMXRemote.ListFactoryHelper.write( out, result );
         return out;
	}

	public static org.omg.CORBA.portable.OutputStream _create_static(
	     org.omg.CORBA.portable.InputStream in,
		 org.omg.CORBA.portable.ResponseHandler rh,
		 MBeanFactoryOperations impl
		 )
	{
		MBean result = null;
		OutputStream out = null;

		// Arguments are read in the order the client wrote them: class name, domain, identity,
		// then the parameter list. Changing the order garbles every later field.
		String _n_class_name = in.read_string();
		String _n_domain = in.read_string();
		String _n_identity = in.read_string();
		NameAttrValue _a_parameters[] = com.gallerel.management.JMXRemote.NAVListHelper.read( in );
		// Reading happens outside the try, so a malformed request fails with an exception from the
		// stream rather than with a ManagementException reply.
		try {
			result = impl.create( _n_class_name, _n_domain, _n_identity, _a_parameters );
			out = rh.createReply();
			com.gallerel.management.JMXRemote.MBeanHelper.write( out, result );
		} catch ( ManagementException e )
		{
			// A ManagementException becomes a user exception reply; other exceptions from create
			// propagate to _invoke.
			out = rh.createExceptionReply();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write( out, e );
		}

		return out;
	}

	public static org.omg.CORBA.portable.OutputStream _create_from_loader_static(
	     org.omg.CORBA.portable.InputStream in,
		 org.omg.CORBA.portable.ResponseHandler rh,
		 MBeanFactoryOperations impl
		 )
	{
		MBean result = null;
		OutputStream out = null;

		// Same order as create, with the loader name inserted after identity to match the IDL
		// parameter order.
		String _n_class_name = in.read_string();
		String _n_domain = in.read_string();
		String _n_identity = in.read_string();
		String _n_loader = in.read_string();
		NameAttrValue _a_parameters[] = com.gallerel.management.JMXRemote.NAVListHelper.read( in );
		try {
			result = impl.create_from_loader( _n_class_name, _n_domain, _n_identity, _n_loader, _a_parameters );
			out = rh.createReply();
			com.gallerel.management.JMXRemote.MBeanHelper.write( out, result );
		} catch ( ManagementException e )
		{
			out = rh.createExceptionReply();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write( out, e );
		}

		return out;
	}

	/**
	 * Class objects cached after the first loadClass call, so later lookups in
	 * _MBeanFactory_init_hash reuse them.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class mbeanFactoryOperationsClass;
	static Class mbeanFactoryPOAClass;

        /**
         * Repository ids this servant reports, most derived first: the factory interface, then its
         * MBean base.
         */
        public String[] _all_interfaces (POA poa, byte[] oid)
        {
                return new String[] {"IDL:com.sun.javax.management/JMXRemote/MBeanFactory:1.0", "IDL:com.sun.javax.management/JMXRemote/MBean:1.0" };
        }
	/**
	 * Records, for each factory operation name, the matching static handler, found by its exact
	 * parameter types. Attribute getters are keyed by the CORBA accessor names, for example
	 * _get_ref_factory.
	 */
	public static void _MBeanFactory_init_hash( HashMap hashtable )
	{
		// getDeclaredMethod matches exact parameter types, so every handler signature must keep
		// these three types in this order.
		Class <?> parms[] =
			{
			inputStreamClass == null ? (inputStreamClass = loadClass( "org.omg.CORBA.portable.InputStream" )) : inputStreamClass,
			responseHandlerClass == null ? (responseHandlerClass = loadClass( "org.omg.CORBA.portable.ResponseHandler" )) : responseHandlerClass,
			mbeanFactoryOperationsClass == null ? (mbeanFactoryOperationsClass = loadClass( "com.gallerel.management.JMXRemote.MBeanFactoryOperations" )) : mbeanFactoryOperationsClass
			};

		try {
			// A missing handler method throws BAD_OPERATION and stops registration, so the
			// operations after it are never registered.
			hashtable.put( "_get_ref_factory",
                    ((Class <?>) (mbeanFactoryPOAClass == null ? (mbeanFactoryPOAClass = loadClass( "com.gallerel.management.JMXRemote.MBeanFactoryPOA" )) : mbeanFactoryPOAClass)).getDeclaredMethod( "__get_ref_factory_static", parms ) );
		} catch ( NoSuchMethodException e )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			hashtable.put( "_get_map_factory",
                    ((Class <?>) (mbeanFactoryPOAClass == null ? (mbeanFactoryPOAClass = loadClass( "com.gallerel.management.JMXRemote.MBeanFactoryPOA" )) : mbeanFactoryPOAClass)).getDeclaredMethod( "__get_map_factory_static", parms ) );
		} catch ( NoSuchMethodException e )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			hashtable.put( "_get_set_factory",
                    ((Class <?>) (mbeanFactoryPOAClass == null ? (mbeanFactoryPOAClass = loadClass( "com.gallerel.management.JMXRemote.MBeanFactoryPOA" )) : mbeanFactoryPOAClass)).getDeclaredMethod( "__get_set_factory_static", parms ) );
		} catch ( NoSuchMethodException e )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			hashtable.put( "_get_enum_factory",
                    ((Class <?>) (mbeanFactoryPOAClass == null ? (mbeanFactoryPOAClass = loadClass( "com.gallerel.management.JMXRemote.MBeanFactoryPOA" )) : mbeanFactoryPOAClass)).getDeclaredMethod( "__get_enum_factory_static", parms ) );
		} catch ( NoSuchMethodException e )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			hashtable.put( "_get_list_factory",
                    ((Class <?>) (mbeanFactoryPOAClass == null ? (mbeanFactoryPOAClass = loadClass( "com.gallerel.management.JMXRemote.MBeanFactoryPOA" )) : mbeanFactoryPOAClass)).getDeclaredMethod( "__get_list_factory_static", parms ) );
		} catch ( NoSuchMethodException e )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			// Plain operations keep their IDL names, with no _get_ prefix.
			hashtable.put( "create",
                    ((Class <?>) (mbeanFactoryPOAClass == null ? (mbeanFactoryPOAClass = loadClass( "com.gallerel.management.JMXRemote.MBeanFactoryPOA" )) : mbeanFactoryPOAClass)).getDeclaredMethod( "_create_static", parms ) );
		} catch ( NoSuchMethodException e )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			hashtable.put( "create_from_loader",
                    ((Class <?>) (mbeanFactoryPOAClass == null ? (mbeanFactoryPOAClass = loadClass( "com.gallerel.management.JMXRemote.MBeanFactoryPOA" )) : mbeanFactoryPOAClass)).getDeclaredMethod( "_create_from_loader_static", parms ) );
		} catch ( NoSuchMethodException e )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need no
	 * checked-exception handling.
	 */
	static Class loadClass( String clsName )
	{
		try
		{
			return Class.forName( clsName );
		} catch ( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
