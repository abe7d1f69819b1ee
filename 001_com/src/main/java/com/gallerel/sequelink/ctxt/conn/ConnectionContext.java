/*
 * Opens a server connection and exposes connection-level operations on it. connect runs doConnect,
 * which gets an ssp and chain from the attributes, asks the server for its authentication
 * mechanisms and runs the MGSS token exchange. doInitialProvides then adds the data source and
 * application name settings to the chain, and an SDS admin request is sent. The server's answer
 * builds a SessionContext whose PidList becomes this object's pidCache. Most methods either
 * forward to that session or read pids through the cache, so they need a successful connect first.
 * Setters evict their pid from the cache before sending, so the next read goes to the server.
 */
package com.gallerel.sequelink.ctxt.conn;

import com.gallerel.sequelink.SequeLinkProperties;
import com.gallerel.sequelink.admin.AdminSubVerb;
import com.gallerel.sequelink.auth.MGSSException;
import com.gallerel.sequelink.auth.MGSSFactory;
import com.gallerel.sequelink.auth.MGSSHandle;
import com.gallerel.sequelink.auth.MGSSToken;
import com.gallerel.sequelink.compat.Jdk;
import com.gallerel.sequelink.ctxt.Context;
import com.gallerel.sequelink.ctxt.CtxtAttributes;
import com.gallerel.sequelink.ctxt.PidList;
import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.sequelink.ssp.AttribList;
import com.gallerel.sequelink.ssp.BinarySetSetting;
import com.gallerel.sequelink.ssp.CodecAdmin;
import com.gallerel.sequelink.ssp.CodecAuthenticate;
import com.gallerel.sequelink.ssp.CodecChainedPacket;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.GetSetting;
import com.gallerel.sequelink.ssp.IntegerGetSetting;
import com.gallerel.sequelink.ssp.IntegerSetSetting;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SetSetting;
import com.gallerel.sequelink.ssp.SlXid;
import com.gallerel.sequelink.ssp.SspFactory;
import com.gallerel.sequelink.ssp.SspLob;
import com.gallerel.sequelink.ssp.StringGetSetting;
import com.gallerel.sequelink.ssp.StringSetSetting;
import com.gallerel.sequelink.util.JDBCLogger;
import com.gallerel.sequelink.util.SlXaException;
import com.gallerel.sequelink.util.UnSyncVector;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.Properties;

/**
 *  Specific implementation of Context. This class knows about SDS and about
 *  MGSS authentication and all of the stuff needed to get the server going.
 *
 */
public class ConnectionContext extends Context {

   /**
    * These three Booleans stay null until their accessor first runs, then hold the value derived
    * from the attributes for the rest of the connection's life.
    */
   private Boolean _allowBlockFetch;
   private Integer _SLKStaticCursorLongColBuffLen;
   private Boolean _ORANumber0IsNumeric;
   private Boolean _MSSMapLongToDecimal;
   /**
    * This is the same PidList instance the SessionContext owns. It is assigned only in connect, so
    * pid-based getters fail before a successful connect.
    */
   PidList pidCache;
   /**
    * This stays null when the ssp cannot cancel, and supportsCancel tests exactly that.
    */
   private Object cancelMutex;
   SessionContext sesCtxt;
   JDBCLogger logger;
   CtxtAttributes ctxtAttr;

   public ConnectionContext(CtxtAttributes ctxtAttr, JDBCLogger logger)
   {
      this.ctxtAttr = ctxtAttr;
      this.logger = logger;
      this.type = 1;
   }

   public boolean MSSMapLongToDecimal()
   {
      // Null and 0 both map to false and any other value maps to true, so 2 and -1 enable the
      // mapping just as 1 does.
      if (_MSSMapLongToDecimal == null)
      {
         Integer i = this.ctxtAttr.getMSSMapLongToDecimal();
         if (i == null)
         { _MSSMapLongToDecimal = Boolean.FALSE; }
         else if (i.intValue() == 0)
         { _MSSMapLongToDecimal = Boolean.FALSE; }
         else
         { _MSSMapLongToDecimal = Boolean.TRUE; }
      }
      return _MSSMapLongToDecimal.booleanValue();
   }

