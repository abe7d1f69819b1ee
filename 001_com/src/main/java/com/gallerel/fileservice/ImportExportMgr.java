/*
 * Stores and reads the rows of xdi_impexp_mapping that tie a mailbox and a transaction id to an
 * import ('I') or export ('O') url, and records the last export version in XDI_SERVER_CONSTANTS.
 * Every method takes a connection from the shared DBConnectionPool, runs its statements, and hands
 * resources back through freeDBResources or safeFree in a finally block. The read methods join
 * dm_db and dm_mailbox so that results carry database and mailbox names. They return arrays built
 * from a Vector, which are empty rather than null when no row matches. The write methods first
 * look for an existing row, then update or insert and commit on the same connection, rolling back
 * when the write fails.
 */
package com.gallerel.fileservice;

import com.gallerel.dm.dbImpl.dbUtil;
import com.gallerel.exception.AddExportMappingException;
import com.gallerel.exception.InvalidExportMappingException;
import com.gallerel.exception.MailboxNotFoundException;
import com.gallerel.exception.RemoveExportMappingException;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.services.persistence.bootstrap.BootstrapServer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * The ImportExportMgr class is used to manipulate the XDI import and export
 * file information in the component database.
 */
public class ImportExportMgr {

    /**
     * Holds one mapping row as read by getExportInfo and getImportInfo; repName carries the
     * db_name column, and url stays null when the holder is filled by getImportInfo(String), which
     * does not select it.
     */
    static public class ImpExpInfo {
	public String repName = null;
	public String mbName  = null;
	public String url = null;
	/**
	 * The value -1 marks a holder that was never filled from a row; a SQL NULL trans_id read
	 * through getLong becomes 0 instead.
	 */
	public long   trans_id = -1;
    }

    /**
     * Set by getInstance on first use; because the field is public and non-final, other code can
     * also assign it directly.
     */
    public static ImportExportMgr mgr      = null;
    /**
     * Highest version id written by updateExportVariables in this process; it starts at 0 and is
     * raised only after a successful commit.
     */
    public static long            currentVersionId;

    /**
     * Releases resources in the order result set, statement, prepared statement, callable
     * statement, connection, so the connection goes back to the pool last; callers pass null for
     * whatever they did not open.
     */
    public static void freeDBResources(DBConnectionPool cp, Connection conn, 
				 Statement stmt, PreparedStatement pstmt, 
				 CallableStatement cstmt, ResultSet rs) 
    {
	cp.safeFree(rs).safeFree(stmt).safeFree(pstmt).safeFree(cstmt).safeFree(conn);
    }

    /**
     * The getInstance() method returns a singleton instance of the
     * ImportExportMgr class.
     *
     * @return ImportExportMgr  Instance of the ImportExportMgr
     *                                class
     */
    public static ImportExportMgr getInstance(){
		// The first unlocked test skips locking once the instance exists; the second test inside
		// the lock stops two threads that both saw null from each creating an instance.
		if(mgr == null){
			synchronized(ImportExportMgr.class){
				if(mgr == null){
					mgr = new ImportExportMgr();
				}
			}
		}

		return mgr;
    }

    /**
     * Lists each import url once, however many mailboxes map to it; an empty array means no import
     * mapping exists.
     */
    public String[] getImportUrls()
		throws MailboxNotFoundException {
		
		String result[] = null;
		DBConnectionPool cp   = null;
		Connection conn       = null;
		Statement stmt        = null;
		ResultSet rs          = null;
	
		try {
			cp = DBConnectionPool.getInstance();
			conn = cp.getConnection();
			stmt  = conn.createStatement();

			StringBuffer query = new StringBuffer();
			query.append("SELECT DISTINCT url FROM xdi_impexp_mapping WHERE ");
			query.append("direction='I'");
			
			ConsoleHandler.trace("getExportUrl query = " + query, 256);
			rs = stmt.executeQuery(query.toString());

			Vector v = new Vector();
			while (rs.next()) {
				String exportLoc = rs.getString(1);
				v.addElement(exportLoc);
			}

		result = new String[v.size()];
		v.copyInto((Object[]) result);

		} catch (Exception ex) {
			// Any failure, including failing to get a connection, is reported as a missing
			// mailbox, and the cause is dropped.
			throw new MailboxNotFoundException();
		} finally {
			freeDBResources(cp, conn, stmt, null, null, rs);
		}

	return result;
    }

