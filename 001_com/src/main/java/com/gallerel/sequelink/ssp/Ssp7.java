package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.auth.MGSSHandle;
import com.gallerel.sequelink.auth.MGSSToken;
import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.sequelink.net.NetworkException;
import com.gallerel.sequelink.net.Session;
import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.CursorVariables;
import com.gallerel.sequelink.variables.StreamVariable;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Defines a SequeLink Server Session Protocol Object
 */
public class Ssp7	extends Ssp {

  /** Network Session to be used for Server Communications */
  private Session netSession;

  /** Server Version */
  private int serverVersion;

  /** Hash Map of transliterators */
  private HashMap transliteratorCache;
  
  /** all Ssp connections need to be preserved unless close is called. */
  private static Vector preventGarbageCollection = new Vector();

  /** Transliteration Module */
  private UtilTransliterator transliterator;

  /** Storage to handle incoming data */
  private SspInputStream sis;

  /** Storage to handle outgoing data */
  private SspOutputStream sos;

  /**
   * Constructs a new Ssp connection object and initializes the smart streams
   * <P>
   *  @param s  a session represents the socket connection
   *  @param enc some string representing the encoding for the smart streams
   *  @param sslver server version
   *  @exception SQLException raised by some lower level actions
   */
  Ssp7(Session s, String enc, int sslver) throws SQLException {
	  // The order matters. makeSspStreams can throw, and this object is added to the static list
	  // only on the last line. A failed constructor therefore leaves nothing registered that close
	  // would have to remove.
	  netSession = s;
    serverVersion = sslver;
	  transliteratorCache = new HashMap();
    // This must run after the cache is created, because makeSspStreams reads and writes
    // transliteratorCache through getTransliterator and putTransliterator.
    makeSspStreams(enc);
    // The static Vector holds a strong reference to every live connection. The object cannot be
    // garbage collected until close() removes it. A caller that never calls close keeps the
    // connection, its session and its streams reachable for the life of the class.
    preventGarbageCollection.addElement(this);
  }

  /**
   * This method will return Chain object for this Ssp connection
   * <P>
   * @return              Returns a new Chain for this Ssp connection
   */
  public Chain getChain() { 
    // This calls getSspVersion() polymorphically rather than using the constant. A Chain built by
    // an Ssp8 therefore carries version 8 without Ssp8 overriding this method.
    return new Chain(this, getSspVersion()); 
  }

  /**
   * Constructs a chained packet object based on type passed in
   * <P>
   * @param type: which type of chained packet object to create
   * @param c: SspContext
   * @return              Returns a new chained packet codec
   */
  protected CodecChainedPacket getCodec(int type, SspContext c) {
    // The int is the command type given to CodecChainedPacket. The close, cursor close, commit,
    // logoff and rollback packets differ only in this number.
    return new CodecChainedPacket(type, c);
  }

  /**
   * The CodecAdmin is used to perform administrative functions
   * on the Spv2Server. 
   * <P>
   * @param   c       The current <code>SspContext</code>
   * @param   cmds    The administrative command set
   * @return          The actual CodecAdmin that created and associated
   */
  public CodecAdmin getCodecAdmin(SspContext c, 
                                  UnSyncVector cmds) {
    return new CodecAdmin(c, cmds);
  }

  /**
   * The CodecAssociate contains the Logon command set that
   * associates the login attributes with a specific context
   * <P>
   * @param   tid     The transaction ID received from server (non-MGSS)
   * @param   c       The current <code>SspContext</code>
   * @return          The actual CodecAssociate that created and associated
   */
  public CodecAssociate getCodecAssociate(String tid, 
                                          SspContext c) {
    return new CodecAssociate(tid, c);
  }

  /**
   * This method obtains a new authentication object
   * <P>
   * @param   cc      The current <code>SspContext</code>
   * @param   h       The current <code>MGSSHandle</code>
   * @param   t       The current <code>MGSSToken</code>
   * @param   flags   Authentication flags
   */
  public CodecAuthenticate getCodecAuthenticate(SspContext   cc, 
                                                MGSSHandle   h, 
                                                MGSSToken    t, 
                                                int          flags) {
    return new CodecAuthenticate(cc, h, t, flags);
  }

  /**
   * This method sends a close command to the server
   * <P>
   * @param   c  The current <code>SspContext</code>
   */
  public CodecChainedPacket getCodecClose(SspContext c) {
    // Command type 3 selects the close packet. These type numbers are part of the wire protocol,
    // and Ssp8 inherits them, so changing one affects both versions.
    return getCodec(3, c);
  }

