package com.gallerel.corba.tls.auth;

import java.awt.BorderLayout;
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

/**
 * A modal dialog that allows the user to enter a file name and password.
 * The implementation extends the class <tt>JDialog</tt> and implements the
 * <tt>CallbackHandler</tt> callback interface.
 * A Java AWT Swing GUI window with prompts for a file name and password,
 * plus a button that opens a chooser for PKCS12 files.
 *
 **/
public class FileAndPasswordDialog extends JDialog implements CallbackHandler
{
  /**
   * Set by addNotify, so the insets are added to the preset size only once.
   */
  boolean m_frameSizeAdjusted = false;
  private JLabel m_username_label, m_password_label;
  private JTextField m_username_field;
  private JPasswordField m_password_field;
  private JButton m_login_btn = new JButton("Login");
  private JButton file_btn;   

  /**
   * Constructor for this extended <tt>JDialog</tt>.
   **/

  FileAndPasswordDialog ()
  {
    // With no owner frame the dialog stands alone, which lets it be shown before any application
    // window exists.
    super((JFrame) null);
    m_login_btn.setMnemonic('l');
    JButton cancel_btn = new JButton("Exit");
    cancel_btn.setMnemonic('x');
    
    cancel_btn.addActionListener(new ActionListener()
      {
	public void actionPerformed (ActionEvent e)
	{
	  // Exit ends the whole JVM, not just the dialog, so a caller never gets control back after
	  // Cancel.
	  System.exit(0);
	}
      });
    // Closing the window ends the JVM like Exit, so handle never returns with unfilled callbacks.
    addWindowListener(new AppCloser());
    m_username_label = new JLabel();
    m_password_label = new JLabel();
    m_username_field = new JTextField("", 20);
    m_password_field = new JPasswordField("", 20);
    // These labels are overwritten further down, and any prompt from the callbacks replaces them
    // again in handle.
    m_username_label.setText("File: ");
    m_password_label.setText("Password: ");
    m_username_label.setHorizontalAlignment(SwingConstants.RIGHT);
    m_password_label.setHorizontalAlignment(SwingConstants.RIGHT);
    setTitle("Login");    
    setLocation(300, 250);
    setModal(true);    
    
    getContentPane().setLayout(new BorderLayout());
    JPanel userPasswordPanel = new JPanel();
    
    // This is the content size before decorations; addNotify later grows it by the window insets.
    setSize(400, 140);
    JPanel captionPanel = new JPanel();
    captionPanel.setLayout(new GridLayout(2, 1, 20, 20));
    //set labels
    m_username_label.setText("Username:");
    captionPanel.add(m_username_label);      
    m_password_label.setText("Password:");
    captionPanel.add(m_password_label);
    JPanel entriesPanel = new JPanel();
    entriesPanel.setLayout(new GridLayout(2, 1, 20, 20));
    m_username_field.setNextFocusableComponent(m_password_field);
    entriesPanel.add(m_username_field);
    m_password_field.setNextFocusableComponent(m_login_btn);
    entriesPanel.add(m_password_field);
    
    JPanel passwordPanel = new JPanel();
    passwordPanel.setLayout(new GridLayout(2, 1, 20, 20));

    // Its listener is attached in handle rather than here, because the chooser's start path comes
    // from the callback.
    file_btn = new JButton("...");
    file_btn.setEnabled(true);
    passwordPanel.add(file_btn);

    JPanel botton_btn_panel = new JPanel();
    GridLayout gl = new GridLayout(1,2); gl.setHgap(30);
    botton_btn_panel.setLayout(gl);
    m_login_btn.setNextFocusableComponent(cancel_btn);
    cancel_btn.setNextFocusableComponent(m_username_field);
    botton_btn_panel.add(m_login_btn);
    botton_btn_panel.add(cancel_btn);
    JPanel buttonPanel = new JPanel();
    
    buttonPanel.add(botton_btn_panel);
    	    
    userPasswordPanel.add(captionPanel, BorderLayout.WEST);
    userPasswordPanel.add(entriesPanel, BorderLayout.CENTER);
    userPasswordPanel.add(passwordPanel, BorderLayout.EAST);

    JPanel displayPanelPanel = new JPanel();

    displayPanelPanel.setLayout(new BorderLayout());
    displayPanelPanel.add(userPasswordPanel, BorderLayout.CENTER);
    getContentPane().add(displayPanelPanel, BorderLayout.NORTH);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
  }

