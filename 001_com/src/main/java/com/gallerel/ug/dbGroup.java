package com.gallerel.ug;

/**
 * A group kept in the server database (members in table auth_user_group).
 */
public class dbGroup extends Group
{
    /**
     * Leaves everything unset; getGroups then sets only the ID.
     */
    public dbGroup()
    {
        super();
    }

    public dbGroup(String p_groupID, String p_name, String p_description)
    {
        super(p_groupID, p_name, p_description);
    }
}
