package com.gallerel.webservices.common.swing.xmlwizard;

import com.gallerel.webservices.common.util.DOMParsingUtilities;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JFrame;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Description of XMLWizardFactory
 *
 * XMLWizardFactory is responsible for reading in the XML DOM for
 * the wizard and using that to set up the XMLWizard.  Further, it
 * is the mapping point of external Properties and XMLWizardProcessor
 * instances, looked up by id.
 *
 */
public final class XMLWizardFactory
{
	// Data
	private Hashtable		m_hashProperties		= new Hashtable();
	private Hashtable		m_hashProcessors		= new Hashtable();
	/**
	 * Lazily created by getFactory() with no synchronization, so two threads calling it at once
	 * could each build a factory and register ids into different maps.
	 */
	private static XMLWizardFactory	m_factory 	= null;

	/**
	 * Returns the special singleton instance for this factory.  Creates it if
	 * necessary.
	 */
//------------------------------------------------------------------------------
	public static XMLWizardFactory getFactory()
//------------------------------------------------------------------------------
	{
		// Every caller shares this one instance, so ids registered through addProperties or
		// addProcessor stay visible to every later create() call.
		if (null == m_factory)
			m_factory = new XMLWizardFactory();
		return m_factory;
	}

	/**
	 * Creates a XMLWizard and sets up its internals for display.
	 */
//------------------------------------------------------------------------------
	public XMLWizard create(
		String 	p_strWizardDesc,
		JFrame	p_frameParent)

		throws 	FileNotFoundException,
				SAXNotSupportedException,
				SAXNotRecognizedException,
				SAXException,
				IOException,
				ClassNotFoundException,
				InstantiationException,
				IllegalAccessException
//------------------------------------------------------------------------------
	{
		Document domWizard = null;
		// The argument is the XML text itself, not a file name; it is parsed into a DOM and handed
		// to the Document overload.
		domWizard = DOMParsingUtilities.getDocumentFromString(p_strWizardDesc);
		return create(domWizard, p_frameParent);
	}

//------------------------------------------------------------------------------
	public XMLWizard create(
			Document 	p_domWizard,
			JFrame		p_frameParent)

			throws 	ClassNotFoundException,
					IOException,
					InstantiationException,
					IllegalAccessException
//------------------------------------------------------------------------------
	{
		XMLWizard wizard = new XMLWizard(p_frameParent);

		// Panels are built before initialization is read, so any processor or properties found
		// later apply to a wizard that already holds all its steps.
		setupPanels(p_domWizard, wizard);
		setupInitialization(p_domWizard, wizard);

		return wizard;
	}

	/**
	 * Scans the DOM, creating each panel and putting it into the wizard.
	 */
//------------------------------------------------------------------------------
	private void setupPanels(
			Document    p_domWizard,
			XMLWizard	p_wizard)

		throws 	ClassNotFoundException,
				IOException,
				InstantiationException,
				IllegalAccessException
//------------------------------------------------------------------------------
	{
		// Only direct children of the root element are scanned, so a <step> nested any deeper is
		// ignored, and panels are added in document order.
		NodeList nlChildren 	= p_domWizard.getDocumentElement().getChildNodes();
		int	iLength			= nlChildren.getLength();

		for (int iChild=0; iChild<iLength; iChild++)
		{
			Node nodeChild = nlChildren.item(iChild);
			String strNodeName = nodeChild.getNodeName();
			// The match is case-insensitive, so <Step> and <STEP> also create panels.
			if (true == strNodeName.equalsIgnoreCase("step"))
			{
				XMLWizardPanel panel = new XMLWizardPanel();
				panel.setStep(nodeChild);
				p_wizard.addPanel(panel);
			}
		}
	}

	/**
	 * Reads the <initialization> element and sets the wizard's title,
	 * properties and processor from it.
	 */
//------------------------------------------------------------------------------
	private void setupInitialization(
		Document		p_domWizard,
		XMLWizard		p_wizard)

