/*
 * Client-side proxy for the Extension interface: each public method other than _ids either
 * marshals a request to a remote object or, when the object is reached through the same ORB, calls
 * its servant directly. Each of those methods runs a loop that checks _is_local and then takes one
 * of two paths. The remote path uses _request, _invoke and _releaseReply. The local path uses
 * _servant_preinvoke and _servant_postinvoke. The loop repeats on a RemarshalException or a null
 * ServantObject. The static _opsClass and _interfaces are shared by every instance: the first is
 * the type a local servant must implement, the second the repository id this proxy reports.
 */
package com.gallerel.corba.IT_Certificate;

public class _ExtensionStub
	extends
		org.omg.CORBA.portable.ObjectImpl
	implements
		com.gallerel.corba.IT_Certificate.Extension
{

        /**
         * Reads the critical attribute. On the wire an attribute read travels as "_get_" plus the
         * attribute name, while the local path asks _servant_preinvoke for the plain name
         * "critical", so the two strings differ on purpose.
         */
        public short critical ()
        {

            short _IT_result;
            short _result;
            try {
                // The loop exits only through a return or a throw. A retry starts again at the
                // _is_local test, so a call can switch between the remote and local paths from one
                // pass to the next.
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            // Passing true marks the request as two-way, so _invoke waits for and
                            // returns the reply stream from which the result is decoded.
                            _out = _request ("_get_critical", true);
                            _in = _invoke (_out);
                            _IT_result = com.gallerel.corba.IT_Certificate.UShortHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            // _invoke throws RemarshalException when the ORB needs the request
                            // sent again, for example after a location forward. Continuing
                            // rebuilds a fresh request from scratch rather than reusing _out.
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            // No user exception is declared for this attribute, so any application
                            // exception id is turned into an UNKNOWN system exception whose
                            // message carries that id.
                            String id = _ax.getId ();
                            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + id);
                        } finally {
                            // This runs on return, on continue and on throw alike. _in is still
                            // null when _request or _invoke threw before assigning it.
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "critical", _opsClass);
                        // A null ServantObject means the local servant cannot be used for this
                        // call right now. The loop is re-entered, and _is_local is tested again.
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.ExtensionOperations _localServant = (com.gallerel.corba.IT_Certificate.ExtensionOperations) _so.servant;

                        try {
                            _result = _localServant.critical ();
                            return _result;
                        } finally {
                            // Every successful _servant_preinvoke must be matched by this call. It
                            // sits in finally so that an exception from the servant still ends the
                            // local invocation.
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // critical ()

        /**
         * Same dispatch as critical, but the reply is decoded by ASN_OIDHelper. The remote
         * operation name is "_get_oid".
         */
        public ASN_OID oid ()
        {

            ASN_OID _IT_result;
            ASN_OID _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("_get_oid", true);
                            _in = _invoke (_out);
                            _IT_result = com.gallerel.corba.IT_Certificate.ASN_OIDHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "oid", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.ExtensionOperations _localServant = (com.gallerel.corba.IT_Certificate.ExtensionOperations) _so.servant;

                        try {
                            _result = _localServant.oid ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // oid ()

        /**
         * The only method in this class that sends an argument and declares a user exception,
         * CertError.
         */
        public byte[] convert (short format) 
            
            throws com.gallerel.corba.IT_Certificate.CertError
        {

            byte[] _IT_result;
            byte[] _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("convert", true);
                            // Arguments are written between _request and _invoke, in the
                            // operation's parameter order. Writing after _invoke would send a
                            // request without the format.
                            com.gallerel.corba.IT_Certificate.FormatHelper.write (_out, format);
                            _in = _invoke (_out);
                            _IT_result = com.gallerel.corba.IT_Certificate.BytesHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            // The exception's repository id is compared with CertErrorHelper.id().
                            // On a match, the exception body is decoded from _ax.getInputStream()
                            // and thrown as a typed CertError. Any other id becomes UNKNOWN.
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "convert", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.ExtensionOperations _localServant = (com.gallerel.corba.IT_Certificate.ExtensionOperations) _so.servant;

                        try {
                            // On the local path, format goes straight to the servant with no
                            // marshalling, and a CertError from the servant propagates to the
                            // caller unchanged.
                            _result = _localServant.convert (format);
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // convert ()

        public String[] _ids ()
        {
            return _interfaces;
        }

        /**
         * Loaded once when the class is initialised and handed to _servant_preinvoke, so a local
         * servant is accepted only if it implements ExtensionOperations, which the cast in each
         * local branch relies on.
         */
        public final static java.lang.Class _opsClass = classForName("com.gallerel.corba.IT_Certificate.ExtensionOperations");
        public final static String[] _interfaces = 
        {
            "IDL:iona.com/IT_Certificate/Extension:1.0"
        }; //_interfaces

        /**
         * Turns a checked ClassNotFoundException into NoClassDefFoundError. Because it is called
         * from a static field initialiser, that Error propagates as-is and initialisation of this
         * class fails.
         */
        static final Class classForName (String className)
        {
            try {
                return Class.forName (className);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError (ex.getMessage ());
            }
        } // classForName()

    } // class _ExtensionStub
