/*
 * Builds a "filelink" domain configuration as one wizard step, using four tabs for general
 * settings, the node daemon, security and remote references. The constructor builds the Swing
 * controls, gives them starting values, then wires listeners that keep enabled states in step with
 * the transport choice and the checkboxes. The wizard calls validateInputs, which checks the
 * domain name, ports, masters and instance names, creates ndNode and caches ndManaged and
 * isAuthenticated. updateDocument then writes the node daemon, reference endpoints and credentials
 * into the shared CfgDocument from those cached values. validateInputs must therefore have run
 * first, because ndNode stays null until it does.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.common.MessageHandler;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.AddressModePolicyControl;
import com.gallerel.cfg.configure.gui.components.RemoteReferencePortValidator;
import com.gallerel.cfg.configure.gui.components.StorageLocationControl;
import com.gallerel.cfg.configure.gui.components.TransportsControl;
import com.gallerel.cfg.configure.gui.dialogs.RemoteReferenceDialog;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.platform.LinkSecuritySettings;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.components.ITLabelledFileTextField;
import com.gallerel.common.gui.components.ITLabelledPasswordField;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Wizard step registered under the "fileLink" key; its state lives in the Swing controls, plus the
 * fields that validateInputs fills for updateDocument.
 */
public class FileLinkDomainStep extends CfgStep {
	/**
	 * Shared wizard document: it supplies defaults during initialisation and receives the results
	 * in updateDocument.
	 */
	private CfgDocument document;
	private static Logger logger = Logger
			.getLogger(FileLinkDomainStep.class.getName());

	/**
	 * Tabs are inserted at the fixed index constants below, so those constants must match the
	 * order in createControls.
	 */
	private JTabbedPane tabbedPane;

	private TransportsControl transports;
	private StorageLocationControl storageLocations;
	private JCheckBox certs;

	private JCheckBox addNodeDaemon;
	private JCheckBox addReference;
	private JCheckBox useCorbalocsNodeDaemon;

	private ITLabelledTextField domainName;
	private ITLabelledTextField csiv2User;
	private ITLabelledTextField csiv2Domain;
	private ITLabelledTextField iiopPortNodeDaemon;
	private ITLabelledTextField tlsPortNodeDaemon;

	private AddressModePolicyControl policy;
	private JCheckBox authenticated;
	private ITLabelledPasswordField csiv2Password;
	private ITLabelledFileTextField csiv2PasswordFile;
	private ITLabelledTextField etc;
	private ITLabelledTextField var;
	/**
	 * Rebuilt from the document's default node on every validateInputs call, and null before the
	 * first one; updateDocument dereferences it without a check.
	 */
	private DeployNode ndNode;

	private CustomTable table;
	private JButton substitutions;
	private JButton add;
	private JButton remove;
	private JButton edit;
	protected JCheckBox enableReplication;
	/**
	 * Table model for the reference rows; every validation helper walks its data list of
	 * RemoteReferenceEntry objects.
	 */
	private RemoteReferenceModel model;
	/**
	 * Empty list handed to RemoteReferenceModel when the reference table is built.
	 */
	private ArrayList defaultEntries;
	/**
	 * Tracks the etc and var fields to drive the wizard's Next button; onLoad asks it to
	 * re-evaluate.
	 */
	ITMultiDocumentListener inputListener;

	/**
	 * Set by validateInputs to true when any reference row has the "management" service type.
	 */
	private boolean ndManaged;

	/**
	 * True when a "security" reference exists and secure transport is selected; refreshed by
	 * validateInputs, addReference and editReference.
	 */
	private boolean isAuthenticated;

	// the table button listeners must only be registered once
	private boolean tableListenersAdded;

	/**
	 * Index of the General tab; validateInputs switches back to it when the domain name is
	 * rejected.
	 */
	private static final int GENERAL_TAB_INDEX = 0;

	private static final int NODE_DAEMON_TAB_INDEX = 1;

	/**
	 * Index of the Security tab, which isAuthenticated() enables or disables.
	 */
	private static final int SECURITY_TAB_INDEX = 2;

	/**
	 * Selecting this tab re-syncs the transport controls and the table column renderers.
	 */
	private static final int REMOTE_REFERENCE_TAB_INDEX = 3;

	/**
	 * createControls must run before initControls and addListeners, because both dereference the
	 * controls it creates. defaultEntries is assigned before createControls because the reference
	 * tab passes it to the model.
	 */
	public FileLinkDomainStep(CfgWizard wizard) {
		super(wizard, "fileLink");

		document = wizard.getDocument();
		defaultEntries = new ArrayList();
		createControls();
		initControls();
		addListeners();

	}

	/**
	 * Intentionally empty; onLoad calls it before refreshing the buttons.
	 */
	public void update() {
	}

