package com.gallerel.common.gui.components;

import com.gallerel.common.gui.utils.ITResourceManager;
import com.gallerel.common.gui.utils.ITUtilities;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * A labelled text field, that is not editable while the accompanying checkbox
 * or radio button is unselected.
 */
public class ITLabelledTextField extends JTextField {

  /** A logger. */
  private static Logger logger = Logger.getLogger(
                                 ITLabelledTextField.class.getName());

  /** The accompanying label, checkbox or radio button. */
  public JComponent label;

  /** Plain label type. */
  public static final int LABEL_TYPE_STANDARD = 0;

  /** Radio button label type. */
  public static final int LABEL_TYPE_RADIO = 1;

  /** Checkbox label type. */
  public static final int LABEL_TYPE_CHECKBOX = 2;

  /**
   * Construct a labelled text field, using the resourcemanager.
   * @param resourcePrefix       the resource prefix for the checkbox
   */
  public ITLabelledTextField(String resourcePrefix) {
    // Defaults to a plain JLabel, so the text field is never tied to a selection state.
    this(resourcePrefix, LABEL_TYPE_STANDARD);
  }

  /**
   * Construct a labelled text field, using the resourcemanager.
   * @param resourcePrefix       the resource prefix for the checkbox
   * @param labelType            the type of label we want created
   */
  public ITLabelledTextField(String resourcePrefix, int labelType) {

    logger.debug("Creating labbeled text field, key = " + resourcePrefix
                 + ", type = " + labelType);

    // Get access to the resource-bundle:
    ITResourceManager mgr = ITResourceManager.getResourceManager();

    // The label:
    String labelString = mgr.get(resourcePrefix + ".label");
    // Any labelType other than radio or checkbox falls through to a plain JLabel.
    switch (labelType) {
      case LABEL_TYPE_RADIO:
        label = new JRadioButton(labelString);
        break;
      case LABEL_TYPE_CHECKBOX:
        label = new JCheckBox(labelString);
        break;
      case LABEL_TYPE_STANDARD:
      default:
        label  = new JLabel(labelString);
    }

    // The mnemonic:
    String mnemonicString = mgr.getOptional(resourcePrefix
                            + ".mnemonic");
    // A mnemonic applies only when the resource is exactly one character; empty or longer values
    // are ignored.
    if (null != mnemonicString && mnemonicString.length() == 1) {
      switch (labelType) {
        case LABEL_TYPE_RADIO:
          ((JRadioButton) label).setMnemonic(mnemonicString.charAt(0));
          break;
        case LABEL_TYPE_CHECKBOX:
          ((JCheckBox) label).setMnemonic(mnemonicString.charAt(0));
          break;
        // Only a plain JLabel needs setLabelFor, so its mnemonic moves focus to this field.
        case LABEL_TYPE_STANDARD:
        default:
          ((JLabel) label).setDisplayedMnemonic(mnemonicString.charAt(0));
          ((JLabel) label).setLabelFor(this);
      }
    }

    // The tooltip:
    String description = mgr.getOptional(resourcePrefix
                                         + ".description");
    if (null != description && description.length() > 0) {
      setToolTipText(description);
    }

    // The number of columns:
    String columnStr = mgr.getOptional(resourcePrefix + ".columns");
    // A missing or non-numeric column count leaves the JTextField default of zero columns.
    if (null != columnStr && columnStr.length() > 0) {
      try {
        setColumns(Integer.parseInt(columnStr));
      } catch (NumberFormatException nfe) {
        // Invalid column counts are ignored.
      }
    }

    // Make sure the radio button/checkbox controls the texfield's state:
    addListeners(labelType);
  }

  /**
   * Make sure that longer tooltips are displayed on multiple lines.
   * @return a multiline tooltip if the text has several lines, else a plain one
   */
  public JToolTip createToolTip() {
    // Runs whenever Swing shows a tooltip, so the choice follows the current tooltip text.
    String[] lines = ITUtilities.splitLine(getToolTipText());
    JToolTip tt = null;
    if (null != lines && lines.length > 1) {
      tt = new ITMultiLineToolTip(this);
    } else {
      tt = new JToolTip();
    }
    return tt;
  }

  /**
   * Enable or disable both this text field and the attached radio button/
   * checkbox .
   * @param yesNo  true to enable, false to disable
   */
  public void setEnabled(boolean yesNo) {
    // Passing the same flag twice keeps the field and its label in step.
    setEnabled(yesNo, yesNo);
  }

  /**
   * Enable or disable the radio button/checkbox and the text field.
   * @param fieldYesNo  true to enable the textfield, false to disable
   * @param labelYesNo  true to enable the label, false to disable
   */
  public void setEnabled(boolean fieldYesNo, boolean labelYesNo) {
    // Despite the method name, this toggles editability rather than enabled state, so the field
    // keeps its normal look when locked.
    super.setEditable(fieldYesNo);
    label.setEnabled(labelYesNo);
  }

  /**
   * Add listeners to the accompanying checkbox/radio button so that the
   * text field is enabled/disabled as these are selected/deselected.
   * @param labelType       the type of accompanying label we have
   */
  private void addListeners(final int labelType) {

    // A plain label has no selection state, so nothing is hooked up and the field stays editable.
    if (labelType == LABEL_TYPE_STANDARD) {
      return;
    }

    // Make sure the button enables/disables the text field:
    final AbstractButton ab = (AbstractButton) label;
    ab.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent ce) {
        // Runs on every button state change, including hover and press, but only the selection
        // decides editability.
        setEditable(ab.isSelected());
      }
    });
  }
}
