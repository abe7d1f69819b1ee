package com.gallerel.common.log;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

/**
 * Utility class to dynamically replace the default MessageLog implementation
 */
public class MessageLogProxy implements MessageLog {
	
	/** Internal delegate */
	private static MessageLog delegate = new DefaultMessageLog();
	
	/**
	 * @see com.gallerel.common.log.MessageLog#log(com.gallerel.common.i18n.MessageDef)
	 */
	public void log(MessageDef msg) {
		// The delegate is static, so every proxy instance forwards to the same log; a null
		// delegate silently drops every call.
		if (delegate != null) {
			delegate.log(msg);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#log(com.gallerel.common.i18n.MessageDef, java.lang.Object)
	 */
	public void log(MessageDef msg, Object arg) {
		if (delegate != null) {
			delegate.log(msg, arg);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#log(com.gallerel.common.i18n.MessageDef, java.lang.Object[])
	 */
	public void log(MessageDef msg, Object[] args) {
		if (delegate != null) {
			delegate.log(msg, args);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#log(com.gallerel.common.i18n.MessageDef, short)
	 */
	public void log(MessageDef msg, short priority) {
		if (delegate != null) {
			delegate.log(msg, priority);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#log(com.gallerel.common.i18n.MessageDef, short, java.lang.Object)
	 */
	public void log(MessageDef msg, short priority, Object arg) {
		if (delegate != null) {
			delegate.log(msg, priority, arg);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#log(com.gallerel.common.i18n.MessageDef, short, java.lang.Object[])
	 */
	public void log(MessageDef msg, short priority, Object[] args) {
		// The delegate is read without synchronization, so a delegate swapped on another thread
		// may not be seen at once.
		if (delegate != null) {
			delegate.log(msg, priority, args);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#logException(com.gallerel.common.i18n.MessageDef, short, java.lang.Throwable, java.lang.Object)
	 */
	public void logException(MessageDef msg, short priority, Throwable detail, Object arg) {
		if (delegate != null) {
			delegate.logException(msg, priority, detail, arg);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#logException(com.gallerel.common.i18n.MessageDef, short, java.lang.Throwable, java.lang.Object[])
	 */
	public void logException(MessageDef msg, short priority, Throwable detail, Object[] args) {
		if (delegate != null) {
			delegate.logException(msg, priority, detail, args);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#logException(com.gallerel.common.i18n.MessageDef, short, java.lang.Throwable)
	 */
	public void logException(MessageDef msg, short priority, Throwable detail) {
		if (delegate != null) {
			delegate.logException(msg, priority, detail);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#logException(com.gallerel.common.i18n.ProductException, short)
	 */
	public void logException(ProductException e, short priority) {
		// Which priority the ProductException is logged at is left to the delegate.
		if (delegate != null) {
			delegate.logException(e, priority);
		}
	}

	/**
	 * @see com.gallerel.common.log.MessageLog#logException(com.gallerel.common.i18n.ProductException)
	 */
	public void logException(ProductException e) {
		if (delegate != null) {
			delegate.logException(e);
		}
	}

	/**
	 * Load a custom MessageLog implementation.
	 * @param delegate the MessageLog calls are forwarded to
	 */
	public static void setDelegate(
		MessageLog delegate) {
		// Passing null switches logging off for all proxies rather than restoring the default log.
		MessageLogProxy.delegate = delegate;
	}

	/**
	 * Get the current delegate MessageLog.
	 * @return the current delegate
	 */
	public static MessageLog getDelegate() {
		// Returns null after setDelegate(null), so callers must check before use.
		return delegate;
	}

}