	/**
	 * Writes the step's choices into the document, using ndNode, ndManaged and isAuthenticated as
	 * set by the last validateInputs call.
	 */
	public void updateDocument() {

		// Transport flags are read once so that every endpoint below follows the same choice.
		boolean tlsSelected = transports.isSecure();
		boolean iiopSelected = transports.isInsecure();
		Collection serviceEntries = null;

		// Existing domain entries are removed from the descriptor before the node daemon and
		// reference settings are written again.
		if (document.getDescriptor().getAllServiceEntries() != null) {
			// Remove any existing domain entries
			serviceEntries = document.getDescriptor()
					.getAllDomainEntries();

			for (Iterator iter = serviceEntries.iterator(); iter.hasNext();) {
				DomainEntry e = (DomainEntry) iter.next();
				document.getDescriptor().removeDomainEntry(e);
			}

		}

		// new Integer(...) throws NumberFormatException if a port field does not hold an integer.
		if (addNodeDaemon.isSelected()) {
			// Get the ports entered by the user in the UI NodeDaemon
			// tab
			ndNode.useCorbalocs(useCorbalocsNodeDaemon.isSelected());

			ndNode.setAddressModePolicy(policy.getPolicy());

			if (iiopSelected) {
				// The insecure endpoint is set only when insecure transport is selected; otherwise
				// the node gets no plain endpoint.
				NodeManager.setEndpoint(ndNode, "iiop", new Integer(
						iiopPortNodeDaemon.getText()).intValue());
			}

			if (tlsSelected) {
				// The secure endpoint uses the same "iiop" protocol name but goes through
				// setSecureEndpoint.
				NodeManager.setSecureEndpoint(ndNode, "iiop", new Integer(
						tlsPortNodeDaemon.getText()));
			}

			// ndManaged and isAuthenticated come from the last validation, so changes to the
			// reference table made after it are not reflected here.
			document.getValidator().setFileLinkNodeDaemonDomain(iiopSelected,
					tlsSelected, ndNode, ndManaged, isAuthenticated);

		} else {

			// Without an explicit node daemon, corbalocs is forced on and the default-node path of
			// the validator is used instead.
			ndNode.useCorbalocs(true);

			ndNode.setAddressModePolicy(policy.getPolicy());

			document.getValidator().setFileLinkDefaultNode(document,
					iiopSelected, tlsSelected, ndNode);
		}

		// Add the filelink component entry
		if (document.getDescriptor().isServiceDeployed("security")) {
			// The component entry is created only when the security service is deployed in the
			// descriptor.
			document.getDescriptor().createComponentEntry("filelink");
		}

		if (addReference.isSelected()) {
			// Every row of the reference table becomes a separate DeployNode, unless isEntryValid
			// reports 2 for it.
			for (Iterator iter = model.data.iterator(); iter.hasNext();) {
				RemoteReferenceEntry refEntry = (RemoteReferenceEntry) iter.next();

				if (refEntry.isEntryValid(refEntry.getPort(), refEntry
						.getTlsPort(), iiopSelected, tlsSelected, refEntry
						.getServiceType()) == 2) {
					// The same "2" filter is applied in isService, findMaster, findMoreMasters and
					// validateInstanceNames, so these rows are also ignored by the master and
					// instance-name checks.
					continue; // entries reported as 2 are not added to the document
				}

				// Each reference node is named by its host, always uses corbalocs and shares the
				// address-mode policy chosen on the General tab.
				DeployNode refNode = new DeployNode(refEntry.getHost());
				refNode.useCorbalocs(true);
				refNode.setAddressModePolicy(policy.getPolicy());

				// Security references never get an insecure endpoint; they get only the TLS one,
				// and only when secure transport is selected.
				if (iiopSelected && !refEntry.getServiceType().equals(
						"security")) {
					NodeManager.setEndpoint(refNode, "iiop", new Integer(
							refEntry.getPort()).intValue());
				}

				if (tlsSelected) {
					NodeManager.setSecureEndpoint(refNode, "iiop", new Integer(
							refEntry.getTlsPort()));
				}

				// management and security references are always masters
				if (refEntry.getServiceType().equals("management")) {
					// setMaster changes the entry object held in the table model, so the master
					// flag stays set after this call.
					refEntry.setMaster(true);
				}

				if (refEntry.getServiceType().equals("security")) {
					refEntry.setMaster(true);

					// A security reference is written only while isAuthenticated is true, meaning
					// secure transport was selected at the last validation; otherwise it is
					// dropped.
					if (isAuthenticated) {
						document.getValidator().addFileLinkReference(document,
								iiopSelected, tlsSelected, refNode,
								refEntry.getServiceType(), refEntry.isMaster(),
								refEntry.getInstanceName());
					}

				} else {
					document.getValidator().addFileLinkReference(document,
							iiopSelected, tlsSelected, refNode,
							refEntry.getServiceType(), refEntry.isMaster(),
							refEntry.getInstanceName());

				}
			}

		}

		// The credentials are applied only when the checkbox is ticked; every value is trimmed,
		// and the password char array becomes a String first.
		if (authenticated.isSelected()) {
			LinkSecuritySettings credentials = new LinkSecuritySettings(
					csiv2User.getText().trim(), new String(csiv2Password
							.getPassword()).trim(),
					csiv2Domain.getText().trim(), csiv2PasswordFile.getText()
							.trim());
			document.getValidator().setFileLinkDomainSecurityDetails(
					credentials, ndNode);
		}
	}

	/**
	 * Runs its checks in a fixed order and stops at the first failure: domain name, node daemon
	 * port uniqueness, one master per locator and naming service, unique instance names, reference
	 * ports, and finally the existing-location confirmation. As side effects it sets ndNode,
	 * ndManaged and isAuthenticated for updateDocument.
	 */
	public boolean validateInputs() {
		String domain = domainName.getText().trim();

		// Validate the domain name
		try {
			document.getDomainDefaults().validateDomainName(domain);
		} catch (CfgException cfge) {
			CfgMessage.getMessageHandler().showErrorMessage(cfge.getMessage());
			// Switches to the General tab so that the field receiving focus is visible beside the
			// error.
			if (tabbedPane.getSelectedIndex() != GENERAL_TAB_INDEX) {
				tabbedPane.setSelectedIndex(GENERAL_TAB_INDEX);
			}
			domainName.requestFocus();
			return false;
		}

		// A fresh node is built from the default node on each validation, so edits from an earlier
		// pass never carry over.
		ndNode = new DeployNode(document.getNodeManager().getDefaultNode(),
				false);

		// && binds tighter than ||, so the check runs when (insecure and the IIOP field is
		// enabled) or (secure and the TLS field is enabled). Those fields are enabled only while
		// the node daemon checkbox is ticked, so with that box unticked the check is skipped.
		if (transports.isInsecure() && iiopPortNodeDaemon.isEnabled() || transports.isSecure()
				&& tlsPortNodeDaemon.isEnabled()) {
			// The validator sees every reference row plus both node daemon fields; both entry
			// arguments are null because no table row is being edited.
			RemoteReferencePortValidator validator = new RemoteReferencePortValidator(
					model.data, null, null, ndNode.getName(),
					iiopPortNodeDaemon, tlsPortNodeDaemon, transports);

			// The field of an unselected transport is marked non-editable before
			// validateUniqueness runs; the transports listener later makes both fields editable
			// again.
			if (!transports.isSecure()) {
				tlsPortNodeDaemon.setEditable(false);
			}

			if (!transports.isInsecure()) {
				iiopPortNodeDaemon.setEditable(false);
			}

			if (!validator
					.validateUniqueness(new JTextField[] { iiopPortNodeDaemon,
							tlsPortNodeDaemon })) {
				return false;
			}
		}

		// record whether a management service reference has been added
		ndManaged = isNodedaemonManaged();

		// Calling isAuthenticated() also enables or disables the Security tab as a side effect.
		isAuthenticated = isAuthenticated();

	
		if (!isOnlyOneMaster("locator") || !isOnlyOneMaster("naming")) {
			return false;
		}
		if (!validateInstanceNames("locator")
				|| !validateInstanceNames("naming")) {
			return false;
		}
		if (!validateRemoteReferences(ndNode.getName())) {
			return false;
		}
		// The storage locations are written to the document before any domain name change is
		// recorded below.
		DomainLocations locations = document.getLocations();
		storageLocations.updateDocument();
		// A changed domain name marks the locations as changed, which forces the existence check
		// below to run.
		if (!domain.equals(document.getDescriptor().getDomainName())) {
			document.getDescriptor().setDomainName(domain);
			locations.setChanged();
		}

		// If the location is changed, check/warn then if location takes effect
		// immediately
		if (locations.hasChanged()) {
			// domainExists returns the existing path, or null when nothing is there; the message
			// key depends on whether that path is a directory or a file.
			String existing = locations.domainExists(domain);
			if (existing != null) // domain already exists
			{
				MessageHandler handler = CfgMessage.getMessageHandler();
				CfgMessage location = new CfgMessage((new File(existing))
						.isDirectory() ? "DIRECTORY_EXISTS" : "FILE_EXISTS",
						existing);
				CfgMessage confirm = new CfgMessage("CONFIRM_DOMAIN_DELETE",
						location.toString(), domain);
				// Declining the confirmation keeps the user on this step; accepting clears the
				// changed flag, so unchanged settings are not confirmed again on the next pass.
				if (!handler.getConfirmation(confirm.toString())) {
					return false;
				}
				locations.clearChanged();
			}

		}
		return true;
	}

