/*
 * Server-side skeleton base for the trading service's Admin interface. An incoming request's
 * operation name is looked up in a shared static map of reflective Method objects. The matching
 * static skeleton reads the arguments from the request stream, calls the servant (a subclass
 * implementing AdminOperations), and writes the result into a reply obtained from the
 * ResponseHandler. The map is filled once, when the class loads, with entries from the inherited
 * interfaces' skeleton classes as well as this class's own. That lets one _invoke serve all five
 * interfaces listed by _all_interfaces, while concrete servants subclass this and supply the
 * operation bodies.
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
import org.omg.CosTrading.AdminPackage.OctetSeqHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class AdminPOA extends Servant
	implements InvokeHandler, AdminOperations, TraderComponentsOperations, SupportAttributesOperations, ImportAttributesOperations, LinkAttributesOperations 
{

  /**
   * Maps each operation name to the static skeleton Method that handles it; shared by all
   * instances and written only during class initialization.
   */
  private static HashMap _Admin_hashtable;
	static
	{
		try
		{
			_Admin_hashtable = new HashMap();
			// Every registration call receives the same map; since HashMap.put replaces an
			// existing key, if two of them register the same operation name the one called later
			// wins.
			LinkAttributesPOA._LinkAttributes_init_hash(_Admin_hashtable);
			ImportAttributesPOA._ImportAttributes_init_hash(_Admin_hashtable);
			_Admin_init_hash(_Admin_hashtable);
			SupportAttributesPOA._SupportAttributes_init_hash(_Admin_hashtable);
			TraderComponentsPOA._TraderComponents_init_hash(_Admin_hashtable);
	  }
		catch(Exception excep)
		{
			// A failure here is only printed, so class loading continues with whatever entries
			// were added before it; operations left out then fail in _invoke with BAD_OPERATION.
			excep.printStackTrace();
		}
	}

	// Type-specific CORBA::Object operations
  public Admin _this() 
  {
    // Gets this servant's object reference and narrows it to the Admin type through AdminHelper.
    return AdminHelper.narrow(_this_object());
  }

  public Admin _this(ORB orb) 
  {
    // Same as the no-argument form, but the reference is obtained with the given ORB.
    return AdminHelper.narrow(_this_object(orb));
  }

	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		// Argument order matches the skeleton signature registered in _Admin_init_hash; this
		// servant is passed as the AdminOperations target the skeleton will call.
		Object [] _params = {input, handler, this};
		Method _meth = (Method) _Admin_hashtable.get(opName);
		if(_meth == null)
		{
			// Unknown operation names, including ones whose registration failed, are rejected with
			// a CORBA system exception.
			throw new BAD_OPERATION();
		}
		Object return_value = null;
		try
		{
			// The skeletons are static, so Method.invoke ignores the receiver and only _params
			// reach the skeleton.
			return_value = _meth.invoke(this, _params);
		}
		catch(InvocationTargetException ite)
		{
			if(ite.getTargetException() instanceof RuntimeException)
			{
				// Runtime exceptions, which include CORBA system exceptions, are rethrown
				// unchanged so the ORB can report them to the client.
				throw (RuntimeException) ite.getTargetException();
			}
			StringWriter sw = new StringWriter();
		  PrintWriter pw = new PrintWriter(sw);
			ite.getTargetException().printStackTrace(pw);
			// Checked exceptions not handled inside the skeleton are wrapped in a RuntimeException
			// whose message is the original stack trace text.
			throw new RuntimeException(sw.toString());
		}
    catch(IllegalAccessException iae)
		{
			throw new BAD_OPERATION();
		}
		return (OutputStream) return_value;
	}

	/**
	 * Attribute read for request_id_stem: nothing is read from the request, and the servant's stem
	 * is returned as an octet sequence.
	 */
	public static OutputStream __get_request_id_stem_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		byte [] _result = _obj.request_id_stem();
		_output= handler.createReply();
		OctetSeqHelper.write(_output, _result);
		return _output;
	}

	/**
	 * Each set_* skeleton below follows the same steps: read one argument, call the servant, then
	 * create a normal reply and write back the returned value as the same wire type.
	 */
	public static OutputStream _set_def_search_card_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		// CORBA unsigned long maps to a Java int, so a value above 2147483647 arrives negative;
		// for example 4294967295 is read as -1 and passed on as is.
		int value = _input.read_ulong();
		int _result = _obj.set_def_search_card(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_max_search_card_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		int value = _input.read_ulong();
		int _result = _obj.set_max_search_card(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_def_match_card_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		int value = _input.read_ulong();
		int _result = _obj.set_def_match_card(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_max_match_card_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		int value = _input.read_ulong();
		int _result = _obj.set_max_match_card(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_def_return_card_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		int value = _input.read_ulong();
		int _result = _obj.set_def_return_card(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_max_return_card_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		int value = _input.read_ulong();
		int _result = _obj.set_max_return_card(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_max_list_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		int value = _input.read_ulong();
		int _result = _obj.set_max_list(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_supports_modifiable_properties_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		// Booleans travel as a single octet; the same read, call, write pattern applies.
		boolean value = _input.read_boolean();
		boolean _result = _obj.set_supports_modifiable_properties(value);
		_output= handler.createReply();
		_output.write_boolean(_result);
		return _output;
	}

	public static OutputStream _set_supports_dynamic_properties_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		boolean value = _input.read_boolean();
		boolean _result = _obj.set_supports_dynamic_properties(value);
		_output= handler.createReply();
		_output.write_boolean(_result);
		return _output;
	}

	public static OutputStream _set_supports_proxy_offers_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		boolean value = _input.read_boolean();
		boolean _result = _obj.set_supports_proxy_offers(value);
		_output= handler.createReply();
		_output.write_boolean(_result);
		return _output;
	}

	public static OutputStream _set_def_hop_count_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		int value = _input.read_ulong();
		int _result = _obj.set_def_hop_count(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_max_hop_count_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		int value = _input.read_ulong();
		int _result = _obj.set_max_hop_count(value);
		_output= handler.createReply();
		_output.write_ulong(_result);
		return _output;
	}

	public static OutputStream _set_def_follow_policy_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		// FollowOption is read and written through its helper, which handles the enum's wire form.
		FollowOption policy = FollowOptionHelper.read(_input);
		FollowOption _result = _obj.set_def_follow_policy(policy);
		_output= handler.createReply();
		FollowOptionHelper.write(_output, _result);
		return _output;
	}

	public static OutputStream _set_max_follow_policy_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		FollowOption policy = FollowOptionHelper.read(_input);
		FollowOption _result = _obj.set_max_follow_policy(policy);
		_output= handler.createReply();
		FollowOptionHelper.write(_output, _result);
		return _output;
	}

	public static OutputStream _set_max_link_follow_policy_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		FollowOption policy = FollowOptionHelper.read(_input);
		FollowOption _result = _obj.set_max_link_follow_policy(policy);
		_output= handler.createReply();
		FollowOptionHelper.write(_output, _result);
		return _output;
	}

	public static OutputStream _set_type_repos_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		// The repository is carried as an object reference through TypeRepositoryHelper.
		org.omg.CORBA.Object repository = TypeRepositoryHelper.read(_input);
		org.omg.CORBA.Object _result = _obj.set_type_repos(repository);
		_output= handler.createReply();
		TypeRepositoryHelper.write(_output, _result);
		return _output;
	}

	public static OutputStream _set_request_id_stem_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
		OutputStream _output = null;
		// The stem arrives as an octet sequence and is passed to the servant as a byte array.
		byte [] stem = OctetSeqHelper.read(_input);
		byte [] _result = _obj.set_request_id_stem(stem);
		_output= handler.createReply();
		OctetSeqHelper.write(_output, _result);
		return _output;
	}

	public static OutputStream _list_offers_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
  	OutputStream _output = null;
		try
		{
			// how_many is the only input; the servant fills both holders as out parameters.
			int how_many = _input.read_ulong();
			OfferIdSeqHolder ids = new OfferIdSeqHolder();
			OfferIdIteratorHolder id_itr = new OfferIdIteratorHolder();
			_obj.list_offers(how_many, ids, id_itr);
			_output=handler.createReply();
			// The sequence is written before the iterator; the client reads the reply in this same
			// order, so swapping the two writes would break unmarshalling.
			OfferIdSeqHelper.write(_output, ids.value);
			OfferIdIteratorHelper.write(_output, id_itr.value);
			return _output;
		}
	  catch(NotImplemented _exception0)
		{
			// NotImplemented is sent as a user exception reply instead of a normal one; any other
			// exception leaves this method and is handled by _invoke.
			_output = handler.createExceptionReply();
			NotImplementedHelper.write(_output, _exception0);
			return _output;
		}
	}

	public static OutputStream _list_proxies_static(InputStream _input, ResponseHandler handler, AdminOperations _obj)
	{
  	OutputStream _output = null;
		try
		{
			int how_many = _input.read_ulong();
			OfferIdSeqHolder ids = new OfferIdSeqHolder();
			OfferIdIteratorHolder id_itr = new OfferIdIteratorHolder();
			_obj.list_proxies(how_many, ids, id_itr);
			_output=handler.createReply();
			OfferIdSeqHelper.write(_output, ids.value);
			OfferIdIteratorHelper.write(_output, id_itr.value);
			return _output;
		}
	  catch(NotImplemented _exception0)
		{
			_output = handler.createExceptionReply();
			NotImplementedHelper.write(_output, _exception0);
			return _output;
		}
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
    // Repository ids of every interface this servant supports, most derived first, matching the
    // five sets of skeletons registered in the static map.
    String[] __ids = { 
        "IDL:omg.org/CosTrading/Admin:1.0", 
        "IDL:omg.org/CosTrading/LinkAttributes:1.0", 
        "IDL:omg.org/CosTrading/ImportAttributes:1.0", 
        "IDL:omg.org/CosTrading/SupportAttributes:1.0", 
        "IDL:omg.org/CosTrading/TraderComponents:1.0"};
    return __ids;
  }
