package com.gallerel.security.csi;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.security.csi.CSICredentialsHolderImpl;
import com.gallerel.corba.security.csi.CSICredentialsImpl;
import com.gallerel.corba.security.csi.CSICurrentImpl;
import com.gallerel.corba.security.security_level2.CurrentImpl;
import com.gallerel.security.UserPrincipal;

import java.security.Principal;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AttributeType;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.PrincipalAuthenticator;
import org.omg.SecurityLevel2.ReceivedCredentials;
import org.omg.SecurityLevel2.SecurityManagerHelper;
import org.omg.SecurityLevel2.SecurityManagerOperations;

/**
 * Utilities for reading and setting the CSIv2 caller identity.
 */
public class CSIv2Utils {

    private CSIv2Utils() {}

    /**
     * Get the username from the ORB CSIv2 context.
     * 
     * @param orb
     *            The ORB.
     * 
     * @return The username as a <code>Principal</code> or
     *         <code>null</code> for no username.
     */
    public static Principal getPrincipal(ORB orb) {
        try {
            // Any failure, including a missing SecurityCurrent or no received credentials, is
            // swallowed silently and gives null.
            Current current = (Current)orb.resolve_initial_references("SecurityCurrent");
            ReceivedCredentials credentials = current.received_credentials();
            return getPrincipal(credentials);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Get the username from the thread local CSIv2 context.
     * 
     * @param threadContext
     *            A thread local invocation context.
     * 
     * @return The username as a <code>Principal</code> or
     *         <code>null</code> for no username.
     */
    public static Principal getPrincipal(ThreadContext threadContext) {
        try {
            ORB orb = threadContext.orb();
            // The cast requires the ORB's SecurityCurrent to be this CurrentImpl, because only it
            // accepts a thread context. A ClassCastException is caught below and gives null.
            CurrentImpl current = (CurrentImpl)orb.resolve_initial_references("SecurityCurrent");
            ReceivedCredentials credentials = current.received_credentials(threadContext);
            return getPrincipal(credentials);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Get the callers name from the <code>ReceivedCredentials</code> object.
     */
    private static Principal getPrincipal(ReceivedCredentials credentials) {
        try {

            AttributeType[] attr_list = new AttributeType[1];

            // Requests only the single attribute with family (0, 1) and type 2.
            attr_list[0] = new AttributeType(new ExtensibleFamily(
                    (short)0, (short)1), 2);

            SecAttribute[] secAttrList = credentials.get_attributes(attr_list);

            if (secAttrList == null || secAttrList.length == 0) {
                return null;
            }

            // Only the first returned attribute is used. Its bytes are decoded with the platform
            // default charset.
            String accessId = new String(secAttrList[0].value, 0, secAttrList[0].value.length);
            
            return new UserPrincipal(accessId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Set the username in the ORB CSIv2 context.
     * 
     * @param orb
     *            The ORB.
     * @param principal
     *            The username to set in the CSIv2 context.
     * 
     * @throws InvalidName
     *             If the name 'IT_CSICurrent' is not recognised by the ORB.
     */
    public static void setPrincipal(ORB orb, Principal principal)
        throws InvalidName {
        // The principal must be non-null, because its name is read directly.
        CSICurrentImpl csiCurrent = (CSICurrentImpl)orb.resolve_initial_references("IT_CSICurrent");

        csiCurrent.set_received_gssup_credentials(principal.getName());
    }

    /**
     * Set the username in the thread local CSIv2 context.
     * 
     * @param threadContext
     *            A thread local invocation context.
     * @param principal
     *            The username to set in the CSIv2 context.
     * 
     * @throws InvalidName
     *             If the name 'IT_CSICurrent' is not recognised by the ORB.
     */
    public static void setPrincipal(ThreadContext threadContext, Principal principal)
        throws InvalidName {
         
        // Builds received, successfully authenticated GSSUP credentials that carry only the name.
        // The other string fields are empty.
        CSICredentialsImpl csiCredentials = new CSICredentialsImpl(
                                                                   principal.getName(), "", "", 
                                                                   InvocationCredentialsType.SecReceivedCredentials, 
                                                                   AuthenticationStatus.SecAuthSuccess, 
                                                                   CSICredentialsType.GSSUPCredentials,
                                                                   null);
      
        CSICredentials[] credentialsArray = new CSICredentials[1];
        credentialsArray[0] = csiCredentials;
        CSICredentialsHolderImpl csiCredentialsHolder = 
            new CSICredentialsHolderImpl(credentialsArray);
        ORB orb = threadContext.orb();
        CSICurrentImpl csiCurrent = (CSICurrentImpl)orb.resolve_initial_references("IT_CSICurrent");

        // This applies only to the given thread context, unlike the ORB-wide setter above.
        csiCurrent.set_csi_credentials(csiCredentialsHolder, threadContext);
    }    

    /**
     * Set login data on the ORB client side.
     * 
     * @param orb
     *            The ORB.
     * @param username
     *            The name of the user.
     * @param password
     *            The password for the user.
     * 
     * @throws InvalidName
     *             If the name 'SecurityManager' is not supported by the ORB.
     */
    public static void setGSSUPLoginData(ORB orb, String username, String password)
        throws InvalidName {
        // Any credentials the client already owns are discarded first, so this login replaces
        // rather than adds to them.
        PrincipalAuthenticator principalAuthenticator = prepareToLogin(orb);

        Any passwordAny = orb.create_any();
        
        // The password is passed to the authenticator as a string inside an Any.
        passwordAny.insert_string(password);

        principalAuthenticator.authenticate(6,
                                            "GSSUPMech",
                                            username,
                                            passwordAny,
                                            new SecAttribute[] {},
                                            new CredentialsHolder(),
                                            null,
                                            null); 
    }

    private static PrincipalAuthenticator prepareToLogin(ORB orb)
        throws InvalidName {
        org.omg.CORBA.Object obj = orb.resolve_initial_references("SecurityManager");
        SecurityManagerOperations secureManager = SecurityManagerHelper.narrow(obj);

        Credentials[] crds = secureManager.own_credentials();

        // The removal iterates over the array returned before any removal.
        for (int i = 0; i < crds.length; i++) {
            secureManager.remove_own_credentials(crds[i]);
        }

        // get the PrincipalAuthenticator
        PrincipalAuthenticator principalAuthenticator = secureManager.principal_authenticator();

        return principalAuthenticator;
    }
}
