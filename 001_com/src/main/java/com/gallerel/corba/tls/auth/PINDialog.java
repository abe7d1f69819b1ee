/*
 * Shows a modal Swing dialog that asks for a provider, a slot and a PIN, and writes the answers
 * into the callbacks passed to handle. The constructor builds the layout once. Each handle call
 * sorts the callbacks, copies their prompts and defaults into the labels and fields, and attaches
 * a fresh LoginActionListener to the Ok button before showing the dialog. Because the dialog is
 * modal, show blocks until that listener fills the callbacks and hides it, so handle returns only
 * after Ok is pressed. A password callback is required; provider and slot callbacks are optional.
 */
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

//----------------------------------------------------------------------------
// PINDialog
// 
// This class implements a CallbackHandler for prompting users for
// provider, slot, and pin
//----------------------------------------------------------------------------
public class PINDialog
    extends JDialog
    implements CallbackHandler
{
    /**
     * Set on the first addNotify so that the insets are added to the size only once, even if the
     * native peer is created again.
     */
    boolean m_frameSizeAdjusted = false;

    //
    // Confirm button listener
    //
    private class LoginActionListener implements ActionListener
    {
        /**
         * The provider and slot callbacks may be null, since handle accepts arrays without them.
         * The PIN callback is never null here, because handle throws before building a listener
         * without one.
         */
        private ProviderCallback m_providerCallback;
        private SlotCallback m_slotCallback;
        private PasswordCallback m_pinCallback;

        LoginActionListener(ProviderCallback provider,
                            SlotCallback slot, 
                            PasswordCallback pin)
        {
            m_providerCallback = provider;
            m_slotCallback = slot;
            m_pinCallback = pin;
        }

        public void actionPerformed(ActionEvent e)
        {
            if (m_providerCallback == null) {
                System.out.println("m_providerCallback null");
            }
            if (m_provider_field == null) {
                System.out.println("m_provider_field null");
            }
            // Only the callbacks that were supplied are filled. The text is read at the moment Ok
            // is pressed, so any edits the user made after handle set the defaults are what the
            // caller receives.
            if (m_providerCallback != null)
                m_providerCallback.set_provider(m_provider_field.getText());
            if (m_slotCallback != null)
                m_slotCallback.set_slot(m_slot_field.getText());
            m_pinCallback.set_password(m_pin_field.getText());
            // The same button is reused by every handle call, so the listener removes itself. If
            // it stayed attached, a later Ok press would also write into the callbacks of an
            // earlier call.
            m_login_btn.removeActionListener(this);
            // Hiding the modal dialog releases the show call that is blocked inside handle, which
            // then returns to its caller.
            hide();
        }
    }

    private JLabel m_provider_label;
    private JLabel m_slot_label;
    private JLabel m_pin_label;

    private JTextField m_provider_field;
    private JTextField m_slot_field;
    private JPasswordField m_pin_field;

    private JButton m_login_btn = new JButton("Ok");
    private JButton file_btn;

    //
    // Creates a dialog to prompt users for provider, slot and PIN.
    // Uses the values passed in the callbacks for prompts (labels) and
    // default values.
    //
    public void handle(Callback[]callbacks)
        throws CallbackException,
        UnsupportedCallbackException
    {
        // A null array is rejected up front. An empty array passes the loop but then fails the
        // password check below.
        if (callbacks == null)
            throw new CallbackException("CallbackHandler supplied with no callbacks to handle");

        ProviderCallback providerCallback = null;
        SlotCallback slotCallback = null;
        PasswordCallback passwordCallback = null;

        // iterate through callbacks and cast each one
        for (int i = 0; i < callbacks.length; i++)
        {
            // When a type appears more than once, the later element overwrites the earlier one, so
            // the last callback of each type is the one filled. An unknown type throws before any
            // label or field is changed.
            if (callbacks[i] instanceof ProviderCallback)
                providerCallback = (ProviderCallback)callbacks[i];
            else if (callbacks[i] instanceof SlotCallback)
                slotCallback = (SlotCallback)callbacks[i];
            else if (callbacks[i] instanceof PasswordCallback)
                passwordCallback = (PasswordCallback)callbacks[i];
            else
                throw new UnsupportedCallbackException("Cannot handle callback",
                                                      callbacks[i]);
        }

        if (passwordCallback == null)
        {
            throw new CallbackException("PasswordCallbackHandler supplied "+
                                                                "with no PasswordCallback object");
        }
        // Display password prompt
        if (passwordCallback.get_prompt() != null)
            m_pin_label.setText(passwordCallback.get_prompt());
        // A null prompt or default leaves the label or field as it was, including text left over
        // from an earlier handle call on the same dialog.
        if (passwordCallback.get_password() != null)
            m_pin_field.setText(passwordCallback.get_password());
        m_pin_field.requestDefaultFocus();

        if (slotCallback != null)
        {
            if (slotCallback.get_prompt() != null)
                m_slot_label.setText(slotCallback.get_prompt());
            // With a default, the slot field is prefilled. Without one, it requests focus instead,
            // after the PIN field's request.
            if (slotCallback.get_default_name() != null)
                m_slot_field.setText(slotCallback.get_default_name());
            else
                m_slot_field.requestDefaultFocus();
        }

        // The provider is handled last, so when it has no default, its focus request is the final
        // one made in handle.
        if (providerCallback != null)
        {
            if (providerCallback.get_prompt() != null)
                m_provider_label.setText(providerCallback.get_prompt());
            if (providerCallback.get_default_name() != null)
                m_provider_field.setText(providerCallback.get_default_name());
            else
                m_provider_field.requestDefaultFocus();
        }

        // Add confirm button action listener
        m_login_btn.addActionListener(
            new LoginActionListener(providerCallback, slotCallback, passwordCallback));

        // The size is fixed before the first show; addNotify later enlarges it once by the window
        // insets.
        setResizable(false);
        // Pause for three seconds before showing the dialog
        try {
            Thread.currentThread().sleep(3000);
        } catch (InterruptedException e) {
        };
        // For a modal dialog, show does not return until hide is called from the Ok listener, or
        // until Exit or the window closer ends the JVM.
        show();
    }

    //
    // Create PIN dialog.
    //
    PINDialog ()
    {
        super((JFrame)null);

        // Create user interface objects
        m_login_btn.setMnemonic('l');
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

        m_provider_label = new JLabel();
        m_slot_label   = new JLabel();
        m_pin_label = new JLabel();

        m_provider_field = new JTextField("", 10);
        m_slot_field  = new JTextField("", 5);
        m_pin_field  = new JPasswordField("", 10);

        // These texts are only defaults. Handle replaces each one with its callback's prompt
        // whenever that prompt is not null.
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

        //
        // Panel to hold label, text field, and button panels.
        //
        Container main_panel = new JPanel();
        setSize(250, 150);

        //
        // Panel to hold labels
        //
        Container label_panel = new JPanel();
        // The label grid and the text field grid both have three rows with the same gaps, so each
        // label lines up with its field row by row.
        label_panel.setLayout(new GridLayout(3, 1, 20, 20));
        label_panel.add(m_provider_label);
        label_panel.add(m_slot_label);
        label_panel.add(m_pin_label);


        //
        // Panel to hold text fields
        //
        Container textfield_panel = new JPanel();
        textfield_panel.setLayout(new GridLayout(3, 1, 20, 20));

        // link components
        m_provider_field.setNextFocusableComponent(m_slot_field);
        textfield_panel.add(m_provider_field);
        m_slot_field.setNextFocusableComponent(m_pin_field);
        textfield_panel.add(m_slot_field);
        m_pin_field.setNextFocusableComponent(m_login_btn);
        textfield_panel.add(m_pin_field);

        //
        // Empty panel on the east side
        //
        Container action_panel = new JPanel();
        action_panel.setLayout(new GridLayout(2, 1, 20, 20));

        //
        // Panel to hold buttons
        //
        Container button_panel = new JPanel();
        GridLayout button_layout = new GridLayout(1 ,2);
        button_layout.setHgap(30);
        button_panel.setLayout(button_layout);

        // link components
        m_login_btn.setNextFocusableComponent(exit_btn);
        // Tab order runs provider, slot, PIN, Ok, Exit and back to provider, forming a closed
        // cycle.
        exit_btn.setNextFocusableComponent(m_provider_field);

        button_panel.add(m_login_btn);
        button_panel.add(exit_btn);
        Container southpanel = new JPanel();
        southpanel.add(button_panel);

        // add to main panel
        main_panel.add(label_panel, BorderLayout.WEST);
        main_panel.add(textfield_panel, BorderLayout.CENTER);
        main_panel.add (action_panel, BorderLayout.EAST);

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
     * The size is read before super.addNotify because the insets are known only once the native
     * peer exists. For example, a 250 by 150 size with insets of 8 on the left, right and bottom
     * and 30 on top becomes 266 by 188.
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
        // Runs the dialog with sample prompts and defaults. A normal return exits with status 0,
        // and an exception from handle prints its message and exits with status 1.
        PINDialog pd = new PINDialog();
        Callback[] callbacks = new Callback[3];

        // create callbacks and set defaults
        callbacks[0] = new ProviderCallback("Provider: ", "Rainbow");
        callbacks[1] = new SlotCallback("Slot: ", "0");
        callbacks[2] = new PasswordCallback("PIN: ", false);


        try {
            pd.handle(callbacks);
            System.exit(0);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }
}
