/*
 * Server-side skeleton for ManagementService: an incoming request's operation name selects a
 * static handler from a table that is built by reflection when the class loads. The handler
 * unmarshals arguments, calls the subclass's ManagementServiceOperations method and marshals the
 * reply. Subclasses supply the four operations, and ManagementServicePOATie does so by delegating.
 */
package com.gallerel.management.IT_ManagementService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ManagementServicePOA
	extends Servant
	implements InvokeHandler , ManagementServiceOperations 
{
	public ManagementService _this()
	{
		return ManagementServiceHelper.narrow(_this_object());
	}
	public ManagementService _this(org.omg.CORBA.ORB orb)
	{
		return ManagementServiceHelper.narrow(_this_object(orb));
	}
	/**
	 * Maps each operation name as it arrives on the wire to its static handler Method; the three
	 * read-only values use the "_get_" prefix, while shutdown keeps its plain name.
	 */
	private static java.util.HashMap _ManagementService_hashtable = new java.util.HashMap();
	static
	{
		// A failure is only printed; entries added before it stay, and operations left out of the
		// table later fail with BAD_OPERATION.
		try {
			_ManagementService_init_hash(_ManagementService_hashtable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}
	/**
	 * Class objects cached by _ManagementService_init_hash, so each is looked up by name only
	 * once.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class managementServiceOperationsClass;
	static Class managementServicePOAClass;
	public OutputStream _invoke(String opName,InputStream input,ResponseHandler handler) 
	{
		// Every handler takes the same three arguments: the request stream, the reply factory and
		// this servant as the operations target.
		Object[] _params = { input, handler, this };
		Method _meth = (Method)_ManagementService_hashtable.get(opName);
		if ( _meth == null )
			throw new BAD_OPERATION();
		Object return_value = null;
		try
		{
			// Because each handler is static, reflection ignores the receiver argument; the
			// servant reaches the handler through _params instead.
			return_value = _meth.invoke( this, _params );
		}
		catch ( InvocationTargetException ite )
		{
			// Runtime exceptions, including CORBA system exceptions, propagate unchanged; a
			// checked exception or error is flattened into a RuntimeException whose message is its
			// stack trace.
			if ( ite.getTargetException() instanceof RuntimeException )
				throw (RuntimeException)ite.getTargetException();
			else
			{
				java.io.StringWriter sw = new java.io.StringWriter();
				java.io.PrintWriter pw = new java.io.PrintWriter(sw);
				ite.getTargetException().printStackTrace(pw);
				throw new RuntimeException(sw.toString());
			}
		}
		catch ( IllegalAccessException iae )
		{
			throw new BAD_OPERATION();
		}
		return (OutputStream)return_value;
	}
	public static OutputStream __get_server_information_static(InputStream _input,ResponseHandler handler,ManagementServiceOperations _obj)
	{
		OutputStream _output = null;
		// The operation runs before createReply, so an exception from it means no reply stream is
		// ever created.
		Information _result = _obj.server_information();
		_output = handler.createReply();
		InformationHelper.write(_output,_result);
		return _output;
	}

	public static OutputStream __get_service_control_static(InputStream _input,ResponseHandler handler,ManagementServiceOperations _obj)
	{
		OutputStream _output = null;
		Control _result = _obj.service_control();
		_output = handler.createReply();
		ControlHelper.write(_output,_result);
		return _output;
	}

	public static OutputStream __get_node_setup_static(InputStream _input,ResponseHandler handler,ManagementServiceOperations _obj)
	{
		OutputStream _output = null;
		NodeSetup _result = _obj.node_setup();
		_output = handler.createReply();
		NodeSetupHelper.write(_output,_result);
		return _output;
	}

	public static OutputStream _shutdown_static(InputStream _input,ResponseHandler handler,ManagementServiceOperations _obj)
	{
		OutputStream _output = null;
		// Reads the single boolean argument before calling shutdown; the reply carries no body.
		boolean hard = _input.read_boolean();
		_obj.shutdown(hard);
		_output = handler.createReply();
		return _output;
	}

	public static void _ManagementService_init_hash(HashMap _hash) 
	{
		// The parameter list matches every handler signature, so getDeclaredMethod finds each by
		// name; a mismatch raises NoSuchMethodException, reported as BAD_OPERATION.
		Class[] params = new Class[3];
		params[0] = (inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass);
		params[1] = (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass);
		params[2] = (managementServiceOperationsClass == null ? (managementServiceOperationsClass = classForName("com.gallerel.management.IT_ManagementService.ManagementServiceOperations")) : managementServiceOperationsClass);
		try
		{
			_hash.put("_get_server_information",(managementServicePOAClass == null ? (managementServicePOAClass = classForName("com.gallerel.management.IT_ManagementService.ManagementServicePOA")) : managementServicePOAClass).getDeclaredMethod("__get_server_information_static",params));
		}
		catch ( NoSuchMethodException nsme )
		{
			throw new BAD_OPERATION();
		}
		try
		{
			_hash.put("_get_service_control",(managementServicePOAClass == null ? (managementServicePOAClass = classForName("com.gallerel.management.IT_ManagementService.ManagementServicePOA")) : managementServicePOAClass).getDeclaredMethod("__get_service_control_static",params));
		}
		catch ( NoSuchMethodException nsme )
		{
			throw new BAD_OPERATION();
		}
		try
		{
			_hash.put("_get_node_setup",(managementServicePOAClass == null ? (managementServicePOAClass = classForName("com.gallerel.management.IT_ManagementService.ManagementServicePOA")) : managementServicePOAClass).getDeclaredMethod("__get_node_setup_static",params));
		}
		catch ( NoSuchMethodException nsme )
		{
			throw new BAD_OPERATION();
		}
		try
		{
			_hash.put("shutdown",(managementServicePOAClass == null ? (managementServicePOAClass = classForName("com.gallerel.management.IT_ManagementService.ManagementServicePOA")) : managementServicePOAClass).getDeclaredMethod("_shutdown_static",params));
		}
		catch ( NoSuchMethodException nsme )
		{
			throw new BAD_OPERATION();
		}
	}
	/**
	 * Reports a single repository id, the same string ManagementServiceHelper.id() returns,
	 * whatever POA or object id is passed.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		String[] __ids = {
			"IDL:IT_ManagementService/ManagementService:1.0"
		};
		return __ids;
	}
	/**
	 * A missing class becomes NoClassDefFoundError, which the static initializer's catch of
	 * Exception does not intercept.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch ( ClassNotFoundException cnfe )
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
} // ManagementServicePOA
