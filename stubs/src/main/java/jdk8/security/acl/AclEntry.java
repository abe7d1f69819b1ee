// Stand-in for the java.security.acl API that the JDK dropped (Java 14): the same types, with the
// members the project calls, under a package the class loader accepts ("java." names are reserved
// to the JDK).
package jdk8.security.acl;

import java.security.Principal;
import java.util.Enumeration;

/** The permissions one principal is granted (or, if negative, denied) by an access control list. */
public interface AclEntry extends Cloneable
{
    /**
     * java.security.acl.AclEntry also declares setPrincipal, addPermission, removePermission,
     * checkPermission, setNegativePermissions and isNegative; none are here.
     */
    public Principal getPrincipal();

    public Enumeration permissions();

    public String toString();

    public Object clone();
}
