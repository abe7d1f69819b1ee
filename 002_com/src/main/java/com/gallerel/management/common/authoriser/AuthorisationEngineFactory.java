package com.gallerel.management.common.authoriser;

import java.io.File;

/** Factory class for producing an authoriser
 */
public class AuthorisationEngineFactory
{

    /** Create a new authoriser object from the files containing the
     * formatted data (ACL and Role definitions) for the access
     * lists themselves. See the AccessControlList file for the format definitions.
     *
     * @param acl The File object representing the formatted file for the ACL
     * @param roles The File object representing the formatted file for the role definitions
     * on which the ACL is based.
     * @return null always (this fn. is not implemented yet)
     */
    public static Authoriser createAuthoriserFromFormattedFiles(File acl, File roles)
    {
        return null;

    }


    /** Creates a new authoriser object from the serialised data of the
     * ACL and role data objects
     *
     * @param acl ACL Object File
     * @param roles Role Definion Object File
     * @return null always (this fn. is not implemented yet)
     */
    public static Authoriser createAuthoriserFromSerialisedFiles(File acl, File roles)
    {

        return null;
    }




    /**
     * Returns the shared authoriser object. If none exists yet, one is
     * created with a blank ACL and a blank role set.
     *
     * @return The shared authoriser object
     */
    public static Authoriser createAuthoriser()
    {
        // Only the first call builds the engine; later calls return that same instance.
        if(sm_authoriserInstance == null)
        {
            sm_authoriserInstance = new AuthorisationEngine(new AccessControlList(),new RoleSet());
        }
        return sm_authoriserInstance;
    }

    /** Returns the shared authoriser object. If none exists yet, an
     * authorisation engine is created with the given AccessControlList and
     * RoleSet settings.
     *
     * @param acl The access control list to use when determining permissions
     * @param rs  The set of roles which currently exist for this installation.
     * @return The shared authoriser object
     */
    public static Authoriser createAuthoriser(AccessControlList acl, RoleSet rs)
    {
        // If an instance already exists, acl and rs are ignored and the existing engine is
        // returned unchanged.
        if(sm_authoriserInstance == null)
        {
            sm_authoriserInstance = new AuthorisationEngine(acl,rs);
        }
        return sm_authoriserInstance;
    }


    private static Authoriser sm_authoriserInstance = null;
    /**
     * Clears the shared instance so the next createAuthoriser call builds a new one with its own
     * arguments.
     */
    public static void reset() { sm_authoriserInstance = null; }

}
