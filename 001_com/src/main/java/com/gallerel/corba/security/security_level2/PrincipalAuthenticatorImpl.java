/*
 * Hands principal authentication to pluggable authenticators registered with the
 * IT_TLS_ReplaceableInterface initial reference. get_supported_authen_methods joins the method ids
 * reported by every registered authenticator. authenticate runs the one registered for the
 * requested method id and, on success, adds the new credentials to the SecurityManager's own
 * credentials. The public methods are synchronized on the instance, so calls on one object run one
 * at a time. continue_authentication throws NO_IMPLEMENT.
 */
package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterface;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObject;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AttributeType;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;

/**
 *   PrincipalAuthenticatorImpl - level 2 implementation of
 *   org.omg.SecurityLevel2.PrincipalAuthenticator 
 */
public final class PrincipalAuthenticatorImpl extends LocalObject implements
        org.omg.SecurityLevel2.PrincipalAuthenticator {
    public PrincipalAuthenticatorImpl(org.omg.CORBA.ORB orb) {
        m_orb = orb;
    }

    public String toString() {
        return "PrincipalAuthenticator for ORB [" + m_orb + "]";
    }

    /**
     * Ids keep the order of registration and then each authenticator's own order, and duplicates
     * are kept: [1, 2] and [2, 3] give [1, 2, 2, 3]. With no registered authenticators the result
     * is an empty array. target_name is passed through to each authenticator unchanged.
     */
    public synchronized int[] get_supported_authen_methods(
            java.lang.String target_name) {
        org.omg.SecurityLevel2.PrincipalAuthenticator principal_authenticator = null;
        int[] method_list = null;

        ReplaceableInterface repl_interface;
        try {
            // If the replaceable interface cannot be resolved, INITIALIZE is raised with
            // COMPLETED_NO, meaning nothing was done.
            repl_interface = (ReplaceableInterface) m_orb
                    .resolve_initial_references("IT_TLS_ReplaceableInterface");
        } catch (InvalidName in) {
            throw new org.omg.CORBA.INITIALIZE(in.getMessage(),
                    1230242560,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        ReplaceableObject[] replaceable_objects = null;

        replaceable_objects = repl_interface
                .get_replaceable_objects(ReplaceableObjectType.PrincipalAuthenticator);

        ArrayList list = null;
        int[] tmp_list = null;
        if (replaceable_objects != null && replaceable_objects.length != 0) {
            list = new ArrayList();
            for (int i = 0; i < replaceable_objects.length; i++) {
                principal_authenticator = (org.omg.SecurityLevel2.PrincipalAuthenticator) replaceable_objects[i].replaceable_object;
                tmp_list = principal_authenticator
                        .get_supported_authen_methods(target_name);
                for (int j = 0; j < tmp_list.length; j++) {
                    list.add(new Integer(tmp_list[j]));
                }
            }
            // The boxed ids are copied back into a primitive array in the same order.
            method_list = new int[list.size()];

            for (int i = 0; i < list.size(); i++) {
                method_list[i] = ((Integer) list.get(i)).intValue();
            }
        } else {
            method_list = new int[0];
        }
        return method_list;
    }

    public synchronized AuthenticationStatus authenticate(int method,
            String target_name, String target_security_name,
            Any invocation_credentials_data, SecAttribute[] privileges_to_use,
            CredentialsHolder new_credentials_holder,
            AnyHolder continuation_data_holder,
            AnyHolder authentication_specific_data_holder) {
        org.omg.SecurityLevel2.PrincipalAuthenticator principal_authenticator = null;

        // Starting from failure means that an unregistered method id returns SecAuthFailure
        // instead of throwing.
        AuthenticationStatus authen_status = AuthenticationStatus.SecAuthFailure;

        ReplaceableInterface repl_interface;
        try {
            repl_interface = (ReplaceableInterface) m_orb
                    .resolve_initial_references("IT_TLS_ReplaceableInterface");
        } catch (InvalidName in) {
            throw new org.omg.CORBA.INITIALIZE(in.getMessage(),
                    1230242560,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        ReplaceableObject repl_obj = null;

        repl_obj = repl_interface.get_replaceable_object(
                ReplaceableObjectType.PrincipalAuthenticator, method);

        if (repl_obj != null) {
            principal_authenticator = (org.omg.SecurityLevel2.PrincipalAuthenticator) repl_obj.replaceable_object;
            authen_status = principal_authenticator.authenticate(method,
                    target_name, target_security_name,
                    invocation_credentials_data, privileges_to_use,
                    new_credentials_holder, continuation_data_holder,
                    authentication_specific_data_holder);
        } else {
            String fail_message = "Unsupported authentication method id,"
                    + " of value " + method + " requested";
        }

        // Registration happens only for SecAuthSuccess; any other status returned by the delegate
        // skips it. On success the delegate must have filled new_credentials_holder.value.
        if (authen_status == AuthenticationStatus.SecAuthSuccess) {
            register_own_credentials(new_credentials_holder.value);

            AttributeType attributes[] =
                new AttributeType[]{com.gallerel.corba.security.AttributeTypeUtility.ACCESS_ID_ATTRIBUTE_TYPE};

            // Requests only the access-id attribute. Reading element 0 assumes that successful
            // credentials carry at least one such attribute.
            SecAttribute[] sec_attrs =
                new_credentials_holder.value.get_attributes(
                attributes);

            String access_id =
                new String(
                sec_attrs[0].value,
                0,
                sec_attrs[0].value.length);
        }
        return authen_status;
    }

    public synchronized AuthenticationStatus continue_authentication(
            Any response_data, Credentials client_credentials,
            AnyHolder continuation_data_holder,
            AnyHolder authentication_specific_data_holder) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * A missing SecurityManager is ignored, so authentication still succeeds without registering
     * the credentials. The cast needs the registered manager to be a SecurityManagerImpl.
     */
    private void register_own_credentials(Credentials creds) {
        try {
            org.omg.SecurityLevel2.SecurityManager secman = (org.omg.SecurityLevel2.SecurityManager) m_orb
                    .resolve_initial_references("SecurityManager");
            ((com.gallerel.corba.security.security_level2.SecurityManagerImpl) secman)
                    .add_to_own_credentials(creds);
        } catch (InvalidName in) {
            // do nothing
        }
    }

    private org.omg.CORBA.ORB m_orb;
}
