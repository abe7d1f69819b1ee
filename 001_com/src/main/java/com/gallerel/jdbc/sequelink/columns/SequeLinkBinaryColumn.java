/*
 * Reads binary column values from the SSP stream, sized by the bind info.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkBinaryColumn extends SequeLinkColumn {

	public SequeLinkBinaryColumn(StatementContext stmtCtxt, SequeLinkColumnDescribe describe, int maxFieldSize) throws SQLException {
		super(stmtCtxt, describe, maxFieldSize, 2);
	}

	/**
	 * @see SequeLinkColumn#readFromStream
	 */
	protected Object readFromStream(SspInputStream sspInputStream) throws IOException, UtilException {

		Object sqlObj = sspInputStream.readSSPBinaryType(sqlnkSize);

		return sqlObj;
	}

	protected void setBindInfo() {
		sqlnkType = 5;
		// Precision is capped by a nonzero maxFieldSize: precision 8000 with maxFieldSize 255
		// gives 255, while maxFieldSize 0 keeps 8000. readFromStream passes this size on.
		sqlnkSize = precision;
		if ( maxFieldSize != 0 ) {
			sqlnkSize = Math.min(sqlnkSize,maxFieldSize);
		}
	}
}
