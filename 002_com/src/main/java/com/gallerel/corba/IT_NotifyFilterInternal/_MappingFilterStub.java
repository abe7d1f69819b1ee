/*
 * Client-side proxy for a CORBA mapping filter: each public method either marshals a request to a
 * remote object or, when the object lives in the same ORB, calls the servant directly through its
 * operations interface. Every operation runs the same retry loop, so a remarshal request or a
 * failed local preinvoke makes it start over and re-check locality. User exceptions arriving in a
 * remote reply are matched by repository id against the exceptions the operation declares, and any
 * other id becomes a CORBA UNKNOWN. The static operations class and the repository id list are
 * what the ORB uses for local dispatch and type checks.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.CosNotifyFilter.ConstraintIDSeqHelper;
import org.omg.CosNotifyFilter.ConstraintNotFound;
import org.omg.CosNotifyFilter.ConstraintNotFoundHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.InvalidConstraint;
import org.omg.CosNotifyFilter.InvalidConstraintHelper;
import org.omg.CosNotifyFilter.InvalidValue;
import org.omg.CosNotifyFilter.InvalidValueHelper;
import org.omg.CosNotifyFilter.MappingConstraintInfo;
import org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper;
import org.omg.CosNotifyFilter.MappingConstraintPair;
import org.omg.CosNotifyFilter.MappingConstraintPairSeqHelper;
import org.omg.CosNotifyFilter.UnsupportedFilterableData;
import org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper;

/**
 * Implements both the internal and the standard MappingFilter interfaces, so one reference serves
 * callers of either type; repository ids for both appear in _interfaces.
 */
public class _MappingFilterStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter, org.omg.CosNotifyFilter.MappingFilter {
	
