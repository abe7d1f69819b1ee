package com.gallerel.security.is2AzAdapter;

import com.gallerel.security.common.Action;
import com.gallerel.security.common.Application;
import com.gallerel.security.common.AuthenticatedPrincipal;

import java.util.Properties;

/**
 * interface with minimum requirements of all Security Adapter classes. These
 * classes may distribute multiple Security Adapter classes with different
 * implementations. For example: for File based action-role mapping,
 * for Database based action-role mapping.
 */

public interface IS2AzAdapter {

    /**
     * Initialization method for the AuthorizationModile.
     *
     * @param   props    property list passed to the login module.
     * @exception IS2AzAdapterException  throws   General synchronous java exception
     */
    void initialize(Properties props) throws IS2AzAdapterException;

    /**
     * Method to force re-read of the action-role mapping.
     *
     * @exception IS2AzAdapterException  throws   General synchronous java exception
     */
    void refresh() throws IS2AzAdapterException;

    /**
     * Cleans up the state and frees all resources.
     *
     * @exception IS2AzAdapterException  throws   General synchronous java exception
     */
    void close() throws IS2AzAdapterException;

    /**
     * predicate query to determine if given user is allowed to do a given
     * action in given security domain.
     *
     * @param   authPrincipal    given user trying to do given action
     * @param   realm    name of the realm in question
     * @param   action    action which caller is trying to "do"
     * @param   appName    The fully qualified name of the target on which the 
     * caller of the secured operation applies. 
     * @return     boolean   True if caller is allowed to do the given action
     * in the given realm with the given target name.
     * @exception IS2AzAdapterException  throws   General synchronous java exception
     */

    boolean isAllowedToDoAs(AuthenticatedPrincipal authPrincipal,
                            String[] realm,
                            Action action,
                            String appName)
    throws IS2AzAdapterException;


    /**
     * predicate query to determine if given user is allowed to do a given
     * action in given security domain.
     *
     * @param   authPrincipal    given user trying to do given action
     * @param   realm    name of the realm in question
     * @param   action    action which caller is trying to "do"
     * @param   application    The target on which the 
     * caller of the secured operation applies. 
     * @return     boolean   True if caller is allowed to do the given action
     * in the given realm with the given target name.
     * @exception IS2AzAdapterException  throws   General synchronous java exception
     */

    boolean isAllowedToDoAs(AuthenticatedPrincipal authPrincipal,
                            String[] realm,
                            Action action,
                            Application application)
    throws IS2AzAdapterException;
};