    /**
     * Returns the export urls of one mailbox by id; an unknown id gives an empty array rather than
     * an exception, so MailboxNotFoundException here comes from a failed query.
     */
    public String[] getExportUrl(long mailboxID)
	throws MailboxNotFoundException {

	String result[] = null;
	DBConnectionPool cp   = null;
	Connection conn       = null;
	Statement stmt        = null;
	ResultSet rs          = null;

    	try {
    	    cp = DBConnectionPool.getInstance();
    	    conn = cp.getConnection();
    	    stmt  = conn.createStatement();

		StringBuffer query = new StringBuffer();
		query.append("select url from xdi_impexp_mapping where mailbox_id=");
		// mailboxID is a long, so it is appended straight into the SQL text.
		query.append(mailboxID);
		query.append(" and direction='O'");

    	    ConsoleHandler.trace("getExportUrl query = " + query,
				 256);
    	    rs = stmt.executeQuery(query.toString());

	    Vector v = new Vector();
	    while (rs.next()) {
		String exportLoc = rs.getString(1);
		v.addElement(exportLoc);
    	    }

	    result = new String[v.size()];
	    v.copyInto((Object[]) result);

    	} catch (Exception ex) {
	    throw new MailboxNotFoundException();
    	} finally {
	    freeDBResources(cp, conn, stmt, null, null, rs);
    	}

    	return result;
    }

    /**
     * Performs the same lookup as getExportUrl(long) but resolves the mailbox through its database
     * name and mailbox name, returning the 'O' urls of every mailbox that matches both names.
     */
    public String[] getExportUrl(String dbName, String mbName)
	throws MailboxNotFoundException 
    {
	String              result[] = null;
	DBConnectionPool    cp       = null;
	Connection          conn     = null;
	Statement           stmt     = null;
	ResultSet           rs       = null;
		
	try {
	    cp = DBConnectionPool.getInstance();
	    conn = cp.getConnection();
	    stmt  = conn.createStatement();
			
	    StringBuffer sb = new StringBuffer();
	    sb.append("SELECT url FROM xdi_impexp_mapping ie, dm_db db, dm_mailbox mb");
	    sb.append(" WHERE db.db_name = '");
	    // Both names pass through dbUtil.escapeString before they are placed between quotes in the
	    // SQL text.
	    sb.append(dbUtil.escapeString(dbName));
	    sb.append("' AND mb.mailbox_name = '");
	    sb.append(dbUtil.escapeString(mbName));
	    sb.append("' AND db.db_id=mb.db_id AND mb.mailbox_id = ie.mailbox_id "); 
	    sb.append(" AND direction='O'");
			
	    ConsoleHandler.trace("getExportUrl query = " + sb.toString(), 256);
	    rs = stmt.executeQuery(sb.toString());

	    Vector v = new Vector();
	    while (rs.next()) {
		String exportLoc = rs.getString(1);
		v.addElement(exportLoc);
	    }

	    result = new String[v.size()];
	    v.copyInto((Object[]) result);
	} catch (Exception ex) {
	    throw new MailboxNotFoundException();
	} finally {
	    freeDBResources(cp, conn, stmt, null, null, rs);
	}

	return result;
    }

