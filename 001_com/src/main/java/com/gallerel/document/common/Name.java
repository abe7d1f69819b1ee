package com.gallerel.document.common;

/**
 * A name made of a namespace, a local part and a prefix.
 */
public interface Name
{
	public static final String  XML_NAMESPACE    = "http://www.w3.org/XML/1998/namespace";
	
	public String				getNamespace();		// namespace
	public String				getLocalPart();		// local part
	public String				getPrefix();		// namespace prefix

	/**
	 * The object that made this name.
	 */
	public Object				getCreator(); 		// creator of the name 
}
