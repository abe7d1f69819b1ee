/* Stand-in for the SiteMinder directory management API (a sign-in service that no registry serves): without a policy server no directory can be read. */
package com.netegrity.sdk.dmsapi;

public class SmDmsOrganization
{
    SmDmsOrganization(String dn)
    {
    }

    public SmDmsUser newUser(String userDn)
    {
        return new SmDmsUser(userDn);
    }
}