   public boolean ORANumber0IsNumeric()
   {
      if (_ORANumber0IsNumeric == null)
      {
         Integer i = this.ctxtAttr.getORANumber0IsNumeric();
         if (i == null)
         { _ORANumber0IsNumeric = Boolean.FALSE; }
         else if (i.intValue() == 0)
         { _ORANumber0IsNumeric = Boolean.FALSE; }
         else
         { _ORANumber0IsNumeric = Boolean.TRUE; }
      }
      return _ORANumber0IsNumeric.booleanValue();
   }

   public boolean allowBlockFetch()
   {
      if (_allowBlockFetch == null)
      {
         // Unlike the other two flags, null or 0 yields true here, and a non-zero value such as 1
         // turns block fetch off.
         Integer i = this.ctxtAttr.getBlockFetchForUpdate();
         if (i == null)
         { _allowBlockFetch = Boolean.TRUE; }
         else if (i.intValue() == 0)
         { _allowBlockFetch = Boolean.TRUE; }
         else
         { _allowBlockFetch = Boolean.FALSE; }
      }
      return _allowBlockFetch.booleanValue();
   }

   private void authenticate(DiagnosticList diagnostics,
                                String[] mechs)
   throws SQLException
   {
      MGSSToken toke = null;

      SequeLinkProperties props = SequeLinkProperties.getInstance();
      MGSSHandle handle = null;
      try
      {
         MGSSFactory factory = new MGSSFactory(props);
         handle = factory.create(mechs);
         // A null handle means the factory produced no mechanism for the names the server offered,
         // and that case becomes SQL error 7434.
         if (handle == null)
         { throw Message.Gen.getSqlException(7434); }

         Properties attributes = new Properties();
         String tmp = null;
         // Only credentials that are set go into the attribute map. A null user or password is
         // left out rather than sent as an empty value.
         if ((tmp = this.ctxtAttr.getUser()) != null)
         { attributes.put("UID", tmp); }
         if ((tmp = this.ctxtAttr.getPassword()) != null)
         { attributes.put("PWD", tmp); }
         if ((tmp = this.ctxtAttr.getHUser()) != null)
         { attributes.put("HUID", tmp); }
         if ((tmp = this.ctxtAttr.getHPassword()) != null)
         { attributes.put("HPWD", tmp); }
         if ((tmp = this.ctxtAttr.getNewPassword()) != null)
         { attributes.put("NEWPWD", tmp); }

         handle.setAttribs(attributes);

         toke = null;
         // Each pass gives the handle the server's last token. A non-null token from the handle is
         // sent to the server in an authenticate packet, and the reply token feeds the next pass.
         // The loop ends only when the handle reports it is established.
         while (!handle.isEstablished()) {
            toke = handle.establishClientContext(null , null, toke);
            if (toke != null)
            {
               CodecAuthenticate element = this.ssp.getCodecAuthenticate(this,
                                                                     handle, toke, 0);
               this.chain.add(element);
               this.chain.send(diagnostics);
               toke = element.getInputToken();
            }
         }
      }
      catch (MGSSException ee)
      { throw Message.Gen.getSqlException(7853, ee.getMessage()); }
   }

   /**
    * Passes true to the session commit, whereas setTransactionIsolation passes false.
    */
   public void commit(DiagnosticList diagnostics) throws SQLException
   {
      this.sesCtxt.commit(true, diagnostics);
   }

   public void connect(boolean transFlag,
                       DiagnosticList diagnostics)
   throws SQLException
   {
      try
      {
         // The order matters: authentication must finish before the initial settings are added,
         // and those must be on the chain before the admin request below is sent.
         this.doConnect(diagnostics);
         this.doInitialProvides(diagnostics);

         // Start the SDS session with the configured attributes
         AttribList a = this.ctxtAttr.getSDSAttributes();
         // The mechanism query in doConnect uses the same key 1 with value 76, and the server's
         // answer is read back from the same verb after sending.
         a.addInteger(1, 77);
         AdminSubVerb vb = new AdminSubVerb(106,
                                            0,
                                            null,
                                            a);
         UnSyncVector vec = new UnSyncVector();
         vec.addElement(vb);
         CodecAdmin adminCodec = this.ssp.getCodecAdmin(this, vec);
         this.chain.add(adminCodec);
         this.chain.send(diagnostics);

         AttribList sdsAttr = vb.getAttributes();
         // The server's answer replaces the configured list, so later readers of the attributes
         // see what the server returned.
         this.ctxtAttr.setSDSAttributes(sdsAttr);

         this.sesCtxt = new SessionContext(this, transFlag, this.ctxtAttr, sdsAttr, diagnostics);
         this.pidCache = this.sesCtxt.pidCache;
      }
      catch (SQLException e)
      {
         // Any failure tears down whatever was opened. An error from that teardown is dropped so
         // the caller sees the original exception.
         try { this.deactivate(diagnostics); }
         catch (SQLException ee) {}
         throw e;
      }
   }

