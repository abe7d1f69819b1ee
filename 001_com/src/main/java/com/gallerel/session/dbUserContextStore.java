/*
 * Reads user contexts and application-access data from a database through DBConnectionPool.
 * getUserContext copies profile fields from the User given by UserGroupManager, then builds one
 * query with a placeholder per group the user belongs to and collects the distinct application
 * codes in ascending order, which UserContext.applicationAllowed needs for its binary search.
 * setApplicationAccess replaces a group's access rows by a delete followed by inserts, then
 * commits. The three list methods hand the open connection, statement and result set to an
 * ApplicationEnum that turns each row into an Application; they free those resources themselves
 * only when an SQLException is thrown.
 */
package com.gallerel.session;

import com.gallerel.dm.DMException;
import com.gallerel.exception.DBConnectionException;
import com.gallerel.exception.GroupNotFoundException;
import com.gallerel.exception.LDAPConnectionException;
import com.gallerel.exception.UserNotFoundException;
import com.gallerel.ug.Group;
import com.gallerel.ug.User;
import com.gallerel.ug.UserGroupManager;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.DBEnumerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

public class dbUserContextStore implements UserContextStore {

    public dbUserContextStore () {
    }

    public UserContext getUserContext (String username) throws UserNotFoundException, LDAPConnectionException, DBConnectionException
    {
        UserGroupManager ugMgr = UserGroupManager.getInstance();

        User user = null;
        try {
            // Any DMException from the lookup is reported to the caller as UserNotFoundException.
            user = ugMgr.getUser(username);
        } catch (DMException e) {
            throw new UserNotFoundException();
        }

        UserContext info = new UserContext();

        info.company   = user.getCompany();
        info.firstname = user.getFirstname();
        info.lastname  = user.getLastname();
        info.email     = user.getEmail();
        info.password  = user.getPassword();

        //
        // now get applications access
        //
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn       = null;
        PreparedStatement stmt= null;
        ResultSet rs          = null;

        try
        {
            Enumeration lst = ugMgr.getGroups (username);
            Group grp = null;
            // Base query; the where clause is appended below, one condition per non-null group.
            StringBuffer buff = new StringBuffer ("select distinct application_code  from xdi_application_access ");
            Vector groupCodes = new Vector ();
            if (lst != null && lst.hasMoreElements ())
            {
                boolean first = true;
                while (lst.hasMoreElements ()) {
                    grp = (Group)lst.nextElement();

                    // Null groups are skipped before a placeholder is added, so the placeholders
                    // and groupCodes stay in step.
                    if (grp == null) continue;

                    if (first) {
                        first = false;
                        // Example: groups A and B give "where group_id = ? or group_id = ? " with
                        // groupCodes [A, B] bound to parameters 1 and 2.
                        buff.append ("where group_id = ?");
                    } else {
                        buff.append (" or group_id = ? ");
                    }

                    groupCodes.addElement (grp.getGroupID ());
                }

                // Reached when every group was null; info goes back with applications left null,
                // as it also is when the user has no groups, and applicationAllowed then answers
                // false for every code.
                if (first) return info;  // no where conditions

                // Ascending order keeps info.applications sorted for the binary search in
                // applicationAllowed.
                buff.append (" order by application_code ");

                conn = pool.getConnection();
                stmt = conn.prepareStatement (buff.toString ());

                // JDBC parameters are numbered from 1, hence i + 1; each group ID is cast to
                // String.
                for (int i = 0; i < groupCodes.size (); i++)
                  stmt.setString(i + 1, (String)groupCodes.elementAt(i));

                rs = stmt.executeQuery();
                // Codes are gathered in a scratch array, then copied into an array of exactly
                // count entries.
                int[] apps = new int[1000];
                int count = 0;

                while (rs.next())
                {
                    apps [count] = rs.getInt (1);
                    count++;
                }

                // we cut the array till the size of the count
                info.applications = new int [count];
                for (int i = 0; i < count; i++)
                {
                    info.applications[i] = apps[i];
                }
            }
        } catch (Exception e)
        {
            // Any failure in the group lookup or the query is printed and reported as
            // DBConnectionException; the finally block hands rs, stmt and conn back to the pool on
            // every path, including the early return.
            e.printStackTrace ();
            throw new DBConnectionException ();
        } finally
        {
            // finally close all
            pool.safeFree(rs, stmt, conn);
        }

        return info;
    }

   /**
    * Sets Application Access
    *
    * @param groupname group name where we need to set access
    * @param appCodes array of apllications codes
    */
    public void setApplicationAccess (String groupname, int[] appCodes) throws GroupNotFoundException, LDAPConnectionException, DBConnectionException
    {
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn       = null;
        PreparedStatement  pstmt = null;
        String delString,insString;

        try {
            conn = pool.getConnection();

            //1. delete from
            delString = "delete from xdi_application_access where group_id = ? ";

            pstmt = conn.prepareStatement (delString);
            pstmt.setString (1, groupname);
            // The group's old rows are deleted first so that the inserts below leave exactly the
            // given codes; the statement is closed before the variable is reused.
            pstmt.executeUpdate();
            pstmt.close();

            //2. insert
            insString = "insert into xdi_application_access "
                    +"(group_id, application_code)"
                    +"values (?, ?)";
            pstmt = conn.prepareStatement (insString);

            // One row is inserted per code; an empty appCodes leaves the group with no access
            // rows.
            for (int i = 0; i< appCodes.length;i++) {
                pstmt.setString(1, groupname);
                pstmt.setInt(2,appCodes[i]);
                pstmt.executeUpdate();
            }
            // Committing only after all inserts lets the delete and inserts take effect together
            // when the connection is not in auto-commit mode.
            conn.commit();
        } catch (SQLException ex) {
            try {
                if (conn != null) {
                    // Rolling back undoes the delete and any inserts already made; a failing
                    // rollback is ignored and DBConnectionException is thrown either way.
                    conn.rollback();
                }
            } catch (SQLException ex2) {}
            throw new DBConnectionException ();
        } finally {
            // Runs after commit or rollback and releases the statement and the connection.
            pool.safeFree (pstmt, conn);
        }

    }

