package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.AttributeTypeHelper;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;
import com.gallerel.management.JMXRemote.NAVListHelper;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.JMXRemote.NameAttrValueHelper;
import com.gallerel.management.JMXRemote.XMLstringHelper;
import com.gallerel.management.JMXRemote.seq_stringHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

/**
 * Skeleton for the IDL interface Information. The ORB calls _invoke with an operation name, and a
 * static table maps each name to a static _xxx_static method that unmarshals the arguments, calls
 * the InformationOperations implementation and marshals the reply. Subclasses supply the
 * operations.
 */
public abstract class InformationPOA extends Servant implements InvokeHandler,
		InformationOperations {

	// Operation name to skeleton method table
	private static HashMap _Information_hashtable;
	static {
		// The table is filled once, when the class loads. If a BAD_OPERATION escapes
		// _Information_init_hash it is only printed, so the table keeps the entries added before
		// the failure. Operations without an entry then fail at _invoke with BAD_OPERATION.
		try {
			_Information_hashtable = new HashMap();
			_Information_init_hash(_Information_hashtable);
		} catch (Exception excep) {
			// Only Exception is caught here. The NoClassDefFoundError that loadClass throws is an
			// Error, so it escapes and class initialisation fails.
			excep.printStackTrace();
		}
	}

	/**
	 * Narrows the object reference of this servant to the typed Information interface. The variant
	 * without arguments relies on the servant's current ORB or POA context.
	 */
	public Information _this() {
		return InformationHelper.narrow(_this_object());
	}

	/**
	 * Same as above, but the servant is activated against the given ORB when it has no reference
	 * yet.
	 */
	public Information _this(org.omg.CORBA.ORB orb) {
		return InformationHelper.narrow(_this_object(orb));
	}

	/**
	 * The actual invocation function Takes the InputStream and
	 * ReplyhandlerObject converts into the POA Object accesses it and
	 * invokes the operation by Java Reflection
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String opName,
			org.omg.CORBA.portable.InputStream input,
			org.omg.CORBA.portable.ResponseHandler handler) {

		// The order here (stream, handler, servant) must match the params array built in
		// _Information_init_hash. Method.invoke fails with IllegalArgumentException if the arity
		// or types differ.
		Object[] _params = new Object[3];
		_params[0] = input;
		_params[1] = handler;
		// The target methods are static, so the receiver passed to Method.invoke below is ignored.
		// The servant reaches them only through this third argument, typed as
		// InformationOperations.
		_params[2] = this; // pass reference to this executing class to the poa
		// stub
		// convert the stub method name to a java method name
		Method _meth = (Method) _Information_hashtable.get(opName);
		// The ORB passes attribute accessors with a leading underscore (for example
		// "_get_default_domain"). The name must match a table key exactly, and any unknown name is
		// reported to the client as BAD_OPERATION.
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION();

		// Stays null only if an exception leaves the try block, so the cast at the end never sees
		// a value that did not come from a skeleton method.
		Object return_value = null;
		try {
			// use java reflection to call the specified method
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// Method access was legal but the method being reflected has thrown
			// an exception
			if (ite.getTargetException() instanceof RuntimeException)
				throw (RuntimeException) ite.getTargetException();

			// Any non-runtime exception that reaches here has not been turned into a reply.
			// ManagementException is already caught inside the skeletons that expect it. Its stack
			// trace becomes the message of an unchecked exception, so the detail text survives and
			// the ORB still gets an unchecked exception. CORBA system exceptions are
			// RuntimeExceptions and are rethrown unchanged above, so the client sees them as they
			// are.
			java.io.StringWriter sw = new java.io.StringWriter();
			java.io.PrintWriter pw = new java.io.PrintWriter(sw);
			ite.getTargetException().printStackTrace(pw);
			throw new RuntimeException(sw.toString());

		} catch (IllegalAccessException iae) {
			// IllegalAccessException is thrown when reflecting methods if the
			// method
			// being reflected is not accessable. This should not be thown in
			// this case
			// becuase if someone has extended this class the methods must be
			// public
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		// cast return_vaue to an OutputStream and return it to the ORB
		return (org.omg.CORBA.portable.OutputStream) return_value;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _list_registered_agents_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Every skeleton follows the same order: read all in parameters in IDL declaration order,
		// call the implementation, and only then create the reply. If the implementation throws,
		// no reply buffer has been started and the exception reaches _invoke untouched.
		org.omg.CORBA.portable.OutputStream _output = null;

		// call the implementation code
		String[] _result = _obj.list_registered_agents();

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		seq_stringHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_agent_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// One in parameter. The string must be read before the call because the stream is
		// positioned at the start of the argument list.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String agent_name = _input.read_string();
		// call the implementation code
		Agent _result = _obj.get_agent(agent_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		AgentHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream __get_default_domain_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Skeleton for reading the IDL attribute default_domain. It is registered under the
		// accessor name "_get_default_domain", so the double underscore in the method name comes
		// from that key plus the usual leading underscore.
		org.omg.CORBA.portable.OutputStream _output = null;

		// call the implementation code
		String _result = _obj.default_domain();

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		_output.write_string(_result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_domain_info_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// No in parameters, so the input stream is not read. The result goes out through the
		// XMLstring alias helper rather than write_string.
		org.omg.CORBA.portable.OutputStream _output = null;

		// call the implementation code
		String _result = _obj.get_domain_info();

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		XMLstringHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_mbean_info_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads the object name, then marshals the result with the XMLstring alias helper.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();
		// call the implementation code
		String _result = _obj.get_mbean_info(obj_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		XMLstringHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_meta_data_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Same shape as _get_mbean_info_static, one string in and an XML string out.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();
		// call the implementation code
		String _result = _obj.get_meta_data(obj_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		XMLstringHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_child_mbeans_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// The result array goes through the ObjectNames sequence helper, so its wire form is a
		// sequence length followed by the strings.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();
		// call the implementation code
		String[] _result = _obj.get_child_mbeans(obj_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		ObjectNamesHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _has_child_mbeans_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Returns a single boolean. There is no exception reply path in this skeleton.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();
		// call the implementation code
		boolean _result = _obj.has_child_mbeans(obj_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		_output.write_boolean(_result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_attributes_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads one object name and returns the attribute list through the NAVList helper.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();
		// call the implementation code
		NameAttrValue[] _result = _obj.get_attributes(obj_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		NAVListHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _set_attributes_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Two in parameters, read strictly in IDL order: the object name first, then the NAVList.
		// Reversing the reads would misparse the stream.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();

		// The whole sequence is read before the implementation runs. A sequence that is not
		// properly formed fails here with a marshalling system exception, and the implementation
		// is never called.
		NameAttrValue[] attribute_values = NAVListHelper.read(_input);
		// call the implementation code
		NameAttrValue[] _result = _obj.set_attributes(obj_name,
				attribute_values);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		NAVListHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_attribute_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads two consecutive strings. The object name comes first, then the attribute name.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();

		// The second string on the wire is the attribute name.
		String attribute_name = _input.read_string();
		// call the implementation code
		NameAttrValue _result = _obj.get_attribute(obj_name, attribute_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		NameAttrValueHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _set_attribute_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// The operation returns void. The reply is created but nothing is written to it, so an
		// empty successful reply signals completion.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();

		// The value is a single NameAttrValue struct, not a list, so it is read with
		// NameAttrValueHelper.
		NameAttrValue attribute_value = NameAttrValueHelper.read(_input);
		// call the implementation code
		_obj.set_attribute(obj_name, attribute_value);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();

		// An empty reply body. The client only learns that the call finished without exception.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _invoke_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Generic operation call. The reads are object name, method name and argument list, in
		// that order. The result is a single AttributeType.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();

		// The second string on the wire is the method name.
		String method_name = _input.read_string();

		// The argument list is read last, after both strings.
		NameAttrValue[] in_parameters = NAVListHelper.read(_input);
		// call the implementation code
		AttributeType _result = _obj.invoke(obj_name, method_name,
				in_parameters);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		AttributeTypeHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _query_names_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads the object name and the query string, in that order, and returns a string
		// sequence.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();

		// The second string on the wire is the query.
		String query = _input.read_string();
		// call the implementation code
		String[] _result = _obj.query_names(obj_name, query);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		seq_stringHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _is_registered_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Boolean result with a single string in. The reply holds just the boolean.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String obj_name = _input.read_string();
		// call the implementation code
		boolean _result = _obj.is_registered(obj_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		_output.write_boolean(_result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_filter_names_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Unlike the other string lists, this one uses the standard CORBA StringSeqHelper. The
		// wire form is still a length-prefixed string sequence.
		org.omg.CORBA.portable.OutputStream _output = null;

		// call the implementation code
		String[] _result = _obj.get_filter_names();

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		StringSeqHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _create_filter_name_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// No in parameters. The returned name is written as a plain string.
		org.omg.CORBA.portable.OutputStream _output = null;

		// call the implementation code
		String _result = _obj.create_filter_name();

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		_output.write_string(_result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_default_event_severity_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// The severity travels as a CORBA unsigned short but is held in a Java short. Wire values
		// above 32767 appear negative here: 65535 arrives as -1 and goes back out as 65535.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String filter_name = _input.read_string();
		// call the implementation code
		short _result = _obj.get_default_event_severity(filter_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		_output.write_ushort(_result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _set_default_event_severity_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// new_severity is read as an unsigned short into a signed short, so values above 32767 are
		// negative inside the implementation.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String filter_name = _input.read_string();

		// The second value on the wire is the new severity, an unsigned short.
		short new_severity = _input.read_ushort();
		// call the implementation code
		_obj.set_default_event_severity(filter_name, new_severity);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();

		// Void operation. The reply is empty.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_filter_threshold_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// The threshold is returned as an unsigned short from a Java short. A result of -1 goes on
		// the wire as 65535.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String filter_name = _input.read_string();
		// call the implementation code
		short _result = _obj.get_filter_threshold(filter_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		_output.write_ushort(_result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _set_filter_threshold_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads the filter name, then the threshold as an unsigned short. Values above 32767 reach
		// the implementation as negative shorts.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String filter_name = _input.read_string();

		// The second value on the wire is the new threshold.
		short new_threshold = _input.read_ushort();
		// call the implementation code
		_obj.set_filter_threshold(filter_name, new_threshold);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();

		// Void operation. The reply is empty.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _list_event_severity_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads one filter name and returns the filter descriptions through the FilterDescList
		// helper.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String filter_name = _input.read_string();
		// call the implementation code
		FilterDesc[] _result = _obj.list_event_severity(filter_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		FilterDescListHelper.write(_output, _result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_event_severity_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Two strings in, filter then event, and an unsigned short severity out.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String filter_name = _input.read_string();

		// The second string on the wire is the event name.
		String event_name = _input.read_string();
		// call the implementation code
		short _result = _obj.get_event_severity(filter_name, event_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		_output.write_ushort(_result);

		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _set_event_severity_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Three in parameters read in order: filter name, event name, then the severity as an
		// unsigned short.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String filter_name = _input.read_string();

		// The second string on the wire is the event name.
		String event_name = _input.read_string();

		// The third value on the wire is the severity, read after both strings.
		short severity = _input.read_ushort();
		// call the implementation code
		_obj.set_event_severity(filter_name, event_name, severity);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();

		// Void operation. The reply is empty.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _remove_event_severity_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads filter and event names. The boolean result is written as the reply body.
		org.omg.CORBA.portable.OutputStream _output = null;

		// in & inout parameters
		String filter_name = _input.read_string();

		// The second string on the wire is the event name.
		String event_name = _input.read_string();
		// call the implementation code
		boolean _result = _obj.remove_event_severity(filter_name, event_name);

		// initialize the output buffer for the marshaling out & inout
		// parameters and result return value
		_output = handler.createReply();
		// marshal out & inout and result parameters
		_output.write_boolean(_result);

		// Returns the reply holding the boolean.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_first_events_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// One of the five operations that declare ManagementException. Its body is wrapped so the
		// user exception becomes an exception reply instead of reaching _invoke.
		org.omg.CORBA.portable.OutputStream _output = null;

		// The reads are inside the try only because the whole body is. Only ManagementException is
		// caught, so marshalling failures still propagate as system exceptions.
		try {

			// in & inout parameters
			String filter_name = _input.read_string();

			// The event count is an unsigned short held in a Java short. A request for 40000
			// events reaches the implementation as -25536.
			short number_of_events = _input.read_ushort();
			// call the implementation code
			EventWrapper[] _result = _obj.get_first_events(filter_name,
					number_of_events);

			// initialize the output buffer for the marshaling out & inout
			// parameters and result return value
			_output = handler.createReply();
			// marshal out & inout and result parameters
			EventWrapperListHelper.write(_output, _result);

		} catch (ManagementException _exception0) {
			// set the reply type to indicate user exception
			_output = handler.createExceptionReply();
			// write the error
			ManagementExceptionHelper.write(_output, _exception0);

		}

		// Holds either the normal reply or the exception reply, never null, because each path
		// assigns it.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_last_events_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Same structure as _get_first_events_static, with an exception reply for
		// ManagementException.
		org.omg.CORBA.portable.OutputStream _output = null;

		// Only ManagementException is turned into an exception reply here. Anything else
		// propagates as before.
		try {

			// in & inout parameters
			String filter_name = _input.read_string();

			// The event count is an unsigned short read into a signed Java short.
			short number_of_events = _input.read_ushort();
			// call the implementation code
			EventWrapper[] _result = _obj.get_last_events(filter_name,
					number_of_events);

			// initialize the output buffer for the marshaling out & inout
			// parameters and result return value
			_output = handler.createReply();
			// marshal out & inout and result parameters
			EventWrapperListHelper.write(_output, _result);

		} catch (ManagementException _exception0) {
			// set the reply type to indicate user exception
			_output = handler.createExceptionReply();
			// write the error
			ManagementExceptionHelper.write(_output, _exception0);

		}

		// Holds either the normal reply or the exception reply.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _get_events_since_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Four in parameters, read in this exact order: filter name, sequence base, a 64-bit
		// sequence number, and the event count.
		org.omg.CORBA.portable.OutputStream _output = null;

		// Only ManagementException is turned into an exception reply here.
		try {

			// in & inout parameters
			String filter_name = _input.read_string();

			// The second string on the wire is the sequence base.
			String sequence_base = _input.read_string();

			// The sequence number is a CORBA long long, so it is read with read_longlong into a
			// Java long.
			long sequence_number = _input.read_longlong();

			// The count is read last, as an unsigned short into a signed short.
			short number_of_events = _input.read_ushort();
			// call the implementation code
			EventWrapper[] _result = _obj.get_events_since(filter_name,
					sequence_base, sequence_number, number_of_events);

			// initialize the output buffer for the marshaling out & inout
			// parameters and result return value
			_output = handler.createReply();
			// marshal out & inout and result parameters
			EventWrapperListHelper.write(_output, _result);

		} catch (ManagementException _exception0) {
			// set the reply type to indicate user exception
			_output = handler.createExceptionReply();
			// write the error
			ManagementExceptionHelper.write(_output, _exception0);

		}

		// Holds either the normal reply or the exception reply.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _register_listener_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads the filter name and an object reference for the listener. The reply is empty on
		// success and an exception reply on ManagementException.
		org.omg.CORBA.portable.OutputStream _output = null;

		// Only ManagementException is turned into an exception reply here.
		try {

			// in & inout parameters
			String filter_name = _input.read_string();

			// Reads the listener's object reference from the stream, so the servant receives a
			// reference to the client's listener object.
			EventListener event_listener = EventListenerHelper.read(_input);
			// call the implementation code
			_obj.register_listener(filter_name, event_listener);

			// initialize the output buffer for the marshaling out & inout
			// parameters and result return value
			_output = handler.createReply();

		} catch (ManagementException _exception0) {
			// set the reply type to indicate user exception
			_output = handler.createExceptionReply();
			// write the error
			ManagementExceptionHelper.write(_output, _exception0);

		}

		// Holds either the empty reply or the exception reply.
		return _output;
	}

	/**
	 * Actual implementation method called by _invoke method This method is
	 * responsible for unmarshaling the parameter types of the orginal invoke
	 * call, calls the implementation of the operation, and marshals the
	 * return and out or inout parameter if any
	 */
	public static org.omg.CORBA.portable.OutputStream _unregister_listener_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			InformationOperations _obj) {

		// Reads one filter name. The reply is empty on success and an exception reply on
		// ManagementException.
		org.omg.CORBA.portable.OutputStream _output = null;

		// Only ManagementException is turned into an exception reply here.
		try {

			// in & inout parameters
			String filter_name = _input.read_string();
			// call the implementation code
			_obj.unregister_listener(filter_name);

			// initialize the output buffer for the marshaling out & inout
			// parameters and result return value
			_output = handler.createReply();

		} catch (ManagementException _exception0) {
			// set the reply type to indicate user exception
			_output = handler.createExceptionReply();
			// write the error
			ManagementExceptionHelper.write(_output, _exception0);

		}

		// Holds either the empty reply or the exception reply.
		return _output;
	}

	/**
	 * Return Interface ID used for this server by Repository
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa,
			byte[] objectId) {
		// The single repository id this servant supports. It must match the id the helper narrows
		// against, or _this() and is_a checks will disagree.
		String[] __ids = { "IDL:IT_ManagementService/Information:1.0" };
		return __ids;
	}

	// Initialize the hash table with OpName, Method Pairs
	static Class inputStreamClass;
	/**
	 * These Class caches are filled lazily by _Information_init_hash. They are only touched during
	 * static initialisation, which runs once per class loader.
	 */
	static Class responseHandlerClass;
	static Class informationOperationsClass;
	static Class informationPOAClass;

	/**
	 * Builds the operation table. Each key is the exact name the ORB passes to _invoke. Each value
	 * is the static skeleton with the signature (InputStream, ResponseHandler,
	 * InformationOperations). A missing skeleton throws BAD_OPERATION and stops the filling at
	 * that entry.
	 */
	public static void _Information_init_hash(HashMap _hash) {
		// This parameter array defines the reflective signature that every skeleton must have. Its
		// order must match the argument array built in _invoke.
		Class params[] = new Class[3];
		// Each cache is loaded on first use by name, through loadClass.
		params[0] = inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
				: inputStreamClass;
		params[1] = responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
				: responseHandlerClass;
		params[2] = informationOperationsClass == null ? (informationOperationsClass = loadClass("com.gallerel.management.IT_ManagementService.InformationOperations"))
				: informationOperationsClass;

		// getDeclaredMethod also finds non-public methods, but the skeletons are public static, so
		// Method.invoke later needs no access override.
		try {
			_hash.put(
					"list_registered_agents",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_list_registered_agents_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			// Aborts the rest of the table. The static initialiser only prints this exception.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_agent",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_agent_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			// The accessor for IDL attribute default_domain is registered under
			// "_get_default_domain", the name the ORB uses for attribute reads.
			_hash.put(
					"_get_default_domain",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"__get_default_domain_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_domain_info",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_domain_info_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_mbean_info",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_mbean_info_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_meta_data",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_meta_data_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_child_mbeans",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_child_mbeans_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"has_child_mbeans",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_has_child_mbeans_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_attributes",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_attributes_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"set_attributes",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_set_attributes_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_attribute",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_attribute_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"set_attribute",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_set_attribute_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"invoke",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_invoke_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"query_names",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_query_names_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"is_registered",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_is_registered_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_filter_names",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_filter_names_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"create_filter_name",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_create_filter_name_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_default_event_severity",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_default_event_severity_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"set_default_event_severity",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_set_default_event_severity_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_filter_threshold",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_filter_threshold_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"set_filter_threshold",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_set_filter_threshold_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"list_event_severity",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_list_event_severity_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_event_severity",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_event_severity_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"set_event_severity",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_set_event_severity_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"remove_event_severity",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_remove_event_severity_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_first_events",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_first_events_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_last_events",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_last_events_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"get_events_since",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_get_events_since_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"register_listener",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_register_listener_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash.put(
					"unregister_listener",
					(informationPOAClass == null ? (informationPOAClass = loadClass("com.gallerel.management.IT_ManagementService.InformationPOA"))
							: informationPOAClass).getDeclaredMethod(
							"_unregister_listener_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	/**
	 * Resolves a class through Class.forName with this class's loader. A ClassNotFoundException
	 * becomes a NoClassDefFoundError, which the static block's catch of Exception does not
	 * intercept.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
