// Stand-in for the java.security.acl API that the JDK dropped (Java 14): the same types and
// members under a package the class loader accepts ("java." names are reserved to the JDK).
package jdk8.security.acl;

/** A permission an access control list entry grants. */
public interface Permission
{
    public boolean equals(Object another);

    public String toString();
}
