// Stand-in for the java.security.acl API that the JDK dropped (Java 14): the same types and
// members under a package the class loader accepts ("java." names are reserved to the JDK).
package jdk8.security.acl;

/** Thrown on an attempt to delete the last owner of an access control list. */
public class LastOwnerException extends Exception
{
    public LastOwnerException()
    {
    }
}
