package com.gallerel.document.common;

/**
 * <code>NameTable</code> represents the set of names and provides 
 * a context for Name operations
 */

public interface NameTable
{
 
/*--------------------------------------------------------------------------
   Public methods.  
---------------------------------------------------------------------------*/

	public Name createName(String localName);
	public Name createName(String localPart, String namespace);

	public NamespacePrefixMap getEmptyNamespacePrefixMap();
	/**
	 * Returns a map holding the smallest set of bindings the table starts from.
	 */
	public NamespacePrefixMap getLeastNamespacePrefixMap();

}   // NameTable
