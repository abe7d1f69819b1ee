/* Stand-in for the SiteMinder directory management API (a sign-in service that no registry serves): without a policy server no directory can be read. */
package com.netegrity.sdk.apiutil;

public class SmApiSession
{
    private final SmApiConnection connection;
    private String sessionSpec;

    public SmApiSession(SmApiConnection connection)
    {
        this.connection = connection;
    }

    public void setSessionSpec(String spec)
    {
        sessionSpec = spec;
    }

    public String getSessionSpec()
    {
        return sessionSpec;
    }
}
