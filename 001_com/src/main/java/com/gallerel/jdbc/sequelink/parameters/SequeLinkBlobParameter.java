/*
 * Binds a BLOB parameter (JDBC type 2004) by locator instead of by content. The binary locator
 * bytes are what go over the wire, and on read they are wrapped in a SequeLinkImplBlob tied to the
 * connection. Construction fails with error 6024 if the connection does not support LOBs.
 * convertDataIn always fails with that same error.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.sequelink.SequeLinkImplBlob;
import com.gallerel.jdbc.sequelink.SequeLinkImplConnection;
import com.gallerel.jdbc.slbase.BaseBlob;
import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkBlobParameter extends SequeLinkParameter {

/**
 * Kept so that blobs read back from the stream are bound to this connection.
 */
private SequeLinkImplConnection implCon;


public
SequeLinkBlobParameter (StatementContext	context,
			int			whichParam,
                        int			midType,
			BaseExceptions		excep,
                        SequeLinkImplConnection    implCon) throws SQLException {

  super (context, whichParam, 2004, 0, midType, excep);

  baseDataType = 19;
  this.implCon = implCon;

  if (!implCon.supportsLobs()) {
    // The check runs after the fields are set, but a failure means the parameter is never returned
    // to the caller.
    throw excep.getException (6024);
  }
}


protected void
convertDataIn() throws SQLException {

  throw exceptions.getException (6024);
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  return new SequeLinkImplBlob (implCon, inStream.readSSPBinaryType());
}


protected void
setBindInfo() throws SQLException{

  sqlnkType = 5;
  // The bind size is the locator size from the statement context, not the length of the blob.
  sqlnkSize = stmtCtxt.getLobLocatorSize();
}


protected void
writeToStream (SspOutputStream    outStream) throws IOException, UtilException {

  SequeLinkImplBlob blob;

  // Accepts either a BaseBlob wrapper, which is unwrapped to its native implementation, or a
  // SequeLinkImplBlob directly; any other type fails the cast.
  if (bdIn.data instanceof BaseBlob) {
    blob = (SequeLinkImplBlob)((BaseBlob)bdIn.data).getNativeImplBlob();
  } else {
    blob = (SequeLinkImplBlob)bdIn.data;
  }
  outStream.writeSSPBinaryType (blob.getLocator());
}
}
