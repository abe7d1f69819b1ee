/*
 * Per-session implementation behind SequeLinkConnection that forwards each JDBC operation to a
 * ConnectionContext. Most calls pass the shared diagnosticList, and several then call addWarnings
 * to move server diagnostics into the base warnings. open must run first, because it builds
 * conCtxt from the owner's connect attributes and connects. Capability checks use a dummy list and
 * turn failures into fixed answers. XA calls are passed straight through, and only xa_open and
 * xa_close take the diagnostic list.
 */
package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.slbase.BaseImplConnection;
import com.gallerel.jdbc.slbase.BaseImplStatement;
import com.gallerel.sequelink.ctxt.PidList;
import com.gallerel.sequelink.ctxt.conn.ConnectionContext;
import com.gallerel.sequelink.jdbc.ConnectAttributes;
import com.gallerel.sequelink.jdbc.Utils;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SlXid;
import com.gallerel.sequelink.ssp.SspLob;
import com.gallerel.sequelink.util.SlXaException;
import com.gallerel.sequelink.util.UnSyncVector;

import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLWarning;

final public class SequeLinkImplConnection extends BaseImplConnection {
  /**
   * Owning connection; it supplies ca and dpis and holds the shared metadata object that open
   * creates.
   */
  SequeLinkConnection con;
  ConnectionContext conCtxt;
  /**
   * Reused by every call; calls that skip addWarnings leave their diagnostics here until a later
   * call drains them.
   */
  private DiagnosticList diagnosticList;
  /**
   * Lazily computed by supportsRowId; null means not yet asked.
   */
  private Boolean _supportsRowId;

  /**
   * Walks the warning chain, adds each warning under message 6001 with its own SQL state and error
   * code, then clears the list so the next call does not add them again.
   */
  private void addWarnings() {
    SQLWarning w;
    String [] arg = new String[1];
    for (w = this.diagnosticList.getSQLWarning(); w != null; w = w.getNextWarning()) {
      arg[0] = w.getMessage();
      this.warnings.add(6001, arg, w.getSQLState(), w.getErrorCode());
    }
    this.diagnosticList.clear();
  }

  public void close() throws SQLException {
    this.conCtxt.deactivate(this.diagnosticList);
    this.addWarnings();
  }

  protected void commitTransaction() throws SQLException {
    this.conCtxt.commit(this.diagnosticList);
    this.addWarnings();
  }

  SequeLinkImplDatabaseMetaData createImplDatabaseMetaData() throws SQLException {
    return new SequeLinkImplDatabaseMetaData(this);
  }

