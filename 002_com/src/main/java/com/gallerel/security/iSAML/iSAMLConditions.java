package com.gallerel.security.iSAML;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

/*
   <element name="Conditions" type="saml:ConditionsType"/>
   <complexType name="ConditionsType">
      <choice minOccurs="0" maxOccurs="unbounded">
         <element ref="saml:Condition"/>
         <element ref="saml:AudienceRestrictionCondition"/>
	   </choice>
      <attribute name="NotBefore" type="dateTime" use="optional"/>
      <attribute name="NotOnOrAfter" type="dateTime" use="optional"/>
   </complexType>
*/
public class iSAMLConditions
{
	/**
	 * Opening tag left unclosed with a trailing space, because toString() appends the NotBefore
	 * and NotOnOrAfter attributes and then the closing ">".
	 */
	static final String conditionsHeaderStart
	= "<" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "Conditions ";
    
	static final String conditionsHeaderEnd
	= "</" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
	  + "Conditions>" + "\n";

	//
	// LinkedList of SAML Audience Conditions (actually AudienceRestrictionConditionType elements)
	//
	private LinkedList m_audience_condition_list = null;
	//
	// LinkedList of SAML Conditions (actually ConditionType elements)
	//
	private LinkedList m_condition_list = null;
	//
	// The actual Conditions statement string
	//
	private StringBuffer m_conditions_statement = null ;

	//
	// Dates set through the API
	//
    private ParseDate m_not_before_date = null ;
	private ParseDate m_not_on_date = null;

	//
	// Dates read by parse(), kept as the raw attribute text
	//
	private String m_not_before_date_string = null;
	private String m_not_on_date_string = null;

	/**
	 * Each date is wrapped in a ParseDate, so both attributes are set and toString() writes them
	 * from these objects rather than from any parsed strings.
	 */
	public iSAMLConditions( Date not_before_date, Date not_on_or_after_date )
	{
		// The buffer starts with the opening tag; toString() starts it afresh on every call.
		m_conditions_statement = new StringBuffer(conditionsHeaderStart) ;

        //
		// Dates
		//
		setNotBeforeAttribute( new ParseDate(not_before_date) );
		setNotOnOrAfterAttribute( new ParseDate(not_on_or_after_date) );
	}
	
	public iSAMLConditions()
	{
		m_conditions_statement = new StringBuffer(conditionsHeaderStart) ;
	}

	//
	// AddCondition (insertCondition)
	//
	public void insertCondition( String[] audience_list )
	{
		//
		// Initial call
		//
		if ( m_condition_list == null )
		{
			// Both branches add the same kind of element; the first call only creates the list.
			// Each entry is an iSAMLCondition of AudienceRestrictionConditionType built from
			// audience_list.
			m_condition_list = new LinkedList();
			m_condition_list.add(
				new iSAMLCondition(
					iSAMLCondition.ConditionType.AudienceRestrictionConditionType,
					audience_list ) );
		}
		else // We already have a condition in our list
		{
			m_condition_list.add(
				new iSAMLCondition(
					iSAMLCondition.ConditionType.AudienceRestrictionConditionType,
					audience_list ) );
		}
	}

	public void insertConditionElement(iSAMLCondition condition)
	{
		//
		// Initial call
		//
		if ( m_condition_list == null )
		{
			m_condition_list = new LinkedList();
			// On an empty list addFirst and add have the same effect, so insertion order is kept.
			m_condition_list.addFirst( condition );
		}
		else 
		{
			m_condition_list.add( condition );
		}
	}

	//
	// addAudienceCondition
	//
	public void insertAudienceRestrictionCondition(String[] audience_list)
	{
		//
		// Initial call
		//
		if ( m_audience_condition_list == null )
		{
			// The list is created on first use, so it stays null until an audience restriction is
			// added and toString() skips it.
			m_audience_condition_list = new LinkedList();
			m_audience_condition_list.add(
				new iSAMLAudienceRestrictionCondition( audience_list ) );
		}
		else // We already have a condition in our list
		{
			m_audience_condition_list.add(
				new iSAMLAudienceRestrictionCondition( audience_list ) );
		}
	}
	public void insertAudienceRestrictionConditionElement(iSAMLAudienceRestrictionCondition condition)
	{
		//
		// Initial call
		//
		if ( m_audience_condition_list == null )
		{
			m_audience_condition_list = new LinkedList();
			m_audience_condition_list.addFirst( condition );
		}
		else 
		{
			m_audience_condition_list.add( condition );
		}
	}

	//
	// Attributes
	//
	public void setNotBeforeAttribute(ParseDate not_before_date)
	{
			m_not_before_date = not_before_date;
	}
	
	//
	// Attributes
	//
	public void setNotOnOrAfterAttribute(ParseDate not_on_or_after_date)
	{
			m_not_on_date = not_on_or_after_date;
	}
	
