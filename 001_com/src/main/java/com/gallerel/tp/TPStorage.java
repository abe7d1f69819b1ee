/*
 * Persists trading partners to a relational database and rebuilds them from it, using one pooled
 * JDBC connection per public operation. Writes walk the object graph top-down: the partner row,
 * its identification name-value rows, the skeleton business protocol and each named one, then each
 * protocol's transports, extensions and transport security properties. Each child row is keyed by
 * an id drawn from a sequence or re-used from the object. Reads follow the same order: the partner
 * row, then its identifications, then its protocols, whose ids must be set before their transports
 * and extensions can be queried. Update deletes a partner's protocol and identification rows,
 * rewrites everything, then re-adds the saved certificate mappings, committing once at the end or
 * rolling back on any SQLException.
 */
package com.gallerel.tp;

import com.gallerel.common.util.Debug;
import com.gallerel.system.TradingPartnerID;
import com.gallerel.util.DBConnectionPool;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Package-private store for trading partners; methods that receive a Connection never commit or
 * close it, while insert, update, delete, findAll and the finders obtain and free their own
 * connection.
 */
class TPStorage
{
  /**
   * In-memory copy of one xdi_cert_tp_mapping row, captured by getCertMaps at the start of update
   * and written back by updateCertMaps once the transports have been re-inserted.
   */
  protected class CertMapEntry {
    String certId;
    long tpId;
    long certUsage;
    /**
     * Transport the certificate is bound to; on restore the row is written only if a transports
     * row with this id exists at that moment.
     */
    long transportId;
    CertMapEntry(String newCertId, long newTpId, long newCertUsage,
           long newTransportId) {
      certId = newCertId;
      tpId = newTpId;
      certUsage = newCertUsage;
      transportId = newTransportId;
    }
  }

  /** Return the value or blank string if null */
  static String translateNull(String value) {
    // For example a row whose description column is null yields "" here, so findAll and the
    // retrieve methods store an empty string instead of null in what they build.
    String result = (value == null) ? "" : value;
    return result;
  }

  /**
   * Fetches the pool singleton on first use and caches it in _pool; getConnection and safeFree
   * both route through here, so neither needs the field set in advance.
   */
  protected DBConnectionPool getPool() {
    if (_pool == null) {
      _pool = DBConnectionPool.getInstance();
    }
    return _pool;
  }

  // Constants
  private static final String SQL_SELECT_ALL =
 "select tp.tp_id, tp.name, tp.description, nv.value from xdi_trading_partners tp, name_value_pairs nv where nv.name=? and tp.tp_id=nv.tp_id";

  /**
   * Parameter 1 is the identification scheme and parameter 2 its value; column 3 of the result is
   * the matched value, which processTPSelect reads as the global identifier.
   */
  private static final String SQL_SELECT_BY_SCHEME_AND_GID =
 "select tp.tp_id, tp.name, nv.value, org_type, description, erp, spreadsheet, enabled, creation_date, created_by, last_update_date, last_updated_by, status, status_date, contact_name, contact_phone, contact_fax, contact_email, parent_vendor_name, parent_vendor_id, ship_to_address, bill_to_address, num_sites, b2b_software, msg_broker, middleware, database, app_server, legacy_system, browser from xdi_trading_partners tp, name_value_pairs nv where nv.name = ? and nv.value = ? and tp.tp_id = nv.tp_id";

  /**
   * Same column list as the scheme query, but selects by tp_id (parameter 1) and takes column 3
   * from the name-value row whose name is parameter 2; the finder passes "DEFAULT" there, so a
   * partner without a DEFAULT row is not found.
   */
  private static final String SQL_SELECT_BY_TPID =
 "select tp.tp_id, tp.name, nv.value, org_type, description, erp, spreadsheet, enabled, creation_date, created_by, last_update_date, last_updated_by, status, status_date, contact_name, contact_phone, contact_fax, contact_email, parent_vendor_name, parent_vendor_id, ship_to_address, bill_to_address, num_sites, b2b_software, msg_broker, middleware, database, app_server, legacy_system, browser from xdi_trading_partners tp, name_value_pairs nv where tp.tp_id = ? and nv.name = ? and nv.tp_id = tp.tp_id";

  /**
   * Same shape, selecting by exact partner name instead of tp_id; parameter 2 again picks which
   * name-value row supplies column 3.
   */
  private static final String SQL_SELECT_BY_NAME =
 "select tp.tp_id, tp.name, nv.value, org_type, description, erp, spreadsheet, enabled, creation_date, created_by, last_update_date, last_updated_by, status, status_date, contact_name, contact_phone, contact_fax, contact_email, parent_vendor_name, parent_vendor_id, ship_to_address, bill_to_address, num_sites, b2b_software, msg_broker, middleware, database, app_server, legacy_system, browser from xdi_trading_partners tp, name_value_pairs nv where tp.name = ? and nv.name = ? and nv.tp_id = tp.tp_id";

  /**
   * Sequence reads like this one, tp_bp_seq, transports_seq and nv_pair_seq give each new row its
   * key before the insert, so the id is known in Java and can be stored back on the object and
   * handed down to child rows.
   */
  private static final String SQL_SELECT_NEW_TPID =
 "select tp_id_seq.nextval from dual";

  /**
   * Lists tp_id last, exactly where SQL_UPDATE_TP puts it in its where clause, so insertTP can
   * bind the same 30 parameters in the same order for either statement.
   */
  private static final String SQL_INSERT_INTO_TP =
 "insert into xdi_trading_partners ( name, internal_code, org_type, description, erp, spreadsheet, enabled, "
 + "creation_date, created_by, last_update_date, last_updated_by, status, status_date, contact_name, contact_phone, contact_fax, "
 + "contact_email, parent_vendor_name, parent_vendor_id, ship_to_address, bill_to_address, "
 + "num_sites, b2b_software, msg_broker, middleware, database, app_server, legacy_system, browser, tp_id) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

  private static final String SQL_UPDATE_TP =
 "update xdi_trading_partners set name=?, internal_code=?, org_type=?, description=?, erp=?, spreadsheet=?, enabled=?, "
 + "creation_date=?, created_by=?, last_update_date=?, last_updated_by=?, status=?, status_date=?, contact_name=?, contact_phone=?, contact_fax=?, "
 + "contact_email=?, parent_vendor_name=?, parent_vendor_id=?, ship_to_address=?, bill_to_address=?, "
 + "num_sites=?, b2b_software=?, msg_broker=?, middleware=?, database=?, app_server=?, legacy_system=?, browser=? where tp_id=?";

