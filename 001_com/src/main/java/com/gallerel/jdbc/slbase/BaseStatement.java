/*
 * Runs SQL through a lower-level statement (implStatement) that it obtains from the connection's
 * implConnection, and implements JDBC Statement on top of it. execute, executeQuery and
 * executeUpdate each check the closed state, reset to UNPREPARED, and validate the text. They then
 * run preProcessSQL, which picks a concurrency and a scrolling strategy and may rewrite the select
 * list, and finally call commonExecute, which moves the state to EXECUTED. When the backend cannot
 * scroll or update natively, client-side wrappers are chained over its result set; a failed
 * execute downgrades the strategies and retries. Public calls lock on the connection object, while
 * cancel uses its own lock so that another thread can call it during an execute.
 */
package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

public class BaseStatement implements Statement
{
	/**
	 * Owning connection; the constructor also makes it the synchronizer, so every statement of one
	 * connection serializes on the same lock.
	 */
	protected BaseConnection connection = null;
	/**
	 * Obtained in setupImplConnection; closing the statement calls removeReference on it and then
	 * drops it.
	 */
	protected BaseImplConnection implConnection = null;
	/**
	 * Set only by executeBatch when the backend's batch is used, so commonExecute calls
	 * executeBatch instead of execute; leaving EXECUTED or returning to UNPREPARED clears it.
	 */
	protected boolean nativeBatchExecute = false;
	/**
	 * Created by the first addBatch; clearBatch empties it but keeps the object.
	 */
	protected BaseSQL batchSQL = null;
	protected BaseImplStatement implStatement = null;
	/**
	 * Fetched from the connection the first time getEscapeTranslator sees text containing '{',
	 * then kept for every later statement text.
	 */
	protected BaseEscapeTranslator escapeTranslator = null;

	/**
	 * Lifecycle states; commonTransitionToState does the cleanup that belongs to each move between
	 * them.
	 */
	protected static final int STATE_UNPREPARED = 1;
	protected static final int STATE_PREPARED = 2;
	protected static final int STATE_EXECUTED = 3;
	protected static final int STATE_CLOSED = 4;
	protected int state = STATE_UNPREPARED;

	/**
	 * EXECUTING only between preImplExecute and postImplExecute; cancel forwards to the backend
	 * only in that window.
	 */
	protected static final int EXECUTE_STATE_IDLE = 1;
	protected static final int EXECUTE_STATE_EXECUTING = 2;
	protected int executeState = EXECUTE_STATE_IDLE;

	/**
	 * Concurrency strategies in fallback order: NATIVE uses backend updates, ROWID appends the row
	 * id column, ALL_COLUMNS appends '*' and keys on the columns, READONLY gives up updating.
	 */
	protected static final int CS_NOT_SET = 0;
	protected static final int CS_READONLY = 1;
	protected static final int CS_NATIVE = 2;
	protected static final int CS_ROWID = 3;
	protected static final int CS_ALL_COLUMNS = 4;
	protected int concurrencyStrategy = CS_NOT_SET;

	/**
	 * Scrolling strategies; FRWK values are served by the client-side wrappers in
	 * chainInServiceImplResultSets, NATIVE values by the backend.
	 */
	protected static final int SS_NOT_SET = 0;
	protected static final int SS_FORWARD_ONLY = 1;
	protected static final int SS_FRWK_INSENSITIVE = 2;
	protected static final int SS_NATIVE_INSENSITIVE = 3;
	protected static final int SS_FRWK_SENSITIVE = 4;
	protected static final int SS_NATIVE_SENSITIVE = 5;
	protected int scrollingStrategy = SS_NOT_SET;

	/**
	 * Set to -1 by preProcessSQL, to -2 once a row id column is appended, to the last select spec
	 * index plus one when '*' is appended, and recomputed by describeColumns for ROWID and
	 * FRWK_SENSITIVE.
	 */
	private int firstUpdateKeyColumnIndex;
	/**
	 * Single table named in the from clause, or null; reset by each preProcessSQL.
	 */
	private String tableSpecification;
	int resultSetScrollType;
	int resultSetConcurrency;
	int resultSetFetchSize = 0;
	int fetchDirection = ResultSet.FETCH_UNKNOWN;
	int maxRows = 0;
	//
	//	Result types: 1 = no further results, 2 = result set, 3 = rows affected.
	//
	int currentResultType = 1;
	/**
	 * -2 means the count has not been fetched yet, and -1 means that no count applies;
	 * getUpdateCount caches the fetched value here.
	 */
	int currentRowsAffectedCount = -2;
	BaseResultSet currentResultSet;
	BaseColumns currentColumns;
	/**
	 * 0 for ordinary statements; executeDatabaseMetaDataQuery sets a result set id, and 3 and 4
	 * select the emulated type info and table types result sets.
	 */
	private int databaseMetaDataResultSet = 0;
	/**
	 * Set when a metadata query fails and the connection chooses to expose an empty result set
	 * instead of the error.
	 */
	private boolean generateEmptyDatabaseMetaDataResultSet = false;
	/**
	 * Non-null means the metadata result set is built on the client, so commonExecute skips the
	 * backend entirely.
	 */
	private Object databaseMetaDataResultSetInfo;
	/**
	 * Also used as the long data cache size of the insensitive wrapper when the connection's own
	 * setting is 0.
	 */
	private int maxFieldSize = 0;
	protected BaseResultSetFilterDescriptor filterDescriptor;
	protected BaseResultSetSortDescriptor sortDescriptor;
	/**
	 * 0 disables the timeout; nonzero values start the enforcer in preImplExecute when one exists.
	 */
	private int queryTimeout = 0;
	BaseQueryTimeoutEnforcer queryTimeoutEnforcer = null;
	/**
	 * Lets preprocessExceptionFromCommonExecute report a cancel that the enforcer caused as a
	 * timeout (HYT00).
	 */
	boolean timeoutEnforcerCanceledExecution = false;
	protected BaseWarnings warnings = null;
	protected BaseExceptions exceptions = null;
	protected Object synchronizer;
	/**
	 * Guards only isCancelPending, so cancel never waits on the connection-wide synchronizer.
	 */
	Object cancelSyncObject = new Object();
	boolean isCancelPending = false;


	/**
	 * Updatable concurrency is reduced to read-only when the connection clones connections in
	 * manual-commit mode. The impl connection must be set up before the impl statement, because
	 * setupImplStatement creates the statement from implConnection. At this point
	 * databaseMetaDataResultSetInfo is still null, so setupImplConnection asks for
	 * getImplConnection(true). Exceptions are shared with the connection, but each statement
	 * collects its own warnings.
	 */
	public BaseStatement( BaseConnection conn, int scrollType, int concurrency )
	throws
		SQLException
	{
		connection = conn;
		if ( concurrency == ResultSet.CONCUR_UPDATABLE && !connection.getAutoCommit() && connection.performsConnectionCloning() )
		{
			//
			//	With connection cloning in manual-commit mode, only read-only result sets are offered.
			//
			concurrency = ResultSet.CONCUR_READ_ONLY;
		}
		resultSetScrollType = scrollType;
		resultSetConcurrency = concurrency;
		exceptions = connection.exceptions;
		warnings = new BaseWarnings( connection.driverName );
		setupImplConnection();
		setupImplStatement();
		synchronizer = conn;
	}