   public void deactivate(DiagnosticList diagnostics) throws SQLException {
      // The flag is cleared before anything can fail. Logoff errors of any kind are swallowed so
      // that the ssp still gets closed.
      this.isActive = false;
      try {
         if (this.sesCtxt != null)
         { this.doLogoff(diagnostics); }
      }
      catch (Throwable t)
      { ; }
      try {
         if (this.ssp != null)
         { this.ssp.close(); }
      }
      catch (SQLException t)
      { this.sesCtxt = null;
        this.ssp = null;
        throw t;
      }
   }

   public boolean deferDescribeParam() {
      // With describeParam 0 this returns true and supportsDescribeParam returns false. With 1 the
      // results are false and true, and with any other value such as 2 both are true.
      return (this.sesCtxt.describeParam != 1);
   }

   private void doConnect(DiagnosticList diagnostics)
   throws SQLException
   {
      this.ssp = SspFactory.GetSsp(this.ctxtAttr);
      this.isActive = true;
      // The cancel mutex exists only when the ssp supports cancel, which is what getCancelMutex
      // and supportsCancel report.
      if (this.ssp.supportsCancel())
      { this.cancelMutex = new Object(); }
      this.chain = this.ssp.getChain();

      // Ask the server for its list of authentication mechanisms
      AttribList a1 = new AttribList();
      a1.addInteger(1, 76);
      AdminSubVerb vb1 = new AdminSubVerb(106,
                                          0,
                                          null,
                                          a1);
      UnSyncVector vec1 = new UnSyncVector();
      vec1.addElement(vb1);
      CodecAdmin adminCodec1 = this.ssp.getCodecAdmin(this, vec1);
      this.chain.add(adminCodec1);
      this.chain.send(diagnostics);

      AttribList ansHash = vb1.getAttributes();
      // The names stored under key 76 in the server's reply are the candidates MGSSFactory.create
      // chooses from.
      String[] mechList = ansHash.getStringValues(76);
      this.authenticate(diagnostics, mechList);
   }

   private void doInitialProvides(DiagnosticList diagnostics)
   throws SQLException
   {
      String tmp = this.ctxtAttr.getServerDataSource();
      // These settings are only added to the chain, with no send here. connect sends the chain
      // once it has added the admin request.
      if (tmp != null) {
         SetSetting[] tmpSets = new SetSetting[1];
         tmpSets[0] = new StringSetSetting(2016, tmp);
         CodecChainedPacket element = this.ssp.getCodecSetSettings(tmpSets, this);
         this.chain.add(element);
      }
      // The application name setting is added only for servers at or above this version value. The
      // same threshold is used in supportsLobs.
      if (this.ssp.getServerVersion() >= 84082688) {
         tmp = this.ctxtAttr.getApplicationName();
         if (tmp == null) 
         { tmp = "SequeLink JDBC Application"; }
         SetSetting[] tmpSets = new SetSetting[1];
         tmpSets[0] = new StringSetSetting(2034, tmp);
         CodecChainedPacket element = this.ssp.getCodecSetSettings(tmpSets, this);
         this.chain.add(element);
      }
   }

   private void doLogoff(DiagnosticList diagnostics)
   throws SQLException
   {
      this.sesCtxt.deactivate(diagnostics);
   }

   public int[] executeBatch(UnSyncVector batchCmds,
                             DiagnosticList diagnostics)
   throws BatchUpdateException
   {
      return this.sesCtxt.executeBatch(batchCmds, diagnostics);
   }

   /**
    *  Retrieve the autocommit status.
    */
   public boolean getAutoCommit(DiagnosticList d) throws SQLException {
      // Only a cached value of exactly 1 counts as autocommit on, so 2 reads as off.
      return (pidCache.getPidInt(11103, d) == 1);
   }

   public Object getCancelMutex()
   { return this.cancelMutex; }

