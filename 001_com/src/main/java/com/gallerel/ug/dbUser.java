package com.gallerel.ug;

/**
 * A user kept in the server database (table auth_user).
 */
public class dbUser extends User
{
    /**
     * getUser fills in the ID, name, password digest and tp_id after construction.
     */
    public dbUser()
    {
        super();
    }
}
