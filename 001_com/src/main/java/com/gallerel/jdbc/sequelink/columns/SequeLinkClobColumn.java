/*
 * Reads a CLOB column as a locator byte array and wraps it in a SequeLinkImplClob together with
 * the column's encoding and transliterator, so that later character access can decode its data.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.sequelink.SequeLinkImplClob;
import com.gallerel.jdbc.sequelink.SequeLinkImplConnection;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkClobColumn extends SequeLinkColumn {

	private SequeLinkImplConnection implCon;

	public SequeLinkClobColumn(StatementContext stmtCtxt, SequeLinkColumnDescribe describe, SequeLinkImplConnection implCarg) throws SQLException {
		// use a maxFieldSize of 0
		super(stmtCtxt, describe, 0, 20);
		// Assigned after the super constructor has already called setBindInfo, so setBindInfo must
		// not rely on it.
		implCon = implCarg;
	}

	/**
	 * @see com.gallerel.jdbc.sequelink.columns.SequeLinkColumn
	 */
	protected Object readFromStream(SspInputStream sspInputStream) throws IOException, UtilException {
		byte[] locator = sspInputStream.readSSPBinaryType();
		Object obj = new SequeLinkImplClob(implCon, locator, encoding, ut);
		return obj;
	}

	protected void setBindInfo() throws SQLException {
		sqlnkType = 5;
		// As for BLOB columns, the bind size is the statement's LOB locator size.
		sqlnkSize = stmtCtxt.getLobLocatorSize();
	}
}
