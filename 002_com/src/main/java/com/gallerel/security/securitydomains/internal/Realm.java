/*
 * A named realm that answers two questions by delegating: which subject matches a user name and
 * password, through its SubjectList, and whether a principal holds a role, through its RoleMap.
 * Both are supplied by setters after construction; the group list is only stored.
 */
package com.gallerel.security.securitydomains.internal;

import java.security.Principal;

public class Realm
{
    private String description;
    private String realmName;
    private SubjectList subjectList;
    private GroupList groupList;
    private RoleMap roleMap;


    /**
     * Creates a realm with the given name.
     * @param realmName the name of the realm
     */
    public Realm(String realmName)
    {
        this.realmName = realmName;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public String getRealmName()
    {
        return realmName;

    }

    public void setSubjectList(SubjectList subjectList)
    {
        this.subjectList = subjectList;
    }

    public void setGroupList(GroupList groupList)
    {
        this.groupList = groupList;
    }

    public void setRoleMap(RoleMap roleMap)
    {
        this.roleMap = roleMap;
    }

    /**
     * Delegates to the subject list given to setSubjectList, so that setter must have been called
     * first because the field starts unset.
     */
    public Subject findSubjectUserNamePassword(String userName, String password)
    {
        return subjectList.findSubjectUserNamePassword(userName, password);
    }

    /**
     * Role membership comes only from the RoleMap given to setRoleMap; the group list takes no
     * part in this check.
     */
    public boolean isCallerInRole(Principal principal, String role)
    {
        return roleMap.isCallerInRole(principal, role);
    }

}
