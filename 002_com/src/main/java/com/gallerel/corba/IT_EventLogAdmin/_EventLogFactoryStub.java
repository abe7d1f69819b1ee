/*
 * Client-side proxy for an event log factory reference. Each operation either marshals a request
 * through the ORB delegate or, when the target is in the same process, calls the servant directly.
 * Both paths run inside a loop that retries on remarshal requests or when no servant is handed
 * back, rechecking locality on each pass. Remote user exceptions are mapped by repository id to
 * the declared exception types, and any other id becomes UNKNOWN. _opsClass tells preinvoke which
 * operations interface the servant must implement.
 */
package com.gallerel.corba.IT_EventLogAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ServantObject;

public class _EventLogFactoryStub extends ObjectImpl implements EventLogFactory, org.omg.DsEventLogAdmin.EventLogFactory {
    /**
     * Loaded once through opsClassCache. If the operations interface cannot be found, class
     * initialisation fails with NoClassDefFoundError.
     */
    public static final Class _opsClass = _EventLogFactoryStub.opsClassCache == null ? (_EventLogFactoryStub.opsClassCache = classForName("com.gallerel.corba.IT_EventLogAdmin.EventLogFactoryOperations")) : _EventLogFactoryStub.opsClassCache;
    /**
     * Repository ids reported by _ids(), most derived first, covering the parent interfaces from
     * the logging and event channel modules.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_EventLogAdmin/EventLogFactory:1.0", "IDL:omg.org/DsEventLogAdmin/EventLogFactory:1.0", "IDL:omg.org/DsLogAdmin/LogMgr:1.0", "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0" };
    /**
     * Holds the loaded operations class so that _opsClass initialisation looks it up only once.
     */
    static Class opsClassCache;

