package com.gallerel.security.azmgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Identifiers of persisted realms and roles: each new one is one more than the last and is
 * recorded in table UniqueID, so a database holding any is initialized.
 */
final class UniqueID
{
	/** The last identifier handed out; -1 until read from the table. */
	private static long last = -1;

	private final long value;

	private UniqueID(long value)
	{
		this.value = value;
	}

	long getValue()
	{
		return value;
	}

	static synchronized UniqueID create(Connection c) throws SQLException
	{
		// On an empty table max(id) is SQL NULL, which getLong reads as 0, so the first identifier
		// is 1.
		if (last < 0)
		{
			Statement s = c.createStatement();
			try
			{
				ResultSet rs = s.executeQuery("select max(id) from UniqueID");
				last = rs.next() ? rs.getLong(1) : 0;
			}
			finally
			{
				s.close();
			}
		}
		PreparedStatement ps = c.prepareStatement("insert into UniqueID (id) values (?)");
		try
		{
			// The row is inserted before last is raised. If the insert fails, last is unchanged
			// and the same value is tried next time.
			ps.setLong(1, last + 1);
			ps.executeUpdate();
		}
		finally
		{
			ps.close();
		}
		// For example, with last 41 the row 42 is inserted and 42 is returned.
		return new UniqueID(++last);
	}

	static boolean isDBInitialized(Connection c) throws SQLException
	{
		Statement s = c.createStatement();
		try
		{
			ResultSet rs = s.executeQuery("select count(*) from UniqueID");
			// A single row counts as initialized.
			return rs.next() && rs.getLong(1) > 0;
		}
		finally
		{
			s.close();
		}
	}

	/** Forgets the last identifier, for a table that was emptied. */
	static synchronized void reset()
	{
		last = -1;
	}
}
