/*
 * Client-side proxy for a single AVA, following the same loop as the other stubs: a direct call on
 * a local servant when the ORB allows it, otherwise a marshaled request, starting over on a
 * remarshal request or a refused local call. The set and oid attributes are read with
 * _get_-prefixed requests and map any user exception to UNKNOWN, while convert turns a CertError
 * reply back into CertError.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _AVAStub extends ObjectImpl implements AVA {
    /**
     * Because opsClassCache is declared later it is null here, so loadClass always runs during
     * class initialization and its result is stored in both fields.
     */
    public static final Class _opsClass = _AVAStub.opsClassCache == null ? (_AVAStub.opsClassCache = loadClass("com.gallerel.corba.IT_Certificate.AVAOperations")) : _AVAStub.opsClassCache;
    public static final String[] _interfaces = {"IDL:iona.com/IT_Certificate/AVA:1.0"};
    static Class opsClassCache;

    /**
     * Locally the servant's set accessor is called; remotely the reply is decoded by UShortHelper.
     */
    public short set() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("set", _opsClass);
                // The ORB refused a local call; looping again rechecks _is_local, so the call may
                // go remote instead.
                if (_so == null) continue;
                AVAOperations _self = (AVAOperations) _so.servant;
                try {
                    return _self.set();
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    // Attribute reads go out as _get_ plus the attribute name; the local preinvoke
                    // above uses the plain name.
                    OutputStream _os = _request("_get_set", true);
                    _is = _invoke(_os);
                    short _result = UShortHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    // finally has already released the reply; the next pass builds a new request.
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    // The attribute declares no user exceptions, so any id here is reported as
                    // UNKNOWN.
                    throw new UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply(_is);
                }
            }
        }
    }

    public ASN_OID oid() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("oid", _opsClass);
                if (_so == null) continue;
                AVAOperations _self = (AVAOperations) _so.servant;
                try {
                    return _self.oid();
                } finally {
                    // Runs even if the servant throws, ending the ORB's local call.
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("_get_oid", true);
                    _is = _invoke(_os);
                    ASN_OID _result = ASN_OIDHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply(_is);
                }
            }
        }
    }

    /**
     * Sends the requested format and returns the bytes from the reply; a CertError raised by the
     * server is rethrown as CertError.
     */
    public byte[] convert(short format) throws CertError {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("convert", _opsClass);
                if (_so == null) continue;
                AVAOperations _self = (AVAOperations) _so.servant;
                try {
                    return _self.convert(format);
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("convert", true);
                    FormatHelper.write(_os, format);
                    _is = _invoke(_os);
                    byte[] _result = BytesHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    if (_id.equals(CertErrorHelper.id())) {
                        // getInputStream yields the marshaled exception, which CertErrorHelper
                        // rebuilds into a throwable CertError.
                        throw CertErrorHelper.read(appExcp.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_is);
                }
            }
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so it can run inside
     * the static field initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
