package com.gallerel.webservices.common.swing.xmlwizard;

import com.gallerel.webservices.common.util.DOMParsingUtilities;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Description of XMLWizardPanel
 *
 * XMLWizardPanel is responsible for parsing the DOM for each wizard
 * step, and to read in the JComponents.  Additionally, XMLWizardPanel
 * gives access to the components that it instantiates by way of the
 * XMLWizardComponent.
 *
 */
public final class XMLWizardPanel extends JPanel
{
	// Data
	private boolean 		m_bCancelAllowed		= true;
	private boolean 		m_bFinishAllowed		= false;
	private boolean 		m_bHelpAllowed			= false;
	private boolean 		m_bNextAllowed			= true;
	private boolean 		m_bPreviousAllowed		= true;
	private Component		m_compFocus				= null;
	private HashMap			m_hashControls			= new HashMap();
	/**
	 * Grid row of the last control added; it starts at -1 so the first control lands on row 0.
	 */
	private int				m_iLast					= -1;
	private JPanel			m_panelComps			= null;
	private JScrollPane		m_scrollText			= null;
	private String			m_strDescription		= null;
	private JSplitPane		m_splitHelp				= null;
	private JTextPane		m_paneHelp				= null;
	/**
	 * Set once any control has expand="true"; when set, setStep skips the filler so that control
	 * takes the spare vertical space.
	 */
	private boolean			m_bExpandedComp			= false;

	/**
	 * Default constructor.
	 */
//------------------------------------------------------------------------------
	protected XMLWizardPanel()
//------------------------------------------------------------------------------
	{
		buildUI();
	}

	/**
	 * Passes the request to the focused component.
	 */
//------------------------------------------------------------------------------
	public void requestFocus()
//------------------------------------------------------------------------------
	{
		if (null != m_compFocus)
			m_compFocus.requestFocus();
	}

	/**
	 * Loads the step data into the panel.
	 */
//------------------------------------------------------------------------------
	public void setStep(Node p_nodeStep)
//------------------------------------------------------------------------------
		throws 	IOException,
				ClassNotFoundException,
				InstantiationException,
				IllegalAccessException
	{
		// Create the components and get help
		extractAndSetControls(p_nodeStep);
		// Navigation is read after the controls, and the description after navigation, because
		// setDescription overrides the help flag set from <navigation>.
		extractAndSetAllowedNavigation(p_nodeStep);
		extractAndSetDescription(p_nodeStep);
		// Without an expanding control, the filler soaks up the extra height and keeps the
		// controls pinned to the top.
		if (false == m_bExpandedComp)
			addFillerComponent();
		// Each step starts with its help pane collapsed.
		setHelpVisible(false);
	}

	/**
	 * Sets the HTML help in the JTextPane.
	 */
//------------------------------------------------------------------------------
	private void extractAndSetDescription(Node p_nodeStep)
//------------------------------------------------------------------------------
	{
		Node nodeDesc = DOMParsingUtilities.findFirstNodeOfName(
									"description", p_nodeStep);
		if (null == nodeDesc)
			return;
		// An empty <description/> has no first child, so it is passed on as a null description.
		Node nodeText = nodeDesc.getFirstChild();
		String strDescription = (null == nodeText) ? null : nodeText.getNodeValue();
		// Any failure while loading the HTML is swallowed, so a malformed description leaves the
		// help pane as it was and the step still loads.
		try
		{
			setDescription(strDescription);
		}
		catch (Exception except)
		{ }
	}

	/**
	 * Scans the DOM for values to create and initialize JComponents.
	 */
//------------------------------------------------------------------------------
	private void extractAndSetControls(Node p_nodeStep)