	/**
	 * Reads the constraint grammar attribute; the pattern here is repeated by every other method,
	 * with only the marshalled arguments, the result reader and the accepted exceptions changing.
	 */
	public String constraint_grammar () {
		// Loops until a branch returns or throws; a RemarshalException or a null ServantObject
		// falls through to a fresh iteration.
		while (true) {
			// _is_local is re-evaluated on each pass, so a retry can switch between the remote and
			// local branches.
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Attribute reads travel under the "_get_" prefixed operation name; the second
					// argument true asks for a reply.
					_output = _request ("_get_constraint_grammar", true);
					// If _invoke throws, _input stays null and the finally block passes null to
					// _releaseReply.
					_input = _invoke (_output);
					String _result = _input.read_string();
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					// The attribute declares no user exceptions, so any id in the reply is
					// reported inside the UNKNOWN message, e.g. "Unexpected UserException : "
					// followed by the id.
					final String _exception_id = exception.getId();
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected UserException : ").append (_exception_id).toString ());
				} finally {
					// Runs on return, on throw and before a remarshal retry, so each reply stream
					// is handed back before the next attempt.
					_releaseReply (_input);
				}
			} else {
				// Local dispatch uses the plain attribute name, not the "_get_" form, together
				// with _opsClass so the ORB can check the servant's type.
				ServantObject _so = _servant_preinvoke ("constraint_grammar", _opsClass);
				// Null means the servant cannot be used locally right now; continuing retries from
				// the top.
				if (_so == null) {
					continue;
				}
				// The servant is cast to the internal operations interface, which must match the
				// _opsClass passed to preinvoke.
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.constraint_grammar();
				} finally {
					// Postinvoke must pair with every successful preinvoke, including when the
					// servant throws.
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Reads the value_type attribute; the TypeCode is unmarshalled directly from the reply stream.
	 */
	public TypeCode value_type () {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("_get_value_type", true);
					_input = _invoke (_output);
					TypeCode _result = _input.read_TypeCode();
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected UserException : ").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("value_type", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.value_type();
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Reads the default_value attribute as an Any taken from the reply.
	 */
	public Any default_value () {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("_get_default_value", true);
					_input = _invoke (_output);
					Any _result = _input.read_any();
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected UserException : ").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("default_value", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.default_value();
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Sends the constraint/value pairs and returns the info records the target produces for them;
	 * may fail with InvalidConstraint or InvalidValue.
	 */
	public MappingConstraintInfo[] add_mapping_constraints (MappingConstraintPair[] pair_list) throws InvalidConstraint, InvalidValue {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("add_mapping_constraints", true);
					// The whole array, including its length, is written as one sequence before
					// invoking.
					MappingConstraintPairSeqHelper.write (_output, pair_list);
					_input = _invoke (_output);
					// The reply body is the returned info sequence; nothing else follows it.
					MappingConstraintInfo[] _result = MappingConstraintInfoSeqHelper.read (_input);
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					// Ids are compared in order; the first match is unmarshalled from the
					// exception's stream and rethrown as the typed exception, and unmatched ids
					// fall to UNKNOWN.
					if (_exception_id.equals (InvalidConstraintHelper.id())) throw InvalidConstraintHelper.read (exception.getInputStream());
					if (_exception_id.equals (InvalidValueHelper.id())) throw InvalidValueHelper.read (exception.getInputStream());
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				// Same local path as the attribute reads, with the argument array handed straight
				// to the servant.
				ServantObject _so = _servant_preinvoke ("add_mapping_constraints", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.add_mapping_constraints (pair_list);
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Deletes the constraints named in del_list and replaces those described in modify_list in one
	 * request.
	 */
	public void modify_mapping_constraints (int[] del_list, MappingConstraintInfo[] modify_list) throws InvalidConstraint, InvalidValue, ConstraintNotFound {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("modify_mapping_constraints", true);
					// Arguments must be written in declaration order, ids to delete first and then
					// the modify records, to line up with what the target reads.
					ConstraintIDSeqHelper.write (_output, del_list);
					MappingConstraintInfoSeqHelper.write (_output, modify_list);
					_input = _invoke (_output);
					// The reply carries no body for a void operation, so the method returns right
					// after _invoke succeeds.
					return;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					if (_exception_id.equals (InvalidConstraintHelper.id())) throw InvalidConstraintHelper.read (exception.getInputStream());
					if (_exception_id.equals (InvalidValueHelper.id())) throw InvalidValueHelper.read (exception.getInputStream());
					// ConstraintNotFound is the third accepted exception here, beyond the two
					// shared with add_mapping_constraints.
					if (_exception_id.equals (ConstraintNotFoundHelper.id())) throw ConstraintNotFoundHelper.read (exception.getInputStream());
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("modify_mapping_constraints", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					 // The void local call returns only after postinvoke has run in the finally
					 // block.
					 _self.modify_mapping_constraints (del_list, modify_list);
				} finally {
					_servant_postinvoke (_so);
				}
				return;
			}
		}
	}
	
	/**
	 * Fetches info for the given constraint ids; an unknown id in the reply surfaces as
	 * ConstraintNotFound.
	 */
	public MappingConstraintInfo[] get_mapping_constraints (int[] id_list) throws ConstraintNotFound {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("get_mapping_constraints", true);
					ConstraintIDSeqHelper.write (_output, id_list);
					_input = _invoke (_output);
					MappingConstraintInfo[] _result = MappingConstraintInfoSeqHelper.read (_input);
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					if (_exception_id.equals (ConstraintNotFoundHelper.id())) throw ConstraintNotFoundHelper.read (exception.getInputStream());
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("get_mapping_constraints", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.get_mapping_constraints (id_list);
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Fetches every mapping constraint; takes no arguments and declares no user exceptions, so any
	 * user exception id becomes UNKNOWN.
	 */
	public MappingConstraintInfo[] get_all_mapping_constraints () {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("get_all_mapping_constraints", true);
					_input = _invoke (_output);
					MappingConstraintInfo[] _result = MappingConstraintInfoSeqHelper.read (_input);
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("get_all_mapping_constraints", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.get_all_mapping_constraints();
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Clears all mapping constraints; a void request with no arguments and no reply body.
	 */
	public void remove_all_mapping_constraints () {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("remove_all_mapping_constraints", true);
					_input = _invoke (_output);
					return;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("remove_all_mapping_constraints", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					 _self.remove_all_mapping_constraints();
				} finally {
					_servant_postinvoke (_so);
				}
				return;
			}
		}
	}
	
	/**
	 * Asks the target to destroy itself; like the other void calls it returns once the reply
	 * arrives.
	 */
	public void destroy () {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("destroy", true);
					_input = _invoke (_output);
					return;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("destroy", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					 _self.destroy();
				} finally {
					_servant_postinvoke (_so);
				}
				return;
			}
		}
	}
	
	/**
	 * Evaluates arbitrary filterable data and returns whether it matched, also delivering a result
	 * value through the AnyHolder out parameter.
	 */
	public boolean match (Any filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("match", true);
					// The data is sent as a self-describing Any, so its type code travels with it.
					_output.write_any (filterable_data);
					_input = _invoke (_output);
					// The boolean return value precedes the out parameter in the reply, so it must
					// be read first.
					boolean _result = _input.read_boolean();
					// Overwrites whatever value the caller's holder had before the call.
					result_to_set.value = _input.read_any();
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					if (_exception_id.equals (UnsupportedFilterableDataHelper.id())) throw UnsupportedFilterableDataHelper.read (exception.getInputStream());
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("match", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					// Locally the servant receives the caller's holder and sets its value itself.
					return _self.match (filterable_data, result_to_set);
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Same as match, but the input is a structured event marshalled with its helper.
	 */
	public boolean match_structured (StructuredEvent filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("match_structured", true);
					StructuredEventHelper.write (_output, filterable_data);
					_input = _invoke (_output);
					boolean _result = _input.read_boolean();
					// As in match, the out Any is read after the boolean result.
					result_to_set.value = _input.read_any();
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					if (_exception_id.equals (UnsupportedFilterableDataHelper.id())) throw UnsupportedFilterableDataHelper.read (exception.getInputStream());
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("match_structured", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.match_structured (filterable_data, result_to_set);
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Same as match, but the input is a sequence of name/value properties.
	 */
	public boolean match_typed (Property[] filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request ("match_typed", true);
					PropertySeqHelper.write (_output, filterable_data);
					_input = _invoke (_output);
					boolean _result = _input.read_boolean();
					// As in match, the out Any is read after the boolean result.
					result_to_set.value = _input.read_any();
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					if (_exception_id.equals (UnsupportedFilterableDataHelper.id())) throw UnsupportedFilterableDataHelper.read (exception.getInputStream());
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected User Exception;").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("match_typed", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.match_typed (filterable_data, result_to_set);
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Reads the MyID attribute, unmarshalled as a filter id through FilterIDHelper and returned as
	 * an int.
	 */
	public int MyID () {
		while (true) {
			if (!_is_local ()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Remote reads use "_get_MyID" while the local path below passes "MyID" to
					// preinvoke.
					_output = _request ("_get_MyID", true);
					_input = _invoke (_output);
					int _result = FilterIDHelper.read (_input);
					return _result;
				} catch (RemarshalException exception) {
				} catch (ApplicationException exception) {
					final String _exception_id = exception.getId();
					throw new UNKNOWN (
						   new StringBuffer ().append ("Unexpected UserException : ").append (_exception_id).toString ());
				} finally {
					_releaseReply (_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke ("MyID", _opsClass);
				if (_so == null) {
					continue;
				}
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try {
					return _self.MyID();
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	
	/**
	 * Initialised before the cache field in textual order; because the cache field has no
	 * initializer it is still null at that moment, so classForName runs once and both fields end
	 * up holding the same Class.
	 */
	public static final Class _opsClass = (_MappingFilterStub.mappingFilterOperationsClass == null) ? (_MappingFilterStub.mappingFilterOperationsClass = classForName("com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations")) : _MappingFilterStub.mappingFilterOperationsClass;
	
	/**
	 * Returns the shared static array itself, so callers see the same two repository ids on every
	 * call.
	 */
	public String[] _ids () {
		return _interfaces; 
	}
	
	/**
	 * Internal interface id first, then the standard CosNotifyFilter id; the ORB checks narrowing
	 * and is_a against this list.
	 */
	public static final String[] _interfaces = {
			"IDL:iona.com/IT_NotifyFilterInternal/MappingFilter:1.0",
			"IDL:omg.org/CosNotifyFilter/MappingFilter:1.0"
	};
	
	/**
	 * Package-private cache for the loaded operations interface, filled during static
	 * initialisation of _opsClass.
	 */
	static Class mappingFilterOperationsClass;
	
	/**
	 * Loads the class through Class.forName, which uses the loader of this stub class.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so the static initializer of _opsClass
			// fails class loading instead of needing a throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
