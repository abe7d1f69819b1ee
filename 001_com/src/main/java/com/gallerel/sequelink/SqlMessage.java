package com.gallerel.sequelink;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Builds SQLException and SQLWarning objects from a bundle, with the message text and the SQLSTATE
 * stored under separate keys per code.
 */
public class SqlMessage extends Message {
	public static final String MESSAGE_PREFIX = "[IONA][SequeLink JDBC Driver]"; //NOI18N
	public static final String DEFAULT_STATE	= "HY000";//NOI18N

	protected SqlMessage(String resourceName) {
		super(resourceName);
	}
	/**
	 * <p>Method to convert an exception message to a SQLException for
	 * returning to the user.</p>
	 *
	 * @param msg to be converted back to a SQLException.
	 *
	 * @return SQLException converted from exception text.
	 */
	public final static SQLException ToSqlException(String msg) {
		// Converted messages always get the generic state and vendor code 0.
		return new SQLException(msg, DEFAULT_STATE, 0);
	}

	public SQLException addMessageToSQLException (
		SQLException se,
		String msg)
	{
		// Chains msg after se's existing exception chain and returns the same se object for fluent
		// use.
		se.setNextException (ToSqlException (msg));
		return se;
	}

	/**
	 * <p>Retrieves the SQL state and message associated with the specified
	 * message code.</p>
	 *
	 * <p>The message code to retrieve must have two message contained
	 * in the message bundle.</p>
	 *
	 * <tt><pre>
	 * err.msg.[code#]=Text of the message.
	 * err.sqlstate.[code#]=SQLSTATE of the message.
	 * # Example
	 * err.msg.1=A SQL NULL value was returned for a non-NULL column.
	 * err.sqlstate.1=S1002
	 * </pre></tt>
	 *
	 * @param msgId The message code.
	 * @return Message and SQLState associate with the code.
	 *
	 */
	public SQLException getSqlException (int msgId) {
        // The vendor code is msgId itself. The text comes from "err.msg.<id>" and the state from
        // "err.sqlstate.<id>"; a missing state key falls back to HY000.
        return new SQLException (new StringBuffer (MESSAGE_PREFIX)
                                    .append(getException(msgId))
                                    .toString(),
                                 getSqlState (new StringBuffer ("err.sqlstate.") //NOI18N
                                                    .append(msgId)
                                                    .toString()),
                                 msgId);
	}

	/**
	 * <p>Retrieves the SQL state and message associated with the specified
	 * message code.</p>
	 *
	 * <p>The message code to retrieve must have two message contained
	 * in the message bundle.</p>
	 *
	 * <tt><pre>
	 * err.msg.[code#]=Text of a &#123;0&#125; filled in variable.
	 * err.sqlstate.[code#]=SQLSTATE of the message.
	 * # Example
	 * err.msg.2=Bad value: &#123;0&#125; - I don't know what to do with this.
	 * 	err.sqlstate.2=S1003
	 * </pre></tt>
	 *
	 * @param msgId The message code to retrieve.
	 * @param value The value to substitute for '{0}'.
	 * @return Message and SQLState associate with the code.
	 *
	 */
	public SQLException getSqlException (int msgId, String value) {
		return getSqlException (msgId, new Object[] {value});
	}

	/**
	 * <p>Retrieves the SQL state and message associated with the specified
	 * message code.</p>
	 *
	 * <p>The message code to retrieve must have two message contained
	 * in the message bundle.</p>
	 *
	 * <tt><pre>
	 * err.msg.[code#]=Text of a &#123;0&#125; filled in variable.
	 * # example
	 * err.msg.1=Can not connect to &#123;0&#125; connection pooling server.
	 * err.sqlstate.1=08001
	 * </pre></tt>
	 *
	 * @param msgId The message code to retrieve.
	 * @param values The values to substitute for the template placeholders.
	 * @return Message and SQLState associate with the code.
	 *
	 */
	public SQLException getSqlException (int msgId, Object[] values) {
		// Only the message text is formatted with values; the SQLSTATE lookup takes no parameters.
		return new SQLException (new StringBuffer (MESSAGE_PREFIX)
                                    .append(getException (msgId, values))
                                    .toString(),
                                 getSqlState (new StringBuffer ("err.sqlstate.") //NOI18N
                                                    .append(msgId)
                                                    .toString()),
                                 msgId);
	}
	/**
	 * <p>Retrieves the SQL state linked to the specified message code.
	 *	This function will look for a message with the name the same as
	 *	the one passed in.  If the message is returned, and it does not
	 * 	start with the default message then it will be returned.  Otherwise,
	 * 	the default SQLState will be returned.</p>
	 *
	 * @param key where the SQLState is stored.
	 *
	 * @return the SQLState or the default SQLState
	 *
	 */

	protected final String getSqlState(String key) {
		// getMessage never returns null, so regionMatches below always has a string to compare
		// against.
		String sqlState = getMessage( key );

		// A result that begins with the default text means the key was not found, for example "Can
		// not retrieve message for code err.sqlstate.7", so HY000 is used in its place.
		if (defaultMessage.regionMatches( 0, sqlState, 0, defaultMessage.length() ))
			sqlState = DEFAULT_STATE;

		return sqlState;
	}

	public SQLWarning getSqlWarning (int msgId) {
        // Warnings use the "warn.reason.<id>" and "warn.sqlstate.<id>" keys, with msgId as the
        // vendor code.
        return new SQLWarning (new StringBuffer (MESSAGE_PREFIX)
                                    .append(getMessage(new StringBuffer ("warn.reason.") //NOI18N
                                                                .append(msgId)
                                                                .toString()))
                                    .toString(),
                               getSqlState (new StringBuffer ("warn.sqlstate.") //NOI18N
                                                    .append(msgId)
                                                    .toString()),
                               msgId);
	}

	public SQLWarning getSqlWarning (int msgId, String value) {
		return getSqlWarning (msgId, new Object [] {value});
	}

	public SQLWarning getSqlWarning (int msgId, Object[] values) {
        return new SQLWarning (new StringBuffer (MESSAGE_PREFIX)
                                    .append(getMessage(new StringBuffer ("warn.reason.") //NOI18N
                                                                .append(msgId)
                                                                .toString(),
                                                       values))
                                    .toString(),
                               getSqlState (new StringBuffer ("warn.sqlstate.") //NOI18N
                                                    .append(msgId)
                                                    .toString()),
                               msgId);
	}
}
