/*
 * Declares the RoleMap operations that the RoleMap reference type and any implementation share:
 * listing, adding and removing roles, adding and removing users in a role, checking membership,
 * and fetching every role with its users. Each operation may throw ManagementException.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;

///
///  Interface ******************************************
///
public interface RoleMapOperations
{
    java.lang.String[] get_all_rolenames()
        throws ManagementException;

    void add_role(java.lang.String rolename)
        throws ManagementException;

    void remove_role(java.lang.String rolename)
        throws ManagementException;

    java.lang.String[] list_users_in_role(java.lang.String rolename)
        throws ManagementException;

    void add_user_to_role(java.lang.String rolename, java.lang.String user_name)
        throws ManagementException;

    void remove_user_from_role(java.lang.String rolename, java.lang.String user_name)
        throws ManagementException;

    boolean is_user_in_role(java.lang.String rolename, java.lang.String user_name)
        throws ManagementException;

    Role[] get_all_roles()
        throws ManagementException;

} // interface RoleMapOperations