		throws IOException,
			   InvalidObjectException,
			   ClassNotFoundException,
			   InstantiationException,
			   IllegalAccessException
//------------------------------------------------------------------------------
	{
		NodeList nlChildren 	= p_nodeStep.getChildNodes();
		int	iLength			= nlChildren.getLength();

		for (int iChild=0; iChild<iLength; iChild++)
		{
			// Declare all the tag data
			String strName;
			String strLabel;
			String strDefault;
			String strPrefix;
			String strToolTip;
			String strClass;
			Node	nodeChild;
			String	strNodeName;
			boolean	bExpand;
			String	strBorder;
			String	strExpand;

			// Initialize the temp variables and control type
			nodeChild		= nlChildren.item(iChild);
			strNodeName		= nodeChild.getNodeName();
			// Only direct <control> children of the step become components; the match is
			// case-insensitive.
			if (true == strNodeName.equalsIgnoreCase("control"))
			{
				// Read the attributes, applying defaults where missing
				strName		= DOMParsingUtilities.getNamedAttribute("name", nodeChild);
				strExpand	= DOMParsingUtilities.getNamedAttribute("expand", nodeChild);
				strBorder	= DOMParsingUtilities.getNamedAttribute("border", nodeChild);
				if (null == strExpand)
					strExpand = "false";
				bExpand		= false;
				// Only the exact text "true", in any case, turns expansion on; any other value
				// counts as false.
				if (strExpand.equalsIgnoreCase("true"))
				{
					bExpand = true;
					m_bExpandedComp = true;
				}
				if (null == strBorder)
					strBorder = "none";

				// Get each data element from the <control> element
				Node nodeClass		= DOMParsingUtilities.findFirstNodeOfName(
												"class", nodeChild);
				// <class> is the only required element; label, tooltip, prefix and default are all
				// optional.
				if (nodeClass == null)
				{
					// The class is a mandatory field
					throw new InvalidObjectException("<control> tag is missing <class> element");
				}
				Node nodeLabel		= DOMParsingUtilities.findFirstNodeOfName(
												"label", nodeChild);
				Node nodeToolTip	= DOMParsingUtilities.findFirstNodeOfName(
												"tooltip", nodeChild);
				Node nodePrefix		= DOMParsingUtilities.findFirstNodeOfName(
												"prefix", nodeChild);
				Node nodeDefault	= DOMParsingUtilities.findFirstNodeOfName(
												"default", nodeChild);
				strLabel	= null;
				strToolTip	= null;
				strPrefix	= null;
				strDefault	= null;

				// Now pull out the value if the associated element exists
				if (null != nodeLabel)
					strLabel = nodeLabel.getFirstChild().getNodeValue();
				if (null != nodeToolTip)
					strToolTip = nodeToolTip.getFirstChild().getNodeValue();
				if (null != nodePrefix)
					strPrefix = nodePrefix.getFirstChild().getNodeValue();
				if (null != nodeDefault)
					strDefault = nodeDefault.getFirstChild().getNodeValue();

				// Create the control and add it to the wizard panel
				strClass				= nodeClass.getFirstChild().getNodeValue();
				// The class name is trimmed so whitespace around the text inside <class> does not
				// break the lookup; it needs a public no-argument constructor.
				Class classControl		= Class.forName(strClass.trim());
				Object	objControl		= classControl.newInstance();
				// The instantiated class must both extend JComponent and implement
				// XMLWizardComponent, or loading the step fails.
				if ((false == objControl instanceof XMLWizardComponent) ||
					 (false == objControl instanceof JComponent))
				{
					throw new InvalidObjectException(strName + ":" +
											objControl.toString());
				}
				// The control is laid out and registered by name before its rules, default and
				// prefix are applied, in that order.
				addXMLWizardComponent(
					strName,
					(JComponent)objControl,
					strLabel,
					strToolTip,
					bExpand,
					strBorder);
				XMLWizardComponent wc = (XMLWizardComponent)objControl;
				// Rules go on before setDefault, so a default value is set on a control that
				// already has its rules.
				processRules(wc, nodeChild);
				if (null != strDefault)
					wc.setDefault(strDefault);
				if (null != strPrefix)
					wc.setPrefix(strPrefix);
			}
		}
	}

	/**
	 * Processes the <rule> elements to extract the rules for the component.  In
	 * addition, this then triggers off the addData to extract the data for
	 * each rule.
	 */
//------------------------------------------------------------------------------
	private void processRules(
			XMLWizardComponent 	p_comp,
			Node				p_nodeComponent)

