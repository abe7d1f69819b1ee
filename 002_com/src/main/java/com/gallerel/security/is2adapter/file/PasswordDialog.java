/*
 * Collects a new password twice through a small Swing form and, once the two entries match, hands
 * it to the shared PasswordHashUtility to hash into the given user element and write the document
 * out. The constructor stores the frame, user element, name, utility and output choice, builds two
 * password fields and two buttons, registers itself as their listener, then lays them out in the
 * frame and shows it. Pressing Enter in either field or clicking OK runs the checks, then calls
 * convertsPassword, writeFile and printHashUpdateSuccess2 in that order before closing the frame.
 * Cancel closes the frame without writing anything.
 */
package com.gallerel.security.is2adapter.file;

import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.w3c.dom.Element;

public class PasswordDialog extends Dialog implements ActionListener, KeyListener {

    JFrame frame;

    JPanel panel;

    JButton okButton;

    JButton cancelButton;

    JLabel enterPasswordLabel;

    JLabel confirmPasswordLabel;

    JPasswordField passwordField;

    JPasswordField confirmPasswordField;

    /**
     * Passed unchanged to writeFile: true writes to the utility's already opened -out_file stream,
     * false overwrites the input password file.
     */
    boolean backupRequest = false;

    //literal holders for the entered passwords and the user name
    String password1 = "", password2 = "", username = "";

    /**
     * The user element whose password attribute convertsPassword replaces with a passwordHash
     * attribute.
     */
    Element user = null;

    /**
     * Shared utility that owns the parsed document and output stream, so writeFile here serialises
     * the whole document including this user's change.
     */
    PasswordHashUtility passwordHashUtility;

    /**
     * Built by setUserPaswordFromDialogBox for a matching user element; it returns once the frame
     * is shown, so hashing and writing happen later on the event thread.
     */
    PasswordDialog(JFrame frame, Element user, String username,
            PasswordHashUtility passwordHashUtility, boolean backupRequest) {

        super(frame);

        this.frame = frame;

        // Runs before beginDialogBox sets the 300x150 size, so center sees the frame's initial
        // size and gives it at least half the screen's width and height; setSize later shrinks it
        // while keeping that top-left corner.
        center(this.frame);

        // The title goes on the frame rather than this Dialog because the components are placed
        // in, and shown by, the frame.
        frame.setTitle("Enter New Password for " + username);

        this.passwordHashUtility = passwordHashUtility;

        this.username = username;

        this.user = user;

        this.backupRequest = backupRequest;

        // labels
        this.enterPasswordLabel = new JLabel("Enter   Password");

        this.passwordField = new JPasswordField();

        this.confirmPasswordLabel = new JLabel("Confirm Password");

        this.confirmPasswordField = new JPasswordField();

        this.okButton = new JButton("OK");
        this.cancelButton = new JButton("Cancel");

        // listeners
        okButton.addActionListener(this);

        cancelButton.addActionListener(this);

        this.passwordField.addKeyListener(this);

        this.confirmPasswordField.addKeyListener(this);

        beginDialogBox(username);
    }

