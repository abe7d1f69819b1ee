package com.gallerel.sequelink.util;

import com.gallerel.sequelink.Message;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Input Dialog popup window for text input.
 * The entered text, or null when the user cancels, is sent to the given Port.
 *
 * Tags: SequeLink, Java, Trace, Graphics
 *
 **/

public class InputDialog {

    private static final String RESOURCE_NAME = "com.gallerel.sequelink.util.util";
    private static final String OK_LABEL = "btn.OK";
    private static final String CANCEL_LABEL = "btn.CANCEL";

    // size of the dialog
    private static final Dimension SIZE = new Dimension(350, 150);

    private Frame frame = new Frame();
    private Button okButton = new Button();
    private Button cancelButton = new Button();
    private Label messageLabel = new Label();
    private TextField inputField = new TextField();
    private String inputText;

    /**
     * The dialog's result channel: the text on Enter or OK, null on Cancel or window close.
     * Several sends can occur before destroy is called.
     */
    Port port;

   /**
   * public constructor that creates a dialog box
   *
   * @param port port receiving the input
   * @param title dialog title text
   * @param message dialog message
   *
   **/

    public InputDialog(Port port, String title, String message) {
        this.port = port;
        frame.setTitle(title);
        frame.setLayout(new GridBagLayout());

        Dimension d = frame.getToolkit().getScreenSize();
        // Centres the dialog using the fixed SIZE applied later by setSize.
        frame.setLocation((d.width - SIZE.width)/2, (d.height - SIZE.height)/2);

        frame.setBackground(SystemColor.control);

        // user canceled
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window does not dispose it; the receiver of the null has to call
                // destroy.
                InputDialog.this.port.send(null);
            }
        });

        // first row = input message

        messageLabel.setText(message);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        // Weight 1 with horizontal fill lets the label and text field widen with the window.
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10,10,5,10);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        frame.add(messageLabel, gbc);

        // second row = input text

        inputField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Enter in the field acts the same as OK.
                InputDialog.this.port.send(InputDialog.this.inputField.getText());
            }
        });

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5,10,5,10);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        frame.add(inputField, gbc);

        // third row = buttons

        Container pnlButtons = new Panel(new GridLayout(1,2,10,0));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        // Zero weight and no fill keep the button panel at its preferred size, centred.
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10,10,10,10);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        frame.add(pnlButtons, gbc);

        okButton.setLabel(new Message(RESOURCE_NAME).getMessage(OK_LABEL));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                InputDialog.this.port.send(InputDialog.this.inputField.getText());
            }
        });
        pnlButtons.add(okButton);

        cancelButton.setLabel(new Message(RESOURCE_NAME).getMessage(CANCEL_LABEL));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                InputDialog.this.port.send(null);
            }
        });
        pnlButtons.add(cancelButton);

        frame.setSize(SIZE);
        // Shown from the constructor, so all listeners must be attached before this line.
        frame.setVisible(true);
    }

   /**
   * public constructor that creates a dialog box
   *
   * @param port port receiving the input
   * @param title dialog title text
   * @param message dialog message
   * @param flag * character mask on text input
   *
   **/

    public InputDialog(Port port, String title, String message, boolean flag) {
        this(port, title, message);
        // The echo char is set after the frame is already visible; input is masked from then on.
        if (flag) {
            inputField.setEchoChar('*');
        }
    }


    /**
     * Disposes of the dialog window.
     */
    public void destroy() {
        frame.dispose();
    }

}