  /**
   * This method sends a cursor close command to the server
   * <P>
   * @param   c  The current <code>SspContext</code>
   */
  public CodecChainedPacket getCodecCloseCursor(SspContext c) {
    // Command type 4 selects the cursor close packet.
    return getCodec(4, c);
  }

  /**
   * This method sends a commit command to the server
   * <P>
   * @param   c  Context to act upon
   */
  public CodecChainedPacket getCodecCommit(SspContext c) {
    // Command type 5 selects the commit packet.
    return getCodec(5, c);
  }

  /**
   * This method obtains a new cursor definition and description object
   * <P>
   * @param   vd  cursor variable descriptions
   * @param   cc  target Context
   */
  public CodecDefineDescribe getCodecDefineDescribeCursor(VariableDescriptor[] vd,
                                  SspContext cc) {
    // Type 6 is the cursor variant. Ssp8 builds the parameter variant with type 41 using the same
    // codec class.
    return new CodecDefineDescribe(6, vd, cc);
  }

  /**
   * This method obtains a new parameter definition and description object
   * <P>
   * @param   vd  parameter variable descriptions
   * @param   cc  target Context
   */
  public CodecDefineDescribe getCodecDefineDescribeParam(VariableDescriptor[] vd,
                                  SspContext cc) {
    // Parameter describe is not offered at protocol version 7, and only Ssp8 overrides this.
    // InternalError is an Error, so handlers that catch SQLException or Exception do not intercept
    // it. Callers must pick the method by getSspVersion first.
    throw new InternalError(this.getClass().getName() + " getCodecDefineDescribeParam");
  }
 
  /**
   * This method obtains an Exec object to send to the server
   * <P>
   * @param   c             The current <code>SspContext</code>
   * @param   vBindInput    The current set of in and inout variables
   * @param   vBindOutput   The current set of out and inout variables
   */
  public CodecExec getCodecExec(SspContext c, 
                                UnSyncVector vBindInput,
                                UnSyncVector vBindOutput) {
    return new CodecExec(c, vBindInput, vBindOutput);
  }

  /**
   * This method obtains an ExecArray object to send to the server
   * <P>
   * @param   c             The current <code>SspContext</code>
   * @param   rows          number of rows
   * @param   vBindInput    The current set of in variables
   * @param   vBindOutput   The current set of out variables
   */
  public CodecExecArray getCodecExecArray(SspContext c, int rows,
                                          UnSyncVector vBindInput,
                                          UnSyncVector vBindOutput) {
    // Array execution exists only from version 8 (see Ssp8). This InternalError escapes ordinary
    // exception handlers.
    throw new InternalError(this.getClass().getName() + " getCodecGetCodecExecArray");
  }

  /**
   * This method obtains an object to execute a direct command on the server
   * <P>
   * @param   sqlText       the SQL text to send to the server
   * @param   c             The current <code>SspContext</code>
   * @param   vBindInput    The current set of in and inout variables
   * @param   vBindOutput   The current set of out and inout variables
   */
  public CodecExecDirect getCodecExecDirect(String     sqlText,
                                            SspContext c, 
                                            UnSyncVector vBindInput,
                                            UnSyncVector vBindOutput) {
    return new CodecExecDirect(sqlText, c, vBindInput, vBindOutput);
  }

  /**
   * This method obtains an object to execute a command on the server
   * based on a specific remote statement number
   * <P>
   * @param   rsn           remote statement number
   * @param   c             The current <code>SspContext</code>
   * @param   vBindInput    The current set of in and inout variables
   * @param   vBindOutput   The current set of out and inout variables
   */
  public CodecExecRsn getCodecExecRsn(SspContext c, 
                                            int rsn,
                                            UnSyncVector vBindInput,
                                            UnSyncVector vBindOutput) {
    return new CodecExecRsn(c, rsn, vBindInput, vBindOutput);
  }

  /**
   * This method obtains the extended define object
   * <P>
   * @param   vCursor       The current set of cursor variables
   * @param   c             The current <code>SspContext</code>
   * @return                The extended define codec object
   */
  public CodecExtendedDefine getCodecExtendedDefine(UnSyncVector vCursor, 
                                                    SspContext c) {
    return new CodecExtendedDefine(vCursor, c);
  }

  /**
   * Gets the fetch codec object
   * <P>
   * @param   fetchOrientation we may be using extented fetch
   * @param   vCursor     cursor variables to describe data expected
   * @param   vBindOutput the current set of output variables
   * @param   cc          ssp context
   * @return              the fetch codec object
   */