    public void beginDialogBox(String userName) {

        JPanel panel = new JPanel(new GridLayout(0, 1));

        // Replaces the single-column grid just created with two columns, so the six components
        // fill three rows: label and field, label and field, OK and Cancel.
        panel.setLayout(new GridLayout(0, 2));

        // Empty margin of 20 pixels above and below and 30 pixels left and right.
        panel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));

        panel.add(this.enterPasswordLabel);

        panel.add(this.passwordField);

        panel.add(this.confirmPasswordLabel);

        panel.add(this.confirmPasswordField);

        panel.add(this.okButton);

        panel.add(this.cancelButton);

        // Components go into the frame's content pane, and it is the frame that is sized and made
        // visible.
        frame.getContentPane().add(panel);

        frame.setSize(300, 150);

        frame.setVisible(true);
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        // Only a released Enter key acts; all other keys leave the fields to normal editing.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Rejects the entry when either field is empty, before any comparison.
            if ((passwordField.getPassword().length == 0 && confirmPasswordField
                    .getPassword().length == 0)
                    || (passwordField.getPassword().length == 0)
                    || (confirmPasswordField.getPassword().length == 0)) {
                JOptionPane.showMessageDialog(null, "No password was entered");
            } else if (!compare(passwordField.getPassword(),
                    confirmPasswordField.getPassword())) {
                JOptionPane.showMessageDialog(null, "Passwords Do Not Match");
            } else {
                // After compare succeeds both strings hold the same text; password1 is the one
                // hashed.
                this.password1 = conterToString(passwordField.getPassword());
                this.password2 = conterToString(confirmPasswordField
                        .getPassword());

                try {

                    // Order matters: the element must hold the new hash before writeFile
                    // serialises the document.
                    passwordHashUtility.convertsPassword(this.user,
                            this.password1);
                    passwordHashUtility.writeFile(backupRequest);
                    passwordHashUtility.printHashUpdateSuccess2();

                } catch (NoSuchAlgorithmException ee1) // catches an Exception
                // thrown by
                // getInstance method
                {
                    passwordHashUtility.printGeneralExceptionError();
                } catch (IOException ee) // catches an IOException declared by
                // the hashing method
                {
                    passwordHashUtility.printGeneralExceptionError();
                }
                // The frame closes even when hashing or writing failed, because both catch blocks
                // only print a message.
                this.frame.setVisible(false);
                this.frame.dispose();
            }
        }

    }

    public void keyTyped(KeyEvent e) {
    }

    public void actionPerformed(ActionEvent event) {

        // A JButton's action command defaults to its label, so "OK" and "Cancel" identify the two
        // buttons.
        if (event.getActionCommand() == "OK") {
            // Only the case of both fields empty gets this message; if just one is empty, the
            // lengths differ and compare reports "Passwords Do Not Match".
            if ((passwordField.getPassword().length == 0 && confirmPasswordField
                    .getPassword().length == 0)) {
                JOptionPane.showMessageDialog(null, "No password was entered");
            } else if (!compare(passwordField.getPassword(),
                    confirmPasswordField.getPassword())) {
                JOptionPane.showMessageDialog(null, "Passwords Do Not Match");
            } else {
                this.password1 = conterToString(passwordField.getPassword());
                this.password2 = conterToString(confirmPasswordField
                        .getPassword());

                try {
                    passwordHashUtility.convertsPassword(this.user,
                            this.password1);
                    passwordHashUtility.writeFile(backupRequest);
                    passwordHashUtility.printHashUpdateSuccess2();
                } catch (NoSuchAlgorithmException ee1) // catches an Exception
                // thrown by
                // getInstance method
                {
                    passwordHashUtility.printGeneralExceptionError();
                } catch (IOException ee) // catches an IOException declared by
                // the hashing method
                {
                    passwordHashUtility.printGeneralExceptionError();
                }
                this.frame.setVisible(false);
                this.frame.dispose();
            }
        }

        // Closes without touching the user element or writing the document.
        if (event.getActionCommand() == "Cancel") {
            this.frame.setVisible(false);
            this.frame.dispose();
        }

    }

    /**
     * Appends one character at a time; an empty array gives an empty string.
     */
    public String conterToString(char[] charArray) {
        String returnString = "";
        for (int i = 0; i < charArray.length; i++) {
            returnString += charArray[i];
        }
        return returnString;
    }

    /**
     * Returns false on a length mismatch before looking at characters; for "abc" against "abd" the
     * loop stops at index 2 and returns false.
     */
    public boolean compare(char[] cArray1, char[] cArray2) {
        if (cArray1.length != cArray2.length) {
            return false;
        }
        boolean passwordsMatch = true;
        for (int i = 0; i < cArray1.length; i++) {
            if (cArray1[i] != cArray2[i]) {
                passwordsMatch = false;
                break;
            }
        }
        return passwordsMatch;
    }

    /**
     * Sizes the frame to at least half the usable screen and centres it; with a 1920x1040 usable
     * area centred at (960,520) and a 0x0 frame, w is 960 and h is 520, giving bounds
     * (480,260,960,520). The frame is maximised only when both sides reach the full usable size.
     */
    public static void center(JFrame frame) {
        GraphicsEnvironment ge = GraphicsEnvironment
                .getLocalGraphicsEnvironment();
        Point center = ge.getCenterPoint();
        Rectangle bounds = ge.getMaximumWindowBounds();
        int w = Math.max(bounds.width / 2, Math.min(frame.getWidth(),
                bounds.width));
        int h = Math.max(bounds.height / 2, Math.min(frame.getHeight(),
                bounds.height));
        frame.setBounds(center.x - w / 2, center.y - h / 2, w, h);
        if (w == bounds.width && h == bounds.height)
            frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        frame.validate();
    }
}
