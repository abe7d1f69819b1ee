/*
 * Stands for a column that carries no data of its own on the wire. It is built with column index 0
 * and build type 10. Clearing and binding do nothing, and getData ignores the requested type and
 * row. Reading a value from the stream or writing a definition raises InternalError, so this
 * column must never go through stream I/O.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkPseudoColumn extends SequeLinkColumn {

public SequeLinkPseudoColumn (StatementContext      context,
                              SequeLinkColumnDescribe  messageRecord) throws SQLException {

  super (context, messageRecord, 0, 10 /*buildType*/);
}


public void
clearData() {
}


public BaseData
getData (int        whichType,
         int        row,
         DiagnosticList diagList) throws SQLException {

  // No per-row value is looked up; the inherited myBaseData object is returned as it is.
  return myBaseData;
}


public boolean
isPseudo() {
  return true;
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  throw new InternalError (this.getClass().getName() + " readFromStream");
}


protected void
setBindInfo() {
}


public void
writeDefinitionOn (SspOutputStream     outStream) throws IOException, UtilException {

  throw new InternalError (this.getClass().getName() + " writeDefinitionOn");
}
}
