/*
 * Client-side proxy that turns calls on a sequence pull supplier of a notification channel into
 * either remote requests or direct calls on an in-process servant. Each method runs the same loop:
 * when the target is remote it opens a request named after the operation, writes the arguments in
 * declared order, invokes, reads the result and any out values, and releases the reply stream;
 * when the target is local it asks the ORB for the servant, casts it to the operations interface,
 * calls it, and ends the call. A RemarshalException or a null servant restarts the loop. A
 * declared user exception is rebuilt from its helper, and any other user exception becomes an
 * UNKNOWN system exception. The static _opsClass names the interface the local path expects, and
 * _interfaces lists the repository IDs that _ids reports.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * ObjectImpl supplies the delegate-backed _request, _invoke, _is_local, _releaseReply and servant
 * pre/post-invoke calls used by every method. Implementing both this module's
 * SequenceProxyPullSupplier and the standard CosNotifyChannelAdmin one lets one reference be
 * passed wherever either type is expected.
 */
public class _SequenceProxyPullSupplierStub
     extends ObjectImpl
     implements SequenceProxyPullSupplier,
                NotifyProxySupplier,
                org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplier
{
    /**
     * Computed once when the class initializes: the ternary checks the cached static field, loads
     * the operations interface by name if it is still null, and stores it in the cache as a side
     * effect. If the class cannot be found, classForName throws NoClassDefFoundError, so class
     * initialization fails and no instance of this proxy can be created.
     */
    public final static Class _opsClass = (_SequenceProxyPullSupplierStub.sequenceProxyPullSupplierOperationsClass == null ? (_SequenceProxyPullSupplierStub.sequenceProxyPullSupplierOperationsClass = _SequenceProxyPullSupplierStub.classForName("com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullSupplierOperations")) : _SequenceProxyPullSupplierStub.sequenceProxyPullSupplierOperationsClass);
    /**
     * Returned as-is by _ids, so these are the type IDs the ORB sees for this reference. The first
     * entry names this proxy's own interface, and the rest are the interfaces it inherits, from
     * this module's proxy supplier types through the standard QoS, filter, pull-supplier and
     * subscribe interfaces.
     */
    public final static String[] _interfaces = { "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPullSupplier:1.0","IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0","IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0","IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0","IDL:omg.org/CosNotification/QoSAdmin:1.0","IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0","IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullSupplier:1.0","IDL:omg.org/CosNotifyComm/SequencePullSupplier:1.0","IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0" };

    
    
    /**
     * Reads the proxy_type attribute, which comes back as a short through this module's
     * ProxyTypeHelper. MyType returns the standard ProxyType enum object instead.
     */
    public short proxy_type()
    {
        // The loop ends only through a return or a throw. Every continue rebuilds the call from
        // the start, so a retry never reuses a half-written request.
        while(true) {
            // Whether the call goes over the wire or to a servant in this process is decided again
            // on each pass, so a retry can switch paths.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Attribute reads use the _get_ prefix on the wire. The true argument marks
                    // the request as two-way, so _invoke waits for a reply.
                    _output = this._request("_get_proxy_type", true);
                    // _invoke sends the request and blocks for the reply. It reports a user
                    // exception as ApplicationException and a required resend as
                    // RemarshalException, and both are handled below.
                    _input = _invoke(_output);
                    short _result = ProxyTypeHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // The ORB asked for the request to be sent again, so the loop starts over and
                    // writes a fresh request.
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The attribute declares no user exceptions, so any that arrives is wrapped in
                    // UNKNOWN with its repository ID kept in the message.
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    // Runs on success and on every exception. _input is still null when _invoke
                    // threw, and the portable API accepts a null reply stream here.
                    this._releaseReply(_input);
                }
            } else {
                // The local path passes the plain attribute name rather than the _get_ form. The
                // ORB returns a ServantObject whose servant has the type given by _opsClass, or
                // null when the servant cannot be used directly.
                ServantObject _so = this._servant_preinvoke("proxy_type", _opsClass);
                if (_so == null) {
                    // A null servant sends control back to the top of the loop, where _is_local is
                    // checked again and the remote path may be taken.
                    continue;
                }
                // The cast holds because _servant_preinvoke was given _opsClass as the expected
                // type.
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.proxy_type();
                } finally {
                    // Post-invoke must pair with every successful pre-invoke, so it sits in
                    // finally and runs even when the servant throws.
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Reads the proxy_name attribute. The reply body is a single string, so no helper is needed.
     */
    public String proxy_name()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_get_proxy_name", true);
                    _input = _invoke(_output);
                    // Reads the string straight off the reply; the stream's position is right
                    // after the reply header.
                    String _result = _input.read_string();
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
                // Same pattern as proxy_type: the local operation name omits the _get_ prefix used
                // on the wire.
                ServantObject _so = this._servant_preinvoke("proxy_name", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    // Any runtime exception from the servant passes to the caller unchanged, after
                    // post-invoke has run.
                    return _self.proxy_name();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Reads the proxy_info attribute, a structured value unmarshalled as a whole by its helper.
     */
    public ProxySupplierInfo proxy_info()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_get_proxy_info", true);
                    _input = _invoke(_output);
                    // The helper reads every struct field in IDL order from the reply, so the
                    // reply must come from a server built on the same IDL definition.
                    ProxySupplierInfo _result = ProxySupplierInfoHelper.read(_input);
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
                // Locally the servant returns its own ProxySupplierInfo object; the remote path
                // always yields a freshly unmarshalled one.
                ServantObject _so = this._servant_preinvoke("proxy_info", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.proxy_info();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    
    
    /**
     * Returns the proxy's QoS settings as a Property sequence read through the standard
     * QoSPropertiesHelper.
     */
    public org.omg.CosNotification.Property[] get_qos()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_qos", true);
                    _input = _invoke(_output);
                    // A sequence is read as a length followed by that many Property entries, so a
                    // reply with length 0 yields a zero-length array.
                    org.omg.CosNotification.Property[] _result = org.omg.CosNotification.QoSPropertiesHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // From here on the UNKNOWN message text uses a different format than the
                    // attribute getters above, so nothing should parse it.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("get_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.get_qos();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Sends new QoS settings. The only user exception passed through with its own type is
     * UnsupportedQoS.
     */
    public void set_qos(org.omg.CosNotification.Property[] qos)
        throws org.omg.CosNotification.UnsupportedQoS
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_qos", true);
                    // Arguments must be written after _request creates the stream and before
                    // _invoke sends it; writing them later would send an empty body.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    // The reply carries no data. _input is kept only so the finally block can
                    // release it.
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The exception's repository ID is compared with the helper's ID to decide
                    // whether it is the declared UnsupportedQoS.
                    if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
                        // The exception body is read from the stream carried by
                        // ApplicationException, and the rebuilt UnsupportedQoS is thrown to the
                        // caller.
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        // Any other user exception ID is not declared for this operation and is
                        // reported as UNKNOWN.
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("set_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    // On the local path the servant's own UnsupportedQoS reaches the caller
                    // directly, with no ID check or rebuild.
                    _self.set_qos(qos);
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Checks whether required_qos could be met and returns the acceptable ranges through the
     * available_qos holder, an out parameter.
     */
    public void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
        throws org.omg.CosNotification.UnsupportedQoS
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("validate_qos", true);
                    // Only required_qos is sent; the holder's current value is never written,
                    // because it is an out parameter.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The holder is filled only after a full reply is read, so if the call throws
                    // it keeps whatever value the caller placed in it.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("validate_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    // Locally the holder is passed to the servant, which is responsible for
                    // setting its value.
                    _self.validate_qos(required_qos, available_qos);
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
   

    /**
     * Attaches a filter and returns the ID the supplier assigned to it. That ID is what
     * remove_filter and get_filter take later.
     */
    public int add_filter(org.omg.CosNotifyFilter.Filter new_filter)
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("add_filter", true);
                    // The filter travels as an object reference written by FilterHelper.
                    org.omg.CosNotifyFilter.FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    // FilterIDHelper reads the ID as a plain int.
                    int _result = org.omg.CosNotifyFilter.FilterIDHelper.read(_input);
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
                ServantObject _so = this._servant_preinvoke("add_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    // The local servant returns the ID directly, with no marshalling.
                    return _self.add_filter(new_filter);
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Detaches the filter with the given ID. An unknown ID comes back as FilterNotFound.
     */
    public void remove_filter(int filter)
        throws org.omg.CosNotifyFilter.FilterNotFound
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("remove_filter", true);
                    // The ID is written through FilterIDHelper, matching how add_filter reads it.
                    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Only FilterNotFound is rebuilt; other user exceptions become UNKNOWN.
                    if (_exception_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id())) {
                        throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("remove_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    _self.remove_filter(filter);
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Looks up a filter by ID and returns its object reference, or throws FilterNotFound.
     */
    public org.omg.CosNotifyFilter.Filter get_filter(int filter)
        throws org.omg.CosNotifyFilter.FilterNotFound
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_filter", true);
                    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // The reply body is an object reference, which FilterHelper turns into a
                    // Filter.
                    org.omg.CosNotifyFilter.Filter _result = org.omg.CosNotifyFilter.FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // FilterNotFound is read from the exception stream and thrown with its own
                    // type.
                    if (_exception_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id())) {
                        throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("get_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.get_filter(filter);
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Returns the IDs of all attached filters as a FilterIDSeq, mapped to int[].
     */
    public int[] get_all_filters()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_all_filters", true);
                    _input = _invoke(_output);
                    // The sequence length comes first on the wire; the helper then reads that many
                    // ints.
                    int[] _result = org.omg.CosNotifyFilter.FilterIDSeqHelper.read(_input);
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
                ServantObject _so = this._servant_preinvoke("get_all_filters", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.get_all_filters();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    
    /**
     * Detaches every filter. The operation takes no arguments and declares no user exceptions.
     */
    public void remove_all_filters()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("remove_all_filters", true);
                    // No request body is written; only the operation name is sent.
                    _input = _invoke(_output);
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
                ServantObject _so = this._servant_preinvoke("remove_all_filters", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    // Locally the servant is called and the method returns; post-invoke still runs
                    // in finally.
                    _self.remove_all_filters();
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    

    /**
     * Reads the MyType attribute as the standard ProxyType enum object, unlike proxy_type, which
     * yields a short.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyType MyType()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The _get_ prefix marks this as an attribute read, like the other getters.
                    _output = this._request("_get_MyType", true);
                    _input = _invoke(_output);
                    // The enum arrives as its ordinal and is mapped back to a ProxyType instance
                    // by the helper.
                    org.omg.CosNotifyChannelAdmin.ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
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
                ServantObject _so = this._servant_preinvoke("MyType", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.MyType();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Reads the MyAdmin attribute, an object reference to the consumer admin.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_get_MyAdmin", true);
                    _input = _invoke(_output);
                    // ConsumerAdminHelper reads the reference and gives it the ConsumerAdmin type
                    // before it is returned.
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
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
                ServantObject _so = this._servant_preinvoke("MyAdmin", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.MyAdmin();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Reads the priority_filter attribute. The overload with one argument below writes it.
     */
    public org.omg.CosNotifyFilter.MappingFilter priority_filter()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The getter goes out as _get_priority_filter, and the setter below as
                    // _set_priority_filter.
                    _output = this._request("_get_priority_filter", true);
                    _input = _invoke(_output);
                    org.omg.CosNotifyFilter.MappingFilter _result = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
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
                // Both getter and setter give _servant_preinvoke the same name, priority_filter,
                // on the local path.
                ServantObject _so = this._servant_preinvoke("priority_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.priority_filter();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Writes the priority_filter attribute. It declares no user exceptions, so any that arrives
     * becomes UNKNOWN.
     */
    public void priority_filter(org.omg.CosNotifyFilter.MappingFilter _val)
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_set_priority_filter", true);
                    // The new mapping filter is the whole request body.
                    org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("priority_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    // Locally the setter overload of the servant is called; the two overloads are
                    // told apart only by their arguments.
                    _self.priority_filter(_val);
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Reads the lifetime_filter attribute, paired with the setter below in the same way as
     * priority_filter.
     */
    public org.omg.CosNotifyFilter.MappingFilter lifetime_filter()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_get_lifetime_filter", true);
                    _input = _invoke(_output);
                    // The mapping filter reference is read by MappingFilterHelper.
                    org.omg.CosNotifyFilter.MappingFilter _result = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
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
                ServantObject _so = this._servant_preinvoke("lifetime_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.lifetime_filter();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Writes the lifetime_filter attribute over the wire as _set_lifetime_filter.
     */
    public void lifetime_filter(org.omg.CosNotifyFilter.MappingFilter _val)
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_set_lifetime_filter", true);
                    // The value is written before _invoke; a null here is handed to the helper as
                    // is.
                    org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                // As with priority_filter, the local path uses the bare attribute name for the
                // setter too.
                ServantObject _so = this._servant_preinvoke("lifetime_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    _self.lifetime_filter(_val);
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    
    /**
     * Asks for the event types offered to this proxy. The ObtainInfoMode argument goes out as an
     * enum value.
     */
    public org.omg.CosNotification.EventType[] obtain_offered_types(org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode)
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("obtain_offered_types", true);
                    // The mode is written as its enum value before the request is sent.
                    org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    // The event types come back as a sequence read by EventTypeSeqHelper.
                    org.omg.CosNotification.EventType[] _result = org.omg.CosNotification.EventTypeSeqHelper.read(_input);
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
                ServantObject _so = this._servant_preinvoke("obtain_offered_types", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.obtain_offered_types(mode);
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Same shape as validate_qos but for event-level QoS: required_qos goes out and the ranges
     * come back in the holder.
     */
    public void validate_event_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos)
        throws org.omg.CosNotification.UnsupportedQoS
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("validate_event_qos", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // Only a completed reply updates the holder; on UnsupportedQoS or UNKNOWN it
                    // is left unchanged.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("validate_event_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    _self.validate_event_qos(required_qos, available_qos);
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Returns the subscription types known to this proxy. No arguments are sent.
     */
    public org.omg.CosNotification.EventType[] obtain_subscription_types_for_proxy()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("obtain_subscription_types_for_proxy", true);
                    _input = _invoke(_output);
                    // A zero-length sequence in the reply yields an empty array, not null.
                    org.omg.CosNotification.EventType[] _result = org.omg.CosNotification.EventTypeSeqHelper.read(_input);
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
                ServantObject _so = this._servant_preinvoke("obtain_subscription_types_for_proxy", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.obtain_subscription_types_for_proxy();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Unlike the attributes above, this is a plain operation, so its wire name has no _get_
     * prefix.
     */
    public org.omg.CosNotifyChannelAdmin.ObtainInfoMode update_mode()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("update_mode", true);
                    _input = _invoke(_output);
                    // The ObtainInfoMode enum is read from its ordinal by the helper.
                    org.omg.CosNotifyChannelAdmin.ObtainInfoMode _result = org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.read(_input);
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
                ServantObject _so = this._servant_preinvoke("update_mode", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.update_mode();
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Sends subscription changes. Two sequences go out, and InvalidEventType is the only declared
     * user exception.
     */
    public void subscription_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed)
        throws org.omg.CosNotifyComm.InvalidEventType
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("subscription_change", true);
                    // added must be written before removed; the server reads them by position, so
                    // swapping the two lines would swap their meaning.
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // InvalidEventType is rebuilt from the exception stream; any other ID becomes
                    // UNKNOWN.
                    if (_exception_id.equals(org.omg.CosNotifyComm.InvalidEventTypeHelper.id())) {
                        throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("subscription_change", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    // The local servant gets both arrays in the same order as they are written on
                    // the wire.
                    _self.subscription_change(added, removed);
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    
    /**
     * Pulls a batch of structured events, with max_number as the batch limit. Disconnected is the
     * declared user exception.
     */
    public org.omg.CosNotification.StructuredEvent[] pull_structured_events(int max_number)
        throws org.omg.CosEventComm.Disconnected
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("pull_structured_events", true);
                    // max_number is sent as an IDL long, which is 32 bits, so any Java int is sent
                    // unchanged.
                    _output.write_long(max_number);
                    _input = _invoke(_output);
                    // EventBatchHelper reads the batch length and then that many StructuredEvent
                    // values.
                    org.omg.CosNotification.StructuredEvent[] _result = org.omg.CosNotification.EventBatchHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Disconnected is recognised by repository ID and rethrown with its own type.
                    if (_exception_id.equals(org.omg.CosEventComm.DisconnectedHelper.id())) {
                        throw org.omg.CosEventComm.DisconnectedHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("pull_structured_events", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    return _self.pull_structured_events(max_number);
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }

    /**
     * Like pull_structured_events, but it also reports through has_event whether events were
     * returned.
     */
    public org.omg.CosNotification.StructuredEvent[] try_pull_structured_events(int max_number, BooleanHolder has_event)
        throws org.omg.CosEventComm.Disconnected
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("try_pull_structured_events", true);
                    // Written in the same 32-bit form as in pull_structured_events.
                    _output.write_long(max_number);
                    _input = _invoke(_output);
                    org.omg.CosNotification.StructuredEvent[] _result = org.omg.CosNotification.EventBatchHelper.read(_input);
                    // Out values follow the return value in the reply, so the batch must be read
                    // before the boolean. For example, a reply with a zero-length batch and false
                    // gives an empty array and has_event.value false.
                    has_event.value = _input.read_boolean();
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(org.omg.CosEventComm.DisconnectedHelper.id())) {
                        throw org.omg.CosEventComm.DisconnectedHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("try_pull_structured_events", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    // Locally the servant sets has_event itself; the stub does not touch the
                    // holder.
                    return _self.try_pull_structured_events(max_number, has_event);
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
  

    /**
     * Disconnects the pull supplier. No arguments are sent and no reply data is read.
     */
    public void disconnect_sequence_pull_supplier()
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The request is still two-way, so the method returns only once the reply
                    // arrives or an exception is raised.
                    _output = this._request("disconnect_sequence_pull_supplier", true);
                    _input = _invoke(_output);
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
                ServantObject _so = this._servant_preinvoke("disconnect_sequence_pull_supplier", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    _self.disconnect_sequence_pull_supplier();
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    /**
     * Connects a sequence pull consumer. AlreadyConnected is the declared user exception.
     */
    public void connect_sequence_pull_consumer(org.omg.CosNotifyComm.SequencePullConsumer pull_consumer)
        throws org.omg.CosEventChannelAdmin.AlreadyConnected
    {
        while(true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("connect_sequence_pull_consumer", true);
                    // The consumer is written as an object reference by
                    // SequencePullConsumerHelper.
                    org.omg.CosNotifyComm.SequencePullConsumerHelper.write(_output, pull_consumer);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // AlreadyConnected is rebuilt from its stream; other user exceptions become
                    // UNKNOWN.
                    if (_exception_id.equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.id())) {
                        throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                ServantObject _so = this._servant_preinvoke("connect_sequence_pull_consumer", _opsClass);
                if (_so == null) {
                    continue;
                }
                SequenceProxyPullSupplierOperations _self = (SequenceProxyPullSupplierOperations) _so.servant;
                try {
                    _self.connect_sequence_pull_consumer(pull_consumer);
                    return;
                } finally {
                    this._servant_postinvoke(_so);
                }                
            }
        }
    }
    
    // Type-specific CORBA::Object operations
    public String[] _ids()
    {
        // Returns the shared static array itself rather than a copy, so every caller sees the same
        // array instance.
        return _interfaces;
    }

   
    
    /**
     * Cache read and written only by the _opsClass initializer. It has no initializer of its own,
     * so it is still null when that initializer first runs.
     */
    static java.lang.Class sequenceProxyPullSupplierOperationsClass;

    /**
     * Wraps Class.forName so it can be used in a static field initializer, which cannot throw a
     * checked exception.
     */
    static java.lang.Class classForName(String className)
    {
        try {
            // Loads the class by its fully qualified name, which fixes the package and simple name
            // of the operations interface.
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes an Error that carries the original
            // message. Thrown during class initialization, it leaves this class unusable.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