    /**
     * Inserts or updates the outbound ('O') mapping for a mailbox. The existence check and the
     * update both match on mailbox and transaction, so only that 'O' row gets the new url.
     */
    public void setExportMapping(long mailboxId, String txID, String url) 
	throws AddExportMappingException 
    {
	DBConnectionPool cp   = null;
	Connection conn       = null;
	PreparedStatement pstmt = null;
	ResultSet rs          = null;

	try {

	    cp = DBConnectionPool.getInstance();
	    conn = cp.getConnection();

	    StringBuffer sb = new StringBuffer();
	    boolean doUpdate = false;

	    // Errors in this lookup are swallowed and leave doUpdate false, so a failing check falls
	    // through to an insert.
	    try {
		sb.append("select url from xdi_impexp_mapping where mailbox_id=?");
		sb.append(" and trans_id=?");
		sb.append(" AND direction='O'");
	
		ConsoleHandler.trace("setExportUrl query = " + sb,
				     256);
	
		pstmt = conn.prepareStatement(sb.toString());
		pstmt.setLong(1, mailboxId);
		pstmt.setString(2, txID);
		rs = pstmt.executeQuery();
		if( rs.next() ) {
		    doUpdate = true;
		}
	    }
	    catch (Exception e) {}

	    // Only the lookup statement and its result set are freed here; conn is passed as null, so
	    // the same connection stays open for the write and its commit.
	    freeDBResources(cp,null,null,pstmt,null,rs);
	    // Cleared so that the finally block does not free the lookup statement a second time if
	    // preparing the write fails.
	    pstmt = null;

	    sb = new StringBuffer();

	    //  If this mailbox and trans id combination already exists
	    //  in the db, update it instead of insert.
	
	    if(doUpdate){
	
		sb.append("update xdi_impexp_mapping set url=?");
		// trans_id is set to the same txID the row is matched on, so only url actually changes.
		sb.append(",trans_id=?");
		sb.append(" where ");
		sb.append("mailbox_id = ?");
		sb.append(" AND trans_id=?");
		sb.append(" AND direction='O'");
	    }
	
	    else{
		sb.append("insert into xdi_impexp_mapping ");
		sb.append(" (mailbox_id, trans_id, url, direction) values (");
		sb.append("?,?,?,'O')");
	    }
	
	    ConsoleHandler.trace("setExportUrl query = " + sb.toString(), 256);
	    pstmt = conn.prepareStatement(sb.toString());
	    // The parameter order differs per branch: the update binds url, txID, mailboxId, txID,
	    // while the insert binds mailboxId, txID, url. For example, mailbox 42, tx "7" and url
	    // "out/x" insert the row (42, '7', 'out/x', 'O').
	    if(doUpdate){
		pstmt.setString(1, url);
		pstmt.setString(2, txID);
		pstmt.setLong(3, mailboxId);
		pstmt.setString(4, txID);
	    }
	    else{
		pstmt.setLong(1, mailboxId);
		pstmt.setString(2, txID);
		pstmt.setString(3, url);
	    }
	    pstmt.executeUpdate();
	    // The write becomes permanent only through this commit on the pooled connection.
	    conn.commit();
	
	}
	catch (SQLException e) {
	    try { conn.rollback(); } catch (Exception exc) {}
	    e.printStackTrace();
	    throw new AddExportMappingException();
	}
	finally {
	    freeDBResources(cp, conn, null, pstmt, null, null);
	}
    }

    /**
     * Resolves the mailbox id from database and mailbox names, then delegates. When no mailbox
     * matches, nothing is written and AddExportMappingException is thrown. Any failure, including
     * one from the delegated call, becomes a bare AddExportMappingException.
     */
    public void setExportMapping(String dbName, String mbName, String txID, String url) 
	throws AddExportMappingException 
    {
	DBConnectionPool cp   = null;
	Connection conn       = null;
	Statement stmt        = null;
	ResultSet rs          = null;
	long      mailboxId   = -1;

	try {

	    cp = DBConnectionPool.getInstance();
	    conn = cp.getConnection();
	    stmt  = conn.createStatement();

	    boolean doUpdate = false;

	    String query = 
		"select mailbox_id from dm_mailbox mb, dm_db db " + 
		" where mb.mailbox_name = '" + dbUtil.escapeString(mbName) + "'" +
		" and db.db_id=mb.db_id and db.db_name = '" + dbUtil.escapeString(dbName) + "'";

	    rs = stmt.executeQuery(query);

	    // Only the first matching mailbox is used; when none matches, the thrown exception is
	    // caught below and replaced by a new one.
	    if( rs.next() ) {
		mailboxId = rs.getLong(1);
	    } else {
		throw new AddExportMappingException();
	    }
		
	    // The result set is closed here because the finally block passes null for it; the
	    // statement and connection stay held while the delegated call takes its own connection
	    // from the pool.
	    rs.close();

	    setExportMapping(mailboxId,txID,url);

	} catch (Exception e) {
	    throw new AddExportMappingException();
	}
	finally {
	    freeDBResources(cp, conn, stmt, null, null, null);
	}
    }

