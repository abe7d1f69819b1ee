/*
 * Client-side proxy for a context-data object with four read/write attributes: single_cert, certs,
 * csuite and resumed_session. Each getter and setter follows one pattern. For a remote target it
 * sends a _get_ or _set_ request, marshals any new value and unmarshals any result. For a local
 * target it borrows the servant from the ORB and calls the same accessor directly. Every accessor
 * runs inside a retry loop, and the static _opsClass and _interfaces feed the ORB's local dispatch
 * and type checks.
 */
package com.gallerel.corba.IT_TLS;

/**
 * _TLSContextDataStub stub.
 */
public class _TLSContextDataStub extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_TLS.TLSContextData, com.gallerel.corba.IT_GenericSecurityToolkit.ContextData
{
    /**
     * Reads single_cert. The remote request carries no arguments and the reply holds one boolean.
     * A RemarshalException retries the call, and a user exception in the reply is reported as
     * UNKNOWN with its repository id.
     */
    public boolean single_cert()
    {
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    // Passing true to _request asks for a response, so _invoke returns only with
                    // the reply stream or by throwing.
                    _in = _invoke(_request("_get_single_cert", true));
                    return _in.read_boolean();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    // Runs even when _in is still null because _request or _invoke threw.
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("single_cert", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.TLSContextDataOperations _self = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
            try {
                return _self.single_cert();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sets single_cert. The boolean is written into a _set_single_cert request, and the reply
     * carries no data, so the method returns once _invoke succeeds.
     */
    public void single_cert(boolean arg0)
    {
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_set_single_cert", true);
                    _out.write_boolean(arg0);
                    // The reply is still assigned to _in so the finally block can release it.
                    _in = _invoke(_out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("single_cert", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.TLSContextDataOperations _self = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
            try {
                _self.single_cert(arg0);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the certificate chain. X509CertChainHelper decodes the reply, so it decides the
     * array's length and element layout.
     */
    public com.gallerel.corba.IT_Certificate.X509Cert[] certs()
    {
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    _in = _invoke(_request("_get_certs", true));
                    return com.gallerel.corba.IT_Certificate.X509CertChainHelper.read(_in);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("certs", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.TLSContextDataOperations _self = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
            try {
                return _self.certs();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Replaces the certificate chain. The remote path marshals arg0 through X509CertChainHelper,
     * while the local path passes the same array reference to the servant as it is.
     */
    public void certs(com.gallerel.corba.IT_Certificate.X509Cert[] arg0)
    {
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_set_certs", true);
                    com.gallerel.corba.IT_Certificate.X509CertChainHelper.write(_out, arg0);
                    _in = _invoke(_out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("certs", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.TLSContextDataOperations _self = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
            try {
                _self.certs(arg0);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the cipher suite as an int. CipherSuiteHelper decides how it is encoded on the wire.
     */
    public int csuite()
    {
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    _in = _invoke(_request("_get_csuite", true));
                    return com.gallerel.corba.IT_TLS.CipherSuiteHelper.read(_in);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("csuite", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.TLSContextDataOperations _self = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
            try {
                return _self.csuite();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sets the cipher suite. CipherSuiteHelper.write uses the same encoding that csuite() reads
     * back.
     */
    public void csuite(int arg0)
    {
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_set_csuite", true);
                    com.gallerel.corba.IT_TLS.CipherSuiteHelper.write(_out, arg0);
                    _in = _invoke(_out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("csuite", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.TLSContextDataOperations _self = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
            try {
                _self.csuite(arg0);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads resumed_session, one boolean, using the same getter pattern as single_cert.
     */
    public boolean resumed_session()
    {
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    _in = _invoke(_request("_get_resumed_session", true));
                    return _in.read_boolean();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("resumed_session", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.TLSContextDataOperations _self = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
            try {
                return _self.resumed_session();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sets resumed_session. The value is marshaled as one boolean and nothing is read back.
     */
    public void resumed_session(boolean arg0)
    {
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_set_resumed_session", true);
                    _out.write_boolean(arg0);
                    _in = _invoke(_out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("resumed_session", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.TLSContextDataOperations _self = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
            try {
                _self.resumed_session(arg0);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the static array itself. This interface's id comes first and the ContextData id
     * second.
     */
    public String[]_ids()
    {
        return _interfaces;
    }

    public static final String[] _interfaces = {"IDL:iona.com/IT_TLS/TLSContextData:1.0", "IDL:IT_GenericSecurityToolkit/ContextData:1.0"};

    /**
     * Set once during class initialization. A missing operations class turns into
     * NoClassDefFoundError from loadClass, and the stub then cannot be initialized.
     */
    public static final Class _opsClass = com.gallerel.corba.IT_TLS._TLSContextDataStub.cachedTLSContextDataOperationsClass == null ? 
        (com.gallerel.corba.IT_TLS._TLSContextDataStub.cachedTLSContextDataOperationsClass = com.gallerel.corba.IT_TLS._TLSContextDataStub.loadClass("com.gallerel.corba.IT_TLS.TLSContextDataOperations")) : 
        com.gallerel.corba.IT_TLS._TLSContextDataStub.cachedTLSContextDataOperationsClass;

    /**
     * Declared after _opsClass with no initializer, so the value stored while _opsClass is being
     * set up survives. An explicit "= null" would reset it.
     */
    static Class cachedTLSContextDataOperationsClass;

    static Class loadClass(String type)
    {
        try {
            // Only ClassNotFoundException is converted. The Error that replaces it keeps the
            // original message but not its cause.
            return Class.forName(type);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // class _TLSContextDataStub
