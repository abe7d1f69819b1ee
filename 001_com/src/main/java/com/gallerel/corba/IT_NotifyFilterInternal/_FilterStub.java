/*
 * Client-side proxy for a notification filter object. Each public method either marshals its
 * arguments into a request to the remote object and unmarshals the reply, or, when the ORB reports
 * the target as colocated, calls the servant directly. Both paths sit inside an endless loop that
 * is left only by a return or a throw; a RemarshalException on the remote path, or a null
 * ServantObject on the local path, starts another pass. Remote user exceptions are matched against
 * the repository IDs of the declared exceptions and rethrown as typed exceptions, and anything
 * else becomes a CORBA UNKNOWN. Static fields set once at class load supply the operations
 * interface expected of a local servant and the repository IDs returned by _ids.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyComm.NotifySubscribeHelper;
import org.omg.CosNotifyFilter.CallbackIDHelper;
import org.omg.CosNotifyFilter.CallbackIDSeqHelper;
import org.omg.CosNotifyFilter.CallbackNotFound;
import org.omg.CosNotifyFilter.CallbackNotFoundHelper;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.ConstraintExpSeqHelper;
import org.omg.CosNotifyFilter.ConstraintIDSeqHelper;
import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.ConstraintInfoSeqHelper;
import org.omg.CosNotifyFilter.ConstraintNotFound;
import org.omg.CosNotifyFilter.ConstraintNotFoundHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.InvalidConstraint;
import org.omg.CosNotifyFilter.InvalidConstraintHelper;
import org.omg.CosNotifyFilter.UnsupportedFilterableData;
import org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper;

/**
 * Implements both the internal Filter interface and the standard CosNotifyFilter Filter interface,
 * so one proxy can be handed to code typed against either. ObjectImpl supplies the delegate-backed
 * _request, _invoke, _releaseReply and servant pre/post-invoke calls used by every method here.
 */
