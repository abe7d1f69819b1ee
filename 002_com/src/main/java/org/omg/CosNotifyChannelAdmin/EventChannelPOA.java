/*
 * Dispatches incoming requests for a notification event channel to a servant that subclasses this
 * class and supplies the operations. When the class loads, a static map from wire operation name
 * to a reflected static handler method is filled once. Entries for three inherited interfaces go
 * in first, then this interface's own. _invoke looks up the requested name and calls the matching
 * handler. The handler unmarshals arguments from the request stream, calls the operation on the
 * servant, and marshals the result or a user exception into a reply built by the response handler.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class EventChannelPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, EventChannelOperations, org.omg.CosNotification.QoSAdminOperations, org.omg.CosNotification.AdminPropertiesAdminOperations, org.omg.CosEventChannelAdmin.EventChannelOperations
{

	/**
	 * Shared by every instance and filled only by the static initializer; maps names such as
	 * "_get_MyFactory" or "new_for_consumers" to the Method that handles them.
	 */
	private static HashMap _EventChannel_hashtable;
	/**
	 * Returns a typed reference to the object this servant incarnates by narrowing the generic
	 * reference from _this_object.
	 */
	public EventChannel _this() 
	{
		return EventChannelHelper.narrow(_this_object());
	}
	/**
	 * Like the no-argument form, but obtains the reference through the given ORB.
	 */
	public EventChannel _this(org.omg.CORBA.ORB orb) 
	{
		return EventChannelHelper.narrow(_this_object(orb));
	}
	public OutputStream _invoke(String opName,InputStream _input,ResponseHandler handler)
	{   
			// The order must match the params array used when registering handlers: request
			// stream, response handler, then this servant as the operations object.
			Object[] _params = {_input,handler,this};	
			Method _meth = (Method)_EventChannel_hashtable.get(opName);			   
			// A name absent from the map, whether unsupported or misspelt, reaches the caller as a
			// BAD_OPERATION system exception.
			if(_meth == null)
			{							   
				throw new BAD_OPERATION();			   
			}			   
			Object return_value=null;			   
			try 
			{											   
				// The handlers registered in this class are static, so Method.invoke ignores the
				// target and the servant arrives through the third parameter instead.
				return_value=_meth.invoke(this,_params);						   
			}			   
			catch(InvocationTargetException ite) 
			{							  			   
				// Runtime exceptions raised by the handler, which include CORBA system exceptions,
				// are rethrown unchanged so the ORB can report them.
				if(ite.getTargetException() instanceof RuntimeException)
				{
					throw((RuntimeException)ite.getTargetException());			   
				}
				else 
				{
					// A checked exception that escaped the handler is turned into a
					// RuntimeException whose message is the full stack trace text.
					java.io.StringWriter sw = new java.io.StringWriter();
					java.io.PrintWriter pw = new java.io.PrintWriter(sw);
					ite.getTargetException().printStackTrace(pw);
					throw new RuntimeException(sw.toString());
				}
			}			   
			catch(IllegalAccessException iae)
			{								   
				// A reflection access failure is reported the same way as an unknown operation.
				throw new BAD_OPERATION();			   
			}		    
			return (OutputStream)return_value;
	}
	/**
	 * Attribute read: nothing is read from _input, and the attribute value is the only item in the
	 * reply; the other three _get handlers follow the same pattern.
	 */
	public static OutputStream __get_MyFactory_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
			EventChannelFactory _result=_obj.MyFactory();
			_output=handler.createReply();
    			EventChannelFactoryHelper.write(_output,_result);
		return _output;
	}
	public static OutputStream __get_default_consumer_admin_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
			ConsumerAdmin _result=_obj.default_consumer_admin();
			_output=handler.createReply();
    			ConsumerAdminHelper.write(_output,_result);
		return _output;
	}
	public static OutputStream __get_default_supplier_admin_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
			SupplierAdmin _result=_obj.default_supplier_admin();
			_output=handler.createReply();
    			SupplierAdminHelper.write(_output,_result);
		return _output;
	}
	public static OutputStream __get_default_filter_factory_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
			org.omg.CosNotifyFilter.FilterFactory _result=_obj.default_filter_factory();
			_output=handler.createReply();
    			org.omg.CosNotifyFilter.FilterFactoryHelper.write(_output,_result);
		return _output;
	}
	public static OutputStream _new_for_consumers_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
// Reads the single in argument, sent as an unsigned long and mapped through from_int.
InterFilterGroupOperator op=
InterFilterGroupOperatorHelper.read(_input);
			// Out parameter: the servant stores the new admin's id here during the call.
			IntHolder id=new IntHolder();
			ConsumerAdmin _result=_obj.new_for_consumers(op,id);
			_output=handler.createReply();
    			// The reply carries the return value first and the out id after it, so a client
    			// must unmarshal them in that order.
    			ConsumerAdminHelper.write(_output,_result);
    			AdminIDHelper.write(_output,id.value);
		return _output;
	}
	public static OutputStream _new_for_suppliers_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