    public Enumeration getApplicationList() throws DBConnectionException
    {

        ConsoleHandler.trace("dbUserContextStore.getApplicationList called: ", 256);
        Enumeration result          = null;
        DBConnectionPool pool       = DBConnectionPool.getInstance ();
        Connection conn             = null;
        Statement  stmt             = null;
        ResultSet rs                = null;

        try
        {
            conn = pool.getConnection ();

            // The constant 1 marks every application in the master table as allowed.
            String query =" select name, code, category_code, category, 1 allowed "
                    +" from xdi_application_mst "
                    +" order by category_code, code ";

            stmt = conn.createStatement ();
            rs = stmt.executeQuery (query);
            // The enumerator keeps conn, stmt and rs open for reading rows, so they are not freed
            // here when the query succeeds.
            ApplicationEnum ae = new ApplicationEnum (this,conn,stmt,rs);
            result = ae;
        } catch(SQLException ex)
        {
            ConsoleHandler.trace("dbUserContextStore.getApplicationList: "+ex.getMessage (), 256);
            ex.printStackTrace ();
            // Only on failure are the resources freed here, before the exception is rethrown.
            pool.safeFree (rs, stmt, conn);
            throw new DBConnectionException ();
        }

        return result;
    }

   /**
    * Returns list of all applications, each marked whether it is allowed to specified group.
    *
    * @param group group to get access info about
    * @throws DBConnectionException
    */
	
    public Enumeration getApplicationList(String group) throws DBConnectionException
    {
        ConsoleHandler.trace("dbUserContextStore.getApplicationList called: ", 256);
        Enumeration result          = null;
        DBConnectionPool pool       = DBConnectionPool.getInstance();
        Connection conn             = null;
        PreparedStatement  pstmt    = null;
        ResultSet rs                = null;

        try
        {
            conn = pool.getConnection();

            // The (+) outer join keeps every master row; when the group has no access row for a
            // code, application_code is null and decode yields 0, otherwise 1.
            String query ="select name, code, category_code, category,"
                    +" decode(application_code, null, 0, 1) allowed"
                    +" from xdi_application_mst, xdi_application_access "
                    +" where group_id (+)= ? "
                    +" and application_code (+)= code "
                    +" order by category_code, code ";

            pstmt = conn.prepareStatement(query);
            pstmt.setString(1,group);
            rs = pstmt.executeQuery();
            ApplicationEnum ae = new ApplicationEnum(this, conn, pstmt, rs);
            result = ae;
        } catch(SQLException ex) {
            ConsoleHandler.trace("dbUserContextStore.getApplicationList: "+ex.getMessage (), 256);
            ex.printStackTrace();
            pool.safeFree(rs, pstmt, conn);
            throw new DBConnectionException();
        }
	    
        return result;
    }

   /**
    * Returns list of applications that exists in system are allowed to specified group.
    *
    * @param group group to get access info about
    * @throws DBConnectionException
    */
	
    public Enumeration getAllowedApplicationList(String group) throws DBConnectionException
    {
        ConsoleHandler.trace ("dbUserContextStore.getApplicationList called: ", 256);
        Enumeration result          = null;
        DBConnectionPool pool       = DBConnectionPool.getInstance ();
        Connection conn             = null;
        PreparedStatement  pstmt    = null;
        ResultSet rs                = null;

        try
        {
            conn = pool.getConnection ();

            // The inner join returns only applications the group has rows for, each marked allowed
            // with the constant 1; the column order differs from the other queries, which is
            // harmless because constructObject reads columns by name.
            String query =" select name, code, category, category_code, 1 allowed "
                    +" from xdi_application_mst, xdi_application_access "
                    +" where group_id = ? "
                    +" and application_code = code "
                    +" order by category_code, code ";

            pstmt = conn.prepareStatement (query);
            pstmt.setString(1, group);
            rs = pstmt.executeQuery ();
            ApplicationEnum ae = new ApplicationEnum (this, conn, pstmt, rs);
            result = ae;
        } catch(SQLException ex) {
            ConsoleHandler.trace("dbUserContextStore.getApplicationList: "+ex.getMessage (), 256);
            ex.printStackTrace ();
            pool.safeFree (rs, pstmt, conn);
            throw new DBConnectionException ();
        }

        return result;
    }

   /**
    * Class to enumerate application list object
    */
    static class ApplicationEnum extends DBEnumerator
    {
        private final dbUserContextStore store;
		
        public ApplicationEnum (dbUserContextStore store, Connection conn, Statement stmt, ResultSet rs) {
            super(conn, stmt, rs);
            this.store = store;
        }

        /**
         * Builds one Application from the current row by column name; allowed is true only when
         * the column equals 1, so 0 from the outer join gives false.
         */
        public Object constructObject (ResultSet rs) throws SQLException 
        {
            Application app = new UserContextStore.Application();
            app.applicationName = rs.getString ("name");
            app.applicationCode = rs.getInt ("code");
            app.category = rs.getString ("category");
            app.categoryCode = rs.getInt ("category_code");
            int allowed = rs.getInt("allowed");
            app.allowed = (allowed == 1);

            ConsoleHandler.trace("ApplicationEnum: applicationName"+app.applicationName, 256);
            return app;
        }
    }

}
