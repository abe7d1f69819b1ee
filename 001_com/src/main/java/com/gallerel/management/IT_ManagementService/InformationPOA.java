/*
 * Turns incoming CORBA requests for the Information interface into calls on a concrete servant
 * subclass. When the class loads, a static map is filled that links each operation name to a
 * static reader method found by reflection. _invoke looks up the request's operation name in that
 * map and calls the reader with the request stream, the response handler and the servant itself.
 * Each reader unmarshals the arguments in wire order, calls the matching abstract operation, then
 * asks the handler for a normal reply and marshals the result into it. Readers for the event and
 * listener operations also turn a ManagementException into an exception reply instead of letting
 * it propagate.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.NameAttrValue;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Extending Servant lets a POA activate this object, and InvokeHandler is the hook through which
 * the ORB hands it each request; the operation bodies come from a concrete subclass.
 */
abstract public class InformationPOA extends Servant
	implements InvokeHandler, InformationOperations
{
	/**
	 * Maps each operation name, as it arrives in a request, to the java.lang.reflect.Method of its
	 * static reader. It is shared by all instances, filled once during class initialization and
	 * only read afterward by _invoke.
	 */
	private static HashMap _Information_hashtable = new HashMap ();
	
	/**
	 * These Class objects are cached on first use by the lazy ternaries in _Information_init_hash,
	 * so each name goes through loadClass at most once even though informationPOAClass is
	 * consulted for all 28 registrations.
	 */
	static java.lang.Class inputStreamClass;
	static java.lang.Class responseHandlerClass;
	static java.lang.Class informationOperationsClass;
	static java.lang.Class informationPOAClass;

	static
	{
		try {
			// If a lookup fails part way through, the entries put before it remain and the stack
			// trace is only printed; names missing from the map are then rejected by _invoke with
			// BAD_OPERATION.
			_Information_init_hash (_Information_hashtable);
		}
		catch (Exception excep) {
			// A NoClassDefFoundError from loadClass is an Error rather than an Exception, so it is
			// not caught here and class initialization fails instead.
			excep.printStackTrace ();
		}
	}

	public Information _this()
	{
		// Wraps the servant's object reference in the Information type through
		// InformationHelper.narrow; the overload below first ties the servant to the given ORB, as
		// Servant._this_object(ORB) does.
		return InformationHelper.narrow(_this_object());
	}

	public Information _this (ORB orb)
	{
		return InformationHelper.narrow(_this_object(orb));
	}

	/**
	 * The ORB passes the operation name exactly as it appears in the request, for example
	 * get_attribute, or _get_default_domain for a read of the default_domain attribute.
	 */
	public OutputStream _invoke (String opName, InputStream input, ResponseHandler handler)
	{
		// The argument order must match the params array in _Information_init_hash and the reader
		// signatures: stream, handler, then this servant as the InformationOperations target.
		Object _params [] = {input, handler, this};	// static methods

		java.lang.reflect.Method _meth = (java.lang.reflect.Method) _Information_hashtable.get (opName);

		// An operation name with no entry, including one whose registration failed at class load,
		// is answered with BAD_OPERATION.
		if (_meth == null)
			throw new BAD_OPERATION ();

		Object return_value = null;

		try
		{
			// The readers are static, so reflection ignores the receiver passed here; the servant
			// reaches the reader only as the third element of _params.
			return_value = _meth.invoke (this, _params);
		}
		catch (java.lang.reflect.InvocationTargetException ite)
		{
			// An exception thrown inside a reader, such as a runtime exception from the servant,
			// is unwrapped from InvocationTargetException so the ORB sees the original exception
			// and not the reflection wrapper.
			throw (RuntimeException) ite.getTargetException ();
		}
		catch (java.lang.IllegalAccessException iae)
		{
			throw new BAD_OPERATION ();
		}
		// The reader returns the reply stream it has already filled, so _invoke only casts and
		// hands it back to the ORB.
		return (OutputStream) return_value;
	}

	// Method readers

	public static OutputStream __get_default_domain_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		// _input goes unused because an attribute read takes no arguments, but the parameter keeps
		// the shared signature that getDeclaredMethod looks up.
		OutputStream _output = null;

		String _result = _obj.default_domain ();

		// createReply is called only after the servant returns, so an exception from
		// default_domain propagates out through _invoke before any reply is started.
		_output = handler.createReply ();
		_output.write_string (_result);

		return _output;
	}

	public static OutputStream _get_domain_info_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String _result = _obj.get_domain_info ();

		_output = handler.createReply ();
		// The result is written by XMLstringHelper, the helper for the declared result type, and
		// not by write_string; get_mbean_info and get_meta_data use the same helper.
		com.gallerel.management.JMXRemote.XMLstringHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _get_mbean_info_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		// Arguments are read in the order the caller wrote them; obj_name is the only one here.
		String obj_name = _input.read_string ();

		String _result = _obj.get_mbean_info (obj_name);

		_output = handler.createReply ();
		com.gallerel.management.JMXRemote.XMLstringHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _get_meta_data_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();

		String _result = _obj.get_meta_data (obj_name);

		_output = handler.createReply ();
		com.gallerel.management.JMXRemote.XMLstringHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _get_child_mbeans_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();

		String _result [] = _obj.get_child_mbeans (obj_name);

		_output = handler.createReply ();
		// The array goes out through ObjectNamesHelper, while query_names uses seq_stringHelper
		// and get_filter_names uses the standard StringSeqHelper; each writer must stay paired
		// with the sequence type the operation declares.
		com.gallerel.management.IT_ManagementService.ObjectNamesHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _has_child_mbeans_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();

		boolean _result = _obj.has_child_mbeans (obj_name);

		_output = handler.createReply ();
		// A primitive boolean result is written directly, with no helper.
		_output.write_boolean (_result);

		return _output;
	}

	public static OutputStream _get_attributes_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();

		NameAttrValue _result [] = _obj.get_attributes (obj_name);

		_output = handler.createReply ();
		com.gallerel.management.JMXRemote.NAVListHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _set_attributes_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();
		// The object name is read first and then the whole NameAttrValue sequence through
		// NAVListHelper; swapping these two reads would misparse the request.
		NameAttrValue attribute_values [] = com.gallerel.management.JMXRemote.NAVListHelper.read (_input);

		// The sequence returned by the servant is marshalled with the same helper that read the
		// input list.
		NameAttrValue _result [] = _obj.set_attributes (obj_name, attribute_values);

		_output = handler.createReply ();
		com.gallerel.management.JMXRemote.NAVListHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _get_attribute_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();
		// Two strings are read in order: the object name, then the attribute name.
		String attribute_name = _input.read_string ();

		NameAttrValue _result = _obj.get_attribute (obj_name, attribute_name);

		_output = handler.createReply ();
		com.gallerel.management.JMXRemote.NameAttrValueHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _set_attribute_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();
		NameAttrValue attribute_value = com.gallerel.management.JMXRemote.NameAttrValueHelper.read (_input);

		_obj.set_attribute (obj_name, attribute_value);

		// set_attribute returns nothing, so the reply is created with no body; the empty normal
		// reply is what tells the client the call completed.
		_output = handler.createReply ();

		return _output;
	}

	public static OutputStream _invoke_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();
		String method_name = _input.read_string ();
		// The reader takes the object name, then the method name, then the parameter list; the
		// single AttributeType result goes back through its own helper.
		NameAttrValue in_parameters [] = com.gallerel.management.JMXRemote.NAVListHelper.read (_input);

		// This is the operation named invoke on the servant, unrelated to the _invoke dispatcher
		// above.
		AttributeType _result = _obj.invoke (obj_name, method_name, in_parameters);

		_output = handler.createReply ();
		com.gallerel.management.JMXRemote.AttributeTypeHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _query_names_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();
		// Both the object name and the query are plain strings, read in that order.
		String query = _input.read_string ();

		String _result [] = _obj.query_names (obj_name, query);

		_output = handler.createReply ();
		com.gallerel.management.JMXRemote.seq_stringHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _is_registered_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String obj_name = _input.read_string ();

		boolean _result = _obj.is_registered (obj_name);

		_output = handler.createReply ();
		_output.write_boolean (_result);

		return _output;
	}

	public static OutputStream _get_filter_names_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		// With no arguments, _input is again unused; the string array is written by the standard
		// CORBA StringSeqHelper.
		String _result [] = _obj.get_filter_names ();

		_output = handler.createReply ();
		org.omg.CORBA.StringSeqHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _create_filter_name_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		// create_filter_name takes no arguments; only its string result travels.
		String _result = _obj.create_filter_name ();

		_output = handler.createReply ();
		_output.write_string (_result);

		return _output;
	}

	public static OutputStream _get_default_event_severity_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String filter_name = _input.read_string ();

		short _result = _obj.get_default_event_severity (filter_name);

		_output = handler.createReply ();
		// IDL unsigned short is carried in a Java short, so a severity of 40000 is held here as
		// -25536; write_ushort sends the same 16 bits, and the client reads 40000 again.
		_output.write_ushort (_result);

		return _output;
	}

	public static OutputStream _set_default_event_severity_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String filter_name = _input.read_string ();
		// read_ushort returns the raw 16 bits as a short, so values above 32767 reach the servant
		// as negative numbers.
		short new_severity = _input.read_ushort ();

		_obj.set_default_event_severity (filter_name, new_severity);

		_output = handler.createReply ();

		return _output;
	}

	public static OutputStream _get_filter_threshold_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String filter_name = _input.read_string ();

		// The threshold travels as an unsigned short, with the same sign handling as the severity
		// readers.
		short _result = _obj.get_filter_threshold (filter_name);

		_output = handler.createReply ();
		_output.write_ushort (_result);

		return _output;
	}

	public static OutputStream _set_filter_threshold_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String filter_name = _input.read_string ();
		short new_threshold = _input.read_ushort ();

		_obj.set_filter_threshold (filter_name, new_threshold);

		_output = handler.createReply ();

		return _output;
	}

	public static OutputStream _list_event_severity_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String filter_name = _input.read_string ();

		FilterDesc _result [] = _obj.list_event_severity (filter_name);

		_output = handler.createReply ();
		// The FilterDesc array is written by FilterDescListHelper, the sequence type this
		// operation declares.
		com.gallerel.management.IT_ManagementService.FilterDescListHelper.write (_output, _result);

		return _output;
	}

	public static OutputStream _get_event_severity_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String filter_name = _input.read_string ();
		String event_name = _input.read_string ();

		short _result = _obj.get_event_severity (filter_name, event_name);

		_output = handler.createReply ();
		_output.write_ushort (_result);

		return _output;
	}

	public static OutputStream _set_event_severity_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String filter_name = _input.read_string ();
		String event_name = _input.read_string ();
		// The severity is read last, after both names, matching the order of the declared
		// parameters.
		short severity = _input.read_ushort ();

		_obj.set_event_severity (filter_name, event_name, severity);

		_output = handler.createReply ();

		return _output;
	}

	public static OutputStream _remove_event_severity_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		String filter_name = _input.read_string ();
		String event_name = _input.read_string ();

		// The removal reports its outcome as a boolean, written directly into the reply.
		boolean _result = _obj.remove_event_severity (filter_name, event_name);

		_output = handler.createReply ();
		_output.write_boolean (_result);

		return _output;
	}

	public static OutputStream _get_first_events_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		// Unlike the readers above, this one wraps its work in a try because get_first_events
		// declares ManagementException.
		try
		{
			String filter_name = _input.read_string ();
			// The event count is an unsigned short, so a Java value of -1 here stands for 65535 on
			// the wire.
			short number_of_events = _input.read_ushort ();

			EventWrapper _result [] = _obj.get_first_events (filter_name, number_of_events);

			_output = handler.createReply ();
			com.gallerel.management.IT_ManagementService.EventWrapperListHelper.write (_output, _result);

			return _output;
		}
		catch (ManagementException _exception0)
		{
			// createExceptionReply starts a user-exception reply, and ManagementExceptionHelper
			// writes the exception into it so the client can raise it as a ManagementException.
			_output = handler.createExceptionReply ();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (_output, _exception0);

			return _output;
		}

	}

	public static OutputStream _get_last_events_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		try
		{
			String filter_name = _input.read_string ();
			short number_of_events = _input.read_ushort ();

			// This has the same shape as get_first_events: filter name, then count, with
			// ManagementException turned into an exception reply.
			EventWrapper _result [] = _obj.get_last_events (filter_name, number_of_events);

			_output = handler.createReply ();
			com.gallerel.management.IT_ManagementService.EventWrapperListHelper.write (_output, _result);

			return _output;
		}
		catch (ManagementException _exception0)
		{
			_output = handler.createExceptionReply ();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (_output, _exception0);

			return _output;
		}

	}

	public static OutputStream _get_events_since_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		try
		{
			String filter_name = _input.read_string ();
			// The arguments arrive as a string, a second string, a 64-bit value read with
			// read_longlong and an unsigned short count, and they must be read in exactly that
			// order.
			String sequence_base = _input.read_string ();
			long sequence_number = _input.read_longlong ();
			short number_of_events = _input.read_ushort ();

			EventWrapper _result [] = _obj.get_events_since (filter_name, sequence_base, sequence_number, number_of_events);

			_output = handler.createReply ();
			com.gallerel.management.IT_ManagementService.EventWrapperListHelper.write (_output, _result);

			return _output;
		}
		catch (ManagementException _exception0)
		{
			_output = handler.createExceptionReply ();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (_output, _exception0);

			return _output;
		}

	}

	public static OutputStream _register_listener_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		try
		{
			String filter_name = _input.read_string ();
			// The listener is the second argument, unmarshalled by EventListenerHelper after the
			// filter name.
			EventListener event_listener = EventListenerHelper.read (_input);

			_obj.register_listener (filter_name, event_listener);

			// Registration returns nothing, so a successful call yields an empty normal reply.
			_output = handler.createReply ();

			return _output;
		}
		catch (ManagementException _exception0)
		{
			_output = handler.createExceptionReply ();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (_output, _exception0);

			return _output;
		}

	}

	public static OutputStream _unregister_listener_static (final InputStream _input, final ResponseHandler handler, final InformationOperations _obj)
	{
		OutputStream _output = null;

		try
		{
			String filter_name = _input.read_string ();

			// Only the filter name is sent; the servant decides which registration it removes.
			_obj.unregister_listener (filter_name);

			_output = handler.createReply ();

			return _output;
		}
		catch (ManagementException _exception0)
		{
			_output = handler.createExceptionReply ();
			com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (_output, _exception0);

			return _output;
		}

	}

	public String[] _all_interfaces (POA poa, byte[] objectId)
	{
		// Reports the repository id of the one interface this servant implements, whatever POA and
		// object id are passed; the id takes the form IDL:<name>:<version>.
		String[] __ids = { "IDL:IT_ManagementService/Information:1.0"};
		return __ids;
	}

	// Methods

	public static void _Information_init_hash (HashMap _hash)
	{
		// These parameter types are shared by every reader lookup and are listed in the same order
		// in which _invoke builds its argument array.
		java.lang.Class [] params = {
			inputStreamClass == null ? (inputStreamClass = loadClass ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
			responseHandlerClass == null ? (responseHandlerClass = loadClass ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
			informationOperationsClass == null ? (informationOperationsClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationOperations")) : informationOperationsClass
		};

		try {
			// default_domain is keyed as _get_default_domain, the name CORBA gives a read of an
			// IDL attribute, and it maps to the reader whose name starts with two underscores.
			_hash.put ("_get_default_domain", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("__get_default_domain_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			// A missing reader stops registration with BAD_OPERATION; every registration below
			// follows the same put-or-throw pattern, so one missing method leaves all later names
			// unregistered.
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			// Plain operations are keyed by their IDL names, each bound to the reader named after
			// the operation with a leading underscore and a _static suffix.
			_hash.put ("get_domain_info", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_domain_info_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_mbean_info", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_mbean_info_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_meta_data", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_meta_data_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_child_mbeans", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_child_mbeans_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("has_child_mbeans", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_has_child_mbeans_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_attributes", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_attributes_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("set_attributes", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_set_attributes_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_attribute", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_attribute_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("set_attribute", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_set_attribute_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			// The key invoke maps to _invoke_static, not to the _invoke dispatcher, whose
			// parameter types differ.
			_hash.put ("invoke", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_invoke_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("query_names", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_query_names_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("is_registered", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_is_registered_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_filter_names", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_filter_names_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("create_filter_name", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_create_filter_name_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_default_event_severity", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_default_event_severity_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("set_default_event_severity", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_set_default_event_severity_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_filter_threshold", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_filter_threshold_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("set_filter_threshold", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_set_filter_threshold_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("list_event_severity", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_list_event_severity_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_event_severity", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_event_severity_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("set_event_severity", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_set_event_severity_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("remove_event_severity", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_remove_event_severity_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			// The event and listener operations registered from here on are the ones whose readers
			// catch ManagementException.
			_hash.put ("get_first_events", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_first_events_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_last_events", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_last_events_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("get_events_since", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_get_events_since_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("register_listener", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_register_listener_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

		try {
			_hash.put ("unregister_listener", (informationPOAClass == null ? (informationPOAClass = loadClass ("com.gallerel.management.IT_ManagementService.InformationPOA")) : informationPOAClass).getDeclaredMethod ("_unregister_listener_static", params));
		}
		catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION ();
		}

	}

	/**
	 * These are the operations the concrete servant implements; the readers call them through the
	 * InformationOperations argument, which _invoke sets to this object.
	 */
	abstract public void unregister_listener(String filter_name) throws ManagementException;

	abstract public void register_listener(String filter_name, EventListener event_listener) throws ManagementException;

	/**
	 * The sequence number is a 64-bit long and the count is a short holding an unsigned 16-bit
	 * value, as unmarshalled by the matching reader.
	 */
	abstract public EventWrapper[] get_events_since(String filter_name, String sequence_base, long sequence_number, short number_of_events) throws ManagementException;

	abstract public EventWrapper[] get_last_events(String filter_name, short number_of_events) throws ManagementException;

	abstract public EventWrapper[] get_first_events(String filter_name, short number_of_events) throws ManagementException;

	/**
	 * Only the operations from here down carry no ManagementException, so their readers build a
	 * normal reply without a catch.
	 */
	abstract public boolean remove_event_severity(String filter_name, String event_name);

	abstract public void set_event_severity(String filter_name, String event_name, short severity);

	abstract public short get_event_severity(String filter_name, String event_name);

	abstract public FilterDesc[] list_event_severity(String filter_name);

	abstract public void set_filter_threshold(String filter_name, short new_threshold);

	abstract public short get_filter_threshold(String filter_name);

	abstract public void set_default_event_severity(String filter_name, short new_severity);

	abstract public short get_default_event_severity(String filter_name);

	abstract public String create_filter_name();

	abstract public java.lang.String[] get_filter_names();

	abstract public boolean is_registered(String obj_name);

	abstract public String[] query_names(String obj_name, String query);

	abstract public AttributeType invoke(String obj_name, String method_name, NameAttrValue in_parameters[]);

	abstract public void set_attribute(String obj_name, NameAttrValue attribute_value);

	abstract public NameAttrValue get_attribute(String obj_name, String attribute_name);

	abstract public NameAttrValue[] set_attributes(String obj_name, NameAttrValue attribute_values[]);

	abstract public NameAttrValue[] get_attributes(String obj_name);

	abstract public boolean has_child_mbeans(String obj_name);

	abstract public java.lang.String[] get_child_mbeans(String obj_name);

	abstract public String get_meta_data(String obj_name);

	abstract public String get_mbean_info(String obj_name);

	abstract public java.lang.String get_domain_info();

	abstract public java.lang.String default_domain();


    /**
     * Class.forName resolves the name with the class loader that defined InformationPOA.
     */
    static java.lang.Class
    loadClass
    (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrowing as an Error lets it pass the catch of Exception in the static
            // initializer, so a missing class fails class loading rather than leaving a partly
            // filled map.
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

} // class InformationPOA
