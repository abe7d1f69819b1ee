package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;

import org.omg.CORBA.StringHolder;

/** 
 * Operations of the Security interface: login and user administration.
 */
public interface SecurityOperations { 
    /**
     * Queries the prior login state.
     * @return boolean  
     */
    public boolean prior_login();

    /**
     * Used to establish a named login session to the security 
     * subsystem.
     * @param user_name The user name
     * @param password The password
     * @param controlId Holder for a string returned by the login
     * @return SecurityControl reference for this managed object
     * @exception ManagementException Thrown when an error occurs, 
     * including a failed login.
     */
    public SecurityControl perform_login(String user_name, String password, StringHolder controlId) 
        throws ManagementException;

    /**
     * Allows for management clients to  
     * add users and assign roles to said users.
     * @param user_name Name of the user to create
     * @param password Initial password for the user
     * @param role_name Name of the role to assign
     * @exception ManagementException Any error
     * @return True if successful
     */
    public boolean add_user(String user_name, String password, String role_name) 
        throws ManagementException;

    /**
     * Allows for management clients to  
     * remove users and role assignments.
     * @param user_name Name of the user to remove
     * @param role_name Name of the target role
     * @exception ManagementException Any error
     * @return True if successful
     */
    public boolean remove_user(String user_name, String role_name) 
        throws ManagementException;

    /**
     * Allows for management clients to  
     * change their passwords.
     * @param user_name user name of user to change password for
     * @param old_password current password for user
     * @param new_password desired new password for user
     * @exception ManagementException Any error
     * @return True if successful
     */
    public boolean change_password(String user_name, String old_password, String new_password) 
        throws ManagementException;

    /**
     * Allows for a management  
     * admin to reset passwords. 
     * @param user_name user name of user to change password for
     * @param old_password current password for user
     * @param new_password desired new password for user
     * @exception ManagementException Any error
     * @return True if successful
     */
    public boolean reset_password(String user_name, String old_password, String new_password) 
        throws ManagementException;

    /**
     * Returns all users that belong 
     * to the specified role.
     * @param role_name Target roleName
     * @exception ManagementException Any error
     * @return java.lang.String[]  
     */
    public String[] get_all_users(String role_name) 
        throws ManagementException;

} // interface SecurityOperations
