/*
 * Client-side proxy for a notify log factory. Every operation either sends a request to a remote
 * target or, when the target is collocated, calls the servant directly. On the remote path,
 * arguments are marshalled into a request named after the operation, sent through the ORB
 * delegate, and the reply is decoded. On the local path, the servant is called between a preinvoke
 * and a postinvoke bracket. Each method loops, so a remarshal request or an unavailable local
 * servant restarts the choice from the locality check. Declared user exceptions in a reply are
 * matched by repository id and rethrown typed; any other id becomes an UNKNOWN system exception.
 */
package org.omg.DsNotifyLogAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.ProxyPullSupplier;
import org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper;
import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper;
import org.omg.CosNotification.AdminPropertiesHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedAdminHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.AdminIDHelper;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.ClientTypeHelper;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.EventChannelHelper;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper;
import org.omg.CosNotifyChannelAdmin.ProxyIDHelper;
import org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper;
import org.omg.CosNotifyChannelAdmin.ProxySupplier;
import org.omg.CosNotifyChannelAdmin.ProxySupplierHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;
import org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidLogFullActionHelper;
import org.omg.DsLogAdmin.InvalidThreshold;
import org.omg.DsLogAdmin.InvalidThresholdHelper;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.LogFullActionTypeHelper;
import org.omg.DsLogAdmin.LogHelper;
import org.omg.DsLogAdmin.LogIdAlreadyExists;
import org.omg.DsLogAdmin.LogIdAlreadyExistsHelper;
import org.omg.DsLogAdmin.LogIdHelper;
import org.omg.DsLogAdmin.LogIdListHelper;
import org.omg.DsLogAdmin.LogListHelper;
import org.omg.DsLogAdmin.LogMgr;

/**
 * Implements three interfaces, but every local call casts the servant to the single
 * NotifyLogFactoryOperations type, so that type must cover every operation here, including those
 * inherited from log manager, consumer admin, QoS, subscription and filter admin. Instances keep
 * no state of their own beyond the delegate held by ObjectImpl.
 */
public class _NotifyLogFactoryStub extends ObjectImpl implements NotifyLogFactory, LogMgr, ConsumerAdmin {
    /**
     * Cache for the operations interface class. It has no initializer, so it is still null when
     * the _opsClass initializer further down reads it during static initialization; that
     * initializer then fills it in.
     */
    static Class notifyLogFactoryOperationsClass;

