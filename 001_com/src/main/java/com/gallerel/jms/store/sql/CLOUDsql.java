/*
 * Provides the Cloudscape-specific pieces of a JDBC-backed message store: the DDL for its tables,
 * the column accessors, pool setup and engine shutdown. initSQLStore reads JDBC and pool settings
 * from a Properties object, wraps a connection factory in a pool and builds the SQLDataSource.
 * While that data source is built, System.err is redirected into an in-memory buffer and then
 * restored, and any captured boot output is logged. createStore runs the array from
 * SQLCreateStatements in order, and shutdown stops the engine through its shutdown URL.
 */
package com.gallerel.jms.store.sql;

import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.store.StoreException;
import com.gallerel.jms.store.pool.ConnectionPoolDataSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Inherits store behaviour from SQLStoreBase and supplies the DBInfo hooks, which here do no extra
 * work for connections or errors.
 */
public class CLOUDsql
    extends SQLStoreBase
    implements DBInfo
{
    /**
     * Buffer that receives stderr output between captureErrorStream and restoreErrorStream;
     * replaced on each capture.
     */
    private ByteArrayOutputStream capture;
    /**
     * The System.err stream saved before redirection; while it is null, restoreErrorStream does
     * nothing.
     */
    private PrintStream stderr;


    /**
     * Connecting with shutdown=true asks the engine to stop rather than to open a session;
     * current=true applies it to the running system.
     */
    private static final String SHUTDOWN_URL =
        "jdbc:cloudscape:;current=true;shutdown=true";

    
    //
    // Builds the CREATE TABLE statements for every store table
    //
    private String [] testSQLCreateStatements()
    {
        _sqlHelper.getSQL(0);

        // The array is sized by the helper, but indices 0 through 13 are filled unconditionally,
        // so nTables() must be at least 14; any slots past 13 stay null.
        String [] statements = new String[_sqlHelper.nTables()];

        statements[0] = (
            "create table " + _sqlHelper.getTableName(0) +
            "(KEYNAME    VARCHAR(64)," +
            " VALUE      VARCHAR(128))");

        // Table 1 must exist before tables 2 and 4, whose ACLID columns reference it; createStore
        // relies on this array order.
        statements[1] = (
            "create table " + _sqlHelper.getTableName(1) +
            "(ACLNUM     LONGINT CONSTRAINT pk_ACLNUM PRIMARY KEY," +
            " NAME       VARCHAR(64) NULL," +
            " PROPS      LONG VARBINARY NOT NULL)");


        // Each row of table 2 must point at an existing row of table 1 through ACLID.
        statements[2] = (
            "create table " + _sqlHelper.getTableName(2) +
            "(DESTNUM    LONGINT CONSTRAINT pk_QUEUEID PRIMARY KEY," +
            " NAME       VARCHAR(254) NOT NULL," +
            " ACLID      LONGINT NOT NULL REFERENCES " +
            _sqlHelper.getTableName(1) + "," +
            " PROPERTIES LONG VARBINARY NOT NULL)");

      
        // In this stricter layout, message rows reference table 2 by DESTNUM, so table 3 must come
        // after table 2.
        statements[3] = (
            "create table "+_sqlHelper.getTableName(3) +
            "(MSGNUM     LONGINT CONSTRAINT pk_QUEUEMSGS PRIMARY KEY," +
            " PRIO       SMALLINT NOT NULL," +
            " TSTAMP     LONGINT NOT NULL," +
            " EXPIRY     LONGINT NOT NULL," +
            " DESTNUM    LONGINT NOT NULL REFERENCES " +
            _sqlHelper.getTableName(2) + "," +
            " BODY       LONG VARBINARY NOT NULL)");

        statements[4] = (
            "create table " + _sqlHelper.getTableName(4) +
            "(DESTNUM    LONGINT CONSTRAINT pk_TOPICID PRIMARY KEY," +
            " NAME       VARCHAR(254) NOT NULL," +
            " ACLID      LONGINT NOT NULL REFERENCES " +
            _sqlHelper.getTableName(1) + "," +
            " PROPERTIES LONG VARBINARY NOT NULL)");

        // Same shape as table 3, but DESTNUM references table 4 instead of table 2.
        statements[5] = (
            "create table "+_sqlHelper.getTableName(5)+
            "(MSGNUM     LONGINT CONSTRAINT pk_TOPICMSGS PRIMARY KEY," +
            " PRIO       SMALLINT NOT NULL," +
            " TSTAMP     LONGINT NOT NULL," +
            " EXPIRY     LONGINT NOT NULL," +
            " DESTNUM    LONGINT NOT NULL REFERENCES " +
            _sqlHelper.getTableName(4) + "," +
            " BODY       LONG VARBINARY NOT NULL)");

        statements[6] = (
            "create table "+ _sqlHelper.getTableName(6)+
            "(CNUM       LONGINT CONSTRAINT pk_ACKCNUM PRIMARY KEY," +
            " BASE       LONGINT NOT NULL," +
            " MSGIDS     LONG VARBINARY)"
            );

        // CLIENTNUM is the key here, so TOPICS, CLIENTID and NAME may repeat across rows.
        statements[7] = (
            "create table " + _sqlHelper.getTableName(7) +
            "(TOPICS     VARCHAR(254) NOT NULL," +
            " CLIENTID   VARCHAR(128) NOT NULL," +
            " NAME       VARCHAR(128) NOT NULL," +
            " CLIENTNUM  LONGINT NOT NULL CONSTRAINT pk_CLIENTNUM" +
            " PRIMARY KEY, " +
            " NOLOCAL    BOOLEAN NOT NULL," +
            " TRANS      BOOLEAN NOT NULL," +
            " BRIDGE     BOOLEAN NOT NULL," +
            " SELECTOR   LONG VARBINARY NULL)");
        
        // NAME is the primary key here, while USERNUM carries no constraint and may be null or
        // repeat.
        statements[8] = (
            "create table "+_sqlHelper.getTableName(8)+
            "(USERNUM    LONGINT," +
            " NAME       VARCHAR(128) CONSTRAINT pk_PRIN_NAME PRIMARY KEY," +
            " ISUSER     BOOLEAN NOT NULL," +
            " PROPS      LONG VARBINARY NULL)"); 

        // No key or uniqueness is declared, so duplicate GROUPNUM and USERNUM pairs are accepted.
        statements[9] = (
            "create table "+_sqlHelper.getTableName(9)+
            "(GROUPNUM   LONGINT NOT NULL," +
            " USERNUM    LONGINT NOT NULL)");

        statements[10] = (
            "create table "+_sqlHelper.getTableName(10)+
            "(NUM        LONGINT CONSTRAINT pk_XAPADNUM PRIMARY KEY," + 
            " XID        LONG VARBINARY NOT NULL," +
            " DATA       LONG VARBINARY)"); 

        statements[11] = (
            "create table "+_sqlHelper.getTableName(11)+
            "(ID         LONGINT CONSTRAINT _pk_QCID PRIMARY KEY," + 
            " MSGHI      LONGINT NOT NULL," +
            " DATA       LONG VARBINARY NOT NULL)"); 

        statements[12] = (
            "create table "+_sqlHelper.getTableName(12)+
            "(ID         LONGINT CONSTRAINT _pk_TCID PRIMARY KEY," + 
            " MSGHI      LONGINT NOT NULL," +
            " DATA       LONG VARBINARY NOT NULL)"); 

        statements[13] = (
            "create table "+_sqlHelper.getTableName(13)+
            "(NAME       VARCHAR(128) NOT NULL," +
            " DEST       VARCHAR(128) NOT NULL," +
            " QUEUE      BOOLEAN NOT NULL," +
            " SINK       BOOLEAN NOT NULL," +
            " ACTIVE     BOOLEAN NOT NULL," +
            " CHANNEL    VARCHAR(128) NOT NULL," +
            " REMOTE     LONG VARBINARY NULL," +
            " ADMIN      LONG VARBINARY NULL)");

        return statements;
    }

    /**
     * Starts from the constrained layout and replaces four entries with looser ones; this is the
     * array createStore actually runs.
     */
    protected final String[] SQLCreateStatements() {
        _sqlHelper.getSQL(0);

        // Reusing the full array keeps the other ten statements, including their foreign keys,
        // identical in both layouts.
        String [] statements = testSQLCreateStatements();

        // Message and consumer tables are created without NOT NULL
        // and foreign key constraints
        statements[3] = (
            "create table " + 
            _sqlHelper.getTableName(3) +
            "(MSGNUM  LONGINT CONSTRAINT pk_QUEUEMSGNUM PRIMARY KEY," +
            " PRIO    SMALLINT," +
            " TSTAMP  LONGINT," +
            " EXPIRY  LONGINT," +
            " DESTNUM LONGINT," +
            " BODY    LONG VARBINARY)");

        statements[5] = (
            "create table " + 
            _sqlHelper.getTableName(5) +
            "(MSGNUM  LONGINT CONSTRAINT pk_TOPICMSGNUM PRIMARY KEY," +
            " PRIO    SMALLINT," +
            " TSTAMP  LONGINT," +
            " EXPIRY  LONGINT," +
            " DESTNUM LONGINT," +
            " BODY    LONG VARBINARY)");

        // Tables 11 and 12 keep their primary keys but drop NOT NULL on MSGHI and DATA.
        statements[11] = (
            "create table "+
            _sqlHelper.getTableName(11)+
            "(ID       LONGINT CONSTRAINT _pk_QCID PRIMARY KEY," + 
            " MSGHI    LONGINT," +
            " DATA     LONG VARBINARY)");
        statements[12] = (
            "create table "+
            _sqlHelper.getTableName(12)+
            "(ID       LONGINT CONSTRAINT _pk_TCID PRIMARY KEY," + 
            " MSGHI    LONGINT," +
            " DATA     LONG VARBINARY)");

        return statements;
    }

    /**
     * Reads the column with the driver's native boolean mapping, matching the BOOLEAN columns
     * declared in the DDL.
     */
    protected boolean getBooleanValue(ResultSet rs, int col) 
        throws SQLException {
        return rs.getBoolean(col);
    }

    protected void setBooleanValue(PreparedStatement stmt, int col, boolean val)
        throws SQLException 
    {
        stmt.setBoolean(col,val);
    }

    /**
     * Returns whatever the driver yields for the column, so a null LONG VARBINARY value comes back
     * as null.
     */
    protected byte[] getBytesValue(ResultSet rs, int col) throws SQLException
    {
        byte [] ret = rs.getBytes(col);
        return ret;
    }

    /**
     * Each of the six required properties is checked before any connection work, so a bad file
     * fails fast with a StoreException naming the missing item.
     */
    protected SQLDataSource initSQLStore(Properties settings) 
        throws StoreException
    {   
        String jdbcUrl    = settings.getProperty("msgsvc.jdbc.url");
        if (jdbcUrl == null) {
            throw new StoreException("Missing jdbcURL in properties file.");
        }
        String username    = settings.getProperty("msgsvc.jdbc.user");
        if (username == null) {
            throw new StoreException("Missing username in properties file.");
        }
        String password = settings.getProperty("msgsvc.jdbc.password");
        if (password == null) {
            throw new StoreException("Missing password in properties file.");
        }
	String driverClassName = settings.getProperty("msgsvc.jdbc.driver");
        if (driverClassName == null) {
            throw new StoreException(
                    "Missing driver name in properties file.");
        }

        // Both sizes start at zero but are always overwritten or rejected below, because both
        // properties are mandatory.
        int minPoolSize = 0;
        int maxPoolSize = 0;

        String minPoolSizeStr =
            settings.getProperty("msgsvc.jdbc.minpoolsize");
        
        if (minPoolSizeStr != null) {
            try {
                minPoolSize = Integer.parseInt(minPoolSizeStr);
                // A negative value is turned into a NumberFormatException so it shares the catch
                // path and message with non-numeric text, for example "-1" or "abc".
                if (minPoolSize < 0) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException ex) {
                throw new StoreException(
                    "Illegal value for min pool size in properties file: " +
                    minPoolSizeStr);
            }
        } else {
            throw new StoreException("Missing min pool size in properties file.");
        }

        String maxPoolSizeStr =
            settings.getProperty("msgsvc.jdbc.maxpoolsize");

        if (maxPoolSizeStr != null) {
            try {
                maxPoolSize = Integer.parseInt(maxPoolSizeStr);
                // Max must also be at least min: with min 5, a max of 3 is rejected, and a max of
                // 5 or more is accepted.
                if (maxPoolSize < 0 || maxPoolSize < minPoolSize) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException ex) {
                throw new StoreException(
                    "Illegal value for max pool size in properties file: " +
                    maxPoolSizeStr);
            }
        } else {
            throw new StoreException("Missing max pool size in properties file.");
        }

        SQLDataSource
            rc = null;
    
        try {
            SQLConnectionFactory
                factory = new SQLConnectionFactory(driverClassName,
                                                   jdbcUrl,
                                                   username,
                                                   password);

            // Built before stderr is captured, so anything the pool or factory constructors print
            // goes to the real stderr.
            ConnectionPoolDataSource pds =
                    new ConnectionPoolDataSource (this, factory);
            
            /*
             * Trap stderr during datasource creation so that any
             * Cloudscape boot output can be logged afterwards.
             */
            captureErrorStream();

            // Only this constructor runs with stderr redirected; the pool sizes validated above
            // are handed to it.
            rc = new SQLDataSource(pds, this, minPoolSize, maxPoolSize);
        }
        catch (Exception e) {

            if (e instanceof SQLException) 
            {                
                SQLException sqlEx = (SQLException) e;
                
                int NEXT_ERRORS_NUMBER = 10;
                
                int errorCount = NEXT_ERRORS_NUMBER;
                
                while (errorCount-- > 0 && sqlEx.getNextException() != null)
                {
                }
                
            }
            
            // Every failure, SQL or otherwise, is rethrown as a StoreException carrying only the
            // original exception's text; the finally block still restores stderr first.
            throw new StoreException(e.toString());
        }
        finally
        {
            /*
             * Restore error stream - this is done always(also in case of 
             * exception thrown by pool)
             */
            restoreErrorStream();
        }
        
        return rc;
    }

    /**
     * Runs the statements in array order inside the caller's transaction; the first failing
     * statement throws and the rest are not run.
     */
    protected void createStore(SQLTransaction trans) throws SQLException {
        String[] stmts = SQLCreateStatements();
        for (int i = 0; i < stmts.length; i++) 
        {
            executeUpdate(trans, stmts[i]);
        }
    }

    /**
     * The first table takes the name at index 6, which the full DDL set also uses, so calling this
     * after createStore would try to create that name a second time.
     */
    protected final void createTopicAckTables(SQLTransaction trans) 
            throws SQLException, StoreException 
    {
        String SQLTYPE =_sqlHelper.getSQL(0);        
        String TableName = _sqlHelper.getTableName(6);
        
        executeUpdate(trans, 
               "create table "
                + TableName
                + " (CLIENTNUM LONGINT NOT NULL,"
                + "UNACK     LONGINT NOT NULL,"
                + "MSGNUM    LONGINT NOT NULL)");

        // This table's name is the string returned by getSQL(0) followed by TOPIC_M_ACKS, rather
        // than a name from getTableName.
        executeUpdate(trans, 
               "create table "
                + SQLTYPE
                + "TOPIC_M_ACKS"
                + " (CLIENTNUM     LONGINT NOT NULL,"
                + "UNACK         LONGINT NOT NULL,"
                + "MAXACK        LONGINT NOT NULL,"
                + "MSGIDS        LONG VARBINARY NOT NULL)");        
    }

    public void shutdown() throws StoreException
    {
        try {
            // The returned connection is discarded; with the shutdown URL the outcome arrives as
            // an SQLException, which is ignored below.
            DriverManager.getConnection(SHUTDOWN_URL);
        }
        catch ( SQLException sqle) {
            // ignored: the shutdown request reports its result as an exception
        }
    }

    /**
     * The switch has only a default branch, so every SQLException is treated as non-fatal whatever
     * its error code.
     */
    public boolean isFatalException(SQLException e) {
        switch (e.getErrorCode()) {
        default:
            return false;
        }
    }

    //Dummy Body just to implement the DBInfo interface
    public void initializeConnection(Connection conn) throws SQLException{
            
    }

    /**
     * Must be paired with restoreErrorStream; calling it twice without restoring would save the
     * redirected stream as the original.
     */
    private void captureErrorStream()
    {
        capture = new ByteArrayOutputStream();
        PrintStream aPrintStream = new PrintStream(capture);
        // Saving the current stream is what lets restoreErrorStream put it back.
        stderr = System.err;
        // Redirects stderr for the whole JVM, so output from any thread in this window also lands
        // in the buffer.
        System.setErr(aPrintStream);        
    }
    
    /**
     * Puts the saved stream back, then logs the captured text at level 16 through the facade.
     */
    private void restoreErrorStream()
    {
        if(stderr!=null)
        {
            System.setErr(stderr);
            
            // Decodes the buffered bytes with the platform default charset.
            String str = capture.toString(); 
            
            // Text must be longer than one character to be logged, so a lone newline is dropped
            // while any real message is kept.
            if(str != null & str.length()>1)
            {
                _orbFacade.
                    log_message
                    (LoggingHelper.DB_BOOT_ERROR_OUTPUT_ID,
                     (short) 16,
                     LoggingHelper.DB_BOOT_ERROR_OUTPUT_MSG,                     
                     str);                
            }
        }
    }
}
