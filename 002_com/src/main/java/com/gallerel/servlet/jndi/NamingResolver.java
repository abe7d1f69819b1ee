package com.gallerel.servlet.jndi;

import javax.naming.NamingException;

/**
 * Resolves the names of a web application's java:comp/env environment.
 */
public interface NamingResolver {

    /**
     * @param name the name below java:comp/env, e.g. "jdbc/AppDB"
     * @return the bound object (possibly a javax.naming.Reference)
     * @exception javax.naming.NameNotFoundException if nothing is bound under the name
     */
    Object lookup(String name) throws NamingException;
}
