/*
 * Accepts an incoming XML business document for a user and stores it. The reader is drained into a
 * buffer and the buffer is parsed. The first transaction_set's standard, version and number then
 * identify a row in XDI_TRANSACTION_MST, and the user's trading partner id is resolved. Only then
 * does createDocument store the buffered text. Each failing step ends with its own exception, so
 * nothing is stored unless all steps succeed, and the stored name comes from setDocName.
 */
package com.gallerel.dm;

import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.exception.AccessDeniedException;
import com.gallerel.exception.DocCorruptedException;
import com.gallerel.exception.DocumentParsingException;
import com.gallerel.exception.MailboxNotFoundException;
import com.gallerel.exception.RepositoryNotFoundException;
import com.gallerel.exception.TPNotFoundException;
import com.gallerel.exception.UserNotFoundException;
import com.gallerel.ug.User;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.xdi.XDIProp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XdiIncomingDocumentHandler extends IncomingDocumentHandler
{
  String docname = "";

  public void setDocName( String docName )
  {
    this.docname = docName;
  }

  /**
   * Created lazily on the first getConnection call. freeConnection and the safeFree call depend on
   * it having been set.
   */
  private static DBConnectionPool _pool = null;

  private static Connection getConnection()
    throws InstantiationException, SQLException {
    if (_pool == null)
    {
      _pool = DBConnectionPool.getInstance();
    }
    return _pool.getConnection();
  }

  private static void freeConnection( Connection conn )
  {
    _pool.freeConnection( conn );
  }


  public void handleDocument( String name, String password, BufferedReader reader )
		throws DocumentParsingException,
		AccessDeniedException,
		UserNotFoundException,
		TPNotFoundException,
		MailboxNotFoundException,
		RepositoryNotFoundException,
		DocCorruptedException 
	{
		int tpID = -1;
		System.err.println("dasfasdfasdfS");
		StringBuffer sb=new StringBuffer();
		String s=null;
		try
		{
			// Every line is re-terminated with "\n", so the buffer ends with a newline and holds
			// the original line breaks in normalized form. A read failure closes the reader and
			// reports the document as corrupted.
			while((s=reader.readLine())!=null)
			{
				sb.append(s);
				sb.append("\n");
			}
		} catch ( Exception e ) {
			ConsoleHandler.trace( "->>>>>>>>>>>Unable to read the document file", 256 );
			try { reader.close(); } catch ( Exception ee ) {}
			throw new DocCorruptedException( );
		}

		StringReader rdr = new StringReader(sb.toString());	
		Document doc=null;
		try
		{
			doc = XmlUtil.loadDocument(rdr,false);
		} catch(Exception e) {
			ConsoleHandler.trace("->>>>>>>>>>>>Unable to parse document!!!!", 256);
			e.printStackTrace();
			throw new DocumentParsingException();
		}

		NodeList tranSets = doc.getElementsByTagName("transaction_set");
		if (tranSets == null || tranSets.getLength() == 0)
		{
			ConsoleHandler.trace("->>>>>Could not obtain doc's tranaction set description!!!!", 256);
			throw new DocumentParsingException();
		}
		if(tranSets.getLength()>1)
			ConsoleHandler.trace("->>>>>>>>There are more than 1 transaction sets in this file...Geting the first",256);

		Element tranSet=(Element)tranSets.item(0);
		String transType=tranSet.getAttribute("standard");
		String version=tranSet.getAttribute("version");
		String transName=tranSet.getAttribute("number");
		long transactionID = -1;
		// DOM getAttribute returns an empty string for a missing attribute, so the blank checks
		// are what reject absent attributes.
		if (transType == null || transType.trim().equals("") || version == null || version.trim().equals("") || transName == null || transName.trim().equals(""))
		{
			ConsoleHandler.trace("->>>>>No doc tranaction set description!!!!", 256);
			throw new DocumentParsingException();
		}

		ConsoleHandler.trace("standard = " + transType + " version  = " + version + " transName = " + transName, 256);

		Connection l_conn = null;
		PreparedStatement l_pstmt = null;
		ResultSet l_rs = null;
		try
		{
			l_conn = getConnection();
			l_pstmt = l_conn.prepareStatement
        ("SELECT TRANSACTION_ID FROM XDI_TRANSACTION_MST  WHERE TRANSACTION_NAME = ? AND TRANSACTION_TYPE = ?  AND VERSION = ? ");
			l_pstmt.setString( 1, transName );
			l_pstmt.setString( 2, transType );
			l_pstmt.setString( 3, version );
			l_rs = l_pstmt.executeQuery();
			// When no row matches, getLong fails and the empty catch swallows the error.
			// transactionID then stays -1, which the check below turns into a
			// DocumentParsingException.
			l_rs.next();

			transactionID = l_rs.getLong( 1 );

		} catch ( Exception e ) {
		} finally {
			// safeFree in the finally block returns the result set, statement and connection to
			// the pool on success and failure alike.
			_pool.safeFree( l_rs, l_pstmt, l_conn );
		}

		if ( transactionID == -1 )
		{
			ConsoleHandler.trace("Could not find inbound mailbox for this document type!!!", 256);
			throw new DocumentParsingException();
		}

    User user = null;
    try
    {
      user = ugmgr.getUser( name );
    } catch ( Exception e ) {};
    // Any lookup exception is discarded, so a missing user and a failed lookup both end as
    // UserNotFoundException.
    if ( user == null ) throw new UserNotFoundException();

    String tpid = user.tpID;
    try
    {
      // A non-numeric tpID leaves tpID at -1 and raises TPNotFoundException, while "42" parses to
      // 42.
      tpID = Integer.parseInt( tpid );
    } catch ( Exception e ) {};
    if ( tpID == -1 ) throw new TPNotFoundException();

    System.err.println( "TPID = " + tpID );

    // The document name serves for both name arguments. The full buffered text, not the parsed
    // tree, is what gets stored.
    long versionID = createDocument( user, tpID, transactionID, docname, docname, sb );
    ConsoleHandler.trace( "document " + docname + " stored, id = " + versionID, 256 );
  }

  /**
   * Command-line entry point. It loads the XDI properties, then handles the file named by the
   * first argument under the name given by the second. Any exception is printed, and the file is
   * closed in the finally block.
   */
  public static void main( String[] args )
  {
    XDIProp.initialize( "d:/iona/properties/xdi-server" );
    FileReader documentFile = null;
    try
    {
      documentFile = new FileReader( args[ 0 ] );
      XdiIncomingDocumentHandler h = new XdiIncomingDocumentHandler();
      h.setDocName( args[1] );
      h.handleDocument( "admin", "admin",
                        new BufferedReader( documentFile ) );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if ( documentFile != null )
        {
          documentFile.close();
        }
      }
      catch ( Exception e ) {}
    }
  }
}
