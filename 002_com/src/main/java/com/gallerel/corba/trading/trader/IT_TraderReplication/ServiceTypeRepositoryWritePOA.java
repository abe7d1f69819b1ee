/*
 * Server-side skeleton for the service type repository write interface. The ORB hands each
 * incoming request to _invoke, which looks the operation name up in a static table of reflected
 * dispatch methods. Each static dispatch method unmarshals the arguments in wire order, calls the
 * matching operation on the servant, and marshals either the result or a declared user exception
 * into a reply. The table is filled once, in the class's static initializer, and shared by all
 * instances; the Class objects it needs are resolved lazily and cached in static fields. Concrete
 * servants either subclass this and implement the four operations, or use the tie subclass.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.IllegalServiceTypeHelper;
import org.omg.CosTrading.ServiceTypeNameHelper;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper;

/**
 * Abstract because the operations themselves come from ServiceTypeRepositoryWriteOperations; the
 * subclass supplies them while this class supplies only the request plumbing.
 */
public abstract class ServiceTypeRepositoryWritePOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, ServiceTypeRepositoryWriteOperations
{

	/**
	 * Narrows the object reference that the Servant base produces for this servant, so callers get
	 * a typed ServiceTypeRepositoryWrite rather than a plain CORBA object.
	 */
	public ServiceTypeRepositoryWrite _this()
	{
		return ServiceTypeRepositoryWriteHelper.narrow(_this_object());
	}

	/**
	 * Same as the no-argument form, but the base obtains the reference using the given ORB.
	 */
	public ServiceTypeRepositoryWrite _this(org.omg.CORBA.ORB orb)
	{
		return ServiceTypeRepositoryWriteHelper.narrow(_this_object(orb));
	}

