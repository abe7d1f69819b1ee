/*
 * Builds the final wizard step: it lists the configuration summary, offers a Save button and, on
 * Next, prepares a deployer and may ask the user to confirm or switch the profile it deploys to.
 * updateDisplay fills a read-only text area from ConfigurationSettings.summary. onNext creates the
 * deployer through ServiceSettingsHelper and then runs at most one confirmation, chosen by the
 * state of the domain. The confirm methods can change the multihome setting and the deployer's
 * node, and onNext clears the deployer when the user declines.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettingsHelper;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SummaryCfgPanel extends AbstractCfgPanel {

   JTextArea   textArea;
   JScrollPane scrollPane;
   /**
    * When true, the summary is asked for local hosts only and the Save button is disabled.
    */
   boolean     local_host_only;

   public SummaryCfgPanel(ConfigureWizard parent, int mnemonic, String key, boolean local_host_only) {
      super(parent, mnemonic, key);

      this.local_host_only = local_host_only;

      JLabel label1 = new JLabel("  " + Messages.get("SUMMARY_DESCRIPTION"));
      // A grid width of 0 equals GridBagConstraints.REMAINDER, so the label ends its row.
      gbHelper.addControlToPanel(this, label1, 1, 0);

      textArea = new JTextArea();
      textArea.setLineWrap(true);
      // The area is display only; the black disabled text colour keeps the grey, disabled text
      // readable.
      textArea.disable();
      textArea.setBackground(Color.lightGray);
      textArea.setDisabledTextColor(Color.black);

      scrollPane = new JScrollPane(textArea);
      // Spans 60 grid rows and the rest of the row, with weights of 1.0 so it takes all spare
      // space in both directions.
      gbHelper.addControlToPanel(this,
         scrollPane,
         60,
         0,
         1.0,
         1.0,
         GridBagConstraints.NORTHWEST,
         GridBagConstraints.BOTH,
         new Insets(0, 0, 0, 0),
         0,
         0);

      addButtons();
   }

   private void addButtons() {

      AbstractButton button1 = new JButton(Messages.get("SAVE") + " ...");
      button1.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {
            save();
         }
      });
      button1.setEnabled(!local_host_only);
      gbHelper.addControlToPanel(this, button1, 1, 1);

      gbHelper.addTrailingBlanks(this, 1);
   }

   private void save() {
      save(true);
   }

   /**
    * Set the value. If caller is going forwards we also need to 
    * check if the user is trying to overwrite an existing domain.
    */
   public boolean updateFromDisplayForwards() {
      return updateFromDisplay(true);
   }

   /** if caller is going backwards we will never need to ask */
   public boolean updateFromDisplayBackwards() {
      // The result is ignored because updateFromDisplay(false) returns true without asking
      // anything.
      updateFromDisplay(false);
      return true;
   }

   public boolean updateFromDisplay() {
      return updateFromDisplay(true);
   }

   /** If caller is not going forwards we won't be asking anyhow */
   public boolean updateFromDisplay(boolean iAmGoingForward) {
      if (! iAmGoingForward)
         return true;

      // Only the forward path reaches here, passing the configured domain name; its result decides
      // whether the wizard may leave the page.
      return askAndRemoveDomainIfItExists(this,
         ConfigurationSettings.getConfigurationSettings().getDomainName(),
         true,
         true);
   }

   public void updateDisplay() {

      try {
         String[] summaryStr = ConfigurationSettings.getConfigurationSettings().summary(local_host_only);
         // Each summary line is indented and padded by two spaces, e.g. {"A","B"} becomes "  A  \n
         // B  \n  ".
         String summaryText = "  ";
         for (int i = 0; i < summaryStr.length; i++) {
            summaryText += summaryStr[i] + "  \n  ";
         }

         // One row per summary line, then the caret is reset so the view starts at the top.
         textArea.setRows(summaryStr.length);
         textArea.setText(summaryText);
         textArea.setCaretPosition(0);
      } catch (ConfigurationSettingsException ex) {
         JOptionPane.showMessageDialog(parent,
            ex.getMessage(),
            Messages.get("SUMMARY"),
            JOptionPane.ERROR_MESSAGE);
      }
   }
   
   public boolean allowNext() {
      // Next is blocked only when the settings mark a system service and the user lacks root
      // access.
      return ( ! ConfigurationSettings.getConfigurationSettings().isSystemService()) || SystemBase.userHasRootAccess(); 
   }
   
   public boolean onNext() {
   	
      ServiceSettingsHelper helper = new ServiceSettingsHelper();

      try {
         // Both catch branches show the same error dialog; the null check below stops the step
         // when no deployer is set.
         deployer = helper.createDeployer();
      } catch (ConfigurationSettingsException ex) {
         JOptionPane.showMessageDialog(
            parent,
            ex.getMessage(),
            Messages.get("ASP_CONFIGURATION"),
            JOptionPane.ERROR_MESSAGE);
      } catch (Exception ex) {
         JOptionPane.showMessageDialog(
            parent,
            ex.getMessage(),
            Messages.get("ASP_CONFIGURATION"),
            JOptionPane.ERROR_MESSAGE);
      }

      if (null == deployer)
         return false;
      
      boolean ok = true;
      // Only the first matching case asks the user; when none matches, ok stays true and no
      // question is asked.
      if(helper.domainEmpty(deployer))
      	ok = JOptionPane.showConfirmDialog(parent, 
      	Messages.get("CONFIRM_EMPTY_DOMAIN"),
         Messages.get("ASP_CONFIGURATION"),
         JOptionPane.YES_NO_OPTION,
         JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
      else if(helper.fileDomainNoLocalServices(deployer))
       	ok = confirmLocalDeploymentFile();
       else if(helper.distributedDomainNoLocalServices(deployer))
       	ok = confirmLocalDeploymentCfr();       	
       	
      if(!ok) {
      	// Clearing the deployer keeps a declined setup from being used later.
      	deployer = null;
      	return false;
      }
       
      return super.onNext();
   }

	/**
	 * Used when a distributed domain has no local services: the user picks which reachable node of
	 * the deployment descriptor to deploy as instead.
	 */
	protected boolean confirmLocalDeploymentCfr() {
 
		 // -- collect the reachable nodes
		 Collection nodes = deployer.getDeploymentDescriptor().getAllNodes();
		 ArrayList reachables = new ArrayList();
		 for(Iterator iter = nodes.iterator(); iter.hasNext();) {
		 	DeployNode node = (DeployNode)iter.next();
		 	if(node.isReachable())
		 		reachables.add(node);
		 }

		 // -- if we found none, warn the user about an unreachable node
		 if(reachables.size()==0) {
			 // With no reachable node, the error names the current deploy node and the first node
			 // of the descriptor.
			 DeployNode node = (DeployNode)nodes.iterator().next();
		 	 JOptionPane.showMessageDialog(
		     parent,
		     Messages.get("ERROR_DOMAIN_UNKNOWN_HOST",
		     	 deployer.getDeployNode().getName(),
		     	 node.getName()),
		     Messages.get("ASP_CONFIGURATION"),
		     JOptionPane.ERROR_MESSAGE);
		     return false;
		 }

		 // Node names become the dialog choices, in the descriptor's order; e.g. reachable hostA
		 // and hostB give {"hostA","hostB"} with hostA preselected.
		 String[] items = new String[reachables.size()];
		 int pos = 0;
		 for(Iterator iter = reachables.iterator(); iter.hasNext();) {
		 	DeployNode node = (DeployNode)iter.next();
		 	items[pos++] = node.getName();
		 }
		 
		// -- if we found one offer it as the alternative profile
		if(reachables.size()==1)
			return confirmAlternativeProfile((DeployNode)reachables.iterator().next());
      	
		// -- only if we found two or more ask the user which one to use
      Object selected = JOptionPane.showInputDialog(
      		parent,      		
      		Messages.get("Q_SELECT_PROFILE", deployer.getDeployNode().getName(), deployer.getDeployNode().getName()),
      		Messages.get("ASP_CONFIGURATION"),
      		JOptionPane.QUESTION_MESSAGE,
      		null,
      		items,
      		items[0]); // initial selected value
      // A null selection means the dialog was cancelled, which returns false.
      if(null != selected) {
         ConfigurationSettings settings = ConfigurationSettings.getConfigurationSettings();
         settings.setMultihome((String)selected);
      	// The new node is built from the short name just stored as multihome, unlike
      	// confirmAlternativeProfile, which stores the node's long name.
      	deployer.setDeployNode(new DeployNode(settings.getMultihome()));
      	return true;
      }
		
		return false;
	}
	
	/**
	 * Only the first node of the deployment descriptor is offered, and only when it is reachable.
	 */
	protected boolean confirmLocalDeploymentFile() {
        // -- no services found could come from a deploymentId file, check if there's
        // another profile installed locally and if so ask the user if she wants
        // generate a domain using that.
      DeployNode anotherNode = (DeployNode)deployer.getDeploymentDescriptor().getAllNodes().iterator().next();
      if(anotherNode.isReachable()==false) {
       	JOptionPane.showMessageDialog(
       		parent,
       		Messages.get("ERROR_DOMAIN_UNKNOWN_HOST",
       			deployer.getDeployNode().getName(),
       			anotherNode.getName()),
       		
       		Messages.get("ASP_CONFIGURATION"),
       		JOptionPane.ERROR_MESSAGE);
       		return false;
      	}
       
	 return confirmAlternativeProfile(anotherNode);
	}


	/**
	* Ask user if she wants to take local services is this other profile
	*/
	protected boolean confirmAlternativeProfile(DeployNode anotherNode) {
		boolean ok;
	 // The message takes four arguments in this order: current node name, other node name twice,
	 // then current node name again.
	 ok = JOptionPane.showConfirmDialog(
		 parent, 
		 Messages.get("CONFIRM_ALT_PROFILE", new String[] {
			 deployer.getDeployNode().getName(),
			 anotherNode.getName(),
			 anotherNode.getName(),
			 deployer.getDeployNode().getName()}),
		 Messages.get("ASP_CONFIGURATION"),
		 JOptionPane.YES_NO_OPTION,
		 JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
		 
		 if(ok) {
		 	// On yes, both the multihome setting (long name) and the deployer's node switch to the
		 	// other node.
		 	ConfigurationSettings.getConfigurationSettings().setMultihome(anotherNode.getLongName());
		 	deployer.setDeployNode(anotherNode);
		 }
       
	 return ok;
	}

}
