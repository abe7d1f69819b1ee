package com.gallerel.security.jaas;

import java.security.GeneralSecurityException;
import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;

public abstract class SubjectUtil {
    /**
     * Get the associated principal set for the specified Subject class.
     * 
     * @param clazz The class requested.
     * @param subject The subject.
     * @return The PrincipalSet representing the specified class.
     */
    public static Set getPrincipalSetFor(Class clazz, Subject subject) {
        return subject.getPrincipals(clazz);
    }

    /**
     * Get the size of the associated principal set for the specified Subject class.
     * @param clazz The class requested.
     * @param subject The subject.
     * @return the size of the PrincipalSet representing the specified class.
     */
    public static int getPrincipalSetSizeFor(Class clazz, Subject subject) {
        return getPrincipalSetFor(clazz, subject).size();
    }

    /**
     * Determine whether this subject contains the specified principal.
     * @param p The principal to look for.
     * @param subject The subject to search.
     * @return true if the principal is present.
     */
    public static boolean containsPrincipal(Principal p, Subject subject) {
        return subject.getPrincipals().contains(p);
    }

    /**
     * Add a principal to the subject.
     * @param p The principal to add.
     * @param subject The subject to modify.
     */
    public static void addPrincipal(Principal p, Subject subject) {
        subject.getPrincipals().add(p);
    }

    /**
     * Add a set of principals on a subject.
     * @param principalSet The set of principals.
     * @param subject The subject to modify.
     */
    public static void addAllPrincipal(Set principalSet, Subject subject) {
        subject.getPrincipals().addAll(principalSet);
    }

    /**
     * Return the currently selected Principal for a subject.
     * @param subject The subject to search.
     * @return The current Principal.
     * @throws GeneralSecurityException if no current Principal is set.
     */
    public static Principal getCurrentPrincipal(Subject subject) throws GeneralSecurityException {
        // Only CurrentPrincipal markers are looked at; if several exist, which one the iterator
        // yields first is not fixed.
        Set currentPrincipals = subject.getPrincipals(CurrentPrincipal.class);
        if (currentPrincipals.isEmpty())
            throw new GeneralSecurityException("No current Principal");
        return ((CurrentPrincipal) currentPrincipals.iterator().next()).getPrincipal();
    }

    /**
     * State the principal that is to be considered the active client principal within
     * the principal set. Any previous "current" marker is removed, the principal is
     * added and a singleton representing the "current" principal is added.
     * @param selected The selected Principal
     * @param subject The subject to modify.
     */
    public static void setCurrentPrincipal(Principal selected, Subject subject) {
        // Takes every existing CurrentPrincipal marker so the subject is left with exactly one
        // after this call.
        Set currentPrincipals = subject.getPrincipals(CurrentPrincipal.class);
        // Must run before the new marker is added, otherwise removeAll would remove it too.
        subject.getPrincipals().removeAll(currentPrincipals);
        // The selected principal itself is added as well, so containsPrincipal finds it; adding it
        // twice has no effect since principals form a set.
        subject.getPrincipals().add(selected);
        //  Add the singleton for the specified principal
        subject.getPrincipals().add(new CurrentPrincipal(selected));
    }

    /**
     * Implementation of a principal that marks the current client principal.
     */
    private static class CurrentPrincipal implements Principal {
        private Principal principal;

        public CurrentPrincipal(Principal principal) {
            this.principal = principal;
        }

        public String getName() {
            return principal.getName();
        }

        /**
         * Two markers are equal when their wrapped principals share a name, so a marker for a
         * different principal object with the same name counts as a duplicate and is not added.
         */
        public boolean equals(Object obj) {
            if (obj instanceof CurrentPrincipal)
                if (((CurrentPrincipal) obj).getName().equals(principal.getName()))
                    return true;
            return false;
        }

        public String toString() {
            return principal.getName();
        }

        public Principal getPrincipal() {
            return principal;
        }
    }

}
