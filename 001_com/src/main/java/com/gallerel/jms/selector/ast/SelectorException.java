package com.gallerel.jms.selector.ast;

/*
 * Exception raised while evaluating a selector.
 */
public class SelectorException extends Exception {
    /**
     * Variable to store an earlier occured exception.
     * For instance in a try...catch section.
     */
    private Throwable m_parent = null;

public SelectorException() {
	super();
}
/**
 * @param message java.lang.String
 */
public SelectorException(String message) {
	super(message);
}
/**
 * @param parent java.lang.Throwable
 * @param message java.lang.String
 */
public SelectorException(Throwable parent, String message) {
	super(message);
	m_parent = parent;
}
/**
 * @return the linked exception, or null
 */
public Throwable getLinkedException() { return m_parent; }
/**
 * @return java.lang.String
 */
public String getMessage() {
	// With a linked exception the text spans two lines, and ParseExceptions built from getMessage
	// carry both lines.
	if (null == m_parent)
		return super.getMessage();
	return super.getMessage() + "\nNested Exception: " + m_parent.getMessage();
}
}
