/*
 * Reads a BLOB column as a locator byte array from the SSP stream and wraps it with the connection
 * in a SequeLinkImplBlob.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.sequelink.SequeLinkImplBlob;
import com.gallerel.jdbc.sequelink.SequeLinkImplConnection;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkBlobColumn extends SequeLinkColumn {

	private SequeLinkImplConnection implCon;

	public SequeLinkBlobColumn(StatementContext stmtCtxt, SequeLinkColumnDescribe describe, SequeLinkImplConnection implCarg) throws SQLException {
		// use a maxFieldSize of 0
		super(stmtCtxt, describe, 0, 19);
		// setBindInfo runs inside the super constructor, before this field is set, so it must not
		// use implCon.
		implCon = implCarg;
	}

	/**
	 * @see SequeLinkColumn#readFromStream
	 */
	protected Object readFromStream(SspInputStream sspInputStream) throws IOException, UtilException {
		byte[] locator = sspInputStream.readSSPBinaryType();
		Object obj     = new SequeLinkImplBlob(implCon, locator);
		return obj;
	}

	protected void setBindInfo() throws SQLException {
		sqlnkType = 5;
		// Bind size is the statement's LOB locator size, not the column precision.
		sqlnkSize = stmtCtxt.getLobLocatorSize();
	}
}
