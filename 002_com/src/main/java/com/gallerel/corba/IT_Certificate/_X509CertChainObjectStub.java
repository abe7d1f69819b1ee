/*
 * Client-side proxy for X509CertChainObject, whose single read-only attribute is a certificate
 * chain. cert_chain takes the remote path when _is_local is false. There it sends
 * "_get_cert_chain" and decodes the reply with X509CertChainHelper. Otherwise it calls an
 * X509CertChainObjectOperations servant between _servant_preinvoke and _servant_postinvoke. It
 * retries through its loop on RemarshalException or a null ServantObject.
 */
package com.gallerel.corba.IT_Certificate;

public class _X509CertChainObjectStub
	extends
		org.omg.CORBA.portable.ObjectImpl
	implements
		com.gallerel.corba.IT_Certificate.X509CertChainObject
{

        /**
         * Returns the chain as an X509Cert array. The remote and local paths use different
         * operation names, "_get_cert_chain" and "cert_chain", because this is an attribute read.
         */
        public com.gallerel.corba.IT_Certificate.X509Cert[] cert_chain ()
        {

            com.gallerel.corba.IT_Certificate.X509Cert[] _IT_result;
            com.gallerel.corba.IT_Certificate.X509Cert[] _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("_get_cert_chain", true);
                            _in = _invoke (_out);
                            _IT_result = com.gallerel.corba.IT_Certificate.X509CertChainHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            // No user exception is declared here, so any application exception id
                            // surfaces as an UNKNOWN system exception carrying the id.
                            String id = _ax.getId ();
                            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "cert_chain", _opsClass);
                        // With no usable local servant, the loop goes round again and re-tests
                        // _is_local before choosing a path.
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertChainObjectOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertChainObjectOperations) _so.servant;

                        try {
                            _result = _localServant.cert_chain ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // cert_chain ()

        public String[] _ids ()
        {
            return _interfaces;
        }

        /**
         * The class passed to _servant_preinvoke. A local servant that does not implement
         * X509CertChainObjectOperations is not handed back, which keeps the cast below valid.
         */
        public final static java.lang.Class _opsClass = classForName("com.gallerel.corba.IT_Certificate.X509CertChainObjectOperations");
        public final static String[] _interfaces = 
        {
            "IDL:iona.com/IT_Certificate/X509CertChainObject:1.0"
        }; //_interfaces

        static final Class classForName (String className)
        {
            try {
                return Class.forName (className);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError (ex.getMessage ());
            }
        } // classForName()

    } // class _X509CertChainObjectStub
