/*
 * Client-side proxy for a structured pull supplier in a notification channel. Each public
 * operation either sends the call through the ORB or calls a servant in the same process directly.
 * Every operation runs the same loop. When _is_local() is false, it builds a request named after
 * the operation, marshals the arguments with helper classes, invokes it, unmarshals the reply and
 * turns declared user exceptions back into their Java types. Otherwise it asks _servant_preinvoke
 * for the co-located servant, casts it to the operations interface held in _opsClass, calls it,
 * and pairs that call with _servant_postinvoke in a finally block. A RemarshalException or a null
 * servant sends the loop round again, so a call leaves only by returning or throwing.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.StructuredPullConsumer;
import org.omg.CosNotifyComm.StructuredPullSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Inherits from ObjectImpl, whose delegate supplies _request, _invoke, _releaseReply and the
 * servant pre/post hooks that the operations below rely on. The three implemented interfaces put
 * the proxy, filter-admin and pull-supplier operations on one reference.
 */
public class _StructuredProxyPullSupplierStub
    extends ObjectImpl
    implements StructuredProxyPullSupplier, ProxySupplier, StructuredPullSupplier
{

    /**
     * Reads the proxy's QoS settings as a property sequence. No user exception is declared, so any
     * ApplicationException raised here ends up as UNKNOWN.
     */
    public org.omg.CosNotification.Property[] get_qos()
    {
        // Assigned only on the co-located path, and overwritten on each pass, so a retry never
        // reuses a stale servant.
        ServantObject _so = null;
        // The loop has no counter: every pass re-tests _is_local(), so the choice between remote
        // and local is made afresh after each retry.
        for(;;) {
            if (!_is_local()) {
                // Both streams start null, so the finally block has a value to release even when
                // _request or _invoke throws before any reply exists.
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The true flag makes this a two-way request, so _invoke waits for a reply
                    // that the next lines decode.
                    _output = _request("get_qos", true);
                    // Sends the marshalled request and returns the reply stream. A user exception
                    // in the reply arrives as ApplicationException, and a demand to send again
                    // arrives as RemarshalException.
                    _input = _invoke(_output);
                    // Decodes the reply body with the QoS property sequence helper, in the same
                    // layout the server wrote it.
                    org.omg.CosNotification.Property _result[] = org.omg.CosNotification.QoSPropertiesHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    // Restarts from the top. The finally block still runs first, releasing any
                    // reply stream already obtained.
                    continue;
                } catch(ApplicationException _exception) {
                    // The repository id of the user exception the server raised; it decides how
                    // the exception is rethrown.
                    String _exception_id = _exception.getId();
                    // Since get_qos declares no user exception, every id is reported as an UNKNOWN
                    // system exception whose message ends with that id.
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    // Runs on every exit from the try (return, retry or throw) and hands the reply
                    // stream back to the ORB.
                    _releaseReply(_input);
                }
            }
            // Asks the ORB for the co-located servant, checked against _opsClass. A null answer
            // means no local call can be made now, and the loop goes back to the remote test.
            if ((_so = _servant_preinvoke("get_qos", _opsClass)) == null)
                continue;
            // From here on, the Java objects themselves are passed and returned; no stream or
            // helper is involved.
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                org.omg.CosNotification.Property _result[] = _self.get_qos();
                return _result;
            } finally {
                // Every non-null preinvoke must be matched by this call. Putting it in finally
                // keeps the pairing even when the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Replaces the proxy's QoS with the given properties. UnsupportedQoS is the only user
     * exception restored from a remote reply.
     */
    public void set_qos(org.omg.CosNotification.Property qos[])
        throws org.omg.CosNotification.UnsupportedQoS
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_qos", true);
                    // Arguments are written after the request header and before _invoke, in
                    // parameter order.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, qos);
                    // The reply carries no value. The call still waits for it, so that a raised
                    // exception reaches the caller.
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // If the id matches UnsupportedQoSHelper.id(), the exception body is read from
                    // the reply stream and rethrown as its own type; any other id falls through to
                    // UNKNOWN.
                    if(_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("set_qos", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                // On the local path the servant's UnsupportedQoS propagates unchanged, because
                // nothing needs decoding.
                _self.set_qos(qos);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Checks requested QoS properties. The holder is an out parameter that receives the available
     * property ranges.
     */
    public void validate_qos(org.omg.CosNotification.Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws org.omg.CosNotification.UnsupportedQoS
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_qos", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The out parameter is the only reply content, so it is decoded straight into
                    // the caller's holder. If an exception is raised instead, the holder keeps its
                    // previous value.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("validate_qos", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                // Locally, the same holder object goes to the servant, which fills it in place.
                _self.validate_qos(required_qos, available_qos);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Attaches a filter and returns the integer id assigned to it. That id is what get_filter and
     * remove_filter later accept.
     */
    public int add_filter(Filter new_filter)
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("add_filter", true);
                    // The filter is written as an object reference through FilterHelper.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    // FilterIDHelper decodes the filter id, which is an int on the Java side.
                    int _result = org.omg.CosNotifyFilter.FilterIDHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("add_filter", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                int _result = _self.add_filter(new_filter);
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Detaches the filter with the given id. An id the proxy does not know comes back as
     * FilterNotFound.
     */
    public void remove_filter(int filter)
        throws FilterNotFound
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_filter", true);
                    // Only the int id travels; no filter reference is sent.
                    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // FilterNotFound is the single typed exception this operation restores;
                    // anything else becomes UNKNOWN.
                    if(_exception_id.equals(FilterNotFoundHelper.id()))
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("remove_filter", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.remove_filter(filter);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Looks up a filter reference by its id, with the same FilterNotFound mapping as
     * remove_filter.
     */
    public Filter get_filter(int filter)
        throws FilterNotFound
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_filter", true);
                    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // The reply holds an object reference, decoded into a Filter by FilterHelper.
                    Filter _result = FilterHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(FilterNotFoundHelper.id()))
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("get_filter", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                Filter _result = _self.get_filter(filter);
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the ids of every attached filter as an int array, with no arguments sent.
     */
    public int[] get_all_filters()
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    // FilterIDSeqHelper reads the sequence length and then that many ids.
                    int _result[] = org.omg.CosNotifyFilter.FilterIDSeqHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("get_all_filters", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                int _result[] = _self.get_all_filters();
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends a request with no arguments and no result. It is still two-way, so the caller waits
     * for the reply.
     */
    public void remove_all_filters()
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("remove_all_filters", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.remove_all_filters();
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the read-only MyType attribute, decoded by ProxyTypeHelper.
     */
    public ProxyType MyType()
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // An attribute read is sent under the accessor name with a _get_ prefix, while
                    // the local path below gives _servant_preinvoke the plain attribute name.
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    ProxyType _result = ProxyTypeHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    // Attribute accessors build their UNKNOWN message with different wording,
                    // still ending with the exception id.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("MyType", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                ProxyType _result = _self.MyType();
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the MyAdmin attribute, returned as a ConsumerAdmin reference decoded by
     * ConsumerAdminHelper.
     */
    public ConsumerAdmin MyAdmin()
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Uses the _get_ accessor name, as the MyType read does.
                    _output = _request("_get_MyAdmin", true);
                    _input = _invoke(_output);
                    ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("MyAdmin", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                ConsumerAdmin _result = _self.MyAdmin();
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Getter half of the read-write priority_filter attribute. It differs from the setter below
     * only in arity.
     */
    public MappingFilter priority_filter()
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // _get_priority_filter and _set_priority_filter are separate remote operations
                    // for the one attribute.
                    _output = _request("_get_priority_filter", true);
                    _input = _invoke(_output);
                    MappingFilter _result = MappingFilterHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // The getter and setter give _servant_preinvoke the same name; locally they are told
            // apart only by which Java overload is then called on the servant.
            if ((_so = _servant_preinvoke("priority_filter", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                MappingFilter _result = _self.priority_filter();
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Setter for priority_filter. It marshals the new mapping filter reference and waits for an
     * empty reply.
     */
    public void priority_filter(MappingFilter _val)
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_set_priority_filter", true);
                    // A null MappingFilter is handed to the helper as is; its encoding is up to
                    // MappingFilterHelper.
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("priority_filter", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.priority_filter(_val);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Getter for the lifetime_filter attribute, built the same way as the priority_filter getter.
     */
    public MappingFilter lifetime_filter()
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Reads through the _get_lifetime_filter accessor and decodes a MappingFilter
                    // reference.
                    _output = _request("_get_lifetime_filter", true);
                    _input = _invoke(_output);
                    MappingFilter _result = MappingFilterHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("lifetime_filter", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                MappingFilter _result = _self.lifetime_filter();
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Setter for lifetime_filter. It writes the new reference under the _set_ accessor name and
     * expects no result.
     */
    public void lifetime_filter(MappingFilter _val)
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_set_lifetime_filter", true);
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("lifetime_filter", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.lifetime_filter(_val);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Asks for the event types the proxy offers, passing an ObtainInfoMode value as the only
     * argument. The reply is an EventType sequence.
     */
    public EventType[] obtain_offered_types(ObtainInfoMode mode)
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_offered_types", true);
                    // ObtainInfoModeHelper writes the enum value before the request is sent.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    EventType _result[] = org.omg.CosNotification.EventTypeSeqHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("obtain_offered_types", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                EventType _result[] = _self.obtain_offered_types(mode);
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Follows the same exchange as validate_qos under its own operation name: required properties
     * go out, available ranges come back through the holder, and UnsupportedQoS is mapped back.
     */
    public void validate_event_qos(org.omg.CosNotification.Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws org.omg.CosNotification.UnsupportedQoS
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_event_qos", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // Fills the caller's holder only after a normal reply.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("validate_event_qos", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.validate_event_qos(required_qos, available_qos);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reports two lists of event types, those added and those removed. The reply is empty unless
     * InvalidEventType is raised.
     */
    public void subscription_change(EventType added[], EventType removed[])
        throws InvalidEventType
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("subscription_change", true);
                    // The order of the two writes (added, then removed) must match the order in
                    // which the receiver reads its parameters. Swapping them would exchange the
                    // two lists.
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // InvalidEventType is restored from the reply body; other ids become UNKNOWN.
                    if(_exception_id.equals(InvalidEventTypeHelper.id()))
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("subscription_change", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.subscription_change(added, removed);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a structured event pulled from the supplier. Disconnected is the one user exception
     * restored.
     */
    public StructuredEvent pull_structured_event()
        throws Disconnected
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("pull_structured_event", true);
                    _input = _invoke(_output);
                    // StructuredEventHelper decodes the full event structure from the reply.
                    StructuredEvent _result = org.omg.CosNotification.StructuredEventHelper.read(_input);
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // A Disconnected reply is rethrown as Disconnected, so callers can tell it
                    // apart from other failures.
                    if(_exception_id.equals(org.omg.CosEventComm.DisconnectedHelper.id()))
                        throw org.omg.CosEventComm.DisconnectedHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("pull_structured_event", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                StructuredEvent _result = _self.pull_structured_event();
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a structured event and sets has_event from a boolean out parameter in the same
     * reply.
     */
    public StructuredEvent try_pull_structured_event(BooleanHolder has_event)
        throws Disconnected
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("try_pull_structured_event", true);
                    _input = _invoke(_output);
                    // The return value comes before out parameters in the reply body, so the event
                    // must be read before the boolean; reading them the other way round would
                    // misparse the stream.
                    StructuredEvent _result = org.omg.CosNotification.StructuredEventHelper.read(_input);
                    has_event.value = _input.read_boolean();
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(org.omg.CosEventComm.DisconnectedHelper.id()))
                        throw org.omg.CosEventComm.DisconnectedHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("try_pull_structured_event", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                // Locally, the servant receives the caller's holder and sets has_event itself.
                StructuredEvent _result = _self.try_pull_structured_event(has_event);
                return _result;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends a disconnect request with no arguments. No user exception is declared, so any
     * ApplicationException becomes UNKNOWN.
     */
    public void disconnect_structured_pull_supplier()
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("disconnect_structured_pull_supplier", true);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("disconnect_structured_pull_supplier", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.disconnect_structured_pull_supplier();
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Connects the given pull consumer reference to this proxy. AlreadyConnected is mapped back
     * from the reply.
     */
    public void connect_structured_pull_consumer(StructuredPullConsumer pull_consumer)
        throws AlreadyConnected
    {
        ServantObject _so = null;
        for(;;) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("connect_structured_pull_consumer", true);
                    // The consumer travels as an object reference written by
                    // StructuredPullConsumerHelper.
                    org.omg.CosNotifyComm.StructuredPullConsumerHelper.write(_output, pull_consumer);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // AlreadyConnected comes from the event channel admin module and is matched by
                    // its helper's id.
                    if(_exception_id.equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.id()))
                        throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuilder("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            if ((_so = _servant_preinvoke("connect_structured_pull_consumer", _opsClass)) == null)
                continue;
            StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.connect_structured_pull_consumer(pull_consumer);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Repository ids the ORB checks for this stub's type. Every call returns the same static array
     * instance.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError. Because that is an Error, it
     * leaves the static initializer below unwrapped rather than as an ExceptionInInitializerError.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The operations interface handed to _servant_preinvoke on every local call, and the type the
     * servant is cast to. It is set once by the static initializer.
     */
    public static final Class _opsClass;
    /**
     * Six ids: the most derived interface first, then the inherited interfaces this stub also
     * answers to.
     */
    public static final String _interfaces[] = {
        "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullSupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"
    };

    /**
     * Static initialization runs in textual order, and the cache field below has no initializer,
     * so the cache is still null here. The class is therefore always loaded by name and stored in
     * both fields.
     */
    static 
    {
        _opsClass = _StructuredProxyPullSupplierStub.structuredProxyPullSupplierOperationsClass != null ? _StructuredProxyPullSupplierStub.structuredProxyPullSupplierOperationsClass : (_StructuredProxyPullSupplierStub.structuredProxyPullSupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplierOperations"));
    }
    /**
     * Cache for the loaded operations class, written only by the static initializer above.
     */
    static Class structuredProxyPullSupplierOperationsClass;
}