			throws IOException
//------------------------------------------------------------------------------
	{
		NodeList nlChildren 	= p_nodeComponent.getChildNodes();
		int	iLength			= nlChildren.getLength();
		for (int iChild=0; iChild<iLength; iChild++)
		{
			Node nodeChild = nlChildren.item(iChild);
			String strNodeName = nodeChild.getNodeName();
			if (true == strNodeName.equalsIgnoreCase("rule"))
			{
				String strName = DOMParsingUtilities.getNamedAttribute(
									"name", nodeChild);
				// A <rule> without a name attribute is skipped along with all its <data>.
				if (strName != null)
				{
					XMLWizardComponentRule wcr = new XMLWizardComponentRule();
					wcr.setName(strName);
					addData(wcr, nodeChild);
					p_comp.addRule(wcr);
				}
			}
		}
	}

	/**
	 * Scans the DOM for <data> elements to add to the rule.  The value of
	 * each data element is its first child's node value.
	 */
//------------------------------------------------------------------------------
	private void addData(
		XMLWizardComponentRule	p_wcr,
		Node					p_nodeRule)

//------------------------------------------------------------------------------
	{
		if (null == p_nodeRule)
			return;
		NodeList nlChildren = p_nodeRule.getChildNodes();
		int	iLength			= nlChildren.getLength();
		for (int iChild=0; iChild<iLength; iChild++)
		{
			Node nodeChild = nlChildren.item(iChild);
			String strNodeName = nodeChild.getNodeName();
			if (true == strNodeName.equalsIgnoreCase("data"))
			{
				// Unlike the other elements, an empty <data/> is checked here and quietly skipped.
				Node nodeFirst = nodeChild.getFirstChild();
				if (null != nodeFirst)
				{
					String strValue = nodeFirst.getNodeValue();
					if (null != strValue)
						p_wcr.addData(strValue);
				}
			}
		}
	}

	/**
	 * Sets the allowable top navigation elements.
	 */
//------------------------------------------------------------------------------
	private void extractAndSetAllowedNavigation(Node p_nodeStep)
//------------------------------------------------------------------------------
	{
		Node nodeNav = DOMParsingUtilities.findFirstNodeOfName(
									"navigation", p_nodeStep);
		// With no <navigation> element the field defaults stay in force: previous, next and cancel
		// allowed; help and finish not.
		if (null == nodeNav)
			return;
		Node nodePrev = DOMParsingUtilities.findFirstNodeOfName(
									"previous", nodeNav);
		// Inside <navigation>, each button is allowed only if its child element is present; e.g.
		// <navigation><next/></navigation> allows only Next.
		setPreviousAllowed(null != nodePrev);
		Node nodeNext = DOMParsingUtilities.findFirstNodeOfName(
									"next",
									nodeNav);
		setNextAllowed(null != nodeNext);
		Node nodeCancel = DOMParsingUtilities.findFirstNodeOfName(
									"cancel", nodeNav);
		setCancelAllowed(null != nodeCancel);
		Node nodeHelp = DOMParsingUtilities.findFirstNodeOfName(
									"help", nodeNav);
		setHelpAllowed(null != nodeHelp);
		Node nodeFinish = DOMParsingUtilities.findFirstNodeOfName(
									"finish", nodeNav);
		setFinishAllowed(null != nodeFinish);
	}

	/**
	 * Builds the overall panel for the wizard.
	 */
//------------------------------------------------------------------------------
	private void buildUI()
//------------------------------------------------------------------------------
	{
		// Initialize the panel
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Define a panel to hold each component
		m_panelComps = new JPanel(new GridBagLayout());
		m_panelComps.setBorder(new EmptyBorder(5,5,5,5));
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.weightx = 1.0;
		// The outer weight lets the component area take nearly all vertical space in the outer
		// grid.
		gbc.weighty = 5.0;
		add(m_panelComps, gbc);

		// Define the HTML display text pane.  NOTE: We only want to show the
		// text pane when we have something to set inside.
		m_paneHelp = new JTextPane();
		m_paneHelp.setEditorKit(new HTMLEditorKit());
		JScrollPane scrollHelp = new JScrollPane(m_paneHelp);
		// m_panelComps is added directly above and then also placed in the split pane; Swing
		// allows a component only one parent, so the split pane takes it over.
		m_splitHelp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_panelComps, scrollHelp);
		// A zero divider size means the user cannot drag the divider; only setHelpVisible and
		// setDividerLocation move it.
		m_splitHelp.setDividerSize(0);
		add(m_splitHelp, gbc);
	}

	/**
	 * Sets the split pane divider location.
	 */
