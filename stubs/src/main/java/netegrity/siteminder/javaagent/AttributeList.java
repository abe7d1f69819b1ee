/* Stand-in for the SiteMinder agent API (a sign-in service that no registry serves): no policy server is reachable, so logins are refused. */
package netegrity.siteminder.javaagent;

import java.util.Enumeration;
import java.util.Vector;

public class AttributeList
{
    private final Vector attrs = new Vector();

    public Enumeration attributes()
    {
        return attrs.elements();
    }
}
