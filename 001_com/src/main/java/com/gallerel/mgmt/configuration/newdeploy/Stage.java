package com.gallerel.mgmt.configuration.newdeploy;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * A superclass for Archive Stages.
 * </p>
 */
public abstract class Stage
{
	//Use this for all log messages from this class
	private final Logger logger = Logger.getLogger((stageClass == null
			? (stageClass = classForName("com.gallerel.mgmt.configuration.newdeploy.Stage"))
			: stageClass).getName());

	//Element in the Archive which corresponds to this Stage
	Element m_element;

	//The Component on which this Stage operates
	Component m_component;

	//Process a new Stage
	Stage(Component component, Element element)
	{
		// Both fields are kept as given, with no null check, so processAction fails later if
		// either is null.
		m_component = component;
		m_element = element;
	}

	/**
	 * <p>
	 * Processes the stage. First, processes each source element by either
	 * populating a section in the Component specified by the section element,
	 * or loading a document from an external file into memory for later use.
	 * </p><p>
	 * After processing the source elements, executes the specified action.
	 * </p>
	 * 
	 * @exception DeployerException
	 *                    An exception occurred processing the stage.
	 */
	void processAction() throws DeployerException
	{
		/*
		 * Get the action this stage executes.
		 */
		String action = m_element.getAttribute("action");

		/*
		 * Find all source elements, and process each of these.
		 */
		for (Node sourceElement = m_element.getFirstChild(); sourceElement
			!= null; sourceElement = sourceElement.getNextSibling())
		{
			// Only element children named "source" are handled; text, comments and other elements
			// between them are skipped.
			if (sourceElement.getNodeType() == Node.ELEMENT_NODE && sourceElement.getNodeName().equals("source"))
			{
				/*
				 * Load or reference the deployment document.
				 */
				Document document = m_component.getDocument();

				/*
				 * Check all elements within this element.
				 */
				for (Node node = sourceElement.getFirstChild(); node != null; node = node.getNextSibling())
				{
					if (node.getNodeType() == Node.ELEMENT_NODE)
					{
						if (node.getNodeName().equals("file"))
						{
							/*
							 * Load this deployment file.
							 */
							String fileName = Parser.getNodeText(node);
							// The parsed file replaces the document for the rest of this source,
							// including later Dsection lookups and processSource; a second file
							// replaces the first.
							document = m_component.getDriver().getDeployer().getParser().parseXml(fileName);
						}

						/*
						 * Populate a section of the configuration
						 * space.
						 */
						else if (node.getNodeName().equals("Dsection"))
						{
							/*
							 * Get the section name.
							 */
							String section = Parser.getNodeText(node);

							/*
							 * Find the section in this document.
							 */
							Element sectionElement = null;
							// The search covers every "section" element at any depth, and only the
							// first one with a matching name is used.
							NodeList list = document.getElementsByTagName("section");
							for (int i = 0;
								i < list.getLength();
								i++)
							{
								Element s = (Element)list.item(i);
								if (s.getAttribute("name").equals(section))
								{
									sectionElement = (Element)list.item(i);
									break;
								}
							}

							/*
							 * Generate an error if the section couldn't be
							 * found.
							 */
							if (sectionElement == null)
							{
								// A missing section stops the whole stage before processSource or
								// performAction run for it.
								throw new CoreDeployerException(CoreDeployerException.REF_SECTION_NOT_FOUND,
									section);
							}

							/*
							 * Check if the constraints for this section are
							 * satisfied. If they are not, ignore this section.
							 */
							NamedNodeMap constraints = node.getAttributes();
							// A section whose constraints fail is skipped silently, but
							// processSource below still runs for this source.
							if (m_component.checkConstraints(constraints))
							{
								/*
								 * Populate this section.
								 */
								processSection(action, sectionElement);
							}
						}
					}
				}

				/*
				 * Process any additional elements for populate and boot the
				 * stage.
				 */
				int override_term = translate_to_override_term(action);
				// Only boot and populate actions get the extra configuration step, and it runs
				// once per source element after all its sections.
				if (override_term != (-1))
				{
					this.processAdditionalConfigurationElements(override_term);
				}

				/*
				 * Execute the source element. The constraints have already been
				 * checked successfully for each section to be populated;
				 * therefore, they need not be checked prior to executing the
				 * source element.
				 */
				processSource(action, document);
			}
		}

		/*
		 * Perform the action.
		 */
		m_component.performAction(action);
	}

	/**
	 * <p>
	 * Checks if the specified action requires overriding boot or populate
	 * in the component.
	 * </p>
	 * 
	 * @param action
	 *                    The action to be checked.
	 * @return 1 for a boot action, 2 for a populate action, or -1 if the
	 *         action has no override term.
	 */
	public static int translate_to_override_term(String action)
	{
		// A null action throws NullPointerException here; the names must match exactly, including
		// case.
		if (action.equals("serviceBoot") || action.equals("imrBoot"))
		{
			return 1;
			}
		else if (action.equals("configPopulate") || action.equals("filePopulate"))
		{
			return 2;
		}

		/*
		 * No matches found.
		 */
		else
		{
			return -1;
		}
	}

	/**
	 * <p>
	 * Processes the specified section of the deployment document.
	 * </p>
	 * 
	 * @param action
	 *                    The action being executed. (e.g., configPopulate).
	 * @param sectionElement
	 *                    The section element representing the configuration
	 *                    data that will be loaded into this section in this
	 *                    stage.
	 * @exception DeployerException
	 *                    An exception occurred processing the section.
	 */
	abstract void processSection(String action, Node sectionElement) throws DeployerException;

	/**
	 * <p>
	 * Processes the source element using the specified document.
	 * </p>
	 * 
	 * @param action
	 *                    The action being executed. (e.g., configPopulate).
	 * @param document
	 *                    The document loaded into memory with all the sections
	 *                    to load.
	 * @exception DeployerException
	 *                    An exception occurred processing the source.
	 */
	abstract void processSource(String action, Document document) throws DeployerException;

	/**
	 * <p>
	 * Parses any additional configuration elements for this stage that do not
	 * have a predefined meaning for deploy and boot.
	 * </p>
	 */
	abstract void processAdditionalConfigurationElements(int override_term) throws DeployerException;

	/**
	 * Manage call to Class.forName.
	 */
	static Class classForName(String s)
	{
		// A missing class is turned into NoClassDefFoundError, an Error, so callers need not
		// declare ClassNotFoundException.
		try
		{
			return Class.forName(s);
		}

		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/*
	 * Cached Stage class, used to name the logger.
	 */
	static Class stageClass;
}
