/*
 * Server-side base for ProxyConsumer servants. Incoming requests reach _invoke(), which looks up
 * the operation name in a static map of reflected static skeleton methods. It then calls the
 * method it finds with the input stream, the response handler and this servant. The map is filled
 * once in a static block with QoSAdmin, ProxyConsumer and FilterAdmin entries. Each ProxyConsumer
 * skeleton reads its arguments, calls the abstract operation on the servant and writes the result
 * into a reply stream from the handler. Subclasses supply the operation bodies.
 */
package org.omg.CosNotifyChannelAdmin;

public abstract class ProxyConsumerPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations, org.omg.CosNotification.QoSAdminOperations, org.omg.CosNotifyFilter.FilterAdminOperations
{
	/**
	 * Maps operation names such as "_get_MyType" to skeleton methods; it is shared by all
	 * instances and filled only by the static block.
	 */
	private static java.util.HashMap _ProxyConsumer_hashtable;
	/** ProxyConsumer initializer for _invoke() dispatching */
	static {
		// Fill order matters for duplicate names, because a later put replaces an earlier one:
		// ProxyConsumer entries override QoSAdmin ones, and FilterAdmin entries override both.
		try {
			_ProxyConsumer_hashtable = new java.util.HashMap();
			org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_ProxyConsumer_hashtable);
			_ProxyConsumer_init_hash(_ProxyConsumer_hashtable);
			org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_ProxyConsumer_hashtable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}

