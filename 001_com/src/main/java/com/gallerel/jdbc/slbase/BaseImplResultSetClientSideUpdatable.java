package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilStringFunctions;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

//
//	BaseImplResultSetClientSideUpdatable
//
//		This cursor implementation represents a software based implementation
//		of JDBC positioned updates/deletes.
//
//		Updates, deletes and inserts are done by building UPDATE, DELETE and
//		INSERT statements against the table, using the key column values of the
//		current row in the WHERE clause. The prepared statements are kept and
//		re-used as long as the same columns are bound.

public final class BaseImplResultSetClientSideUpdatable extends BaseImplResultSetService
{


//
//	Private members
//

	// Table name

	private String tableName;

	// Columns for this result set

	private BaseColumns columns;

	// Key values represent the most current values read/processed
	// from the result set

	private BaseData []keyValues;


	// Updated values represent the most current values processed from
	// insertRow/updateRowData

	private BaseData []updatedValues;


	// Connection pointer based for creating prepared statements

	private BaseConnection connection;


	// Prepared statements for each type of operation

private PreparedStatement updateStatement;
/**
 * Each prepared statement is kept between calls and rebuilt only when the set of bound columns
 * changes.
 */
private PreparedStatement deleteStatement;
private PreparedStatement insertStatement;

	// State tables of columns that were previously used

	private int []previousUpdateColumns;
	/**
	 * Layout: element 0 is a count, then entries are update column indexes, or key column indexes
	 * plus 10000.
	 */
	private int []previousDeleteColumns;
	private int []previousInsertColumns;


	// Insert row flag

	boolean onInsertRow;


	// String that represents the identifier quote String
	// (usually " or ` depending on your DBMS)

