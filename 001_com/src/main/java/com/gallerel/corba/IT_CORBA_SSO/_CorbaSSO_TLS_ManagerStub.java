/*
 * Client-side CORBA stub for the no-argument create_corba_sso_tls_handler operation. It takes the
 * remote path when the object is not co-located and calls the servant directly otherwise. The
 * remote path sends an empty request and decodes a CorbaSSOHandler from the reply. The local path
 * wraps the call between _servant_preinvoke and _servant_postinvoke. Both paths stay in the loop
 * until a result is returned or an exception escapes.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _CorbaSSO_TLS_ManagerStub extends ObjectImpl implements CorbaSSO_TLS_Manager {
   /**
    * Passed to _servant_preinvoke as the type the local servant is expected to implement; it is
    * resolved once at class initialisation.
    */
   public static final Class _opsClass = _CorbaSSO_TLS_ManagerStub.opsClassCache == null?(_CorbaSSO_TLS_ManagerStub.opsClassCache = classForName("com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_ManagerOperations")):_CorbaSSO_TLS_ManagerStub.opsClassCache;
   public static final String[] _interfaces = new String[]{"IDL:iona.com/IT_CORBA_SSO/CorbaSSO_TLS_Manager:1.0"};
   // Cached class of the operations interface
   static Class opsClassCache;

   public CorbaSSOHandler create_corba_sso_tls_handler() {
      while(true) {
         if(!this._is_local()) {
            InputStream _is = null;

            try {
               // The operation takes no arguments, so the request goes out as soon as it is
               // created, with a response expected.
               _is = this._invoke(this._request("create_corba_sso_tls_handler", true));
               CorbaSSOHandler _ret = CorbaSSOHandlerHelper.read(_is);
               return _ret;
            } catch (RemarshalException _rx) {
               // retry the request
               continue;
            } catch (ApplicationException _aex) {
               String _ex = _aex.getId();
               // No user exceptions are declared, so an ApplicationException is reported as
               // UNKNOWN with its repository id.
               throw new UNKNOWN("Unexpected User Exception;" + _ex);
            } finally {
               this._releaseReply(_is);
            }
         }

         ServantObject _so = this._servant_preinvoke("create_corba_sso_tls_handler", _opsClass);
         if(_so == null) {
            // No servant was obtained, so the loop retries and may switch to the remote path.
            continue;
         }

         CorbaSSO_TLS_ManagerOperations _self = (CorbaSSO_TLS_ManagerOperations)_so.servant;

         try {
            return _self.create_corba_sso_tls_handler();
         } finally {
            // Always releases the servant obtained above, whether the call returns or throws.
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
