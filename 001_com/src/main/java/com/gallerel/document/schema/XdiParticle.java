/*
 * Holds the data shared by particles such as parameters and groups: namespace, occurrence bounds,
 * default and fixed values, the type and its native type, the XML content settings and a variable
 * id. The string setters turn attribute text into field values and leave the old value in place
 * when the text can't be parsed. The copy constructor copies the scalar values, shares the type
 * and clones the native type through the given NodeAssocList.
 */
package com.gallerel.document.schema;

/**
 * Base class for particles such as parameters and groups.
 */
abstract class XdiParticle extends XdiComponent {

	protected  String        m_targetNS;
	protected  XdiNativeType m_nativeType;
	protected  String        m_defaultVal;
	protected  String        m_fixedVal;
	protected  int           m_minOccurs;
	protected  int           m_maxOccurs;
	protected  XdiAnyType    m_type;
	protected  boolean       m_qualified;
	protected  String        m_xmlContentVal;
	protected  int           m_xmlContent;
	protected  int           m_varId;
	protected  boolean       m_isGlobal;

	XdiParticle() {
		// Both bounds default to 1, and that value stays when an occurs string can't be parsed.
		m_minOccurs  = 1;
		m_maxOccurs  = 1;
		m_qualified  = false;
		m_isGlobal = false;
	}

	protected XdiParticle(XdiParticle clone, NodeAssocList nalist) {
		super(clone, nalist);
		m_targetNS      = clone.m_targetNS;
		m_defaultVal    = clone.m_defaultVal;
		m_fixedVal      = clone.m_fixedVal;
		m_minOccurs     = clone.m_minOccurs;
		m_maxOccurs     = clone.m_maxOccurs;
		m_qualified     = clone.m_qualified;
		m_xmlContentVal = clone.m_xmlContentVal;
		m_xmlContent    = clone.m_xmlContent;
		m_varId         = clone.m_varId;
		m_isGlobal      = clone.m_isGlobal;

		m_nativeType    = null;
		// The type is shared between the source and the copy, while the native type below gets its
		// own clone.
		m_type          = clone.m_type;

		if(clone.m_nativeType != null)
			m_nativeType = (XdiNativeType)clone.m_nativeType.cloneNode(nalist);	
	}

	String getTargetNS() {
		return m_targetNS;
	}

	void setTargetNS(String namespace) {
		m_targetNS = namespace;
	}

	boolean isGlobal() {
		return m_isGlobal;
	}

	void setIsGlobal() {
		m_isGlobal = true;
	}
	
	boolean getQualified() {
		return m_qualified;
	}
	void setQualified(String qualified) {
		// Compares by identity, so only a string identical to the interned literal yields true; an
		// equal string built at run time gives false.
		if (qualified == "qualified")
			m_qualified = true;
		else
			m_qualified = false;
	}

	void setQualified(boolean qualified) {
		m_qualified = qualified;
	}

	int getMinOccurs() {
		return m_minOccurs;
	}
	void setMinOccurs(String min) {
		// An unparsable or null value raises an exception that is caught here, which keeps the
		// current value: "3" gives 3, "abc" leaves it at 1.
		try {
			m_minOccurs = Integer.parseInt(min);
		} catch (Exception ex) { }
	}

	int getMaxOccurs() {
		return m_maxOccurs;
	}
	
	void setMaxOccurs(String max) {
		try {
			m_maxOccurs = Integer.parseInt(max);
		} catch (Exception ex) { 
			// Only reached when parsing fails; the identity check means that only the interned
			// "unbounded" is stored as -1, and any other bad text leaves the old value.
			if (max == "unbounded")
				m_maxOccurs = -1;
		}
	}

	void setDefaultValue(String val) {
		m_defaultVal = val;
	}

	String getDefaultValue() {
		return m_defaultVal;
	}

	void setFixedValue(String val) {
		m_fixedVal = val;
	}

	String getFixedValue() {
		return m_fixedVal;
	}
	
	void setType(XdiAnyType type) {
		m_type = type;
	}
	
	XdiAnyType getType() {
		return m_type;
	}
	
	void setNativeType(XdiNativeType ntype) {
		m_nativeType = ntype;
	}
	
	XdiNativeType getNativeType() {
		return m_nativeType;
	}
	
	void setXmlContentVal(String xmlContentVal) {
		m_xmlContentVal = xmlContentVal; 
	}
	
	String getXmlContentVal() {
		return m_xmlContentVal; 
	}
	
	void setXmlContent(int xmlContent) {
		m_xmlContent = xmlContent;
	}
	
	int getXmlContent() {
		return m_xmlContent;
	}

	void setVarId(int vid) {
		m_varId = vid;
	}

	int getVarId() {
		return m_varId;
	}
	
}
