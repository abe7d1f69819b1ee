package com.gallerel.management.common.authoriser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/** The class bundles a HashMap that contains all the roles defined for the ESF
 *  system. It also provides access function to the information.
 */
public class RoleSet
{
        /** Signals that the role set has been tampered with and therefore
         *  the integrity check has failed.
         */
        public static class RoleSetTampered extends Exception
        {
                /**
                 * The RoleSet is kept only so the exception records which set raised it; its roles
                 * are already cleared when this is thrown.
                 */
                public RoleSetTampered(RoleSet roleSet)
                {
                    this.roleSet = roleSet;
                }
                private final RoleSet roleSet;
        }


    /** The following loads the information from the formatted file.
     * The format of the role set file is the following:
     *  <EOL>     :=  "<carriage return>"<linefeed>
     *  <rolename> := <letter>+
     *  <username> := <letter>+ ("@"<letter>+)?
     *  <rolelist> := (<rolename> <username>* <EOL>)*
     *
     * This definition would allow the following :
     * <SOME ROLE NAME> {ROLEMEMBER1@DOMAINNAME}{ROLEMEMBER2@DOMAINNAME} ... <EOLN>
     *
     * If aFile exists, the function loads the roles contained in the file and returns true.
     * If aFile does not exist, the file is created and the set not loaded
     * from the file, and false is returned.
     */
    public synchronized boolean loadFromFormattedFile(File aFile) throws IOException
    {
        boolean retval = true;
        File roleFile = aFile;

        // Unlike loadFromFile, this keeps existing roles and adds to them, and it does not set the
        // file used by commit().
        if (roleFile.exists())
        {
//Parse the data contained in the file
            BufferedReader roleReader = new BufferedReader(new FileReader(roleFile));
            String currentLine = null;

            while ((currentLine = roleReader.readLine()) != null)
            {
                StringTokenizer tk = new StringTokenizer(currentLine);
                String currentToken = null;
                Role currentRole = null;
                if (tk.hasMoreTokens())
                {
                    currentToken = tk.nextToken();
                    // A role name that appears on a second line replaces the earlier Role, losing
                    // the members read for it before.
                    currentRole = new Role(currentToken);
                    m_roleSet.put(currentToken,currentRole);
                    while (tk.hasMoreTokens())
                    {
                        currentToken = tk.nextToken();
                        try
                        {
                            // Member tokens are taken as whole names; an "@domain" part stays in
                            // the name.
                            currentRole.addMember(new BasicPrincipal(currentToken));
                        }
                        catch(Exception ex)
                        {
                        }
                    }
                }
            }
        }
        else
        {
//File does not already exist
            roleFile.createNewFile();
            retval = false;
        }

        return retval;
    }

/** Loads the file's settings into the roleset, replacing the current settings.
 * Also includes the logic to use the temporary file used by the commit() operation
 * in the case that the master file did not exist.
 *
 * @param filename The file from which the role set is read and to which it is committed
 * @throws IOException because of serialisation problems
 * @throws RoleSetTampered because of signature mismatch (integrity check failed)
 */
    public synchronized void loadFromFile(String filename) throws IOException, RoleSetTampered
    {
        boolean attemptLoad = true;
        File f = new File(filename);
        // This is recorded before any check so that commit() writes here even when the file was
        // absent and nothing was loaded.
        m_rolesDB = f;

        if (!f.exists())
        {
//See if a temporary file exists:
            File tempFile = new File( filename + ".tmp");
            // commit() deletes the master before renaming the temp file over it. If it stops
            // between the two steps, only the .tmp file remains, and it is promoted here.
            if (tempFile.exists())
            {
                tempFile.renameTo(f);
            }
            else
            {
//Do not attempt to load anything
//If the file does not exit, assume the database is blank.
                attemptLoad = false;
            }
        }

        // An unreadable file is skipped silently and the current roles are kept.
        if (attemptLoad && f.canRead())
        {
            FileInputStream fis = new FileInputStream(f);

            try
            {
                MessageDigest md = MessageDigest.getInstance("SHA");
                // The file must have been written with the same digest choice. A file written
                // without a digest will fail here, because no stored digest follows the map.
                loadWithIntegrityCheck(fis,md);
            }
            catch(NoSuchAlgorithmException ex)
            {
                loadWithoutIntegrityCheck(fis);
            }
        }


    }
/** Write out the Roles in the RoleSet object to the file m_rolesDB, if that is set
 * up.
 */
    public synchronized void commit() throws IOException
    {
        if (m_rolesDB != null)
        {
//Create the output stream
            File tempFile = new File(m_rolesDB.toString() + ".tmp");
            FileOutputStream fos = new FileOutputStream(tempFile);
            try
            {
                MessageDigest md = MessageDigest.getInstance("SHA");
                commitWithIntegrityCheck(fos,md);
            }
            catch(NoSuchAlgorithmException ex)
            {
                commitWithoutIntegrityCheck(fos);
            }

            // The master is deleted first because renameTo may fail onto an existing file on some
            // platforms.
            if (m_rolesDB.exists())
                m_rolesDB.delete();
            tempFile.renameTo(m_rolesDB);
        }
    }


