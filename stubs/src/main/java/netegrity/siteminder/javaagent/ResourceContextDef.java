/* Stand-in for the SiteMinder agent API (a sign-in service that no registry serves): no policy server is reachable, so logins are refused. */
package netegrity.siteminder.javaagent;

public class ResourceContextDef
{
    public String agent;
    public String resource;

    public ResourceContextDef(String agent, String server, String resource, String action)
    {
        this.agent = agent;
        this.resource = resource;
    }
}
