/*
 * Shows a modal Swing dialog that asks for each secret the given Properties say is needed, and
 * writes every entered value back into that same Properties object under its key. The constructor
 * builds the list of needed keys from the configuration and pairs each key with a password field
 * in a JOptionPane. propertyChange reacts to the pane's button value. clearAndDestroy blanks the
 * fields, empties the key list, hides the dialog and disposes it. Callers read the result through
 * getPasswords, which returns the object passed to the constructor.
 */
package com.gallerel.security.password;

import com.gallerel.security.is2adapter.ldap.LdapAdapter;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LogUtils;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.apache.log4j.Category;

/* Provide dialog for user to enter needed password */
class PasswordDialog extends JDialog implements ActionListener, PropertyChangeListener {
    /**
     * The caller's own Properties object; it is changed in place when OK is pressed.
     */
    private Properties props = null;
    
    public Properties getPasswords() {
        return props;
    }

    JOptionPane optionPane;

    private String btnString1 = "OK";

    private String btnString2 = "Cancel";

    private JPasswordField[] passFlds = null;
    
    /**
     * Property keys whose passwords are requested, in display order; entry i belongs to
     * passFlds[i].
     */
    ArrayList a = null;

    /**
     * Message content for the option pane: a heading, then for each key its label followed by its
     * password field.
     */
    private Object[] array = null;

    /**
     * The LDAP loop runs i from 1 to 9, so only server suffixes ".1" to ".9" are checked.
     */
    int MAX_LDAP_SERVER = 10;

    private static Category LOG = Category.getInstance(PasswordDialog.class.getName());

    /** Creates the reusable dialog. */
    public PasswordDialog(Frame aFrame, String title, Properties props) {
        // Modal, so showing the dialog blocks the caller until clearAndDestroy hides it.
        super(aFrame, true);

        this.setTitle(title);
        this.props = props;
        a = new ArrayList();
        // A configured client certificate file means its password must be asked for.
        String p = props.getProperty("com.gallerel.security.common.clientCertFileName");
        if (p != null) {
            a.add("com.gallerel.security.common.clientCertPassword");
        }

        // if is2 adapter is used
        String adapters = props.getProperty("com.gallerel.isp.adapters");
        // "com.gallerel.isp.adapters" must be set, because it is used below without a null check. For
        // example, "LDAP" gives the prefix "com.gallerel.isp.adapter.LDAP.param.".
        String s = "com.gallerel.isp.adapter." + adapters + ".param."; 
        if (adapters.equalsIgnoreCase("LDAP")) {
            // For each server number, for example i = 2 with suffix ".2", a configured principal
            // DN asks for that principal's password, and a configured client certificate asks for
            // the certificate's password.
            for (int i = 1; i < MAX_LDAP_SERVER; i++) {
                String num = "." + i;
                String isPasswordNeeded = IS2Properties.getStringProperty(props, s 
                                                                   + LdapAdapter.LDAP_PRINCIPAL_USER_DN
                                                                   + num, null);
                if (isPasswordNeeded != null) {
                    LogUtils.debug(LOG, "ldap principal");
                    a.add(s + LdapAdapter.LDAP_PRINCIPAL_USER_PASSWORD + num);
                }
                isPasswordNeeded = IS2Properties.getStringProperty(props, s
                                                           + LdapAdapter.LDAP_CLIENT_CERTIFICATE
                                                           + num, null);
                if (isPasswordNeeded != null) {
                    LogUtils.debug(LOG, "ldap ssl client cert");
                    a.add(s + LdapAdapter.LDAP_CLIENT_CERTIFICATE_PASSWORD + num);
                }
            }  
        }
        
        if (adapters.equalsIgnoreCase("SiteMinder")) {
            // the agent secret is only needed when an agent name is configured
            String agentName = IS2Properties.getStringProperty(props, s + "AgentName", null);
            if (agentName != null) {
                a.add(s + "AgentSecret");
            }    
        }    
        
        passFlds = new JPasswordField[a.size()];
        // One slot for the heading plus two per key; with two keys the array is [heading, key0,
        // field0, key1, field1].
        array = new Object[a.size()*2 + 1];
        array[0] = "Please enter following password(s): \n\n\n";
        for (int i = 0; i < a.size(); i++) {
            passFlds[i] = new JPasswordField();
            array[2*i + 1] = a.get(i);
            array[2*i + 2] = passFlds[i];
        }

        Object[] options = { btnString1, btnString2 };
        // OK is the default option, and the pane's value is set to the chosen option's string,
        // which propertyChange compares against btnString1.
        optionPane = new JOptionPane(array, JOptionPane.QUESTION_MESSAGE,
                                     JOptionPane.OK_CANCEL_OPTION, null, options, options[0]);
        setContentPane(optionPane);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        LogUtils.debug(LOG, "Screen Width: " + dim.width + ", height: " + dim.height);
        LogUtils.debug(LOG, "Dialog width: " + this.getPreferredSize().width + ", height: " + this.getPreferredSize().height);
        
        // Centers the dialog on the screen; for example, a 1280-pixel-wide screen and a
        // 400-pixel-wide dialog give x = 440.
        this.setLocation((dim.width - this.getPreferredSize().width)/2, (dim.height - this.getPreferredSize().height)/2);
        // Together with the empty windowClosing handler, this makes the window's close button do
        // nothing, so the dialog ends only through OK or Cancel.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
            }
        });

        // Without this listener, pressing a button would never store the passwords or close the
        // dialog.
        optionPane.addPropertyChangeListener(this);
    }

    /** This method reacts to option pane events. */
    public void actionPerformed(ActionEvent e) {
        // Setting the value to OK fires the same property change as pressing OK.
        optionPane.setValue(btnString1);
    }

    /** This method reacts to state changes in the option pane. */
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();

        // The dialog only acts on value changes from its own pane while it is showing.
        if (this.isVisible()
            && (e.getSource() == optionPane)
            && (JOptionPane.VALUE_PROPERTY.equals(prop) || JOptionPane.INPUT_VALUE_PROPERTY.equals(prop))) {
            Object value = optionPane.getValue();

            if (value == JOptionPane.UNINITIALIZED_VALUE) {
                //ignore reset
                return;
            }

            //Reset the JOptionPane's value.
            //If you don't do this, then if the user
            //presses 'OK', this dialog won't see
            //another "INPUT_VALUE_PROPERTY" event the
            //next time the user presses 'OK'.
            optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);

            //if OK is clicked
            if (btnString1.equals(value)) {
                LogUtils.debug(LOG, "OK clicked");
                if (a == null || a.size() == 0) {
                    clearAndDestroy();
                }

                for (int i = 0; i < a.size(); i++) {
                    LogUtils.debug(LOG, "a[" + i + "] = " + a.get(i));
                    // Each field's characters become a String so they can be stored as a property
                    // value.
                    String password = new String(passFlds[i].getPassword());
                    LogUtils.debug(LOG, "Password entered");

                    props.setProperty((String)a.get(i), password);
                }
                clearAndDestroy(); 
            } else {
                //user closed dialog or clicked cancel
                clearAndDestroy();
            }
        }
    }

    /** This method clears the dialog and hides it. */
    public void clearAndDestroy() {
        // Blanks every field so the entered text no longer stays in the components.
        for (int i = 0; i < passFlds.length; i++) {
            passFlds[i].setText(null);
        }
        a.clear();
        setVisible(false);
        dispose();
    }
}