  /**
   * id_to_use may be null; retrieveBPs turns that into -2L before resolving it.
   */
  private static final String SQL_SELECT_TP_BP_BY_TPID =
 "select tp_bp_id, bp_name_version, id_to_use from tp_bp where tp_id = ?";

  private static final String SQL_SELECT_NEW_TPBPID =
 "select tp_bp_seq.nextval from dual";

  /**
   * tp_name repeats the partner's name on every protocol row; id_to_use is bound as SQL null for
   * the skeleton protocol.
   */
  private static final String SQL_INSERT_INTO_TP_BP =
 "insert into tp_bp ( tp_bp_id, tp_id, tp_name, bp_name_version, id_to_use ) values ( ?, ?, ?, ?, ? )";

  /**
   * Returns every transport for one protocol, including a row whose protocol_name is "SKELETON",
   * which retrieveTransports maps onto the protocol's existing skeleton transport.
   */
  private static final String SQL_SELECT_TRANSPORTS_BY_TPBPID =
 "select transport_id, protocol_name, transport_address from transports where tp_bp_id = ?";

  private static final String SQL_SELECT_NEW_TRANSPORTID =
 "select transports_seq.nextval from dual";

  private static final String SQL_INSERT_INTO_TRANSPORTS =
 "insert into transports ( transport_id, tp_bp_id, protocol_name, transport_address ) values ( ?, ?, ?, ? )";

  private static final String SQL_SELECT_NEW_NV_PAIR_ID =
 "select nv_pair_seq.nextval from dual";

  /**
   * These three selects read one table; which owner column is filtered (tp_id, tp_bp_id or
   * transport_id) decides whether rows load as identifications, protocol extensions or transport
   * security properties.
   */
  private static final String SQL_SELECT_NAME_VALUE_BY_TP_ID =
 "select nv_id, name, value from name_value_pairs where tp_id = ?";

  private static final String SQL_SELECT_NAME_VALUE_BY_TP_BP_ID =
 "select nv_id, name, value from name_value_pairs where tp_bp_id = ?";

  private static final String SQL_SELECT_NAME_VALUE_BY_TRANSPORT_ID =
 "select nv_id, name, value from name_value_pairs where transport_id = ?";

  /**
   * Each of the three inserts fills exactly one owner column, matching the column its select
   * filters on.
   */
  private static final String SQL_INSERT_INTO_NAME_VALUE_USING_TP_ID =
 "insert into name_value_pairs ( nv_id, tp_id, name, value ) values ( ?, ?, ?, ? )";

  private static final String SQL_INSERT_INTO_NAME_VALUE_USING_TP_BP_ID =
 "insert into name_value_pairs ( nv_id, tp_bp_id, name, value ) values ( ?, ?, ?, ? )";

  private static final String SQL_INSERT_INTO_NAME_VALUE_USING_TRANSPORT_ID =
 "insert into name_value_pairs ( nv_id, transport_id, name, value ) values ( ?, ?, ?, ? )";

  /**
   * Filters on tp_id, so one call returns the partner's mappings across all of its transports.
   */
  private static final String SQL_SELECT_CERT_MAPS_BY_TPBPID =
 "select cert_id, tp_id, cert_usage, transport_id from xdi_cert_tp_mapping where tp_id = ?";

  /**
   * The inner select yields the transports rows whose transport_id equals parameter 4, so nothing
   * is inserted when no such transport exists; for example an entry for transport 42 is written
   * back only if a transport with id 42 is present again.
   */
  private static final String SQL_INSERT_INTO_CERT_MAPS =
 "insert into xdi_cert_tp_mapping ( cert_id, tp_id, cert_usage, transport_id ) select ?, ?, ?, transport_id from transports trans1 where exists (select transport_id from transports trans2 where trans2.transport_id = ? and trans1.transport_id=trans2.transport_id)";

  /**
   * Removes only the partner row itself; deleteTP requires exactly one row to match.
   */
  private static final String SQL_DELETE_FROM_TP =
 "delete from xdi_trading_partners where tp_id = ?";

  /**
   * Used by deleteTPChildren, which treats zero affected rows from this or the following delete as
   * an error.
   */
  private static final String SQL_DELETE_FROM_TP_BP_USING_TPID =
 "delete from tp_bp where tp_id = ?";

  private static final String SQL_DELETE_FROM_NAME_VALUE_PAIRS_USING_TPID =
 "delete from name_value_pairs where tp_id = ?";

  /**
   * Computed once when the class loads, from the system debug setting named for TradingPartner;
   * being static final, later changes to that setting do not reach this class.
   */
  protected static final boolean _debug = Debug.getSysDebugValue("com.gallerel.tp.TradingPartner");
  /**
   * Filled lazily by getPool.
   */
  protected DBConnectionPool _pool;

  /**
   * The partner's id is allocated inside insertTP, committed with all child rows, and stored on tp
   * only after the commit succeeds, so a failed insert leaves tp's identifier unchanged. Any
   * SQLException triggers a rollback (whose own failure is ignored) and is rethrown with the
   * partner's text prepended, keeping the original SQL state and vendor code.
   */
  void insert(TradingPartner tp) throws SQLException {
    assertNotNull(tp, "TP");
    Connection conn = null;
    TradingPartnerID tpId = null;
    try {
      conn = getConnection();
      tpId = insertTP(tp, conn, true);
      conn.commit();
    } catch (SQLException sqlex) {
      try {
        if (conn != null) {
          conn.rollback();
        }
      } catch (SQLException ex) {
      }
      // Print the stack trace in debug mode ...
      if (_debug) {
        Debug.printStackTrace(sqlex);
      }
      throw new SQLException("Could not insert trading partner " +
                             tp.toString() + ":  " + sqlex.toString(),
                             sqlex.getSQLState(), sqlex.getErrorCode());
    } finally {
      // The connection goes back to the pool whether or not the commit succeeded.
      safeFree(null, null, conn);
    }
    tp.setIdentifier(tpId);
  }