public class _FilterStub extends ObjectImpl implements Filter, org.omg.CosNotifyFilter.Filter {
    /**
     * Reads the filter's ID attribute. On the remote path an attribute read travels as an
     * operation named with the _get_ prefix, while the local path passes the plain name MyID to
     * _servant_preinvoke.
     */
    public int MyID() {
        // The loop has no exit condition of its own: each pass ends in a return, a throw, or a
        // continue that retries the whole call, including the local-versus-remote decision.
        while (true) {
            // _is_local asks the ORB whether the target servant lives in this process; if it does,
            // the call skips marshalling entirely.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The second argument true tells the ORB a reply is expected, so _invoke hands
                    // back a reply stream that is then read.
                    _output = _request("_get_MyID", true);
                    _input = _invoke(_output);
                    // The FilterID helper carries the IDL long as a Java int.
                    int _result = FilterIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // A RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward. The stream built so far is dropped and the next
                    // pass builds a fresh one.
                    continue;
                } catch (ApplicationException _exception) {
                    // This attribute declares no user exceptions, so any ApplicationException
                    // becomes the system exception UNKNOWN carrying the unexpected repository ID.
                    // Its message prefix is "Unexpected UserException : ", while most operations
                    // below use "Unexpected User Exception;", so log searches must cover both.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ")
                            .append(_exception_id).toString());
                } finally {
                    // Runs on every exit from the try, including the return and both exception
                    // paths, so the reply stream is handed back to the ORB. On paths where _invoke
                    // never returned, _input is still null at this point.
                    _releaseReply(_input);
                }
            } else {
                // _servant_preinvoke returns the colocated servant wrapped in a ServantObject,
                // checked against _opsClass, or null when it cannot be used directly. A null
                // result falls out of the if, and the loop runs again and re-asks _is_local.
                ServantObject _so = _servant_preinvoke("MyID", _opsClass);
                if (_so != null) {
                    // The cast relies on _opsClass naming FilterOperations, the type the preinvoke
                    // call was asked to check against.
                    FilterOperations _self = (FilterOperations) _so.servant;
                    try {
                        // Every local call is bracketed by _servant_postinvoke in a finally block,
                        // so the ORB learns the servant call is over even when the servant throws.
                        return _self.MyID();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     * The ORB uses these repository IDs to answer type checks on this reference, such as _is_a.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Sends the whole ConstraintExp sequence in one request and returns the ConstraintInfo
     * sequence the target sends back. On the local path the array goes to the servant without
     * marshalling, so the servant works on the caller's own objects.
     */
    public ConstraintInfo[] add_constraints(ConstraintExp[] constraint_list) throws InvalidConstraint {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("add_constraints", true);
                    // Arguments must be written after _request and before _invoke, in IDL
                    // parameter order, because the target reads them back in that order.
                    ConstraintExpSeqHelper.write(_output, constraint_list);
                    _input = _invoke(_output);
                    ConstraintInfo[] _result = ConstraintInfoSeqHelper.read(_input);
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();

                    // Repository IDs are compared as exact strings. InvalidConstraint is the only
                    // user exception declared for this operation, so it is the only ID mapped back
                    // to a typed exception.
                    if (_exception_id.equals(InvalidConstraintHelper.id())) {
                        // The helper reads the exception body from the reply stream held by the
                        // ApplicationException, and the result is thrown. Callers therefore see
                        // the same checked exception as on the local path.
                        throw InvalidConstraintHelper.read(_exception.getInputStream());
                    }

                    // An ID that matches no declared exception becomes UNKNOWN, a runtime system
                    // exception, so it escapes without appearing in the throws clause.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }

            } else {
                ServantObject _so = _servant_preinvoke("add_constraints", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;

                    try {
                        return _self.add_constraints(constraint_list);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Registers a NotifySubscribe callback and returns the int ID the target assigns. The ID is of
     * the same CallbackID type that detach_callback takes and get_callbacks returns.
     */
    public int attach_callback(NotifySubscribe callback) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                int _result;
                try {
                    _output = _request("attach_callback", true);
                    // For an interface type, the helper writes an object reference rather than the
                    // object's state, so the target reaches the callback through that reference.
                    NotifySubscribeHelper.write(_output, callback);
                    _input = _invoke(_output);
                    _result = CallbackIDHelper.read(_input);
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("attach_callback", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;

                    try {
                        return _self.attach_callback(callback);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads the constraint_grammar attribute as a plain string.
     */
    public String constraint_grammar() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                String _result;
                try {
                    // As with MyID, the wire operation name carries the _get_ prefix used for
                    // attribute reads, which differs from the name given to _servant_preinvoke.
                    _output = _request("_get_constraint_grammar", true);
                    _input = _invoke(_output);
                    // The string is read straight from the stream with read_string because no
                    // helper type is involved.
                    _result = _input.read_string();
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }

            } else {
                ServantObject _so = _servant_preinvoke(
                        "constraint_grammar",
                        _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;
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
     * Asks the target to destroy the filter. No value comes back, but a reply is still expected,
     * so a failure on the target reaches the caller.
     */
    public void destroy() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("destroy", true);
                    // The reply stream is kept only so the finally block can release it; it
                    // carries no result to read.
                    _input = _invoke(_output);
                    return;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("destroy", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;
                    try {
                        _self.destroy();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Removes the callback registered under the given ID. CallbackNotFound is the one user
     * exception mapped back from the remote side.
     */
    public void detach_callback(int callback) throws CallbackNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("detach_callback", true);
                    // The ID is written with the CallbackID helper, the same type attach_callback
                    // returned it as.
                    CallbackIDHelper.write(_output, callback);
                    _input = _invoke(_output);
                    return;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(CallbackNotFoundHelper.id())) {
                        throw CallbackNotFoundHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("detach_callback", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;

                    try {
                        _self.detach_callback(callback);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Takes no arguments and declares no user exceptions, so any user exception from the target
     * turns into UNKNOWN.
     */
    public ConstraintInfo[] get_all_constraints() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                ConstraintInfo[] _result;
                try {
                    _output = _request("get_all_constraints", true);
                    _input = _invoke(_output);
                    _result = ConstraintInfoSeqHelper.read(_input);
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_all_constraints", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;
                    try {
                        return _self.get_all_constraints();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Returns the attached callback IDs as an int array read with the CallbackIDSeq helper.
     */
    public int[] get_callbacks() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                int[] _result;
                try {
                    _output = _request("get_callbacks", true);
                    _input = _invoke(_output);
                    _result = CallbackIDSeqHelper.read(_input);
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_callbacks", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;
                    try {
                        return _self.get_callbacks();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Looks up constraints by ID. An id_list of length zero is still marshalled, as an empty
     * sequence, and the target decides what comes back.
     */
    public ConstraintInfo[] get_constraints(int[] id_list) throws ConstraintNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                ConstraintInfo[] _result;
                try {
                    _output = _request("get_constraints", true);
                    ConstraintIDSeqHelper.write(_output, id_list);
                    _input = _invoke(_output);
                    _result = ConstraintInfoSeqHelper.read(_input);
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();

                    // ConstraintNotFound is the only declared exception here, so only its ID is
                    // decoded into a typed exception.
                    if (_exception_id.equals(ConstraintNotFoundHelper.id())) {
                        throw ConstraintNotFoundHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }

            } else {
                ServantObject _so = _servant_preinvoke("get_constraints", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;
                    try {
                        return _self.get_constraints(id_list);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Evaluates the filter against data wrapped in an Any.
     */
    public boolean match(Any filterable_data) throws UnsupportedFilterableData {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                boolean _result;
                try {
                    _output = _request("match", true);
                    // write_any sends the Any's TypeCode along with its value, so the target can
                    // decode data of any type.
                    _output.write_any(filterable_data);
                    _input = _invoke(_output);
                    // The verdict is a single boolean read from the reply.
                    _result = _input.read_boolean();
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();

                    if (_exception_id.equals(UnsupportedFilterableDataHelper.id())) {
                        throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("match", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;

                    try {
                        return _self.match(filterable_data);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Same matching call for a StructuredEvent, which its helper writes field by field rather than
     * wrapping it as a whole in an Any.
     */
    public boolean match_structured(StructuredEvent filterable_data) throws UnsupportedFilterableData {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                boolean _result;
                try {
                    _output = _request("match_structured", true);
                    StructuredEventHelper.write(_output, filterable_data);
                    _input = _invoke(_output);
                    _result = _input.read_boolean();
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();

                    // All three match variants map only UnsupportedFilterableData back to a typed
                    // exception.
                    if (_exception_id.equals(UnsupportedFilterableDataHelper.id())) {
                        throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("match_structured", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;
                    try {
                        return _self.match_structured(filterable_data);
                    } finally {
                        _servant_postinvoke(_so);
                    }


                }
            }
        }
    }

    /**
     * Matches a sequence of Property entries, each pairing a name with an Any value, written by
     * the PropertySeq helper.
     */
    public boolean match_typed(Property[] filterable_data) throws UnsupportedFilterableData {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                boolean _result;
                try {
                    _output = _request("match_typed", true);
                    PropertySeqHelper.write(_output, filterable_data);
                    _input = _invoke(_output);
                    _result = _input.read_boolean();
                    return _result;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();

                    if (_exception_id.equals(UnsupportedFilterableDataHelper.id())) {
                        throw UnsupportedFilterableDataHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("match_typed", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;

                    try {
                        return _self.match_typed(filterable_data);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Deletes the constraints whose IDs are in del_list and applies modify_list in a single
     * request, so both changes travel together.
     */
    public void modify_constraints(int[] del_list, ConstraintInfo[] modify_list) throws InvalidConstraint, ConstraintNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("modify_constraints", true);
                    // del_list is written before modify_list to match the parameter order the
                    // target unmarshals in; swapping these lines would corrupt the request.
                    ConstraintIDSeqHelper.write(_output, del_list);
                    ConstraintInfoSeqHelper.write(_output, modify_list);
                    _input = _invoke(_output);
                    return;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();

                    // InvalidConstraint and ConstraintNotFound are both declared, so the ID is
                    // tested against each before falling through to UNKNOWN.
                    if (_exception_id.equals(InvalidConstraintHelper.id())) {
                        throw InvalidConstraintHelper.read(_exception.getInputStream());
                    }

                    if (_exception_id.equals(ConstraintNotFoundHelper.id())) {
                        throw ConstraintNotFoundHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("modify_constraints", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;
                    try {
                        _self.modify_constraints(del_list, modify_list);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Clears every constraint from the target filter. Like destroy, it returns nothing and maps
     * any user exception to UNKNOWN.
     */
    public void remove_all_constraints() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("remove_all_constraints", true);
                    _input = _invoke(_output);
                    return;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove_all_constraints", _opsClass);
                if (_so != null) {
                    FilterOperations _self = (FilterOperations) _so.servant;

                    try {
                        _self.remove_all_constraints();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Operations interface that _servant_preinvoke checks a colocated servant against; assigned
     * once in the static block.
     */
    public static final Class _opsClass;
    /**
     * Repository IDs reported by _ids, assigned in the static block.
     */
    public static final String[] _interfaces;

    /**
     * Creates a stub with no delegate. Every ObjectImpl call above goes through the delegate, so
     * one must be set with _set_delegate before any method is called.
     */
    public _FilterStub() {
    }

    /**
     * Loads a class by its fully qualified name and turns ClassNotFoundException into
     * NoClassDefFoundError. That is an Error, so class$ can be called from the static initializer,
     * which may not throw checked exceptions.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Resolves the operations interface lazily and caches it
    static {
        // If the cache field is still null, the class is loaded through class$ and stored; either
        // way _opsClass ends up as FilterOperations. Class.forName uses this class's loader here,
        // so FilterOperations must be visible to that loader or class initialization fails.
        _opsClass = (_FilterStub.class$com$iona$corba$IT_NotifyFilterInternal$FilterOperations == null ? _FilterStub.class$com$iona$corba$IT_NotifyFilterInternal$FilterOperations = class$(
                "com.gallerel.corba.IT_NotifyFilterInternal.FilterOperations") : _FilterStub.class$com$iona$corba$IT_NotifyFilterInternal$FilterOperations);
        // The standard CosNotifyFilter Filter ID comes first and the internal Filter ID second.
        // These are the IDs the stub claims to support.
        _interfaces = (new String[]{"IDL:omg.org/CosNotifyFilter/Filter:1.0", "IDL:iona.com/IT_NotifyFilterInternal/Filter:1.0"});
    }

    /**
     * Cache for the loaded FilterOperations class. It is declared after the static block, which
     * can still assign it because the block uses a qualified name. Having no initializer of its
     * own, it keeps the value the block stored.
     */
    static Class class$com$iona$corba$IT_NotifyFilterInternal$FilterOperations;
}
