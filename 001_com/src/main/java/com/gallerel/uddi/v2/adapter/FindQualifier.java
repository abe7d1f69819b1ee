package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.uddi.v2.infomodel.UDDIConstants;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.name;
import com.gallerel.uddi.v2.service.UDDIFaultException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Category;

/**
 * This class is used by the Find_* classes to encapsulate the fundamentals of handling
 * the findQualifier flags.
 */
public abstract class FindQualifier implements UDDIConstants
{
	/**
	 * Order must match the indices in _list; fault messages read LIST[2], LIST[3], LIST[9] and
	 * LIST[10] by position.
	 */
	private static final String[] LIST =
		{
			"exactNameMatch",
			"caseSensitiveMatch",
			/* perform only one at a time */
			"sortByNameAsc", 
			"sortByNameDesc",
			"orLikeKeys",
			"orAllKeys",
			"combineCategoryBags",
			"serviceSubset",
			"andAllKeys",
			"sortByDateAsc", 
			"sortByDateDesc"};

	private static HashMap _list = null;
	protected static Category _logger = Category.getInstance("com.gallerel.uddi.v2.service");
	
	/**
	 * Each index is both a slot in _flags and a bit in _sortValue. The largest is 10, so every bit
	 * fits in the short.
	 */
	static
	{
		_list = new HashMap();
		
		// Indices run from 0 to 10 with no gaps.
		_list.put("exactNameMatch", new Integer(0));
		_list.put("caseSensitiveMatch", new Integer(1));
		_list.put("sortByNameAsc", new Integer(2));
		_list.put("sortByNameDesc", new Integer(3));
		_list.put("orLikeKeys", new Integer(4));
		_list.put("orAllKeys", new Integer(5));
		_list.put("combineCategoryBags", new Integer(6));
		_list.put("serviceSubset", new Integer(7));
		_list.put("andAllKeys", new Integer(8));
		_list.put("sortByDateAsc", new Integer(9));
		_list.put("sortByDateDesc", new Integer(10));
	}

	/* the officially accepted connection for this find-instance */
	protected Connection _conn = null;

	protected String _sqlClause = null;
	
	protected String _tableAlias = null;
	protected boolean _includeTModels = false;
	
	// set to true when the next clause must be preceded
	// by a boolean 'and' or 'or' connector. Default is false.
	protected boolean _connector_needed = false;
	protected boolean _includeKeyedRefs = false;
	protected boolean _includeNames = false;
	
	private boolean[] _flags = new boolean[LIST.length];
	private short _sortValue = 0;

	/**
	 * Construct a qualifier with the named list of flag values.
	 * @param findQualifiers list of String values representing flags. The strings
	 * should be among the supported findQualifier names.
	 */
	public FindQualifier(name[] names, String[] findQualifiers) throws UDDIFaultException
	{
		super();
		
		_logger.debug("Entering FindQualifier constructor");
		
		if (findQualifiers != null && findQualifiers.length > 0)
		{
			Integer pos = null;
			int len = findQualifiers.length;
			for ( int idx = 0; idx < len; idx++ )
			{
				_logger.debug(findQualifiers[idx] + ",");
				pos = (Integer)_list.get(findQualifiers[idx]);
				if (pos == null)
					throw new UDDIFaultException(10050,
					"Unknown or unsupported findQualifier: " + findQualifiers[idx]);
				int key = pos.intValue();
				_flags[key] = true;
				_sortValue |= (1 << key);
			}
		}
		// Names count only if at least one is non-null and non-empty.
		if (names != null && names.length > 0)
		{
			for ( int i = 0; i < names.length; i++)
			{
				if ( names[i] != null
					&& names[i]._simpleTypeValue != null 
					&& names[i]._simpleTypeValue.length() > 0)
				{
					_includeNames = true;
					break;
				}
			}
		}
		// Sanity checks for logical flag combinations
		if (isSet(2) && isSet(3))
		{
			throw new UDDIFaultException(10050,
								LIST[2] + " and " + LIST[3] + " are mutually exclusive.");
		}
		if (isSet(9) && isSet(10))
		{
			throw new UDDIFaultException(10050,
								LIST[9] + " and " + LIST[10] + " are mutually exclusive.");
		}
	}

	/**
	 * Test if the flag was set for this qualifier.
	 * @param qual name of the flag to test for
	 * @return true if the flag name is a valid one and it
	 * was set when the qualifier was initialized, false otherwise.
	 */
	public boolean isDefined(String qual)
	{
		Integer i = (Integer)_list.get(qual);
		if ( i != null ) return _flags[i.intValue()];
		return false;
	}

