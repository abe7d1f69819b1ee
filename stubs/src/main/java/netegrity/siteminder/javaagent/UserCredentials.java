/* Stand-in for the SiteMinder agent API (a sign-in service that no registry serves): no policy server is reachable, so logins are refused. */
package netegrity.siteminder.javaagent;

public class UserCredentials
{
    public String name;
    public String certUserDN;
    public String certIssuerDN;
    public byte[] certBinary;

    public UserCredentials()
    {
    }

    public UserCredentials(String name, String password)
    {
        this.name = name;
    }
}
