// Stand-in for the java.security.acl API that the JDK dropped (Java 14): the same types, with the
// members the project calls, under a package the class loader accepts ("java." names are reserved
// to the JDK).
package jdk8.security.acl;

import java.security.Principal;
import java.util.Enumeration;

/** An access control list: entries of permissions for principals, changed only by its owners. */
public interface Acl extends Owner
{
    public String getName();

    public boolean addEntry(Principal caller, AclEntry entry) throws NotOwnerException;

    public Enumeration getPermissions(Principal user);

    public boolean checkPermission(Principal principal, Permission permission);

    public String toString();
}
