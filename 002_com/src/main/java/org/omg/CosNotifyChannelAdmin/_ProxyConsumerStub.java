/*
 * Client-side CORBA stub for a notification proxy consumer that also offers QoS administration and
 * filter administration. Each method runs in a loop until it returns or throws. When the reference
 * is remote, it writes the arguments into a request, invokes it, reads the reply and releases the
 * reply stream. When the servant is in the same process, it gets the servant through
 * _servant_preinvoke, casts it to ProxyConsumerOperations and calls it directly, pairing that with
 * _servant_postinvoke. A RemarshalException or a null ServantObject sends control back to the top
 * of the loop, where _is_local is checked again. Declared user exceptions are rebuilt from the
 * reply by their helpers, and any other user exception id becomes a CORBA UNKNOWN system
 * exception.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdmin;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Inherits the delegate from ObjectImpl, so _is_local, _request, _invoke and the servant pre- and
 * post-invoke calls all go through whatever delegate the ORB attached to this reference.
 */
public class _ProxyConsumerStub extends ObjectImpl implements ProxyConsumer, QoSAdmin, FilterAdmin {

    /**
     * Reads the target's current QoS properties; no arguments are written, so the request holds
     * only the operation name and the reply body is one QoS property sequence.
     */
    public Property[] get_qos() {
        // The loop ends only by return or throw; each continue rebuilds the call from scratch and
        // may switch between the remote and the local path.
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     // The second argument true marks the request as expecting a reply, which
                     // _invoke then waits for and returns as _input.
                     _output = this._request("get_qos", true);
                     _input = this._invoke(_output);
                     Property[] _result = QoSPropertiesHelper.read(_input);
                     return _result;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     // get_qos declares no user exceptions, so any user exception id in the reply
                     // is turned into UNKNOWN with that id appended to the message.
                     String _exception_id = _exception.getId();
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     // Runs on every exit, including continue and throw; if _invoke itself failed,
                     // _input is still null here.
                     this._releaseReply(_input);
                 }            
             } else {
                 // _opsClass tells the delegate which operations interface the servant must
                 // implement; a null result means a local call cannot be made now, and the loop
                 // retries.
                 ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                 if (_so == null) continue;
                 // The cast holds because _servant_preinvoke was given _opsClass, which names
                 // ProxyConsumerOperations.
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     return _self.get_qos();
                 } finally {
                     // Every preinvoke that returned a servant must be matched by this postinvoke,
                     // even when the servant method throws.
                     _servant_postinvoke(_so);
                 }
             }
        }
    }

    /**
     * Sends the new QoS properties and reads no reply body; a rejection comes back as
     * UnsupportedQoS.
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("set_qos", true);
                     QoSPropertiesHelper.write(_output, qos);
                     _input = this._invoke(_output);
                     return;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     // The repository id picks the exception type; on a match, the helper reads
                     // the typed UnsupportedQoS from the stream held by the ApplicationException
                     // and throws it to the caller.
                     if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                         throw UnsupportedQoSHelper.read(_exception.getInputStream());
                     }
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     _self.set_qos(qos);
                 } finally {
                     _servant_postinvoke(_so);
                 }
                 // Returning after the finally block ensures postinvoke has already run when
                 // control leaves the local call.
                 return ;
             }
        }
    }

    /**
     * available_qos is an out parameter, so the caller must pass a non-null holder; on the remote
     * path its value is set only after a reply arrives, while on the local path the servant fills
     * it.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("validate_qos", true);
                     QoSPropertiesHelper.write(_output, required_qos);
                     _input = this._invoke(_output);
                     // The reply body holds only the out value, since the operation returns void.
                     available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                     return;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                         throw UnsupportedQoSHelper.read(_exception.getInputStream());
                     }
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     _self.validate_qos(required_qos, available_qos);
                 } finally {
                     _servant_postinvoke(_so);
                 }
                 return ;
             }
        }
    }

    /**
     * Registers a filter with the target and returns the integer id the target assigned, which is
     * later the key for get_filter and remove_filter.
     */
    public int add_filter(Filter new_filter) {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("add_filter", true);
                     FilterHelper.write(_output, new_filter);
                     _input = this._invoke(_output);
                     // FilterIDHelper reads the id as a plain int from the reply.
                     int _result = FilterIDHelper.read(_input);
                     return _result;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     return _self.add_filter(new_filter);
                 } finally {
                     _servant_postinvoke(_so);
                 }
             }
        }
    }

    /**
     * Removes one filter by id; an id the target doesn't know comes back as FilterNotFound instead
     * of a reply body.
     */
    public void remove_filter(int filter) throws FilterNotFound {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("remove_filter", true);
                     FilterIDHelper.write(_output, filter);
                     _input = this._invoke(_output);
                     return;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     // Only FilterNotFound is rebuilt as a typed exception; every other id falls
                     // through to UNKNOWN.
                     if (_exception_id.equals(FilterNotFoundHelper.id())) {
                         throw FilterNotFoundHelper.read(_exception.getInputStream());
                     }
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     _self.remove_filter(filter);
                 } finally {
                     _servant_postinvoke(_so);
                 }
                 return ;
             }
        }
    }

    /**
     * Looks up a filter by the id that add_filter returned; the reply is decoded by FilterHelper
     * into a Filter reference.
     */
    public Filter get_filter(int filter) throws FilterNotFound {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("get_filter", true);
                     FilterIDHelper.write(_output, filter);
                     _input = this._invoke(_output);
                     Filter _result = FilterHelper.read(_input);
                     return _result;
                 } catch (RemarshalException _exception) {
                     continue;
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
                 ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     return _self.get_filter(filter);
                 } finally {
                     _servant_postinvoke(_so);
                 }
             }
        }
    }

    /**
     * Returns the ids of all filters on the target as an int array, which may have length zero.
     */
    public int[] get_all_filters() {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("get_all_filters", true);
                     _input = this._invoke(_output);
                     int[] _result = FilterIDSeqHelper.read(_input);
                     return _result;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     return _self.get_all_filters();
                 } finally {
                     _servant_postinvoke(_so);
                 }
             }
        }
    }

    /**
     * Clears every filter on the target; no arguments are sent and no reply body is read.
     */
    public void remove_all_filters() {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("remove_all_filters", true);
                     _input = this._invoke(_output);
                     return;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     _self.remove_all_filters();
                 } finally {
                     _servant_postinvoke(_so);
                 }
                 return ;
             }
        }
    }

    /**
     * Read accessor for an IDL attribute; on the remote path the request uses the _get_ prefix,
     * which is the standard name for attribute getters on the wire.
     */
    public ProxyType MyType() {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("_get_MyType", true);
                     _input = this._invoke(_output);
                     // ProxyTypeHelper decodes the enum value from the reply.
                     ProxyType _result = ProxyTypeHelper.read(_input);
                     return _result;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     return _self.MyType();
                 } finally {
                     _servant_postinvoke(_so);
                 }
             }
        }
    }

    /**
     * Read accessor for the admin object that owns this proxy, sent remotely as _get_MyAdmin; the
     * reply holds a SupplierAdmin object reference decoded by its helper.
     */
    public SupplierAdmin MyAdmin() {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("_get_MyAdmin", true);
                     _input = this._invoke(_output);
                     SupplierAdmin _result = SupplierAdminHelper.read(_input);
                     return _result;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     return _self.MyAdmin();
                 } finally {
                     _servant_postinvoke(_so);
                 }
             }
        }
    }

    /**
     * Asks the target which event types it has subscribed to; mode is written as an enum before
     * the call and the reply is an EventType sequence.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("obtain_subscription_types", true);
                     ObtainInfoModeHelper.write(_output, mode);
                     _input = this._invoke(_output);
                     EventType[] _result = EventTypeSeqHelper.read(_input);
                     return _result;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("obtain_subscription_types", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     return _self.obtain_subscription_types(mode);
                 } finally {
                     _servant_postinvoke(_so);
                 }
             }
        }
    }

    /**
     * Same pattern as validate_qos, but for per-event QoS: it writes the required properties,
     * fills the available_qos holder from the reply and maps a matching id to UnsupportedQoS.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        for (;;) {
             if (!this._is_local()) {
                 OutputStream _output = null;
                 InputStream _input = null;
                 try {
                     _output = this._request("validate_event_qos", true);
                     QoSPropertiesHelper.write(_output, required_qos);
                     _input = this._invoke(_output);
                     available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                     return;
                 } catch (RemarshalException _exception) {
                     continue;
                 } catch (ApplicationException _exception) {
                     String _exception_id = _exception.getId();
                     if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                         throw UnsupportedQoSHelper.read(_exception.getInputStream());
                     }
                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                 } finally {
                     this._releaseReply(_input);
                 }            
             } else {
                 ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                 if (_so == null) continue;
                 ProxyConsumerOperations _self = (ProxyConsumerOperations) _so.servant;
                 try {
                     _self.validate_event_qos(required_qos, available_qos);
                 } finally {
                     _servant_postinvoke(_so);
                 }
                 return ;
             }
        }
    }

    /**
     * Resolved once, while the class is being initialized: the cache field is still null at that
     * point, so class$ loads ProxyConsumerOperations and stores it in the cache; every local call
     * passes this value to _servant_preinvoke.
     */
    public static final Class _opsClass = ((_ProxyConsumerStub.class$org$omg$CosNotifyChannelAdmin$ProxyConsumerOperations == null) ? (_ProxyConsumerStub.class$org$omg$CosNotifyChannelAdmin$ProxyConsumerOperations = class$("org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations")) : _ProxyConsumerStub.class$org$omg$CosNotifyChannelAdmin$ProxyConsumerOperations);
    /**
     * Repository ids this stub supports, most derived first, followed by the two inherited
     * interfaces whose operations the stub also implements.
     */
    public static final String[] _interfaces = { "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };

    /**
     * Returns the shared static array itself, so a change made to it by a caller would be seen by
     * every instance.
     */
    public String[] _ids() {
        return _interfaces;
    }
    /**
     * Loads a class by its name and turns the checked ClassNotFoundException into
     * NoClassDefFoundError with the same message; a failure here during class initialization makes
     * the stub class unusable.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cache for the ProxyConsumerOperations class object; it has no initializer, so it is null
     * until the _opsClass initializer fills it.
     */
    static Class class$org$omg$CosNotifyChannelAdmin$ProxyConsumerOperations;
}
