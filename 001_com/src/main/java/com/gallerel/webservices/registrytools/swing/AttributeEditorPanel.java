/*
 * Builds a two-row attribute editor, with a label on top and a one-line text field below, stacked
 * by a vertical BoxLayout. The label and field are created lazily by their getters and added by
 * initialize(), which only the no-argument and String constructors call. The LayoutManager and
 * boolean constructors leave the panel with no children. Callers fill the panel through setup,
 * setLabel or setValue and read it back with getAttributeValue, and main shows the panel alone in
 * a frame.
 */
package com.gallerel.webservices.registrytools.swing;

import com.gallerel.webservices.common.swing.components.JTextFieldASCII;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Lays out a label above a single-line text field, stacked vertically. The no-argument and
 * property-name constructors call initialize(), so they add the two children to the panel.
 */
public class AttributeEditorPanel extends JPanel {

  /**
   * Created on the first call to getLabel(); every later call returns this same instance.
   */
  private JLabel label = null;

  /**
   * Created on the first call to getValue(), then reused by every setter and by getAttributeValue.
   */
  private JTextField value = null;

  private BoxLayout attributeEditorPanelBoxLayout = null;

  /**
   * Builds a new Y_AXIS BoxLayout bound to this panel each time it is called, and initialize()
   * installs it; if construction throws, the Throwable goes to handleException and null is
   * returned.
   */
  private BoxLayout getAttributeEditorPanelBoxLayout() {
    BoxLayout attributeEditorPanelBoxLayout = null;
    try {
      attributeEditorPanelBoxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
    }
    catch (java.lang.Throwable e) {
      handleException(e);
    }
    return attributeEditorPanelBoxLayout;
  }

  /**
   * Maps a null field text to an empty string, so callers never get null back.
   */
  public String getAttributeValue() {
    if (getValue().getText() == null)
      return "";
    else
      return getValue().getText();
  }

  private static void getBuilderData() {
  }

  /**
   * Lazily creates the label; alignmentX 0 keeps its left edge in line with the field's in the
   * vertical box, and any Throwable during setup goes to handleException.
   */
  private JLabel getLabel() {
    if (label == null) {
      try {
        label = new JLabel();
        label.setName("Label");
        label.setOpaque(false);
        label.setText("FIXME");
        label.setBackground(Color.lightGray);
        label.setMaximumSize(new Dimension(500, 25));
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        label.setPreferredSize(new Dimension(100, 25));
        label.setAlignmentX(0.0F);
        label.setMinimumSize(new Dimension(200, 25));
        label.setHorizontalAlignment(SwingConstants.LEFT);
      }
      catch (java.lang.Throwable e) {
        handleException(e);
      }
    }
    return label;
  }

  private JTextField getValue() {
    if (value == null) {
      try {
        // A JTextFieldASCII stands in for a plain JTextField; its input handling lives in that
        // class.
        value = new JTextFieldASCII();
        value.setName("Value");
        value.setPreferredSize(new Dimension(275, 25));
        value.setAlignmentX(0.0F);
        value.setMinimumSize(new Dimension(200, 25));
      }
      catch (java.lang.Throwable e) {
        handleException(e);
      }
    }
    return value;
  }

  /**
   * Empty body, so every exception routed here from the getters and initialize() is dropped
   * without a trace.
   */
  private void handleException(Throwable exception) {
    // User-defined exception handler goes here

  }

  /**
   * This method initializes this
   */
  private void initialize() {
    try {
      // Goes through the overridden setName, which creates the label and replaces its initial text
      // with "AttributeEditorPanel".
      this.setName("AttributeEditorPanel");
      this.setOpaque(false);
      this.setAlignmentY(0.0F);
      this.setLayout(this.getAttributeEditorPanelBoxLayout());
      this.setBackground(Color.lightGray);
      this.setAlignmentX(0.0F);
      this.setSize(469, 52);
      // The label is added first so that it sits above the field, and each component's name is
      // passed as its constraint.
      this.add(getLabel(), getLabel().getName());
      this.add(getValue(), getValue().getName());
    }
    catch (java.lang.Throwable e) {
      handleException(e);
    }
  }


  /**
   * Main entry of the class.
   * Shows the panel in a frame so that the result can be previewed at runtime.
   */
  public static void main(String[] args) {
    try {
      JFrame frame = new JFrame();
      AttributeEditorPanel editorPanel = new AttributeEditorPanel();
      frame.setContentPane(editorPanel);
      frame.setSize(editorPanel.getSize());

      frame.addWindowListener(new WindowAdapter() {

        public void windowClosing(WindowEvent e) {
          System.exit(0);
        }
      });
      // The frame is shown before its insets are read because they are only known once it has a
      // native peer; the size then grows by the borders so the content area keeps the panel's 469
      // x 52.
      frame.show();
      Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right,
          frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }

  public AttributeEditorPanel() {
    super();
    initialize();
  }

  /**
   * Skips initialize(), so the label and field are never added; setters still act on the hidden
   * components that the getters create.
   */
  public AttributeEditorPanel(LayoutManager layout) {
    super(layout);

  }

  public AttributeEditorPanel(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);

  }

  /**
   * This constructor calls initialize() to add the label and field, then sets the label text.
   */
  public AttributeEditorPanel(String propertyName) {
    super();
    initialize();
    try {
      // Overwrites the "AttributeEditorPanel" text that initialize() set through setName.
      getLabel().setText(propertyName);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public AttributeEditorPanel(boolean isDoubleBuffered) {
    super(isDoubleBuffered);

  }

  public void setEditable(boolean flag) {
    getValue().setEditable(flag);
  }

  public void setLabel(String labelDesc) {
    getLabel().setText(labelDesc);
  }

  /**
   * Keeps the component name and the visible label text equal, so any setName call, including the
   * one in initialize(), relabels the panel.
   */
  public void setName(String labelDesc) {
    super.setName(labelDesc);
    this.setLabel(labelDesc);
  }

  public void setup(String labelDesc, String value) {
    getLabel().setText(labelDesc);
    getValue().setText(value);
  }

  public void setValue(String value) {
    getValue().setText(value);
  }
}