   public String getCatalog(DiagnosticList d) throws SQLException {
      int catTerm = pidCache.getPidInt(11148, d);
      // A zero value for pid 11148 makes the catalog null without asking for pid 11128. setCatalog
      // checks the same pid.
      if (catTerm == 0) { return null; }
      return pidCache.getPidString(11128, d);
   }

   public CtxtAttributes getCtxtAttributes() {
      return this.ctxtAttr;
   }

   public VariableDescriptor[] getCursorDescribe()
   {
      return this.sesCtxt.cursorDescriptors;
   }

   public String getKeysetName(DiagnosticList d) throws SQLException {
      return pidCache.getPidString(11027, d);
   }

   public int getKeysetSize(DiagnosticList d) throws SQLException {
      return pidCache.getPidInt(11028, d);
   }

   public int getLobData(SspLob lob,
                         byte[] buf,
                         int destOffset,
                         long sourceOffset,
                         int size,
                         DiagnosticList diagnostics)
   throws java.sql.SQLException
   {
      return this.sesCtxt.getLobData(lob, buf, destOffset, sourceOffset, size, diagnostics);
   }

   public void getLobLength(SspLob lob,
                            DiagnosticList diagnostics)
   throws java.sql.SQLException
   {
      this.sesCtxt.getLobLength(lob, diagnostics);
   }

   public long getLobPosition(SspLob lob,
                              byte[] pattern,
                              long sourceOffset,
                              DiagnosticList diagnostics)
   throws java.sql.SQLException
   {
      return this.sesCtxt.getLobPosition(lob, pattern, sourceOffset, diagnostics);
   }

   /**
    * The connection context itself serves as the network lock object. This is separate from
    * cancelMutex.
    */
   public Object getNetMutex()
   { return this; }

   public VariableDescriptor[] getParamDescribe()
   {
      return this.sesCtxt.paramDescriptors;
   }

   public PidList getPidList() {
      return pidCache;
   }

   /**
    *  Retrieve the int value of the RowId options.
    */
   public int getRowIdOptions(DiagnosticList d) throws SQLException {
      return pidCache.getPidInt(11029, d);
   }

	public int getSLKStaticCursorLongColBuffLen()
	{
		// A null attribute gives 4096. Otherwise the value is multiplied by 1024, so 16 gives
		// 16384. The result is cached after the first call.
		if (this._SLKStaticCursorLongColBuffLen == null)
		{
			this._SLKStaticCursorLongColBuffLen = this.ctxtAttr.getSLKStaticCursorLongColBuffLen();
			if (this._SLKStaticCursorLongColBuffLen == null)
			{ this._SLKStaticCursorLongColBuffLen = new Integer(4096); }
			else
			{
				this._SLKStaticCursorLongColBuffLen = new Integer(_SLKStaticCursorLongColBuffLen.intValue() * 1024);
			}
		}
		return this._SLKStaticCursorLongColBuffLen.intValue();
	}

   public int getServerVersion() {
      return this.sesCtxt.getServerVersion();
   }

   public int getSesRef() {
       return this.sesCtxt.getReference();
   }

   /**
    *  Retrieve the current transaction isolation level for this session.
    */
   public int getTransactionIsolation(DiagnosticList d) throws SQLException {
      return pidCache.getPidInt(11167, d);
   }

   /**
    * gets the transaction timeout value from the server
    * @param diagnostics used for errors in building Exceptions
    * @exception Thrown on client/server failure.
    */
    public int getXaTransactionTimeout (DiagnosticList diagnostics)
      throws SlXaException
    {
        int timeout;
        try {
            GetSetting set = new IntegerGetSetting(2035);
            GetSetting[] get = {set};
            // This goes through Context.getInfo rather than the pid cache, so every call asks the
            // server afresh. Any SQLException becomes an SlXaException.
            this.getInfo(get, diagnostics);
            timeout = ((Integer)set.getInfo()).intValue();
        }
        catch (SQLException ex) {
            throw new SlXaException();
        }
        // The server value -1 is reported as 0, and every other value passes through unchanged.
        if (timeout == -1) {
           timeout = 0;
        }
        return timeout;
    }

   public void log(String s)
   { this.logger.println(s); }

   public void releaseSavepoint(String savePointId,
                                DiagnosticList diagnostics)
   throws SQLException
   {
      this.sesCtxt.releaseSavepoint(savePointId, diagnostics);
   }