    public synchronized Iterator getAllRoles()
    {
        return m_roleSet.values().iterator();
    }

/** Get the object representing the Role using the rolename.
 * @param roleName The name of the requested role.
 * @return the Role, or null if roleName is unknown to RoleSet
 */
    public synchronized Role getRole(String roleName)
    {
        // Returns null for unknown names; callers such as the ACL loader rely on that to skip
        // roles.
        return (Role)m_roleSet.get(roleName);
    }

/** Adds the rolename to the list for this object and calls commit
 *
 * @param rolename The name of the role to add for this instance
 * @return true if the name of the role did not already exist
 * @throws IOException if the role name add is commited to disk and fails.
 */
    public synchronized boolean addRoleName(String rolename) throws IOException
    {
        boolean retval = true;
        if (m_roleSet.containsKey(rolename))
        {
            retval = false;
        }
        else
        {
            m_roleSet.put(rolename,new Role(rolename));
            // Persists at once; with no file set up through loadFromFile, commit() does nothing.
            commit();
        }

        return retval;
    }

/** Removes an entire role from the the list of roles
 *
 * @param rolename The name of the role to remove from the system.
 * @return true if the role existed previously
 * @throws IOException if writing out the new list fails once the removal has been performed
 */
    public synchronized boolean removeRoleName(String rolename) throws IOException
    {
        boolean retval = true;

        if (!m_roleSet.containsKey(rolename))
        {
            retval = false;
        }
        else
        {
            m_roleSet.remove(rolename);
            commit();
        }
        return retval;
    }

/** Check if the rolename is in the list of roles.
 *
 * @param rolename The name of the role to check for existence
 * @return true if the role name exists
 */
    public synchronized boolean containsRole(String rolename)
    {
        return m_roleSet.containsKey(rolename);
    }

/**
 * Adds a new member to the list of members for a particular role. If the role
 * does not already exist, it is created.
 * Commits the change to the data store (commit()) on a successful addition
 *
 * @param rolename The name of the role to add the user to the list of member of the Role rolename
 * @param user The object that represents the user to be added to the list of members.
 * @return true if the user was added to the role, false if the user was already a member.
 */
    public synchronized boolean addMember(String rolename, Principal user) throws IOException
    {
        boolean retval = false;

//If the role exists
        if (m_roleSet.containsKey(rolename))
        {
//Get the Role instance of rolename
            Role theRole = (Role)m_roleSet.get(rolename);
//Try to add the user to the role (locally to the Role instance)
            retval = theRole.addMember(user);
//If the member was added to the role
            if (retval)
                commit();
        }
//The Role does not exist, so create it
        else
        {
            // A missing role is created with this user and saved, so the method returns true in
            // that case.
            Role newRole = new Role(rolename);
            newRole.addMember(user);
            m_roleSet.put(rolename,newRole);
            commit();
            retval = true;
        }
        return retval;
    }

/**
 * Returns true if the user is a member of rolename 
 *
 * @param rolename The name of the role to check for membership of user.
 * @param member The user to check for membership of rolename.
 * @return true if the user is a member of rolename, false otherwise
 */
    public synchronized boolean isMember(String rolename, Principal member)
    {
        if (!m_roleSet.containsKey(rolename))
        {
            return false;
        }
        else
        {
//If the role exists in the Map
            Role theRole = (Role)m_roleSet.get(rolename);
            return theRole.isMember(member);
        }
    }


