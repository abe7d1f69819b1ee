package com.gallerel.services.rawmsg;

import com.gallerel.datasource.DataSourceException;

/**
 * RawMessageException is thrown by the RawMessageSource when any errors
 * occur dealing with RawMessages.
 */
public class RawMessageException extends DataSourceException {

	/**
	 * Every constructor only forwards to DataSourceException, so callers catching
	 * DataSourceException also catch this type.
	 */
	public RawMessageException () {
		super();
	}
	
	public RawMessageException (String reason) {
		super(reason);
	}
	
	public RawMessageException (Throwable nestedException) { 
		super(nestedException);
	}
	
	public RawMessageException (String reason, Throwable nestedException) {
		super(reason, nestedException);
	}
}
