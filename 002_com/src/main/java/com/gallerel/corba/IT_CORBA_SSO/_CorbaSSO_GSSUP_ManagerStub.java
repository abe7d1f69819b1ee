/*
 * Client-side proxy for a manager object with two operations, each sent either straight to a
 * servant in the same ORB or out as a remote request. Each method first asks _is_local; if true it
 * gets the servant through _servant_preinvoke, calls it and releases it with _servant_postinvoke
 * in a finally block. Otherwise it marshals the arguments, invokes, unmarshals the reply and
 * releases the reply stream. _opsClass and _interfaces are static state shared by both paths.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _CorbaSSO_GSSUP_ManagerStub extends ObjectImpl implements CorbaSSO_GSSUP_Manager, CorbaSSOManager {
    public org.omg.CORBA.Object get_sso_service() {
        if (_is_local()) {
            // A null ServantObject means the servant cannot be used locally for this call, so the
            // method starts again from the top and checks _is_local afresh.
            ServantObject $so = _servant_preinvoke("get_sso_service", _opsClass);
            if ($so == null)
                return get_sso_service();
            CorbaSSO_GSSUP_ManagerOperations $servant = (CorbaSSO_GSSUP_ManagerOperations) $so.servant;
            try {
                return $servant.get_sso_service();
            } finally {
                _servant_postinvoke($so);
            }
        }
        // Remote object case.
        InputStream $in = null;
        try {
            // The true flag asks for a reply; that reply carries only the returned object
            // reference.
            OutputStream $out = _request("get_sso_service", true);
            $in = _invoke($out);
            return $in.read_Object();
        } catch(RemarshalException e) {
            return get_sso_service();
        } catch(ApplicationException e) {
            String $id = e.getId();
            throw new UNKNOWN("Unexpected User Exception;" + $id);
        } finally {
            // Runs on every exit path, including when _request or _invoke threw and $in was never
            // assigned.
            _releaseReply($in);
        }
    }

    public CorbaSSOHandler create_corba_sso_gssup_handler(String func_name, String username, String password) {
        if (_is_local()) {
            ServantObject $so = _servant_preinvoke("create_corba_sso_gssup_handler", _opsClass);
            if ($so == null)
                return create_corba_sso_gssup_handler(func_name, username, password);
            com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_ManagerOperations $servant = (com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_ManagerOperations) $so.servant;
            try {
                return $servant.create_corba_sso_gssup_handler(func_name, username, password);
            } finally {
                _servant_postinvoke($so);
            }
        }
        // Remote object case.
        InputStream $in = null;
        try {
            // The stream carries no parameter names, so func_name, username and password must be
            // written in exactly the declared parameter order.
            OutputStream $out = _request("create_corba_sso_gssup_handler", true);
            $out.write_string(func_name);
            $out.write_string(username);
            $out.write_string(password);
            $in = _invoke($out);
            // The reply is unmarshalled into a typed handler reference rather than a plain CORBA
            // Object.
            return com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.read($in);
        } catch(RemarshalException e) {
            return create_corba_sso_gssup_handler(func_name, username, password);
        } catch(ApplicationException e) {
            String $id = e.getId();
            throw new UNKNOWN("Unexpected User Exception;" + $id);
        } finally {
            _releaseReply($in);
        }
    }

    public String[] _ids() { return _interfaces; }

    /**
     * Set once during class initialization: the ternary reuses
     * classCorbaSSO_GSSUP_ManagerOperations if it is already set, and otherwise loads the class by
     * name and stores it.
     */
    public static final java.lang.Class _opsClass = _CorbaSSO_GSSUP_ManagerStub.classCorbaSSO_GSSUP_ManagerOperations == null ? _CorbaSSO_GSSUP_ManagerStub.classCorbaSSO_GSSUP_ManagerOperations = _CorbaSSO_GSSUP_ManagerStub.loadClass("com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_ManagerOperations") : _CorbaSSO_GSSUP_ManagerStub.classCorbaSSO_GSSUP_ManagerOperations;

    /**
     * Repository IDs returned by _ids, one per implemented IDL interface, which ObjectImpl uses
     * for type checks such as _is_a.
     */
    public static final String _interfaces[] = new String[] {
        "IDL:iona.com/IT_CORBA_SSO/CorbaSSO_GSSUP_Manager:1.0",
        "IDL:iona.com/IT_CORBA_SSO/CorbaSSOManager:1.0"
    };

    static Class classCorbaSSO_GSSUP_ManagerOperations;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, because it runs inside
     * a static initializer where a checked exception cannot propagate.
     */
    static Class loadClass(String $className) {
        try {
            return java.lang.Class.forName($className);
        } catch(ClassNotFoundException $ex) {
           throw new NoClassDefFoundError($ex.getMessage());
        }
    }
}
