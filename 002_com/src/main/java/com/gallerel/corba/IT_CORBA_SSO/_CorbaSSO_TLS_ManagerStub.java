/*
 * Client-side proxy for the TLS manager variant. It dispatches locally or remotely in the same way
 * as the username/password proxy, but creating a handler takes no arguments. On the local path the
 * servant is always released in a finally block. On the remote path the reply stream is always
 * released.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _CorbaSSO_TLS_ManagerStub extends ObjectImpl implements CorbaSSO_TLS_Manager, CorbaSSOManager {
    public org.omg.CORBA.Object get_sso_service() {
        if (_is_local()) {
            // A null result means no usable local servant for this call, so the method restarts
            // and checks _is_local again.
            ServantObject $so = _servant_preinvoke("get_sso_service", _opsClass);
            if ($so == null)
                return get_sso_service();
            CorbaSSO_TLS_ManagerOperations $servant = (CorbaSSO_TLS_ManagerOperations) $so.servant;
            try {
                return $servant.get_sso_service();
            } finally {
                _servant_postinvoke($so);
            }
        }
        // Remote object case.
        InputStream $in = null;
        try {
            // The request has no arguments; the reply holds just the object reference.
            org.omg.CORBA.portable.OutputStream $out = _request("get_sso_service", true);
            $in = _invoke($out);
            return $in.read_Object();
        } catch(RemarshalException e) {
            return get_sso_service();
        } catch(ApplicationException e) {
            String $id = e.getId();
            throw new UNKNOWN("Unexpected User Exception;" + $id);
        } finally {
            _releaseReply($in);
        }
    }

    public CorbaSSOHandler create_corba_sso_tls_handler() {
        if (_is_local()) {
            ServantObject $so = _servant_preinvoke("create_corba_sso_tls_handler", _opsClass);
            if ($so == null)
                return create_corba_sso_tls_handler();
            CorbaSSO_TLS_ManagerOperations $servant = (CorbaSSO_TLS_ManagerOperations) $so.servant;
            try {
                return $servant.create_corba_sso_tls_handler();
            } finally {
                _servant_postinvoke($so);
            }
        }
        // Remote object case.
        InputStream $in = null;
        try {
            // Nothing is written between _request and _invoke because the operation takes no
            // parameters.
            org.omg.CORBA.portable.OutputStream $out = _request("create_corba_sso_tls_handler", true);
            $in = _invoke($out);
            // The reply is turned into a typed CorbaSSOHandler by its helper.
            return CorbaSSOHandlerHelper.read($in);
        } catch(RemarshalException e) {
            return create_corba_sso_tls_handler();
        } catch(ApplicationException e) {
            String $id = e.getId();
            throw new UNKNOWN("Unexpected User Exception;" + $id);
        } finally {
            _releaseReply($in);
        }
    }

    public String[] _ids() { return _interfaces; }

    /**
     * Resolved once at class initialization, reusing the cached Class if one is already stored.
     */
    public static final java.lang.Class _opsClass = _CorbaSSO_TLS_ManagerStub.classCorbaSSO_TLS_ManagerOperations == null ? _CorbaSSO_TLS_ManagerStub.classCorbaSSO_TLS_ManagerOperations = _CorbaSSO_TLS_ManagerStub.loadClass("com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_ManagerOperations") : _CorbaSSO_TLS_ManagerStub.classCorbaSSO_TLS_ManagerOperations;
    /**
     * Repository IDs reported by _ids, which ObjectImpl consults when checking interface support.
     */
    public static final String _interfaces[] = new String [] {
        "IDL:iona.com/IT_CORBA_SSO/CorbaSSO_TLS_Manager:1.0",
        "IDL:iona.com/IT_CORBA_SSO/CorbaSSOManager:1.0"
    };

    static Class classCorbaSSO_TLS_ManagerOperations;
    /**
     * A missing class becomes NoClassDefFoundError so it can escape the static initializer.
     */
    static Class loadClass(String $className) {
        try {
            return java.lang.Class.forName($className);
        } catch(ClassNotFoundException $ex) {
           throw new NoClassDefFoundError($ex.getMessage());
        }
    }
}
