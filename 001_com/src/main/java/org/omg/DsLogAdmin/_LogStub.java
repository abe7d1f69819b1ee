/*
 * Client-side proxy for the remote log: each method either marshals its arguments into a CORBA
 * request, sends it and unmarshals the reply, or, when the ORB says the target is colocated, calls
 * a servant obtained through _servant_preinvoke directly. Every method runs the same retry loop.
 * The loop restarts on RemarshalException or when no servant is handed back, and it ends only by
 * returning or throwing. Declared user exceptions arrive as ApplicationException, are matched by
 * repository ID against the helpers, and are rebuilt and rethrown. Any other ID becomes a CORBA
 * UNKNOWN. The two static fields, set once in the static block, tell the ORB which operations type
 * and repository ID this proxy serves.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Holds no per-instance fields of its own. Every call goes through the delegate kept by
 * ObjectImpl, so that delegate must be set before any method here runs, or calls such as _is_local
 * and _request cannot proceed.
 */
public class _LogStub extends ObjectImpl implements Log {
    /**
     * Passed as the expected type to every _servant_preinvoke call, so the ORB can check that a
     * colocated servant really implements LogOperations before each local branch casts to it.
     */
    public static final Class _opsClass;
    /**
     * Repository IDs reported through _ids. The static block fills it once with a single entry,
     * and nothing here changes it afterwards.
     */
    public static final String[] _interfaces;

    /**
     * Returns the shared static array itself rather than a copy. Every stub instance therefore
     * hands out the same array object, and an element changed by one caller is seen by all of
     * them.
     */
    public String[] _ids() {
        return _LogStub._interfaces;
    }