	/**
	 * Checks each reference row's ports. An isEntryValid result of 0 shows INVALID_PORTS_NOT_SET
	 * for that host and fails. A result of 2 skips the uniqueness check. Any other result is
	 * checked against the other rows and, when the node daemon is added, against its port fields.
	 * An empty table passes at once.
	 */
	private boolean validateRemoteReferences(String node) {
		
		RemoteReferencePortValidator validator = null;
		boolean secure = transports.isSecure();
		boolean insecure = transports.isInsecure();

		if (model.data.isEmpty()) {
			return true;
		}

		// validateUniqueness takes text fields, so these two scratch fields carry each entry's
		// port strings in turn.
		JTextField tempPort = new JTextField();
		JTextField tempTlsPort = new JTextField();

		// Validate the reference entries
		for (Iterator iter = model.data.iterator(); iter.hasNext();) {
			RemoteReferenceEntry entry = (RemoteReferenceEntry) iter.next();
			tempPort.setText(entry.getPort());
			tempTlsPort.setText(entry.getTlsPort());


			int entryTest = entry.isEntryValid(tempPort.getText(), tempTlsPort
					.getText(), insecure, secure, entry.getServiceType());

			if (entryTest == 0) {
				CfgMessage message = new CfgMessage("INVALID_PORTS_NOT_SET", "",
						entry.getHost());
				CfgMessage.getMessageHandler()
						.showErrorMessage(message.toString());
				return false;
			} else {
				// The node daemon port fields join the comparison only when the node daemon is
				// added; otherwise null is passed for them.
				if (addNodeDaemon.isSelected()) {
					validator = new RemoteReferencePortValidator(model.data,
							entry, entry, node, iiopPortNodeDaemon,
							tlsPortNodeDaemon, transports);
				} else {
					validator = new RemoteReferencePortValidator(model.data,
							entry, entry, node, null, null, transports);
				}

				if (!secure) {
					tempTlsPort.setEditable(false);
				}

				// The insecure port of a security row is excluded, matching updateDocument, which
				// gives security references no insecure endpoint.
				if (!insecure || entry.getServiceType().equals("security")) {
					tempPort.setEditable(false);
				}

				if (entryTest != 2) {
					if (!validator.validateUniqueness(new JTextField[] {
							tempPort, tempTlsPort })) {
						return false;
					} 
				}
			}
		}
		return true;
	}