  /**
   * Services callbacks from the underlying security service.
   *
   * @param callbacks an <tt>Array</tt> of <tt>Callback</tt> objects.
   *
   * @exception CallbackException thrown when an exception occurs during
   *            CallbackHandler processing.
   * @exception UnsupportedCallbackException thrown when the underlying
   *            security service attempts to use unsupported callback objects.
   **/

  public void handle (Callback[] callbacks)
    throws CallbackException, UnsupportedCallbackException
  {
    // An empty array passes this check, but it then fails the PasswordCallback check below.
    if (callbacks == null)
      throw new CallbackException("CallbackHandler supplied with no callbacks to handle");
    Callback[] object_callbacks = callbacks;
    NameCallback username_callback = null;
    PasswordCallback password_callback = null;
    for (int i=0; i<object_callbacks.length; i++)
    {
      // If a type appears more than once, the last instance of that type wins. Any other callback
      // type aborts the whole call before anything is shown.
      if (object_callbacks[i] instanceof NameCallback)
	username_callback = (NameCallback) object_callbacks[i];
      else
	if (object_callbacks[i] instanceof PasswordCallback)
	  password_callback = (PasswordCallback) object_callbacks[i];
	else
	  throw new UnsupportedCallbackException("Cannot handle callback", object_callbacks[i]);
    }
    // A PasswordCallback is required; the NameCallback is optional.
    if (password_callback == null)
      throw new CallbackException("PasswordCallbackHandler supplied with no PasswordCallback object");
    if (password_callback.get_prompt() != null)
      m_password_label.setText(password_callback.get_prompt());
    if (password_callback.get_password() != null)
      m_password_field.setText(password_callback.get_password());
    m_password_field.requestDefaultFocus();
    if (username_callback != null)
    {
      if (username_callback.get_prompt() != null)
	m_username_label.setText(username_callback.get_prompt());
      // Focus moves to the file field only when there is no default to show, otherwise the
      // password field keeps it.
      if (username_callback.get_default_name() != null)
	m_username_field.setText(username_callback.get_default_name());
      else
	m_username_field.requestDefaultFocus();
    }
    // A new listener is added on every call; LoginActionListener removes itself after use, so
    // repeated calls do not pile up listeners.
    m_login_btn.addActionListener(
      new LoginActionListener (username_callback, password_callback));

	// Start the file chooser from the default name with its extension removed
	String dir_path = null;
	if (username_callback != null && username_callback.get_default_name() != null)
	{
	  String filepath = username_callback.get_default_name();
	  int dotpos = filepath.lastIndexOf('.');
	  // Only the last dot counts. For example, "/certs/alice.p12" becomes "/certs/alice", and
	  // "/certs/alice" with no dot is kept as it is.
	  dir_path = (dotpos >= 0) ? filepath.substring(0, dotpos) : filepath;
	}
	
	// Unlike the login listener, this one is never removed, so each call to handle adds one more
	// chooser listener.
	file_btn.addActionListener(new FileSelectorListener(dir_path));      
    
	setResizable(false);
    // The dialog is modal, so show blocks here until Login hides it, and by then the callbacks are
    // filled in.
    show();
  }


  private class FileSelectorListener implements ActionListener
  {
    private String m_default_dir;
    FileSelectorListener(String default_dir){
      m_default_dir = default_dir;
    }

