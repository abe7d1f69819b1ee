package com.gallerel.webservices.common.swing.xmlwizard.controls;

import com.gallerel.webservices.common.swing.xmlwizard.XMLWizardComponent;
import com.gallerel.webservices.common.swing.xmlwizard.XMLWizardComponentAdapter;
import com.gallerel.webservices.common.swing.xmlwizard.XMLWizardComponentListener;
import com.gallerel.webservices.common.swing.xmlwizard.XMLWizardComponentRule;

import java.io.IOException;
import java.util.Properties;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Extension of JTextField that implements the XMLWizardComponent interface.
 */
public class TextFieldXMLWizardComponent extends JTextField implements XMLWizardComponent, CaretListener
{

  private XMLWizardComponentAdapter m_adapter     = new XMLWizardComponentAdapter();
    
  /**
   * Creates a new TextFieldXMLWizardComponent.
   */
  public TextFieldXMLWizardComponent()
  {
    // Registers the caret listener so that valid or invalid notices are sent
    // as the text changes.
    addCaretListener(this);
  }

  /**
   * Creates a new TextFieldXMLWizardComponent of the specified number of colums
   * @param p_iSize the int number of columns for the component
   */
  public TextFieldXMLWizardComponent(int p_iSize)
  {
    super(p_iSize);
    addCaretListener(this);
  }


  /**
   * Adds a rule to validate the value in the component
   * @param p_rule the rule
   */
  public void addRule(XMLWizardComponentRule p_rule)
  {
    m_adapter.addRule(p_rule);
  }

  /**
   * Sets the name of the property in the properties object that this
   * component will use to store and retrieve its value from
   * @param p_strName the name of the property for this component 
   */
  public void setName(String p_strName)
  {
    m_adapter.setName(p_strName);
    // Setting the name also registers this component with the adapter under that name.
    m_adapter.registerComponent(p_strName, this);
  }

  public void addXMLWizardComponentListener(XMLWizardComponentListener p_listener)
  {
    m_adapter.addXMLWizardComponentListener(p_listener);
  }

  public void removeXMLWizardComponentListener(XMLWizardComponentListener p_listener)
  {
    m_adapter.removeXMLWizardComponentListener(p_listener);
  }

  /**
   * Sets the properties object that this component should use to
   * read and annotate the component's value during its operations
   * @param p_props the properties object that this component should
   *                read from and write its changed data back to.
   */
  public void setProperties(Properties p_props) throws IOException
  {
    m_adapter.setProperties(p_props);
    String strName = m_adapter.getName();
    // Without a name the text is left unchanged; a stored property value takes precedence over the
    // combined default.
    if(null != strName)
    {
       String strValue = (String)p_props.get(strName);
       if(null != strValue)
       {
         // property with name is already set in the values, so use it
         setText(strValue);
       }
       else
       {
         // use default property to set text
         setText(getCombinedDefault());
       }
    }
  }

  /**
   * Sets the string that should be used as the default for this 
   * component's string value
   * @param p_strDefault the default string value for the component
   */
  public void setDefault(String p_strDefault)
  {
    m_adapter.setDefault(p_strDefault);
  }

  public void setPrefix(String p_strPrefix)
  {
    m_adapter.setPrefix(p_strPrefix);
  }
  
  public String getCombinedDefault() throws IOException
  {
    // Returns "" when no default resolves; otherwise the prefix is prepended unless the default
    // already starts with it, e.g. "my" and "Service" give "myService".
    String strDefault = m_adapter.resolveDefault(m_adapter.getDefault());
    String strPrefix  = m_adapter.getPrefix();
      
    if(null == strDefault)
      return "";
          
    if(null != strPrefix && 
                  false == strDefault.startsWith(strPrefix))
      strDefault = strPrefix + strDefault;
        
    return strDefault;
  }

  /**
   * Stores the text of this component in the properties object under
   * the component's property name.
   */
  public void save()
  {
    Properties props = m_adapter.getProperties();
    // Saves the text untrimmed, even though validation trims it, so surrounding spaces are stored.
    props.put(m_adapter.getName(), getText());
  }
  /**
   * Asserts that the data currently held by this component is in a state 
   * that is usable by the wizard.  Different rules can be used to determine 
   * whether this component is now in a valid state or not.
   */
  public boolean isComponentValid()
  {
    // Leading and trailing whitespace is ignored for every rule, so "  " fails NOTBLANK when that
    // rule is present, and NOSPACES sees only inner spaces.
    String strText = getText().trim();
    XMLWizardComponentRule wcr = m_adapter.getRule("ENDSWITH");
    if(null != wcr && false == wcr.isValid(strText))
      return false;

    wcr = m_adapter.getRule("STARTSWITH");
    if(null != wcr && false == wcr.isValid(strText))
      return false;

    wcr = m_adapter.getRule("NOTBLANK");
    if(null != wcr && false == wcr.isValid(strText))
      return false;

    wcr = m_adapter.getRule("ISJAVAIDENTIFIER");
    if(null != wcr && false == wcr.isValid(strText))
      return false;

    wcr = m_adapter.getRule("NOSPACES");
    if(null != wcr && false == wcr.isValid(strText))
      return false;
    
    return true;
  }


  /* (non-Javadoc)
   * @see javax.swing.event.CaretListener#caretUpdate(CaretEvent)
   */
  public void caretUpdate(CaretEvent p_event)
  {
    // check the rules to see if we are valid (if we are in 
    // a valid text state)
    if(true == isComponentValid())
    {
      // Runs on every caret move, so listeners may get repeated valid or invalid notices while the
      // state stays the same.
      m_adapter.notifyValid();
    }
    else
    {
      m_adapter.notifyInvalid();
    }
  }
}