    /**
     * Lists every export mapping of one database, sorted by mailbox name, with all four holder
     * fields filled.
     */
    public ImpExpInfo[] getExportInfo(long dbID)
	throws InvalidExportMappingException 
    {
	ImpExpInfo result[]   = null;
	DBConnectionPool cp   = null;
	Connection conn       = null;
	Statement stmt        = null;
	ResultSet rs          = null;

	try {
	    cp = DBConnectionPool.getInstance();
	    conn = cp.getConnection();
	    stmt  = conn.createStatement();

	    StringBuffer query = new StringBuffer();
	    query.append("SELECT db.db_name,mb.mailbox_name,map.url,map.trans_id ");
	    query.append("FROM dm_db db, dm_mailbox mb, xdi_impexp_mapping map ");
	    query.append("WHERE db.db_id=mb.db_id AND mb.mailbox_id=map.mailbox_id AND direction='O' AND db.db_id=");
	    query.append(dbID);
	    query.append(" ORDER BY mb.mailbox_name");

	    ConsoleHandler.trace("getImportMailboxId : query = " + query.toString(), 256);
	    rs = stmt.executeQuery(query.toString());

	    Vector v = new Vector();
	    while (rs.next()) {
		ImpExpInfo p = new ImpExpInfo();
		p.repName  = rs.getString(1);
		p.mbName   = rs.getString(2);
		p.url      = rs.getString(3);
		p.trans_id = rs.getLong(4);
		v.addElement(p);
	    }


	    result = new ImpExpInfo[v.size()];
	    v.copyInto((Object []) result);
	} catch (Exception ex) {
	    throw new InvalidExportMappingException();
	} finally {
	    freeDBResources(cp, conn, stmt, null, null, rs);
	}

	return result;
    }

    /**
     * Finds the mailboxes that import from one url and returns their database name, mailbox name
     * and trans_id; an unmatched url gives an empty array.
     */
    public ImpExpInfo[] getImportInfo(String importUrl)
	throws InvalidExportMappingException 
    {
	ImpExpInfo result[] = null;
	DBConnectionPool cp = null;
	Connection conn = null;
	Statement stmt = null;
	ResultSet rs = null;
		
	try {
	    cp = DBConnectionPool.getInstance();
	    conn = cp.getConnection();
	    stmt  = conn.createStatement();
			
	    String query = 
		"SELECT db.db_name,mb.mailbox_name,ie.trans_id" +
		" FROM xdi_impexp_mapping ie, dm_db db, dm_mailbox mb " +
		" WHERE ie.url = '" + dbUtil.escapeString(importUrl) + "'" +
		" AND ie.mailbox_id = mb.mailbox_id AND db.db_id=mb.db_id AND ie.direction='I'";
	    
	    ConsoleHandler.trace("getImportMailboxId : query = " + query, 256);
	    rs = stmt.executeQuery(query);

	    Vector v = new Vector();
	    while (rs.next()) {
		ImpExpInfo p = new ImpExpInfo();
		p.repName  = rs.getString(1);
		p.mbName   = rs.getString(2);
		p.trans_id = rs.getLong(3);
		v.addElement(p);
	    }

	    result = new ImpExpInfo[v.size()];
	    v.copyInto((Object []) result);

	} catch (Exception ex) {
	    throw new InvalidExportMappingException();
	} finally {
	    freeDBResources(cp, conn, stmt, null, null, rs);
	}

	return result;
    }

    /**
     * Inbound mirror of getExportInfo(long): it runs the same query with direction 'I', sorted by
     * mailbox name.
     */
    public ImpExpInfo[] getImportInfo(long dbID)
	throws InvalidExportMappingException 
    {
	ImpExpInfo result[]   = null;
	DBConnectionPool cp   = null;
	Connection conn       = null;
	Statement stmt        = null;
	ResultSet rs          = null;

	try {
	    cp = DBConnectionPool.getInstance();
	    conn = cp.getConnection();
	    stmt  = conn.createStatement();

	    StringBuffer query = new StringBuffer();
	    query.append("SELECT db.db_name,mb.mailbox_name,map.url,map.trans_id ");
	    query.append("FROM dm_db db, dm_mailbox mb, xdi_impexp_mapping map ");
	    query.append("WHERE db.db_id=mb.db_id AND mb.mailbox_id=map.mailbox_id AND direction='I' AND db.db_id=");
	    query.append(dbID);
	    query.append(" ORDER BY mb.mailbox_name");

	    ConsoleHandler.trace("getImportMailboxId : query = " + query.toString(), 256);
	    rs = stmt.executeQuery(query.toString());

	    Vector v = new Vector();
	    while (rs.next()) {
		ImpExpInfo p = new ImpExpInfo();
		p.repName = rs.getString(1);
		p.mbName  = rs.getString(2);
		p.url     = rs.getString(3);
		p.trans_id = rs.getLong(4);

		v.addElement(p);
	    }


	    result = new ImpExpInfo[v.size()];
	    v.copyInto((Object []) result);
	} catch (Exception ex) {
	    throw new InvalidExportMappingException();
	} finally {
	    freeDBResources(cp, conn, stmt, null, null, rs);
	}

	return result;
    }

