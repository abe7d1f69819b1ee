/*
 * Modal Swing dialog that asks for a GSSUP username, password and domain and returns them through
 * StringHolder arguments. The constructor lays out the labels, the fields and the Ok and Exit
 * buttons. get_details seeds the fields from the holders, attaches a LoginActionListener bound to
 * those holders, and shows the dialog, which blocks because it is modal. The listener writes the
 * entered text back and hides the dialog once both username and password are non-empty, which
 * returns control to the caller.
 */
package com.gallerel.corba.security.csi;

import java.awt.BorderLayout;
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

import org.omg.CORBA.StringHolder;

public class GSSUPDialog extends JDialog 
{
//
// Components
//
  
  private JLabel m_username_label;
  private JLabel m_password_label;
  private JLabel m_domain_label;
  private JTextField m_username_field;
  private JPasswordField m_password_field;
  private JTextField m_domain_field;
  /**
   * Created at declaration so that get_details and each LoginActionListener add and remove their
   * listeners on the same button object.
   */
  private JButton    m_login_btn = new JButton ("Ok");
  private JButton    file_btn;

  GSSUPDialog()
  {
     super((JFrame)null);

    //
    // Build components
    //
     m_login_btn.setMnemonic('l');

     JButton exit_btn = 
         new JButton ("Exit");
     exit_btn.setMnemonic('x');
     // Exit calls System.exit, which ends the whole process, not just the dialog, so the caller of
     // get_details never gets a result.
     exit_btn.addActionListener (new ActionListener () {
         public void actionPerformed (ActionEvent evt) {
            System.exit (0);
         }
     });
     
     m_username_label = new JLabel ();
     m_password_label = new JLabel ();
     m_domain_label =   new JLabel ();
     m_username_field =
       new JTextField ("",     10);
     m_password_field =
       new JPasswordField ("", 10);
     m_domain_field =
        new JTextField("", 10);
     
     m_username_label.setText ("Username: ");
     m_password_label.setText ("Password: ");
     m_domain_label.setText ("Domain: ");
     
     m_username_label.setHorizontalAlignment (JLabel.RIGHT);
     m_password_label.setHorizontalAlignment (JLabel.RIGHT);
     m_domain_label.setHorizontalAlignment (JLabel.RIGHT);
    //
    // Adjust container
    //
     
     setTitle ("Login");
     
     setLocation (300,250);
     // Being modal is what makes show in get_details block until the dialog is hidden.
     setModal (true);
     getContentPane ().setLayout (new BorderLayout ());
     
     
     JPanel fields_pl = new JPanel ();
     
     // This size does not include the window insets; addNotify adds them the first time the dialog
     // becomes displayable.
     setSize(250,150);
    //
    // Add labels onto West side.
    //
     
     JPanel labels_pl = new JPanel ();
     labels_pl.setLayout(new GridLayout(3,1,20,20));            
     labels_pl.add (m_username_label);
     labels_pl.add (m_password_label);
     labels_pl.add (m_domain_label);

    //
    // Add the text entries to the Center.
    //
     JPanel data_pl = new JPanel ();
     data_pl.setLayout(new GridLayout(3,1,20,20));
     
     // Tab order cycles username, password, domain, Ok, Exit and back to username.
     m_username_field.setNextFocusableComponent(m_password_field);
     data_pl.add (m_username_field);
     m_password_field.setNextFocusableComponent(m_domain_field);
     data_pl.add (m_password_field);
     m_domain_field.setNextFocusableComponent(m_login_btn);
     data_pl.add(m_domain_field);

     
     //
     // Empty panel for the East.
     //

     JPanel file_pl = new JPanel();
     file_pl.setLayout(new GridLayout(2,1,20,20));
    JPanel button_pl = new JPanel ();
    GridLayout layout = new GridLayout (1,2);
    layout.setHgap (30);
    button_pl.setLayout (layout);
    m_login_btn.setNextFocusableComponent(exit_btn);
    exit_btn.setNextFocusableComponent(m_username_field);
    button_pl.add (m_login_btn);
    button_pl.add (exit_btn);
    
    JPanel label_pl = new JPanel ();
    label_pl.add (button_pl);

    //
    // Add all three panels to North (base panel)
    //
    
    fields_pl.add (labels_pl, BorderLayout.WEST);
    fields_pl.add (data_pl, BorderLayout.CENTER);
    fields_pl.add (file_pl, BorderLayout.EAST);
    // This is used to keep the labels_pl, data_pl and file_pl on the one line
    // while not interfering with the size of the button in label_pl, below.
    JPanel inner_pl = new JPanel();
    inner_pl.setLayout(new BorderLayout());
    inner_pl.add(fields_pl, BorderLayout.CENTER);
    getContentPane ().add (inner_pl, BorderLayout.NORTH);
    
    //
    // Add the pushbutton panel to the South.
    //
    
    getContentPane ().add (label_pl, BorderLayout.SOUTH);
    
    return;


  }

