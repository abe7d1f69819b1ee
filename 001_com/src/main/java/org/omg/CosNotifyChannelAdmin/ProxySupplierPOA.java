/*
 * Server-side skeleton that turns incoming ProxySupplier requests into calls on a subclass. When
 * the class loads, a static table is filled that maps each operation name to a static handler
 * found by reflection. _invoke looks the name up and calls that handler with the request stream,
 * the response handler and this servant. Each handler reads its arguments, calls the matching
 * abstract operation, and writes the result or a declared exception into a reply stream. The table
 * also takes the entries registered by the QoSAdmin and FilterAdmin skeletons, so one servant
 * answers all three interfaces.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CosNotification.EventType;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.MappingFilter;

public abstract class ProxySupplierPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, ProxySupplierOperations, 
org.omg.CosNotification.QoSAdminOperations, org.omg.CosNotifyFilter.FilterAdminOperations {

	/**
	 * Maps operation name to java.lang.reflect.Method; shared by all instances and only read after
	 * the static block fills it, so it must be complete before the first _invoke.
	 */
	private static java.util.HashMap _ProxySupplier_hashtable;

	static {
		// Three registrations share one map: QoSAdmin entries first, then this interface, then
		// FilterAdmin; because HashMap.put replaces an existing key, a name registered by two of
		// them ends up with the later handler.
		try {
			ProxySupplierPOA._ProxySupplier_hashtable = new java.util.HashMap();
			org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(ProxySupplierPOA._ProxySupplier_hashtable);
			ProxySupplierPOA._ProxySupplier_init_hash(ProxySupplierPOA._ProxySupplier_hashtable);
			org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(ProxySupplierPOA._ProxySupplier_hashtable);
		}
		catch (Exception excep) {
			// Exceptions from filling the table are printed and otherwise swallowed, so class
			// loading still succeeds; an operation whose entry never got added is then rejected by
			// _invoke with BAD_OPERATION.
			excep.printStackTrace();
		}
	}
	/**
	 * Public and static so another skeleton can merge these entries into its own table. It builds
	 * the one parameter signature all these handlers share, then finds each handler with
	 * getDeclaredMethod; keys follow the CORBA attribute naming, where reading attribute X arrives
	 * as _get_X and setting it as _set_X.
	 */
	public static void _ProxySupplier_init_hash(final java.util.HashMap _hash) {
		// The Class objects are cached in static fields; each ternary loads a class only the first
		// time, while its field is still null.
		final Class[] _signature = {
			ProxySupplierPOA.inputStreamClass != null
					? ProxySupplierPOA.inputStreamClass
					: (ProxySupplierPOA.inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
			ProxySupplierPOA.responseHandlerClass != null
					? ProxySupplierPOA.responseHandlerClass
					: (ProxySupplierPOA.responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
			ProxySupplierPOA.proxySupplierOperationsClass != null
					? ProxySupplierPOA.proxySupplierOperationsClass
					: (ProxySupplierPOA.proxySupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierOperations"))};
		try {
			_hash.put(
					"_get_MyType",
					(ProxySupplierPOA.proxySupplierPOAClass != null
							? ProxySupplierPOA.proxySupplierPOAClass
							: (ProxySupplierPOA.proxySupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierPOA"))).getDeclaredMethod(
							"__get_MyType_static",
							_signature));
		}
		catch (final NoSuchMethodException e) {
			// A handler name with no matching declared method is reported as a CORBA BAD_OPERATION
			// instead of the reflection exception.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"_get_MyAdmin",
					(ProxySupplierPOA.proxySupplierPOAClass != null
							? ProxySupplierPOA.proxySupplierPOAClass
							: (ProxySupplierPOA.proxySupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierPOA"))).getDeclaredMethod(
							"__get_MyAdmin_static",
							_signature));
		}
		catch (final NoSuchMethodException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"_get_priority_filter",
					(ProxySupplierPOA.proxySupplierPOAClass != null
							? ProxySupplierPOA.proxySupplierPOAClass
							: (ProxySupplierPOA.proxySupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierPOA"))).getDeclaredMethod(
							"__get_priority_filter_static",
							_signature));
			// MyType and MyAdmin get only a _get_ entry, while both filter attributes get a _get_
			// and a _set_ entry, registered together in one try.
			_hash.put(
					"_set_priority_filter",
					(ProxySupplierPOA.proxySupplierPOAClass != null
							? ProxySupplierPOA.proxySupplierPOAClass
							: (ProxySupplierPOA.proxySupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierPOA"))).getDeclaredMethod(
							"__set_priority_filter_static",
							_signature));
		}
		catch (final NoSuchMethodException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"_get_lifetime_filter",
					(ProxySupplierPOA.proxySupplierPOAClass != null
							? ProxySupplierPOA.proxySupplierPOAClass
							: (ProxySupplierPOA.proxySupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierPOA"))).getDeclaredMethod(
							"__get_lifetime_filter_static",
							_signature));
			_hash.put(
					"_set_lifetime_filter",
					(ProxySupplierPOA.proxySupplierPOAClass != null
							? ProxySupplierPOA.proxySupplierPOAClass
							: (ProxySupplierPOA.proxySupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierPOA"))).getDeclaredMethod(
							"__set_lifetime_filter_static",
							_signature));
		}
		catch (final NoSuchMethodException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"obtain_offered_types",
					(ProxySupplierPOA.proxySupplierPOAClass != null
							? ProxySupplierPOA.proxySupplierPOAClass
							: (ProxySupplierPOA.proxySupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierPOA"))).getDeclaredMethod(
							"_obtain_offered_types_static",
							_signature));
		}
		catch (final NoSuchMethodException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"validate_event_qos",
					(ProxySupplierPOA.proxySupplierPOAClass != null
							? ProxySupplierPOA.proxySupplierPOAClass
							: (ProxySupplierPOA.proxySupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.ProxySupplierPOA"))).getDeclaredMethod(
							"_validate_event_qos_static",
							_signature));
		}
		catch (final NoSuchMethodException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class proxySupplierOperationsClass;
	static Class proxySupplierPOAClass;

	/**
	 * Handler for reading MyAdmin: there are no arguments, so _input is not read; the reply body
	 * is the ConsumerAdmin written by ConsumerAdminHelper.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_MyAdmin_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler,
			final ProxySupplierOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		final org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = _obj.MyAdmin();
		_output = handler.createReply();
		org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.write(_output, _result);
		return _output;
	}

	/**
	 * Same pattern for MyType; the ProxyType goes on the wire as its integer code via
	 * ProxyTypeHelper.write, so for example PULL_STRUCTURED is sent as 3.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_MyType_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler,
			final ProxySupplierOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		final org.omg.CosNotifyChannelAdmin.ProxyType _result = _obj.MyType();
		_output = handler.createReply();
		org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.write(_output, _result);
		return _output;
	}

	/**
	 * The two filter getter handlers differ only in which accessor they call; both write the
	 * MappingFilter with MappingFilterHelper.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_lifetime_filter_static(final org.omg.CORBA.portable.InputStream _input,
			final org.omg.CORBA.portable.ResponseHandler handler, final ProxySupplierOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		final org.omg.CosNotifyFilter.MappingFilter _result = _obj.lifetime_filter();
		_output = handler.createReply();
		org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _result);
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream __get_priority_filter_static(final org.omg.CORBA.portable.InputStream _input,
			final org.omg.CORBA.portable.ResponseHandler handler, final ProxySupplierOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		final org.omg.CosNotifyFilter.MappingFilter _result = _obj.priority_filter();
		_output = handler.createReply();
		org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _result);
		return _output;
	}

	/**
	 * Setter handler: reads the new MappingFilter from the request, passes it to the one-argument
	 * lifetime_filter, and returns an empty normal reply because the setter yields no value.
	 */
	public static org.omg.CORBA.portable.OutputStream __set_lifetime_filter_static(final org.omg.CORBA.portable.InputStream _input,
			final org.omg.CORBA.portable.ResponseHandler handler, final ProxySupplierOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		final org.omg.CosNotifyFilter.MappingFilter lifetime_filter = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
		_obj.lifetime_filter(lifetime_filter);
		_output = handler.createReply();
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream __set_priority_filter_static(final org.omg.CORBA.portable.InputStream _input,
			final org.omg.CORBA.portable.ResponseHandler handler, final ProxySupplierOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		final org.omg.CosNotifyFilter.MappingFilter priority_filter = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
		_obj.priority_filter(priority_filter);
		_output = handler.createReply();
		return _output;
	}

	/**
	 * Lists the repository IDs this servant supports; the POA and object id arguments are ignored,
	 * so every object served by this class reports the same three.
	 */
	public String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId) {
		final String[] __ids = {
				"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
				"IDL:omg.org/CosNotification/QoSAdmin:1.0",
				"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
		return __ids;
	}

	/**
	 * Abstract operations a concrete servant must supply; the handlers in the shared table call
	 * them on the servant passed in as their third argument.
	 */
	public abstract int add_filter(org.omg.CosNotifyFilter.Filter new_filter);

	/**
	 * Entry point for each request. The handlers are static, so the receiver given to
	 * Method.invoke is ignored and the servant travels as the third element of _params, matching
	 * the signature built in _ProxySupplier_init_hash.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(final String opName, final org.omg.CORBA.portable.InputStream input, final org.omg.CORBA.portable.ResponseHandler handler) {
		final Object[] _params = {
			input,
			handler,
			this};
		final Method _meth = (Method)ProxySupplierPOA._ProxySupplier_hashtable.get(opName);
		if (_meth == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		Object return_value = null;
		try {
			return_value = _meth.invoke(this, _params);
		}
		catch (final InvocationTargetException ite) {
			// Unwraps the exception thrown inside the handler so the caller sees the original
			// exception rather than the reflection wrapper.
			throw (RuntimeException)ite.getTargetException();
		}
		catch (final IllegalAccessException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	public abstract void remove_all_filters();

	public abstract Filter get_filter(int filter_id) throws org.omg.CosNotifyFilter.FilterNotFound;

	/**
	 * Reads the ObtainInfoMode argument, calls obtain_offered_types, and writes the returned
	 * EventType array with EventTypeSeqHelper.
	 */
	public static org.omg.CORBA.portable.OutputStream _obtain_offered_types_static(final org.omg.CORBA.portable.InputStream _input, final org.omg.CORBA.portable.ResponseHandler handler,
			final ProxySupplierOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		final ObtainInfoMode mode = org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.read(_input);
		final org.omg.CosNotification.EventType[] _result = _obj.obtain_offered_types(mode);
		_output = handler.createReply();
		org.omg.CosNotification.EventTypeSeqHelper.write(_output, _result);
		return _output;
	}

	public abstract void remove_filter(int filter_id) throws org.omg.CosNotifyFilter.FilterNotFound;

	/**
	 * Returns a typed reference to this servant by narrowing the object reference from
	 * _this_object; _this(orb) does the same through the given ORB.
	 */
	public ProxySupplier _this() {
		return ProxySupplierHelper.narrow(_this_object());
	}

	public ProxySupplier _this(final org.omg.CORBA.ORB orb) {
		return ProxySupplierHelper.narrow(_this_object(orb));
	}

	public abstract MappingFilter priority_filter();

	/**
	 * The second parameter of validate_event_qos is an out parameter: an empty holder is passed
	 * in, the implementation fills holder.value, and that value becomes the reply body.
	 */
	public static org.omg.CORBA.portable.OutputStream _validate_event_qos_static(final org.omg.CORBA.portable.InputStream _input,
			final org.omg.CORBA.portable.ResponseHandler handler, final ProxySupplierOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			final Property[] required_qos = org.omg.CosNotification.QoSPropertiesHelper.read(_input);
			final org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos = new org.omg.CosNotification.NamedPropertyRangeSeqHolder();
			_obj.validate_event_qos(required_qos, available_qos);
			_output = handler.createReply();
			org.omg.CosNotification.NamedPropertyRangeSeqHelper.write(_output, available_qos.value);
			return _output;
		}
		catch (final org.omg.CosNotification.UnsupportedQoS _exception0) {
			_output = handler.createExceptionReply();
			org.omg.CosNotification.UnsupportedQoSHelper.write(_output, _exception0);
			return _output;
		}
	}

	public abstract void lifetime_filter(MappingFilter lifetime_filter);

	/**
	 * A ClassNotFoundException becomes NoClassDefFoundError, which is an Error, so the static
	 * block's catch of Exception does not stop it and class initialization fails.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		}
		catch (final ClassNotFoundException forName) {
			throw new NoClassDefFoundError(forName.getMessage());
		}
	}

	public abstract Property[] get_qos();

	public abstract MappingFilter lifetime_filter();

	public abstract int[] get_all_filters();

	public abstract void priority_filter(MappingFilter priority_filter);

	public abstract EventType[] obtain_offered_types(ObtainInfoMode mode_seq);

	public abstract void set_qos(Property[] qos) throws org.omg.CosNotification.UnsupportedQoS;
	public abstract void validate_event_qos(Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS;
	public abstract void validate_qos(Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS;
	public abstract ConsumerAdmin MyAdmin();
	public abstract ProxyType MyType();

} // class ProxySupplierPOA
