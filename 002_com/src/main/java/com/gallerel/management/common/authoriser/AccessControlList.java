package com.gallerel.management.common.authoriser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/** An object representing the access control list.
 *
 */
public class AccessControlList implements Serializable
{
    /** Indicates that the permission has already been granted
     *  previously.
     */
    public static class PermissionAlreadyGranted extends Exception
    {
        /** The AccessControlList object whose
         *  grantPermissionToRole() method was being called when the exception was thrown.
         */
        public PermissionAlreadyGranted(AccessControlList acl)
        {
            // The ACL is kept only so the exception records which list raised it; nothing reads it
            // here.
            this.acl = acl;
        }

        private final AccessControlList acl;
    }

    /**
     * Indicates that a previous request to revoke permission failed
     * because there was no permission granted, therefore there
     * is no permission to revoke.
     */
    public static class NoSuchPermissionsGrantedForRole extends Exception
    {
        /** The AccessControlList object whose
         *  revokePermissionsForRole() method was being called when the exception was thrown.
         */
        public NoSuchPermissionsGrantedForRole(AccessControlList acl)
        {
            this.acl = acl;
        }
        private final AccessControlList acl;
    }


    /** Signals that a request to the AccessControlList that
     *  cannot be satisifed because there is no such resource by
     *  that name.
     */

    public static class NoSuchResource extends Exception
    {
        /** Creates a new instance of <code>NoSuchResource</code> without detail message.
         * @param acl The AccessControlList object that threw the exception.
         */
        public NoSuchResource(AccessControlList acl)
        {
            this.acl = acl;
        }
        private final AccessControlList acl;
    }

    /**
     * The main interface to the ACL object.
     * Returns the set of roles permitted to perform some operation
     * on some resource (as specified in <code>theResource</code>.
     *
     * @param   theResource The resource for which the permission set is wanted
     * @return  a RolePermissions object containing all the roles and their corresponding
     *          permissions for the resource theResource
     * @exception NoSuchResource Thrown if the resource specified is not in the ACL
     */
    public RolePermissions getRolesPermittedForResource(String theResource)
    throws NoSuchResource
    {
//Check if the resource has a ACL in the list for it.
//Simply check if it has an entry in the HashMap
        if (!m_accessPermissions.containsKey(theResource))
            throw new NoSuchResource(this);
//Retrieve the RolePermissions for the resource
        return (RolePermissions)m_accessPermissions.get(theResource);
    }

    /**
     *  Loads permissions from a formatted file into the ACL object.
     *  Each line of the file names a resource followed by pairs of
     *  role name and access level:
     *  <permissionline> := <resource> (<rolename> <access>)* <EOL>
     *  <access> := "READ" | "MODIFY"
     *  Roles that are not known to <code>roles</code> are ignored.
     *
     *  @param roles The RoleSet object upon which the access control list will refer
     *  @param aFile The File from which the ACL is read
     *  @return <code>true</code> if the file already exists. <code>false</code> if the
     *          file did not exist and has been created
     *  @exception IOException if the file cannot be read or an access level is not recognised
     */
    public boolean loadFromFormattedFile(RoleSet roles ,
                                         File aFile)
    throws IOException
    {
        // Stays true whenever the file already existed, even if no line in it gave a grant.
        boolean retval = true;
        File aclFile = aFile;

        if (aclFile.exists()) {
//Parse the data contained in the file
            BufferedReader aclReader = new BufferedReader(new FileReader(aclFile));
            String currentLine = null;
            try {

            // Lines are read one by one, and blank or whitespace-only lines yield no tokens and
            // are skipped. Tokens are split on whitespace, so neither resource names nor role
            // names can contain spaces.
            while ((currentLine = aclReader.readLine()) != null)
            {
                StringTokenizer tk = new StringTokenizer(currentLine);
                String currentToken = null;
                String currentTarget = null;
                // This is reset once per line, not once per pair. A trailing role name with no
                // access word therefore reuses the previous pair's level, or NONE if it is first,
                // as in "res Admin".
                int  permission =  RequestedOperation.NONE;
                if (tk.hasMoreTokens())
                {
                    currentTarget = tk.nextToken();
                    while (tk.hasMoreTokens())
                    {
                        currentToken = tk.nextToken();
                        // This is looked up before the access word is read, so an unknown role
                        // still consumes its access token and the pairs stay aligned.
                        Role role = roles.getRole(currentToken);
                        if (tk.hasMoreTokens()) {
                            currentToken = tk.nextToken();
                            // Access words are matched without regard to case, so "read" and
                            // "Read" are both accepted.
                            if (currentToken.equalsIgnoreCase("READ"))
                            {
                                permission = RequestedOperation.READ;
                            }
                            else if (currentToken.equalsIgnoreCase("MODIFY"))
                            {
                                permission = RequestedOperation.MODIFY;
                            }
                            else
                            {
                                // An unrecognised access word aborts the whole load. Grants
                                // already made from earlier lines and pairs stay in the ACL.
                                throw new IOException();
                            }
                        }

                        // Roles not present in the RoleSet are dropped silently, so the RoleSet
                        // must be loaded before the ACL.
                        if (role != null) {
                            try {
                                // A repeated identical grant throws PermissionAlreadyGranted. It
                                // is swallowed so that duplicate lines in the file do not stop the
                                // load.
                                grantPermissionToRole(currentTarget,role,permission);
                            }
                            catch (Exception ex)
                            {
                            }
                        }
                    }
                }
            }
            } finally {
                aclReader.close();
            }
        }
        else
        {
//File does not already exist
            aclFile.createNewFile();
            // A missing file is created empty, so the next load finds it and returns true.
            retval = false;
        }
        return retval;
    }

