/*
 * Server-side skeleton for the notification ConsumerAdmin interface. Each incoming request reaches
 * _invoke by operation name, which looks up a static dispatch method in a shared map, calls it by
 * reflection and returns the reply stream. Each dispatch method reads its arguments from the
 * request stream, calls the matching abstract operation on the servant, then asks the
 * ResponseHandler for a normal or exception reply and writes results into it. The map is filled
 * once in a static initializer from the inherited interfaces' init methods and then from this
 * class's own. Concrete servants subclass this class and implement the abstract operations, or use
 * the tie class to forward them to a delegate.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdminOperations;
import org.omg.CosNotification.QoSAdminPOA;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifySubscribeOperations;
import org.omg.CosNotifyComm.NotifySubscribePOA;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdminOperations;
import org.omg.CosNotifyFilter.FilterAdminPOA;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;
import org.omg.PortableServer.Servant;

/**
 * Implements the operations of five interfaces, so a single servant answers requests for all of
 * them; the five repository IDs returned by _all_interfaces match this list.
 */
public abstract class ConsumerAdminPOA extends Servant
	implements InvokeHandler, ConsumerAdminOperations, QoSAdminOperations, NotifySubscribeOperations, FilterAdminOperations, org.omg.CosEventChannelAdmin.ConsumerAdminOperations
{

  // Operation name -> static dispatch method, filled from all inherited interfaces
  private static java.util.HashMap _ConsumerAdmin_hashtable = new java.util.HashMap();
  
  /**
   * Runs once when the class loads, so the map is complete before any _invoke call. The inherited
   * tables are added first and this class's own entries last, so for any operation name that
   * appears twice, the entry added here replaces the earlier one. A failure in any step is only
   * printed, the later steps in the block do not run, and the map is left partial; _invoke then
   * rejects any operation missing from it with BAD_OPERATION.
   */
  static
  {
    try {
      QoSAdminPOA._QoSAdmin_init_hash(_ConsumerAdmin_hashtable);
      org.omg.CosEventChannelAdmin.ConsumerAdminPOA._ConsumerAdmin_init_hash(_ConsumerAdmin_hashtable);
      NotifySubscribePOA._NotifySubscribe_init_hash(_ConsumerAdmin_hashtable);
      FilterAdminPOA._FilterAdmin_init_hash(_ConsumerAdmin_hashtable);
      _ConsumerAdmin_init_hash(_ConsumerAdmin_hashtable);

    } catch (Exception excep) {
      excep.printStackTrace();
    }
  }
  
	/**
	 * Read-only attribute accessors; the dispatch methods for _get_MyChannel, _get_MyID and
	 * _get_MyOperator call these and write their results into the reply.
	 */
	public abstract EventChannel MyChannel();
	
	public abstract int MyID();
	
	public abstract InterFilterGroupOperator MyOperator();
	
	/**
	 * Registers this interface's own operations under their wire names, mapping each to a static
	 * method of this class found by reflection. Attribute reads and writes use the _get_ and _set_
	 * prefixed names, which is how CORBA names attribute accessors in requests. Every lookup uses
	 * the same three-parameter signature, so any dispatch method added here must take exactly
	 * (InputStream, ResponseHandler, ConsumerAdminOperations).
	 */
	public static void _ConsumerAdmin_init_hash(java.util.HashMap _hash) {

    // Each class is loaded on first use and cached in its static field, so later calls reuse the
    // cached Class instead of loading it again.
    Class[] params = new Class[] {
      (inputStreamClass!=null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))),
      (responseHandlerClass!=null?responseHandlerClass:(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler"))),
      (consumerAdminOperationsClass!=null?consumerAdminOperationsClass:(consumerAdminOperationsClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminOperations")))
    };


    // A missing dispatch method becomes BAD_OPERATION, a runtime exception, which leaves this
    // method at once; the static initializer's catch prints it, and no further operations are
    // registered.
    try {
  	    _hash.put( "_get_MyID", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__get_MyID_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    try {
  	    _hash.put( "_get_MyChannel", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__get_MyChannel_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    try {
  	    _hash.put( "_get_MyOperator", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__get_MyOperator_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    // Getter and setter share one try block, so if the getter's method cannot be found, the setter
    // is never registered either.
    try {
  	    _hash.put( "_get_priority_filter", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__get_priority_filter_static",params));
  	    _hash.put( "_set_priority_filter", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__set_priority_filter_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    try {
  	    _hash.put( "_get_lifetime_filter", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__get_lifetime_filter_static",params));
  	    _hash.put( "_set_lifetime_filter", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__set_lifetime_filter_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    try {
  	    _hash.put( "_get_pull_suppliers", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__get_pull_suppliers_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    try {
  	    _hash.put( "_get_push_suppliers", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("__get_push_suppliers_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    // Ordinary operations are registered under their plain IDL names, and their static methods
    // carry a single leading underscore instead of the double one used for attributes.
    try {
  	    _hash.put( "get_proxy_supplier", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("_get_proxy_supplier_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    try {
  	    _hash.put( "obtain_notification_pull_supplier", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("_obtain_notification_pull_supplier_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }
    try {
  	    _hash.put( "obtain_notification_push_supplier", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("_obtain_notification_push_supplier_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }

    try {
  	    _hash.put( "destroy", 
			(consumerAdminPOAClass!=null?consumerAdminPOAClass:(consumerAdminPOAClass=loadClass("org.omg.CosNotifyChannelAdmin.ConsumerAdminPOA"))).getDeclaredMethod("_destroy_static",params));

    } catch (NoSuchMethodException e) { 
	        throw new BAD_OPERATION();
    }
  }	
	/**
	 * Attribute getters take no arguments, so the request stream is not read. The servant is
	 * called before the reply is created, so any runtime exception it throws leaves no reply
	 * stream and propagates out of _invoke.
	 */
	public static OutputStream __get_MyChannel_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		EventChannel _result = _obj.MyChannel();
		_output = handler.createReply();
		EventChannelHelper.write( _output, _result );
		return _output;
	}
	/**
	 * The ID is a plain int in Java but is written through AdminIDHelper, the helper for the IDL
	 * typedef.
	 */
	public static OutputStream __get_MyID_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		int _result = _obj.MyID();
		_output = handler.createReply();
		AdminIDHelper.write( _output, _result );
		return _output;
	}
	public static OutputStream __get_MyOperator_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		InterFilterGroupOperator _result = _obj.MyOperator();
		_output = handler.createReply();
		InterFilterGroupOperatorHelper.write( _output, _result );
		return _output;
	}
	public static OutputStream __get_lifetime_filter_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		MappingFilter _result = _obj.lifetime_filter();
		_output = handler.createReply();
		MappingFilterHelper.write( _output, _result );
		return _output;
	}
	public static OutputStream __get_priority_filter_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		MappingFilter _result = _obj.priority_filter();
		_output = handler.createReply();
		MappingFilterHelper.write( _output, _result );
		return _output;
	}
	public static OutputStream __get_pull_suppliers_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		int[] _result = _obj.pull_suppliers();
		_output = handler.createReply();
		ProxyIDSeqHelper.write( _output, _result );
		return _output;
	}
	public static OutputStream __get_push_suppliers_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		int[] _result = _obj.push_suppliers();
		_output = handler.createReply();
		ProxyIDSeqHelper.write( _output, _result );
		return _output;
	}
	/**
	 * Setter: the new filter is the only argument and is read from the request before the servant
	 * is updated. The reply has no body because attribute setters return nothing.
	 */
	public static OutputStream __set_lifetime_filter_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		MappingFilter lifetime_filter = MappingFilterHelper.read( _input );
		_obj.lifetime_filter( lifetime_filter );
		_output = handler.createReply();
		return _output;
	}
	public static OutputStream __set_priority_filter_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		MappingFilter priority_filter = MappingFilterHelper.read( _input );
		_obj.priority_filter( priority_filter );
		_output = handler.createReply();
		return _output;
	}
	/**
	 * Lists the repository IDs this servant supports, with the most derived interface first; the
	 * ORB uses them for type checks such as _is_a. A new array is built on each call.
	 */
	public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId )
	{
		String[] __ids = { "IDL:omg.org/CosNotifyChannelAdmin/ConsumerAdmin:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
		return __ids;
	}
	/**
	 * destroy takes no arguments and returns nothing, so the reply stays empty.
	 */
	public static OutputStream _destroy_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		_obj.destroy();
		_output = handler.createReply();
		return _output;
	}
	/**
	 * Reads the proxy ID argument, then asks the servant for the proxy. If the servant throws
	 * ProxyNotFound, no normal reply exists yet, so an exception reply is created instead and the
	 * exception is written into it, reaching the caller as a user exception.
	 */
	public static OutputStream _get_proxy_supplier_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		try {
			int proxy_id = ProxyIDHelper.read( _input );
			ProxySupplier _result = _obj.get_proxy_supplier( proxy_id );
			_output = handler.createReply();
			ProxySupplierHelper.write( _output, _result );
		} catch (ProxyNotFound _exception0 ) {
			_output = handler.createExceptionReply();
			ProxyNotFoundHelper.write( _output, _exception0 );
		}
		return _output;
	}
    /**
     * Entry point the ORB calls for every request on this servant. The arguments are packed in the
     * order every dispatch method declares them, and the servant itself goes in as the third
     * argument so that the static method can call its operations. An operation name that is not in
     * the map yields BAD_OPERATION.
     */
    public OutputStream _invoke( String opName, InputStream input, ResponseHandler handler )
    {
    	Object[] _params = new Object[] { input, handler, this };
    	Method _meth = (Method)ConsumerAdminPOA._ConsumerAdmin_hashtable.get(opName); 
    	if(_meth == null) { throw new BAD_OPERATION(); }
    	Object return_value = null; 
    	try {
    		// The dispatch methods are static, so Method.invoke ignores the receiver passed here.
    		// A runtime exception thrown inside, such as a CORBA system exception, is unwrapped
    		// from InvocationTargetException and rethrown, so the ORB sees the original exception.
    		return_value = _meth.invoke( this, _params );
    	} catch (java.lang.reflect.InvocationTargetException ite) {
    		throw (java.lang.RuntimeException)ite.getTargetException();
    	} catch (java.lang.IllegalAccessException e) {
    		throw new BAD_OPERATION();
    	}
    	return (OutputStream)return_value;
    }
	/**
	 * proxy_id is an out parameter: the servant fills the IntHolder, and its value is written
	 * after the returned proxy because the reply carries the return value first and then the out
	 * parameters. For example, if the servant returns proxy P and sets proxy_id.value to 7, the
	 * reply holds P and then 7. If the servant throws AdminLimitExceeded, an exception reply is
	 * sent instead and holds neither value.
	 */
	public static OutputStream _obtain_notification_pull_supplier_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		try {
			ClientType ctype = ClientTypeHelper.read( _input );
			IntHolder proxy_id = new IntHolder();
			ProxySupplier _result = _obj.obtain_notification_pull_supplier( ctype, proxy_id );
			_output = handler.createReply();
			ProxySupplierHelper.write( _output, _result );
			ProxyIDHelper.write( _output, proxy_id.value );
		} catch (AdminLimitExceeded _exception0 ) {
			_output = handler.createExceptionReply();
			AdminLimitExceededHelper.write( _output, _exception0 );
		}
		return _output;
	}
	/**
	 * Same flow as the pull variant, but it calls the push operation; the reply again holds the
	 * result first and then the proxy ID.
	 */
	public static OutputStream _obtain_notification_push_supplier_static( InputStream  _input, ResponseHandler handler, ConsumerAdminOperations _obj) {
		OutputStream _output = null;
		try {
			ClientType ctype = ClientTypeHelper.read( _input );
			IntHolder proxy_id = new IntHolder();
			ProxySupplier _result = _obj.obtain_notification_push_supplier( ctype, proxy_id );
			_output = handler.createReply();
			ProxySupplierHelper.write( _output, _result );
			ProxyIDHelper.write( _output, proxy_id.value );
		} catch (AdminLimitExceeded _exception0 ) {
			_output = handler.createExceptionReply();
			AdminLimitExceededHelper.write( _output, _exception0 );
		}
		return _output;
	}
	
	/**
	 * Abstract operations from all the implemented interfaces, continued below. Concrete servants,
	 * including the tie, supply them, and the dispatch methods reach them through their
	 * ConsumerAdminOperations parameter.
	 */
	public abstract int add_filter(Filter filter);
	/**
	 * Resolves a class by name through Class.forName. A missing class becomes
	 * NoClassDefFoundError, which is an Error and not an Exception, so the static initializer's
	 * catch does not stop it.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	public abstract void destroy();
	public abstract int[] get_all_filters();
	public abstract Filter get_filter(int filter_id) throws FilterNotFound;
	public abstract ProxySupplier get_proxy_supplier(int proxy_id) throws ProxyNotFound;
	public abstract Property[] get_qos();
	public abstract MappingFilter lifetime_filter();
	public abstract void lifetime_filter(MappingFilter lifetime_filter);
	public abstract ProxySupplier obtain_notification_pull_supplier(ClientType ctype, IntHolder proxy_id) throws AdminLimitExceeded;
	public abstract ProxySupplier obtain_notification_push_supplier(ClientType ctype, IntHolder proxy_id) throws AdminLimitExceeded;
	public abstract org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier();
	public abstract org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier();
	public abstract MappingFilter priority_filter();
	public abstract void priority_filter(MappingFilter priority_filter);
	public abstract int[] pull_suppliers();
	public abstract int[] push_suppliers();
	public abstract void remove_all_filters();
	public abstract void remove_filter(int filter) throws FilterNotFound;
	public abstract void set_qos(Property[] qos) throws UnsupportedQoS;
	public abstract void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType;
	public abstract void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS;
	
	// Lazily loaded classes used to look up the dispatch methods
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class consumerAdminOperationsClass;
	static Class consumerAdminPOAClass;
	
	/**
	 * Returns the object reference for this servant, obtained through _this_object and narrowed to
	 * ConsumerAdmin so that callers get the typed interface.
	 */
	public ConsumerAdmin _this() { 
		return ConsumerAdminHelper.narrow( _this_object() );
	}
	/**
	 * Same as the no-argument form, but the reference is obtained through the given ORB.
	 */
	public ConsumerAdmin _this( org.omg.CORBA.ORB orb ) {
		return ConsumerAdminHelper.narrow( _this_object( orb ) );
	}
}
