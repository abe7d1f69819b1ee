/*
 * Represents credentials received from a peer. The constructor tags them as SecReceivedCredentials
 * with the given authentication status. Each accessor specific to received credentials throws
 * NO_IMPLEMENT, so callers must expect that exception from all four.
 */
package com.gallerel.corba.security.security_level2;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.DelegationMode;
import org.omg.Security.DelegationState;
import org.omg.Security.InvocationCredentialsType;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.ReceivedCredentials;

// TODO: Write some code.
public class ReceivedCredentialsImpl
    extends CredentialsImpl
    implements ReceivedCredentials
{
    public ReceivedCredentialsImpl(AuthenticationStatus authStatus)
    {
        // Credential initialization.
        super (InvocationCredentialsType.SecReceivedCredentials, authStatus);
    }

    @Override
    public Credentials accepting_credentials()
    {
        throw new NO_IMPLEMENT("Not implemented.");
    }

    @Override
    public short association_options_used()
    {
        throw new NO_IMPLEMENT("Not implemented.");
    }

    @Override
    public DelegationState delegation_state()
    {
        throw new NO_IMPLEMENT("Not implemented.");
    }

    @Override
    public DelegationMode delegation_mode()
    {
        throw new NO_IMPLEMENT("Not implemented.");
    }

}
