/*
 * Client-side proxy for the remote Certificate interface that fetches its encoded form.
 * encoded_form either sends a "_get_encoded_form" request through the ORB and unmarshals the reply
 * as DER data, or, when the object is colocated, calls the servant's CertificateOperations
 * directly. The loop repeats on a remarshal request or when no local servant is handed back.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 *	Generated from IDL interface "Certificate"
 */

public class _CertificateStub
        extends ObjectImpl
        implements Certificate {
    /**
     * Passed to _servant_preinvoke as the type the colocated servant must implement before it is
     * cast below.
     */
    public static final Class _opsClass =
            CertificateOperations.class;
    public static final String[] _interfaces = {
            "IDL:iona.com/IT_Certificate/Certificate:1.0"
    };

    /**
     * Getter of the "encoded_form" attribute.
     */
    public byte[] encoded_form() {
        while (true) {
            InputStream _ins = null;
            if (!_is_local()) {
                OutputStream r = _request("_get_encoded_form", true);
                try {
                    _ins = _invoke(r);
                    return DERDataHelper.read(_ins);
                } catch (ApplicationException e) {
                    // This getter declares no user exception, so any application exception becomes
                    // a CORBA UNKNOWN carrying its repository id.
                    String _id = e.getId();
                    throw new UNKNOWN(
                            "Unexpected UserException : " + _id);
                } catch (RemarshalException re) {
                    // retry the request
                    continue;
                } finally {
                    // Runs on every exit, including the return and the throw; _ins is still null
                    // if _invoke did not return a reply.
                    _releaseReply(_ins);
                }
            } else {
                ServantObject _so = _servant_preinvoke("encoded_form", _opsClass);
                if (_so == null) {
                    continue;
                }
                CertificateOperations _localServant = (CertificateOperations) _so.servant;
                try {
                    return _localServant.encoded_form();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }

    }

    public String[] _ids() {
        return _interfaces;
    }
}
