/*
 * Presents a Swing form for choosing a registry from a drop-down list, editing its query URL,
 * publish URL, user name and password, and connecting a JAXR client to it. A single event handler
 * sends selector changes to actionRegistryURLSelected, which copies the chosen RegistryDescription
 * into the editors. It sends Connect clicks to actionConnect, which rebuilds a description from
 * the editors, connects, and enables the host tool's editors, query and browse features. Child
 * components are built lazily by getters, each caching its component in a field. setInterface must
 * run before a connect, because it supplies both the UI callback and the JAXR client, and a
 * registry must have been selected so a pretty name exists.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.jaxr.RegistryDescription;

import javax.swing.JPanel;

/**
 * a panel for connecting to a Registry.
 */
public class RegistryConnectPanel extends JPanel implements RegistryOperationsUIListener {

    /**
     * Lazily created components: each field stays null until its getter first runs, and that
     * getter then caches and returns the same instance.
     */
    private javax.swing.JLabel ivjRegistryLabel = null;
    private javax.swing.JPanel ivjRegistryPropertiesPanel = null;
    private javax.swing.JComboBox ivjRegistrySelector = null;
    private javax.swing.JPanel ivjRegistrySelectorPanel = null;
    // the registry that the user is currently connected to.
    protected RegistryDescription registryDescription_;
    /**
     * the client that connects to the Registry.
     */
    protected JAXRClient jaxrClient_;

    /**
     * We use this interface to notify the UI for util waiting and messages.
     */
    protected RegistryOperationsUI ui_;

    /**
     * Editors for the credentials; actionRegistryURLSelected fills and shows or hides them, and
     * bindRegistryDescription reads them back.
     */
    private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel ivjPasswordEditor = null;
    private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel ivjUserNameEditor = null;

