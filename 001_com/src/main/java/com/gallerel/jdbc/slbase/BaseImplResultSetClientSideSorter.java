package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilTempFile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;

//
//	BaseImplResultSetClientSideSorter
//
//		Primary purpose:
//
//		This class will sort in client-side code, a sub-result set, according
//		to the columns and order specified. The sorted order is kept as a list
//		of sub-result set row positions in a temp file.

public final class BaseImplResultSetClientSideSorter extends BaseImplResultSetService
{

	// Private class members

	private File rowPositionFileHandle;
	private RandomAccessFile rowPositionFile;

	// This field is used to tell if the query has
	// been sorted yet
	boolean haveSortedRows = false;


	// Pointer to the sort criteria descriptor for this
	// result set
	BaseResultSetSortDescriptor sortDescriptor;


	// This is an array of data items, containing the currently
	// sorted row at the current cursor position
	private BaseData[] sortedRow;


	// Used when sorting a new row (the row that will
	// be inserted into the sorted result set)
	private BaseData[] nextRowToBeSorted;



//
//	close
//

	public void close() throws SQLException
	{
		// The sub result set is closed first; the temp file is then closed and deleted even if
		// that file was never read.
		super.close();

		// Close the private structures

		try
		{
			rowPositionFile.close();
			// Deletion happens after close so the file is not still open when it is removed.
			rowPositionFileHandle.delete();

		} catch( IOException ioe )
		{
			// Ignore errors while cleaning up
		}
	}


//
//	compareCurrentRows
//
//		Control is passed here for when nextRowToBeSorted and sortedRow[]
//		are both positioned. This method will compare the sort columns
//		of the two rows. If the compare value is zero or positive, TRUE
//		is returned to indicate that the new row is placed after the row
//		at the searched position. Otherwise false is returned and the
//		search continues elsewhere.

	private boolean compareCurrentRows() throws SQLException
	{

		// Execute a loop on sort columns (until a non-equal value is met)

		int i;
		int colOrdinal;
		int compareValue = 0;

		// Later sort columns are consulted only while every earlier column compares equal;
		// ordinals are 1-based, so the row arrays are indexed with ordinal-1.
		for( i = 0; i < sortDescriptor.getSortCount() && compareValue == 0; i++ )
		{
			colOrdinal = sortDescriptor.getSortColumnOrdinal( i );

			compareValue = BaseData.compare( nextRowToBeSorted[colOrdinal - 1],
							                 sortedRow[colOrdinal - 1],
							                 BaseData.mapJDBCTypeToJavaObjectType( columns.get( colOrdinal ).type ),
							                 implStatement.implConnection.exceptions );
		}

		// If the compare value is zero or positive, then return
		// TRUE, otherwise FALSE

		if( compareValue >= 0 ) return( true );

		// Equal keys return true, so a new row goes after existing equal rows and the sort keeps
		// fetch order for ties.
		return( false );
	}



//
//	endOfResultSetReached
//
//		Notification of EOF from child entities.
//		The intent is to cascade the notification UP the
//		hierarchy as far as the notification sink for each
//		level has been set.

	public void endOfResultSetReached( int informalEndOfResultSetCursorPosition )
	{
		// Unlike the base class, this sorter records the end position as its own row count before
		// passing it on.
		maxCursorPosition = informalEndOfResultSetCursorPosition;

		if( notificationSink != null )
			notificationSink.endOfResultSetReached( maxCursorPosition );
	}


//
//	fetchAndSortRows
//

	private void fetchAndSortRows() throws SQLException
	{
		// Sub result set positions start at 1, and each fetched row is inserted with its position
		// as the current list length.
		int cursorPos = 1;
		boolean fetchReturn;

		// Loop and fetch all rows from the sub result set


		do
		{
			fetchReturn = subImplResultSet.fetchAtPosition( cursorPos );

			// If for any reason we hit EOF, then
			// divert execution to the end tag

			if( fetchReturn == true )
			{
				// Retrieve the new row

				getCurrentFromSubResultSet( nextRowToBeSorted, false );

				// Add the row into the sorted result set

				insertSubResultSetRowIntoSortList( cursorPos );

				// We just inserted the next row (hence the 'next' ref)
				// Increment for the next row in the sub-result set

				cursorPos++;
			}

		} while( fetchReturn == true );

		// Set only after the whole sub result set is read, so the sort runs once, on the first
		// fetch.
		haveSortedRows = true;

		// Set the max cursor position for this result set (subtract 1
		// because the cursor position will always represent one beyond
		// the 'next' row to fetch '++' was incremented above before loop
		// end was hit)

		maxCursorPosition = cursorPos - 1;

	}


//
//	fetchAtPosition
//

