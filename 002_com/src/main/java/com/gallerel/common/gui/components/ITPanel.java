package com.gallerel.common.gui.components;

import com.gallerel.common.gui.ITNamedContainer;
import com.gallerel.common.gui.Validatable;
import com.gallerel.common.gui.utils.ITResourceManager;
import com.gallerel.common.gui.utils.ITUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JToolTip;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * A panel which contains standard widgets.
 */
public class ITPanel extends ITBorderedPanel implements ITNamedContainer, Validatable
{
  private static Logger logger = Logger.getLogger(ITPanel.class.getName());

  private String containerName;

  /**
   * Constructs a "panel" - with a container name of containerName and with the default layout.
   */
  public ITPanel(String containerName)
  {
    // Delegates with line type 0; ITBorderedPanel decides what border that selects.
    this (containerName, 0);
  }
  
  /**
   * Constructs a "panel" - with a container name of containerName, with the default layout
   * and with the specified border line type.
   */
  public ITPanel(final String containerName, final int lineType)
  {
      // The title comes from the resource "<containerName>.title", e.g. "connect.title" for a
      // panel named "connect". The lookup happens before the name field is set, so it uses the
      // parameter.
      super(ITResourceManager.getResourceManager().get(containerName + ".title"), lineType);
      this.containerName = containerName;
  }

  public String containerName()
  {
      return containerName;
  }

  public Component namedChild(String name) {
    return namedChild(name, false);
  }


  /**
   * A null result is only logged at debug level and returned, so callers must check for null
   * themselves.
   */
  public Component namedChild(String name, boolean shallowSearch) {
    Component c = ITUtilities.namedChild(this, name, shallowSearch);
    if (null == c) {
      logger.debug("could not find component " + name);
    }
    return c;
  }

  /**
   * Creates a generic JLabel with a resource lookup based on the Panel container name and child name.
   */
  public JLabel createLabel(String name)
  {
    // Key is "<container>.label.<name>", e.g. "connect.label.host". The JLabel gets no component
    // name, so namedChild cannot find it.
    return new JLabel(ITResourceManager.getResourceManager().get(containerName() + ".label." + name));
  }

  /**
   * Creates a generic ITMultiLineLabel with a resource lookup based on the Panel container name and child name.
   */
  public ITMultiLineLabel createMultiLineLabel(String name)
  {
    return new ITMultiLineLabel(containerName() + ".label." + name);
  }

  /**
   * Creates a generic ITMultiLineText with a resource lookup based on the Panel container name and child name.
   */
  public ITMultiLineText createMultiLineText(String name)
  {
    return new ITMultiLineText(containerName() + ".label." + name);
  }

  /**
   * Creates a generic ITLabelledTextField with a resource lookup based on the Panel container name and child name.
   */
  public ITLabelledTextField createLabelledTextField(String name)
  {
    ITLabelledTextField field = new ITLabelledTextField(containerName() + ".tf." + name);
    // Setting the bare child name (without the container prefix) is what lets namedChild(name)
    // find this field later.
    field.setName(name);
    return field;
  }
  
  /**
   * Creates a generic ITLabelledTextField with a resource lookup based on the Panel container name and child name.
   */
  public ITLabelledTextField createLabelledTextField(String name, int textfieldWidth)
  {
    ITLabelledTextField field = new ITLabelledTextField(containerName() + ".tf." + name, textfieldWidth);
    field.setName(name);
    return field;
  }

  /**
   * Creates a generic ITLabelledPasswordField with a resource lookup based on the Panel container name and child name.
   */
  public ITLabelledPasswordField createLabelledPasswordField(String name)
  {
    ITLabelledPasswordField field = new ITLabelledPasswordField(containerName() + ".tf." + name);
    field.setName(name);
    return field;
  }

  /**
   * Creates a generic ITLabelledPasswordField with a resource lookup based on the Panel container name and child name.
   */
  public ITLabelledPasswordField createLabelledPasswordField(String name, int textfieldWidth)
  {
    ITLabelledPasswordField field = new ITLabelledPasswordField(containerName() + ".tf." + name, textfieldWidth);
    field.setName(name);
    return field;
  }

