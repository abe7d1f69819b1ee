package com.gallerel.webservices.common.swing.xmlwizard.controls;

import com.gallerel.webservices.common.swing.SwingUtils;
import com.gallerel.webservices.common.swing.components.IonaFileChooser;
import com.gallerel.webservices.common.swing.xmlwizard.XMLWizardComponent;
import com.gallerel.webservices.common.swing.xmlwizard.XMLWizardComponentAdapter;
import com.gallerel.webservices.common.swing.xmlwizard.XMLWizardComponentListener;
import com.gallerel.webservices.common.swing.xmlwizard.XMLWizardComponentRule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Extension of JPanel that implements the XMLWizardComponent interface.
 * This panel contains a text field for the file path, and a button that
 * opens a file chooser.
 */
public class FileChooserXMLWizardComponent extends JPanel implements XMLWizardComponent, CaretListener, ActionListener
{
  private JTextField             m_tfFile       = null;
  private JButton                m_btnSelect    = null;
  private IonaFileChooser        m_chooser      = new IonaFileChooser("File Select");
  private XMLWizardComponentAdapter m_adapter     = new XMLWizardComponentAdapter();
    
  /**
   * Creates a new FileChooserXMLWizardComponent.
   */
  public FileChooserXMLWizardComponent()
  {
    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;

    // create text field and add it
    m_tfFile = new JTextField();
    // The text field takes all spare width (weightx 1.0, horizontal fill); the button in column 1
    // keeps its preferred size.
    add(m_tfFile, gbc);

    // create select button and add it
    gbc.gridx = 1;
    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.NONE ;
    m_btnSelect = new JButton("Select");
    m_btnSelect.setMnemonic('S');
    add(m_btnSelect, gbc);
    m_btnSelect.addActionListener(this);
    // Registered before the button is converted to a task button, so the conversion sees this
    // component as an existing listener.
    SwingUtils.convertToTaskButton(m_btnSelect);
    
    // The caret listener is added after both children exist; every caret move re-runs all rules
    // and tells listeners whether the text is now valid.
    m_tfFile.addCaretListener(this);
    
    // The chooser only accepts directories, so the path written to the text field by the Select
    // button is always a directory despite the class name.
    m_chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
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
    // The adapter records the name and registers this component under it, so the name used for
    // saving and loading is also the registration key.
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
    // The adapter must hold the properties before save() runs, since save() reads them back from
    // it.
    m_adapter.setProperties(p_props);
    String strName = m_adapter.getName();
    // With no name set the text field is left unchanged; an existing property value wins over the
    // default.
    if(null != strName)
    {
       String strValue = (String)p_props.get(strName);
       if(null != strValue)
       {
         // property with name is already set in the values, so use it
         m_tfFile.setText(strValue);
       }
       else
       {
         // use default property to set text
         m_tfFile.setText(getCombinedDefault());
       }
    }

  }

  public String getCombinedDefault() throws IOException
  {
    // A null resolved default yields an empty string. The prefix is added only when missing, e.g.
    // prefix "src/" and default "gen" give "src/gen", while default "src/gen" stays as it is.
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

  /**
   * Stores the text of this component in the properties object under
   * the component's property name.
   */
  public void save()
  {
    Properties props = m_adapter.getProperties();
    // Writes the raw, untrimmed text. Properties rejects a null key, so a name must be set before
    // saving.
    props.put(m_adapter.getName(), m_tfFile.getText());
  }

  /**
   * Asserts that the data currently held by this component is in a state 
   * that is usable by the wizard.  Different rules can be used to determine 
   * whether this component is now in a valid state or not.
   */
  public boolean isComponentValid()
  {
    // Unlike the text field component, the text is not trimmed, and there is no NOSPACES check
    // here. Each rule is looked up by key and skipped when absent; the first failing rule ends the
    // check.
    String strText = m_tfFile.getText();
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

    return true;
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent p_event)
  {
    // Only an approved dialog replaces the text; cancelling leaves the field as it was.
    int iAccept = m_chooser.showDialog(this, "OK");
    if(iAccept == JFileChooser.APPROVE_OPTION)
    {
      File file = m_chooser.getSelectedFile();
      m_tfFile.setText(file.getPath());
    }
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
      m_adapter.notifyValid();
    }
    else
    {
      m_adapter.notifyInvalid();
    }
  }
}
