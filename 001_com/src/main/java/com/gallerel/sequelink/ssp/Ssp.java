package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.auth.MGSSHandle;
import com.gallerel.sequelink.auth.MGSSToken;
import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.sequelink.net.Session;
import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.CursorVariables;
import com.gallerel.sequelink.variables.StreamVariable;
import com.gallerel.slutil.UtilTransliterator;

import java.sql.SQLException;

/**
 * Defines a SequeLink Server Session Protocol Object
 * <P>
 * This class defines a SequeLink Server Session Protocol object. 
 * Based on the protocol version, a specific object is created.
 * </P>
 */
public abstract class Ssp {

  /**
   * Protocol version 7, returned by Ssp7.getSspVersion. Ssp7.getChain passes it to each new Chain,
   * so it must stay in step with the codec type numbers that Ssp7 sends.
   */
  public static final int kSSPP_VERSION7 = 0x7;

  /**
   * Protocol version 8, returned by Ssp8.getSspVersion. Ssp8 inherits every version 7 codec it
   * does not override, so version 8 is a superset of version 7. It adds parameter describe, array
   * execute, LOB access, XA logon and savepoints.
   */
  public static final int kSSPP_VERSION8 = 0x8;

  /**
   * Generates a Chain object for the Ssp connection
   * <P>
   * @return              A SequeLink chain object
   */
  public abstract Chain getChain();

  /**
   * Gets the network session associated with the Ssp connection
   * 
   * <P>
   * @return              a Network session object
   */
  public abstract Session getNetworkSession();

  /**
   * The CodecAdmin is used to perform administrative functions
   * on the Spv2Server. 
   * <P>
   * @param   c       The current <code>SspContext</code>
   * @param   cmds    The administrative command set
   * @return          The actual CodecAdmin that created and associated
   */
  public abstract CodecAdmin getCodecAdmin(SspContext c, UnSyncVector cmds);

  /**
   * The CodecAssociate contains the Logon command set that
   * associates the login attributes with a specific context
   * <P>
   * @param   tid     The transaction ID received from server (non-MGSS)
   * @param   c       The current <code>SspContext</code>
   * @return          The actual CodecAssociate that created and associated
   */
  public abstract CodecAssociate getCodecAssociate(String tid, SspContext c);

  /**
   * This method obtains a new authentication object
   * <P>
   * @param   c       The current <code>SspContext</code>
   * @param   h       The current <code>MGSSHandle</code>
   * @param   t       The current <code>MGSSToken</code>
   * @param   flags   Authentication flags
   * @return          The CodecAuthenticate object
   */
  public abstract CodecAuthenticate getCodecAuthenticate(SspContext   c, MGSSHandle h, 
                                                    MGSSToken t, int flags);

  /**
   * This method sends a close command to the server
   * <P>
   * @param   c     The current <code>SspContext</code>
   * @return        close Codec ChainedPacket
   */
  public abstract CodecChainedPacket getCodecClose(SspContext c);

  /**
   * This method sends a cursor close command to the server
   * <P>
   * @param   c     The current <code>SspContext</code>
   * @return        CloseCursor Codec ChainedPacket
   */
  public abstract CodecChainedPacket getCodecCloseCursor(SspContext c);

  /**
   * This method sends a commit command to the server
   * <P>
   * @param   c     The current <code>SspContext</code>
   * @return        Commit Codec ChainedPacket
   */
  public abstract CodecChainedPacket getCodecCommit(SspContext c);

  /**
   * This method obtains a new cursor definition and description object
   * <P>
   * @param   c     The current <code>SspContext</code>
   * @param   vd    cursor variable descriptions
   * @return        cursor define and describe object
   */
  public abstract CodecDefineDescribe getCodecDefineDescribeCursor(VariableDescriptor[] vd, SspContext c);

  /**
   * This method obtains a new parameter definition and description object
   * <P>
   * @param   c     The current <code>SspContext</code>
   * @param   vd    parameter variable descriptions
   * @return        parameter define and describe object
   */
  public abstract CodecDefineDescribe getCodecDefineDescribeParam(VariableDescriptor[] vd, SspContext c);

  /**
   * This method obtains an Exec object to send to the server
   * <P>
   * @param   c         The current <code>SspContext</code>
   * @param   vBindIn   The current set of in and inout variables
   * @param   vBindOut  The current set of out and inout variables
   * @return            The exec object
   */
  public abstract CodecExec getCodecExec(SspContext c, UnSyncVector vBindIn, UnSyncVector vBindOut);

