package com.gallerel.ug;

import com.gallerel.dm.DMException;
import com.gallerel.util.DBConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The users and groups of the server, read from its database: auth_user (user_id, user_name,
 * password as a PasswordSHA digest, tp_id) and auth_user_group (user_id, group_id).
 */
public class UserGroupManager
{
    private static UserGroupManager instance_;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized UserGroupManager getInstance()
    {
        if (instance_ == null)
            instance_ = new UserGroupManager();
        return instance_;
    }

    /** The user with this ID; DMException if there is none or the database fails. */
    public User getUser(String userID) throws DMException
    {
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = pool.getConnection();
            stmt = conn.prepareStatement("select user_name, password, tp_id from auth_user where user_id = ?");
            stmt.setString(1, userID);
            rs = stmt.executeQuery();
            // Only the first row is read; a second row with the same user_id goes unnoticed.
            if (!rs.next())
                throw new DMException("No such user: " + userID);
            dbUser user = new dbUser();
            user.setUserID(userID);
            // The user_name column becomes fullname.
            user.fullname = rs.getString(1);
            user.password = rs.getString(2);
            user.tpID = rs.getString(3);
            return user;
        } catch (java.sql.SQLException e) {
            // Only the text of the SQLException is kept; its cause and SQL state are lost.
            throw new DMException(e.toString());
        } finally {
            // Runs on every exit, including the no-such-user throw. Variables start null, so a
            // failure before one is assigned passes null for it.
            pool.safeFree(rs, stmt, conn);
        }
    }

    /** True when the user exists and the password matches its stored digest. */
    public boolean authenticateUser(String userID, String password) throws Exception
    {
        User user;
        try {
            user = getUser(userID);
        } catch (DMException e) {
            return false;
        }
        // A null stored digest or null password gives false.
        return PasswordSHA.comparePassword(user.password, password);
    }

    /** The IDs (Strings) of the groups the user belongs to. */
    public Enumeration getGroupIds(String userID) throws DMException
    {
        // An unknown user gives an empty enumeration, not an error.
        return query("select group_id from auth_user_group where user_id = ?", userID).elements();
    }

    /** The groups (dbGroup) the user belongs to. */
    public Enumeration getGroups(String userID) throws DMException
    {
        Vector ids = query("select group_id from auth_user_group where user_id = ?", userID);
        Vector groups = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            // Each group carries only its ID; name and description are not loaded.
            dbGroup g = new dbGroup();
            g.setGroupID((String) ids.elementAt(i));
            groups.addElement(g);
        }
        return groups.elements();
    }

    /** The IDs (Strings) of the members of the group. */
    public Enumeration getUserIds(String groupID) throws DMException
    {
        return query("select user_id from auth_user_group where group_id = ?", groupID).elements();
    }

    /**
     * Binds value to the single parameter and collects column 1 of every row, in result order; no
     * rows give an empty Vector.
     */
    private Vector query(String sql, String value) throws DMException
    {
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector result = new Vector();
        try {
            conn = pool.getConnection();
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, value);
            rs = stmt.executeQuery();
            while (rs.next())
                result.addElement(rs.getString(1));
            return result;
        } catch (java.sql.SQLException e) {
            throw new DMException(e.toString());
        } finally {
            pool.safeFree(rs, stmt, conn);
        }
    }
}
