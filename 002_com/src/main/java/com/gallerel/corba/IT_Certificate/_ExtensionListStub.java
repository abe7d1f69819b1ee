/*
 * Client-side proxy for an extension list, in the same shape as the AVA list stub: it reads the
 * list and its size, looks up one extension by tag or by OID and occurrence, and converts the list
 * to bytes. Each method loops, calling a local servant directly when the ORB hands one out and
 * otherwise marshaling a request, starting over on a remarshal request or a refused local call.
 * Lookups return a short status and place the extension in the caller's holder; CertError replies
 * are rethrown as CertError and other user exceptions become UNKNOWN.
 */
package com.gallerel.corba.IT_Certificate;

import com.gallerel.corba.IT_Certificate.ExtensionListPackage.ListOfExtensionsHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ExtensionListStub extends ObjectImpl implements ExtensionList {
    /**
     * Static fields initialize in textual order, so opsClassCache is null here and loadClass runs
     * once at class initialization; the class is the type _servant_preinvoke expects of a local
     * servant.
     */
    public static final Class _opsClass = _ExtensionListStub.opsClassCache == null ? (_ExtensionListStub.opsClassCache = loadClass("com.gallerel.corba.IT_Certificate.ExtensionListOperations")) : _ExtensionListStub.opsClassCache;
    /**
     * Returned by _ids as the repository ids this stub supports.
     */
    public static final String[] _interfaces = {"IDL:iona.com/IT_Certificate/ExtensionList:1.0"};
    static Class opsClassCache;

    /**
     * Reads the ext_list attribute; remotely the request name carries the _get_ prefix used for
     * attribute reads.
     */
    public Extension[] ext_list() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("ext_list", _opsClass);
                // The ORB refused a local call; looping again rechecks _is_local, so the call may
                // go remote.
                if (_so == null) continue;
                ExtensionListOperations _self = (ExtensionListOperations) _so.servant;
                try {
                    return _self.ext_list();
                } finally {
                    // Runs even when the servant throws, closing the ORB's local-call bracket.
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("_get_ext_list", true);
                    _is = _invoke(_os);
                    // ListOfExtensionsHelper decodes the whole list from the reply.
                    Extension[] _result = ListOfExtensionsHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    // The ORB asked for the request to be sent again; finally releases this reply
                    // and the loop rebuilds the request from scratch.
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    // No user exceptions are declared for this attribute, so any id is reported as
                    // UNKNOWN.
                    throw new UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply(_is);
                }
            }
        }
    }

    /**
     * Sends no arguments and returns the count decoded by UShortHelper.
     */
    public short get_num_extensions() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_num_extensions", _opsClass);
                if (_so == null) continue;
                ExtensionListOperations _self = (ExtensionListOperations) _so.servant;
                try {
                    return _self.get_num_extensions();
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_num_extensions", true);
                    _is = _invoke(_os);
                    short _result = UShortHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_is);
                }
            }
        }
    }

    /**
     * Sends the tag, then reads the short status and the extension in that order; the extension
     * goes into ext.value, so ext must be non-null.
     */
    public short get_extension_by_oid_tag(short oid_tag, ExtensionHolder ext) throws CertError {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_extension_by_oid_tag", _opsClass);
                if (_so == null) continue;
                ExtensionListOperations _self = (ExtensionListOperations) _so.servant;
                try {
                    // Locally the servant fills the holder itself; the stub adds nothing to the
                    // call.
                    return _self.get_extension_by_oid_tag(
                            oid_tag,
                            ext
                    );
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_extension_by_oid_tag", true);
                    OIDTagHelper.write(_os, oid_tag);
                    _is = _invoke(_os);
                    short _result = ReplyStatusHelper.read(_is);
                    // Reading after the status matches the reply layout; if reading the status
                    // fails, the holder keeps its old value.
                    ext.value = ExtensionHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    // Only CertError is decoded from the exception stream and thrown as itself.
                    if (_id.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(appExcp.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    // Also reached with a null stream when _request or _invoke threw.
                    _releaseReply(_is);
                }
            }
        }
    }

    /**
     * Writes the OID and then the occurrence number, an order the server must read back
     * identically; the reply is decoded as in get_extension_by_oid_tag.
     */
    public short get_extension_by_oid(ASN_OID oid, short occurrence_in, ExtensionHolder ext) throws CertError {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_extension_by_oid", _opsClass);
                if (_so == null) continue;
                ExtensionListOperations _self = (ExtensionListOperations) _so.servant;
                try {
                    return _self.get_extension_by_oid(
                            oid,
                            occurrence_in,
                            ext
                    );
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_extension_by_oid", true);
                    ASN_OIDHelper.write(_os, oid);
                    UShortHelper.write(_os, occurrence_in);
                    _is = _invoke(_os);
                    short _result = ReplyStatusHelper.read(_is);
                    ext.value = ExtensionHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    if (_id.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(appExcp.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply(_is);
                }
            }
        }
    }

    /**
     * Sends the format code and returns the bytes decoded by BytesHelper; a CertError from the
     * server is rethrown.
     */
    public byte[] convert(short format) throws CertError {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("convert", _opsClass);
                if (_so == null) continue;
                ExtensionListOperations _self = (ExtensionListOperations) _so.servant;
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
     * A missing operations class becomes NoClassDefFoundError, which, being an Error, propagates
     * out of the static initializer unchanged.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
