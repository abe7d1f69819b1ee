/*
 * Builds a Swing form for domain-wide settings and fills it from a configuration document. The
 * constructor lays out every control once on a GridBagLayout and keeps each one in a public field,
 * so other code can read or change it directly. initControls must be called afterwards to load
 * values from the document's deployment descriptor and domain defaults. The transport checkboxes
 * come from a TransportsControl, which is given the document when built and is later loaded
 * through its own initControls.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.DomainDefaults;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

public class DomainDetailsPanel extends ITPanel {

    // Members

    static Logger logger = Logger.getLogger(DomainDetailsPanel.class.getName());

    /**
     * DEFAULTS_BUTTON and BORDERED use separate bits (0x0010 and 0x0001), so they can be OR-ed
     * together into one flags value.
     */
    public static int DEFAULTS_BUTTON = 0x0010;

    public static int BORDERED = 0x0001;

    public TransportsControl transports;

    public AddressModePolicyControl addressModePolicy;

    public JCheckBox system;

    public JCheckBox ems;

    public JCheckBox useListenAddressList;

    public JCheckBox useCorbalocs;

    public ITLabelledTextField domainName;

    public ITLabelledTextField locationDomain;

    public ITLabelledTextField listenAddressList;

    public JRadioButton cfr;

    public JRadioButton file;

    // Constructors

    public DomainDetailsPanel(CfgDocument document) {
        // Passes 0 as the second ITPanel argument, so neither of the bit values declared above is
        // set.
        super("domain.details", 0);
        createControls(document);
    }

    /**
     * The rows come out as: 0 domain name, 1 location domain, 2 file plus insecure transport, 3
     * cfr plus secure transport, 4 system, 5 ems, 6 address mode policy, 7 listen address list, 8
     * corbalocs. One GridBagConstraints is reused for every add, so each block resets the insets,
     * fill, width and weights that the block before it changed; if a reset is left out, the
     * previous component's settings carry into the next one.
     */
    private void createControls(CfgDocument document) {

        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.insets = new Insets(0, 0, 0, 0);

        // domain name
        domainName = createLabelledTextField("domain_name");
        this.add(domainName.label, gbc);
        gbc.gridx = 1;
        // Labels sit in column 0 and their fields start in column 1 and span two columns, with a
        // 5-pixel gap; weightx 0.5 lets the fields take a share of any extra width.
        gbc.insets.left = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        this.add(domainName, gbc);

        // location domain
        gbc.gridy++;
        gbc.insets.top = 5;
        gbc.gridx = 0;
        gbc.insets.left = 0;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        locationDomain = createLabelledTextField("location_domain");
        this.add(locationDomain.label, gbc);
        gbc.gridx = 1;
        gbc.insets.left = 5;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        this.add(locationDomain, gbc);

        // file, cfr
        gbc.gridy++;
        gbc.insets.top = 11;
        gbc.gridx = 0;
        gbc.insets.left = 0;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.fill = GridBagConstraints.NONE;
        // The ButtonGroup lets only one of file and cfr be selected at a time.
        ButtonGroup buttonGroup = new ButtonGroup();
        file = createRadioButton("file");
        buttonGroup.add(file);
        this.add(file, gbc);
        gbc.gridy++;
        gbc.insets.top = 0;
        cfr = createRadioButton("cfr");
        buttonGroup.add(cfr);
        this.add(cfr, gbc);
        // Steps back to the file row (row 2), so the insecure transport checkbox sits beside file
        // and the secure one sits beside cfr on row 3.
        gbc.gridy--;
        gbc.insets.top = 11;

        // insecure/secure
        transports = new TransportsControl(document);
        gbc.gridx = 2;
        gbc.insets.left = 5;
        this.add(transports.insecure, gbc);
        gbc.gridy++;
        gbc.insets.top = 0;
        this.add(transports.secure, gbc);

        // set focus
        file.setNextFocusableComponent(cfr);
        cfr.setNextFocusableComponent(transports.insecure);
        transports.insecure.setNextFocusableComponent(transports.secure);

        // system and use ems
        gbc.gridy++;
        gbc.insets.top = 11;
        gbc.insets.left = 0;
        gbc.gridx = 0;
        gbc.weightx = 0.0;
        // REMAINDER makes each of these checkboxes fill the rest of its row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        system = createCheckBox("system");
        this.add(system, gbc);

        gbc.gridy++;
        gbc.insets.top = 0;
        ems = createCheckBox("ems");
        this.add(ems, gbc);

        // policies
        gbc.gridy++;
        gbc.insets.top = 11;
        gbc.insets.left = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.fill = GridBagConstraints.NONE;
        addressModePolicy = new AddressModePolicyControl();
        this.add(addressModePolicy.label, gbc);
        gbc.gridx = 2;
        gbc.insets.left = 5;
        this.add(addressModePolicy, gbc);

        // listen address list
        gbc.gridy++;
        gbc.insets.top = 14;
        listenAddressList = createLabelledTextField(
                "listen_address_list",
                2);
        // The cast requires the label built for this field to be a JCheckBox. That checkbox then
        // acts both as the field's label and as the switch that turns the listen address list on
        // or off.
        useListenAddressList = ((JCheckBox) listenAddressList.label);
        gbc.gridx = 0;
        gbc.insets.left = 0;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        this.add(useListenAddressList, gbc);
        gbc.gridx = 1;
        gbc.insets.left = 5;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        this.add(listenAddressList, gbc);

        // use corbalocs
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.insets.top = 0;
        gbc.insets.left = 0;
        useCorbalocs = createCheckBox("usecorbalocs");
        this.add(useCorbalocs, gbc);
    }

    /**
     * Must run after the constructor, because it writes into controls that createControls builds.
     * The file/cfr choice depends on whether the descriptor reports a CFR domain, and the address
     * mode policy and corbaloc setting are read from the default node of the defaults' node
     * manager.
     */
    public void initControls(CfgDocument document) {
        transports.initControls(document);
        DeploymentDescriptor dd = document.getDescriptor();
        domainName.setText(dd.getDomainName());
        locationDomain.setText(dd.getLocationDomainName());
        if (dd.isCFRDomain()) {
            cfr.setSelected(true);
        } else {
            file.setSelected(true);
        }

        DomainDefaults defaults = document.getDomainDefaults();
        system.setSelected(defaults.installSystemServices());
        ems.setSelected(defaults.isEmsIntegrated());
        addressModePolicy.setPolicy(defaults.getNodeManager().getDefaultNode().getAddressModePolicy());

        String listenAddresses = defaults.getListenAddressList();
        // A null listen address list leaves the checkbox unchecked and the field non-editable and
        // disabled. Any non-null value checks the box and unlocks the field.
        useListenAddressList.setSelected(listenAddresses != null);
        listenAddressList.setText(listenAddresses);
        listenAddressList.setEditable(listenAddresses != null);
        listenAddressList.setEnabled(listenAddresses != null, true);

        useCorbalocs.setSelected(
                defaults.getNodeManager().getDefaultNode().useCorbalocs());
    }

}
