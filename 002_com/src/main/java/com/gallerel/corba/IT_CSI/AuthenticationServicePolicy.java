/*
 * Policy exposing the support and requirement options, the mechanism and target name as byte
 * arrays, and the credential service reference.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Policy;

public interface
    AuthenticationServicePolicy
    extends Policy
{
    // Operations and attributes
    short support();

    short target_requires();
    byte[] client_authentication_mech();
    byte[] target_name();

    AuthenticateGSSUPCredentials as_object();

}