	/**
	 * Returns true if any row has the "management" type; unlike the helpers below, it applies no
	 * isEntryValid filter.
	 */
	private boolean isNodedaemonManaged() {
		for (Iterator iter = model.data.iterator(); iter.hasNext();) {
			RemoteReferenceEntry refEntry = (RemoteReferenceEntry) iter.next();
			if (refEntry.getServiceType().equals("management")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true on the first "security" row while secure transport is selected, and enables or
	 * disables the Security tab to match before returning.
	 */
	private boolean isAuthenticated() {

		for (Iterator iter = model.data.iterator(); iter.hasNext();) {
			RemoteReferenceEntry refEntry = (RemoteReferenceEntry) iter.next();
			if (refEntry.getServiceType().equals("security")
					&& transports.isSecure()) {
				tabbedPane.setEnabledAt(SECURITY_TAB_INDEX, true);
				return true;
			}
		}
		tabbedPane.setEnabledAt(SECURITY_TAB_INDEX, false);
		return false;
	}

	/**
	 * Compares every counted row of this service type with every other counted row of the same
	 * type; rows with an empty instance name are exempt. For example, with locator rows A then B
	 * both named "x", the outer loop at A finds B, reports B's host and returns false.
	 */
	private boolean validateInstanceNames(String serviceType) {

		// checks for duplicate instance names in core services
		// instance names must be unique within the same service type.

		if (isService(serviceType) != null) {

			for (Iterator iter = model.data.iterator(); iter.hasNext();) {
				RemoteReferenceEntry entry = (RemoteReferenceEntry) iter.next();
				if (entry.isEntryValid(entry.getPort(), entry.getTlsPort(),
						transports.isInsecure(), transports.isSecure(), entry
								.getServiceType()) != 2) {
					if (entry.getServiceType().equals(serviceType)) {
						if (!entry.getInstanceName().equals("")) {

							for (Iterator iter2 = model.data.iterator(); iter2
									.hasNext();) {
								RemoteReferenceEntry entry2 = (RemoteReferenceEntry) iter2.next();
								if (entry2.isEntryValid(entry2.getPort(), entry2
										.getTlsPort(), transports
										.isInsecure(), transports.isSecure(),
										entry2.getServiceType()) != 2) {
									if ((entry != entry2)
											&& (entry.getInstanceName()
													.equals(entry2
															.getInstanceName()))
											&& (entry.getServiceType()
													.equals(entry2
															.getServiceType()))) {
										CfgMessage message = new CfgMessage(
												"DUPLICATE_INSTANCE_NAME",
												serviceType, entry2.getHost());
										CfgMessage.getMessageHandler()
												.showErrorMessage(
														message.toString());
										return false;
									}
								}
							}
						}
					}
				}

			}
		}
		return true;
	}

	/**
	 * If the service has no counted rows it passes. If none of its rows is master, NO_MASTER_SET
	 * fails. If a second master is found, MASTER_DUPLICATE_SET fails. Example: two naming rows
	 * with master flags false and false fail with NO_MASTER_SET; true and true fail with
	 * MASTER_DUPLICATE_SET.
	 */
	private boolean isOnlyOneMaster(String serviceType) {
		// When the service is referenced, exactly one of its entries must be
		// marked as master.
		if (isService(serviceType) != null) {
			RemoteReferenceEntry firstEntry = findMaster(serviceType);

			if (firstEntry != null) {
				if (findMoreMasters(firstEntry, serviceType)) {
					CfgMessage message = new CfgMessage("MASTER_DUPLICATE_SET",
							serviceType, "");
					CfgMessage.getMessageHandler().showErrorMessage(
							message.toString());
					return false;
				} else {
					return true;
				}

			}
			CfgMessage message = new CfgMessage("NO_MASTER_SET", serviceType, "");
			CfgMessage.getMessageHandler().showErrorMessage(
					message.toString());
			return false;
		}
		return true;
	}

	/**
	 * Returns the first counted row of the given type, or null; callers use it only as a presence
	 * test.
	 */
	private RemoteReferenceEntry isService(String serviceType) {
		// check to see if the filelink is to contain this service
		for (Iterator iter = model.data.iterator(); iter.hasNext();) {
			RemoteReferenceEntry entry = (RemoteReferenceEntry) iter.next();
			if (entry.isEntryValid(entry.getPort(), entry.getTlsPort(),
					transports.isInsecure(), transports.isSecure(), entry
							.getServiceType()) != 2) {
				if (entry.getServiceType().equals(serviceType)) {
					return entry;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first counted row of this type whose master flag is set, or null if there is
	 * none.
	 */
	private RemoteReferenceEntry findMaster(String serviceType) {
		// loop through the remote reference entries and look for the master
		// entry of that service
		for (Iterator iter = model.data.iterator(); iter.hasNext();) {
			RemoteReferenceEntry entry = (RemoteReferenceEntry) iter.next();
			if (entry.isEntryValid(entry.getPort(), entry.getTlsPort(),
					transports.isInsecure(), transports.isSecure(), entry
							.getServiceType()) != 2) {
				if (entry.getServiceType().equals(serviceType)) {
					if (entry.isMaster()) {
						return entry;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Looks for a different counted row of the same type that is also master; identity comparison
	 * keeps oldEntry from matching itself.
	 */
	private boolean findMoreMasters(RemoteReferenceEntry oldEntry,
			String serviceType) {
		// if a master of that service already exists, we can not have another
		for (Iterator iter = model.data.iterator(); iter.hasNext();) {
			RemoteReferenceEntry newEntry = (RemoteReferenceEntry) iter.next();
			if (newEntry.isEntryValid(newEntry.getPort(), newEntry.getTlsPort(),
					transports.isInsecure(), transports.isSecure(), newEntry
							.getServiceType()) != 2) {
				if ((oldEntry != newEntry)
						&& (newEntry.getServiceType().equals(serviceType))
						&& (newEntry.isMaster())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Finish stays disabled on this step, and the Next button is re-evaluated from the watched
	 * fields each time the step is shown.
	 */
	public void onLoad() {
		update();
		getWizard().getFinishButton().setEnabled(false);
		inputListener.updateTargets();
	}

	/**
	 * Tabs are added in the same order as the index constants, so each insertTab index equals the
	 * current tab count.
	 */
	private void createControls() {
		ITPanel panel = getScreen();
		panel.setLayout(new BorderLayout());
		tabbedPane = new JTabbedPane();
		panel.add(tabbedPane, BorderLayout.CENTER);
		addGeneralTab();
		addNodeDaemonTab();
		addSecurityTab();
		addRemoteReferencesTab();
	}

	/**
	 * The tab title and tooltip are resource keys formed from the panel name plus ".title" and
	 * ".tip".
	 */
	private void addGeneralTab() {
		final String panelName = "dialog.link.general";
		ITPanel panel = new ITPanel(panelName, 16);
		ITResourceManager rm = ITResourceManager.getResourceManager();
		String tabTitle = rm.get(panelName + ".title");
		String tip = rm.get(panelName + ".tip");

		tabbedPane.insertTab(tabTitle, null, panel, tip,
				GENERAL_TAB_INDEX);

		populateGeneralTab(panel);
	}

	private void addNodeDaemonTab() {
		final String panelName = "dialog.link.nodedaemon";
		ITPanel panel = new ITPanel(panelName, 16);
		ITResourceManager rm = ITResourceManager.getResourceManager();
		String tabTitle = rm.get(panelName + ".title");
		String tip = rm.get(panelName + ".tip");

		tabbedPane.insertTab(tabTitle, null, panel, tip,
				NODE_DAEMON_TAB_INDEX);

		populateNodeDaemonTab(panel);
	}

	private void addSecurityTab() {
		final String panelName = "dialog.link.security";
		ITPanel panel = new ITPanel(panelName, 16);
		ITResourceManager rm = ITResourceManager.getResourceManager();
		String tabTitle = rm.get(panelName + ".title");
		String tip = rm.get(panelName + ".tip");

		tabbedPane.insertTab(tabTitle, null, panel, tip, SECURITY_TAB_INDEX); // adds it
		populateSecurityTab(panel);
	}

	private void addRemoteReferencesTab() {
		final String panelName = "dialog.filelink.remoteReferences";
		ITPanel panel = new ITPanel(panelName, 16);
		ITResourceManager rm = ITResourceManager.getResourceManager();
		String tabTitle = rm.get(panelName + ".title");
		String tip = rm.get(panelName + ".tip");

		tabbedPane.insertTab(tabTitle, null, panel, tip,
				REMOTE_REFERENCE_TAB_INDEX);
		populateRemoteReferencesTab(panel);
	}

	private void populateGeneralTab(ITPanel panel) {
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(createDomainDetailsPanel(panel));

		storageLocations = new StorageLocationControl(document, 19);
		panel.add(storageLocations);
		// The etc and var fields are looked up by child name inside the storage control and cast;
		// addListeners registers them with inputListener.
		etc = (ITLabelledTextField) storageLocations
				.namedChild("etc", true);
		var = (ITLabelledTextField) storageLocations
				.namedChild("var", true);
	}

	/**
	 * One GridBagConstraints object is reused and mutated between adds; gridwidth REMAINDER closes
	 * each row.
	 */
	private JPanel createDomainDetailsPanel(ITPanel panel) {
		JPanel detailsPanel = panel.createBorderedPanel("domain.details");
		detailsPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		domainName = panel.createLabelledTextField("domain.name");
		detailsPanel.add(domainName.label, c);
		c.insets.left = 5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		detailsPanel.add(domainName, c);
		c.insets.top = 5;

		c.insets.left = 0;

		transports = new TransportsControl(getWizard().getDocument());
		detailsPanel.add(transports.insecure, c);
		detailsPanel.add(transports.secure, c);

		// gridy starts at GridBagConstraints.RELATIVE (-1), so five increments put the policy row
		// at gridy 4 and the certs checkbox below it at 5.
		c.gridy++;
		c.gridy++;
		c.gridy++;
		c.gridy++;
		c.gridy++;

		c.gridx = 0;
		c.insets.left = 0;
		c.gridwidth = 2;

		policy = new AddressModePolicyControl();
		detailsPanel.add(policy.label, c);
		c.insets.left = 5;
		c.gridx = 2;
		c.gridwidth = GridBagConstraints.REMAINDER;
		detailsPanel.add(policy, c);

		c.gridy++;

		certs = createCheckBox("customcerts");
		c.insets.left = 0;
		c.gridwidth = 1;
		c.gridx = 0;

		detailsPanel.add(certs, c);
		c.gridx = 0;
		c.gridy--;

		substitutions = createButton("substitutions");
		substitutions.setAlignmentY(Component.BOTTOM_ALIGNMENT);

		detailsPanel.add(substitutions);
		detailsPanel.add(Box.createHorizontalGlue());

		return detailsPanel;
	}

	/**
	 * The model is created here from defaultEntries, and the table gets minimum widths for its
	 * five columns. The scrollable viewport is 170 pixels wide and as tall as the button column,
	 * so the table and buttons line up.
	 */
	private void populateRemoteReferencesTab(ITPanel panel) {
		panel.setLayout(new BorderLayout());

		JPanel northPanel = new JPanel();
		panel.add(northPanel, BorderLayout.NORTH);
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));

		addReference = panel.createCheckBox("add");
		addReference.setAlignmentX(Component.LEFT_ALIGNMENT);
		northPanel.add(addReference);

		ITBorderedPanel remoteReferencePanel = panel
				.createBorderedPanel("RemoteReference");
		remoteReferencePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		northPanel.add(remoteReferencePanel);
		northPanel.add(Box.createVerticalGlue());

		remoteReferencePanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;

		c.gridx = 0;
		c.gridy = 0;

		model = new RemoteReferenceModel(defaultEntries);
		CustomTable tbl = new CustomTable(model, "remoteReferences");

		remoteReferencePanel.add(tbl.label, c);
		c.insets.top = 5;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;

		// Columns are looked up by the model's column names, so those names must be distinct.
		tbl.getColumn(model.getColumnName(4)).setMinWidth(60);
		tbl.getColumn(model.getColumnName(3)).setMinWidth(80);
		tbl.getColumn(model.getColumnName(2)).setMinWidth(60);
		tbl.getColumn(model.getColumnName(1)).setMinWidth(60);
		tbl.getColumn(model.getColumnName(0)).setMinWidth(80);

		table = tbl;
		// Single selection matches edit and remove, which both act on getSelectedRow.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane scrollpane = new JScrollPane(table);
		// With reordering off, view and model column indices stay equal, which setColumnControl
		// and isEditable rely on.
		table.getTableHeader().setReorderingAllowed(false);
		remoteReferencePanel.add(scrollpane, c);

		c.insets.left = 5;
		c.gridx = 1;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0;

		ITPanel buttonPanel = new ITPanel("", 0);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

		add = createButton("add");
		remove = createButton("remove");
		edit = createButton("edit");

		buttonPanel.add(add);
		buttonPanel.add(Box.createVerticalStrut(5));
		buttonPanel.add(remove);
		buttonPanel.add(Box.createVerticalStrut(5));
		buttonPanel.add(edit);
		buttonPanel.add(Box.createVerticalGlue());
		buttonPanel.normaliseButtons();

		c.anchor = GridBagConstraints.NORTHWEST;
		remoteReferencePanel.add(buttonPanel, c);

		int height = buttonPanel.getPreferredSize().height;
		logger.debug("setPreferredScrollableViewportSize to " + 170 + " x "
				+ height);
		table.setPreferredScrollableViewportSize(new Dimension(170, buttonPanel
				.getPreferredSize().height));

		// No row is selected yet, so this leaves edit and remove disabled.
		enableButtons();
	}

	/**
	 * The port fields sit at rows 0 and 1 and the corbalocs checkbox spans row 2;
	 * initNodeDaemonControls fills and disables them.
	 */
	private void populateNodeDaemonTab(ITPanel panel) {
		panel.setLayout(new BorderLayout());

		JPanel northPanel = new JPanel();
		panel.add(northPanel, BorderLayout.NORTH);
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));

		addNodeDaemon = panel.createCheckBox("add");
		addNodeDaemon.setAlignmentX(Component.LEFT_ALIGNMENT);
		northPanel.add(addNodeDaemon);

		ITBorderedPanel nodeDaemonPanel = panel
				.createBorderedPanel("nodedaemon");
		nodeDaemonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		northPanel.add(nodeDaemonPanel);
		northPanel.add(Box.createVerticalGlue());

		nodeDaemonPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;

		iiopPortNodeDaemon = panel.createLabelledTextField("iiop.port");
		nodeDaemonPanel.add(iiopPortNodeDaemon.label, c);
		c.insets.left = 5;
		c.gridx++;
		nodeDaemonPanel.add(iiopPortNodeDaemon, c);

		c.gridy++;
		c.gridx = 0;
		c.insets.top = 5;
		c.insets.left = 0;

		tlsPortNodeDaemon = panel.createLabelledTextField("tls.port");
		nodeDaemonPanel.add(tlsPortNodeDaemon.label, c);
		c.insets.left = 5;
		c.gridx++;
		nodeDaemonPanel.add(tlsPortNodeDaemon, c);

		useCorbalocsNodeDaemon = createCheckBox("usecorbalocs");
		c.insets.left = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridx = 0;
		c.gridy++;
		nodeDaemonPanel.add(useCorbalocsNodeDaemon, c);
	}

	/**
	 * The checkbox sits above the credential panel, and addSecurityListener ties the fields'
	 * enabled state to it.
	 */
	private void populateSecurityTab(ITPanel panel) {
		panel.setLayout(new BorderLayout());

		JPanel northPanel = new JPanel();
		panel.add(northPanel, BorderLayout.NORTH);
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
		northPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		authenticated = panel.createCheckBox("remoteauthenticate");
		authenticated.setAlignmentX(Component.LEFT_ALIGNMENT);
		northPanel.add(authenticated);

		JPanel csiv2Panel = createCsiv2Panel(panel);
		csiv2Panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		northPanel.add(csiv2Panel);
		northPanel.add(csiv2Panel);
		northPanel.add(Box.createVerticalGlue());
	}

	/**
	 * Each credential row is a label followed by a field that takes the rest of the row; the
	 * password-file row ends with its browse button instead.
	 */
	private JPanel createCsiv2Panel(ITPanel panel) {
		JPanel csiv2Panel = panel.createBorderedPanel("csiv2");
		csiv2Panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;

		csiv2User = panel.createLabelledTextField("csiv2.user");
		csiv2Panel.add(csiv2User.label, c);
		c.insets.left = 5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		csiv2Panel.add(csiv2User, c);
		c.insets.top = 5;
		c.insets.left = 0;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;

		csiv2Password = panel.createLabelledPasswordField("csiv2.password");
		csiv2Panel.add(csiv2Password.label, c);
		c.insets.left = 5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		csiv2Panel.add(csiv2Password, c);
		c.insets.left = 0;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;

		csiv2PasswordFile = panel.createLabelledFileTextField("csiv2.password.file");
		csiv2Panel.add(csiv2PasswordFile.label, c);
		c.insets.left = 5;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		csiv2Panel.add(csiv2PasswordFile, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0.0;
		c.insets.left = 0;
		c.fill = GridBagConstraints.NONE;
		csiv2Panel.add(csiv2PasswordFile.button, c);

		c.insets.left = 0;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		csiv2Domain = panel.createLabelledTextField("csiv2.domain");
		csiv2Panel.add(csiv2Domain.label, c);
		c.insets.left = 5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		csiv2Panel.add(csiv2Domain, c);

		return csiv2Panel;
	}

	/**
	 * Each init method relies on the controls that createControls has already built.
	 */
	private void initControls() {
		initGeneralControls();
		initNodeDaemonControls();
		initSecurityControls();
		initRemoteReferencesControls();
	}

	/**
	 * The insecure transport starts selected. The Security tab, the certs checkbox and the
	 * substitutions button start disabled until secure transport and matching references enable
	 * them.
	 */
	private void initGeneralControls() {
		DeployNode defaultNode = document.getNodeManager().getDefaultNode();

		domainName.setText(document.getDescriptor().getDomainName());

		transports.insecure.setEnabled(true);
		transports.insecure.setSelected(true);
		transports.secure.setEnabled(true);

		policy.setPolicy(defaultNode.getAddressModePolicy());
		policy.setEnabled(true);
		tabbedPane.setEnabledAt(SECURITY_TAB_INDEX, false);
		storageLocations.update();
		certs.setEnabled(false);
		substitutions.setEnabled(false);

	}

	private void initNodeDaemonControls() {
		DeployNode defaultNode = document.getNodeManager().getDefaultNode();

		// Values from the application take priority; a value of zero or less falls back to the
		// default node daemon port. For example, a getNodeDaemonPort() result of 0 uses the
		// default insecure port.
		int ndSpecifiedIiop = CfgApp.getApplication().getNodeDaemonPort();
		int ndSpecifiedTls = CfgApp.getApplication().getNodeDaemonSecurePort();

		// Use the node daemon ports specified to the application when set,
		// otherwise fall back to the default ports
		if (ndSpecifiedIiop <= 0) {
			ndSpecifiedIiop = document.getNodeManager().getDefaultPort(
					defaultNode, "node_daemon", "iiop", false);
		}

		iiopPortNodeDaemon.setText(new Integer(ndSpecifiedIiop).toString());

		if (ndSpecifiedTls <= 0) {
			ndSpecifiedTls = document.getNodeManager().getDefaultPort(
					defaultNode, "node_daemon", "iiop", true);
		}
		tlsPortNodeDaemon.setText(new Integer(ndSpecifiedTls).toString());

		// Both port fields stay disabled until the node daemon checkbox is ticked.
		iiopPortNodeDaemon.setEnabled(false);
		tlsPortNodeDaemon.setEnabled(false);

		useCorbalocsNodeDaemon.setSelected(true);
		useCorbalocsNodeDaemon.setEnabled(false);
	}

	/**
	 * The table and the add button stay disabled until the add-references checkbox is ticked.
	 */
	private void initRemoteReferencesControls() {
		addReference.setEnabled(true);
		table.setEnabled(false);
		add.setEnabled(false);
	}

	/**
	 * The local "disabled" holds false and is used both to untick the checkbox and to disable the
	 * fields. The built-in values apply only when the application supplies no credentials.
	 */
	private void initSecurityControls() {
		LinkSecuritySettings credentials = CfgApp.getApplication()
				.getCredentials();
		final boolean disabled = false;
		authenticated.setSelected(disabled);
		csiv2User
				.setText(credentials == null ? "IONAServiceAdmin" : credentials
						.getCsiv2UserName());
		csiv2Password.setText(credentials == null ? "service" : credentials
				.getCsiv2Password());
		csiv2Domain.setText(credentials == null ? "IONA" : credentials
				.getCsiv2Domain());

		csiv2User.setEnabled(disabled);
		csiv2Password.setEnabled(disabled);
		csiv2PasswordFile.setEnabled(disabled);
		csiv2Domain.setEnabled(disabled);
	}

	/**
	 * The Next button follows inputListener. The tab listener re-syncs the transport controls and
	 * renderers only when the Remote References tab is selected.
	 */
	private void addListeners() {
		JButton nextButton = getWizard().getNextButton();
		inputListener = new ITMultiDocumentListener(nextButton);
		inputListener.add(etc);
		inputListener.add(var);

		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (tabbedPane.getSelectedIndex() == REMOTE_REFERENCE_TAB_INDEX) {
					setTransportControls();
					setColumnControl();
				}
			}
		});

		addTransportsListener();
		addNodeDaemonListener();
		addSecurityListener();
		addRemoteReferencesListener();
		addCertsListener();
		addSubstitutionsListener();
		addCorbalocsListener();
		inputListener.updateTargets();
	}

	/**
	 * Re-applying each checkbox's own state leaves the selection unchanged; the real effects are
	 * enabling certs with secure transport and refreshing the Security tab.
	 */
	private void setTransportControls() {

		// reset up the transports controls based on the transports chosen in the
		// General Panel
		if (transports.insecure.isSelected()) {
			transports.insecure.setSelected(true);
		} else {
			transports.insecure.setSelected(false);
		}

		if (transports.secure.isSelected()) {
			transports.secure.setSelected(true);
			certs.setEnabled(true);
			isAuthenticated();
		} else {
			transports.secure.setSelected(false);
			certs.setEnabled(false);
			isAuthenticated();
		}
	}

	/**
	 * Tells the renderers for column 3 and column 2, taken at row 0, whether the secure and the
	 * insecure transport are active.
	 */
	private void setColumnControl() {

		if (!transports.isSecure()) {
			((CustomTableCellRenderer) table.getCellRenderer(0, 3))
					.setSecureTransportEnabled(false);
		} else {
			((CustomTableCellRenderer) table.getCellRenderer(0, 3))
					.setSecureTransportEnabled(true);
		}

		if (transports.isInsecure()) {
			((CustomTableCellRenderer) table.getCellRenderer(0, 2))
					.setInSecureTransportEnabled(true);
		} else {
			((CustomTableCellRenderer) table.getCellRenderer(0, 2))
					.setInSecureTransportEnabled(false);
		}
	}

	/**
	 * Recomputes the node daemon port fields, the certs checkbox and the substitutions button from
	 * the current transport and checkbox state. Then it forces at least one transport to stay
	 * selected and refreshes the Security tab.
	 */
	private void addTransportsListener() {
		ActionListener transportListener = new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				boolean nodeDaemonSelected = addNodeDaemon.isSelected();

				iiopPortNodeDaemon.setEnabled(nodeDaemonSelected
						&& transports.isInsecure());
				tlsPortNodeDaemon.setEnabled(nodeDaemonSelected
						&& transports.isSecure());
				iiopPortNodeDaemon.setEditable(true);
				tlsPortNodeDaemon.setEditable(true);

				certs.setEnabled(transports.isSecure()); // enables/disables the
				// certificate checkbox

				// the following is just enabling/disabling the subsititutions button
				if (transports.isSecure() == false) {
					// When secure transport is on but certs is unticked, neither branch runs, so
					// substitutions keeps its previous state.
					substitutions.setEnabled(false);
				} else if (transports.isSecure() == true
						&& certs.isSelected() == true) {
					substitutions.setEnabled(true);
				}

				// dont allow no transports
				if (!transports.isInsecure()) {
					transports.secure.setSelected(true);
				}
				if (!transports.isSecure()) {
					transports.insecure.setSelected(true);
				}

				isAuthenticated();
			}
		};
		transports.addActionListener(transportListener);
	}

	private void addCertsListener() {
		// Substitutions is enabled only while certs is both enabled and ticked.
		certs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (certs.isEnabled() && certs.isSelected()) {
					substitutions.setEnabled(true);
				} else {
					substitutions.setEnabled(false);
				}
			}

		});
	}

	private void addSubstitutionsListener() {
		substitutions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSubstitutions();
			}
		});
	}

	/**
	 * A null choice from the file dialog does nothing. A missing file raises CfgException, which
	 * the same catch block shows as an error, just like a failure inside substitutionsFile.
	 */
	private void onSubstitutions() {

		CfgDocument doc = getWizard().getDocument();
		File chosenFile = ((GUIFrame) ITFrame.getFrame())
				.selectSubstitutionsFile();
		if (chosenFile != null) {
			try {
				if (chosenFile.exists()) {
					doc.substitutionsFile(chosenFile);
				} else {
					throw new CfgException("SUBSTITUTIONS_FILE_ERROR",
							chosenFile.getAbsolutePath());
				}
			} catch (CfgException cfge) {
				CfgMessage.getMessageHandler().showErrorMessage(
						cfge.getMessage());
			}
		}
	}

	/**
	 * Each port field is enabled only when the node daemon is added and its transport is selected;
	 * corbalocs follows the checkbox alone.
	 */
	private void addNodeDaemonListener() {
		addNodeDaemon.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				boolean nodeDaemonSelected = addNodeDaemon.isSelected();
				boolean iiopSelected = transports.isInsecure();
				boolean tlsSelected = transports.isSecure();

				addNodeDaemon.setSelected(nodeDaemonSelected);
				iiopPortNodeDaemon.setEnabled(nodeDaemonSelected
						&& iiopSelected);
				tlsPortNodeDaemon.setEnabled(nodeDaemonSelected && tlsSelected);
				useCorbalocsNodeDaemon.setEnabled(nodeDaemonSelected);
			}
		});
	}

	private void addCorbalocsListener() {
		useCorbalocsNodeDaemon.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean nodeDaemonCorbalocsSelected = useCorbalocsNodeDaemon
						.isSelected();
				useCorbalocsNodeDaemon.setSelected(nodeDaemonCorbalocsSelected);
			}
		});
	}

	/**
	 * Unticking disables edit and remove outright, while ticking lets enableButtons decide from
	 * the selection; the table listeners are registered on the first toggle.
	 */
	private void addRemoteReferencesListener() {
		addReference.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean remoteReferenceSelected = addReference.isSelected();
				addReference.setSelected(remoteReferenceSelected);
				table.setEnabled(remoteReferenceSelected);
				add.setEnabled(remoteReferenceSelected);
				if (remoteReferenceSelected) {
					enableButtons();
				} else {
					remove.setEnabled(remoteReferenceSelected);
					edit.setEnabled(remoteReferenceSelected);
				}
				addTableListeners();
			}

		});
	}

	/**
	 * The flag keeps the button and selection listeners from being added more than once over
	 * repeated toggles.
	 */
	private void addTableListeners() {
		if (tableListenersAdded) {
			return;
		}
		tableListenersAdded = true;

		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addReference();
			}
		});

		edit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editReference();
			}
		});

		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeReference();
			}
		});

		table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						enableButtons();
					}
				});
	}

	/**
	 * The four credential fields are enabled only while the checkbox is ticked.
	 */
	private void addSecurityListener() {
		authenticated.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean doAuthenticate = authenticated.isSelected();
				csiv2User.setEnabled(doAuthenticate);
				csiv2Password.setEnabled(doAuthenticate);
				csiv2PasswordFile.setEnabled(doAuthenticate);
				csiv2Domain.setEnabled(doAuthenticate);
			}
		});
	}

	/**
	 * The node daemon port fields are passed to the dialog only when the node daemon is added. A
	 * result of 1 appends the entry, re-sorts the rows on column 0 and refreshes the buttons and
	 * the security state.
	 */
	private void addReference() {
		// Create the remote reference dialog
		RemoteReferenceDialog referenceDialog;

		if (addNodeDaemon.isSelected()) {
			referenceDialog = new RemoteReferenceDialog(document, ITFrame
					.getFrame(), null, model.data, transports,
					iiopPortNodeDaemon, tlsPortNodeDaemon);
		} else {
			referenceDialog = new RemoteReferenceDialog(document, ITFrame
					.getFrame(), null, model.data, transports, null, null);
		}

		referenceDialog.setVisible(true);
		logger.debug("RemoteReference dialog returned with: "
				+ referenceDialog.getResult());

		if (referenceDialog.getResult() == 1) {
			model.data.add(referenceDialog.getEntry());

			// sortServices already fires a structure change, so the whole table is refreshed after
			// the sort.
			sortServices(model, 0, true); // sorts column 0
			logger.debug("adding an entry, size of set after: "
					+ model.data.size());
			model.fireTableRowsInserted(model.data.size() - 1, model.data
					.size() - 1);
			enableButtons();

			isAuthenticated = isAuthenticated();
		}

	}

	/**
	 * Sorts the model's rows with ColumnSorter on the given column, then fires a structure change
	 * so the table rebuilds its view.
	 */
	public void sortServices(RemoteReferenceModel tablemodel, int column,
			boolean sorted) {
		Collections.sort(model.data, new ColumnSorter(column, sorted));
		tablemodel.fireTableStructureChanged();
	}

	/**
	 * Removes the selected row only when isEditable allows it and removeData succeeds, then
	 * selects the first remaining row. It always refreshes the buttons and the Security tab
	 * afterwards.
	 */
	private void removeReference() {
		int row = table.getSelectedRow();
		if (isEditable(row)) {
			if (row >= 0) {
				if (model.removeData(row)) {
					model.fireTableRowsDeleted(row, row);

					if (!model.data.isEmpty()) {
						table.getSelectionModel().setSelectionInterval(0, 0);
					}
				}
			}
		}
		enableButtons();
		isAuthenticated();

	}

	/**
	 * Opens the dialog on the selected row and, on result 1, replaces that row with the returned
	 * entry; isAuthenticated is refreshed whenever the row is editable.
	 */
	private void editReference() {
		int row = table.getSelectedRow();

		if (isEditable(row)) {
			if (row >= 0) {
				RemoteReferenceDialog referenceDialog = null;
				RemoteReferenceEntry editedEntry = (RemoteReferenceEntry) model.data
						.get(row);

				if (addNodeDaemon.isSelected()) {
					referenceDialog = new RemoteReferenceDialog(document,
							ITFrame.getFrame(), editedEntry, model.data,
							transports, iiopPortNodeDaemon, tlsPortNodeDaemon);
				} else {
					referenceDialog = new RemoteReferenceDialog(document,
							ITFrame.getFrame(), editedEntry, model.data,
							transports, null, null);
				}

				referenceDialog.setVisible(true);
				if ((referenceDialog.getResult() == 1)) {
					RemoteReferenceEntry entry = referenceDialog.getEntry();
					logger.debug("after returning from RemoteReferenceDialog: ");
					model.data.set(row, entry);
					model.fireTableRowsUpdated(row, row);
				}
			}
			isAuthenticated = isAuthenticated();
		}
	}

	/**
	 * A row is locked when it is "security" with secure transport off, when insecure transport is
	 * off and column 3 is empty, or when secure transport is off and column 2 is empty. For
	 * example, with secure transport off, a row whose column 2 is "" is not editable.
	 */
	private boolean isEditable(int row) {

		if (((table.getModel().getValueAt(row, 0)).toString().equals("security") && (!transports.isSecure()))
				|| (!transports.isInsecure() && (table.getModel().getValueAt(
						row, 3)).toString().equals(""))
				|| (!transports.isSecure() && (table.getModel().getValueAt(row,
						2).toString().equals("")))) {
			return false;
		}

		return true;
	}

	/**
	 * Edit and remove are enabled only while a row is selected; getSelectedRow returns -1
	 * otherwise.
	 */
	private void enableButtons() {
		edit.setEnabled(table.getSelectedRow() >= 0);
		remove.setEnabled(table.getSelectedRow() >= 0);
	}

}
