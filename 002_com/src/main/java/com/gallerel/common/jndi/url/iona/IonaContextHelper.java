package com.gallerel.common.jndi.url.iona;

import javax.naming.Context;

/**
 * Registers packages holding JNDI URL context factories: a package
 * <code>p</code> added here provides the factory for URLs of scheme
 * <code>s</code> as class <code>p.s.sURLContextFactory</code>.
 */
public final class IonaContextHelper {

    private IonaContextHelper() {
    }

    /**
     * Adds the package to the system property java.naming.factory.url.pkgs
     * (colon separated), unless it is already listed.
     */
    public static synchronized void addPkgPrefix(String pkg) {
        // Synchronized so two callers cannot both read the old value and lose one addition.
        String current = System.getProperty(Context.URL_PKG_PREFIXES);
        if (current == null || current.length() == 0) {
            System.setProperty(Context.URL_PKG_PREFIXES, pkg);
            return;
        }
        // Matches whole colon-separated entries, so "a.b" is not taken as already listed in
        // "a.b.c".
        String[] prefixes = current.split(":");
        for (int i = 0; i < prefixes.length; i++) {
            if (prefixes[i].equals(pkg)) {
                return;
            }
        }
        System.setProperty(Context.URL_PKG_PREFIXES, current + ":" + pkg);
    }
}