	public String toString()
	{
		_logger.debug("Find qualifier string: "+ _sqlClause);
		return _sqlClause;
	}
	
	
	/**
	 * Builds the name filter and marks a connector as needed. Null input gives an empty string,
	 * and no connector is taken.
	 */
	protected String makeNamesExpression(name[] values) throws UDDIFaultException
	{
		StringBuffer sb = new StringBuffer();
		if ( values == null ) return sb.toString();
		
		int sz = values.length;
		// At most five non-empty names fit. A sixth raises ArrayIndexOutOfBoundsException.
		String[] vals = new String[5];
		String val = null;
		boolean isCaseSensitive = isDefined("caseSensitiveMatch");
		boolean isExact = isDefined("exactNameMatch");
		boolean isWildCard = false;
		int ct = 0;
		for (int i=0; i < sz; i++)
		{
			val = values[i]._simpleTypeValue;
			if ( val != null && val.length() > 0 )
			{
				vals[ct++] = val;
				if ( val.indexOf("%") >= 0 ) isWildCard = true;
			}
		}

		if ( isExact && isWildCard ) throw new UDDIFaultException(
																  "Can't use wildcard with the exact match find qualifier.");
		// When every name is empty, nothing is appended and the connector flag is left as it was.
		if ( ct > 0 )
		{
			sb.append(makeConnector());
			sb.append("( ");
			// An exact match with no wildcard turns into a single IN list. The upper() call on the
			// column is added only when the match is not case-sensitive.
			if( !isWildCard && isExact )
			{
				if ( isCaseSensitive ) sb.append(getNameColumn());
				else sb.append("upper(").append(getNameColumn()).append(")");
				
				sb.append(" in ( ");
				
				for ( int idx=0; idx < ct; idx++ )
				{
					if ( isCaseSensitive ) sb.append(JdbcHelper.escape(vals[idx],false,true));
					else sb.append(JdbcHelper.escape(vals[idx],true,true));
					
					if ( idx + 1 < ct ) sb.append(","); 
				}
				sb.append(")");
				
			} else
			{
				String name_key = null;
				for ( int idx=0; idx < ct; idx++ )
				{
					if ( isExact )
						sb.append("("+getNameColumn()+" = "+JdbcHelper.escape(vals[idx],false,true)).append(")");
					else
					{
						// A name without % becomes a prefix match. Example: "abc" turns into like
						// 'abc%'.
						if ( vals[idx].indexOf("%") >= 0 )
							name_key = vals[idx];
						else name_key = vals[idx] + "%";
						
						if ( isCaseSensitive )
							sb.append("("+getNameColumn()+" like "+JdbcHelper.escape(name_key,false,true)).append(")");
						else sb.append("( upper("+getNameColumn()+") like "+JdbcHelper.escape(name_key,true,true)).append(")");
					}
					// Each term is in parentheses, so "or" needs no surrounding spaces.
					if (idx + 1 < ct) sb.append("or");
				}
			}
			sb.append( " )" );
			_connector_needed = true;
		}

		return sb.toString();
	}

	/**
	 * Groups references by tModel key. Terms inside a group use the in-namespace connector, and
	 * groups use the across-namespace one. Example: with ref_type 0, (T1,a), (T1,b) and (T2,c)
	 * give "( T1a or T1b ) AND T2c".
	 */
	protected String makeKeyedReferenceClause(keyedReference[] keyRefs, String join_clause, short ref_type, short owner_type)
	{
		StringBuffer sb = new StringBuffer();
		
		// The map is local to this call, so it only ever holds the groups of the current
		// call.
		HashMap bagMap = new HashMap();
		ArrayList list = null;

		if (keyRefs != null && keyRefs.length > 0)
		{
			// ref_type is 0 to map named references, 1 for positional references
			int sz = keyRefs.length;
			String tmodel_key = null;
			String name = null;
			String value = null;
			String key = null;
			
			// combineCategoryBags matches owner types 1 and 0, and serviceSubset matches 1 only.
			// Otherwise the caller's owner_type is used.
			sb.append(makeConnector());
			if (isDefined("combineCategoryBags"))
				sb.append("kr.owner_type in ('").append(1).append("','").append(0).append("') and ");
			else if (isDefined("serviceSubset"))
				sb.append("kr.owner_type='").append(1).append("' and ");
			else
				sb.append("kr.owner_type='").append(owner_type).append("' and ");
			int count = 0;			
			for (int idx = 0; idx < sz; idx++)
			{
				tmodel_key = keyRefs[idx].tModelKey;
				name = keyRefs[idx].keyName;
				value = keyRefs[idx].keyValue;

				_logger.debug("keyRef: "+ name+";"+value);
				// An empty or null keyValue raises IllegalArgumentException, even when other
				// references are valid.
				if ( value == null || value.length() == 0 ) throw new IllegalArgumentException(
						"keyedReference name '"+name+"' value "+
						"'"+value+"' must not be empty or null.");

				key = name + "=" + value;

				list = (ArrayList)bagMap.get(tmodel_key);
				if ( list == null )
				{
					list = new ArrayList();
					bagMap.put(tmodel_key, list);
				}
				
					count++;

					// quotes are doubled so the values stay SQL string literals
					list.add(
						"(kr.tmodel_fk='"
							+ String.valueOf(tmodel_key).replace("'", "''")
							+ "' and kr.value_='"
							+ value.replace("'", "''") + "')");

			}
			_includeKeyedRefs = (count > 0);
			if (count > 0)
			{
				sb.append(makeConnector());
				Iterator it = bagMap.values().iterator();
				int outerSize = bagMap.values().size();
				int innerSize = 0;
				int idx = 0;
				int jdx = 0;

				String connectorAcrossNamespace = null;
				String connectorInNamespace = null;

				if (ref_type == 0)
				{
					connectorAcrossNamespace = " AND ";
					connectorInNamespace = " or ";
				} else if ( ref_type == 1 )
				{
					connectorAcrossNamespace = " AND ";
					connectorInNamespace = " and ";
				}
				// These qualifiers override the ref_type defaults. orLikeKeys and andAllKeys
				// change only the in-namespace connector, while orAllKeys uses OR at both levels.
				if ( isDefined("orLikeKeys") )
				{
					connectorInNamespace = " or ";
					connectorAcrossNamespace = " AND ";

				} else if( isDefined("andAllKeys") )
				{
					connectorInNamespace = " and ";
					connectorAcrossNamespace = " AND ";

				} else if ( isDefined("orAllKeys") )
				{
					connectorInNamespace = " or ";
					connectorAcrossNamespace = " OR ";
				}

				sb.append(join_clause);

				// one group per tModel key, joined by the across-namespace connector
				while ( it.hasNext() )
				{
					list = (ArrayList)it.next();
					innerSize = list.size();
					// A group gets parentheses only when it holds more than one term.
					if ( innerSize > 1 ) sb.append("( ");
					for (jdx=0; jdx < innerSize; jdx++)
					{
						sb.append((String)list.get(jdx));
						if ( jdx + 1 < innerSize ) sb.append(connectorInNamespace);
					}

					if ( innerSize > 1 ) sb.append(" )");
					idx++;

					if ( idx < outerSize )
						sb.append(connectorAcrossNamespace);
				}
				_connector_needed = true;
				// Closes two parentheses that join_clause is expected to leave open.
				sb.append(") )");			}
		}

		return sb.toString();
	}

