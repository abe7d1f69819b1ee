/*
 * Client-side proxy for an object that holds an X.509 certificate chain, exposing one read-only
 * attribute, cert_chain. When _is_local() reports a colocated object, the getter calls the servant
 * directly. Otherwise it sends a _get_cert_chain request and reads the array from the reply. Both
 * routes share _opsClass, which is loaded once when the class initializes.
 */
package com.gallerel.corba.IT_Certificate;

/**
 * IDL interface definition for IT_Certificate::X509CertChainObject.
 *
 */
public class _X509CertChainObjectStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_Certificate.X509CertChainObject
{
    // Class data members.
    static java.lang.Class x509CertChainObjectOperationsClass = null;
    public static final java.lang.Class _opsClass = (_X509CertChainObjectStub.x509CertChainObjectOperationsClass == null) ? (_X509CertChainObjectStub.x509CertChainObjectOperationsClass = loadClass("com.gallerel.corba.IT_Certificate.X509CertChainObjectOperations")) : _X509CertChainObjectStub.x509CertChainObjectOperationsClass;
    public static final java.lang.String[] _interfaces = { "IDL:iona.com/IT_Certificate/X509CertChainObject:1.0" };

    // Attributes:
    public com.gallerel.corba.IT_Certificate.X509Cert[] cert_chain() {
        if (this._is_local()) {
// A null ServantObject means no usable local servant, so the getter starts over and re-checks
// _is_local().
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("cert_chain", _X509CertChainObjectStub._opsClass);
if (_so == null)
{
    return cert_chain();
    // continue - reinvoke method
}
try {
    com.gallerel.corba.IT_Certificate.X509CertChainObjectOperations _localServant = (com.gallerel.corba.IT_Certificate.X509CertChainObjectOperations) _so.servant;
    return _localServant.cert_chain();
} finally {
    _servant_postinvoke(_so);
}
        } else {
org.omg.CORBA.portable.InputStream _input = null;
try {
    org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream)_request("_get_cert_chain", true);
    _input = _invoke(_output);
    // X509CertChainHelper decodes the reply into an X509Cert array. The finally block releases the
    // reply only after this read has finished.
    return com.gallerel.corba.IT_Certificate.X509CertChainHelper.read(_input);
} catch (org.omg.CORBA.portable.RemarshalException _exception) {
    return cert_chain();
    // continue - reinvoke method
} catch (org.omg.CORBA.portable.ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // Any user exception is unexpected for an attribute read and is reported as UNKNOWN.
    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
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
            // Converted to an Error so the static _opsClass initializer can call this without
            // handling a checked exception.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

} // _X509CertChainObjectStub
