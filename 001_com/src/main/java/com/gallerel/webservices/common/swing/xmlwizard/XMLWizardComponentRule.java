/*
 * Holds one named validation check for wizard input. isValid picks the check by comparing the
 * rule's name with the RULE_ constants, and a name matching none of them, including the initial
 * "NOTSET", fails every value. STARTSWITH and ENDSWITH test against the items added through
 * addData, while the other checks ignore that data.
 */
package com.gallerel.webservices.common.swing.xmlwizard;

import java.io.File;
import java.util.Vector;

public class XMLWizardComponentRule
{
	public static final String RULE_NOTBLANK = "NOTBLANK";
	public static final String RULE_NOSPACES = "NOSPACES";
	public static final String RULE_STARTSWITH = "STARTSWITH";
	public static final String RULE_ENDSWITH = "ENDSWITH";
	public static final String RULE_ISDIR = "ISDIR";
	public static final String RULE_ISJAVAIDENTIFIER = "ISJAVAIDENTIFIER";
	
	private String m_strName = "NOTSET";
	private Vector m_vData = new Vector();
	public XMLWizardComponentRule()
	{
		super();	
	}
	
	public void setName( String p_strName )
	{
		// A null name is ignored, leaving the previous name in place.
		if( null == p_strName )
		{
			return;	
		}
		m_strName = p_strName;
	}
	
	public String getName()
	{
		return m_strName;
	}
	
	public void addData( Object p_objData )
	{
		m_vData.addElement( p_objData );
	}
	
	public boolean isValid( String p_strCompareData )
	{
		if( getName().equals( RULE_NOSPACES ))
		{
			return containsNoSpacesRule( p_strCompareData );
		}
		if( getName().equals( RULE_STARTSWITH ))
		{
			return startsWithRule( p_strCompareData );
		}
		if( getName().equals( RULE_ENDSWITH ))
		{
			return endsWithRule( p_strCompareData );
		}
		if( getName().equals( RULE_ISDIR ))
		{
			return isDirectoryRule( p_strCompareData );
		}
		if( getName().equals( RULE_NOTBLANK ))
		{
			return isNotBlank( p_strCompareData );
		}
		if( getName().equals( RULE_ISJAVAIDENTIFIER ))
		{
			return isJavaIdentifier( p_strCompareData );
		}
		return false;
	}
	
	private boolean isJavaIdentifier( String p_strCompareData )
	{
		if( p_strCompareData == null )
		{
			return false;
		}
		if( p_strCompareData.length() == 0 )
		{
			return false;
		}			
		if( p_strCompareData.trim().length() == 0 )
		{
			return false;
		}
		// Checks the trimmed text, so " name1 " passes while "1name" fails at its first character.
		if( false == Character.isJavaIdentifierStart( p_strCompareData.trim().charAt( 0 ) ) )
		{
			return false;
		}
		for( int iData = 1; iData<p_strCompareData.trim().length();iData++)
		{
			if( !(Character.isJavaIdentifierPart( p_strCompareData.trim().charAt( iData ))))
			{
				return false;
			}
		}
		return true;
	}
	
	public boolean containsNoSpacesRule( String p_strCompareData )
	{
		// Only the plain space character counts; tabs pass, an empty string passes, and null
		// throws NullPointerException.
		for( int iChar = 0; iChar<p_strCompareData.length();iChar++)
		{
			if( p_strCompareData.charAt( iChar ) == ' ' )
			{
				return false;
			}
		}
		return true;
	}
	
	private boolean isNotBlank( String p_strCompareData )
	{
		if( p_strCompareData == null )
		{
			return false;
		}
		if( p_strCompareData.length() == 0 )
		{
			return false;
		}			
		// Whitespace-only text such as "   " fails, as do null and empty strings.
		if( p_strCompareData.trim().length() == 0 )
		{
			return false;
		}
		return true;
	}
	
	private boolean startsWithRule( String p_strCompareData )
	{
		// Passes if any data item, via toString, is a prefix; with no data added every value
		// fails.
		for( int iData = 0; iData<m_vData.size();iData++)
		{
			if( p_strCompareData.startsWith( m_vData.elementAt( iData ).toString() ))
			{
				return true;
			}
		}
		return false;
	}

	private boolean endsWithRule( String p_strCompareData )
	{
		// Same as startsWithRule, but matching suffixes.
		for( int iData = 0; iData<m_vData.size();iData++)
		{
			if( p_strCompareData.endsWith( m_vData.elementAt( iData ).toString() ))
			{
				return true;
			}
		}
		return false;
	}

	private boolean isDirectoryRule( String p_strCompareData )
	{
		try
		{
			// A relative path resolves against the working directory; the path must exist and be a
			// directory, and any exception counts as a failure.
			File fileTest = new File( p_strCompareData );
			if( fileTest.exists() )
			{
				if( fileTest.isDirectory() )
				{
					return true;
				}
				return false;
			}
			return false;
		} catch(Exception except)
		{
			return false;	
		}	
	}
}