    /**
     * Returns the logs the factory manages. It uses the dispatch pattern explained here in detail;
     * every other operation in this class repeats it with its own arguments, reply helpers and
     * declared exceptions.
     */
    public Log[] list_logs() {
        ServantObject _so;
        Log[] _result;
        // The loop ends only in three ways: a remote result is returned, an exception is thrown,
        // or a non-null local servant is found and the loop breaks. Each pass asks _is_local
        // again, so a target that stops being collocated between passes is handled by the remote
        // branch.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The true flag asks for a reply. The returned stream is the request body,
                    // which stays empty here because list_logs takes no arguments.
                    _output = _request("list_logs", true);
                    // Sends the request and waits for the reply stream. A retry request from the
                    // ORB arrives as RemarshalException: that catch is empty, so control falls to
                    // the finally and then back to the top of the loop, where a fresh request is
                    // built.
                    _input = _invoke(_output);
                    // Decodes the reply body as a sequence of log references. It is only reached
                    // after _invoke has produced a normal reply.
                    _result = LogListHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    // A user exception in the reply lands here. list_logs declares none, so any id
                    // becomes UNKNOWN, with the repository id appended directly after the
                    // semicolon.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs after a return, after a retry and after any exception. _input is still
                    // null when _request or _invoke failed before a reply stream existed, and the
                    // call passes that null as is.
                    this._releaseReply(_input);
                }
            } else {
                // Collocated path: asks the ORB for the local servant under this operation name,
                // checked against _opsClass. A null result means the local call cannot proceed on
                // this pass, so the loop starts over from the locality check.
                _so = _servant_preinvoke("list_logs", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        // Reached only after a break with a non-null servant object, so _so is always assigned
        // here.
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            // Any exception the servant throws propagates to the caller unchanged; it is not
            // wrapped as on the remote path.
            _result = _self.list_logs();
            return _result;
        } finally {
            // Pairs with the successful preinvoke and runs whether the servant returns or throws,
            // so each preinvoke that yields a servant is matched by exactly one postinvoke.
            _servant_postinvoke(_so);
        }
    }

    /**
     * Looks up one log by integer id. The id goes into the request on the remote path and straight
     * to the servant locally. No user exception is declared, so a lookup failure reported as a
     * user exception surfaces as UNKNOWN.
     */
    public Log find_log(int id) {
        ServantObject _so;
        Log _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("find_log", true);
                    // Arguments are written after _request and before _invoke, in declaration
                    // order; the request cannot be sent until they are all written.
                    LogIdHelper.write(_output, id);
                    _input = _invoke(_output);
                    // The reply holds a single object reference, decoded and typed as a Log by
                    // LogHelper.
                    _result = LogHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("find_log", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.find_log(id);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same flow as list_logs, but the reply is decoded as a list of integer log ids. These are the
     * values find_log accepts.
     */
    public int[] list_logs_by_id() {
        ServantObject _so;
        int[] _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("list_logs_by_id", true);
                    _input = _invoke(_output);
                    // An int array comes back on both paths, so callers see the same type whether
                    // the target is remote or collocated.
                    _result = LogIdListHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("list_logs_by_id", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.list_logs_by_id();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Reads the current QoS properties. Remote replies decode through QoSPropertiesHelper, the
     * helper set_qos and validate_qos use to encode their property lists.
     */
    public Property[] get_qos() {
        ServantObject _so;
        Property[] _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    _result = QoSPropertiesHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.get_qos();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Void operation: after a normal reply there is nothing to decode, so the method returns
     * straight after _invoke. The finally still releases the reply stream.
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_qos", true);
                    // The whole property array is encoded before sending, so encoding problems
                    // appear before any request reaches the target.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);

                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // UnsupportedQoS is the only user exception mapped back. It is rebuilt from
                    // the exception's own stream, not from _input, which is still null because
                    // _invoke threw.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                // Locally the same array object is handed to the servant, while the remote path
                // sends an encoded copy, so a servant that changes the array affects the caller
                // only in the local case.
                _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _self.set_qos(qos);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Checks the required QoS and reports what is available through the holder argument. The
     * remote path assigns available_qos.value, so a null holder there fails with
     * NullPointerException after the target has replied. The local path passes the same holder to
     * the servant.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
            throws UnsupportedQoS {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_qos", true);
                    // Only required_qos travels in the request. available_qos is an out parameter,
                    // so whatever value it holds beforehand is never sent.
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);

                    // The reply has no return value, so the out sequence is the first and only
                    // item in the reply body.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        // The typed exception is read from the exception stream; any partly filled
                        // holder value is not touched on this path.
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _self.validate_qos(required_qos, available_qos);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends the added list before the removed list; the receiver tells them apart only by
     * position, so swapping the two writes would swap their meaning. InvalidEventType is the one
     * user exception mapped back.
     */
    public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("subscription_change", true);
                    // Both arrays are written even when one is empty; an empty array still goes
                    // into the request as a sequence of length zero.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);

                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("subscription_change", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _self.subscription_change(added, removed);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Attaches a filter and returns the integer id that identifies it, decoded with
     * FilterIDHelper. That id is the value remove_filter and get_filter take.
     */
    public int add_filter(Filter new_filter) {
        ServantObject _so;
        int _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("add_filter", true);
                    // Only a reference to the filter is marshalled; the filter object itself stays
                    // wherever it lives.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    _result = FilterIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("add_filter", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.add_filter(new_filter);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Removes one filter by id. A FilterNotFound reply is decoded from the exception stream and
     * rethrown typed; every other user-exception id becomes UNKNOWN.
     */
    public void remove_filter(int filter) throws FilterNotFound {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);

                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("remove_filter", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _self.remove_filter(filter);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Fetches a filter reference by id. It shares the id encoding and the FilterNotFound mapping
     * with remove_filter, differing only in decoding a Filter reference from the reply.
     */
    public Filter get_filter(int filter) throws FilterNotFound {
        ServantObject _so;
        Filter _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    _result = FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.get_filter(filter);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns the ids of all attached filters as an int array, decoded with FilterIDSeqHelper.
     * Each element is a value get_filter and remove_filter accept.
     */
    public int[] get_all_filters() {
        ServantObject _so;
        int[] _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    _result = FilterIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("get_all_filters", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.get_all_filters();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Removes every filter at once. It sends no arguments, reads no result and declares no user
     * exception, so any user-exception reply becomes UNKNOWN.
     */
    public void remove_all_filters() {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);

                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _self.remove_all_filters();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns a plain push-style proxy supplier. The reply carries an object reference that
     * ProxyPushSupplierHelper decodes into the typed interface.
     */
    public ProxyPushSupplier obtain_push_supplier() {
        ServantObject _so;
        ProxyPushSupplier _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_push_supplier", true);
                    _input = _invoke(_output);
                    _result = ProxyPushSupplierHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("obtain_push_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.obtain_push_supplier();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Mirror of obtain_push_supplier for the pull style, decoding with ProxyPullSupplierHelper.
     * Neither method sends arguments, and neither returns an id through a holder, unlike the
     * notification variants further down.
     */
    public ProxyPullSupplier obtain_pull_supplier() {
        ServantObject _so;
        ProxyPullSupplier _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_pull_supplier", true);
                    _input = _invoke(_output);
                    _result = ProxyPullSupplierHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("obtain_pull_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.obtain_pull_supplier();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Attribute read. The remote request is named _get_MyID, but the local preinvoke uses the bare
     * name MyID, so the two branches look the operation up under different names.
     */
    public int MyID() {
        ServantObject _so;
        int _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_MyID", true);
                    _input = _invoke(_output);
                    // The id is decoded through AdminIDHelper into a Java int.
                    _result = AdminIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Attribute accessors word the UNKNOWN message differently from the operations
                    // above: "Unexpected UserException : " followed by the id. Code that parses
                    // message text has to accept both forms.
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("MyID", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.MyID();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Attribute read for the owning event channel, named _get_MyChannel remotely and MyChannel
     * locally. The reply reference is decoded through EventChannelHelper.
     */
    public EventChannel MyChannel() {
        ServantObject _so;
        EventChannel _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_MyChannel", true);
                    _input = _invoke(_output);
                    _result = EventChannelHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("MyChannel", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.MyChannel();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Attribute read for the operator that joins filter groups. The value comes back as an
     * enum-style object decoded by InterFilterGroupOperatorHelper, not as an object reference.
     */
    public InterFilterGroupOperator MyOperator() {
        ServantObject _so;
        InterFilterGroupOperator _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_MyOperator", true);
                    _input = _invoke(_output);
                    _result = InterFilterGroupOperatorHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("MyOperator", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.MyOperator();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Getter of the priority_filter attribute, sent remotely as _get_priority_filter. The Java
     * overload with no arguments selects this read.
     */
    public MappingFilter priority_filter() {
        ServantObject _so;
        MappingFilter _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_priority_filter", true);
                    _input = _invoke(_output);
                    _result = MappingFilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.priority_filter();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Setter overload of the same attribute. The remote name is _set_priority_filter, but the
     * local lookup uses priority_filter, the same name as the getter, so locally only the Java
     * argument list tells the two calls apart.
     */
    public void priority_filter(MappingFilter _val) {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_set_priority_filter", true);
                    // The new filter reference is the only request argument; the setter reads
                    // nothing from a normal reply.
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);

                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _self.priority_filter(_val);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Getter of the lifetime_filter attribute, shaped exactly like priority_filter: _get_ prefix
     * remotely, bare name locally, decoded by MappingFilterHelper.
     */
    public MappingFilter lifetime_filter() {
        ServantObject _so;
        MappingFilter _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_lifetime_filter", true);
                    _input = _invoke(_output);
                    _result = MappingFilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.lifetime_filter();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Setter of lifetime_filter. Like the priority setter, it shares its local operation name with
     * its getter.
     */
    public void lifetime_filter(MappingFilter _val) {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_set_lifetime_filter", true);
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);

                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _self.lifetime_filter(_val);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Attribute read returning the proxy ids of pull-style suppliers, decoded with
     * ProxyIDSeqHelper. These ids are what get_proxy_supplier accepts.
     */
    public int[] pull_suppliers() {
        ServantObject _so;
        int[] _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_pull_suppliers", true);
                    _input = _invoke(_output);
                    _result = ProxyIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("pull_suppliers", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.pull_suppliers();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same as pull_suppliers but reads the _get_push_suppliers attribute. Both return plain int
     * arrays of proxy ids.
     */
    public int[] push_suppliers() {
        ServantObject _so;
        int[] _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_push_suppliers", true);
                    _input = _invoke(_output);
                    _result = ProxyIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("push_suppliers", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.push_suppliers();
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Looks up a proxy supplier by id. The id is encoded with ProxyIDHelper, and a ProxyNotFound
     * reply is decoded and rethrown typed.
     */
    public ProxySupplier get_proxy_supplier(int proxy_id) throws ProxyNotFound {
        ServantObject _so;
        ProxySupplier _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_proxy_supplier", true);
                    ProxyIDHelper.write(_output, proxy_id);
                    _input = _invoke(_output);
                    _result = ProxySupplierHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(ProxyNotFoundHelper.id())) {
                        throw ProxyNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("get_proxy_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.get_proxy_supplier(proxy_id);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Creates a notification pull supplier of the requested client type and reports its new id
     * through the holder. AdminLimitExceeded is the only user exception mapped back.
     */
    public ProxySupplier obtain_notification_pull_supplier(ClientType ctype, IntHolder proxy_id)
            throws AdminLimitExceeded {
        ServantObject _so;
        ProxySupplier _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_notification_pull_supplier", true);
                    ClientTypeHelper.write(_output, ctype);
                    _input = _invoke(_output);
                    // The reply holds the return value first and the out id after it. Reading them
                    // in the other order would decode the reference bytes as the id.
                    _result = ProxySupplierHelper.read(_input);
                    // proxy_id is dereferenced only after the reply arrives. A null holder
                    // therefore fails after the target has already created the supplier, and the
                    // reference decoded just before is discarded.
                    proxy_id.value = ProxyIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(AdminLimitExceededHelper.id())) {
                        throw AdminLimitExceededHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("obtain_notification_pull_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            // Locally the servant receives the caller's holder and is the one expected to set its
            // value.
            _result = _self.obtain_notification_pull_supplier(ctype, proxy_id);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Push-style twin of obtain_notification_pull_supplier. It uses the same argument, reply and
     * exception layout under a different operation name.
     */
    public ProxySupplier obtain_notification_push_supplier(ClientType ctype, IntHolder proxy_id)
            throws AdminLimitExceeded {
        ServantObject _so;
        ProxySupplier _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_notification_push_supplier", true);
                    ClientTypeHelper.write(_output, ctype);
                    _input = _invoke(_output);
                    _result = ProxySupplierHelper.read(_input);
                    proxy_id.value = ProxyIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(AdminLimitExceededHelper.id())) {
                        throw AdminLimitExceededHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("obtain_notification_push_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.obtain_notification_push_supplier(ctype, proxy_id);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Asks the target to destroy itself. The request carries no arguments and no result; locally,
     * the servant's own destroy runs inside the preinvoke and postinvoke bracket.
     */
    public void destroy() {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("destroy", true);
                    _input = _invoke(_output);

                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("destroy", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _self.destroy();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Creates a notify log and returns its reference, reporting the assigned id through the id
     * holder. Five values go into the request in declaration order, and four declared user
     * exceptions can come back.
     */
    public NotifyLog create(short full_action, long max_size, short[] thresholds, Property[] initial_qos,
            Property[] initial_admin, IntHolder id) throws InvalidLogFullAction, InvalidThreshold, UnsupportedQoS,
            UnsupportedAdmin {
        ServantObject _so;
        NotifyLog _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("create", true);
                    // The full action is a short encoded through LogFullActionTypeHelper. No range
                    // check happens here, so an invalid value is reported by the target, through
                    // InvalidLogFullAction.
                    LogFullActionTypeHelper.write(_output, full_action);
                    // max_size is written as an unsigned 64-bit value without a check. A negative
                    // Java long such as -1 is sent with all 64 bits set, which an unsigned reader
                    // sees as 18446744073709551615.
                    _output.write_ulonglong(max_size);
                    // Thresholds go out as a sequence of shorts in array order; checking their
                    // values is left to the target, which can reply with InvalidThreshold.
                    CapacityAlarmThresholdListHelper.write(_output, thresholds);
                    QoSPropertiesHelper.write(_output, initial_qos);
                    // Admin properties are written after the QoS properties, so the two property
                    // lists are told apart only by position.
                    AdminPropertiesHelper.write(_output, initial_admin);
                    _input = _invoke(_output);
                    _result = NotifyLogHelper.read(_input);
                    // As in the notification supplier methods, the out id follows the return value
                    // in the reply, and id must be non-null by the time this line runs.
                    id.value = LogIdHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The four declared exceptions are compared in turn against the reply id. The
                    // first equal id is decoded from the exception stream and thrown; if none
                    // matches, control reaches UNKNOWN.
                    if (_exception_id.equals(InvalidLogFullActionHelper.id())) {
                        throw InvalidLogFullActionHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidThresholdHelper.id())) {
                        throw InvalidThresholdHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(UnsupportedAdminHelper.id())) {
                        throw UnsupportedAdminHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("create", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.create(full_action, max_size, thresholds, initial_qos, initial_admin, id);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Unlike create, the log id is an in parameter, written first, and the reply holds only the
     * NotifyLog reference. LogIdAlreadyExists is checked before the four exceptions shared with
     * create.
     */
    public NotifyLog create_with_id(int id, short full_action, long max_size, short[] thresholds,
            Property[] initial_qos, Property[] initial_admin) throws LogIdAlreadyExists, InvalidLogFullAction,
            InvalidThreshold, UnsupportedQoS, UnsupportedAdmin {
        ServantObject _so;
        NotifyLog _result;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("create_with_id", true);
                    // Only this id write and the missing out id distinguish the request layout
                    // from create; the five following values are encoded the same way.
                    LogIdHelper.write(_output, id);
                    LogFullActionTypeHelper.write(_output, full_action);
                    _output.write_ulonglong(max_size);
                    CapacityAlarmThresholdListHelper.write(_output, thresholds);
                    QoSPropertiesHelper.write(_output, initial_qos);
                    AdminPropertiesHelper.write(_output, initial_admin);
                    _input = _invoke(_output);
                    _result = NotifyLogHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(LogIdAlreadyExistsHelper.id())) {
                        throw LogIdAlreadyExistsHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidLogFullActionHelper.id())) {
                        throw InvalidLogFullActionHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(InvalidThresholdHelper.id())) {
                        throw InvalidThresholdHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(UnsupportedAdminHelper.id())) {
                        throw UnsupportedAdminHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("create_with_id", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations) _so.servant;
        try {
            _result = _self.create_with_id(id, full_action, max_size, thresholds, initial_qos, initial_admin);
            return _result;
        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Resolved once when the class is initialized: the cache field is still null at that point, so
     * loadClass runs and both static fields end up holding the same Class. Every local preinvoke
     * passes this value.
     */
    public static final Class _opsClass = notifyLogFactoryOperationsClass == null
            ? (notifyLogFactoryOperationsClass = loadClass("org.omg.DsNotifyLogAdmin.NotifyLogFactoryOperations"))
            : notifyLogFactoryOperationsClass;
    /**
     * Repository ids this proxy reports, seven entries, most derived first: the factory, then the
     * log manager, consumer admin, QoS admin, subscription, filter admin and event-channel
     * consumer admin interfaces.
     */
    public static final String[] _interfaces = new String[] {
            "IDL:omg.org/DsNotifyLogAdmin/NotifyLogFactory:1.0",
            "IDL:omg.org/DsLogAdmin/LogMgr:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/ConsumerAdmin:1.0",
            "IDL:omg.org/CosNotification/QoSAdmin:1.0",
            "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
            "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
            "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"
    };

    /**
     * Returns the shared static array itself on every call, not a copy, so a caller that changes
     * an element changes it for every instance.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping the message.
     * Because that is an Error, it leaves the static initializer directly instead of being
     * wrapped, and the class then fails to initialize.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