    /**
     * The request carries no in-arguments, so its body is empty. The reply holds the new log
     * reference followed by its id. On the remote path the stub writes id.value itself. On the
     * local path the holder object goes straight to the servant, and whatever the servant stores
     * there is what the caller sees.
     */
    public Log copy(final IntHolder id) {
        // Retry loop shared by every method in this class. Each pass reads _is_local again, so a
        // call whose local attempt got no servant may go remote on a later pass. A remarshal
        // request restarts the exchange with a freshly built request stream.
        while (true) {
            if (!this._is_local()) {
                // Both streams are declared outside the try so the finally can reach them. _input
                // stays null if _request or _invoke threw before a reply was obtained.
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The true argument asks for a two-way call with a reply. Every method here
                    // passes true, even the void ones, because only a reply can carry a user
                    // exception or a completion back to the caller.
                    _output = this._request("copy", true);
                    // _invoke sends whatever the output stream holds at that moment. Any argument
                    // must therefore be written between _request and this call; copy has none to
                    // write.
                    _input = this._invoke(_output);
                    // The return value is read before the out parameter because the reply is laid
                    // out in that order. Reading the id first would decode bytes of the object
                    // reference as an integer.
                    final Log _result = LogHelper.read(_input);
                    id.value = LogIdHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    // The ORB asks for the request to be built and sent again, for example after a
                    // location forward. continue starts a new pass, and the finally still releases
                    // any reply from this attempt.
                    continue;
                } catch (ApplicationException _exception) {
                    // copy declares no user exceptions, so every ApplicationException ID ends up
                    // in the UNKNOWN below. The ID is appended after the semicolon so it can still
                    // be seen in the message.
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on every exit from the try, including return, throw and continue, so
                    // each remote attempt gives its reply stream back to the ORB before the next
                    // pass or before leaving.
                    this._releaseReply(_input);
                }
            }
            // Reached only when _is_local was true. The remote branch above always returns, throws
            // or continues, so no else is needed here. The operation name must match the one used
            // in the remote request.
            final ServantObject servantObject = this._servant_preinvoke("copy", _LogStub._opsClass);
            // A null result means the ORB did not supply a local servant for this call. continue
            // goes round again and checks _is_local anew instead of failing the call.
            if (servantObject == null) {
                continue;
            }
            try {
                // A plain Java call on the servant. The caller's IntHolder object is passed as is
                // rather than marshalled, so the servant writes straight into it.
                return ((LogOperations) servantObject.servant).copy(id);
            } finally {
                // Pairs with the successful preinvoke just above. Being in a finally, it runs even
                // when the servant throws. It is never reached after a null preinvoke, because
                // that path continued before entering the try.
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends the requested id as the only argument and reads back just the log reference. Unlike
     * copy, it declares LogIdAlreadyExists. That one repository ID is rebuilt from the exception
     * stream and thrown as the checked exception, while any other ID still becomes UNKNOWN.
     */
    public Log copy_with_id(final int id) throws LogIdAlreadyExists {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("copy_with_id", true);
                    // LogIdHelper gives the id the same wire form that copy and id() read it with.
                    // The write must come after _request creates the stream and before _invoke
                    // sends it.
                    LogIdHelper.write(_output, id);
                    _input = this._invoke(_output);
                    final Log _result = LogHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // getInputStream is positioned at the exception body, and the helper's read
                    // rebuilds the exception with its fields. The ID comparison uses equals, so
                    // only an exact string match selects this branch.
                    if (_exception_id.equals(LogIdAlreadyExistsHelper.id())) {
                        throw LogIdAlreadyExistsHelper.read(_exception.getInputStream());
                    }
                    // Reached for any user exception ID other than LogIdAlreadyExists. It is
                    // thrown as a system exception, so callers do not need to declare it.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("copy_with_id", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                // Locally the servant itself may throw LogIdAlreadyExists. The exception passes
                // straight through to the caller, and the finally below still runs postinvoke.
                return ((LogOperations) servantObject.servant).copy_with_id(id);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends the grammar as a plain string and then the constraint through ConstraintHelper, in
     * that order. It returns a count read as an IDL unsigned long. Java has no unsigned int, so a
     * count above 2147483647 arrives negative. For example, 3000000000 is seen as -1294967296, and
     * Integer.toUnsignedLong recovers the true value.
     */
    public int delete_records(final String grammar, final String c) throws InvalidGrammar, InvalidConstraint {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("delete_records", true);
                    _output.write_string(grammar);
                    // The constraint is written after the grammar. The receiving side reads the
                    // parameters in declared order, so swapping these two writes would send each
                    // value into the other's place.
                    ConstraintHelper.write(_output, c);
                    _input = this._invoke(_output);
                    final int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // Each declared exception ID is compared in turn, InvalidGrammar first and
                    // then InvalidConstraint. The first match is thrown, which leaves the block,
                    // so later comparisons are skipped. Only an ID that matches neither reaches
                    // UNKNOWN.
                    if (_exception_id.equals(InvalidGrammarHelper.id())) {
                        throw InvalidGrammarHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidConstraintHelper.id())) {
                        throw InvalidConstraintHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("delete_records", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                // The servant receives the same two String objects unchanged. Nothing is
                // marshalled on this path, so ConstraintHelper plays no part here.
                return ((LogOperations) servantObject.servant).delete_records(grammar, c);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends the whole id array through RecordIdListHelper and returns an unsigned 32-bit count
     * read the same way as delete_records. No user exceptions are declared, so every
     * ApplicationException becomes UNKNOWN.
     */
    public int delete_records_by_id(final long[] ids) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("delete_records_by_id", true);
                    RecordIdListHelper.write(_output, ids);
                    _input = this._invoke(_output);
                    final int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("delete_records_by_id", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                // Locally the servant receives the caller's array object itself, so any change it
                // makes to the elements is visible to the caller after the call returns.
                return ((LogOperations) servantObject.servant).delete_records_by_id(ids);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Void call with no arguments. The remote branch still waits for a reply, since that is how
     * UnsupportedQoS reaches the caller. The local branch sits in an explicit else, which has the
     * same effect as the fall-through used by the value-returning methods.
     */
    public void flush() throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("flush", true);
                    // The reply has no body to read. _input is kept only so the finally can
                    // release it, and reaching this return means the server finished without a
                    // user exception.
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // UnsupportedQoS is the only user exception mapped for flush. set_log_qos maps
                    // the same one.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("flush", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                // The servant's flush runs and the method returns right after it. A checked
                // UnsupportedQoS thrown by the servant propagates to the caller once postinvoke
                // has run.
                try {
                    ((LogOperations) servantObject.servant).flush();
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Reads one value through AdministrativeStateHelper from an otherwise empty reply. No user
     * exceptions are declared, so any ApplicationException surfaces as UNKNOWN carrying its ID.
     */
    public AdministrativeState get_administrative_state() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_administrative_state", true);
                    _input = this._invoke(_output);
                    final AdministrativeState _result = AdministrativeStateHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            // Uses the same name string as the remote request, so the ORB sees the same operation
            // on either path.
            final ServantObject servantObject = this._servant_preinvoke("get_administrative_state", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_administrative_state();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The reply body is decoded whole by AvailabilityStatusHelper. Its field layout lives in that
     * helper, and this method only frames the call and the retries.
     */
    public AvailabilityStatus get_availability_status() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_availability_status", true);
                    _input = this._invoke(_output);
                    final AvailabilityStatus _result = AvailabilityStatusHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_availability_status", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_availability_status();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The thresholds come back as a short array read as a single sequence. The matching setter
     * writes with the same helper, so the two stay consistent on the wire.
     */
    public short[] get_capacity_alarm_thresholds() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_capacity_alarm_thresholds", true);
                    _input = this._invoke(_output);
                    final short[] _result = CapacityAlarmThresholdListHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_capacity_alarm_thresholds", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                // On this path no marshalling takes place. The caller gets exactly the array
                // object the servant returns, not a copy built from a reply.
                return ((LogOperations) servantObject.servant).get_capacity_alarm_thresholds();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The size arrives as an IDL unsigned long long held in a Java long. Values of 2^63 or more
     * read as negative, for example 2^64 - 1 appears as -1. Long.compareUnsigned and
     * Long.toUnsignedString keep the unsigned meaning.
     */
    public long get_current_size() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_current_size", true);
                    _input = this._invoke(_output);
                    final long _result = _input.read_ulonglong();
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_current_size", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_current_size();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Reads one value through ForwardingStateHelper. set_forwarding_state writes through the same
     * helper, so a value read here can be sent back unchanged.
     */
    public ForwardingState get_forwarding_state() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_forwarding_state", true);
                    _input = this._invoke(_output);
                    final ForwardingState _result = ForwardingStateHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_forwarding_state", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_forwarding_state();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Returns the interval decoded by TimeIntervalHelper. The same helper encodes it in
     * set_interval, which makes the getter and setter symmetric on the wire.
     */
    public TimeInterval get_interval() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_interval", true);
                    _input = this._invoke(_output);
                    final TimeInterval _result = TimeIntervalHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_interval", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_interval();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The action type is carried as a Java short and read by LogFullActionTypeHelper.
     * set_log_full_action writes it with the same helper, and the server decides which values are
     * valid there.
     */
    public short get_log_full_action() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_log_full_action", true);
                    _input = this._invoke(_output);
                    final short _result = LogFullActionTypeHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_log_full_action", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_log_full_action();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The QoS settings come back as a short sequence through QoSListHelper, the same helper
     * set_log_qos writes with. An empty array is a possible result and is handed back as read.
     */
    public short[] get_log_qos() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_log_qos", true);
                    _input = this._invoke(_output);
                    final short[] _result = QoSListHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_log_qos", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_log_qos();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Read with read_ulong into an int, and set_max_record_life writes it with write_ulong. A
     * value therefore round-trips with every bit kept, even when Java shows it as negative.
     */
    public int get_max_record_life() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_max_record_life", true);
                    _input = this._invoke(_output);
                    final int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_max_record_life", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_max_record_life();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Read as unsigned 64-bit into a long, like get_current_size. set_max_size writes it back with
     * write_ulonglong, so comparing the two sizes needs unsigned comparison above 2^63.
     */
    public long get_max_size() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_max_size", true);
                    _input = this._invoke(_output);
                    final long _result = _input.read_ulonglong();
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_max_size", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_max_size();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * The record count uses the same unsigned 64-bit mapping as get_current_size and get_max_size.
     * Every value the server can send fits in the long's 64 bits.
     */
    public long get_n_records() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_n_records", true);
                    _input = this._invoke(_output);
                    final long _result = _input.read_ulonglong();
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_n_records", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_n_records();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Reads one value through OperationalStateHelper. Like the other state getters, it declares no
     * user exceptions, so any ApplicationException becomes UNKNOWN.
     */
    public OperationalState get_operational_state() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_operational_state", true);
                    _input = this._invoke(_output);
                    final OperationalState _result = OperationalStateHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_operational_state", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_operational_state();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Writes the record id through RecordIdHelper and reads back the attribute list as an NVPair
     * array. A record id the server rejects comes back as InvalidRecordId, the only user exception
     * rebuilt here.
     */
    public NVPair[] get_record_attribute(final long id) throws InvalidRecordId {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_record_attribute", true);
                    // The id is the only argument. It is written before _invoke, and the reply
                    // holds nothing but the attribute list.
                    RecordIdHelper.write(_output, id);
                    _input = this._invoke(_output);
                    final NVPair[] _result = NVListHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidRecordIdHelper.id())) {
                        throw InvalidRecordIdHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_record_attribute", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_record_attribute(id);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Reads the week mask as an array of WeekMaskItem through WeekMaskHelper. set_week_mask sends
     * the same form, so a mask read here can be passed back as is.
     */
    public WeekMaskItem[] get_week_mask() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_week_mask", true);
                    _input = this._invoke(_output);
                    final WeekMaskItem[] _result = WeekMaskHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("get_week_mask", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).get_week_mask();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Reads the log's id with LogIdHelper, the helper copy and copy_with_id also use, so all three
     * agree on its wire form. The operation name sent is just "id".
     */
    public int id() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("id", true);
                    _input = this._invoke(_output);
                    final int _result = LogIdHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("id", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).id();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Takes the same arguments and maps the same two exceptions as delete_records, and returns an
     * unsigned 32-bit count the same way. Only the operation name differs, so what is done with
     * the matching records is decided by the server, not by this stub.
     */
    public int match(final String grammar, final String c) throws InvalidGrammar, InvalidConstraint {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("match", true);
                    _output.write_string(grammar);
                    ConstraintHelper.write(_output, c);
                    _input = this._invoke(_output);
                    final int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // Checked in the same order as in delete_records. Any ID other than these two
                    // falls through to UNKNOWN.
                    if (_exception_id.equals(InvalidGrammarHelper.id())) {
                        throw InvalidGrammarHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidConstraintHelper.id())) {
                        throw InvalidConstraintHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("match", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).match(grammar, c);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Reads an object reference through LogMgrHelper. On the remote path the result is itself a
     * proxy, whose calls go through its own delegate.
     */
    public LogMgr my_factory() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("my_factory", true);
                    _input = this._invoke(_output);
                    final LogMgr _result = LogMgrHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("my_factory", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).my_factory();
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends the grammar and the constraint, then reads two values in order: the record list first,
     * then an iterator reference stored into i.value. Locally the servant receives the
     * IteratorHolder itself and sets its value directly.
     */
    public LogRecord[] query(final String grammar, final String c, final IteratorHolder i) throws InvalidGrammar, InvalidConstraint {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("query", true);
                    _output.write_string(grammar);
                    ConstraintHelper.write(_output, c);
                    _input = this._invoke(_output);
                    final LogRecord[] _result = RecordListHelper.read(_input);
                    // This read must follow the record list. The reply is read in sequence, so
                    // reading the iterator first would decode record bytes as an object reference.
                    i.value = IteratorHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // Maps the same two exceptions as match and delete_records, compared in the
                    // same order.
                    if (_exception_id.equals(InvalidGrammarHelper.id())) {
                        throw InvalidGrammarHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidConstraintHelper.id())) {
                        throw InvalidConstraintHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("query", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).query(grammar, c, i);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * from_time is sent through TimeTHelper and how_many through write_long, a signed 32-bit
     * value. The other counts in this stub are unsigned. Results come back as in query, list first
     * and then the iterator, and no user exceptions are declared.
     */
    public LogRecord[] retrieve(final long from_time, final int how_many, final IteratorHolder i) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("retrieve", true);
                    TimeTHelper.write(_output, from_time);
                    // Signed encoding: a how_many of -1 is sent as -1, not as 4294967295. This
                    // differs from the write_ulong used in set_max_record_life.
                    _output.write_long(how_many);
                    _input = this._invoke(_output);
                    final LogRecord[] _result = RecordListHelper.read(_input);
                    // The iterator is read after the records and stored into the caller's holder
                    // on the remote path only. The local branch leaves filling the holder to the
                    // servant.
                    i.value = IteratorHelper.read(_input);
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("retrieve", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                return ((LogOperations) servantObject.servant).retrieve(from_time, how_many, i);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Writes the new state through AdministrativeStateHelper and waits for an empty reply. No user
     * exceptions are declared, so any ApplicationException is reported as UNKNOWN.
     */
    public void set_administrative_state(final AdministrativeState state) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_administrative_state", true);
                    AdministrativeStateHelper.write(_output, state);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_administrative_state", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_administrative_state(state);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Writes the short array through CapacityAlarmThresholdListHelper. InvalidThreshold is the
     * only user exception rebuilt, and which arrays count as invalid is decided on the server or
     * servant side.
     */
    public void set_capacity_alarm_thresholds(final short[] threshs) throws InvalidThreshold {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_capacity_alarm_thresholds", true);
                    CapacityAlarmThresholdListHelper.write(_output, threshs);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidThresholdHelper.id())) {
                        throw InvalidThresholdHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_capacity_alarm_thresholds", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_capacity_alarm_thresholds(threshs);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Writes the state through ForwardingStateHelper. Any user exception ID ends in UNKNOWN,
     * because none is declared.
     */
    public void set_forwarding_state(final ForwardingState state) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_forwarding_state", true);
                    ForwardingStateHelper.write(_output, state);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_forwarding_state", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_forwarding_state(state);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Writes the interval through TimeIntervalHelper. InvalidTime and InvalidTimeInterval are told
     * apart only by repository ID, checked in that order, and any other ID becomes UNKNOWN.
     */
    public void set_interval(final TimeInterval interval) throws InvalidTime, InvalidTimeInterval {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_interval", true);
                    TimeIntervalHelper.write(_output, interval);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidTimeHelper.id())) {
                        throw InvalidTimeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidTimeIntervalHelper.id())) {
                        throw InvalidTimeIntervalHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_interval", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_interval(interval);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Writes the short action through LogFullActionTypeHelper. InvalidLogFullAction is the one
     * user exception mapped, so a rejected action reaches the caller as that checked exception.
     */
    public void set_log_full_action(final short action) throws InvalidLogFullAction {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_log_full_action", true);
                    LogFullActionTypeHelper.write(_output, action);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidLogFullActionHelper.id())) {
                        throw InvalidLogFullActionHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_log_full_action", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_log_full_action(action);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Writes the QoS list through QoSListHelper and maps UnsupportedQoS, the same exception flush
     * maps.
     */
    public void set_log_qos(final short[] qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_log_qos", true);
                    QoSListHelper.write(_output, qos);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_log_qos", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_log_qos(qos);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * write_ulong sends the int's 32 bits as an unsigned value, so passing -1 sends 4294967295. No
     * user exceptions are declared.
     */
    public void set_max_record_life(final int life) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_max_record_life", true);
                    // The value is the sole argument, written as unsigned to match the read_ulong
                    // in get_max_record_life.
                    _output.write_ulong(life);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_max_record_life", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_max_record_life(life);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * write_ulonglong sends the long's 64 bits as unsigned, so -1L goes out as
     * 18446744073709551615. InvalidParam is the one user exception rebuilt.
     */
    public void set_max_size(final long size) throws InvalidParam {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_max_size", true);
                    _output.write_ulonglong(size);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidParamHelper.id())) {
                        throw InvalidParamHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_max_size", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_max_size(size);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Writes the record id and then the attribute list, in the operation's parameter order.
     * InvalidRecordId is checked before InvalidAttribute, and any other ID becomes UNKNOWN.
     */
    public void set_record_attribute(final long id, final NVPair[] attr_list) throws InvalidRecordId, InvalidAttribute {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_record_attribute", true);
                    RecordIdHelper.write(_output, id);
                    // Must come after the id. The receiving side reads the parameters in sequence,
                    // so the list cannot be written first.
                    NVListHelper.write(_output, attr_list);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidRecordIdHelper.id())) {
                        throw InvalidRecordIdHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidAttributeHelper.id())) {
                        throw InvalidAttributeHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_record_attribute", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_record_attribute(id, attr_list);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Sends three values in order: the grammar as a string, the constraint through
     * ConstraintHelper and the attribute list through NVListHelper. It returns an unsigned 32-bit
     * count, with the same negative-view caveat as delete_records.
     */
    public int set_records_attribute(final String grammar, final String c, final NVPair[] attr_list) throws InvalidGrammar, InvalidConstraint, InvalidAttribute {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_records_attribute", true);
                    _output.write_string(grammar);
                    ConstraintHelper.write(_output, c);
                    NVListHelper.write(_output, attr_list);
                    _input = this._invoke(_output);
                    final int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // Three declared exceptions are compared in order: grammar, constraint, then
                    // attribute. The first matching ID is rebuilt and thrown.
                    if (_exception_id.equals(InvalidGrammarHelper.id())) {
                        throw InvalidGrammarHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidConstraintHelper.id())) {
                        throw InvalidConstraintHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidAttributeHelper.id())) {
                        throw InvalidAttributeHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject servantObject = this._servant_preinvoke("set_records_attribute", _LogStub._opsClass);
            if (servantObject == null) {
                continue;
            }
            try {
                // The servant gets the three arguments as Java objects. Its int result is returned
                // directly, with no unsigned decoding involved.
                return ((LogOperations) servantObject.servant).set_records_attribute(grammar, c, attr_list);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Writes the mask array through WeekMaskHelper. InvalidTime, InvalidTimeInterval and
     * InvalidMask are checked in that order before falling back to UNKNOWN.
     */
    public void set_week_mask(final WeekMaskItem[] masks) throws InvalidTime, InvalidTimeInterval, InvalidMask {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_week_mask", true);
                    WeekMaskHelper.write(_output, masks);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidTimeHelper.id())) {
                        throw InvalidTimeHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidTimeIntervalHelper.id())) {
                        throw InvalidTimeIntervalHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidMaskHelper.id())) {
                        throw InvalidMaskHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("set_week_mask", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).set_week_mask(masks);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Writes the LogRecord array through RecordListHelper, the same helper query and retrieve read
     * with. LogFull, LogOffDuty, LogLocked and LogDisabled are each rebuilt from the exception
     * stream.
     */
    public void write_recordlist(final LogRecord[] list) throws LogFull, LogOffDuty, LogLocked, LogDisabled {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("write_recordlist", true);
                    RecordListHelper.write(_output, list);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // Each of the four IDs is compared in turn, and a match throws at once. An ID
                    // matching none of them is reported as UNKNOWN.
                    if (_exception_id.equals(LogFullHelper.id())) {
                        throw LogFullHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(LogOffDutyHelper.id())) {
                        throw LogOffDutyHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(LogLockedHelper.id())) {
                        throw LogLockedHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(LogDisabledHelper.id())) {
                        throw LogDisabledHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("write_recordlist", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).write_recordlist(list);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    /**
     * Writes an array of CORBA Any values through AnysHelper and maps the same four exceptions as
     * write_recordlist. Locally the servant receives the caller's Any array object itself.
     */
    public void write_records(final Any[] records) throws LogFull, LogOffDuty, LogLocked, LogDisabled {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("write_records", true);
                    AnysHelper.write(_output, records);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rm) {
                    continue;
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // Checked in the same order as in write_recordlist, so both write methods map
                    // a given ID to the same checked exception.
                    if (_exception_id.equals(LogFullHelper.id())) {
                        throw LogFullHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(LogOffDutyHelper.id())) {
                        throw LogOffDutyHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(LogLockedHelper.id())) {
                        throw LogLockedHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(LogDisabledHelper.id())) {
                        throw LogDisabledHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject servantObject = this._servant_preinvoke("write_records", _LogStub._opsClass);
                if (servantObject == null) {
                    continue;
                }
                try {
                    ((LogOperations) servantObject.servant).write_records(records);
                    return;
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    static {
        // Set before any instance can be used, so every _servant_preinvoke call sees a non-null
        // expected type.
        _opsClass = LogOperations.class;
        // Holds a single repository ID, so _ids reports exactly one interface for every instance.
        _interfaces = new String[] { "IDL:omg.org/DsLogAdmin/Log:1.0" };
    }
}
