package com.gallerel.document.schema;

/**
 * The ur-type (anyType) and base of the schema's type nodes: the complex, simple and native
 * types. A type may be derived from a base type.
 */
class XdiAnyType extends XdiComponent {

	protected XdiAnyType m_base;
	protected String     m_derivedBy;

	/**
	 * The built-in ur-type of the XML Schema namespace.
	 */
	XdiAnyType() {
		this(UR_TYPE);
		setName("anyType");
		// Marked DONE at once, since a built-in type has nothing to resolve.
		m_buildStatus = DONE;
	}

	XdiAnyType(int nodeType) {
		m_nodeType  = nodeType;
		m_base      = null;
		m_derivedBy = null;
	}

	protected XdiAnyType(XdiAnyType src) {
		super(src, null);
		// The copy shares the base type object with src; the base is not cloned.
		m_base      = src.m_base;
		m_derivedBy = src.m_derivedBy;
	}

	XdiNode cloneNode(NodeAssocList assocList) {
		return new XdiAnyType(this);
	}

	XdiAnyType getBase() {
		return m_base;
	}

	void setBase(XdiAnyType base) throws XdiSchemaException {
		m_base = base;
	}

	String getDerivedBy() {
		return m_derivedBy;
	}

	void setDerivedBy(String derivedBy) {
		m_derivedBy = derivedBy;
	}

	boolean isSimpleType() {
		return false;
	}

	/**
	 * The ur-type has no content of its own, so it adds no layers; a built-in one stays DONE.
	 */
	int finish(NodeAssocList assocList, XdiNode listenerNode) throws XdiSchemaException {
		// Only raises the status, so a later call never lowers it.
		if (m_buildStatus < FINISHED)
			m_buildStatus = FINISHED;
		return 0;
	}
}