  /**
   * This method obtains an ExecArray object to send to the server
   * <P>
   * @param   cc        The current <code>SspContext</code>
   * @param   rows      Number of rows to send to server
   * @param   vBindIn   The current set of in and inout variables
   * @param   vBindOut  The current set of out and inout variables
   * @return            The execarray object
   */
  public abstract CodecExecArray getCodecExecArray(SspContext cc, int rows, 
                                                   UnSyncVector vBindIn, UnSyncVector vBindOut);

  /**
   * This method obtains an object to execute a direct command on the server
   * <P>
   * @param   sqlText       the SQL text to send to the server
   * @param   c             The current <code>SspContext</code>
   * @param   vBindIn       The current set of in and inout variables
   * @param   vBindOut      The current set of out and inout variables
   * @return                The exec object
   */
  public abstract CodecExecDirect getCodecExecDirect(String sqlText, SspContext c, 
                                                     UnSyncVector vBindIn, UnSyncVector vBindOut);

  /**
   * This method obtains an object to execute a command on the server
   * based on a specific remote statement number
   * <P>
   * @param   rsn           remote statement number
   * @param   c             The current <code>SspContext</code>
   * @param   vBindIn       The current set of in and inout variables
   * @param   vBindOut      The current set of out and inout variables
   * @return                The exec object
   */
  public abstract CodecExecRsn getCodecExecRsn(SspContext c, int rsn, 
                                                     UnSyncVector vBindIn, UnSyncVector vBindOut);

  /**
   * This method obtains the extended define object
   * <P>
   * @param   vCursor       The current set of cursor variables
   * @param   c             The current <code>SspContext</code>
   * @return                The extended define codec object
   */
  public abstract CodecExtendedDefine getCodecExtendedDefine(UnSyncVector vCursor, SspContext c);

  /**
   * Gets the fetch codec object
   * <P>
   * @param   fetchOrientation we may be using extented fetch
   * @param   vCursor     cursor variables to describe data expected
   * @param   vBindOutput the current set of output variables
   * @param   c           ssp context
   * @return              the fetch codec object
   */
  public abstract CodecFetch getCodecFetch(int                 fetchOrientation, 
                                               CursorVariables vCursor, 
                                               UnSyncVector    vBindOutput, 
                                               SspContext      c);

  /**
   * Gets the code to close/free a cursor
   * <P>
   * @param   which       which cursor
   * @param   c           ssp context
   * @return              the code to do a free variable operation
   */
  public abstract CodecFreeVariables getCodecFreeVariables(int         which, SspContext   c);

  /**
   * Gets the GetDescribe codec object to describe cursor columns
   * <P>
   * @param   vd          the cursor variable descriptors
   * @param   c           ssp context
   * @return              the GetDescribe codec object
   */
  public abstract CodecGetDescribe getCodecGetDescribeCursor(VariableDescriptor[] vd, SspContext   c);

  /**
   * Gets the GetDescribe codec object to describe parameters
   * <P>
   * @param   vd          the param variable descriptors
   * @param   c           ssp context
   * @return              the GetDescribe codec object
   */
  public abstract CodecGetDescribe getCodecGetDescribeParam(VariableDescriptor[] vd, SspContext   c);

  /**
   * Constructs the getLobData method
   * <P>
   * @param   c           the ssp context
   * @param   lob         the LOB object being operated on
   * @param   data        target buffer to read into
   * @param   bufOffset   offset into the buffer for the data
   * @param   offset      offset (bytes/chars) from start of the data
   * @param   len         number of bytes/chars to read
   * @return              the GetLobData codec object
   */
  public abstract CodecGetLobData getCodecGetLobData(SspContext  c, 
                                               SspLob lob,
                                               byte[]	     data,
                                               int        bufOffset, 
                                               long       offset, 
                                               int        len);
  /**
   * Constructs the getLobLength method
   * <P>
   * @param   c           the ssp context
   * @param   lob         the LOB object being operated on
   * @return              the GetLobLength codec object
   */
  public abstract CodecGetLobLength getCodecGetLobLength(SspContext c,
                                                         SspLob lob);

  /**
   * Constructs the getLobPosition method
   * <P>
   * @param   c           the ssp context
   * @param   lob         the LOB object being operated on
   * @param   pattern     search pattern
   * @param   start       starting position
   * @return              the GetLobPosition codec object
   */
  public abstract CodecGetLobPosition getCodecGetLobPosition(SspContext  c, 
                                                             SspLob lob,
                                                             byte[]	     pattern,
                                                             long start);

