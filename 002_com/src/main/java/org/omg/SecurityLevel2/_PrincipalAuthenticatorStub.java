/*
 * Proxy for PrincipalAuthenticator that carries its authentication calls to a remote object or to
 * a local servant. Remote calls write the arguments into the request in declared order and read
 * the result and out values back in a fixed order, filling the caller's holder objects. Local
 * calls pass the same arguments and holders straight to the servant between _servant_preinvoke and
 * _servant_postinvoke. Every method loops on RemarshalException or a null servant and turns an
 * ApplicationException into UNKNOWN.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AttributeListHelper;
import org.omg.Security.AuthenticationMethodHelper;
import org.omg.Security.AuthenticationMethodListHelper;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.AuthenticationStatusHelper;
import org.omg.Security.MechanismTypeHelper;
import org.omg.Security.SecAttribute;
import org.omg.Security.SecurityNameHelper;

public class _PrincipalAuthenticatorStub extends ObjectImpl implements PrincipalAuthenticator {
   /**
    * Operations interface used by _servant_preinvoke so the servant can be cast to
    * PrincipalAuthenticatorOperations; resolved by name through class$.
    */
   public static final Class _opsClass = _PrincipalAuthenticatorStub.class$org$omg$SecurityLevel2$PrincipalAuthenticatorOperations == null
         ? (_PrincipalAuthenticatorStub.class$org$omg$SecurityLevel2$PrincipalAuthenticatorOperations = class$("org.omg.SecurityLevel2.PrincipalAuthenticatorOperations"))
         : _PrincipalAuthenticatorStub.class$org$omg$SecurityLevel2$PrincipalAuthenticatorOperations;
   /**
    * The single repository id reported by _ids.
    */
   public static final String[] _interfaces = new String[]{"IDL:omg.org/SecurityLevel2/PrincipalAuthenticator:1.5"};
   // Cached operations class, resolved by name
   static Class class$org$omg$SecurityLevel2$PrincipalAuthenticatorOperations;

   /**
    * Asks which authentication methods a mechanism supports; the mechanism string is the only
    * request argument.
    */
   public int[] get_supported_authen_methods(String mechanism) {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               OutputStream out = this._request("get_supported_authen_methods", true);
               MechanismTypeHelper.write(out, mechanism);
               in = this._invoke(out);
               // The reply is a list of method codes decoded into an int array.
               return AuthenticationMethodListHelper.read(in);
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("get_supported_authen_methods", _opsClass);
            // A null servant skips the call and the loop retries, possibly remotely.
            if(servantObject != null) {
               PrincipalAuthenticatorOperations servant = (PrincipalAuthenticatorOperations)servantObject.servant;

               try {
                  return servant.get_supported_authen_methods(mechanism);
               } finally {
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   /**
    * Writes method, mechanism, securityName, authData and privileges in this order; the reply
    * yields the status and fills creds, continuationData and authSpecificData.
    */
   public AuthenticationStatus authenticate(int method, String mechanism, String securityName, Any authData, SecAttribute[] privileges, CredentialsHolder creds, AnyHolder continuationData, AnyHolder authSpecificData) {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               OutputStream out = this._request("authenticate", true);
               AuthenticationMethodHelper.write(out, method);
               MechanismTypeHelper.write(out, mechanism);
               SecurityNameHelper.write(out, securityName);
               out.write_any(authData);
               AttributeListHelper.write(out, privileges);
               in = this._invoke(out);
               // The status comes first in the reply and the three out values follow; reading in
               // any other order would misdecode the stream.
               AuthenticationStatus status = AuthenticationStatusHelper.read(in);
               // The holders are only written after a reply has arrived, so a retry or exception
               // leaves their previous values in place.
               creds.value = CredentialsHelper.read(in);
               continuationData.value = in.read_any();
               authSpecificData.value = in.read_any();
               return status;
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("authenticate", _opsClass);
            if(servantObject != null) {
               PrincipalAuthenticatorOperations servant = (PrincipalAuthenticatorOperations)servantObject.servant;

               try {
                  // The servant receives the caller's holders and fills them itself.
                  return servant.authenticate(method, mechanism, securityName, authData, privileges, creds, continuationData, authSpecificData);
               } finally {
                  // Always paired with the preinvoke above, even when authenticate throws.
                  this._servant_postinvoke(servantObject);
               }
            }
         }
      }
   }

   /**
    * Sends responseData and the existing creds; the reply carries the status and refreshed
    * continuationData and authSpecificData.
    */
   public AuthenticationStatus continue_authentication(Any responseData, Credentials creds, AnyHolder continuationData, AnyHolder authSpecificData) {
      while(true) {
         if(!this._is_local()) {
            InputStream in = null;

            try {
               OutputStream out = this._request("continue_authentication", true);
               out.write_any(responseData);
               CredentialsHelper.write(out, creds);
               in = this._invoke(out);
               // Status is read before the two anys, matching the order they occupy in the reply.
               AuthenticationStatus status = AuthenticationStatusHelper.read(in);
               continuationData.value = in.read_any();
               authSpecificData.value = in.read_any();
               return status;
            } catch (RemarshalException e) {
               // retry the request
            } catch (ApplicationException e) {
               String id = e.getId();
               // No user exception is expected, so any one received becomes UNKNOWN with its id.
               throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
               // Releases the reply on every exit path, including the retry after
               // RemarshalException.
               this._releaseReply(in);
            }
         } else {
            ServantObject servantObject = this._servant_preinvoke("continue_authentication", _opsClass);
            if(servantObject != null) {
               PrincipalAuthenticatorOperations servant = (PrincipalAuthenticatorOperations)servantObject.servant;

               try {
                  return servant.continue_authentication(responseData, creds, continuationData, authSpecificData);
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
    * Loads the operations class by name, rethrowing ClassNotFoundException as
    * NoClassDefFoundError.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
