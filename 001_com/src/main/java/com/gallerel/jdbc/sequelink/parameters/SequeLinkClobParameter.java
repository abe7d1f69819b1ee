/*
 * Binds a CLOB parameter (JDBC type 2005) by locator instead of by content. The binary locator
 * bytes are what go over the wire, and on read they are wrapped in a SequeLinkImplClob.
 * Construction fails with error 6024 if the connection does not support LOBs. convertDataIn always
 * fails with that same error.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.sequelink.SequeLinkImplClob;
import com.gallerel.jdbc.sequelink.SequeLinkImplConnection;
import com.gallerel.jdbc.slbase.BaseClob;
import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkClobParameter extends SequeLinkParameter {

/**
 * Kept so that clobs read back from the stream are bound to this connection.
 */
private SequeLinkImplConnection implCon;


public
SequeLinkClobParameter (StatementContext	context,
			int			whichParam,
                        int			midType,
			BaseExceptions		excep,
                        SequeLinkImplConnection    implCon) throws SQLException {

  super (context, whichParam, 2005, 0, midType, excep);

  baseDataType = 20;
  this.implCon = implCon;

  if (!implCon.supportsLobs()) {
    throw excep.getException (6024);
  }
}


protected void
convertDataIn() throws SQLException {

  throw exceptions.getException (6024);
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  // Besides the locator bytes, the clob receives the parameter's inherited encoding and
  // transliterator ut, so it can later handle character data.
  return new  SequeLinkImplClob (implCon, inStream.readSSPBinaryType(), encoding, ut);
}


protected void
setBindInfo() throws SQLException {

  sqlnkType = 5;
  // The bind size is the locator size from the statement context, not the length of the clob.
  sqlnkSize = stmtCtxt.getLobLocatorSize();
}


protected void
writeToStream (SspOutputStream    outStream) throws IOException, UtilException {

  SequeLinkImplClob clob;

  // Accepts either a BaseClob wrapper, which is unwrapped to its native implementation, or a
  // SequeLinkImplClob directly; any other type fails the cast.
  if (bdIn.data instanceof BaseClob) {
    clob = (SequeLinkImplClob)((BaseClob)bdIn.data).getNativeImplClob();
  } else {
    clob = (SequeLinkImplClob)bdIn.data;
  }
  outStream.writeSSPBinaryType (clob.getLocator());
}
}
