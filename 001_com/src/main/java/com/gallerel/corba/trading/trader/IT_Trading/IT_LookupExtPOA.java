/*
 * Server-side skeleton for IT_LookupExt: a CORBA servant that turns each incoming request into a
 * call on an abstract operation that a subclass implements. When the class loads, a static block
 * builds one table that maps operation names to static dispatcher methods. It merges this
 * interface's own entry with the entries from the SupportAttributes, Lookup, ImportAttributes and
 * TraderComponents skeletons. _invoke finds the dispatcher by name and calls it reflectively. The
 * dispatcher reads the arguments, calls the operation on this servant and writes the reply.
 * _all_interfaces reports the supported repository ids, and _this narrows the servant's reference
 * to IT_LookupExt.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.ImportAttributesPOA;
import org.omg.CosTrading.LookupOperations;
import org.omg.CosTrading.LookupPOA;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.SupportAttributesPOA;
import org.omg.CosTrading.TraderComponentsPOA;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Interface definition: IT_LookupExt.
 */

public abstract class IT_LookupExtPOA extends Servant
	implements InvokeHandler, IT_LookupExtOperations, LookupOperations
{
	/**
	 * All instances share this table. The static block below fills it once, and afterwards _invoke
	 * only reads it. Keys are operation names as they arrive on the wire. Values are Method
	 * objects for static dispatchers that take (InputStream, ResponseHandler, operations object).
	 */
	private static java.util.HashMap _IT_LookupExt_hashtable = new java.util.HashMap();
	static
	{
		try
		{
			// This interface's own entries go in first, then each base skeleton adds its entries
			// to the same map. If a later put uses a name that is already present, it replaces the
			// earlier entry.
			_IT_LookupExt_init_hash(_IT_LookupExt_hashtable);
			SupportAttributesPOA._SupportAttributes_init_hash(
				_IT_LookupExt_hashtable);
			LookupPOA._Lookup_init_hash(_IT_LookupExt_hashtable);
			ImportAttributesPOA._ImportAttributes_init_hash(
				_IT_LookupExt_hashtable);
			TraderComponentsPOA._TraderComponents_init_hash(
				_IT_LookupExt_hashtable);
		}
		catch(Exception excep)
		{
			// An exception here is only printed and class loading carries on, so any operation
			// whose entry was not added fails later in _invoke with BAD_OPERATION.
			excep.printStackTrace();
		}
	}

	/**
	 * Registers only "_get_admin", the read of the admin attribute. The parameter types must match
	 * the dispatcher's signature exactly, or getDeclaredMethod throws NoSuchMethodException, which
	 * is reported as BAD_OPERATION.
	 */
	public static void _IT_LookupExt_init_hash(java.util.HashMap _hash)
	{
		// Each Class is looked up through Class.forName on first use and cached in a static field,
		// so later calls reuse it.
		java.lang.Class[] params = {
		 inputStreamClass != null? inputStreamClass :
			(inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
		 ,
		 responseHandlerClass != null? responseHandlerClass :
			(responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
		 ,
		 lookupExtOperationsClass != null? lookupExtOperationsClass :
			(lookupExtOperationsClass = loadClass("com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtOperations"))
		 };
		try {
            _hash.put("_get_admin", (lookupExtPOAClass != null ? lookupExtPOAClass
            		: (lookupExtPOAClass = loadClass("com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtPOA")))
					.getDeclaredMethod("__get_admin_static", params));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
	}

	/**
	 * These caches have no initializers, so values stored in them while the earlier static block
	 * runs are not reset when this declaration is reached.
	 */
	static java.lang.Class inputStreamClass, responseHandlerClass,
	lookupExtOperationsClass, lookupExtPOAClass;

	/**
	 * The attribute getter takes no arguments, so nothing is read from _input. The reply is
	 * created only after admin() returns, so an exception thrown by admin leaves no half-written
	 * reply.
	 */
	public static OutputStream __get_admin_static(
		InputStream _input,
		ResponseHandler handler,
		IT_LookupExtOperations _obj)
	{
		OutputStream _output = null;
		com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin __result;

		__result = _obj.admin();
		_output = handler.createReply();
		com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminHelper.write(
			_output,
			__result);

		return _output;
	}

	/**
	 * The most-derived id comes first. The list is the same for every object and does not depend
	 * on poa or objectId.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		String[] __ids = new String[]
		{"IDL:iona.com/IT_Trading/IT_LookupExt:1.0",
		 "IDL:omg.org/CosTrading/SupportAttributes:1.0",
		 "IDL:omg.org/CosTrading/Lookup:1.0",
		 "IDL:omg.org/CosTrading/ImportAttributes:1.0",
		 "IDL:omg.org/CosTrading/TraderComponents:1.0"
		};
		return __ids;
	}

	/**
	 * For example, opName "_get_admin" maps to __get_admin_static, which is invoked with (input,
	 * handler, this) and returns the reply stream. The dispatchers are static, so the receiver
	 * passed to Method.invoke is ignored. A name missing from the table raises BAD_OPERATION.
	 */
	public OutputStream _invoke(
		String opName,
		InputStream input,
		ResponseHandler handler)
	{
		Object[] _params = new Object[]{input, handler, this};
		java.lang.reflect.Method _meth = (java.lang.reflect.Method) _IT_LookupExt_hashtable.get(opName);
		if (_meth == null)
		{
			throw new BAD_OPERATION();
		}

		Object return_value = null;
		// An exception thrown by the operation arrives wrapped in InvocationTargetException; it is
		// unwrapped and rethrown as-is.
		try {
            // Call the underlying method
            return_value = _meth.invoke(this, _params);
        }
        catch (java.lang.reflect.InvocationTargetException ite) {
            // Rethrow the exception raised by the underlying method
            throw (RuntimeException) ite.getTargetException();
        }
        catch (java.lang.IllegalAccessException e) {
            // A reflective access failure is reported to the caller as the CORBA system exception
            // BAD_OPERATION.
            throw new BAD_OPERATION();
        }

		return (OutputStream) return_value;
	}

	/**
	 * Narrows the reference that the servant base class returns for this servant to the typed
	 * IT_LookupExt interface.
	 */
	public IT_LookupExt _this()
	{
		return IT_LookupExtHelper.narrow(_this_object());
	}

	/**
	 * Same as _this(), but the reference is obtained through the given ORB.
	 */
	public IT_LookupExt _this(ORB orb)
	{
		return IT_LookupExtHelper.narrow(_this_object(orb));
	}

	/**
	 * Read by the "_get_admin" dispatcher above. A subclass or tie must supply it.
	 */
	public abstract com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin
		admin();

	public abstract org.omg.CosTrading.Admin admin_if();

	/**
	 * ClassNotFoundException becomes NoClassDefFoundError with the same message. Because that is
	 * an Error, the static block's catch(Exception) does not catch it, and class initialization
	 * fails.
	 */
	static java.lang.Class loadClass(String className)
	{
		try
		{
			return java.lang.Class.forName(className);
		}
		catch(java.lang.ClassNotFoundException forName)
		{
            throw new java.lang.NoClassDefFoundError(forName.getMessage());
		}
	}

	public abstract org.omg.CosTrading.FollowOption def_follow_policy();

	public abstract int def_hop_count();

	public abstract int def_match_card();

	public abstract int def_return_card();

	public abstract int def_search_card();

	public abstract org.omg.CosTrading.Link link_if();

	public abstract org.omg.CosTrading.Lookup lookup_if();

	public abstract org.omg.CosTrading.FollowOption max_follow_policy();

	public abstract int max_hop_count();

	public abstract int max_list();

	public abstract int max_match_card();

	public abstract int max_return_card();

	public abstract int max_search_card();

	public abstract org.omg.CosTrading.Proxy proxy_if();

	/**
	 * Results come back through the three holder parameters, which the implementation fills in,
	 * rather than through a return value.
	 */
	public abstract void query(
		String type,
		String constr,
		String pref,
		org.omg.CosTrading.Policy[] policies,
		org.omg.CosTrading.LookupPackage.SpecifiedProps desired_props,
		int how_many,
		org.omg.CosTrading.OfferSeqHolder offers,
		org.omg.CosTrading.OfferIteratorHolder offer_itr,
		org.omg.CosTrading.PolicyNameSeqHolder limits_applied)
		throws
			IllegalServiceType,
			UnknownServiceType,
			IllegalConstraint,
			IllegalPreference,
			IllegalPolicyName,
			PolicyTypeMismatch,
			InvalidPolicyValue,
			IllegalPropertyName,
			DuplicatePropertyName,
			DuplicatePolicyName;

	public abstract org.omg.CosTrading.Register register_if();

	public abstract boolean supports_dynamic_properties();

	public abstract boolean supports_modifiable_properties();

	public abstract boolean supports_proxy_offers();

	public abstract org.omg.CORBA.Object type_repos();

}
