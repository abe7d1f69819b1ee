/*
 * A Swing panel that searches a registry for organizations by name through the JAXR client taken
 * from the host UI. When a tree browser is attached it loads the results into that browser, and in
 * every successful case it notifies the host UI with an action event. setInterface must be called
 * before any search, because it sets ui_ and jaxrClient_, and both search methods use them.
 * Widgets are created lazily by their getters. One inner handler sends button clicks and Enter in
 * a text field to the matching search method.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.common.swing.components.JTextFieldASCII;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.tree.RegistryObjectTreeModel;

import java.awt.GridLayout;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tool panel that allows customers to query the registry. The result of
 * the query is posted to the tree browser, if one is set, and an action
 * event is passed to the main GUI.
 */

public class RegistryQueryPanel extends JPanel
implements RegistryOperationsUIListener
{
	/**
	 * Optional tree view for results. When it is null, a search only notifies the UI and shows
	 * messages, and nothing is displayed as a tree.
	 */
	protected RegistryObjectTreeBrowser		      	browser_			= null;
	/**
	 * Copied once from ui_ in setInterface and null until then. If the UI later hands out a
	 * different client, this panel keeps the old one.
	 */
	protected JAXRClient							jaxrClient_;
	protected RegistryOperationsUI				  	ui_;
	private JButton ivjEvalSimpleQueryButton = null;
	
	private JPanel ivjSearchButtonPanel = null;
	
	private JPanel ivjOrganizationQueryPanel = null;
	
	private JTextField ivjQueryOrgNameField = null;
	/**
	 * One handler instance is shared by both buttons and both text fields.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JButton ivjEvalWSDLQueryButton = null;
	private JPanel ivjWSDLButtonPanel = null;
	private JPanel ivjWSDLQueryPanel = null;
	private JTextField ivjQueryWSDLField = null;
	
	/**
	 * Matches the event source by identity against the getters. This works because each getter
	 * returns the same instance once it has been created. A JTextField fires an ActionEvent on
	 * Enter, so pressing Enter searches just like clicking the button.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == RegistryQueryPanel.this.getEvalSimpleQueryButton())
				RegistryQueryPanel.this.actionEvalOrgQueryByName();
			if (e.getSource() == RegistryQueryPanel.this.getQueryOrgNameField())
				RegistryQueryPanel.this.actionEvalOrgQueryByName();
			if (e.getSource() == RegistryQueryPanel.this.getEvalWSDLQueryButton())
				RegistryQueryPanel.this.actionEvalWSDLQuery();
			if (e.getSource() == RegistryQueryPanel.this.getQueryWSDLField())
				RegistryQueryPanel.this.actionEvalWSDLQuery();
		}
	};
	
public RegistryQueryPanel () {
	super();
	initialize();
}

/**
 * Checks run in order: connection, then a non-empty term, then the query. For example, "A%" is
 * sent as typed, with % acting as the wildcard. An empty result clears the browser and shows a
 * message. Otherwise the browser gets a fresh tree model and the UI is notified.
 */
public void actionEvalOrgQueryByName() {
	
	try  {
		if (!jaxrClient_.isConnected())
		{
			JOptionPane.showMessageDialog(null, "First connect to a registry", "", JOptionPane.INFORMATION_MESSAGE);
			return;			
		}

		// The wait indicator goes on before the query, and every later exit below turns it off
		// again, including the exception path.
		ui_.showWait(true);	
		
		String term = getQueryOrgNameField().getText();
		// Only the exact empty string is rejected. A term of only spaces is still sent to the
		// registry.
		if ("".equals(term)) {
			ui_.showWait(false);
			JOptionPane.showMessageDialog(null, "Enter a query string -- like \"A%\"", "", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		Collection organizations = jaxrClient_.getOrganizations(term);

		if (organizations.isEmpty()) {
			ui_.showWait(false);
			if (browser_ != null) browser_.setEmptyModel();  // non-null for GUI only
			JOptionPane.showMessageDialog(null, "No matches were found for that criteria.", "", JOptionPane.INFORMATION_MESSAGE);
		} else {
			ServiceRegistryTool svcTool = (ServiceRegistryTool)ui_;
			
			if (browser_ != null) browser_.setModel(new RegistryObjectTreeModel(ui_, organizations));  // non-null for GUI only
			// Action code -1 with this panel as source. The event comes out typed Action and
			// flagged as an action event, with no selected object.
			RegistryToolEvent rtEvent = RegistryToolEvent.makeActionEvent(-1, this);
			ui_.notify(rtEvent);
			ui_.showWait(false);	
		}	
	}
	catch (Exception tex)
	{
		// The exception is reported with a method label, and the wait indicator is cleared
		// afterwards so the UI is not left busy.
		ui_.showException(tex, "RegistryQueryPanel.actionEvalOrgQueryByName()");
		ui_.showWait(false);			
	}
}

/**
 * Unlike the name search, this does not check the connection or reject an empty term. The field
 * text is passed to the client unchanged.
 */
public void actionEvalWSDLQuery () {
	
	try  {
		ui_.showWait(true);	
					
		String term = getQueryWSDLField().getText();
				
		Collection organizations =
			jaxrClient_.getOrganizationsByWSDL(term);
			
		if (browser_ != null) browser_.setModel(new RegistryObjectTreeModel(ui_, organizations));  // non-null for GUI only
		RegistryToolEvent rtEvent = RegistryToolEvent.makeActionEvent(-1, this);
		ui_.notify(rtEvent);
		ui_.showWait(false);	
	}
	catch (Exception tex)
	{
		ui_.showException(tex, "RegistryQueryPanel.actionEvalOrgQueryByName()");
		ui_.showWait(false);			
	}
}

	/**
	 * The getters create each widget on first call only. The handler's identity checks depend on
	 * every later call returning that same object.
	 */
	private JButton getEvalSimpleQueryButton() {
		if (ivjEvalSimpleQueryButton == null) {
			ivjEvalSimpleQueryButton = new JButton("Search");
			ivjEvalSimpleQueryButton.setAlignmentX((float)0.5);
		}
		return ivjEvalSimpleQueryButton;
	}
	
	private JButton getEvalWSDLQueryButton() {
		if (ivjEvalWSDLQueryButton == null) {
			ivjEvalWSDLQueryButton = new JButton("Search");
			ivjEvalWSDLQueryButton.setAlignmentX((float)0.5);
		}
		return ivjEvalWSDLQueryButton;
	}
	
	private JPanel getWSDLQueryButtonPanel() {
		if (ivjWSDLButtonPanel == null) {
			ivjWSDLButtonPanel = new JPanel();
			// In a vertical BoxLayout, the button's X alignment of 0.5 centers it horizontally.
			BoxLayout layout = new javax.swing.BoxLayout(ivjWSDLButtonPanel, javax.swing.BoxLayout.Y_AXIS);
			ivjWSDLButtonPanel.setLayout(layout);
			
			// Add the button in
			getWSDLQueryButtonPanel().add(getEvalWSDLQueryButton());
		}
		return ivjWSDLButtonPanel;
	}
	
	private JPanel getSearchButtonPanel() {
		if (ivjSearchButtonPanel == null) {
			ivjSearchButtonPanel = new JPanel();
			BoxLayout layout = new javax.swing.BoxLayout(ivjSearchButtonPanel, javax.swing.BoxLayout.Y_AXIS);
			ivjSearchButtonPanel.setLayout(layout);
			
			// Add the button in
			getSearchButtonPanel().add(getEvalSimpleQueryButton());
		}
		return ivjSearchButtonPanel;
	}
	
	private JPanel getOrganizationQueryPanel() {
		if (ivjOrganizationQueryPanel == null) {
			// Three equal rows, one column: label, text field, button panel.
			ivjOrganizationQueryPanel = new JPanel(new GridLayout(3,1));
			JLabel lbl = new JLabel("Search Registry by Organization Name (% is wildcard)");
			getOrganizationQueryPanel().add(lbl);
			getOrganizationQueryPanel().add(getQueryOrgNameField());
			getOrganizationQueryPanel().add(getSearchButtonPanel());
		}	
		return ivjOrganizationQueryPanel;
	}
	
	private JTextField getQueryOrgNameField() {
		if (ivjQueryOrgNameField == null) {
			ivjQueryOrgNameField = new JTextFieldASCII();
		}
		return ivjQueryOrgNameField;
	}
	
	private JTextField getQueryWSDLField() {
		if (ivjQueryWSDLField == null) {
			ivjQueryWSDLField = new JTextFieldASCII();
		}
		return ivjQueryWSDLField;
	}
	
	private JPanel getWSDLQueryPanel() {
		if (ivjWSDLQueryPanel == null) {
			ivjWSDLQueryPanel = new JPanel(new GridLayout(3,1));
			JLabel lbl = new JLabel("Search Registry for WSDL");
			getWSDLQueryPanel().add(lbl);
			getWSDLQueryPanel().add(getQueryWSDLField());
			getWSDLQueryPanel().add(getWSDLQueryButtonPanel());
		}	
		return ivjWSDLQueryPanel;
	}
	
	/**
	 * Called once from initialize. Swing keeps duplicate listeners, so calling it again would run
	 * each search twice per click.
	 */
	private void setupActionListeners(){
		getEvalSimpleQueryButton().addActionListener(ivjEventHandler);
		getQueryOrgNameField().addActionListener(ivjEventHandler);
		
		getEvalWSDLQueryButton().addActionListener(ivjEventHandler);
		getQueryWSDLField().addActionListener(ivjEventHandler);
	}
	

/**
 * initialize the GUI.
 */
private void initialize () {
	
	setName("RegistryQueryPanel");	
	// A 1x1 grid, so the single added child fills the whole panel.
	GridLayout gridLayout = new GridLayout(1, 1);
	gridLayout.setVgap(5);
	setLayout(gridLayout);

	// Only the organization search panel is placed here.
	add(getOrganizationQueryPanel());

	
	setupActionListeners();
}

/**
* Starts the application.
* @param args an array of command-line arguments
*/
public static void main(java.lang.String[] args) {
	// Standalone launch without setInterface. The frame is sized to the panel and then grown by
	// the window insets so the content area keeps that size.
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		RegistryQueryPanel aRegistryQueryPanel;
			aRegistryQueryPanel = new RegistryQueryPanel();
		frame.setContentPane(aRegistryQueryPanel);
		frame.setSize(aRegistryQueryPanel.getSize());
		// Closing the window ends the JVM.
		frame.addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0);};});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

// *****************************************************************
//                    Listener interface
// *****************************************************************

public void notify (RegistryToolEvent rte) {
}

/**
 * Passing null detaches the browser, so later searches only notify the UI.
 */
public void setBrowser (RegistryObjectTreeBrowser b) {
	browser_ = b;
}

/**
 * r must be non-null, since its JAXR client is read immediately.
 */
public void setInterface (RegistryOperationsUI r) {
	ui_			= r;
	jaxrClient_ = ui_.getJAXRClient();		
}
}
