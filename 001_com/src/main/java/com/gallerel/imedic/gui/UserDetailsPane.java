/*
 * Builds the Swing pane where a user enters a login email and password, looks up their customer
 * profile through a SOAP registration service, and stores the result in the program's saved
 * properties. Pressing login starts a wrapper thread. That thread creates a ProgressBar, then
 * starts and joins a worker thread. The worker calls extractProfile, which fills the read-only
 * fields from the returned XML and returns null on success or an error message. On success the
 * worker saves every field with GUIUtils.saveProp. Cancel reloads the fields from those
 * properties, and two more buttons open a browser at MINERVA_ROOT with an action query.
 */
package com.gallerel.imedic.gui;

import com.gallerel.management.tetris.explorer.ExplorerPanel;
import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.gui.util.XMLParserUtils;
import com.gallerel.imedic.lib.CommonUtils;
import com.gallerel.imedic.lib.Encoder;
import com.gallerel.imedic.ws.RegInterface;
import com.gallerel.webservices.soap.proxy.WebServiceProxy;
import com.gallerel.webservices.util.DOMUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The text fields act both as the view and as the data passed between extractProfile, the save
 * step and the public getters, so the getters see whatever the last lookup left there.
 */
public class UserDetailsPane extends JPanel {
    /**
     * Owner of every dialog and of the ProgressBar. The browser-failure paths also cast it to
     * Frame, so those paths need a Frame instance.
     */
    JFrame m_frame;
    JTextField m_loginEmail;
    JPasswordField m_loginPassword;
    /**
     * All nine profile fields are read-only. extractProfile fills them, the login worker clears
     * them on an error, and cancel reloads them from saved properties.
     */
    JTextField m_companyNameField,
            m_contactNameField,
            m_occupationField,
            m_telField,
            m_agreementField,
            m_siteField,
            m_contactID,
            m_emailField,
            m_location;
    private JButton m_saveButton;
    /**
     * Replaced by the wrapper thread on each login click and read by the worker and by
     * extractProfile to post messages. It is null until the first click, hence the null checks.
     */
    ProgressBar m_progressThread;

    /**
     * Maps the Description code of a service error to localized text. extractProfile shows codes
     * missing from this map as they are.
     */
    private Hashtable m_errorMessages;

    /**
     * Base address for the register and forgotten-password pages. The buttons append
     * "?action=register" or "?action=forgotPassword" to it.
     */
    private final String MINERVA_ROOT =
            GUIUtils.getConstProp("URL.MinervaRoot");
    /**
     * WSDL location handed to WebServiceProxy.getProxy on every login.
     */
    private final String REG_WSDL =
            GUIUtils.getConstProp("WSDL.regService");
    // cached RegInterface class, loaded on first use by extractProfile
    static Class regInterfaceClass;

    /**
     * The UI is built before the error map is filled. That order is harmless because the map is
     * read only later, when extractProfile runs after a click.
     */
    public UserDetailsPane(JFrame frame) {
        m_frame = frame;
        setLayout(new BorderLayout());
        add("Center", createOptionPane());

        // Only the two service codes listed here get translated text. Any other Description
        // reaches the user raw.
        m_errorMessages = new Hashtable();
        m_errorMessages.put(
                "WS_INVALID_PASSWORD",
                Constants.RESOURCE.getString("cs.ws.invalid.password"));
        m_errorMessages.put(
                "WS_CUS_DOES_NOT_EXIST",
                Constants.RESOURCE.getString("cs.ws.email.nonexist"));
    }

    /**
     * Returns the login field's current text, which may not yet be saved.
     */
    public String getEmail() {
        return m_loginEmail.getText();
    }

    /**
     * Builds a fresh String from the password field's char array on each call.
     */
    public String getPassword() {
        return new String(m_loginPassword.getPassword());
    }

    /**
     * After a failed lookup this returns an empty string, because the worker clears the field.
     */
    public String getContactID() {
        return m_contactID.getText();
    }

    public String getAgreement() {
        return m_agreementField.getText();
    }

    public String getSiteID() {
        return m_siteField.getText();
    }

