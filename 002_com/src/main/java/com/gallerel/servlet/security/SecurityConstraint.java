/*
 * Holds one security constraint: its web resource collections, the role names allowed through, and
 * an optional transport guarantee. LoginServerRequestInterceptor reads hasAuthConstraint and the
 * role names once a path map lookup returns this object.
 */
package com.gallerel.servlet.security;

import java.util.HashSet;
import java.util.Set;

public class SecurityConstraint {

    protected Set m_webReourceCollections = new HashSet();
    /**
     * authorize skips role checks only when this set holds exactly NO_AUTHORISATION_ROLE_NAME; an
     * empty set matches no role, so the request gets 403.
     */
    protected Set m_authConstraintRoleNames = new HashSet();
    protected UserDataConstraint m_userDataConstraint = null;
    /**
     * Starts true, so a new constraint requires authentication until hasAuthConstraint(false) is
     * called.
     */
    protected boolean m_hasAuthConstraint = true;

    public SecurityConstraint() {}

    public Set getWebResourceCollections() {
        return m_webReourceCollections;
    }

    public void addWebResourceCollection(WebResourceCollection webResourceCollection) {
        m_webReourceCollections.add(webResourceCollection);
    }

    /**
     * Returns the stored set itself, so changes made by a caller alter this constraint.
     */
    public Set getAuthConstraintRoleNames() {
        return m_authConstraintRoleNames;
    }

    public void addAuthContsraintRoleName(String authConstraintRoleName) {
        m_authConstraintRoleNames.add(authConstraintRoleName);
    }

    public boolean hasAuthConstraint() {
        return m_hasAuthConstraint;
    }

    public void hasAuthConstraint(boolean hasAuthConstraint) {
        m_hasAuthConstraint = hasAuthConstraint;
    }

    public UserDataConstraint getUserDataConstraintTransportGaurantee() {
        return m_userDataConstraint;
    }

    public void setUserDataConstraint(UserDataConstraint m_userDataConstraint) {
        this.m_userDataConstraint = m_userDataConstraint;
    }

    public boolean hasUserDataConstraint() {
        return m_userDataConstraint != null;
    }



}