   public void rollback(DiagnosticList diagnostics) throws SQLException
   {
      this.sesCtxt.rollback(diagnostics);
   }

   public void rollbackToSavepoint(String savePointId,
                                   DiagnosticList diagnostics)
   throws SQLException
   {
      this.sesCtxt.rollbackToSavepoint(savePointId, diagnostics);
   }

   public void setApplicationId(String str,
                                DiagnosticList d)
   throws SQLException
   {
      // Uses ssp transliteration to get the bytes, unlike setOemId, which truncates characters.
      // The hash is sent through this context's own setInfo rather than through the session's.
      byte[] ss = shash(str, true);
      SetSetting set = new BinarySetSetting(2022, ss);
      SetSetting[] sets = { set };
      this.setInfo(sets, d);
   }

   /**
    *  Set the autocommit mode
    */
   public void setAutoCommit(boolean commitMode, DiagnosticList d)
   throws SQLException {
      Integer key = new Integer(11103);
      // Evicting pid 11103 first makes the next getAutoCommit fetch the new value from the server
      // instead of the old cached one.
      pidCache.removePid(key);
      int i = 0;
      if (commitMode) {
         i = 1;
      }
      SetSetting set = new IntegerSetSetting(11103, i);
      SetSetting[] sets = {set};
      this.sesCtxt.setInfo(sets, d);
   }

   /**
    *  Set the catalog to use for this connection/session.
    *  Check catalog separator term to ensure catalogs are supported.
    */
   public void setCatalog(String catName, DiagnosticList d) throws SQLException {
      int catTerm = pidCache.getPidInt(11148, d);
      if (catTerm == 0) { return; }
      Integer key = new Integer(11128);
      pidCache.removePid(key);
      SetSetting set = new StringSetSetting(11128, catName);
      SetSetting[] sets = {set};
      this.sesCtxt.setInfo(sets, d);
   }

    public int setLobData
      (
      SspLob lob,
      byte[] src,
      int offset,
      long sourceOffset,
      int size,
      DiagnosticList diagnostics
      )
    throws java.sql.SQLException
   {
      return this.sesCtxt.setLobData(lob, src, offset, sourceOffset, size, diagnostics);
   }

   /**
    *  Set the OemID within the driver
    */
   public void setOemId(String oemId, DiagnosticList d)
   throws SQLException {
      String s = SequeLinkProperties.getInstance()
                                            .getProperty("OEMID");
      // No OEM id stored in the properties: nothing to check
      if (s == null)
      { return; }
      StringBuffer buf = new StringBuffer("JavaLink");
      buf.append(oemId);
      byte[] hash = shash(buf.toString(), false);
      buf = new StringBuffer();
      // Each hash byte is written as an unsigned decimal with no separator, so bytes 0x0A and 0xFF
      // become "10255". That string must match the property exactly for setting 2021 to be sent.
      for (int i = 0; i < hash.length; i++)
         buf.append(hash[i] & 0xFF);
      if (s.equals(buf.toString())) {
         SetSetting tmpSet = new IntegerSetSetting(2021, 0);
         SetSetting[] tmpSets = {tmpSet};
         this.setInfo(tmpSets, d);
      }
      else {
         // OEM id does not match the stored hash
         throw Message.Gen.getSqlException(7448);
      }
   }

   /**
    *  Set a save point on the session
    */
   public void setSavepoint(String savePointId, DiagnosticList d)
   throws SQLException {
      this.sesCtxt.setSavepoint(savePointId, d);
   }

   /**
    *  Set the transaction isolation level. The current transaction is
    *  committed first.
    *  @param tmpIsolType -  Tmp_Set_Transaction_Isolation bit
    */
   public void setTransactionIsolation(int tmpIsolType, DiagnosticList d)
   throws SQLException {
      // The current transaction is committed before the level changes, and pid 11167 is evicted so
      // getTransactionIsolation fetches the new level.
      this.sesCtxt.commit(false, d);
      Integer key = new Integer(11167);
      pidCache.removePid(key);
      SetSetting tmpSet =
         new IntegerSetSetting(11167,
                               tmpIsolType);
      SetSetting tmpSets[] = {tmpSet};
      this.sesCtxt.setInfo(tmpSets, d);
   }