	/**
	 * The first call creates batchSQL, with the escape translator chosen from that first text.
	 * Each later text is validated and then queued together with the processing level that the
	 * impl statement requires for it.
	 */
	@Override
	public void addBatch(String sqlText) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			if ( batchSQL == null )
			{
				batchSQL = new BaseSQL( implConnection.quotingChar, getEscapeTranslator( sqlText ), exceptions );
			}
			commonValidateSQL( sqlText );
			batchSQL.addToBatch( sqlText, implStatement.getRequiredSQLProcessing( sqlText ) );
		}
	}


	/**
	 * Returns false when the backend has no row id column or the '*' expansion fails. It acts only
	 * while firstUpdateKeyColumnIndex is -1 and sets it to -2 after appending, so the column is
	 * never added twice. If the only select spec is '*' and the backend cannot mix '*' with a
	 * column, it first expands '*' into names and then calls itself once. Example: "SELECT * FROM
	 * t" with columns a, b becomes a select list of "a, b, ROWID" when the row id column is named
	 * ROWID.
	 */
	private final boolean addRowIdToSelectList( BaseSQL sql )
	throws
		SQLException
	{
		boolean result = true;
		String rowIdColumnName = implStatement.getRowIdColumnName();
		if ( rowIdColumnName == null )
		{
			result = false;
		}
		else if ( firstUpdateKeyColumnIndex == -1 )
		{
			int lastColumn = sql.getSelectColumnSpecificationCount() - 1;
			Vector selectColumnSpecification = sql.getSelectColumnSpecification( lastColumn );
			if ( lastColumn == 0 && !implConnection.supportsSelectStarCommaColumn() && sql.selectColumnSpecificationContainsValue( selectColumnSpecification, "*" ) )
			{
				result = expandSelectStar( sql );
				if ( result )
				{
					boolean added = addRowIdToSelectList( sql );
					if ( added )
					{
						// The rewritten query must be prepared again; a failing prepare downgrades
						// the strategies and re-prepares, or rethrows when nothing can be
						// downgraded.
						try
						{
							//
							//	Prepare the modified query, now that the '*' has been expanded.
							//
							implStatement.prepare();
						}
						catch( SQLException e )
						{
							downgradeAndRetryPrepare( e );
						}
						commonTransitionToState( STATE_PREPARED );
					}
					return added;
				}
			}
			//
			//	We're doing this only if result is still true, indicating that expanding the '*' succeeded.
			//
			if ( result )
			{
				firstUpdateKeyColumnIndex = -2;
				int size = selectColumnSpecification.size();
				String spec = "";
				// The spec is stored as a vector of pieces, which are joined back into one string
				// before the row id is appended.
				for ( int index = 0; index < size; index++ )
				{
					spec = spec + (String) selectColumnSpecification.elementAt( index );
				}
				sql.setSelectColumnSpecification( lastColumn, spec + ", " + rowIdColumnName );
			}
		}
		return result;
	}


	/**
	 * Appends ", * " to the last select spec unless it already contains '*', and it always returns
	 * true. Example: with a single spec "a", lastColumn is 0, the spec becomes "a, * " and
	 * firstUpdateKeyColumnIndex becomes 1, so describeColumns later marks key columns from column
	 * 2.
	 */
	private final boolean addStarToSelectList( BaseSQL sql )
	throws
		SQLException
	{
		boolean result = true;
		int lastColumn = sql.getSelectColumnSpecificationCount() - 1;
		Vector selectColumnSpecification = sql.getSelectColumnSpecification( lastColumn );
		if ( !sql.selectColumnSpecificationContainsValue( selectColumnSpecification, "*" ) )
		{
			firstUpdateKeyColumnIndex = lastColumn + 1;
			int size = selectColumnSpecification.size();
			String spec = "";
			for ( int index = 0; index < size; index++ )
			{
				spec = spec + (String) selectColumnSpecification.elementAt( index );
			}
			sql.setSelectColumnSpecification( lastColumn, spec + ", * " );
		}
		return result;
	}


	/**
	 * It throws error 6003 when the backend cannot cancel. It does not take the synchronizer, so
	 * it can run while another thread is inside an execute. A second cancel arriving while one is
	 * pending returns at once, and the backend is only asked to cancel while an execution is
	 * running on an open statement and connection.
	 */
	@Override
	public void cancel() throws SQLException
	{
		if ( implConnection != null && !implConnection.supportsCancel() )
		{
			String[] messageArgs = new String[1];
			messageArgs[0] = "Statement.cancel";
			throw connection.exceptions.getException( 6003, messageArgs );
		}
		//
		//	If a cancel() from some other thread is already pending, then
		//	this cancel() returns immediately.
		//
		synchronized ( cancelSyncObject )
		{
			if ( isCancelPending )
			{
				return;
			}
			isCancelPending = true;
		}
		if ( state != STATE_CLOSED && !connection.isClosedUnSync() && executeState == EXECUTE_STATE_EXECUTING )
		{
			implStatement.cancel();
		}
		synchronized ( cancelSyncObject )
		{
			isCancelPending = false;
		}
	}


	//
	//	Wraps the impl result set in the client-side services (filter, sorter, scrolling, updating) that are needed.
	//
	private BaseImplResultSet chainInServiceImplResultSets( BaseImplResultSet original )
	throws
		SQLException
	{
		// Wrappers stack from the inside out: the filter, then an insensitive buffer with the
		// sorter over it, then the scrolling wrapper, and the updatable wrapper outermost. Each
		// layer only runs when the backend did not already provide that service. The sorter reads
		// from its own insensitive buffer, which also covers FRWK_INSENSITIVE scrolling, so the
		// buffer is never added twice.
		BaseImplResultSet resultSet = original;
		BaseImplResultSetClientSideSorter sorter = null;
		BaseImplResultSetClientSideFilter filter = null;
		BaseImplResultSetClientSideInsensitive insensitive = null;
		BaseImplResultSetClientSideUpdatable updatable = null;
		BaseImplResultSetClientSideSensitive sensitive = null;
		//
		//	Empty result sets are returned without any services.
		//
		if ( resultSet instanceof BaseImplResultSetClientSideEmpty )
		{
			return resultSet;
		}
		if ( filterDescriptor != null && !filterDescriptor.allRestrictionsSatified() )
		{
			filter = new BaseImplResultSetClientSideFilter();
			filter.setImplStatement( implStatement );
			filter.setSubResultSet( resultSet );
			filter.setColumns( currentColumns );
			filter.setFilterCriteria( filterDescriptor );
			resultSet = filter;
		}
		if ( sortDescriptor != null && !sortDescriptor.getSatisfied() )
		{
			insensitive = new BaseImplResultSetClientSideInsensitive();
			insensitive.setImplStatement( implStatement );
			insensitive.setSubResultSet( resultSet );
			BaseImplResultSet sortInput = insensitive;
			insensitive.setColumns( currentColumns );
			sorter = new BaseImplResultSetClientSideSorter();
			sorter.setImplStatement( implStatement );
			sorter.setSubResultSet( sortInput );
			sorter.setColumns( currentColumns );
			sorter.setSortCriteria( sortDescriptor );
			resultSet = sorter;
		}
		// A native sensitive request the backend did not honour adds warning 6046 and falls back
		// to client-side insensitive scrolling; the changed strategy stays in effect for later
		// executions.
		if ( scrollingStrategy == SS_NATIVE_SENSITIVE && original.getScrollType() != ResultSet.TYPE_SCROLL_SENSITIVE )
		{
			warnings.add( 6046 );
			scrollingStrategy = SS_FRWK_INSENSITIVE;
		}
		// Here there is no warning; commonGetNextResultSet warns later if the delivered type still
		// differs from the one requested.
		if ( scrollingStrategy == SS_NATIVE_INSENSITIVE && original.getScrollType() == ResultSet.TYPE_FORWARD_ONLY )
		{
			scrollingStrategy = SS_FRWK_INSENSITIVE;
		}
		if ( scrollingStrategy == SS_FRWK_INSENSITIVE )
		{
			if ( insensitive == null )
			{
				insensitive = new BaseImplResultSetClientSideInsensitive();
				insensitive.setImplStatement( implStatement );
				insensitive.setSubResultSet( resultSet );
				insensitive.setColumns( currentColumns );
				resultSet = insensitive;
			}
		}
		else if ( scrollingStrategy == SS_FRWK_SENSITIVE )
		{
			sensitive = new BaseImplResultSetClientSideSensitive( connection, tableSpecification, firstUpdateKeyColumnIndex );
			sensitive.setImplStatement( implStatement );
			sensitive.setSubResultSet( resultSet );
			sensitive.setColumns( currentColumns );
			resultSet = sensitive;
		}
		if ( concurrencyStrategy == CS_ROWID || concurrencyStrategy == CS_ALL_COLUMNS )
		{
			updatable = new BaseImplResultSetClientSideUpdatable( connection, tableSpecification, currentColumns, connection.getMetaData().getIdentifierQuoteString() );
			updatable.setImplStatement( implStatement );
			updatable.setSubResultSet( resultSet );
			resultSet = updatable;
		}
		// Example: with the connection setting 0 and maxFieldSize 4096, the insensitive buffer
		// caches up to 4096.
		if ( insensitive != null )
		{
			int maxLongDataFieldCacheSize = connection.getMaxLongDataFieldCacheSize();
			insensitive.setMaxLongDataFieldCacheSize( maxLongDataFieldCacheSize != 0 ? maxLongDataFieldCacheSize : maxFieldSize );
		}
		return resultSet;
	}


	@Override
	public void clearBatch() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			//
			//	batchSQL is null until addBatch has been called.
			//
			if ( batchSQL != null )
			{
				batchSQL.clearBatch();
			}
		}
	}


	@Override
	public void clearWarnings() throws SQLException
	{
		synchronized( synchronizer )
		{
			warnings.clear();
		}
	}


	/**
	 * Closing a statement that is already closed skips all cleanup in commonTransitionToState.
	 */
	@Override
	public void close() throws SQLException
	{
		synchronized( synchronizer )
		{
			commonTransitionToState( STATE_CLOSED );
		}
	}


	/**
	 * The count returns to -2 so the next getUpdateCount fetches a fresh count; columns are only
	 * dropped together with an open result set.
	 */
	protected void closeCurrentResults() throws SQLException
	{
		if ( currentResultSet != null )
		{
			currentResultSet.close();
			currentResultSet = null;
			currentColumns = null;
		}
		currentRowsAffectedCount = -2;
	}


	/**
	 * An emulated metadata result set skips the backend and reports a result set without changing
	 * state. Otherwise the execute is bracketed by preImplExecute and postImplExecute(true), and
	 * the move to EXECUTED reads the first result type. If the backend throws, the
	 * execute*Internal callers reset executeState through preprocessExceptionFromCommonExecute.
	 */
	void commonExecute() throws SQLException
	{
		if ( emulatedDatabaseMetaDataResultSet() )
		{
			currentResultType = 2;
		}
		else
		{
			preImplExecute();
			if ( nativeBatchExecute )
			{
				implStatement.executeBatch();
			}
			else
			{
				implStatement.execute();
			}
			postImplExecute( true );
		}
	}


	/**
	 * Returns null unless the current result is a result set. Columns are described before the
	 * wrappers are chained, because the wrappers take currentColumns. If building the
	 * BaseResultSet fails and no empty metadata result set is exposed, the query is downgraded and
	 * executed again. Differences from the requested concurrency or type add warnings 6047 and
	 * 6046.
	 */
	private BaseResultSet commonGetNextResultSet() throws SQLException
	{
		BaseImplResultSet implResultSet;
		BaseResultSet resultSet = null;
		if ( currentResultType == 2 )
		{
			if ( generateEmptyDatabaseMetaDataResultSet )
			{
				implResultSet = new BaseImplResultSetClientSideEmpty();
			}
			else
			{
				implResultSet = getNextImplResultSet();
				if ( implResultSet != null )
				{
					describeColumns();
				}
			}
			implResultSet = chainInServiceImplResultSets( implResultSet );
			try
			{
				currentResultSet = new BaseResultSet( this, currentColumns, implResultSet );
			}
			catch( SQLException e )
			{
				if ( !preprocessExceptionFromCommonExecute( e ) )
				{
					currentResultSet = (BaseResultSet) downgradeAndRetryExecute( e, 1 )[0];
				}
			}
			currentResultSet.setMaxFieldSize( maxFieldSize );
			//
			//	Warn if the result set delivered differs from what was requested.
			//
			resultSet = currentResultSet;
			if ( resultSet.getConcurrency() != resultSetConcurrency )
			{
				warnings.add( 6047 );
			}
			if ( resultSet.getType() != resultSetScrollType )
			{
				warnings.add( 6046 );
			}
		}
		return resultSet;
	}


	/**
	 * Returns -1 when there are no more results or the result is a result set; for counts, each
	 * call consumes the next count from the backend.
	 */
	private int commonGetUpdateCount() throws SQLException
	{
		int count = -1;
		switch( currentResultType )
		{
			case 1:
			case 2:
			{
				count = -1;
				break;
			}
			case 3:
			{
				count = implStatement.getNextRowsAffectedCount();
				break;
			}
		}
		return count;
	}


	/**
	 * Applies the side effects of moving from state to newState. The "break transition" only skips
	 * those side effects; state is still assigned at the end, so an unexpected source state
	 * changes state without any cleanup.
	 */
	protected void commonTransitionToState( int newState ) throws SQLException
	{
		transition:
		switch ( newState )
		{
			// A non-metadata statement coming from UNPREPARED drops its columns so they are
			// described fresh; metadata statements keep the columns passed in by
			// executeDatabaseMetaDataQuery.
			case STATE_EXECUTED:
			{
				switch ( state )
				{
					case STATE_PREPARED:
					{
						break;
					}
					case STATE_UNPREPARED:
					{
						if ( databaseMetaDataResultSet == 0 )
						{
							currentColumns = null;
						}
						break;
					}
					default:
					{
						break transition;
					}
				}
				currentResultType = implStatement.getNextResultType();
				break;
			}
			case STATE_PREPARED:
			{
				switch ( state )
				{
					case STATE_EXECUTED:
					{
						closeCurrentResults();
						timeoutEnforcerCanceledExecution = false;
						nativeBatchExecute = false;
						break;
					}
					default:
					{
						break;
					}
				}
				break;
			}
			// Leaving EXECUTED closes results and falls through to drop the columns. The
			// strategies then go back to NOT_SET, so the next preProcessSQL chooses them again.
			case STATE_UNPREPARED:
			{
				switch ( state )
				{
					case STATE_EXECUTED:
					{
						closeCurrentResults();
						currentResultType = 0;
						//	falls through
					}
					case STATE_PREPARED:
					{
						currentColumns = null;
						break;
					}
					case STATE_UNPREPARED:
					{
						break;
					}
					default:
					{
						break transition;
					}
				}
				concurrencyStrategy = CS_NOT_SET;
				scrollingStrategy = SS_NOT_SET;
				timeoutEnforcerCanceledExecution = false;
				nativeBatchExecute = false;
				break;
			}
			// Closing from EXECUTED first closes the open result set, then releases the impl
			// statement and this statement's reference on the impl connection.
			case STATE_CLOSED:
			{
				switch( state )
				{
					case STATE_PREPARED:
					case STATE_UNPREPARED:
					{
						break;
					}
					case STATE_EXECUTED:
					{
						if ( currentResultSet != null )
						{
							currentResultSet.close();
							currentResultSet = null;
						}
						break;
					}
					default:
					{
						break transition;
					}
				}
				implStatement.close();
				implStatement = null;
				implConnection.removeReference();
				implConnection = null;
				break;
			}
		}
		state = newState;
	}


	/**
	 * Null text gives error 6018 and empty text gives 6036 with SQLState 42000; text that is only
	 * whitespace passes this check.
	 */
	protected final void commonValidateSQL( String sqlText ) throws SQLException
	{
		if ( sqlText == null )
		{
			throw exceptions.getException( 6018 );
		}
		else if ( sqlText.equals("") )
		{
			String[] messageArgs = new String[3];
			messageArgs[0] = "0";
			messageArgs[1] = "0";
			messageArgs[2] = "0";
			throw exceptions.getException( 6036, messageArgs, "42000" );
		}
	}


	/**
	 * Columns are described once per execution and cached. With a table specification and ROWID or
	 * FRWK_SENSITIVE, the appended row id is the last column. Example: if count(0) returns 3,
	 * firstUpdateKeyColumnIndex becomes 2 and key marking starts at column 3. Metadata statements
	 * pass their prepared columns back to the backend for completion.
	 */
	protected BaseColumns describeColumns() throws SQLException
	{
		if ( currentColumns == null )
		{
			currentColumns = implStatement.describeColumns( null );
			if ( tableSpecification != null )
			{
				if ( concurrencyStrategy == CS_ROWID || scrollingStrategy == SS_FRWK_SENSITIVE )
				{
					firstUpdateKeyColumnIndex = currentColumns.count( 0 ) - 1;
					currentColumns.markColumnsAsKeyStartingAt( firstUpdateKeyColumnIndex + 1, true );
				}
				else if ( concurrencyStrategy == CS_ALL_COLUMNS )
				{
					currentColumns.markColumnsAsKeyStartingAt( firstUpdateKeyColumnIndex == -1 ? 1 : firstUpdateKeyColumnIndex + 1, firstUpdateKeyColumnIndex != -1 );
				}
			}
		}
		else if ( databaseMetaDataResultSet != 0 )
		{
			currentColumns = implStatement.describeColumns( currentColumns );
		}
		return currentColumns;
	}


	/**
	 * It starts from NATIVE, or from READONLY when read-only was requested, only while the
	 * strategy is NOT_SET; a strategy that a downgrade already lowered is re-checked from where it
	 * stands. Example: updatable requested, no native updates, no row id column gives ALL_COLUMNS.
	 */
	private final void determineConcurrencyStrategy() throws SQLException
	{
		boolean continueSelectingStrategy = true;
		if ( concurrencyStrategy == CS_NOT_SET )
		{
			if ( resultSetConcurrency == ResultSet.CONCUR_READ_ONLY )
			{
				concurrencyStrategy = CS_READONLY;
				continueSelectingStrategy = false;
			}
			else
			{
				concurrencyStrategy = CS_NATIVE;
			}
		}
		while( continueSelectingStrategy )
		{
			switch ( concurrencyStrategy )
			{
				case CS_NATIVE:
				{
					if ( implStatement.supportsUpdates() )
					{
						continueSelectingStrategy = false;
					}
					else
					{
						concurrencyStrategy = CS_ROWID;
					}
					break;
				}
				case CS_ROWID:
				{
					if ( implStatement.getRowIdColumnName() == null )
					{
						concurrencyStrategy = CS_ALL_COLUMNS;
					}
					else
					{
						continueSelectingStrategy = false;
					}
					break;
				}
				case CS_ALL_COLUMNS:
				case CS_READONLY:
				{
					continueSelectingStrategy = false;
					break;
				}
			}
		}
	}


	/**
	 * It stops at the first strategy that the backend supports; FRWK_INSENSITIVE and FORWARD_ONLY
	 * are accepted without a check. Example: a sensitive request where the backend cannot scroll
	 * sensitively but has a row id column ends at FRWK_SENSITIVE.
	 */
	private final void determineScrollingStrategy() throws SQLException
	{
		boolean continueSelectingStrategy = true;
		if ( scrollingStrategy == SS_NOT_SET )
		{
			if ( resultSetScrollType == ResultSet.TYPE_FORWARD_ONLY )
			{
				scrollingStrategy = SS_FORWARD_ONLY;
			}
			else if ( resultSetScrollType == ResultSet.TYPE_SCROLL_INSENSITIVE )
			{
				scrollingStrategy = SS_NATIVE_INSENSITIVE;
			}
			else if ( resultSetScrollType == ResultSet.TYPE_SCROLL_SENSITIVE )
			{
				scrollingStrategy = SS_NATIVE_SENSITIVE;
			}
		}
		while( continueSelectingStrategy )
		{
			switch ( scrollingStrategy )
			{
				case SS_NATIVE_SENSITIVE:
				{
					if ( implStatement.supportsScrolling( ResultSet.TYPE_SCROLL_SENSITIVE ) )
					{
						continueSelectingStrategy = false;
					}
					break;
				}
				case SS_NATIVE_INSENSITIVE:
				{
					if ( implStatement.supportsScrolling( ResultSet.TYPE_SCROLL_INSENSITIVE ) )
					{
						continueSelectingStrategy = false;
					}
					break;
				}
				case SS_FRWK_SENSITIVE:
				{
					if ( implStatement.getRowIdColumnName() != null )
					{
						continueSelectingStrategy = false;
					}
					break;
				}
				case SS_FRWK_INSENSITIVE:
				case SS_FORWARD_ONLY:
				{
					continueSelectingStrategy = false;
					break;
				}
			}
			//
			//	The current strategy is not usable; try the next weaker one.
			//
			if ( continueSelectingStrategy )
			{
				downgradeScrolling();
			}
		}
	}


	/**
	 * Lowers concurrency by one step and turns FRWK_SENSITIVE into NATIVE_INSENSITIVE, returning
	 * whether anything changed. NATIVE and READONLY concurrency are left as they are.
	 */
	protected boolean downgrade()
	{
		boolean downgraded = false;
		switch ( concurrencyStrategy )
		{
			case CS_ROWID:
			{
				concurrencyStrategy = CS_ALL_COLUMNS;
				downgraded = true;
				break;
			}
			case CS_ALL_COLUMNS:
			{
				concurrencyStrategy = CS_READONLY;
				downgraded = true;
				break;
			}
		}
		switch ( scrollingStrategy )
		{
			case SS_FRWK_SENSITIVE:
			{
				scrollingStrategy = SS_NATIVE_INSENSITIVE;
				downgraded = true;
				break;
			}
		}
		return downgraded;
	}


	/**
	 * Type 0 retries execute and returns a Boolean, while type 1 retries executeQuery and returns
	 * the ResultSet, each in a one-element array. A statement in PREPARED is re-prepared;
	 * otherwise its original SQL is processed again. The retried execute has the same handler, so
	 * each failure can downgrade further until nothing changes and that failure is thrown.
	 */
	private Object[] downgradeAndRetryExecute( SQLException e, int type ) throws SQLException
	{
		//
		//	Downgrade the strategies and execute again; if nothing can be downgraded, the original exception is thrown.
		//
		if ( state == STATE_PREPARED )
		{
			downgradeAndRetryPrepare( e );
		}
		else
		{
			if ( downgrade() )
			{
				preProcessSQL( implStatement.sql.getOriginal() );
			}
			else
			{
				throw e;
			}
		}
		Object[] results = new Object[1];
		switch ( type )
		{
			case 0:
			{
				results[0] = new Boolean( executeInternal() );
				break;
			}
			case 1:
			{
				results[0] = executeQueryInternal();
				break;
			}
		}
		return results;
	}


	/**
	 * Reprocesses the original SQL under the lowered strategies before preparing again; when
	 * nothing could be lowered it rethrows e.
	 */
	void downgradeAndRetryPrepare( SQLException e ) throws SQLException
	{
		if ( downgrade() )
		{
			preProcessSQL( implStatement.sql.getOriginal() );
			implStatement.prepare();
		}
		else
		{
			throw e;
		}
	}


	/**
	 * One step down the chain NATIVE_SENSITIVE, FRWK_SENSITIVE, NATIVE_INSENSITIVE,
	 * FRWK_INSENSITIVE, FORWARD_ONLY; FORWARD_ONLY stays.
	 */
	private void downgradeScrolling()
	{
		switch ( scrollingStrategy )
		{
			case SS_NATIVE_SENSITIVE:
			{
				scrollingStrategy = SS_FRWK_SENSITIVE;
				break;
			}
			case SS_NATIVE_INSENSITIVE:
			{
				scrollingStrategy = SS_FRWK_INSENSITIVE;
				break;
			}
			case SS_FRWK_SENSITIVE:
			{
				scrollingStrategy = SS_NATIVE_INSENSITIVE;
				break;
			}
			case SS_FRWK_INSENSITIVE:
			{
				scrollingStrategy = SS_FORWARD_ONLY;
				break;
			}
		}
	}


	private boolean emulatedDatabaseMetaDataResultSet()
	{
		return ( databaseMetaDataResultSetInfo != null );
	}


	/**
	 * Returns true when the first result is a result set.
	 */
	public boolean execute( String sqlText ) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			commonTransitionToState( STATE_UNPREPARED );
			commonValidateSQL( sqlText );
			preProcessSQL( sqlText );
			return executeInternal();
		}
	}


	@Override
	public boolean execute( String sql, int autoGeneratedKeys ) throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.execute";
		throw exceptions.getException( 6003, messageArgs );
	}


	@Override
	public boolean execute( String sql, int[] columnIndexes ) throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.execute";
		throw exceptions.getException( 6003, messageArgs );
	}


	@Override
	public boolean execute( String sql, String[] columnName ) throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.execute";
		throw exceptions.getException( 6003, messageArgs );
	}


	/**
	 * An empty batch returns an empty array. The backend's batch is used unless
	 * overrideNativeBatchSupport objects, and otherwise each entry runs alone. The finally block
	 * clears the batch even after a failure, and a null count array becomes a
	 * BaseBatchUpdateException with error 6090.
	 */
	@Override
	public int[] executeBatch() throws SQLException
	{
		int[] batchRowsAffectedCount = null;
		synchronized( synchronizer )
		{
			try
			{
				validateClosedState();
				commonTransitionToState( STATE_UNPREPARED );
				if ( batchSQL == null )
				{
					return new int[0];
				}
				if ( implStatement.supportsBatchStatements() && !overrideNativeBatchSupport() )
				{
					implStatement.setSQL( batchSQL );
					nativeBatchExecute = true;
					commonExecute();
					batchRowsAffectedCount = implStatement.getBatchRowsAffectedCount();
				}
				else
				{
					batchRowsAffectedCount = executeBatchEmulation();
				}
			}
			finally
			{
				clearBatch();
			}
		}
		if ( batchRowsAffectedCount == null )
		{
			throw new BaseBatchUpdateException( exceptions.getException( 6090 ), new int[0] );
		}
		else
		{
			return batchRowsAffectedCount;
		}
	}


	/**
	 * Each entry runs as a separate execution. A result set or a missing count is error 6053, and
	 * type 0 records -2. On any failure only the counts of completed entries are kept; for
	 * example, a failure at the third entry gives an array of two counts.
	 */
	protected int[] executeBatchEmulation() throws SQLException
	{
		int index = 0;
		int batchSize = batchSQL.batchSize();
		int[] updateCounts = new int[batchSize];
		try
		{
			for ( index = 0; index < batchSize; index++ )
			{
				batchSQL.nextBatchStatement();
				implStatement.setSQL( batchSQL );
				commonTransitionToState( STATE_UNPREPARED );
				commonExecute();
				switch ( currentResultType )
				{
					case 0:
					{
						updateCounts[index] = -2;
						break;
					}
					case 1:
					case 2:
					{
						throw exceptions.getException( 6053 );
					}
					case 3:
					{
						updateCounts[index] = implStatement.getNextRowsAffectedCount();
						break;
					}
				}
			}
		}
		catch( SQLException e )
		{
			int[] partialCounts = null;
			partialCounts = new int[index];
			for ( int j = 0; j < index; j++ )
			{
				partialCounts[j] = updateCounts[j];
			}
			throw new BaseBatchUpdateException( e, partialCounts );
		}
		return updateCounts;
	}


	/**
	 * Switches the statement into metadata mode before executing. For emulated result sets sqlText
	 * is null, so no SQL is processed and commonExecute skips the backend.
	 */
	ResultSet executeDatabaseMetaDataQuery( String sqlText, BaseColumns columns, int rsIdentifier, BaseResultSetFilterDescriptor filterDescr, BaseResultSetSortDescriptor sortDescr, Object dbMetaDataInfo ) throws SQLException
	{
		currentColumns = columns;
		databaseMetaDataResultSet = rsIdentifier;
		filterDescriptor = filterDescr;
		sortDescriptor = sortDescr;
		databaseMetaDataResultSetInfo = dbMetaDataInfo;
		implStatement.setupDatabaseMetaDataResultSet( rsIdentifier, filterDescr, sortDescr );
		if ( sqlText != null )
		{
			preProcessSQL( sqlText );
		}
		return executeQueryInternal();
	}


	/**
	 * Queued batch entries are discarded first. Timeout and cancel errors are rethrown by the
	 * preprocessing; any other failure triggers a downgrade and retry.
	 */
	protected boolean executeInternal() throws SQLException
	{
		clearBatch();
		try
		{
			commonExecute();
		}
		catch( SQLException e )
		{
			preprocessExceptionFromCommonExecute( e );
			return ((Boolean) downgradeAndRetryExecute( e, 0 )[0]).booleanValue();
		}
		return ( currentResultType == 2 );
	}


	@Override
	public ResultSet executeQuery( String sqlText ) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			commonTransitionToState( STATE_UNPREPARED );
			commonValidateSQL( sqlText );
			preProcessSQL( sqlText );
			return executeQueryInternal();
		}
	}


	/**
	 * When preprocessing exposes an empty metadata result set, the query continues as if a result
	 * set had been produced. Otherwise a failure is downgraded and retried.
	 */
	protected ResultSet executeQueryInternal() throws SQLException
	{
		clearBatch();
		try
		{
			commonExecute();
		}
		catch( SQLException e )
		{
			if ( !preprocessExceptionFromCommonExecute( e ) )
			{
				return (ResultSet) downgradeAndRetryExecute( e, 1 )[0];
			}
		}
		//
		//	Skip row counts until a result set or the end of the results is reached.
		//
		while( currentResultType == 3 )
		{
			warnings.add( 6084 );
			getNextResultType();
		}

		switch( currentResultType )
		{
			case 1:
			{
				//
				//	No more results; there is no result set.
				//
				throw exceptions.getException( 6012 );
			}
			case 2:
			{
				currentResultSet = commonGetNextResultSet();
				break;
			}
		}
		//
		//	Mark result sets produced for DatabaseMetaData.
		//
		if ( currentResultSet != null && databaseMetaDataResultSet != 0 )
		{
			currentResultSet.databaseMetaDataResultSet = true;
		}
		return currentResultSet;
	}


	@Override
	public int executeUpdate( String sqlText ) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			commonTransitionToState( STATE_UNPREPARED );
			commonValidateSQL( sqlText );
			preProcessSQL( sqlText );
			return executeUpdateInternal();
		}
	}


	@Override
	public int executeUpdate( String sql, int autoGeneratedKeys ) throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.executeUpdate";
		throw exceptions.getException( 6003, messageArgs );
	}


	@Override
	public int executeUpdate( String sql, int[] columnIndexes ) throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.executeUpdate";
		throw exceptions.getException( 6003, messageArgs );
	}


	@Override
	public int executeUpdate( String sql, String[] columnName ) throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.executeUpdate";
		throw exceptions.getException( 6003, messageArgs );
	}


	/**
	 * Failures are not retried with a downgrade. Result sets before the first count are skipped,
	 * each adding warning 6083, and error 6013 follows when only result sets came back. A
	 * statement that returns neither gives 0, because the -1 count becomes 0.
	 */
	protected int executeUpdateInternal() throws SQLException
	{
		int count = -1;
		clearBatch();
		try
		{
			commonExecute();
		}
		catch( SQLException e )
		{
			preprocessExceptionFromCommonExecute( e );
			throw e;
		}
		//
		//	Move up to results that are counts.
		//
		boolean haveResultSet = false;
		while( currentResultType != 3 && currentResultType != 1 )
		{
			haveResultSet = true;
			warnings.add( 6083 );
			getNextResultType();
		}
		if ( currentResultType == 3 )
		{
			count = commonGetUpdateCount();
		}
		else if ( currentResultType == 1 && haveResultSet )
		{
			//
			//	No rows affected, only result sets.
			//
			throw exceptions.getException( 6013 );
		}
		if ( count == -1 )
		{
			count = 0;
		}
		return count;
	}


	/**
	 * Prepares the query as written, then replaces select spec 0 with the described column names
	 * joined by ", ". Example: columns id and name give "id, name". On any SQLException it returns
	 * false and the SQL is left unexpanded.
	 */
	private final boolean expandSelectStar( BaseSQL sql )
	throws
		SQLException
	{
		boolean result = true;
		try
		{
			implStatement.setSQL( sql );
			implStatement.prepare();
			BaseColumns columns = implStatement.describeColumns( null );
			int count = columns.count( 1 );
			StringBuffer buffer = new StringBuffer();
			for ( int index = 1; index <= count; index++ )
			{
				if ( index != 1 )
				{
					buffer.append(", ");
				}
				buffer.append( columns.get( index ).name );
			}
			sql.setSelectColumnSpecification( 0, buffer.toString() );
		}
		catch( SQLException e )
		{
			result = false;
		}
		return result;
	}


	/**
	 * Closing during garbage collection is harmless for statements already closed, because that
	 * transition skips its cleanup.
	 */
	protected void finalize() throws Throwable
	{
		try
		{
			close();
		}
		finally
		{
			super.finalize();
		}
	}


	@Override
	public Connection getConnection()
	{
		return connection;
	}


	/**
	 * Id 3 builds the type info result set and id 4 the table types one, each casting
	 * databaseMetaDataResultSetInfo to the matching type.
	 */
	private BaseImplResultSet getEmulatatedDatabaseMetaDataImplResultSet() throws SQLException
	{
		BaseImplResultSet resultSet = null;
		switch ( databaseMetaDataResultSet )
		{
			case 3:
			{
				resultSet = new BaseTypeInfoImplResultSet( (BaseTypeInfos) databaseMetaDataResultSetInfo );
				break;
			}
			case 4:
			{
				resultSet = new BaseTableTypesImplResultSet( (BaseTableTypes) databaseMetaDataResultSetInfo );
				break;
			}
		}
		resultSet.setImplStatement( implStatement );
		return resultSet;
	}


	/**
	 * Until a translator exists, text without '{' gets none, so no escape translation happens.
	 * Later calls reuse the translator but bind it to the current impl statement.
	 */
	private final BaseEscapeTranslator getEscapeTranslator( String sqlText ) throws SQLException
	{
		if ( escapeTranslator == null )
		{
			if ( sqlText.indexOf('{') != -1 )
			{
				escapeTranslator = connection.getEscapeTranslator();
				if ( escapeTranslator != null )
				{
					escapeTranslator.setWarnings( warnings );
					escapeTranslator.setExceptions( exceptions );
				}
				implStatement.setEscapeTranslator( escapeTranslator );
			}
		}
		if ( escapeTranslator != null )
		{
			escapeTranslator.setImplStatement( implStatement );
		}
		return escapeTranslator;
	}


	@Override
	public int getFetchDirection() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			return fetchDirection;
		}
	}


	public int getFetchSize() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			return resultSetFetchSize;
		}
	}


	@Override
	public ResultSet getGeneratedKeys() throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.getGeneratedKeys";
		throw exceptions.getException( 6003, messageArgs );
	}


	@Override
	public int getMaxFieldSize() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			return maxFieldSize;
		}
	}


	@Override
	public int getMaxRows() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			return maxRows;
		}
	}


	/**
	 * Requires the EXECUTED state, closes the current result set, and advances to the next result,
	 * returning true if it is a result set.
	 */
	@Override
	public boolean getMoreResults() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			validateInExecutedState();
			closeCurrentResults();
			currentColumns = null;
			return getNextResultType();
		}
	}


	@Override
	public boolean getMoreResults(int current) throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.getMoreResults";
		throw exceptions.getException( 6003, messageArgs );
	}


	/**
	 * Returns null when the backend has no further result set.
	 */
	public BaseImplResultSet getNextImplResultSet() throws SQLException
	{
		BaseImplResultSet implResultSet = null;
		if ( emulatedDatabaseMetaDataResultSet() )
		{
			implResultSet = getEmulatatedDatabaseMetaDataImplResultSet();
		}
		else
		{
			implResultSet = implStatement.getNextResultSet();
		}
		if ( implResultSet != null )
		{
			implResultSet.setImplStatement( implStatement );
		}
		return implResultSet;
	}


	/**
	 * When there are no more results the count is set to -1, so getUpdateCount reports -1.
	 */
	boolean getNextResultType() throws SQLException
	{
		boolean hasResultSet = false;
		currentResultType = implStatement.getNextResultType();
		switch( currentResultType )
		{
			case 1:
			{
				currentRowsAffectedCount = -1;
				hasResultSet = false;
				break;
			}
			case 2:
			{
				hasResultSet = true;
				break;
			}
			case 3:
			{
				hasResultSet = false;
				break;
			}
		}
		return hasResultSet;
	}


	@Override
	public int getQueryTimeout() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			return queryTimeout;
		}
	}


	//
	//	Emulated updating and sensitive scrolling rewrite the select list, so they need full SQL processing.
	//
	private final int getRequiredSQLProcessing( String sqlText ) throws SQLException
	{
		// Level 4 is forced for ROWID, ALL_COLUMNS and FRWK_SENSITIVE; otherwise the backend
		// decides.
		int processing;
		switch ( concurrencyStrategy )
		{
			case CS_ALL_COLUMNS:
			case CS_ROWID:
			{
				processing = 4;
				break;
			}
			default:
			{
				processing = implStatement.getRequiredSQLProcessing( sqlText );
				break;
			}
		}
		if ( processing != 4 )
		{
			switch ( scrollingStrategy )
			{
				case SS_FRWK_SENSITIVE:
				{
					processing = 4;
					break;
				}
			}
		}
		return processing;
	}


	/**
	 * Builds the wrapped result set on the first call and returns the same object afterwards; the
	 * result is null when the current result is not a result set.
	 */
	public ResultSet getResultSet() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			validateInExecutedState();
			if ( currentResultSet == null )
			{
				currentResultSet = commonGetNextResultSet();
			}
			return currentResultSet;
		}
	}


	public int getResultSetConcurrency() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			return resultSetConcurrency;
		}
	}


	@Override
	public int getResultSetHoldability() throws SQLException
	{
		String[] messageArgs = new String[1];
		messageArgs[0] = "Statement.getResultSetHoldability";
		throw exceptions.getException( 6003, messageArgs );
	}


	public int getResultSetType() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			return resultSetScrollType;
		}
	}


	/**
	 * The -2 sentinel makes only the first call consume a count from the backend. Example: if the
	 * backend reports 5, later calls return the cached 5 until getMoreResults resets it.
	 */
	public int getUpdateCount() throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			validateInExecutedState();
			switch( currentResultType )
			{
				case 1:
				case 2:
				{
					currentRowsAffectedCount = -1;
					break;
				}
				case 3:
				{
					if ( currentRowsAffectedCount == -2 )
					{
						currentRowsAffectedCount = commonGetUpdateCount();
					}
					break;
				}
			}
			return currentRowsAffectedCount;
		}
	}


	public SQLWarning getWarnings() throws SQLException
	{
		synchronized( synchronizer )
		{
			return warnings.get();
		}
	}


	/**
	 * Native batching is bypassed only when the connection reports non-compliant batches and the
	 * batchPerformanceWorkaround property equals "false" in any case; an absent property keeps
	 * native batching.
	 */
	protected boolean overrideNativeBatchSupport()
	{
		boolean override = false;
		if ( !connection.getBatchIsJDBCCompliant() )
		{
			String workaround = connection.connectProps.get( "batchPerformanceWorkaround" );
			if ( workaround != null && workaround.equalsIgnoreCase( "false" ) )
			{
				override = true;
			}
		}
		return override;
	}


	/**
	 * A failed execute passes false and stays in its current state. Both paths return executeState
	 * to IDLE, so cancel stops forwarding, and both reset the timeout enforcer.
	 */
	void postImplExecute( boolean executeSucceeded )
	throws
		SQLException
	{
		if ( executeSucceeded )
		{
			commonTransitionToState( STATE_EXECUTED );
		}
		executeState = EXECUTE_STATE_IDLE;
		if ( queryTimeout != 0 && queryTimeoutEnforcer != null )
		{
			queryTimeoutEnforcer.resetTimeoutPeriod();
		}
	}


	/**
	 * Warnings are cleared for every execution. The enforcer exists only when setQueryTimeout fell
	 * back to cancel-based timeouts.
	 */
	void preImplExecute() throws SQLException
	{
		warnings.clear();
		executeState = EXECUTE_STATE_EXECUTING;
		if ( queryTimeout != 0 && queryTimeoutEnforcer != null )
		{
			queryTimeoutEnforcer.startTimeoutPeriod( this, queryTimeout );
		}
	}


	/**
	 * The strategies must be chosen before the BaseSQL is built, because getRequiredSQLProcessing
	 * depends on them. Concurrency setup runs before scrolling so that scrolling can reuse
	 * tableSpecification, and so the row id column is appended only once.
	 */
	protected final void preProcessSQL( String sqlText ) throws SQLException
	{
		firstUpdateKeyColumnIndex = -1;
		tableSpecification = null;
		determineConcurrencyStrategy();
		determineScrollingStrategy();
		BaseSQL sql = new BaseSQL( sqlText, getRequiredSQLProcessing( sqlText ), implConnection.quotingChar, getEscapeTranslator( sqlText ), exceptions );
		setupConcurrency( sql );
		setupScrolling( sql );
		implStatement.setSQL( sql );
	}


	//
	//	Returns true if an empty DatabaseMetaData result set is exposed instead of the error;
	//	timeouts, cancels and other errors are thrown.
	//
	private boolean preprocessExceptionFromCommonExecute( SQLException e ) throws SQLException
	{
		// The finally block resets the execution state on every path, including the rethrows.
		// Non-metadata errors other than HYT00 and HY008 return false, leaving the caller to
		// decide about a downgrade.
		boolean emptyResultSet = false;
		try
		{
			if ( "HYT00".equals( e.getSQLState() ) )
			{
				throw e;
			}
			if ( "HY008".equals( e.getSQLState() ) )
			{
				//
				//	A cancel caused by the query timeout enforcer is reported as a timeout.
				//
				if ( timeoutEnforcerCanceledExecution )
				{
					e = connection.exceptions.getException( 6085, "HYT00" );
				}
				throw e;
			}
			if ( databaseMetaDataResultSet != 0 )
			{
				if ( connection.exposeEmptyDBMDResultSetOnExecutionError() )
				{
					generateEmptyDatabaseMetaDataResultSet = true;
					currentResultType = 2;
					emptyResultSet = true;
				}
				else
				{
					throw e;
				}
			}
		}
		finally
		{
			postImplExecute( false );
		}
		return emptyResultSet;
	}


	/**
	 * When the current result set closes, it is forgotten. A metadata statement closes itself with
	 * its result set, and any error from that close is swallowed.
	 */
	protected void resultSetClosed( BaseResultSet resultSet )
	{
		if ( resultSet == currentResultSet )
		{
			currentResultSet = null;
		}
		else
		{
			UtilDebug.assert_( "Bug in BaseStatement.resultSetClosed", resultSet.isClosed() );
		}
		if ( databaseMetaDataResultSet != 0 )
		{
			//
			//	A DatabaseMetaData statement is closed together with its result set.
			//
			try
			{
				close();
			}
			catch( SQLException e )
			{
				//
				//	Errors while closing are ignored.
				//
			}
		}
	}


	/**
	 * Cursor names are not supported; error 6003 is thrown after the closed check.
	 */
	@Override
	public void setCursorName( String name ) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			String[] messageArgs = new String[1];
			messageArgs[0] = "Statement.setCursorName";
			throw connection.exceptions.getException( 6003, messageArgs );
		}
	}


	/**
	 * Only checks the closed state; the flag is not stored, and escape handling depends only on
	 * whether the text contains '{'.
	 */
	@Override
	public void setEscapeProcessing( boolean requireEscapeProcessing ) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
		}
	}


	/**
	 * Only the three JDBC fetch directions are accepted; any other value gives error 6002.
	 */
	@Override
	public void setFetchDirection( int direction ) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			switch ( direction )
			{
				case ResultSet.FETCH_FORWARD:
				case ResultSet.FETCH_REVERSE:
				case ResultSet.FETCH_UNKNOWN:
				{
					fetchDirection = direction;
					break;
				}
				default:
				{
					String[] messageArgs = new String[1];
					messageArgs[0] = "setFetchDirection";
					throw exceptions.getException( 6002, messageArgs );
				}
			}
		}
	}


	/**
	 * The backend is told first, so a value it rejects does not replace the cached fetch size;
	 * negative values give error 6002.
	 */
	@Override
	public void setFetchSize(int rows) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			validateNotNegativeParameter( "Statement.setFetchSize", rows );
			implStatement.setFetchSize( rows );
			resultSetFetchSize = rows;
		}
	}


	@Override
	public void setMaxFieldSize( int max ) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			validateNotNegativeParameter( "Statement.setMaxFieldSize", max );
			implStatement.setMaxFieldSize( max );
			maxFieldSize = max;
		}
	}


	@Override
	public void setMaxRows( int newMaxRows ) throws SQLException
	{
		synchronized( synchronizer )
		{
			validateClosedState();
			validateNotNegativeParameter( "Statement.setMaxRows", newMaxRows );
			implStatement.setMaxRows( newMaxRows );
			maxRows = newMaxRows;
		}
	}


	/**
	 * With native timeout support, the value goes to the backend. Otherwise cancel support is
	 * required, and a BaseQueryTimeoutEnforcer is created once, inside a privileged block, to
	 * cancel overdue executions. Negative seconds give error 6002, and 0 turns the timeout off.
	 */
	@Override
	public void setQueryTimeout( int seconds ) throws SQLException
	{
		synchronized( synchronizer )
		{
			if ( implConnection.supportsQueryTimeout() )
			{
				validateNotNegativeParameter( "Statement.setQueryTimeout", seconds );
				queryTimeout = seconds;
				implStatement.setQueryTimeout( queryTimeout );
			}
			else
			{
				if ( !implConnection.supportsCancel() )
				{
					String[] messageArgs = new String[1];
					messageArgs[0] = "Statement.setQueryTimeout";
					throw connection.exceptions.getException( 6003, messageArgs );
				}
				validateNotNegativeParameter( "Statement.setQueryTimeout", seconds );
				queryTimeout = seconds;
				if ( queryTimeoutEnforcer == null )
				{
					queryTimeoutEnforcer = (BaseQueryTimeoutEnforcer) AccessController.doPrivileged( new PrivilegedAction()
					{
						public Object run()
						{
							return new BaseQueryTimeoutEnforcer();
						}
					} );
				}
			}
		}
	}


	/**
	 * Only ROWID and ALL_COLUMNS rewrite the SQL. A missing single table, GROUP BY, HAVING or a
	 * set operation forces READONLY instead.
	 */
	private final void setupConcurrency( BaseSQL sql ) throws SQLException
	{
		if ( concurrencyStrategy == CS_ROWID || concurrencyStrategy == CS_ALL_COLUMNS )
		{
			//
			//	Without a single table in the from clause, or with grouping or set operations, the concurrency is READONLY.
			//
			tableSpecification = sql.getSingleTableFromSpecification();
			if ( tableSpecification == null || sql.hasGroupBy() || sql.hasHaving() || sql.hasSetOperation() )
			{
				concurrencyStrategy = CS_READONLY;
			}
			else if ( concurrencyStrategy == CS_ROWID )
			{
				addRowIdToSelectList( sql );
			}
			else if ( concurrencyStrategy == CS_ALL_COLUMNS )
			{
				addStarToSelectList( sql );
			}
		}
	}


	private final void setupImplConnection() throws SQLException
	{
		implConnection = connection.getImplConnection( !emulatedDatabaseMetaDataResultSet() );
	}


	/**
	 * The new impl statement receives the current fetch size, maximum field size and maximum row
	 * count.
	 */
	private final void setupImplStatement() throws SQLException
	{
		implStatement = implConnection.createImplStatement( resultSetScrollType, resultSetConcurrency );
		implStatement.setup( implConnection, warnings );
		implStatement.setFetchSize( resultSetFetchSize );
		implStatement.setMaxFieldSize( maxFieldSize );
		implStatement.setMaxRows( maxRows );
	}


	/**
	 * When no table is found or no row id can be appended, scrolling is lowered and chosen again.
	 * The recursion ends because the lowered chain never leads back to FRWK_SENSITIVE.
	 */
	private final void setupScrolling( BaseSQL sql ) throws SQLException
	{
		if ( scrollingStrategy == SS_FRWK_SENSITIVE )
		{
			if ( tableSpecification == null )
			{
				tableSpecification = sql.getSingleTableFromSpecification();
			}
			if ( tableSpecification == null || !addRowIdToSelectList( sql ) )
			{
				//
				//	The row id could not be added to the select list; fall back to a weaker strategy.
				//
				downgradeScrolling();
				determineScrollingStrategy();
				setupScrolling( sql );
			}
		}
	}


	/**
	 * The connection is checked first, so a closed connection reports its own error before 6009.
	 */
	void validateClosedState() throws SQLException
	{
		connection.validateClosedState();
		if ( state == STATE_CLOSED )
		{
			throw exceptions.getException( 6009 );
		}
	}


	/**
	 * Error 6014 is thrown unless the last execute reached EXECUTED.
	 */
	void validateInExecutedState() throws SQLException
	{
		if ( state != STATE_EXECUTED )
		{
			throw exceptions.getException( 6014 );
		}
	}


	void validateNotNegativeParameter( String funcName, int param ) throws SQLException
	{
		if ( param < 0 )
		{
			String[] messageArgs = new String[1];
			messageArgs[0] = funcName;
			throw exceptions.getException( 6002, messageArgs );
		}
	}

    /**
     * These JDBC 4 methods always throw SQLFeatureNotSupportedException.
     */
    public boolean isClosed() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isClosed");
    }

    public void setPoolable(boolean p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setPoolable");
    }

    public boolean isPoolable() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isPoolable");
    }

    public void closeOnCompletion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("closeOnCompletion");
    }

    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isCloseOnCompletion");
    }

    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }
}
