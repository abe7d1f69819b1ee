/*
 * Shows a modal Swing dialog that asks for a provider, a slot and a PIN, and fills the matching
 * callbacks when the user presses Ok. The constructor builds the layout once; handle sorts the
 * callbacks by type, copies their prompts and defaults into the labels and fields, registers a
 * LoginActionListener for them, and then blocks in show until that listener hides the dialog.
 * Pressing Exit or closing the window ends the JVM instead of returning. main runs the dialog with
 * sample defaults.
 */
package com.gallerel.corba.tls.auth;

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
import javax.swing.SwingConstants;

/**
 * A modal dialog that allows the user to enter a provider, a slot and a PIN.
 * The implementation extends the class <tt>JDialog</tt> and implements the
 * <tt>CallbackHandler</tt> callback interface.
 * A Java AWT Swing GUI window with prompts for a provider, slot and password.
 *
 **/
public class PINDialog extends JDialog implements CallbackHandler
{
  /**
   * Set by the first addNotify so the window insets are added to the size only once.
   */
  boolean m_frameSizeAdjusted = false;
  private JLabel m_provider_label, m_slot_label, m_pin_label;
  private JTextField m_provider_field;
  private JTextField m_slot_field;
  private JPasswordField m_pin_field;
  /**
   * Shared between handle, which adds a listener on each call, and that listener, which removes
   * itself after one press.
   */
  private JButton m_login_btn = new JButton("Ok");
  private JButton file_btn;   

  /**
   * Constructor for this extended <tt>JDialog</tt>.
   **/

  PINDialog ()
  {
    super((JFrame) null);
    m_login_btn.setMnemonic('l');
    JButton cancel_btn = new JButton("Exit");
    cancel_btn.setMnemonic('x');
    
    cancel_btn.addActionListener(new ActionListener()
      {
	public void actionPerformed (ActionEvent e)
	{
	  System.exit(0);
	}
      });
    // Closing the window ends the JVM like Exit, so handle never returns with unfilled callbacks.
    addWindowListener(new AppCloser());
    m_provider_label = new JLabel();
    m_slot_label = new JLabel();
    m_pin_label = new JLabel();
    m_provider_field = new JTextField("", 10);
    m_slot_field = new JTextField("", 5);
    m_pin_field = new JPasswordField("", 10);
    m_provider_label.setText("Provider: ");
    m_slot_label.setText("Slot: ");
    m_pin_label.setText("Password: ");
    m_provider_label.setHorizontalAlignment(SwingConstants.RIGHT);
    m_slot_label.setHorizontalAlignment(SwingConstants.RIGHT);
    m_pin_label.setHorizontalAlignment(SwingConstants.RIGHT);
    setTitle("Login");    
    setLocation(300, 250);
    setModal(true);    
    
    getContentPane().setLayout(new BorderLayout());
    JPanel userPasswordPanel = new JPanel();
    
    // Size of the content area only; addNotify later grows it by the window insets.
    setSize(250, 150);
    JPanel captionPanel = new JPanel();
    // Three rows, one per label, line up with the three rows of entriesPanel so each caption sits
    // beside its field.
    captionPanel.setLayout(new GridLayout(3, 1, 20, 20));
    //set labels
    captionPanel.add(m_provider_label);      
    captionPanel.add(m_slot_label);
    captionPanel.add(m_pin_label);
    JPanel entriesPanel = new JPanel();
    entriesPanel.setLayout(new GridLayout(3, 1, 20, 20));
    // Tab order runs provider, slot, PIN, Ok, Exit and back to provider.
    m_provider_field.setNextFocusableComponent(m_slot_field);
    entriesPanel.add(m_provider_field);
    m_slot_field.setNextFocusableComponent(m_pin_field);
    entriesPanel.add(m_slot_field);
    m_pin_field.setNextFocusableComponent(m_login_btn);
    entriesPanel.add(m_pin_field);
    
    JPanel passwordPanel = new JPanel();
    passwordPanel.setLayout(new GridLayout(2, 1, 20, 20));

    JPanel botton_btn_panel = new JPanel();
    GridLayout gl = new GridLayout(1,2); gl.setHgap(30);
    botton_btn_panel.setLayout(gl);
    m_login_btn.setNextFocusableComponent(cancel_btn);
    cancel_btn.setNextFocusableComponent(m_provider_field);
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
    // An empty array passes this check and the loop, then fails the PIN check below.
    if (callbacks == null)
      throw new CallbackException("CallbackHandler supplied with no callbacks to handle");
    Callback[] object_callbacks = callbacks;
    ProviderCallback provider_callback = null;
    SlotCallback slot_callback = null;	
    PasswordCallback password_callback = null;
    // A later callback of the same type replaces an earlier one; any other type aborts with
    // UnsupportedCallbackException before the dialog is shown.
    for (int i=0; i<object_callbacks.length; i++)
    {
      if (object_callbacks[i] instanceof ProviderCallback)
	provider_callback = (ProviderCallback) object_callbacks[i];
      else
	if (object_callbacks[i] instanceof SlotCallback)
	  slot_callback = (SlotCallback) object_callbacks[i];
      else
	if (object_callbacks[i] instanceof PasswordCallback)
	  password_callback = (PasswordCallback) object_callbacks[i];
	else
	  throw new UnsupportedCallbackException("Cannot handle callback", object_callbacks[i]);
    }
    // Only the PIN callback is required; when provider or slot callbacks are absent, their fields
    // stay blank under the constructor's captions.
    if (password_callback == null)
      throw new CallbackException("PasswordCallbackHandler supplied with no PasswordCallback object");
    if (password_callback.get_prompt() != null)
      m_pin_label.setText(password_callback.get_prompt());
    if (password_callback.get_password() != null)
      m_pin_field.setText(password_callback.get_password());
    // Focus is requested in order PIN, slot, provider, and a slot or provider field is asked for
    // focus only when its callback gives no default.
    m_pin_field.requestDefaultFocus();
    if (slot_callback != null)
    {
      if (slot_callback.get_prompt() != null)
	m_slot_label.setText(slot_callback.get_prompt());
      if (slot_callback.get_default_name() != null)
	m_slot_field.setText(slot_callback.get_default_name());
      else
	m_slot_field.requestDefaultFocus();
    }
    if (provider_callback != null)
    {
      if (provider_callback.get_prompt() != null)
	m_provider_label.setText(provider_callback.get_prompt());
      if (provider_callback.get_default_name() != null)
	m_provider_field.setText(provider_callback.get_default_name());
      else
	m_provider_field.requestDefaultFocus();
    }
    // Because the listener removes itself after filling its callbacks, a later handle call on this
    // dialog fires only its own listener.
    m_login_btn.addActionListener(
      new LoginActionListener (provider_callback, slot_callback, password_callback));

	setResizable(false);
        // Short delay before showing the dialog
        try 
        {
        	// Blocks the calling thread for 3000 ms before the dialog appears; an interrupt ends
        	// the wait early and is otherwise ignored.
        	Thread.currentThread().sleep(3000);
        }
        catch (InterruptedException e) { }
    // Modal show blocks until the Ok listener hides the dialog, so the callbacks are filled by the
    // time handle returns.
    show();
  }