  /**
   * Writes the partner row and, through insertID and insertBP, every child row, returning the
   * partner id used. With isNew true it takes a fresh id from tp_id_seq and inserts; with isNew
   * false it reuses the stored id and issues the update, and the caller must have removed the old
   * child rows first, because the children are always written with inserts.
   */
  protected TradingPartnerID insertTP(TradingPartner tp,
                                      Connection conn,
                                      boolean isNew) throws SQLException {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    long tpIdCode = 0;
    String statement = "undefined";
    Iterator iter;

    if (_debug) {
      Debug.println( (isNew ? "Inserting" : "Updating") + " " + tp);
    }

    try {
      // The partner named "SERVER" never draws from the sequence: inserting it with isNew true
      // skips the sequence read, takes TradingPartner.SERVER_SEQ_NUM's internal id, and still runs
      // the insert statement.
      boolean isServerTP = (tp.getName().equals("SERVER"));

      if (isNew && !isServerTP) {
        // If it's a new TP, need to set the ID ...
        statement = SQL_SELECT_NEW_TPID;
        pstmt = conn.prepareStatement(statement);
        rs = pstmt.executeQuery();
        if (!rs.next()) {
          throw new SQLException("Could not allocate trading partner ID");
        }
        tpIdCode = rs.getLong(1);
        // Frees the sequence query at once and nulls the locals so the finally block does not free
        // them a second time; pstmt is then reused for the main statement.
        safeFree(rs, pstmt, null);
        rs = null;
        pstmt = null;
        if (_debug) {
          Debug.println("Allocated seq. # " + tpIdCode + " for " + tp);
        }
      } else {
        // If it's an existing TP, get the ID ...
	tpIdCode = (isServerTP ? TradingPartner.SERVER_SEQ_NUM.getInternalID() : tp.getIdentifier().getInternalID());
      }

      // Now write the row with the values from the TP
      statement = isNew ? SQL_INSERT_INTO_TP : SQL_UPDATE_TP;
      // Parameter 2 fills the internal_code column from the global identifier; parameter 30 is
      // tp_id, the last value of the insert or the where key of the update.
      pstmt = conn.prepareStatement(statement);
      pstmt.setString(1,tp.getName());
      pstmt.setString(2,tp.getGlobalIdentifier());
      pstmt.setString(3,tp.getOrganizationType());
      pstmt.setString(4,tp.getDescription());
      pstmt.setString(5,tp.getErp());
      pstmt.setString(6,tp.getSpreadsheet());
      // Stored as "Y" or "N"; processTPSelect turns only an exact "Y" back into true.
      pstmt.setString(7,tp.getEnabled()?"Y":"N");
      pstmt.setDate(8,tp.getCreationDate());
      pstmt.setString(9,tp.getCreatedBy());
      pstmt.setDate(10,tp.getLastUpdateDate());
      pstmt.setString(11,tp.getLastUpdatedBy());
      pstmt.setString(12,tp.getStatus());
      pstmt.setDate(13,tp.getStatusDate());
      pstmt.setString(14,tp.getContactName());
      pstmt.setString(15,tp.getContactPhone());
      pstmt.setString(16,tp.getContactFax());
      pstmt.setString(17,tp.getContactEmail());
      pstmt.setString(18,tp.getParentVendorName());
      pstmt.setString(19,tp.getParentVendorID());
      pstmt.setString(20,tp.getShipToAddress());
      pstmt.setString(21,tp.getBillToAddress());
      // Bound as a long; on read a SQL null in this column becomes 1.
      pstmt.setLong(22,tp.getNumSites());
      pstmt.setString(23,tp.getB2bSoftware());
      pstmt.setString(24,tp.getMsgBroker());
      pstmt.setString(25,tp.getMiddleware());
      pstmt.setString(26,tp.getDatabase());
      pstmt.setString(27,tp.getAppServer());
      pstmt.setString(28,tp.getLegacySystem());
      pstmt.setString(29,tp.getBrowser());
      pstmt.setLong(30,tpIdCode);

      int numInserts = pstmt.executeUpdate();
      // Expecting exactly one row also stops an update whose tp_id matches no row, which returns 0
      // and aborts the whole write.
      if (numInserts != 1) {
        conn.rollback();
        throw new SQLException("Did not insert trading partner");
      }

      // Now insert sub stuff
      iter = tp.getIDs().iterator();
      // Identifications go first, one name_value_pairs row per scheme, keyed by this partner's
      // tp_id.
      while (iter.hasNext()) {
        insertID(tp.getID((String)iter.next()), conn, tpIdCode, isNew);
      }
  
      // The skeleton protocol is written before the named protocols from bps(), all with the same
      // tpIdCode and isNew.
      insertBP(tp, tp.getSkeletonBusinessProtocol(), conn, tpIdCode, isNew );

      // Insert all of the business protocol stuff
      iter = tp.bps().keySet().iterator();
      while (iter.hasNext()) {
	TPBusinessProtocol bp = tp.getBusinessProtocol((String)iter.next(), true);
    insertBP(tp, bp, conn, tpIdCode, isNew);
      }
    } finally {
      safeFree(rs, pstmt, null);
    }

    // This is the id insert stores on the partner once the transaction commits.
    return new TradingPartnerID(tpIdCode);
  }

  /**
   * Writes one protocol row and, beneath it, its skeleton transport, named transports and
   * extensions, returning the protocol id. A transient protocol always gets a fresh id from
   * tp_bp_seq, even during an update; otherwise the id already on the protocol is re-used.
   */
  protected long insertBP(TradingPartner tp,
                          TPBusinessProtocol bp,
                          Connection conn,
                          long tpIdCode,
                          boolean isNew) throws SQLException {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    long tpBpIdCode = bp.getIdentifier();
    Iterator iter;

    if (_debug) {
      Debug.println("Inserting " + bp + " for " + tp);
    }

    try {
      if (bp.isTransient()) {
        // isNew is a local copy, so forcing it here affects only this protocol and what is written
        // beneath it; for example a transient protocol passes true down, so all of its transports
        // get new ids too, while the caller's later protocols keep the original flag.
        isNew = true;
      }
      if (isNew) {
        pstmt = conn.prepareStatement(SQL_SELECT_NEW_TPBPID);
        rs = pstmt.executeQuery();
        if (!rs.next()) {
          throw new SQLException("Could not allocate business protocol ID");
        }
        tpBpIdCode = rs.getLong(1);
        safeFree(rs, pstmt, null);
        rs = null;
        pstmt = null;
        if (_debug) {
          Debug.println("Allocated seq. # " + tpBpIdCode + " for " + bp);
        }
      }

      // Always an insert, never an update: on the update path the old tp_bp rows were deleted by
      // deleteTPChildren beforehand.
      pstmt = conn.prepareStatement(SQL_INSERT_INTO_TP_BP);
      pstmt.setLong(1,tpBpIdCode);
      pstmt.setLong(2,tpIdCode);
      pstmt.setString(3,tp.getName());
      pstmt.setString(4,bp.getBPName());
      if (bp.isSkeleton()) {
        // The skeleton has no id to use, so the column is set to SQL null; retrieveBPs
        // correspondingly skips resolveIdToUse for the skeleton.
        pstmt.setNull(5,java.sql.Types.DECIMAL);
      } else {
        pstmt.setLong(5,bp.getIdToUse().getIdentifier());
      }
      int numInserts = pstmt.executeUpdate();
      if (numInserts != 1) {
        conn.rollback();
        throw new SQLException("Did not insert business protocol");
      }

      // Recorded on the protocol after its row is written, whether the id was freshly allocated or
      // re-used.
      bp.setIdentifier(tpBpIdCode);

      // Insert skeleton transport protocol
      insertTransport(bp.getSkeletonTransport(), conn, tpIdCode, tpBpIdCode, isNew);

      // Now process the real transport protocols for this BP
      iter = bp.getTransportProtocols().iterator();
      while (iter.hasNext()) {
	insertTransport(bp.getTransport((String)iter.next()),
    		conn, tpIdCode, tpBpIdCode, isNew);
      }

      // Process any extensions that are defined
      TPExtensions extensions = bp.getExtensions();
      // Each extension goes into name_value_pairs under tp_bp_id; insertExtension decides whether
      // to allocate from the entry's own transient flag.
      iter = extensions.getParameterNames().iterator();
      while (iter.hasNext()) {
	String key = (String)iter.next();
	NameValueEntry nve = extensions.getEntry(key);
	insertExtension(nve, conn, tpIdCode, tpBpIdCode, isNew);
      }
    } finally {
      safeFree(rs, pstmt, null);
    }

    return tpBpIdCode;
  }

