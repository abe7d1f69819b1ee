/*
 * Client-side proxy for a factory that builds X.509 certificate objects from DER bytes, loads
 * certificate lists from a named file, and wraps a chain into a chain object. Each method chooses
 * between a direct call on a colocated servant and a marshalled remote request, and restarts
 * itself on RemarshalException. The first two operations turn a CertError reply back into
 * CertError; create_x509_cert_chain_object declares no user exceptions. Its chain travels in a
 * holder, and on the remote path the holder's value is replaced by the chain sent back in the
 * reply.
 */
package com.gallerel.corba.IT_Certificate;

/**
 * IDL interface definition for IT_Certificate::X509CertificateFactory.
 *
 */
public class _X509CertificateFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_Certificate.X509CertificateFactory
{
    // Class data members.
    static java.lang.Class x509CertificateFactoryOperationsClass = null;
    /**
     * Loading the operations interface here means a missing class fails the stub's initialization,
     * not just its first local call.
     */
    public static final java.lang.Class _opsClass = (_X509CertificateFactoryStub.x509CertificateFactoryOperationsClass == null) ? (_X509CertificateFactoryStub.x509CertificateFactoryOperationsClass = loadClass("com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations")) : _X509CertificateFactoryStub.x509CertificateFactoryOperationsClass;
    public static final java.lang.String[] _interfaces = { "IDL:iona.com/IT_Certificate/X509CertificateFactory:1.0" };

    // Operations:
    public com.gallerel.corba.IT_Certificate.X509Cert create_x509_certificate_from_der(byte[] der_data)
        throws com.gallerel.corba.IT_Certificate.CertError
    {
        if (this._is_local()) {
// On the local path the servant receives the caller's der_data array reference itself, not a
// marshalled copy.
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_x509_certificate_from_der", _X509CertificateFactoryStub._opsClass);
if (_so == null)
{
    return create_x509_certificate_from_der(der_data);
    // continue - reinvoke method
}
try {
    com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations) _so.servant;
    return _localServant.create_x509_certificate_from_der(der_data);
} finally {
    _servant_postinvoke(_so);
}
        } else {
org.omg.CORBA.portable.InputStream _input = null;
try {
    org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream)_request("create_x509_certificate_from_der", true);
    // DERDataHelper writes the bytes into the request, so a remote servant works on its own
    // decoded copy.
    com.gallerel.corba.IT_Certificate.DERDataHelper.write(_output, der_data);
    _input = _invoke(_output);
    return com.gallerel.corba.IT_Certificate.X509CertHelper.read(_input);
} catch (org.omg.CORBA.portable.RemarshalException _exception) {
    return create_x509_certificate_from_der(der_data);
    // continue - reinvoke method
} catch (org.omg.CORBA.portable.ApplicationException _exception) {
    String _exception_id = _exception.getId();
    if (_exception_id.equals(com.gallerel.corba.IT_Certificate.CertErrorHelper.id()))
        throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read(_exception.getInputStream());
    // Any user exception other than CertError is reported as UNKNOWN, with its repository ID
    // appended after the semicolon.
    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
} finally {
    _releaseReply(_input);
}
        }
    }

    public com.gallerel.corba.IT_Certificate.X509Cert[] load_x509_cert_list(java.lang.String file_name)
        throws com.gallerel.corba.IT_Certificate.CertError
    {
        if (this._is_local()) {
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("load_x509_cert_list", _X509CertificateFactoryStub._opsClass);
if (_so == null)
{
    return load_x509_cert_list(file_name);
    // continue - reinvoke method
}
try {
    com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations) _so.servant;
    return _localServant.load_x509_cert_list(file_name);
} finally {
    _servant_postinvoke(_so);
}
        } else {
org.omg.CORBA.portable.InputStream _input = null;
try {
    org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream)_request("load_x509_cert_list", true);
    // The name is marshalled as a plain string before _invoke, and the reply is decoded with
    // X509CertListHelper rather than the chain helper.
    _output.write_string(file_name);
    _input = _invoke(_output);
    return com.gallerel.corba.IT_Certificate.X509CertListHelper.read(_input);
} catch (org.omg.CORBA.portable.RemarshalException _exception) {
    return load_x509_cert_list(file_name);
    // continue - reinvoke method
} catch (org.omg.CORBA.portable.ApplicationException _exception) {
    String _exception_id = _exception.getId();
    if (_exception_id.equals(com.gallerel.corba.IT_Certificate.CertErrorHelper.id()))
        throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read(_exception.getInputStream());
    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
} finally {
    _releaseReply(_input);
}
        }
    }

    public com.gallerel.corba.IT_Certificate.X509CertChainObject create_x509_cert_chain_object(com.gallerel.corba.IT_Certificate.X509CertChainHolder cert_chain)
    {
        if (this._is_local()) {
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_x509_cert_chain_object", _X509CertificateFactoryStub._opsClass);
if (_so == null)
{
    return create_x509_cert_chain_object(cert_chain);
    // continue - reinvoke method
}
try {
    com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations) _so.servant;
    // A colocated servant receives the caller's holder itself, so any change it makes to
    // cert_chain.value is seen directly, with no reply to decode.
    return _localServant.create_x509_cert_chain_object(cert_chain);
} finally {
    _servant_postinvoke(_so);
}
        } else {
org.omg.CORBA.portable.InputStream _input = null;
try {
    org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream)_request("create_x509_cert_chain_object", true);
    // Only the holder's current value is sent; the holder object stays with the caller.
    com.gallerel.corba.IT_Certificate.X509CertChainHelper.write(_output, cert_chain.value);
    _input = _invoke(_output);
    // The return value precedes the inout argument in the reply, so the result must be read before
    // the updated chain, or the two would be decoded as the wrong types.
    com.gallerel.corba.IT_Certificate.X509CertChainObject
        _result = com.gallerel.corba.IT_Certificate.X509CertChainObjectHelper.read(_input);
	// The holder is assigned only after both reads succeed. If either read throws,
	// cert_chain.value keeps the array that was sent.
	cert_chain.value = com.gallerel.corba.IT_Certificate.X509CertChainHelper.read(_input);
	return _result;
} catch (org.omg.CORBA.portable.RemarshalException _exception) {
    return create_x509_cert_chain_object(cert_chain);
    // continue - reinvoke method
} catch (org.omg.CORBA.portable.ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // No user exceptions are declared for this operation, so every ApplicationException ends here
    // as UNKNOWN.
    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
} finally {
    _releaseReply(_input);
}
        }
    }

    // ids() returns a list of possible repository IDs
    public String[] _ids() { 
        return _interfaces; 
    }

    // Loads a class by name, failing as a missing class definition.
    static java.lang.Class loadClass(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            // Thrown as an Error so the static _opsClass initializer needs no try block.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

} // _X509CertificateFactoryStub
