/*
 * Client-side proxy for a servlet locator that is also typed as a servlet manager. preinvoke sends
 * a servlet id, an adapter reference and an operation name, and gets back a servlet plus a cookie.
 * postinvoke sends the same three values, together with a cookie and a servlet, and returns
 * nothing. Each call goes to the local servant when the ORB can supply one in this process, and
 * otherwise over the wire. Both paths retry in a loop on remarshal requests or a missing local
 * servant.
 */
package com.gallerel.servlet.IT_ServletAdapter;

/**
 * Implements two interfaces, and _interfaces lists a repository id for each, so this reference
 * passes type checks for either one.
 */
public class _ServletLocatorStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.servlet.IT_ServletAdapter.ServletLocator, com.gallerel.servlet.IT_ServletAdapter.ServletManager {
    public static final java.lang.Class _opsClass = (_ServletLocatorStub.servletLocatorOperationsClass == null ? (_ServletLocatorStub.servletLocatorOperationsClass = classForName("com.gallerel.servlet.IT_ServletAdapter.ServletLocatorOperations")) : _ServletLocatorStub.servletLocatorOperationsClass);

    /**
     * the_cookie is an out parameter. The remote path sets its value from the reply, while the
     * local path hands the holder to the servant to fill in.
     */
    public javax.servlet.Servlet preinvoke(java.lang.String servlet_id, com.gallerel.servlet.IT_ServletAdapter.ServletAdapter adapter, java.lang.String operation, com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHolder the_cookie) throws com.gallerel.servlet.IT_ServletAdapter.ForwardRequest {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("preinvoke", true);
                    com.gallerel.servlet.IT_ServletAdapter.ServletIdHelper.write($out, servlet_id);
                    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.write($out, adapter);
                    $out.write_string(operation);
                    $in = this._invoke($out);
                    javax.servlet.Servlet $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletHelper.read($in);
                    // The cookie follows the servlet in the reply stream, so it must be read after
                    // the result to keep the stream order.
                    the_cookie.value = com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    // ForwardRequest is the only user exception mapped back. It is decoded from
                    // the exception's own input stream.
                    if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ForwardRequestHelper.id())) {
                        throw com.gallerel.servlet.IT_ServletAdapter.ForwardRequestHelper.read($ex.getInputStream());
                    } else
 {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                    }
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("preinvoke", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletLocatorOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletLocatorOperations) _so.servant;
                try {
                    return _self.preinvoke(servlet_id, adapter, operation, the_cookie);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Takes the same id, adapter and operation as preinvoke, plus a cookie and a servlet. No
     * result or typed exception comes back.
     */
    public void postinvoke(java.lang.String servlet_id, com.gallerel.servlet.IT_ServletAdapter.ServletAdapter adapter, java.lang.String operation, java.lang.Object the_cookie, javax.servlet.Servlet the_servlet) {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // The cookie and servlet are not marshalled.
                    $out = this._request("postinvoke", true);
                    com.gallerel.servlet.IT_ServletAdapter.ServletIdHelper.write($out, servlet_id);
                    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.write($out, adapter);
                    $out.write_string(operation);
                    $in = this._invoke($out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                // On the local path the cookie and servlet objects are passed to the servant as
                // the caller gave them.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("postinvoke", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletLocatorOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletLocatorOperations) _so.servant;
                try {
                    _self.postinvoke(servlet_id, adapter, operation, the_cookie, the_servlet);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * One repository id per implemented interface, in the same order as the implements clause.
     */
    public static final java.lang.String[] _interfaces = {
        "IDL:iona.com/IT_ServletAdapter/ServletLocator:1.0", "IDL:iona.com/IT_ServletAdapter/ServletManager:1.0",
    };

    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Cache for the operations class. It is assigned by the _opsClass initializer and deliberately
     * has no initializer of its own.
     */
    static Class servletLocatorOperationsClass;

    static Class classForName(String cname) {
        try {
            return java.lang.Class.forName(cname);
        } catch (ClassNotFoundException c) {
            throw new java.lang.NoClassDefFoundError(c.getMessage());
        }
    }
}