  /**
   * Writes one transport under tpBpIdCode, then its security properties under the transport id,
   * returning that id. The id comes from transports_seq when isNew is true or the transport is
   * transient, otherwise the stored id is re-used; re-using it is what lets updateCertMaps find
   * the transport again and restore mappings bound to it.
   */
  protected long insertTransport(TPTransport transp,
                                 Connection conn,
                                 long tpIdCode,
                                 long tpBpIdCode,
                                 boolean isNew) throws SQLException {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    long transportIdCode = transp.getIdentifier();

    if (_debug) {
      Debug.println("Inserting " + transp + " for TP " + tpIdCode + " and BP " + tpBpIdCode);
    }

    try {
      if (transp.isTransient()) {
        isNew = true;
      }
      if (isNew) {
        pstmt = conn.prepareStatement(SQL_SELECT_NEW_TRANSPORTID);
        rs = pstmt.executeQuery();
        if (!rs.next()) {
          throw new SQLException("Could not allocate transport ID");
        }
        transportIdCode = rs.getLong(1);
        safeFree(rs, pstmt, null);
        rs = null;
        pstmt = null;
        if (_debug) {
          Debug.println("Allocated seq. # " + transportIdCode + " for " + transp);
        }
      }

      pstmt = conn.prepareStatement(SQL_INSERT_INTO_TRANSPORTS);
      pstmt.setLong(1,transportIdCode);
      pstmt.setLong(2,tpBpIdCode);
      pstmt.setString(3,transp.getProtocol());
      pstmt.setString(4,transp.getAddress());
      int numInserts = pstmt.executeUpdate();
      if (numInserts != 1) {
        conn.rollback();
        throw new SQLException("Did not insert transport");
      }

      // Set after the row is written so the object and the row agree on the transport id.
      transp.setIdentifier(transportIdCode);

      // Iterate over each of the security properties
      TPSecurityInfo secInfo = transp.getSecurityInfo();
      // Each property lands in name_value_pairs keyed by transport_id alone.
      Iterator iter = secInfo.getPropertyNames().iterator();
      while (iter.hasNext()) {
        String key = (String)iter.next();
        NameValueEntry nve = secInfo.getEntry(key);
        insertSecurityProperty(nve, conn, tpIdCode, tpBpIdCode, transportIdCode, isNew);
      }
    } finally {
      safeFree(rs, pstmt, null);
    }

    return transportIdCode;
  }

  /**
   * Reads the next value of nv_pair_seq; identifications, extensions and security properties all
   * draw their name_value_pairs ids from this one sequence.
   */
  protected long allocateNVPairID(Connection conn) throws SQLException {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    long newID = 0;

    try {
      // Allocate the new sequence # for the new NameValue Pair
      pstmt = conn.prepareStatement(SQL_SELECT_NEW_NV_PAIR_ID);
      rs = pstmt.executeQuery();
      // An empty result becomes an SQLException so the caller's rollback path runs rather than an
      // insert with the default id of 0.
      if (!rs.next()) {
        throw new SQLException("Could not allocate name value pair ID");
      }
      newID = rs.getLong(1);
      if (_debug) {
        Debug.println("Allocated seq. # " + newID +
                      " for name_value_pairs entry");
      }
    } finally {
      safeFree(rs, pstmt, null);
    }

    return newID;
  }

  /**
   * Writes one identification as a name_value_pairs row keyed by tp_id, with the scheme as the
   * name. Only a transient entry gets a new nv id; otherwise the id already on the identification
   * is re-used, which is possible on update because the old tp_id-keyed rows were just deleted.
   */
  protected void insertID(TPIdentification id,
                          Connection conn,
                          long tpIdCode,
                          boolean isNew) throws SQLException {
    PreparedStatement pstmt = null;

    try {
      // Transience is checked on the name-value form of the identification, while the allocated id
      // is stored on the identification itself and read back just below.
      if (id.toNameValueEntry().isTransient()) {
        id.setIdentifier(allocateNVPairID(conn));
      }
      long nvPairID = id.getIdentifier();
      pstmt = conn.prepareStatement(SQL_INSERT_INTO_NAME_VALUE_USING_TP_ID);
      if (_debug) { Debug.println("insert nvPairID=" + nvPairID + ",tpID=" + tpIdCode + ",scheme=" + id.getScheme() + ",value=" + id.getValue()); }
      pstmt.setLong(1,nvPairID);
      pstmt.setLong(2,tpIdCode);
      pstmt.setString(3,id.getScheme());
      pstmt.setString(4,id.getValue());
      int numInserts = pstmt.executeUpdate();
      if (numInserts != 1) {
        conn.rollback();
        throw new SQLException("Did not insert ID");
      }
    } finally {
      safeFree(null, pstmt, null);
    }
  }

