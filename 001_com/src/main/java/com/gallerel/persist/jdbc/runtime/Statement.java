package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.JdbcException;

/**
 * Wraps the JDK's java.sql.Statement
 *
 */

//implementation level
public class Statement {



	private java.sql.Statement _statement = null;


	//package private
	Statement() {}


	/** Get
	  * The JDK's java.sql.Staement instance that
	  * this Statement used to implement
	  * the given interface.
	  *
	  */
	public java.sql.Statement get_java_sql_Statement()
	throws JdbcException
	{
		// Always returns null; the field is never read.
		java.sql.Statement st = null;

		return st;
	}
}