    /** Grants a particular permission to a role on a resource in the ACL list.
     *
     * @param resource The resource on which permission is granted
     * @param role The Role on which privileges are granted
     * @param permission Which may take the values READ or MODIFY
     * @exception PermissionAlreadyGranted Thrown when it has already been granted
     */
    public void grantPermissionToRole(String resource, Role role, int permission)
    throws PermissionAlreadyGranted
    {
//Retrieving the RolePermissions instance
        RolePermissions rolesForResource = (RolePermissions)m_accessPermissions.get(resource);
//If there is no RolePermissions for the resource: create one
        if (rolesForResource == null)
        {
//Add a new resource into the AccessControlList
            m_accessPermissions.put(resource,new RolePermissions(new RolePermission(role,permission)));
        }
        else
        {
//Retrieve the RolePermission instance (associated resource/role entry)
            RolePermission rolePerm = rolesForResource.getRolePermission(role);
//If there is no RolePermission for the role
            if (rolePerm == null)
            {
                // Roles are keyed by name inside RolePermissions, so a different Role object with
                // the same name hits the branch above instead.
                rolesForResource.addNewRolePermission(role,permission);
            }
            else
            {
// Add the new permission to the RolePermission instance associated with the Role
                if (rolePerm.getPermission() != permission)
                {
                    // A differing level replaces the old one, so a grant can lower MODIFY to READ
                    // as well as raise it.
                    rolePerm.setPermission(permission);
                }
                else
                {
                    // Only the exact same level for the same role counts as already granted.
                    throw new PermissionAlreadyGranted(this);
                }
            }
        }
    }


    /** Revoke any privileges granted for a particular resource to a particular Role.
     *
     * @param resource The resource on which permissions are to be revoked.
     * @param role The Role for which the permissions are to be revoked.
     * @exception NoSuchResource The resource specified is not in the list
     * @exception NoSuchPermissionsGrantedForRole The role specified has
     *            not been granted any access to the resource already.
     */
    public void revokePermissionsForRole(String resource, Role role)
    throws NoSuchResource, NoSuchPermissionsGrantedForRole
    {
//Retrieving the RolePermissions instance for the resource we need
        RolePermissions rolesForResource = (RolePermissions)m_accessPermissions.get(resource);
//If the resource doesn't exist, throw an exception
        if (rolesForResource == null)
        {
            throw new NoSuchResource(this);
        }
        else
        {
//Retrieve the RolePermission instance (the permission we want to remove)
            RolePermission rolePerm = rolesForResource.getRolePermission(role);
//If there is none, throw an exception
            if (rolePerm == null)
            {
                throw new NoSuchPermissionsGrantedForRole(this);

            }
//If there is one, then remove it
            else
            {
                // The resource's RolePermissions stays in the map even when this removes its last
                // role. Later lookups then find the resource but no roles, and requests on it are
                // denied.
                rolesForResource.removeRolePermission(role);
            }
        }
    }


//---------------Data Members-------------------------
    /**
     * All permissions stored. The map associates a resource (key)
     * and the set of all permissions related to that resource (value).
     */
    private Map m_accessPermissions = new HashMap();

    /**
     * Default permissions for resources; not used at present.
     */
    private RolePermissions m_defaultPermissions = null;
}