  /**
   * Set on the first addNotify so the insets are added only once, even if the dialog is made
   * displayable again.
   */
  boolean m_frameSizeAdjusted = false;

  /**
   * Sets the size manually, adding the insets, the first time
   * the dialog is made displayable.
  */
  public void addNotify()
  {
     //preemtively set sizes to avoid zero sized window for JDialog
     Dimension size = getSize();
     // The size set in the constructor is captured first, and the insets known after
     // super.addNotify are added to it. For example, 250 by 150 with a top inset of 24 and other
     // insets of 4 becomes 258 by 178.
     super.addNotify();

     if (m_frameSizeAdjusted)
         return;

     m_frameSizeAdjusted = true;

     Insets insets = getInsets();

     setSize ( insets.left + insets.right  + size.width,
     insets.top  + insets.bottom + size.height
     );
  }



    private class LoginActionListener implements ActionListener{
        
        private StringHolder m_username;
        private StringHolder m_password;
        private StringHolder m_domain;
        
        LoginActionListener(StringHolder u, StringHolder p, StringHolder d){
            m_username = u;
            m_password = p;
            m_domain = d;
        }

        /**
         * The holders are written on every press, even when the dialog stays open, so the caller
         * should read them only after show returns.
         */
        public void actionPerformed(ActionEvent evt){
             m_username.value = m_username_field.getText();
             m_password.value = m_password_field.getText();
             m_domain.value = m_domain_field.getText();
             
             if (m_domain.value == null)
                 m_domain.value = "";
             
             // Username and password must both be non-empty, or the dialog stays open for another
             // try. On success the listener removes itself, so a later get_details does not leave
             // two listeners writing into different holders.
             if (m_username.value.length () > 0 &&
                m_password.value.length () > 0)
                {
                    m_login_btn.removeActionListener(this);
                    hide ();
                }
        }
    }
    
  public void get_details (StringHolder username, StringHolder password, StringHolder domain)
  {   
      m_username_field.requestDefaultFocus();
      
      // Each field is seeded from its holder, and a null value leaves the field empty, as with the
      // null password in main. The domain and password holders are dereferenced here, so they must
      // not be null.
      if (m_domain_field != null)
          m_domain_field.setText (domain.value);
      if (m_password_field != null)
          m_password_field.setText (password.value);
      if (username != null)
          m_username_field.setText (username.value);
      
      // Create a new action listener for the login button which gets
      // the password and username fields when the user hits 'ok'
      LoginActionListener loginButtonListener = new LoginActionListener(username, password, domain);
      m_login_btn.addActionListener (loginButtonListener);
      setResizable (false);
      
      //
      // Wait three seconds before showing the dialog.
      //
      
      try{
          // The three-second pause runs on the calling thread before the dialog appears, and an
          // interrupt only ends it early.
          Thread.sleep (3000);
      }
      catch(InterruptedException e){
	  //ignore me
      }
      
      // show returns only after the listener hides the dialog, so the holders contain the entered
      // values when get_details returns.
      show ();
      
  }
   
  private static final class AppCloser extends WindowAdapter {
      public void windowClosing (WindowEvent evt) {
	  System.exit (0);
      }
  }

  /**
   * Opens the dialog with a default user and domain and prints what was entered.
   */
  public static void main (String[] args)
  {
      // Runs the dialog with a preset user and domain, prints the three values that were entered,
      // and exits with status 0, or 1 on an exception.
      GSSUPDialog dialog = new GSSUPDialog();

      try
      {
          StringHolder username = new StringHolder("jdoe");
          StringHolder password = new StringHolder(null);
          StringHolder domain = new StringHolder("EXAMPLE");
          dialog.get_details (username, password, domain);
          System.out.println(username.value + " " + password.value + " " + domain.value);
          System.exit(0);
      }
      catch(Exception ex)
      {
          System.out.println(ex.getMessage());
          System.exit(1);
      }
  }
}
