// Stand-in for the java.security.acl API that the JDK dropped (Java 14): the same types, with the
// members the project calls, under a package the class loader accepts ("java." names are reserved
// to the JDK).
package jdk8.security.acl;

import java.security.Principal;

/** The owners of an access control list. */
public interface Owner
{
    /**
     * java.security.acl.Owner also declares addOwner and deleteOwner; only isOwner is here.
     */
    public boolean isOwner(Principal owner);
}
