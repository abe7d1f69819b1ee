// Stand-in for the java.security.acl API that the JDK dropped (Java 14): the same types and
// members under a package the class loader accepts ("java." names are reserved to the JDK).
package jdk8.security.acl;

import java.security.Principal;
import java.util.Enumeration;

/** The permissions one principal is granted (or, if negative, denied) by an access control list. */
public interface AclEntry extends Cloneable
{
    public boolean setPrincipal(Principal user);

    public Principal getPrincipal();

    public void setNegativePermissions();

    public boolean isNegative();

    public boolean addPermission(Permission permission);

    public boolean removePermission(Permission permission);

    public boolean checkPermission(Permission permission);

    public Enumeration permissions();

    public String toString();

    public Object clone();
}