    /**
     * Stacks the title, login rows, button row and profile group vertically. Every row goes
     * through createFieldPane with the same 120 and 370 arguments so the rows line up.
     */
    private Component createOptionPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JLabel label =
                new JLabel(
                        Constants.RESOURCE.getString("cs.label.support.login"));
        label.setFont(Constants.getTitleFont());
        pane.add(GUIUtils.createFieldPane(new JLabel(""), label, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.login.email"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        // Prefilled from the saved "Email" property, the same key the read-only email field and
        // the save step use.
        m_loginEmail = new JTextField(GUIUtils.getProp("Email"));
        pane.add(GUIUtils.createFieldPane(label, m_loginEmail, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString(
                                "ud.login.password"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        // The saved password is kept encoded. It is decoded here, and the login worker encodes it
        // again with Encoder.encode64 before saving, so the two must stay a matching pair.
        m_loginPassword =
                new JPasswordField(
                        Encoder.decode64(
                                GUIUtils.getProp("MinervaPassword")));
        pane.add(GUIUtils.createFieldPane(label, m_loginPassword, 120, 370));
        pane.add(
                GUIUtils.createFieldPane(
                        new JLabel(), createGeneralPaneButton(), 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 20)));
        // The profile group sits under the login rows, so both share the one details pane.
        pane.add(createCustomerProfilePane());

        ExplorerPanel explorer = new ExplorerPanel();
        explorer.setDetailsTitle(Constants.RESOURCE.getString("cs.label.support.login"));
        ((JLabel) explorer.getStatusBar()).setText("");
        explorer.setDetailsPane(pane);

        // Only the details side of the explorer's split pane is returned and embedded, not the
        // whole ExplorerPanel.
        return explorer.getSplitPane().getRightComponent();

    }

    /**
     * Each row is a non-editable light-gray field whose start value comes from a saved property.
     * Its key matches the one used by the save step and by cancel.
     */
    private JPanel createCustomerProfilePane() {

        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEtchedBorder(),
                        BorderFactory.createEmptyBorder(5, 0, 15, 5)));

        JLabel label =
                new JLabel(Constants.RESOURCE.getString("ud.customer.details"));
        label.setFont(Constants.getTitleFont());
        pane.add(GUIUtils.createFieldPane(new JLabel(""), label, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.company.name"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_companyNameField = new JTextField(GUIUtils.getProp("CompanyName"));
        m_companyNameField.setEditable(false);
        m_companyNameField.setBackground(Constants.lightGray);
        pane.add(GUIUtils.createFieldPane(label, m_companyNameField, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.contact.name"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_contactNameField = new JTextField(GUIUtils.getProp("ContactName"));
        m_contactNameField.setEditable(false);
        m_contactNameField.setBackground(Constants.lightGray);
        pane.add(
                GUIUtils.createFieldPane(label, m_contactNameField, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.job.title"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_occupationField = new JTextField(GUIUtils.getProp("Occupation"));
        m_occupationField.setEditable(false);
        m_occupationField.setBackground(Constants.lightGray);
        pane.add(
                GUIUtils.createFieldPane(label, m_occupationField, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.tel.no"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_telField = new JTextField(GUIUtils.getProp("Tel"));
        m_telField.setEditable(false);
        m_telField.setBackground(Constants.lightGray);
        pane.add(GUIUtils.createFieldPane(label, m_telField, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.email.address"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_emailField = new JTextField(GUIUtils.getProp("Email"));
        m_emailField.setEditable(false);
        m_emailField.setBackground(Constants.lightGray);
        pane.add(GUIUtils.createFieldPane(label, m_emailField, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.location"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_location = new JTextField(GUIUtils.getProp("Location"));
        m_location.setEditable(false);
        m_location.setBackground(Constants.lightGray);
        pane.add(GUIUtils.createFieldPane(label, m_location, 120, 370));

        // A larger gap splits the contact rows from the identifier rows below.
        pane.add(Box.createRigidArea(new Dimension(1, 15)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.contact.id"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_contactID = new JTextField(GUIUtils.getProp("ContactID"));
        m_contactID.setEditable(false);
        m_contactID.setBackground(Constants.lightGray);
        pane.add(GUIUtils.createFieldPane(label, m_contactID, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.aggr.no"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_agreementField = new JTextField(GUIUtils.getProp("Agreement"));
        m_agreementField.setEditable(false);
        m_agreementField.setBackground(Constants.lightGray);
        pane.add(
                GUIUtils.createFieldPane(label, m_agreementField, 120, 370));
        pane.add(Box.createRigidArea(new Dimension(1, 5)));

        label =
                new JLabel(
                        Constants.RESOURCE.getString("ud.site.id"));
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        m_siteField = new JTextField(GUIUtils.getProp("SiteID"));
        m_siteField.setEditable(false);
        m_siteField.setBackground(Constants.lightGray);
        pane.add(GUIUtils.createFieldPane(label, m_siteField, 120, 370));

        return pane;
    }

    /**
     * Builds the right-aligned row of the register, forgotten-password, login and cancel buttons,
     * in that order.
     */
    private JPanel createGeneralPaneButton() {

        JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 3));

        m_saveButton =
                new JButton(Constants.RESOURCE.getString("ud.button.login"));
        // Each mnemonic is the first character of its resource string, so an empty resource value
        // would throw StringIndexOutOfBoundsException here.
        m_saveButton.setMnemonic(
                Constants.RESOURCE.getString("ud.button.login.mnemonic").charAt(0));
        m_saveButton.setToolTipText(
                Constants.RESOURCE.getString(
                        "ud.button.login.tooltip"));
        // The lookup and save run on new threads rather than in this handler, so the event thread
        // is free while the web service call is in progress.
        m_saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Worker: runs the lookup, then either reports the error or saves the profile.
                final Thread actionThread = new Thread() {
                  public void run() {
                    String errorMessage = null;
                    try {
                        // A null return means the fields were filled. Any other value is an error
                        // text for the user.
                        String message = extractProfile();
                        errorMessage = message;
                        // On success finish is called here and again by the wrapper after join.
                        // When an exception is thrown, only the wrapper calls it.
                        if (m_progressThread != null)
                            m_progressThread.finish();
                    } catch (Exception ex) {
                        // Any exception from the proxy, the call or the XML reading becomes a
                        // message made of a localized prefix and the exception's toString.
                        errorMessage =
                                Constants.RESOURCE.getString(
                                        "cs.ws.exception")
                                        + "\n"
                                        + ex;
                    }
                    // On error the nine profile fields are cleared but the login email and
                    // password are kept for a retry. The return skips the save step, so the saved
                    // properties stay as they were.
                    if (errorMessage != null) {
                        m_companyNameField.setText("");
                        m_contactNameField.setText("");
                        m_occupationField.setText("");
                        m_emailField.setText("");
                        m_location.setText("");
                        m_contactID.setText("");
                        m_telField.setText("");
                        m_agreementField.setText("");
                        m_siteField.setText("");
                        JOptionPane.showMessageDialog(
                                m_frame,
                                errorMessage
                                        + "!\n"
                                        + Constants.RESOURCE.getString(
                                                "ud.error.ws.message.1")
                                        + " \n"
                                        + Constants.RESOURCE.getString(
                                                "ud.error.ws.message.2"),
                                Constants.RESOURCE.getString(
                                        "ud.error.ws.title"),
                                JOptionPane.OK_OPTION,
                                GUIImages.ERROR_ICON);
                        return;
                    }
                    // The first saveProp that throws stops the rest, and one error dialog replaces
                    // the success dialog.
                    boolean saveSuccess = true;
                    try {
                        GUIUtils.saveProp(
                                "MinervaPassword",
                                Encoder.encode64(
                                        new String(m_loginPassword.getPassword())));
                        GUIUtils.saveProp(
                                "CompanyName", m_companyNameField.getText());
                        GUIUtils.saveProp(
                                "ContactName", m_contactNameField.getText());
                        GUIUtils.saveProp(
                                "Occupation", m_occupationField.getText());
                        // Email is saved from the login field. After a successful lookup this
                        // equals m_emailField, since extractProfile copies it there.
                        GUIUtils.saveProp("Email", m_loginEmail.getText());
                        GUIUtils.saveProp("Location", m_location.getText());
                        GUIUtils.saveProp("ContactID", m_contactID.getText());
                        GUIUtils.saveProp("Tel", m_telField.getText());
                        GUIUtils.saveProp(
                                "Agreement", m_agreementField.getText());
                        GUIUtils.saveProp("SiteID", m_siteField.getText());
                    } catch (Exception ex) {
                        saveSuccess = false;
                    }
                    // The path is used only in the dialogs. If getSystemResource finds nothing, it
                    // returns null and the resulting exception is swallowed, so the relative path
                    // is shown instead.
                    String resourceLocation = "etc/medic/imedic.properties";
                    try {
                        URL resourceURL =
                                ClassLoader.getSystemResource(
                                        resourceLocation);
                        resourceLocation = resourceURL.getFile();
                    } catch (Exception ex) {
                    }
                    if (saveSuccess) {
                        JOptionPane.showMessageDialog(
                                m_frame,
                                Constants.RESOURCE.getString(
                                        "ud.save.message")
                                        + "\n"
                                        + "    "
                                        + resourceLocation,
                                Constants.RESOURCE.getString("ud.save.title"),
                                JOptionPane.OK_OPTION,
                                GUIImages.INFO_ICON);
                    } else {
                        JOptionPane.showMessageDialog(
                                m_frame,
                                Constants.RESOURCE.getString(
                                        "op.save.error.message.1")
                                        + ": \n"
                                        + "    "
                                        + resourceLocation
                                        + "\n\n"
                                        + Constants.RESOURCE.getString(
                                                "op.save.error.message.2"),
                                Constants.RESOURCE.getString(
                                        "ud.error.save.title"),
                                JOptionPane.OK_OPTION,
                                GUIImages.ERROR_ICON);
                    }
                  }
                };
                // Wrapper: m_progressThread is assigned before actionThread starts, so
                // extractProfile's setMessage calls reach the new bar. Each click replaces the
                // previous bar reference.
                new Thread() {
                    public void run() {
                        m_progressThread = new ProgressBar(
                                                m_frame,
                                                Constants.RESOURCE.getString(
                                                        "ud.extract.profile"),
                                                actionThread,
                                                true);
                        m_progressThread.start();
                        try {
                            actionThread.start();
                            // Blocks until the worker ends. An interruption is swallowed, and
                            // finish still runs.
                            actionThread.join();
                        } catch (Exception ex) {
                        }
                        m_progressThread.finish();
                    }
                }.start();
            }
        });

        JButton cancelButton =
                new JButton(Constants.RESOURCE.getString("button.cancel"));
        cancelButton.setToolTipText(
                Constants.RESOURCE.getString(
                        "button.cancel.tooltip"));
        // Resets the fields to the last saved values, discarding the results of a lookup that was
        // never saved.
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_companyNameField.setText(GUIUtils.getProp("CompanyName"));
                m_contactNameField.setText(GUIUtils.getProp("ContactName"));
                m_emailField.setText(GUIUtils.getProp("Email"));
                m_location.setText(GUIUtils.getProp("Location"));
                m_contactID.setText(GUIUtils.getProp("ContactID"));
                m_loginEmail.setText(GUIUtils.getProp("Email"));
                // Decoded the same way as at construction, so it is the inverse of the encode64
                // used when saving.
                m_loginPassword.setText(
                        Encoder.decode64(GUIUtils.getProp("MinervaPassword")));
                m_telField.setText(GUIUtils.getProp("Tel"));
                m_agreementField.setText(GUIUtils.getProp("Agreement"));
                m_siteField.setText(GUIUtils.getProp("SiteID"));
            }
        });

        // Opens the registration page in a browser.
        JButton registerButton =
                new JButton(Constants.RESOURCE.getString("ud.new.account"));
        registerButton.setToolTipText(
                Constants.RESOURCE.getString(
                        "ud.new.account.tooltip"));
        registerButton.setMnemonic(
                Constants.RESOURCE.getString("ud.new.account.mnemonic").charAt(0));
        registerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean launchResult = false;
                // An empty path means the default browser is configured, and displayURL is then
                // called with the URL only. Otherwise the explicit browser path is passed too.
                String browserPath = getBrowserPath();
                if (browserPath.length() < 1) {
                    launchResult =
                            CommonUtils.displayURL(
                                    MINERVA_ROOT + "?action=register");
                } else {
                    launchResult =
                            CommonUtils.displayURL(
                                    browserPath, MINERVA_ROOT + "?action=register");
                }
                // When the launch fails, the user sees an error dialog and the frame is switched
                // with switch2Option.
                if (!launchResult) {
                    JOptionPane.showMessageDialog(
                            m_frame,
                            Constants.RESOURCE.getString(
                                    "error.browser.message.1")
                                    + "\n"
                                    + Constants.RESOURCE.getString(
                                            "error.kb.message.2")
                                    + "\n"
                                    + Constants.RESOURCE.getString(
                                            "error.kb.message.3")
                                    + "\n\n"
                                    + Constants.RESOURCE.getString(
                                            "error.kb.message.4"),
                            Constants.RESOURCE.getString("error.kb.title"),
                            JOptionPane.OK_OPTION,
                            GUIImages.ERROR_ICON);
                    ((Frame) m_frame).switch2Option();
                }
            }
        });

        // Same flow as the register button but with the forgotPassword action.
        JButton forgottenButton =
                new JButton(
                        Constants.RESOURCE.getString(
                                "ud.forgotten.password"));
        forgottenButton.setToolTipText(
                Constants.RESOURCE.getString(
                        "ud.forgotten.password.tooltip"));
        forgottenButton.setMnemonic(
                Constants.RESOURCE.getString("ud.forgotten.password.mnemonic").charAt(0));
        forgottenButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean launchResult = false;
                String browserPath = getBrowserPath();
                if (browserPath.length() < 1) {
                    launchResult =
                            CommonUtils.displayURL(
                                    MINERVA_ROOT + "?action=forgotPassword");
                } else {
                    launchResult =
                            CommonUtils.displayURL(
                                    browserPath,
                                    MINERVA_ROOT + "?action=forgotPassword");
                }
                if (!launchResult) {
                    JOptionPane.showMessageDialog(
                            m_frame,
                            Constants.RESOURCE.getString(
                                    "error.browser.message.1")
                                    + "\n"
                                    + Constants.RESOURCE.getString(
                                            "error.kb.message.2")
                                    + "\n"
                                    + Constants.RESOURCE.getString(
                                            "error.kb.message.3")
                                    + "\n\n"
                                    + Constants.RESOURCE.getString(
                                            "error.kb.message.4"),
                            Constants.RESOURCE.getString("error.kb.title"),
                            JOptionPane.OK_OPTION,
                            GUIImages.ERROR_ICON);
                    ((Frame) m_frame).switch2Option();
                }
            }
        });

        // Pairs of buttons are given matching sizes: the two browser buttons, and login with
        // cancel.
        GUIUtils.resizeButton(forgottenButton, registerButton);
        GUIUtils.resizeButton(cancelButton, m_saveButton);

        pane.add(registerButton);
        pane.add(Box.createRigidArea(new Dimension(10, 1)));
        pane.add(forgottenButton);
        pane.add(Box.createRigidArea(new Dimension(30, 1)));
        pane.add(m_saveButton);
        pane.add(Box.createRigidArea(new Dimension(10, 1)));
        pane.add(cancelButton);

        return pane;

    }

    /**
     * Called on the worker thread. It gets a proxy for RegInterface, sends the login email and
     * password, serializes the returned Document, and reads values by tag name. It returns null
     * after filling the fields, or the error text when the XML holds a service error element.
     */
    final String extractProfile() throws Exception {

        String wsdlPath = REG_WSDL;

        // An empty map passed as the user-defined data content handlers for the proxy.
        java.util.HashMap userDefinedDataContentHandler = new HashMap();

        if (m_progressThread != null)
            m_progressThread.setMessage(
                    Constants.RESOURCE.getString(
                            "ud.ws.reg"));

        // The first call loads RegInterface through classForName and stores it in the static field
        // inside the conditional. Later calls, from any instance, reuse the cached Class.
        Object proxy =
                WebServiceProxy.getProxy(
                        "regService",
                        "regPort",
                        (regInterfaceClass == null
                            ? (regInterfaceClass =
                                    classForName("com.gallerel.imedic.ws.RegInterface"))
                            : regInterfaceClass),
                        wsdlPath,
                        false,
                        null,
                        userDefinedDataContentHandler);
        RegInterface impl = (RegInterface) proxy;
        String pstr_Email = m_loginEmail.getText();
        String pstr_Password = new String(m_loginPassword.getPassword());
        if (m_progressThread != null)
            m_progressThread.setMessage(
                    Constants.RESOURCE.getString(
                            "ud.ws.extract.reg"));
        // Email and password are read from the fields at call time, so edits made during the
        // lookup are not seen.
        Document doc = impl.getCustomerDetailsXML(pstr_Email, pstr_Password);

        // The Document is turned into text with the platform default charset, and all later reads
        // work on that string.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DOMUtils.xmlDocumentToOutputStream(doc, bos);
        String contents = new String(bos.toByteArray());
        // Error detection is a plain substring test. The text "MinervaWebServiceError" anywhere in
        // the response selects the error branch.
        if (contents.indexOf("MinervaWebServiceError") < 0) {

            // Each read takes firstElement of the returned Vector. If a tag yields an empty
            // Vector, NoSuchElementException propagates to the worker and is shown as an
            // exception.
            m_companyNameField.setText(
                    (String) XMLParserUtils.getValuesByTag(
                            contents, "companyname").firstElement());
            // First and last names are joined by a space. For example, "Ann" and "Lee" give "Ann
            // Lee".
            m_contactNameField.setText(
                    (String) XMLParserUtils.getValuesByTag(
                            contents, "firstname").firstElement()
                            + " "
                            + (String) XMLParserUtils.getValuesByTag(
                                    contents, "lastname").firstElement());
            m_occupationField.setText(
                    (String) XMLParserUtils.getValuesByTag(
                            contents, "occupation").firstElement());
            // For example, countrycode 44, areacode 20 and phonenumber 7946 give "+44 20 7946".
            m_telField.setText(
                    "+"
                            + (String) XMLParserUtils.getValuesByTag(
                                    contents, "countrycode").firstElement()
                            + " "
                            + (String) XMLParserUtils.getValuesByTag(
                                    contents, "areacode").firstElement()
                            + " "
                            + (String) XMLParserUtils.getValuesByTag(
                                    contents, "phonenumber").firstElement());
            m_agreementField.setText(
                    (String) XMLParserUtils.getValuesByTag(
                            contents, "agreementnumber").firstElement());
            m_siteField.setText(
                    (String) XMLParserUtils.getValuesByTag(
                            contents, "siteid").firstElement());
            // The shown email is copied from the login field, not read from the XML.
            m_emailField.setText(m_loginEmail.getText());
            m_location.setText(extractLocation(contents));
            m_contactID.setText(
                    (String) XMLParserUtils.getValuesByTag(
                            contents, "contactid").firstElement());

            return null;

        } else {
            // Only the first error element and its first Description are used. A missing element
            // or description throws NoSuchElementException to the worker.
            Vector errorList =
                    XMLParserUtils.getElementsByTag(
                            contents, "MinervaWebServiceError");
            Vector descList =
                    XMLParserUtils.getValuesByTag(
                            (Element) errorList.firstElement(), "Description");
            String messageKey = (String) descList.firstElement();

            // For example, "WS_INVALID_PASSWORD" maps to its localized text, while an unknown code
            // such as "X" is returned as "X". The result is never null here, so the worker always
            // treats it as an error.
            String message = (String) m_errorMessages.get(messageKey);

            if (message == null)
                message = messageKey;
            return message;
        }

    }

    /**
     * Joins addressline1 through addressline4, then countryid and postalcode, skipping any value
     * equal to the literal string "null".
     */
    private String extractLocation(String xmlString) {
        String location = new String();
        String addr, countryid, postalcode;
        // i runs from 1 to 4, giving tags addressline1 to addressline4. Each non-"null" line is
        // followed by ". ".
        for (int i = 1; i < 5; i++) {
            addr =
                    (String) XMLParserUtils.getValuesByTag(
                            xmlString, "addressline" + i).firstElement();
            if (!addr.equals("null"))
                location += addr + ". ";
        }
        countryid =
                (String) XMLParserUtils.getValuesByTag(
                        xmlString, "countryid").firstElement();
        // For example, lines "1 High St", "null", "Town", "null" with countryid "UK" and
        // postalcode "AB1" give "1 High St. Town. UK AB1".
        if (!countryid.equals("null"))
            location += countryid;
        postalcode =
                (String) XMLParserUtils.getValuesByTag(
                        xmlString, "postalcode").firstElement();
        // The space comes before the postal code, so if every other part is "null", the result
        // starts with a space, as in " AB1".
        if (!postalcode.equals("null"))
            location += " " + postalcode;
        return location;
    }

    /**
     * Returns an empty string when the configured browser equals Constants.DEFAULT_BROWSER.
     * Callers test for length below 1 to choose the default-browser launch.
     */
    private String getBrowserPath() {
        String path = GUIUtils.getBrowser();
        if (path.equals(Constants.DEFAULT_BROWSER))
            path = new String();
        return path;
    }
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. Being an Error, it
     * escapes the worker's catch of Exception, so no error dialog is shown for it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

    }
}
