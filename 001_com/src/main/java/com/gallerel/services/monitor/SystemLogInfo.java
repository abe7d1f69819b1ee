/*
 * Holds one system log entry as a value: the constructors set the fields and the class offers only
 * getters, so no member changes an entry after it is built. equals and hashCode both cover all
 * eight fields, so entries that match field for field count as one entry in hash-based
 * collections.
 */
package com.gallerel.services.monitor;

import java.io.Serializable;

public class SystemLogInfo
	implements Serializable
{
	private long	_requestId;
	private String	_logSourceName;
	private long	_timeStamp;
	private long	_messageCode;
	private String	_message;
	private long	_severity;
	private long	_adapterId;
	/**
	 * Left at 0 by the six-argument constructor; only the seven-argument constructor sets it.
	 */
	private long	_logIndexId;

	public SystemLogInfo(long reqId, String logSrcName, long timeStamp, long messageCode, String message, long severity)
	{
		_requestId		= reqId;
		_logSourceName	= logSrcName;
		_timeStamp		= timeStamp;
		_messageCode	= messageCode;
		_message		= message;
		_severity		= severity;
		// Both constructors pass through here, and no member assigns _adapterId afterwards, so
		// getAdapterId always returns -1.
		_adapterId		= -1;
	}

	public SystemLogInfo(long reqId, String logSrcName, long timeStamp, long messageCode, String message, long severity, long logIndex)
	{
		this(reqId, logSrcName, timeStamp, messageCode, message, severity);
		_logIndexId = logIndex;
	}

	public long getRequestId()
	{
		return _requestId;
	}
	
	public String getLogSourceName()
	{
		return _logSourceName;
	}
	
	public long getTimeStamp()
	{
		return _timeStamp;
	}
	
	public long getMessageCode()
	{
		return _messageCode;
	}
	
	public String getMessage()
	{
		return _message;
	}
	
	public long getSeverity()
	{
		return _severity;
	}
	
	public long getAdapterId()
	{
		return _adapterId;
	}

	public long getLogIndexId()
	{
		return _logIndexId;
	}

	/**
	 * Two entries are equal only when all eight fields match; the two strings must be non-null in
	 * the argument, or the comparison throws NullPointerException. hashCode is overridden to
	 * match.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof SystemLogInfo)
		{
			SystemLogInfo other = (SystemLogInfo) obj;
			return (	other._requestId == this._requestId &&
						other._logSourceName.equals(this._logSourceName) &&
						other._timeStamp == this._timeStamp &&
						other._messageCode == this._messageCode &&
						other._message.equals(this._message) &&
						other._severity == this._severity &&
						other._adapterId == this._adapterId &&
						other._logIndexId == this._logIndexId );
		}
		
		return false;
	}

	public int hashCode()
	{
		// Each long is folded to an int by XOR-ing its high 32 bits into its low 32; for example,
		// 0x100000002 gives 1 ^ 2 = 3.
		int result = (int) (_requestId ^ (_requestId >>> 32));
		// A null string adds 0 here instead of throwing.
		result = 31 * result + (_logSourceName == null ? 0 : _logSourceName.hashCode());
		result = 31 * result + (int) (_timeStamp ^ (_timeStamp >>> 32));
		result = 31 * result + (int) (_messageCode ^ (_messageCode >>> 32));
		result = 31 * result + (_message == null ? 0 : _message.hashCode());
		result = 31 * result + (int) (_severity ^ (_severity >>> 32));
		result = 31 * result + (int) (_adapterId ^ (_adapterId >>> 32));
		result = 31 * result + (int) (_logIndexId ^ (_logIndexId >>> 32));
		return result;
	}
}
