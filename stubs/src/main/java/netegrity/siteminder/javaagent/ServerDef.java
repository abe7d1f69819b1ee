/* Stand-in for the SiteMinder agent API (a sign-in service that no registry serves): no policy server is reachable, so logins are refused. */
package netegrity.siteminder.javaagent;

public class ServerDef
{
    public String serverIpAddress;
    public int authorizationPort;
    public int authenticationPort;
    public int accountingPort;
    public int connectionMin;
    public int connectionMax;
    public int connectionStep;
    public int timeout;
}
