/* Stand-in for the SiteMinder directory management API (a sign-in service that no registry serves): without a policy server no directory can be read. */
package com.netegrity.sdk.dmsapi;

import com.netegrity.sdk.apiutil.SmApiException;

import java.util.Vector;

public class SmDmsUser
{
    private final String dn;

    SmDmsUser(String dn)
    {
        this.dn = dn;
    }

    public void getObject() throws SmApiException
    {
        throw new SmApiException("no policy server: user " + dn + " cannot be read");
    }

    public void getRoles(Vector roles) throws SmApiException
    {
        throw new SmApiException("no policy server: roles of " + dn + " cannot be read");
    }
}