	/**
	 * Ignores the POA and object id, always reporting the same three repository ids, with the most
	 * derived interface first.
	 */
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objID)
	{
		String[] __ids = { "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };
		return __ids;
	}


	abstract public int add_filter(org.omg.CosNotifyFilter.Filter filter);

	abstract public int[] get_all_filters();

	abstract public org.omg.CosNotifyFilter.Filter get_filter(int filter_id) throws org.omg.CosNotifyFilter.FilterNotFound;

	abstract public org.omg.CosNotification.Property[] get_qos();

	abstract public void remove_all_filters();

	abstract public void remove_filter(int filter_id) throws org.omg.CosNotifyFilter.FilterNotFound;

	abstract public void set_qos(org.omg.CosNotification.Property[] qos) throws org.omg.CosNotification.UnsupportedQoS;

	abstract public void validate_event_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS;

	abstract public void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS;

	abstract public org.omg.CosNotification.EventType[] obtain_subscription_types(org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode);

	abstract public SupplierAdmin MyAdmin();

	abstract public org.omg.CosNotifyChannelAdmin.ProxyType MyType();

	/**
	 * Class objects are loaded on first use by _ProxyConsumer_init_hash and reused, so each name
	 * goes through loadClass once.
	 */
	static java.lang.Class inputStreamClass;
	static java.lang.Class responseHandlerClass;
	static java.lang.Class proxyConsumerOperationsClass;
	static java.lang.Class proxyConsumerPOAClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
	 * be thrown from static initialisation.
	 */
	static java.lang.Class loadClass(java.lang.String className){
		try{
			return java.lang.Class.forName(className);
		}catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	// ProxyConsumer initializer for _invoke() dispatching
	public static void _ProxyConsumer_init_hash(java.util.HashMap _hash)
	{
		// Signature every skeleton must declare, in this exact order (InputStream,
		// ResponseHandler, ProxyConsumerOperations); getDeclaredMethod matches only that
		// signature.
		java.lang.Class[] params = {

			inputStreamClass != null
			? inputStreamClass 
			: (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),

			responseHandlerClass != null
			? responseHandlerClass 
			: (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),

			proxyConsumerOperationsClass != null
			? proxyConsumerOperationsClass 
			: (proxyConsumerOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations"))

		};

		try {

			// Attribute reads are registered under their wire name with a _get_ prefix and map to
			// skeletons whose names add one more leading underscore.
			_hash.put("_get_MyType",

				(proxyConsumerPOAClass != null
				? proxyConsumerPOAClass 
				: (proxyConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA"))).getDeclaredMethod("__get_MyType_static", params));

		} catch (java.lang.NoSuchMethodException e) {

			// Raised when the named skeleton is absent or has another signature, which ends the
			// fill at this point.
			throw new org.omg.CORBA.BAD_OPERATION();

		}

		try {

			_hash.put("_get_MyAdmin",

				(proxyConsumerPOAClass != null
				? proxyConsumerPOAClass 
				: (proxyConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA"))).getDeclaredMethod("__get_MyAdmin_static", params));

		} catch (java.lang.NoSuchMethodException e) {

			throw new org.omg.CORBA.BAD_OPERATION();

		}

		try {

			// This method registers only four operations; the other abstract methods get no entry
			// from it.
			_hash.put("obtain_subscription_types",

				(proxyConsumerPOAClass != null
				? proxyConsumerPOAClass 
				: (proxyConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA"))).getDeclaredMethod("_obtain_subscription_types_static", params));

		} catch (java.lang.NoSuchMethodException e) {

			throw new org.omg.CORBA.BAD_OPERATION();

		}

		try {

			_hash.put("validate_event_qos",

				(proxyConsumerPOAClass != null
				? proxyConsumerPOAClass 
				: (proxyConsumerPOAClass = loadClass("org.omg.CosNotifyChannelAdmin.ProxyConsumerPOA"))).getDeclaredMethod("_validate_event_qos_static", params));

		} catch (java.lang.NoSuchMethodException e) {

			throw new org.omg.CORBA.BAD_OPERATION();

		}

	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
	{
		// Argument order must match the registered params array, with this servant passed as the
		// ProxyConsumerOperations argument; because the skeletons are static, invoke ignores its
		// receiver argument.
		Object[] _params = { in, rh, this } ;

		java.lang.reflect.Method _meth = 
			(java.lang.reflect.Method)_ProxyConsumer_hashtable.get(opName);

		// An operation name with no map entry, such as a misspelt request, raises BAD_OPERATION.
		if(_meth == null){
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		Object return_value = null;

		try{
			return_value = _meth.invoke(this, _params);
		}catch(java.lang.reflect.InvocationTargetException ite){
			// Rethrows the skeleton's own exception, such as a CORBA system exception, in place of
			// the reflection wrapper.
			throw (java.lang.RuntimeException)ite.getTargetException();
		}catch(java.lang.IllegalAccessException e){
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	/**
	 * Reads the mode through ObtainInfoModeHelper, so an out-of-range code reaches the servant as
	 * IT_ENUM_MAX.
	 */
	public static org.omg.CORBA.portable.OutputStream _obtain_subscription_types_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		org.omg.CosNotification.EventType[] _result;
		org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode = org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.read(_input);
		_result = _obj.obtain_subscription_types(mode);
		// The reply stream is created only after the servant returns, so if the call throws, no
		// normal reply has been started.
		_output = handler.createReply();
		org.omg.CosNotification.EventTypeSeqHelper.write(_output, _result);
		return _output;
	}

	/**
	 * Reads nothing from the input stream, because an attribute read has no arguments; the value
	 * goes straight into a normal reply.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_MyAdmin_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		org.omg.CosNotifyChannelAdmin.SupplierAdmin _result;
		_result = _obj.MyAdmin();
		_output = handler.createReply();
		org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.write(_output, _result);
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream __get_MyType_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		org.omg.CosNotifyChannelAdmin.ProxyType _result;
		_result = _obj.MyType();
		_output = handler.createReply();
		org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.write(_output, _result);
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream _validate_event_qos_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations _obj)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		// available_qos is an out parameter: the servant fills the fresh holder, and only its
		// value is written back.
		try{
			org.omg.CosNotification.Property[] required_qos = org.omg.CosNotification.QoSPropertiesHelper.read(_input);
			org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos = new org.omg.CosNotification.NamedPropertyRangeSeqHolder();
			_obj.validate_event_qos(required_qos, available_qos);
			_output = handler.createReply();
			org.omg.CosNotification.NamedPropertyRangeSeqHelper.write(_output, available_qos.value);
			return _output;
		}catch(org.omg.CosNotification.UnsupportedQoS _exception0){
			_output = handler.createExceptionReply();
			org.omg.CosNotification.UnsupportedQoSHelper.write(_output, _exception0);
			return _output;
		}
	}


	/**
	 * Both forms take this servant's reference from Servant._this_object and convert it with
	 * ProxyConsumerHelper.narrow; the second form ties it to the given ORB.
	 */
	public org.omg.CosNotifyChannelAdmin.ProxyConsumer _this()
	{
		return org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.narrow(_this_object());
	}

	public org.omg.CosNotifyChannelAdmin.ProxyConsumer _this(org.omg.CORBA.ORB orb)
	{
		return org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.narrow(_this_object(orb));
	}
}
