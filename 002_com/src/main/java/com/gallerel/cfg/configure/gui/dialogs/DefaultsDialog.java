/*
 * Edits a domain's default settings: the default host node, optional replica nodes, monitoring
 * (instrumentation and uplink directory), launch options and domain properties. The constructor
 * builds the controls, loads them from the document's DomainDefaults, then attaches listeners that
 * keep dependent controls enabled or filled in. validateInputs checks the host entries,
 * updateDocument writes every control back to DomainDefaults, and onApply then has the document's
 * validator apply the defaults. onClose uses requiresApplication to compare each control with the
 * stored defaults and, if anything differs, asks whether to apply or discard.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainDefaults;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.configure.gui.components.HostPanel;
import com.gallerel.cfg.configure.gui.components.HostsPanel;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.common.gui.components.ITLabelledFileTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Collections;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class DefaultsDialog extends ITDialog {
    private static Logger logger = 
	Logger.getLogger (DefaultsDialog.class.getName ());
    
    // Instance data
    private CfgDocument document;
    private HostPanel hostPanel;
    private HostsPanel hostsPanel;
    /**
     * enableReplication and hostsPanel are built together only when the cfr service is deployed,
     * so both are null otherwise; every use is guarded by a null check on enableReplication.
     */
    private JCheckBox enableReplication;
    private JCheckBox standalone;
    private JCheckBox domainStart;
    private JCheckBox managed;    
    private JCheckBox perfLogged;
    private JCheckBox proxified;
    private JCheckBox dynLogged;
    private JCheckBox instrumented;
    private ITLabelledFileTextField uplinkDir;

    public DefaultsDialog (CfgDocument document, Frame owner) {
	super (owner, "defaults", 1036);
	this.document = document;
	createControls ();
	initControls ();
        addListeners ();
        // initControls fills controls that createControls has just built; the hosts panel's
        // enabled state is set by hand here because its listener only runs on later clicks.
        if (enableReplication != null) {
            enableHostsPanel (enableReplication.isSelected ());
        }
    }

    public boolean validateInputs () {
	// The default host is checked first; replica entries are checked only while replication is on.
	if (! hostPanel.validateInputs ())
	    return false;

        if (enableReplication != null && enableReplication.isSelected () && hostsPanel != null) {
            if (! hostsPanel.validateInputs ()) {
                return false;
            }
            DeployNode master = hostPanel.getDeployNode ();
            // The cast is unchecked: getNodes is treated as a collection of DeployNode.
            for (DeployNode r : (Collection<DeployNode>) hostsPanel.getNodes ()) {
                // A replica equal to the default node is rejected; the first match is reported and
                // selected in the table, and the method stops there.
                if (master.equals (r)) {
                    // Put up an error message and select the node in the table
                    CfgMessage msg = new CfgMessage ("REPLICA_ON_MASTER_NODE");
                    CfgMessage.getMessageHandler ().showErrorMessage (msg.toString());
                    hostsPanel.setSelectedNode (r);
                    return false;
                }
            }
        }
	return true;
    }

    public void updateDocument () {
        logger.debug ("updateDocument");
        DomainDefaults defaults = document.getDomainDefaults ();
        defaults.getNodeManager ().setDefaultNode 
            (hostPanel.getDeployNode (), this.document);
        // Without the replication controls, the stored replica list is left untouched; with them,
        // clearing the box stores an empty list rather than the nodes still shown in the panel.
        if (enableReplication != null) {
            if (enableReplication.isSelected ()) {
                logger.debug ("new replica nodes: ");
                for (DeployNode nd : (Collection<DeployNode>) hostsPanel.getNodes ()) {
                    logger.debug ("  " + nd.getLongName () +  ", basePort = " + NodeManager.getBasePort (nd));
                }
                defaults.getNodeManager ().
                    setDefaultReplicaNodes (hostsPanel.getNodes(), 
                                            this.document);
            } else {
                defaults.getNodeManager ().
                    setDefaultReplicaNodes (Collections.EMPTY_LIST, 
                                            this.document);
            }
        }
        defaults.setInstrumented (instrumented.isSelected ());
        defaults.setUplinkDir (uplinkDir.getText ());
        defaults.setStandalone (standalone.isSelected ());
        defaults.setDomainStart (domainStart.isSelected ());
        defaults.setManaged (managed.isSelected ());

        defaults.setPerfLogged(perfLogged.isSelected());
        defaults.setProxified(proxified.isSelected());
        // if the domain is managed, then logging must be dynamic.
        defaults.setDynamicLogged(dynLogged.isSelected() || managed.isSelected());

        // This runs after setManaged above and can override it: with management deployed and
        // dynamic logging checked, managed is stored as true even if its box was clear, and the
        // checkboxes are brought in line.
        if (document.getDescriptor ().isServiceDeployed ("management")) {
            if (dynLogged.isSelected ()) {
                defaults.setManaged (true);
                dynLogged.setEnabled (false);
                managed.setSelected (true);
            }
        }
    }

    /**
     * Compares each control with the stored DomainDefaults in a fixed order and returns true at
     * the first difference, logging which one; false means the dialog matches the document.
     */
    private boolean requiresApplication () {
	logger.debug ("requiresApplication");
	DomainDefaults defaults = document.getDomainDefaults ();
	NodeManager nm = defaults.getNodeManager ();

        if (! NodeManager.equalNodes (defaults.getNodeManager().getDefaultNode(), hostPanel.getDeployNode ())) {
	    logger.debug ("changes to default node");
            return true;
        }

	if (standalone.isSelected () != defaults.isStandalone ()) {
	    logger.debug ("changes to standalone");
	    return true;
	}

	if (domainStart.isSelected () != defaults.isDomainStart ()) {
	    logger.debug ("changes to domainStart");
	    return true;
	}

	if (managed.isSelected () != defaults.isManaged ()) {
	    logger.debug ("changes to managed");
	    return true;
	}

	if (perfLogged.isSelected () != defaults.isPerfLogged ()) {
	    logger.debug ("changes to perfLogged");
	    return true;
	}

	if (proxified.isSelected () != defaults.isProxified ()) {
	    logger.debug ("changes to proxified");
	    return true;
	}

	if (dynLogged.isSelected () != defaults.isDynamicLogged ()) {
	    logger.debug ("changes to dynLogged");
	    return true;
	}

	if (instrumented.isSelected () != defaults.isInstrumented ()) {
	    logger.debug ("changes to instrumented");
	    return true;
	}

	String oldDir = defaults.getUplinkDir ();
	String newDir = uplinkDir.getText ();
	// Null and empty are treated alike, so a stored null against an empty field counts as no
	// change.
	if (! (newDir == null ? "" : newDir).equals (oldDir == null ? "" : oldDir)) {
	    logger.debug ("changes to uplinkDir");
	    return true;
	}

        if (enableReplication != null) {
            // With stored replicas [A] and the box cleared, this reports a change before any list
            // comparison.
            if (!enableReplication.isSelected ()
                && nm.getDefaultReplicaNodes ().size () > 0) {
		logger.debug ("changes to enableReplication");
		return true;
	    } 
            // hostsPanel is not null here, since it is built together with enableReplication.
            if (enableReplication.isSelected ()
                && nm.getDefaultReplicaNodes ().size () == 0
                && hostsPanel.getNodes ().size () > 0) {
		logger.debug ("changes to enableReplication");
                return true;
            }
            // In the remaining case, the stored list is compared with the panel's list, or with an
            // empty list when replication is off.
            if (! NodeManager.equalNodes (nm.getDefaultReplicaNodes (), 
                      (enableReplication.isSelected ()) ? hostsPanel.getNodes() 
                      : Collections.EMPTY_LIST)) {
		logger.debug ("changes to defaultReplicaNodes");
		logger.debug ("old list: " + nm.getDefaultReplicaNodes ());
		logger.debug ("new list: " + hostsPanel.getNodes ());
                return true;
            }
	     logger.debug ("no changes to defaultReplicaNodes");
	     logger.debug ("old list: " + nm.getDefaultReplicaNodes ());
	    logger.debug ("new list: " + hostsPanel.getNodes ());
        }

        return false;
    }

    private void createControls () {

        // The hosts and monitoring panels each take a full row; the launch and properties panels
        // share the last row, both stretching vertically, and only the properties panel takes
        // extra width.
        ITPanel main = mainPanel ();
        main.setLayout (new GridBagLayout ());
        GridBagConstraints c = new GridBagConstraints ();
        c.anchor = c.WEST;
        c.fill = c.HORIZONTAL;
        c.gridwidth = c.REMAINDER;
        main.add (createHostsPanel (), c);
        main.add (createMonitoringPanel (), c);
        // c is reused, so the 5-pixel top gap set here applies to both panels on the last row.
        c.insets.top = 5;
        c.gridwidth = 1;
        c.fill = c.VERTICAL;
	c.weighty = 1;
        main.add (createLaunchPanel (), c);
        c.insets.left=5;
        c.fill = c.BOTH;
        c.weightx = 1;
        main.add (createPropertiesPanel (), c);
    }

    private JPanel createHostsPanel () {
        ITPanel p = new ITPanel ("defaults.hosts", 19);
	p.setLayout (new BoxLayout (p, BoxLayout.Y_AXIS));

        DomainDefaults defaults = document.getDomainDefaults ();
        // The 0x100 bit is added only when the cfr service is deployed; it is passed to HostPanel
        // and also decides below whether the replication checkbox and HostsPanel are created.
        int flags = 8192;
        if (document.getDescriptor ().isServiceDeployed ("cfr")) {
            flags |= 0x100;
        }

        hostPanel = new HostPanel (document, defaults.getNodeManager().getDefaultNode(), null, flags);
	hostPanel.setHostEditable (true);
        hostPanel.setAlignmentX (0);
        p.add (hostPanel);
        if (0 != (flags & 0x100)) {
            p.add (Box.createVerticalStrut (11));

            enableReplication = p.createCheckBox ("replication");
            enableReplication.setAlignmentX (0);
            p.add (enableReplication);
            p.add (Box.createVerticalStrut (5));

            // The replica table starts from the stored default replica nodes.
            hostsPanel = new HostsPanel (document, null, defaults.getNodeManager().getDefaultReplicaNodes(), 4);
            hostsPanel.setAlignmentX (0);
            p.add (hostsPanel);            
        }
        return p;
    }

    private JPanel createMonitoringPanel () {
	ITPanel p = new ITPanel ("defaults.monitoring", 19);
	p.setLayout (new BoxLayout (p, BoxLayout.Y_AXIS));
	
	ITPanel pp = new ITPanel ("defaults.instrumented");
        pp.setLayout (new FlowLayout (FlowLayout.LEFT));
        instrumented = pp.createCheckBox ("instrumented");
        instrumented.setAlignmentX (0);
        pp.add (instrumented);
        p.add (pp);

        pp = new ITPanel ("defaults.uplinkdir");
        pp.setLayout (new FlowLayout (FlowLayout.LEFT));
        // The label, field and button of uplinkDir are separate components, so all three are added
        // to the row.
        uplinkDir = pp.createLabelledFileTextField ("uplinkdir");
        uplinkDir.setFileType(JFileChooser.DIRECTORIES_ONLY);
        uplinkDir.setAlignmentX (0);
        pp.add (uplinkDir.label);
        pp.add (uplinkDir);
        pp.add (uplinkDir.button);
        p.add (pp);

	return p;
    }

    private JPanel createLaunchPanel () {
        ITPanel p = new ITPanel ("defaults.launch", 19);
	p.setLayout (new BoxLayout (p, BoxLayout.Y_AXIS));

	standalone = p.createCheckBox ("standalone");
	p.add (standalone);
	domainStart = p.createCheckBox ("domainstart");
	p.add (domainStart);
	p.add (Box.createVerticalGlue ()); // fill in extra space

	return p;
    }

    private JPanel createPropertiesPanel () {
        ITPanel p = new ITPanel ("defaults.properties", 19);
	p.setLayout (new BoxLayout (p, BoxLayout.Y_AXIS));

	managed     = p.createCheckBox ("managed");
	p.add (managed);

        perfLogged  = p.createCheckBox ("perflog");
	p.add (perfLogged);

        proxified   = p.createCheckBox ("fps");
	p.add (proxified);

        dynLogged   = p.createCheckBox ("dynlog");
	p.add (dynLogged);
	p.add (Box.createVerticalGlue ()); // fill in extra space

	return p;
    }

    private void initControls () {
	logger.debug ("ENTER: initControls");
	DomainDefaults defaults = document.getDomainDefaults ();
	
        if (enableReplication != null) {
            // Replication starts checked exactly when at least one default replica node is stored.
            enableReplication.setSelected (defaults.getNodeManager().getDefaultReplicaNodes().size () > 0);
        }
	instrumented.setSelected (defaults.isInstrumented ());   
        uplinkDir.setText (defaults.getUplinkDir ());
        standalone.setSelected (defaults.isStandalone ());
        domainStart.setSelected (defaults.isDomainStart ());
	    managed.setSelected (defaults.isManaged ());
	    perfLogged.setSelected (defaults.isPerfLogged ());
	    proxified.setSelected (defaults.isProxified ());

	    // dynamic logging is forced on for managed domains
	    dynLogged.setSelected (defaults.isDynamicLogged ());
	// A managed domain shows dynamic logging checked and locked, whatever value is stored.
	if (defaults.isManaged ()) {
	    dynLogged.setSelected (true);
	    dynLogged.setEnabled (false);
	}

	// Listeners are not attached yet, so the dependent enabled states and the default uplink
	// directory are applied once here.
	enableMonitoringControls ();
	enableLaunchControls ();
    }

    private void addListeners () {
        instrumented.addActionListener (new ActionListener () {
                public void actionPerformed (ActionEvent e) {
                    enableMonitoringControls ();
                }
            });

        standalone.addActionListener (new ActionListener () {
                public void actionPerformed (ActionEvent e) {
                    enableLaunchControls ();
                }
            });

        // Input in the host panel is reported to a listener built on the apply button.
        ITMultiDocumentListener listener = new ITMultiDocumentListener (applyButton ());
        hostPanel.setInputListener (listener);
        if (enableReplication != null) {
            enableReplication.addActionListener (new ActionListener () {
                    public void actionPerformed (ActionEvent e) {
                        enableHostsPanel (enableReplication.isSelected ());
                    }   
                });
        }
    }

    private void enableMonitoringControls () {
        // The uplink directory is editable only while instrumentation is on; a default is filled
        // in only when it is on and the field is null or empty, so a typed path is never replaced.
        uplinkDir.setEnabled (instrumented.isSelected ());
        String curPath = uplinkDir.getText ();
        if (instrumented.isSelected()
            && (curPath == null || curPath.equals(""))) {
            boolean win32 = 
                System.getProperty ("os.name").toLowerCase().indexOf ("windows") >= 0;
            if (win32) {
                // On Windows, any architecture name without "x86" takes the SysWOW64 path; for
                // example, "amd64" gives SysWOW64, while "x86" gives system32.
                boolean win64 = 
                    System.getProperty ("os.arch").toLowerCase().indexOf("x86") <0;
                if (win64) {
                    uplinkDir.setText ("C:\\Windows\\SysWOW64\\LG.Interceptor");
                } else {
                    uplinkDir.setText ("C:\\Windows\\system32\\LG.Interceptor");
                }
            } else {
                uplinkDir.setText ("/var/opt/actional/LG.Interceptor");
            }
        }
    }

    private void enableLaunchControls () {
        // If standalone is checked, domainStart is implicitly true,
        // and freezed.
        if (standalone.isSelected ()) {
            domainStart.setSelected (true);
            domainStart.setEnabled (false);
        } else {
            domainStart.setEnabled (true);
        }
    }

    public void onApply ()
    {
        logger.debug("Applying defaults");
        // The base apply runs first, then the document's validator applies the domain defaults.
        super.onApply ();
        document.getValidator().applyDomainDefaults ();
    }
    public void onClose () {
        if (requiresApplication ()) {
	    logger.debug ("There were changes - check if these should be applied");
            int response = 
                ((GUIMessageHandler) CfgMessage.getMessageHandler ()).showConfirmDialog (new CfgMessage ("DOMAIN_DEFAULTS_MODIFIED").toString ());
            // 0: apply the changes, 1: discard them
            if (response == 0) {
                onApply ();
            } else if (response == 1) {
                onCancel ();
            }
        } else {
	    logger.debug ("There were no changes - close!");
            // The base close is used only when nothing differs from the stored defaults.
            super.onClose ();
        }
    }

    private void enableHostsPanel (boolean enable) {
        // Does nothing when the replication controls were not built.
        if (hostsPanel != null) {
            hostsPanel.setEnabled (enable);
        }
    }    
}