  /**
   * This method obtains a GetSettings object
   * <P>
   * @param   settings      array of settings to populate
   * @param   c         The current <code>SspContext</code>
   * @return                The getsettings object
   */
  public abstract CodecGetSettings getCodecGetSettings(GetSetting[] settings, SspContext c);

  
  /**
   * This method sends the server a logoff command
   * <P>
   * @param   c     The current <code>SspContext</code>
   * @return        Logoff Codec ChainedPacket
   */
  public abstract CodecChainedPacket getCodecLogoff(SspContext  c);

  /**
   * Sends a logon codec containing the login attributes.
   * <P>
   * @param   attrList  Login attributes
   * @param   c         The current <code>SspContext</code>
   * @return            The CodecLogon that is sent to the server
   */
  public abstract CodecLogon getCodecLogon(AttribList attrList, SspContext c);

  /**
   * Sends a logon for xa codec containing the login attributes.
   * <P>
   * @param   attrList  Login attributes
   * @param   c         The current <code>SspContext</code>
   * @return            The CodecLogonForXa that is sent to the server
   */
  public abstract CodecLogonForXa getCodecLogonForXa(AttribList attrList, SspContext c);

  /**
   * This class does an execute command but this one is read only
   * <P>
   * @param   c         The current <code>SspContext</code>
   * @param   vBindIn   The current set of in and inout variables
   */
  public abstract CodecNImmediate getCodecNImmediate(UnSyncVector vBindIn, SspContext c);

  /**
   * This method asks the server for the next result set from a stored
   * procedure
   * <P>
   * @param   c         The current <code>SspContext</code>
   * @param   vOut      The current set of output variables
   */
  public abstract CodecNextResult getCodecNextResult(SspContext c, UnSyncVector vOut);

  /**
   * This method sends a command to the server to open a cursor so it can
   * be processed
   * <P>
   * @param   cursor    which cursor to open
   * @param   c         The current <code>SspContext</code>
   */
  public abstract CodecOpen getCodecOpen(int    cursor, SspContext c);

  /**
   * Constructs the partial bind operation. This is used for sending continuation data.
   * <P>
   * @param   v  StreamVariable that has variable info but not data
   * @param   cc ssp context
   * @return        Returns the PartialBind codec
   */
  public abstract CodecPartialBind getCodecPartialBind(StreamVariable v, SspContext cc);

  /**
   * Constructs the partial fetch operation. This is used to fetch the next portion of data.
   * <P>
   * @param   v  StreamVariable that has variable info but not data
   * @param   cc ssp context
   * @return        Returns a PartialFetch codec
   */
  public abstract CodecPartialFetch getCodecPartialFetch(StreamVariable v, SspContext cc);

  /**
   * Creates a savepoint release Codec
   * <P>
   * @param   cc ssp context
   * @param   s savepoint name string
   * @return        Returns a Savepoint release codec
   */
  public abstract CodecSavepoint getCodecReleaseSavepoint(SspContext cc, String s);

  /**
   * Creates a rollback Codec
   * <P>
   * @param   cc ssp context
   * @return        rollback operation for this protocol version
   */
  public abstract CodecChainedPacket getCodecRollback(SspContext cc);

  /**
   * Creates a savepoint rollback Codec
   * <P>
   * @param   cc ssp context
   * @param   s  savepoint name string
   * @return        Returns a Savepoint rollback codec
   */
  public abstract CodecSavepoint getCodecRollbackToSavepoint(SspContext cc, String s);

  /**
   * This method sets the values of the settings and gets new values
   * <P>
   * @param   settings      array of setget settings to use
   * @param   c         The current <code>SspContext</code>
   * @return                The setgetsettings object
   */
  public abstract CodecChainedPacket getCodecSetGetSettings(SetGetSetting[] settings, SspContext c);

  /**
   * Constructs the setLobData method
   * <P>
   * @param   cc          the ssp context
   * @param   lob         the LOB object being operated on
   * @param   data        the data to send to lob object
   * @param   bufOffset   offset into data
   * @param   oldOffset   LOB offset of data chars/bytes
   * @param   len         number of bytes/chars to write
   * @return              the SetLobData codec object
   */
  public abstract CodecSetLobData getCodecSetLobData(SspContext cc, 
                                                     SspLob lob, 
                                                     byte[]     data, 
                                                     int        bufOffset, 
                                                     long       oldOffset,
                                                     int        len); 

  /**
   * Creates a savepoint Codec
   * <P>
   * @param   cc ssp context
   * @param   s  savepoint name string
   * @return        Returns a Savepoint codec
   */
  public abstract CodecSavepoint getCodecSetSavepoint(SspContext cc, String s);

