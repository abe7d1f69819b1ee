/*
 * Client-side proxy for a certificate extension object, with two read-only attributes and one
 * conversion operation. Each method first asks whether the target servant lives in this process.
 * If it does, the method calls the servant directly between _servant_preinvoke and
 * _servant_postinvoke; otherwise it marshals a request, invokes it and unmarshals the reply. A
 * null local servant or a remarshal signal makes the method call itself again from the top. The
 * shared _opsClass tells the local path which interface the servant must implement.
 */
package com.gallerel.corba.IT_Certificate;

/**
 * IDL interface definition for IT_Certificate::Extension.
 *
 */
public class _ExtensionStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_Certificate.Extension
{
    // Class data members.
    static java.lang.Class extensionOperationsClass = null;
    /**
     * Resolved once during class initialization. The conditional stores the loaded Class in
     * extensionOperationsClass, so both fields refer to the same object, and a missing operations
     * interface stops this class from initializing at all.
     */
    public static final java.lang.Class _opsClass = (_ExtensionStub.extensionOperationsClass == null) ? (_ExtensionStub.extensionOperationsClass = loadClass("com.gallerel.corba.IT_Certificate.ExtensionOperations")) : _ExtensionStub.extensionOperationsClass;
    /**
     * The single repository ID returned by _ids(), which the ORB uses for type checks such as
     * narrowing.
     */
    public static final java.lang.String[] _interfaces = { "IDL:iona.com/IT_Certificate/Extension:1.0" };

    // Attributes:
    public short critical() {
        if (this._is_local()) {
// Passing _opsClass asks the ORB for a servant of that interface. The matching _servant_postinvoke
// in the finally block runs even if the servant throws.
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("critical", _ExtensionStub._opsClass);
if (_so == null)
{
    return critical();
    // continue - reinvoke method
}
try {
    com.gallerel.corba.IT_Certificate.ExtensionOperations _localServant = (com.gallerel.corba.IT_Certificate.ExtensionOperations) _so.servant;
    return _localServant.critical();
} finally {
    _servant_postinvoke(_so);
}
        } else {
org.omg.CORBA.portable.InputStream _input = null;
try {
    // Attribute reads travel as an operation named _get_ followed by the attribute name; true
    // means a reply is expected.
    org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream)_request("_get_critical", true);
    _input = _invoke(_output);
    return com.gallerel.corba.IT_Certificate.UShortHelper.read(_input);
} catch (org.omg.CORBA.portable.RemarshalException _exception) {
    // The ORB asked for the request to be sent again, so the whole call restarts, re-checks
    // locality and builds a fresh request.
    return critical();
    // continue - reinvoke method
} catch (org.omg.CORBA.portable.ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // The attribute declares no user exceptions, so any one reported by the server surfaces as the
    // system exception UNKNOWN, carrying its repository ID.
    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
} finally {
    // Runs on every exit, including when _invoke threw and _input is still null, so the reply
    // stream goes back to the ORB.
    _releaseReply(_input);
}
        }
    }

    public com.gallerel.corba.IT_Certificate.ASN_OID oid() {
        if (this._is_local()) {
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("oid", _ExtensionStub._opsClass);
if (_so == null)
{
    return oid();
    // continue - reinvoke method
}
try {
    com.gallerel.corba.IT_Certificate.ExtensionOperations _localServant = (com.gallerel.corba.IT_Certificate.ExtensionOperations) _so.servant;
    return _localServant.oid();
} finally {
    _servant_postinvoke(_so);
}
        } else {
org.omg.CORBA.portable.InputStream _input = null;
try {
    org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream)_request("_get_oid", true);
    _input = _invoke(_output);
    return com.gallerel.corba.IT_Certificate.ASN_OIDHelper.read(_input);
} catch (org.omg.CORBA.portable.RemarshalException _exception) {
    return oid();
    // continue - reinvoke method
} catch (org.omg.CORBA.portable.ApplicationException _exception) {
    String _exception_id = _exception.getId();
    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
} finally {
    _releaseReply(_input);
}
        }
    }

    // Operations:
    public byte[] convert(short format)
        throws com.gallerel.corba.IT_Certificate.CertError
    {
        if (this._is_local()) {
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("convert", _ExtensionStub._opsClass);
if (_so == null)
{
    return convert(format);
    // continue - reinvoke method
}
try {
    com.gallerel.corba.IT_Certificate.ExtensionOperations _localServant = (com.gallerel.corba.IT_Certificate.ExtensionOperations) _so.servant;
    return _localServant.convert(format);
} finally {
    _servant_postinvoke(_so);
}
        } else {
org.omg.CORBA.portable.InputStream _input = null;
try {
    org.omg.CORBA.portable.OutputStream _output = (org.omg.CORBA.portable.OutputStream)_request("convert", true);
    // The argument is written after the request header and before _invoke, in the order the
    // operation declares its parameters.
    com.gallerel.corba.IT_Certificate.FormatHelper.write(_output, format);
    _input = _invoke(_output);
    return com.gallerel.corba.IT_Certificate.BytesHelper.read(_input);
} catch (org.omg.CORBA.portable.RemarshalException _exception) {
    return convert(format);
    // continue - reinvoke method
} catch (org.omg.CORBA.portable.ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // Only a CertError is rebuilt from the exception's stream and rethrown as the declared checked
    // type; any other ID becomes UNKNOWN.
    if (_exception_id.equals(com.gallerel.corba.IT_Certificate.CertErrorHelper.id()))
        throw com.gallerel.corba.IT_Certificate.CertErrorHelper.read(_exception.getInputStream());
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
            // NoClassDefFoundError is unchecked, which lets this method run inside the static
            // _opsClass initializer without a try block.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

} // _ExtensionStub
