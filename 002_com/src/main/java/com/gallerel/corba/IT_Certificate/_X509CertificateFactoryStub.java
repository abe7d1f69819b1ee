/*
 * Client-side proxy for a remote or colocated certificate factory, offering three operations that
 * share one dispatch pattern. Each method loops until it either completes a marshalled request or
 * obtains a local servant. Remote calls write the arguments, invoke, read the reply, and map a
 * CertError reply back to a Java exception. Colocated calls hand the arguments straight to the
 * servant between preinvoke and postinvoke. A RemarshalException or a null servant restarts the
 * loop.
 */
package com.gallerel.corba.IT_Certificate;

public class _X509CertificateFactoryStub extends org.omg.CORBA.portable.ObjectImpl
   implements com.gallerel.corba.IT_Certificate.X509CertificateFactory
{
    static Class opsClassCache
        = null;
    /**
     * Resolved during class initialization through classForName, so if the operations class is
     * absent, loading this stub fails with NoClassDefFoundError; it is passed to
     * _servant_preinvoke as the expected servant type.
     */
    static final public java.lang.Class _opsClass
	= (opsClassCache == null
	   ? (opsClassCache  = classForName("com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations"))
	   : opsClassCache);

	public com.gallerel.corba.IT_Certificate.X509Cert create_x509_certificate_from_der(byte[] der)
		throws com.gallerel.corba.IT_Certificate.CertError
{
	org.omg.CORBA.portable.ServantObject _so;
	for (;;) {
	    if (!_is_local()) {
		org.omg.CORBA.portable.InputStream _in = null;
		org.omg.CORBA.portable.OutputStream _out = null;
		try {
		    // true asks for a reply; the arguments must be written to this stream before _invoke
		    // sends it.
		    _out = _request ("create_x509_certificate_from_der", true);
		    com.gallerel.corba.IT_Certificate.DERDataHelper.write (_out,der);
		    _in = _invoke (_out);
		    com.gallerel.corba.IT_Certificate.X509Cert _result;
		    _result = com.gallerel.corba.IT_Certificate.X509CertHelper.read (_in);
		    return _result;
		} catch (org.omg.CORBA.portable.RemarshalException re) {
		    continue;
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    String _exId = e.getId ();
		    // Only CertError is declared for this operation, so any other user exception id
		    // becomes CORBA UNKNOWN carrying that id.
		    if(_exId.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ())){
			com.gallerel.corba.IT_Certificate.CertError e_ =
			    com.gallerel.corba.IT_Certificate.CertErrorHelper.read
				(e.getInputStream ());
			throw e_;
		    }
		    else
			throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_exId);
		} finally {
		    // Runs on return, retry and throw alike, handing the reply stream back to the ORB.
		    _releaseReply (_in);
		}
	    }
	    // no servant returned: check locality again and retry
	    _so = _servant_preinvoke ("create_x509_certificate_from_der"
,_opsClass);
	    if (_so != null)
		break;
	}
	// The cast relies on the servant implementing X509CertificateFactoryOperations, the class
	// passed to _servant_preinvoke.
	com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations _self = (com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations) _so.servant;
	try {
	    return _self.create_x509_certificate_from_der (der);
	}
	finally {
	    // Paired with the successful _servant_preinvoke and executed even if the servant throws.
	    _servant_postinvoke (_so);
	}
    }

	public com.gallerel.corba.IT_Certificate.X509Cert[] load_x509_cert_list(String location)
		throws com.gallerel.corba.IT_Certificate.CertError
{
	org.omg.CORBA.portable.ServantObject _so;
	for (;;) {
	    if (!_is_local()) {
		org.omg.CORBA.portable.InputStream _in = null;
		org.omg.CORBA.portable.OutputStream _out = null;
		try {
		    _out = _request ("load_x509_cert_list", true);
		    _out.write_string(location);
		    _in = _invoke (_out);
		    com.gallerel.corba.IT_Certificate.X509Cert[] _result;
		    _result = com.gallerel.corba.IT_Certificate.X509CertListHelper.read (_in);
		    return _result;
		} catch (org.omg.CORBA.portable.RemarshalException re) {
		    continue;
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    String _exId = e.getId ();
		    if(_exId.equals (com.gallerel.corba.IT_Certificate.CertErrorHelper.id ())){
			com.gallerel.corba.IT_Certificate.CertError e_ =
			    com.gallerel.corba.IT_Certificate.CertErrorHelper.read
				(e.getInputStream ());
			throw e_;
		    }
		    else
			throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_exId);
		} finally {
		    _releaseReply (_in);
		}
	    }
	    // no servant returned: check locality again and retry
	    _so = _servant_preinvoke ("load_x509_cert_list"
,_opsClass);
	    if (_so != null)
		break;
	}
	com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations _self = (com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations) _so.servant;
	try {
	    return _self.load_x509_cert_list (location);
	}
	finally {
	    _servant_postinvoke (_so);
	}
    }

	/**
	 * raw_cert_chain is an inout argument: its value is sent, then replaced with the chain the
	 * server returns.
	 */
	public com.gallerel.corba.IT_Certificate.X509CertChainObject create_x509_cert_chain_object(com.gallerel.corba.IT_Certificate.X509CertChainHolder raw_cert_chain)
{
	org.omg.CORBA.portable.ServantObject _so;
	for (;;) {
	    if (!_is_local()) {
		org.omg.CORBA.portable.InputStream _in = null;
		org.omg.CORBA.portable.OutputStream _out = null;
		try {
		    _out = _request ("create_x509_cert_chain_object", true);
		    com.gallerel.corba.IT_Certificate.X509CertChainHelper.write (_out,raw_cert_chain.value);
		    _in = _invoke (_out);
		    com.gallerel.corba.IT_Certificate.X509CertChainObject _result;
		    _result = com.gallerel.corba.IT_Certificate.X509CertChainObjectHelper.read (_in);
		    // The inout value follows the return value in the reply, so it must be read after
		    // _result; reading in the other order would misparse the stream.
		    raw_cert_chain.value = com.gallerel.corba.IT_Certificate.X509CertChainHelper.read (_in);
		    return _result;
		} catch (org.omg.CORBA.portable.RemarshalException re) {
		    continue;
		} catch (org.omg.CORBA.portable.ApplicationException e) {
		    String _exId = e.getId ();
			// No user exceptions are declared for this operation, so every application exception
			// is reported as UNKNOWN with its id.
			throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+_exId);
		} finally {
		    _releaseReply (_in);
		}
	    }
	    // no servant returned: check locality again and retry
	    _so = _servant_preinvoke ("create_x509_cert_chain_object"
,_opsClass);
	    if (_so != null)
		break;
	}
	com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations _self = (com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations) _so.servant;
	try {
	    // Locally the holder itself is passed, so the servant updates raw_cert_chain.value
	    // directly instead of through a stream.
	    return _self.create_x509_cert_chain_object (raw_cert_chain);
	}
	finally {
	    _servant_postinvoke (_so);
	}
    }

    /**
     * Repository id list returned by _ids, naming the single interface this proxy supports.
     */
    public static final String[] _interfaces = {
		"IDL:iona.com/IT_Certificate/X509CertificateFactory:1.0"};
    public String[] _ids() { return _interfaces; }

    /**
     * Wraps the checked ClassNotFoundException in an error so the method can run inside a static
     * field initializer.
     */
    static Class	classForName(String cname) {
	try {
	    return Class.forName(cname);
	}
	catch(ClassNotFoundException e)
	{
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
}
