/* Stand-in for the SiteMinder agent API (a sign-in service that no registry serves): no policy server is reachable, so logins are refused. */
package netegrity.siteminder.javaagent;

public class InitDef
{
    public String agentName;
    public String sharedSecret;
    public boolean failover;
    public ServerDef server;

    public InitDef(String agentName, String sharedSecret, boolean failover, ServerDef server)
    {
        this.agentName = agentName;
        this.sharedSecret = sharedSecret;
        this.failover = failover;
        this.server = server;
    }
}
