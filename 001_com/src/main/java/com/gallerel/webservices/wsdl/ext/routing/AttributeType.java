package com.gallerel.webservices.wsdl.ext.routing;

import com.gallerel.common.util.QName;

/**
 * One transport attribute rule of a route's transportAttributes element: the element it was
 * read from, the attribute's name, its value and whether the value compares ignoring case.
 */
public class AttributeType {

	private QName attributeNodeName;
	private String name;
	private String value;
	/**
	 * False until setIgnorecase is called, so values compare with case.
	 */
	private boolean ignorecase;

	public AttributeType(QName attributeNodeName, String name) {
		this.attributeNodeName = attributeNodeName;
		this.name = name;
	}

	public QName getAttributeNodeName() {
		return attributeNodeName;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isIgnorecase() {
		return ignorecase;
	}

	public void setIgnorecase(Boolean ignorecase) {
		// The Boolean is unboxed, so a null argument throws NullPointerException.
		this.ignorecase = ignorecase.booleanValue();
	}
}
