/*
 * Client-side CORBA stub that sends create_corba_sso_gssup_handler either to a remote object or
 * straight to a servant in the same ORB. On the remote path the three strings are marshalled, the
 * request is invoked, and a CorbaSSOHandler is decoded by CorbaSSOHandlerHelper. On the local path
 * the servant comes from _servant_preinvoke, checked against _opsClass, and each such call is
 * paired with _servant_postinvoke. The loop runs again when the ORB asks for remarshalling or
 * gives back no servant.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _CorbaSSO_GSSUP_ManagerStub extends ObjectImpl implements CorbaSSO_GSSUP_Manager {
   /**
    * Computed once during class initialisation through classForName; if the operations interface
    * is missing from the classpath, loading the stub fails with NoClassDefFoundError.
    */
   public static final Class _opsClass = _CorbaSSO_GSSUP_ManagerStub.opsClassCache == null?(_CorbaSSO_GSSUP_ManagerStub.opsClassCache = classForName("com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_ManagerOperations")):_CorbaSSO_GSSUP_ManagerStub.opsClassCache;
   public static final String[] _interfaces = new String[]{"IDL:iona.com/IT_CORBA_SSO/CorbaSSO_GSSUP_Manager:1.0"};
   // Cached class of the operations interface
   static Class opsClassCache;

   public CorbaSSOHandler create_corba_sso_gssup_handler(String username, String password, String domain) {
      while(true) {
         if(!this._is_local()) {
            InputStream _is = null;

            try {
               // The server reads arguments in declaration order, so username, password and domain
               // must be written in exactly this order.
               OutputStream _os = this._request("create_corba_sso_gssup_handler", true);
               _os.write_string(username);
               _os.write_string(password);
               _os.write_string(domain);
               // _invoke can throw RemarshalException, which the catch below turns into another
               // pass of the loop.
               _is = this._invoke(_os);
               CorbaSSOHandler _ret = CorbaSSOHandlerHelper.read(_is);
               return _ret;
            } catch (RemarshalException _rx) {
               // retry the request
               continue;
            } catch (ApplicationException _aex) {
               String _ex = _aex.getId();
               // The operation declares no user exceptions, so any ApplicationException is
               // rethrown as the system exception UNKNOWN with the reply's repository id appended.
               throw new UNKNOWN("Unexpected User Exception;" + _ex);
            } finally {
               // Runs on every exit, including a retry; _is is still null if the failure came
               // before _invoke returned.
               this._releaseReply(_is);
            }
         }

         ServantObject _so = this._servant_preinvoke("create_corba_sso_gssup_handler", _opsClass);
         // A null ServantObject means the local call cannot go ahead, so the loop starts over and
         // checks _is_local again.
         if(_so == null) {
            continue;
         }

         CorbaSSO_GSSUP_ManagerOperations _self = (CorbaSSO_GSSUP_ManagerOperations)_so.servant;

         try {
            return _self.create_corba_sso_gssup_handler(username, password, domain);
         } finally {
            // Every successful _servant_preinvoke must be matched here, even when the servant
            // throws.
            this._servant_postinvoke(_so);
         }
      }
   }

   public String[] _ids() {
      return _interfaces;
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