    /**
     * This is the inbound ('I') counterpart of setExportMapping. The existence check matches url,
     * trans_id, mailbox and direction, and the update touches only that 'I' row of the mailbox.
     * The mailbox id is passed as a
     * string and left to the driver to convert.
     */
    public void setImportMapping(String url, String txID, String mailboxId)
	throws InvalidExportMappingException 
    {
	DBConnectionPool cp   = null;
	Connection conn       = null;
	PreparedStatement pstmt = null;
	ResultSet rs          = null;
	boolean doUpdate      = false;
	String query;

	try {

	    cp = DBConnectionPool.getInstance();
	    conn = cp.getConnection();

	    doUpdate = false;
	    query = null;
	    // As in setExportMapping, a failing existence check is ignored and leads to an insert.
	    try {
		query = "SELECT mailbox_id FROM xdi_impexp_mapping WHERE url=?";

	    	query = query + " AND trans_id=? AND mailbox_id=? AND direction='I'";

	    	ConsoleHandler.trace("setImportMailboxId query = " + query, 256);
	    	pstmt = conn.prepareStatement(query);
	    	pstmt.setString(1, url);
	    	pstmt.setString(2, txID);
	    	pstmt.setString(3, mailboxId);
	    	rs = pstmt.executeQuery();
				
	    	if( rs.next() ) {
		    doUpdate = true;
	    	}
	    } catch (Exception e) {}

	    // Frees only the lookup, so conn stays open for the write; pstmt is then cleared so that
	    // finally does not free it twice.
	    freeDBResources(cp,null,null,pstmt,null,rs);
	    pstmt = null;

	    if(doUpdate){
	 	query = "update xdi_impexp_mapping set url=?" + 
		    ", trans_id=? " +
		    "where mailbox_id = ? and trans_id = ? and url = ? and direction='I'";
	    }
	    else{
		query = "insert into xdi_impexp_mapping " +
		    " (mailbox_id, trans_id, direction, url) values (" + 
		    "?,?,'I',?)";
	    }

	    ConsoleHandler.trace("setExportUrl query = " + query, 256);
	    pstmt = conn.prepareStatement(query);
	    // The update binds five values; the insert binds three, in the order mailboxId, txID, url,
	    // matching its column list with 'I' fixed in the third column.
	    if(doUpdate){
		pstmt.setString(1, url);
		pstmt.setString(2, txID);
		pstmt.setString(3, mailboxId);
		pstmt.setString(4, txID);
		pstmt.setString(5, url);
	    }
	    else{
		pstmt.setString(1, mailboxId);
		pstmt.setString(2, txID);
		pstmt.setString(3, url);
	    }
	    pstmt.executeUpdate();
	    conn.commit();

	}
	catch (Exception e) {
	    try { conn.rollback(); } catch (Exception exc) {}
	    throw new InvalidExportMappingException();
	}
	finally {
	    freeDBResources(cp, conn, null, pstmt, null, rs);
	}
    }

    /**
     * Returns a Vector of two empty strings followed by the TRANSACTION_TYPE, VERSION and
     * TRANSACTION_NAME of the given transaction; when no row matches, the last three remain empty
     * strings.
     */
    public static Vector getMappingElements(long transID)  {

	String documentType = "";
	String formatGroup = "";
	String name        = "";
	Vector v = new Vector(5);
	// The two leading placeholders keep the transaction values at indexes 2, 3 and 4, where
	// callers of this Vector read them.
	v.addElement("");
	v.addElement("");
	DBConnectionPool l_cp = null;
	Connection l_conn     = null;
	Statement l_stmt           = null;
	ResultSet l_rs             = null;

	try{
	    l_cp = DBConnectionPool.getInstance();
	    l_conn = l_cp.getConnection();
	    l_stmt = l_conn.createStatement();
	    l_rs = l_stmt.executeQuery("SELECT TRANSACTION_TYPE,VERSION,TRANSACTION_NAME FROM XDI_TRANSACTION_MST " + 
				       " WHERE " + " TRANSACTION_ID = " + transID);

	    if( l_rs.next() ) {
		documentType = l_rs.getString(1);
		formatGroup = l_rs.getString(2);
		name = l_rs.getString(3);
	    }
	}
	catch(Exception e){
	    ConsoleHandler.trace("Unable to getmapping info in database", 256);
	    e.printStackTrace();
	}
	finally {
	    // The three values are added and the Vector is returned from inside finally, so once this
	    // block completes, a failure caught above still yields a full five-element result instead
	    // of an exception.
	    l_cp.safeFree(l_rs, l_stmt, l_conn);
	    v.addElement(documentType);
	    v.addElement(formatGroup);
	    v.addElement(name);
	    return v;
	}
    }

