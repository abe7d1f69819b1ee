package com.gallerel.document.common;

/**
 * Maps namespace prefixes to namespaces, with an optional default namespace.
 */
public interface NamespacePrefixMap
{
 /*---------------------------------------------------------------------
   Public methods.  
  -------------------------------------------------------------------*/
	
	public NameTable 		getNameTable();									// returns the name table bound to the prefix map

	/**
	 * Each change returns a NamespacePrefixMap; callers should use the returned map.
	 */
	public NamespacePrefixMap		bind(String nsPrefix, String namespace);		// binds the prefix to a namespace

	public NamespacePrefixMap		bindDefault(String namespace);					// sets default namespace

	public NamespacePrefixMap		unbindDefault();								// removes default namespace

	public NamespacePrefixMap		unbind(String nsPrefix);						// removes binding between namespace prefix and a namespace
  
	public String			getDefaultNamespace(); 							// retrieves the default namespace

	/**
	 * The default namespace is not counted here.
	 */
	public int				getSize();										// returns the number of prefixed namespaces in this object
                             	  	
	/**
	 * Index runs from 0 to getSize() - 1 and matches getNamespace(int) at the same index.
	 */
	public String			getPrefix(int index);							// returns the prefix at the given index
                             	  	
	public String			getNamespace(int index);						// returns the namespace at the given index
	
	public String			getPrefix(String namespace);					// returns the prefix of the namespace
	
	public String			getNamespace(String prefix);					// returns the namespace bound to the prefix
          
}   // NamespacePrefixMap