    /**
     * Fetches the factory's logs as an array read by LogListHelper; no arguments are sent. The
     * loop structure here is repeated in every operation below.
     */
    public org.omg.DsLogAdmin.Log[] list_logs() {
        ServantObject _so;
        do {
            // Remote path, taken whenever the delegate says the target is not in this process.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Passing true marks the request as expecting a reply, which _invoke waits for
                    // before the result is read.
                    _output = _request("list_logs", true);
                    _input = _invoke(_output);
                    org.omg.DsLogAdmin.Log[] _result = org.omg.DsLogAdmin.LogListHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    // No user exceptions are declared for this operation, so any one the server
                    // raises becomes UNKNOWN carrying its repository id.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on return, on throw and on remarshal alike, so the reply stream is
                    // handed back before any retry.
                    _releaseReply(_input);
                }
                // Reached only after a RemarshalException. The loop starts over and rechecks
                // locality, so a retry may take the local path.
                continue; // retry
            }
            // Local path: asks the delegate for the servant, checked against the operations class.
            _so = _servant_preinvoke("list_logs", _opsClass);
            // A null means the servant cannot be used in-process right now, so the loop goes round
            // again and may fall back to a remote request.
            if (_so == null) {
                continue; // retry
            }
            break;
        } while (true);
        // The cast holds because preinvoke was given the operations class.
        EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
        try {
            org.omg.DsLogAdmin.Log[] _result = _self.list_logs();
            return _result;
        } finally {
            // Pairs with the successful preinvoke and also runs when the servant throws.
            _servant_postinvoke(_so);
        }
    }

    /**
     * Looks up one log by its numeric id, which is the only argument marshalled, written as a
     * LogId.
     */
    public org.omg.DsLogAdmin.Log find_log(int id) {
        ServantObject _so;
        do {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("find_log", true);
                    org.omg.DsLogAdmin.LogIdHelper.write(_output, id);
                    _input = _invoke(_output);
                    org.omg.DsLogAdmin.Log _result = org.omg.DsLogAdmin.LogHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue; // retry
            }
            _so = _servant_preinvoke("find_log", _opsClass);
            if (_so == null) {
                continue; // retry
            }
            break;
        } while (true);
        EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
        try {
            org.omg.DsLogAdmin.Log _result = _self.find_log(id);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same loop as list_logs, but the reply is a sequence of log ids read into an int array.
     */
    public int[] list_logs_by_id() {
        ServantObject _so;
        do {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("list_logs_by_id", true);
                    _input = _invoke(_output);
                    int[] _result = org.omg.DsLogAdmin.LogIdListHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue; // retry
            }
            _so = _servant_preinvoke("list_logs_by_id", _opsClass);
            if (_so == null) {
                continue; // retry
            }
            break;
        } while (true);
        EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
        try {
            int[] _result = _self.list_logs_by_id();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns a push-style supplier proxy from the inherited consumer admin interface; no
     * arguments are sent.
     */
    public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier() {
        ServantObject _so;
        do {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_push_supplier", true);
                    _input = _invoke(_output);
                    org.omg.CosEventChannelAdmin.ProxyPushSupplier _result = org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue; // retry
            }
            _so = _servant_preinvoke("obtain_push_supplier", _opsClass);
            if (_so == null) {
                continue; // retry
            }
            break;
        } while (true);
        EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
        try {
            org.omg.CosEventChannelAdmin.ProxyPushSupplier _result = _self.obtain_push_supplier();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Pull counterpart of obtain_push_supplier, with the same retry and exception handling.
     */
    public org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier() {
        ServantObject _so;
        do {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_pull_supplier", true);
                    _input = _invoke(_output);
                    org.omg.CosEventChannelAdmin.ProxyPullSupplier _result = org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue; // retry
            }
            _so = _servant_preinvoke("obtain_pull_supplier", _opsClass);
            if (_so == null) {
                continue; // retry
            }
            break;
        } while (true);
        EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
        try {
            org.omg.CosEventChannelAdmin.ProxyPullSupplier _result = _self.obtain_pull_supplier();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Creates a log and reports the id the factory chose through the id holder. The remote path
     * writes id.value, so id must not be null there.
     */
    public org.omg.DsEventLogAdmin.EventLog create(short full_action, long max_size, short[] thresholds, org.omg.CORBA.IntHolder id) throws org.omg.DsLogAdmin.InvalidLogFullAction, org.omg.DsLogAdmin.InvalidThreshold {
        ServantObject _so;
        do {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("create", true);
                    org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, full_action);
                    // max_size goes out as an unsigned 64-bit value, so a negative Java long is
                    // sent as its two's-complement bit pattern. For example, -1 becomes the
                    // largest unsigned value.
                    _output.write_ulonglong(max_size);
                    org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write(_output, thresholds);
                    _input = _invoke(_output);
                    org.omg.DsEventLogAdmin.EventLog _result = org.omg.DsEventLogAdmin.EventLogHelper.read(_input);
                    // The log comes first in the reply, then the out id. Reading them in any other
                    // order would misparse the stream.
                    id.value = org.omg.DsLogAdmin.LogIdHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Compares the reply's repository id with each declared exception and rethrows
                    // the match, decoded from the reply body; unmatched ids become UNKNOWN.
                    if (_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id())) {
                        throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidThresholdHelper.id())) {
                        throw org.omg.DsLogAdmin.InvalidThresholdHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
                continue; // retry
            }
            _so = _servant_preinvoke("create", _opsClass);
            if (_so == null) {
                continue; // retry
            }
            break;
        } while (true);
        EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
        try {
            // Locally the servant fills id itself, and the stub does not touch the holder.
            org.omg.DsEventLogAdmin.EventLog _result = _self.create(full_action, max_size, thresholds, id);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Like create, but the caller supplies the id, which is marshalled first.
     */
    public org.omg.DsEventLogAdmin.EventLog create_with_id(int id, short full_action, long max_size, short[] thresholds) throws org.omg.DsLogAdmin.LogIdAlreadyExists, org.omg.DsLogAdmin.InvalidLogFullAction, org.omg.DsLogAdmin.InvalidThreshold {
        ServantObject _so;
        do {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("create_with_id", true);
                    // The write order (id, full action, max size, thresholds) must match the order
                    // in which the receiving side unmarshals them.
                    org.omg.DsLogAdmin.LogIdHelper.write(_output, id);
                    org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, full_action);
                    _output.write_ulonglong(max_size);
                    org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write(_output, thresholds);
                    _input = _invoke(_output);
                    org.omg.DsEventLogAdmin.EventLog _result = org.omg.DsEventLogAdmin.EventLogHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Three user exceptions are recognised here, including LogIdAlreadyExists when
                    // the requested id is taken.
                    if (_exception_id.equals(org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.id())) {
                        throw org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id())) {
                        throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidThresholdHelper.id())) {
                        throw org.omg.DsLogAdmin.InvalidThresholdHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
                continue; // retry
            }
            _so = _servant_preinvoke("create_with_id", _opsClass);
            if (_so == null) {
                continue; // retry
            }
            break;
        } while (true);
        EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
        try {
            org.omg.DsEventLogAdmin.EventLog _result = _self.create_with_id(id, full_action, max_size, thresholds);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Reads the manager attribute through the same remote-or-local loop.
     */
    public com.gallerel.corba.IT_MessagingAdmin.Manager manager() {
        ServantObject _so;
        do {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Remote requests use the attribute accessor name _get_manager, while the
                    // local preinvoke below names the operation manager.
                    _output = _request("_get_manager", true);
                    _input = _invoke(_output);
                    com.gallerel.corba.IT_MessagingAdmin.Manager _result = com.gallerel.corba.IT_MessagingAdmin.ManagerHelper.read(_input);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
                continue; // retry
            }
            _so = _servant_preinvoke("manager", _opsClass);
            if (_so == null) {
                continue; // retry
            }
            break;
        } while (true);
        EventLogFactoryOperations _self = (EventLogFactoryOperations) _so.servant;
        try {
            com.gallerel.corba.IT_MessagingAdmin.Manager _result = _self.manager();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Used by ObjectImpl for type queries; returns the shared static array itself.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Used only to initialise _opsClass, turning a missing class into an Error so that static
     * initialisation cannot complete.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
