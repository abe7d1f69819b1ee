/*
 * Mapping-layer exception that carries a message or a wrapped exception, plus line and row numbers
 * that stay 0 until set.
 */
package com.gallerel.document.mapping;

import com.gallerel.document.common.XdiSMTException;

public class XdiMapException extends XdiSMTException {

	private int m_line;
	private int m_row;
	
	public XdiMapException() {
		super();
	}

	public XdiMapException( String msg ) {
		super( msg );
	}

	public XdiMapException( Exception exp ) {
		// The cause is handed to the superclass through setException.
		super.setException( exp );
	}
	
	public int getLineNumber(){
		return m_line;
	}
	
	public int getRowNumber(){
		return m_row;
	}
	
	public void setLineNumber( int line ) {
		m_line = line;
	}
	
	public void setRowNumber( int row ) {
		m_row = row;
	}
}