//------------------------------------------------------------------------------
	public void setDividerLocation(int p_iLocation)
//------------------------------------------------------------------------------
	{
		m_splitHelp.setDividerLocation(p_iLocation);
	}

	/**
	 * Shows or hides the help pane by moving the split pane divider.
	 */
//------------------------------------------------------------------------------
	public void setHelpVisible(boolean p_bHelpVisible)
//------------------------------------------------------------------------------
	{
		if (false == p_bHelpVisible)
		{
			// A pixel location beyond the panel width pushes the help pane fully off to the right.
			m_splitHelp.setDividerLocation(5000);
		}
		else
		{
			// As a proportion, 0.7 gives the controls 70% of the width and the help pane 30%.
			m_splitHelp.setDividerLocation(.7);
		}
	}

	/**
	 * Adds an empty component to the bottom of the component stack in order to
	 * absorb free space if necessary.
	 */
//------------------------------------------------------------------------------
	public void addFillerComponent()
//------------------------------------------------------------------------------
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5, 5, 5, 10);
		gbc.weightx = 1.0;
		gbc.weighty = 10.0;
		// Row 100 keeps the filler below all controls as long as a step holds no more than 100 of
		// them.
		gbc.gridy = 100;
		m_panelComps.add(new JLabel("  "), gbc);
	}

	/**
	 * Adds a control to the panel, wrapping it with a JLabel when a label
	 * text is given.
	 */
//------------------------------------------------------------------------------
	public void addXMLWizardComponent(
		String		p_strName,
		JComponent	p_comp,
		String		p_strLabel,
		String		p_strToolTip,
		boolean		p_bExpand,
		String		strBorder)

		throws InvalidObjectException
//------------------------------------------------------------------------------
	{
		if (false == (p_comp instanceof XMLWizardComponent))
			throw new InvalidObjectException(p_comp.toString());
		// The first control added gets focus when requestFocus is called on the panel.
		if (null == m_compFocus)
			m_compFocus = p_comp;
		XMLWizardComponent wc = (XMLWizardComponent)p_comp;
		wc.setName(p_strName);
		// Controls are keyed by name, so a second control with the same name replaces the first in
		// the map, though both stay on screen.
		m_hashControls.put(p_strName, p_comp);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor 		= GridBagConstraints.NORTHWEST;
		gbc.insets 	= new Insets(5, 5, 5, 10);
		gbc.weightx	= 1.0;
		if (p_bExpand)
		{
			gbc.fill	= GridBagConstraints.BOTH;
			gbc.weighty	= 1.0;
		}
		else
		{
			gbc.fill	= GridBagConstraints.HORIZONTAL;
			gbc.weighty	= 0.0;
		}
		m_iLast++;
		// Each control gets its own row in the order the <control> elements appear.
		gbc.gridy	= m_iLast;
		if (null != p_strToolTip)
			p_comp.setToolTipText(p_strToolTip);
		if (p_comp instanceof JComponent)
		{
			// The factory passes "none" when no border attribute is given; an unrecognized name
			// adds no border.
			if (false == strBorder.equalsIgnoreCase("none"))
				setBorderOnComponent(p_comp, strBorder);
		}
		if (null != p_strLabel)
			m_panelComps.add(new icControlWrapper(this, p_strLabel,
				p_comp, p_bExpand), gbc);
		else
			m_panelComps.add(p_comp, gbc);
	}

	/**
	 * Adds a border around the component.
	 */
