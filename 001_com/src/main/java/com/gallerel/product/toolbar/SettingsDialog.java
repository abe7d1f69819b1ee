/*
 * Shows a modal dialog that asks for a JDK location and a CLASSPATH through two text fields,
 * placed in a JOptionPane that serves as the content pane. Pressing Enter or Cancel, or closing
 * the window, sets the option pane's value. A property-change listener reacts to that value,
 * records the first field as the validated text on Enter or null otherwise, and hides the dialog,
 * which lets the caller's blocking setVisible(true) return. getJDK and getClassPath read the
 * fields directly, so they return the typed text even after Cancel.
 */
package com.gallerel.product.toolbar;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class SettingsDialog extends JDialog {

    private String typedText = null;

    final JTextField textField1 = new JTextField(20);

    final JTextField textField2 = new JTextField(20);

    private String magicWord;

    public String getValidatedText() {
        return typedText;
    }

    public String getJDK() {
        return textField1.getText();
    }

    public String getClassPath() {
        return textField2.getText();
    }

    JOptionPane optionPane;

    public SettingsDialog(Frame frame) {
        // Passing true makes the dialog modal, so setVisible(true) blocks the caller until the
        // listener hides it.
        super(frame, true);

        setTitle("Project Dettings");

        String msgString1 = "Enter the JDK location:";
        String msgString2 = "Enter the CLASSPATH";
        Object[] array = {msgString1, textField1, msgString2, textField2};

        final String btnString1 = "Enter";
        String btnString2 = "Cancel";
        Object[] options = {btnString1, btnString2};

        optionPane = new JOptionPane(array, JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
                options, options[0]);

        setContentPane(optionPane);

        // Closing the window does not hide it directly; instead the window listener sets
        // CLOSED_OPTION, and the property listener treats that like Cancel.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                optionPane.setValue(new Integer(JOptionPane.CLOSED_OPTION));
            }
        });

        optionPane.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                String prop = e.getPropertyName();

                // Reacts only while the dialog is shown and only to value changes of this option
                // pane.
                if(isVisible() && (e.getSource() == optionPane) && (prop.equals(JOptionPane.VALUE_PROPERTY)
                        || prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
                    Object value = optionPane.getValue();

                    if(value == JOptionPane.UNINITIALIZED_VALUE) {
                        return;
                    }

                    // Resetting the value lets the same button fire a new change later. The change
                    // event caused by this reset is itself ignored by the UNINITIALIZED_VALUE
                    // check above.
                    optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);

                    if(value.equals(btnString1)) {
                        typedText = textField1.getText();
                        typedText.toUpperCase();
                        setVisible(false);
                    } else { // user closed dialog or clicked cancel
                        typedText = null;
                        setVisible(false);
                    }
                }
            }
        });
    }
}
