/*
 * Client-side proxy for a notification event channel object: each method either marshals the call
 * into a request, sends it through the ORB and unmarshals the reply, or, when the reference is
 * colocated, calls the servant directly through EventChannelOperations. Every method runs the same
 * loop: a RemarshalException restarts the request from scratch, a user exception becomes either
 * the declared checked exception or CORBA UNKNOWN, and the reply stream is released after each
 * attempt. The static _opsClass ties the local path to the operations interface, and _interfaces
 * supplies the repository IDs that _ids reports. All fields are static; locality and transport are
 * left to the delegate held by ObjectImpl.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.AdminPropertiesAdmin;
import org.omg.CosNotification.AdminPropertiesHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedAdminHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.CosNotifyFilter.FilterFactoryHelper;

/**
 * Implements both the notification and the classic event channel interfaces, so one reference
 * serves callers of either API; for_consumers and for_suppliers return the classic admin types,
 * while the default and new admin methods return the notification ones.
 */
public class _EventChannelStub extends ObjectImpl implements EventChannel, QoSAdmin,
        AdminPropertiesAdmin, org.omg.CosEventChannelAdmin.EventChannel {

    /**
     * Reads the channel's current QoS properties; IDL declares no user exception here, so any
     * ApplicationException reaching this stub is reported as UNKNOWN.
     */
    public Property[] get_qos() {
        // The loop only ends by return or throw; a retry after remarshalling, or a local attempt
        // the servant refuses, goes round again and re-checks locality.
        while (true) {
            // Locality is asked of the delegate on every pass, so a reference that stops being
            // colocated between attempts switches to the remote path.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The second argument asks for a response, so _invoke blocks until the reply
                    // or an exception arrives; no arguments are written because the operation
                    // takes none.
                    _output = _request("get_qos", true);
                    // _invoke sends the request and returns the reply stream positioned at the
                    // result; system exceptions propagate unchanged out of this method.
                    _input = _invoke(_output);
                    // The reply body must be read with the same helper and in the same order the
                    // server wrote it, or the sequence length and elements are misread.
                    Property[] _result = QoSPropertiesHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // The ORB asks for the request to be rebuilt and resent, for example after a
                    // location forward; the finally block still runs before the next pass.
                    continue;
                } catch (ApplicationException _exception) {
                    // The repository ID of the user exception decides the mapping; with no
                    // declared exceptions, any ID ends up in UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on success, retry and failure alike, so a reply stream is never left
                    // held; before _invoke returns, _input is still null.
                    _releaseReply(_input);
                } // finally
            } else {
                // Returns null when the servant cannot be called locally for this operation and
                // expected type; _opsClass makes the delegate check that the servant implements
                // EventChannelOperations.
                ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                // On null nothing is called and the while loop tries again, which may then take
                // the remote path.
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        // Arguments and results are passed by Java reference here, not copied
                        // through a stream.
                        return _self.get_qos();
                    } finally {
                        // Every successful preinvoke must be paired with postinvoke, even if the
                        // servant throws; hence the finally.
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Applies the given QoS properties to the channel; the server may reject them with
     * UnsupportedQoS, which is rebuilt here from the exception's stream.
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_qos", true);
                    // The property sequence is written after the request header and before
                    // _invoke; writing after sending would lose it.
                    QoSPropertiesHelper.write(_output, qos);
                    // The reply carries no body, but the stream is still kept in _input so the
                    // finally block releases it.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Only an exception whose repository ID matches UnsupportedQoS is unmarshalled
                    // into the checked type; any other ID becomes UNKNOWN.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        // The exception's own input stream holds its members, so the thrown
                        // UnsupportedQoS carries the server's details.
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        _self.set_qos(qos);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Asks whether required_qos could be applied without applying it; the ranges the channel
     * offers come back through the holder, which must be non-null since its value field is
     * written.
     */
    public void validate_qos(Property[] required_qos,
                             NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The out parameter is stored into the caller's holder only after a normal
                    // reply; on UnsupportedQoS the holder is left as it was.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        // Locally the holder itself is handed to the servant, which fills it in
                        // place.
                        _self.validate_qos(required_qos, available_qos);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Returns the channel's administrative properties; as with get_qos, no user exception is
     * declared.
     */
    public Property[] get_admin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_admin", true);
                    _input = _invoke(_output);
                    // Admin properties share the Property element type with QoS but are read
                    // through their own sequence helper.
                    Property[] _result = AdminPropertiesHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("get_admin", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.get_admin();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Applies administrative properties; a rejection arrives as UnsupportedAdmin and is rebuilt
     * from the exception stream.
     */
    public void set_admin(Property[] admin) throws UnsupportedAdmin {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_admin", true);
                    AdminPropertiesHelper.write(_output, admin);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The ID check decides between the declared UnsupportedAdmin and UNKNOWN; e.g.
                    // an UnsupportedQoS ID arriving here would map to UNKNOWN.
                    if (_exception_id.equals(UnsupportedAdminHelper.id())) {
                        throw UnsupportedAdminHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("set_admin", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        _self.set_admin(admin);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Returns the classic-API consumer admin, allowing event-service clients to use this channel
     * unchanged.
     */
    public org.omg.CosEventChannelAdmin.ConsumerAdmin for_consumers() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("for_consumers", true);
                    _input = _invoke(_output);
                    // The reply is read with the classic ConsumerAdminHelper, not the notification
                    // one, matching the declared return type.
                    org.omg.CosEventChannelAdmin.ConsumerAdmin _result = org.omg.CosEventChannelAdmin.ConsumerAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("for_consumers", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.for_consumers();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Returns the classic-API supplier admin, read with the classic helper for the same reason as
     * for_consumers.
     */
    public org.omg.CosEventChannelAdmin.SupplierAdmin for_suppliers() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("for_suppliers", true);
                    _input = _invoke(_output);
                    org.omg.CosEventChannelAdmin.SupplierAdmin _result = org.omg.CosEventChannelAdmin.SupplierAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("for_suppliers", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.for_suppliers();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Asks the channel to destroy itself; the reply has no body, and the reference should not be
     * used afterwards.
     */
    public void destroy() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("destroy", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                // The local call runs the servant's destroy inside the pre/post pair, so
                // postinvoke still runs after the servant tears itself down.
                ServantObject _so = _servant_preinvoke("destroy", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        _self.destroy();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Reads the MyFactory attribute, the factory that owns this channel.
     */
    public EventChannelFactory MyFactory() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // An IDL attribute read goes on the wire as an operation named with the _get_
                    // prefix, while the local path below passes the plain attribute name to
                    // preinvoke.
                    _output = _request("_get_MyFactory" , true);
                    _input = _invoke(_output);
                    EventChannelFactory _result = EventChannelFactoryHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " +_exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                // The name given to preinvoke is the attribute name, not the on-the-wire _get_
                // form used on the remote path.
                ServantObject _so = _servant_preinvoke("MyFactory", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.MyFactory();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Reads the default_consumer_admin attribute, the notification consumer admin the channel
     * creates for itself.
     */
    public ConsumerAdmin default_consumer_admin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // As with MyFactory, the remote request uses the _get_ operation name for the
                    // attribute read.
                    _output = _request("_get_default_consumer_admin" , true);
                    _input = _invoke(_output);
                    ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " +_exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("default_consumer_admin", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.default_consumer_admin();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Reads the default_supplier_admin attribute; remote and local names differ by the _get_
     * prefix as for the other attributes.
     */
    public SupplierAdmin default_supplier_admin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_default_supplier_admin" , true);
                    _input = _invoke(_output);
                    SupplierAdmin _result = SupplierAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " +_exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("default_supplier_admin", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.default_supplier_admin();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Reads the default_filter_factory attribute, through which filters for this channel's admins
     * can be obtained.
     */
    public FilterFactory default_filter_factory() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Remote attribute read under the _get_ name; the reply body is a single
                    // filter factory reference.
                    _output = _request("_get_default_filter_factory" , true);
                    _input = _invoke(_output);
                    FilterFactory _result = FilterFactoryHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " +_exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("default_filter_factory", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.default_filter_factory();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Creates a consumer admin combining its filters with the given operator; the result is
     * returned and the new admin's ID is written into the holder, which must be non-null.
     */
    public ConsumerAdmin new_for_consumers(InterFilterGroupOperator op, IntHolder id) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("new_for_consumers", true);
                    // The operator enum is the only in argument; the id holder is out-only, so
                    // nothing is written for it.
                    InterFilterGroupOperatorHelper.write(_output, op);
                    _input = _invoke(_output);
                    ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
                    // Reply order is return value first, then out parameters, so the admin is read
                    // before the ID; swapping these reads would misinterpret the stream.
                    id.value = AdminIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("new_for_consumers", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        // Locally the servant sets id.value itself; the stub does not touch the
                        // holder on this path.
                        return _self.new_for_consumers(op, id);
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Same as new_for_consumers but for suppliers: returns the new supplier admin and stores its
     * ID in the holder.
     */
    public SupplierAdmin new_for_suppliers(InterFilterGroupOperator op, IntHolder id) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("new_for_suppliers", true);
                    InterFilterGroupOperatorHelper.write(_output, op);
                    _input = _invoke(_output);
                    SupplierAdmin _result = SupplierAdminHelper.read(_input);
                    // The ID follows the admin reference in the reply, so it is read second.
                    id.value = AdminIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("new_for_suppliers", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.new_for_suppliers(op, id);
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Looks up a consumer admin by the ID that new_for_consumers returned; an unknown ID is
     * reported by the server as AdminNotFound.
     */
    public ConsumerAdmin get_consumeradmin(int id) throws AdminNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_consumeradmin", true);
                    // The ID is marshalled as the AdminID type through its helper.
                    AdminIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Only AdminNotFound is declared, so it is the one user exception unmarshalled
                    // to its own type; others become UNKNOWN.
                    if (_exception_id.equals(AdminNotFoundHelper.id())) {
                        throw AdminNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("get_consumeradmin", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.get_consumeradmin(id);
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Supplier-side counterpart of get_consumeradmin: looks up by AdminID and throws AdminNotFound
     * for an ID the server does not know.
     */
    public SupplierAdmin get_supplieradmin(int id) throws AdminNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_supplieradmin", true);
                    AdminIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    SupplierAdmin _result = SupplierAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(AdminNotFoundHelper.id())) {
                        throw AdminNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("get_supplieradmin", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.get_supplieradmin(id);
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Returns the IDs of every consumer admin the channel holds; an empty array is a valid reply.
     */
    public int[] get_all_consumeradmins() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_consumeradmins", true);
                    _input = _invoke(_output);
                    // The sequence is read as a length followed by that many IDs.
                    int[] _result = AdminIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("get_all_consumeradmins", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.get_all_consumeradmins();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * Returns the IDs of every supplier admin; each can be passed to get_supplieradmin.
     */
    public int[] get_all_supplieradmins() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_supplieradmins", true);
                    _input = _invoke(_output);
                    int[] _result = AdminIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                } // finally
            } else {
                ServantObject _so = _servant_preinvoke("get_all_supplieradmins", _opsClass);
                if (_so != null) {
                    EventChannelOperations _self = (EventChannelOperations) _so.servant;
                    try {
                        return _self.get_all_supplieradmins();
                    } finally {
                        _servant_postinvoke(_so);
                    } // finally
                }
            }
        } // while
    }

    /**
     * When this initializer runs, eventChannelOperationsClass still holds its default null, so
     * classForName is called and its result cached in that field as well as in _opsClass.
     */
    public static final java.lang.Class _opsClass = _EventChannelStub.eventChannelOperationsClass == null ? (_EventChannelStub.eventChannelOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.EventChannelOperations")) : _EventChannelStub.eventChannelOperationsClass;
    /**
     * Has no initializer, so the value assigned while _opsClass was initialized is kept rather
     * than reset.
     */
    static Class eventChannelOperationsClass;

    /**
     * Reports the repository IDs this reference supports, most derived first; the delegate uses
     * them in type checks such as _is_a.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Loads a class by name, turning a missing class into NoClassDefFoundError so the failure
     * surfaces as an Error during static initialization.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the checked exception is carried into the error; its cause is
            // not attached.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The first entry names the notification EventChannel; the others are the interfaces it
     * inherits from, including the classic event channel.
     */
    public static final String[] _interfaces = { "IDL:omg.org/CosNotifyChannelAdmin/EventChannel:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0", "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0" };


}