    public synchronized Iterator members(String roleName)
    {
        if (!m_roleSet.containsKey(roleName))
        {
            // Unknown roles give null rather than an empty iterator, so callers must check.
            return null;
        }
        else
        {
//If the role exists in the Map
            Role theRole = (Role)m_roleSet.get(roleName);
//Get the iterator from the roleName Map
            return theRole.members();
        }
    }


/**
 * If the role exists, removes the 'member' from that role.
 *
 * @param rolename The name of the role to remove the user from the membership list of
 * @param member The object representing that user to remove the membership for.
 * @return true if the user was a member of the role
 */
    public synchronized boolean removeMember(String rolename, Principal member) throws IOException
    {
        if (!m_roleSet.containsKey(rolename))
        {
            return false;
        }
        else
        {
            boolean retval = false;
            Role theRole = (Role)m_roleSet.get(rolename);
            retval = theRole.removeMember(member);

//Only write out the set if the membership changed
            if (retval)
                commit();

            return retval;
        }
    }

/**
 * Returns a String representation of the RoleSet object
 */
    public synchronized String toString()
    {

        String retval = "<<RoleSet :";
        retval = retval + "(" + String.valueOf(m_roleSet.size()) + ") ";

        Iterator iter = m_roleSet.entrySet().iterator();
//While there is a next element in the iterator
        while (iter.hasNext())
        {
            Map.Entry member = (Map.Entry)iter.next();
            retval = retval + "<" + (String)member.getKey() + "->" +  member.getValue().toString() + ">";
        }
        retval = retval + " >>";
        return retval;
    }

//---------------Data members-------------------------------------------------------
// This object holds all the rolenames defined in the database
    private HashMap m_roleSet = new HashMap();

/** The file from which the role set was read and to which changes
 * to a particular role within the role set will be written. This file
 * only contains roles and their members (i.e. it's a binary dump of the HashMap
 * containing the roles)
 */
    private File m_rolesDB = null;

    private static ObjectInputStream openRoleStream(InputStream in) throws IOException
    {
        return new ObjectInputStream(in)
        {
            // Only HashMap, String, byte[] and Principal types (Role, BasicPrincipal) may be
            // deserialised from the role file. Any other class aborts the read with
            // InvalidClassException before its object is built.
            protected Class resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException
            {
                Class cl = super.resolveClass(desc);
                if (cl == HashMap.class || cl == String.class || cl == byte[].class
                    || Principal.class.isAssignableFrom(cl))
                {
                    return cl;
                }
                throw new InvalidClassException(desc.getName(), "unexpected class in role set");
            }
        };
    }

    private void loadWithoutIntegrityCheck(FileInputStream fis)throws IOException
    {
        ObjectInputStream ois = openRoleStream(fis);
        try
        {
            // Any non-HashMap top-level object fails this cast with ClassCastException, which is
            // not caught here.
            m_roleSet = (HashMap)ois.readObject();
        }
        catch(ClassNotFoundException ex)
        {
//nothing, we cannot read the set, it is invalid
            m_roleSet = new HashMap();
        }
        ois.close();
    }

    private void loadWithIntegrityCheck(FileInputStream fis,MessageDigest md)
    throws IOException, RoleSetTampered
    {
        DigestInputStream dis = new DigestInputStream(fis,md);
        ObjectInputStream ois = openRoleStream(dis);
        try
        {
            // The digest covers only the bytes of the serialised map, not the trailing stored
            // digest.
            dis.on(true);
            m_roleSet = (HashMap)ois.readObject();
            dis.on(false);
//Check for the signature
            byte [] digest = md.digest();
            // The stored digest is the second object in the stream, written by
            // commitWithIntegrityCheck after the map.
            byte [] storedDigest = (byte [])ois.readObject();

            if (!Arrays.equals(digest,storedDigest))
            {
                // The set is emptied before throwing, so a tampered file leaves no roles loaded
                // rather than the suspect ones.
                m_roleSet = new HashMap();
                throw new RoleSetTampered(this);
            }
        }
        catch(ClassNotFoundException ex)
        {
//nothing, we cannot read the set, it is invalid
            m_roleSet = new HashMap();
        }
        ois.close();
    }

    private void commitWithIntegrityCheck(FileOutputStream fos,MessageDigest md) throws IOException
    {
        DigestOutputStream dos = new DigestOutputStream(fos,md);
        ObjectOutputStream oos = new ObjectOutputStream(dos);
        // Digesting starts before writeObject, so the stream header is included, matching how
        // loadWithIntegrityCheck reads it back.
        dos.on(true);
        oos.writeObject(m_roleSet);
        // Flushing before turning the digest off makes sure all buffered map bytes pass through
        // the digest.
        oos.flush();
        dos.on(false);
//Write out the message digest, the signature for the file
        byte [] digest = md.digest();
        // The digest is written outside the digested region, so it does not cover itself.
        oos.writeObject(digest);
        oos.flush();
        oos.close();
    }

    private void commitWithoutIntegrityCheck(FileOutputStream fos) throws IOException
    {
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(m_roleSet);
        oos.flush();
        oos.close();
    }

}
