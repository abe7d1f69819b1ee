/*
 * Keeps the mapping between certificates, usages and trading partner transports in database
 * tables, and answers lookups of certificate IDs from an in-memory cache. initialize must run once
 * before getInstance, because it sets the properties, starts DBKeyStore and NativeUtil, and fixes
 * the cache size that the constructor reads. On each lookup a UserCertMap key probes the shared
 * cache first; on a miss the code queries the database and stores the result. Each write runs its
 * statements on one pooled connection, commits, and then replaces the whole cache, so later
 * lookups reread the tables; on failure it rolls back and rethrows.
 */
package com.gallerel.xdiserver.security;

import com.gallerel.common.util.Debug;
import com.gallerel.security.CertID;
import com.gallerel.security.DBKeyStore;
import com.gallerel.security.KeyStoreException;
import com.gallerel.security.NativeUtil;
import com.gallerel.system.TradingPartnerID;
import com.gallerel.tp.TPBusinessProtocol;
import com.gallerel.tp.TPResourceID;
import com.gallerel.tp.TPTransport;
import com.gallerel.util.AppProperties;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.UnGuardedCache;
import com.gallerel.util.UnGuardedVector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Database-backed certificate manager with one instance reached through getInstance, holding a
 * cache of lookup results that each successful write discards.
 */
public class DBCertificateManager extends XDICertificateManager {

    /**
     * Read once at class load; when true, lookups and writes print progress lines and stack
     * traces, and nothing else changes.
     */
    private static boolean _debug = Debug.getSysDebugValue("com.gallerel.security");

    // default size of cache for storing certificates.
    private static final int DEFAULT_CERT_CACHE_SIZE = 1000;

    /**
     * Created lazily by getInstance; it is protected, so a subclass can reach it.
     */
    protected static DBCertificateManager _instance = null;

    /**
     * Static and set only by initialize from certificate.cache.size; every cache built by the
     * constructor or invalidateCache uses it, so it would still be zero if initialize had not run.
     */
    private static int _cacheSize;
    /**
     * Volatile because invalidateCache swaps in a new cache object instead of clearing it, and
     * readers on other threads must see the new reference. Readers copy it to a local and lock
     * that object, so a swap during a lookup only sends their result into the discarded cache.
     */
    private volatile UnGuardedCache _entries = null;

    /**
     * Initialization must be called at the start of the application.
     *
     *
     * @param props 	AppProperties contains the
     *			configuration data for the application.
     *
     */
    public static void initialize(AppProperties props) {

	// Unsynchronized fast path; the same check repeats under the class lock below, so two racing
	// callers cannot both initialize. The first call wins, and later calls with other properties
	// are ignored.
	if (_props != null)
	    return;


	synchronized(DBCertificateManager.class) {

	    if (_props != null)
		return;

	    // Setting _props is what marks initialization as done for every later call.
	    _props = props;
	    DBKeyStore.initialize(props);
	    NativeUtil.initialize(props);
	    // When the property is absent, the cache is built with DEFAULT_CERT_CACHE_SIZE, that is
	    // 1000.
	    _cacheSize =
		props.getInt("certificate.cache.size", DEFAULT_CERT_CACHE_SIZE);
	}
	    
    }


    /**
     * Singleton factory method.
     *
     * @return <code>DBCertificateManager</code>
     */

    public static DBCertificateManager getInstance() {

	// Double-checked creation under the class lock, so concurrent first callers share one
	// instance.
	if (_instance == null) {
	    synchronized(DBCertificateManager.class) {
		if (_instance == null) {
		    _instance = new DBCertificateManager();

		}
	    }
	}

	return _instance;

    }


    /**
     * Protected, so only getInstance or a subclass creates it; builds the cache from _cacheSize
     * and takes the shared DBKeyStore as the store.
     */
    protected DBCertificateManager() {
	_entries = new UnGuardedCache(_cacheSize);
	_store = DBKeyStore.getInstance();

    }

    /**
     * Every call fails with a RuntimeException; callers must use the CertID form.
     */
    public String getUser(byte[] cert, int usage) throws Exception {

	throw new RuntimeException("getUser(byte[],int) is deprecated!");
    }

