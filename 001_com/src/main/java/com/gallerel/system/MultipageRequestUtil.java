package com.gallerel.system;

import com.gallerel.dm.DMException;
import com.gallerel.dm.ResultRows;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.StringTokenizer;

/**
 * This class is used to handle multipagerequest. It will store all the result to
 * one database and get the desired content from the database. This class is a
 * singleton.
 *
 */
public class MultipageRequestUtil {
	private
		MultipageRequestUtil(){}

	private static
		MultipageRequestUtil instance = null;

	private static final int MAX_COLUMN_COUNT=25;

	public static
		MultipageRequestUtil getInstance(){
			// The null check is not repeated inside the lock, so two threads arriving together can
			// each build an instance and the later assignment wins.
			if(MultipageRequestUtil.instance == null){
				synchronized(MultipageRequestUtil.class){
					MultipageRequestUtil.instance = new MultipageRequestUtil();
				}
			}
			return MultipageRequestUtil.instance;
	}

	/**
	 * Get a prepared statement and store it to the temporary table.
	 *
	 * @param str The prepared statement
	 * @param columnCount The column count of the prepared statement
	 * @return The ResultRows instance
	 * @exception DMException Errors
	 */
	public ResultRows createMultipageRequest(String str, int columnCount) throws DMException {
		DBConnectionPool pool = DBConnectionPool.getInstance();
		Connection con = null;
		CallableStatement cst = null;

		try{
			con = pool.getConnection();
			// Out parameters are read back by position: 3 is the row count, 4 the request id, 5
			// the error code and 6 the error message.
			String call = "{call XDI_UTIL.createMultiPageRequest(?,?,?,?,?,?)}";
			cst = con.prepareCall(call);

			cst.setString(1,str);
			cst.setLong(2,columnCount);
			cst.registerOutParameter(3, Types.NUMERIC);
			cst.registerOutParameter(4, Types.NUMERIC);
			cst.registerOutParameter(5, Types.NUMERIC);
			cst.registerOutParameter(6, Types.VARCHAR);

			cst.executeUpdate();

			int errorCode = cst.getInt(5);
			String errorMsg = cst.getString(6);

			// A negative code from the procedure means it failed; the work is rolled back and its
			// message becomes the exception text.
			if (errorCode < 0){
				con.rollback();
				throw new DMException(errorMsg);
			}

			// copy out param values:
			int requestId = cst.getInt(4);
			int noOfRows = cst.getInt(3);
			// The stored rows are committed only after the out values are read, so the returned
			// request id refers to committed data.
			con.commit();

			ResultRows rr= new ResultRows(requestId, noOfRows, columnCount);

			return rr;
		} catch(SQLException se){
			try {
				if (con != null) {
					con.rollback();
				}
			} catch (SQLException see) {
			}
			se.printStackTrace();
			// The SQL cause is printed but not chained; callers see only this generic message.
			throw new DMException("Error in accessing the db");
		} finally {
			pool.safeFree(cst, con);
		}
	}

	/**
	 * Get a prepared statement and store it to the temporary table.
	 *
	 * @param str The prepared statement
	 * @return The ResultRows instance
	 * @exception DMException Errors
	 */

	public ResultRows createMultipageRequest(String str) throws DMException {
		// Counts the comma-separated items before the first word "from" (in any case) that lies
		// outside parentheses and quotes to get the column count, e.g. "select a, b, c from t" gives 3.
		return createMultipageRequest(str, countSelectColumns(str));
	}

	private static int countSelectColumns(String str) {
		int count = 1;
		int depth = 0;
		boolean quoted = false;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (quoted) {
				continue;
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && c == ',') {
				count++;
			} else if (depth == 0 && str.regionMatches(true, i, "from", 0, 4)
					&& (i == 0 || !Character.isJavaIdentifierPart(str.charAt(i - 1)))
					&& (i + 4 == str.length() || !Character.isJavaIdentifierPart(str.charAt(i + 4)))) {
				break;
			}
		}
		return count;
	}

	/**
	 * Get the content from the database according the parameters
	 *
	 * @param requestId The requestId of the prepared statement
	 * @param columnCount The column count for the prepared statement
	 * @param fromRow The start point to retrieve the result
	 * @param toRow The end point of the result
	 * @return The ResultRows instance
	 * @exception DMException Errors
	 */

	public ResultRows getFromXToY(int requestId, int columnCount, int fromRow, int toRow) throws DMException {
		ResultRows rr= new ResultRows(requestId, columnCount);

		DBConnectionPool pool = DBConnectionPool.getInstance();

		Connection con = null;
		Statement stm = null;
		ResultSet rst = null;

		// The range is half-open: fromRow 10 and toRow 20 return lines 10 to 19. The ids are ints,
		// so building the text by concatenation yields only numeric literals.
		String strQuery = "select * from xdi_multipage where request_id="+
						requestId + " and line_number>=" + fromRow + " and line_number<" +toRow;

		try{
			con = pool.getConnection();
			stm = con.createStatement();
			rst = stm.executeQuery(strQuery);

			while(rst.next()){
				String[] ca = new String[columnCount];

				for (int j=0; j < columnCount; j++) {
					// Data columns start at index 3; the first two columns of the table are
					// skipped.
					ca[j] = rst.getString(j+3);
				}
				rr.setRow(ca);
			}
			con.commit();
			return rr;
		} catch(Exception e){

			e.printStackTrace();
			ConsoleHandler.trace("Exception ==> "+ strQuery + "; "+e.getMessage(), 1);
		}finally{
			pool.safeFree(rst, stm,con);
		}
		return null;
	}

	/**
	 * Get the content from the database according the parameters
	 *
	 * @param requestId The requestId of the prepared statement
	 * @param fromRow The start point to retrieve the result
	 * @param toRow The end point of the result
	 * @return The ResultRows instance
	 * @exception DMException Errors
	 */

	public ResultRows getFromXToY(int requestId, int fromRow, int toRow) throws DMException {
		// Reads the maximum of 25 columns; a request stored with fewer may fail on the extra
		// column indexes and then return null.
		return getFromXToY(requestId, MAX_COLUMN_COUNT, fromRow, toRow);
	}


}