	//
	// Parse the XML provided by a request
	//
	public boolean parse( iSAMLXMLElement xml_format )
	{
		//
		// Conditions attributes
		//
		Attributes xml_format_attributes = xml_format.getAttributes();

		// Only the qualified names NotBefore and NotOnOrAfter are read; other attributes are
		// ignored. A repeated attribute keeps its last value.
		if ( xml_format_attributes != null)
		{
				for( int i = 0; i < xml_format_attributes.getLength(); i++)
				{
					String attribute_qualified_name = xml_format_attributes.getQName(i) ;
					
					if ( attribute_qualified_name.equals("NotBefore") )
					{
						String not_before_date_value = 
							xml_format_attributes.getValue(i);

						if( not_before_date_value != null)
						{
							// The raw text is stored as is and is used by toString() only when no
							// ParseDate was set for the same attribute.
							m_not_before_date_string = not_before_date_value ;
						}
					}		
					else if ( attribute_qualified_name.equals("NotOnOrAfter") )
					{
						String not_on_or_after_date_value = 
							xml_format_attributes.getValue(i);

						if( not_on_or_after_date_value != null)
						{
							m_not_on_date_string = not_on_or_after_date_value ;
						}
					}		
				} // for
		} // xml_format_attributes != null
		//
		// Conditions children - Condition, AudienceRestrictionCondition
		//
		List xml_conditions_array_list = xml_format.getChildren();
		
		for ( int i=0; i < xml_conditions_array_list.size(); i++)
		{
			iSAMLXMLElement child = (iSAMLXMLElement)xml_conditions_array_list.get(i);

			// Every Condition child is created as AudienceRestrictionConditionType before its own
			// parse runs; children with other names are skipped.
			if (child.getLocalName().equals("Condition"))
			{
				iSAMLCondition condition = new iSAMLCondition(
					iSAMLCondition.ConditionType.AudienceRestrictionConditionType);
					
				// Parse the child
				condition.parse(child);
				
				// Add the condition to our list of conditions
				insertConditionElement (condition);
			}
			else if (child.getLocalName().equals("AudienceRestrictionCondition"))
			{
				iSAMLAudienceRestrictionCondition audience_restriction = new iSAMLAudienceRestrictionCondition();
				
				// Parse the child
				audience_restriction.parse(child);
				
				// Add the condition to our list of conditions
				insertAudienceRestrictionConditionElement( audience_restriction);
			}
		} // for 
		// Always returns true; no input is rejected here.
		return true;
	} // parse

	//
	// Escape a value for use inside a double quoted XML attribute
	//
	private static String escapeAttribute(String value)
	{
		// Escapes the five characters XML reserves, so a parsed date such as a"b is written as
		// a&quot;b and the attribute stays well formed.
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&apos;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	public String toString()
	{
		m_conditions_statement = new StringBuffer(conditionsHeaderStart);

		// A date set through the API takes precedence over text read by parse(); year, month, day
		// and time are appended directly with a T between them.
		if (m_not_before_date != null)
		{
			m_conditions_statement.append("NotBefore=\"");
			m_conditions_statement.append(m_not_before_date.getYear());
			m_conditions_statement.append(m_not_before_date.getMonth());
			m_conditions_statement.append(m_not_before_date.getDay());
			m_conditions_statement.append("T");	
			m_conditions_statement.append(m_not_before_date.getTime());
			m_conditions_statement.append("\" ");
		}
		// parse time is not a date
		else if (m_not_before_date_string != null)
		{
			// Unlike the ParseDate branch, no space follows this closing quote; the NotOnOrAfter
			// branches therefore add their own leading space.
			m_conditions_statement.append("NotBefore=\"");
			m_conditions_statement.append(escapeAttribute(m_not_before_date_string));
			m_conditions_statement.append("\"");
		}

		if (m_not_on_date != null)
		{
			m_conditions_statement.append(" NotOnOrAfter=\"");
			m_conditions_statement.append(m_not_on_date.getYear());
			m_conditions_statement.append(m_not_on_date.getMonth());
			m_conditions_statement.append(m_not_on_date.getDay());
			m_conditions_statement.append("T");	
			m_conditions_statement.append(m_not_on_date.getTime());
			m_conditions_statement.append("\"");
		}
		// parse time is not a date
		else if (m_not_on_date_string != null)
		{
			m_conditions_statement.append(" NotOnOrAfter=\"");
			m_conditions_statement.append(escapeAttribute(m_not_on_date_string));
			m_conditions_statement.append("\"");
		}

		// Closes the opening tag; it must come after every attribute and before any child element.
		m_conditions_statement.append(">\n"); // Add this at end !

		// Audience restriction conditions are always written before the generic conditions,
		// whatever order they were added in.
		if ( m_audience_condition_list != null )
		{		
			for (int i=0; i < m_audience_condition_list.size(); i++)
			{
				iSAMLAudienceRestrictionCondition audience_condition =
					(iSAMLAudienceRestrictionCondition)m_audience_condition_list.get(i);
				
				m_conditions_statement.append(audience_condition.toString());
			} // for 
		}
		if ( m_condition_list != null )
		{		
			for (int i=0; i < m_condition_list.size(); i++)
			{
				iSAMLCondition condition =
					(iSAMLCondition)m_condition_list.get(i);
				
				m_conditions_statement.append(condition.toString());
			} // for 
		}

		m_conditions_statement.append(conditionsHeaderEnd);

		// The buffer is rebuilt from the header on each call, so repeated calls give the same text.
		return m_conditions_statement.toString(); 
	} // toString
	
} // class iSAMLConditions
