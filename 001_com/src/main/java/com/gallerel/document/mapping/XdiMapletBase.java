/*
 * Holds per-run maplet state (target document, its root and a current index) plus an XContext.
 * Subclasses supply both map methods, and reset clears the document, root and index and resets the
 * XContext.
 */
package com.gallerel.document.mapping;

import com.gallerel.document.common.XdiSMTException;
import com.gallerel.document.xpath.XContext;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class XdiMapletBase implements XdiMaplet {

	XContext m_xcontext; 

	Document m_targetDoc = null;
	Element m_targetDocRoot = null; 

	String m_targetSchema;

	int m_currentInx = -1;

    XdiMapError m_error = new XdiMapError();
		
	public XdiMapletBase() {
		m_xcontext = getXContext();
	}
	
	abstract public Document map( Document src ) throws XdiMapException;
	
	abstract public Document map( HashMap docs ) throws XdiMapException;

	public String getTargetSchema() throws XdiMapException {
		
		// If the handler returns without throwing, the null or empty value is returned anyway; a
		// thrown XdiSMTException becomes an XdiMapException with only its message.
		if( m_targetSchema == null || m_targetSchema.length() == 0 ) {
			try {
				m_error.handleError( 
					XdiMapError.NO_TARGET_SCHEMA_ERROR, 
					null, 
					null, 
					(String[])null, 
					null );
			}
			catch( XdiSMTException e ) {
				throw new XdiMapException( e.getMessage() );
			}
		}
		return m_targetSchema;
	}
	
	public XContext getXContext() {
		
		if( m_xcontext == null ) { 
			m_xcontext = new XContext();
		}
		return m_xcontext;
	}
	
	public void reset() {

		m_targetDoc = null;
		m_targetDocRoot = null;
		// -1 restores the index's starting value.
		m_currentInx = -1;

		m_xcontext.reset();
	}
}
