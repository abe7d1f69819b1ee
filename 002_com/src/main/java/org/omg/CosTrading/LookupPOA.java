/*
 * Server-side skeleton for Lookup. An incoming operation name is looked up in a static map from
 * names to Methods, and the static method it finds unmarshals the arguments, calls the servant and
 * marshals the reply. The static initializer fills that one shared HashMap through the init
 * methods of this class and its three parent skeletons. Subclasses supply the actual query and
 * attribute operations, and _this narrows the activated object back to a Lookup reference.
 */
package org.omg.CosTrading;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPolicyNameHelper;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.IllegalPreferenceHelper;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValueHelper;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatchHelper;
import org.omg.CosTrading.LookupPackage.PreferenceHelper;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.LookupPackage.SpecifiedPropsHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class LookupPOA extends Servant
        implements InvokeHandler, LookupOperations, TraderComponentsOperations, SupportAttributesOperations,
        ImportAttributesOperations {

	public Lookup _this() {
		return LookupHelper.narrow(_this_object());
	}

	public Lookup _this(ORB orb) {
		return LookupHelper.narrow(_this_object(orb));
	}

	/**
	 * An unknown operation name gives BAD_OPERATION. RuntimeExceptions thrown by the handler,
	 * CORBA system exceptions among them, are rethrown as they are. Any other thrown type becomes
	 * a RuntimeException whose message is its stack trace text. The servant itself is passed as
	 * the third argument, because invoking a static method ignores the target object.
	 */
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		Object _params[] = { input, handler, this };
		Method _meth = (Method) _Lookup_hashtable.get(opName);
		if (_meth == null)
			throw new BAD_OPERATION();
		Object return_value = null;
		try {
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			if (ite.getTargetException() instanceof RuntimeException)
				throw (RuntimeException) ite.getTargetException();
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ite.getTargetException().printStackTrace(pw);
			throw new RuntimeException(sw.toString());
		} catch (IllegalAccessException iae) {
			throw new BAD_OPERATION();
		}
		return (OutputStream) return_value;
	}

	/**
	 * Reads the arguments in declaration order: service type, constraint, preference, policies,
	 * desired properties, then a ulong count into an int. It then passes empty holders for the
	 * three out parameters. Each declared user exception opens an exception reply and writes
	 * itself through its helper; any other exception leaves this method.
	 */
	public static OutputStream _query_static(InputStream _input, ResponseHandler handler, LookupOperations _obj) {
		OutputStream _output = null;
		try {
			String type = ServiceTypeNameHelper.read(_input);
			String constr = ConstraintHelper.read(_input);
			String pref = PreferenceHelper.read(_input);
			Policy policies[] = PolicySeqHelper.read(_input);
			SpecifiedProps desired_props = SpecifiedPropsHelper.read(_input);
			int how_many = _input.read_ulong();
			OfferSeqHolder offers = new OfferSeqHolder();
			OfferIteratorHolder offer_itr = new OfferIteratorHolder();
			PolicyNameSeqHolder limits_applied = new PolicyNameSeqHolder();
			_obj.query(type, constr, pref, policies, desired_props, how_many, offers, offer_itr, limits_applied);
			// The reply is opened only after query returns, so a user exception never leaves a
			// half-written normal reply behind.
			_output = handler.createReply();
			OfferSeqHelper.write(_output, offers.value);
			OfferIteratorHelper.write(_output, offer_itr.value);
			PolicyNameSeqHelper.write(_output, limits_applied.value);
		} catch (IllegalServiceType _exception) {
			_output = handler.createExceptionReply();
			IllegalServiceTypeHelper.write(_output, _exception);
		} catch (UnknownServiceType _exception) {
			_output = handler.createExceptionReply();
			UnknownServiceTypeHelper.write(_output, _exception);
		} catch (IllegalConstraint _exception) {
			_output = handler.createExceptionReply();
			IllegalConstraintHelper.write(_output, _exception);
		} catch (IllegalPreference _exception) {
			_output = handler.createExceptionReply();
			IllegalPreferenceHelper.write(_output, _exception);
		} catch (IllegalPolicyName _exception) {
			_output = handler.createExceptionReply();
			IllegalPolicyNameHelper.write(_output, _exception);
		} catch (PolicyTypeMismatch _exception) {
			_output = handler.createExceptionReply();
			PolicyTypeMismatchHelper.write(_output, _exception);
		} catch (InvalidPolicyValue _exception) {
			_output = handler.createExceptionReply();
			InvalidPolicyValueHelper.write(_output, _exception);
		} catch (IllegalPropertyName _exception) {
			_output = handler.createExceptionReply();
			IllegalPropertyNameHelper.write(_output, _exception);
		} catch (DuplicatePropertyName _exception) {
			_output = handler.createExceptionReply();
			DuplicatePropertyNameHelper.write(_output, _exception);
		} catch (DuplicatePolicyName _exception) {
			_output = handler.createExceptionReply();
			DuplicatePolicyNameHelper.write(_output, _exception);
		}
		return _output;
	}

	/**
	 * Lists the most derived repository id first, then the three inherited interfaces; the POA and
	 * object id are not consulted.
	 */
	public String[] _all_interfaces(POA poa, byte objectId[]) {
		String __ids[] = { "IDL:omg.org/CosTrading/Lookup:1.0", "IDL:omg.org/CosTrading/ImportAttributes:1.0",
				"IDL:omg.org/CosTrading/SupportAttributes:1.0", "IDL:omg.org/CosTrading/TraderComponents:1.0" };
		return __ids;
	}

	/**
	 * Registers only query, with the three-parameter signature that _invoke passes; if the method
	 * is not found, the result is BAD_OPERATION.
	 */
	public static void _Lookup_init_hash(HashMap _hash) {
		Class params[] = {
				inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
						: inputStreamClass,
				responseHandlerClass == null
						? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
						: responseHandlerClass,
				lookupOperationsClass == null
						? (lookupOperationsClass = loadClass("org.omg.CosTrading.LookupOperations"))
						: lookupOperationsClass };
		try {
			_hash.put("query", (lookupPOAClass == null
					? (lookupPOAClass = loadClass("org.omg.CosTrading.LookupPOA")) : lookupPOAClass)
							.getDeclaredMethod("_query_static", params));
			return;
		} catch (NoSuchMethodException nsme) {
			throw new BAD_OPERATION();
		}
	}

	/**
	 * Keys are operation names, so an init call that puts a name already present replaces the
	 * earlier entry.
	 */
	private static HashMap _Lookup_hashtable;
	/**
	 * These Class objects are cached so that repeated init calls skip loadClass.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class lookupOperationsClass;
	static Class lookupPOAClass;

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an Error that the static initializer's
	 * catch of Exception does not intercept.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static {
		// Runs ImportAttributes, Lookup, SupportAttributes and TraderComponents registration in
		// that order. An Exception is printed rather than rethrown, leaving whatever entries were
		// added before it.
		try {
			_Lookup_hashtable = new HashMap();
			ImportAttributesPOA._ImportAttributes_init_hash(_Lookup_hashtable);
			_Lookup_init_hash(_Lookup_hashtable);
			SupportAttributesPOA._SupportAttributes_init_hash(_Lookup_hashtable);
			TraderComponentsPOA._TraderComponents_init_hash(_Lookup_hashtable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}
}
