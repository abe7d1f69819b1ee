// Stand-in for the java.security.acl API that the JDK dropped (Java 14): the same types and
// members under a package the class loader accepts ("java." names are reserved to the JDK).
package jdk8.security.acl;

import java.security.Principal;

/** The owners of an access control list. */
public interface Owner
{
    public boolean addOwner(Principal caller, Principal owner) throws NotOwnerException;

    public boolean deleteOwner(Principal caller, Principal owner) throws NotOwnerException, LastOwnerException;

    public boolean isOwner(Principal owner);
}
