/*
 * Client-side proxy for a servlet activator, which produces a servlet for a given id and later
 * disposes of it. Like the policy stub, each method prefers a direct call on a co-located servant
 * and otherwise sends a remote request. It loops to retry when the servant is unavailable or a
 * RemarshalException occurs. This stub adds argument marshalling and one declared user exception,
 * ForwardRequest, which is rebuilt on the client side.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class _ServletActivatorStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.servlet.IT_ServletAdapter.ServletActivator,
               com.gallerel.servlet.IT_ServletAdapter.ServletManager
{

    // The class that defines all operations available on this object.
    public static final Class _opsClass =
        (com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations.class);

    /**
     * Obtains a servlet for servlet_id from the activator. On the remote path the id and the
     * adapter are written in that order, and the reply is read as a Servlet with ServletHelper.
     */
    public javax.servlet.Servlet incarnate(String servlet_id, com.gallerel.servlet.IT_ServletAdapter.ServletAdapter adapter) 
        throws com.gallerel.servlet.IT_ServletAdapter.ForwardRequest {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("incarnate", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations) so.servant;

                try {
                    return self.incarnate(servlet_id, adapter);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request("incarnate", true);

                // Arguments must be written in the order the signature lists them, because the
                // receiver reads them back by position. Swapping these two lines would send the
                // adapter where the id is expected.
                com.gallerel.servlet.IT_ServletAdapter.ServletIdHelper.write(_out, servlet_id);
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.write(_out, adapter);
                _in = _invoke(_out);
                return com.gallerel.servlet.IT_ServletAdapter.ServletHelper.read(_in);
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                // The exception's repository id is compared with ForwardRequest's. On a match the
                // body is read from the exception stream and thrown as the checked ForwardRequest
                // the caller declared.
                if (_id.equals(com.gallerel.servlet.IT_ServletAdapter.ForwardRequestHelper.id())) {
                    throw com.gallerel.servlet.IT_ServletAdapter.ForwardRequestHelper.read(_ex.getInputStream());
                }
                else {
                    // Any other user exception is unknown to this signature, so it becomes CORBA
                    // UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                }
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    /**
     * Asks the activator to dispose of the servlet under servlet_id. There is no result, so
     * returning after _invoke means the call completed without an exception.
     */
    public void etherealize(String servlet_id, com.gallerel.servlet.IT_ServletAdapter.ServletAdapter adapter, javax.servlet.Servlet servlet) {
        org.omg.CORBA.portable.ServantObject so;
        while(true) {
            if (_is_local()) {
                so = _servant_preinvoke("etherealize", _opsClass);
                if( so == null ) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations self =
                    (com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations) so.servant;

                try {
                    self.etherealize(servlet_id, adapter, servlet);
                    return;
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
            org.omg.CORBA.portable.InputStream _in = null;
            try {


                org.omg.CORBA.portable.OutputStream _out = _request("etherealize", true);

                com.gallerel.servlet.IT_ServletAdapter.ServletIdHelper.write(_out, servlet_id);
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.write(_out, adapter);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.RemarshalException _ex) {
                continue;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ex) {
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(_in);
            }
        }
    }

    // All repository ids supported by this stub.
    public static final String[] _interfaces = { "IDL:iona.com/IT_ServletAdapter/ServletActivator:1.0", "IDL:iona.com/IT_ServletAdapter/ServletManager:1.0"  };

    /**
     * Reports both the activator and the manager repository ids, matching the two interfaces this
     * class implements.
     */
    public String[] _ids() {
        return _interfaces;
    }
}
