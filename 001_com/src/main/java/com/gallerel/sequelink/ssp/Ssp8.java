package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.describe.VariableDescriptor;
import com.gallerel.sequelink.net.Session;
import com.gallerel.sequelink.util.UnSyncVector;

import java.sql.SQLException;

/**
 * Defines a SequeLink Server Session Protocol Object
 */
public class Ssp8	extends Ssp7 {

  /**
   * Constructs a new Ssp connection object and initializes the smart streams
   * <P>
   *  @param s  a session represents the socket connection
   *  @param enc some string representing the encoding for the smart streams
   *  @param sslver server version
   *  @exception SQLException raised by some lower level actions
   */
  Ssp8(Session s, String enc, int sslver) throws SQLException {
	 // All state, the stream setup and the static registration come from Ssp7. Ssp8 only changes
	 // which codecs are allowed and which type numbers they use.
	 super(s, enc, sslver);
  }
 
  /**
   * This method obtains a new parameter definition and description object
   * <P>
   * @param   vd  parameter variable descriptions
   * @param   cc  target Context
   */
  @Override
  public CodecDefineDescribe getCodecDefineDescribeParam(VariableDescriptor[] vd,
                                  SspContext cc) {
    // Type 41 is the parameter counterpart of the cursor type 6 inherited from Ssp7.
    return new CodecDefineDescribe(41, vd, cc);
  }

  /**
   * This method obtains an ExecArray object to send to the server
   * <P>
   * @param   c             The current <code>SspContext</code>
   * @param   rows          number of rows
   * @param   vBindInput    The current set of in variables
   * @param   vBindOutput   The current set of out variables
   */
  @Override
  public CodecExecArray getCodecExecArray(SspContext c, int rows,
                                          UnSyncVector vBindInput,
                                          UnSyncVector vBindOutput) {
    // This overrides the Ssp7 InternalError. The row count and both bind vectors are passed
    // through unchecked.
    return new CodecExecArray(c, rows, vBindInput, vBindOutput);
  }

  /**
   * This method obtains a GetDescribe object to describe parameters
   * <P>
   * @param   vd          the param variable descriptors
   * @param   cc          ssp context
   * @return              the GetDescribe codec object
   */
  @Override
  public CodecGetDescribe getCodecGetDescribeParam(VariableDescriptor[] vd,
                                                     SspContext cc) {
    // Type 42 is the parameter counterpart of the cursor type 10 inherited from Ssp7.
    return new CodecGetDescribe(42, vd, cc);
  }

  /**
   * Constructs the getLobData method
   * <P>
   * @param   cc          the ssp context
   * @param   lob         Lob for which GetLobData is called
   * @param   data        target buffer to read into
   * @param   bufOffset   offset into the buffer for the data
   * @param   oldOffset   offset (bytes/chars) from start of the data
   * @param   len         number of bytes/chars to read
   * @return              the GetLobData codec object
   */
  @Override
  public CodecGetLobData getCodecGetLobData(SspContext cc, 
                                               SspLob lob,
                                               byte[]	     data,
                                               int        bufOffset, 
                                               long       oldOffset,
                                               int        len)
  {
    return new CodecGetLobData(cc, lob, data, bufOffset, oldOffset, len);
  }

  /**
   * Constructs the getLobLength method
   * <P>
   * @param   cc          the ssp context
   * @param   lob         the LOB object being operated on
   * @return              the GetLobLength codec object
   */
  @Override
  public CodecGetLobLength getCodecGetLobLength(SspContext cc, SspLob lob)
  {
    return new CodecGetLobLength(cc, lob);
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
  @Override
  public CodecGetLobPosition getCodecGetLobPosition(SspContext cc, SspLob lob,
                                                    byte[]	     pattern,
                                                    long       start)
  {
    return new CodecGetLobPosition(cc, lob, pattern, start);
  }

  /**
   * Sends a logon for xa codec containing the login attributes.
   * <P>
   * @param   attrList    Login attributes
   * @param   cc          The current <code>SspContext</code>
   * @return              The CodecLogonForXa that is sent to the server
   */
  @Override
  public CodecLogonForXa getCodecLogonForXa(AttribList attrList, 
                                            SspContext cc) {
    return new CodecLogonForXa(attrList, cc);
  }

  /**
   * Creates a savepoint release Codec
   * <P>
   * @param   cc ssp context
   * @param   s savepoint name string
   * @return        Returns a Savepoint release codec
   */
  @Override
  public CodecSavepoint getCodecReleaseSavepoint(SspContext cc, String s) {
    // The three savepoint operations share CodecSavepoint and differ only in type: 38 set, 39
    // rollback to, 40 release.
    return new CodecSavepoint(40, s, cc);
  }

  /**
   * Creates a savepoint rollback Codec
   * <P>
   * @param   cc ssp context
   * @param   s  savepoint name string
   * @return        Returns a Savepoint rollback codec
   */
  @Override
  public CodecSavepoint getCodecRollbackToSavepoint(SspContext cc, String s) {
    return new CodecSavepoint(39, s, cc);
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
  @Override
  public CodecSetLobData getCodecSetLobData(SspContext cc,
                                         SspLob lob,
                                         byte[]     data,
                                         int        bufOffset,
                                         long       oldOffset,
                                         int        len) {
    return new CodecSetLobData(cc, lob, data, bufOffset, oldOffset, len);
  }

  /**
   * Creates a savepoint Codec
   * <P>
   * @param   cc ssp context
   * @param   s  savepoint name string
   * @return        Returns a Savepoint codec
   */
  @Override
  public CodecSavepoint getCodecSetSavepoint(SspContext cc, String s) {
    return new CodecSavepoint(38, s, cc);
  }

  /**
   * This method will return the Ssp version for this object
   * <P>
   * @return              SSPVersion
   */
  @Override
  public int getSspVersion() { 
    // Ssp7.getChain calls this method, so every Chain from an Ssp8 carries version 8.
    return Ssp.kSSPP_VERSION8; 
  }

}