//------------------------------------------------------------------------------
	protected void setBorderOnComponent(JComponent comp, String strBorder)
//------------------------------------------------------------------------------
	{
		if (strBorder.equalsIgnoreCase("etched"))
		{
			comp.setBorder(new CompoundBorder(new EtchedBorder(),
				new EmptyBorder(5,5,5,5)));
			return;
		}
		if (strBorder.equalsIgnoreCase("raised"))
		{
			comp.setBorder(new CompoundBorder(
							new EtchedBorder(EtchedBorder.RAISED),
							new EmptyBorder(5,5,5,5)));
			return;
		}
		if (strBorder.equalsIgnoreCase("lowered"))
		{
			comp.setBorder(new CompoundBorder(
							new EtchedBorder(EtchedBorder.LOWERED),
							new EmptyBorder(5,5,5,5)));
			return;
		}
	}

	/**
	 * Sets the text description for the panel.
	 */
//------------------------------------------------------------------------------
	protected void setDescription(String p_strDesc)

		throws Exception
//------------------------------------------------------------------------------
	{
		if ((null == p_strDesc) || (0 == p_strDesc.length()))
		{
			setHelpAllowed(false);
			return;
		}
		setHelpAllowed(true);
		m_strDescription = p_strDesc;

		HTMLEditorKit kit = (HTMLEditorKit)m_paneHelp.getEditorKit();
		Document doc = m_paneHelp.getDocument();
		// The length minus one keeps the final character of the existing content; on a new empty
		// document this is a negative length, which throws.
		doc.remove(0, doc.getLength() - 1);
		StringReader reader = new StringReader(p_strDesc);
		// The HTML is inserted at offset 0 of the cleared document.
		kit.read(reader, doc, 0);
	}

	/**
	 * Returns the description string.
	 */
//------------------------------------------------------------------------------
	public String getDescription()
//------------------------------------------------------------------------------
	{
		return m_strDescription;
	}

	/**
	 * Sets a flag for the previous button.
	 */
//------------------------------------------------------------------------------
	protected void setPreviousAllowed(boolean p_bPreviousAllowed)
//------------------------------------------------------------------------------
	{
		m_bPreviousAllowed = p_bPreviousAllowed;
	}

	/**
	 * Passes the properties to each control.
	 */
//------------------------------------------------------------------------------
	protected void setProperties(Properties p_props)

		throws IOException
//------------------------------------------------------------------------------
	{
		// HashMap gives no order, so controls receive properties, save and validity checks in no
		// set order.
		Iterator iterControls = m_hashControls.values().iterator();
		while (iterControls.hasNext())
		{
			XMLWizardComponent wc = (XMLWizardComponent)iterControls.next();
			wc.setProperties(p_props);
		}
	}

	/**
	 * Causes each component to save themselves.
	 */
//------------------------------------------------------------------------------
	protected void save()

		throws Exception
//------------------------------------------------------------------------------
	{
		Iterator iterControls = m_hashControls.values().iterator();
		while (iterControls.hasNext())
		{
			XMLWizardComponent wc = (XMLWizardComponent)iterControls.next();
			wc.save();
		}
	}

	/**
	 * Adds a wizard component listener to each control.
	 */
//------------------------------------------------------------------------------
	public void addWizardComponentListener(XMLWizardComponentListener p_listener)
//------------------------------------------------------------------------------
	{
		Iterator iterControls = m_hashControls.values().iterator();
		while (iterControls.hasNext())
		{
			XMLWizardComponent wc = (XMLWizardComponent)iterControls.next();
			wc.addXMLWizardComponentListener(p_listener);
		}
	}

	/**
	 * Removes a wizard component listener.
	 */
//------------------------------------------------------------------------------
	protected void removeWizardComponentListener(XMLWizardComponentListener p_listener)
//------------------------------------------------------------------------------
	{
		Iterator iterControls = m_hashControls.values().iterator();
		while (iterControls.hasNext())
		{
			XMLWizardComponent wc = (XMLWizardComponent)iterControls.next();
			wc.removeXMLWizardComponentListener(p_listener);
		}
	}

	/**
	 * Returns true if the Previous button may be actuated.
	 */
