/*
 * Keeps XSL stylesheets as named blobs in one database table and offers static operations to list,
 * read, insert and delete them, plus a command-line entry point that drives those operations. Each
 * operation gets its connection from getConnection and returns it through safeFree, and these
 * switch between two modes: normally a lazily fetched shared pool, or, once main has called
 * setConnection, one fixed connection that safeFree leaves open so it lasts across calls. Writes
 * end with an explicit commit and roll back on SQL errors; main turns auto-commit off so those
 * calls decide what is kept. Inserting goes through a stored procedure that creates the row and
 * hands back a blob to fill.
 */
package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.services.ServiceManager;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.PersistentHelper;
import com.gallerel.util.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class XslConversion implements Serializable
{
    private static final String TABLE_NAME = "xdi_xsl_conversions";

    // dbms_lob.getLength is Oracle specific function
    private static final String NAME_FIELD = "name", DOC_FIELD = "document",  DOC_LENGTH = "length";
    /**
     * The name column is the primary key, so the database rejects a second document under the same
     * name.
     */
    private static final String CREATE_TABLE =
        "create table " + TABLE_NAME + " (" +
        NAME_FIELD + " varchar(64) not null, " + 
        DOC_FIELD + " blob, " + 
        "primary key(" + NAME_FIELD + "))";

    private static final String DROP_TABLE = 
        "drop table " + TABLE_NAME;

    private static final String SELECT_DOC_BY_NAME =
        "select document,  dbms_lob.getLength(document) from " + TABLE_NAME +
        " where name = ?";
    private static final String SELECT_ALL_NAMES =
        "select name from " + TABLE_NAME;
    
    /**
     * As used by addEntry, parameter 1 is the document name, 2 returns the blob to fill, 3 a
     * numeric error code that is negative on failure, and 4 an error message.
     */
    private static final String CALL_INSERT_PROC =
        "{call XSL.insert_xslconversion_document(?,?,?,?)}";
        
    private static final String INSERT_RECORD =
        "insert into " + TABLE_NAME + " (" + 
        NAME_FIELD + ", " + DOC_FIELD + ") values (?, ?)";

    /**
     * Ends right after the equals sign; removeEntry appends the quoted, escaped name.
     */
    private static final String DELETE_RECORD_BY_NAME =
        "delete from " + TABLE_NAME + 
        " where " + NAME_FIELD + " = ";

    protected String _xslDocumentName;
    protected String _xslDocument;

    /**
     * When non-null, this connection replaces the pool for every operation and is never released
     * by safeFree.
     */
    private static Connection _connection = null;
    private static DBConnectionPool _dbConnectionPool = null;
    private static boolean _debug = false;

    /**
     * In fixed-connection mode the pool is never touched; otherwise it is looked up once and then
     * borrowed from on each call.
     */
    private static Connection getConnection()
        throws InstantiationException, SQLException
    {
        if (_connection != null) return _connection;

        if (_dbConnectionPool == null)
        {
            _dbConnectionPool = ServiceManager.instance().dbConnections();
        }

        return _dbConnectionPool.getConnection();
    }

    /**
     * Does nothing in fixed-connection mode, so main's connection stays usable, for example while
     * the q operation calls findAllNames and then findByName for each name.
     */
    private static void safeFree(ResultSet rs, Statement stmt, Connection conn)
    {
        if (_connection != null) return;

        _dbConnectionPool.safeFree(rs, stmt, conn);
    }

    /**
     * Skipped in fixed-connection mode, like the resource version above.
     */
    private static void safeFree(InputStream is)
    {
        if (_connection != null) return;

        _dbConnectionPool.safeFree(is);
    }

    private static void setConnection(Connection conn)
    {
        _connection = conn;
    }

    public String getDocumentName()
    {
        return _xslDocumentName;
    }

    public String getDocument()
    {
        return _xslDocument;
    }

    /**
     * Returns an array of all names, empty when the table has no rows, or null when getting the
     * connection or running the query fails.
     */
    public static String[] findAllNames()
    {
        String selectAllNamesSql = SELECT_ALL_NAMES;
        if (_debug) Debug.println("XSLCONV_DBQ: \"" + selectAllNamesSql + "\"");

	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet resultSet = null;
        String[] allNames = null;

	try
        {
            conn = getConnection();
            pstmt = conn.prepareStatement(selectAllNamesSql);
            resultSet = pstmt.executeQuery();
            if (resultSet != null)
            {
                Vector names = new Vector();
                while (resultSet.next())
                {
                    String name = resultSet.getString(1);
                    names.addElement(name);
                }

                allNames = new String[names.size()];
                names.copyInto(allNames);
            }
	}
	catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (InstantiationException e) 
        {
            e.printStackTrace();
        }
	finally
        {
            safeFree(resultSet, pstmt, conn);
        }

        return allNames;
    }

    /**
     * Returns null when no row matches or when any step fails; the whole blob is read into a
     * string through StringHelper.dumpInputStream.
     */
    public static XslConversion findByName(String xslDocumentName)
    {
        XslConversion xslDocument = null;

    	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet resultSet = null;
        InputStream is = null;

        if (_debug) Debug.println("XSLCONV_DBQ: \"" + SELECT_DOC_BY_NAME + "\"");
	try
        {
            int docLength;
            String docText;

            conn = getConnection();
            pstmt = conn.prepareStatement(SELECT_DOC_BY_NAME);
            pstmt.setString(1, xslDocumentName);
            resultSet = pstmt.executeQuery();
            if (resultSet != null)
            {
                if (resultSet.next())
                {
                    Blob docBlob = resultSet.getBlob(1);
                    is = docBlob.getBinaryStream();
                    docText = StringHelper.dumpInputStream(is);
                    xslDocument = new XslConversion(xslDocumentName, docText);
                    docLength = resultSet.getInt(2);
                }
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (InstantiationException e) 
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The blob stream is released before the result set and connection that back it.
            safeFree(is);
            safeFree(resultSet, pstmt, conn);
        }

        return xslDocument;
    }

    /**
     * Returns the update count from the procedure call, or -1 when the connection cannot be had,
     * the procedure reports a negative error code, or the call or the blob write fails. The
     * document text becomes bytes with the platform default charset.
     */
    public static int addEntry(XslConversion xslConv)
    {
        byte[] data = xslConv.getDocument().getBytes();

        if (_debug) 
        {
            Debug.println("<" + "XSLCONV_DBI" + " " + CALL_INSERT_PROC +
                          " called with " + "[name:" + xslConv.getDocumentName() + "]" +
                          ">");
        }
    	Connection conn = null;
	CallableStatement cstmt = null;
	InputStream is = null;
        int nres = -1;

        try
        {
            conn = getConnection();
            cstmt = conn.prepareCall(CALL_INSERT_PROC);
            cstmt.setString(1, xslConv.getDocumentName());
            cstmt.registerOutParameter(2, java.sql.Types.BLOB);
            cstmt.registerOutParameter(3, java.sql.Types.NUMERIC);
            cstmt.registerOutParameter(4, java.sql.Types.VARCHAR);

            nres = cstmt.executeUpdate();
            int errorCode = 0;
            errorCode = cstmt.getInt(3);
            String errorMsg = cstmt.getString(4);
            // A negative code means the procedure failed, so nothing it did is kept; the early
            // return still passes through the finally block.
            if ( errorCode < 0 ) {
                nres = -1;
                Debug.println("<XslConversion[addEntry]" + " errorMsg :" + errorMsg + "]");
                try {
                    conn.rollback();
                } catch ( SQLException sqle ) {
                }

                return nres;
            }
            
            // UPDATE DB
            Blob docBlob = cstmt.getBlob(2);
	    // The content is written into the blob the procedure returned, so the row must already
	    // exist; the commit below makes both the row and its content permanent.
	    PersistentHelper.writeBlob(docBlob, new ByteArrayInputStream(data));

            // Without following commit statement, there is no update to the database.
            conn.commit();

        }
        catch (SQLException e)
        {
            e.printStackTrace();
            nres = -1;
            if ( conn != null ) {
                try {
                    conn.rollback();
                } catch ( SQLException sqle ) {
                }
            }
        }
        catch (InstantiationException e) 
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            nres = -1;
            if ( conn != null ) {
                try {
                    conn.rollback();
                } catch ( SQLException sqle ) {
                }
            }
        }
        finally
        {
            safeFree(is);
            safeFree(null, cstmt, conn);
        }

        return nres;
    }

    /**
     * For example the name a'b produces the condition name = 'a''b'. Returns the number of rows
     * deleted, or -1 on failure.
     */
    public static int removeEntry(XslConversion xslConv)
    {
        String documentName = xslConv.getDocumentName();
        // double single quotes so the name stays inside the SQL string literal
        String escapedName = documentName == null ? null : documentName.replace("'", "''");
        String removeSql = DELETE_RECORD_BY_NAME + "'" + escapedName + "'";
        
        return executeUpdate(removeSql);
    }

    /**
     * Used only by main's t+ operation.
     */
    private static int createTable()
    {
        return executeUpdate(CREATE_TABLE);
    }

    private static int removeTable()
    {
        return executeUpdate(DROP_TABLE);
    }

    /**
     * Returns the update count, which is 0 for table creation or removal, or -1 when the statement
     * or the connection fails; an SQL error rolls back before the connection is freed.
     */
    private static int executeUpdate(String updateStatement)
    {
        if (_debug) Debug.println("XSLCONV_DBU: \"" + updateStatement + "\"");
        int nres = -1;
    	Connection conn = null;
	Statement stmt = null;
	try
        {
            conn = getConnection();
            stmt = conn.createStatement();
            nres = stmt.executeUpdate(updateStatement);
            
            // Without following commit statement, there is no update to the database.
            conn.commit();
	}
	catch (SQLException e)
        {
            e.printStackTrace();

            if ( conn != null ) {
                try {
                    conn.rollback();
                } catch ( SQLException sqle ) {
                }
            }
        }
        catch (InstantiationException e) 
        {
            e.printStackTrace();
        }
	finally
        {
            safeFree(null, stmt, conn);
        }

        return nres;
    }

    public XslConversion(String name, String doc)
    {
        _xslDocumentName = name;
        _xslDocument = doc;
    }

    /**
     * Expects a driver class, a connection URL and an operation: t+ creates the table, t- drops
     * it, q prints every stored document, r+ adds .xsl files and r- removes entries by name. Any
     * exception is printed and ends the run.
     */
    public static void main(String[] argv)
    {
        try
        {
            String driverClass, connUrl, op = null;
            int iRes = -1;
            String[] sRes = null;

            _debug = true;

            if (argv.length < 3)
            {
                System.out.println(
                    "parameters: driver-class connect-url operation{t+,t-,r+,r-,q} " +
                    "[{xsl-names-to-remove|xsl-files-to-add}]");
                return;
            }

            driverClass = argv[0];
            connUrl = argv[1];
            Class.forName(driverClass);
            Connection con = DriverManager.getConnection(connUrl);
            // With auto-commit off, the commit and rollback calls in addEntry and executeUpdate
            // decide what is kept.
            con.setAutoCommit(false);
            // Switches every later operation to this single connection instead of the pool.
            setConnection(con);

            op = argv[2];
            if (op.equals("t+"))
            {
                iRes = createTable();
                return;
            }

            if (op.equals("t-"))
            {
                removeTable();
                return;
            }

            // An empty or failed listing prints nothing.
            if (op.equals("q"))
            {
                sRes = findAllNames();
                if (sRes == null || sRes.length == 0)
                {
                    return;
                }

                XslConversion xsl;
                for (int i=0; i < sRes.length; i++)
                {
                    xsl = findByName(sRes[i]);
                    System.out.println(sRes[i] + ":\n" + ((xsl == null) ? null : xsl.getDocument()));
                }

                return;
            }

            if (op.equals("r+"))
            {
                // Only existing regular files whose names end in .xsl are loaded; other arguments
                // are skipped without a message.
                for (int i=3; i<argv.length; i++)
                {
                    String fname = argv[i];
                    File f = new File(fname);
                    if (f.exists() && f.isFile() && fname.endsWith(".xsl"))
                    {
                        // The stored name is the file name without directory or extension: with
                        // separator /, "dir/a.xsl" gives start 4 and end 5, so the name is "a".
                        // Only the platform's own separator is searched.
                        int startIndex = fname.lastIndexOf(File.separator);
                        if (startIndex < 0)
                        {
                            // cannot find file separator character
                            startIndex = 0;
                        }
                        else
                        {
                            // start index found, increase +1 to skip the separator char
                            startIndex++;
                        }
                        int endIndex = fname.lastIndexOf(".xsl");
                        String name = fname.substring(startIndex, endIndex);
                        FileInputStream fis = new FileInputStream(f);
                        // The buffer is sized by available() and filled by a single read, and the
                        // text is decoded with the platform default charset.
                        int len = fis.available();
                        byte[] buf = new byte[len];
                        fis.read(buf);

                        XslConversion xsl = new XslConversion(name, new String(buf));
                        iRes = addEntry(xsl);
                    }
                }

                return;
            }
            
            if (op.equals("r-"))
            {
                for (int i=3; i<argv.length; i++)
                {
                    String name = argv[i];
                    // The name is looked up first, so a missing entry is reported instead of a
                    // silent delete of zero rows.
                    XslConversion xsl = findByName(name);
                    if (xsl != null)
                    {
                        iRes = removeEntry(xsl);
                    }
                    else
                    {
                        System.out.println("entry not found: " + name);
                    }
                }

                return;
            }

            // Reached only when the operation matches none of the five codes above.
            System.out.println("Invalid input parameters");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
