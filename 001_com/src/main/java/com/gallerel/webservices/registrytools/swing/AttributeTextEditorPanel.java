/*
 * Edits a multi-line attribute, with a label at the top of a BorderLayout and a word-wrapping text
 * area in a scroll pane filling the center. Both constructors run initialize(), which creates the
 * children through lazy getters and adds them. Values go in through setup or setValue and come out
 * through getAttributeValue, which turns null text into an empty string.
 */
package com.gallerel.webservices.registrytools.swing;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AttributeTextEditorPanel extends JPanel {

  private JLabel label = null;

  private JTextArea value = null;

  public AttributeTextEditorPanel() {
    super();
    initialize();
  }

  /**
   * Builds the panel and sets the label text to the given property name.
   */
  public AttributeTextEditorPanel(String propertyName) {
    super();
    initialize();
    // Replaces the "AttributeTextEditorPanel" label text that initialize() set through setName.
    getLabel().setText(propertyName);
  }

  /**
   * A null area text is returned as an empty string.
   */
  public String getAttributeValue() {
    if (getValue().getText() == null)
      return "";
    else
      return getValue().getText();
  }

  private JLabel getLabel() {
    if (label == null) {
      label = new javax.swing.JLabel("FIXME");
      label.setName("Label");
    }
    return label;
  }

  private JTextArea getValue() {
    if (value == null) {
      value = new javax.swing.JTextArea();
      value.setName("Value");
      // Wraps at word boundaries; six rows sets the preferred height to six lines, and the scroll
      // pane takes any text beyond that.
      value.setLineWrap(true);
      value.setWrapStyleWord(true);
      value.setRows(6);
    }
    return value;
  }

  private void handleException(Throwable exception) {
    // User-defined exception handler goes here

  }

  /**
   * This method initializes this
   */
  private void initialize() {
    // Calls the overridden setName, so the label is created here and its text becomes the panel
    // name.
    this.setName("AttributeTextEditorPanel");
    // The scroll pane, not the text area itself, is what gets added to the panel, so the area
    // scrolls inside the center region.
    JScrollPane jsp = new JScrollPane(getValue());
    this.setLayout(new BorderLayout());
    this.add(getLabel(), BorderLayout.NORTH);
    this.add(jsp, BorderLayout.CENTER);
  }

  /**
   * Main entry of the class.
   * Shows a panel in a frame so that the result can be previewed at runtime.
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

  public void setLabel(String labelDesc) {
    getLabel().setText(labelDesc);
  }

  /**
   * Keeps the component name and the label text the same on every call.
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
