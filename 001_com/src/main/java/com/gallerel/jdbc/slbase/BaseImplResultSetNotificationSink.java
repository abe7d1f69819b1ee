package com.gallerel.jdbc.slbase;

//
//	BaseImplResultSetNotificationSink
//
//		In predominately forward only cursors, it is necessary
//		to notify higher/caching/farther disjoint elements
//		when we have a specific result set notification
//		(currently this handles 'last row processed)
//		from a lower/closer layer.

public interface BaseImplResultSetNotificationSink
{

	/**
	 * Receives the row count once the lowest layer hits the end of data, so upper layers can learn
	 * the size of a forward-only result.
	 */
	public void endOfResultSetReached( int informalEndOfResultSetCursorPosition );

}
