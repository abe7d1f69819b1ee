/* Stand-in for the SiteMinder directory management API (a sign-in service that no registry serves): without a policy server no directory can be read. */
package com.netegrity.sdk.apiutil;

import netegrity.siteminder.javaagent.AgentAPI;

public class SmApiConnection
{
    public SmApiConnection(AgentAPI agent)
    {
    }
}
