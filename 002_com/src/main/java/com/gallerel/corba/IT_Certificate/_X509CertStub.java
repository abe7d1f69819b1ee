/*
 * Client-side proxy for X509Cert, which also answers to the Certificate repository id. It exposes
 * one attribute and a set of operations for reading a certificate's version, validity times,
 * signature algorithm, serial number, distinguished names, AVAs and extensions, and for converting
 * it to another format. Each public method except _ids loops on the same two paths. When _is_local
 * is false it marshals arguments between _request and _invoke, decodes the reply and releases it
 * in finally. Otherwise it calls an X509CertOperations servant bracketed by _servant_preinvoke and
 * _servant_postinvoke. Declared user exceptions are matched by repository id, and any other id
 * becomes UNKNOWN.
 */
package com.gallerel.corba.IT_Certificate;

/**
 * Declares both X509Cert and Certificate, and _interfaces lists a repository id for each, in that
 * order.
 */
public class _X509CertStub
	extends
		org.omg.CORBA.portable.ObjectImpl
	implements
		com.gallerel.corba.IT_Certificate.X509Cert, com.gallerel.corba.IT_Certificate.Certificate
{

        /**
         * The encoded_form attribute is read remotely as "_get_encoded_form", and DERDataHelper
         * decodes the reply into a byte array. No user exceptions are declared for it.
         */
        public byte[] encoded_form ()
        {

            byte[] _IT_result;
            byte[] _result;
            try {
                while (true)
                {

                    // The locality test is inside the loop, so it is re-evaluated after any retry
                    // instead of being fixed for the whole call.
                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("_get_encoded_form", true);
                            _in = _invoke (_out);
                            _IT_result = com.gallerel.corba.IT_Certificate.DERDataHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            // A remarshal request from the ORB discards this attempt and builds a
                            // new request on the next pass.
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            // An attribute read declares no user exceptions, so whatever id
                            // arrives is wrapped in UNKNOWN.
                            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + id);
                        } finally {
                            // Releases the reply on every exit from the try. _in is still null if
                            // _request or _invoke threw first.
                            _releaseReply (_in);
                        }
                    }
                    else {
                        // The local path names the attribute without the "_get_" prefix, unlike
                        // the remote request above.
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "encoded_form", _opsClass);
                        // A null ServantObject sends the call back round the loop, where it may
                        // take the remote path instead.
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.encoded_form ();
                            return _result;
                        } finally {
                            // Must follow each successful _servant_preinvoke, even when the
                            // servant throws, to close the local invocation.
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // encoded_form ()

        /**
         * get_version is an operation rather than an attribute, so the request name matches the
         * method name. It takes no arguments and declares no user exceptions.
         */
        public int get_version ()
        {

            int _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_version", true);
                            _in = _invoke (_out);
                            // Read straight from the stream with read_long, with no helper. An IDL
                            // long is 32 bits and fits a Java int exactly.
                            _result = _in.read_long ();
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            // For an unexpected id such as "IDL:X:1.0", the message becomes
                            // "Unexpected User Exception;IDL:X:1.0". That wording differs from the
                            // attribute getters' "Unexpected UserException : " prefix.
                            throw new org.omg.CORBA.UNKNOWN (
                                    "Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_version", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_version ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_version ()

        /**
         * Returns the not-before time as the String array produced by UTCTimeHelper. get_not_after
         * uses the same decoder.
         */
        public String[] get_not_before ()
        {

            String[] _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_not_before", true);
                            _in = _invoke (_out);
                            // The result is assigned directly, with no intermediate _IT_result
                            // copy as in the helper-based getters.
                            _result = com.gallerel.corba.IT_Certificate.UTCTimeHelper.read (_in);
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            throw new org.omg.CORBA.UNKNOWN (
                                    "Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_not_before", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_not_before ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_not_before ()

        /**
         * Mirror of get_not_before for the end of the validity period. Only the operation name
         * differs on both paths.
         */
        public String[] get_not_after ()
        {

            String[] _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_not_after", true);
                            _in = _invoke (_out);
                            _result = com.gallerel.corba.IT_Certificate.UTCTimeHelper.read (_in);
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            throw new org.omg.CORBA.UNKNOWN (
                                    "Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_not_after", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_not_after ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_not_after ()

        /**
         * Returns the signature algorithm as an ASN_OID decoded by ASN_OIDHelper. No user
         * exceptions are declared, so any application exception becomes UNKNOWN.
         */
        public com.gallerel.corba.IT_Certificate.ASN_OID get_signature_algorithm_id ()
        {

            com.gallerel.corba.IT_Certificate.ASN_OID _IT_result;
            com.gallerel.corba.IT_Certificate.ASN_OID _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            // get_signature_algorithm_id is an operation, so no "_get_" prefix is
                            // used and the local name below is the same string.
                            _out = _request (
                                    "get_signature_algorithm_id", true);
                            _in = _invoke (_out);
                            _IT_result = com.gallerel.corba.IT_Certificate.ASN_OIDHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            throw new org.omg.CORBA.UNKNOWN (
                                    "Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_signature_algorithm_id", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_signature_algorithm_id ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_signature_algorithm_id ()

        /**
         * The only method here that declares two user exceptions, CertError and
         * X509CertPackage.IntegerTooLarge. Both are recognised on the remote path and rethrown as
         * typed exceptions.
         */
        public int get_serial_number () 
            
            throws com.gallerel.corba.IT_Certificate.CertError, com.gallerel.corba.IT_Certificate.X509CertPackage.IntegerTooLarge
        {

            int _IT_result;
            int _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_serial_number", true);
                            _in = _invoke (_out);
                            // ULongHelper decodes the reply body into the int that is returned. No
                            // out parameters follow.
                            _IT_result = com.gallerel.corba.IT_Certificate.ULongHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            // Ids are tested in order. A CertError id is decoded and thrown first.
                            // Otherwise an IntegerTooLarge id is decoded and thrown. Otherwise
                            // UNKNOWN is thrown with the id. For example, a reply carrying
                            // IntegerTooLargeHelper.id() fails the first test, passes the second,
                            // and the caller receives IntegerTooLarge. Each decode reads the body
                            // from _ax.getInputStream().
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        if (id.equals (com.gallerel.corba.IT_Certificate.X509CertPackage.IntegerTooLargeHelper.id ()))
                            throw com.gallerel.corba.IT_Certificate.X509CertPackage.IntegerTooLargeHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_serial_number", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            // Locally, the servant's CertError or IntegerTooLarge reaches the
                            // caller directly, with no id matching.
                            _result = _localServant.get_serial_number ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_serial_number ()

        /**
         * Returns the serial number as DER bytes via DERDataHelper. It declares CertError but not
         * IntegerTooLarge.
         */
        public byte[] get_der_serial_number () 
            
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
                            _out = _request ("get_der_serial_number", true);
                            _in = _invoke (_out);
                            // Same decoder as encoded_form, so both results arrive as the byte
                            // arrays DERDataHelper produces.
                            _IT_result = com.gallerel.corba.IT_Certificate.DERDataHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_der_serial_number", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_der_serial_number ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_der_serial_number ()

        /**
         * Returns the subject distinguished name as one string, read with read_string. CertError
         * is the only recognised user exception.
         */
        public String get_subject_dn_string () 
            
            throws com.gallerel.corba.IT_Certificate.CertError
        {

            String _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_subject_dn_string", true);
                            _in = _invoke (_out);
                            // The reply body is a plain IDL string, so no helper is involved.
                            _result = _in.read_string ();
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            // A CertError body is decoded and thrown typed. Every other id,
                            // including ones from other interfaces, ends as UNKNOWN.
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_subject_dn_string", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_subject_dn_string ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_subject_dn_string ()

        /**
         * Issuer counterpart of get_subject_dn_string. It has the same wire shape and error
         * mapping and differs only in the operation name.
         */
        public String get_issuer_dn_string () 
            
            throws com.gallerel.corba.IT_Certificate.CertError
        {

            String _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_issuer_dn_string", true);
                            _in = _invoke (_out);
                            _result = _in.read_string ();
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_issuer_dn_string", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_issuer_dn_string ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_issuer_dn_string ()

        /**
         * Returns the subject value for one attribute type. type is marshalled with OIDTagHelper,
         * and the result is read as a plain string.
         */
        public String get_subject_ava_string (short type) 
            
            throws com.gallerel.corba.IT_Certificate.CertError
        {

            String _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_subject_ava_string", true);
                            // The single argument must be written after _request and before
                            // _invoke. Adding parameters would need further writes here, in
                            // declaration order.
                            com.gallerel.corba.IT_Certificate.OIDTagHelper.write (_out, type);
                            _in = _invoke (_out);
                            _result = _in.read_string ();
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_subject_ava_string", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            // The local path passes type to the servant unchanged.
                            _result = _localServant.get_subject_ava_string (type);
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_subject_ava_string ()

        /**
         * Issuer counterpart of get_subject_ava_string. It takes the same OIDTagHelper-encoded
         * type argument and follows the same CertError handling.
         */
        public String get_issuer_ava_string (short type) 
            
            throws com.gallerel.corba.IT_Certificate.CertError
        {

            String _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_issuer_ava_string", true);
                            // Written before _invoke, exactly as in the subject variant.
                            com.gallerel.corba.IT_Certificate.OIDTagHelper.write (_out, type);
                            _in = _invoke (_out);
                            _result = _in.read_string ();
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_issuer_ava_string", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_issuer_ava_string (type);
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_issuer_ava_string ()

        /**
         * Returns every AVA of the issuer name as an AVAList decoded by AVAListHelper, instead of
         * a single string per type.
         */
        public com.gallerel.corba.IT_Certificate.AVAList get_issuer_avalist () 
            
            throws com.gallerel.corba.IT_Certificate.CertError
        {

            com.gallerel.corba.IT_Certificate.AVAList _IT_result;
            com.gallerel.corba.IT_Certificate.AVAList _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_issuer_avalist", true);
                            _in = _invoke (_out);
                            // The whole list is decoded in one read, with no arguments sent.
                            _IT_result = com.gallerel.corba.IT_Certificate.AVAListHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_issuer_avalist", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_issuer_avalist ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_issuer_avalist ()

        /**
         * Subject counterpart of get_issuer_avalist, with the same decoder and CertError mapping.
         */
        public com.gallerel.corba.IT_Certificate.AVAList get_subject_avalist () 
            
            throws com.gallerel.corba.IT_Certificate.CertError
        {

            com.gallerel.corba.IT_Certificate.AVAList _IT_result;
            com.gallerel.corba.IT_Certificate.AVAList _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_subject_avalist", true);
                            _in = _invoke (_out);
                            _IT_result = com.gallerel.corba.IT_Certificate.AVAListHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_subject_avalist", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            _result = _localServant.get_subject_avalist ();
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_subject_avalist ()

        /**
         * Returns a status decoded by ReplyStatusHelper and delivers the extension list through
         * the ExtensionListHolder out parameter. The holder's incoming value is not sent. On the
         * remote path its value is replaced by the decoded list.
         */
        public short get_extensions (com.gallerel.corba.IT_Certificate.ExtensionListHolder extensions) 
            
            throws com.gallerel.corba.IT_Certificate.CertError
        {

            short _IT_result;
            short _result;
            try {
                while (true)
                {

                    if (!_is_local ())
                    {
                        org.omg.CORBA.portable.OutputStream _out = null;
                        org.omg.CORBA.portable.InputStream _in = null;
                        try {
                            _out = _request ("get_extensions", true);
                            // Nothing is written before _invoke, because an out parameter travels
                            // only in the reply.
                            _in = _invoke (_out);
                            // The reply carries the return value first and then the out
                            // parameters. Reading the list before the status would misread the
                            // stream.
                            _IT_result = com.gallerel.corba.IT_Certificate.ReplyStatusHelper.read (_in);
                            _result = _IT_result;
                            // extensions must be non-null on this path, or the assignment throws
                            // NullPointerException after the status has been read.
                            extensions.value = com.gallerel.corba.IT_Certificate.ExtensionListHelper.read (_in);
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
                            if (id.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ()))
                                throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read (_ax.getInputStream ());
                        else throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + id);
                        } finally {
                            _releaseReply (_in);
                        }
                    }
                    else {
                        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (
                                "get_extensions", _opsClass);
                        if (_so == null)
                            continue;
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
                            // Locally, the caller's holder is handed to the servant, which is
                            // responsible for filling its value.
                            _result = _localServant.get_extensions (extensions);
                            return _result;
                        } finally {
                            _servant_postinvoke (_so);
                        }
                    }
                }
            }
            finally {
            }
        } // get_extensions ()

        /**
         * Converts the certificate to the given format. format is encoded with FormatHelper, and
         * the result is decoded with BytesHelper. This matches Extension.convert apart from the
         * local servant type.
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
                            // The argument must precede _invoke. Its encoding is whatever
                            // FormatHelper writes for the short.
                            com.gallerel.corba.IT_Certificate.FormatHelper.write (_out, format);
                            _in = _invoke (_out);
                            _IT_result = com.gallerel.corba.IT_Certificate.BytesHelper.read (_in);
                            _result = _IT_result;
                            return _result;
                        } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                            continue;
                        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                            String id = _ax.getId ();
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
                        com.gallerel.corba.IT_Certificate.X509CertOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertOperations) _so.servant;

                        try {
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

        //    Methods from ::Object
        public String[] _ids ()
        {
            // Returns the shared static array itself rather than a copy, so callers must not
            // modify it.
            return _interfaces;
        }

        /**
         * The type passed to _servant_preinvoke. It guarantees that a returned servant implements
         * X509CertOperations before the casts in the local branches.
         */
        public final static java.lang.Class _opsClass = classForName("com.gallerel.corba.IT_Certificate.X509CertOperations");
        /**
         * X509Cert comes first, then Certificate, the second interface this class implements.
         */
        public final static String[] _interfaces = 
        {
            "IDL:iona.com/IT_Certificate/X509Cert:1.0",
            "IDL:iona.com/IT_Certificate/Certificate:1.0"
        }; //_interfaces

        /**
         * Converts ClassNotFoundException into NoClassDefFoundError. Called from the _opsClass
         * initialiser, the Error escapes class initialisation directly, so the proxy class cannot
         * be used at all if X509CertOperations is absent.
         */
        static final Class classForName (String className)
        {
            try {
                return Class.forName (className);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError (ex.getMessage ());
            }
        } // classForName()

    } // class _X509CertStub
