/*
 * Client-side proxy for an event-log factory. Each operation either marshals its arguments into a
 * request, sends it through the ORB delegate and unmarshals the reply, or, when the target object
 * lives in the same process, calls the servant's operations interface directly. Every operation
 * runs the same endless loop, which ends only by returning or throwing. The loop starts again when
 * the ORB signals a remarshal on the remote path or declines a collocated call. Remote user
 * exceptions are matched by repository ID to the declared DsLogAdmin exception types, and any
 * other ID surfaces as CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_EventLogAdmin;

/**
 * Inherits delegate handling from ObjectImpl and implements both the local and the OMG event-log
 * factory interfaces, so one reference can serve as either type.
 */
public class _EventLogFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements EventLogFactory, org.omg.DsEventLogAdmin.EventLogFactory  {

    /**
     * Leaves the delegate unset; ObjectImpl calls such as _request and _is_local need a delegate
     * attached with _set_delegate before any operation here can run.
     */
    public _EventLogFactoryStub() {
        super();
    }

    // Type-specific CORBA::Object operations

    public static final java.lang.Class _opsClass =
        EventLogFactoryOperations.class;

    /**
     * Repository IDs this reference reports through _ids(). There are four entries, starting with
     * the OMG event-log factory ID; the rest cover the extended factory and the log-manager and
     * consumer-admin interfaces whose operations appear below.
     */
    public static final java.lang.String[] _interfaces = {"IDL:omg.org/DsEventLogAdmin/EventLogFactory:1.0", "IDL:iona.com/IT_EventLogAdmin/EventLogFactory:1.0", "IDL:omg.org/DsLogAdmin/LogMgr:1.0", "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"};

    /**
     * Returns the static array itself rather than a copy, so the same array backs every instance.
     */
    @Override
	public java.lang.String[] _ids() {
        return _interfaces;
    }

    // IDL operations

