/*
 * Client-side CORBA stub for a notification-channel pull-supplier proxy. Each method either
 * marshals the call into a request for a remote object or, when the servant is colocated in the
 * same ORB, calls the servant's operations interface directly. Every method runs inside an
 * unbounded loop that starts over when the ORB throws RemarshalException or when no colocated
 * servant can be obtained, so a call leaves the loop only by returning or throwing. On the remote
 * path, user exceptions are matched by repository id against the helpers that operation declares
 * and rethrown as typed exceptions; any other id becomes a CORBA UNKNOWN system exception. The
 * static _opsClass names the interface the local path asks for, and _interfaces supplies the
 * repository ids reported by _ids.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxyType;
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

public class _ProxyPullSupplierStub extends ObjectImpl
        implements ProxyPullSupplier, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.ProxyPullSupplier {

    /**
     * Reads the proxy_type attribute. Remotely it is requested through the attribute accessor name
     * "_get_proxy_type", and the short is decoded by this package's ProxyTypeHelper. The colocated
     * path asks the servant directly. The attribute declares no user exceptions, so any
     * application exception id on the remote path ends up as UNKNOWN.
     */
    @Override
    public short proxy_type() {

        // The loop is the retry point. The empty RemarshalException catch falls through to the
        // next pass, and a null ServantObject triggers continue. In both cases the choice between
        // remote and local dispatch is made again from scratch.
        while (true) {
            // _is_local asks whether the target servant is colocated. False sends a marshalled
            // request; true takes the direct-call branch below.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    // The second argument true marks a two-way call, so _invoke waits for and
                    // returns the reply stream that the value is then read from.
                    _output = _request("_get_proxy_type", true);
                    _input = _invoke(_output);

                    // read and return value
                    short _value = ProxyTypeHelper.read(_input);
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    // Reached when the server replied with a user exception. Because none is
                    // declared for this attribute, the id is used only to build the UNKNOWN
                    // message.
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    // Runs after a normal return, after either caught exception and after any
                    // uncaught system exception, handing the reply stream back to the ORB. _input
                    // is still null when the failure came before a reply was obtained.
                    _releaseReply(_input);
                }

            } else {
                // Asks the ORB for the colocated servant, naming the operation and the operations
                // interface it must implement. A null result means direct dispatch is not possible
                // on this pass, and the loop goes back to the _is_local check.
                final ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if (_so == null) {
                    continue;
                }

                // The servant is used through the operations interface that _opsClass names, so no
                // marshalling happens and arguments and results are passed as Java references.
                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.proxy_type();
                } finally {
                    // _servant_postinvoke must pair with each successful _servant_preinvoke, so it
                    // sits in finally and runs even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same two-path pattern as proxy_type. Here the reply holds a plain IDL string, so it is read
     * with read_string instead of a helper.
     */
    @Override
    public String proxy_name() {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("_get_proxy_name", true);
                    _input = _invoke(_output);

                    // read and return value
                    String _value = _input.read_string();
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.proxy_name();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Fetches the proxy_info attribute as a ProxySupplierInfo decoded by its helper. On the local
     * path this stub returns the servant's own object without making any copy.
     */
    @Override
    public ProxySupplierInfo proxy_info() {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("_get_proxy_info", true);
                    _input = _invoke(_output);

                    // read and return value
                    ProxySupplierInfo _value = ProxySupplierInfoHelper.read(_input);
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.proxy_info();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the proxy's QoS settings as a Property array. This is an operation rather than an
     * attribute, so the request name has no _get_ prefix.
     */
    @Override
    public Property[] get_qos() {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    // QoSPropertiesHelper decodes the sequence of name/value properties that the
                    // reply carries.
                    Property[] _result = QoSPropertiesHelper.read(_input);
                    return _result;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.get_qos();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }

    }

    /**
     * Writes the properties into the request before _invoke, because in-parameters must be
     * marshalled before the request is sent. A reply carrying the UnsupportedQoS id is
     * unmarshalled from the exception's stream and rethrown as that checked type.
     */
    @Override
    public void set_qos(final Property[] qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("set_qos", true);
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // Only an exact repository-id match is translated into UnsupportedQoS; every
                    // other id falls through to the UNKNOWN below.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        // The helper reads the exception's fields from the reply's exception
                        // stream, so the caller gets the server's details rather than a bare type.
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    // On the local path an UnsupportedQoS thrown by the servant passes out through
                    // finally unchanged, with no id matching.
                    _self.set_qos(qos);
                } finally {
                    _servant_postinvoke(_so);
                }
                // This explicit return sits after finally because the void call yields no value.
                // Without it the loop would run the operation again.
                return;
            }
        }

    }

    /**
     * required_qos is an in-parameter and available_qos an out-parameter. The remote path marshals
     * only required_qos and, after the reply, stores the decoded NamedPropertyRange sequence in
     * the holder. The local path hands the same holder to the servant to fill.
     */
    @Override
    public void validate_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos)
            throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);

                    // The holder is assigned only on a normal reply. If UnsupportedQoS is raised
                    // instead, available_qos.value keeps whatever the caller had put there.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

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
     * Sends a Filter object reference and returns the integer FilterID the proxy assigns. That id
     * is what remove_filter and get_filter later take.
     */
    @Override
    public int add_filter(final Filter new_filter) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("add_filter", true);
                    // FilterHelper writes the object reference, so the remote side receives a
                    // reference to the caller's filter, not a copy of its state.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);

                    // Returning from inside try still runs the finally block, so the reply is
                    // released after the id has been read.
                    return FilterIDHelper.read(_input);

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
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

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.add_filter(new_filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Removes one filter by the id that add_filter returned. An unknown id comes back as a
     * FilterNotFound user exception, which is the only one translated.
     */
    @Override
    public void remove_filter(final int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("remove_filter", true);
                    // The id is marshalled through FilterIDHelper, the same helper add_filter uses
                    // to read it, so both sides agree on its encoding.
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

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
     * Looks up a filter by id and returns its object reference. FilterNotFound is translated here
     * just as in remove_filter.
     */
    @Override
    public Filter get_filter(final int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // The reference is decoded before finally releases the reply stream it was
                    // read from.
                    return FilterHelper.read(_input);

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.get_filter(filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }

    }

    /**
     * Returns the ids of the attached filters as an int array decoded by FilterIDSeqHelper. It
     * sends no arguments.
     */
    @Override
    public int[] get_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);

                    return FilterIDSeqHelper.read(_input);

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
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

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    // Locally the servant's array is returned as is, so the caller and the servant
                    // share it.
                    return _self.get_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }

    }

    /**
     * Sends no arguments and reads nothing back. _invoke is still called with a two-way request,
     * so the method returns only once the remote call has finished.
     */
    @Override
    public void remove_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);
                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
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

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    _self.remove_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
                // Needed for the same reason as in set_qos: without it the local void call would
                // be repeated on the next pass of the loop.
                return;
            }
        }

    }

    /**
     * Reads the MyType attribute as the standard ProxyType enumeration through the fully qualified
     * org.omg helper. This differs from proxy_type, which yields a short through this package's
     * ProxyTypeHelper.
     */
    @Override
    public ProxyType MyType() {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);

                    // read and return value
                    ProxyType _value = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.MyType();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the ConsumerAdmin reference of the standard notification channel-admin module,
     * decoded from the _get_MyAdmin reply.
     */
    @Override
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("_get_MyAdmin", true);
                    _input = _invoke(_output);

                    // read and return value
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin _value = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper
                            .read(_input);
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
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

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.MyAdmin();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Getter half of the priority_filter attribute. It shares its Java name with the setter below
     * and is told apart by arity, while remote requests use the _get_ and _set_ prefixes.
     */
    @Override
    public MappingFilter priority_filter() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("_get_priority_filter", true);
                    _input = _invoke(_output);

                    // read and return value
                    MappingFilter _value = MappingFilterHelper.read(_input);
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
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

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.priority_filter();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }

    }

    /**
     * Setter half of priority_filter. The MappingFilter reference is written into the
     * _set_priority_filter request. The attribute declares no user exceptions, so any application
     * exception becomes UNKNOWN.
     */
    @Override
    public void priority_filter(final MappingFilter _val) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("_set_priority_filter", true);
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);

                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                // The local path names the operation without a prefix, so getter and setter ask
                // _servant_preinvoke with the same string; only the remote requests differ.
                final ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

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
     * Same pattern as the priority_filter getter, applied to the lifetime_filter attribute.
     */
    @Override
    public MappingFilter lifetime_filter() {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("_get_lifetime_filter", true);
                    _input = _invoke(_output);

                    // read and return value
                    MappingFilter _value = MappingFilterHelper.read(_input);
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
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

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.lifetime_filter();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }

    }

    /**
     * Same pattern as the priority_filter setter, applied to the lifetime_filter attribute.
     */
    @Override
    public void lifetime_filter(final MappingFilter _val) {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("_set_lifetime_filter", true);
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);

                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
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

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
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
     * Marshals the ObtainInfoMode enum as its only in-parameter and decodes the reply into an
     * EventType array.
     */
    @Override
    public EventType[] obtain_offered_types(final ObtainInfoMode mode) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("obtain_offered_types", true);
                    // The enum is written with its helper, which encodes it in the form the CORBA
                    // mapping defines for enums.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);

                    // read and return value
                    EventType[] _value = EventTypeSeqHelper.read(_input);
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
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

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.obtain_offered_types(mode);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Mirrors validate_qos under a different operation name. required_qos goes out, the range
     * sequence comes back in the holder, and UnsupportedQoS is the one translated user exception.
     */
    @Override
    public void validate_event_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos)
            throws UnsupportedQoS {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("validate_event_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);

                    // read and return value
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    // Locally the servant writes available_qos.value itself, so the caller sees
                    // the same holder filled on either path.
                    _self.validate_event_qos(required_qos, available_qos);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Takes no arguments and returns the subscribed event types as an EventType array decoded by
     * EventTypeSeqHelper.
     */
    @Override
    public EventType[] obtain_subscription_types_for_proxy() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("obtain_subscription_types_for_proxy", true);
                    _input = _invoke(_output);

                    // read and return value
                    EventType[] _value = EventTypeSeqHelper.read(_input);
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("obtain_subscription_types_for_proxy", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.obtain_subscription_types_for_proxy();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads update_mode as an ObtainInfoMode. It is requested under the plain name "update_mode"
     * rather than a _get_ accessor.
     */
    @Override
    public ObtainInfoMode update_mode() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("update_mode", true);
                    _input = _invoke(_output);

                    return ObtainInfoModeHelper.read(_input);

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.update_mode();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }

    }

    /**
     * Writes both arrays in parameter order, added then removed, because the receiver unmarshals
     * them by position; swapping the writes would swap their meaning. InvalidEventType is the
     * translated user exception.
     */
    @Override
    public void subscription_change(final EventType[] added, final EventType[] removed) throws InvalidEventType {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("subscription_change", true);
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);

                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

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
     * Pulls the next event as an Any. A Disconnected user exception is rebuilt from the reply and
     * rethrown, so callers can tell a disconnected proxy apart from other failures, which surface
     * as UNKNOWN or as system exceptions.
     */
    @Override
    public Any pull() throws org.omg.CosEventComm.Disconnected {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("pull", true);
                    _input = _invoke(_output);

                    // read_any decodes both the type code and the value, so the caller receives a
                    // self-describing Any.
                    Any _value = _input.read_any();
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(DisconnectedHelper.id())) {
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("pull", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    return _self.pull();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns an Any together with a flag written into has_event that tells whether the Any
     * carries a real event. Disconnected is translated the same way as in pull.
     */
    @Override
    public Any try_pull(final BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("try_pull", true);
                    _input = _invoke(_output);

                    // The result is read before the boolean because a reply carries the return
                    // value first and the out-parameters after it. Reading them in the other order
                    // would misread the stream.
                    Any _value = _input.read_any();
                    has_event.value = _input.read_boolean();
                    return _value;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(DisconnectedHelper.id())) {
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("try_pull", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    // Locally the servant sets has_event.value itself, and its returned Any is
                    // passed back unchanged.
                    return _self.try_pull(has_event);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Asks the proxy to end the connection. Nothing is marshalled in either direction and no user
     * exception is declared.
     */
    @Override
    public void disconnect_pull_supplier() {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("disconnect_pull_supplier", true);
                    _input = _invoke(_output);

                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("disconnect_pull_supplier", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;

                try {
                    _self.disconnect_pull_supplier();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Passes the consumer reference via PullConsumerHelper. A proxy that already has a consumer
     * answers with AlreadyConnected, which is rebuilt and rethrown.
     */
    @Override
    public void connect_any_pull_consumer(final PullConsumer pull_consumer) throws AlreadyConnected {

        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                try {
                    _output = _request("connect_any_pull_consumer", true);
                    PullConsumerHelper.write(_output, pull_consumer);
                    _input = _invoke(_output);

                    return;

                } catch (final RemarshalException _exception) {
                } catch (final ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    }

                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }

            } else {
                final ServantObject _so = _servant_preinvoke("connect_any_pull_consumer", _opsClass);
                if (_so == null) {
                    continue;
                }

                final ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
                try {
                    _self.connect_any_pull_consumer(pull_consumer);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Returns the shared _interfaces array itself, not a copy. ObjectImpl subclasses must supply
     * this list of repository ids for the object.
     */
    @Override
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used in a
     * static field initializer, which cannot throw checked exceptions. The original message is
     * kept, but the cause is not attached.
     */
    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cache slot read only by the _opsClass initializer below. It starts null, so that initializer
     * loads the class and stores it here.
     */
    static Class proxyPullSupplierOperationsClass;

    /**
     * Names the operations interface passed to every _servant_preinvoke. The conditional stores
     * into the cache field as a side effect, and a failed load surfaces as NoClassDefFoundError
     * during class initialization.
     */
    public static final Class _opsClass = (_ProxyPullSupplierStub.proxyPullSupplierOperationsClass == null)
            ? (_ProxyPullSupplierStub.proxyPullSupplierOperationsClass = _ProxyPullSupplierStub
                    .classForName("com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations"))
            : _ProxyPullSupplierStub.proxyPullSupplierOperationsClass;

    /**
     * Repository ids for this interface and the interfaces it inherits. They cover this package's
     * types as well as the standard notification, filter, QoS and event-service ones.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPullSupplier:1.0",
            "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0",
            "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0",
            "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullSupplier:1.0",
            "IDL:omg.org/CosNotifyComm/PullSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
            "IDL:omg.org/CosEventComm/PullSupplier:1.0" };
}
