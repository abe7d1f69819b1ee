/*
 * Wraps a binding-layer server request callback so each request is authenticated, and optionally
 * authorized, after its inputs are read. read_inputs delegates first, skips four administrative
 * operations and (unless configured otherwise) collocated calls, then resolves a principal from
 * the thread's SecurityContext, else from the TLS peer certificate via a per-ORB cache and the
 * security service, else as an unauthenticated principal. Resolving the principal also appends its
 * token to the reply service contexts. When authorization is enabled, each action built by the
 * registered request-to-action mappers must pass the authorization check, or NO_PERMISSION is
 * thrown.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_SecurityXtras.Action;
import com.gallerel.corba.IT_SecurityXtras.Parameter;
import com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.security.authorization.IS2AuthorizationImpl;
import com.gallerel.corba.security.authorization.IS2AuthorizationPlugIn;
import com.gallerel.corba.tls.cert.CertHelper;
import com.gallerel.security.UserPrincipal;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.iSAML.iSAMLRequest;
import com.gallerel.security.simplepropagation.Credentials;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.security.simplepropagation.SimpleCredentials;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.IOP.ServiceContext;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.ReceivedCredentials;

public class GSPServerRequestCallback
    extends LocalObject
    implements ServerRequestCallback {

    // Public methods

    //
    // Callback methods invoked by the binding layer
    //

    public void
    complete() {
        callback.complete();
    }

    public void
    read_inputs(
       TargetContext target_context
    ) {
        // Delegating first means the wrapped callback has handled the inputs before any check
        // below, so a NO_PERMISSION from this method comes after input reading, not in place of
        // it.
        callback.read_inputs(target_context);

        String opName = data.operation();

        // Administrative operations are not checked.
        if (!opName.equals("_is_a") &&
            !opName.equals("_interface") &&
            !opName.equals("_non_existent") &&
            !opName.equals("_get_domain_managers")) {

            // collocated calls are only checked when configured to be authorized

            if (GSPServerInterceptor.is_collocated_call(data) && !orbState.areCollocatedCallsAuthorized())
                return;

            // Always called before authorization; it returns null only when the principal's token
            // is null, and as a side effect it appends that token to the reply contexts held in
            // data.
            AuthenticatedPrincipal ap = getAuthenticatedPrincipal(target_context);
            // The placeholder "dunno" survives when target_context is null; authorization then
            // only logs that the interface is unknown and still checks against this placeholder
            // name.
            String interfaceName = "dunno";
            String objectId = "dunno";

            if (ap == null) {
                orbState.log_message(0, (short)1, "User authentication FAILED");
                throw new NO_PERMISSION("User authentication FAILED");
            }
            else {
               orbState.log_message(0, (short)1, "User was authenticated successfully");
            }

            // if the authorization feature is enabled, try to authorize the user for the specified
            // operation/interface

            if (target_context != null) {
                // RMI repository ids are cut down to their class-name part before being used as
                // the authorization interface name.
                interfaceName = reducedInterfaceName(target_context.target_most_derived_interface());
                objectId      = new String(target_context.object_id());
            }

            RequestToActionMapper[] requestToActionMappers = orbState.requestToActionMappers();

            // Returns the first non-null action array any mapper yields, or null when no mapper is
            // registered or none produced actions.
            Action[] actions = searchForActions(requestToActionMappers, interfaceName, data);

            if (orbState.enable_authorization()) {
                if (interfaceName.equals("dunno")) {
	               orbState.log_message(0, (short)32, "Could not determine interface being invoked on");
                }

                // Every action is checked with its own parameters and the first refusal aborts
                // with NO_PERMISSION; a null or empty action array falls back to one check with
                // null parameters.
                if (actions != null && actions.length > 0) {

                    for (int i = 0; i < actions.length; i++) {
                       Parameter[] params = actions[i].op_parameters;

                       if (!request_is_authorized(ap, interfaceName, data, params) )
                          throw new NO_PERMISSION("request_is_authorized FAILED");
                    }
                }
                else {
                   if (!request_is_authorized(ap, interfaceName, data, null) )
                      throw new NO_PERMISSION("request_is_authorized FAILED");
                }
            }
        }
    }

    public void
    write_outputs(
        TargetContext target_context
    ) {
        // The reply token was already added in read_inputs, so outputs go to the wrapped callback
        // unchanged.
        callback.write_outputs(target_context);
    }

    // Private methods


    // CLASS CONSTANTS

    //The unauthenticated user role.
    private static final String UNAUTHENTICATED_USER_ROLE = "UnauthenticatedUserRole";

    //
    // Attributes
    //
    private ServerRequestCallback   callback;
    private ServerRequestData       data;
    /**
     * Set in the constructor through initIS2AuthorizationImpl; it stays null when both the lookup
     * and the plug-in path fail, since that failure is only logged.
     */
    private IS2AuthorizationImpl    is2Authorization;

    private GSPPerORBState orbState;

    private Server m_security_service;

    public
    GSPServerRequestCallback(
        ServerRequestCallback     callback,
        ServerRequestData         serverRequestData,
        GSPPerORBState            orbState
    ) {
        this.callback = callback;
        this.data     = serverRequestData;
        this.orbState = orbState;
        m_security_service = orbState.get_security_service();

        initIS2AuthorizationImpl();
    }

    /**
     * Tries sources in order: the SecurityContext bound to the request's thread context, then the
     * TLS peer certificate if certificate authentication is enabled, then a new unauthenticated
     * principal. Whatever is found gets UnauthenticatedUserRole added and its token written to the
     * reply before returning.
     */
    private AuthenticatedPrincipal
    getAuthenticatedPrincipal(
        TargetContext       target_context
    ) {
       AuthenticatedPrincipal ap = null;

       // Try to get the ap from the credentials in the SecurityContext.
       if(SecurityContext.currentContext(data.thread_context()) != null)
       {
           Credentials creds = SecurityContext.currentContext(data.thread_context()).getCredentials();
           // The credentials' principal is cast to UserPrincipal; any other type throws
           // ClassCastException out of read_inputs, as nothing here catches it.
           UserPrincipal principal = (UserPrincipal)creds.getPrincipal();
           ap = principal.getAuthenticatedPrincipal();
       }

       // Try to get the ap from the TLS cert if ap is null.
       if (ap == null && orbState.security_service_cert_authentication_enabled()) {
           ap = get_is2_authenticated_tls_creds();
       }

       // Create an unauthenticated principal for non-secure communication.
       if(ap == null)
       {
          orbState.log_message(0, (short)1, "Invalid ap in SecurityContext.");
          // The fallback principal takes the role name as its constructor argument, joins the
          // authorization realm and gets the literal string "null" as token, which is not a null
          // reference, so it is returned rather than rejected.
          ap = new
             AuthenticatedPrincipal(
                UNAUTHENTICATED_USER_ROLE
             );
          ap.addRealm(new Realm(is2Authorization.getRealmName()));
          ap.setToken("null");

       }

       // Add the unauthenticated role to all users.
       try {
          // Every principal, authenticated or not, also carries UnauthenticatedUserRole in the
          // authorization realm; any exception here is logged and becomes NO_PERMISSION.
          ap.addRole(is2Authorization.getRealmName(),
                     new Role(UNAUTHENTICATED_USER_ROLE, null));
       }
       catch(Exception e) {
           orbState.log_message(0, (short)1,
                    "User " + ap.getUserID() + " is not authorized: " + e.getMessage());
           throw new NO_PERMISSION("User authorization FAILED");
       }

       // Update the reply with the sso_token.
       String sso_token = ap.getToken();
       data = write_token_to_reply(sso_token, data);

       // If the token is null, the user is not authenticated.
       if (sso_token != null)
           return ap;
       else
          return null;
    }

    /**
     * Returns null when there are no received credentials, no peer certificate, failed
     * authentication or any exception; otherwise a principal from the cache, or from a fresh
     * security service authentication that is then cached.
     */
    private AuthenticatedPrincipal
    get_is2_authenticated_tls_creds()
    {
       Current current;
       ReceivedCredentials rec_creds;

       AuthenticatedPrincipal ap = null;

       try {
           current = null;
           current = (Current)
              orbState.orb().resolve_initial_references("SecurityCurrent");

           rec_creds = current.received_credentials();

            if (rec_creds == null)
               return null;

           // A credentials object of another type fails this cast; the catch-all below turns that
           // into a null return.
           TLSReceivedCredentials tls_rec_creds = (TLSReceivedCredentials)rec_creds;
           X509Cert peer_cert = tls_rec_creds.get_x509_cert();

           if (peer_cert == null)
               return null;

           byte[] peer_cert_data = peer_cert.encoded_form();
           X509Certificate x509_p_c = (X509Certificate)
               CertHelper.bytearray_to_cert(peer_cert_data);
           // The subject DN string is the cache key, paired with an empty second key on both
           // lookup and insert, so a hit needs exactly the same DN text.
           String sub_dn_from_cert = x509_p_c.getSubjectDN().toString();

           // look for the principal in cache
           SimpleCredentials cred = (SimpleCredentials)orbState.getIS2Cache().find(sub_dn_from_cert, "");
           // A cache hit skips the security service call and binds the cached credentials to the
           // request's thread context.
           if(cred != null) {
               // the following call updates SecurityContext
               new SecurityContext(data.thread_context(), cred);
               orbState.log_message(0, (short)1, sub_dn_from_cert + " was found in cache. Use cached information instead of re-authentication to iS2.");
               UserPrincipal principal = (UserPrincipal)cred.getPrincipal();
               ap = principal.getAuthenticatedPrincipal();
               return ap;
           }

           IS2Request is2_request = new IS2Request();
           UserCredential user_cert_cred = new UserCredential(x509_p_c);

           // The certificate is wrapped as a user credential and turned into a SAML authentication
           // request, which is sent to the security service as a string.
           iSAMLRequest saml_request =
                           is2_request.createAuthenticationRequest(user_cert_cred);
           StringHolder xml_credential = new StringHolder("dummy");

           if (orbState.get_security_service().authenticate(saml_request.toString(),
                                                            xml_credential)
              == true) {
               orbState.log_message(0, (short)1, sub_dn_from_cert + " was authenticated successfully.");
           }
           else {
               orbState.log_message(0, (short)1, "Authentication failed for " +  sub_dn_from_cert);
               return null;
           }

           // cache the credentials
           orbState.log_message(0, (short)1, "Storing the principal for user " + sub_dn_from_cert);
           // The cached credentials hold the DN, the empty key part, the token extracted from the
           // returned XML and the XML itself.
           GSPCredentials gsp_cred =
             new GSPCredentials(sub_dn_from_cert,
               "",
               GSPServerInterceptor.extract_token(xml_credential.value),
               xml_credential.value,
               true);

           orbState.getIS2Cache().insert(sub_dn_from_cert, "", gsp_cred);
           UserPrincipal principal = (UserPrincipal)gsp_cred.getPrincipal();
           ap = principal.getAuthenticatedPrincipal();
           return ap;
       }
       // Catch all exceptions.
       catch (Exception e) {
         orbState.log_message(0, (short)32,
           "Exception thrown while authenticating TLS credential, exception =" + e);

         return null;
       }
    }

    /**
     * Looks up the IS2Authorization initial reference; if the name is unknown it initialises a new
     * IS2AuthorizationPlugIn on this ORB and looks it up again, only logging a failure of that
     * second attempt.
     */
    private void
    initIS2AuthorizationImpl() {
       // Initialise IS2Authorization
       if (is2Authorization == null)
          try {
             is2Authorization = (IS2AuthorizationImpl)orbState.orb().resolve_initial_references("IS2Authorization");
          }
          catch (InvalidName name) {
             try {
                IS2AuthorizationPlugIn plugin = new IS2AuthorizationPlugIn();

                plugin.ORB_init(orbState.orb());

                is2Authorization = (IS2AuthorizationImpl)orbState.orb().resolve_initial_references("IS2Authorization");
             } catch (Exception e) {
                orbState.log_message(0, (short)32,
                   "Could not resolve authorization module");
             }
          }
    }


    /**
     * Exceptions from the authorization call count as a refusal. The parameter list is formatted
     * only for the log: parameters a=1 and b=2 give "a=1,b=2", and null params give an empty
     * string.
     */
    private boolean
    request_is_authorized(
        AuthenticatedPrincipal      ap,
        String                      interfaceName,
        ServerRequestData           data,
        Parameter []                params
    )
    {
       boolean isUserAuthorizedForAction = false;

       try {
            isUserAuthorizedForAction = is2Authorization.isCallerInRoleForAction(data.operation(), interfaceName, params, ap);
        }
        catch ( ProductException pe ) {
            // treated as not authorized
        }
        catch ( GeneralSecurityException gse ) {
            // treated as not authorized
        }

       String paramStr = "";
       if (params != null)
       {
          for (int i = 0; i < params.length; i++)
          {
             paramStr += params[i].name + "=" + params[i].value;

             if (i < (params.length - 1))
                paramStr += ",";
          }
       }

       if (isUserAuthorizedForAction) {
           orbState.log_message(0, (short)1,
              "User " + ap.getUserID() + " was authorized successfully for operation " + data.operation() + "(" + paramStr + ") on interface " + interfaceName +
              " for server orb name " + ((ORBImpl)orbState.orb()).it_orb_name());
        }
       else {
             orbState.log_message(0, (short)1,
              "User " + ap.getUserID() + " was NOT authorized successfully for operation " + data.operation() + "(" + paramStr + ") on interface " + interfaceName +
              " for server orb name " + ((ORBImpl)orbState.orb()).it_orb_name());
        }

        return isUserAuthorizedForAction;
    }

    /**
     * Mappers are tried in array order. Stream-based requests give each mapper a clone of the
     * request stream; other requests pass the NVList from data.arguments(). A mapper that throws
     * is logged and the next one is tried.
     */
    private Action[]
    searchForActions(RequestToActionMapper[] requestToActionMappers, String interfaceName, ServerRequestData data)
    {
      Action[] actions = null;

      if (requestToActionMappers == null || requestToActionMappers.length == 0)
         return null;

      for (int i = 0; i < requestToActionMappers.length; i++)
      {

         if (data instanceof ServerStreamRequestData)
         {
            // Access to the request data is available
            ServerStreamRequestData stream_data = (ServerStreamRequestData)data;

            InStreamImpl art_op_parameters = (InStreamImpl)stream_data.request_stream();

             try {
               actions = requestToActionMappers[i].create_actions_from_stream(interfaceName,
                                                                              data.operation(),
                                                                              (InStreamImpl) art_op_parameters.cloneWithPreservedBuffer());
             }
             catch(Exception ex)
             {
               orbState.log_message(0, (short)32,
                    "Exception thrown creating actions " + ex);
             }           
         }
         // We have to use the parameters passed in.
         else
         {
           NVList paramList = data.arguments();

           try
           {
              actions = requestToActionMappers[i].create_actions(interfaceName, data.operation(), paramList);
            }
            catch(Exception ex)
            {
               orbState.log_message(0, (short)32,
                    "Exception thrown creating actions " + ex);
            }
         }

         // The first non-null result ends the search, even an empty array, which read_inputs then
         // treats like no actions.
         if (actions != null)
            return actions;
      }

      return actions;
   }

    private void
    throwException(String msg)
    {
        orbState.log_message(0, (short)32, "Throwing exception with msg: " + msg);
        throw new NO_PERMISSION(msg);
    }

    //
    // Set the reply contexts with token info from SecurityContext
    //

    private ServerRequestData
    write_token_to_reply(
        String             token,
        ServerRequestData  request
   ) {
        // The token is marshalled as a string into a fresh output stream whose octets become the
        // new context's data.
        OutStreamImpl encaps_stream = new OutStreamImpl(
            orbState.orb(), true
        );
        encaps_stream.write_string(token);

        // Get the existing reply contexts.
        ServiceContext[] original_list = request.reply_contexts();
        ServiceContext[] context_list = null;
        int length = 0;
        // Existing contexts are kept and the token context goes last: with two existing contexts
        // the new array has three and the token sits at index 2; with none it is the only entry.
        if (original_list == null)
           context_list
             = new ServiceContext[1];
        else {
           length = original_list.length;
           context_list
             = new ServiceContext[length + 1];
           System.arraycopy(original_list,0,context_list,0,length);
        }

        // Add a new context to hold the ssoid token.
        context_list[length]
          = new ServiceContext(1230266181, encaps_stream.octets());
        // The enlarged array is set back on the request, so each call adds one more context
        // instead of replacing an earlier one.
        request.reply_contexts(context_list);
        return request;
   }

   // Strips the "RMI:" prefix and anything after the next ':'.
   private String
   reducedInterfaceName(String interfaceName) {
      String reducedInterfaceName = interfaceName;
      if (interfaceName.startsWith("RMI:")) {
         // Example: in "RMI:Foo" the last colon is at index 3, and 3 + 1 equals the prefix length
         // 4, so "Foo" is returned; "RMI:com.x.Foo:0123" yields "com.x.Foo". Names without the
         // prefix come back unchanged.
         if (("RMI:".length() == interfaceName.lastIndexOf(":") + 1))
            reducedInterfaceName = interfaceName.substring("RMI:".length());
         else
            reducedInterfaceName =
               interfaceName.substring("RMI:".length(),
                                       interfaceName.indexOf(":", "RMI:".length()));

      }
      return reducedInterfaceName;

   }



}