	public boolean fetchAtPosition( int newCursorPos ) throws SQLException
	{
		// Sorting is deferred to the first fetch because it reads every row of the sub result set.
		if( !haveSortedRows )
		{
			// Initialize row structures

			initializeRows();

			// Fetch all rows and sort them

			fetchAndSortRows();
		}

		// Positions past the last sorted row report end of data without touching the temp file.
		if( newCursorPos > maxCursorPosition ) return( false );

		// Get the sorted result from the subresult set
		// Get EVERYTHING (sortonly = false)

		getSortedFromSubResultSet( newCursorPos, false );

		// The row is now in sortedRow

		return( true );
	}


//
//	getColumnAccess
//

	public int getColumnAccess()
	{
		// Column access type 2 tells callers that columns of the current row can be read in any
		// order, since the whole row is held in sortedRow.
		return( 2 );
	}


//
//	getCurrentFromSubResultSet
//
//		Copies either the sort columns only or the whole row
//		at the current position of the sub result set into
//		the given row.

	private void getCurrentFromSubResultSet( BaseData []currentRow,
										     boolean sortColumnsOnly ) throws SQLException
	{
		int i,n,colOrdinal;

		// If we're just sorting on the sort criteria, then
		// fetch just the sort columns

		if( sortColumnsOnly == true )
		{
			int n2 = sortDescriptor.getSortCount();

			for( i = 0; i < n2; i++ )
			{
				colOrdinal = sortDescriptor.getSortColumnOrdinal( i );

				BaseData b;

				// Get the column

				b = subImplResultSet.getData( colOrdinal,
											  columns.get( colOrdinal ).baseDataType );

				// Add column to the current row we're working with

				currentRow[colOrdinal - 1].data = b.data;
				currentRow[colOrdinal - 1].type = b.type;
			}

		} else {

			// Otherwise fetch the entire row based on the row size

			n = columns.count( 1 );
			for( i = 1; i <= n; i++ )
			{
				BaseData b;

				// Get the column

				b = subImplResultSet.getData( i,
											  columns.get( i ).baseDataType );

				// Add column to the current row

				currentRow[i - 1].data = b.data;
				currentRow[i - 1].type = b.type;
			}
		}
	}


//
//	getData
//

	public BaseData getData( int columnIndex,
							 int resultSizeInBytes ) throws SQLException
	{
		// Returns the shared item for this column, so its contents change on the next fetch; the
		// size argument is not used.
		return( sortedRow[columnIndex - 1] );
	}


//
//	getSortedFromSubResultSet
//
	private void getSortedFromSubResultSet( int newCursorPos,
									        boolean sortColumnsOnly ) throws SQLException
	{

		try
		{
			// Seek to the appropriate row

			int bTreeCursorPosition;

			// Each sorted position maps to a 4-byte slot holding the sub result set row number.
			rowPositionFile.seek(( newCursorPos - 1 )*4 );

			bTreeCursorPosition = rowPositionFile.readInt();

			// Fetch the row from the sub result set

			subImplResultSet.fetchAtPosition( bTreeCursorPosition );

			// One way or another, we have the row from the
			// sub result set. Get the columns into the sorted row.
			// If we're only looking for sort criteria, do just that
			// to make for a leaner retrieve.

			getCurrentFromSubResultSet( sortedRow, sortColumnsOnly );

		} catch( IOException ioe )
		{
			// Raise a temp file exception

			SQLException se;

			se = implStatement.implConnection.exceptions.getException( ioe );

			// An IOException on the temp file is wrapped and rethrown as SQLException 6038.
			throw implStatement.implConnection.exceptions.getException( se, 6038 );
		}
	}


//
//	initializeRows
//
//		Initialize the object items for the sorted and nextRowToBeSorted[Item]