  public CodecFetch getCodecFetch(int fetchOrientation,
                                  CursorVariables vCursor, 
                                  UnSyncVector    vBindOutput,
                                  SspContext cc) {
    return new CodecFetch(fetchOrientation, vCursor, vBindOutput, cc);
  }

  /**
   * Gets the code to close a cursor
   * <P>
   * @param   which       default, all, parameters, columns
   * @param   cc          ssp context
   * @return              the code to do a free variable operation
   */
  public CodecFreeVariables getCodecFreeVariables(int which, SspContext cc) {
    return new CodecFreeVariables(which, cc);
  }

  /**
   * Gets the GetDescribe codec object to describe cursor columns
   * <P>
   * @param   vd          the cursor variable descriptors
   * @param   cc          ssp context
   * @return              the GetDescribe codec object
   */
  public CodecGetDescribe getCodecGetDescribeCursor(VariableDescriptor[] vd,
                                                      SspContext cc) {
    // Type 10 is the cursor describe. Ssp8 uses type 42 for the parameter describe.
    return new CodecGetDescribe(10, vd, cc);
  }

 /**
   * Gets the GetDescribe codec object to describe parameters
   * <P>
   * @param   vd          the param variable descriptors
   * @param   cc          ssp context
   * @return              the GetDescribe codec object
   */
  public CodecGetDescribe getCodecGetDescribeParam(VariableDescriptor[] vd,
                                                     SspContext cc) {
    // This exists only from version 8, where it uses type 42. Here it throws InternalError.
    throw new InternalError(this.getClass().getName() + " getCodecGetDescribeParam");
  }

  /**
   * Constructs the getLobData method
   * <P>
   * @param   cc          the ssp context
   * @param   lob         the LOB object being operated on
   * @param   data        target buffer to read into
   * @param   bufOffset   offset into the buffer for the data
   * @param   oldOffset   offset (bytes/chars) from start of the data
   * @param   len         number of bytes/chars to read
   * @return              the GetLobData codec object
   */
  public CodecGetLobData getCodecGetLobData(SspContext cc, 
                                               SspLob lob,
                                               byte[]	     data,
                                               int        bufOffset, 
                                               long       oldOffset,
                                               int        len)
  {
    // LOB reads need protocol version 8. All three LOB getters throw InternalError at version 7.
    throw new InternalError (this.getClass().getName() + " getCodecGetLobData");
  }

  /**
   * Constructs the getLobLength method
   * <P>
   * @param   cc          the ssp context
   * @param   lob         the LOB object being operated on
   * @return              the GetLobLength codec object
   */
  public CodecGetLobLength getCodecGetLobLength(SspContext cc, SspLob lob)
  {
    throw new InternalError (this.getClass().getName() + " getCodecGetLobLength");
  }

  /**
   * Constructs the getLobPosition method
   * <P>
   * @param   cc          the ssp context
   * @param   lob         the LOB object being operated on
   * @param   pattern     search pattern
   * @param   start       starting position
   * @return              the GetLobPosition codec object
   */
  public CodecGetLobPosition getCodecGetLobPosition(SspContext cc, SspLob lob,
                                                    byte[]	     pattern,
                                                    long       start)
  {
    throw new InternalError (this.getClass().getName() + " getCodecGetLobPosition");
  }

  /**
   * This method obtains a GetSettings object
   * <P>
   * @param   settings      array of settings to populate
   * @param   cc            The current <code>SspContext</code>
   * @return                The getsettings object
   */
  public CodecGetSettings getCodecGetSettings(GetSetting[] settings, 
                                              SspContext cc)
  {
    return new CodecGetSettings(settings, cc);
  }
	
  /** 
   * This method sends the server a logoff command
   * <P>
   * @param   cc          The current <code>SspContext</code>
   */
  public CodecChainedPacket getCodecLogoff(SspContext cc) {
    // Command type 13 selects the logoff packet.
    return getCodec(13, cc);
  }

  /**
   * Sends a logon codec containing the login attributes.
   * <P>
   * @param   attrList    Login attributes
   * @param   cc          The current <code>SspContext</code>
   * @return              The CodecLogon that is sent to the server
   */
  public CodecLogon getCodecLogon(AttribList attrList, 
                                  SspContext cc) {
    return new CodecLogon(attrList, cc);
  }
  
