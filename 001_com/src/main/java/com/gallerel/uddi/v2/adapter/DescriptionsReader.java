/*
 * Reads the descriptions stored for one owner guid and type code, returning them as description
 * objects that hold value and language, in the order the database yields them. The single select
 * is prepared on the constructor's connection, and again on each new connection passed to
 * transactionCreated.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.description;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DescriptionsReader extends TransactionState
{

	private PreparedStatement _selectDescs = null;
	private static final String DESCRIPTIONS_SELECT = "select d.value_, d.lang from description d where d.type=? and d.guid_fk=?";

	public DescriptionsReader(Connection conn)
		throws SQLException
	{
		connectionSettings(conn);

	}

	public void transactionCreated(Connection conn)
		throws SQLException
	{
		connectionSettings(conn);
	}

	private void connectionSettings(Connection conn)
		throws SQLException
	{
		_selectDescs = conn.prepareStatement(DESCRIPTIONS_SELECT);
	}

	/**
	 * A query with no rows gives an empty array, never null; the result set is closed in finally
	 * whether the read succeeds or fails, and SQL errors are wrapped.
	 */
	description[] getDescriptions(short type, String guid_key)
		throws JdbcException
	{
		description[] desc = null;
		ResultSet rs = null;
		try
		{
			// The statement is reused across calls, so batch, warnings and parameters left by the
			// previous call are cleared first.
			_selectDescs.clearBatch();
			_selectDescs.clearWarnings();
			_selectDescs.clearParameters();
			_selectDescs.setShort(1, type);
			_selectDescs.setString(2, guid_key);
			_logger.debug("About to execute: " + DESCRIPTIONS_SELECT);  
			rs = _selectDescs.executeQuery();
			ArrayList ar = new ArrayList();
			while (rs.next())
			{
				description d = new description();
				d.setValue(rs.getString(1));
				d.setLang(rs.getString(2));
				ar.add(d);
			}
			int l = ar.size();
			desc = new description[l];
			desc = (description[]) ar.toArray(desc);
			return desc;
		} catch (SQLException se)
		{
			throw new SqlRuntimeJdbcException((short) 20, se);
		} finally
		{
			JdbcHelper.close(rs);
		}
	}

	public void close()
		throws JdbcException
	{
		JdbcHelper.close(_selectDescs);
	}
}