  /**
   * Creates a generic ITLabelledFileTextField with a resource lookup based on the Panel container name and child name.
   */
  public ITLabelledFileTextField createLabelledFileTextField(String name)
  {
    ITLabelledFileTextField field = new ITLabelledFileTextField(containerName() + ".tf." + name);
    field.setName(name);
    return field;
  }

  /**
   * Creates a generic ITLabelledFileTextField with a resource lookup based on the Panel container name and child name.
   */
  public ITLabelledFileTextField createLabelledFileTextField(String name, int textfieldWidth)
  {
    ITLabelledFileTextField field = new ITLabelledFileTextField(containerName() + ".tf." + name, textfieldWidth);
    field.setName(name);
    return field;
  }

  /**
   * Creates a generic ITBorderedPanel with a resource lookup based on the Panel container name and child name
   */
  public ITBorderedPanel createBorderedPanel(String name)
  {
    return new ITBorderedPanel(ITResourceManager.getResourceManager().get(containerName() + ".border." + name));
  }
  
  /**
   * Creates a generic ITBorderedPanel with a resource lookup based on the Panel container name and child name
   * and with the specified border line style.
   */
  public ITBorderedPanel createBorderedPanel(String name, int lineType)
  {
    return new ITBorderedPanel(ITResourceManager.getResourceManager().get(containerName() + ".border." + name), lineType);
  }
  
  /**
   * Creates a generic JRadioButton with a resource lookup based on the Panel container name and child name
   */
  public JRadioButton createRadioButton(String name)
  {
	  String description = null;
    String label = null;
    String mnemonic = null;

    ITResourceManager rm = ITResourceManager.getResourceManager();

    label = rm.get(containerName() + ".radio." + name + ".label");

    mnemonic = rm.getOptional(containerName() + ".radio." + name + ".mnemonic");
    description = rm.getOptional(containerName() + ".radio." + name + ".description");

    JRadioButton radioButton = null;
    // A description with more than one line gets a button whose tooltip is an ITMultiLineToolTip;
    // a single line uses the plain Swing tooltip.
    String[] lines = ITUtilities.splitLine(description);
    if ((null != lines) && (lines.length > 1))
	radioButton = new JRadioButton() {
		public JToolTip createToolTip() {
		    return new ITMultiLineToolTip(this);
		}
	    };
    else
	radioButton = new JRadioButton();
    // A null label leaves the button without text.
    if (null != label)
      radioButton.setText(label);
    radioButton.setName( name );

    // A mnemonic is used only if it is exactly one character; longer or empty values are ignored
    // without a message.
    if ((null != mnemonic) && (mnemonic.length() == 1))
    {
      radioButton.setMnemonic(mnemonic.charAt(0));
    }

    // The tooltip is set only for a non-empty description, so no empty tooltip pops up.
    if ((null != description) && (description.length() > 0))
    {
      radioButton.setToolTipText(description);
    }

    return radioButton;
  }



  /**
   * Creates a generic JCheckBox with a resource lookup based on the Panel container name and child name
   */
  public JCheckBox createCheckBox(String name)
  {
	  String description = null;
    String label = null;
    String mnemonic = null;

    ITResourceManager rm = ITResourceManager.getResourceManager();

    label = rm.get(containerName() + ".checkbox." + name + ".label");

    mnemonic = rm.getOptional(containerName() + ".checkbox." + name + ".mnemonic");
    description = rm.getOptional(containerName() + ".checkbox." + name + ".description");

    JCheckBox checkBox = null;
    // Same multi-line tooltip rule as in createRadioButton.
    String[] lines = ITUtilities.splitLine(description);
    if ((null != lines) && (lines.length > 1))
	checkBox = new JCheckBox() {
		public JToolTip createToolTip() {
		    return new ITMultiLineToolTip(this);
		}
	    };
    else
	checkBox = new JCheckBox();
    if (null != label)
      checkBox.setText(label);
    checkBox.setName( name );

    if ((null != mnemonic) && (mnemonic.length() == 1))
    {
      checkBox.setMnemonic(mnemonic.charAt(0));
    }

    if ((null != description) && (description.length() > 0))
    {
      checkBox.setToolTipText(description);
    }

    return checkBox;
  }