// _Admin_init_hash implementation
	public static void _Admin_init_hash(HashMap _hash)
	{
		try
		{
			// Every skeleton shares this parameter list, which getDeclaredMethod needs to find it
			// and which _invoke's argument array follows.
			Class [] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, AdminOperations.class};
			// Keys are operation names as they arrive in requests: the attribute getter is keyed
			// as _get_request_id_stem, while the other keys equal the IDL operation names.
			_hash.put("_get_request_id_stem", AdminPOA.class.getDeclaredMethod("__get_request_id_stem_static", params));
		  _hash.put("set_def_search_card", AdminPOA.class.getDeclaredMethod("_set_def_search_card_static", params));
		  _hash.put("set_max_search_card", AdminPOA.class.getDeclaredMethod("_set_max_search_card_static", params));
		  _hash.put("set_def_match_card", AdminPOA.class.getDeclaredMethod("_set_def_match_card_static", params));
		  _hash.put("set_max_match_card", AdminPOA.class.getDeclaredMethod("_set_max_match_card_static", params));
		  _hash.put("set_def_return_card", AdminPOA.class.getDeclaredMethod("_set_def_return_card_static", params));
		  _hash.put("set_max_return_card", AdminPOA.class.getDeclaredMethod("_set_max_return_card_static", params));
		  _hash.put("set_max_list", AdminPOA.class.getDeclaredMethod("_set_max_list_static", params));
		  _hash.put("set_supports_modifiable_properties", AdminPOA.class.getDeclaredMethod("_set_supports_modifiable_properties_static", params));
		  _hash.put("set_supports_dynamic_properties", AdminPOA.class.getDeclaredMethod("_set_supports_dynamic_properties_static", params));
		  _hash.put("set_supports_proxy_offers", AdminPOA.class.getDeclaredMethod("_set_supports_proxy_offers_static", params));
		  _hash.put("set_def_hop_count", AdminPOA.class.getDeclaredMethod("_set_def_hop_count_static", params));
		  _hash.put("set_max_hop_count", AdminPOA.class.getDeclaredMethod("_set_max_hop_count_static", params));
		  _hash.put("set_def_follow_policy", AdminPOA.class.getDeclaredMethod("_set_def_follow_policy_static", params));
		  _hash.put("set_max_follow_policy", AdminPOA.class.getDeclaredMethod("_set_max_follow_policy_static", params));
		  _hash.put("set_max_link_follow_policy", AdminPOA.class.getDeclaredMethod("_set_max_link_follow_policy_static", params));
		  _hash.put("set_type_repos", AdminPOA.class.getDeclaredMethod("_set_type_repos_static", params));
		  _hash.put("set_request_id_stem", AdminPOA.class.getDeclaredMethod("_set_request_id_stem_static", params));
		  _hash.put("list_offers", AdminPOA.class.getDeclaredMethod("_list_offers_static", params));
		  _hash.put("list_proxies", AdminPOA.class.getDeclaredMethod("_list_proxies_static", params));
		}
	  catch(NoSuchMethodException nsme)
		{
			// A missing skeleton stops registration at that point, leaving later entries out; the
			// static block catches this exception and prints it.
			throw new BAD_OPERATION();
		}
	}
}
