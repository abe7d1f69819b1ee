/*
 * Client-side proxy for EstablishTrustPolicy that either sends each call as a request or calls a
 * servant in the same process. Every method loops: while _is_local() is false it builds a request,
 * invokes it, decodes the reply and releases it. Otherwise it obtains the servant through
 * _servant_preinvoke with _opsClass and calls it directly. A RemarshalException or a null servant
 * sends control round the loop again, and an ApplicationException becomes an UNKNOWN system
 * exception.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.EstablishTrust;
import org.omg.Security.EstablishTrustHelper;

public class _EstablishTrustPolicyStub extends ObjectImpl implements EstablishTrustPolicy, Policy {
   /**
    * Operations interface handed to _servant_preinvoke so the returned servant can be cast to
    * EstablishTrustPolicyOperations; it is looked up by name through class$ and kept in the static
    * field below.
    */
   public static final Class _opsClass = _EstablishTrustPolicyStub.class$org$omg$SecurityLevel2$EstablishTrustPolicyOperations == null
         ? (_EstablishTrustPolicyStub.class$org$omg$SecurityLevel2$EstablishTrustPolicyOperations = class$("org.omg.SecurityLevel2.EstablishTrustPolicyOperations"))
         : _EstablishTrustPolicyStub.class$org$omg$SecurityLevel2$EstablishTrustPolicyOperations;
   /**
    * Repository ids reported by _ids: this interface first, then the CORBA Policy interface it
    * also implements.
    */
   public static final String[] _interfaces = new String[]{"IDL:omg.org/SecurityLevel2/EstablishTrustPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0"};
   // Cached operations class, resolved by name
   static Class class$org$omg$SecurityLevel2$EstablishTrustPolicyOperations;

   /**
    * Reads the policy_type attribute; on the wire the operation is named "_get_policy_type", while
    * the local path passes the plain name to _servant_preinvoke.
    */
   public int policy_type() {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               in = this._invoke(this._request("_get_policy_type", true));
               return PolicyTypeHelper.read(in);
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               // No user exception is expected here, so any that arrives is reported as UNKNOWN
               // carrying its repository id.
               String id = e.getId();
               throw new UNKNOWN("Unexpected UserException : " + id);
            } finally {
               // Runs on return, retry and throw alike, so each reply stream is released before
               // the next loop pass; in is still null when _invoke itself threw.
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("policy_type", _opsClass);
            // A null servant means the call cannot be served in-process right now; the loop
            // repeats and re-tests _is_local(), which may switch it to the remote path.
            if(servantObject != null) {
               EstablishTrustPolicyOperations servant = (EstablishTrustPolicyOperations)servantObject.servant;

               try {
                  return servant.policy_type();
               } finally {
                  // Kept in finally so each successful preinvoke is paired with postinvoke even
                  // when the servant throws.
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   public Policy copy() {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               in = this._invoke(this._request("copy", true));
               return PolicyHelper.read(in);
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("copy", _opsClass);
            if(servantObject != null) {
               EstablishTrustPolicyOperations servant = (EstablishTrustPolicyOperations)servantObject.servant;

               try {
                  return servant.copy();
               } finally {
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   /**
    * No result: the remote path returns once _invoke completes, the local path only after
    * postinvoke has run.
    */
   public void destroy() {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               in = this._invoke(this._request("destroy", true));
               return;
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("destroy", _opsClass);
            if(servantObject != null) {
               EstablishTrustPolicyOperations servant = (EstablishTrustPolicyOperations)servantObject.servant;

               try {
                  servant.destroy();
               } finally {
                  this._servant_postinvoke(servantObject);
               }

               return;
            }
         }
      }
   }

   /**
    * Reads the trust attribute through the "_get_trust" request and decodes the reply with
    * EstablishTrustHelper.
    */
   public EstablishTrust trust() {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               in = this._invoke(this._request("_get_trust", true));
               return EstablishTrustHelper.read(in);
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected UserException : " + id);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("trust", _opsClass);
            if(servantObject != null) {
               EstablishTrustPolicyOperations servant = (EstablishTrustPolicyOperations)servantObject.servant;

               try {
                  return servant.trust();
               } finally {
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   public String[] _ids() {
      // Hands back the same static array on every call.
      return _interfaces;
   }

   /**
    * Loads a class by name for _opsClass, turning a ClassNotFoundException into a
    * NoClassDefFoundError with the same message.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
