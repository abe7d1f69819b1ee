package com.gallerel.corba.security.authorization;

import com.gallerel.corba.IT_Security.SecAuthenticatedPrincipal;
import com.gallerel.corba.security.msgs.ORBMessageLog;
import com.gallerel.security.common.AuthenticatedPrincipal;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * This class represents an authenticated principal. It has a reference
 * to the authenticated principal implementation at the authentication
 * service level.
 */
public class SecAuthenticatedPrincipalImpl extends LocalObject
    implements SecAuthenticatedPrincipal {

    // private members
    private ORB m_orb;
    /**
     * Never assigned here, so it stays null.
     */
    private ORBMessageLog m_messageLog;

    /** the authenticated principal from the authentication service */
    private AuthenticatedPrincipal m_authenticatedPrincipal;

    /**
     * Construct this object with a reference to the orb and
     * the corresponding AuthenticatedPrincipal object from
     * the authentication service
     */
    public SecAuthenticatedPrincipalImpl(
        ORB orb,
        AuthenticatedPrincipal principal
    ) 
    {
        m_orb = orb;
        m_authenticatedPrincipal = principal;
    }

    /**
     * See if the principal name is in the given role
     */
    public boolean is_user_in_role(String role, String principal) {
        // The interface takes role first but the delegate takes principal first; the arguments are
        // swapped on purpose to fit each signature.
        return m_authenticatedPrincipal.isPrincipalInRole(principal, role);
    }

    /**
     * Return the SAS authenticated principal token
     */
    public String token() {
        return m_authenticatedPrincipal.getToken();
    }
}
