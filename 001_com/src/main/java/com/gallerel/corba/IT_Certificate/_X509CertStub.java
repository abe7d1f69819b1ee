/*
 * A client-side CORBA proxy for a certificate object: each method either marshals a request
 * through the ORB or, when the reference is collocated, calls the servant in the same process. On
 * the remote path `_request` opens an output stream for the named operation, any argument is
 * written to it, `_invoke` sends it and returns the reply stream, a helper decodes the result, and
 * `_releaseReply` hands the stream back in a finally block. On the local path `_servant_preinvoke`
 * yields a servant, which is cast to the operations interface and called; `_servant_postinvoke`
 * closes the call. Both paths sit in an endless loop, so a remarshal request or a missing servant
 * just starts the call again, and each pass re-checks `_is_local`. User exceptions in a reply are
 * matched by repository id against the helpers for the declared exceptions; any other id becomes a
 * CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_Certificate;

import com.gallerel.corba.IT_Certificate.X509CertPackage.IntegerTooLarge;
import com.gallerel.corba.IT_Certificate.X509CertPackage.IntegerTooLargeHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends ObjectImpl, whose delegate supplies `_request`, `_invoke`, `_is_local` and the servant
 * hooks. It implements both X509Cert and Certificate, so one reference serves both interfaces,
 * matching the two ids in `_interfaces`.
 */
