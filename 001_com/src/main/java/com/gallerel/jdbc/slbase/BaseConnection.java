/*
 * Implements a JDBC connection on top of one primary backend connection. When a backend may carry
 * only one open object, it adds a pool of secondary backend connections cloned on demand. open
 * must run first: it builds the primary, reads the per-backend object limit from metadata, decides
 * whether cloning is allowed and sets up an optional statement pool. Most public calls lock the
 * instance, check that the primary is non-null (the open state) and forward to the primary, and
 * for catalog and isolation changes to the pool as well. Auto-commit, read-only, catalog and
 * isolation are tracked locally, and the first catalog and isolation seen are remembered so reset
 * can restore them. close and reset share a step that clears warnings and rolls back; the XA
 * variants can skip the rollback.
 */
package com.gallerel.jdbc.slbase;

import com.ddtek.jdbc.extensions.ExtEmbeddedConnection;
import com.gallerel.slutil.UtilDebug;
import com.gallerel.slutil.UtilResource;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public abstract class BaseConnection
implements
  Connection,
  ExtEmbeddedConnection,
  com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection
{
  /**
   * Root name of the concrete class, set in open; it labels warnings and names the properties
   * resource read in setupNumberObjectsPerConnection.
   */
  protected String driverName;
  protected BaseConnectionProperties connectProps;
  UtilDebug debug;
  
  /**
   * Main backend connection; null means closed (see isClosedUnSync). Manual transactions,
   * savepoints and read-only mode run only on it.
   */
  private BaseImplConnection primaryImplConnection;
  /**
   * Most open objects one backend may carry, taken from metadata maxStatements; 0 there becomes
   * Integer.MAX_VALUE, and 1 turns on cloning.
   */
  private int numberOpenObjectsPerConnection;
  /**
   * Backends cloned when the primary is full; catalog and isolation changes are pushed to all of
   * them too.
   */
  private BaseConnectionPool secondaryImplConnections;
  /**
   * open sets this to 0, which the clone check in getImplConnection treats as no upper bound.
   */
  private int maxConnections;
  private BaseDatabaseMetaData databaseMetaData;
  /**
   * True while auto-commit is off; getAutoCommit returns the inverse.
   */
  private boolean inManualTransactionMode;
  private boolean readOnlyMode;
  /**
   * Both catalogs are read lazily; originalCatalog keeps the first value seen so commonReset can
   * put it back.
   */
  private String currentCatalog;
  private String originalCatalog;
  
  /**
   * -1 means not yet read from the backend; the original value is what reset restores.
   */
  private int currentTransactionIsolation = -1;
  private int originalTransactionIsolation = -1;
  
  protected BaseWarnings warnings;
  protected BaseExceptions exceptions;
  /**
   * While true, createStatement, prepareStatement and prepareCall fail through validatedUnlocked;
   * open sets it from the license utility, and unlock or the special isolation value clears it.
   */
  protected boolean lockedEmbedding;
  
  /**
   * Null unless maxPooledStatements is above 0; the statement factories then build plain unpooled
   * statements.
   */
  BaseStatementPool statementPool;
  /**
   * Three-state cache: -1 unknown, 0 unsupported, 1 supported, filled from metadata on the first
   * savepoint call.
   */
  private int supportsSavepoints = -1;
  /**
   * Created lazily by validateSavepoint; commit, rollback and switching to auto-commit drop every
   * entry.
   */
  private BaseSavepoints savepoints;
  protected boolean isXAConnection;
  BaseEscapeTranslator escapeTranslator;
  /**
   * Only enabled when the object limit is 1 and the driver resource does not set cloneconnections
   * to false.
   */
  private boolean connectionCloningEnabled = false;
  
  public final synchronized void clearWarnings()
    throws SQLException
  {
    warnings.clear();
  }
  
  /**
   * A second call finds the primary null and does nothing. Warnings and any open transaction are
   * dealt with before the backends are released.
   */
  public final synchronized void close()
    throws SQLException
  {
    if (!isClosedUnSync())
    {
      commonCloseReset();
      commonClose();
    }
  }
  
  /**
   * While the embedding is locked this does nothing, so the backends stay open.
   */
  public final synchronized void closeXA(boolean skipRollback)
    throws SQLException
  {
    if ((!isClosedUnSync()) && (!lockedEmbedding))
    {
      commonCloseResetXA(skipRollback);
      commonClose();
    }
  }
  
  /**
   * Only legal with auto-commit off; savepoints end with the transaction, so they are dropped
   * first. In auto-commit mode it throws with SQLSTATE 25S01.
   */
  public final synchronized void commit()
    throws SQLException
  {
    validateClosedState();
    if (inManualTransactionMode)
    {
      if (savepoints != null) {
        savepoints.remove();
      }
      primaryImplConnection.commitTransaction();
    }
    else
    {
      throw exceptions.getException(6027, "25S01");
    }
  }
  
  /**
   * The primary is released and nulled before the pool is closed, and nulling it is what marks
   * this connection as closed for every later check.
   */
  final void commonClose()
    throws SQLException
  {
    primaryImplConnection.removeReference();
    primaryImplConnection.close();
    primaryImplConnection = null;
    secondaryImplConnections.close();
    secondaryImplConnections = null;
    if (statementPool != null)
    {
      statementPool.empty();
      statementPool = null;
    }
  }
  
  /**
   * A failed rollback is swallowed so that close or reset still goes on to release or reset the
   * backends.
   */
  final void commonCloseReset()
    throws SQLException
  {
    clearWarnings();
    if (inManualTransactionMode) {
      try
      {
        rollback();
      }
      catch (SQLException e) {}
    }
  }
  
  final void commonCloseResetXA(boolean skipRollback)
    throws SQLException
  {
    clearWarnings();
    if ((!skipRollback) && (inManualTransactionMode)) {
      try
      {
        rollback();
      }
      catch (SQLException e) {}
    }
  }
  
  /**
   * Restores the state a reused connection started with. The catalog is put back only when both
   * values are known and differ: original "a" with current "b" calls setCatalog("a"). Isolation is
   * restored only if an original was recorded. Then auto-commit goes back on, read-only off, and
   * each backend resets itself.
   */
  final void commonReset()
    throws SQLException
  {
    if ((originalCatalog != null) && (currentCatalog != null) && (!originalCatalog.equals(currentCatalog))) {
      setCatalog(originalCatalog);
    }
    if (originalTransactionIsolation != -1) {
      if (originalTransactionIsolation != currentTransactionIsolation) {
        setTransactionIsolation(originalTransactionIsolation);
      }
    }
    if (inManualTransactionMode) {
      setAutoCommit(true);
    }
    setReadOnly(false);
    primaryImplConnection.reset();
    secondaryImplConnections.reset();
  }
  
  public BaseEscapeTranslator createEscapeTranslator()
    throws SQLException
  {
    // Base version supplies no translator; subclasses override it to provide one.
    return null;
  }
  
  protected abstract BaseImplConnection createImplConnection(BaseConnectionProperties connectProperties)
    throws SQLException;
  
  public abstract BaseImplDatabaseMetaData createImplDatabaseMetaData(BaseConnectionProperties connectProperties)
    throws SQLException;
  
  public final Statement createStatement()
    throws SQLException
  {
    // 1003 and 1007 are the java.sql.ResultSet constants TYPE_FORWARD_ONLY and CONCUR_READ_ONLY.
    return createStatement(1003, 1007);
  }
  
  /**
   * The statement may settle on a different type or concurrency than requested;
   * postDownGradeWarnings then records a warning on this connection.
   */
  public final synchronized Statement createStatement(int type, int concurrency)
    throws SQLException
  {
    validateClosedState();
    validatedUnlocked();
    validateTypeAndConcurrency("createStatement", type, concurrency);
    BaseStatement statement = new BaseStatement(this, type, concurrency);
    postDownGradeWarnings(statement, type, concurrency);
    return statement;
  }
  
  /**
   * Holdability is not supported: this overload, like the other holdability and generated-key
   * variants below, raises error 6003 naming the method.
   */
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException
  {
    String[] args = { "Connection.createStatement" };
    throw exceptions.getException(6003, args);
  }
  
  boolean exposeEmptyDBMDResultSetOnExecutionError()
  {
    return primaryImplConnection.exposeEmptyDBMDResultSetOnExecutionError();
  }
  
  /**
   * close is a no-op if the connection was already closed, so finalizing a closed connection does
   * nothing extra.
   */
  protected void finalize()
    throws Throwable
  {
    try
    {
      close();
    }
    finally
    {
      super.finalize();
    }
  }
  
  public final synchronized boolean getAutoCommit()
    throws SQLException
  {
    validateClosedState();
    return !inManualTransactionMode;
  }
  
  public boolean getBatchIsJDBCCompliant()
  {
    return true;
  }
  
  /**
   * Asks the primary only on first use and caches the answer; that first answer also becomes the
   * original catalog.
   */
  public final synchronized String getCatalog()
    throws SQLException
  {
    validateClosedState();
    if (currentCatalog == null)
    {
      currentCatalog = primaryImplConnection.getCatalog();
      if (originalCatalog == null) {
        originalCatalog = currentCatalog;
      }
    }
    return currentCatalog;
  }
  
  public BaseConnectionProperties getConnectProperties()
  {
    return connectProps;
  }
  
  int getEmptyRowInsertSyntax()
  {
    return primaryImplConnection.getEmptyRowInsertSyntax();
  }
  
  /**
   * Created on first call; if createEscapeTranslator returns null, creation is attempted again on
   * every call.
   */
  public final BaseEscapeTranslator getEscapeTranslator()
    throws SQLException
  {
    if (escapeTranslator == null) {
      escapeTranslator = createEscapeTranslator();
    }
    return escapeTranslator;
  }
  
  public int getHoldability()
    throws SQLException
  {
    String[] args = { "Connection.getHoldability" };
    throw exceptions.getException(6003, args);
  }
  
  /**
   * Chooses the backend that will carry a new object and adds a reference to it. The primary holds
   * one reference from open, so with a limit of 1 the first request sees count 1 ≤ 1 and gets the
   * primary (count becomes 2). The next request sees 2 > 1 and must use or create a clone.
   */
  protected synchronized BaseImplConnection getImplConnection(boolean connect)
    throws SQLException
  {
    BaseImplConnection target = null;
    if (primaryImplConnection.getReferenceCount() <= numberOpenObjectsPerConnection)
    {
      target = primaryImplConnection;
    }
    else
    {
      if (!connectionCloningEnabled) {
        // Primary full and cloning off: no other backend may be used.
        throw exceptions.getException(6023);
      }
      // A manual transaction lives only on the primary, so clones are never used here; the primary
      // is reused only while it holds just its own reference and no secondary is active.
      if (inManualTransactionMode)
      {
        if ((primaryImplConnection.getReferenceCount() != 1) || (secondaryImplConnections.countActiveConnections() != 0))
        {
          // The error code distinguishes the cloning setup (limit 1 with cloning on) from the
          // other cases; both report SQLSTATE 08007.
          if ((numberOpenObjectsPerConnection == 1) && (connectionCloningEnabled)) {
            throw exceptions.getException(6021, "08007");
          }
          throw exceptions.getException(6023, "08007");
        }
        target = primaryImplConnection;
      }
      else if (secondaryImplConnections.countUseableConnections(numberOpenObjectsPerConnection) > 0)
      {
        // An existing secondary below the object limit is reused before any new one is created.
        target = secondaryImplConnections.getUseableConnection(numberOpenObjectsPerConnection);
      }
      else
      {
        // A new clone is allowed only with a limit of 1 and when maxConnections is 0 or exceeds
        // the pool size plus 2, for example max 5 with 2 clones gives 5 > 4. The clone opens with
        // no login timeout.
        if (((maxConnections == 0) || (maxConnections > secondaryImplConnections.count() + 2)) && (numberOpenObjectsPerConnection == 1))
        {
          // clone a new connection and carry over the current catalog and isolation level
          target = getNewImplConnection(connect, 0);
          // Settings are copied only when they differ from the originals, so the clone shows the
          // same catalog and isolation as this connection.
          if ((currentCatalog != null) && (originalCatalog != null))
          {
            if (!currentCatalog.equals(originalCatalog)) {
              target.setCatalog(currentCatalog);
            }
          }
          if (originalTransactionIsolation != -1) {
            if (originalTransactionIsolation != currentTransactionIsolation) {
              target.setTransactionIsolation(currentTransactionIsolation);
            }
          }
          secondaryImplConnections.add(target);
        }
        else
        {
          throw exceptions.getException(6023);
        }
      }
    }
    // Every path that returns counts the new reference on the chosen backend.
    target.addReference();
    return target;
  }
  
  protected abstract void getImplPropertyInfo(BaseDriverPropertyInfos infos);
  
  int getMaxLongDataFieldCacheSize()
  {
    return primaryImplConnection.getMaxLongDataFieldCacheSize();
  }
  
  /**
   * Built once and cached; later calls return the same object.
   */
  public final synchronized DatabaseMetaData getMetaData()
    throws SQLException
  {
    validateClosedState();
    if (databaseMetaData == null)
    {
      BaseImplDatabaseMetaData metaDataImpl = createImplDatabaseMetaData(connectProps);
      metaDataImpl.setup(this);
      databaseMetaData = new BaseDatabaseMetaData(this, metaDataImpl);
    }
    return databaseMetaData;
  }
  
  /**
   * Builds a backend with this connection's shared warnings, exceptions and debug objects and
   * applies the current read-only mode. With connect false it is returned unopened.
   */
  private BaseImplConnection getNewImplConnection(boolean connect, int loginTimeout)
    throws SQLException
  {
    BaseImplConnection conn = createImplConnection(connectProps);
    conn.setup(connectProps, warnings, exceptions, debug);
    conn.setReadOnly(readOnlyMode);
    if (connect) {
      // With a positive login timeout, the only step here is constructing a BaseConnectionStartup
      // for the backend inside doPrivileged.
      if (loginTimeout > 0)
      {
        final BaseImplConnection startupConnection = conn;
        
        final int startupTimeout = loginTimeout;
        
        final BaseExceptions exceptions = this.exceptions;
        try
        {
          AccessController.doPrivileged(new PrivilegedExceptionAction()
          {
            public Object run()
              throws SQLException
            {
              Object thread = new BaseConnectionStartup(startupConnection, startupTimeout, exceptions);
              return thread;
            }
          });
        }
        catch (PrivilegedActionException e)
        {
          // run declares only SQLException as a checked exception, so the wrapped cause can be
          // cast back and rethrown.
          throw ((SQLException)e.getException());
        }
      }
      else
      {
        // XA preparation has to come before open; the flag is read here, so prepareForXA must be
        // called before open to affect the primary.
        if (isXAConnection) {
          conn.prepareForXA();
        }
        conn.open();
      }
    }
    return conn;
  }
  
  /**
   * Only the subclass hook runs under the lock; the generic entries are added afterwards. The
   * batch entry appears only if a subclass reports non-compliant batches, since the base returns
   * true.
   */
  public final BaseDriverPropertyInfos getPropertyInfo()
  {
    BaseDriverPropertyInfos infos = new BaseDriverPropertyInfos();
    synchronized (this)
    {
      getImplPropertyInfo(infos);
    }
    if (!getBatchIsJDBCCompliant()) {
      infos.put("batchPerformanceWorkaround", "Batch Performance Workaround", "false", null, false);
    }
    infos.put("maxPooledStatements", "Maximum number of PreparedStatement objects to pool.", "0", null, false);
    
    return infos;
  }
  
  /**
   * Lazily reads the backend level; the first value read also becomes the original that reset
   * restores.
   */
  public final synchronized int getTransactionIsolation()
    throws SQLException
  {
    validateClosedState();
    if (currentTransactionIsolation == -1)
    {
      currentTransactionIsolation = primaryImplConnection.getTransactionIsolation();
      if (originalTransactionIsolation == -1) {
        originalTransactionIsolation = currentTransactionIsolation;
      }
    }
    return currentTransactionIsolation;
  }
  
  public final Map getTypeMap()
    throws SQLException
  {
    // A new empty map is returned on each call; setTypeMap below ignores its argument, so type
    // maps have no effect.
    return new HashMap();
  }
  
  public final synchronized SQLWarning getWarnings()
  {
    return warnings.get();
  }
  
  public final synchronized boolean isClosed()
  {
    return isClosedUnSync();
  }
  
  final boolean isClosedUnSync()
  {
    return primaryImplConnection == null;
  }
  
  public final synchronized boolean isReadOnly()
    throws SQLException
  {
    validateClosedState();
    return readOnlyMode;
  }
  
  /**
   * Splits on ';' and each token at its first '='; tokens without '=' are dropped. For example
   * "log=a=b;x" gives one entry, log → "a=b". A repeated key keeps its last value.
   */
  public static Properties makeSpyProperties(String spyDomain)
  {
    Properties props = new Properties();
    StringTokenizer tokenizer = new StringTokenizer(spyDomain, ";");
    while (tokenizer.hasMoreTokens())
    {
      String tok = tokenizer.nextToken();
      int index = tok.indexOf('=');
      if (index != -1) {
        props.put(tok.substring(0, index), tok.substring(index + 1));
      }
    }
    return props;
  }
  
  public final String nativeSQL(String sql)
    throws SQLException
  {
    validateClosedState();
    // The SQL is returned unchanged; no escape translation happens here.
    return sql;
  }
  
  /**
   * The fields set first are all read by getNewImplConnection, so this order must hold. The
   * primary then gets the reference it keeps for its whole life. A non-numeric loginTimeout or
   * maxPooledStatements throws NumberFormatException, and a maxPooledStatements of 0 or less
   * leaves statement pooling off.
   */
  public final void open(BaseConnectionProperties connectProperties, BaseExceptions exceptions, UtilDebug debug)
    throws SQLException
  {
    synchronized (this)
    {
      driverName = BaseClassUtility.getRootName(this);
      
      connectProps = connectProperties;
      this.exceptions = exceptions;
      this.debug = debug;
      warnings = new BaseWarnings(driverName);
      
      maxConnections = 0;
      readOnlyMode = false;
      inManualTransactionMode = false;
      secondaryImplConnections = new BaseConnectionPool();
      int loginTimeout = 0;
      if (null != connectProperties.get("loginTimeout")) {
        loginTimeout = Integer.valueOf(connectProperties.get("loginTimeout")).intValue();
      }
      primaryImplConnection = getNewImplConnection(true, loginTimeout);
      primaryImplConnection.addReference();
      setupNumberObjectsPerConnection();
      lockedEmbedding = BaseLicenseUtility.isLocked(this);
      
      String maxStatements = connectProperties.get("maxPooledStatements");
      if (maxStatements != null)
      {
        int maxStatementCount = Integer.parseInt(maxStatements);
        if (maxStatementCount > 0) {
          statementPool = new BaseStatementPool(maxStatementCount);
        }
      }
    }
  }
  
  boolean performsConnectionCloning()
  {
    // Depends only on the object limit being 1, not on whether cloning is actually enabled.
    if (numberOpenObjectsPerConnection == 1) {
      return true;
    }
    return false;
  }
  
  /**
   * Compares the requested settings with what the statement reports and adds a 01000 warning for
   * each one that changed.
   */
  private void postDownGradeWarnings(Statement s, int type, int concurrency)
    throws SQLException
  {
    if (type != s.getResultSetType()) {
      warnings.add(6046, "01000");
    }
    if (concurrency != s.getResultSetConcurrency()) {
      warnings.add(6047, "01000");
    }
  }
  
  public final CallableStatement prepareCall(String sql)
    throws SQLException
  {
    // a special marker call is answered by a driver-internal statement
    if ((sql != null) && (sql.charAt(0) == '-') && (sql.charAt(2) == '!') && (sql.equals("--!ddtc!\n{call ddtc(?)}"))) {
      return new BaseCallbleStatement(this);
    }
    return prepareCall(sql, 1003, 1007);
  }
  
  /**
   * Looks in the pool by SQL, type and concurrency; on a miss, a new statement is built and
   * wrapped by the pool when one exists.
   */
  public final synchronized CallableStatement prepareCall(String sql, int type, int concurrency)
    throws SQLException
  {
    validateClosedState();
    validatedUnlocked();
    validateTypeAndConcurrency("prepareCall", type, concurrency);
    CallableStatement cs = null;
    if (statementPool != null) {
      cs = statementPool.getCallableStatement(sql, type, concurrency);
    }
    if (cs == null)
    {
      BaseCallableStatement base = new BaseCallableStatement(this, sql, type, concurrency);
      if (statementPool != null) {
        cs = statementPool.makeCallableStatementPoolable(base);
      } else {
        cs = base;
      }
    }
    postDownGradeWarnings(cs, type, concurrency);
    return cs;
  }
  
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException
  {
    String[] args = { "Connection.prepareCall" };
    throw exceptions.getException(6003, args);
  }
  
  /**
   * Must be called before open to take effect on the primary.
   */
  public void prepareForXA()
  {
    isXAConnection = true;
  }
  
  public final PreparedStatement prepareStatement(String sql)
    throws SQLException
  {
    return prepareStatement(sql, 1003, 1007);
  }
  
  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
    throws SQLException
  {
    String[] args = { "Connection.prepareStatement" };
    throw exceptions.getException(6003, args);
  }
  
  /**
   * Same flow as prepareCall: pool lookup, then creation, then downgrade warnings.
   */
  public final synchronized PreparedStatement prepareStatement(String sql, int type, int concurrency)
    throws SQLException
  {
    validateClosedState();
    validatedUnlocked();
    validateTypeAndConcurrency("prepareStatement", type, concurrency);
    PreparedStatement ps = null;
    if (statementPool != null) {
      ps = statementPool.getPreparedStatement(sql, type, concurrency);
    }
    if (ps == null)
    {
      BasePreparedStatement base = new BasePreparedStatement(this, sql, type, concurrency);
      if (statementPool != null) {
        ps = statementPool.makePreparedStatementPoolable(base);
      } else {
        ps = base;
      }
    }
    postDownGradeWarnings(ps, type, concurrency);
    return ps;
  }
  
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException
  {
    String[] args = { "Connection.prepareStatement" };
    throw exceptions.getException(6003, args);
  }
  
  public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
    throws SQLException
  {
    String[] args = { "Connection.prepareStatement" };
    throw exceptions.getException(6003, args);
  }
  
  public PreparedStatement prepareStatement(String sql, String[] columnNames)
    throws SQLException
  {
    String[] args = { "Connection.prepareStatement" };
    throw exceptions.getException(6003, args);
  }
  
  /**
   * The savepoint must be known to the registry; its name is read before remove and then released
   * on the backend.
   */
  public void releaseSavepoint(Savepoint savepoint)
    throws SQLException
  {
    synchronized (this)
    {
      validateSavepoint("releaseSavepoint.rollback", savepoint, true);
      if (!inManualTransactionMode) {
        throw exceptions.getException(6027, "25S01");
      }
      String savepointName = savepoints.getName(savepoint);
      savepoints.remove(savepoint, true);
      primaryImplConnection.releaseSavepoint(savepointName);
    }
  }
  
  /**
   * Unlike close, the backends stay open after a reset, ready for reuse.
   */
  public final synchronized void reset()
    throws SQLException
  {
    if (!isClosedUnSync())
    {
      commonCloseReset();
      commonReset();
    }
  }
  
  public final synchronized void resetXA(boolean skipRollback)
    throws SQLException
  {
    if (!isClosedUnSync())
    {
      commonCloseResetXA(skipRollback);
      commonReset();
    }
  }
  
  /**
   * Like commit, rollback is only legal with auto-commit off, and savepoints are dropped before
   * the backend call.
   */
  public final synchronized void rollback()
    throws SQLException
  {
    validateClosedState();
    if (inManualTransactionMode)
    {
      if (savepoints != null) {
        savepoints.remove();
      }
      primaryImplConnection.rollbackTransaction();
    }
    else
    {
      throw exceptions.getException(6027, "25S01");
    }
  }
  
  /**
   * The name is looked up before the local entry is removed, and the backend rolls back only to
   * that point.
   */
  public void rollback(Savepoint savepoint)
    throws SQLException
  {
    synchronized (this)
    {
      validateSavepoint("Connection.rollback(Savepoint)", savepoint, true);
      if (!inManualTransactionMode) {
        throw exceptions.getException(6027, "25S01");
      }
      String savepointName = savepoints.getName(savepoint);
      savepoints.remove(savepoint, true);
      primaryImplConnection.rollbackTransaction(savepointName);
    }
  }
  
  /**
   * Setting the current value again changes nothing. Turning auto-commit off is refused while any
   * secondary backend is active, since the transaction runs only on the primary.
   */
  public final synchronized void setAutoCommit(boolean autoCommit)
    throws SQLException
  {
    validateClosedState();
    if (autoCommit)
    {
      if (inManualTransactionMode)
      {
        primaryImplConnection.stopManualTransactionMode();
        inManualTransactionMode = false;
        if (savepoints != null) {
          savepoints.remove();
        }
      }
    }
    else if (!inManualTransactionMode)
    {
      if (secondaryImplConnections.countActiveConnections() > 0) {
        throw exceptions.getException(6026);
      }
      primaryImplConnection.startManualTransactionMode();
      inManualTransactionMode = true;
    }
  }
  
  /**
   * Nothing happens if the catalog is unchanged. Before the first change the original is recorded
   * through getCatalog so reset can restore it.
   */
  public final synchronized void setCatalog(String catalog)
    throws SQLException
  {
    validateClosedState();
    if ((currentCatalog != null) && (currentCatalog.equals(catalog))) {
      return;
    }
    if (originalCatalog == null) {
      originalCatalog = getCatalog();
    }
    primaryImplConnection.setCatalog(catalog);
    secondaryImplConnections.setCatalog(catalog);
    currentCatalog = new String(catalog);
  }
  
  public void setHoldability(int holdability)
    throws SQLException
  {
    String[] args = { "Connection.setHoldability" };
    throw exceptions.getException(6003, args);
  }
  
  /**
   * Only the primary is told; secondaries pick up readOnlyMode when they are created.
   */
  public final synchronized void setReadOnly(boolean readOnly)
    throws SQLException
  {
    validateClosedState();
    readOnlyMode = readOnly;
    primaryImplConnection.setReadOnly(readOnly);
  }
  
  /**
   * The registry generates the name. If the backend call fails, the local entry is removed so the
   * registry never lists a savepoint the backend lacks.
   */
  public Savepoint setSavepoint()
    throws SQLException
  {
    synchronized (this)
    {
      validateSavepoint("Connection.setSavepoint", null, false);
      Savepoint savepoint = null;
      if (!inManualTransactionMode) {
        throw exceptions.getException(6027, "25S01");
      }
      savepoint = savepoints.createSavepoint(null);
      try
      {
        primaryImplConnection.setSavepoint(savepoints.getName(savepoint));
      }
      catch (SQLException e)
      {
        savepoints.remove(savepoint, false);
        throw e;
      }
      return savepoint;
    }
  }
  
  /**
   * The caller's name is passed straight to the backend.
   */
  public Savepoint setSavepoint(String name)
    throws SQLException
  {
    synchronized (this)
    {
      validateSavepoint("Connection.setSavepoint", null, false);
      Savepoint savepoint = null;
      if (!inManualTransactionMode) {
        throw exceptions.getException(6027, "25S01");
      }
      savepoint = savepoints.createSavepoint(name);
      try
      {
        primaryImplConnection.setSavepoint(name);
      }
      catch (SQLException e)
      {
        savepoints.remove(savepoint, false);
        throw e;
      }
      return savepoint;
    }
  }
  
  /**
   * The special value is checked before the closed check, so it clears the lock even on a closed
   * connection and never reaches the backend.
   */
  public final synchronized void setTransactionIsolation(int level)
    throws SQLException
  {
    // this special level value unlocks the embedded connection
    if (level == 2112)
    {
      lockedEmbedding = false;
      return;
    }
    validateClosedState();
    // The backend level is captured before the first change so reset can restore it.
    if (originalTransactionIsolation == -1) {
      originalTransactionIsolation = primaryImplConnection.getTransactionIsolation();
    }
    primaryImplConnection.setTransactionIsolation(level);
    secondaryImplConnections.setTransactionIsolation(level);
    currentTransactionIsolation = level;
  }
  
  public final void setTypeMap(Map map)
    throws SQLException
  {}
  
  /**
   * If metadata has no maxStatements yet, it is initialised first. A limit of 0 becomes unlimited.
   * With a limit of 1, cloning stays on unless a resource named after the lowercased root class
   * name plus ".properties" (root "Foo" gives "foo.properties") sets cloneconnections to false; a
   * missing or unreadable resource leaves cloning on.
   */
  private final void setupNumberObjectsPerConnection()
    throws SQLException
  {
    numberOpenObjectsPerConnection = 1;
    BaseImplDatabaseMetaData metaDataImpl = createImplDatabaseMetaData(connectProps);
    metaDataImpl.setup(this);
    if (metaDataImpl.maxStatements == null) {
      metaDataImpl.initializeNonResultSetMetaData(101);
    }
    numberOpenObjectsPerConnection = metaDataImpl.maxStatements.intValue();
    if (numberOpenObjectsPerConnection == 0) {
      numberOpenObjectsPerConnection = Integer.MAX_VALUE;
    }
    if (numberOpenObjectsPerConnection == 1)
    {
      connectionCloningEnabled = true;
      try
      {
        UtilResource resURL = new UtilResource(getClass(), BaseClassUtility.getRootName(this).toLowerCase() + ".properties");
        Properties props = resURL.getAsProperties();
        String cloneStr = props.getProperty("cloneconnections", "true");
        if (cloneStr.equalsIgnoreCase("false")) {
          connectionCloningEnabled = false;
        }
      }
      catch (IOException e) {}catch (PrivilegedActionException e) {}
    }
  }
  
  boolean shouldExposeGetSetUnicodeStream()
  {
    return primaryImplConnection.shouldExposeGetSetUnicodeStream();
  }
  
  boolean supportsRowId()
  {
    return primaryImplConnection.supportsRowId();
  }
  
  /**
   * Once unlocked, the connection stays unlocked; the result reports the current unlocked state.
   */
  public boolean unlock(String lockString)
    throws SQLException
  {
    synchronized (this)
    {
      if (lockedEmbedding) {
        lockedEmbedding = !BaseLicenseUtility.unlock(lockString);
      }
      return !lockedEmbedding;
    }
  }
  
  final synchronized void validateClosedState()
    throws SQLException
  {
    if (isClosedUnSync()) {
      throw exceptions.getException(6009);
    }
  }
  
  /**
   * The first call asks metadata whether savepoints are supported and caches the answer;
   * unsupported raises 6003 with the method name. A non-null savepoint must pass the registry
   * check, and mustExist is passed through to it.
   */
  final void validateSavepoint(String method, Savepoint savepoint, boolean mustExist)
    throws SQLException
  {
    if (supportsSavepoints == -1) {
      supportsSavepoints = (getMetaData().supportsSavepoints() ? 1 : 0);
    }
    if (supportsSavepoints == 0)
    {
      String[] args = { method };
      throw exceptions.getException(6003, args);
    }
    if (savepoints == null) {
      savepoints = new BaseSavepoints(exceptions, this);
    }
    if ((savepoint != null) && (!savepoints.isValid(savepoint, mustExist))) {
      throw exceptions.getException(6082);
    }
  }
  
  /**
   * Types 1003 to 1005 and concurrencies 1007 and 1008 are the java.sql.ResultSet constants. Both
   * are checked before throwing, so either one being bad gives the same 6002 error.
   */
  final void validateTypeAndConcurrency(String methodName, int type, int concurrency)
    throws SQLException
  {
    boolean invalidArgs = false;
    switch (type)
    {
    case 1003: 
    case 1004: 
    case 1005: 
      break;
    default: 
      invalidArgs = true;
    }
    switch (concurrency)
    {
    case 1007: 
    case 1008: 
      break;
    default: 
      invalidArgs = true;
    }
    if (invalidArgs) {
      throw exceptions.getException(6002, new String[] { methodName });
    }
  }
  
  /**
   * Guards statement creation while the embedding is locked.
   */
  final void validatedUnlocked()
    throws SQLException
  {
    if (lockedEmbedding) {
      throw exceptions.getException(6050);
    }
  }

    /**
     * Later JDBC interface methods are not supported: each throws SQLFeatureNotSupportedException
     * naming the method, and the client-info setters throw SQLClientInfoException, as their
     * signatures require.
     */
    public boolean isValid(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isValid");
    }

    public void abort(java.util.concurrent.Executor p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("abort");
    }

    public java.sql.Clob createClob() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createClob");
    }

    public java.sql.Blob createBlob() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createBlob");
    }

    public java.sql.NClob createNClob() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createNClob");
    }

    public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createSQLXML");
    }

    public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException {
        throw new java.sql.SQLClientInfoException("setClientInfo", null);
    }

    public void setClientInfo(java.lang.String p0, java.lang.String p1) throws java.sql.SQLClientInfoException {
        throw new java.sql.SQLClientInfoException("setClientInfo", null);
    }

    public java.util.Properties getClientInfo() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getClientInfo");
    }

    public java.lang.String getClientInfo(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getClientInfo");
    }

    public java.sql.Array createArrayOf(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createArrayOf");
    }

    public java.sql.Struct createStruct(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createStruct");
    }

    public void setSchema(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setSchema");
    }

    public java.lang.String getSchema() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSchema");
    }

    public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNetworkTimeout");
    }

    public int getNetworkTimeout() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNetworkTimeout");
    }

    /**
     * unwrap and isWrapperFor also throw, so callers cannot probe this connection for wrapped
     * types.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }
}