	String identifierQuote;


//
//	BaseImplResultSetClientSideUpdatable
//
//		Construct an updatable result set that performs updates/deletes
//		based on the current cursor position of the sub result set.

BaseImplResultSetClientSideUpdatable( BaseConnection newConnection,
							          String newTableName,
							   		  BaseColumns newColumns,
	 							      String newIdentifierQuote ) throws SQLException
{

	// The statements are prepared later on this connection when an update, delete or insert runs.
	connection = newConnection;
	tableName = newTableName;
	columns = newColumns;
	identifierQuote = newIdentifierQuote;

	// As default, not on the insert row

	onInsertRow = false;
}


//
//	absolute
//
//		This positions you at an absolute position of the cursor,
//		dropping any pending update data.

protected boolean absolute( int index ) throws SQLException
{
	// Dump current update data

	commonUpdateInitialize();

	// Chain to implementation below

	return( subImplResultSet.absolute( index ) );
}


//
//	afterLast
//
//		Position after end of result set

protected void afterLast() throws SQLException
{
	// Dump current update data

	commonUpdateInitialize();

	// Chain to implementation below

	subImplResultSet.afterLast();
}


//
//	beforeFirst
//		Position before beginning of result set

protected void beforeFirst() throws SQLException
{
	// Dump current update data

	commonUpdateInitialize();

	// Chain to implementation below

	subImplResultSet.beforeFirst();
}


//
//	cacheBoundColumns
//
//		When the statement is executed, add all the columns
//		that participated in the statement to the end of
//		the integer array boundColumns.
//
//		The first element of this array will contain the
//		number of bound columns. Each column bound as
//		part of the WHERE clause is stored with its
//		index offset by 10000. This allows the previousColumn
//		arrays to contain both kinds of values without
//		losing the columns any context.
//

private void cacheBoundColumns( int[] boundColumns )
{
	// Writes starting at index 1 because index 0 holds the count; the array holds columns*2+1
	// entries so every update column and every key column fits.
	int zB,i;

	zB = 1;

	// Cache columns for updates (if just performed on this
	// statement). These will be columns bound to the statement
	// that are of a lower id

	if( updatedValues != null )
	{
		for( i = 0; i < updatedValues.length; i++ )
		{
			if( updatedValues[i] != null )
			{
				// Update columns are stored as their zero-based index.
				boundColumns[zB] = i;

				zB++;

			}

		}
	}

	// If there were key values, they will be added here starting
	// from 10000

	if( keyValues != null )
	{
		for( i = 0; i < keyValues.length; i++ )
		{
			// If a non-null key value was bound by the
			// statement, cache it

			if( keyValues[i] != null && keyValues[i].data != null )
			{
				// Key columns are offset by 10000 so they never match an update column index; key
				// column 2 is stored as 10002.
				boundColumns[zB] = 10000 + i;

				zB++;

			}
		}
	}

	// zB-1 is the number of columns bound

	boundColumns[0] = zB-1;
}


//
//	cacheKeyDataUpToColumn
//
//		Fetch each key column before the given column from the sub
//		result set and place it in the keyValues[] data item list,
//		unless it has been cached already.

private void cacheKeyDataUpToColumn( int nCol ) throws SQLException
{

	// Make sure keyValues[] is there

	setupKeyValues();

	// Get the column from underlying cursor if primary cursor

	nCol--;

	// After the decrement, columns 1..nCol-1 are covered, so the requested column itself is not
	// fetched here.
	for( int i = 0; i < nCol; i++ )
	{
		// If the value hasn't been cached yet, get it

		if( ( keyValues[i] == null ) &&
			( columns.get( i + 1 ).isKey == true ) )
		{
			// Retrieve the column from subordinate cursor

			keyValues[i] = subImplResultSet.getData( i + 1,
								     				 columns.get( i + 1 ).baseDataType );
		}
	}
}



//
//	cancelInsertRow
//
//		Cancel the row in progress for inserting a full row

public void cancelInsertRow() throws SQLException
{
	// Dump rows of data

	cancelUpdates();

	// Set the insert row marker

	onInsertRow = false;
}


//
//	cancelUpdates
//
//		Cancel the pending updated values

public void cancelUpdates() throws SQLException
{
	int i;

	// Cancel the updated values list

	if( updatedValues != null )
	{
		for( i = 0; i < updatedValues.length; i++ )
		{
			updatedValues[i] = null;
		}
	}
}


//
//	close
//
//		Close method for underlying prepared statements

public void close() throws SQLException
{
	super.close();
	// Close update prepared statement

	if( updateStatement != null )
			updateStatement.close();

	// Close delete prepared statement

	if( deleteStatement != null )
			deleteStatement.close();

	// Close insert prepared statement

	if( insertStatement != null )
			insertStatement.close();
}


//
//	commonUpdateInitialize
//

private void commonUpdateInitialize()
{
	// Dump current update data

	keyValues = null;
	// Any move of the cursor drops cached keys and pending updates, since they describe the
	// previous row.
	updatedValues = null;
}


//
//	deleteRow

public void deleteRow() throws SQLException
{

	// Make sure the update/insert column id state tables exist

	setupPreviousColumnsLists();

	// Use the common method to execute the methods.

	deleteStatement = executeStatement( deleteStatement,
							 			previousDeleteColumns,
									    "DELETE FROM " + tableName,
									    null,
							 			false,
							 			" ",
							 			" WHERE ",
							 			6057,
							 			6059 );
}


//
//	executeStatement
//
//		The main flow logic for update/delete/insert, kept in one
//		place to avoid duplicating the same code.

public PreparedStatement executeStatement( PreparedStatement prepStmt,
										   int []previousColumns,
										   String opClauseIn,
							 			   String valuesClause,
										   boolean valuesClauseQouted,
										   String opPostfixClauseIn,
										   String wClause,
										   int error1,
										   int warning ) throws SQLException
{
	// If the prepared statement is NULL, create it (at a cost).

	boolean createdPrepStatement;

	// Builds SQL from opClauseIn plus one valuesClause per updated column, then opPostfixClauseIn,
	// then the WHERE clause; parameters are numbered updated columns first, then non-null key
	// values.
	String opClause;
	String opPostfixClause;
	int i,maxColumn,sqlParam;
	int hasUpdateRow;
	int numUpdateRows;
	int numKeyColumns, key;
	BaseColumn c;

	// Statement not created yet

	createdPrepStatement = false;

	opClause = opClauseIn;

	// Total the number of rows in the update

	numUpdateRows = getUpdatedValuesCount();

	key = 0;

	sqlParam = 0;

	numKeyColumns = 0;

	// With a WHERE clause every key column up to the last is cached, so each key has a value or an
	// explicit null.
	maxColumn = columns.count( 0 );

	// If the where clause is existent (not NULL) construct
	// a list of where clause parameters to use for query
	// parameter replacement

	if( wClause != null )
	{
		numKeyColumns = columns.count( 3 );

		// Make sure we have the key values we need to populate the proc

		cacheKeyDataUpToColumn( maxColumn + 1 );
	}

	// If necessary, build the statement at the connection object

	if( statementNeedsBuilding( prepStmt, previousColumns ) == true )
	{
		createdPrepStatement = true;

		for( i = 0; i < maxColumn; i++ )
		{
			c = columns.get( i + 1 );

			// If there is an operation to performed and the value has been set

			if( ( valuesClause != null ) &&
				( i < updatedValues.length ) && ( updatedValues[i] != null ) )
			{
				// Has had at least one value, don't do ??,?? thing

				hasUpdateRow = 1;

				// If the clause was quoted, do so

				if( valuesClauseQouted == true )
					opClause += identifierQuote + UtilStringFunctions.trim( c.name, 2 ) + identifierQuote;
	
				// Append the operation clause (?,?,?,?) or ? = ?,?,?
	
				opClause += valuesClause;
	
				// Bump the number of update rows found thus far

				sqlParam++;

				// If still another update range, append the ,

				if( ( sqlParam < numUpdateRows ) && ( hasUpdateRow == 1 ) )
					opClause += ", ";
			}

			// A null key becomes IS NULL and gets no parameter, so the parameter count follows
			// only the non-null keys.
			if( ( wClause != null ) &&
				( c.isKey == true ) )
			{
				// Quote in the name of the column

				if( keyValues[i].data == null )
				{
					// Trim each column name

					wClause +=
								identifierQuote +
								UtilStringFunctions.trim( c.name, 2 ) +
								identifierQuote +
								" IS NULL ";
				} else
					wClause +=
								identifierQuote +
								UtilStringFunctions.trim( c.name, 2 ) +
								identifierQuote + " = ? ";

				// If still another column

				if( key < numKeyColumns - 1 )
					wClause += "and ";

				key++;

			}
		}

		// The update string is assembled, close it up
		//
		// Append the opCloseClause (), or

		opPostfixClause = opClause + opPostfixClauseIn;

		// If the where clause is not null, append it as well

		if( wClause != null )
			opPostfixClause += wClause;

		// Close existing prepared statement

		if( prepStmt != null )
			prepStmt.close();

		// Set the prepared statement to non-null
	
		prepStmt = connection.prepareStatement( opPostfixClause );
	}

	// Track the position in the sql clause

	sqlParam = 0;

	// Track the position among the key parameters

	key = 0;

	// Set up parameters

	for( i = 0; i < maxColumn; i++ )
	{
		c = columns.get( i + 1 );

		// Set parameter data if opClause

		if( ( valuesClause != null ) &&
			( i < updatedValues.length ) &&
			( updatedValues[i] != null ) )
		{
			setParameter( prepStmt, sqlParam + 1, updatedValues[i], c, false );

			// Bump up the sql parameter number

			sqlParam++;
		}

		// Set key data

		if( ( wClause != null ) &&
			( keyValues[i] != null ) &&
			( c.isKey == true ) &&
			( keyValues[i].data != null ) )
		{
			// Key parameters come after all update parameters; with 2 updated columns the first
			// key binds at position 3.
			setParameter( prepStmt, ( valuesClause != null ? numUpdateRows : 0 ) + key + 1, keyValues[i], c, true );

			key++;

		}
	}

	// Update the cached array of columns used for the execution

	cacheBoundColumns( previousColumns );

	// Execute the prepared statement

	int rowCount;

	rowCount = 0;

	try
	{
		// A statement that fails to execute is closed only if this call prepared it; a reused one
		// stays open.
		rowCount = prepStmt.executeUpdate();

	} catch( SQLException e )
	{
		// If we created a statement, clean it up

		if( createdPrepStatement == true )
		{
			prepStmt.close();
			previousColumns[0] = -1;
		}

		throw implStatement.implConnection.exceptions.getException( e, error1 );
	}

	// Warn on more than one row, fail on no row

	if( rowCount > 1 )
	{
		// More than one affected row only adds the warning with the count; zero rows fails with
		// error1.
		String s[] = new String[1];
		s[0] = Integer.toString( rowCount );

		warnings.add( warning, s );

	} else
	{
		if( rowCount != 1 )
		{
			throw implStatement.implConnection.exceptions.getException( error1 );
		}
	}

	// Return the prepared statement for reuse, don't close it

	return( prepStmt );
}


//
//	fetchAtPosition
//
//		Drops pending update data and fetches the row at the
//		given position from the sub result set.

public boolean fetchAtPosition( int newPos ) throws SQLException
{

	// Dump current update data

	commonUpdateInitialize();

	// Chain to the next level of implementation

	return( subImplResultSet.fetchAtPosition( newPos ) );
}


//
//	first
//
//		Position at first row of result set

protected boolean first() throws SQLException
{
	// Dump current update data

	commonUpdateInitialize();

	// Chain to implementation below

	return( subImplResultSet.first() );
}


//
//	getConcurrency
//

public int getConcurrency()
{
	return( ResultSet.CONCUR_UPDATABLE );
}



//
//	getData
//
//	Returns the column from the sub result set and keeps it
//	in the key value cache.

public BaseData getData( int columnIndex,
						 int resultSizeInBytes
						 ) throws SQLException
{
	// With column access 1 the key columns before this one are read first, since they may not be
	// readable after a later column is read.
	BaseData b;

	// Depending on the column access of the sub result set,
	// cache the key columns before the requested column

	if( subImplResultSet.getColumnAccess() == 1 )
	{
		// Fill the key value cache up to this column

		cacheKeyDataUpToColumn( columnIndex );
	}

	// Every column read is kept in keyValues, but only columns marked as keys are used in the
	// WHERE clause.
	b = subImplResultSet.getData( columnIndex, resultSizeInBytes );

	// Add 'getted' columns to the key values

	setupKeyValues();

	// Set the new value

	keyValues[columnIndex - 1] = b;

	// Return the value

	return( b );
}


//
//	getKeyValuesCount
//

private int getKeyValuesCount()
{
	int n;

	n = 0;

	int i;

	if( keyValues != null )
	{
		for( i = 0; i < keyValues.length; i++ )
		{
			if( keyValues[i] != null && keyValues[i].data != null )
				n++;
		}
	}

	return( n );
}



//
//	getRow
//
//		Value is plug reported by sub result sets

protected int getRow() throws SQLException
{
	// Chain to implementation below

	return( subImplResultSet.getRow() );
}


//
//	getUpdatedValuesCount
//

private int getUpdatedValuesCount()
{
	int n;

	n = 0;

	int i;

	if( updatedValues != null )
	{
		for( i = 0; i < updatedValues.length; i++ )
		{
			if( updatedValues[i] != null )
				n++;
		}
	}

	return( n );
}


//
//	insertRow
//
//		Inserts the insert row into the table

public void insertRow() throws SQLException
{
	int i,n;

	// Make sure the update/insert column id state tables exist

	setupPreviousColumnsLists();

	// Construct an insert string

	String sql;

	sql = "INSERT INTO " + tableName;

	// Make sure the updated values list exists

	setupUpdatedValues();

	// Get ready to do an insert string

	n = columns.count( 1 );

	boolean nextColumn = false;

	// If there is no insert data, use the empty row insert syntax
	// of the connection

	if( getUpdatedValuesCount() == 0 )
	{

		// Some systems don't allow (0) values (you have to look
		// at the connection's metadata)

		String s;

		// The statement form for inserting a row with no values set depends on the connection; any
		// value other than 1, 2 or 3 fails with 6076.
		switch( connection.getEmptyRowInsertSyntax() )
		{

			case 1:

				// Do a INSERT INTO ... DEFAULT to use default
				// values of each column

				s = sql + " default values";


				break;

			case 2:

				// Empty values list

				s = sql + " values ()";
				break;

			case 3:

				// Create a "insert into table values ( default, default, default )"
				// string.

				s = sql + " values (";
				// One DEFAULT per column; with 3 columns this gives "values
				// (default,default,default )".
				for( i = 0, n = columns.count( 1 ); i < n; i++ )
				{
					if( i != 0 )
						s += ",";
		
					s += "default";
				}

				// Finish the final values clause

				s += " )";

				break;

			default:

				throw implStatement.implConnection.exceptions.getException( 6076 );

			}

		// Execute the statement

		insertStatement = executeStatement( insertStatement,
								 			previousInsertColumns,
										    s,
										    "",
								 			false,
								 			"",
								 			null,
								 			6062,
								 			0 );

	} else
	{

		// Loop through and construct the column list

		sql += " (";
		// Column names listed here follow the same column order that executeStatement uses to
		// append and bind "? " parameters.
		for( i = 0; i < n; i++ )
		{
			BaseColumn c;

			c = columns.get( i + 1 );

			if( updatedValues[i] != null )
			{
				if( nextColumn == true )
					sql += ", ";
				else
					nextColumn = true;

				// Append the column name

				sql += identifierQuote + UtilStringFunctions.trim( c.name, 2 ) + identifierQuote;
			}
		}

		sql += ") VALUES (";

		// Execute the statement

		insertStatement = executeStatement( insertStatement,
								 			previousInsertColumns,
										    sql,
										    "? ",
								 			false,
								 			")",
								 			null,
								 			6062,
								 			0 );

	}

}


//
//	isAfterLast
//
//		EOF condition is plug reported by sub result sets

protected boolean isAfterLast() throws SQLException
{
	return( subImplResultSet.isAfterLast() );
}


//
//	isBeforeFirst
//
//		BOF condition is plug reported by sub result sets

protected boolean isBeforeFirst() throws SQLException
{
	return( subImplResultSet.isBeforeFirst() );
}


//
//	isCursorPositionValid
//
//		Valid is plug reported by sub result sets

protected boolean isCursorPositionValid() throws SQLException
{
	return( subImplResultSet.isCursorPositionValid() );
}


//
//	isFirst
//
//		first condition is plug reported by sub result sets

protected boolean isFirst() throws SQLException
{
	return( subImplResultSet.isFirst() );
}


//
//	isLast
//
//		last condition is plug reported by sub result sets

protected boolean isLast() throws SQLException
{
	return( subImplResultSet.isLast() );
}


//
//	last
//
//		Position at last row of result set

protected boolean last() throws SQLException
{
	// Dump current update data

	commonUpdateInitialize();

	// Chain to implementation below

	return( subImplResultSet.last() );
}


//
//	next
//
//		Position at next row of result set

protected boolean next() throws SQLException
{
	// Dump current update data

	commonUpdateInitialize();

	// Chain like 'normal'

	return( subImplResultSet.next() );
}


//
//	prepareInsertRow
//

public void prepareInsertRow() throws SQLException
{
	// Dump all data involved with the current insert/row

	cancelUpdates();

	// Set the insert row marker

	onInsertRow = true;
}


//
//	previous
//
//		Position at previous row of result set

protected boolean previous() throws SQLException
{
	// Dump current update data

	commonUpdateInitialize();

	// Chain like 'normal'

	return( subImplResultSet.previous() );
}


//
//	relative
//
//		This positions you at a relative position of the cursor
//		in the row (end of routine sets the cursor position)

protected boolean relative( int rows ) throws SQLException
{
	// Dump current update data

	commonUpdateInitialize();

	// Chain to the next level

	return( subImplResultSet.relative( rows ) );
}


//
//	setParameter
//

private void setParameter( PreparedStatement prepStmt,
						   int pos,
					       BaseData b,
					       BaseColumn c,
					       boolean isColumnOfKey ) throws SQLException
{

	// Types 14 and 15 bind as byte streams and 16 to 18 as character streams, with lengths taken
	// from the wrapper and cast to int.
	BaseInputStreamWrapper iStr = null;
	BaseCharacterStreamWrapper cStr = null;

	// Null data is bound as a null of the column's type

	if( b.data == null )
	{
		// Binds a null with the column's own JDBC type.
		prepStmt.setNull( pos, c.type );
	} else
	{
		// Bind according to the type of the data item
	
		switch( b.type )
		{
		case 14:
	
			// Should be a inputstream
	
			iStr = ( BaseInputStreamWrapper )b.getBinaryStream( -1, connection, implStatement.implConnection.exceptions );
	
			prepStmt.setBinaryStream( pos, iStr, ( int )iStr.numTotalBytesInStream );
	
			break;
	
		case 15:
	
			// Should be a inputstream
	
			iStr = ( BaseInputStreamWrapper )b.getASCIIStream( -1, connection, implStatement.implConnection.exceptions );
	
			prepStmt.setAsciiStream( pos, iStr, ( int )iStr.numTotalBytesInStream );
	
			break;
	
		case 16:
		case 17:
		case 18:
	
			// Should be a reader
	
			cStr = ( BaseCharacterStreamWrapper )b.getCharacterStreamReader( -1, connection, implStatement.implConnection.exceptions );
	
			prepStmt.setCharacterStream( pos, cStr, ( int )cStr.numTotalCharsInReader );
	
			break;
	
		default:
	
			// Bind the data object as is
	
			prepStmt.setObject( pos, b.data );
		}
	}
}


//
//	setupKeyValues
//

private void setupKeyValues()
{
	if( keyValues == null )
		keyValues = new BaseData[columns.count( 0 )];
}


//
//	setupPreviousColumnsLists
//
//		Create previous state tables for insert/update/delete for changed
//		columns. The state tables are vectors with the first element as a
//		count of items, then the remainder being columns

private void setupPreviousColumnsLists()
{
	int n;

	// Room for the count, one entry per column for updates, and one per column for keys.
	n = columns.count( 0 )*2 + 1;

	// Create the table if non-existent

	if( previousDeleteColumns == null )
	{
		previousDeleteColumns = new int[n];
		previousDeleteColumns[0] = 0;
	}

	// Create the table if non-existent

	if( previousInsertColumns == null )
	{
		previousInsertColumns = new int[n];
		previousInsertColumns[0] = 0;
	}

	// Create the table if non-existent

	if( previousUpdateColumns == null )
	{
		previousUpdateColumns = new int[n];
		previousUpdateColumns[0] = 0;
	}
}


//
//	setupUpdatedValues
//

private void setupUpdatedValues()
{
	if( updatedValues == null )
		updatedValues = new BaseData[columns.count( 1 )];
}


//
//	statementNeedsBuilding
//
//		Based on the cached column list return TRUE if the
//		statement must be built, or FALSE if it is ready to
//		execute as is (same columns bound)
//

private boolean statementNeedsBuilding( PreparedStatement prepStmt,
										int []previousColumns )
{
	// A prepared statement is reused only if the same count of updated and non-null key columns is
	// bound and every one appears in the previous list.
	int i;

	// If we have nothing, say so

	if( prepStmt == null ) return( true );

	// Compare the number of bound columns with the
	// previously bound ones

	if( previousColumns[0] != getUpdatedValuesCount() +
							  getKeyValuesCount() )
		return( true );

	// Every updated column must be among the previously
	// bound columns

	if( updatedValues != null )
	{
		int n;

		for( i = 0; i < updatedValues.length; i++ )
		{
			if( updatedValues[i] != null )
			{
				n = 0;

				// loop and find the column

				while( ( n < previousColumns[0] ) &&
					   ( previousColumns[n + 1] != i ) )
					n++;

				// If n is the number of previous columns, then we didn't
				// find it, and the statement needs to be rebuilt

				if( n == previousColumns[0] )
					return( true );

			}
		}
	}

	// Key values are stored with their index offset by 10000

	if( keyValues != null )
	{
		for( i = 0; i < keyValues.length; i++ )
		{
			// Only non-null key values are bound

			if( keyValues[i] != null && keyValues[i].data != null )
			{
				int n;

				n = 0;

				// Loop and find the column or lose

				while( ( n < previousColumns[0] ) &&
					   ( previousColumns[n + 1] != 10000 + i ) )
					n++;

				// If n is the number of previous columns, then we didn't
				// find it, and the statement needs to be rebuilt

				if( n == previousColumns[0] )
					return( true );
			}
		}
	}

	return( false );
}


//
//	updateData
//
//		Sets the new value of a column for the update or insert row

public void updateData( int column, BaseData data ) throws SQLException
{

	// Depending on the column access of the sub result set, cache
	// the key columns up to and including this one, unless on the insert row

	if( ( subImplResultSet.getColumnAccess() == 1 ) &&
		!onInsertRow )
	{
		// Passing column+1 includes this column among the keys cached, so its original value is
		// still available for the WHERE clause before it is overwritten.
		cacheKeyDataUpToColumn( column + 1 );
	}

	// Make sure the updated values list exists

	setupUpdatedValues();

	// SetUp the nth column for this update

	updatedValues[column - 1] = data;
}


//
//	updateRow
//
//		Updates the current row in the table

public void updateRow() throws SQLException
{

	// Make sure the update/insert column id state tables exist

	setupPreviousColumnsLists();

	// Construct an update string

	String sql;

	// The column names are quoted and each is followed by " = ? ".
	sql = "UPDATE " + tableName + " set ";

	// Make sure the updated values list exists

	setupUpdatedValues();

	// Use the common method to execute the methods. Quote the values

	updateStatement = executeStatement( updateStatement,
							 			previousUpdateColumns,
									    sql,
									    " = ? ",
							 			true,
							 			"",
							 			"WHERE ",
							 			6057,
							 			6056 );
}


}
