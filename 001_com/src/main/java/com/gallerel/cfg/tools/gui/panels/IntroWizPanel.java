package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.dialogs.LicenseDialog;
import com.gallerel.cfg.tools.gui.dialogs.LinkDialog;
import com.gallerel.cfg.tools.gui.dialogs.ReplicaDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class IntroWizPanel extends AbstractCfgPanel {
    private JLabel txtTitle = new JLabel();
    private JTextArea jTextArea1 = new JTextArea();
    private ButtonGroup buttonGroup1 = new ButtonGroup();
    private JButton btnNew;
    private JButton btnAdd;
    private JButton btnReplica;
    private JButton btnLic;
    private JButton btnExpert;
    private JLabel txtNew;
    private JLabel txtExpert;
    private JLabel txtAdd;
    private JLabel txtReplica;
    private JLabel txtLic;
    private boolean lic_err_displayed = false;

    public IntroWizPanel(ConfigureWizard parent, int defaultAction, 
		 String panelName) {
	super(parent, defaultAction, panelName);
	// A failure while building the layout is only printed, so the panel can still be constructed
	// with some controls missing.
	try {
	    jbInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Always false: this panel is left only through one of its route buttons, never through the
     * wizard's Next button.
     */
    public boolean allowNext(){
	return false;
    }

    /**
     * Builds the intro page: a title, a read-only wrapping description, then five button and label
     * pairs in one column, in the order create, connect, deploy, license, expert.
     */
    private void jbInit() throws Exception {
	// Minimum and preferred sizes are both set to this value so that all five buttons stay the
	// same width regardless of their label or icon.
	Dimension btnSize = new Dimension(100, 27); //size of the buttons

	setFont(txtTitle, fDialog_1_12);
	txtTitle.setText(Messages.get("IWP_T1"));

        
	// The viewport background makes the read-only text area blend into the panel instead of
	// looking like an input field.
	jTextArea1.setBackground(UIManager.getColor("Viewport.background"));
	jTextArea1.setEditable(false);
	jTextArea1.setText(Messages.get("IWP_T2"));
	jTextArea1.setLineWrap(true);
	jTextArea1.setWrapStyleWord(true);
	// This applies to the panel itself, not the text area, so clicking the panel does not take
	// keyboard focus.
	setRequestFocusEnabled(false);

	
	btnNew = new JButton(Messages.get("CREATE"));
	btnNew.setMinimumSize(
		btnSize);
	btnNew.setPreferredSize(btnSize);
	btnNew.setIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/new_normal.png")));
	btnNew.setRolloverIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/new_bright.png")));
	// Mnemonics are C, E, n, D and i; each must be unique on this panel, and lowercase letters map
	// to the same key as uppercase.
	btnNew.setMnemonic('C');
	btnNew.addActionListener
	    (new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		parent.simpleRoute();
	    }
	});
        
	btnExpert = new JButton(Messages.get("EXPERT"));
	btnExpert.setMinimumSize(
		btnSize);
	btnExpert.setPreferredSize(btnSize);
	btnExpert.setIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/expert_normal.png")));
	btnExpert.setRolloverIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/expert_bright.png")));
	btnExpert.setMnemonic('E');
	btnExpert.addActionListener
	    (new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	    	parent.expertRoute();
	    }
	});
        

	btnAdd = new JButton(Messages.get("CONNECT"));
	btnAdd.setMinimumSize(
		btnSize);
	btnAdd.setPreferredSize(btnSize);
	btnAdd.setIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/proxy_normal.png")));
	btnAdd.setRolloverIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/proxy_bright.png")));
	btnAdd.setMnemonic('n');
	btnAdd.addActionListener
	    (new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// linkRoute runs only when the link dialog returns true, so cancelling it keeps the wizard
		// on this panel.
		if(link()){
		    parent.linkRoute();
		}
	    }
	});
	btnReplica = new JButton(Messages.get("DEPLOY"));
	btnReplica.setMinimumSize(
		btnSize);
	btnReplica.setPreferredSize(btnSize);
	btnReplica.setIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/copy_normal.png")));
	btnReplica.setRolloverIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/copy_bright.png")));
	btnReplica.setMnemonic('D');
	btnReplica.addActionListener
	    (new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// replicaRoute runs only when replica() succeeds, so a failed load or cancelled dialog
		// leaves the wizard here.
		if(replica()){
		    parent.replicaRoute();
		}
	    }
	});
        
	btnLic = new JButton(Messages.get("LICENSE"));
	btnLic.setMinimumSize(
		btnSize);
	btnLic.setPreferredSize(btnSize);
	btnLic.setIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/security_normal.png")));
	btnLic.setRolloverIcon( new ImageIcon
        	(IntroWizPanel.class.getResource("other_button/security_bright.png")));
	btnLic.setMnemonic('i');
	btnLic.addActionListener
	    (new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		installNewLicense();
	    }
	});



	txtNew = new JLabel(Messages.get("IWP_B2"));
	txtAdd = new JLabel(Messages.get("IWP_B3"));
	txtReplica = new JLabel(Messages.get("IWP_B4"));
	txtExpert = new JLabel(Messages.get("IWP_B5"));
	txtLic = new JLabel(Messages.get("IWP_B6"));

	JPanel panel = new JPanel();
	gbHelper.setLayout(panel, false); //set GB layout for the panel (false for no titles)

	//add title to the panel
	Insets cmpInsets = new Insets(10,10,10,10);  //adds space around cmp
	gbHelper.addControlToPanel( panel, txtTitle,
            1, 0,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.HORIZONTAL,                  // fill of cmp
            cmpInsets, 0, 0);
        
	//add welcoming text to the panel
	cmpInsets = new Insets(0,10,30,10);  //adds space around cmp
	gbHelper.addControlToPanel( panel, jTextArea1,
            1, 0,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.HORIZONTAL,                  // fill of cmp
            cmpInsets, 0, 0);
        
	//add 'NEW' button
	cmpInsets = new Insets(10,10,10,10);  //adds space around cmp
	gbHelper.addControlToPanel( panel, btnNew,
            1, 1,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);

	//add new title to the panel
	gbHelper.addControlToPanel( panel, txtNew,
            1, 0,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);
        
	//add 'CONNECT' button
	gbHelper.addControlToPanel( panel, btnAdd,
            1, 1,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);

	//add 'CONNECT' title to the panel
	gbHelper.addControlToPanel( panel, txtAdd,
            1, 0,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);
        
	//add 'DEPLOY' button
	gbHelper.addControlToPanel( panel, btnReplica,
            1, 1,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);

	//add 'DEPLOY' title to the panel
	gbHelper.addControlToPanel( panel, txtReplica,
            1, 0,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);
        
	//add 'LICENSE' button
	gbHelper.addControlToPanel( panel, btnLic,
            1, 1,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);

	//add 'LICENSE' title to the panel
	gbHelper.addControlToPanel( panel, txtLic,
            1, 0,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);
        
	//add 'EXPERT' button
	gbHelper.addControlToPanel( panel, btnExpert,
            1, 1,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);

	//add 'EXPERT' title to the panel
	gbHelper.addControlToPanel( panel, txtExpert,
            1, 0,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);
        
	 //fill the rest
        gbHelper.addControlToPanel( panel, new JLabel(""),
            1, 0,                                           // x,y of cmp grid
            1, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.BOTH,                        // fill of cmp
            cmpInsets, 0, 0);

	// The whole inner panel is added with fill NONE and zero weight, so it keeps its preferred
	// size and sits in the top-left corner instead of stretching with the window.
	gbHelper.addControlToPanel
	(this, panel,
            1, 0,                                           // x,y of cmp grid
            0, 0,                                           // weight of cmp
            GridBagConstraints.NORTHWEST,                   // alignment of cmp
            GridBagConstraints.NONE,                        // fill of cmp
            new Insets(0,0,0,0), 0, 0);                     // insets of cmp



    }


    /**
     * Opens the license dialog, then refreshes the buttons that depend on a license being present.
     */
    private void installNewLicense() {
	LicenseDialog.open(parent);
	// Re-checking right after the dialog closes lets a newly installed license enable the workflow
	// buttons without leaving and re-entering the panel.
	enableLicenseSensitiveButtons();
    }


    /**
     * This method hides/displays controls by actual data from 
     * configurationSettings class
     */
    public void updateDisplay(){
	//set configurationSettings field
	ConfigurationSettings.getConfigurationSettings().setLinkDomain(false);
	// The result is ignored here; the call is made for its side effect of enabling or disabling
	// the workflow buttons.
	if(!enableLicenseSensitiveButtons()){
	}

    }
    
	
    /**
     * @return
     * <dl><dt>true <dd>for ok
     * <dt>false <dd>for data not correct
     * </dl>
     */
    public boolean updateFromDisplay(){
	// Always true, since this panel gathers no input to validate.
	return true;
    }


    private boolean enableLicenseSensitiveButtons() {
	// A single license check drives all four workflow buttons, so they are always enabled or
	// disabled together. The license button itself is never disabled, which leaves a way to
	// install a license when none is found.
	boolean lic_fl = SystemBase.licenseFileAvailable();
	btnNew.setEnabled(lic_fl);
	btnAdd.setEnabled(lic_fl);
	btnExpert.setEnabled(lic_fl);
	btnReplica.setEnabled(lic_fl);

	//force repaint on dialog
	btnNew.repaint(100);
	btnAdd.repaint(100);
	btnExpert.repaint(100);
	btnReplica.repaint(100);

	// The flag only ever goes from false to true, so this branch runs at most once per panel;
	// nothing shown reads it back.
	if(!lic_err_displayed && !lic_fl) {
	    lic_err_displayed = true;
	}

	return lic_fl;
    }

    /**
     * Returns the link dialog's result; true means the user confirmed and the link route may
     * start.
     */
    private boolean link() {
	return LinkDialog.show(parent, this);
    }

    /**
     * Returns false when loading fails, without ever showing the dialog.
     */
    private boolean replica() {
	// The replica dialog is shown only when load() returns true; a failed load yields false and
	// the deploy route is never taken.
	return  load() ? ReplicaDialog.show(parent) : false;
    }

}
