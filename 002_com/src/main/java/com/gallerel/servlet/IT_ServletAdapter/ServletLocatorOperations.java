/*
 * Adds a pair of per-request calls to the ServletManager contract. preinvoke returns the Servlet
 * for a servlet_id, adapter and operation, and it can fill the cookie holder. postinvoke takes the
 * same identifiers plus a cookie object and the servlet.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletLocatorOperations
    extends com.gallerel.servlet.IT_ServletAdapter.ServletManagerOperations
{
    /**
     * May throw ForwardRequest instead of returning a servlet.
     */
    javax.servlet.Servlet preinvoke (
        final String servlet_id,
        final ServletAdapter adapter,
        final String operation,
        final com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHolder the_cookie)
        throws com.gallerel.servlet.IT_ServletAdapter.ForwardRequest;

    void postinvoke (final String servlet_id,
                     final ServletAdapter adapter,
                     final String operation,
                     final java.lang.Object the_cookie,
                     final javax.servlet.Servlet servlet);

}