    /**
     * Deletes the mappings of one mailbox, transaction and direction; with url null, every such
     * row is removed, otherwise only the row with that url. The method is synchronized on the
     * instance, so removals through the singleton run one at a time.
     */
    public synchronized void removeFromMapping(long mbId, long txId, String direction, String url) 
	throws RemoveExportMappingException, InvalidExportMappingException 
    {
	DBConnectionPool l_cp = null;
	Connection l_conn     = null;
	Statement l_stmt      = null;

	try{
	    l_cp = DBConnectionPool.getInstance();
	    l_conn = l_cp.getConnection();
	    l_stmt = l_conn.createStatement();

	    StringBuffer query = new StringBuffer();
	    query.append("DELETE FROM xdi_impexp_mapping ");
	    query.append(" WHERE ");
	    query.append(" mailbox_id = ");
	    query.append(mbId);
	    query.append(" AND trans_id=");
	    query.append(txId);
	    query.append(" AND direction='");
	    query.append(dbUtil.escapeString(direction));
	    query.append("'");

	    if( url != null ) {
		query.append(" AND url='");
		query.append(dbUtil.escapeString(url));
		query.append("'");
	    }

	    // Prints the full DELETE text to standard error before running it.
	    System.err.println(query);
	    l_stmt.executeUpdate(query.toString());
	    l_conn.commit();
	}
	catch(Exception e){
	    try { l_conn.rollback(); } catch (Exception exc) {}
	    ConsoleHandler.trace("Unable to remove mapping info in database", 256);
	    e.printStackTrace();
	    throw new RemoveExportMappingException();
	}
	finally {
	    l_cp.safeFree(l_stmt, l_conn);
	}

    }


    /**
     * Records versionId as the last exported version, using the database's sysdate as its date.
     * Calls are serialized on the class lock. A versionId below currentVersionId is rejected
     * without touching the database, while an equal one is written again; for example, after 10 is
     * stored, 9 is refused and 10 or 11 proceed.
     */
    public static synchronized void updateExportVariables(long versionId) {

        if( versionId < currentVersionId ) {
            System.err.println("Version id is bad!!!!!!!!!");
            return;
        }

        DBConnectionPool l_cp = null;
        Connection l_conn     = null;
        Statement l_stmt      = null;
        ResultSet l_rs        = null;

        try{
            l_cp = DBConnectionPool.getInstance();
            l_conn = l_cp.getConnection();
            l_stmt = l_conn.createStatement();
            // The UPDATE has no WHERE clause, so it sets these columns on every row of
            // XDI_SERVER_CONSTANTS.
            l_stmt.executeUpdate("UPDATE XDI_SERVER_CONSTANTS SET " + 
				 " last_export_versionid = " + versionId + " , last_export_date = sysdate");
            l_conn.commit();

	    // Raised only after the commit, so a failed write leaves the in-memory version unchanged
	    // and a retry with the same id is accepted.
	    currentVersionId = versionId;
        }
        catch(Exception e){
            try { l_conn.rollback(); } catch (Exception exc) {}
            System.err.println("Unable to update XDI-ServerConstants!!!");
            e.printStackTrace();
        }
        finally {
            l_cp.safeFree(l_stmt, l_conn);
        }
    }

    /**
     * Returns immediately; tranid is ignored.
     */
    public static void notifyListeners(long tranid) {
	return;
    }

    /**
     * Reports export as enabled without checking any setting.
     */
    public boolean isExportEnabled(){
	return true;
    }

    /**
     * Expects the properties directory, a mailbox id, transaction id and url as arguments. A
     * missing argument is caught and printed along with any other error.
     */
    public static void main(String args[]){
	try{
	    BootstrapServer.startWithoutLicense(args[0]);

	    // This local variable hides the static field of the same name but holds the same
	    // singleton.
	    ImportExportMgr mgr = ImportExportMgr.getInstance();

	    long   mbid = Long.parseLong(args[1]);
	    String txid = args[2];
	    String url  = args[3];

	    // Writes the mapping from the arguments, then reads back the export urls for the fixed
	    // database and mailbox names below and prints each one.
	    mgr.setExportMapping(mbid,txid,url);
	    String[] urls = mgr.getExportUrl("examplecorp","mailbox");
	    for (int i = 0; i < urls.length; i++)
		System.out.println("export url: " + urls[i]);
	}
	catch(Exception e){
	    e.printStackTrace();
	}
    }
}
