/*
 * A client-side proxy for a MappingFilter object that turns each interface call into either a
 * request marshalled through the ORB or a direct call on a servant in the same process. All twelve
 * operations share one pattern. A retry loop checks _is_local. The remote branch writes the
 * arguments in declaration order, invokes, reads the return value and then any out parameter, and
 * releases the reply in a finally block. The local branch asks the ORB for a ServantObject, casts
 * it to MappingFilterOperations, and calls it between _servant_preinvoke and _servant_postinvoke.
 * User exceptions in a reply are matched by repository id against those the operation declares,
 * and any other id becomes CORBA UNKNOWN.
 */
package org.omg.CosNotifyFilter;

/**
 * Extends ObjectImpl, so every call below to _request, _invoke, _is_local, _releaseReply and the
 * servant hooks goes through the delegate that the ORB attaches to this reference.
 */
public class _MappingFilterStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosNotifyFilter.MappingFilter {

    /**
     * Returns the same static _interfaces array on every call, so the single repository id listed
     * there is the only type this stub reports.
     */
    public java.lang.String[] _ids() {
        return _MappingFilterStub._interfaces;
    }

    /**
     * Sends pair_list as one sequence and returns the constraint info sequence read from the
     * reply. InvalidConstraint and InvalidValue are the only user exceptions it turns back into
     * typed exceptions.
     */
    public org.omg.CosNotifyFilter.MappingConstraintInfo[] add_mapping_constraints(org.omg.CosNotifyFilter.MappingConstraintPair[] pair_list) throws org.omg.CosNotifyFilter.InvalidConstraint, org.omg.CosNotifyFilter.InvalidValue 
    {
        // The loop repeats only when the ORB asks for the request to be remarshalled or, on the
        // local path, when no servant is handed out; every other path returns or throws out of it.
        while (true) {
            // _is_local is evaluated again on each pass, so a retry may move between the remote
            // and the colocated path.
            if (!(this._is_local())) {
                // Both streams start as null so the finally block has a defined value to pass to
                // _releaseReply even when _request or the argument writing fails before any reply
                // exists.
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    // The true flag asks for a reply to be returned, and the operation name must
                    // match the IDL operation exactly because the server dispatches on it.
                    _output = this._request("add_mapping_constraints", true);
                    // Arguments must go into the stream in the order the IDL declares them; here
                    // the single in parameter is written through its sequence helper.
                    org.omg.CosNotifyFilter.MappingConstraintPairSeqHelper.write(_output, pair_list);
                    // _invoke sends the request and waits for the reply. It throws
                    // RemarshalException when the request has to be sent again and
                    // ApplicationException when the reply carries a user exception.
                    _input = this._invoke(_output);
                    org.omg.CosNotifyFilter.MappingConstraintInfo[] _result = org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // Retrying from the top builds a fresh request, so pair_list is written again
                    // rather than reusing the stream from the failed attempt.
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    // getId gives the repository id carried at the head of the exception reply,
                    // and the helpers below then read the rest of that same input stream to
                    // rebuild the exception's fields.
                    java.lang.String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosNotifyFilter.InvalidConstraintHelper.id())) {
                        // The ids are compared in declaration order. An id matching neither
                        // declared exception falls through to UNKNOWN, whose message is
                        // "Unexpected User Exception;" followed directly by that id.
                        throw org.omg.CosNotifyFilter.InvalidConstraintHelper.read(_exception.getInputStream());
                    } else {
                        if (_exception_id.equals(org.omg.CosNotifyFilter.InvalidValueHelper.id())) {
                            throw org.omg.CosNotifyFilter.InvalidValueHelper.read(_exception.getInputStream());
                        } else {
                            throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                        }
                    }
                } finally {
                    // Runs on return, throw and continue alike, so each attempt releases its own
                    // reply before the next request is built.
                    this._releaseReply(_input);
                }
            } else {
                // The ops class lets the ORB check that the colocated servant can be used as
                // MappingFilterOperations. A null result means local dispatch was declined, and
                // the loop goes round again instead of returning.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_mapping_constraints", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    // The servant field is typed as Object, so it is cast to the operations
                    // interface, which the servant implements whether it is a skeleton or a tie
                    // delegate.
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        // The servant gets the caller's own pair_list reference with nothing
                        // marshalled, and its return value or exception goes straight back to the
                        // caller.
                        return _self.add_mapping_constraints(pair_list);
                    } finally {
                        // Every preinvoke that yields a servant must be paired with a postinvoke,
                        // and the finally block ensures that even when the servant throws.
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    // Operations interface used for local servant invocation, loaded lazily by name
    public static final java.lang.Class _opsClass = (_MappingFilterStub.mappingFilterOperationsClass != null) ? _MappingFilterStub.mappingFilterOperationsClass
            : (_MappingFilterStub.mappingFilterOperationsClass = _MappingFilterStub.classForName("org.omg.CosNotifyFilter.MappingFilterOperations"));

    /**
     * A cache read and filled by the _opsClass initializer. This field has no initializer of its
     * own, so it is still null when that initializer runs, and the lookup through classForName
     * happens once during class initialization.
     */
    static java.lang.Class mappingFilterOperationsClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so it can be
     * called from a static field initializer, where checked exceptions are not allowed. If the
     * operations class cannot be found, loading this stub fails.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            // The one-argument Class.forName resolves the name through the class loader that
            // defined this stub.
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    } 

    /**
     * Reads a read-only attribute. The remote request uses the _get_ prefixed name that the IDL
     * attribute mapping gives its accessor, while the local dispatch passes the plain attribute
     * name.
     */
    public java.lang.String constraint_grammar() 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    // There are no arguments to write, so the request carries only the operation
                    // header before it is invoked.
                    _output = this._request("_get_constraint_grammar", true);
                    _input = this._invoke(_output);
                    // The whole reply body is one string, which becomes the result.
                    java.lang.String _result = _input.read_string();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    // No user exceptions are declared for this attribute, so any id ends as
                    // UNKNOWN; the message here is "Unexpected UserException : " followed by the
                    // id.
                    java.lang.String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                // The local dispatch passes constraint_grammar without the _get_ prefix used in
                // the remote request name.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("constraint_grammar", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        return _self.constraint_grammar();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    /**
     * Follows the same attribute pattern as constraint_grammar, sent as _get_default_value, but
     * returns the reply body as an Any.
     */
    public org.omg.CORBA.Any default_value() 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("_get_default_value", true);
                    _input = this._invoke(_output);
                    // read_any decodes a TypeCode and then the value it describes, so the returned
                    // Any carries its own type information.
                    org.omg.CORBA.Any _result = _input.read_any();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                // The local name is default_value, not the _get_ form used for the remote request.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("default_value", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        return _self.default_value();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    /**
     * A void operation with no arguments and no declared user exceptions; it completes once a
     * normal reply has arrived.
     */
    public void destroy() 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("destroy", true);
                    // The reply stream is kept only so the finally block can release it, and
                    // nothing is read from it.
                    _input = this._invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    // Any user exception id ends as UNKNOWN, because destroy declares none.
                    throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        // The servant's void call has no result to pass back, so control continues
                        // to the explicit return after the finally block.
                        _self.destroy();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    // The return comes after the finally block, so postinvoke has already run.
                    // Without it the loop would go round and call destroy on the servant again.
                    return;
                } 
            }
        }
    } 

    /**
     * Takes no arguments and returns the full constraint info sequence from the reply. It declares
     * no user exceptions, so any returned id ends as UNKNOWN.
     */
    public org.omg.CosNotifyFilter.MappingConstraintInfo[] get_all_mapping_constraints() 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("get_all_mapping_constraints", true);
                    _input = this._invoke(_output);
                    // The reply is decoded by the same sequence helper that
                    // add_mapping_constraints uses for its result.
                    org.omg.CosNotifyFilter.MappingConstraintInfo[] _result = org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_mapping_constraints", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        return _self.get_all_mapping_constraints();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    /**
     * Sends id_list as a constraint id sequence and returns the info for those ids.
     * ConstraintNotFound is the only user exception turned back into a typed exception.
     */
    public org.omg.CosNotifyFilter.MappingConstraintInfo[] get_mapping_constraints(int[] id_list) throws org.omg.CosNotifyFilter.ConstraintNotFound 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("get_mapping_constraints", true);
                    // The int array is written as a sequence of constraint ids through its helper,
                    // which matches the parameter type of this IDL operation.
                    org.omg.CosNotifyFilter.ConstraintIDSeqHelper.write(_output, id_list);
                    _input = this._invoke(_output);
                    org.omg.CosNotifyFilter.MappingConstraintInfo[] _result = org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    // If the id matches, the typed ConstraintNotFound is rebuilt from the reply
                    // stream and thrown; any other id falls through to UNKNOWN.
                    if (_exception_id.equals(org.omg.CosNotifyFilter.ConstraintNotFoundHelper.id())) {
                        throw org.omg.CosNotifyFilter.ConstraintNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_mapping_constraints", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        return _self.get_mapping_constraints(id_list);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    /**
     * Has an out parameter. The caller supplies an AnyHolder whose value field is overwritten from
     * the reply on the remote path, while on the local path the holder is handed to the servant
     * unchanged.
     */
    public boolean match(org.omg.CORBA.Any filterable_data, org.omg.CORBA.AnyHolder result_to_set) throws org.omg.CosNotifyFilter.UnsupportedFilterableData 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("match", true);
                    // write_any sends the TypeCode together with the value, so the receiver can
                    // decode filterable_data without knowing its type in advance.
                    _output.write_any(filterable_data);
                    _input = this._invoke(_output);
                    // The reply order is fixed: the boolean return value comes first, then the out
                    // parameter, and reading them the other way round would misparse the stream.
                    boolean _result = _input.read_boolean();
                    // result_to_set must not be null on this path, since its value field is
                    // assigned here before the boolean is returned.
                    result_to_set.value = _input.read_any();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.id())) {
                        throw org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                // The holder goes to the servant by reference, so whatever the servant stores in
                // it is visible to the caller once the call returns.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("match", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        return _self.match(filterable_data, result_to_set);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    /**
     * Has the same shape as match, but the event is marshalled through the StructuredEvent helper
     * instead of as a self-describing Any.
     */
    public boolean match_structured(org.omg.CosNotification.StructuredEvent filterable_data, org.omg.CORBA.AnyHolder result_to_set) throws org.omg.CosNotifyFilter.UnsupportedFilterableData 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("match_structured", true);
                    // The structured event is written through its helper, so both sides must agree
                    // on the StructuredEvent layout rather than relying on an embedded TypeCode.
                    org.omg.CosNotification.StructuredEventHelper.write(_output, filterable_data);
                    _input = this._invoke(_output);
                    boolean _result = _input.read_boolean();
                    // As in match, the out Any is read only after the boolean result.
                    result_to_set.value = _input.read_any();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.id())) {
                        throw org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("match_structured", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        return _self.match_structured(filterable_data, result_to_set);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    /**
     * Has the same shape as match, with the filterable data sent as a property sequence.
     */
    public boolean match_typed(org.omg.CosNotification.Property[] filterable_data, org.omg.CORBA.AnyHolder result_to_set) throws org.omg.CosNotifyFilter.UnsupportedFilterableData 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("match_typed", true);
                    // The property array is marshalled as a single sequence through
                    // PropertySeqHelper.
                    org.omg.CosNotification.PropertySeqHelper.write(_output, filterable_data);
                    _input = this._invoke(_output);
                    boolean _result = _input.read_boolean();
                    // The out Any follows the boolean result in the reply, as in the other match
                    // variants.
                    result_to_set.value = _input.read_any();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.id())) {
                        throw org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("match_typed", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        return _self.match_typed(filterable_data, result_to_set);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    /**
     * Sends two sequences, first the ids to delete and then the constraint info to modify. It is
     * the only operation here that maps three user exceptions, checked as InvalidConstraint, then
     * InvalidValue, then ConstraintNotFound.
     */
    public void modify_mapping_constraints(int[] del_list, org.omg.CosNotifyFilter.MappingConstraintInfo[] modify_list) throws org.omg.CosNotifyFilter.InvalidConstraint, org.omg.CosNotifyFilter.InvalidValue, org.omg.CosNotifyFilter.ConstraintNotFound 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("modify_mapping_constraints", true);
                    // del_list must be written before modify_list, matching the parameter order
                    // the server reads in.
                    org.omg.CosNotifyFilter.ConstraintIDSeqHelper.write(_output, del_list);
                    org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper.write(_output, modify_list);
                    _input = this._invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosNotifyFilter.InvalidConstraintHelper.id())) {
                        throw org.omg.CosNotifyFilter.InvalidConstraintHelper.read(_exception.getInputStream());
                    } else {
                        if (_exception_id.equals(org.omg.CosNotifyFilter.InvalidValueHelper.id())) {
                            throw org.omg.CosNotifyFilter.InvalidValueHelper.read(_exception.getInputStream());
                        } else {
                            if (_exception_id.equals(org.omg.CosNotifyFilter.ConstraintNotFoundHelper.id())) {
                                throw org.omg.CosNotifyFilter.ConstraintNotFoundHelper.read(_exception.getInputStream());
                            } else {
                                // A reply whose id matches none of the three yields UNKNOWN, with
                                // "Unexpected User Exception;" followed by that id as its message.
                                throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                            }
                        }
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("modify_mapping_constraints", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        _self.modify_mapping_constraints(del_list, modify_list);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    // Leaves the loop only after postinvoke has run; without this return the
                    // modifications would be applied again on the next pass.
                    return;
                } 
            }
        }
    } 

    /**
     * A void operation with no arguments and no declared user exceptions, following the same
     * request and release sequence as destroy.
     */
    public void remove_all_mapping_constraints() 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("remove_all_mapping_constraints", true);
                    _input = this._invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_all_mapping_constraints", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        _self.remove_all_mapping_constraints();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    // Ends the loop after the servant call so the removal is not repeated.
                    return;
                } 
            }
        }
    } 

    /**
     * An attribute getter for a TypeCode, sent remotely as _get_value_type and decoded with
     * read_TypeCode.
     */
    public org.omg.CORBA.TypeCode value_type() 
    {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try {
                    _output = this._request("_get_value_type", true);
                    _input = this._invoke(_output);
                    org.omg.CORBA.TypeCode _result = _input.read_TypeCode();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    java.lang.String _exception_id = _exception.getId();
                    // No user exceptions are declared for this attribute, so every returned id is
                    // reported through UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN(new StringBuffer("Unexpected UserException : ").append(_exception_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                // The local path uses the plain name value_type, like the other attribute getters.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("value_type", org.omg.CosNotifyFilter._MappingFilterStub._opsClass);
                if (_so != null) {
                    org.omg.CosNotifyFilter.MappingFilterOperations _self = (org.omg.CosNotifyFilter.MappingFilterOperations) (_so.servant);
                    try {
                        return _self.value_type();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } 
            }
        }
    } 

    /**
     * Holds the single repository id for the MappingFilter interface in IDL:name:version form.
     * _ids returns this public static array, so every instance of the stub shares it.
     */
    public static final java.lang.String[] _interfaces = new String[] {
        "IDL:omg.org/CosNotifyFilter/MappingFilter:1.0"
    };

} // class _MappingFilterStub