    /**
     * Finds the trading partner name mapped to a certificate for one usage by joining the partner
     * table to the certificate mapping. It queries the database each time and does not use the
     * cache, and returns the NAME of the first row, or null when no partner is mapped.
     */
    public String getUser(CertID id, int usage) throws Exception {

	String query;

	// The certificate ID is bound as a parameter, while usage, an int, is appended straight into
	// the SQL text.
	query =
	    " select NAME from XDI_TRADING_PARTNERS a, XDI_CERT_TP_MAPPING b "
	    + " where a.TP_ID=b.TP_ID and CERT_ID=?"
	    + " and CERT_USAGE=" + usage;

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;

	String name = null;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    stmt = conn.prepareStatement(query);
	    stmt.setString(1, id.getID());

	    rs = stmt.executeQuery();

	    if (rs.next()) {
		name = rs.getString(1);
	    }

	} catch (Exception e) {

	    if (_debug) {
		e.printStackTrace();
	    }
	    // The exception is rethrown unchanged after optional printing; in both cases the finally
	    // block hands the result set, statement and connection back to the pool.
	    throw e;

	} finally {
	    connections.safeFree(rs, stmt, conn);
	}
	return name;


    }

    /**
     * Returns the certificate IDs registered in the credential mapping for a usage, together with
     * their descriptions from the certificate info table.
     */
    public CertID[] getCertificateIDs(int usage) throws Exception {

	UnGuardedVector v = null;

	String query;

	// A probe key that holds only the usage; the cache matches it against the stored map that was
	// put under the same usage.
	XDICertificateManager.UserCertMap newMap =
	    new XDICertificateManager.UserCertMap(usage);
	
	// Reading _entries once keeps the lookup and the later put on the same cache object, even if a
	// write replaces _entries in between.
	UnGuardedCache cache = _entries;
	XDICertificateManager.UserCertMap map;
	synchronized (cache) {
	    map = (XDICertificateManager.UserCertMap) cache.get(newMap);
	}

	if (map != null) {
	    // usage entry already in the cache.
	    // Set the cert Names from cache.
	    if (_debug) {
		Debug.println(Thread.currentThread() + "DBCertManager: "
		    + "getCertIDs: found in cache: usage: " + usage
		    + " # of certs:" + map.getIDs().length);
	    }
	    // A hit returns without touching the database, until the next write calls invalidateCache.
	    return map.getIDs();
	}

	query =
	    " select a.CERT_ID, CERT_DESC from XDI_CRED_MAPPING a, "
	    + "XDI_CERT_INFO c "
	    + " where a.CERT_ID=c.CERT_ID"
	    + " and CERT_USAGE=" + usage;

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	Statement stmt = null;
	ResultSet rs = null;


	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    stmt = conn.createStatement();

	    rs = stmt.executeQuery(query);

	    v = new UnGuardedVector();

	    while (rs.next()) {
		if (_debug) {
		    Debug.println(" certID:" + rs.getString(1) + ", Desc:"
			+ rs.getString(2));
		}
		// Each row becomes a CertID of (CERT_ID, CERT_DESC); with no matching rows the array is
		// empty, and that empty result is cached too.
		v.addElement(new CertID(rs.getString(1), rs.getString(2)));
	    }
	    CertID[] ids = new CertID[v.size()];
	    v.copyInto(ids);

	    if (_debug) {
		Debug.println(Thread.currentThread()
		    + "DBCertManaget: getCertIDs: # of certs:"
		    + ids.length + " for usage:" + usage);
		Debug.println(Thread.currentThread() + "DBCertManager: "
		    + "getCertIDs: putting in cache: usage:" + usage);
	    }

	    // The map carrying the IDs is stored as both key and value, so the next probe for the same
	    // usage finds it.
	    map = new XDICertificateManager.UserCertMap(usage, ids);
 
	    synchronized (cache) {
		cache.put(map, map);
	    }

	    return ids;

	} catch (Exception e) {

	    if (_debug) {
		e.printStackTrace();
	    }
	    throw e;

	} finally {
	    connections.safeFree(rs, stmt, conn);
	}
    }

    /**
     * Delete the certificate identifiered by the <code>CertID</code> and
     * if the certificate is mapped to any other entities, it removes
     * those associations also. 
     *
     * @param	id The <code>CertID</code> of the certificate to be removed.
     * @param	usage	the certificate usage.
     */

    public void deleteCertificate(CertID id, int usage) throws Exception {

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();


	    String update;

	    // Removes the credential mapping rows first, then the trading partner mappings for the
	    // same ID and usage. Both deletes share one connection, so when auto-commit is off the
	    // commit below applies them together and the rollback undoes both.
	    update =
		new StringBuffer().append("delete from XDI_CRED_MAPPING where")
		.append(" CERT_ID=?")
		.append(" and CERT_USAGE=").append(usage).toString();

	    stmt = conn.prepareStatement(update);
	    stmt.setString(1, id.getID());

	    int result = stmt.executeUpdate();

	    if (_debug) {
		Debug.println("DBCertMananger: deleteCertificate: "
		    + "CRED_MAPPING rows deleted:" + result);
	    }

	    // executeUpdate returns a row count of zero or more, so a delete that matches nothing
	    // passes this check.
	    if (result < 0) {
		// something amiss
		throw new Exception("Unable to delete certificate from "
		    + "XDI_CRED_MAPPING");
	    }

	    update =
		new StringBuffer().append("delete from XDI_CERT_TP_MAPPING where")
		.append(" CERT_ID=?")
		.append(" and CERT_USAGE=").append(usage).toString();

	    // The first statement is closed before the variable is reused, because the finally block
	    // frees only the statement the variable last holds.
	    stmt.close();
	    stmt = conn.prepareStatement(update);
	    stmt.setString(1, id.getID());

	    result = stmt.executeUpdate();

	    if (_debug) {
		Debug.println("DBCertMananger: deleteCertificate: "
		    + "TP_CERT_MAPPING rows deleted:" + result);
	    }
	    if (result < 0) {
		// something amiss
		throw new Exception("Unable to delete from XDI_CERT_TP_MAPPING");
	    }


	    conn.commit();

	    // The cache is replaced only after a successful commit, so a failed delete leaves cached
	    // lookups in place.
	    invalidateCache();

	} catch (Exception e) {
	    if (_debug) {
		e.printStackTrace();
	    }
	    // roll back transaction
	    try {
		if (conn != null) { conn.rollback(); }
	    } catch (SQLException sqlex) {}

	    // Unlike the other write methods, this one rethrows the original exception rather than
	    // wrapping it in KeyStoreException.
	    throw e;
	} finally {
	    connections.safeFree(rs, stmt, conn);
	}
    }

    /**
     *  Get the list of certificate ID's that succeed in mutual
     *  authentication.
     *
     * @param	rid	the trading partner resource (transport).
     * @param	usage	the certificate usage.
     * @return	<code>CertID[]</code> the list of certifcate IDs
     *			that succeed in mutual authentication.
     */

    public CertID[] getCertificateIDs(TPResourceID rid, int usage)
						throws Exception {
	String query;
	UnGuardedVector v = null;

	// Resolves the transport to get the three names that select its rows: the transport protocol,
	// the parent business protocol name and the trading partner name. A missing protocol or BP
	// name fails with a RuntimeException before the cache or the database is touched.
	TPTransport transport = rid.resolve();
	String transportName = transport.getProtocol();
	if (transportName == null) {
	    throw new RuntimeException("TPResourceID is expected to have "
		+ "a transportName");
	}
	TPBusinessProtocol bp = transport.parentBP();
	String bpName = bp.getBPName();
	if (bpName == null) {
	    throw new RuntimeException("TPResourceID is expected to have "
		+ "a bpName");
	}
	String tpName = transport.getTradingPartner().getName();


	// The probe key is built from the resource ID and the usage, so entries for different
	// transports or usages are cached separately.
	XDICertificateManager.UserCertMap newMap =
	    new XDICertificateManager.UserCertMap(rid, usage);
	
	UnGuardedCache cache = _entries;
	XDICertificateManager.UserCertMap map;
	synchronized (cache) {
	    map = (XDICertificateManager.UserCertMap) cache.get(newMap);
	}

	if (map != null) {
	    // tpName entry already in the cache.
	    // Set the cert Names from cache.
	    if (_debug) {
		Debug.println(Thread.currentThread() + "DBCertManager: "
		    + "getCertIDs: found in cache: usage:" + usage
		    + " user:" + tpName + " # of certs:"
		    + map.getIDs().length);
	    }
	    return map.getIDs();
	}

	// Joins the partner certificate mapping to transports and partner business protocols; the
	// bound values are, in order, the BP name, the TP name and the protocol name, matching
	// setString indexes 1 to 3 below.
	query =
	    " select a.CERT_ID, CERT_DESC from XDI_CERT_TP_MAPPING a, "
	    + " TRANSPORTS t, TP_BP tb, XDI_CERT_INFO c where a.TP_ID=tb.TP_ID "
	    + " and a.transport_id=t.transport_id"
	    + " and tb.bp_name_version=?"
	    + " and tb.tp_name=?"
	    + " and tb.tp_bp_id=t.tp_bp_id"
	    + " and t.protocol_name=?"
	    + " and a.CERT_ID=c.CERT_ID"
	    + " and CERT_USAGE=" + usage;

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;


	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    stmt = conn.prepareStatement(query);
	    stmt.setString(1, bpName);
	    stmt.setString(2, tpName);
	    stmt.setString(3, transportName);

	    rs = stmt.executeQuery();

	    v = new UnGuardedVector();

	    while (rs.next()) {
		v.addElement(new CertID(rs.getString(1), rs.getString(2)));
	    }
	    CertID[] ids = new CertID[v.size()];
	    v.copyInto(ids);

	    if (_debug) {
		Debug.println(Thread.currentThread()
		    + "DBCertManaget: getCertIDs: # fo certs:"
		    + ids.length + " for usage:" + usage);
		Debug.println(Thread.currentThread() + "DBCertManager: "
		    + "getCertIDs: putting in cache: usage:" + usage
		    + " user:" + tpName);
	    }

	    // Cached under the resource and usage, as in the usage-only lookup; an empty array is
	    // cached as well.
	    map = new XDICertificateManager.UserCertMap(rid, usage, ids);
 
	    synchronized (cache) {
		cache.put(map, map);
	    }

	    return ids;

	} catch (Exception e) {

	    if (_debug) {
		e.printStackTrace();
	    }
	    throw e;

	} finally {
	    connections.safeFree(rs, stmt, conn);
	}
    }


    /**
     * Every call fails with a RuntimeException; lookups by partner go through the TPResourceID
     * form.
     */
    public CertID[] getCertificateIDs(String tpName, int usage)
					    throws Exception {
	throw new RuntimeException("getCertificateIDs(String tpName, int usage) is deprecated!");
    }


    /**
     * Add certificate IDs to the list of certificate IDs that
     * succeed in mutual authentication.
     * If there are any entries already exists on the list of
     * certificates, it will replace those entries with new 
     * certificate(s).
     *
     * @param	rid	the trading partner resource (transport).
     * @param	ids 	certificate IDs to be added.
     * @param	usage	the certificate usage.
     */

    protected void addCert(TPResourceID rid,
	CertID[] ids,  int usage) throws Exception
    {

	// Resolves the transport to its numeric ID and to the owning partner's internal ID, which
	// together key every row written here.
	TPTransport transport = rid.resolve();

	long transportID = transport.getIdentifier();

	long tpID = transport.getTradingPartner().getIdentifier().getInternalID();

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	Statement stmt = null;
	ResultSet rs = null;

	boolean contains = false;

	PreparedStatement pstmt = null;

	PreparedStatement qstmt = null;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    stmt = conn.createStatement();

	    String query;

	    // Clears all existing rows for this partner, transport and usage first, so the given IDs
	    // replace the old list rather than join it.
	    query =
		new StringBuffer().append("delete from XDI_CERT_TP_MAPPING")
		.append(" where TP_ID=").append(tpID)
		.append(" and TRANSPORT_ID=").append(transportID)
		.append(" and CERT_USAGE=").append(usage).toString();

	    int result = stmt.executeUpdate(query);

	    if (result < 0) {

		throw new Exception();

	    }

	    pstmt =
		conn.prepareStatement("insert into XDI_CERT_TP_MAPPING "
		    + "(TP_ID, CERT_ID, CERT_USAGE, TRANSPORT_ID) "
		    + "values (?, ?, ?, ?)");

	    // Because the delete above ran on the same connection, this check only finds rows inserted
	    // earlier in this loop, so an ID repeated in the array is inserted once. For ids {A, B,
	    // A}, A and B are inserted and the second A is skipped.
	    query =
		new StringBuffer().append("select TP_ID from ")
		.append("XDI_CERT_TP_MAPPING where TP_ID=").append(tpID)
		.append(" and CERT_USAGE=").append(usage)
		.append(" and CERT_ID=?")
		.append(" and TRANSPORT_ID=")
		.append(transportID).toString();

	    qstmt = conn.prepareStatement(query);

	    for (int i = 0; i < ids.length; i++) {

		qstmt.setString(1, ids[i].getID());

		rs = qstmt.executeQuery();

		contains = false;

		if (rs.next()) {
		    contains = true;
		}

		if (contains == false) {

		    pstmt.setLong(1, tpID);
		    pstmt.setString(2, ids[i].getID());
		    pstmt.setInt(3, usage);
		    pstmt.setLong(4, transportID);

		    // Each insert must report at least one row; anything less aborts the loop, and the
		    // rollback then undoes every change, including the delete.
		    result = pstmt.executeUpdate();

		    // XXX - more checkings later
		    if (result < 1) {
			throw new Exception();
		    }
		}
	    }

	    // The commit comes before the cache replacement, so lookups after this call reread the new
	    // list.
	    conn.commit();

	    invalidateCache();

	} catch (Exception e) {
	    if (_debug) {
		e.printStackTrace();
	    }
	    // roll back transaction
	    try {
		if (conn != null) { conn.rollback(); }
	    } catch (SQLException sqlex) {}

	    // Any failure, including the bare exceptions thrown above, reaches the caller as a
	    // KeyStoreException that carries only the cause's message.
	    throw new KeyStoreException(e.getMessage());

	} finally {
	    // The insert and check statements are freed separately, since the shared call below takes
	    // only the result set, the plain statement and the connection.
	    connections.safeFree(pstmt);
	    connections.safeFree(qstmt);
	    connections.safeFree(rs, stmt, conn);
	}
    }

    /**
     * Makes one certificate the mapping for a partner transport and usage: all existing rows for
     * that key get the new CERT_ID, and when none exist a single row is inserted.
     */
    protected void replaceCert(TPResourceID rid,
	CertID id, int usage) throws Exception
    {

	TPTransport transport = rid.resolve();

	long transportID = transport.getIdentifier();

	long tpID = transport.getTradingPartner().getIdentifier().getInternalID();

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	Statement stmt = null;
	ResultSet rs = null;

	boolean contains = false;

	PreparedStatement pstmt = null;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    stmt = conn.createStatement();

	    String query;

	    // Only whether a row exists matters here; its values are not read.
	    query =
		new StringBuffer().append("select TP_ID from XDI_CERT_TP_MAPPING")
		.append(" where TP_ID=").append(tpID)
		.append(" and TRANSPORT_ID=").append(transportID)
		.append(" and CERT_USAGE=").append(usage).toString();

	    rs = stmt.executeQuery(query);

	    boolean exist = false;

	    if (rs.next()) {
		exist = true;
	    }

	    int result;

	    if (exist) {

		String update;

		// The update sets CERT_ID on every row for the key, so if two rows exist, both end up
		// holding the same new ID.
		update =
		    new StringBuffer().append("update XDI_CERT_TP_MAPPING ")
		.append("set CERT_ID=?")
		.append(" where TP_ID=").append(tpID)
		.append(" and TRANSPORT_ID=").append(transportID)
		.append(" and CERT_USAGE=").append(usage).toString();

		pstmt = conn.prepareStatement(update);
		pstmt.setString(1, id.getID());

		result = pstmt.executeUpdate();

		if (result < 0) {
		    throw new Exception();
		}
	    }
	    else {

		pstmt =
		    conn.prepareStatement("insert into XDI_CERT_TP_MAPPING "
			+ "(TP_ID, CERT_ID, CERT_USAGE, TRANSPORT_ID) "
			+ "values (?, ?, ?, ?)");

		pstmt.setLong(1, tpID);
		pstmt.setString(2, id.getID());
		pstmt.setInt(3, usage);
		pstmt.setLong(4, transportID);

		result = pstmt.executeUpdate();

		if (result < 1) {
		    throw new Exception();
		}
	    }

	    conn.commit();

	    invalidateCache();

	} catch (Exception e) {
	    if (_debug) {
		e.printStackTrace();
	    }
	    // roll back transaction
	    try {
		if (conn != null) { conn.rollback(); }
	    } catch (SQLException sqlex) {}

	    throw new KeyStoreException(e.getMessage());

	} finally {
	    connections.safeFree(pstmt);
	    connections.safeFree(rs, stmt, conn);
	}
    }

    /**
     * Removes every certificate mapping of the partner, across all its transports and usages, in
     * one delete, then commits and replaces the cache.
     */
    public void deleteAllCertificates(TradingPartnerID id) throws Exception
    {
	long tpID = id.getInternalID();

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	Statement stmt = null;

	boolean contains = false;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    stmt = conn.createStatement();

	    String query;

	    query =
		new StringBuffer().append("delete from XDI_CERT_TP_MAPPING")
		.append(" where TP_ID=").append(tpID).toString();

	    int result = stmt.executeUpdate(query);

	    // Zero deleted rows is not an error, so a partner with no mappings passes.
	    if (result < 0) {

		throw new Exception();

	    }

	    conn.commit();

	    invalidateCache();

	} catch (Exception e) {
	    if (_debug) {
		e.printStackTrace();
	    }
	    // roll back transaction
	    try {
		if (conn != null) { conn.rollback(); }
	    } catch (SQLException sqlex) {}

	    throw new KeyStoreException(e.getMessage());

	} finally {
	    connections.safeFree(stmt, conn);
	}
    }

    /**
     * Removes all certificates mapped to one transport and usage; other usages of the same
     * transport keep their rows.
     */
    protected void deleteCert(TPResourceID rid, int usage) throws Exception {

	TPTransport transport = rid.resolve();

	long transportID = transport.getIdentifier();

	long tpID = transport.getTradingPartner().getIdentifier().getInternalID();

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	Statement stmt = null;
	ResultSet rs = null;

	boolean contains = false;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    stmt = conn.createStatement();

	    String update;

	    update =
		new StringBuffer().append("delete from XDI_CERT_TP_MAPPING")
		.append(" where TP_ID=").append(tpID)
		.append(" and TRANSPORT_ID=").append(transportID)
		.append(" and CERT_USAGE=")
		.append(usage).toString();

	    int result = stmt.executeUpdate(update);

	    if (result < 0) {
		throw new Exception();
	    }

	    conn.commit();

	    invalidateCache();

	} catch (Exception e) {
	    if (_debug) {
		e.printStackTrace();
	    }
	    // roll back transaction
	    try {
		if (conn != null) { conn.rollback(); }
	    } catch (SQLException sqlex) {}

	    throw new KeyStoreException(e.getMessage());

	} finally {
	    connections.safeFree(rs, stmt, conn);
	}
    }


    /**
     * Removes one certificate from one transport and usage; the certificate keeps its credential
     * mapping and its rows on other transports.
     */
    protected void deleteCert(TPResourceID rid,
		CertID id, int usage) throws Exception {

	TPTransport transport = rid.resolve();

	long transportID = transport.getIdentifier();

	long tpID = transport.getTradingPartner().getIdentifier().getInternalID();

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;

	boolean contains = false;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    String update;

	    update =
		new StringBuffer().append("delete from XDI_CERT_TP_MAPPING")
		.append(" where TP_ID=").append(tpID)
		.append(" and CERT_ID=?")
		.append(" and TRANSPORT_ID=").append(transportID)
		.append(" and CERT_USAGE=")
		.append(usage).toString();

	    stmt = conn.prepareStatement(update);
	    stmt.setString(1, id.getID());

	    int result = stmt.executeUpdate();

	    if (result < 0) {
		throw new Exception();
	    }

	    conn.commit();

	    invalidateCache();

	} catch (Exception e) {
	    if (_debug) {
		e.printStackTrace();
	    }
	    // roll back transaction
	    try {
		if (conn != null) { conn.rollback(); }
	    } catch (SQLException sqlex) {}

	    throw new KeyStoreException(e.getMessage());

	} finally {
	    connections.safeFree(rs, stmt, conn);
	}
    }

    /**
     * Makes the given ID the credential mapping certificate for a usage, updating the existing
     * rows for that usage or inserting one row when none exist.
     */
    protected void replaceCert(CertID id, int usage) throws Exception
    {

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	Statement stmt = null;
	ResultSet rs = null;

	boolean contains = false;

	PreparedStatement pstmt = null;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    stmt = conn.createStatement();

	    String query;

	    query =
		new StringBuffer().append("select CERT_USAGE from ")
		.append("XDI_CRED_MAPPING where CERT_USAGE=")
		.append(usage).toString();

	    rs = stmt.executeQuery(query);

	    // -1 marks that no row was found; otherwise use holds the CERT_USAGE read back, which
	    // equals usage because the query filters on it.
	    int use = -1;

	    if (rs.next()) {
		use = rs.getInt(1);
	    }
	    // Closed here because only this one row is read; the statement stays open for the finally
	    // block.
	    rs.close();

	    int result;

	    if (use == usage) {

		String update;

		// Every credential row of the usage gets the new ID, so the usage keeps however many rows
		// it had, but all of them point at one certificate.
		update =
		    new StringBuffer().append("update XDI_CRED_MAPPING ")
		.append("set CERT_ID=?")
		.append(" where CERT_USAGE=")
		.append(usage).toString();

		pstmt = conn.prepareStatement(update);
		pstmt.setString(1, id.getID());

		result = pstmt.executeUpdate();

		if (result < 0) {
		    throw new Exception();
		}
	    }
	    else {

		pstmt =
		    conn.prepareStatement("insert into XDI_CRED_MAPPING "
			+ "(CERT_ID, CERT_USAGE) "
			+ "values (?, ?)");

		pstmt.setString(1, id.getID());
		pstmt.setInt(2, usage);

		result = pstmt.executeUpdate();

		// XXX - more checkings later
		if (result < 1) {
		    throw new Exception();
		}
	    }

	    conn.commit();

	    invalidateCache();

	} catch (Exception e) {
	    if (_debug) {
		e.printStackTrace();
	    }
	    // roll back transaction
	    try {
		if (conn != null) { conn.rollback(); }
	    } catch (SQLException sqlex) {}

	    throw new KeyStoreException(e.getMessage());

	} finally {
	    connections.safeFree(pstmt);
	    connections.safeFree(rs, stmt, conn);
	}
    }

    /**
     * Adds one certificate to the credential mapping for a usage, unless that pair already exists.
     */
    protected void addCert(CertID[] ids,  int usage)
		throws Exception {

	// An empty array does nothing; more than one ID fails with a plain Exception thrown before the
	// try, so it is not wrapped in KeyStoreException.
	if (ids.length <= 0) {
	    return;
	}

	if (ids.length > 1) {
	    throw new Exception("Not implemented.");
	}

	CertID id = ids[0];

	com.gallerel.util.DBConnectionPool connections = null;
	Connection conn = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;

	boolean contains = false;

	PreparedStatement pstmt = null;

	try {

	    connections = com.gallerel.util.DBConnectionPool.getInstance();
	    conn = connections.getConnection();

	    String query;

	    query =
		new StringBuffer().append("select CERT_USAGE from")
		.append(" XDI_CRED_MAPPING where CERT_ID=?")
		.append(" and CERT_USAGE = ").append(usage).toString();

	    stmt = conn.prepareStatement(query);
	    stmt.setString(1, id.getID());

	    rs = stmt.executeQuery();

	    boolean exist = false;

	    if (rs.next()) {
		exist = true;
	    }

	    // An existing pair ends the call here; the finally block still frees the statement, the
	    // result set and the connection.
	    if (exist)
		return;

	    rs.close();

	    pstmt =
		conn.prepareStatement("insert into XDI_CRED_MAPPING "
		    + "(CERT_ID, CERT_USAGE) "
		    + "values (?, ?)");

	    pstmt.setString(1, id.getID());
	    pstmt.setInt(2, usage);

	    int result = pstmt.executeUpdate();

	    // XXX - more checkings later
	    if (result < 1) {
		throw new Exception();
	    }

	    conn.commit();

	    invalidateCache();

	} catch (Exception e) {
	    if (_debug) {
		e.printStackTrace();
	    }
	    // roll back transaction
	    try {
		if (conn != null) { conn.rollback(); }
	    } catch (SQLException sqlex) {}

	    throw new KeyStoreException(e.getMessage());

	} finally {
	    connections.safeFree(pstmt);
	    connections.safeFree(rs, stmt, conn);
	}
    }

    /**
     * Drops every cached lookup at once by installing a fresh cache of the configured size instead
     * of clearing the old one, which lets readers holding the old object finish without locking
     * against this swap.
     */
    private void invalidateCache() {
	if (_debug) {
	    Debug.println(Thread.currentThread() + "DBCertMananger: "
			+ "invalidateCache: invalidating cache.");
	}
	_entries = new UnGuardedCache(_cacheSize);
	// Only a hint to the JVM to reclaim the old cache; the JVM may ignore it.
	System.gc();
    }
}