    /**
     * One listener shared by the selector and the Connect button, dispatching on the event source;
     * identity comparison works because the getters always return the cached instance.
     */
    class IvjEventHandler implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            // A selection or an edit committed in the combo box reloads the editor fields from the
            // selected description.
            if (e.getSource() == RegistryConnectPanel.this.getRegistrySelector()) {
                actionRegistryURLSelected();
            }
            if (e.getSource() == RegistryConnectPanel.this.getConnectButton()) {
                actionConnect();
            }
        }
    }

    ;

    /**
     * Registered on both components by initConnections during construction.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private javax.swing.JButton ivjConnectButton = null;

    /**
     * used for handling a Registry manager that has additional editting
     * options.
     */
    protected boolean thirdPartyPublish_ = false;
    private javax.swing.BoxLayout ivjRegistrySelectorPanelBoxLayout = null;
    private javax.swing.JPanel ivjConnectButtonPanel = null;
    private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel ivjPublishURLEditor = null;
    private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel ivjQueryURLEditor = null;
    /**
     * Wrapper panel that holds the "Registry" label on its west side above the selector.
     */
    private javax.swing.JPanel ivjJPanel21 = null;

    /**
     * default constructor.
     */
    public RegistryConnectPanel() {

        // Builds the whole component tree and attaches listeners; the registry list stays empty
        // until one of the initializeRegistryOptions methods runs.
        initialize();
    }

    /**
     * connects the JAXR client to the registry described by the current panel
     * values.
     */
    public void actionConnect() {
        try {
            // rebind the registrydescription to all of the values in the ui.
            RegistryDescription rdesc = bindRegistryDescription();
            String prettyName = rdesc.getPrettyName();
            // The wait indicator is switched on here and switched off again on every exit path
            // below, including the failure return and the catch block.
            ui_.showWait(true);
            boolean result = jaxrClient_.connectToRegistry(rdesc);
            // do a minor check that we connected properly.
            if( ! result ){
                ui_.writeCurrentRegistryMessage( "No Connection");
                ui_.showWait(false);
                return ;
            }
            // do not update the registry connection if the new iteration is
            // exceptional.
            ui_.writeCurrentRegistryMessage(prettyName);
           
            // Only a successful connection replaces the stored description with the freshly bound
            // one.
            registryDescription_ = rdesc;
            // now,check to see if we have properly authenticated. if not,
            // disable all other controls except the browse button.
            // Test if JAXR client is properly credentialed.
            boolean isCredentialed = jaxrClient_.isCredentialed();
            boolean isConnected = jaxrClient_.isConnected();
            // reset the whole ui when we reconnect to a new registry.
            ui_.notify(RegistryToolEvent.makeClearEvent(this));
            // Requires the UI passed to setInterface to be a ServiceRegistryTool; any other type
            // throws here, and the catch block reports it as a connect failure.
            ServiceRegistryTool tool = (ServiceRegistryTool) ui_;
            // Editors are enabled only with credentials, querying only while connected, and
            // browsing after every connection that reaches this point.
            tool.actionEnableEditors(isCredentialed);
            tool.actionEnableQuery(isConnected);
            tool.actionEnableBrowse(true);
            
            // if the registry is connected, notify the UI with an action event.
            if(isConnected){
                 // Action event with id 0 is only sent when the client reports a live connection.
                 ui_.notify(RegistryToolEvent.makeActionEvent(0, this));
            }
            
            ui_.showWait(false);
        } catch (Exception e) {
            // Any exception, including a null ui_ or a null description, ends here; the wait
            // indicator is cleared so the UI does not stay blocked.
            ui_.showException(e, "Failed to connect to registry.");
            ui_.showWait(false);
        }
    }

    /**
     * This determines wheter the actionRegistryURLSelected method checks to see
     * if the registry is able to be published.
     */
    public void actionEnableThirdPartyPublish(boolean isAllowed) {
        // Takes effect on the next selection change; fields already shown or hidden keep their
        // current visibility.
        thirdPartyPublish_ = isAllowed;
    }

    /**
     * called when the selected item has changed for the combo box. The
     * combo box itself should hold a set of RegistryDescription objects, which
     * are rebound to the local properties editor UIs.
     */
    public void actionRegistryURLSelected() {

        try {
            // get the registry description fro the selector.
            RegistryDescription rdesc = (RegistryDescription) getRegistrySelector().getSelectedItem();
            String prettyName = rdesc.getPrettyName();
            String queryURL = rdesc.getQueryURL();
            String publishURL = rdesc.getPublishURL();
            String userName = rdesc.getUserName();
            String password = rdesc.getPassword();
            boolean isPublishable = rdesc.isPublishable();
            // show or hide parts of the UI to handle publication. if thirdparty publish is
            // enabled then cascade over teh UI values without changing their visibility.
            if (thirdPartyPublish_) {
                // Third-party mode copies the credential values even for non-publishable
                // registries and leaves visibility as it already was.
                getUserNameEditor().setValue(userName);
                getPasswordEditor().setValue(password);
                getPublishURLEditor().setValue(publishURL);
            } else if (isPublishable) {
                getUserNameEditor().setValue(userName);
                getPasswordEditor().setValue(password);
                getPublishURLEditor().setValue(publishURL);
                getPasswordEditor().setVisible(true);
                getUserNameEditor().setVisible(true);
                getPublishURLEditor().setVisible(true);
            } else {
                // the invisibility of these fields ensures that they are
                // not set for this type of registry.
                getUserNameEditor().setValue("");
                getPasswordEditor().setValue("");
                getPublishURLEditor().setValue("");
                getPasswordEditor().setVisible(false);
                getUserNameEditor().setVisible(false);
                getPublishURLEditor().setVisible(false);
            }
            // send on the query URL always.
            getQueryURLEditor().setValue(queryURL);
            // The selection alone updates the current description, even before any connect, which
            // is what gives bindRegistryDescription a pretty name.
            registryDescription_ = rdesc;
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new RegistryDescription from the values of the editor fields,
     * falling back to the current description on failure.
     */
    protected RegistryDescription bindRegistryDescription() {
        try {
            // Argument order is pretty name, query URL, publish URL, user name, password, matching
            // the hard-wired descriptions below.
            RegistryDescription rdesc = new RegistryDescription(registryDescription_.getPrettyName(), getQueryURLEditor().getAttributeValue(), getPublishURLEditor().getAttributeValue(), getUserNameEditor().getAttributeValue(), getPasswordEditor().getAttributeValue());
            return rdesc;
        } catch (Exception e) {
            System.out.println("bindRegistryDescription " + e);
            // Falls back to the last selected or connected description, which is null when nothing
            // has been selected yet; actionConnect then fails on getPrettyName and reports it.
            return registryDescription_;
        }
    }

    private javax.swing.JButton getConnectButton() {
        if (ivjConnectButton == null) {
            ivjConnectButton = new javax.swing.JButton();
            ivjConnectButton.setName("ConnectButton");
            ivjConnectButton.setAlignmentX((float) 0.5);
            ivjConnectButton.setText("Connect");
            // The action command is set but not used; IvjEventHandler dispatches on the event
            // source instead.
            ivjConnectButton.setActionCommand("actionConnect");
        }
        return ivjConnectButton;
    }

    private javax.swing.JPanel getConnectButtonPanel() {
        if (ivjConnectButtonPanel == null) {
            ivjConnectButtonPanel = new javax.swing.JPanel();
            ivjConnectButtonPanel.setName("ConnectButtonPanel");
            ivjConnectButtonPanel.setAlignmentX((float) 0.5);
            // Vertical box layout with the button centred horizontally, from its 0.5 X alignment.
            javax.swing.BoxLayout layout = new javax.swing.BoxLayout(ivjConnectButtonPanel, javax.swing.BoxLayout.Y_AXIS);
            ivjConnectButtonPanel.setLayout(layout);
            ivjConnectButtonPanel.setAlignmentY(0.0F);
            ivjConnectButtonPanel.add(getConnectButton(), getConnectButton().getName());
        }
        return ivjConnectButtonPanel;
    }

    private javax.swing.JPanel getJPanel21() {
        if (ivjJPanel21 == null) {
            ivjJPanel21 = new javax.swing.JPanel();
            ivjJPanel21.setName("JPanel21");
            ivjJPanel21.setPreferredSize(new java.awt.Dimension(100, 25));
            ivjJPanel21.setLayout(new java.awt.BorderLayout());
            ivjJPanel21.add(getRegistryLabel(), "West");
        }
        return ivjJPanel21;
    }

    private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel getPasswordEditor() {
        if (ivjPasswordEditor == null) {
            try {
                ivjPasswordEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
                ivjPasswordEditor.setName("PasswordEditor");
                ivjPasswordEditor.setEnabled(true);
                // The second setName replaces the first, so the component's final name is
                // "Password"; the publish, query and user editors follow the same pattern.
                ivjPasswordEditor.setName("Password");
            } catch (java.lang.Throwable ivjExc) {
                // All Throwables during construction are dropped by handleException, so a failing
                // constructor leaves the field null and the getter returns null.
                handleException(ivjExc);
            }
        }
        return ivjPasswordEditor;
    }

    private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel getPublishURLEditor() {
        if (ivjPublishURLEditor == null) {
            try {
                ivjPublishURLEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
                ivjPublishURLEditor.setName("PublishURLEditor");
                ivjPublishURLEditor.setName("Publish URL");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPublishURLEditor;
    }

    private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel getQueryURLEditor() {
        if (ivjQueryURLEditor == null) {
            try {
                ivjQueryURLEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
                ivjQueryURLEditor.setName("QueryURLEditor");
                ivjQueryURLEditor.setName("Query URL");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjQueryURLEditor;
    }

    private javax.swing.JLabel getRegistryLabel() {
        if (ivjRegistryLabel == null) {
            try {
                ivjRegistryLabel = new javax.swing.JLabel();
                ivjRegistryLabel.setName("RegistryLabel");
                ivjRegistryLabel.setText("Registry");
                ivjRegistryLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
                ivjRegistryLabel.setPreferredSize(new java.awt.Dimension(50, 25));
                ivjRegistryLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRegistryLabel;
    }

    private javax.swing.JPanel getRegistryPropertiesPanel() {
        if (ivjRegistryPropertiesPanel == null) {
            try {
                ivjRegistryPropertiesPanel = new javax.swing.JPanel();
                ivjRegistryPropertiesPanel.setName("RegistryPropertiesPanel");
                ivjRegistryPropertiesPanel.setAlignmentX((float) 0.0);
                // One-column grid in rows 0 to 5: selector panel, user name, password, query URL,
                // publish URL, then the Connect button panel.
                java.awt.GridBagLayout ivjRegistryPropertiesPanelGridBagLayout = new java.awt.GridBagLayout();
                ivjRegistryPropertiesPanel.setLayout(ivjRegistryPropertiesPanelGridBagLayout);
                java.awt.GridBagConstraints constraintsRegistrySelectorPanel = new java.awt.GridBagConstraints();
                constraintsRegistrySelectorPanel.gridx = 0;
                constraintsRegistrySelectorPanel.gridy = 0;
                constraintsRegistrySelectorPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsRegistrySelectorPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
                constraintsRegistrySelectorPanel.weightx = 0.5;
                constraintsRegistrySelectorPanel.weighty = 1.0;
                constraintsRegistrySelectorPanel.ipadx = 4;
                constraintsRegistrySelectorPanel.ipady = 4;
                // The field was assigned above, so this nested getter call returns the panel under
                // construction instead of creating another one.
                getRegistryPropertiesPanel().add(getRegistrySelectorPanel(), constraintsRegistrySelectorPanel);

                java.awt.GridBagConstraints constraintsUserNameEditor = new java.awt.GridBagConstraints();
                constraintsUserNameEditor.gridx = 0;
                constraintsUserNameEditor.gridy = 1;
                constraintsUserNameEditor.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsUserNameEditor.anchor = java.awt.GridBagConstraints.NORTHWEST;
                constraintsUserNameEditor.weightx = 0.5;
                constraintsUserNameEditor.weighty = 1.0;
                getRegistryPropertiesPanel().add(getUserNameEditor(), constraintsUserNameEditor);

                java.awt.GridBagConstraints constraintsPasswordEditor = new java.awt.GridBagConstraints();
                constraintsPasswordEditor.gridx = 0;
                constraintsPasswordEditor.gridy = 2;
                constraintsPasswordEditor.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsPasswordEditor.anchor = java.awt.GridBagConstraints.NORTHWEST;
                constraintsPasswordEditor.weightx = 0.5;
                constraintsPasswordEditor.weighty = 1.0;
                getRegistryPropertiesPanel().add(getPasswordEditor(), constraintsPasswordEditor);

                java.awt.GridBagConstraints constraintsQueryURLEditor = new java.awt.GridBagConstraints();
                constraintsQueryURLEditor.gridx = 0;
                constraintsQueryURLEditor.gridy = 3;
                constraintsQueryURLEditor.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsQueryURLEditor.anchor = java.awt.GridBagConstraints.NORTHWEST;
                constraintsQueryURLEditor.weightx = 0.5;
                constraintsQueryURLEditor.weighty = 1.0;
                getRegistryPropertiesPanel().add(getQueryURLEditor(), constraintsQueryURLEditor);

                java.awt.GridBagConstraints constraintsPublishURLEditor = new java.awt.GridBagConstraints();
                constraintsPublishURLEditor.gridx = 0;
                constraintsPublishURLEditor.gridy = 4;
                constraintsPublishURLEditor.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsPublishURLEditor.anchor = java.awt.GridBagConstraints.NORTHWEST;
                constraintsPublishURLEditor.weightx = 0.5;
                constraintsPublishURLEditor.weighty = 1.0;
                getRegistryPropertiesPanel().add(getPublishURLEditor(), constraintsPublishURLEditor);

                java.awt.GridBagConstraints constraintsConnectButtonPanel = new java.awt.GridBagConstraints();
                constraintsConnectButtonPanel.gridx = 0;
                constraintsConnectButtonPanel.gridy = 5;
                // Only the button row fills in both directions; the other rows stretch
                // horizontally only.
                constraintsConnectButtonPanel.fill = java.awt.GridBagConstraints.BOTH;
                constraintsConnectButtonPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
                constraintsConnectButtonPanel.weightx = 0.5;
                constraintsConnectButtonPanel.weighty = 1.0;
                getRegistryPropertiesPanel().add(getConnectButtonPanel(), constraintsConnectButtonPanel);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRegistryPropertiesPanel;
    }

    private javax.swing.JComboBox getRegistrySelector() {
        if (ivjRegistrySelector == null) {
            try {
                ivjRegistrySelector = new javax.swing.JComboBox();
                ivjRegistrySelector.setName("RegistrySelector");
                // A freshly created combo box has no items, so no selection is made here; the
                // entries and the first selection come from the initializeRegistryOptions methods.
                if (ivjRegistrySelector.getItemCount() > 0) {
                    ivjRegistrySelector.setSelectedIndex(0);
                }
                ivjRegistrySelector.setPreferredSize(new java.awt.Dimension(122, 25));
                ivjRegistrySelector.setAlignmentX((float) 0.5);
                // Being editable lets the user type an entry, but only RegistryDescription items
                // are handled by actionRegistryURLSelected.
                ivjRegistrySelector.setEditable(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRegistrySelector;
    }

    private javax.swing.JPanel getRegistrySelectorPanel() {
        if (ivjRegistrySelectorPanel == null) {
            try {
                ivjRegistrySelectorPanel = new javax.swing.JPanel();
                ivjRegistrySelectorPanel.setName("RegistrySelectorPanel");
                // The layout getter calls getRegistrySelectorPanel again; the field is already
                // set, so that call returns this panel instead of recursing.
                ivjRegistrySelectorPanel.setLayout(getRegistrySelectorPanelBoxLayout());
                ivjRegistrySelectorPanel.setAlignmentY(0.0F);
                ivjRegistrySelectorPanel.setPreferredSize(new java.awt.Dimension(100, 50));
                // Label wrapper above the selector in the vertical box layout.
                getRegistrySelectorPanel().add(getJPanel21(), getJPanel21().getName());
                getRegistrySelectorPanel().add(getRegistrySelector(), getRegistrySelector().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRegistrySelectorPanel;
    }

    private javax.swing.BoxLayout getRegistrySelectorPanelBoxLayout() {
        // The local variable shadows the field of the same name, so the field is never set and
        // each call builds a new BoxLayout.
        javax.swing.BoxLayout ivjRegistrySelectorPanelBoxLayout = null;
        try {
            ivjRegistrySelectorPanelBoxLayout = new javax.swing.BoxLayout(getRegistrySelectorPanel(), javax.swing.BoxLayout.Y_AXIS);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjRegistrySelectorPanelBoxLayout;
    }

    private com.gallerel.webservices.registrytools.swing.AttributeEditorPanel getUserNameEditor() {
        if (ivjUserNameEditor == null) {
            try {
                ivjUserNameEditor = new com.gallerel.webservices.registrytools.swing.AttributeEditorPanel();
                ivjUserNameEditor.setName("UserNameEditor");
                ivjUserNameEditor.setName("Registry User");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUserNameEditor;
    }

    /**
     * Called whenever a part throws an exception; the exception is ignored.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Registers the event handler with the selector and the connect button.
     */
    private void initConnections() throws Exception {
        // Must run after the components exist; both getters return the cached instances that
        // IvjEventHandler compares against.
        getRegistrySelector().addActionListener(ivjEventHandler);
        getConnectButton().addActionListener(ivjEventHandler);
    }

    /**
     * Initializes the panel layout and connections.
     */
    private void initialize() {
        try {
            setName("RegistryConnectPanel");
            setAlignmentX((float) 0.0);

            setLayout(new java.awt.BorderLayout());
            // Creates the whole lazily built tree through the properties panel getter before the
            // listeners are attached.
            add(getRegistryPropertiesPanel(), "Center");
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * provides the initalization code to init the drop down registry selection
     * list with a set of Registry connection options.
     */
    protected void initializeRegistryOptions(java.util.Vector options) {
        try {
            // A null vector throws here; the exception is printed and the selector stays as it
            // was.
            java.util.Iterator regIter = options.iterator();
            while (regIter.hasNext()) {
                getRegistrySelector().addItem(regIter.next());
            }
            // With an empty vector, index 0 does not exist and setSelectedIndex throws; this is
            // printed, and any items added earlier remain.
            getRegistrySelector().setSelectedIndex(0);
        } catch (Exception e) {
            // we probably should pop up the exception to the user here.
            e.printStackTrace();
        }
    }

    /**
     * provides the initalization code to init the drop down registry selection
     * list with a hard-wired set of Registry connection options.
     */
    protected void initializeRegistryOptionsHardWired() {
        try {
            // Four descriptions are built in a fixed order, so the first one becomes the initial
            // selection.
            java.util.Vector registryDescs = new java.util.Vector();
            RegistryDescription description;

            description = new RegistryDescription("IBM Test UDDI v2", "http://www-3.ibm.com/services/uddi/testregistry/inquiryapi", "https://www-3.ibm.com/services/uddi/testregistry/protect/publishapi", "registry-user-a", "PASSWORD_PLACEHOLDER");
            registryDescs.add(description);

            description = new RegistryDescription("Systinet UDDI v2", "http://www.systinet.com:80/wasp/uddi/inquiry/", "https://www.systinet.com:443/wasp/uddi/publishing/", "registry-user-b", "PASSWORD_PLACEHOLDER");
            registryDescs.add(description);

            description = new RegistryDescription("Microsoft UDDI v2", "http://uddi.rte.microsoft.com/inquire", "https://uddi.rte.microsoft.com/publish", "registry.user@mail.example", "PASSWORD_PLACEHOLDER");
            registryDescs.add(description);

            description = new RegistryDescription("HP UDDI v2", "http://uddi.hp.com/scripts/SaISAPI.dll/SaServletEngine.class/inquire", "https://uddi.hp.com/scripts/SaISAPI.dll/SaServletEngine.class/publish", "registry-user-a", "PASSWORD_PLACEHOLDER");

            registryDescs.add(description);
            java.util.Iterator regIter = registryDescs.iterator();
            while (regIter.hasNext()) {
                // Items are added through the same selector whose listener reacts to selection
                // changes, so choosing an entry fills the editors via actionRegistryURLSelected.
                getRegistrySelector().addItem(regIter.next());
            }

            getRegistrySelector().setSelectedIndex(0);
        } catch (Exception e) {
            // we probably should pop up the exception to the user here.
            e.printStackTrace();
        }
    }

    /**
     * Starts the application.
     *
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            RegistryConnectPanel aRegistryConnectPanel;
            // The panel is shown without setInterface or a registry list, so the selector is empty
            // and a connect has no UI callback to report to.
            aRegistryConnectPanel = new RegistryConnectPanel();
            frame.setContentPane(aRegistryConnectPanel);
            frame.setSize(aRegistryConnectPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Adds the frame borders to the current size so the content keeps its area; for
            // example, 300 by 200 with insets of 30 top and 4 on the other sides becomes 308 by
            // 234.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }

    }

    /**
     * Events from other parts of the tool are accepted but ignored by this panel.
     */
    public void notify(RegistryToolEvent event) {
    }

    public void setInterface(RegistryOperationsUI ui) {
        ui_ = ui;
        // The JAXR client is fetched once here, so a client replaced in the UI later is not seen
        // until setInterface is called again.
        jaxrClient_ = ui_.getJAXRClient();
    }
}