  /**
   * Sends a logon for xa codec containing the login attributes.
   * <P>
   * @param   attrList    Login attributes
   * @param   cc          The current <code>SspContext</code>
   * @return              The CodecLogonForXa that is sent to the server
   */
  public CodecLogonForXa getCodecLogonForXa(AttribList attrList, 
                                            SspContext cc) {
    // XA logon is available only through Ssp8. The other XA codecs below do work at version 7.
    throw new InternalError (this.getClass().getName() + " getCodecLogonForXa");
  }

  /**
   * This class does an execute command but this one is read only
   * <P>
   * @param   cc         The current <code>SspContext</code>
   * @param   vBindInput The current set of in  variables
   */
  public CodecNImmediate getCodecNImmediate(UnSyncVector vBindInput,
	  										SspContext cc) {
      return new CodecNImmediate(vBindInput, cc);
  }

  /**
   * This method asks the server for the next result set from a stored
   * procedure
   * <P>
   * @param   cc         The current <code>SspContext</code>
   * @param   vBindOutput The current set of variables
   */
  public CodecNextResult getCodecNextResult(SspContext cc, 
                                            UnSyncVector vBindOutput) {
      return new CodecNextResult(cc, vBindOutput);
  }

  /**
   * This method sends a command to the server to open a cursor so it can
   * be processed
   * <P>
   * @param   cursor    which cursor to open
   * @param   cc        The current <code>SspContext</code>
   */
  public CodecOpen getCodecOpen(int cursor, SspContext cc) {
      return new CodecOpen(cursor, cc);
  }

  /**
   * Constructs the partial bind operation. This is used for sending continuation data.
   * <P>
   * @param   v  StreamVariable that has variable info but not data
   * @param   cc ssp context
   * @return        Returns the PartialBind codec
   */
  public CodecPartialBind getCodecPartialBind(StreamVariable v, SspContext cc)
  {
      return new CodecPartialBind(v, cc);
  }

  /**
   * Constructs the partial fetch operation. This is used to fetch the next portion of data.
   * <P>
   * @param   v  StreamVariable that var info but not data
   * @param   cc ssp context
   * @return        Returns a PartialFetch codec
   */
  public CodecPartialFetch getCodecPartialFetch(StreamVariable v, SspContext cc)
  {
      return new CodecPartialFetch(v, cc);
  }

  /**
   * Creates a savepoint release Codec
   * <P>
   * @param   cc ssp context
   * @param   s savepoint name string
   * @return        Returns a Savepoint release codec
   */
  public CodecSavepoint getCodecReleaseSavepoint(SspContext cc, String s) {
    // All savepoint operations need version 8. Ssp8 uses types 38, 39 and 40.
    throw new InternalError (this.getClass().getName() + " getCodecReleaseSavepoint");
  }

  /**
   * Creates a rollback Codec
   * <P>
   * @param   context ssp context
   * @return        rollback operation for this protocol version
   */
  public CodecChainedPacket getCodecRollback(SspContext context) {
    // Command type 20 selects the rollback packet.
    return getCodec(20, context);
  }

  /**
   * Creates a savepoint rollback Codec
   * <P>
   * @param   cc ssp context
   * @param   s  savepoint name string
   * @return        Returns a Savepoint rollback codec
   */
  public CodecSavepoint getCodecRollbackToSavepoint(SspContext cc, String s) {
    throw new InternalError (this.getClass().getName() + " getCodecRollbackToSavepoint");
  }

  /**
   * This method sets the values of the settings and gets new values
   * <P>
   * @param   settings      array of setget settings to use
   * @param   cc         The current <code>SspContext</code>
   * @return                The setgetsettings object
   */
  public CodecChainedPacket getCodecSetGetSettings(SetGetSetting[] settings, 
                                             SspContext cc)
  {
    return new CodecSetGetSettings(settings, cc);
  }

  /**
   * Constructs the setLobData method
   * <P>
   * @param   cc          the ssp context
   * @param   lob         Lob for which SetLobData is called
   * @param   data        the data to send to lob object
   * @param   bufOffset   offset into data
   * @param   oldOffset   LOB offset of data chars/bytes
   * @param   len         number of bytes/chars to write
   * @return              the SetLobData codec object
   */
  public CodecSetLobData getCodecSetLobData(SspContext cc,
                                         SspLob lob,
                                         byte[]     data,
                                         int        bufOffset,
                                         long       oldOffset,
                                         int        len) {
    throw new InternalError (this.getClass().getName() + " getCodecSetLobData");
  }

