/*
 * Holds the details of one document: whether it is a DTD, its name, root element name, schema
 * location and schema source. Setters are package-private while most getters are public. The
 * schema target namespace has no setter of its own and is filled in only when a schema source is
 * set.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ObjectSource;

/**
 * This class is used to record the details of a document for later
 * access as needed.
 */

public abstract class DocEntry {

	///////////////////////////////////////////////////////////////////////////
	// Members
	///////////////////////////////////////////////////////////////////////////

	private boolean m_isDTD = false;
	private String m_docName = null;
	private String m_rootName = null;
	private String m_schemaURI = null;
	private String m_targetNS = null;
	private ObjectSource m_schemaSource = null;

	///////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////

	public DocEntry () {
		super();
	}

	///////////////////////////////////////////////////////////////////////////
	// Accessor Methods
	///////////////////////////////////////////////////////////////////////////

	void setIsDTD (boolean isDTD) {
		m_isDTD = isDTD;
	}

	public boolean isDTD () {
		return m_isDTD;
	}

	void setDocName (String docName) {
		m_docName = docName;
	}

	public String getDocName () {
		return m_docName;
	}

	void setRootName (String rootName) {
		m_rootName = rootName;
	}

	public String getRootName () {
		return m_rootName;
	}

	void setSchemaLocation (String schemaId) {
		m_schemaURI = schemaId;
	}

	public String getSchemaLocation () {
		return m_schemaURI;
	}

	public String getSchemaTargetNS () {
		return m_targetNS;
	}

	/**
	 * schemaSource must be non-null and hold an XMLGrammarTemplate, or the call or the cast
	 * throws. The target namespace is read from that grammar now, so a later change to the
	 * grammar's field does not show in getSchemaTargetNS.
	 */
	void setSchemaSource (ObjectSource schemaSource) {
		m_schemaSource = schemaSource;
		XMLGrammarTemplate grammar = (XMLGrammarTemplate)
			schemaSource.getObject();
		m_targetNS = grammar.m_targetNS;
	}

	ObjectSource getSchemaSource () {
		return m_schemaSource;
	}

	/**
	 * Returns null until a schema source is set; otherwise casts the source's object again on each
	 * call.
	 */
	XMLGrammarTemplate getGrammar () {
		return (m_schemaSource == null ? null
			: (XMLGrammarTemplate)m_schemaSource.getObject());
	}
}
