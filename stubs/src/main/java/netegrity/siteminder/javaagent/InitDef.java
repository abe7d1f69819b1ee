/* Stand-in for the SiteMinder agent API (a sign-in service that no registry serves): no policy server is reachable, so logins are refused. */
package netegrity.siteminder.javaagent;

public class InitDef
{
    public String agentName;

    public InitDef(String agentName, String sharedSecret, boolean failover, ServerDef server)
    {
        this.agentName = agentName;
    }
}