  /**
   * Creates a generic JButton with a resource lookup based on the Panel container name and child name
   */
  public JButton createButton(String name)
  {
	  String description = null;
    String label = null;
    String mnemonic = null;
    
    ITResourceManager rm = ITResourceManager.getResourceManager();

    label = rm.get(containerName() + ".button." + name + ".label");

    mnemonic = rm.getOptional(containerName() + ".button." + name + ".mnemonic");
    description = rm.getOptional(containerName() + ".button." + name + ".description");

    JButton button = null;

    String[] lines = ITUtilities.splitLine(description);
    // Same multi-line tooltip rule as in createRadioButton.
    if ((null != lines) && (lines.length > 1))
		button = new JButton() {
		public JToolTip createToolTip() {
		    return new ITMultiLineToolTip(this);
		}
	    };
    else
		button = new JButton();

    if (null != label)
		button.setText(label);
	button.setName( name );
	logger.debug("created JButton: " + button.getName() + " in " + containerName()); 
    
    if ((null != mnemonic) && (mnemonic.length() == 1))
    {
      button.setMnemonic(mnemonic.charAt(0));
    }

    if ((null != description) && (description.length() > 0))
    {
      button.setToolTipText(description);
    }

    return button;
  }


  /**
   * Creates a generic ITTable with a resource lookup based on the Panel container name and child name
   */
  public ITTable createTable(TableModel model, String name)
  {
    // The table looks up its own label under "<container>.table.<name>.label".
    ITTable table = new ITTable(model, containerName() + ".table." + name);
    return table;
  }


  /**
   * Normalise all buttons on this container
   */
  public void normaliseButtons()
  {
    logger.debug("normalising buttons in panel " + containerName());

    Collection buttons = new ArrayList();

    // Fills the collection with buttons; the loops below cast every element to JButton.
    ITUtilities.getButtons(this, buttons);

    logger.debug("number of buttons found: " + buttons.size());
    
    // Starts at 0x0, so with no buttons nothing changes. Width and height are maximised
    // separately, e.g. 80x20 and 60x25 give 80x25.
    Dimension maxPreferredSize = new Dimension(0,0);

    for (Iterator i = buttons.iterator(); i.hasNext();)
    {
      JButton b = (JButton)i.next();

      Dimension preferredSize = b.getPreferredSize();
      logger.debug("button " + b.getText() + " preferred size: " + preferredSize);
      
      if (preferredSize.width > maxPreferredSize.width)
      {
        maxPreferredSize.width = preferredSize.width;
      }

      if (preferredSize.height > maxPreferredSize.height)
      {
        maxPreferredSize.height = preferredSize.height;
      }
    }
    logger.debug("max preferred size: " + maxPreferredSize);

    for (Iterator i = buttons.iterator(); i.hasNext();)
    {
      JButton b = (JButton)i.next();

      // Setting preferred, minimum and maximum to the same value keeps layout managers from
      // stretching or shrinking any button, so all buttons are the same size.
      b.setPreferredSize(maxPreferredSize);
      b.setMinimumSize(maxPreferredSize);
      b.setMaximumSize(maxPreferredSize);
    }
  }
  
  /**
   * Validates the panel's inputs (radio buttons, texfields etc).
   *
   * By default, this returns true.
   *
   * @return boolean true if the inputs are valid, false otherwise.
   */
  public boolean validateInputs()
  {
    // Subclasses override this to check their fields; the default accepts everything.
    return true;
  }

 /**
  * Updates the document handled by the panel.
  *
  * By default, this method does nothing.
  */
 public void updateDocument()
 {
 }



}
