/*
 * Client-side proxy for the CertValidator interface. validate_cert_chain either sends its three
 * arguments to the remote object and reads back a boolean, or, when the target lives in this
 * process, calls the servant the ORB hands back. The static _opsClass and _interfaces tell the ORB
 * which operations type and repository ids this stub stands for.
 */
package com.gallerel.corba.IT_TLS;

/**
 * _CertValidatorStub stub.
 */
public class _CertValidatorStub extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_TLS.CertValidator
{
    public boolean validate_cert_chain(boolean length_ok, com.gallerel.corba.IT_Certificate.X509Cert[] chain, com.gallerel.corba.IT_TLS.CertChainErrorInfo arg2)
    {
        // Loops until one path returns or throws. A RemarshalException on the remote path, or a
        // null servant on the local path, starts a fresh attempt that re-checks _is_local first.
        while (true) {
            if (!(_is_local())) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("validate_cert_chain", true);
                    // Arguments go out as length_ok, then chain, then arg2, which is the
                    // operation's parameter order. Changing the order changes the request's wire
                    // layout.
                    _out.write_boolean(length_ok);
                    com.gallerel.corba.IT_Certificate.X509CertChainHelper.write(_out, chain);
                    com.gallerel.corba.IT_TLS.CertChainErrorInfoHelper.write(_out, arg2);
                    _in = _invoke(_out);
                    return _in.read_boolean();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The operation declares no user exceptions here, so any user exception in the
                    // reply becomes UNKNOWN, with its repository id appended to the message.
                    throw new org.omg.CORBA.UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    // Runs on every exit from the try block. _in is still null if _request or
                    // _invoke threw before a reply arrived.
                    _releaseReply(_in);
                }
            }

            // local optimisation
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_cert_chain", _opsClass);
            if (_so == null) {
                continue;
            }

            com.gallerel.corba.IT_TLS.CertValidatorOperations _self = (com.gallerel.corba.IT_TLS.CertValidatorOperations) _so.servant;
            try {
                return _self.validate_cert_chain(length_ok, chain, arg2);
            } finally {
                // Paired with _servant_preinvoke so the ORB releases the servant even when the
                // servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    public String[]_ids()
    {
        return _interfaces;
    }

    public static final String[] _interfaces = {"IDL:iona.com/IT_TLS/CertValidator:1.0"};

    /**
     * Resolved once during class initialization. If the operations class is missing, loadClass
     * throws NoClassDefFoundError and the stub class fails to initialize.
     */
    public static final Class _opsClass = com.gallerel.corba.IT_TLS._CertValidatorStub.cachedCertValidatorOperationsClass == null ? 
        (com.gallerel.corba.IT_TLS._CertValidatorStub.cachedCertValidatorOperationsClass = com.gallerel.corba.IT_TLS._CertValidatorStub.loadClass("com.gallerel.corba.IT_TLS.CertValidatorOperations")) : 
        com.gallerel.corba.IT_TLS._CertValidatorStub.cachedCertValidatorOperationsClass;

    /**
     * Declared after _opsClass with no initializer, so the class stored while _opsClass is set up
     * is kept. Adding "= null" here would clear it again.
     */
    static Class cachedCertValidatorOperationsClass;

    static Class loadClass(String type)
    {
        try {
            return Class.forName(type);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // class _CertValidatorStub
