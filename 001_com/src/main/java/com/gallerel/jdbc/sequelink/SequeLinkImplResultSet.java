/*
 * Gives a forward-only result set over a SequeLink statement. fetchAtPosition asks the statement
 * for the next row and keeps a row counter, while getData and close hand off to the same
 * statement. LOB values are written to and read back from a RandomAccessFile as a locator of fixed
 * length, followed by the encoding name for a CLOB. Each read method must consume exactly what its
 * matching write method produced.
 */
package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.jdbc.slbase.BaseImplBlob;
import com.gallerel.jdbc.slbase.BaseImplClob;
import com.gallerel.jdbc.slbase.BaseImplResultSet;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;

public final class SequeLinkImplResultSet extends BaseImplResultSet {

	private SequeLinkImplStatement implStmt;

	/**
	 * Count of rows fetched so far, starting at 0; the next fetch must ask for row + 1.
	 */
	private int row;
	/**
	 * Set once fetchRow reports no more rows; any later fetch then throws InternalError.
	 */
	private boolean alreadyFalse;
	private boolean alreadyClosed;

	SequeLinkImplResultSet(SequeLinkImplStatement implStmtArg) {
		implStmt = implStmtArg;
	}

	/**
	 * @see BaseImplResultSet#close
	 */
	public void close() throws SQLException {

		if (alreadyClosed) {
			return;
		}
		// Set before closing so that a second close returns at once and closeCursor runs at most
		// once.
		alreadyClosed = true;

		implStmt.closeCursor();
	}

	/**
	 * @see BaseImplResultSet#fetchAtPosition
	 */
	public boolean fetchAtPosition(int currentRow) throws SQLException {

		boolean returnValue;
		if (alreadyFalse) {
			throw new InternalError(this.getClass().getName() + " positionCursor - already end of resultset");
		}
		// Only the next row may be fetched: after three successful fetches row is 3, so currentRow
		// must be 4.
		if ( currentRow != row + 1 ) {
			throw new InternalError(this.getClass().getName() + " positionCursor - not forward only behavior");
		}

		returnValue = implStmt.fetchRow();

		if (returnValue) {
			row++;
		} else {
			alreadyFalse = true;
		}

		return returnValue;
	}

	/**
	 * @see BaseImplResultSet#getColumnAccess
	 */
	public int getColumnAccess() {
		return 2;
	}

	/**
	 * @see BaseImplResultSet#getData
	 */
	public BaseData getData(int currentRow, int position) throws SQLException {
		return implStmt.getData(currentRow, position);
	}

	private SequeLinkImplConnection getImplConnection() {
		return implStmt.getImplConnection();
	}

	/**
	 * The locator length comes from the connection's pid list, and readBlob and readClob size
	 * their buffers by it, so it must match the locator length that writeBlob and writeClob wrote.
	 */
	private int getLobLocatorSize(SequeLinkImplConnection implCon) throws SQLException {
		return implCon.conCtxt.getPidList().getPidInt(
		           11406,
		           DiagnosticList.GetADummyList()
		       );
	}

	private UtilTransliterator getTransliterator(SequeLinkImplConnection implCon, String encoding) {
		return implCon.conCtxt.getSsp().getTransliterator(encoding);
	}

	public BaseImplBlob readBlob(RandomAccessFile localData) throws SQLException, IOException {
		SequeLinkImplConnection implCon = getImplConnection();
		int size = getLobLocatorSize(implCon);
		byte[] locator = new byte[size];
		localData.read(locator);
		return new SequeLinkImplBlob(implCon, locator);
	}

	public BaseImplClob readClob(RandomAccessFile localData) throws SQLException, IOException {
		SequeLinkImplConnection implCon = getImplConnection();
		int size = getLobLocatorSize(implCon);
		byte[] locator = new byte[size];
		localData.read(locator);
		// The encoding follows the locator, in the order writeClob wrote them.
		String encoding = localData.readUTF();
		UtilTransliterator transliterator = getTransliterator(implCon, encoding);
		return new SequeLinkImplClob(implCon, locator, encoding, transliterator);
	}

	public void writeBlob(RandomAccessFile localData, BaseImplBlob implBlob) throws SQLException, IOException {
		SequeLinkImplBlob seqImplBlob = (SequeLinkImplBlob)implBlob;
		localData.write(seqImplBlob.getLocator());
	}

	public void writeClob(RandomAccessFile localData, BaseImplClob implClob) throws SQLException, IOException {
		SequeLinkImplClob seqImplClob = (SequeLinkImplClob)implClob;
		localData.write(seqImplClob.getLocator());
		localData.writeUTF(seqImplClob.getEncoding());
	}
}
