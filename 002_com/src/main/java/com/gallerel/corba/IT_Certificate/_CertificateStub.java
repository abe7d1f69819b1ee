/*
 * Client-side proxy for the base certificate interface, exposing only the encoded_form attribute.
 * A local servant is called directly when the ORB hands one out; otherwise a _get_encoded_form
 * request is sent and the bytes are decoded from the reply by DERDataHelper. Remarshal requests
 * and refused local calls restart the loop, and any user exception becomes UNKNOWN.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _CertificateStub extends ObjectImpl implements Certificate {
    /**
     * opsClassCache is still null at this point of static initialization, so the operations class
     * is always loaded here and passed to _servant_preinvoke as the type the servant must have.
     */
    public static final Class _opsClass = _CertificateStub.opsClassCache == null ? (_CertificateStub.opsClassCache = loadClass("com.gallerel.corba.IT_Certificate.CertificateOperations")) : _CertificateStub.opsClassCache;
    public static final String[] _interfaces = {"IDL:iona.com/IT_Certificate/Certificate:1.0"};
    static Class opsClassCache;

    public byte[] encoded_form() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("encoded_form", _opsClass);
                // A null ServantObject means no local call this time; continuing rechecks
                // _is_local and may switch to the remote path.
                if (_so == null) continue;
                CertificateOperations _self = (CertificateOperations) _so.servant;
                try {
                    return _self.encoded_form();
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("_get_encoded_form", true);
                    _is = _invoke(_os);
                    byte[] _result = DERDataHelper.read(_is);
                    return _result;
                } catch (RemarshalException _ex) {
                    // Resends the request once finally has released the current reply.
                    continue;
                } catch (ApplicationException appExcp) {
                    String _id = appExcp.getId();
                    // encoded_form declares no user exceptions, so every id ends up as UNKNOWN.
                    throw new UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply(_is);
                }
            }
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
