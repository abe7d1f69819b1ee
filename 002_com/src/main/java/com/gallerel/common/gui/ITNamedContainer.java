/*
 * Declares a named container of components that can look up its children by name and build the
 * labelled fields, panels, buttons and tables placed inside it.
 */
package com.gallerel.common.gui;

import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.components.ITLabelledFileTextField;
import com.gallerel.common.gui.components.ITLabelledPasswordField;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITMultiLineLabel;
import com.gallerel.common.gui.components.ITMultiLineText;
import com.gallerel.common.gui.components.ITTable;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.table.TableModel;

public interface ITNamedContainer
{
  public String containerName();
  /**
   * Name lookup has two overloads, and the second adds a boolean recursive argument whose handling
   * is left to each implementation.
   */
  public Component namedChild(String name);
  public Component namedChild(String name, boolean recursive);
  public JLabel createLabel(String label);
  public ITMultiLineLabel createMultiLineLabel(String label);
  public ITMultiLineText createMultiLineText(String label);
  public ITLabelledTextField createLabelledTextField(String label);
  /**
   * Each labelled-field factory has an overload that takes an extra int cols argument alongside
   * the label.
   */
  public ITLabelledTextField createLabelledTextField(String label, int cols);
  public ITLabelledPasswordField createLabelledPasswordField(String label);
  public ITLabelledPasswordField createLabelledPasswordField(String label,
    int cols);
  public ITLabelledFileTextField createLabelledFileTextField(String label);
  public ITLabelledFileTextField createLabelledFileTextField(String label,
    int cols);
  public ITBorderedPanel createBorderedPanel(String label);
  public ITBorderedPanel createBorderedPanel(String label, int type);
  public JRadioButton createRadioButton(String label);
  public JCheckBox createCheckBox(String label);
  /**
   * Unlike the other factories, a button is built from an id rather than a label.
   */
  public JButton createButton(String id);
  /**
   * A table needs a ready TableModel for its data, plus a label.
   */
  public ITTable createTable(TableModel tm, String label);
}
