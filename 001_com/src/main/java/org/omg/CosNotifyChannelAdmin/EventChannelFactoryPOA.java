/*
 * Server-side skeleton for EventChannelFactory: a request arrives at _invoke, which looks up the
 * operation name in a static table of reflected Method objects and calls the matching static
 * dispatcher with the input stream, the response handler and this servant. Each dispatcher
 * unmarshals the arguments, calls the abstract operation a subclass implements, and writes either
 * a normal reply or, for declared user exceptions, an exception reply. The table is filled once
 * when the class loads, so all instances share it.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.AdminPropertiesHelper;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedAdminHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
*	Generated from IDL interface "EventChannelFactory"
*/

public abstract class EventChannelFactoryPOA extends Servant
	 implements InvokeHandler, EventChannelFactoryOperations
{
	/**
	 * Maps the three IDL operation names to their static dispatcher methods; after class
	 * initialization only _invoke reads it.
	 */
	private static HashMap _EventChannelFactory_hashtable = new HashMap();
	static
	{
		try{
			_EventChannelFactory_init_hash(_EventChannelFactory_hashtable);
		} catch(Exception excep){
			excep.printStackTrace();
		}
	}
	public static void _EventChannelFactory_init_hash(HashMap _hash) {
		String[] array_names_0 = {
			"org.omg.CORBA.portable.InputStream",
			"org.omg.CORBA.portable.ResponseHandler",
			"org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations"
        };
		// All dispatchers share the signature (InputStream, ResponseHandler,
		// EventChannelFactoryOperations), so one parameter-type array resolved by class name
		// serves every getDeclaredMethod lookup.
		Class[] parmTypes_0 = new Class[3];
		Class _class;
		for(int ii=0;ii<array_names_0.length;ii++){
		   try {
			_class	= Class.forName(array_names_0[ii]);
		   } catch(ClassNotFoundException forName) {
		    throw new NoClassDefFoundError(forName.getMessage());
		   }
		   parmTypes_0[ii] = _class;
		}
		try{
			_hash.put(
			"create_channel",EventChannelFactoryPOA.class.getDeclaredMethod("_create_channel_static", parmTypes_0));
		} catch(NoSuchMethodException e) {
		    throw new BAD_OPERATION();
		}
		try{
			_hash.put(
			"get_all_channels",EventChannelFactoryPOA.class.getDeclaredMethod("_get_all_channels_static", parmTypes_0));
		} catch(NoSuchMethodException e) {
		    throw new BAD_OPERATION();
		}
		try{
			_hash.put(
			"get_event_channel",EventChannelFactoryPOA.class.getDeclaredMethod("_get_event_channel_static", parmTypes_0));
		} catch(NoSuchMethodException e) {
		    throw new BAD_OPERATION();
		}
	}
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		String[] __ids = {
			"IDL:omg.org/CosNotifyChannelAdmin/EventChannelFactory:1.0"
		};
		return __ids;
	}
	/**
	 * Arguments are read as QoS properties then admin properties; the new channel id comes back
	 * through the IntHolder and is written after the channel reference, so the reply holds the
	 * return value followed by the out parameter.
	 */
	public static OutputStream _create_channel_static(InputStream _input,
			ResponseHandler handler, EventChannelFactoryOperations _obj)
	{
		OutputStream _output = null;
		try{
			Property[] initial_qos = QoSPropertiesHelper.read(_input);
			Property[] initial_admin = AdminPropertiesHelper.read(_input);
			IntHolder id = new IntHolder();
			EventChannel _result = _obj.create_channel(initial_qos,initial_admin,id);
			_output = handler.createReply();
			EventChannelHelper.write( _output, _result );
			ChannelIDHelper.write(_output,id.value);
		} catch(UnsupportedQoS _exception0) {
			// UnsupportedQoS and UnsupportedAdmin can only come from create_channel, which runs
			// before createReply, so no normal reply has been started when the exception reply is
			// created.
			_output = handler.createExceptionReply();
			UnsupportedQoSHelper.write(_output,_exception0);
		} catch(UnsupportedAdmin _exception0) {
			_output = handler.createExceptionReply();
			UnsupportedAdminHelper.write(_output,_exception0);
		}
		return _output;
	}
	public static OutputStream _get_all_channels_static(InputStream _input,
			ResponseHandler handler, EventChannelFactoryOperations _obj)
	{
		OutputStream _output = null;
			// get_all_channels takes no arguments and declares no user exceptions, so nothing is
			// read from the input and there is no exception-reply path.
			int[] _result = _obj.get_all_channels();
			_output = handler.createReply();
			ChannelIDSeqHelper.write( _output, _result );
		return _output;
	}
	public static OutputStream _get_event_channel_static(InputStream _input,
			ResponseHandler handler, EventChannelFactoryOperations _obj)
	{
		OutputStream _output = null;
		try{
			int id = ChannelIDHelper.read(_input);
			EventChannel _result = _obj.get_event_channel(id);
			_output = handler.createReply();
			EventChannelHelper.write( _output, _result );
		} catch(ChannelNotFound _exception0) {
			_output = handler.createExceptionReply();
			ChannelNotFoundHelper.write(_output,_exception0);
		}
		return _output;
	}
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		Object[] _params = new Object[3];
		_params[0] = input;
		_params[1] = handler;
		_params[2] = this;
		// An unknown operation name has no table entry and is rejected with BAD_OPERATION before
		// any reflective call.
		Method _meth = (Method)_EventChannelFactory_hashtable.get(opName);
		if(_meth == null)
			throw new BAD_OPERATION();
		Object return_value = null;
		try{
			// The dispatchers are static, so the receiver argument is ignored; an exception thrown
			// inside one arrives wrapped in InvocationTargetException and is unwrapped and
			// rethrown.
			return_value = _meth.invoke(this, _params);
		} catch(InvocationTargetException ite){
			throw (RuntimeException)ite.getTargetException();
		} catch(IllegalAccessException e) {
			throw new BAD_OPERATION();
		}
		return(OutputStream)return_value;
	}

	public abstract EventChannel create_channel(Property[] initial_qos,Property[] initial_admin,IntHolder id)
		throws UnsupportedQoS,UnsupportedAdmin;
	public abstract int[] get_all_channels();
	public abstract EventChannel get_event_channel(int id)
		throws ChannelNotFound;
	/**
	 * Both overloads narrow the servant's object reference through EventChannelFactoryHelper; the
	 * second obtains that reference using the given ORB.
	 */
	public EventChannelFactory _this()
	{
		return EventChannelFactoryHelper.narrow(_this_object());
	}
	public EventChannelFactory _this(ORB orb)
	{
		return EventChannelFactoryHelper.narrow(_this_object(orb));
	}
}
