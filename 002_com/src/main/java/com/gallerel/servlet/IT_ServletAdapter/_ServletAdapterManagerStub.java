/*
 * Client-side proxy that forwards adapter-manager operations to a manager object: activate,
 * hold_requests, discard_requests, deactivate and get_state. Each method runs the same loop. If
 * the target servant is co-located, it is called directly between _servant_preinvoke and
 * _servant_postinvoke. Otherwise a request is built with _request, any boolean arguments are
 * written in parameter order, and _invoke sends it. A RemarshalException or an unavailable local
 * servant restarts the loop. The four state-changing methods turn a reported AdapterInactive back
 * into that checked exception, while get_state wraps any user exception in UNKNOWN.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class _ServletAdapterManagerStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager
{

    // The class that defines all operations available on this object.
    public static final Class _opsClass =
        (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations.class);

    /**
     * Sends an activate request with no arguments. The only user exception it can surface is
     * AdapterInactive, which is recognised by repository id.
     */
    public void activate() throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                // _opsClass tells the ORB which operations type the servant must provide for the
                // cast below.
                so = _servant_preinvoke("activate", _opsClass);
                if( so == null ) {
                    // No usable local servant is available at the moment, so the loop re-evaluates
                    // locality instead of casting a null servant.
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations) so.servant;

                try {
                    self.activate();
                    return;
                }
                finally {
                    // This is always paired with the preinvoke above, even when the servant throws
                    // AdapterInactive locally.
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {


                org.omg.CORBA.portable.OutputStream _out = _request("activate", true);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                // The ORB requested a resend, and nothing has been returned to the caller yet, so
                // the attempt restarts from the locality check.
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                // getId yields the repository id of the exception the server raised. Only
                // AdapterInactive is declared, so only it is read from getInputStream and rethrown
                // as itself.
                if (_id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper.id())) {
                    throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper.read(_ex.getInputStream());
                }
                else {
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                }
            }
            finally {
                // Releases the reply stream, if there is one, on every exit: normal return,
                // rethrown exception or retry.
                _releaseReply(_in);
            }
        }
    }

    /**
     * Asks the manager to hold requests. The single boolean is the only payload of the remote
     * request.
     */
    public void hold_requests(boolean wait_for_completion) throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("hold_requests", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations) so.servant;

                try {
                    self.hold_requests(wait_for_completion);
                    return;
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request("hold_requests", true);

                // The receiver reads exactly one boolean here, so nothing else may be written
                // between _request and _invoke.
                _out.write_boolean(wait_for_completion);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                if (_id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper.id())) {
                    throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper.read(_ex.getInputStream());
                }
                else {
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    /**
     * Same shape as hold_requests under a different operation name. The flag is forwarded
     * unchanged on both the local and the remote path.
     */
    public void discard_requests(boolean wait_for_completion) throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("discard_requests", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations) so.servant;

                try {
                    self.discard_requests(wait_for_completion);
                    return;
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request("discard_requests", true);

                _out.write_boolean(wait_for_completion);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                if (_id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper.id())) {
                    throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper.read(_ex.getInputStream());
                }
                else {
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    /**
     * Deactivates the manager, passing two flags whose order on the wire is fixed by the
     * signature.
     */
    public void deactivate(boolean etherealize_servlets, boolean wait_for_completion) throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("deactivate", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations) so.servant;

                try {
                    self.deactivate(etherealize_servlets, wait_for_completion);
                    return;
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request("deactivate", true);

                // For example, deactivate(true, false) writes true and then false. The receiver
                // reads the first boolean as etherealize_servlets and the second as
                // wait_for_completion, so reordering these writes would swap their meanings.
                _out.write_boolean(etherealize_servlets);
                _out.write_boolean(wait_for_completion);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                if (_id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper.id())) {
                    throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper.read(_ex.getInputStream());
                }
                else {
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    /**
     * Returns the manager's state. The remote reply is decoded by StateHelper into the State type.
     */
    public com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.State get_state() {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("get_state", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations) so.servant;

                try {
                    return self.get_state();
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {


                org.omg.CORBA.portable.OutputStream _out = _request("get_state", true);
                _in = _invoke(_out);
                return com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.StateHelper.read(_in);
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                // get_state declares no user exceptions, so any reported one surfaces as CORBA
                // UNKNOWN with its id in the message.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    // All repository ids supported by this stub.
    public static final String[] _interfaces = { "IDL:iona.com/IT_ServletAdapter/ServletAdapterManager:1.0"  };

    /**
     * Reports the single manager repository id listed in _interfaces.
     */
    public String[] _ids() {
        return _interfaces;
    }
}
