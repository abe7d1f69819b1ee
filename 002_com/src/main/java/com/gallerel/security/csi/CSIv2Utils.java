/*
 * Static helpers that read and set the caller identity on the ORB's security current objects,
 * either for the current thread or for an explicit ThreadContext. The two getPrincipal forms fetch
 * the received credentials and turn the first attribute of the requested type into a
 * UserPrincipal, returning null on any failure. The two setPrincipal forms install received GSSUP
 * credentials under the principal's name. The ThreadContext form also carries a token and a SAML
 * response from the propagated SecurityContext. setGSSUPLoginData removes any existing own
 * credentials and then logs in again through the PrincipalAuthenticator.
 */
package com.gallerel.security.csi;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.security.csi.CSICredentialsImpl;
import com.gallerel.corba.security.csi.CSICredentialsInfo;
import com.gallerel.corba.security.csi.CSICredentialsInfoHolder;
import com.gallerel.corba.security.csi.SecCurrentImpl;
import com.gallerel.corba.security.security_level2.CurrentImpl;
import com.gallerel.security.UserPrincipal;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.security.simplepropagation.SimpleCredentials;

import java.security.Principal;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AttributeType;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.PrincipalAuthenticator;
import org.omg.SecurityLevel2.ReceivedCredentials;
import org.omg.SecurityLevel2.SecurityManagerHelper;

public class CSIv2Utils {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private CSIv2Utils() {}
    /**
     * Returns the value of the principal identity contained within
     * the CSIv2 principal name attributes.
     */
    static public Principal getPrincipal(ORB orb) {
        // Any exception is swallowed and null is returned, so a caller cannot tell an absent
        // identity from a failed lookup.
        try {
            Current currentAPI = (Current)orb.
                resolve_initial_references("SecurityCurrent");
            ReceivedCredentials receivedCredentials =
                currentAPI.received_credentials();
            return getPrincipal(receivedCredentials);
        } catch (Exception ex) {
            // eat it
        }
        return null;
    }

    /**
     * Returns the value of the principal identity contained within
     * the CSIv2 principal name attributes.
     */
    static public Principal getPrincipal(ThreadContext context) {

        try {
            // The cast to CurrentImpl provides received_credentials(context) for a given thread
            // context; if it fails, the trace is printed and null is returned.
            CurrentImpl currentAPI = (CurrentImpl)(Current)context.orb().
                resolve_initial_references("SecurityCurrent");
            ReceivedCredentials receivedCredentials =
                currentAPI.received_credentials(context);
            return getPrincipal(receivedCredentials);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by both public getPrincipal forms; it returns null when no attribute of the requested
     * type is present.
     */
    private static Principal getPrincipal(ReceivedCredentials credentials) {

        try {
            SecAttribute[] attributes =
                credentials.get_attributes(
                    new AttributeType[] {
                        new AttributeType(
                            new ExtensibleFamily((short)0, (short)1),
                            2
                        )
                    }
                );

            // Only the first returned attribute is used, and its bytes become the user name
            // through new String with the platform default charset.
            if ((attributes != null) && (attributes.length > 0)) {
                String userName = new String (
                    attributes[0].value,
                    0,
                    attributes[0].value.length);

                return new UserPrincipal(userName);
            } else {
                return null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the received GSSUP credentials from the provided principal.
     */
    static public void setPrincipal(ORB orb, Principal principal)
        throws InvalidName {
        // principal must not be null, since only its name is passed on to the IT_CSICurrent
        // object.
        SecCurrentImpl ITcurrent =
            (SecCurrentImpl)orb.resolve_initial_references("IT_CSICurrent");
        ITcurrent.set_received_gssup_credentials(principal.getName());
    }

    static public void setPrincipal(ThreadContext context,
                                    Principal principal)
        throws InvalidName {
        CSICredentialsImpl csiCreds =
        new CSICredentialsImpl(principal.getName(), "", "", null,
            null,
            InvocationCredentialsType.SecReceivedCredentials,
            CSICredentialsType.GSSUPCredentials);

        String token = null;
        String samlResponse = null;

        // When a SecurityContext exists for this thread context, the token and SAML response of
        // its peer credentials travel with the new credentials; otherwise both stay null. The peer
        // credentials must be SimpleCredentials, or the cast throws ClassCastException.
        if(SecurityContext.currentContext(context) != null) {
            SimpleCredentials simpleCreds =
                (SimpleCredentials)SecurityContext.currentContext(context).getPeerCredentials();
            token = simpleCreds.getToken();
            samlResponse = simpleCreds.getSamlResponse();
        }

        // A single-element array is wrapped in the holder that set_csi_credentials_info takes
        // together with the thread context.
        CSICredentialsInfo[] array = new CSICredentialsInfo[1];
        array[0] = new CSICredentialsInfo(csiCreds, token, samlResponse);

        CSICredentialsInfoHolder info = new CSICredentialsInfoHolder(array);
        SecCurrentImpl ITcurrent =
            (SecCurrentImpl)context.orb().resolve_initial_references("IT_CSICurrent");
        ITcurrent.set_csi_credentials_info(info, context);
    }


    /**
     * Order matters here: prepareToLogin discards the current own credentials before authenticate
     * establishes new ones from the GSSUP user name and password.
     */
    static public void setGSSUPLoginData(ORB orb,
                                         String username, String password)
        throws InvalidName {

        PrincipalAuthenticator pa = prepareToLogin(orb);
        // The password is carried as a string inside a CORBA Any, because
        // PrincipalAuthenticator.authenticate takes its authentication data in that form.
        Any passwordAny = orb.create_any();
        passwordAny.insert_string(password);
        // The result of authenticate and the new CredentialsHolder are not read here.
        pa.authenticate(
            6,
            "GSSUPMech",
            username,
            passwordAny,
            new SecAttribute[0],
            new CredentialsHolder(),
            null,
            null
        );
    }



    private static
    PrincipalAuthenticator prepareToLogin(ORB orb)
        throws InvalidName {
        org.omg.SecurityLevel2.SecurityManager manager =
            SecurityManagerHelper.narrow(orb.resolve_initial_references(
              "SecurityManager"));
        // Removes any existing credentials,
        // as this means the user is logging in again.
        Credentials[] credentials = manager.own_credentials();
        // The own credentials are removed one by one from the array taken before the loop.
        for (int i = 0; i < credentials.length; i++) {
            manager.remove_own_credentials(credentials[i]);
        }
        return manager.principal_authenticator();
    }

}
