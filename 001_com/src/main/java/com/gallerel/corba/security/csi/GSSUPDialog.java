/*
 * Modal Swing login dialog that collects a username, password and domain into CORBA StringHolder
 * objects. The constructor builds the fixed layout and the focus chain. get_details fills the
 * fields from the holders, attaches a one-shot listener to the Ok button and blocks in show()
 * until that listener hides the dialog. The listener writes the field text back into the same
 * holders, so callers read the results from them after get_details returns. Exit ends the whole
 * JVM instead of returning.
 */
package com.gallerel.corba.security.csi;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.omg.CORBA.StringHolder;

/**
 *  The dialog GUI and behaviour used for the GSSUP plugin
 */
public class GSSUPDialog extends JDialog
{
    //____________________________________________________________________
    //
    // Public Methods
    //____________________________________________________________________

    /**
     *  Get the details
     *
     *  @param username_holder The username string holder
     *  @param password_holder The password string holder
     *  @param domain_holder The domain string holder
     */
    public void get_details (
        StringHolder username_holder,
        StringHolder password_holder,
        StringHolder domain_holder
        )
    {
        // The constructor assigns all three text fields and nothing reassigns them, so the null
        // checks below on the fields always pass.
        m_username_field.requestDefaultFocus();

        if (m_domain_field != null)
        {
            // The domain and password holders are dereferenced without a check, so callers must
            // pass non-null holders for both.
            m_domain_field.setText(domain_holder.value);
        }
        if (m_password_field != null)
        {
            m_password_field.setText(password_holder.value);
        }
        if (username_holder != null)
        {
            m_username_field.setText(username_holder.value);
        }

        // Each call gets a fresh listener bound to its own holders, which is how the typed values
        // reach this caller.
        LoginActionListener listener = new LoginActionListener(
                username_holder,password_holder, domain_holder);

        m_login_btn.addActionListener(listener);
        // add the listener to the jbutton to handle the "pressed" event
	    setResizable(false);
        try
        {
            // Waits three seconds on the calling thread before showing the dialog; an interrupt
            // only cuts the wait short.
            Thread.currentThread().sleep(3000);
        } catch (InterruptedException ie) {}

        // The constructor made the dialog modal, so show() blocks here until the listener calls
        // hide(); that is why the holders are filled when this method returns.
        show();
    }

    /**
     * Constructor
     */
    GSSUPDialog()
    {
        // The cast selects the JDialog(Frame) constructor, because a bare null would match several
        // owner overloads; the dialog has no owner window.
        super((JFrame)null);

        //
        // Create and configure the buttons
        //
        m_login_btn.setMnemonic('l');

        JButton exit_btn = new JButton("Exit");

        exit_btn.setMnemonic('x');
        // Exit terminates the process with status 0 instead of closing the dialog, so get_details
        // never returns on this path.
        exit_btn.addActionListener(
            new ActionListener() {
                public void actionPerformed (ActionEvent e) {
                    System.exit(0);
                }
            }
        );

        //
        // Create the labels and text fields
        //
        m_username_label = new JLabel();
        m_password_label = new JLabel();
        m_domain_label = new JLabel();
        m_username_field = new JTextField("" , 10);
        m_password_field = new JPasswordField("" , 10);
        m_domain_field = new JTextField("" , 10);

        m_username_label .setText("Username: ");
        m_password_label .setText("Password: ");
        m_domain_label .setText("Domain: ");

        m_username_label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_password_label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_domain_label.setHorizontalAlignment(SwingConstants.RIGHT);

        //
        // Configure the dialog
        //
        setTitle("Login");
        setLocation(300, 250);
        setModal(true);

        getContentPane().setLayout(new BorderLayout()); 

        // outer panel to contain all comps
        JPanel main_panel = new JPanel();
        // This 250 by 150 size is the one that addNotify later enlarges by the window insets.
        setSize(250,150);
        
        // inner panel to contain labels
        JPanel labels_panel = new JPanel();
        // Three rows with 20-pixel gaps; labels are added in the same order as the fields in
        // fields_panel, so each label lines up with its field.
        labels_panel.setLayout(new GridLayout(3, 1, 20, 20));
        labels_panel.add(m_username_label);
        labels_panel.add(m_password_label);
        labels_panel.add(m_domain_label);

        // inner panel to contain fields
        JPanel fields_panel = new JPanel();
        fields_panel.setLayout(new GridLayout(3, 1, 20, 20));

        // Focus runs username, password, domain, Ok, Exit and back to username; exit_btn closes
        // the cycle below.
        m_username_field.setNextFocusableComponent(m_password_field);
        fields_panel.add(m_username_field);
        m_password_field.setNextFocusableComponent(m_domain_field);
        fields_panel.add(m_password_field);
        m_domain_field.setNextFocusableComponent(m_login_btn);
        fields_panel.add(m_domain_field);

        // inner panel to contain spacer
        JPanel spacer_panel = new JPanel();
        spacer_panel.setLayout(new GridLayout(2, 1, 20, 20));             

        // inner panel to contain buttons

        JPanel buttons_panel = new JPanel();
        GridLayout buttons_layout = new GridLayout(1,2);
        buttons_layout.setHgap(30);
        buttons_panel.setLayout(buttons_layout);

        m_login_btn.setNextFocusableComponent(exit_btn);
        exit_btn.setNextFocusableComponent(m_username_field);

        buttons_panel.add(m_login_btn);
        buttons_panel.add(exit_btn);

        // outer panel to contain buttons
        JPanel south_panel = new JPanel();
        south_panel.add(buttons_panel);

        main_panel.add(labels_panel, BorderLayout.WEST);
        main_panel.add(fields_panel, BorderLayout.CENTER);
        main_panel.add(spacer_panel, BorderLayout.EAST);

        JPanel north_panel = new JPanel();
        north_panel.setLayout(new BorderLayout());
        north_panel.add(main_panel, BorderLayout.CENTER);

        getContentPane().add(north_panel,BorderLayout.NORTH); 
        getContentPane().add(south_panel,BorderLayout.SOUTH);
    }

