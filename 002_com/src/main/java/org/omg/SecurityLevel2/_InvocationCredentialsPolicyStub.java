/*
 * Proxy for InvocationCredentialsPolicy that routes each call either to a remote object or to an
 * in-process servant. Each method repeats a loop until it can return: the remote branch writes a
 * request, invokes it and decodes the reply, and the local branch brackets a direct servant call
 * with _servant_preinvoke and _servant_postinvoke. Remarshal requests and unavailable servants
 * cause another pass, and user exceptions are converted to UNKNOWN.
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

public class _InvocationCredentialsPolicyStub extends ObjectImpl implements InvocationCredentialsPolicy, Policy {
   /**
    * Class passed to _servant_preinvoke so the local servant can be cast to
    * InvocationCredentialsPolicyOperations; resolved by name through class$ when the class is
    * initialised.
    */
   public static final Class _opsClass = _InvocationCredentialsPolicyStub.class$org$omg$SecurityLevel2$InvocationCredentialsPolicyOperations == null
         ? (_InvocationCredentialsPolicyStub.class$org$omg$SecurityLevel2$InvocationCredentialsPolicyOperations = class$("org.omg.SecurityLevel2.InvocationCredentialsPolicyOperations"))
         : _InvocationCredentialsPolicyStub.class$org$omg$SecurityLevel2$InvocationCredentialsPolicyOperations;
   /**
    * Ids returned by _ids, listing this interface before the base Policy interface.
    */
   public static final String[] _interfaces = new String[]{"IDL:omg.org/SecurityLevel2/InvocationCredentialsPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0"};
   // Cached operations class, resolved by name
   static Class class$org$omg$SecurityLevel2$InvocationCredentialsPolicyOperations;

   /**
    * The remote request for this attribute is "_get_policy_type"; the local branch asks the
    * servant for "policy_type" instead.
    */
   public int policy_type() {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               in = this._invoke(this._request("_get_policy_type", true));
               // The reply is decoded here, inside try, so the stream is still open until the
               // finally block releases it.
               return PolicyTypeHelper.read(in);
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               // The attribute raises no user exceptions, so any ApplicationException is wrapped
               // in UNKNOWN with its id.
               String id = e.getId();
               throw new UNKNOWN("Unexpected UserException : " + id);
            } finally {
               // Releases the reply on every exit from try, including the RemarshalException
               // retry, so no stream is held across passes.
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("policy_type", _opsClass);
            // When no servant is returned, nothing is called and the loop starts over, re-checking
            // whether the object is still local.
            if(servantObject != null) {
               InvocationCredentialsPolicyOperations servant = (InvocationCredentialsPolicyOperations)servantObject.servant;

               try {
                  return servant.policy_type();
               } finally {
                  // Pairs with the preinvoke above on every outcome, including an exception from
                  // the servant.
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
               InvocationCredentialsPolicyOperations servant = (InvocationCredentialsPolicyOperations)servantObject.servant;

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
    * The remote branch expects a reply but reads nothing from it; the local branch returns after
    * postinvoke.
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
               InvocationCredentialsPolicyOperations servant = (InvocationCredentialsPolicyOperations)servantObject.servant;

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
    * Fetches the creds attribute with "_get_creds"; CredentialsListHelper decodes the reply into a
    * Credentials array.
    */
   public Credentials[] creds() {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               in = this._invoke(this._request("_get_creds", true));
               return CredentialsListHelper.read(in);
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected UserException : " + id);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("creds", _opsClass);
            if(servantObject != null) {
               InvocationCredentialsPolicyOperations servant = (InvocationCredentialsPolicyOperations)servantObject.servant;

               try {
                  // The local branch returns the servant's array directly rather than decoding a
                  // reply.
                  return servant.creds();
               } finally {
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   public String[] _ids() {
      return _interfaces;
   }

   /**
    * Resolves the operations class by name, rethrowing a missing class as NoClassDefFoundError.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