  /**
   * This method sets the values of the settings but ignores return values
   * <P>
   * @param   settings      array of set settings to use
   * @param   c         The current <code>SspContext</code>
   * @return                The setsettings object
   */
  public abstract CodecChainedPacket getCodecSetSettings(SetSetting[] settings, SspContext c);

  /**
   * Sends a xa close request
   * <P>
   * @param   c         	 SspContext
   * @return                Returns a XaXainfo object
   */
  public abstract CodecXaXainfo getCodecXaClose(SspContext c);

  /**
   * Sends a xa commit request
   * <P>
   * @param   c         	SspContext
   * @param   xid           SlXid object
   * @param   flags             flags object
   * @return                Returns the server response
   */
  public abstract CodecXaXid getCodecXaCommit(SspContext c, SlXid xid, int flags);

  /**
   * Sends a xa end request
   * <P>
   * @param   c         	SspContext
   * @param   xid           SlXid object
   * @param   flags             flags object
   * @return                Returns the server response
   */
  public abstract CodecXaXid getCodecXaEnd(SspContext c, SlXid xid, int flags);

  /**
   * Sends a xa forget request
   * <P>
   * @param   c         	SspContext
   * @param   xid           SlXid object
   * @return                Returns the server response
   */
  public abstract CodecXaXid getCodecXaForget(SspContext c, SlXid xid);

  /**
   * Sends a xa open request
   * <P>
   * @param   c         	 SspContext
   * @return                Returns a XaXainfo object
   */
  public abstract CodecXaXainfo getCodecXaOpen(SspContext c);

  /**
   * Sends a xa prepare request
   * <P>
   * @param   c         	SspContext
   * @param   xid           SlXid object
   * @return                Returns the server response
   */
  public abstract CodecXaXid getCodecXaPrepare(SspContext c, SlXid xid);

  /**
   * Sends a xa recover request
   * <P>
   * @param   c              	SspContext
   * @param   flags              Flags
   * @return                     Returns the server response
   */
  public abstract CodecXaRecover getCodecXaRecover(SspContext c, int flags);

  /**
   * Sends a xa rollback request
   * <P>
   * @param   c         	SspContext
   * @param   xid           SlXid object
   * @return                Returns the server response
   */
  public abstract CodecXaXid getCodecXaRollback(SspContext c, SlXid xid);

  /**
   * Sends a xa start request
   * <P>
   * @param   c              SspContext
   * @param   xid            SlXid object
   * @param   flags          Transaction manipulation flags.
   * @return                 Returns the server response
   */
  public abstract CodecXaXid getCodecXaStart(SspContext c, SlXid xid, int flags);

  /**
   * This method will return the Ssp input streams
   * <P>
   * @return              SspInputStream to this connection
   */
  public abstract SspInputStream getSspInputStream();

  /**
   * This method will return the Ssp output streams
   * <P>
   * @return              SspOutputStream to this connection
   */
  public abstract SspOutputStream getSspOutputStream();

  /**
   * This method will return the Ssp version for this object
   * <P>
   * @return              SSPVersion
   */
  public abstract int getSspVersion();

  /**
   * This method will return the server version
   * <P>
   * @return              Server Version
   */
  public abstract int getServerVersion();

  /**
   * This method retrieves a transliterator object for the system
   * <P>
   * @return              a transliterator to use
   */
  public abstract UtilTransliterator getTransliterator();

  /**
   * This method retrieves a transliterator object for the system
   * <P>
   * @param   key         a key name to the transliterator
   * @return              a transliterator to use
   */
  public abstract UtilTransliterator getTransliterator(String key);

  /**
   * This method inserts a transliterator object for the system
   * <P>
   * @param   key         a key name to the transliterator
   * @param   util        a transliterator object for the system
   */
  public abstract void putTransliterator(String key, UtilTransliterator util);

  /**
   * This method checks if Cancels are supported
   * <P>
   * @return              true if Cancels are supported
   */
  public abstract boolean supportsCancel();

  /**
   * This method transliterates the data to network format
   * <P>
   * @param   data            any string to transliterate to "network" format
   * @return Real String to send to DB server
   * @exception SQLException raised by some lower level actions
   */
  public abstract byte[] transliterate(String data) throws SQLException;

  /**
   * Cancels the current operation on this Ssp connection
   * <P>
   * @exception SQLException raised by some lower level actions
   */
  public abstract void cancel() throws SQLException;

  /**
   * This method will close this Ssp connection
   * 
   * <P>
   * @exception SQLException raised by some lower level actions
   */
  public abstract void close() throws SQLException;

}
