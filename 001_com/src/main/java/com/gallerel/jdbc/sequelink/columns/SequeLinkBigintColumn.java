/*
 * Reads a BIGINT column value from the SSP stream as a BCD number and returns it as a Long.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;

public class SequeLinkBigintColumn extends SequeLinkColumn {

	public SequeLinkBigintColumn(StatementContext stmtCtxt, SequeLinkColumnDescribe describe, int maxFieldSize) throws SQLException {
		super(stmtCtxt, describe, maxFieldSize, 5);
	}

	/**
	 * @see SequeLinkColumn#readFromStream
	 */
	protected Object readFromStream(SspInputStream sspInputStream) throws IOException, UtilException {
		int startColumn = 0;
		BigDecimal bigDecimal                  = sspInputStream.readSSPBcdType(startColumn);
		// longValue drops any fraction and, for a value outside the long range, keeps only its low
		// 64 bits.
		long       longValue                   = bigDecimal.longValue();
		Long       sqlObj                      = new Long(longValue);
		return sqlObj;
	}

	protected void setBindInfo() {
		sqlnkType = 11;
		// Bind size is the column precision, with no maxFieldSize cap.
		sqlnkSize = precision;
	}
}
