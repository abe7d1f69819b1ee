/*
 * Client-side proxy for a CORBA mapping filter: each public operation either marshals its
 * arguments into a request, sends it through the ORB and unmarshals the reply, or, when the target
 * servant lives in the same ORB, calls that servant directly through MappingFilterOperations.
 * Every operation runs the same loop: it chooses the remote or colocated path with _is_local,
 * retries on RemarshalException and turns declared user exceptions back into their typed Java
 * form. Attribute reads go out under "_get_" operation names, while the colocated path passes the
 * bare name. The static state the operations share is the operations class used for colocated
 * dispatch and the repository ID list.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CosNotifyFilter.MappingConstraintInfo;
import org.omg.CosNotifyFilter.MappingConstraintPair;

public class _MappingFilterStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter , org.omg.CosNotifyFilter.MappingFilter 
{
	/**
	 * Resolved once, during class initialization. Because mappingFilterOperationsClass is declared
	 * further down and has no initializer, it is still null at this point, so classForName loads
	 * MappingFilterOperations and caches it in that field too. If the class is missing, the
	 * NoClassDefFoundError propagates out of class loading.
	 */
	public static final java.lang.Class _opsClass = (_MappingFilterStub.mappingFilterOperationsClass != null) ? _MappingFilterStub.mappingFilterOperationsClass : (_MappingFilterStub.mappingFilterOperationsClass = classForName("com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations"));
	
	/**
	 * Reads the filter's ID attribute. Remotely it is requested as "_get_MyID" with no arguments
	 * and decoded with FilterIDHelper; colocated, the servant's MyID is called directly.
	 */
	public int MyID()
	{
		// Loops until one path returns or throws. A RemarshalException restarts the remote
		// attempt, and a null from _servant_preinvoke sends control back round to test _is_local
		// again.
		for (;;) {
			// _is_local decides, on each pass of the loop, whether the servant shares this ORB, so
			// a retry can switch paths.
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					// The second argument true means a reply is expected; _invoke returns that
					// reply stream, which the next line decodes.
					_output = _request("_get_MyID", true);
					_input = _invoke(_output);
					return org.omg.CosNotifyFilter.FilterIDHelper.read(_input);
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					// The ORB asked for the request to be rebuilt, for example after a location
					// forward, so the loop starts over and marshals a fresh request.
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					// MyID declares no user exceptions, so any reply carrying one is reported as
					// UNKNOWN with the exception's repository ID appended to the message.
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
				}
				finally 
				{
					// Runs on every exit from the try, including returns and rethrows, so the
					// reply stream is handed back to the ORB even when decoding fails.
					_releaseReply(_input);
				}
			}
			// Colocated path: the ORB may hand back the servant for direct invocation, checked
			// against the operations class. A null result means it cannot, and the loop goes round
			// again.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("MyID", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.MyID();
				}
				finally 
				{
					// Must pair with the earlier _servant_preinvoke even when the servant throws,
					// which is why it sits in finally.
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the IDs that
	 * every stub of this class reports.
	 */
	public java.lang.String[] _ids() 
	{
		return _interfaces;
	}
	
	/**
	 * Sends pair_list as a MappingConstraintPair sequence and returns the MappingConstraintInfo
	 * sequence the target built from it. InvalidConstraint and InvalidValue come back as
	 * application exceptions and are rethrown as their typed forms.
	 */
	public MappingConstraintInfo[] add_mapping_constraints(MappingConstraintPair[] pair_list) throws org.omg.CosNotifyFilter.InvalidConstraint, org.omg.CosNotifyFilter.InvalidValue
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("add_mapping_constraints", true);
					// Arguments must be written after _request and before _invoke; the request
					// stream is sent as it stands when _invoke runs.
					org.omg.CosNotifyFilter.MappingConstraintPairSeqHelper.write(_output, pair_list);
					_input = _invoke(_output);
					return org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper.read(_input);
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					// Dispatches by repository ID. The helper of each declared exception reads its
					// body from the exception stream, and that typed exception is thrown; for
					// example, an ID equal to InvalidValueHelper.id() yields InvalidValue. Any
					// other ID falls through to UNKNOWN.
					if (_exception_id.equals(org.omg.CosNotifyFilter.InvalidConstraintHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.InvalidConstraintHelper.read(_exception.getInputStream());
					}
					if (_exception_id.equals(org.omg.CosNotifyFilter.InvalidValueHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.InvalidValueHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_mapping_constraints", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.add_mapping_constraints(pair_list);
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Loads a class by name for _opsClass. It converts the checked ClassNotFoundException into
	 * NoClassDefFoundError so it can be thrown from a static initializer; only the message is
	 * carried over, not the cause.
	 */
	static Class classForName(String s) {
		try {
			return java.lang.Class.forName(s);
		}
		catch (java.lang.ClassNotFoundException cnfexcp) {
			throw new java.lang.NoClassDefFoundError(cnfexcp.getMessage());
		}
	}
	
	/**
	 * Reads the constraint_grammar attribute via "_get_constraint_grammar", using the same loop
	 * and error handling as MyID.
	 */
	public java.lang.String constraint_grammar()
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("_get_constraint_grammar", true);
					_input = _invoke(_output);
					// The attribute is a plain string, so it is read straight from the reply with
					// no helper.
					return _input.read_string();
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("constraint_grammar", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.constraint_grammar();
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Reads the default_value attribute as an Any.
	 */
	public org.omg.CORBA.Any default_value()
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("_get_default_value", true);
					_input = _invoke(_output);
					// read_any decodes both the TypeCode and the value, so the returned Any is
					// self-describing.
					return _input.read_any();
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("default_value", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.default_value();
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Asks the target to destroy itself. The remote path still waits for a reply but reads nothing
	 * from it; the returned stream is only released in finally.
	 */
	public void destroy()
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("destroy", true);
					_input = _invoke(_output);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					_self.destroy();
					return;
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Fetches every mapping constraint with no arguments and decodes the whole reply as one
	 * MappingConstraintInfo sequence.
	 */
	public MappingConstraintInfo[] get_all_mapping_constraints()
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("get_all_mapping_constraints", true);
					_input = _invoke(_output);
					return org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper.read(_input);
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_mapping_constraints", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.get_all_mapping_constraints();
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Looks up constraints by ID. id_list is written as a ConstraintID sequence, and a
	 * ConstraintNotFound application exception is rethrown typed; any other user exception becomes
	 * UNKNOWN.
	 */
	public MappingConstraintInfo[] get_mapping_constraints(int[] id_list) throws org.omg.CosNotifyFilter.ConstraintNotFound
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("get_mapping_constraints", true);
					org.omg.CosNotifyFilter.ConstraintIDSeqHelper.write(_output, id_list);
					_input = _invoke(_output);
					return org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper.read(_input);
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(org.omg.CosNotifyFilter.ConstraintNotFoundHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.ConstraintNotFoundHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_mapping_constraints", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.get_mapping_constraints(id_list);
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Sends filterable_data for evaluation, returns the boolean result and stores the reply's out
	 * Any in result_to_set.
	 */
	public boolean match(org.omg.CORBA.Any filterable_data, org.omg.CORBA.AnyHolder result_to_set) throws org.omg.CosNotifyFilter.UnsupportedFilterableData
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("match", true);
					// The data is written as a self-describing Any, the request's only in
					// argument.
					_output.write_any(filterable_data);
					_input = _invoke(_output);
					// Reply order is fixed: the return value comes first, then the out parameter,
					// so the boolean must be read before the Any. result_to_set must be non-null,
					// or the assignment throws NullPointerException after the reply has been read.
					boolean _result = _input.read_boolean();
					result_to_set.value = _input.read_any();
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("match", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.match(filterable_data, result_to_set);
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Works like match, except that the argument is marshalled as a StructuredEvent through its
	 * helper. The boolean result and the out Any are read in the same order.
	 */
	public boolean match_structured(org.omg.CosNotification.StructuredEvent filterable_data, org.omg.CORBA.AnyHolder result_to_set) throws org.omg.CosNotifyFilter.UnsupportedFilterableData
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("match_structured", true);
					// The event is written with StructuredEventHelper rather than as an Any, so
					// the target receives the structured form without a TypeCode.
					org.omg.CosNotification.StructuredEventHelper.write(_output, filterable_data);
					_input = _invoke(_output);
					boolean _result = _input.read_boolean();
					result_to_set.value = _input.read_any();
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("match_structured", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.match_structured(filterable_data, result_to_set);
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Works like match for a Property array. PropertySeqHelper writes the array, and the reply
	 * again yields the boolean first and the Any second.
	 */
	public boolean match_typed(org.omg.CosNotification.Property[] filterable_data, org.omg.CORBA.AnyHolder result_to_set) throws org.omg.CosNotifyFilter.UnsupportedFilterableData
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("match_typed", true);
					org.omg.CosNotification.PropertySeqHelper.write(_output, filterable_data);
					_input = _invoke(_output);
					boolean _result = _input.read_boolean();
					result_to_set.value = _input.read_any();
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("match_typed", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.match_typed(filterable_data, result_to_set);
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Applies deletions and modifications in one request, with no result. Three user exceptions
	 * are recognized, tested in turn by repository ID before UNKNOWN is thrown.
	 */
	public void modify_mapping_constraints(int[] del_list, MappingConstraintInfo[] modify_list) throws org.omg.CosNotifyFilter.InvalidConstraint, org.omg.CosNotifyFilter.InvalidValue, org.omg.CosNotifyFilter.ConstraintNotFound
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("modify_mapping_constraints", true);
					// del_list is marshalled before modify_list, matching the parameter order;
					// swapping them would make the target decode the wrong sequence types.
					org.omg.CosNotifyFilter.ConstraintIDSeqHelper.write(_output, del_list);
					org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper.write(_output, modify_list);
					_input = _invoke(_output);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(org.omg.CosNotifyFilter.InvalidConstraintHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.InvalidConstraintHelper.read(_exception.getInputStream());
					}
					if (_exception_id.equals(org.omg.CosNotifyFilter.InvalidValueHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.InvalidValueHelper.read(_exception.getInputStream());
					}
					if (_exception_id.equals(org.omg.CosNotifyFilter.ConstraintNotFoundHelper.id())) 
					{
						throw org.omg.CosNotifyFilter.ConstraintNotFoundHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("modify_mapping_constraints", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					_self.modify_mapping_constraints(del_list, modify_list);
					return;
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Clears all mapping constraints on the target. It takes no arguments, returns nothing, and
	 * reports any user exception as UNKNOWN.
	 */
	public void remove_all_mapping_constraints()
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("remove_all_mapping_constraints", true);
					_input = _invoke(_output);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_all_mapping_constraints", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					_self.remove_all_mapping_constraints();
					return;
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Reads the value_type attribute via "_get_value_type".
	 */
	public org.omg.CORBA.TypeCode value_type()
	{
		for (;;) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream) null;
				org.omg.CORBA.portable.InputStream _input = (org.omg.CORBA.portable.InputStream) null;
				try 
				{
					_output = _request("_get_value_type", true);
					_input = _invoke(_output);
					// The reply holds a bare TypeCode, decoded with read_TypeCode rather than
					// through a helper.
					return _input.read_TypeCode();
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception) 
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception) 
				{
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
				}
				finally 
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("value_type", _opsClass);
			if (_so != null) 
			{
				com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations _self = (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterOperations) _so.servant;
				try 
				{
					return _self.value_type();
				}
				finally 
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	/**
	 * Repository IDs returned by _ids: first the derived internal interface, then the standard
	 * CosNotifyFilter MappingFilter that the class also implements.
	 */
	public static final java.lang.String _interfaces[] = {
		"IDL:iona.com/IT_NotifyFilterInternal/MappingFilter:1.0",
		"IDL:omg.org/CosNotifyFilter/MappingFilter:1.0"
	};
	/**
	 * Cache for the MappingFilterOperations class, filled as a side effect of initializing
	 * _opsClass. It has no initializer, so that assignment is not overwritten later in class
	 * initialization.
	 */
	static java.lang.Class mappingFilterOperationsClass; 
}// class _MappingFilterStub