    public org.omg.DsEventLogAdmin.EventLog create(short full_action, final long max_size, short[] thresholds, org.omg.CORBA.IntHolder id) throws org.omg.DsLogAdmin.InvalidLogFullAction, org.omg.DsLogAdmin.InvalidThreshold {        org.omg.CORBA.portable.InputStream _input = null;
        // Each pass is one attempt, and `continue` in either branch restarts from the locality
        // check. A reference whose locality changes between attempts therefore takes the other
        // branch next time.
        while(true) {
            try {
                // A false result means the servant is not reachable in-process, so the call goes
                // over the wire.
                if (!this._is_local()) {
                    org.omg.CORBA.portable.OutputStream _output = null;

                    try {
                        // Passing true asks for a reply. The arguments written below must follow
                        // the parameter order the server reads them in.
                        _output = this._request("create", true);
                        org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, full_action);
                        // max_size is a Java long written as an unsigned 64-bit value, so its bit
                        // pattern goes out unchanged; for example, -1 arrives as 2^64-1.
                        _output.write_ulonglong(max_size);
                        // Thresholds go last, matching their position in the operation signature.
                        org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write(_output, thresholds);
                        // Sends the request and waits for the reply. It throws RemarshalException
                        // when the ORB wants the request rebuilt, and ApplicationException when
                        // the server raised a user exception.
                        _input = this._invoke(_output);
						// The reply holds the return value before any out parameter, so the log
						// reference must be read ahead of the ID; swapping the two reads would
						// misparse the stream.
						org.omg.DsEventLogAdmin.EventLog _result = org.omg.DsEventLogAdmin.EventLogHelper.read(_input);
                        id.value = org.omg.DsLogAdmin.LogIdHelper.read( _input );
                        return _result;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                        // Abandons this request and rebuilds it from scratch on the next pass; the
                        // finally below still runs first.
                        continue; // retry
                    }
 catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                        // Compares the reply's repository ID with each user exception this
                        // operation declares and decodes the matching one from the reply stream.
                        // An ID outside that set becomes CORBA UNKNOWN naming the ID.
                        final String _exception_id = _ex.getId();
                        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id())) throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_ex.getInputStream());
                        else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidThresholdHelper.id())) throw org.omg.DsLogAdmin.InvalidThresholdHelper.read(_ex.getInputStream());
                        else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    finally {
                        // Runs on every exit from the remote branch, including return, throw and
                        // retry, and hands the reply stream back to the ORB. _input is still null
                        // here if _invoke threw before producing a reply.
                        this._releaseReply(_input);
                    }
                }
                else {
                    // Asks the ORB for the collocated servant, checked against _opsClass. A null
                    // result means the local call cannot proceed now, so the loop retries and
                    // tests locality again.
                    final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("create", _opsClass);
                    if(_so == null)
                        continue; // retry
                    try {
                        // The cast holds because the servant is expected to implement the
                        // operations interface passed to _servant_preinvoke.
                        final EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
                        // This is a direct Java call. The thresholds array and the holder go to
                        // the servant as the same objects, and the servant's exceptions propagate
                        // as thrown, without the UNKNOWN mapping used remotely.
                        return _self.create(full_action, max_size, thresholds, id);
                    }
                    finally {
                        // Must pair with each non-null _servant_preinvoke so the ORB can release
                        // the servant; placing it in finally makes it run even when the servant
                        // throws.
                        this._servant_postinvoke(_so);
                    }
                }
            }
            finally {
            }
        }
    }

    /**
     * Works like create, except that the caller supplies the log ID and a clash with an existing
     * log is reported as LogIdAlreadyExists; no ID is returned.
     */
    public org.omg.DsEventLogAdmin.EventLog create_with_id(int id, short full_action, final long max_size, short[] thresholds) throws org.omg.DsLogAdmin.LogIdAlreadyExists, org.omg.DsLogAdmin.InvalidLogFullAction, org.omg.DsLogAdmin.InvalidThreshold {        org.omg.CORBA.portable.InputStream _input = null;
        while(true) {
            try {
                if (!this._is_local()) {
                    org.omg.CORBA.portable.OutputStream _output = null;

                    try {
                        _output = this._request("create_with_id", true);
                        // The ID is the first parameter, so it goes out before the full-action,
                        // size and threshold values, which keep create's order.
                        org.omg.DsLogAdmin.LogIdHelper.write(_output, id);
                        org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, full_action);
                        _output.write_ulonglong(max_size);
                        org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write(_output, thresholds);
                        _input = this._invoke(_output);
						// This reply carries only the return value; there is no out parameter to
						// read after it.
						org.omg.DsEventLogAdmin.EventLog _result = org.omg.DsEventLogAdmin.EventLogHelper.read(_input);
                        return _result;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                        continue; // retry
                    }
 catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        // Tests LogIdAlreadyExists in addition to the two exceptions create can
                        // raise.
                        if (_exception_id.equals(org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.id())) throw org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.read(_ex.getInputStream());
                        else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id())) throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_ex.getInputStream());
                        else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidThresholdHelper.id())) throw org.omg.DsLogAdmin.InvalidThresholdHelper.read(_ex.getInputStream());
                        else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    finally {
                        this._releaseReply(_input);
                    }
                }
                else {
                    // Passes the same operation name as the remote request uses.
                    final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("create_with_id", _opsClass);
                    if(_so == null)
                        continue; // retry
                    try {
                        final EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
                        return _self.create_with_id(id, full_action, max_size, thresholds);
                    }
                    finally {
                        this._servant_postinvoke(_so);
                    }
                }
            }
            finally {
            }
        }
    }

    /**
     * Looks up one log by ID. It declares no user exceptions, so any ApplicationException on the
     * remote path is reported as UNKNOWN carrying the received repository ID.
     */
    public org.omg.DsLogAdmin.Log find_log(final int id) {        org.omg.CORBA.portable.InputStream _input = null;
        while(true) {
            try {
                if (!this._is_local()) {
                    org.omg.CORBA.portable.OutputStream _output = null;

                    try {
                        // The only argument is the log ID, marshalled with LogIdHelper in the same
                        // way create_with_id sends it.
                        _output = this._request("find_log", true);
                        org.omg.DsLogAdmin.LogIdHelper.write(_output, id);
                        _input = this._invoke(_output);
						// The reply is read as a plain DsLogAdmin Log reference rather than an
						// EventLog, so callers narrow it to reach event-log operations.
						org.omg.DsLogAdmin.Log _result = org.omg.DsLogAdmin.LogHelper.read(_input);
                        return _result;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                        continue; // retry
                    }
 catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    finally {
                        this._releaseReply(_input);
                    }
                }
                else {
                    final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("find_log", _opsClass);
                    if(_so == null)
                        continue; // retry
                    try {
                        final EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
                        return _self.find_log(id);
                    }
                    finally {
                        this._servant_postinvoke(_so);
                    }
                }
            }
            finally {
            }
        }
    }

    /**
     * Takes no arguments, so the request carries only its header; the reply is a sequence of log
     * references.
     */
    public org.omg.DsLogAdmin.Log[] list_logs() {        org.omg.CORBA.portable.InputStream _input = null;
        while(true) {
            try {
                if (!this._is_local()) {
                    org.omg.CORBA.portable.OutputStream _output = null;

                    try {
                        _output = this._request("list_logs", true);
                        _input = this._invoke(_output);
						org.omg.DsLogAdmin.Log[] _result = org.omg.DsLogAdmin.LogListHelper.read(_input);
                        return _result;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                        continue; // retry
                    }
 catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    finally {
                        this._releaseReply(_input);
                    }
                }
                else {
                    final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("list_logs", _opsClass);
                    if(_so == null)
                        continue; // retry
                    try {
                        final EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
                        return _self.list_logs();
                    }
                    finally {
                        this._servant_postinvoke(_so);
                    }
                }
            }
            finally {
            }
        }
    }

    /**
     * Has the same shape as list_logs but returns only the numeric IDs, which can then be passed
     * one at a time to find_log.
     */
    public int[] list_logs_by_id() {        org.omg.CORBA.portable.InputStream _input = null;
        while(true) {
            try {
                if (!this._is_local()) {
                    org.omg.CORBA.portable.OutputStream _output = null;

                    try {
                        _output = this._request("list_logs_by_id", true);
                        _input = this._invoke(_output);
						int[] _result = org.omg.DsLogAdmin.LogIdListHelper.read(_input);
                        return _result;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                        continue; // retry
                    }
 catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    finally {
                        this._releaseReply(_input);
                    }
                }
                else {
                    final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("list_logs_by_id", _opsClass);
                    if(_so == null)
                        continue; // retry
                    try {
                        final EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
                        return _self.list_logs_by_id();
                    }
                    finally {
                        this._servant_postinvoke(_so);
                    }
                }
            }
            finally {
            }
        }
    }

    /**
     * This is an attribute read. On the wire the operation is named "_get_manager", the CORBA form
     * for attribute getters, while the collocated branch passes the plain name "manager" to
     * _servant_preinvoke.
     */
    public com.gallerel.corba.IT_MessagingAdmin.Manager manager() {        org.omg.CORBA.portable.InputStream _input = null;
        while(true) {
            try {
                if (!this._is_local()) {
                    org.omg.CORBA.portable.OutputStream _output = null;

                    try {
                        // The "_get_" prefix is part of the wire name; a bare "manager" would not
                        // match the attribute getter on the server.
                        _output = this._request("_get_manager", true);
                        _input = this._invoke(_output);
						com.gallerel.corba.IT_MessagingAdmin.Manager _result = com.gallerel.corba.IT_MessagingAdmin.ManagerHelper.read(_input);
                        return _result;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                        continue; // retry
                    }
 catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        // The message text here ("UserException :") differs from the other
                        // operations ("User Exception;"), which matters to anything that parses
                        // it.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    finally {
                        this._releaseReply(_input);
                    }
                }
                else {
                    final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("manager", _opsClass);
                    if(_so == null)
                        continue; // retry
                    try {
                        final EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
                        return _self.manager();
                    }
                    finally {
                        this._servant_postinvoke(_so);
                    }
                }
            }
            finally {
            }
        }
    }

    /**
     * An event-channel operation with no arguments that returns a proxy through which this caller
     * pulls events; on the remote path the reply holds only that reference.
     */
    public org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier() {        org.omg.CORBA.portable.InputStream _input = null;
        while(true) {
            try {
                if (!this._is_local()) {
                    org.omg.CORBA.portable.OutputStream _output = null;

                    try {
                        _output = this._request("obtain_pull_supplier", true);
                        _input = this._invoke(_output);
						org.omg.CosEventChannelAdmin.ProxyPullSupplier _result = org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper.read(_input);
                        return _result;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                        continue; // retry
                    }
 catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    finally {
                        this._releaseReply(_input);
                    }
                }
                else {
                    final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("obtain_pull_supplier", _opsClass);
                    if(_so == null)
                        continue; // retry
                    try {
                        final EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
                        return _self.obtain_pull_supplier();
                    }
                    finally {
                        this._servant_postinvoke(_so);
                    }
                }
            }
            finally {
            }
        }
    }

    /**
     * Push counterpart of obtain_pull_supplier with the same structure; only the operation name
     * and the helper that reads the reply differ.
     */
    public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier() {        org.omg.CORBA.portable.InputStream _input = null;
        while(true) {
            try {
                if (!this._is_local()) {
                    org.omg.CORBA.portable.OutputStream _output = null;

                    try {
                        _output = this._request("obtain_push_supplier", true);
                        _input = this._invoke(_output);
						org.omg.CosEventChannelAdmin.ProxyPushSupplier _result = org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.read(_input);
                        return _result;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _rm) {
                        continue; // retry
                    }
 catch(final org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    finally {
                        this._releaseReply(_input);
                    }
                }
                else {
                    final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("obtain_push_supplier", _opsClass);
                    if(_so == null)
                        continue; // retry
                    try {
                        final EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
                        return _self.obtain_push_supplier();
                    }
                    finally {
                        this._servant_postinvoke(_so);
                    }
                }
            }
            finally {
            }
        }
    }

}
