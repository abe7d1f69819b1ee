package com.gallerel.management.common.authoriser;

public class RoleNamesFactory
{

    /**
     * The "O2K20" suffix is appended to this base to form the class name loaded below.
     */
    private static final String ROLE_NAME_CLASS_BASE = "com.gallerel.management.authoriser.RolesFor";


    /** Returns the role names object for O2K20.
     * Such a RoleNames object will contain all valid role names
     * and the default administrative role names.
     * @return the RoleNames object, a RolesForO2K20 if the class cannot be loaded by name
     */
    public static RoleNames getRoleNames()
    {
        RoleNames retval = null;

        String roleNamesClassName = ROLE_NAME_CLASS_BASE + "O2K20";

//Create a new instance of the RoleNames class by name
        try
        {
            // Any failure, including a missing class, a wrong type or a failed constructor, falls
            // through to the built-in O2K20 names.
            retval = (RoleNames)Class.forName(roleNamesClassName).newInstance();
        }
        catch(Exception ex)
        {
//No class found, use basic names
            retval = new RolesForO2K20();
        }


        return retval;
    }

    
}
