/*
 * Stores realms, roles, principals and three association tables linking them in a relational
 * database reached through a JDBC connection pool. The constructor loads a properties file, builds
 * the pool, reads the database type and its lower-case SQL function, then seeds the database when
 * UniqueID.isDBInitialized reports false. Most operations borrow a pooled connection, run their
 * statements and hand every resource to the cleanup overloads, which return the connection to the
 * pool. Writes run in a manual-commit transaction that is rolled back on failure. The
 * *InTransaction finders run on a caller's open connection, so list methods can turn association
 * rows into full objects without borrowing a second connection.
 */
package com.gallerel.security.azmgr;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Principal;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;
import com.gallerel.security.util.JDBCConnectionPool;
import com.gallerel.security.util.SecurityResourceBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Provides relational database persistence services to the
 * AuthorizationManager.
 * 
 * <p>Case-insensitive principal searches in
 * {@link #listPrincipalsStartingWith(String, boolean)} use the database specific
 * lower case function configured in the persistence properties.</p>
 */
final class AuthorizationManagerPersistence
{
    //----------------------------------------------------------- Instance Data

    private String                     _connStr          = null;
    /**
     * Together with _connStr these come from the jdbc.username, jdbc.password and jdbc.connStr
     * properties; apart from being loaded they are read only by cleanup(), which reconnects with
     * them to request a database shutdown. The pool builds its own connections from the same
     * properties object.
     */
    private String                     _username         = null;
    private String                     _password         = null;
    /**
     * Source of every connection used here: getConnection borrows from it and the cleanup
     * overloads give connections back with freeConnection. cleanup() sets it to null, so any later
     * call that borrows a connection fails in getConnection.
     */
    private JDBCConnectionPool         _pool             = null;
    /**
     * SQL function name spliced verbatim into the case-insensitive prefix query; the constructor
     * refuses to finish unless it is non-blank.
     */
    private String                     _lowerCaseFunction= null;
    
    /**
     * Resolved properties file name, after the azmgr.properties default is applied, and the
     * contents loaded from it; cleanup() clears both.
     */
    private String                     _persistencePropsFileName;
    private Properties                 _persistenceProps;
    
    /**
     * Property keys: jdbc.database names the database type, and that type value becomes the prefix
     * of the key under which the lower-case function is configured.
     */
    private static String              DATABASE_TYPE_PROPERTY         = "jdbc.database";
    private static String              LOWER_CASE_FUNCTION_PROPERTY   = "lowercase.function";
    
    /**
     * Log4j category named after this class; caught configuration and database failures are
     * written to it at info level through Log4JUtils, together with the matching message key.
     */
    private static final Category      LOG = Category.getInstance(AuthorizationManagerPersistence.class.getName());
    /**
     * Simple class name, e.g. com.gallerel.security.azmgr.AuthorizationManagerPersistence becomes
     * AuthorizationManagerPersistence; it is passed with each message key to
     * SecurityResourceBundle.getMessage so the lookup finds this class's texts.
     */
    private static String              classname    = AuthorizationManagerPersistence.class.getName().substring(
                                        AuthorizationManagerPersistence.class.getName().lastIndexOf(".") + 1);
    
    /**
     * Message keys, not message texts: each is given to Log4JUtils.info when logging a caught
     * exception and to SecurityResourceBundle.getMessage, sometimes with arguments such as an
     * entity name, to build the text of the exception thrown to the caller.
     */
    private static String MSG_LOAD_PROPERTIES_FAILED = "loadPropertiesFailed";
    private static String MSG_NO_DB_TYPE_SPECIFIED = "noDBTypeSpecified";
    private static String MSG_NO_LOWERCASE_FUNCTION_SPECIFIED = "noLowercaseFunctionSpecified";
    private static String MSG_DUPLICATE_REALM = "duplicateRealm";
    private static String MSG_DUPLICATE_ROLE = "duplicateRole";
    private static String MSG_DUPLICATE_PRINCIPAL = "duplicatePrincipal";
    private static String MSG_DUPLICATE_REALM_PRINCIPAL = "duplicateRealmPrincipal";
    private static String MSG_DUPLICATE_REALM_PRINCIPAL_ROLE = "duplicateRealmPrincipalRole";
    private static String MSG_DUPLICATE_REALM_ROLE = "duplicateRealmRole";
    private static String MSG_INCONSISTENT_PRINCIPAL = "inconsistentPrincipalData";
    private static String MSG_INCONSISTENT_ROLE = "inconsistentRoleData";
    private static String MSG_INCONSISTENT_REALM = "inconsistentRealmData";
    private static String MSG_NO_PRINCIPAL = "noSuchPrincipal";
    private static String MSG_NO_ROLE = "noSuchRole";
    private static String MSG_NO_REALM = "noSuchRealm";
    private static String MSG_NO_REALM_ROLE = "noSuchRealmRole";
    private static String MSG_NO_REALM_PRINCIPAL = "noSuchRealmPrincipal";
    private static String MSG_NO_REALM_PRINCIPAL_ROLE = "noSuchRealmPrincipalRole";
    private static String MSG_DB_CHECK_INIT_FAILED = "dbCheckInitFailed";
    private static String MSG_DB_INIT_FAILED = "dbInitFailed";
    private static String MSG_DB_ERR_DELETE_TABLE = "dbProblemDeletingTable";
    private static String MSG_DB_ERR_LIST_ROLES = "dbProblemListRoles";
    private static String MSG_DB_ERR_LIST_ROLES_BY_RP = "dbProblemListRolesByRealmPrincipal";
    private static String MSG_DB_ERR_LIST_ROLES_BY_REALM = "dbProblemListRolesByRealm";
    private static String MSG_DB_ERR_LIST_PRINCIPALS = "dbProblemListPrincipals";
    private static String MSG_DB_ERR_LIST_PRINCIPALS_BY_REALM = "dbProblemListPrincipalsByRealm";
    private static String MSG_DB_ERR_LIST_PRINCIPALS_BY_RR = "dbProblemListPrincipalsByRealmRole";
    private static String MSG_DB_ERR_LIST_REALMS = "dbProblemListRealms";
    private static String MSG_DB_ERR_LIST_REALMS_BY_P = "dbProblemListRealmsByPrincipal";
    private static String MSG_DB_ERR_LIST_REALMS_BY_ROLE = "dbProblemListRealmsByRole";
    private static String MSG_DB_ERR_LIST_REALM_ROLES = "dbProblemListRealmRoles";
    private static String MSG_DB_ERR_LIST_REALM_PRINCIPALS = "dbProblemListRealmPrincipals";
    private static String MSG_DB_ERR_LIST_REALM_PRINCIPAL_ROLES = "dbProblemListRealmPrincipalRoles";
    private static String MSG_DB_ERR_LIST_REALM_PRINCIPAL_ROLES_BY_ROLE = "dbProblemListRealmPrincipalRolesByRole";
    private static String MSG_DB_ERR_CREATE_REALM = "dbProblemCreateRealm";
    private static String MSG_DB_ERR_CREATE_ROLE = "dbProblemCreateRole";
    private static String MSG_DB_ERR_CREATE_PRINCIPAL = "dbProblemCreatePrincipal";
    private static String MSG_DB_ERR_DELETE_PRINCIPAL = "dbProblemDeletePrincipal";
    private static String MSG_DB_ERR_FIND_REALM_ROLE = "dbProblemFindRealmRole";
    private static String MSG_DB_ERR_FIND_REALM_PRINCIPAL = "dbProblemFindRealmPrincipal";
    private static String MSG_DB_ERR_FIND_REALM_PRINCIPAL_ROLE = "dbProblemFindRealmPrincipalRole";
    private static String MSG_DB_ERR_DELETE_REALM_PRINCIPAL_ROLE = "dbProblemDeleteRealmPrincipalRole";
    private static String MSG_DB_ERR_CREATE_REALM_PRINCIPAL_ROLE = "dbProblemCreateRealmPrincipalRole";
    private static String MSG_DB_ERR_CREATE_REALM_PRINCIPAL = "dbProblemCreateRealmPrincipal";
    private static String MSG_DB_ERR_CREATE_REALM_ROLE = "dbProblemCreateRealmRole";
    
    //------------------------------------------------------------- Constructor
            
    /**
     * Constructor 
     * 
     * @param persistenceProps properties naming the persistence property file to load.
     */
    AuthorizationManagerPersistence(Properties persistenceProps)
        throws AuthorizationManagerException
    {   
        // The caller's properties supply only the name of the file holding the real configuration;
        // the JDBC, pool and database-type settings all come from props, loaded below. A null
        // persistenceProps fails with a NullPointerException before any file is read.
        Properties props = new Properties();

        String propsFile = persistenceProps.getProperty("com.gallerel.security.azmgr.PersistencePropertyFileName");
        
        // if the file does not exist at the given path, load it as a
        // system resource from the classpath
        InputStream is = null;
        try 
        {
            // A missing or blank name falls back to azmgr.properties, so the lookup below always
            // has a name to try.
            if (propsFile == null || propsFile.trim().length() <= 0)
                propsFile = "azmgr.properties";
            
            // The name is first tried as a file-system path, with relative names resolved against
            // the working directory; only when no such file exists is it looked up through the
            // system class loader. A null stream from that lookup is turned into a
            // FileNotFoundException, so it ends in the same catch block as read errors.
            if (new File(propsFile).exists())
            {
                is = new FileInputStream(propsFile);
            }
            else
            {
                is = ClassLoader.getSystemResourceAsStream(propsFile);
                if (is == null)
                {
                    throw new FileNotFoundException("Could not find " + propsFile +
                        " at specified location or in classpath");
                }
            }
            props.load(is);
        }
        catch(Exception e)
        {
            // Any failure opening or parsing the file is logged and reported as an
            // AuthorizationManagerException whose text comes from the bundle; the original
            // exception is not attached to it.
            Log4JUtils.info(LOG, MSG_LOAD_PROPERTIES_FAILED, e);
            throw new AuthorizationManagerException(SecurityResourceBundle.getMessage(classname, MSG_LOAD_PROPERTIES_FAILED)); 
        }
        finally
        {
            // Runs on both the success and failure paths; when no stream was opened, is is still
            // null, and the exception raised by calling close on it is swallowed together with any
            // real close error.
            try { is.close(); } catch(Exception e) {}
        }
        
        // The pool is created from the loaded properties before populateDB runs, because
        // populateDB borrows connections through getConnection.
        _pool = new JDBCConnectionPool(props);

        _connStr = props.getProperty("jdbc.connStr");
        _username = props.getProperty("jdbc.username");
        _password = props.getProperty("jdbc.password");

        _persistencePropsFileName = propsFile;
        _persistenceProps = props;
        
        // The type and its function must both be non-blank or construction fails; these checks run
        // only after the pool has been created.
        String dbtype = props.getProperty(DATABASE_TYPE_PROPERTY);
        if (dbtype == null || dbtype.trim().equals(""))
            throw new AuthorizationManagerException(SecurityResourceBundle.getMessage(classname, MSG_NO_DB_TYPE_SPECIFIED));
        
        // Example: jdbc.database=mydb makes the lookup key mydb.lowercase.function; if its value
        // is lower, listPrincipalsStartingWith later queries with lower(name) like ?.
        _lowerCaseFunction = props.getProperty(dbtype + "." + LOWER_CASE_FUNCTION_PROPERTY);
        if (_lowerCaseFunction == null || _lowerCaseFunction.trim().equals(""))
            throw new AuthorizationManagerException(SecurityResourceBundle.getMessage(classname, MSG_NO_LOWERCASE_FUNCTION_SPECIFIED));
        
        // populate DB if necessary
        
        populateDB();
    }
    
    //------------------------------------------------ Package Protected Methods

    //
    // Methods to clean up as best as possible.  It is neither possible nor important
    // to guarantee that all is cleaned up since not all is in our code space
    //
    
    void cleanup()
    {        
    	// Tears down in order: closes all pooled connections with errors ignored, drops the pool
    	// reference, then opens a direct DriverManager connection whose URL is the configured
    	// connection string with ;shutdown=true appended, again ignoring any exception; the
    	// connection returned by that call is discarded. Afterwards the object holds no pool, so
    	// no other persistence method may be called on it.
    	try                                                                                  
        {   
    		_pool.closeAllConnections();
    	}
    	catch(Exception e) {}
    	
    	_pool = null;
    	
        try
        {
			DriverManager.getConnection(_connStr + ";shutdown=true",
				                         _username, 
				                         _password);
        }
        catch(Exception e) {}        
        
        _persistencePropsFileName = null;
        _persistenceProps = null; 
    }
        
    //
    // Methods related to the creation and storage of new and existing uniquely
    // identified persisted objects
    //

    long createUniqueID(Connection c)                                        
        throws SQLException                                                                                  
    {
    	// Allocates the next numeric ID through UniqueID on the caller's connection and returns it
    	// as a long; createRealm and createRole turn it into the String stored in the id column.
    	// Any SQLException reaches the caller unchanged.
    	return UniqueID.create(c).getValue();
    }
    
    //
    // Methods that manage persisted Realm objects
    //
    
    void createRealm(Realm theRealm)
        throws RealmAlreadyExistsException,
               IllegalArgumentException,
               AuthorizationManagerException 
    {           
        // Inserts a realm under a freshly allocated ID. A null theRealm fails with a
        // NullPointerException at getName inside the try, which the RuntimeException handler rolls
        // back and rethrows; by then an ID has already been requested.
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {                   
            c = getConnection();
            // The ID is requested before auto-commit is turned off and before the duplicate check,
            // so it is obtained even when the realm turns out to be a duplicate and nothing is
            // inserted.
            String id = String.valueOf(createUniqueID(c));           
            // From here the duplicate select and the insert share one transaction that only the
            // commit below makes visible.
            c.setAutoCommit(false);
            
            // prevent creation of duplicate realm
         
            stmt = c.prepareStatement("select name from PersistedRealm where name=?");
            stmt.setString(1, theRealm.getName());
            rs = stmt.executeQuery();
            // A row with the same name aborts creation; the exception leaves through the finally
            // block, which frees the statement, result set and connection with nothing written.
            if (rs.next())
            {
                throw new RealmAlreadyExistsException(
                    SecurityResourceBundle.getMessage(classname, MSG_DUPLICATE_REALM, 
                        new Object[]{theRealm.getName()}));
            }
            
            // create new realm
                                
            cleanup(stmt); 
                  
            // The row is keyed by the generated id; name uniqueness rests on the select above,
            // which ran in the same transaction.
            stmt = c.prepareStatement("insert into PersistedRealm (name,id,description) values (?, ?, ?)");
            stmt.setString(1, theRealm.getName());
            stmt.setString(2, id);
            stmt.setString(3, theRealm.getDescription());
            stmt.executeUpdate();
            c.commit();
            // setID runs only after the commit succeeds, so a failed insert never leaves theRealm
            // holding an ID that is not stored.
            theRealm.setID(id);
        }
        catch(SQLException e)
        {
            // SQL failures roll back whatever the transaction did and surface as an
            // AuthorizationManagerException with a bundle message; a failing rollback, or a null c
            // when getConnection itself failed, is swallowed by the catch of Exception.
            try { c.rollback(); } catch(Exception ee) {}
            Log4JUtils.info(LOG, MSG_DB_ERR_CREATE_REALM, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_CREATE_REALM)); 
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Deletes the realm row by its ID, not its name, so theRealm must carry an ID, as set by
     * createRealm, findRealm or listRealms; a null ID is reported as a missing realm without
     * touching the database. Association rows naming the realm are left in place; the separate
     * ...ByRealm delete methods remove them.
     */
    void deleteRealm(Realm theRealm)
        throws RealmDoesNotExistException,
               IllegalArgumentException 
    {           
        if (theRealm == null)
            throw new IllegalArgumentException("Bad realm object");
        
        if (theRealm.getID() == null)
        {
            throw new RealmDoesNotExistException(
                SecurityResourceBundle.getMessage(classname, MSG_NO_REALM, 
                    new Object[]{theRealm.getName()}));
        }
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {                   
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove the realm row
                         
            stmt = c.prepareStatement("delete from PersistedRealm where id=?");
            stmt.setString(1, theRealm.getID());
            // Zero deleted rows means no realm has this ID, for example one already deleted; the
            // transaction is rolled back and RealmDoesNotExistException names the realm by its
            // name rather than its ID.
            if (stmt.executeUpdate() <= 0)
            {
                c.rollback();
                throw new RealmDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM, 
                        new Object[]{theRealm.getName()}));
            }
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            // Unlike createRealm, SQL failures here become an unchecked RuntimeException whose
            // message carries the SQLException text.
            throw new RuntimeException("Database problem while deleting realm: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    } 
    
    /**
     * Rewrites the name and description of the row whose id equals theRealm's ID; the ID itself is
     * never changed. A null object or null ID is rejected before any connection is borrowed.
     */
    void updateRealm(Realm theRealm)
        throws RealmDoesNotExistException,
               IllegalArgumentException
    {           
        if (theRealm == null)
            throw new IllegalArgumentException("Bad realm object");
        if (theRealm.getID() == null)
        {
            throw new RealmDoesNotExistException(
                SecurityResourceBundle.getMessage(classname, MSG_NO_REALM, 
                    new Object[]{theRealm.getName()}));
        }
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {                   
            c = getConnection();            
            c.setAutoCommit(false);
            
            // look up the stored row and verify its key
                            
            stmt = c.prepareStatement("select * from PersistedRealm where id=?");
            stmt.setString(1, theRealm.getID());
            rs = stmt.executeQuery();
            // The row is read inside the transaction first, so a realm that no longer exists is
            // reported as RealmDoesNotExistException instead of an update that touches zero rows.
            if (!rs.next())
            {
                c.rollback();
                throw new RealmDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM, 
                        new Object[]{theRealm.getName()}));
            }
            
            // Because the row was selected by this very ID the two keys normally match; any
            // difference is rejected with IllegalArgumentException, which the RuntimeException
            // handler rolls back and rethrows.
            String fk = rs.getString("id");
            String tk = theRealm.getID();
            if ((fk == null && tk != null) || 
                (fk != null && (tk == null || !fk.equals(tk))))
            {
                throw new IllegalArgumentException("Realm IDs do not match");
            }
                    
            // update the row
                        
            stmt = c.prepareStatement("update PersistedRealm set name=?, description=? where id=?");
            stmt.setString(1, theRealm.getName());
            stmt.setString(2, theRealm.getDescription());
            // The where clause uses the stored key fk read from the row, not the value on the
            // caller's object.
            stmt.setString(3, fk);
            stmt.executeUpdate();
                
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while updating realm: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }   
    
    //
    // Methods used by other RDBMS persistence methods to get the latest/most up-to-date
    // versions of entities while inside existing transactions, so methods operating on them
    // can ensure entitity-table keys are correct
    //
    
    Realm findRealmInTransaction(Connection c, String realmName, boolean isKey)
        throws RealmDoesNotExistException,
               SQLException
    {   
        // Runs on the caller's connection and neither commits, rolls back nor frees it, so it
        // joins whatever transaction the caller has open; only its own statement and result set
        // are closed. A missing row raises RealmDoesNotExistException naming the looked-up value,
        // and SQL errors pass straight to the caller.
        Realm realm = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        // isKey selects lookup by name, otherwise by id
        StringBuffer sb = new StringBuffer("select name,id,description from PersistedRealm where ");
        // isKey true matches the name column and false matches id, so realmName carries an ID when
        // isKey is false, as in listRealmsByRole. Only the column name is spliced into the text;
        // the value is bound as a parameter.
        sb.append((isKey)?"name":"id").append("=?");
        try
        {            
            stmt = c.prepareStatement(sb.toString());
            stmt.setString(1, realmName);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                // Columns are read by position in select order: 1 is name, 3 is description, and 2
                // is the id passed to setID.
                realm = new Realm(rs.getString(1), rs.getString(3));
                realm.setID(rs.getString(2));
            }
            else
            {
                throw new RealmDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM, 
                        new Object[] {realmName}));
            }
        }
        finally
        {
            cleanup(stmt, rs);
        }
        
        return realm;
    }
    
    /**
     * Looks a realm up by name on a freshly borrowed connection and commits before the connection
     * goes back to the pool. A null name is rejected before any connection is taken; a missing
     * realm propagates RealmDoesNotExistException from findRealmInTransaction, and SQL errors
     * become RuntimeException.
     */
    Realm findRealm(String realmName)
        throws RealmDoesNotExistException,
               IllegalArgumentException
    {   
        Realm realm = null;
        if (realmName == null)
            throw new IllegalArgumentException("Bad realm name");
        
        Connection c = null;        
        try
        {    
            c = getConnection();
            realm = findRealmInTransaction(c, realmName, true);
            c.commit();
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Problem while looking up realm: " + e);
        }
        finally
        {
            cleanup(c);
        }
        
        return realm;
    }   
    
    /**
     * Returns every realm ordered by name, each with its ID set, or an empty list for an empty
     * table. Only reads, so no transaction is opened; SQL failures are logged and rethrown as
     * AuthorizationManagerException.
     */
    ArrayList listRealms()
        throws AuthorizationManagerException
    {   
        Connection c = null;
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList realms = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.createStatement();            
            rs = stmt.executeQuery("select * from PersistedRealm pr order by name asc");
            while (rs.next())
            {
                Realm realm =  new Realm(rs.getString("name"), rs.getString("description"));
                realm.setID(rs.getString("id"));
                realms.add(realm);
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_REALMS, e);
            throw new AuthorizationManagerException(SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_REALMS)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return realms;
    }   
    
    //
    // Methods that manage persisted Role Objects
    //
    
    void createRole(Role theRole)
        throws RoleAlreadyExistsException,
               IllegalArgumentException,
               AuthorizationManagerException
    {     
        // Follows the createRealm pattern for PersistedRole: an ID is allocated first, a row with
        // the same name aborts with RoleAlreadyExistsException, otherwise the row is inserted and
        // committed, and only after the commit does theRole receive its new ID. SQL failures roll
        // back and become AuthorizationManagerException.
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {                            
            c = getConnection();
            String id = String.valueOf(createUniqueID(c));                
            c.setAutoCommit(false);
            
            // prevent creation of duplicate role
                      
            stmt = c.prepareStatement("select name from PersistedRole where name=?");
            stmt.setString(1, theRole.getName());
            rs = stmt.executeQuery();
            if (rs.next())
            {
                throw new RoleAlreadyExistsException(
                    SecurityResourceBundle.getMessage(classname, MSG_DUPLICATE_ROLE, 
                        new Object[]{theRole.getName()}));
            }
            
            // create new role
                                
            rs.close();
            rs = null;
            stmt = c.prepareStatement("insert into PersistedRole (name,id,description) values (?, ?, ?)");
            stmt.setString(1, theRole.getName());
            stmt.setString(2, id);
            stmt.setString(3, theRole.getDescription());
            stmt.executeUpdate();            
            c.commit();        
            theRole.setID(id);
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            Log4JUtils.info(LOG, MSG_DB_ERR_CREATE_ROLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_CREATE_ROLE)); 
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Same flow as deleteRealm against PersistedRole: the role must carry an ID, zero deleted rows
     * rolls back and raises RoleDoesNotExistException, and realm-role or realm-principal-role rows
     * naming the role are left for the ...ByRole delete methods.
     */
    void deleteRole(Role theRole)
        throws RoleDoesNotExistException,
               IllegalArgumentException 
    {           
        if (theRole == null)
            throw new IllegalArgumentException("Bad role object");
        
        if (theRole.getID() == null)
        {
            throw new RoleDoesNotExistException(
                SecurityResourceBundle.getMessage(classname, MSG_NO_ROLE, 
                    new Object[]{theRole.getName()}));
        }
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {                   
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove the role row
            
            stmt = c.prepareStatement("delete from PersistedRole where id=?");
            stmt.setString(1, theRole.getID());
            if (stmt.executeUpdate() <= 0)
            {
                c.rollback();
                throw new RoleDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_ROLE, 
                        new Object[]{theRole.getName()}));
            }
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting role: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    } 
    
    /**
     * Same flow as updateRealm for PersistedRole: the row is re-read by ID, its key compared with
     * the role's ID, then name and description rewritten under the stored key. SQL failures roll
     * back and become RuntimeException.
     */
    void updateRole(Role theRole)
        throws RoleDoesNotExistException,
               IllegalArgumentException
    {           
        if (theRole == null)
            throw new IllegalArgumentException("Bad role object");
        if (theRole.getID() == null)
        {
            throw new RoleDoesNotExistException(
                SecurityResourceBundle.getMessage(classname, MSG_NO_ROLE, 
                    new Object[]{theRole.getName()}));
        }
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {                   
            c = getConnection();            
            c.setAutoCommit(false);
            
            // look up the stored row and verify its key
                            
            stmt = c.prepareStatement("select * from PersistedRole where id=?");
            stmt.setString(1, theRole.getID());
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                c.rollback();
                throw new RoleDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_ROLE, 
                        new Object[]{theRole.getName()}));
            }
            
            String fk = rs.getString("id");
            String tk = theRole.getID();
            if ((fk == null && tk != null) || 
                (fk != null && (tk == null || !fk.equals(tk))))
            {
                throw new IllegalArgumentException("Role IDs do not match");
            }
                         
            // update the row
            
            cleanup(stmt);            
            stmt = c.prepareStatement("update PersistedRole set name=?, description=? where id=?");
            stmt.setString(1, theRole.getName());
            stmt.setString(2, theRole.getDescription());
            stmt.setString(3, fk);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while updating role: " + e);
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }   
    
    /**
     * Role counterpart of findRealmInTransaction: isKey true searches by name and false by id, the
     * caller's connection is used without committing or freeing it, and RoleDoesNotExistException
     * is raised when no row matches. listRolesByRealm and listRolesByRealmAndPrincipal pass false
     * to turn stored role IDs into Role objects.
     */
    Role findRoleInTransaction(Connection c, String roleName, boolean isKey)
        throws RoleDoesNotExistException,
               SQLException
    {
        Role role = null;   
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        // isKey selects lookup by name, otherwise by id
        StringBuffer sb = new StringBuffer("select name,id,description from PersistedRole where ");
        sb.append((isKey)?"name":"id").append("=?");
        try
        {  
            stmt = c.prepareStatement(sb.toString());
            stmt.setString(1, roleName);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                // Positional reads in select order: 1 is name, 3 is description, 2 is the id.
                role = new Role(rs.getString(1), rs.getString(3));
                role.setID(rs.getString(2));
            }
            else
            {
                throw new RoleDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_ROLE, 
                        new Object[]{roleName}));
            }
        }
        finally
        {
            cleanup(stmt, rs);
        }
        
        return role;
    }
    
    /**
     * Looks a role up by name on a borrowed connection; the finally block frees the connection
     * after the return value has been computed. A null name is rejected before borrowing, and SQL
     * errors become RuntimeException.
     */
    Role findRole(String roleName)
        throws RoleDoesNotExistException,
               IllegalArgumentException
    {                
        if (roleName == null)
            throw new IllegalArgumentException("Bad role name");
        
        Connection c = null;
        try
        {
            c = getConnection();
            return findRoleInTransaction(c, roleName, true);
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Problem while looking up role: " + e);
        }
        finally
        {
            cleanup(c);
        }
    }   
    
    /**
     * Returns all roles ordered by name, each with its ID set; an empty table yields an empty
     * list, and SQL failures are logged and become AuthorizationManagerException.
     */
    ArrayList listRoles()
        throws AuthorizationManagerException
    {   
        Connection c = null;
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList roles = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.createStatement();            
            rs = stmt.executeQuery("select * from PersistedRole pr order by name asc");
            while (rs.next())
            {
                Role role =  new Role(rs.getString("name"), rs.getString("description"));
                role.setID(rs.getString("id"));
                roles.add(role);
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_ROLES, e);            
            throw new AuthorizationManagerException(SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_ROLES)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return roles;
    }   
    
    //
    // Methods that manage persisted Principal Objects
    //
    
    void createPrincipal(Principal thePrincipal)
        throws PrincipalAlreadyExistsException,
               IllegalArgumentException,
               AuthorizationManagerException
    {   
        // Principals are keyed by name alone: no ID is allocated and only name and description are
        // inserted. The name is therefore what listPrincipalsByRealm and
        // listPrincipalsByRealmAndRole look up when they read a principalID column. A row with the
        // same name aborts with PrincipalAlreadyExistsException before anything is written.
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {                         
            c = getConnection();
            c.setAutoCommit(false);
            
            // prevent creation of duplicate principal
                                  
            stmt = c.prepareStatement("select name from PersistedPrincipal where name=?");
            stmt.setString(1, thePrincipal.getName());
            rs = stmt.executeQuery();
            if (rs.next())
            {
                throw new PrincipalAlreadyExistsException(
                    SecurityResourceBundle.getMessage(classname, MSG_DUPLICATE_PRINCIPAL, 
                        new Object[]{thePrincipal.getName()}));
            }
            
            // create new principal
                                
            rs.close();
            rs = null;
            stmt = c.prepareStatement("insert into PersistedPrincipal (name,description) values (?, ?)");
            stmt.setString(1, thePrincipal.getName());
            stmt.setString(2, thePrincipal.getDescription());
            stmt.executeUpdate();            
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            Log4JUtils.info(LOG, MSG_DB_ERR_CREATE_PRINCIPAL, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_CREATE_PRINCIPAL)); 
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes the principal row matching the name; zero deleted rows rolls back and raises
     * PrincipalDoesNotExistException, and SQL failures become RuntimeException. Association rows
     * holding the name are removed by the ...ByPrincipal delete methods, not here.
     */
    void deletePrincipal(Principal thePrincipal)
        throws PrincipalDoesNotExistException,
               IllegalArgumentException 
    {           
        if (thePrincipal == null)
            throw new IllegalArgumentException("Bad principal object");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {                   
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove table-key object
                         
            stmt = c.prepareStatement("delete from PersistedPrincipal where name=?");
            stmt.setString(1, thePrincipal.getName());
            if (stmt.executeUpdate() <= 0)
            {
                c.rollback();
                throw new PrincipalDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_PRINCIPAL, 
                        new Object[]{thePrincipal.getName()}));
            }
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting principal: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }        
        finally
        {
            cleanup(c, stmt, rs);
        }
    } 
    
    /**
     * Because the name is the key, only the description can change: the row is located by name
     * inside the transaction, the stored and supplied names are compared, and the description is
     * rewritten for that name. A missing row rolls back and raises PrincipalDoesNotExistException.
     */
    void updatePrincipal(Principal thePrincipal)
        throws PrincipalDoesNotExistException,
               IllegalArgumentException
    {           
        if (thePrincipal == null)
            throw new IllegalArgumentException("Bad principal object");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        try
        {                   
            c = getConnection();            
            c.setAutoCommit(false);
            
            // look up the stored row and verify its key
                            
            stmt = c.prepareStatement("select * from PersistedPrincipal where name=?");
            stmt.setString(1, thePrincipal.getName());
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                c.rollback();
                throw new PrincipalDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_PRINCIPAL, 
                        new Object[]{thePrincipal.getName()}));
            }
            
            String fk = rs.getString("name");
            String tk = thePrincipal.getName();
            if (tk == null || !fk.equals(tk))
                throw new IllegalArgumentException("Principal names do not match");
                
                         
            // update the row
            
            cleanup(stmt);            
            stmt = c.prepareStatement("update PersistedPrincipal set description=? where name=?");
            stmt.setString(1, thePrincipal.getDescription());
            stmt.setString(2, tk);            
            stmt.executeUpdate();            
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while updating principal: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }   
    
    /**
     * Looks a principal up by name on the caller's connection, leaving its transaction and
     * lifetime to the caller; the result carries only name and description. No row raises
     * PrincipalDoesNotExistException naming the value, and SQL errors pass through.
     */
    Principal findPrincipalInTransaction(Connection c, String principalName)
        throws PrincipalDoesNotExistException,
               SQLException
    {  
        Principal principal = null; 
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try
        {
            stmt = c.prepareStatement("select name,description from PersistedPrincipal where name=?");
            stmt.setString(1, principalName);
            rs = stmt.executeQuery();
            if (rs.next())
            {                
                principal = new Principal(rs.getString(1), rs.getString(2));
            }
            else
            {
                throw new PrincipalDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_PRINCIPAL, 
                        new Object[]{principalName}));
            }
        }
        finally
        {
            cleanup(stmt, rs);            
        }
        
        return principal;
    }
    
    /**
     * Borrows a connection, resolves the name through findPrincipalInTransaction and commits
     * before freeing the connection; null names are rejected before any connection is taken, and
     * SQL failures become RuntimeException.
     */
    Principal findPrincipal(String principalName)
        throws PrincipalDoesNotExistException,
               IllegalArgumentException
    {    
        Principal principal = null;        
        if (principalName == null)
            throw new IllegalArgumentException("Bad principal name");
        
        Connection c = null;
        try
        {    
            c = getConnection();
            principal = findPrincipalInTransaction(c, principalName);  
            c.commit();          
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Problem while looking up principal: " + e);
        }
        finally
        {
            cleanup(c);
        }
        
        return principal;
    }   
    
    /**
     * Returns one page of principals in name order: startingIndex rows are skipped and at most
     * maximumCount are collected. Example: with 10 principals, startingIndex 2 and maximumCount 3
     * return the third, fourth and fifth names; maximumCount 0 returns an empty list. Negative
     * arguments are rejected before a connection is borrowed.
     */
    ArrayList listPrincipals(int startingIndex, int maximumCount)
        throws IllegalArgumentException,
               AuthorizationManagerException
    {
        if (startingIndex < 0)
            throw new IllegalArgumentException("First entry index must be >= 0");
        if (maximumCount < 0)
            throw new IllegalArgumentException("Maximum count to return must be >= 0");
            
        ArrayList ary = new ArrayList();        
        Connection c = null;
        Statement stmt = null;
        ResultSet rs = null;
        try
        {    
            c = getConnection();
            stmt = c.createStatement();            
            rs = stmt.executeQuery("select * from PersistedPrincipal pr order by name asc");
            // Skipping advances the cursor one row per step without reading any columns.
            for (int skipped = 0; skipped < startingIndex; skipped++)
                rs.next();
            int i = 0;
            // The count test comes before rs.next(), so no extra row is consumed once maximumCount
            // is reached.
            while (i < maximumCount && rs.next())
            {
                try
                {
                    ary.add(new Principal(rs.getString("name"), rs.getString("description")));
                    i++;
                }
                catch (SQLException e)
                {
                    // A failure reading one row's columns prints the stack trace and ends the page
                    // early, and the rows already collected are still returned. Failures executing
                    // the query or moving the cursor reach the outer handler instead.
                    e.printStackTrace();
                    break;
                }
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_PRINCIPALS, e);
            throw new AuthorizationManagerException(SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_PRINCIPALS)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return ary;
    }
    
    /**
     * Returns principals whose names begin with prefix, ordered by name, using SQL LIKE with a
     * trailing %. With ignoreCase the prefix is lowered in Java using the default locale and the
     * column is lowered by the configured database function, so both sides compare in lower case.
     * Example: prefix Ad with ignoreCase and function lower runs lower(name) like ? bound to ad%;
     * an empty prefix binds % and matches every non-null name.
     */
    ArrayList listPrincipalsStartingWith(String prefix, boolean ignoreCase)
        throws IllegalArgumentException,
               AuthorizationManagerException
    {
        if (prefix == null)
            throw new IllegalArgumentException("Principal search prefix cannot be null!");
            
        if (ignoreCase)
            prefix = prefix.toLowerCase();
            
        ArrayList ary = new ArrayList();        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {    
            c = getConnection();

            // The function name is concatenated into the SQL text because a function cannot be
            // supplied as a bound parameter; the prefix itself is bound.
            if (ignoreCase)
                stmt = c.prepareStatement("select * from PersistedPrincipal where " + 
                    _lowerCaseFunction + "(name) like ? order by name asc");
            else
                stmt = c.prepareStatement("select * from PersistedPrincipal where name like ? order by name asc");
            stmt.setString(1, prefix + "%");
            
            rs = stmt.executeQuery();
            while (rs.next())
            {
                ary.add(new Principal(rs.getString("name"), rs.getString("description")));
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_PRINCIPALS, e);
            throw new AuthorizationManagerException(SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_PRINCIPALS)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return ary;
    }
    
    //
    // Methods that manage persisted realm-role associations
    //
    
    void createRealmRoleAssoc(RealmRoleAssoc theAssoc)
        throws AssociationAlreadyExistsException,
               IllegalArgumentException,
               AuthorizationManagerException
    {   
        // Links a realm ID to a role ID in RealmRoleAssoc within one transaction: an existing pair
        // aborts with AssociationAlreadyExistsException, otherwise the pair is inserted and
        // committed. The IDs are stored as given; the list methods that later resolve them report
        // an ID with no matching row as inconsistent data.
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        try
        {                       
            c = getConnection();
            c.setAutoCommit(false);
            
            // prevent creation of duplicate association
                  
            stmt = c.prepareStatement("select * from RealmRoleAssoc rra where realmID=? and roleID=?");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getRoleID());
            rs = stmt.executeQuery();
            if (rs.next())
            {
                throw new AssociationAlreadyExistsException(
                    SecurityResourceBundle.getMessage(classname, MSG_DUPLICATE_REALM_ROLE, 
                        new Object[]{theAssoc.toString()}));
            }
            
            // create new association
        
            cleanup(stmt);
            stmt = c.prepareStatement("insert into RealmRoleAssoc (realmID,roleID) values (?, ?)");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getRoleID());            
            stmt.executeUpdate();            
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            Log4JUtils.info(LOG, MSG_DB_ERR_CREATE_REALM_ROLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_CREATE_REALM_ROLE)); 
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes the single realm-role pair; zero deleted rows rolls back and raises
     * AssociationDoesNotExistException carrying the association's toString text, and SQL failures
     * become RuntimeException.
     */
    void deleteRealmRoleAssoc(RealmRoleAssoc theAssoc)
        throws AssociationDoesNotExistException,
               IllegalArgumentException 
    {           
        if (theAssoc == null)
            throw new IllegalArgumentException("Bad realm-role association");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;      
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove table-key object
            
            stmt = c.prepareStatement(
                "delete from RealmRoleAssoc where realmID=? and roleID=?");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getRoleID());            
            if (stmt.executeUpdate() <= 0)
            {
                c.rollback();
                throw new AssociationDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM_ROLE, 
                        new Object[]{theAssoc.toString()}));
            }
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting RealmRoleAssoc by Realm: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes every role link of one realm in a single statement; deleting zero rows is not an
     * error, so it can run for a realm that has no roles. Null or empty IDs are rejected before a
     * connection is borrowed.
     */
    void deleteRealmRoleAssocByRealm(String realmID)
        throws IllegalArgumentException 
    {
        if (realmID == null || realmID.length() == 0)
            throw new IllegalArgumentException("Bad realm ID");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove all table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmRoleAssoc where realmID=?");
            stmt.setString(1, realmID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting RealmRoleAssoc by Realm: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Same as the by-realm variant but keyed on roleID, removing the role from every realm; zero
     * matches is accepted.
     */
    void deleteRealmRoleAssocByRole(String roleID)
        throws IllegalArgumentException 
    {
        if (roleID == null || roleID.length() == 0)
            throw new IllegalArgumentException("Bad role ID");
                      
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove all table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmRoleAssoc where roleID=?");
            stmt.setString(1, roleID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting RealmRoleAssoc by Role: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
       
    /**
     * Confirms that a realm-role pair is stored and returns a new RealmRoleAssoc built from the
     * matching row. A missing pair raises AssociationDoesNotExistException, while SQL failures are
     * logged and become AuthorizationManagerException; no transaction is opened because the method
     * only reads.
     */
    RealmRoleAssoc findRealmRoleAssoc(RealmRoleAssoc theAssoc)
        throws AssociationDoesNotExistException,
               IllegalArgumentException,
               AuthorizationManagerException
    {  
        RealmRoleAssoc assoc = null; 
        if (theAssoc == null)
            throw new IllegalArgumentException("Bad realm-role association");
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        try
        {
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmRoleAssoc rra where realmID=? and roleID=?");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getRoleID());
            rs = stmt.executeQuery();
            if (rs.next())
            {
                assoc = new RealmRoleAssoc(rs.getString("realmID"), rs.getString("roleID"));
            }
            else
            {
                throw new AssociationDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM_ROLE, 
                        new Object[]{theAssoc.toString()}));
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_FIND_REALM_ROLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_FIND_REALM_ROLE)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return assoc;
    }
    
    /**
     * Every realm-role pair sorted by realmID and then roleID, returned as raw ID pairs without
     * loading any realm or role rows.
     */
    ArrayList listRealmRoleAssocs()
        throws AuthorizationManagerException
    {
        Connection c = null;
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList assocs = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.createStatement();            
            rs = stmt.executeQuery("select * from RealmRoleAssoc rra order by realmID asc, roleID asc");
            while (rs.next())
            {
                assocs.add(new RealmRoleAssoc(rs.getString("realmID"), rs.getString("roleID")));
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_REALM_ROLES, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_REALM_ROLES)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return assocs;
    }
    
    /**
     * Finds the realms linked to a role: each RealmRoleAssoc row for roleID has its realmID column
     * resolved by id through findRealmInTransaction, on the same connection while the outer result
     * set is still open. Results follow realmID order. A realmID with no PersistedRealm row is
     * logged and reported as AuthorizationManagerException for inconsistent realm data, discarding
     * realms already gathered.
     */
    ArrayList listRealmsByRole(String roleID)
        throws AuthorizationManagerException
    {
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList realms = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmRoleAssoc rra where roleID=? order by realmID asc");
            stmt.setString(1, roleID);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                String realmName = rs.getString("realmID");                
                try
                {
                    // Each lookup opens and closes its own statement on c while rs stays open;
                    // false selects the id column, so the value read from realmID is matched
                    // against PersistedRealm ids.
                    realms.add(findRealmInTransaction(c, realmName, false));
                }
                catch (RealmDoesNotExistException e)
                {
                    Log4JUtils.info(LOG, MSG_INCONSISTENT_REALM, e);
                    throw new AuthorizationManagerException(
                        SecurityResourceBundle.getMessage(classname, MSG_INCONSISTENT_REALM));
                }
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_REALMS_BY_ROLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_REALMS_BY_ROLE)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return realms;
    }
    
    /**
     * Inverse of listRealmsByRole: each roleID linked to realmID is resolved by id through
     * findRoleInTransaction on the same connection, in roleID order, and a roleID without a
     * PersistedRole row aborts the whole list as inconsistent role data.
     */
    ArrayList listRolesByRealm(String realmID)
        throws AuthorizationManagerException
    {
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList roles = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmRoleAssoc rra where realmID=? order by roleID asc");
            stmt.setString(1, realmID);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                String roleName = rs.getString("roleID");                
                try
                {
                    roles.add(findRoleInTransaction(c, roleName, false));
                }
                catch (RoleDoesNotExistException e)
                {
                    Log4JUtils.info(LOG, MSG_INCONSISTENT_ROLE, e);
                    throw new AuthorizationManagerException(
                        SecurityResourceBundle.getMessage(classname, MSG_INCONSISTENT_ROLE));
                }
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_ROLES_BY_REALM, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_ROLES_BY_REALM)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return roles;
    }
             
    //
    // Methods that manage persisted realm-principal-role associations
    //
    
    void createRealmPrincipalRoleAssoc(RealmPrincipalRoleAssoc theAssoc)
        throws AssociationAlreadyExistsException,
               IllegalArgumentException,
               AuthorizationManagerException
    {   
        // Records that a principal holds a role within a realm as one (realmID, principalID,
        // roleID) row; an identical stored triple aborts with AssociationAlreadyExistsException,
        // otherwise the row is inserted and committed. The principalID is matched as a principal
        // name when listPrincipalsByRealmAndRole resolves it.
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;  
        try
        {                       
            c = getConnection();
            c.setAutoCommit(false);
            
            // prevent creation of duplicate association
                      
            stmt = c.prepareStatement("select * from RealmPrincipalRoleAssoc rpra where realmID=? and principalID=? and roleID=?");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getPrincipalID());
            stmt.setString(3, theAssoc.getRoleID());
            rs = stmt.executeQuery();
            if (rs.next())
            {
                throw new AssociationAlreadyExistsException(
                    SecurityResourceBundle.getMessage(classname, MSG_DUPLICATE_REALM_PRINCIPAL_ROLE, 
                        new Object[]{theAssoc.toString()}));
            }
            
            // create new association
                                                
            cleanup(stmt);
            stmt = c.prepareStatement("insert into RealmPrincipalRoleAssoc (realmID,principalID,roleID) values (?, ?, ?)");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getPrincipalID());
            stmt.setString(3, theAssoc.getRoleID());
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            Log4JUtils.info(LOG, MSG_DB_ERR_CREATE_REALM_PRINCIPAL_ROLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_CREATE_REALM_PRINCIPAL_ROLE)); 
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes exactly one triple; the SQL lists role, realm, principal and the setString calls
     * bind in that order. Zero deleted rows rolls back and raises
     * AssociationDoesNotExistException. Unlike the other single-row deletes, SQL failures here are
     * logged and become AuthorizationManagerException.
     */
    void deleteRealmPrincipalRoleAssoc(RealmPrincipalRoleAssoc theAssoc)
        throws AssociationDoesNotExistException,
               IllegalArgumentException,
               AuthorizationManagerException 
    {           
        if (theAssoc == null)
            throw new IllegalArgumentException("Bad realm-principal-role association");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;   
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove table-key object
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalRoleAssoc where roleID=? and realmID=? and principalID=?");
            stmt.setString(1, theAssoc.getRoleID());
            stmt.setString(2, theAssoc.getRealmID());
            stmt.setString(3, theAssoc.getPrincipalID());
            if (stmt.executeUpdate() <= 0)
            {
                c.rollback();
                throw new AssociationDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM_PRINCIPAL_ROLE, 
                        new Object[]{theAssoc.toString()}));
            }
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            Log4JUtils.info(LOG, MSG_DB_ERR_DELETE_REALM_PRINCIPAL_ROLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_DELETE_REALM_PRINCIPAL_ROLE)); 
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes every role grant held by any principal in the realm; zero matches is accepted, and
     * SQL failures roll back and become RuntimeException.
     */
    void deleteRealmPrincipalRoleAssocByRealm(String realmID)
        throws IllegalArgumentException
    {
        if (realmID == null || realmID.length() == 0)
            throw new IllegalArgumentException("Bad realm ID");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove all table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalRoleAssoc where realmID=?");
            stmt.setString(1, realmID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting " +
                "RealmPrincipalRoleAssoc by Realm: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes every grant of the principal across all realms and roles; zero matches is accepted.
     * Its error text speaks of a principal name, matching the use of names as principal IDs.
     */
    void deleteRealmPrincipalRoleAssocByPrincipal(String principalID)
        throws IllegalArgumentException
    {
        if (principalID == null || principalID.length() == 0)
            throw new IllegalArgumentException("Bad principal name");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;  
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove all table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalRoleAssoc where principalID=?");
            stmt.setString(1, principalID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting " +
                "RealmPrincipalRoleAssoc by Principal: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes the role from every principal in every realm; zero matches is accepted.
     */
    void deleteRealmPrincipalRoleAssocByRole(String roleID)
        throws IllegalArgumentException 
    {
        if (roleID == null || roleID.length() == 0)
            throw new IllegalArgumentException("Bad role ID");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;  
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove all table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalRoleAssoc where roleID=?");
            stmt.setString(1, roleID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting " +
                "RealmPrincipalRoleAssoc by Role: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes all roles the principal holds in one realm while leaving its grants in other realms;
     * both IDs must be non-empty.
     */
    void deleteRealmPrincipalRoleAssocByRealmAndPrincipal(String realmID, String principalID)
        throws IllegalArgumentException
    {
        if (realmID == null || realmID.length() == 0)
            throw new IllegalArgumentException("Bad realm ID");
        
        if (principalID == null || principalID.length() == 0)
            throw new IllegalArgumentException("Bad principal name");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;  
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove all matching table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalRoleAssoc where realmID=? and principalID=?");
            stmt.setString(1, realmID);
            stmt.setString(2, principalID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting " +
                "RealmPrincipalRoleAssoc by Realm/Principal: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes a role from every principal in a realm, optionally sparing one principal. Example:
     * realm 7, role 9 and exception p1 run the delete with realmID=7, roleID=9 and NOT
     * principalID=p1, leaving only p1's grant for that realm and role.
     */
    void deleteRealmPrincipalRoleAssocByRealmAndRole(String realmID, String roleID,
        String exceptionPrincipalID)
        throws IllegalArgumentException
    {
        if (realmID == null || realmID.length() == 0)
            throw new IllegalArgumentException("Bad realm ID");
        
        if (roleID == null || roleID.length() == 0)
            throw new IllegalArgumentException("Bad role ID");
                
        // A null exceptionPrincipalID is allowed by this check and means no principal is excepted,
        // so every association of the realm and role is deleted.
        if (exceptionPrincipalID != null && exceptionPrincipalID.length() == 0)
            throw new IllegalArgumentException("Bad principal ID");
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;  
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove all matching table-key objects except those of the given principal
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalRoleAssoc where realmID=? and roleID=?" +
                ((exceptionPrincipalID == null) ? "" : " and NOT principalID=?"));
            stmt.setString(1, realmID);
            stmt.setString(2, roleID);
            // The third parameter is bound only when its clause was appended, keeping placeholders
            // and bindings in step.
            if (exceptionPrincipalID != null)
                stmt.setString(3, exceptionPrincipalID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting " +
                "RealmPrincipalRoleAssoc by Realm/Role: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes the role from the principal in every realm; the SQL binds roleID first and
     * principalID second.
     */
    void deleteRealmPrincipalRoleAssocByPrincipalAndRole(String principalID, String roleID)
        throws IllegalArgumentException
    {
        if (principalID == null || principalID.length() == 0)
            throw new IllegalArgumentException("Bad principal name");
        
        if (roleID == null || roleID.length() == 0)
            throw new IllegalArgumentException("Bad role ID");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;  
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // remove all matching table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalRoleAssoc where roleID=? and principalID=?");
            stmt.setString(1, roleID);
            stmt.setString(2, principalID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting " +
                "RealmPrincipalRoleAssoc by Principal/Role: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
   
    /**
     * Confirms a stored triple and returns a fresh object built from the row; the lookup binds
     * role, realm, principal in SQL order. Missing triples raise AssociationDoesNotExistException,
     * and SQL failures are logged and become AuthorizationManagerException.
     */
    RealmPrincipalRoleAssoc findRealmPrincipalRoleAssoc(RealmPrincipalRoleAssoc theAssoc)
        throws AssociationDoesNotExistException,
               IllegalArgumentException,
               AuthorizationManagerException
    {  
        RealmPrincipalRoleAssoc assoc = null; 
        if (theAssoc == null)
            throw new IllegalArgumentException("Bad realm-principal-role association");
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null; 
        try
        {
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmPrincipalRoleAssoc rpra where roleID=? and realmID=? and principalID=?");
            stmt.setString(1, theAssoc.getRoleID());
            stmt.setString(2, theAssoc.getRealmID());
            stmt.setString(3, theAssoc.getPrincipalID());
            rs = stmt.executeQuery();
            if (rs.next())
            {
                assoc = new RealmPrincipalRoleAssoc(rs.getString("realmID"), 
                    rs.getString("principalID"), rs.getString("roleID"));
            }
            else
            {
                throw new AssociationDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM_PRINCIPAL_ROLE, 
                        new Object[]{theAssoc.toString()}));
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_FIND_REALM_PRINCIPAL_ROLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_FIND_REALM_PRINCIPAL_ROLE)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return assoc;
    }
    
    /**
     * All grants as raw ID triples sorted by realmID, then principalID, then roleID; nothing is
     * resolved into entity objects.
     */
    ArrayList listRealmPrincipalRoleAssocs()
        throws AuthorizationManagerException
    {
        Connection c = null;
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList assocs = new ArrayList();        
        try
        {    
            c = getConnection();
            stmt = c.createStatement();            
            rs = stmt.executeQuery("select * from RealmPrincipalRoleAssoc rpra " + 
                "order by realmID asc, principalID asc, roleID asc");
            while (rs.next())
            {
                assocs.add(new RealmPrincipalRoleAssoc(rs.getString("realmID"), 
                    rs.getString("principalID"), rs.getString("roleID")));
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_REALM_PRINCIPAL_ROLES, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_REALM_PRINCIPAL_ROLES)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return assocs;
    }
    
    /**
     * Lists every grant of one role, sorted by realm and then principal. Each returned object
     * reuses the roleID argument, which equals the column value because the where clause matched
     * on it. Null or empty IDs are rejected before a connection is borrowed.
     */
    ArrayList listRealmPrincipalRoleAssocsByRole(String roleID)
        throws IllegalArgumentException,
               AuthorizationManagerException
    {
        if (roleID == null || roleID.length() == 0)
            throw new IllegalArgumentException("Bad role ID");
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList assocs = new ArrayList();        
        try
        {    
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmPrincipalRoleAssoc " + 
                "rpra where roleID=? order by realmID asc, principalID asc");
            stmt.setString(1, roleID);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                assocs.add(new RealmPrincipalRoleAssoc(rs.getString("realmID"), 
                    rs.getString("principalID"), roleID));
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_REALM_PRINCIPAL_ROLES_BY_ROLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_REALM_PRINCIPAL_ROLES_BY_ROLE)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return assocs;
    }
       
    /**
     * Resolves the roles a principal holds in one realm: each matching roleID is loaded by id
     * through findRoleInTransaction on the same connection, in roleID order. A roleID without a
     * PersistedRole row aborts the call as inconsistent role data.
     */
    ArrayList listRolesByRealmAndPrincipal(String realmID, String principalID)
        throws AuthorizationManagerException,
               IllegalArgumentException
    {
        if (realmID == null || realmID.length() == 0)
            throw new IllegalArgumentException("Bad realm ID");
        if (principalID == null || principalID.length() == 0)
            throw new IllegalArgumentException("Bad principal name");
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList roles = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmPrincipalRoleAssoc rpra where realmID=? and principalID=? order by roleID asc");
            stmt.setString(1, realmID);
            stmt.setString(2, principalID);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                String roleName = rs.getString("roleID");               
                try
                {
                    roles.add(findRoleInTransaction(c, roleName, false));
                }
                catch (RoleDoesNotExistException e)
                {
                    Log4JUtils.info(LOG, MSG_INCONSISTENT_ROLE, e);
                    throw new AuthorizationManagerException(
                        SecurityResourceBundle.getMessage(classname, MSG_INCONSISTENT_ROLE));
                }
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_ROLES_BY_RP, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_ROLES_BY_RP)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return roles;
    }
    
    /**
     * Resolves the principals holding a role in a realm: each principalID is loaded through
     * findPrincipalInTransaction, which looks it up as a name, in principalID order. A principalID
     * without a PersistedPrincipal row aborts the call as inconsistent principal data.
     */
    ArrayList listPrincipalsByRealmAndRole(String realmID, String roleID)
        throws AuthorizationManagerException,
               IllegalArgumentException
    {
        if (realmID == null || realmID.length() == 0)
            throw new IllegalArgumentException("Bad realm ID");
        if (roleID == null || roleID.length() == 0)
            throw new IllegalArgumentException("Bad role ID");
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList principals = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmPrincipalRoleAssoc rpra where realmID=? and roleID=? order by principalID asc");
            stmt.setString(1, realmID);
            stmt.setString(2, roleID);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                String principalName = rs.getString("principalID");               
                try
                {
                    principals.add(findPrincipalInTransaction(c, principalName));
                }
                catch (PrincipalDoesNotExistException e)
                {
                    Log4JUtils.info(LOG, MSG_INCONSISTENT_PRINCIPAL, e);
                    throw new AuthorizationManagerException(
                        SecurityResourceBundle.getMessage(classname, MSG_INCONSISTENT_PRINCIPAL));
                }
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_PRINCIPALS_BY_RR, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_PRINCIPALS_BY_RR)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return principals;
    }
    
    //
    // Methods that manage persisted realm-principal associations
    //
    
    void createRealmPrincipalAssoc(RealmPrincipalAssoc theAssoc)
        throws AssociationAlreadyExistsException,
               IllegalArgumentException,
               AuthorizationManagerException
    {   
        // Makes a principal a member of a realm as a (realmID, principalID) row in one
        // transaction; an existing pair aborts with AssociationAlreadyExistsException. This
        // membership table is separate from RealmPrincipalRoleAssoc, and each table has its own
        // delete methods.
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;         
        
        try
        {                       
            c = getConnection();
            c.setAutoCommit(false);
            
            // prevent creation of duplicate association
                    
            stmt = c.prepareStatement("select * from RealmPrincipalAssoc rpa where realmID=? and principalID=?");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getPrincipalID());
            rs = stmt.executeQuery();
            if (rs.next())
            {
                throw new AssociationAlreadyExistsException(
                    SecurityResourceBundle.getMessage(classname, MSG_DUPLICATE_REALM_PRINCIPAL, 
                        new Object[]{theAssoc.toString()}));
            }
                        
            // create new association
                                
            cleanup(stmt);   
                     
            stmt = c.prepareStatement("insert into RealmPrincipalAssoc (realmID,principalID) values (?, ?)");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getPrincipalID());
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            Log4JUtils.info(LOG, MSG_DB_ERR_CREATE_REALM_PRINCIPAL, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_CREATE_REALM_PRINCIPAL)); 
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes one membership pair; zero rows rolls back and raises
     * AssociationDoesNotExistException, and SQL failures become RuntimeException. Role grants
     * stored in RealmPrincipalRoleAssoc for the same realm and principal are not touched.
     */
    void deleteRealmPrincipalAssoc(RealmPrincipalAssoc theAssoc)
        throws AssociationDoesNotExistException,
               IllegalArgumentException 
    {           
        if (theAssoc == null)
            throw new IllegalArgumentException("Bad realm-principal association");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;   
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // delete table-key object
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalAssoc where realmID=? and principalID=?");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getPrincipalID());
            if (stmt.executeUpdate() <= 0)
            {
                c.rollback();
                throw new AssociationDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM_PRINCIPAL, 
                        new Object[]{theAssoc.toString()}));
            }
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting RealmPrincipalAssoc: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes every membership of the realm in one statement; zero matches is accepted.
     */
    void deleteRealmPrincipalAssocByRealm(String realmID)
        throws IllegalArgumentException 
    {
        if (realmID == null || realmID.length() == 0)
            throw new IllegalArgumentException("Bad realm ID");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;   
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // delete all table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalAssoc where realmID=?");
            stmt.setString(1, realmID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting RealmPrincipalAssoc by realm: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Removes the principal from every realm in one statement; zero matches is accepted.
     */
    void deleteRealmPrincipalAssocByPrincipal(String principalID)
        throws IllegalArgumentException 
    {
        if (principalID == null || principalID.length() == 0)
            throw new IllegalArgumentException("Bad principal name");
                
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        try
        {        
            c = getConnection();            
            c.setAutoCommit(false);
            
            // delete all table-key objects
            
            stmt = c.prepareStatement(
                "delete from RealmPrincipalAssoc where " + 
                "principalID=?");
            stmt.setString(1, principalID);
            stmt.executeUpdate();
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            throw new RuntimeException("Database problem while deleting RealmPrincipalAssoc by principal: " + e);
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    /**
     * Confirms a stored membership pair and returns a new object built from the row; a missing
     * pair raises AssociationDoesNotExistException, and SQL failures are logged and become
     * AuthorizationManagerException.
     */
    RealmPrincipalAssoc findRealmPrincipalAssoc(RealmPrincipalAssoc theAssoc)
        throws AssociationDoesNotExistException,
               IllegalArgumentException,
               AuthorizationManagerException
    {  
        if (theAssoc == null)
            throw new IllegalArgumentException("Bad realm-principal association");
        
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        RealmPrincipalAssoc assoc = null;        
        try
        {
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmPrincipalAssoc rpa where realmID=? and principalID=?");
            stmt.setString(1, theAssoc.getRealmID());
            stmt.setString(2, theAssoc.getPrincipalID());
            rs = stmt.executeQuery();
            if (rs.next())
            {
                assoc = new RealmPrincipalAssoc(rs.getString("realmID"), rs.getString("principalID"));
            }
            else
            {
                throw new AssociationDoesNotExistException(
                    SecurityResourceBundle.getMessage(classname, MSG_NO_REALM_PRINCIPAL, 
                        new Object[]{theAssoc.toString()}));
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_FIND_REALM_PRINCIPAL, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_FIND_REALM_PRINCIPAL)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return assoc;
    }
       
    /**
     * All membership pairs sorted by realmID then principalID, returned as raw IDs.
     */
    ArrayList listRealmPrincipalAssocs()
        throws AuthorizationManagerException
    {
        Connection c = null;
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList assocs = new ArrayList();        
        try
        {    
            c = getConnection();
            stmt = c.createStatement();            
            rs = stmt.executeQuery("select * from RealmPrincipalAssoc rpa order by realmID asc, principalID asc");
            while (rs.next())
            {
                assocs.add(new RealmPrincipalAssoc(rs.getString("realmID"), rs.getString("principalID")));
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_REALM_PRINCIPALS, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_REALM_PRINCIPALS)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return assocs;
    }
    
    /**
     * Realms the principal belongs to: each realmID stored for principalID is resolved by id
     * through findRealmInTransaction on the same connection, in realmID order; a realmID without a
     * PersistedRealm row aborts the call as inconsistent realm data.
     */
    ArrayList listRealmsByPrincipal(String principalID)
        throws AuthorizationManagerException
    {
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList realms = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmPrincipalAssoc rpa where principalID=? order by realmID asc");
            stmt.setString(1, principalID);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                String realmName = rs.getString("realmID");                
                try
                {
                    realms.add(findRealmInTransaction(c, realmName, false));
                }
                catch (RealmDoesNotExistException e)
                {
                    Log4JUtils.info(LOG, MSG_INCONSISTENT_REALM, e);
                    throw new AuthorizationManagerException(
                        SecurityResourceBundle.getMessage(classname, MSG_INCONSISTENT_REALM));
                }
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_REALMS_BY_P, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_REALMS_BY_P)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return realms;
    }
    
    /**
     * Principals belonging to the realm: each principalID is resolved as a name through
     * findPrincipalInTransaction, in principalID order; an entry without a PersistedPrincipal row
     * aborts the call as inconsistent principal data.
     */
    ArrayList listPrincipalsByRealm(String realmID)
        throws AuthorizationManagerException
    {
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList principals = new ArrayList();
        
        try
        {    
            c = getConnection();
            stmt = c.prepareStatement("select * from RealmPrincipalAssoc rpa where realmID=? order by principalID asc");
            stmt.setString(1, realmID);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                String principalName = rs.getString("principalID");                
                try
                {
                    principals.add(findPrincipalInTransaction(c, principalName));
                }
                catch (PrincipalDoesNotExistException e)
                {
                    Log4JUtils.info(LOG, MSG_INCONSISTENT_PRINCIPAL, e);
                    throw new AuthorizationManagerException(
                        SecurityResourceBundle.getMessage(classname, MSG_INCONSISTENT_PRINCIPAL));
                }
            }
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_ERR_LIST_PRINCIPALS_BY_REALM, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_LIST_PRINCIPALS_BY_REALM)); 
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
        
        return principals;
    }
    
    //
    // Methods used to initially populate the DB and refresh entries to
    // an initial state
    //
    
    /**
     * Populates the database with the administrator principal, the generic
     * user role and the global realm, unless it has already been initialized.
     *
     * @exception AuthorizationManagerException thrown if the initialization
     * check or the population fails.
     */
    private void populateDB()
        throws AuthorizationManagerException
    {
        // The initialization check uses its own borrowed connection, which is freed before any
        // seeding starts; the deputy calls below obtain connections through this object afresh.
        Connection c = null;
        boolean dbInitialized;
        try
        {
            c = getConnection();
            dbInitialized = UniqueID.isDBInitialized(c);
        }
        catch (SQLException e)
        {
            Log4JUtils.info(LOG, MSG_DB_CHECK_INIT_FAILED, e);
            throw new AuthorizationManagerException(
                SecurityResourceBundle.getMessage(classname, MSG_DB_CHECK_INIT_FAILED));
        }
        finally
        {
            cleanup(c);
        }
        
        // Seeding goes through AuthorizationManagerDeputy with a context holding this persistence
        // object rather than through direct SQL. The realm and role are created before
        // addRoleToGlobalRealm links them by the role's name, and the administrator principal is
        // created last.
        if(!dbInitialized)
        {
            try
            {
                Principal principal = new Principal(
                    AuthorizationManager.getAdminUserName(),
                    "The IONA administrator principal.");
                    
                Role role = new Role(
                	AuthenticatedPrincipal.getGenericUserRoleName(),
                    "The IONA generic user role.");
                                                                           
                Realm globalRealm = new Realm("The global realm.");
                
                // create security entries for this first-initialized database
                
                AuthorizationManagerDeputy deputy = new 
                	AuthorizationManagerDeputy();
                
                // Only the persistence slot of the context is filled; the other three arguments
                // are null.
                deputy.setContext(new AuthorizationManagerContext(
                    null, null, this, null));
                
                deputy.createRealm(globalRealm);
                deputy.createRole(role);
                deputy.addRoleToGlobalRealm(AuthenticatedPrincipal.getGenericUserRoleName());
                deputy.createPrincipal(principal);
            }
            catch (AuthorizationManagerException ame)
            {
            	// An AuthorizationManagerException from the deputy passes through unchanged; any
            	// other exception is logged and replaced by the database-initialization failure
            	// message.
            	throw ame;
            }
            catch (Exception e)
            {
            	Log4JUtils.info(LOG, MSG_DB_INIT_FAILED, e);
                throw new AuthorizationManagerException(
                	SecurityResourceBundle.getMessage(classname, MSG_DB_INIT_FAILED));
            }
        }
    }
    
    /**
     * Wipes all seven tables and reseeds them. Association tables are emptied first, then the
     * realm, principal and role tables, then UniqueID, and UniqueID.reset() runs after that table
     * is cleared before populateDB repeats its initialization check. Each table is emptied in its
     * own transaction, so a failure part way leaves the earlier tables empty and the later ones
     * intact.
     */
    void reInitializePersistentData()
        throws AuthorizationManagerException
    {
        // clean out all tables containing persitent data
              
        cleanOutAllEntries("RealmPrincipalRoleAssoc");
        cleanOutAllEntries("RealmPrincipalAssoc");
        cleanOutAllEntries("RealmRoleAssoc");
        cleanOutAllEntries("PersistedRealm");
        cleanOutAllEntries("PersistedPrincipal");
        cleanOutAllEntries("PersistedRole");
        cleanOutAllEntries("UniqueID");
        
        // reset the UniqueID counter
        
        UniqueID.reset();
        
        // re-populate the database with its initial contents
        
        populateDB();
    }
    
    /**
     * Deletes every row of the named table in its own committed transaction. The table name is
     * concatenated into the SQL text because a table name cannot be a bound parameter;
     * reInitializePersistentData passes only literal names. SQL failures roll back, are logged,
     * and become AuthorizationManagerException.
     */
    private void cleanOutAllEntries(String tableName)
        throws AuthorizationManagerException
    {
        Connection c = null;  
        Statement stmt = null;
        ResultSet rs = null; 
        try
        {
            c = getConnection();
            c.setAutoCommit(false);
            stmt = c.createStatement();
            stmt.executeUpdate("delete from " + tableName);
            c.commit();
        }
        catch(SQLException e)
        {
            try { c.rollback(); } catch(Exception ee) {}
            Log4JUtils.info(LOG, MSG_DB_ERR_DELETE_TABLE, e);
            throw new AuthorizationManagerException(
                    SecurityResourceBundle.getMessage(classname, MSG_DB_ERR_DELETE_TABLE)); 
        }
        catch (RuntimeException e)
        {
            try { c.rollback(); } catch(SQLException ee) {}
            throw e;
        }
        finally
        {
            cleanup(c, stmt, rs);
        }
    }
    
    //
    // Methods related to obtaining, closing, and freeing connections
    //
    
    private Connection getConnection()
        throws SQLException
    {
        // Every borrowed connection has to be handed back through one of the cleanup overloads,
        // which call freeConnection instead of closing it.
        return _pool.getConnection();       
    }
    
    /**
     * The overloads below fill the missing slots of the four-argument cleanup with null, so each
     * caller releases only what it holds. Overload choice follows the declared type: a
     * PreparedStatement variable lands in the prepared-statement slot and a plain Statement in the
     * other, and both slots are closed alike.
     */
    private void cleanup(Connection c)
    {
        cleanup(c, null, null, null);
    }
    
    private void cleanup(PreparedStatement s)
    {
        cleanup(null, s, null, null);
    }
    
    private void cleanup(Statement s, ResultSet rs)
    {
        cleanup(null, null, s, rs);
    }
    
    private void cleanup(PreparedStatement s, ResultSet rs)
    {
        cleanup(null, s, null, rs);
    }
    
    private void cleanup(Connection c, Statement s, ResultSet rs)
    {
        cleanup(c, null, s, rs);
    }
    
    private void cleanup(Connection c, PreparedStatement s, ResultSet rs)
    {
        cleanup(c, s, null, rs);
    }
    
    /**
     * Closes the result set first, then the plain statement, then the prepared statement, each in
     * its own try so one SQLException does not stop the others; the connection is then returned to
     * the pool, not closed. Null arguments are skipped. Only SQLException is swallowed, so any
     * other exception from a close would skip the steps after it.
     */
    private void cleanup(Connection c, PreparedStatement s, Statement s2, ResultSet rs)
    {
        try 
        { 
            if(rs != null) 
            	rs.close();
        }
        catch(SQLException sqle) {}
        
        try
        { 
        	if(s2 != null) 
        		s2.close(); 
        }
        catch(SQLException sqle) {}
        
        try
        { 
        	if(s != null) 
        		s.close(); 
        }
        catch(SQLException sqle) {}
        
        if(c != null) 
        	_pool.freeConnection(c);
    }                
}