	/**
	 * Dispatches one request: the name selects a reflected static method, which receives the input
	 * stream, the response handler and this servant as the operations target, and returns the
	 * reply stream it built. For example, opName "remove_type" resolves to _remove_type_static,
	 * which reads one name and returns a reply with no body.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName,
		org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
	{
		// Arguments passed to the static dispatch method
		Object[] params = new Object[] { input, handler, this };

		// Get the java.lang.reflect.Method object for this operation
		java.lang.reflect.Method method = (java.lang.reflect.Method) operationTable.get(opName);
		// Names absent from the table, such as an unsupported operation, are reported to the
		// client as BAD_OPERATION.
		if (method == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		// Return object
		OutputStream return_value = null;

		try
		{
			// The receiver argument has no effect because every table entry is static; the servant
			// reaches the method through params instead.
			return_value = (OutputStream) method.invoke(this, params);
		}
		catch (java.lang.reflect.InvocationTargetException ite)
		{
			// Runtime exceptions, including CORBA system exceptions, are rethrown unchanged so the
			// ORB can marshal them as such.
			if (ite.getTargetException() instanceof RuntimeException)
			{
				throw (RuntimeException) ite.getTargetException();
			}
			else
			{
				// Any other exception thrown by a dispatch method is wrapped in a RuntimeException
				// whose message carries the full stack trace text.
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				ite.getTargetException().printStackTrace(pw);
				throw new RuntimeException(sw.toString());
			}
		}
		catch (IllegalAccessException iae)
		{
			// A reflected method that cannot be accessed is treated as an unsupported operation.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return return_value;
	}

	/**
	 * Handles add_type. The four reads must stay in the order the client writes the arguments, or
	 * every later field is decoded from the wrong bytes.
	 */
	public static OutputStream _add_type_static(org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler, ServiceTypeRepositoryWriteOperations _obj)
	{
		OutputStream _output = null;

		// Start try block
		try
		{
			// Extract input parameters
			String name = ServiceTypeNameHelper.read(_input);
			String if_name = IdentifierHelper.read(_input);
			PropStruct[] props = PropStructSeqHelper.read(_input);
			String[] super_types = ServiceTypeNameSeqHelper.read(_input);

			// Call operation
			IncarnationNumber _result = _obj.add_type(name, if_name, props, super_types);

			// Create output stream.
			_output = handler.createReply();

			// Insert the result of the operation into the output stream.
			IncarnationNumberHelper.write(_output, _result);

			// On success the reply body holds only the incarnation number returned for the new
			// type.
			return _output;
		}
		catch (IllegalServiceType ex)
		{
			// Each declared user exception gets an exception reply with the exception marshaled by
			// its helper; exceptions not caught here, such as system exceptions, propagate to
			// _invoke.
			_output = handler.createExceptionReply();
			IllegalServiceTypeHelper.write(_output, ex);
			return _output;
		}
		catch (ServiceTypeExists ex)
		{
			_output = handler.createExceptionReply();
			ServiceTypeExistsHelper.write(_output, ex);
			return _output;
		}
		catch (InterfaceTypeMismatch ex)
		{
			_output = handler.createExceptionReply();
			InterfaceTypeMismatchHelper.write(_output, ex);
			return _output;
		}
		catch (IllegalPropertyName ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalPropertyNameHelper.write(_output, ex);
			return _output;
		}
		catch (DuplicatePropertyName ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.DuplicatePropertyNameHelper.write(_output, ex);
			return _output;
		}
		catch (ValueTypeRedefinition ex)
		{
			_output = handler.createExceptionReply();
			ValueTypeRedefinitionHelper.write(_output, ex);
			return _output;
		}
		catch (UnknownServiceType ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, ex);
			return _output;
		}
		catch (DuplicateServiceTypeName ex)
		{
			_output = handler.createExceptionReply();
			DuplicateServiceTypeNameHelper.write(_output, ex);
			return _output;
		}
	}

	/**
	 * Handles remove_type; the operation returns nothing, so a successful reply is created with no
	 * body.
	 */
	public static OutputStream _remove_type_static(org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler, ServiceTypeRepositoryWriteOperations _obj)
	{
		OutputStream _output = null;

		// Start try block
		try
		{
			// Extract input parameters
			String name = ServiceTypeNameHelper.read(_input);

			// Call operation
			_obj.remove_type(name);

			// Create output stream.
			_output = handler.createReply();

			return _output;
		}
		catch (IllegalServiceType ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, ex);
			return _output;
		}
		catch (UnknownServiceType ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, ex);
			return _output;
		}
		catch (HasSubTypes ex)
		{
			_output = handler.createExceptionReply();
			HasSubTypesHelper.write(_output, ex);
			return _output;
		}
	}

	/**
	 * Same pattern as remove_type, with AlreadyMasked as the operation-specific user exception.
	 */
	public static OutputStream _mask_type_static(org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler, ServiceTypeRepositoryWriteOperations _obj)
	{
		OutputStream _output = null;

		// Start try block
		try
		{
			// Extract input parameters
			String name = ServiceTypeNameHelper.read(_input);

			// Call operation
			_obj.mask_type(name);

			// Create output stream.
			_output = handler.createReply();

			return _output;
		}
		catch (IllegalServiceType ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, ex);
			return _output;
		}
		catch (UnknownServiceType ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, ex);
			return _output;
		}
		catch (AlreadyMasked ex)
		{
			_output = handler.createExceptionReply();
			AlreadyMaskedHelper.write(_output, ex);
			return _output;
		}
	}

	/**
	 * Same pattern as mask_type, with NotMasked as the operation-specific user exception.
	 */
	public static OutputStream _unmask_type_static(org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler, ServiceTypeRepositoryWriteOperations _obj)
	{
		OutputStream _output = null;

		// Start try block
		try
		{
			// Extract input parameters
			String name = ServiceTypeNameHelper.read(_input);

			// Call operation
			_obj.unmask_type(name);

			// Create output stream.
			_output = handler.createReply();

			return _output;
		}
		catch (IllegalServiceType ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, ex);
			return _output;
		}
		catch (UnknownServiceType ex)
		{
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, ex);
			return _output;
		}
		catch (NotMasked ex)
		{
			_output = handler.createExceptionReply();
			NotMaskedHelper.write(_output, ex);
			return _output;
		}
	}

	/**
	 * Reports the single repository id this servant supports; poa and objectId are not consulted.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		String[] __ids =
		{ "IDL:iona.com/IT_TraderReplication/ServiceTypeRepositoryWrite:1.0" };
		return __ids;
	}

	// Maps each operation name to its static dispatch method
	public static void _ServiceTypeRepositoryWrite_init_hash(java.util.HashMap table)
	{
		// All four dispatch methods share one signature, so a single parameter array serves every
		// lookup; each Class is resolved once and then reused from its static field.
		Class[] params = new Class[] {
			(inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
				: inputStreamClass,
			(responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))
				: responseHandlerClass,
			(operationsClass == null) ? (operationsClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteOperations"))
				: operationsClass };
		try
		{
			// getDeclaredMethod must find a method with exactly this name and parameter list;
			// renaming a dispatch method without updating its string here throws BAD_OPERATION,
			// which the static block catches, leaving that operation and the ones registered after
			// it out of the table.
			table.put("add_type", (servantClass == null ? (servantClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA"))
				: servantClass).getDeclaredMethod("_add_type_static", params));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			table.put("remove_type", (servantClass == null ? (servantClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA"))
				: servantClass).getDeclaredMethod("_remove_type_static", params));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			table.put("mask_type", (servantClass == null ? (servantClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA"))
				: servantClass).getDeclaredMethod("_mask_type_static", params));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try
		{
			table.put("unmask_type", (servantClass == null ? (servantClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA"))
				: servantClass).getDeclaredMethod("_unmask_type_static", params));
		}
		catch (NoSuchMethodException ex)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

	/**
	 * Builds the shared operation table at class load, before any instance handles a request.
	 * operationTable and the cached Class fields have no initializers in their declarations, so
	 * the values set here are not overwritten afterwards.
	 */
	static
	{
		try
		{
			operationTable = new java.util.HashMap();
			_ServiceTypeRepositoryWrite_init_hash(ServiceTypeRepositoryWritePOA.operationTable);
		}
		catch (Exception excep)
		{
			// Failures here are only printed, so an operation that did not get registered later
			// shows up as BAD_OPERATION from _invoke.
			excep.printStackTrace();
		}
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class becomes NoClassDefFoundError, an Error rather than an Exception, so
			// it is not swallowed by the static block's catch.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	// Class Fields
	private static java.util.HashMap operationTable;
	/**
	 * Lazily filled caches for the Class objects that make up the dispatch signature; null means
	 * not yet resolved.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class operationsClass;
	/**
	 * Class of this skeleton, on which the static dispatch methods are looked up.
	 */
	static Class servantClass;
}
