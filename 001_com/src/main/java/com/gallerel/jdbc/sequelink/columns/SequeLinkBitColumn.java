/*
 * Reads a BIT column as a one-byte integer from the SSP stream and returns it as a Boolean.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkBitColumn extends SequeLinkColumn {

	public SequeLinkBitColumn(StatementContext stmtCtxt, SequeLinkColumnDescribe describe, int maxFieldSize) throws SQLException {
		super(stmtCtxt, describe, maxFieldSize, 9);
	}

	/**
	 * @see SequeLinkColumn#readFromStream
	 */
	protected Object readFromStream(SspInputStream sspInputStream) throws IOException, UtilException {

		int       intValue                   = sspInputStream.readSSPInt8();
		Boolean   sqlObj                 ;
		// Only 0 maps to FALSE; any other value, such as 1 or -1, gives TRUE.
		if ( intValue == 0 ) {
			sqlObj = Boolean.FALSE;
		} else {
			sqlObj = Boolean.TRUE;
		}
		return     sqlObj;
	}

	protected void setBindInfo() {
		sqlnkType = 1;
		// Bind size is fixed at 1, regardless of precision or maxFieldSize.
		sqlnkSize = 1;
	}
}