   /**
    *  Builds a hash of the given string, either from its low bytes or
    *  from its transliteration by the ssp.
    */
   private byte[] shash(String str, boolean doConvert)
   throws SQLException {
      int len1 = 0;
      if (str == null) {
         len1 = 0;
      }
      else {
         len1 = str.length();
      }
      // Null and empty input both fail with error 7393, because the hash needs at least one byte.
      if (len1 == 0) {
         // Must always have 'something' to have the hash built on
         throw Message.Gen.getSqlException(7393, "data");
      }
      byte[] data = null;
      if (!doConvert) {
         data = new byte[len1];
         for (int ctr=0; ctr < len1; ctr++) {
            // Only the low 8 bits of each char are kept, so 'A' (0x41) stays 0x41 while U+0141
            // also becomes 0x41.
            data[ctr] = (byte)(str.charAt(ctr) & 0xFF);
         }
      }
      else {
         data = this.ssp.transliterate(str);
      }

      return Jdk.getInstance().shash(data);
   }

   public boolean supportsCancel()
   {
      return (this.cancelMutex != null);
   }

   public boolean supportsDescribeParam()
   {
      return (this.sesCtxt.describeParam != 0);
   }

   /**
    * Check server supports lobs.
    * @param diagnostics used for errors in building Exceptions
    * @exception Thrown for the usual errors.
    */
    public boolean supportsLobs (DiagnosticList diagnostics)
      throws SQLException
    {
      // Older servers return false at once without a pid round trip. Otherwise any non-zero value
      // of pid 11404 means LOBs are supported.
      if (this.ssp.getServerVersion() < 84082688) {
         return false;
      }
      return (pidCache.getPidInt(11404, diagnostics) != 0);
   }

   /**
    *  Check to see whether query timeouts are supported.
    *  Check is done at the session level
    *  @return - true if the dataserver supports query timeouts
    */
   public boolean supportsQueryTimeout(DiagnosticList d)
   throws SQLException {
      // As with autocommit, only the exact value 1 counts as supported.
      return (pidCache.getPidInt(11026, d) == 1);
   }

   /**
    * Check to see whether a transaction isolation level is supported.
    * Check is done on the session level.
    * @param tmpIsolType -  a Tmp_Set_Transaction_Isolation bit
    * @return - true if the isolation level is supported
    */
    public boolean supportsTransactionIsolation (int tmpIsolType,
                                                 DiagnosticList d)
    throws SQLException
    {
       int thmsk = pidCache.getPidInt(11168, d);
       // The server value is a bitmask. With a mask of 0b0110, type 0b0010 gives true and type
       // 0b1000 gives false.
       return ((thmsk &  tmpIsolType) != 0);
   }

   public void testAlive(DiagnosticList d) throws SQLException {
      // The value is requested through the session and then discarded. The point is the round
      // trip, and any failure surfaces as an SQLException.
      GetSetting set = new StringGetSetting(11129);
      GetSetting[] get = {set};
      this.sesCtxt.getInfo(get, d);
      // No return -- test lets others fail
   }

/**************************   XA STUFF ************************************/

   public void xa_close(DiagnosticList d)
      throws SQLException
   {
      this.sesCtxt.xa_close(d);
   }

   /**
    * Every XA method forwards to the session. The ones that take an SlXid have no diagnostics list
    * and throw SlXaException instead of SQLException.
    */
   public void xa_commit( SlXid xa_id, boolean onePhase)
      throws SlXaException
   {
      this.sesCtxt.xa_commit(xa_id, onePhase);
   }

   public void xa_end(SlXid xa_id, int flags)
      throws SlXaException
   {
      this.sesCtxt.xa_end(xa_id, flags);
   }

   public void xa_forget(SlXid xa_id)
      throws SlXaException
   {
      this.sesCtxt.xa_forget(xa_id);
   }

   public void xa_open(DiagnosticList d)
      throws SQLException
   {
      this.sesCtxt.xa_open(d);
   }

   public int  xa_prepare(SlXid xa_id)
      throws SlXaException
   {
      return this.sesCtxt.xa_prepare(xa_id);
   }

   public SlXid[]  xa_recover(int flags)
      throws SlXaException
   {
      return this.sesCtxt.xa_recover(flags);
   }

   public void xa_rollback(SlXid xa_id)
      throws SlXaException
   {
      this.sesCtxt.xa_rollback(xa_id);
   }

   public void  xa_start(SlXid xa_id, int flags)
      throws SlXaException
   {
      this.sesCtxt.xa_start(xa_id, flags);
   }
}
