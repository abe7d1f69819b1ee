/*
 * Acts as the client-side proxy for a remote or co-located object that hands out batches of
 * structured notification events to a pull consumer. It also manages that object's QoS properties,
 * filters, priority and lifetime mapping filters, and subscriptions. Every operation follows the
 * same two-path shape inherited from ObjectImpl. While the reference is not local, it marshals
 * arguments into a request, invokes it, and unmarshals the reply. Otherwise it obtains the
 * co-located servant through _servant_preinvoke, calls it directly, and releases it with
 * _servant_postinvoke. Declared user exceptions are decoded by their repository ID, and any other
 * user exception becomes a CORBA UNKNOWN system exception.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePullConsumerHelper;
import org.omg.CosNotifyComm.SequencePullSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Implements all three operation interfaces by delegating to the ORB. No state is kept here beyond
 * what ObjectImpl holds, so each method is self-contained and the methods can be called in any
 * order the remote object accepts.
 */
public class _SequenceProxyPullSupplierStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements SequenceProxyPullSupplier, ProxySupplier, SequencePullSupplier {

	/**
	 * Repository IDs returned by _ids, with the most derived interface first followed by each
	 * inherited interface. The ORB uses this list to tell whether this reference supports a given
	 * interface ID.
	 */
	public static final java.lang.String[] _interfaces = {"IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullSupplier:1.0","IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0","IDL:omg.org/CosNotification/QoSAdmin:1.0","IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0","IDL:omg.org/CosNotifyComm/SequencePullSupplier:1.0","IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};
	/**
	 * Passed to every _servant_preinvoke call as the expected servant type, which is why the later
	 * casts of _so.servant to SequenceProxyPullSupplierOperations can succeed.
	 */
	public static final Class _opsClass = org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplierOperations.class;

	/**
	 * Reads the QoS property sequence. The remote path returns the unmarshalled Property array,
	 * and the local path returns whatever the servant returns.
	 */
	public org.omg.CosNotification.Property[] get_qos() {
	    // Loop rather than a single attempt: a RemarshalException restarts the body with a fresh
	    // request, and each pass re-checks _is_local in case the target has become co-located.
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;
	        try {
	            // The true flag asks for a reply, so _invoke blocks until the reply stream is
	            // available.
	            _out = this._request("get_qos",true);
	            _in = this._invoke(_out);
	            // The result must be read before the finally block releases the reply stream.
	            // Reading after _releaseReply would access a stream the ORB may already have
	            // reclaimed.
	            Property[] _result = QoSPropertiesHelper.read(_in);
	            return _result;
	        } catch(RemarshalException _exc) {
	            // Retrying is the required response to RemarshalException: the ORB signals that
	            // the request must be rebuilt and sent again, for example to a forwarded location.
	            continue;
	        } catch(ApplicationException _ax) {
	            // get_qos declares no user exceptions, so any ApplicationException ID is
	            // unexpected here and is reported only through the message of a system exception.
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            // Runs on success, on retry and on failure. _in is still null when _request or
	            // _invoke threw before a reply existed.
	            this._releaseReply(_in);
	        }
	    }
	    // Local path: asks the ORB for the co-located servant, checked against _opsClass.
	    ServantObject _so = this._servant_preinvoke("get_qos",_opsClass);
	    // A null ServantObject means the servant cannot be used in-process for this call. Calling
	    // the method again re-enters the _is_local loop, which takes the remote path if the object
	    // is no longer local.
	    if(_so == null) {
	        return this.get_qos();
	    }
	    // Direct Java call with no marshalling, so arguments and results are shared with the
	    // servant rather than copied through a stream.
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        return _self.get_qos();
	    } finally {
	        // Every successful _servant_preinvoke is paired with _servant_postinvoke in a finally
	        // block, so the ORB releases the servant even when the servant throws.
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Sends the qos sequence and expects an empty reply. UnsupportedQoS is the only user exception
	 * passed through with its own type.
	 */
	public void set_qos(org.omg.CosNotification.Property[] qos) throws UnsupportedQoS {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("set_qos",true);
	            QoSPropertiesHelper.write(_out,qos);
	            _in = this._invoke(_out);
	            return;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            // Compares the reply's repository ID against UnsupportedQoS. On a match, the typed
	            // exception is unmarshalled from the exception stream and thrown, so callers can
	            // catch it directly instead of UNKNOWN.
	            if(_id.equals(UnsupportedQoSHelper.id())) {
	                throw UnsupportedQoSHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("set_qos",_opsClass);
	    if(_so == null) {
	        this.set_qos(qos);
	        return;
	    }

	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        _self.set_qos(qos);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Out-parameter operation: required_qos goes in the request, and the reply body fills
	 * available_qos.value. The caller must therefore pass a non-null holder, because the remote
	 * path dereferences it.
	 */
	public void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("validate_qos",true);
	            QoSPropertiesHelper.write(_out,required_qos);
	            _in = this._invoke(_out);
	            // The holder is written only after a successful reply. If UnsupportedQoS is
	            // thrown, available_qos.value keeps whatever it held before the call.
	            available_qos.value = NamedPropertyRangeSeqHelper.read(_in);
	            return;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            if(_id.equals(UnsupportedQoSHelper.id())) {
	                throw UnsupportedQoSHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("validate_qos",_opsClass);
	    if(_so == null) {
	        this.validate_qos(required_qos, available_qos);
	        return;
	    }

	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        // The local path hands the same holder object to the servant, which is responsible for
	        // setting its value.
	        _self.validate_qos(required_qos, available_qos);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Registers a filter and returns the integer ID read with FilterIDHelper. That ID is what
	 * remove_filter and get_filter later expect.
	 */
	public int add_filter(org.omg.CosNotifyFilter.Filter new_filter) {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("add_filter",true);
	            FilterHelper.write(_out,new_filter);
	            _in = this._invoke(_out);
	            int _result = FilterIDHelper.read(_in);
	            return _result;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    // For a co-located target the Filter reference is passed to the servant as is, with no
	    // marshalling.
	    ServantObject _so = this._servant_preinvoke("add_filter",_opsClass);
	    if(_so == null) {
	        return this.add_filter(new_filter);
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;

	    try {
	        return _self.add_filter(new_filter);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Removes one filter by the ID that add_filter returned. FilterNotFound is the declared
	 * exception for an ID the target does not know.
	 */
	public void remove_filter(int filter) throws FilterNotFound {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("remove_filter",true);
	            FilterIDHelper.write(_out,filter);
	            _in = this._invoke(_out);
	            return;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            // Only FilterNotFound is rethrown with its own type. Every other user exception ID
	            // collapses into UNKNOWN with the ID in the message.
	            if(_id.equals(FilterNotFoundHelper.id())) {
	                throw FilterNotFoundHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("remove_filter",_opsClass);
	    if(_so == null) {
	        this.remove_filter(filter);
	        return;
	    }

	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        _self.remove_filter(filter);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Looks up a filter by ID. The request carries only the integer, and the reply is unmarshalled
	 * into a Filter reference through FilterHelper.
	 */
	public org.omg.CosNotifyFilter.Filter get_filter(int filter) throws FilterNotFound {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("get_filter",true);
	            FilterIDHelper.write(_out,filter);
	            _in = this._invoke(_out);
	            Filter _result = FilterHelper.read(_in);
	            return _result;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            if(_id.equals(FilterNotFoundHelper.id())) {
	                throw FilterNotFoundHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("get_filter",_opsClass);
	    if(_so == null) {
	        return this.get_filter(filter);
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;

	    try {
	        return _self.get_filter(filter);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Returns the IDs of all filters on the target as an int array decoded with FilterIDSeqHelper.
	 * It takes no arguments, so the request body is empty.
	 */
	public int[] get_all_filters() {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("get_all_filters",true);
	            _in = this._invoke(_out);
	            int[] _result = FilterIDSeqHelper.read(_in);
	            return _result;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("get_all_filters",_opsClass);
	    if(_so == null) {
	        return this.get_all_filters();
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;

	    try {
	        return _self.get_all_filters();
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Clears every filter on the target. The request and reply carry no data, and the operation
	 * declares no user exception.
	 */
	public void remove_all_filters() {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("remove_all_filters",true);
	            _in = this._invoke(_out);
	            return;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("remove_all_filters",_opsClass);
	    if(_so == null) {
	        this.remove_all_filters();
	        return;
	    }

	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        _self.remove_all_filters();
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Attribute getter. On the wire the operation is named _get_MyType, following the CORBA
	 * attribute convention, but the local servant lookup uses the plain name MyType.
	 */
	public org.omg.CosNotifyChannelAdmin.ProxyType MyType() {
	    while(!_is_local()) {
	        OutputStream _out = null;

	        InputStream _in = null;
	        try {
	            _out = _request("_get_MyType",true);
	            // The empty RemarshalException handler below falls through to the end of the loop
	            // body, which has the same effect as the explicit continue used in the other
	            // methods.
	            _in = _invoke(_out);
	            org.omg.CosNotifyChannelAdmin.ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_in);
	            return _result;

	        } catch (RemarshalException _exc) {
	        } catch (ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected UserException : " + _id);
	        } finally {
	            _releaseReply(_in);
	        }
	    }
	    ServantObject _so = _servant_preinvoke("MyType",_opsClass);
	    if (_so == null) {
	        return MyType();
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
	    try {
	        return _self.MyType();
	    } finally {
	        _servant_postinvoke(_so);
	    }
	}

	/**
	 * Attribute getter for the admin object. The remote reply is unmarshalled with
	 * ConsumerAdminHelper into a ConsumerAdmin reference.
	 */
	public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin() {
	    while(!_is_local()) {
	        OutputStream _out = null;

	        InputStream _in = null;
	        try {
	            _out = _request("_get_MyAdmin",true);
	            _in = _invoke(_out);
	            org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_in);
	            return _result;

	        } catch (RemarshalException _exc) {
	        } catch (ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected UserException : " + _id);
	        } finally {
	            _releaseReply(_in);
	        }
	    }
	    ServantObject _so = _servant_preinvoke("MyAdmin",_opsClass);
	    if (_so == null) {
	        return MyAdmin();
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
	    try {
	        return _self.MyAdmin();
	    } finally {
	        _servant_postinvoke(_so);
	    }
	}

	/**
	 * Attribute getter sent as _get_priority_filter. It returns a MappingFilter reference that ORB
	 * demarshalling produces from the reply.
	 */
	public org.omg.CosNotifyFilter.MappingFilter priority_filter() {
	    while(!_is_local()) {
	        OutputStream _out = null;

	        InputStream _in = null;
	        try {
	            _out = _request("_get_priority_filter",true);
	            _in = _invoke(_out);
	            org.omg.CosNotifyFilter.MappingFilter _result = org.omg.CosNotifyFilter.MappingFilterHelper.read(_in);
	            return _result;

	        } catch (RemarshalException _exc) {
	        } catch (ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected UserException : " + _id);
	        } finally {
	            _releaseReply(_in);
	        }
	    }
	    ServantObject _so = _servant_preinvoke("priority_filter",_opsClass);
	    if (_so == null) {
	        return priority_filter();
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
	    try {
	        return _self.priority_filter();
	    } finally {
	        _servant_postinvoke(_so);
	    }
	}

	/**
	 * Attribute setter sent as _set_priority_filter, with _val as the only argument. The local
	 * lookup uses the same name as the getter, and Java tells the two apart by the parameter list.
	 */
	public void priority_filter(org.omg.CosNotifyFilter.MappingFilter _val) {
	    while(!_is_local()) {
	        OutputStream _out = null;

	        InputStream _in = null;
	        try {
	            _out = _request("_set_priority_filter",true);
	            org.omg.CosNotifyFilter.MappingFilterHelper.write(_out,_val);
	            _in = _invoke(_out);
	            return;

	        } catch (RemarshalException _exc) {
	        } catch (ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected UserException : " + _id);
	        } finally {
	            _releaseReply(_in);
	        }
	    }
	    ServantObject _so = _servant_preinvoke("priority_filter",_opsClass);
	    if (_so == null) {
	        priority_filter(_val);
	        return;
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
	    try {
	        _self.priority_filter(_val);
	    } finally {
	        _servant_postinvoke(_so);
	    }
	}

	/**
	 * Attribute getter sent as _get_lifetime_filter, shaped like priority_filter() apart from the
	 * attribute name.
	 */
	public org.omg.CosNotifyFilter.MappingFilter lifetime_filter() {
	    while(!_is_local()) {
	        OutputStream _out = null;

	        InputStream _in = null;
	        try {
	            _out = _request("_get_lifetime_filter",true);
	            _in = _invoke(_out);
	            org.omg.CosNotifyFilter.MappingFilter _result = org.omg.CosNotifyFilter.MappingFilterHelper.read(_in);
	            return _result;

	        } catch (RemarshalException _exc) {
	        } catch (ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected UserException : " + _id);
	        } finally {
	            _releaseReply(_in);
	        }
	    }
	    ServantObject _so = _servant_preinvoke("lifetime_filter",_opsClass);
	    if (_so == null) {
	        return lifetime_filter();
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
	    try {
	        return _self.lifetime_filter();
	    } finally {
	        _servant_postinvoke(_so);
	    }
	}

	/**
	 * Attribute setter sent as _set_lifetime_filter. The reply carries no data, so a normal return
	 * from _invoke means the value was accepted.
	 */
	public void lifetime_filter(org.omg.CosNotifyFilter.MappingFilter _val) {
	    while(!_is_local()) {
	        OutputStream _out = null;

	        InputStream _in = null;
	        try {
	            _out = _request("_set_lifetime_filter",true);
	            org.omg.CosNotifyFilter.MappingFilterHelper.write(_out,_val);
	            _in = _invoke(_out);
	            return;

	        } catch (RemarshalException _exc) {
	        } catch (ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected UserException : " + _id);
	        } finally {
	            _releaseReply(_in);
	        }
	    }
	    ServantObject _so = _servant_preinvoke("lifetime_filter",_opsClass);
	    if (_so == null) {
	        lifetime_filter(_val);
	        return;
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
	    try {
	        _self.lifetime_filter(_val);
	    } finally {
	        _servant_postinvoke(_so);
	    }
	}

	/**
	 * Sends the enum mode through ObtainInfoModeHelper and reads back a sequence of EventType
	 * values through EventTypeSeqHelper. The mode is forwarded unchanged to a local servant.
	 */
	public org.omg.CosNotification.EventType[] obtain_offered_types(org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode) {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("obtain_offered_types",true);
	            ObtainInfoModeHelper.write(_out,mode);
	            _in = this._invoke(_out);
	            EventType[] _result = EventTypeSeqHelper.read(_in);
	            return _result;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("obtain_offered_types",_opsClass);
	    if(_so == null) {
	        return this.obtain_offered_types(mode);
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;

	    try {
	        return _self.obtain_offered_types(mode);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Uses the same request and holder pattern as validate_qos, including the UnsupportedQoS
	 * mapping, but is sent under the operation name validate_event_qos.
	 */
	public void validate_event_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("validate_event_qos",true);
	            QoSPropertiesHelper.write(_out,required_qos);
	            _in = this._invoke(_out);
	            available_qos.value = NamedPropertyRangeSeqHelper.read(_in);
	            return;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            if(_id.equals(UnsupportedQoSHelper.id())) {
	                throw UnsupportedQoSHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("validate_event_qos",_opsClass);
	    if(_so == null) {
	        this.validate_event_qos(required_qos, available_qos);
	        return;
	    }

	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        _self.validate_event_qos(required_qos, available_qos);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * The two sequences are marshalled in a fixed order, added then removed. The receiver decodes
	 * them in that order, so swapping the writes would swap their meaning.
	 */
	public void subscription_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed) throws InvalidEventType {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("subscription_change",true);
	            EventTypeSeqHelper.write(_out,added);
	            EventTypeSeqHelper.write(_out,removed);
	            _in = this._invoke(_out);
	            return;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            // InvalidEventType is the declared exception for a rejected event type and is
	            // rethrown with its own type.
	            if(_id.equals(InvalidEventTypeHelper.id())) {
	                throw InvalidEventTypeHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("subscription_change",_opsClass);
	    if(_so == null) {
	        this.subscription_change(added, removed);
	        return;
	    }

	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        _self.subscription_change(added, removed);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Pulls a batch of structured events. max_number is written with write_long, which is a 32-bit
	 * CORBA long, so the full Java int range fits.
	 */
	public org.omg.CosNotification.StructuredEvent[] pull_structured_events(int max_number) throws Disconnected {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("pull_structured_events",true);
	            _out.write_long(max_number);
	            _in = this._invoke(_out);
	            // The batch is decoded as a StructuredEvent array with EventBatchHelper.
	            StructuredEvent[] _result = EventBatchHelper.read(_in);
	            return _result;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            // Disconnected is the declared exception for this operation and reaches the caller
	            // with its own type rather than as UNKNOWN.
	            if(_id.equals(DisconnectedHelper.id())) {
	                throw DisconnectedHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("pull_structured_events",_opsClass);
	    if(_so == null) {
	        return this.pull_structured_events(max_number);
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;

	    try {
	        return _self.pull_structured_events(max_number);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Non-blocking counterpart of pull_structured_events: it returns a batch and reports through
	 * has_event whether events were available. The caller must supply a non-null BooleanHolder.
	 */
	public org.omg.CosNotification.StructuredEvent[] try_pull_structured_events(int max_number, org.omg.CORBA.BooleanHolder has_event) throws Disconnected {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("try_pull_structured_events",true);
	            _out.write_long(max_number);
	            _in = this._invoke(_out);
	            // Reply order is fixed: the return value comes before the out parameter. The batch
	            // is therefore read first and the boolean second, and reading them the other way
	            // round would misparse the stream.
	            StructuredEvent[] _result = EventBatchHelper.read(_in);
	            // has_event is set only after both values are decoded, so on any exception the
	            // holder is left untouched.
	            has_event.value = _in.read_boolean();
	            return _result;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            if(_id.equals(DisconnectedHelper.id())) {
	                throw DisconnectedHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("try_pull_structured_events",_opsClass);
	    if(_so == null) {
	        return this.try_pull_structured_events(max_number, has_event);
	    }
	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;

	    try {
	        return _self.try_pull_structured_events(max_number, has_event);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Disconnects the supplier. The remote call has no arguments and no declared user exception,
	 * so any ApplicationException surfaces as UNKNOWN.
	 */
	public void disconnect_sequence_pull_supplier() {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("disconnect_sequence_pull_supplier",true);
	            _in = this._invoke(_out);
	            return;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("disconnect_sequence_pull_supplier",_opsClass);
	    if(_so == null) {
	        this.disconnect_sequence_pull_supplier();
	        return;
	    }

	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        _self.disconnect_sequence_pull_supplier();
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Connects the given pull consumer by sending its object reference through
	 * SequencePullConsumerHelper. AlreadyConnected is the declared exception for a second
	 * connection attempt.
	 */
	public void connect_sequence_pull_consumer(org.omg.CosNotifyComm.SequencePullConsumer pull_consumer) throws AlreadyConnected {
	    while(!_is_local()) {
	        OutputStream _out = null;
	        InputStream _in = null;

	        try {
	            _out = this._request("connect_sequence_pull_consumer",true);
	            SequencePullConsumerHelper.write(_out,pull_consumer);
	            _in = this._invoke(_out);
	            return;
	        } catch(RemarshalException _exc) {
	            continue;
	        } catch(ApplicationException _ax) {
	            String _id = _ax.getId();
	            // Only AlreadyConnected is decoded from the exception stream. Other user exception
	            // IDs are reported as UNKNOWN.
	            if(_id.equals(AlreadyConnectedHelper.id())) {
	                throw AlreadyConnectedHelper.read(_ax.getInputStream());
	            }

	            throw new UNKNOWN("Unexpected User Exception;" + _id);
	        } finally {
	            this._releaseReply(_in);
	        }
	    }
	    ServantObject _so = this._servant_preinvoke("connect_sequence_pull_consumer",_opsClass);
	    if(_so == null) {
	        this.connect_sequence_pull_consumer(pull_consumer);
	        return;
	    }

	    SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations)_so.servant;
	    try {
	        _self.connect_sequence_pull_consumer(pull_consumer);
	    } finally {
	        this._servant_postinvoke(_so);
	    }
	}

	/**
	 * Returns the shared static _interfaces array itself, not a copy.
	 */
	public java.lang.String[] _ids() {
		return _interfaces;
	}

}
