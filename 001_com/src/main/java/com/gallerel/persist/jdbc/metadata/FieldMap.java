package com.gallerel.persist.jdbc.metadata;

import com.gallerel.persist.jdbc.JdbcException;

import org.w3c.dom.Element;

/**
 * This class represents persistence information related to
 * a Java class field.
 *
 */
public class FieldMap
{
	/**
	 * Member name.
	 */
	private String _javaFieldName;
	
	
	/**
	 * TableMap this is associated with.
	 */
	private TableMap _table = null;
	
	
	/**
	 * Needed for sql column/field mappings
	 */
	private String _columnName = null;

	
	
	/**
	 * Fully qualified table namespace/column name
	 */	
	private String _columnNameLong = null;
	
	
	/**
	 * Remember the name of the function used to set the value in this
	 * field
	 */
	private String _mutator = null;
	
	/**
	 * Remember the name of the function used to get the value in this
	 * field
	 */
	private String _accessor = null;
	
	
	/**
	 * Constructor taking a DOM element.
	 */
	public FieldMap(
		Element field) 
	
		throws JdbcException
	{
		// init(Element) does nothing, so every field except _table stays null.
		super();	
		init(field);	
	}
	
	
	/**
	 * Constructor taking a DOM element and the associated table.
	 */
	public FieldMap(
		Element field,
		TableMap table) 
	
		throws JdbcException
	{
		super();	
		_table = table;
		init(field);	
	}
	
	
	/**
	 * Constructor 2 - used to initialize a a field map 
	 * programatically. 
	 *
	 * @param column_name Name of the column that this field is 
	 * associated with.
	 * @param java_field_name Field name within the class associated 
	 * with this field.
	 * @param accessor Name of the accessor method, if any
	 * @param mutator Name of the mutator method, if any
	 * @param table The table this field belongs to
	 */
	public FieldMap(
		String column_name,
		String java_field_name, 
		String accessor,
		String mutator,
		TableMap table)
	
		throws JdbcException
	{
		super();
		_table = table;	
		_javaFieldName = java_field_name;
		// _columnNameLong is never set by any constructor shown, so getColumnNameLong() and
		// toString() report null.
		_columnName = column_name;
		_accessor = accessor;
		_mutator = mutator;		
	}
	
	
	/**
	 * DOM-based initialization; currently does nothing.
	 */
	private void init(
		Element field)
	
		throws JdbcException
	{
	}
	
	
	/**
	 * @return TableMap
	 */
	public TableMap getTableMap()
	{
		return _table;
	}
	
	/**
	 * @return String
	 */
	public String getColumnName()
	{
		return _columnName;
	}

	/**
	 * @return String
	 */
	public String getJavaFieldName()
	{
		return _javaFieldName;
	}
	
	/**
	 * @return String
	 */
	public String getAccessor()
	{
		return _accessor;
	}
	
	/**
	 * @return String 
	 */
	public String getMutator()
	{
		return _mutator;
	}
	
	
	/**
	 * @return String
	 */
	public String getColumnNameLong()
	{
		return _columnNameLong;
	}

		
	/**
	 * Dump the toString contents into one string for client 
	 * convenience.
	 */
	public String toString()
	{
		// For a field named "id" this gives "id=null", because the long column name is never
		// filled in.
		return _javaFieldName +"="+ getColumnNameLong();
	}	
}
