package com.gallerel.persist.jdbc.metadata;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.MetadataJdbcException;
import com.gallerel.persist.jdbc.PersistenceJdbcException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;

import org.apache.log4j.Category;
import org.w3c.dom.Element;

/**
 * This class manages the idea of a persistent 
 * Java object. It does not impose semantics re how the
 * data is stored in an external repository; it only defines
 * how data from a result set can be used to create Java 
 * instances. 
 *
 */
public class PersistenceMap
{
	/**
	 * Class this map is associated with
	 */
	private Class _pClass = null;


	/**
	 * Parallel to _fieldMaps: index i holds the declared field for _fieldMaps[i].
	 */
	private Field[] _javaFields = null;


	/**
	 * Matrix of method reference used for field update and retrieval
	 * See accessor and mutator constant definitions (below) for 
	 * more info. 
	 */
	private Method[][] _methods = null;

		
	/**
	 * Constant indicating accessor method. Mainly used as an index into the 
	 * method array created in the <code>initFields</code> method.
	 */
	private static final short ACCESSOR = 0;
	
	
	/**
	 * Constant indicating mutator method. Mainly used as an index into the 
	 * method array created in the <code>initFields</code> method.
	 */
	private static final short MUTATOR = 1;


	/**
	 * Field mappings for the mapped class.
	 */
	private FieldMap[] _fieldMaps = null;
	
	
	/**
	 * Reference to the Category class for logging.
	 */
	protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc"); 

	
	
	/**
	 * Default constructor
	 */
	public PersistenceMap()
	{
	}
	
	
	/**
	 * Constructor taking a DOM <code>Element</code>
	 */
	public PersistenceMap(
		Class pClass,
		Element map)
	
		throws JdbcException
	{
		this();
		
		_pClass = pClass;
		
		// init(Element) does nothing, so _fieldMaps is still null here and initFields() throws
		// NullPointerException.
		init(map);
		
		initFields();	
	}
	
	
	/**
	 * Constructor that takes an array of column objects
	 */
	public PersistenceMap(
		Class pClass,
		FieldMap[] column_fields)
	
		throws JdbcException
	{
		this();
		
		if(column_fields == null)
			throw new MetadataJdbcException(
				(short)12, null);

		_pClass = pClass;
		
		_fieldMaps = column_fields;
		
		initFields();	
	}
	
	
	/**
	 * DOM-based initialization; currently does nothing.
	 */
	private void init(
		Element map)
	{}	
	
	/**
	 * This method will just get <code>Field</code> references
	 * from the target class, along with any accessor and mutator
	 * methods named in the field maps.
	 */
	private void initFields()
		throws JdbcException
	{
		try
		{
			int arSize = _fieldMaps.length;
			
			// Each row is [ACCESSOR, MUTATOR]. A null entry means no method was named and the
			// field is accessed directly.
			_methods = new Method[arSize][2];
			
			_javaFields = new Field[arSize];
			
			String m_name = null;
			
			Field j_field = null;
			
			for(int idx=0;idx<arSize;idx++)
			{
				m_name = _fieldMaps[idx].getJavaFieldName();
				
				// A field map without a Java field name is rejected with code 14.
				if(m_name==null || m_name.length()==0)
					throw new MetadataJdbcException(
						(short)14, null);
				
				// Throws NoSuchFieldException if the field is missing
				j_field = _pClass.getDeclaredField(m_name);
				
				// Add the field obj to the array
				_javaFields[idx] = j_field;
				
				
				// Now get the reference to the accessor for later use
				m_name = _fieldMaps[idx].getAccessor();
				
				if(m_name!=null && m_name.length() > 0)
					_methods[idx][ACCESSOR] = getMethod(m_name, j_field, ACCESSOR);	
				
				// And the mutator for later use
				m_name = _fieldMaps[idx].getMutator();
				
				// The mutator must be public and take exactly the field's declared type. Otherwise
				// this fails with code 13.
				if(m_name!=null && m_name.length() > 0)
					_methods[idx][MUTATOR] = getMethod(m_name, j_field, MUTATOR);	
			}

		}
		catch(NoSuchMethodException me)
		{
			throw new MetadataJdbcException(
				(short)13, me);	
		}
		catch(NoSuchFieldException me)
		{
			throw new MetadataJdbcException(
				(short)15, me);				
		}
	}
	
	
	/**
	 * Returns the class this map is associated with.
	 */
	Class getPClass()
	{
		return _pClass;	
	}
	
		
	/**
	 * Takes the data from the ResultSet and create a java 
	 * object out of it.
	 */
	Object makeObject(ResultSet rs)
	
		throws JdbcException
	{
		Object o = null;
				
		try
		{
			// Make the instance of the object we're creating
			o = _pClass.newInstance();
			
			// These might be needed
			int l = _fieldMaps.length;
			
			for(int idx=0; idx<l;idx++)
			{
				FieldMap field = _fieldMaps[idx];
			
				_logger.debug("Getting object value for field '" +_fieldMaps[idx].getColumnName()+ "'");
				
				// Columns are read by position, in field map order
				setValue(o, idx, rs.getObject(idx+1));
			}
			
			return o;
		}
		catch(Throwable t)
		{
			// Any failure, including a type mismatch between a column value and a field, is
			// wrapped with code 4.
			throw new PersistenceJdbcException((short)4, t);	
		}
	}


	/**
	 * This method attempts to use the underlying reflection api 
	 * field method to set the a value for the associated field
	 */
	private void setValue(
		Object inst,
		int pos,
		Object value)
	
		throws JdbcException, IllegalAccessException, 
			NoSuchMethodException, InvocationTargetException
	{
		Field j_field = _javaFields[pos];
	
		FieldMap m_field = _fieldMaps[pos];
	
		_logger.debug("About to set value for ["+pos+"]=" +
			m_field.getColumnName()+";" +j_field.getName());
		
		// The mutator is dynamic in nature. The user can set the 
		// required mutator method. 
		// Does the method exist? Go get it
		Method m = _methods[pos][MUTATOR];
			
		if(m!=null)
		{
			_logger.debug("About to update field '" +j_field.getName()+ "' with '" + 
				value + "' using method '" + m.getName() + "'");
			
			// The raw JDBC object is passed without conversion. A null value given to a mutator
			// with a primitive parameter fails.
			m.invoke(inst, new Object[]{value});
		}
		else 
		{
			_logger.debug("About to update the field '" +j_field+ "' directly "+
				"with '" +value+ "'");
				
			// A direct set requires the field to be accessible. No setAccessible call is made, so
			// private fields throw IllegalAccessException.
			j_field.set(inst,	value); 
		}
	}
	
	
	
	/**
	 * Create the appropriate method object depending 
	 * on the type.
	 */
	private Method getMethod(
		String m_name,
		Field j_field,
		int type)
	
		throws NoSuchMethodException
	{
		Method m = null;
	
		
		switch(type)
		{
			case ACCESSOR:
				// The accessor is looked up as a public, no-argument method. It is resolved here
				// but is never invoked in this class.
				m = _pClass.getMethod(m_name);
				break;
		
			case MUTATOR:
				m = _pClass.getMethod(m_name, new Class[]{j_field.getType()});
				break;
				
			default:
				break;
		}
		
		return m;
	}
}
