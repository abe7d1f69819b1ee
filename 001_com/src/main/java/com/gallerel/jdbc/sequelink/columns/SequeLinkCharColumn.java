/*
 * Reads character column values, decoding them with the column's own transliterator rather than
 * whichever one the stream currently holds.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkCharColumn extends SequeLinkColumn {

	public SequeLinkCharColumn(StatementContext stmtCtxt, SequeLinkColumnDescribe describe, int maxFieldSize) throws SQLException {
		super(stmtCtxt, describe, maxFieldSize, 10);
	}

	/**
	 * @see SequeLinkColumn#readFromStream
	 */
	protected Object readFromStream(SspInputStream sspInputStream) throws IOException, UtilException {
		UtilTransliterator origTrans = sspInputStream.getTransliterator();
		// This is an identity check: when the stream already holds this column's transliterator,
		// no swap is needed.
		if ( origTrans == ut ) {
			return sspInputStream.readSSPString(sqlnkSize);
		} else {
			try {
				// The swap is undone in finally, so a failed read does not leave the stream
				// decoding later values with this column's transliterator.
				sspInputStream.setTransliterator(ut);
				return sspInputStream.readSSPString(sqlnkSize);
			} finally {
				// restore original transliterator
				sspInputStream.setTransliterator(origTrans);
			}
		}
	}

	protected void setBindInfo() {
		sqlnkType = 4;
		sqlnkSize = precision;
		if ( maxFieldSize != 0 ) {
			sqlnkSize = Math.min(sqlnkSize,maxFieldSize);
		}
	}
}
