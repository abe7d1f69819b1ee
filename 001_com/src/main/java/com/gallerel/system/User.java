/*
 * Models a user record read from the auth_user table, joined with its trading partner name from
 * xdi_trading_partners, and checks that user's credentials and access rights. The static finders
 * query the database and build populated instances through the protected constructors, while the
 * public constructor sets only the id. Every database method borrows a connection from one static
 * pool, fetched lazily on first use, and hands the result set, statement and connection back
 * through safeFree in a finally block. The monitor check reads the user's groups first and only
 * then asks whether any of those groups is granted the monitor application code.
 */
package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.services.ServiceManager;
import com.gallerel.ug.PasswordSHA;
import com.gallerel.util.DBConnectionPool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class User 
{
    protected String   _id;
    protected String   _name;
    protected String   _passwordDigest;        // password digest
    protected String   _tpname;                // Trading Partner Name

    // hard coded application code for the Monitor view
    private static final int MONITOR_APPLICATION_CODE = 74;

    /**
     * Read once, when the class loads, from the per-class debug setting; it gates the query
     * tracing in the finders and in the monitor check.
     */
    private static final boolean _debug =
        Debug.getSysDebugValue("com.gallerel.system.User");

    /**
     * Only the id is set here, so the name, digest and trading partner stay null and compareTpName
     * returns false; populated users come from findById or findById2.
     */
    public User(String id)
    {
        _id = id;
    }
    
    /**
     * Returns the id of the user
     *
     * @return String The id of the user
     */
    public String getIdentifier()
    {
        return _id;
    }


    /**
     * Returns the name of the user
     *
     * @return String The name of the user
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Returns the user password digest
     *
     * @return String The password digest of the user
     */
    public String getPassword()
    {
	return _passwordDigest;
    }

    /**
     * Returns the Trading Partner Name
     *
     * @return String TPName
     */
    public String getTPName()
    {
        return _tpname;
    }

    /**
     * Converts this instance to a string
     *
     * @return String The string representation of this instance
     */
    public String toString()
    {
        StringBuffer userInfo = new StringBuffer();

        userInfo.append("User{");

        userInfo.append("ID:");
        userInfo.append(_id);

        userInfo.append(", ");

        userInfo.append("NAME:");
        userInfo.append(_name);

        userInfo.append(", ");

        userInfo.append("PASSWORD:");
        userInfo.append(_passwordDigest);

        userInfo.append(", ");

        userInfo.append("TRADING PARTNER:");
        userInfo.append(_tpname);

        userInfo.append("}");

        return userInfo.toString();
    }

    protected void setName(String name) {
	_name = name;
    }

    protected void setPassword(String pw) {
	_passwordDigest = pw;
    }

    protected void setTPName(String tpname) {
        _tpname = tpname;
    }

    /*
     * convenience methods
     */
    public boolean comparePassword(String password) throws Exception {
        // Hands the stored digest first and the candidate password second to PasswordSHA; the
        // match rule and any exception come from that call.
        return PasswordSHA.comparePassword(_passwordDigest, password);
    }

    public boolean compareTpName(String tpName) throws Exception
    {
        // A user loaded without a partner name never matches, whatever argument is given.
        if (_tpname == null) return false;
        // Only the stored name is trimmed: a stored "TP1 " matches "TP1", but a stored "TP1" does
        // not match " TP1", and a null argument gives false.
        return (_tpname.trim()).equals(tpName);
    }

    /////////////////////////////////////////////////////////
    // database
    /////////////////////////////////////////////////////////

    private static DBConnectionPool _pool = null;

    /**
     * The pool is looked up on the first call and kept in the static field; each later call
     * borrows a fresh connection from it, which callers must return through _pool.safeFree.
     */
    private static Connection getConnection()
            throws InstantiationException 
    {
        if (_pool == null) 
        {
            _pool = ServiceManager.instance().dbConnections();
        }

        return _pool.getConnection();
    }

    // doubles single quotes so a value can be placed inside a SQL string literal
    private static String escapeQuotes(String value)
    {
        // For example it's becomes it''s; a null value stays null.
        return value == null ? null : value.replace("'", "''");
    }

    //
    // queries from DB and returns new User object
    // from XDI
    //
    public static User findById(String userId)
    {
        // Returns null for a null id, for no matching row, or when the query fails. The join means
        // a user whose tp_id has no partner row is not found at all; if several rows match, only
        // the first is used.
        if (userId == null)
            return null;

        User user = null;
        String name = null;
        String pwDigest = null;
        String tpname = null;

	// The outer try catches the InstantiationException that getConnection can throw, while the
	// inner try handles SQL errors and frees resources.
	try 
        {
	    Connection conn = null;
	    Statement stmt = null;
	    ResultSet rs = null;

	    try 
            {
                conn = getConnection();
                stmt = conn.createStatement();

                String query = " select a.user_name, a.password, b.name from auth_user a,  xdi_trading_partners b" +
                        " where a.user_id = '" + escapeQuotes(userId) + "' " + 
                        " AND a.tp_id=b.tp_id" ;

                if (_debug)
                {
                    Debug.println("User.findById, executing: " + query);
                }
                rs = stmt.executeQuery(query);

                if (rs.next()) 
                {
                    name = rs.getString(1);	
                    pwDigest = rs.getString(2);
                    tpname = rs.getString(3);

                    user = new User(userId, name, pwDigest, tpname);

                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
            finally 
            {
                // Runs whether or not a row was found, so the borrowed connection always goes back
                // to the pool.
                _pool.safeFree(rs, stmt, conn);
            }
        }
        catch (InstantiationException e)
        {
            if (_debug) e.printStackTrace();
        }
        return user;
    }

    //
    // queries from DB and returns new User object
    // from XDI
    //
    public static User findById2(String userId)
    {
        // Unlike findById, this runs two separate queries, so a user whose partner row is missing
        // is still returned, with an empty partner name. A user row whose user_name is null yields
        // no User.
        if (userId == null)
            return null;
 
        User user = null;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            String name = null;
            String pwDigest = null;
            String tpname = "";
            int tpId = -1;

            conn = getConnection();
            stmt = conn.createStatement();

            String query = "select user_name, password, tp_id from auth_user " +
                               " where user_id = '" + escapeQuotes(userId) + "'";

            if (_debug)
            {
                Debug.println("User.findById2, executing: " + query);
            }
            rs = stmt.executeQuery(query);

            if (rs.next()) 
            {
                name = rs.getString(1);
                pwDigest = rs.getString(2);
                // tpId stays -1 when no row exists, but the partner query is then skipped because
                // name is still null.
                tpId = rs.getInt(3);
            }

            if (_debug) Debug.println("After query, name: " + name + ", tpId:" + tpId);

            if (name != null)
            {
                query = "select name from xdi_trading_partners where tp_id = " + 
			tpId;

                if (_debug)
                {
                    Debug.println("User.findById2, executing: " + query);
                }
                // Reusing the statement implicitly closes the previous result set under JDBC
                // rules, so only this last one needs freeing in the finally block.
                rs = stmt.executeQuery(query);
            
                // With no partner row, tpname keeps its default of the empty string.
                if (rs.next()) tpname = rs.getString(1);

                if (_debug)
                    Debug.println("User.findById2, Trying to create user object:" +
                        userId + ", " + name + ", " + tpname);                

                user = new User(userId, name, pwDigest, tpname);
            }
        }
        catch (SQLException e)
        {
            if (_debug) e.printStackTrace();
        }
        catch (InstantiationException e)
        {
            if (_debug) e.printStackTrace();
        }
        finally
        {
            _pool.safeFree(rs, stmt, conn);
        }
 
        return user;
    }


   //
   // check access right to View Monitor application
   //
   public boolean isAuthorizedToViewMonitor() {

        // Returns false on any failure, when the user is in no group, or when none of the user's
        // groups has access; the early return still passes through the finally block, which frees
        // the connection.
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        boolean retVal = false;

        try {
            conn = getConnection();
            stmt = conn.createStatement();

            // query to check the group id the user belongs to
            String query = "select group_id from auth_user_group where user_id = '" + 
                 escapeQuotes(_id) + "'";

            if (_debug) Debug.println("isAuthorizedToViewMonitor, executing: " + query);
            rs = stmt.executeQuery(query);

            // Builds a quoted, comma-separated list for the IN clause: groups G1 and G2 give 'G1',
            // 'G2'.
            StringBuffer groups = new StringBuffer();
            boolean isFirst = true;
            int count;

            // get the group ids user is member of
            while (rs.next()) {
                String grpId = rs.getString(1);
                if (!isFirst) groups.append(", ");
                isFirst = false;
                groups.append("'");
                groups.append(escapeQuotes(grpId));
                groups.append("'");
            }

            if (_debug) Debug.println("User '" + _id + 
                "' is member of these groups: <" + groups.toString() + ">");

            // if no groups then not authorized
            if (groups.length() == 0) return false;

            // This point is reached only with at least one group, so the IN list is never empty.
            query = "select count(*) from xdi_application_access " +
                " where group_id in (" +
                groups.toString() + ") " +
                " and application_code = " + MONITOR_APPLICATION_CODE;

            if (_debug) Debug.println("isAuthorizedToViewMonitor, executing next query: " + 
                query);  
            rs = stmt.executeQuery(query);

            count = 0;

            // count(*) yields one row; a count above zero means at least one of the user's groups
            // is granted the monitor code.
            if (rs.next()) {
                count = rs.getInt(1);
            }

            if (_debug) Debug.println("# of groups authorized for Monitor View:" + count);

            if (count > 0)
                retVal = true;

        }
        catch (SQLException e) {
            // Both catch blocks leave retVal false, so a database failure denies access.
            e.printStackTrace();
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        finally {
            _pool.safeFree(rs, stmt, conn);
        }

        return retVal;
    }


    /**
     * Used by the finders to build fully loaded users; the trading partner stays null unless the
     * four-argument form is used.
     */
    protected User(String id, String name, String pw) {
        _id = id;
	_name = name;
	_passwordDigest = pw;
    }    

    protected User(String id, String name, String pw, String tpname) {
        this(id, name, pw);
        _tpname = tpname;
    }

}
