/* Stand-in for the SiteMinder directory management API (a sign-in service that no registry serves): without a policy server no directory can be read. */
package com.netegrity.sdk.apiutil;

public class SmApiSession
{
    public SmApiSession(SmApiConnection connection)
    {
    }

    public void setSessionSpec(String spec)
    {
    }
}
