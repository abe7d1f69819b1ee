/*
 * Server-side skeleton that turns incoming CosTrading Register requests into calls on a
 * RegisterOperations implementation, which subclasses supply. A static map, filled once when the
 * class loads, links each IDL operation name to a static dispatch method. _invoke looks up the
 * requested name and calls that method through reflection, passing the request stream, the reply
 * handler and this servant. Each dispatch method reads the arguments in order from the stream and
 * calls the operation. It then writes either a normal reply with the result or an exception reply
 * for each user exception that operation declares.
 */
package org.omg.CosTrading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.OfferInfoHelper;

/***********************************************************************************/
/****************************** Class RegisterPOA ******************************/
/***********************************************************************************/



public abstract class RegisterPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosTrading.RegisterOperations, org.omg.CosTrading.TraderComponentsOperations, org.omg.CosTrading.SupportAttributesOperations {

	// Hashtable to store method call information.
	private static java.util.HashMap _Register_hashtable;

	// Initialize method call hash table.
	static {
		try {
			// The map is shared by every servant of this class and is only read afterwards, in
			// _invoke; SupportAttributesPOA and TraderComponentsPOA get the same map, so names
			// their init methods register are found by the same lookup.
			_Register_hashtable = new java.util.HashMap();
			_Register_init_hash(_Register_hashtable);
			org.omg.CosTrading.SupportAttributesPOA._SupportAttributes_init_hash(_Register_hashtable);
			org.omg.CosTrading.TraderComponentsPOA._TraderComponents_init_hash(_Register_hashtable);
		} catch (Exception excep) {
			// A BAD_OPERATION from an absent dispatch method lands here and is only printed,
			// leaving the map with the entries added before it; a NoClassDefFoundError from
			// loadClass is an Error, not an Exception, so it escapes this catch and class
			// initialisation fails instead.
			excep.printStackTrace();
		}
	}

	/**
	 * Default constructor.
	 */
	public RegisterPOA() {
	}

	/**
	 * Returns a reference to this servant.
	 *
	 * @return This servant's object reference.
	 */
	public Register _this() {
		// _this_object comes from Servant; narrow converts the generic reference it returns into a
		// typed Register.
		return RegisterHelper.narrow(_this_object());
	}

	/**
	 * Returns a reference to this servant.
	 *
	 * @param orb This object's ORB.
	 * @return This servant's object reference.
	 */
	public Register _this(org.omg.CORBA.ORB orb) {
		// Same as _this(), except the given ORB is handed to _this_object before the reference is
		// narrowed.
		return RegisterHelper.narrow(_this_object(orb));
	}