  /**
   * Creates a savepoint Codec
   * <P>
   * @param   cc ssp context
   * @param   s  savepoint name string
   * @return        Returns a Savepoint codec
   */
  public CodecSavepoint getCodecSetSavepoint(SspContext cc, String s) {
    throw new InternalError (this.getClass().getName() + " getCodecSetSavepoint");
  }

  /**
   * This method sets the values of the settings but ignores return values
   * <P>
   * @param   settings      array of set settings to use
   * @param   cc         The current <code>SspContext</code>
   * @return                The setsettings object
   */
  public CodecChainedPacket getCodecSetSettings(SetSetting[] settings, 
                                          SspContext cc)
  {
    return new CodecSetSettings(settings, cc);
  }

  /**
   * Sends a xa close request
   * <P>
   * @param   cc         	 SspContext
   * @return                Returns a XaXainfo object
   */
  public CodecXaXainfo getCodecXaClose(SspContext cc) {
    // The XA codec types run from 21 to 29: 21 open, 22 close, 23 start, 24 prepare, 25 commit, 26
    // rollback, 27 end, 28 recover and 29 forget. These must not collide with the chained packet
    // types.
    return new CodecXaXainfo(22, cc);
  }

  /**
   * Sends a xa commit request
   * <P>
   * @param   cc            SspContext
   * @param   xid           SlXid object
   * @param   flags         Flags params
   * @return                Returns the server response
   */
  public CodecXaXid getCodecXaCommit(SspContext cc, SlXid xid, int flags) {
    return new CodecXaXid(25, cc, xid, flags);
  }

  /**
   * Sends a xa end request
   * <P>
   * @param   cc         	SspContext
   * @param   xid           SlXid object
   * @param   flags             flags object
   * @return                Returns the server response
   */
  public CodecXaXid getCodecXaEnd(SspContext cc, SlXid xid, int flags) {
    return new CodecXaXid(27, cc, xid, flags);
  }

  /**
   * Sends a xa forget request
   * <P>
   * @param   cc         	SspContext
   * @param   xid           SlXid object
   * @return                Returns the server response
   */
  public CodecXaXid getCodecXaForget(SspContext cc, SlXid xid) {
    // Forget, prepare and rollback take no caller flags, so 0 is always sent.
    return new CodecXaXid(29, cc, xid, 0);
  }

  /**
   * Sends a xa open request
   * <P>
   * @param   cc         	  SspContext
   * @return                Returns a XaXainfo object
   */
  public CodecXaXainfo getCodecXaOpen(SspContext cc) {
    return new CodecXaXainfo(21, cc);
  }

  /**
   * Sends a xa prepare request
   * <P>
   * @param   cc         	SspContext
   * @param   xid           SlXid object
   * @return                Returns the server response
   */
  public CodecXaXid getCodecXaPrepare(SspContext cc, SlXid xid) {
    return new CodecXaXid(24, cc, xid, 0);
  }

  /**
   * Sends a xa recover request
   * <P>
   * @param   cc              	SspContext
   * @param   flags              Flags
   * @return                     Returns the server response
   */
  public CodecXaRecover getCodecXaRecover(SspContext cc, int flags) {
    return new CodecXaRecover(28, cc, flags);
  }

  /**
   * Sends a xa rollback request
   * <P>
   * @param   cc         	SspContext
   * @param   xid           SlXid object
   * @return                Returns the server response
   */
  public CodecXaXid getCodecXaRollback(SspContext cc, SlXid xid) {
    return new CodecXaXid(26, cc, xid, 0);
  }

  /**
   * Sends a xa start request
   * <P>
   * @param   cc              SspContext
   * @param   xid             SlXid object
   * @param   flags           Transaction manipulation flags.
   * @return                  Returns the server response
   */
  public CodecXaXid getCodecXaStart(SspContext cc, SlXid xid, int flags) {
    return new CodecXaXid(23, cc, xid, flags);
  }

  /**
   * This method will return the network Session associated with this connection
   * <P>
   * @return              returns a network session
   */
  public Session getNetworkSession() { 
    return this.netSession; 
  }

  /**
   * This method will return the server version
   * <P>
   * @return              Server Version
   */
  public int getServerVersion() { 
    return this.serverVersion; 
  }

  /**
   * This method will return the Ssp input streams
   * <P>
   * @return              SspInputStream to this connection
   */
  public SspInputStream getSspInputStream() { 
    return this.sis; 
  }

  /**
   * This method will return the Ssp output streams
   * <P>
   * @return              SspOutputStream to this connection
   */
  public SspOutputStream getSspOutputStream() { 
    return this.sos; 
  }

