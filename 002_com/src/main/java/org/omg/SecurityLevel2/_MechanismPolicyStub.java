/*
 * Proxy for MechanismPolicy that serves each call through a request to a remote object or through
 * a servant found in-process. Each method runs an endless loop left only by return or throw.
 * Remote calls are invoked, decoded and released in finally, and local calls go through
 * _servant_preinvoke, the servant and _servant_postinvoke. A RemarshalException or a null servant
 * causes another pass.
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
import org.omg.Security.MechanismTypeListHelper;

public class _MechanismPolicyStub extends ObjectImpl implements MechanismPolicy, Policy {
   /**
    * Given to _servant_preinvoke so the servant it returns can be cast to
    * MechanismPolicyOperations; obtained through class$ from the class name.
    */
   public static final Class _opsClass = _MechanismPolicyStub.class$org$omg$SecurityLevel2$MechanismPolicyOperations == null
         ? (_MechanismPolicyStub.class$org$omg$SecurityLevel2$MechanismPolicyOperations = class$("org.omg.SecurityLevel2.MechanismPolicyOperations"))
         : _MechanismPolicyStub.class$org$omg$SecurityLevel2$MechanismPolicyOperations;
   /**
    * Repository ids for _ids: MechanismPolicy, then CORBA Policy.
    */
   public static final String[] _interfaces = new String[]{"IDL:omg.org/SecurityLevel2/MechanismPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0"};
   // Cached operations class, resolved by name
   static Class class$org$omg$SecurityLevel2$MechanismPolicyOperations;

   /**
    * Attribute read: remote requests use "_get_policy_type", local preinvoke uses "policy_type".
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
               // User exceptions are not part of this call, so one that arrives surfaces as
               // UNKNOWN with its id in the message.
               String id = e.getId();
               throw new UNKNOWN("Unexpected UserException : " + id);
            } finally {
               // Always executed, so the reply is released before returning, rethrowing or looping
               // back after a RemarshalException.
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("policy_type", _opsClass);
            // Null means no local servant is available for this call; the loop tries again and may
            // take the remote branch.
            if(servantObject != null) {
               MechanismPolicyOperations servant = (MechanismPolicyOperations)servantObject.servant;

               try {
                  return servant.policy_type();
               } finally {
                  // Ensures postinvoke follows preinvoke even when the servant call fails.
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
               MechanismPolicyOperations servant = (MechanismPolicyOperations)servantObject.servant;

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
    * Returns once the remote invoke completes or once the local servant call and postinvoke are
    * done; no value is read.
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
               MechanismPolicyOperations servant = (MechanismPolicyOperations)servantObject.servant;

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
    * Reads the mechanisms attribute via "_get_mechanisms" and decodes the reply with
    * MechanismTypeListHelper into a String array.
    */
   public String[] mechanisms() {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               in = this._invoke(this._request("_get_mechanisms", true));
               return MechanismTypeListHelper.read(in);
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected UserException : " + id);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("mechanisms", _opsClass);
            if(servantObject != null) {
               MechanismPolicyOperations servant = (MechanismPolicyOperations)servantObject.servant;

               try {
                  // The local servant's array is returned as is, without marshalling.
                  return servant.mechanisms();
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
    * Converts a failed lookup by name into NoClassDefFoundError, keeping the original message.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
