package com.gallerel.webservices.common.swing.xmlwizard;

import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

/**
 * Shared base for components. The registry is static, so a name registered by any wizard is
 * visible to all of them, and a later registration with the same name replaces the earlier one.
 */
public class XMLWizardComponentAdapter
{
	public final String DEFAULT = "DEFAULT";
	public final String PREFIX = "PREFIX";
	
	protected static HashMap m_hashRegisteredComponents = new HashMap();
	protected HashMap m_hashRules = new HashMap();
	protected Properties m_props = null;
	protected Properties m_propsFromXML = new Properties();
	protected String m_strComponentName = null;
	protected Vector m_vComponentListeners = new Vector();
	
	public void setName( String p_strComponentName )
	{
		m_strComponentName = p_strComponentName;
	}
	
	public static void registerComponent( String p_strComponentName, XMLWizardComponent p_comp )
	{
		m_hashRegisteredComponents.put( p_strComponentName, p_comp );
	}
	
	public void updateComponent( String p_strComponentName ) throws IOException
	{
		XMLWizardComponent comp = (XMLWizardComponent)m_hashRegisteredComponents.get( p_strComponentName );
		if( null != comp)
		{
			comp.setProperties( m_props );
		}
	}
	
	public String getName()
	{
		return m_strComponentName;
	}
	
	/**
	 * Rules are keyed by name, so adding a second rule with the same name replaces the first.
	 */
	public void addRule( XMLWizardComponentRule p_rule )
	{
		m_hashRules.put( p_rule.getName(), p_rule );
	}
	
	public XMLWizardComponentRule getRule( String p_strRule )
	{
		return (XMLWizardComponentRule)m_hashRules.get( p_strRule );
	}
	
	/**
	 * Adding the same listener twice has no effect; it is still notified only once.
	 */
	public void addXMLWizardComponentListener( XMLWizardComponentListener p_listener )
	{
		if( false == m_vComponentListeners.contains( p_listener ))
		{
			m_vComponentListeners.add(p_listener);
		}	
	}
	
	public void removeXMLWizardComponentListener( XMLWizardComponentListener p_listener )
	{
		m_vComponentListeners.remove( p_listener );
	}
	
	public void setProperties( Properties p_props )
	{
		m_props = p_props;
	}
	
	public Properties getProperties() 
	{
		return m_props;
	}
	
	public void setDefault( String p_strDefault)
	{
		m_propsFromXML.put( DEFAULT, p_strDefault );
	}
	
	public String getDefault()
	{
		return m_propsFromXML.getProperty( DEFAULT );
	}
	
	public void setPrefix( String p_strPrefix)
	{
		m_propsFromXML.put( PREFIX, p_strPrefix );
	}
	
	public String getPrefix()
	{
		return m_propsFromXML.getProperty( PREFIX );
	}
	
	public void save()
	{
		
	}
	
	public void notifyValid()
	{
		for( int iListener = 0; iListener<m_vComponentListeners.size();iListener++)
		{
			( (XMLWizardComponentListener)m_vComponentListeners.elementAt( iListener )).valid();
		}
	}

	public void notifyInvalid()
	{
		for( int iListener = 0; iListener<m_vComponentListeners.size();iListener++)
		{
			( (XMLWizardComponentListener)m_vComponentListeners.elementAt( iListener )).invalid();
		}
	}


	
	// This method takes a string default and returns the variable.
	// If we find $somevariable$, we will look to see if it exists, and get
	// the value if it is there.  If not, we will look for a System variable with the
	// key and return that.  If we can't find a value in the registered properties, 
	// or system properties, we return blank.
	// If our string contains the variable $JAVA_HOME$\lib then we return
	// c:\jdk1.3\lib(example)
	public String resolveDefault( String p_strDefaultValue ) throws IOException
	{
		if( null == p_strDefaultValue )
		{
			return "";
		}
		// string does not contain a $ so attempt to return it
		int iIndex =  p_strDefaultValue.indexOf( "$" );
		if( iIndex == -1)
		{
			return p_strDefaultValue;	
		}

		int iIndexEnd = p_strDefaultValue.indexOf( "$", iIndex+1 );
		if( iIndexEnd == -1 )
		{
			// something wrong here...
			throw new IOException( "variable has open $ but no closing $ " + p_strDefaultValue );	
		}
		
		String strVariable = null;
		if( iIndex == iIndexEnd - 1)
		{
			// this is a $$ test
			strVariable = "|";		
		} else
		{
			strVariable =  p_strDefaultValue.substring( iIndex+1, iIndexEnd );
		}
		String strFetch = ( iIndex == iIndexEnd - 1 ) ? strVariable : m_props.getProperty( strVariable );
		if( null != strFetch )
		{
			strVariable = strFetch;
		} else
		{
			strVariable = System.getProperty( strVariable );
		}

		if( null == strVariable )
		{
			// couldnt find a value
			return "";
		}
		strVariable =strVariable.replace('\"', ' ');
		strVariable = strVariable.trim();
		String strResult = "";
		if( 0 != iIndex )
		{
			strResult = strResult + p_strDefaultValue.substring( 0, iIndex );
		}
		// add in the fetched value
		strResult = strResult + strVariable;
		// add in the rest of the string
		strResult = strResult + p_strDefaultValue.substring( iIndexEnd + 1 );
		
		// if there is no $ then return the string
		if( -1 == strResult.indexOf( "$") )
		{
			return strResult.replace( '|','$' );	
		} else
		{
			return resolveDefault( strResult );
		}
	}
}