  /**
   * Same pattern as insertID, with the row keyed by tp_bp_id and named by the extension key.
   */
  protected void insertExtension(NameValueEntry nve,
                                 Connection conn,
                                 long tpIdCode,
                                 long tpBpIdCode,
                                 boolean isNew) throws SQLException {
    PreparedStatement pstmt = null;
    try {
      if (nve.isTransient()) {
        nve.setIdentifier(allocateNVPairID(conn));
      }
      long nvPairID = nve.getIdentifier();
      String key = nve.getName();
      String value = nve.getValue();

      pstmt = conn.prepareStatement(SQL_INSERT_INTO_NAME_VALUE_USING_TP_BP_ID);
      if (_debug) { Debug.println("insert nvPairID=" + nvPairID + ",tpBpID=" + tpBpIdCode + ",key=" + key + ",value=" + value); }
      pstmt.setLong(1,nvPairID);
      pstmt.setLong(2,tpBpIdCode);
      pstmt.setString(3,key);
      pstmt.setString(4,value);
      int numInserts = pstmt.executeUpdate();
      if (numInserts != 1) {
        conn.rollback();
        throw new SQLException("Did not insert extension");
      }
    } finally {
      safeFree(null, pstmt, null);
    }
  }

  /**
   * Same pattern again, with the row keyed by transport_id and named by the property key.
   */
  protected void insertSecurityProperty(NameValueEntry nve,
                                        Connection conn,
                                        long tpIdCode,
                                        long tpBpIdCode,
                                        long transportCode,
                                        boolean isNew) throws SQLException {
    PreparedStatement pstmt = null;
    try {
      if (nve.isTransient()) {
        nve.setIdentifier(allocateNVPairID(conn));
      }
      long nvPairID = nve.getIdentifier();
      String key = nve.getName();
      String value = nve.getValue();

      pstmt = conn.prepareStatement(SQL_INSERT_INTO_NAME_VALUE_USING_TRANSPORT_ID);
      if (_debug) { Debug.println("insert nvPairID=" + nvPairID + ",transportID=" + transportCode + ",key=" + key + ",value=" + value); }
      pstmt.setLong(1,nvPairID);
      pstmt.setLong(2,transportCode);
      pstmt.setString(3,key);
      pstmt.setString(4,value);

      int numInserts = pstmt.executeUpdate();
      if (numInserts != 1) {
        conn.rollback();
        throw new SQLException("Did not insert security property");
      }
    } finally {
      safeFree(null, pstmt, null);
    }
  }

  // Note that this method won't modify certificate maps
  void update(TradingPartner tp) throws SQLException {
    // Rewrites a whole partner in one transaction: it reads the certificate mappings first,
    // deletes the protocol and identification rows, re-runs insertTP in update mode, then
    // re-inserts each saved mapping whose transport id exists again. The partner must already
    // carry an identifier, since its internal id drives every step.
    assertNotNull(tp, "TP");
    Connection conn = null;

    if (_debug) {
      Debug.println("Updating " + tp);
    }
    try {
      conn = getConnection();
      long tpId = tp.getIdentifier().getInternalID();
      // Retrieve the entire set of certificate maps for this TP
      Vector maps = getCertMaps(conn, tpId);

      // Raises an SQLException when the partner has no tp_bp rows or no tp_id-keyed name-value
      // rows, which aborts and rolls back the update.
      deleteTPChildren(conn, tpId);
      // Now insert new data into the TP
      insertTP(tp, conn, false);
      // Finally restore the certificate maps
      updateCertMaps(conn, maps);
      // Now it's safe to commit
      conn.commit();
    } catch (SQLException sqlex) {
      try {
        if (conn != null) {
          conn.rollback();
        }
      } catch (SQLException ex) {
      }
      // Print the stack trace in debug mode ...
      if (_debug) {
        Debug.printStackTrace(sqlex);
      }
      throw new SQLException("Could not update trading partner " +
                             tp.toString() + ":  " + sqlex.toString(),
                             sqlex.getSQLState(), sqlex.getErrorCode());
    } finally {
      safeFree(null, null, conn);
    }
  }

