package com.gallerel.corba.tls.auth;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

//----------------------------------------------------------------------------
// FileAndPasswordDialog
// 
// This class implements a CallbackHandler for prompting users for a filename
// and password.
//----------------------------------------------------------------------------
public class FileAndPasswordDialog
    extends JDialog
    implements CallbackHandler
{
    /**
     * Set by the first addNotify so the inset padding is added to the window size only once, even
     * if the peer is created again.
     */
    boolean m_frameSizeAdjusted = false;

    //
    // Confirm button listener
    //
    private class LoginActionListener implements ActionListener
    {
        /**
         * Captures the callbacks of a single handle call; the Login button writes the user's input
         * back into them.
         */
        private NameCallback m_nameCallback;
        private PasswordCallback m_passwordCallback;

        LoginActionListener(NameCallback name,
                            PasswordCallback password)
        {
            m_nameCallback = name;
            m_passwordCallback = password;
        }

        public void actionPerformed(ActionEvent e)
        {
            // The name callback is optional, but the password callback never is, because handle
            // throws before creating this listener when it is missing.
            if (m_nameCallback != null)
                m_nameCallback.set_name(m_username_field.getText());

            m_passwordCallback.set_password(m_password_field.getText());

            // Removes itself so a later handle call, which adds a new listener, does not also fill
            // in this call's callbacks.
            m_login_btn.removeActionListener(this);
            // Hiding the modal dialog lets the blocked show call in handle return to its caller.
            hide();
        }
    }

    private JLabel m_username_label;
    private JLabel m_password_label;
    private JTextField m_username_field;
    private JPasswordField m_password_field;
    private JButton m_login_btn = new JButton("Login");
    private JButton file_btn;

    //
    // Creates a dialog to prompt users for username and password.
    // Uses the values passed in the callbacks for prompts (labels) and
    // default values.
    //
    public void handle(Callback[]callbacks)
        throws CallbackException,
        UnsupportedCallbackException
    {
        // A null array is rejected here. An empty array gets past the loop but then fails the
        // PasswordCallback check.
        if (callbacks == null)
            throw new CallbackException("CallbackHandler supplied with no callbacks to handle");

        NameCallback nameCallback = null;
        PasswordCallback passwordCallback = null;

        // iterate through callbacks and cast each one
        for (int i = 0; i < callbacks.length; i++)
        {
            // A later callback of the same type replaces an earlier one. Any other callback type
            // aborts the call before the dialog is shown.
            if (callbacks[i] instanceof NameCallback)
                nameCallback = (NameCallback)callbacks[i];
            else if (callbacks[i] instanceof PasswordCallback)
                passwordCallback = (PasswordCallback)callbacks[i];
            else
                throw new UnsupportedCallbackException(
                                "Cannot handle callback",
                                                      callbacks[i]);
        }

        // The password is the one required input. Without its callback there is nowhere to put the
        // result.
        if (passwordCallback == null)
        {
            throw new CallbackException("PasswordCallbackHandler supplied "+
                                                                "with no PasswordCallback object");
        }

        // Display password prompt
        if (passwordCallback.get_prompt() != null)
            m_password_label.setText(passwordCallback.get_prompt());
        // A password already in the callback is shown as the field's starting value.
        if (passwordCallback.get_password() != null)
            m_password_field.setText(passwordCallback.get_password());
        // Focus is requested for the password first. A later request for the username field, made
        // when there is no default name, takes over.
        m_password_field.requestDefaultFocus();

        if (nameCallback != null)
        {
            if (nameCallback.get_prompt() != null)
                m_username_label.setText(nameCallback.get_prompt());
            if (nameCallback.get_default_name() != null)
                m_username_field.setText(nameCallback.get_default_name());
            else
                m_username_field.requestDefaultFocus();
        }

        // Add confirm button action listener
        m_login_btn.addActionListener(
            new LoginActionListener(nameCallback, passwordCallback));

        // Set the default directory for the File chooser.
        String default_dir = null;
        // A default name sets the chooser's start path. For example, "demo_user.p12" gives
        // "demo_user", the text before the last dot; a name with no dot is kept as it is.
        if (nameCallback != null && nameCallback.get_default_name() != null)
        {
            String filename = nameCallback.get_default_name();
            int dotpos = filename.lastIndexOf('.');
            default_dir = (dotpos >= 0) ? filename.substring(0, dotpos) : filename;
        }

        // Add file chooser action listener
        file_btn.addActionListener(
            new FileSelectorListener(default_dir));

        setResizable(false);
        // The dialog is modal, so this call blocks until the Login listener hides it.
        show ();
    }

    //
    // Create password dialog.
    //
    FileAndPasswordDialog ()
    {
        // The dialog has no owner frame.
        super((JFrame)null);

        // Create user interface objects
        m_login_btn.setMnemonic('l');
        // Exit ends the whole JVM through System.exit, not just this dialog. The callbacks are
        // never filled in.
        JButton exit_btn = new JButton("Exit");
        exit_btn.setMnemonic('x');
        // The exit button terminates the application.
        exit_btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                System.exit(0);
            }
        });
        // Closing the window ends the JVM like Exit, so handle never returns with unfilled
        // callbacks.
        addWindowListener(new AppCloser());

        m_username_label    = new JLabel();
        m_password_label   = new JLabel();

        m_username_field = new JTextField("", 20);
        m_password_field = new JPasswordField("", 20);

        m_username_label.setText("File: ");
        m_password_label.setText("Password: ");

        m_username_label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_password_label.setHorizontalAlignment(SwingConstants.RIGHT);

        setTitle("Login");
        // Fixed screen position in pixels, not centred on anything.
        setLocation(300, 250);
        setModal(true);
        getContentPane().setLayout(new BorderLayout());

        //
        // Panel to hold label, text field, and button panels.
        //
        Container main_panel = new JPanel();
        // This size is the content size. addNotify later enlarges it by the window insets.
        setSize(400, 140);

        //
        // Panel to hold labels
        //
        Container label_panel = new JPanel();
        // Two rows with the same 20-pixel gaps as the text field panel, so each label lines up
        // with its field.
        label_panel.setLayout(new GridLayout(2, 1, 20, 20));
        m_username_label.setText("Username:");
        label_panel.add(m_username_label);
        m_password_label.setText("Password:");
        label_panel.add(m_password_label);

        //
        // Panel to hold text fields
        //
        Container textfield_panel = new JPanel();
        textfield_panel.setLayout(new GridLayout(2, 1, 20, 20));

        // link components
        m_username_field.setNextFocusableComponent(m_password_field);
        textfield_panel.add(m_username_field);
        m_password_field.setNextFocusableComponent(m_login_btn);
        textfield_panel.add(m_password_field);

        //
        // Panel to hold file chooser button
        //
        Container file_panel = new JPanel();
        file_panel.setLayout(new GridLayout(2, 1, 20, 20));
        file_btn = new JButton("...");
        file_btn.setEnabled(true);
        file_panel.add(file_btn);

        //
        // Panel to hold buttons
        //
        Container button_panel = new JPanel();
        // One row with two columns: Login on the left, Exit on the right.
        GridLayout button_layout = new GridLayout(1 ,2);
        button_layout.setHgap(30);
        button_panel.setLayout(button_layout);

        // link components
        m_login_btn.setNextFocusableComponent(exit_btn);
        // Exit hands focus back to the first field, which closes the tab cycle username, password,
        // Login, Exit.
        exit_btn.setNextFocusableComponent(m_username_field);

        button_panel.add(m_login_btn);
        button_panel.add(exit_btn);
        Container southpanel = new JPanel();
        southpanel.add(button_panel);

        // add to main panel
        main_panel.add(label_panel, BorderLayout.WEST);
        main_panel.add(textfield_panel, BorderLayout.CENTER);
        main_panel.add (file_panel, BorderLayout.EAST);

        Container northpanel = new JPanel();
        northpanel.setLayout (new BorderLayout());
        northpanel.add(main_panel, BorderLayout.CENTER);
        getContentPane().add(northpanel, BorderLayout.NORTH);
        getContentPane().add(southpanel, BorderLayout.SOUTH);
    }

    //
    // Window listener that exits the application when the window closes.
    //
    private static final class AppCloser
        extends WindowAdapter
    {
        public void windowClosing(WindowEvent e) {System.exit(0);}
    }

    /**
     * The size is read before the peer exists, because the insets are only known after
     * super.addNotify. For example, 400x140 with insets of 4 left, 4 right, 23 top and 4 bottom
     * becomes 408x167.
     */
    public void addNotify() {
        Dimension d = getSize();
        super.addNotify();
        if (m_frameSizeAdjusted) {
            return;
        }
        m_frameSizeAdjusted = true;

        // Adjust size of the JFrame according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width,
                                                insets.top + insets.bottom + d.height);
    }

    //
    // Testing.
    //
    public static void main(String[] args) {
        FileAndPasswordDialog pd = new FileAndPasswordDialog();
        Callback[] callbacks = new Callback[2];

        // create callbacks and set defaults
        callbacks[0] = new NameCallback("Filename: ", "demo_user.p12");
        // false means the typed password is not echoed.
        callbacks[1] = new PasswordCallback("Open Sesame: ", false);

        try {
            pd.handle(callbacks);
            // Reached once the dialog has been confirmed and handle returns normally.
            System.exit(0);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }

    //
    // File chooser action listener.
    //
    private class FileSelectorListener
        implements ActionListener
    {
        private String m_default_dir;

        FileSelectorListener(String default_dir)
        {
            m_default_dir = default_dir;
        }

        public void actionPerformed(ActionEvent e)
        {
            // create file chooser dialog
            JFileChooser file_chooser = new JFileChooser(m_default_dir);

            // add pkcs12 file filter
            file_chooser.addChoosableFileFilter(new PKCS12FileFilter());

            // display dialog
            if (file_chooser.showOpenDialog(FileAndPasswordDialog.this)
                == JFileChooser.APPROVE_OPTION)
            {
                // get directory and file
                File dir = file_chooser.getCurrentDirectory();
                File file = file_chooser.getSelectedFile();
                // The full path is built from the chooser's current directory and the chosen
                // file's name, then put into the username field.
                String filename = dir.getPath() + File.separator + file.getName();

                // set username to full name and path
                m_username_field.setText(filename);
            }
        }
    }

    //
    // A class for filtering pkcs12 file types
    //
    private static class PKCS12FileFilter
        extends FileFilter
    {
        public boolean accept(File f)
        {
            // Directories must be accepted so the user can browse into them.
            if (f.isDirectory())
            {
                return true;
            }

            String extension = getExtension(f);
            if (extension != null)
            {
                if (extension.equals("p12")
                    || extension.equals("pfx"))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

            return false;
        }

        String getExtension(File f)
        {
            String ext = null;
            String s = f.getName();
            int i = s.lastIndexOf('.');

            // The check needs a dot that is neither the first nor the last character. ".p12" and
            // "key." give null, and "a.p12" gives "p12".
            if (i > 0 &&  i < s.length() - 1)
            {
                // Lower-cased, so "KEY.P12" and "key.PFX" also pass the filter.
                ext = s.substring(i+1).toLowerCase();
            }
            return ext;
        }

        public String getDescription()
        {
            return "PKCS12 files (*.p12;*.pfx)";
        }
    }
}