public class _X509CertStub extends ObjectImpl implements X509Cert, Certificate {
    /**
     * Declares no user exceptions, so every ApplicationException in a remote reply is turned into
     * UNKNOWN.
     */
    public int get_version() {
        // The loop ends only by return or throw; each `continue` below restarts the whole call,
        // including the local-or-remote choice.
        while (true) {
            // Evaluated on every pass, so a call that retries can move from the local path to the
            // remote one or back.
            if (!_is_local()) {
                // Starts as null so the finally block has a defined value to pass when `_invoke`
                // fails before any reply stream exists.
                InputStream _is = null;
                try {
                    // The true argument marks a two-way call, so `_invoke` waits for and returns a
                    // reply stream.
                    OutputStream _os = _request("get_version",
                        true);
                    _is = _invoke(_os);
                    // An IDL long is 32 bits and maps to a Java int, read straight from the reply
                    // with no helper.
                    return _is.read_long();
                } catch (RemarshalException remarshalException) {
                    // The ORB raises RemarshalException when the request must be sent again, so
                    // the loop builds a fresh request rather than reusing `_os`.
                    continue;
                } catch (ApplicationException _ax) {
                    // The repository id of the user exception the server raised; with none
                    // declared here it is only copied into the message.
                    String _idx = _ax.getId();
                    throw new UNKNOWN(
                        "Unexpected User Exception;" + _idx);
                } finally {
                    // Runs on return and on throw, so the reply stream is handed back whether
                    // decoding succeeds or fails.
                    _releaseReply(_is);
                }
            } else {
                // Asks the ORB for a local servant that matches `_opsClass`; a null answer means
                // it cannot be called directly at this moment.
                ServantObject servantObject = _servant_preinvoke("get_version",
                                                                 _opsClass);
                // Retries the loop, where `_is_local` may now send the call over the remote path.
                if (servantObject == null)
                    continue;
                // The cast relies on the servant implementing X509CertOperations, which
                // `_opsClass` names as the expected type.
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_version();
                } finally {
                    // Must pair with every successful `_servant_preinvoke`, including when the
                    // servant throws, so it sits in finally.
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_version

    public String[] get_not_before() {
        // Same retry loop and two paths as `get_version`, for the start of the validity period.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_not_before",
                        true);
                    _is = _invoke(_os);
                    // UTCTimeHelper decodes the reply into a String array; the reply layout is
                    // defined by that helper.
                    return UTCTimeHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    throw new UNKNOWN(
                        "Unexpected User Exception;" + _idx);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_not_before",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_not_before();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_not_before

    public String[] get_not_after() {
        // Same pattern for the end of the validity period, decoded with the same helper as
        // `get_not_before`.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_not_after",
                        true);
                    _is = _invoke(_os);
                    return UTCTimeHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    throw new UNKNOWN(
                        "Unexpected User Exception;" + _idx);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_not_after",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_not_after();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_not_after

    public ASN_OID get_signature_algorithm_id() {
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_signature_algorithm_id",
                        true);
                    _is = _invoke(_os);
                    // ASN_OIDHelper reads the algorithm identifier as an ASN_OID value from the
                    // reply.
                    return ASN_OIDHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    throw new UNKNOWN(
                        "Unexpected User Exception;" + _idx);
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_signature_algorithm_id",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_signature_algorithm_id();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_signature_algorithm_id

    public int get_serial_number() throws CertError, IntegerTooLarge {
        // Declares two user exceptions, so the remote path tests the reply id against each before
        // falling back to UNKNOWN.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_serial_number",
                        true);
                    _is = _invoke(_os);
                    // ULongHelper reads the serial number, which this signature returns as an int.
                    return ULongHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    // Ids are compared as exact strings; CertError is tried first, then
                    // IntegerTooLarge, and the matching helper rebuilds the exception from the
                    // reply stream so the caller gets the typed exception.
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        if (_idx.equals(IntegerTooLargeHelper.id())) {
                            throw IntegerTooLargeHelper.read(_ax.getInputStream());
                        } else {
                            throw new UNKNOWN(
                                "Unexpected User Exception;" + _idx);
                        }
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_serial_number",
                                                                 _opsClass);
                // On the local path exceptions thrown by the servant, declared or not, reach the
                // caller unchanged, with no id matching.
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_serial_number();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_serial_number

    public byte[] get_der_serial_number() throws CertError {
        // Returns the serial number as raw bytes, declaring only CertError.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_der_serial_number",
                        true);
                    _is = _invoke(_os);
                    // DERDataHelper decodes the reply into a byte array; `encoded_form` uses the
                    // same helper.
                    return DERDataHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_der_serial_number",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_der_serial_number();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_der_serial_number

    public String get_subject_dn_string() throws CertError {
        // Same pattern, returning the subject distinguished name as a single string.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_subject_dn_string",
                        true);
                    _is = _invoke(_os);
                    // The reply carries just the string, so the stream's own `read_string` is
                    // enough.
                    return _is.read_string();
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_subject_dn_string",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_subject_dn_string();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_subject_dn_string

    public String get_issuer_dn_string() throws CertError {
        // Same as `get_subject_dn_string` but for the issuer name.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_issuer_dn_string",
                        true);
                    _is = _invoke(_os);
                    return _is.read_string();
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_issuer_dn_string",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_issuer_dn_string();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_issuer_dn_string

    public String get_subject_ava_string(short oidtag) throws CertError {
        // Takes one argument, which the remote path must marshal before sending.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_subject_ava_string",
                                                true);
                    // The argument is written after `_request` and before `_invoke`; arguments
                    // must be written in the order the server reads them.
                    OIDTagHelper.write(_os, oidtag);
                    _is = _invoke(_os);
                    return _is.read_string();
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_subject_ava_string",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    // The local path passes the short straight through with no marshalling.
                    return servantObjectOperations.get_subject_ava_string(oidtag);
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_subject_ava_string

    public String get_issuer_ava_string(short oidtag) throws CertError {
        // Same as `get_subject_ava_string` for the issuer, with the tag written by the same
        // helper.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_issuer_ava_string", true);
                    // The tag goes into the request body, so it must be written before `_invoke`
                    // sends it.
                    OIDTagHelper.write(_os, oidtag);
                    _is = _invoke(_os);
                    return _is.read_string();
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_issuer_ava_string",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_issuer_ava_string(oidtag);
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_issuer_ava_string

    public AVAList get_issuer_avalist() throws CertError {
        // Returns the issuer's attribute list decoded as one AVAList value.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_issuer_avalist",
                        true);
                    _is = _invoke(_os);
                    // AVAListHelper reads the whole list from the reply.
                    return AVAListHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_issuer_avalist", _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_issuer_avalist();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_issuer_avalist

    public AVAList get_subject_avalist() throws CertError {
        // Same as `get_issuer_avalist` for the subject.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_subject_avalist", true);
                    _is = _invoke(_os);
                    // Decoded with the same helper as the issuer list.
                    return AVAListHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_subject_avalist", _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.get_subject_avalist();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_subject_avalist

    public short get_extensions(ExtensionListHolder extensions) throws CertError {
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("get_extensions", true);
                    _is = _invoke(_os);
                    // The return value comes first in the reply and the out parameter after it, so
                    // these two reads must stay in this order.
                    short _ret = ReplyStatusHelper.read(_is);
                    // Overwrites any value the caller left in the holder; on an exception the
                    // holder is not set.
                    extensions.value = ExtensionListHelper.read(_is);
                    return _ret;
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("get_extensions",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    // Locally the caller's holder goes straight to the servant, which fills it in
                    // place.
                    return servantObjectOperations.get_extensions(extensions);
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end get_extensions

    public byte[] encoded_form() {
        // Reads the certificate's encoded form and declares no user exceptions.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    // The wire name carries the `_get_` prefix used for reading an IDL attribute.
                    OutputStream _os = _request("_get_encoded_form",
                        true);
                    _is = _invoke(_os);
                    return DERDataHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    // With no declared user exceptions every reply exception becomes UNKNOWN, with
                    // its id in the message.
                    throw new UNKNOWN(
                        "Unexpected UserException : " + _idx
                    );
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("encoded_form",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                // The variable is typed as CertificateOperations, the interface through which
                // `encoded_form` is reached.
                CertificateOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    return servantObjectOperations.encoded_form();
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end encoded_form

    public byte[] convert(short new_format) throws CertError {
        // Converts the certificate to the format given as a short and returns the bytes.
        while (true) {
            if (!_is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request("convert", true);
                    // FormatHelper writes the target format into the request before it is sent.
                    FormatHelper.write(_os, new_format);
                    _is = _invoke(_os);
                    // BytesHelper decodes the converted data from the reply.
                    return BytesHelper.read(_is);
                } catch (RemarshalException remarshalException) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _idx = _ax.getId();
                    if (_idx.equals(CertErrorHelper.id())) {
                        throw CertErrorHelper.read(_ax.getInputStream());
                    } else {
                        throw new UNKNOWN(
                            "Unexpected User Exception;" + _idx);
                    }
                } finally {
                    _releaseReply(_is);
                }
            } else {
                ServantObject servantObject = _servant_preinvoke("convert",
                                                                 _opsClass);
                if (servantObject == null)
                    continue;
                X509CertOperations servantObjectOperations = (X509CertOperations)servantObject.servant;
                try {
                    // Locally the format value is passed straight through to the servant.
                    return servantObjectOperations.convert(new_format);
                } finally {
                    _servant_postinvoke(servantObject);
                }

            }
        }
    }
    // end convert

    public String[] _ids() {
        // Returns the shared static array itself, so a caller that changes an element changes it
        // for every instance of this stub.
        return _interfaces;
    }
    // end _ids

    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into an Error so the call can sit in the static
        // initializer of `_opsClass`, which cannot throw checked exceptions.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Holds the loaded operations class; package-visible and set only by the `_opsClass`
     * initializer shown here.
     */
    static Class cachedOpsClass;

    /**
     * Runs once, when the class is initialised: if the cache is null it loads the class by name
     * and stores it, otherwise it reuses the cached value. Every `_servant_preinvoke` call passes
     * it as the expected servant type.
     */
    public static final Class _opsClass =
            ((_X509CertStub.cachedOpsClass == null) ?
             (_X509CertStub.cachedOpsClass =
              _X509CertStub.classForName("com.gallerel.corba.IT_Certificate.X509CertOperations")) :
             _X509CertStub.cachedOpsClass);
    /**
     * Two repository ids, the base Certificate interface first and then X509Cert; `_ids` returns
     * them so the ORB can tell which interfaces this reference supports.
     */
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_Certificate/Certificate:1.0",
        "IDL:iona.com/IT_Certificate/X509Cert:1.0",
    };
}