  /**
   * Reads every xdi_cert_tp_mapping row for the tp_id into CertMapEntry objects; an empty Vector
   * simply means there is nothing to restore.
   */
  protected Vector getCertMaps(Connection conn, long tpId) throws SQLException {
    Vector result = new Vector();
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    if (_debug) {
      Debug.println("Getting certificate maps for TP " + tpId);
    }
    try {
      pstmt = conn.prepareStatement(SQL_SELECT_CERT_MAPS_BY_TPBPID);
      pstmt.setLong(1,tpId);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        String certId = rs.getString(1);
        long certTpId = rs.getLong(2);
        long certUsage = rs.getLong(3);
        long transportId = rs.getLong(4);
        if (_debug) {
          Debug.println("Retrieved certificate map entry (" + certId + ", " +
                        certTpId + ", " + certUsage + ", " + transportId + ")");
        }
        result.add(new CertMapEntry(certId, certTpId, certUsage, transportId));
      }
    } finally {
      safeFree(rs, pstmt, null);
    }
    return result;
  }

  /**
   * Replays the saved mappings with one prepared statement re-bound per entry. An entry whose
   * transport no longer exists inserts nothing and is only noted in debug output; for example
   * three saved entries where one transport was re-created under a new id yield two rows.
   */
  protected void updateCertMaps(Connection conn, Vector maps) throws SQLException {
    PreparedStatement pstmt = null;

    if (_debug) {
      Debug.println("Updating certificate maps");
    }
    try {
      int len = maps.size();
      pstmt = conn.prepareStatement(SQL_INSERT_INTO_CERT_MAPS);
      // With zero entries the statement is still prepared but never executed.
      for (int inx = 0; inx < len; inx++) {
        CertMapEntry entry = (CertMapEntry)maps.get(inx);
        pstmt.setString(1,entry.certId);
        pstmt.setLong(2,entry.tpId);
        pstmt.setLong(3,entry.certUsage);
        pstmt.setLong(4,entry.transportId);
        int numUpdated = pstmt.executeUpdate();
        if (_debug) {
          Debug.println( (numUpdated == 0 ? "Did not insert certificate map entry [transport removed]"
                                          : "Inserted certificate map entry") +
                        " (" + entry.certId + ", " +
                        entry.tpId + ", " + entry.certUsage + ", " +
                        entry.transportId + ")");
        }
      }
    } finally {
      safeFree(null, pstmt, null);
    }
  }

  /**
   * Deletes the partner's tp_bp rows and then its name_value_pairs rows keyed by tp_id. Either
   * delete matching zero rows raises an SQLException, so update requires a partner with at least
   * one protocol row and one identification row.
   */
  protected void deleteTPChildren(Connection conn, long tpId) throws SQLException {
    PreparedStatement pstmt = null;
    try {
      if (_debug) {
        Debug.println("Deleting child BPs for TP " + tpId);
      }
      pstmt = conn.prepareStatement(SQL_DELETE_FROM_TP_BP_USING_TPID);
      pstmt.setLong(1,tpId);
      // Make sure the BP records were deleted ...
      int numDeletes = pstmt.executeUpdate();
      if (numDeletes == 0) {
        throw new SQLException("Could not delete business protocol records from trading partner");
      }
      if (_debug) {
        Debug.println("Deleting child IDs for TP " + tpId);
      }
      // The first statement is released before the second is prepared, leaving only the second for
      // the finally block.
      safeFree(null, pstmt, null);
      pstmt = null;
      pstmt = conn.prepareStatement(SQL_DELETE_FROM_NAME_VALUE_PAIRS_USING_TPID);
      pstmt.setLong(1,tpId);
      // Make sure the ID records were deleted ...
      numDeletes = pstmt.executeUpdate();
      if (numDeletes == 0) {
        throw new SQLException("Could not delete ID records from trading partner");
      }
    } finally {
      safeFree(null, pstmt, null);
    }
  }

  /**
   * Deletes the partner's own row in its own transaction; any SQLException is rolled back and
   * rethrown with the partner's text added, keeping the SQL state and vendor code.
   */
  void delete(TradingPartner tp) throws SQLException {
    assertNotNull(tp, "TP");
    Connection conn = null;
    try {
      conn = getConnection();
      deleteTP(tp, conn);
      conn.commit();
    } catch (SQLException sqlex) {
      try {
        if (conn != null) {
          conn.rollback();
        }
      } catch (SQLException ex) {
      }
      // Print the stack trace in debug mode ...
      if (_debug) {
        Debug.printStackTrace(sqlex);
      }
      throw new SQLException("Could not delete trading partner " +
                             tp.toString() + ":  " + sqlex.toString(),
                             sqlex.getSQLState(), sqlex.getErrorCode());

    } finally {
      safeFree(null, null, conn);
    }
  }

  /**
   * Expects the delete to match exactly one row; zero or more than one rolls back and fails.
   */
  protected void deleteTP(TradingPartner tp, Connection conn) throws SQLException {
    PreparedStatement pstmt = null;

    if (_debug) {
      Debug.println("Deleting " + tp);
    }
    try {
      pstmt = conn.prepareStatement(SQL_DELETE_FROM_TP);
      pstmt.setLong(1,tp.getIdentifier().getInternalID());
      // Make sure the row was deleted ...
      int numDeletes = pstmt.executeUpdate();
      if (numDeletes != 1) {
        conn.rollback();
        throw new SQLException("Did not delete trading partner");
      }
    } finally {
      safeFree(null, pstmt, null);
    }
  }

  /**
   * Lists partners joined with their DEFAULT name-value row, one HashMap per joined row with keys
   * "name", "desc", "seqnum" (tp_id as a Long) and "id" (the DEFAULT value). Because the join is
   * inner, a partner without a DEFAULT row is absent and one with two such rows appears twice.
   * Nothing is committed; the result set, statement and connection are freed together.
   */
  Vector findAll() throws SQLException {
    Vector result = new Vector();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    if (_debug) {
      Debug.println("Finding all TPs");
    }
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_SELECT_ALL);

      pstmt.setString(1, "DEFAULT");

      rs = pstmt.executeQuery();
      while (rs.next()) {
        Long seqnum = new Long(rs.getLong(1));
        String name = rs.getString(2);
        // Column 3 in this query is the description, so a null description shows as "" while name
        // and id are left as read.
        String desc = translateNull(rs.getString(3));
        String defaultId = rs.getString(4);
        HashMap item = new HashMap();
        item.put("name", name);
        item.put("desc", desc);
        item.put("seqnum", seqnum);
        item.put("id", defaultId);
        if (_debug) {
          Debug.println("Found name " + name + ", seq. # " + seqnum +
                        ", default ID " + defaultId + ", description " + desc);
        }
        result.addElement(item);
      }
    } finally {
      safeFree(rs, pstmt, conn);
    }

    return result;
  }

  /**
   * Builds a partner from the first row of an already bound query and fills in its identifications
   * and protocols on the same connection; later rows are ignored and no row means a TPException
   * naming ident. It closes only the result set, leaving the statement and connection to the
   * caller.
   */
  protected TradingPartner processTPSelect(Connection conn,
                                           PreparedStatement pstmt,
                                           String ident)
                throws SQLException, TPException {
    TradingPartner tp = null;
    ResultSet rs = null;

    if (_debug) {
      Debug.println("Processing TP select.");
    }

    try {
      rs = pstmt.executeQuery();
  
      // If we have the row, built a TP instance out of it
      if (rs.next()) {
        long tpIdCode = rs.getLong(1);
        String name = rs.getString(2);
        String globalId = rs.getString(3);
        String orgType = rs.getString(4);
        String description = rs.getString(5);
        String erp = rs.getString(6);
        String spreadsheet = rs.getString(7);
        String enabledString = rs.getString(8);
        // Only the exact string "Y" means enabled; for example "y", "N" or null all give false.
        boolean enabled = enabledString != null && enabledString.equals("Y");
        Date creationDate = rs.getDate(9);
        String createdBy = rs.getString(10);
        Date lastUpdateDate = rs.getDate(11);
        String lastUpdatedBy = rs.getString(12);
        String status = rs.getString(13);
        Date statusDate = rs.getDate(14);
        String contactName = rs.getString(15);
        String contactPhone = rs.getString(16);
        String contactFax = rs.getString(17);
        String contactEmail = rs.getString(18);
        String parentVendorName = rs.getString(19);
        String parentVendorID = rs.getString(20);
        String shipToAddress = rs.getString(21);
        String billToAddress = rs.getString(22);
        long numSites = rs.getLong(23);
        // wasNull must be checked right after getLong, which returns 0 for SQL null; here that
        // null becomes 1 site.
        if (rs.wasNull()) {
          numSites = 1;
        }
        String b2bSoftware = rs.getString(24);
        String msgBroker = rs.getString(25);
        String middleware = rs.getString(26);
        String database = rs.getString(27);
        String appServer = rs.getString(28);
        String legacySystem = rs.getString(29);
        String browser = rs.getString(30);

        // Create a TradingPartnerID instance
        TradingPartnerID tpId = new TradingPartnerID(tpIdCode);
        if (_debug) {
          Debug.println("Creating new TP " + name +
                        ", GID " + globalId + ", TP ID " + tpIdCode);
        }
        tp = new TradingPartner(name, globalId);
    
        // Make sure that we have the skeleton business protocol
        tp.initializeSkeletonBP();
        tp.setIdentifier(tpId).
          setOrganizationType(orgType).setDescription(description).
          setErp(erp).setSpreadsheet(spreadsheet).setEnabled(enabled).
          setCreationDate(creationDate).setCreatedBy(createdBy).
          setLastUpdateDate(lastUpdateDate).setLastUpdatedBy(lastUpdatedBy).
          setStatus(status).setStatusDate(statusDate).setContactName(contactName).
          setContactPhone(contactPhone).setContactFax(contactFax).
          setContactEmail(contactEmail).
          setParentVendorName(parentVendorName).setParentVendorID(parentVendorID).
          setShipToAddress(shipToAddress).setBillToAddress(billToAddress).
          setNumSites(numSites).setB2bSoftware(b2bSoftware).setMsgBroker(msgBroker).
          setMiddleware(middleware).setDatabase(database).setAppServer(appServer).
          setLegacySystem(legacySystem).setBrowser(browser);
        // Identifications load first, then protocols; both are looked up by the tp_id read from
        // the row, and retrieveBPs relies on the skeleton protocol initialized above.
        retrieveIDs(conn, tp, tpIdCode);
        retrieveBPs(conn, tp, tpIdCode);
      } else {
        throw new TPException("Did not find TP " + ident + " in database");
      }
    } finally {
      safeFree(rs, null, null);
    }

    return tp;
  }

  /**
   * Loads protocols in two passes over the same connection. The first pass creates each named
   * protocol, or uses the existing skeleton for a row named "SKELETON", and sets its id; the
   * second pass, for the skeleton and then each protocol in bps(), loads transports and
   * extensions, which are queried by those ids and so cannot be fetched earlier.
   */
  protected void retrieveBPs(Connection conn,
                             TradingPartner tp,
                             long tpIdCode) throws SQLException {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
  
      try {
        // Now get the list of business protocols (if any)
        pstmt = conn.prepareStatement(SQL_SELECT_TP_BP_BY_TPID);
        pstmt.setLong(1,tpIdCode);
        rs = pstmt.executeQuery();
        while (rs.next()) {
          long tpBpId = rs.getLong(1);
          String nameVer = rs.getString(2);
          long idToUse = rs.getLong(3);
          // A null ID-to-use means the default ID
          if (rs.wasNull()) {
            // -2L is the marker passed to resolveIdToUse for a null id_to_use; the debug line
            // prints it as <default>.
            idToUse = -2L;
          }
  
          // Create the business protocol
          if (_debug) {
            Debug.println("Adding business protocol " + nameVer + 
                          " to TP " + tp.getName() + ", ID " + tpBpId +
                          ", ID-to-use " + (idToUse == -2L ? "<default>" : String.valueOf(idToUse)));
          }

          TPBusinessProtocol tpBp = null;
          if (! nameVer.equals("SKELETON")) {
            tpBp = tp.createBusinessProtocol(nameVer, true);
          } else {
            tpBp = tp.getSkeletonBusinessProtocol();
          }
          // The skeleton keeps no id to use, matching the null that insertBP writes for it.
          if (! tpBp.isSkeleton()) {
            tpBp.resolveIdToUse(idToUse);
          }
          tpBp.setIdentifier(tpBpId);
        }

        // Now retrieve all of the transports for the skeleton business protocol
        retrieveTransports(conn, tp, tp.getSkeletonBusinessProtocol(), tpIdCode);

        // And any extensions for the skeleton BP
        retrieveExtensions(conn, tp.getSkeletonBusinessProtocol(), tpIdCode);

        // Now complete the initialization of the business protocols
        Iterator iter = tp.bps().keySet().iterator();
        while (iter.hasNext()) {
          TPBusinessProtocol tpBp = tp.getBusinessProtocol((String)iter.next(), true);
          // Retrieve each BP's transports
          retrieveTransports(conn, tp, tpBp, tpIdCode);
          // And any extensions for this BP
          retrieveExtensions(conn, tpBp, tpIdCode);
        }
      } finally {
        safeFree(rs, pstmt, null);
      }
  }

  /**
   * Loads the transports stored under tpBp's id, then the security properties of the skeleton
   * transport and of each named transport. The properties are fetched after the loop because they
   * are queried by transport id, which is set on each transport inside it.
   */
  protected void retrieveTransports(Connection conn,
                                    TradingPartner tp,
  				    TPBusinessProtocol tpBp,
  				    long tpIdCode) throws SQLException {
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      // Now get the list of transports for each business protocol
      pstmt = conn.prepareStatement(SQL_SELECT_TRANSPORTS_BY_TPBPID);
      pstmt.setLong(1,tpBp.getIdentifier());
      rs = pstmt.executeQuery();
      while (rs.next()) {
        long transportId = rs.getLong(1);
        String protocolName = rs.getString(2);
        // A null address becomes "" before it reaches a new TPTransport or the skeleton transport.
        String address = translateNull(rs.getString(3));

        if (_debug) {
          Debug.println("Creating BP " + tpBp.getIdentifier() +
                        " transport " + protocolName + " address " + address +
                        " ID " + transportId);
        }

        // Create a new transport and add it to the BP.
        // For the skeleton, update the BP's existing skeleton transport instead.
        TPTransport transport = null;
        if (! protocolName.equals("SKELETON")) {
           transport = new TPTransport(tp, tpBp, protocolName, address);
           tpBp.addTransport(transport);
        } else {
           transport = tpBp.getSkeletonTransport();
           transport.setAddress(address);
        }
        // Now set the transportId
        transport.setIdentifier(transportId);
      }
      // Now add any security properties
      retrieveSecurityProps(conn, tpBp.getSkeletonTransport(), tpIdCode, tpBp.getIdentifier());
      Iterator iter = tpBp.getTransportProtocols().iterator();
      while (iter.hasNext()) {
	// Go get any security properties for the transport
	TPTransport transport = tpBp.getTransport((String)iter.next());
        retrieveSecurityProps(conn, transport, tpIdCode, tpBp.getIdentifier());
      }
    } finally {
      safeFree(rs, pstmt, null);
    }
  }

  /**
   * Loads every name-value row keyed by this tp_id as an identification. A row with scheme
   * "DEFAULT" updates the partner's existing DEFAULT identification with the stored nv id and
   * value; any other scheme creates a new identification from the row.
   */
  protected void retrieveIDs(Connection conn,
                             TradingPartner tp,
                             long tpIdCode) throws SQLException {
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      pstmt = conn.prepareStatement(SQL_SELECT_NAME_VALUE_BY_TP_ID);
      pstmt.setLong(1,tpIdCode);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        long seqNum = rs.getLong(1);
        String idScheme = rs.getString(2);
        String idValue = translateNull(rs.getString(3));
        if (_debug) {
          Debug.println("Setting TP " + tp.getName() + " ID scheme " + idScheme +
                        " to value " + idValue);
        }
        // tp.getID("DEFAULT") is used without a null check, so this relies on the partner already
        // holding a DEFAULT identification when it is loaded.
        if (idScheme.equals("DEFAULT")) {
          TPIdentification existing = tp.getID("DEFAULT");
          existing.setIdentifier(seqNum);
          existing.setValue(idValue);
        } else {
          NameValueEntry nve = new NameValueEntry(seqNum, idScheme, idValue);
          tp.createID(nve);
        }
      }
    } finally {
      safeFree(rs, pstmt, null);
    }
  }

  /**
   * Loads name-value rows keyed by the protocol's tp_bp_id into its extensions, carrying each
   * row's nv id into the entry.
   */
  protected void retrieveExtensions(Connection conn,
                                    TPBusinessProtocol bp,
                                    long tpIdCode) throws SQLException {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    TPExtensions exts = bp.getExtensions();

    try {
      pstmt = conn.prepareStatement(SQL_SELECT_NAME_VALUE_BY_TP_BP_ID);
      pstmt.setLong(1,bp.getIdentifier());
      rs = pstmt.executeQuery();
      while (rs.next()) {
        long seqNum = rs.getLong(1);
        String extensionName = rs.getString(2);
        String extensionValue = translateNull(rs.getString(3));
        if (_debug) {
          Debug.println("Setting BP " + bp.getIdentifier() + " extension " + extensionName +
                        " to value " + extensionValue);
        }
        exts.set(seqNum, extensionName, extensionValue, true);
      }
    } finally {
      safeFree(rs, pstmt, null);
    }
  }

  /**
   * Loads name-value rows keyed by the transport's id into its security info, carrying each row's
   * nv id into the property.
   */
  protected void retrieveSecurityProps(Connection conn,
                                       TPTransport transport,
                                       long tpIdCode,
                                       long tpBpIdCode) throws SQLException {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    TPSecurityInfo secInfo = transport.getSecurityInfo();

    try {
      pstmt = conn.prepareStatement(SQL_SELECT_NAME_VALUE_BY_TRANSPORT_ID);
      pstmt.setLong(1,transport.getIdentifier());
      rs = pstmt.executeQuery();
      while (rs.next()) {
        long seqNum = rs.getLong(1);
        String propertyName = rs.getString(2);
        String propertyValue = translateNull(rs.getString(3));
        if (_debug) {
          Debug.println("Setting Transport " + transport.getIdentifier() + " security prop. name " + propertyName +
                        " to value " + propertyValue);
        }
        secInfo.setProperty(seqNum, propertyName, propertyValue);
      }
    } finally {
      safeFree(rs, pstmt, null);
    }
  }

  /**
   * Finds one partner by identification scheme and value, both required non-null. No match gives a
   * TPException; if several partners share the value, processTPSelect uses only the first row
   * returned.
   */
  TradingPartner findByGlobalId(String idScheme, String idValue)
                throws SQLException, TPException {
    assertNotNull(idScheme, "idScheme");
    assertNotNull(idValue, "idValue");

    Connection conn = null;
    PreparedStatement pstmt = null;
    TradingPartner tp = null;

    if (_debug) {
      Debug.println("Select by scheme " + idScheme +
                    ", value " + idValue);
    }

    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_SELECT_BY_SCHEME_AND_GID);
      pstmt.setString(1,idScheme);
      pstmt.setString(2,idValue);

      // The ident text is used only in the not-found message.
      tp = processTPSelect(conn, pstmt, "ID=" + idValue + "(scheme=" + idScheme + ")");
    } finally {
      safeFree(null, pstmt, conn);
    }

    return tp;
  }

  /**
   * Finds a partner by tp_id, reading its global identifier from the DEFAULT row; a partner with
   * no DEFAULT row fails with TPException just like a missing partner.
   */
  TradingPartner findBySequenceNumber(long tpIdCode)
                throws SQLException, TPException {
    Connection conn = null;
    PreparedStatement pstmt = null;
    TradingPartner tp = null;

    if (_debug) {
      Debug.println("Select by TP ID " + tpIdCode +
                    ", scheme " + "DEFAULT");
    }

    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_SELECT_BY_TPID);
      pstmt.setLong(1,tpIdCode);
      pstmt.setString(2,"DEFAULT");

      tp = processTPSelect(conn, pstmt, "seqNum=" + tpIdCode);
    } finally {
      safeFree(null, pstmt, conn);
    }

    return tp;
  }

  /**
   * Finds a partner by exact name, again through its DEFAULT row; when names repeat, only the
   * first row returned is used.
   */
  TradingPartner queryByName(String name)
                throws SQLException, TPException {
    assertNotNull(name, "TP NAME");

    Connection conn = null;
    PreparedStatement pstmt = null;
    TradingPartner tp = null;

    if (_debug) {
      Debug.println("Select by name " + name +
                    ", scheme " + "DEFAULT");
    }

    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(SQL_SELECT_BY_NAME);
      pstmt.setString(1,name);
      pstmt.setString(2, "DEFAULT");

      tp = processTPSelect(conn, pstmt, "name=" + name);
    } finally {
      safeFree(null, pstmt, conn);
    }

    return tp;
  }

  /**
   * Rejects null with an IllegalArgumentException naming the parameter, before any connection is
   * taken.
   */
  protected void assertNotNull(Object o, String name) {
    if (o == null) {
      throw new IllegalArgumentException("Passed Null Parameter: " + name);
    }
  }

  /**
   * Each call draws a connection from the shared pool; the public methods pair it with safeFree in
   * a finally block.
   */
  protected Connection getConnection() {
    return getPool().getConnection();
  }

  /**
   * Callers pass null for whatever they do not hold or own; the helpers, for example, pass null
   * for the connection so their caller keeps it open.
   */
  protected void safeFree(ResultSet rs, PreparedStatement ps, Connection c) {
    getPool().safeFree(rs, ps, c);
  }
}