    public void actionPerformed(ActionEvent e)
    {
      // Create a file chooser
      final JFileChooser fc = new JFileChooser(m_default_dir);
      PKCS12FileFilter pf = new PKCS12FileFilter();
      fc.addChoosableFileFilter(pf);
      int returnVal = fc.showOpenDialog(FileAndPasswordDialog.this);

      // user clicks Open in the file chooser
      if (returnVal == JFileChooser.APPROVE_OPTION) {
			    File dir = fc.getCurrentDirectory();
				File file = fc.getSelectedFile();
				// This rebuilds the path from the current directory plus the file name, rather
				// than using the selected file's own path.
				String fn = dir.getPath() + File.separator + file.getName();
				// Show the chosen path in the file field
                m_username_field.setText(fn);            
		}
    }
  }
  
  /**
   * Directories are always accepted so the user can browse into them. Files are accepted only with
   * a p12 or pfx extension, in any letter case.
   */
  private static class PKCS12FileFilter extends FileFilter{
    
    public boolean accept(File f)
    {
       if (f.isDirectory()) 
       { return true; }
		  
	   String extension = getExtension(f);
	   if (extension == null)
			{ return false; }
	   else
		{ 
	      if (extension.equals("p12") || extension.equals("pfx"))
	    	{
	          return true;
	    	}
	      else
	      { return false; }
		}
	  }
    
	String getExtension(File p_f)
	{
	      String ext = null;
	      String fn = p_f.getName();
	      int dotpos = fn.lastIndexOf('.');
	      // A leading dot such as ".p12", or a trailing dot such as "a.", gives no extension, so
	      // the file is rejected.
	      if ((dotpos > 0) && (dotpos < (fn.length() - 1)))
	      {
	          ext=fn.substring(dotpos + 1).toLowerCase();
	      }
	      return ext;
	}
  
	public String getDescription()
	{
	      return "PKCS12 files (*.p12;*.pfx)";
	}  
  }
  
  private class LoginActionListener implements ActionListener
  {
    private NameCallback m_nameCallback;
    private PasswordCallback m_passwordCallback;
    LoginActionListener(NameCallback nameCallback, PasswordCallback passwordCallback)
    {
      m_nameCallback = nameCallback;
      m_passwordCallback = passwordCallback;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
      if (m_nameCallback != null)
		m_nameCallback.set_name(m_username_field.getText());
      // The password callback is never null here, because handle refuses to go on without one.
      m_passwordCallback.set_password(m_password_field.getText());
      // The listener removes itself so that a later call to handle cannot fill in stale callbacks.
      m_login_btn.removeActionListener(this);
      // Hiding the dialog releases the modal show call in handle.
      FileAndPasswordDialog.this.hide();
    }
  }


  /**
   * Overrides the <tt>Window.addNotify</tt> method.
   **/

  public void addNotify()
  {
    // The size is read before super.addNotify, while the insets are not yet known; afterwards the
    // insets are added to it.
    Dimension d = getSize();
    super.addNotify();
    if (m_frameSizeAdjusted)
      return;
    m_frameSizeAdjusted = true;
    Insets insets = getInsets();
    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);    
  }
  
  /**
   * Attached to the dialog by the constructor.
   */
  private static final class AppCloser extends WindowAdapter
  {
    /**	
    *	Invoked when a window is in the process of being closed.
    *	The close operation can be overridden at this point.
    */
    public void windowClosing(WindowEvent e)
    {
      System.exit(0);
    }
  }

  /**
   * Opens the dialog with a default file name; exits 0 once it is confirmed.
   */
  public static void main(String[] args) {
      FileAndPasswordDialog pd = new FileAndPasswordDialog();
      Callback[] callbacks = new Callback[2];

      // create callbacks and set defaults
      callbacks[0] = new NameCallback("Filename: ", "demo_user.p12");
      callbacks[1] = new PasswordCallback("Open Sesame: ", false);

      try {
          pd.handle(callbacks);
          System.exit(0);
      } catch (Exception e) {
          System.out.println(e.getMessage());
          System.exit(1);
      }
  }
}