		throws IOException
//------------------------------------------------------------------------------
	{
		Node nodeInitialization = DOMParsingUtilities.findFirstNodeOfName(
									"initialization",
									p_domWizard.getDocumentElement());
		// With no <initialization> element the wizard still gets an empty Properties object, and
		// no title or processor is set.
		if (null == nodeInitialization)
		{
			p_wizard.setProperties(new Properties());
			return;
		}
		// Get the title
		Node nodeTitle = DOMParsingUtilities.findFirstNodeOfName(
									"title",
									nodeInitialization);
		// The title is applied first; a missing <title> leaves the wizard's base title unchanged.
		setWizardTitle(nodeTitle, p_wizard);

		Node nodeProperties = DOMParsingUtilities.findFirstNodeOfName(
									"properties",
									nodeInitialization);
		setProperties(nodeProperties, p_wizard);

		Node nodeProcessor	= DOMParsingUtilities.findFirstNodeOfName(
									"processor",
									nodeInitialization);
		setProcessor(nodeProcessor, p_wizard);
	}

	/**
	 * Pulls out the wizard title string from the <title> tag in the XML
	 * document, and puts it into the wizard.
	 */
//------------------------------------------------------------------------------
	private void setWizardTitle(
				Node		p_nodeTitle,
				XMLWizard	p_wizard)

//------------------------------------------------------------------------------
	{
		if (null == p_nodeTitle)
			return;
		// An empty <title/> element has no first child, so this call would throw
		// NullPointerException instead of being skipped.
		String strTitle = p_nodeTitle.getFirstChild().getNodeValue();
		if (null != strTitle)
			p_wizard.setBaseTitle(strTitle);
	}

	/**
	 * Uses the <properties> tag to look up the registered properties set
	 * and puts it into the wizard; empty properties are used if none is found.
	 */
//------------------------------------------------------------------------------
	private void setProperties(
			Node p_nodeProperties,
			XMLWizard	p_wizard)

		throws IOException
//------------------------------------------------------------------------------
	{
		if (null == p_nodeProperties)
		{
			p_wizard.setProperties(new Properties());
			return;
		}
		// The id comes from the name attribute, e.g. <properties name="install"/> looks up
		// whatever was registered with addProperties("install", ...).
		String strPropertyId = DOMParsingUtilities.getNamedAttribute(
											"name", p_nodeProperties);
		if (null == strPropertyId)
		{
			p_wizard.setProperties(new Properties());
			return;
		}
		// An id that was never registered falls back to empty properties, the same as a missing
		// element or attribute.
		Properties props = getProperties(strPropertyId);
		if (null == props)
		{
			p_wizard.setProperties(new Properties());
			return;
		}
		// The registered object itself is passed on, not a copy, so changes the wizard makes are
		// seen by whoever registered it.
		p_wizard.setProperties(props);
	}

	/**
	 * Uses the <processor> tag to get and set the wizard processor.
	 */
//------------------------------------------------------------------------------
	private void setProcessor(
		Node		p_nodeProcessor,
		XMLWizard	p_wizard)

		throws IOException
//------------------------------------------------------------------------------
	{
		// Unlike properties, a missing processor leaves the wizard without one rather than with a
		// default.
		if (null == p_nodeProcessor)
			return;
		String strProcessorId = DOMParsingUtilities.getNamedAttribute(
									"name", p_nodeProcessor);
		if (null == strProcessorId)
			return;
		XMLWizardProcessor processor = getProcessor(strProcessorId);
		if (null == processor)
			return;
		p_wizard.setProcessor(processor);
	}

	/**
	 * Maps an external properties set to an id.
	 */
//------------------------------------------------------------------------------
	public void addProperties(String p_strId, Properties p_props)
//------------------------------------------------------------------------------
	{
		// Ids are trimmed both when stored and when looked up, so " install " and "install" name
		// the same entry; a null id throws NullPointerException.
		m_hashProperties.put(p_strId.trim(), p_props);
	}

	/**
	 * Maps an external processor instance to an id.
	 */
//------------------------------------------------------------------------------
	public void addProcessor(String p_strId, XMLWizardProcessor p_processor)
//------------------------------------------------------------------------------
	{
		// Registering the same trimmed id again replaces the earlier processor.
		m_hashProcessors.put(p_strId.trim(), p_processor);
	}

	/**
	 * Returns the properties instance given the id.
	 */
//------------------------------------------------------------------------------
	public Properties getProperties(String p_strId)
//------------------------------------------------------------------------------
	{
		// Returns null for an unknown id; Hashtable also throws if the id is null.
		return (Properties)m_hashProperties.get(p_strId.trim());
	}

	/**
	 * Returns the processor instance given the id.
	 */
//------------------------------------------------------------------------------
	public XMLWizardProcessor getProcessor(String p_strId)
//------------------------------------------------------------------------------
	{
		return (XMLWizardProcessor)m_hashProcessors.get(p_strId.trim());
	}
}
