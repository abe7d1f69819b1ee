/*
 * Base for handlers that parse an incoming document stream; subclasses supply handleDocument and
 * setDocName and share createDocument to store the result. createDocument first looks up the
 * inbound mailbox for the tpid and transId. Then, on the same pooled connection, it calls the
 * DM.adaptorAddDoc stored procedure to get a new version ID, inserts the document bytes under that
 * ID and commits. Lookup failures become MailboxNotFoundException, and storage failures become
 * DocCorruptedException.
 */
package com.gallerel.dm;

import com.gallerel.common.util.Debug;
import com.gallerel.exception.AccessDeniedException;
import com.gallerel.exception.DocCorruptedException;
import com.gallerel.exception.DocumentParsingException;
import com.gallerel.exception.MailboxNotFoundException;
import com.gallerel.exception.RepositoryNotFoundException;
import com.gallerel.exception.TPNotFoundException;
import com.gallerel.exception.UserNotFoundException;
import com.gallerel.ug.User;
import com.gallerel.ug.UserGroupManager;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

abstract public class IncomingDocumentHandler
{

    /**
     * Fetched from the UserGroupManager singleton at construction for subclasses to use.
     */
    UserGroupManager ugmgr;

    public IncomingDocumentHandler()
    {
        ugmgr = null;
        ugmgr = UserGroupManager.getInstance();
    }

    public abstract void setDocName(String docName);

    public abstract void handleDocument(String name, String password, BufferedReader reader)
        throws DocumentParsingException, AccessDeniedException, UserNotFoundException, TPNotFoundException,
        MailboxNotFoundException, RepositoryNotFoundException, DocCorruptedException;

    public long createDocument(User owner, int tpid, long transId, String doc_title, String doc_fileName,
            StringBuffer doc_StringBuff)
        throws DocumentParsingException, MailboxNotFoundException
        , RepositoryNotFoundException, AccessDeniedException, DocCorruptedException
    {
        PreparedStatement l_pstmt = null;
        CallableStatement l_cstmt = null;
        ResultSet l_rs = null;
        Connection l_conn = null;
        long versionID = -1L;
        int mailboxID = -1;

        try
        {
            l_conn = getConnection();
            String query = (new StringBuffer()).append(" select MAILBOX_ID  from XDI_TP_TRANSACTION_TYPES where  TP_ID = ").append(tpid).append(" AND ").append(" TRANSACTION_ID= ").append(transId).append("AND DIRECTION = 'I'").toString();
            if(_debug) System.err.println(query);
            l_pstmt = l_conn.prepareStatement(query);
            l_rs = l_pstmt.executeQuery();
            // If no row matches, the cursor is not on a row and getInt throws SQLException, which
            // the catch below turns into MailboxNotFoundException.
            l_rs.next();
            mailboxID = l_rs.getInt(1);

            if(_debug) System.err.println((new StringBuffer()).append("Mailbox id = ").append(mailboxID).toString());
            if(mailboxID == -1)
            {
                if(_debug) System.err.println("Mailbox is not found!!!!");
                throw new MailboxNotFoundException();
            }
        }
        catch(Exception e)
        {
            // Every lookup failure frees the result set, statement and connection before
            // rethrowing as MailboxNotFoundException.
            ConsoleHandler.trace("Mailbox not found!!!", 256);
            e.printStackTrace();
            _pool.safeFree(l_rs, l_pstmt, l_conn);
            if(e instanceof MailboxNotFoundException)
                throw (MailboxNotFoundException)e;
            else
                throw new MailboxNotFoundException();
        }
        // Only the lookup statement and result set are released; the connection stays open for the
        // storage phase.
        _pool.safeFree(l_rs, l_pstmt);

        try
        {
            ByteArrayInputStream inStream = null;

            byte buffer[] = null;

            // String.getBytes uses the platform default charset, so the length passed on is the
            // byte count, which can exceed the character count.
            buffer = doc_StringBuff.toString().getBytes();
            inStream = new ByteArrayInputStream(buffer);
            if(inStream == null)
                throw new DocumentParsingException();
            l_cstmt = l_conn.prepareCall("{call DM.adaptorAddDoc(?,?,?,?,?,?,?)}");
            l_cstmt.setLong(1, mailboxID);
            l_cstmt.setInt(2, buffer.length);
            l_cstmt.setString(3, doc_fileName);
            l_cstmt.setLong(4, transId);
            // Out parameters use java.sql.Types codes: 5 and 6 are NUMERIC (new version ID and
            // error code), and 7 is VARCHAR (a message that is read and discarded).
            l_cstmt.registerOutParameter(5, 2);
            l_cstmt.registerOutParameter(6, 2);
            l_cstmt.registerOutParameter(7, 12);
            l_cstmt.executeUpdate();
            int errcode = l_cstmt.getInt(6);
            l_cstmt.getString(7);
            // A negative error code aborts the call before the version ID is read.
            if(errcode < 0)
                throw new DocCorruptedException();
            versionID = l_cstmt.getLong(5);
            _pool.safeFree(l_cstmt);

            if(_debug) System.out.println((new StringBuffer()).append("document created, id=").append(versionID).toString());

            l_pstmt = l_conn.prepareStatement("insert into dm_doc_version_content (version_id, length, signature, version_content) values(? , ?, ?, ?)");
            l_pstmt.setLong(1, versionID);
            l_pstmt.setLong(2, buffer.length);
            // The signature column is stored as a VARCHAR-typed NULL.
            l_pstmt.setNull(3, 12);
            l_pstmt.setBinaryStream(4, inStream, buffer.length);
            l_pstmt.executeUpdate();

            if(_debug) System.out.println((new StringBuffer()).append("document created, id=").append(versionID).toString());
            // A single commit covers both the procedure call and the content insert on this
            // connection.
            l_conn.commit();
        }
        catch(DocumentParsingException e1)
        {
            throw e1;
        }
        catch(Exception e)
        {
            throw new DocCorruptedException();
        }
        finally
        {
            _pool.safeFree(l_cstmt);
            _pool.safeFree(l_rs, l_pstmt, l_conn);
        }
        return versionID;
    }

    private static DBConnectionPool _pool = null;
    /**
     * Read once at class load; gates the stderr and stdout trace lines.
     */
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.dm");

    private static Connection getConnection()
        throws InstantiationException, SQLException
    {
        // The pool singleton is fetched on first use and kept for all later calls.
        if(_pool == null)
            _pool = DBConnectionPool.getInstance();
        return _pool.getConnection();
    }

    private static void freeConnection(Connection conn)
    {
        // Assumes getConnection has already set _pool.
        _pool.freeConnection(conn);
    }

}