	/**
	 * An empty or null array gives an empty string and takes no connector. The parentheses opened
	 * here are all closed here.
	 */
	protected String makeTModelClause(String[] tmodels, String join_clause)
	{
		ArrayList list = new ArrayList();
		StringBuffer sb = new StringBuffer();

		if (tmodels != null)
		{
			int sz = tmodels.length;
			if (sz > 0)
			{
				
				sb.append(makeConnector());
				
				sb.append("((").append(join_clause);
				sb.append(") and ti.tmodel_fk in (");
				for ( int idx=0; idx < sz; idx++)
				{
					sb.append("'").append(String.valueOf(tmodels[idx]).replace("'", "''")).append("'");
					if ( idx + 1 < sz ) sb.append(","); 
				}
				sb.append("))");
				_connector_needed = true;
			}
		}
		return sb.toString();

	}

	/**
	 * Always returns a connector (' OR ' when orAllKeys is set, ' AND ' otherwise)
	 * and resets the connector flag.
	 */
	protected String makeConnectorAlways()
	{
		_connector_needed = false;
		if (isDefined("orAllKeys")) return " OR ";
		return " AND ";
	}
	/**
	 * Returns a connector (' OR ' when orAllKeys is set, ' AND ' otherwise) if a
	 * previous clause requested one, an empty string otherwise.
	 */
	protected String makeConnector()
	{
		if ( _connector_needed )
		{
			_connector_needed = false;

			if (isDefined("orAllKeys")) return " OR ";

			return " AND ";
		}
		return "";
	}

	protected abstract void init() throws UDDIFaultException;
	/**
	 * Appends the order by clause selected by the sort find qualifiers,
	 * defaulting to ascending name and modification date.
	 */
	protected void getSortClause(StringBuffer sb)
	{
		sb.append(" order by ");

		if ( !isSet(2) && !isSet(3) && !isSet(9) && !isSet(10) )
		{
			sb.append(getNameColumn()).append(" asc,").append(_tableAlias).append(".modified asc");

		} else
		{	
			if ( !isSet(2) && !isSet(3) )
			{
				if ( isSet(10) ) sb.append(_tableAlias).append(".modified desc, ").append(getNameColumn()).append(" asc");
				else sb.append(_tableAlias).append(".modified asc, ").append(getNameColumn()).append(" asc");
			}else
			{
				if ( isSet(3) ) sb.append(getNameColumn()).append(" desc,");
				else sb.append(getNameColumn()).append(" asc,");
				
				if ( isSet(10) ) sb.append(_tableAlias).append(".modified desc,");
				else sb.append(_tableAlias).append(".modified asc,");
				
			}
			
			// gobble trailing comma
			int len = sb.length();
			if ( len > 0 ) len--;
			if ( sb.charAt(len) == ',' ) sb.deleteCharAt(len);
			
		}
	}

	/**
	 * Tests bit key of _sortValue. Key must be an index from _list (0 to 10).
	 */
	protected boolean isSet(int key)
	{
		// always be sure to shift from right to left
		return (((_sortValue >> key) & 0x01) == 1);
	}
	/**
	 * Column used for name matching and sorting.
	 */
	protected String getNameColumn()
	{
		return "n.value_";
	}
}
