/*
 * Abstract base for long-data columns whose contents are streamed in chunks instead of being read
 * as single values. Subclasses supply readLongData to copy chunks from the input stream into a
 * caller's buffer. As a StreamVariable, the column exposes its statement context and reports
 * isLong as true. Only writeObjectOn produces output, a short reference record. Every other value
 * or stream operation throws InternalError, so callers must go through readLongData and
 * writeObjectOn.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.sequelink.variables.StreamVariable;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

abstract public class SequeLinkStreamColumn extends SequeLinkColumn implements StreamVariable
{

/**
 * Copies up to length bytes from inStream into data, starting at offset; each subclass defines
 * what the returned int means.
 */
abstract public int readLongData (SspInputStream	inStream,
				  byte[]		data,
				  int			offset,
				  int			length) throws IOException;


/**
 * Package-private, so only subclasses in this package build stream columns; the column index is
 * fixed at 0 and the build type comes from the subclass.
 */
SequeLinkStreamColumn (StatementContext      context,
		       SequeLinkColumnDescribe  messageRecord,
		       int                 buildType) throws SQLException {

  super (context, messageRecord, 0, buildType);
}


public void
clearData() {
}


public StatementContext
getContext() {
  return stmtCtxt;
}


public int
getTotalLength() {
  throw new InternalError (this.getClass().getName() + " getTotalLength");
}


public boolean
isLong() {
  return true;
}


public boolean
isNull() {
  throw new InternalError (this.getClass().getName() + " isNull");
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  throw new InternalError (this.getClass().getName() + " readFromStream");
}


public void
readObjectAndIndicatorFrom (SspInputStream inStream) throws IOException {

  throw new InternalError (this.getClass().getName() + " readObjectAndIndicatorFrom");
}


public void
writeDefinitionOn (SspOutputStream      outStream) throws IOException {

  throw new InternalError (this.getClass().getName() + " writeDefinitionOn");
}


public void
writeLongData (SspOutputStream	outStream,
               byte[]           data,
               int              offset,
               int              length) throws IOException {

  throw new InternalError (this.getClass().getName() + " writeLongData");
}


public void
writeObjectOn (SspOutputStream      outStream,
               int                 maxLength) throws IOException, UtilException {

  // The fields go out as position, wire type, maxLength and then an empty string. This order is
  // the wire layout, so reordering it would break parsing on the other side.
  outStream.writeSSPInt32 (position);
  outStream.writeSSPEnum  (sqlnkType);
  outStream.writeSSPInt32 (maxLength);
  outStream.writeSSPString ("");
}


public void
writePartialObjectOn (SspOutputStream	outStream,
		      int		length,
		      int		remaining,
		      byte[]		data) throws IOException {

  throw new InternalError (this.getClass().getName() + " writePartialObjectOn");
}
}