InterFilterGroupOperator op=
InterFilterGroupOperatorHelper.read(_input);
			IntHolder id=new IntHolder();
			// Supplier-side counterpart of the previous handler, with the same reply order: the
			// admin, then its id.
			SupplierAdmin _result=_obj.new_for_suppliers(op,id);
			_output=handler.createReply();
    			SupplierAdminHelper.write(_output,_result);
    			AdminIDHelper.write(_output,id.value);
		return _output;
	}
	public static OutputStream _get_consumeradmin_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
		// Only the declared AdminNotFound is caught here; any other exception propagates to
		// _invoke.
		try
		{
int id=
AdminIDHelper.read(_input);
			ConsumerAdmin _result=_obj.get_consumeradmin(id);
			_output=handler.createReply();
    			ConsumerAdminHelper.write(_output,_result);
		}
		catch(AdminNotFound _exception0) 
		{
			// If the lookup throws, createReply is never reached, so the exception reply is the
			// only reply created for this request.
			_output=handler.createExceptionReply();
			AdminNotFoundHelper.write(_output,_exception0);
		}
		return _output;
	}
	public static OutputStream _get_supplieradmin_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
		try
		{
int id=
AdminIDHelper.read(_input);
			SupplierAdmin _result=_obj.get_supplieradmin(id);
			_output=handler.createReply();
    			SupplierAdminHelper.write(_output,_result);
		}
		catch(AdminNotFound _exception0) 
		{
			_output=handler.createExceptionReply();
			AdminNotFoundHelper.write(_output,_exception0);
		}
		return _output;
	}
	public static OutputStream _get_all_consumeradmins_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
			// Every consumer admin id is written as one sequence; an empty array yields an empty
			// sequence.
			int[] _result=_obj.get_all_consumeradmins();
			_output=handler.createReply();
    			AdminIDSeqHelper.write(_output,_result);
		return _output;
	}
	public static OutputStream _get_all_supplieradmins_static(InputStream _input,ResponseHandler handler,EventChannelOperations _obj)
	{
		OutputStream _output=null;
			int[] _result=_obj.get_all_supplieradmins();
			_output=handler.createReply();
    			AdminIDSeqHelper.write(_output,_result);
		return _output;
	}

	/**
	 * Lists the repository ids this servant supports, most derived first; a new array is built on
	 * each call.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId) 
	{
		String[] __ids = {
			"IDL:omg.org/CosNotifyChannelAdmin/EventChannel:1.0",
			"IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0",
			"IDL:omg.org/CosNotification/QoSAdmin:1.0",
			"IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0"};
		return __ids;
	}
	static {
		// Runs once at class load. A later put replaces an earlier one, so if two interfaces share
		// an operation name, this class's own entries, added last, win.
		try { 
			_EventChannel_hashtable = new HashMap(); 
			org.omg.CosNotification.AdminPropertiesAdminPOA._AdminPropertiesAdmin_init_hash(_EventChannel_hashtable);
			org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_EventChannel_hashtable);
			org.omg.CosEventChannelAdmin.EventChannelPOA._EventChannel_init_hash(_EventChannel_hashtable);
			_EventChannel_init_hash(_EventChannel_hashtable);
		}
		catch(Exception excep) 
		{
			// A failure is only printed, and loading continues with whatever entries were added
			// before it.
			excep.printStackTrace();
		}
	}
	/**
	 * Resolved lazily by classForName and cached, so the repeated lookups during registration
	 * reuse one Class object.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class eventChannelOperationsClass;
	static Class eventChannelPOAClass;
	/**
	 * Registers this interface's ten handlers under their wire names: attribute reads use a _get_
	 * prefix, and operations use their plain names. Each handler is found by the signature
	 * (InputStream, ResponseHandler, EventChannelOperations). A missing method raises
	 * BAD_OPERATION.
	 */
	public static void _EventChannel_init_hash(HashMap _hash)
	{
											Class[] params = {inputStreamClass == null ? ( inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,responseHandlerClass == null ? ( responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,eventChannelOperationsClass == null ? ( eventChannelOperationsClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelOperations")) : eventChannelOperationsClass};												try{ _hash.put("_get_MyFactory",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("__get_MyFactory_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("_get_default_consumer_admin",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("__get_default_consumer_admin_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("_get_default_supplier_admin",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("__get_default_supplier_admin_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("_get_default_filter_factory",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("__get_default_filter_factory_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("new_for_consumers",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("_new_for_consumers_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("new_for_suppliers",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("_new_for_suppliers_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("get_consumeradmin",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("_get_consumeradmin_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("get_supplieradmin",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("_get_supplieradmin_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("get_all_consumeradmins",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("_get_all_consumeradmins_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }											try{ _hash.put("get_all_supplieradmins",(eventChannelPOAClass == null ? ( eventChannelPOAClass=classForName("org.omg.CosNotifyChannelAdmin.EventChannelPOA")) : eventChannelPOAClass).getDeclaredMethod("_get_all_supplieradmins_static",params)); }			catch(NoSuchMethodException nsme) { throw new BAD_OPERATION(); }	}
	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
	 * registration code needs no handling for it.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e) 
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
