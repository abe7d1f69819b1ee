package com.gallerel.persist.jdbc.metadata;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;

import org.w3c.dom.Element;

/**
 * Class representing the atributes required for creating table key path
 * elements. A name is either a plain table name or a
 * <code>namespace.table_name</code> form.
 *
 */
public class TableMap
{
	/**
	 * Table name. 
	 */
	private String _name = null;
	
	
	/**
	 * Full table name as given. 
	 */
	private String _nameLong = null;	
	
	
	/**
	 * Flag to indicate whether or not this table name is an 'alias'; ie,
	 * this name should be used in the SQL instead of the real name.
	 */
	private boolean _alias = false;
	
	
	/**
	 * Only takes effect when it is non-null and non-empty, in which case _alias is set.
	 */
	private String _aliasName = null;
	
	
	/**
	 * Name of the namespace the table is in.
	 */ 
	private String _namespace = null;
	
	
	/**
	 * Flag used when deciding whether or not the specified name is in fact
	 * just the table name itself, or whethern it is a fully qualified name.
	 */
	private boolean _isNamespace = false;

	
	
	/**
	 * Constructor which takes the table name
	 */
	public TableMap(
		String name)	
	
		throws JdbcException
	{
		parseName(name);
	}
	
	
	/**
	 * Constructor which takes a DOM element
	 */
	public TableMap(
		Element table_map)
	{
		init(table_map);
	}


	/**
	 * Constructor which takes the new table alias name; if this constructor
	 * is used then the<code>aliasName</code> will get written to the actual
	 * database.
	 */
	public TableMap(
		String name,
		String alias_name)	
	
		throws JdbcException
	{
		this(name);
		
		_aliasName = alias_name;
		
		if(_aliasName != null && _aliasName.length()>0)
			_alias = true;
	}
	
	/**
	 * DOM-based initialization; currently does nothing.
	 */
	private void init(
		Element table_map)
	{}
		
	
	/**
	 * Parse the name to see what it really is
	 */
	private void parseName(
		String name)
	
		throws JdbcException
	{
		// A leading dot (pos == 0) is treated as a plain name, not as a namespace form. A null
		// name throws NullPointerException.
		int pos = name.indexOf(".");
		
		_isNamespace = (pos>0);
		
		if(_isNamespace)
		{
			JdbcHelper.validateName(name, (short)2);
			
			// For "sales.orders", the namespace is "sales" and the name is "orders". Only the
			// first dot splits.
			_namespace = name.substring(0, pos);
			
			// This validates the whole string with code 0, not just the table part.
			JdbcHelper.validateName(name, (short)0);
			
			_name = name.substring(pos+1);

			_nameLong = name;
		}
		else	
		{
			JdbcHelper.validateName(name, (short)0);
			
			// For a plain name both getName() and getNameLong() hold the name.
			_name = name;
			_nameLong = name;
		}
	}
	
	
	/**
	 * Returns true if this instance represents a fully qualified
	 * name.
	 */
	public boolean isNamespace()
	{
		return _isNamespace;
	}

	/**
	 * @return boolean
	 */
	public boolean isAlias()
	{
		return _alias;
	}
	
	/**
	 * @return String
	 */
	public String getName()
	{
		return _name;
	}
	
	/**
	 * @return String
	 */
	public String getAliasName()
	{
		return _aliasName;
	}

	/**
	 * @return String
	 */
	public String getNamespace()
	{
		return _namespace;
	}

	/**
	 * Get the long version of the table name - namespace.tablename
	 *
	 * @return String
	 */
	public String getNameLong()
	{
		return _nameLong;
	}

	/**
	 * Returns the fully qualified name
	 */
	public String toString()
	{
		return _nameLong;	
	}
}
