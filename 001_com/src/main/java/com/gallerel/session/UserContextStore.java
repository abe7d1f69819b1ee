package com.gallerel.session;

import com.gallerel.exception.DBConnectionException;
import com.gallerel.exception.GroupNotFoundException;
import com.gallerel.exception.LDAPConnectionException;
import com.gallerel.exception.UserNotFoundException;

import java.util.Enumeration;

/**
 * Source of user contexts and of per-group application access.
 */
public interface UserContextStore {

    /**
     * One row of an application list. allowed tells whether the group named in the query may use
     * the application. It is always true in the lists that are not filtered by group.
     */
    public class Application
    {
        public int applicationCode;
        public String applicationName;
        public String category;
        public int categoryCode;
        public boolean allowed;
    }

    /**
     * Returns user context
     *
     * @param username user name taht user context's obtained
     * @returns UserContext
     */
    public UserContext getUserContext (String username) throws UserNotFoundException, LDAPConnectionException, DBConnectionException;

   /**
    * Sets Application Access
    *
    * @param groupname group name
    * @param appCodes array of apllications codes
    */
    public void setApplicationAccess (String groupname, int[] appCodes) throws GroupNotFoundException, LDAPConnectionException, DBConnectionException;

    /**
     * Returns list of applications that exist in system.
     *
     * @throws DBConnectionException
     */
    public Enumeration getApplicationList () throws DBConnectionException;

    /**
     * Returns list of all applications, each marked whether it is allowed to specified group.
     *
     * @param group group to get access info about
     * @throws DBConnectionException
     */
    public Enumeration getApplicationList (String group) throws DBConnectionException;

   /**
    * Returns list of applications that exists in system are allowed to specified group.
    *
    * @param group group to get access info about
    * @throws DBConnectionException
    */
    public Enumeration getAllowedApplicationList (String group) throws DBConnectionException;
}
