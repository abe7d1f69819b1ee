/*
 * Client-side CORBA stub for the parameterless expired operation. Each call either sends a request
 * through the ORB or, when the servant is in the same process, calls it directly between
 * _servant_preinvoke and _servant_postinvoke. Both paths sit in a retry loop that ends only by
 * returning or throwing.
 */
package com.gallerel.management.JMXRemote;

public class _LockTimeoutStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.management.JMXRemote.LockTimeout {

    /**
     * Passed to _servant_preinvoke so the ORB can check that the local servant implements these
     * operations before the cast below.
     */
    public static final java.lang.Class _opsClass = LockTimeoutOperations.class;

    public void expired() {
        // A RemarshalException or a null servant sends control back here, and _is_local() is
        // checked again.
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("expired", true);
                    $in = _invoke($out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException remarshal) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    // The operation declares no user exceptions, so any application exception is
                    // reported as UNKNOWN carrying its repository id.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("expired", _opsClass);
                if (so == null) {
                    continue;
                }
                LockTimeoutOperations servant = (LockTimeoutOperations) so.servant;
                try {
                    servant.expired();
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

// Type-specific CORBA::Object operations

    public java.lang.String[] _ids() {
        return _interfaces;
    }

    public static final String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/LockTimeout:1.0"
    };
}