//------------------------------------------------------------------------------
	protected boolean isPreviousAllowed()
//------------------------------------------------------------------------------
	{
		return m_bPreviousAllowed;
	}

	/**
	 * Sets the flag for the Next button.
	 */
//------------------------------------------------------------------------------
	protected void setNextAllowed(boolean p_bNextAllowed)
//------------------------------------------------------------------------------
	{
		m_bNextAllowed = p_bNextAllowed;
	}

	/**
	 * Returns true if the Next button may be actuated.
	 */
//------------------------------------------------------------------------------
	protected boolean isNextAllowed()
//------------------------------------------------------------------------------
	{
		// Next and Finish are both turned off whenever any control reports itself invalid,
		// whatever the navigation flags say.
		if (false == isPanelValid())
			return false;
		return m_bNextAllowed;
	}

	/**
	 * Sets the flag for whether it is considerable to enable the finish
	 * button.
	 */
//------------------------------------------------------------------------------
	protected void setFinishAllowed(boolean p_bFinishAllowed)
//------------------------------------------------------------------------------
	{
		m_bFinishAllowed = p_bFinishAllowed;
	}

	/**
	 * Returns true if the Finish button may be actuated.
	 */
//------------------------------------------------------------------------------
	protected boolean isFinishAllowed()
//------------------------------------------------------------------------------
	{
		if (false == isPanelValid())
			return false;
		return m_bFinishAllowed;
	}

	/**
	 * Sets the flag for whether help may be shown.
	 */
//------------------------------------------------------------------------------
	protected void setHelpAllowed(boolean p_bHelpAllowed)
//------------------------------------------------------------------------------
	{
		m_bHelpAllowed = p_bHelpAllowed;
	}

	/**
	 * Returns true if the Help button may be actuated.
	 */
//------------------------------------------------------------------------------
	protected boolean isHelpAllowed()
//------------------------------------------------------------------------------
	{
		return m_bHelpAllowed;
	}

	/**
	 * Sets flag to whether the cancel button may be actuated.
	 */
//------------------------------------------------------------------------------
	protected void setCancelAllowed(boolean p_bCancelAllowed)
//------------------------------------------------------------------------------
	{
		m_bCancelAllowed = p_bCancelAllowed;
	}

	/**
	 * Returns true if the Cancel button may be actuated.
	 */
//------------------------------------------------------------------------------
	protected boolean isCancelAllowed()
//------------------------------------------------------------------------------
	{
		return m_bCancelAllowed;
	}

	/**
	 * Returns true if the components are all valid.
	 */
//------------------------------------------------------------------------------
	public boolean isPanelValid()
//------------------------------------------------------------------------------
	{
		Iterator iterControls = m_hashControls.values().iterator();
		while (iterControls.hasNext())
		{
			XMLWizardComponent wc = (XMLWizardComponent)iterControls.next();
			if (false == wc.isComponentValid())
				return false;
		}
		return true;
	}

	/**
	 * Simple wrapper placing a label above an XMLWizard component.
	 */
//------------------------------------------------------------------------------
	private static class icControlWrapper extends JPanel
//------------------------------------------------------------------------------
	{
		private final XMLWizardPanel wizardPanel;

		icControlWrapper(
			XMLWizardPanel wizardPanel,
			String		p_strLabel,
			JComponent	p_comp,
			boolean		p_bExpand)
		{
			super(new GridBagLayout());
			this.wizardPanel = wizardPanel;
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0,0,2,0);
			gbc.weightx = 1.0;
			add(new JLabel(p_strLabel), gbc);
			gbc.gridy = 1;
			// The component row takes all vertical space in the wrapper, and the label stays at
			// its natural size above it.
			gbc.weighty = 1.0;
			if (p_bExpand)
				gbc.fill = GridBagConstraints.BOTH;
			else
				gbc.fill = GridBagConstraints.HORIZONTAL;
			add(p_comp, gbc);
		}
	}
}
