/*
 * Builds and checks a Swing form for adding or editing one remote reference: a host, an optional
 * instance name, one of four service types chosen by radio buttons, insecure and secure IIOP
 * ports, and a master flag. The constructor creates the controls, fills them from the given entry
 * (or from defaults when it is null), and then wires listeners so that field states follow the
 * chosen service type and the host text. validateInputs builds a new RemoteReferenceEntry from the
 * fields and checks it against the list of existing entries for repeated management or security
 * services, instance names and masters. It then hands both port fields to
 * RemoteReferencePortValidator. On success the new entry replaces the stored one, and getEntry
 * returns it.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.gui.steps.RemoteReferenceEntry;
import com.gallerel.common.gui.components.ITLabelledTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class RemoteReferencePanel extends CfgPanel
{

	private static Logger logger = Logger.getLogger(RemoteReferencePanel.class.getName());
	private JCheckBox isMaster;
	private JTextField iiopInsecure;
	private JTextField iiopSecure;
	/**
	 * The entry being edited, or null when adding one; after a successful validateInputs it holds
	 * the newly built entry.
	 */
	private RemoteReferenceEntry entry;
	private TransportsControl transports;
	private ITLabelledTextField host;
	private ITLabelledTextField instanceName;
	private ITLabelledTextField iiopPortNodeDaemon;
	private ITLabelledTextField tlsPortNodeDaemon;
	/**
	 * Raw list of RemoteReferenceEntry objects; the validators cast each element and treat a null
	 * list as nothing to check.
	 */
	private List remoteReferenceEntries;
	public JRadioButton locator;
	public JRadioButton mgmt;
	public JRadioButton security;
	public JRadioButton naming;
	/**
	 * Passed to the port validator, which compares it with the entry's host to decide whether the
	 * node daemon ports also count as taken.
	 */
	private String localhost;

	public RemoteReferencePanel(CfgDocument document, RemoteReferenceEntry entry, List remoteReferenceEntries, TransportsControl transports, String localhost, ITLabelledTextField iiopPortNodeDaemon, ITLabelledTextField tlsPortNodeDaemon)
	{
		super(document, "remotehosts", 0);
		this.localhost = localhost;
		this.iiopPortNodeDaemon = iiopPortNodeDaemon;
		this.tlsPortNodeDaemon = tlsPortNodeDaemon;
		if (entry != null)
			this.entry = entry;
		else
			this.entry = null;
		if(transports != null)
			this.transports = transports;
		if(remoteReferenceEntries != null)
			this.remoteReferenceEntries = remoteReferenceEntries;
		// The order matters: initControls and addListeners use the fields that createControls
		// assigns, and the host listener is added after initControls, so the host.setText there
		// does not overwrite the entry's own instance name with the host text.
		createControls();
		initControls();
		addListeners();
	}

	private void createControls()
	{
		setLayout(new GridBagLayout());
		// One constraints object is reused for every add; GridBagLayout keeps its own copy per
		// component, so changing gc after an add does not move earlier components.
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets.top = 0; //initialize to 0
		
		gc.insets.top = 5;
        
		gc.insets.left = 0;
		host = createLabelledTextField("Host");
		add(host.label, gc);
        
		gc.insets.left = 5;
		gc.gridx++;
		// REMAINDER makes the field span the rest of the row, and weightx 1.0 gives it any extra
		// width.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		add(host, gc);
		gc.gridy++;
       
		gc.gridx = 0;
		gc.insets.top = 5;
		gc.insets.left = 0;
		instanceName = createLabelledTextField("instancename");
        add(instanceName.label, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx = 1.0;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets.left = 5;
        gc.gridx++;
        add(instanceName, gc);
        gc.gridy++;
        
        gc.gridx = 0;
        gc.insets.left = 0;
        // With width 2 and weight 0.5, each radio button spans two columns, so a pair sits in
        // columns 0 and 2 of one row.
        gc.gridwidth = 2;
        gc.weightx = 0.5;
        gc.fill = GridBagConstraints.NONE;

       
        // The group makes the four buttons mutually exclusive, so at most one service type is
        // selected.
        ButtonGroup group = new ButtonGroup();

    	locator = createRadioButton("locator");
        group.add(locator);
        add(locator, gc);

        gc.insets.top = 0;
        gc.gridx = 2;

    	mgmt = createRadioButton("management");
        group.add(mgmt);
        add(mgmt, gc);
        gc.gridy++;
        
        gc.insets.top = 0;
        gc.gridx = 0;
        
        security = createRadioButton("security");
        group.add(security);
        add(security, gc);

        gc.insets.top = 0;
        gc.gridx = 2;
        
        naming = createRadioButton("naming");
        group.add(naming);
        add(naming, gc);

        gc.gridx = 0;
        gc.gridy++;
		gc.insets.left = 0;
        gc.insets.top = 11;
        gc.gridwidth = 1;
        gc.gridx = 0;
        // Header row: the labels in columns 1 and 2 title the insecure and secure port fields
        // placed under them in the next row.
        add(createLabel("endpoints"), gc);
        gc.insets.left = 5;
        gc.gridx = 1;
        add(createLabel("insecure"), gc);
        gc.gridx = 2;
        gc.weightx = 1.0;
        add(createLabel("secure"), gc);
        gc.weightx = 0.0;
        iiopInsecure = new JTextField();
        iiopSecure = new JTextField();
        // Five columns leave room for any port up to 65535.
        iiopInsecure.setColumns(5);
        iiopSecure.setColumns(5);
        gc.gridy++;
        gc.insets.top = 5;
        gc.insets.left = 0;
        gc.gridx = 0;
        add(createLabel("iiop"), gc);
        gc.insets.left = 5;
        gc.gridx = 1;
        add(iiopInsecure, gc);
        gc.gridx = 2;
        gc.weightx = 1.0;
        add(iiopSecure, gc);
        gc.weightx = 0.0;
        
        isMaster = createCheckBox("ismaster");
        gc.insets.left = 0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridx = 0;
        gc.gridy ++;
        add(isMaster,gc);
	}
	
	public void initControls()
	{
		host.setEnabled(true);
		setEndpoints();
		// The security button is usable only when the secure transport is on, because a security
		// entry has no insecure port here.
		security.setEnabled(transports.isSecure());
		
		//if a remote host is selected, get details.  Else, create a new entry
		if (entry != null)
		{
			// A service type that matches none of the four strings leaves every button unselected;
			// management and security entries cannot be master, so the checkbox is disabled for
			// them, as in enableInstanceName.
			if(entry.getServiceType().equals("locator"))
				locator.setSelected(true);
			else if(entry.getServiceType().equals("management"))
			{
				mgmt.setSelected(true);
				isMaster.setEnabled(false);
			}
			else if(entry.getServiceType().equals("security"))
			{	
				security.setSelected(true);
				iiopInsecure.setEnabled(false);
				isMaster.setEnabled(false);
			}
			else if(entry.getServiceType().equals("naming"))
				naming.setSelected(true);
			
			// A null instance name disables the field and makes it read-only, which also makes
			// validateInputs pass null as the name.
			if(entry.getInstanceName() != null)
			{
				instanceName.setText(entry.getInstanceName());
				instanceName.setEnabled(true);
			}
			else
			{
				instanceName.setEnabled(false);
				instanceName.setEditable(false);
			}
			host.setText(entry.getHost());
			iiopInsecure.setText(entry.getPort());
			iiopSecure.setText(entry.getTlsPort());
			isMaster.setSelected(entry.isMaster());
			
		}
		else
		{
			// A new entry starts as a master locator with an editable instance name, the same
			// state that enableInstanceName sets for locator.
			locator.setSelected(true);
			instanceName.setEnabled(true);
			isMaster.setSelected(true);
		}
		
	}
	
	private void addListeners()
	{
		//add a listener to the host for updating the instance name once a host has been entered
		addInstanceNameListener();

		locator.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				enableInstanceName();
				setEndpoints();
			}
		});
		
		mgmt.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				enableInstanceName();
				setEndpoints();
			}
		});
		
		security.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				enableInstanceName(); 
				setEndpoints();
				// This must follow setEndpoints, which re-enables the insecure field whenever the
				// insecure transport is on.
				iiopInsecure.setText("");
				iiopInsecure.setEnabled(false);
			}
		});
		
		naming.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				enableInstanceName();
				setEndpoints();
			}
		});
	}
	
	/**
	 * Locator and naming entries take an instance name and may be master, and choosing either
	 * re-checks master. Management and security entries have neither, so their entries are built
	 * with a null name and master false.
	 */
	private void enableInstanceName()
	{
		if(locator.isSelected() || naming.isSelected())
		{
			instanceName.setEnabled(true);
			instanceName.setEditable(true);
			isMaster.setSelected(true);
			isMaster.setEnabled(true);
		}
		else if(mgmt.isSelected() || security.isSelected())
		{
			instanceName.setEnabled(false);
			instanceName.setEditable(false);
			isMaster.setSelected(false);
			isMaster.setEnabled(false);
		}
	}


	private void addInstanceNameListener()
	{
		host.getDocument().addDocumentListener(new DocumentListener ()
		{       
			public void insertUpdate(DocumentEvent event) { updateInstanceNameField(); }
			public void removeUpdate(DocumentEvent event) { updateInstanceNameField(); }
			public void changedUpdate(DocumentEvent event)  { updateInstanceNameField(); }
	    
			private void updateInstanceNameField()
			{
				// The instance name mirrors the trimmed host on every edit, but only for locator
				// and naming. For example, typing "srv1 " gives "srv1", replacing any name typed
				// before.
				if(locator.isSelected() || naming.isSelected())
				{
					instanceName.setText(host.getText().trim());
				}
			}
		});
	}
	
	/**
	 * Returns false at the first failing check. Every failing check except the empty host has
	 * already shown an error and focused a field.
	 */
	public boolean validateInputs()
	{	
		String serviceType = null;
		String name = null;
		if (host.getText().equals(""))
			return false;
		
		//selects the service type
		if(locator.isSelected())
			serviceType="locator";
		else if(mgmt.isSelected())
			serviceType="management";
		else if(security.isSelected())
			serviceType="security";
		else if(naming.isSelected())
			serviceType="naming";
		
		//uses the instance name only if it is editable
		if(instanceName.isEditable())
		{	
			// When the field is not editable, the name stays null.
			name = instanceName.getText().trim();
		}
		
		// Ports stay as trimmed strings; the port validator parses them into numbers.
		RemoteReferenceEntry enteredEntry = new RemoteReferenceEntry(
				serviceType,
				host.getText().trim(),
				iiopInsecure.getText().trim(),
				iiopSecure.getText().trim(),
				name,
				isMaster.isSelected());
		
		//check that if table is being edited, that two services of the same type aren't being created
		if (serviceType == "management")
			if (!validateServiceType(remoteReferenceEntries, entry, enteredEntry, "management"))
				return false;
				
		// serviceType only ever holds one of these interned literals or null, so identity
		// comparison with the same literals matches.
		if (serviceType == "security")
			if (!validateServiceType(remoteReferenceEntries, entry, enteredEntry, "security"))
				return false;
				
		//check that if table is being edited, that two instance names of the same type aren't being created
		if (serviceType == "locator" || serviceType == "naming")
			if (!validateInstanceName(remoteReferenceEntries, entry, enteredEntry))
				return false;
		
		//check that if table is being edited, that two masters aren't set for the same service type
		if (serviceType == "locator" || serviceType == "naming")
			if (!validateMaster(remoteReferenceEntries, entry, enteredEntry))
				return false;
		
		// make textboxes non-editable for security or if insecure or secure are turned off
		if (serviceType.equals("security") || transports.isInsecure() == false)
			iiopInsecure.setEditable(false);
		// A non-editable field is read by the port validator as unset and is skipped in its usage
		// checks. This skips the insecure port for security and the ports of disabled transports;
		// setEndpoints makes both fields editable again.
		if (transports.isSecure() == false)
			iiopSecure.setEditable(false);
		
		// A new entry passes null as the existing entry, so any matching port in the list is an
		// error. When editing, the existing entry is passed so that its own ports are not counted.
		if (entry == null)
		{
			// validate when a new entry is added
			if (!(new RemoteReferencePortValidator(remoteReferenceEntries, null, enteredEntry, localhost, iiopPortNodeDaemon, tlsPortNodeDaemon, transports)).validateUniqueness(new JTextField[] {iiopInsecure, iiopSecure}))
				return false;
		}
		else
		{
			// check port usage again if the entry differs from the one being edited
			if (entry != enteredEntry)
			{
				if (!(new RemoteReferencePortValidator(remoteReferenceEntries, entry, enteredEntry, localhost, iiopPortNodeDaemon, tlsPortNodeDaemon, transports)).validateUniqueness(new JTextField[] {iiopInsecure, iiopSecure}))
					return false;
			}
		}
		
		// save the value of entry
		entry = enteredEntry;
		// A later call on the same panel treats this entry as the one being edited.
		return true;
	}
	
	/**
	 * Empty: the panel keeps its result only in entry.
	 */
	public void update()
	{
	}
	
	public void updateDocument()
	{
	}
		
	public RemoteReferenceEntry getEntry()
	{
		return entry;
	}
	
	/**
	 * Enabling follows the transports, and editability is reset to undo what validateInputs set.
	 */
	public void setEndpoints()
	{
		iiopInsecure.setEnabled(transports.isInsecure());
		iiopSecure.setEnabled(transports.isSecure());
		iiopInsecure.setEditable(true);
		iiopSecure.setEditable(true);
	}
	
	/**
	 * A conflict is another entry with the same host, the same service type and the same non-null
	 * instance name whose isEntryValid result is not 2. The loop does not skip the edited entry
	 * itself; the early return covers an edit that leaves host and name unchanged. Adding naming
	 * "a" on hostA beside locator "a" on hostA passes because the types differ.
	 */
	private boolean validateInstanceName(List entries, RemoteReferenceEntry existingEntry, RemoteReferenceEntry newEntry)
	{
		String newInstanceName = newEntry.getInstanceName();
		String newHost = newEntry.getHost();
		
		//skips the check when editing an entry whose host and instance name are unchanged
		if ( existingEntry != null && newEntry != null && existingEntry.getInstanceName() != null && existingEntry.getInstanceName().equals(newInstanceName) && existingEntry.getHost().equals(newHost))
			return true;
		
		//check for errors if table is not empty
		if(newEntry != null && entries != null)
		{
			Iterator i = entries.iterator();
			while(i.hasNext())
			{
				RemoteReferenceEntry loopEntry = (RemoteReferenceEntry) i.next();
				if(loopEntry.getHost().equals(newHost))
				{
					if(loopEntry.getServiceType().equals(newEntry.getServiceType()))
					{
						if(loopEntry.getInstanceName() != null && loopEntry.getInstanceName().equals(newInstanceName) && loopEntry.isEntryValid(loopEntry.getPort(), loopEntry.getTlsPort(), transports.isInsecure(), transports.isSecure(), loopEntry.getServiceType()) != 2)
						{
							CfgMessage msg = new CfgMessage("INSTANCE_NAME_ALREADY_IN_USE", newInstanceName, newHost);
							CfgMessage.getMessageHandler().showErrorMessage(msg.toString());
							instanceName.selectAll();
							instanceName.requestFocus();
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Checked only when the new entry is master: any other master of the same service type on any
	 * host fails, except the edited entry (skipped by identity) and entries whose isEntryValid
	 * result is 2. For example, with a locator master on hostA, adding a locator master on hostB
	 * fails and names hostA.
	 */
	private boolean validateMaster(List entries, RemoteReferenceEntry existingEntry, RemoteReferenceEntry newEntry)
	{
		String newServiceType = newEntry.getServiceType();
		String newHost = newEntry.getHost();
		
		//skips the check when editing an entry whose service type, host and master flag are unchanged
		if (existingEntry != null && newEntry != null && existingEntry.getServiceType().equals(newServiceType) && existingEntry.getHost().equals(newHost)
				&& existingEntry.isMaster() == newEntry.isMaster()) 
			return true;
		
		//check for errors if table not empty
		if(newEntry != null && entries != null)
		{
			Iterator i = entries.iterator();
			while(i.hasNext())
			{
				RemoteReferenceEntry loopEntry = (RemoteReferenceEntry) i.next();
				if (loopEntry == existingEntry)
					continue;
				if(loopEntry.getServiceType().equals(newServiceType))
				{
					if (loopEntry.isMaster() == newEntry.isMaster() && newEntry.isMaster())
					{
						if(loopEntry.isEntryValid(loopEntry.getPort(), loopEntry.getTlsPort(), transports.isInsecure(), transports.isSecure(), loopEntry.getServiceType()) != 2)
						{
							// The message names the host of the master that already exists.
							CfgMessage msg = new CfgMessage("MASTER_ALREADY_SET", "master", loopEntry.getHost());
							CfgMessage.getMessageHandler().showErrorMessage(msg.toString());
							instanceName.selectAll();
							instanceName.requestFocus();
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Allows only one entry of the given type in the list: any existing entry of that type fails,
	 * unless an entry already of that type is being edited. For example, changing a locator entry
	 * to management while a management entry exists fails. As called from validateInputs, type
	 * always equals the new service type.
	 */
	private boolean validateServiceType(List entries, RemoteReferenceEntry existingEntry, RemoteReferenceEntry newEntry, String type)
	{
		
		String newServiceType = newEntry.getServiceType();
		
		//ignores this check if you are editing an entry but leaving the service type the same
		if ( existingEntry != null && newEntry != null && existingEntry.getServiceType().equals(newServiceType) && newServiceType.equals(type)) 
			return true;
		
		//check for errors if table not empty
		if(newEntry != null && entries != null)
		{
			Iterator i = entries.iterator();
			while(i.hasNext())
			{
				RemoteReferenceEntry loopEntry = (RemoteReferenceEntry) i.next();
				if(loopEntry.getServiceType().equals(newServiceType))
				{
					if(newServiceType.equals(type))
					{			
						CfgMessage msg = new CfgMessage("SERVICE_ALREADY_CHOSEN", type, loopEntry.getHost(), type);
						CfgMessage.getMessageHandler().showErrorMessage(msg.toString());
						instanceName.selectAll();
						instanceName.requestFocus();
						return false;
					}
				}
			}
		}
		return true;
	}
}