	private void initializeRows()
	{
		int i,n;

		// Initialize the BaseData items based on
		// the ordinal position of each column

		n = columns.count( 1 );

		// Both arrays hold one reusable BaseData per column; rows are copied into these items, not
		// replaced.
		sortedRow = new BaseData[n];
		nextRowToBeSorted = new BaseData[n];

		for( i = 0; i < n; i++ )
		{
			// The return value is discarded; only the column count n sizes the row arrays.
			columns.get( i + 1 );

			sortedRow[i] = new BaseData();
			nextRowToBeSorted[i] = new BaseData();
		}
	}


//
//	insertSubResultSetRowIntoSortList
//

	private void insertSubResultSetRowIntoSortList( int rowsInInsertList ) throws SQLException
	{
		int top,mid,bottom,current,last;
		boolean sortReturn;

		try
		{

			// First, do the b-tree check. If the number of rows is
			// 0 or 1, then it's a clear insert, no search necessary.
			// However after 2 rows are inserted the search range
			// is very broad and binary search is necessary

			current = 0;
			// With one row in the list there is nothing to compare against, so the new row goes
			// into slot 0.
			if( rowsInInsertList != 1 )
			{
				// The binary search runs over sorted positions 1..rowsInInsertList, and mid stays
				// below bottom while top and bottom differ by at least one; with 3 rows, mid
				// starts at (1+3)/2 = 2.
				top = 1;
				bottom = rowsInInsertList;
				mid = ( top + bottom )/2;

				// Loop until mid stops moving

				do
				{
					last = mid;

					// Only the sort columns are loaded into sortedRow here, which is all
					// compareCurrentRows reads.
					getSortedFromSubResultSet( mid, true );

					// Compare the row just added to the row from the sort (same row types)

					sortReturn = compareCurrentRows();

					// According to the boolean from compareCurrentRows, make
					// appropriate interval slices

					if( sortReturn == true ) top = mid;
					else bottom = mid;

					mid = ( top + bottom )/2;


				} while( last != mid );

				// When the new row compares at or after the row at mid, its zero-based slot is
				// mid, just after that row; otherwise it is mid-1, taking that row's place.
				if( sortReturn == true ) current = mid - 1 + 1;
				else current = mid - 1;
			}

			// Shifts slots current..rowsInInsertList-2 up by one and writes the new row number
			// into slot current; the last slot is never read because the file has no entry there
			// yet.
			int newValue = rowsInInsertList;
			int oldValue = 0;
			for( int i = current; i < rowsInInsertList; i++ )
			{
				if( i != rowsInInsertList - 1 )
				{
					// seek to position

					rowPositionFile.seek( i*4 );

					oldValue = rowPositionFile.readInt();
				}

				// do insert

				rowPositionFile.seek( i*4 );

				// Rows are numbered by their fetch position, so the value written is the sub
				// result set row number of the row being inserted.
				rowPositionFile.writeInt( newValue );

				// shift new values
				newValue = oldValue;
			}

		} catch( IOException ioe )
		{
			// Raise a temp file exception

			SQLException se;

			se = implStatement.implConnection.exceptions.getException( ioe );

			throw implStatement.implConnection.exceptions.getException( se, 6043 );
		}

	}


//
//	postSetupInitialize
//

	public void postSetupInitialize() throws SQLException
	{
		// The temp file is created before the sub result sets initialize, so it exists before any
		// fetch can sort.
		setupTempFile();

		super.postSetupInitialize();
	}


//
//	setFetchSize
//
//		Sort everything always at once

	public void setFetchSize( int fetchSize )
	{
		// Do nothing
	}


//
//	setSortCriteria
//

	public void setSortCriteria( BaseResultSetSortDescriptor sortDescriptorIn )
	{
		sortDescriptor = sortDescriptorIn;
	}


//
//	setupTempFile
//
//		Create the temp file that holds the sorted list of
//		sub result set row positions.

	private void setupTempFile() throws SQLException
	{

		try
		{
			// Create a new prefixed temp file

			rowPositionFileHandle = UtilTempFile.createTempFile( "srt_" );
			// Opened read-write because sorting both reads and rewrites slots.
			rowPositionFile = new RandomAccessFile( rowPositionFileHandle, "rw" );

		} catch( IOException ioe )
		{
			// Raise a temp file exception

			SQLException se;

			se = implStatement.implConnection.exceptions.getException( ioe );

			throw implStatement.implConnection.exceptions.getException( se, 6038 );
		}

	}

}
