package com.gallerel.dm.dbImpl;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

public class dbUtil
{
	/**
	 * For each attribute, updates first and inserts only when no row was changed; parameter 1 is
	 * the value, parameter 2 the name.
	 */
	public static final void setAttrs(PreparedStatement updstmt, 
		PreparedStatement insstmt, Hashtable attrlist)
		throws SQLException
	{
		// The attribute names and values are contained in the attrlist hash table
		Enumeration attrs = attrlist.keys();
		while (attrs.hasMoreElements())
		{
			String attr = (String)attrs.nextElement();
			String value = (String)attrlist.get(attr);

			// update first
			updstmt.setString(1, NVL(value,"").trim() );
			updstmt.setString(2, attr.trim());

			// execute the update
			if (updstmt.executeUpdate() == 0)
			{
				// if none was changed, the record probably did not exist
				// so add it instead
				insstmt.setString(1, NVL(value,"").trim() );
				insstmt.setString(2, attr.trim());
				insstmt.executeUpdate();
			}
		}
	}

	public static final void setAttr(PreparedStatement updstmt,
		PreparedStatement insstmt, String attr, String value)
		throws SQLException
	{   
		// update first
		updstmt.setString(1, NVL(value,"").trim() );
		updstmt.setString(2, attr.trim());

		// execute the update
		if (updstmt.executeUpdate() == 0)
		{ 
			// if none was changed, the record probably did not exist
			// so add it instead
			insstmt.setString(1, NVL(value,"").trim() );
			insstmt.setString(2, attr.trim());
			insstmt.executeUpdate();
		}
	}

	/**
	 * A null column value becomes an empty string, so null from get() means the attribute is
	 * absent.
	 */
	public static final Hashtable getAttrs(PreparedStatement getstmt)
		throws SQLException
	{
		// The attributes retrieved are stored in a hash table 
		// with attrib name as key and attrib value as value
		Hashtable ret = new Hashtable(20);
		ResultSet rs = getstmt.executeQuery();
		while (rs.next())
		{
			ret.put(rs.getString(1), NVL(rs.getString(2), "") );
		}

		try {rs.close();} catch (SQLException sqlex) {}

		return ret;
	}

	/**
	 * Returns an empty string for a stored null and null when no row matches.
	 */
	public static final String getAttr(PreparedStatement getstmt, String attr)
		throws SQLException
	{
		// Returns the value of the given attribute, or null if it is not found
		String ret = null;
		getstmt.setString(1, attr);
		ResultSet rs = getstmt.executeQuery();
		if (rs.next())
		{
			ret = NVL(rs.getString(1),"");
		}
		else
		{
			ret = null;
		}

		try {rs.close();} catch (SQLException sqlex) {}

		return ret;
	}

	/**
	 * Builds the query by concatenating seq, so it must be a plain sequence name; throws when no
	 * row or a negative value comes back.
	 */
	public static final long getNextval(Connection conn, String seq)
		throws SQLException
	{
		long ret = -1;
		Statement stmt = conn.createStatement();
		ResultSet rs = stmt.executeQuery("SELECT " + seq + ".nextval from dual");
		if (rs.next())
		{
			ret = rs.getLong(1);
		}

		try {rs.close(); } catch (SQLException sqlex) {}

		try {stmt.close();} catch (SQLException sqlex) {}

		if (ret < 0)
		{
			throw new SQLException("Cannot get NEXTVAL on sequence " + seq);  
		}

		return ret;
	}

	/**
	 * Copies character data through a per-call buffer.
	 */
	public static final void copyFile(File srcFile, File destFile)
		throws IOException
	{
		FileReader fr = new FileReader(srcFile);
		FileWriter fw = new FileWriter(destFile);

		char[] buf = new char[BUFFER_SIZE];
		int read;
		while((read = fr.read(buf, 0, BUFFER_SIZE)) != -1)
		{
			fw.write(buf, 0, read);
		}

		fr.close();
		fw.close();
	}

	public static final String NVL(String str, String nullValue)
	{
		return (str == null) ? nullValue : str;
	}

	/**
	 * Doubles each single quote, e.g. O'Neil becomes O''Neil; other characters are copied
	 * unchanged.
	 */
	public static final String escapeString(String s)
	{
		// returns a new string that contains as many correct escapes as possible
		//   by escaping unescaped (single) quotes with another single quote
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\'')
				sb.append("''");
			else
				sb.append(c);
		}
		return sb.toString();

	}


	static final int BUFFER_SIZE = 8192;

}
