/*
 * Client-side proxy for a remote CORBA object with three read-only attributes: a short proxy type,
 * a string name and a ProxySupplierInfo record. Each accessor loops until it returns or throws.
 * When the reference is not colocated, it marshals a request for the attribute's _get_ operation,
 * invokes it and unmarshals the reply. When colocated, it gets the servant through
 * _servant_preinvoke and calls it directly. A RemarshalException or a null ServantObject sends
 * control back to the top of the loop, and the reply stream or servant is released in a finally
 * block.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Every call goes through the delegate inherited from ObjectImpl, so the ORB must attach a
 * delegate to this stub before any accessor is used.
 */
public class _IT_ProxySupplierStub extends ObjectImpl implements IT_ProxySupplier {
    public short proxy_type() {
        // The loop repeats only after a remarshal request or a refused colocated preinvoke; every
        // other path returns or throws.
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                remoteCall:
                {
                    try {
                        // The operation name is the IDL attribute getter, not the Java method
                        // name, and the true flag asks for a reply.
                        _output = this._request("_get_proxy_type", true);
                        _input = this._invoke(_output);
                        // ProxyTypeHelper decodes the value as a short, matching the return type.
                        short _result = ProxyTypeHelper.read(_input);
                        short _value = _result;
                        return _value;
                    } catch (RemarshalException _exception) {
                        // Leaving the labelled block skips the return and reaches the continue, so
                        // the request is built and sent again from scratch.
                        break remoteCall;
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        // The attribute declares no user exceptions, so any that arrives becomes a
                        // system UNKNOWN carrying its repository id.
                        throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                    } finally {
                        // Runs on every exit, including the retry path; _input is still null if
                        // the failure happened before a reply came back.
                        this._releaseReply(_input);
                    }
                }
                continue;
            }

            {
                // Passing _opsClass means any returned ServantObject holds a servant of that type,
                // which makes the cast below valid.
                ServantObject _so = this._servant_preinvoke("proxy_type", _opsClass);
                if (_so == null) {
                    // A null result means the local call can't be made now, so the loop re-tests
                    // _is_local and may take the remote path instead.
                    continue;
                }

                IT_ProxySupplierOperations _self = (IT_ProxySupplierOperations)_so.servant;

                try {
                    short _value = _self.proxy_type();
                    return _value;
                } finally {
                    // Must pair with the preinvoke even when the servant throws.
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    public String proxy_name() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                remoteCall:
                {
                    try {
                        _output = this._request("_get_proxy_name", true);
                        _input = this._invoke(_output);
                        // The name travels as a plain CORBA string, so no helper is needed.
                        String _result = _input.read_string();
                        String _value = _result;
                        return _value;
                    } catch (RemarshalException _exception) {
                        break remoteCall;
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                    } finally {
                        this._releaseReply(_input);
                    }
                }
                continue;
            }

            {
                ServantObject _so = this._servant_preinvoke("proxy_name", _opsClass);
                if (_so == null) {
                    continue;
                }

                IT_ProxySupplierOperations _self = (IT_ProxySupplierOperations)_so.servant;

                try {
                    String _value = _self.proxy_name();
                    return _value;
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    public ProxySupplierInfo proxy_info() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;

                remoteCall:
                {
                    try {
                        _output = this._request("_get_proxy_info", true);
                        _input = this._invoke(_output);
                        // ProxySupplierInfoHelper unmarshals the whole structure from the reply.
                        ProxySupplierInfo _result = ProxySupplierInfoHelper.read(_input);
                        ProxySupplierInfo _value = _result;
                        return _value;
                    } catch (RemarshalException _exception) {
                        break remoteCall;
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                    } finally {
                        this._releaseReply(_input);
                    }
                }
                continue;
            }

            {
                ServantObject _so = this._servant_preinvoke("proxy_info", _opsClass);
                if (_so == null) {
                    continue;
                }

                IT_ProxySupplierOperations _self = (IT_ProxySupplierOperations)_so.servant;

                try {
                    ProxySupplierInfo _value = _self.proxy_info();
                    return _value;
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the shared static array itself, so callers must not modify it.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Resolved during class initialisation, when opsClassCache is still null, so class$ loads the
     * operations interface by name and stores it in the cache.
     */
    public static final Class _opsClass = _IT_ProxySupplierStub.opsClassCache == null ? (_IT_ProxySupplierStub.opsClassCache = class$("com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplierOperations")) : _IT_ProxySupplierStub.opsClassCache;
    /**
     * The single repository id this stub reports as its supported type.
     */
    public static final String[] _interfaces = new String[]{"IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0"};
    static Class opsClassCache;

    /**
     * A missing class becomes a NoClassDefFoundError, so loading this stub class fails outright.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
