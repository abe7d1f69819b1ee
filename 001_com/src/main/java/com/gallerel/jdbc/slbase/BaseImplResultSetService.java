package com.gallerel.jdbc.slbase;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;

//
//	BaseImplResultSetService
//
//		Superclass for ImplResultSets that 'involve themselves
//		in the background with other ImplResultSet individuals.
//		Subclasses should setup a subImplResultSet on which
//		other methods are called such as if it were their own.
//		The class is established to bypass method stubs and
//		boilerplate code

public abstract class BaseImplResultSetService extends BaseImplResultSet implements BaseImplResultSetNotificationSink
{

	// Sub implementation that calls are chained to

	protected BaseImplResultSet subImplResultSet;


	// Pointer to columns

	protected BaseColumns columns;


//
//	close
//
//		Method that closes this object in sub classes
//		There is a default implementation here, and the
//		setSubResultSet method will allow this to work.
//		Otherwise overriding is expected.

	public void close() throws SQLException
	{
		// Closing cascades down the chain of sub result sets.
		if( subImplResultSet != null )
			subImplResultSet.close();
	}


//
//	endOfResultSetReached
//
//		Overridable notification of EOF from child entities

	public void endOfResultSetReached( int informalEndOfResultSetCursorPosition )
	{
		// Don't update the maxCursorPosition here

		if( notificationSink != null )
			notificationSink.endOfResultSetReached( informalEndOfResultSetCursorPosition );
	}


//
//	fetchAtPosition
//
//		fetchAtPosition is plug reported by any sub result sets

	public boolean fetchAtPosition( int newPos ) throws SQLException
	{
		// With no sub result set a fetch reports no row.
		if( subImplResultSet != null )
			return( subImplResultSet.fetchAtPosition( newPos ) );

		// Return false from fetch if no subImplResultSet exists

		return( false );
	}


//
//	getColumnAccess
//
//		getColumnAccess is plug reported by sub result sets

	public int getColumnAccess()
	{
		if( subImplResultSet != null )
			return( subImplResultSet.getColumnAccess() );

		// If no implementation exists, just return 0

		return( 0 );
	}


//
//	getConcurrency
//
//		concurrency is plug reported by sub result sets

	public int getConcurrency()
	{
		if( subImplResultSet != null )
			return( subImplResultSet.getConcurrency() );

		// if no impl. exists, return 0

		return( 0 );
	}


//
//	getData
//
//		Returns column in string format as a BaseData item.
//		If getData is directly called by application, we
//		don't know if this data will be used several times
//		or if it is a 1 shot. Here we will get the data
//		but it may be deleted from the server at this point.
//		Overriding classes may copy this data forward to the
//		getString call.  Overriding classes may need to convert
//		some forms of data

	public BaseData getData( int columnIndex,
						     int sizeInBytes ) throws SQLException
	{
		if( subImplResultSet != null )
			return( subImplResultSet.getData( columnIndex, sizeInBytes ) );

		return( null );
	}


//
//	getScrollType
//
//		scrollType is plug reported by sub result sets

	public int getScrollType()
	{
		if( subImplResultSet != null )
			return( subImplResultSet.getScrollType() );

		// Default to 0

		return( 0 );
	}


//
//	onDeletedRow
//
//		public version of above detect if we're on a deleted row

	public boolean onDeletedRow() throws SQLException
	{
		if( subImplResultSet != null )
			return( subImplResultSet.onDeletedRow() );

		// Default to not deleted

		return( false );
	}


//
//	postSetupInitialize
//
//		Initialization step that is performed AFTER all of the sub-impl.'s
//		have been created and hooked up through setSubResultSet

	public void postSetupInitialize() throws SQLException
	{
		// If there is a sub-impl., then take of other initialization
		// specific to the sub-impl

		if( subImplResultSet != null )
			subImplResultSet.postSetupInitialize();
	}


//
//	readBlob
//
//		ReadBlob is plug reported by sub result sets

	public BaseImplBlob readBlob( RandomAccessFile raFile ) throws SQLException, IOException
	{
		// Unlike the other delegates, this one has no null check and requires a sub result set.
		return( subImplResultSet.readBlob( raFile ) );
	}


//
//	readClob
//
//		ReadClob is plug reported by sub result sets

	public BaseImplClob readClob( RandomAccessFile raFile ) throws SQLException, IOException
	{
		return( subImplResultSet.readClob( raFile ) );
	}


//
//	setColumns
//
//		Set the column structure to the columns from this subclass

	public void setColumns( BaseColumns newColumns )
	{
		columns = newColumns;
	}


//
//	setFetchSize
//
//		Pass the fetch size to the sub result set

	public void setFetchSize( int newFetchSize )
	{
		if( subImplResultSet != null )
			subImplResultSet.setFetchSize( newFetchSize );
	}


//
//	setNotificationSink
//

	public void setNotificationSink( BaseImplResultSetNotificationSink notificationSinkIn )
	{
		// This object registers itself as the sink of its sub result set, so end-of-data notices
		// pass up through each layer.
		notificationSink = notificationSinkIn;

		if( subImplResultSet != null )
			subImplResultSet.setNotificationSink( this );
	}


//
//	setSubResultSet
//

	public void setSubResultSet( BaseImplResultSet newImplResultSet )
	{
		subImplResultSet = newImplResultSet;
	}


//
//	setWarnings
//

	public void setWarnings( BaseWarnings newWarnings )
	{
		// Requires a sub result set to be set first; the warnings object is shared with it.
		warnings = newWarnings;

		// Set the warnings in the sub implementation

		subImplResultSet.setWarnings( newWarnings );
	}


//
//	writeBlob
//
//		WriteBlob is plug reported by sub result sets

	public void writeBlob( RandomAccessFile raFile, BaseImplBlob blob ) throws SQLException, IOException
	{
		subImplResultSet.writeBlob( raFile, blob );
	}


//
//	writeClob
//
//		WriteClob is plug reported by sub result sets

	public void writeClob( RandomAccessFile raFile, BaseImplClob clob ) throws SQLException, IOException
	{
		subImplResultSet.writeClob( raFile, clob );
	}

}
