package com.gallerel.corba.security.gsp;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GSPCredentialsTest
{
    @Test
    public void unparsableSamlGivesNoCallerName()
    {
        GSPCredentials credentials = new GSPCredentials("<not-saml/>", false);
        assertNull(credentials.logical_client_security_name_nc());
    }
}