  private class LoginActionListener implements ActionListener
  {
    private ProviderCallback m_providerCallback;
    private SlotCallback m_slotCallback;
    private PasswordCallback m_pinCallback;
    LoginActionListener(ProviderCallback providerCallback, SlotCallback slotCallback, 
    			PasswordCallback pinCallback)
    {
      m_providerCallback = providerCallback;
      m_slotCallback = slotCallback;
      m_pinCallback = pinCallback;
    }
    
    /**
     * Copies the field texts into whichever callbacks were supplied; the PIN callback cannot be
     * null here because handle rejects a missing one.
     */
    public void actionPerformed(ActionEvent e) 
    {
      if (m_providerCallback != null)
		m_providerCallback.set_provider(m_provider_field.getText());
      if (m_slotCallback != null)
		m_slotCallback.set_slot(m_slot_field.getText());
      m_pinCallback.set_password(m_pin_field.getText());
      m_login_btn.removeActionListener(this);
      PINDialog.this.hide();
    }
  }


  /**
   * Overrides the <tt>Window.addNotify</tt> method.
   **/

  public void addNotify()
  {
    // The size is read before the peer exists and then grown by the insets; 250x150 with insets
    // left 4, right 4, top 30, bottom 4 becomes 258x184.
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
      // Ends the JVM, so handle never returns with callbacks left unfilled.
      System.exit(0);
    }
  }

  /**
   * Opens the dialog with a default provider and slot; exits 0 once it is confirmed.
   */
  public static void main(String[] args) {
      PINDialog pd = new PINDialog();
      Callback[] callbacks = new Callback[3];

      // create callbacks and set defaults
      callbacks[0] = new ProviderCallback("Provider: ", "Rainbow");
      // The slot default is given as text, matching the text field it fills.
      callbacks[1] = new SlotCallback("Slot: ", "0");
      callbacks[2] = new PasswordCallback("PIN: ", false);

      try {
          pd.handle(callbacks);
          // Reached only after Ok, since Exit and closing the window end the JVM inside the
          // dialog.
          System.exit(0);
      } catch (Exception e) {
          System.out.println(e.getMessage());
          // Any callback error prints its message and exits with status 1.
          System.exit(1);
      }
  }
}