    /**
     * Override addNotify() to force adjusting the
     * size to fit, according to the windowing toolkit.
     */
    public void addNotify()
    {
        // The size must be read before super.addNotify, because real insets exist only once the
        // native peer does; with 4-pixel side insets, a 23-pixel top and a 4-pixel bottom, 250 by
        // 150 becomes 258 by 177.
        Dimension size = getSize();

        super.addNotify();

        // The flag limits the enlargement to the first addNotify, so removing and re-adding the
        // dialog does not keep growing it.
        if (m_frameSizeAdjusted)
            return;
        m_frameSizeAdjusted = true;

        //
        // Adjust size of frame according to the  
        // insets
        //
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, 
                insets.top + insets.bottom + size.height);
    }

    /**
     * testing. 
     */
    public static void main (String[] args)
    {
        GSSUPDialog dialog = new GSSUPDialog();

        try
        {
            // Username and domain are filled in; the password must be typed, since the dialog
            // accepts input only once the password is non-empty.
            StringHolder username = new StringHolder("jdoe");
            StringHolder password = new StringHolder(null);
            StringHolder domain = new StringHolder("EXAMPLE");
            dialog.get_details (
                username,
                password,
                domain
                );
            System.out.println(username.value + " " + password.value +
                " " + domain.value);
            System.exit(0);
        }
        catch(Exception ex)
        {
            System.out.println(ex.getMessage());
            System.exit(1);
        }
    }

    //____________________________________________________________________
    //
    // Local Members
    //____________________________________________________________________

    private static final class AppCloser extends WindowAdapter
    {
        public void windowClosing(WindowEvent e)
        {
            System.exit(0);
        }
    } 


    private class LoginActionListener implements ActionListener
    {
        LoginActionListener(
            StringHolder username,
            StringHolder password,
            StringHolder domain
            )
        {
            m_username = username;
            m_password = password;
            m_domain = domain;
        }

        public void actionPerformed(ActionEvent e) 
        {
            // Every click overwrites all three holders, even when the input is then rejected and
            // the dialog stays open.
            m_username.value = m_username_field.getText();
            m_password.value = m_password_field.getText();
            m_domain.value = m_domain_field.getText();

            if (null == m_domain.value)
                m_domain.value = "";
            // Both username and password must be non-empty before the dialog closes; jdoe with an
            // empty password keeps it shown and waiting, while the domain may stay empty.
            if (m_username.value.length() > 0 &&
                   m_password.value.length() > 0)
            {
                // The listener detaches before hiding, so a later get_details call has only its
                // own listener on Ok; hide() then releases the blocked show().
                m_login_btn.removeActionListener (this);
                hide();
            }
        }

        private StringHolder    m_username;
        private StringHolder    m_password;
        private StringHolder    m_domain;

    }

    private JLabel              m_username_label;
    private JLabel              m_password_label;
    private JLabel              m_domain_label;
    private JTextField          m_username_field;
    private JPasswordField      m_password_field;
    private JTextField          m_domain_field;
    /**
     * Created at declaration, so the button exists before the constructor body sets its mnemonic
     * and before get_details attaches listeners.
     */
    private JButton             m_login_btn = new JButton ("Ok");
    private JButton             file_btn;
    boolean                     m_frameSizeAdjusted = false;
}
