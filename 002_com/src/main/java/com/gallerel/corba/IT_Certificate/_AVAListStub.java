/*
 * Client-side proxy for an AVA list: each method calls a servant in the same process directly or
 * sends a request and decodes the reply. Every method loops until it has a result, starting over
 * when the ORB refuses a local call or asks for the request to be resent, and the remote path
 * releases its reply in finally. Methods that declare CertError rebuild it from the reply and
 * rethrow it; any other user exception becomes CORBA UNKNOWN. Arguments and results travel
 * positionally, so names and order must match the server's.
 */
package com.gallerel.corba.IT_Certificate;

import com.gallerel.corba.IT_Certificate.AVAListPackage.ListOfAVAsHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _AVAListStub extends ObjectImpl implements AVAList {
    /**
     * opsClassCache is declared below and is still null when this initializer runs, so the
     * operations class is always loaded here; it is passed to _servant_preinvoke as the type a
     * local servant must have.
     */
    public static final Class _opsClass = _AVAListStub.opsClassCache == null ? (_AVAListStub.opsClassCache = loadClass("com.gallerel.corba.IT_Certificate.AVAListOperations")) : _AVAListStub.opsClassCache;
    /**
     * Returned by _ids as the repository ids this stub supports.
     */
    public static final String[] _interfaces = {"IDL:iona.com/IT_Certificate/AVAList:1.0"};
    static Class opsClassCache;

    /**
     * Reads the ava_list attribute; the remote request carries the _get_ prefix CORBA gives
     * attribute reads, while the local path uses the plain name.
     */
    public AVA[] ava_list() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("ava_list", _opsClass);
                // A null ServantObject means the ORB will not serve this call locally now, so the
                // loop starts over and rechecks _is_local.
                if (_so == null) continue;
                AVAListOperations _self = (AVAListOperations) _so.servant;
                try {
                    return _self.ava_list();
                } finally {
                    // Runs even if the servant throws, so the ORB's local-call bracket is always
                    // closed.
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("_get_ava_list", true);
                    // _invoke sends the request and waits for the reply, whose stream then holds
                    // the result.
                    _is = _invoke(_os);
                    AVA[] _result = ListOfAVAsHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    // The ORB wants the request resent, such as after a location forward; finally
                    // releases the reply first, then the loop builds a fresh request.
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    // The attribute declares no user exceptions, so any id is reported as UNKNOWN
                    // carrying that id.
                    throw new UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    // _is is still null here when _request or _invoke threw.
                    _releaseReply(_is);
                }
            }
        }
    }

    /**
     * Sends no arguments and returns the count decoded from the reply by UShortHelper.
     */
    public short get_num_avas() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_num_avas", _opsClass);
                if (_so == null) continue;
                AVAListOperations _self = (AVAListOperations) _so.servant;
                try {
                    return _self.get_num_avas();
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_num_avas", true);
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
     * Sends the tag; the reply carries a short status first and then the AVA, which is stored in
     * the caller's holder.
     */
    public short get_ava_by_oid_tag(short oid_tag, AVAHolder ava) throws CertError {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_ava_by_oid_tag", _opsClass);
                if (_so == null) continue;
                AVAListOperations _self = (AVAListOperations) _so.servant;
                try {
                    return _self.get_ava_by_oid_tag(
                            oid_tag,
                            ava
                    );
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_ava_by_oid_tag", true);
                    OIDTagHelper.write(_os, oid_tag);
                    _is = _invoke(_os);
                    short _result = ReplyStatusHelper.read(_is);
                    // Must come after the status, matching the reply layout; the holder must be
                    // non-null, and it keeps its old value if reading the status fails.
                    ava.value = AVAHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    // Only CertError is rebuilt from the exception's stream and thrown as itself;
                    // other ids become UNKNOWN.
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
     * Like get_ava_by_oid_tag but selected by OID plus occurrence number; the two are written in
     * this order, which the server must read back in the same order.
     */
    public short get_ava_by_oid(ASN_OID oid, short occurrence_in, AVAHolder ava) throws CertError {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_ava_by_oid", _opsClass);
                if (_so == null) continue;
                AVAListOperations _self = (AVAListOperations) _so.servant;
                try {
                    return _self.get_ava_by_oid(
                            oid,
                            occurrence_in,
                            ava
                    );
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_ava_by_oid", true);
                    ASN_OIDHelper.write(_os, oid);
                    UShortHelper.write(_os, occurrence_in);
                    _is = _invoke(_os);
                    short _result = ReplyStatusHelper.read(_is);
                    ava.value = AVAHelper.read(_is);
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
     * Sends the requested format and returns the bytes BytesHelper decodes from the reply.
     */
    public byte[] convert(short format) throws CertError {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("convert", _opsClass);
                if (_so == null) continue;
                AVAListOperations _self = (AVAListOperations) _so.servant;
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
     * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing operations class fails
     * class initialization with an Error rather than a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