	/**
	 * Method invocation handler
	 *
	 * @param opName The name of the method to invoke
	 * @param input  InputStream containing method arguments
	 * @param handler Handler used to create the reply
	 * @return Output stream containing method result
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName,
						 org.omg.CORBA.portable.InputStream input,
						 org.omg.CORBA.portable.ResponseHandler handler) {
		// The element order matches the parameter types registered in _Register_init_hash
		// (InputStream, ResponseHandler, RegisterOperations); putting this third makes the servant
		// the object each static method calls into.
		Object[] _params = new Object[]{input, handler, this};

		// Lookup is by exact operation name, e.g. "withdraw" maps to _withdraw_static; a name no
		// init method registered yields null here.
		Method _meth = (Method) _Register_hashtable.get(opName);

		// Checked before any argument is read, so an unknown name leaves the input stream
		// untouched.
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		Object return_value = null;

		try{
			// The dispatch methods are static, so Method.invoke ignores the receiver passed first
			// and uses only _params.
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite){
			// Declared user exceptions are already turned into exception replies inside the
			// dispatch methods, so only undeclared throws arrive here; runtime ones, which include
			// CORBA system exceptions, are rethrown unchanged.
			if (ite.getTargetException() instanceof RuntimeException)
				throw (RuntimeException)ite.getTargetException();

			// A checked cause cannot be rethrown as is from this method, so its stack trace text
			// becomes the message of a new RuntimeException.
			java.io.StringWriter sw = new java.io.StringWriter();
			java.io.PrintWriter pw = new java.io.PrintWriter(sw);

			ite.getTargetException().printStackTrace(pw);

			throw new RuntimeException(sw.toString());
		} catch (IllegalAccessException iae){
			// Reached only if reflection refuses access; the six dispatch methods in this class
			// are public.
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		// Each dispatch method here declares OutputStream as its return type and builds the reply
		// stream itself.
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	// Method to call export
	public static org.omg.CORBA.portable.OutputStream _export_static(org.omg.CORBA.portable.InputStream _input,
										  org.omg.CORBA.portable.ResponseHandler handler,
										  RegisterOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;

		// Arguments must be read in the order the client wrote them, object reference, service
		// type name, then property sequence; the stream is sequential, so a swapped read would
		// misparse everything after it.
		try{
			// Read the method arguments off of the input stream.
			org.omg.CORBA.Object reference = _input.read_Object();
			// ServiceTypeNameHelper reads the name with IstringHelper, so type arrives as a plain
			// Java String.
			String type = ServiceTypeNameHelper.read(_input);
			Property[] properties = PropertySeqHelper.read(_input);

			// Perform the method invocation
			String _result = _obj.export(reference, type, properties);

			// Write the return value to the output stream and return it.
			_output = handler.createReply();
			// The reply is created only after export returns, so a thrown user exception never
			// leaves a half-written normal reply behind.
			OfferIdHelper.write(_output, _result);
		} catch (org.omg.CosTrading.RegisterPackage.InvalidObjectRef _exception0){
			// Each catch opens an exception reply and writes the exception through its helper;
			// exceptions not listed propagate up to _invoke instead.
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.InvalidObjectRefHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.IllegalServiceType _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.UnknownServiceType _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatchHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.IllegalPropertyName _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalPropertyNameHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.PropertyTypeMismatch _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.PropertyTypeMismatchHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.ReadonlyDynamicProperty _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.ReadonlyDynamicPropertyHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.MissingMandatoryProperty _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.MissingMandatoryPropertyHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.DuplicatePropertyName _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.DuplicatePropertyNameHelper.write(_output, _exception0);
		}
		// Holds whichever reply the try or a catch produced.
		return _output;
	}

	// Method to call withdraw
	public static org.omg.CORBA.portable.OutputStream _withdraw_static(org.omg.CORBA.portable.InputStream _input,
										  org.omg.CORBA.portable.ResponseHandler handler,
										  RegisterOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;

		// withdraw returns nothing, so on success the reply carries no body beyond what
		// createReply sets up.
		try{
			// Read the method arguments off of the input stream.
			String id = OfferIdHelper.read(_input);

			// Perform the method invocation
			_obj.withdraw(id);

			// Create the reply and return it.
			_output = handler.createReply();
		} catch (org.omg.CosTrading.IllegalOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalOfferIdHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.UnknownOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownOfferIdHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.ProxyOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.ProxyOfferIdHelper.write(_output, _exception0);
		}
		return _output;
	}

	// Method to call describe
	public static org.omg.CORBA.portable.OutputStream _describe_static(org.omg.CORBA.portable.InputStream _input,
										  org.omg.CORBA.portable.ResponseHandler handler,
										  RegisterOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;

		// Same three failure cases as withdraw; on success the reply body is the OfferInfo struct,
		// written whole by OfferInfoHelper.
		try{
			// Read the method arguments off of the input stream.
			String id = OfferIdHelper.read(_input);

			// Perform the method invocation
			OfferInfo _result = _obj.describe(id);

			// Write the return value to the output stream and return it.
			_output = handler.createReply();
			OfferInfoHelper.write(_output, _result);
		} catch (org.omg.CosTrading.IllegalOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalOfferIdHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.UnknownOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownOfferIdHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.ProxyOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.ProxyOfferIdHelper.write(_output, _exception0);
		}
		return _output;
	}

	// Method to call modify
	public static org.omg.CORBA.portable.OutputStream _modify_static(org.omg.CORBA.portable.InputStream _input,
										  org.omg.CORBA.portable.ResponseHandler handler,
										  RegisterOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;

		try{
			// Read the method arguments off of the input stream.
			String id = OfferIdHelper.read(_input);
			// The offer id, the name sequence and the property sequence follow one another on the
			// wire and must be read in this order.
			String[] del_list = PropertyNameSeqHelper.read(_input);
			Property[] modify_list = PropertySeqHelper.read(_input);

			// Perform the method invocation
			_obj.modify(id, del_list, modify_list);

			// Create the reply and return it.
			_output = handler.createReply();
		} catch (org.omg.CosTrading.NotImplemented _exception0){
			// modify declares the largest set of user exceptions here, and each gets its own
			// exception reply.
			_output = handler.createExceptionReply();
			org.omg.CosTrading.NotImplementedHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.IllegalOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalOfferIdHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.UnknownOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownOfferIdHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.ProxyOfferId _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.ProxyOfferIdHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.IllegalPropertyName _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalPropertyNameHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.UnknownPropertyName _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.UnknownPropertyNameHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.PropertyTypeMismatch _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.PropertyTypeMismatchHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.ReadonlyDynamicProperty _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.ReadonlyDynamicPropertyHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.MandatoryProperty _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.MandatoryPropertyHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.ReadonlyProperty _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.ReadonlyPropertyHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.DuplicatePropertyName _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.DuplicatePropertyNameHelper.write(_output, _exception0);
		}
		return _output;
	}

	// Method to call withdraw_using_constraint
	public static org.omg.CORBA.portable.OutputStream _withdraw_using_constraint_static(org.omg.CORBA.portable.InputStream _input,
										  org.omg.CORBA.portable.ResponseHandler handler,
										  RegisterOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;

		try{
			// Read the method arguments off of the input stream.
			String type = ServiceTypeNameHelper.read(_input);
			// Read after the type name, matching the order the client sends them.
			String constr = ConstraintHelper.read(_input);

			// Perform the method invocation
			_obj.withdraw_using_constraint(type, constr);

			// Create the reply and return it.
			_output = handler.createReply();
		} catch (org.omg.CosTrading.IllegalServiceType _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalServiceTypeHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.UnknownServiceType _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.UnknownServiceTypeHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.IllegalConstraint _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.IllegalConstraintHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.NoMatchingOffers _exception0){
			// No matching offers is reported to the caller as an exception reply, not as an empty
			// normal reply.
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.NoMatchingOffersHelper.write(_output, _exception0);
		}
		return _output;
	}

	// Method to call resolve
	public static org.omg.CORBA.portable.OutputStream _resolve_static(org.omg.CORBA.portable.InputStream _input,
										  org.omg.CORBA.portable.ResponseHandler handler,
										  RegisterOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;

		try{
			// Read the method arguments off of the input stream.
			String[] name = TraderNameHelper.read(_input);

			// Perform the method invocation
			Register _result = _obj.resolve(name);

			// Write the return value to the output stream and return it.
			_output = handler.createReply();
			// RegisterHelper writes the returned Register as an object reference.
			RegisterHelper.write(_output, _result);
		} catch (org.omg.CosTrading.RegisterPackage.IllegalTraderName _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.IllegalTraderNameHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.UnknownTraderName _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.UnknownTraderNameHelper.write(_output, _exception0);
		} catch (org.omg.CosTrading.RegisterPackage.RegisterNotSupported _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosTrading.RegisterPackage.RegisterNotSupportedHelper.write(_output, _exception0);
		}
		return _output;
	}

	// Repository ids of all interfaces supported by this servant.
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId) {
		// The Register id comes first, followed by the ids of the two other operation interfaces
		// the class implements; a new array is built on each call.
		String _ob_ids[] =
		{
			"IDL:omg.org/CosTrading/Register:1.0",
			"IDL:omg.org/CosTrading/SupportAttributes:1.0",
			"IDL:omg.org/CosTrading/TraderComponents:1.0"
		};
		return _ob_ids;
	}

	// Method to initialize the method call hash table
	public static void _Register_init_hash(java.util.HashMap _hash){
		// Builds the parameter signature shared by every dispatch method; each class object is
		// loaded on first need and cached, e.g. inputStreamClass is null on the first call, so
		// loadClass runs and its result is both stored and used.
		Class[] params = new Class[]{inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, registerOperationsClass == null ? registerOperationsClass = loadClass("org.omg.CosTrading.RegisterOperations"):registerOperationsClass};

		try{
			// Each entry maps an IDL operation name to its static dispatch method; if a method is
			// absent, BAD_OPERATION stops registration of that name and every later one.
			_hash.put("export",
					  (registerPOAClass != null ? registerPOAClass : (registerPOAClass = loadClass("org.omg.CosTrading.RegisterPOA"))).getDeclaredMethod("_export_static", params));
		} catch (NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try{
			_hash.put("withdraw",
					  (registerPOAClass != null ? registerPOAClass : (registerPOAClass = loadClass("org.omg.CosTrading.RegisterPOA"))).getDeclaredMethod("_withdraw_static", params));
		} catch (NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try{
			_hash.put("describe",
					  (registerPOAClass != null ? registerPOAClass : (registerPOAClass = loadClass("org.omg.CosTrading.RegisterPOA"))).getDeclaredMethod("_describe_static", params));
		} catch (NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try{
			_hash.put("modify",
					  (registerPOAClass != null ? registerPOAClass : (registerPOAClass = loadClass("org.omg.CosTrading.RegisterPOA"))).getDeclaredMethod("_modify_static", params));
		} catch (NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try{
			_hash.put("withdraw_using_constraint",
					  (registerPOAClass != null ? registerPOAClass : (registerPOAClass = loadClass("org.omg.CosTrading.RegisterPOA"))).getDeclaredMethod("_withdraw_using_constraint_static", params));
		} catch (NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try{
			_hash.put("resolve",
					  (registerPOAClass != null ? registerPOAClass : (registerPOAClass = loadClass("org.omg.CosTrading.RegisterPOA"))).getDeclaredMethod("_resolve_static", params));
		} catch (NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	// Class variables to use with reflection.
	static Class inputStreamClass;
	/**
	 * These fields have no initialisers, so values assigned while the static block at the top of
	 * the class runs are kept rather than reset to null.
	 */
	static Class responseHandlerClass;
	static Class registerOperationsClass;
	static Class registerPOAClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError carrying the exception's message, so
	 * callers need not handle a checked exception.
	 */
	static Class loadClass(String className){
		try{
			return Class.forName(className);
		} catch (ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