  protected BaseImplStatement createImplStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
    return new SequeLinkImplStatement(this);
  }

  SequeLinkImplConnection(SequeLinkConnection con) {
    this.con = con;
    this.diagnosticList = new DiagnosticList();
  }

  public int [] executeBatch(UnSyncVector batch, DiagnosticList list) throws SQLException {
    return this.conCtxt.executeBatch(batch, list);
  }

  protected boolean exposeEmptyDBMDResultSetOnExecutionError() { return false; }

  private String getAttributeValue(String name) {
    String value = this.getConnectAttributes().getAttribute(name);
    // A missing attribute becomes an empty string. For example, SERVERNAME db1 and PORTNUMBER 4003
    // with the rest unset give db1-4003--.
    if (value == null)
      value = "";
    return value;
  }

  protected String getCatalog() throws SQLException { return this.conCtxt.getCatalog(this.diagnosticList); }

  private ConnectAttributes getConnectAttributes() { return con.ca; }

  public SequeLinkConnection getConnection() { return con; }

  private DriverPropertyInfo[] getDpis() { return con.dpis; }

  public int getEmptyRowInsertSyntax() {
    try {
      // Any failure reading pid 11401 yields 0.
      return this.getPidList().getPidInt(11401, DiagnosticList.GetADummyList());
    } catch (SQLException e) {
    }
    return 0;
  }

  public int getLobData(SspLob lob, byte [] buf, int offset, long pos, int cnt) throws SQLException {
    // pos is passed as is; SequeLinkImplBlob and SequeLinkImplClob readData already turn the
    // 1-based position into a 0-based one before calling here.
    return this.conCtxt.getLobData(lob, buf, offset, pos, cnt, this.diagnosticList);
  }

  public void getLobLength(SspLob lob) throws SQLException {
    this.conCtxt.getLobLength(lob, this.diagnosticList);
  }

  public long getLobPosition(SspLob lob, byte [] buf, long pos) throws SQLException {
    return this.conCtxt.getLobPosition(lob, buf, pos, this.diagnosticList);
  }

  protected int getMaxLongDataFieldCacheSize() { return this.conCtxt.getSLKStaticCursorLongColBuffLen(); }

  PidList getPidList() { return this.conCtxt.getPidList(); }

  // Return a string that can be used to identify the resource manager to the transaction manager.
  public String getRmIdentification()
    throws SlXaException
  {
    return getAttributeValue("SERVERNAME") + "-" + getAttributeValue("PORTNUMBER") + "-" + getAttributeValue("DATABASENAME") + "-" + getAttributeValue("SERVERDATASOURCE");
  }

  String getRowIdColumnName(DiagnosticList list) {
    try {
      // Returns null when the pid lookup fails; supportsRowId treats null and an empty name alike
      // as no row id support.
      return this.getPidList().getPidString(11027, list);
    } catch (SQLException e) {
    }
    return null;
  }

  protected int getTransactionIsolation() throws SQLException {
    // The server reports a native level, which is converted back to the matching JDBC constant.
    return Utils.NativeToJdbcTxnIsolation(this.conCtxt.getTransactionIsolation(this.diagnosticList));
  }

  // Obtain the XA transaction timeout which will be in use
  // for this connection if it is currently participating in
  // a global transaction.
  public int getXaTransactionTimeout()
    throws SlXaException
  {
    return this.conCtxt.getXaTransactionTimeout(this.diagnosticList);
  }

  public void open() throws SQLException {
    ConnectAttributes conAtts = getConnectAttributes();
    DriverPropertyInfo [] dpis = getDpis();
    // Only properties listed in dpis and actually set in connectProps are copied into the
    // attributes; others keep their defaults.
    for (int i = 0; i < dpis.length; i += 1) {
      String dpikey = dpis[i].name;
      // See if this value was set for this property
      String value = this.connectProps.get(dpikey);
      if (value != null) {
	conAtts.setAttribute(dpikey, value);
      }
    }

    this.conCtxt = new ConnectionContext(conAtts, null);
    // The XA flag is sent with the connect, and the warnings it produced are drained right after.
    this.conCtxt.connect(this.isXAConnection, this.diagnosticList);
    this.addWarnings();
    // Only the first impl connection to open creates the shared metadata; later opens reuse it.
    if (con.implDmd == null) {
      con.implDmd = new SequeLinkImplDatabaseMetaData(this);
    }
  }

  protected void releaseSavepoint(String name) throws SQLException { this.conCtxt.releaseSavepoint(name, this.diagnosticList); }

  public void reset() throws SQLException {
    this.conCtxt.testAlive(this.diagnosticList);
  }

  protected void rollbackTransaction() throws SQLException {
    this.conCtxt.rollback(this.diagnosticList);
    this.addWarnings();
  }

  protected void rollbackTransaction(String savepoint) throws SQLException {
    this.conCtxt.rollbackToSavepoint(savepoint, this.diagnosticList);
  }

  public void setApplicationId(String id) throws SQLException {
    this.conCtxt.setApplicationId(id, this.diagnosticList);
  }

  protected void setCatalog(String name) throws SQLException { this.conCtxt.setCatalog(name, this.diagnosticList); }

  public int setLobData(SspLob lob, byte [] buf, int offset, long pos, int len) throws SQLException { return this.conCtxt.setLobData(lob, buf, offset, pos, len, this.diagnosticList); }

  public void setOemId(String id) throws SQLException {
    this.conCtxt.setOemId(id, this.diagnosticList);
  }

  protected void setSavepoint(String name) throws SQLException { this.conCtxt.setSavepoint(name, this.diagnosticList); }

  /**
   * A level the server lacks is raised step by step to the next stricter one. For example,
   * READ_UNCOMMITTED on a server with only REPEATABLE_READ fails the first two checks and sets
   * REPEATABLE_READ. If even SERIALIZABLE is unsupported, error 7391 names the requested level. A
   * level outside this chain is sent unchecked.
   */
  protected void setTransactionIsolation(int level) throws SQLException {
    int nativeLevel = Utils.JdbcToNativeTxnIsolation(level);
    // Fall back to the next stricter level the server supports
    int effectiveLevel = level;
    if (effectiveLevel == Connection.TRANSACTION_READ_UNCOMMITTED) {
      if (!this.conCtxt.supportsTransactionIsolation(nativeLevel, this.diagnosticList)) {
	effectiveLevel = Connection.TRANSACTION_READ_COMMITTED;
	nativeLevel = Utils.JdbcToNativeTxnIsolation(Connection.TRANSACTION_READ_COMMITTED);
      }
    }
    if (effectiveLevel == Connection.TRANSACTION_READ_COMMITTED) {
      if (!this.conCtxt.supportsTransactionIsolation(nativeLevel, this.diagnosticList)) {
	effectiveLevel = Connection.TRANSACTION_REPEATABLE_READ;
	nativeLevel = Utils.JdbcToNativeTxnIsolation(Connection.TRANSACTION_REPEATABLE_READ);
      }
    }
    if (effectiveLevel == Connection.TRANSACTION_REPEATABLE_READ) {
      if (!this.conCtxt.supportsTransactionIsolation(nativeLevel, this.diagnosticList)) {
	effectiveLevel = Connection.TRANSACTION_SERIALIZABLE;
	nativeLevel = Utils.JdbcToNativeTxnIsolation(Connection.TRANSACTION_SERIALIZABLE);
      }
    }
    // Last chance before throwing an error, now make sure serializable is supported
    if (effectiveLevel == Connection.TRANSACTION_SERIALIZABLE) {
      if (!this.conCtxt.supportsTransactionIsolation(nativeLevel, this.diagnosticList)) {
	// Not supported, let them know
        throw Message.Gen.getSqlException(7391, "Connection.setTransactionIsolation(" + level + ")");
      }
    }
    this.conCtxt.setTransactionIsolation(nativeLevel, this.diagnosticList);
  }

  public boolean
    setXATransactionTimeout
      (
	int timeout
      )
  throws SlXaException
  {
    // The timeout is ignored and false is always returned.
    return false;
  }

  protected boolean shouldExposeGetSetUnicodeStream() { return true; }

  protected void startManualTransactionMode() throws SQLException {
    // Manual transaction mode here means autocommit off; stopManualTransactionMode turns it back
    // on.
    this.conCtxt.setAutoCommit(false, this.diagnosticList);
    this.addWarnings();
  }

  protected void stopManualTransactionMode() throws SQLException {
    this.conCtxt.setAutoCommit(true, this.diagnosticList);
    this.addWarnings();
  }

  public boolean supportsCancel() { return this.conCtxt.supportsCancel(); }

  public boolean supportsLobs() {
    try {
      // Any SQLException is read as no LOB support.
      return this.conCtxt.supportsLobs(DiagnosticList.GetADummyList());
    } catch (SQLException e) {
    }
    return false;
  }

  public boolean supportsQueryTimeout() {
    try {
      // Any SQLException is read as no query timeout support.
      return this.conCtxt.supportsQueryTimeout(DiagnosticList.GetADummyList());
    } catch (SQLException e) {
    }
    return false;
  }

  protected boolean supportsRowId() {
    if (this._supportsRowId == null) {
      String rowIdCol = this.getRowIdColumnName(DiagnosticList.GetADummyList());
      // Computed once and cached, so later calls make no server request.
      this._supportsRowId = (rowIdCol != null && rowIdCol.length() != 0) ? Boolean.TRUE : Boolean.FALSE;
    }
    return this._supportsRowId;
  }

  public boolean supportsSelectStarCommaColumn() {
    try {
      // Bit 0x0001 set in the row-id options means not supported; a failure to read them returns
      // true.
      return (this.conCtxt.getRowIdOptions(DiagnosticList.GetADummyList()) & 0x0001 ) == 0;
    } catch (SQLException e) {
    }
    return true;
  }

  // Remote procedures.
  public void xa_close() throws SQLException {
    // xa_close and xa_open report through the diagnostic list; the other XA calls throw
    // SlXaException straight from the context.
    this.conCtxt.xa_close(this.diagnosticList);
  }

  public void xa_commit(SlXid xid, boolean onePhase) throws SlXaException { this.conCtxt.xa_commit(xid, onePhase); }

  public void xa_end(SlXid xid, int flags) throws SlXaException
  {
    this.conCtxt.xa_end(xid, flags);
  }

  // Inform this JDBC connection that the transaction has be forgotten (heuristically completed).
  public void    xa_forget(SlXid xid) throws SlXaException { this.conCtxt.xa_forget(xid); }

  // Allocate resources.
  public void xa_open() throws SQLException { this.conCtxt.xa_open(this.diagnosticList); }

  public int
  xa_prepare
    (
      SlXid xid
    )
    throws SlXaException
  {
    return this.conCtxt.xa_prepare(xid);
  }

  public SlXid[] xa_recover(int flags) throws SlXaException
  {
    return this.conCtxt.xa_recover(flags);
  }

  public void xa_rollback(SlXid xid) throws SlXaException {
    this.conCtxt.xa_rollback(xid);
  }

    // Start an XA transaction for this JDBC connection.
  public void xa_start(SlXid xid, int flags) throws SlXaException {
    this.conCtxt.xa_start(xid, flags);
  }


}