  /**
   * This method will return the Ssp version for this object
   * <P>
   * @return              SSPVersion
   */
  public int getSspVersion() { 
    return Ssp.kSSPP_VERSION7; 
  }

  /**
   * This method retrieves a transliterator object for the system
   * <P>
   * @return              a transliterator to use
   */
  public UtilTransliterator getTransliterator() {
    return this.transliterator;
  }

  /**
   * This method retrieves a transliterator object for the system
   * <P>
   * @param   key         a key name to the transliterator
   * @return              a transliterator to use
   */
  public UtilTransliterator getTransliterator(String key) {
    // This returns null when no transliterator has been stored under the key. After construction,
    // the connection's encoding and the empty string key are both present.
    return (UtilTransliterator)this.transliteratorCache.get(key);
  }
  
  /**
   * This method initializes the smart streams for this connection
   * <P>
   * @param   enc           target encoding
   * @exception SQLException raised by some lower level actions
   */
  private void makeSspStreams(String enc) throws SQLException {
	  try {
	      // The transliterator must exist before either stream, because both streams are built
	      // from it.
	      this.transliterator = UtilTransliterator.GetNewTransliterator(enc);
	      sis = new SspInputStream(this.transliterator);
	      sos = new SspOutputStream(this.transliterator);
	    }
	    catch (UtilException ue) {
	      // On failure all three fields are cleared so none of them refers to a partly built set.
	      // Later transliterate() calls then fail with a NullPointerException, which is mapped to
	      // error 7398.
	      transliterator = null;
	      sis = null;
	      sos = null;
	      // The UtilException text is appended to SQL error 7452 so the caller sees the underlying
	      // encoding failure.
	      SQLException s = Message.Gen.getSqlException(7452);
	      Message.Gen.addMessageToSQLException(s, ue.getMessage());
	      throw s;
	    }
	    // the transliterator also serves as the default for the empty key
	    if (null == getTransliterator(enc)) {
	      this.putTransliterator(enc, this.transliterator);
	      this.putTransliterator("", this.transliterator);
	    }
  }

  /**
   * This method inserts a transliterator object for the system
   * <P>
   * @param   key         a key name to the transliterator
   * @param   util        a transliterator object for the system
   */
  public void putTransliterator(String key, UtilTransliterator util) {
    this.transliteratorCache.put(key, util);
  }

  /**
   * This method checks if Cancels are supported
   * <P>
   * @return              true if Cancels are supported
   */
  public boolean supportsCancel() { 
    // Cancel support is whatever the network session negotiated. cancel() is still callable when
    // this returns false.
    return this.netSession.getCancelOption();
  }

  /**
   * This method transliterates the data to network format
   * <P>
   * @param   data            any string to transliterate to "network" format
   * @return Real String to send to DB server
   * @exception SQLException raised by some lower level actions
   */
  public byte[] transliterate(String data) throws SQLException {
	  try {
	      // Any NullPointerException from this call is reported as SQL error 7398, including one
	      // raised inside encode. That covers a null transliterator left by a failed
	      // makeSspStreams.
	      return transliterator.encode(data);
	   }
	   catch (UtilException ue) {
	      SQLException s = Message.Gen.getSqlException(7452);
	      Message.Gen.addMessageToSQLException(s, ue.getMessage());
	      throw s;
	   }
	   catch (NullPointerException npe) {
	      throw Message.Gen.getSqlException(7398);
	   }
  }

  /**
   * Cancels the current operation on the network session
   * <P>
   * @exception SQLException raised by some lower level actions
   */
  public void cancel() throws SQLException  {
    try {
      // Only NetworkException is swallowed, so a network failure never makes cancel throw. The
      // operation being cancelled reports its own outcome.
      this.netSession.cancel();
    } catch (NetworkException e) {
      /* Ignore network exceptions when cancelling */
    }
  }

  /**
   * This method will close this Ssp connection
   * <P>
   * @exception SQLException raised by some lower level actions
   */

  public void close() throws SQLException {
    try {
      // Removal runs first and cannot fail the method. This keeps the object collectable even when
      // detach throws below.
      preventGarbageCollection.removeElement(this);
    } catch (Throwable t) {
      // Ignore 
    }
    try {
      this.netSession.detach();
    } catch (NetworkException e) {
      // A detach failure reaches the caller as an SQLException. The object has already left the
      // static list at this point, so calling close() again only retries detach.
      throw e.toSqlException();
    }
  }

}
