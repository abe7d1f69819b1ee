/*
 * Client-side stub for a sequence push supplier proxy of a notification channel. It forwards QoS,
 * filter, attribute, subscription and connection calls to an object that may be remote or
 * co-located. Every method runs the same retry loop. When the target is remote, it marshals the
 * arguments into a request, invokes it, and then either decodes the reply or turns a user
 * exception into its typed Java exception. When the target is co-located, it gets the servant
 * through _servant_preinvoke, checked against _opsClass, and calls the operations interface
 * directly. A RemarshalException or a null servant sends control back to the top of the loop. The
 * only shared state is the static _opsClass and _interfaces, and _ids exposes the second for type
 * checks.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyComm.SequencePushSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * ObjectImpl supplies the delegate-backed _request, _invoke, _releaseReply and servant
 * pre/post-invoke helpers that every method here relies on. One set of methods satisfies all three
 * implemented interfaces, so this stub serves a reference of any of those types.
 */
public class _SequenceProxyPushSupplierStub extends ObjectImpl implements SequenceProxyPushSupplier, ProxySupplier, SequencePushSupplier {

    /**
     * Reads the proxy's QoS properties. The remote path writes no arguments and decodes the reply
     * with QoSPropertiesHelper. The operation declares no user exceptions, so any
     * ApplicationException becomes UNKNOWN carrying the received repository id.
     */
    public Property[] get_qos() {
        // The loop ends only by a return or a throw. Each pass checks _is_local again, so a retry
        // after a remarshal or a null servant picks its path afresh.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The second argument true marks the request as expecting a reply, so _invoke
                    // hands back the reply stream the result is read from.
                    _output = _request("get_qos", true);
                    // _invoke throws ApplicationException when the target raised a user exception,
                    // and RemarshalException when the request has to be sent again.
                    _input = _invoke(_output);
                    Property[] _result = QoSPropertiesHelper.read(_input);
                    // If _invoke throws RemarshalException instead, the empty catch below falls
                    // through to the loop, which builds and sends a fresh request.
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    // The repository id is the only detail kept for an exception this operation
                    // does not declare. For example, an id that matches no helper yields UNKNOWN
                    // with the message "Unexpected User Exception;" followed by that id.
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on success, on both catches and on a throw. After a remarshal, _input
                    // is still null here because _invoke never returned a stream.
                    _releaseReply(_input);
                }
            } else {
                // Asks the ORB for the co-located servant, matched against _opsClass. A null
                // result means it cannot be used directly this time, so the loop retries.
                final ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                // The cast relies on the servant implementing the operations interface that
                // _opsClass names.
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    // Exceptions from the servant reach the caller unchanged, with no UNKNOWN
                    // wrapping; the finally still runs _servant_postinvoke first.
                    return _self.get_qos();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends the given properties as a QoS property sequence. Only UnsupportedQoS is mapped to its
     * typed exception; any other user exception id becomes UNKNOWN.
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_qos", true);
                    // Arguments must be written after _request and before _invoke, because the
                    // output stream carries them inside the request being sent.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    // The reply has no body to read. Returning here still releases the reply
                    // stream through the finally.
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // The received id is compared with the helper's repository id. When they
                    // match, the helper rebuilds the exception from the exception's own input
                    // stream, so its fields come through.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.set_qos(qos);
                } finally {
                    _servant_postinvoke(_so);
                }
                // Void local calls return after postinvoke, so the loop repeats only when
                // preinvoke yields null.
                return;
            }
        }
    }

    /**
     * Checks requested QoS and passes back the ranges the target can offer. available_qos is an
     * out parameter: the remote path stores the decoded reply in it, and the local path passes the
     * same holder straight to the servant.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // Assigned only after a normal reply. When UnsupportedQoS comes back, the
                    // holder keeps whatever value it held before the call.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.validate_qos(required_qos, available_qos);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Attaches a filter reference and returns the integer id decoded by FilterIDHelper. That id is
     * the key later given to get_filter and remove_filter.
     */
    public int add_filter(Filter new_filter) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("add_filter", true);
                    // The filter goes on the wire as an object reference through FilterHelper, not
                    // as a copy of its state.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    int _result = FilterIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    return _self.add_filter(new_filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Removes one filter by the id add_filter returned. An unknown id comes back as
     * FilterNotFound, and any other user exception becomes UNKNOWN.
     */
    public void remove_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_filter", true);
                    // The id is marshalled with FilterIDHelper, the same encoding add_filter reads
                    // it with, so ids round-trip unchanged.
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.remove_filter(filter);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Looks up a filter reference by id. It maps FilterNotFound the same way remove_filter does
     * and decodes the result with FilterHelper.
     */
    public Filter get_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    Filter _result = FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    return _self.get_filter(filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the ids of every attached filter, decoded from a FilterID sequence into an int
     * array.
     */
    public int[] get_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    int[] _result = FilterIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    return _self.get_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Drops all filters. It sends no arguments and reads no result, so only system exceptions or
     * UNKNOWN can escape.
     */
    public void remove_all_filters() {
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
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.remove_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Read accessor for the MyType attribute. On the wire the operation is named _get_MyType, as
     * CORBA names attribute reads, while the local path passes the bare attribute name to
     * _servant_preinvoke.
     */
    public ProxyType MyType() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    ProxyType _result = ProxyTypeHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // The attribute accessors build their UNKNOWN message as "Unexpected
                    // UserException : " plus the id, a different text from the operations above.
                    // Code that parses these messages must allow for both forms.
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    return _self.MyType();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Read accessor for the MyAdmin attribute. It decodes a ConsumerAdmin object reference through
     * ConsumerAdminHelper and follows the same retry pattern.
     */
    public ConsumerAdmin MyAdmin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_MyAdmin", true);
                    _input = _invoke(_output);
                    ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    return _self.MyAdmin();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Read accessor for the priority_filter attribute. It sends _get_priority_filter and decodes a
     * MappingFilter reference.
     */
    public MappingFilter priority_filter() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_priority_filter", true);
                    _input = _invoke(_output);
                    MappingFilter _result = MappingFilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    return _self.priority_filter();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Write accessor for priority_filter. It sends _set_priority_filter with the new reference. On
     * the local path it uses the same name "priority_filter" as the getter, and only the Java
     * overload tells the two apart.
     */
    public void priority_filter(MappingFilter _val) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_set_priority_filter", true);
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.priority_filter(_val);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Read accessor for lifetime_filter. It has the same shape as the priority_filter getter,
     * except for the wire name _get_lifetime_filter.
     */
    public MappingFilter lifetime_filter() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_lifetime_filter", true);
                    _input = _invoke(_output);
                    MappingFilter _result = MappingFilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    return _self.lifetime_filter();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Write accessor for lifetime_filter. It sends _set_lifetime_filter and passes the bare
     * attribute name to _servant_preinvoke.
     */
    public void lifetime_filter(MappingFilter _val) {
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
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.lifetime_filter(_val);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Sends the requested ObtainInfoMode and returns the offered event types decoded as an
     * EventType sequence. No user exceptions are declared.
     */
    public EventType[] obtain_offered_types(ObtainInfoMode mode) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_offered_types", true);
                    // The mode is written with its enum helper before invoking, so it is the
                    // request's only argument.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    EventType[] _result = EventTypeSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    return _self.obtain_offered_types(mode);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same shape as validate_qos, including the holder out parameter and the UnsupportedQoS
     * mapping, but it is sent under the operation name validate_event_qos.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_event_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.validate_event_qos(required_qos, available_qos);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Reports changes in subscribed event types. InvalidEventType is mapped to its typed
     * exception, and any other user exception becomes UNKNOWN.
     */
    public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("subscription_change", true);
                    // added is written before removed. The receiver reads the two sequences in
                    // request order, so swapping these lines would swap their meaning.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.subscription_change(added, removed);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Ends the connection. It has no arguments, no result and no declared user exceptions.
     */
    public void disconnect_sequence_push_supplier() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("disconnect_sequence_push_supplier", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("disconnect_sequence_push_supplier", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.disconnect_sequence_push_supplier();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Hands a consumer reference to this supplier proxy. The reference is marshalled with
     * SequencePushConsumerHelper, and two user exceptions are mapped.
     */
    public void connect_sequence_push_consumer(SequencePushConsumer push_consumer) throws AlreadyConnected, TypeError {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("connect_sequence_push_consumer", true);
                    SequencePushConsumerHelper.write(_output, push_consumer);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // Ids are tested in turn: AlreadyConnected first, then TypeError. Only an id
                    // matching neither becomes UNKNOWN.
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(TypeErrorHelper.id())) {
                        throw TypeErrorHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("connect_sequence_push_consumer", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.connect_sequence_push_consumer(push_consumer);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Pauses delivery on the connection. NotConnected and ConnectionAlreadyInactive are mapped to
     * their typed exceptions; any other id becomes UNKNOWN.
     */
    public void suspend_connection() throws NotConnected, ConnectionAlreadyInactive {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("suspend_connection", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(ConnectionAlreadyInactiveHelper.id())) {
                        throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("suspend_connection", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.suspend_connection();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * The counterpart of suspend_connection. It maps NotConnected and ConnectionAlreadyActive in
     * the same order.
     */
    public void resume_connection() throws NotConnected, ConnectionAlreadyActive {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("resume_connection", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(ConnectionAlreadyActiveHelper.id())) {
                        throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                final ServantObject _so = _servant_preinvoke("resume_connection", _opsClass);
                if (_so == null) {
                    continue;
                }
                final SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations) _so.servant;
                try {
                    _self.resume_connection();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Cache for the operations interface's Class object. It is null until the _opsClass
     * initializer below assigns it.
     */
    static Class sequenceProxyPushSupplierOperationsClass = null;

    /**
     * Static initializers run in textual order, so the cache field above is still null here. The
     * conditional then loads the class by name and stores it in both fields. If that load fails,
     * classForName raises NoClassDefFoundError during class initialization of this stub.
     */
    public static final Class _opsClass = sequenceProxyPushSupplierOperationsClass == null ? (sequenceProxyPushSupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations")) : sequenceProxyPushSupplierOperationsClass;

    /**
     * Repository ids this reference claims to support, listing this interface first and then each
     * inherited interface.
     */
    public static final String[] _interfaces = { "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0" };

    /**
     * Hands back the static _interfaces array itself; ObjectImpl requires this method for the
     * reference's type checks.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Wraps Class.forName so a static field initializer can call it. A ClassNotFoundException is
     * rethrown as NoClassDefFoundError, an unchecked Error that keeps the original message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
