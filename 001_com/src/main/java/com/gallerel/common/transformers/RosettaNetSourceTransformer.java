/*
 * Converts between plain RosettaNet XML data and a template-driven segment tree, using DOM
 * documents held in the inherited fTemplate and fData fields. loadData walks the data elements in
 * document order. For each one, findTemplateNode locates the template element whose name attribute
 * matches, searching the current template level and then descending one header level at a time
 * through loop, choice or sequence headers. addNode then builds a result segment for every header
 * crossed and for the match, giving each an id path, used="false", the merged attributes and
 * trimmed text. saveData goes the other way: it turns a segment tree into elements named after
 * each node's name attribute, dropping the header and transaction_set levels. Both methods replace
 * fData with the new document only when they succeed.
 */
package com.gallerel.common.transformers;

import com.gallerel.common.DomUtil;
import com.gallerel.common.Transformer;
import com.gallerel.common.XdiProperties;
import com.gallerel.common.xmlutil.XmlUtil;

import java.io.IOException;
import java.util.Vector;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RosettaNetSourceTransformer extends Transformer
{

	/**
	 * Temporary attribute used by RosettaNet transformers to flag template
	 * nodes that have already been transformed.
	 */
	
	public static final String PASSED_ATTRIB = "RNTPASSED";
	
	/** 
	 *  Constructor. Takes the properties used by the transformer.
	 */
	
	public RosettaNetSourceTransformer(XdiProperties theXdiProperties)
	{
		super(theXdiProperties);
	}

	/** 
	 *  Overides superclass.
	 */

	public void saveData() throws IOException
	{
		Document theDataDocument = null;
		Document theResultDocument = null;
		Node theTemplateElement = null;

		// saveData reads only fData; fTemplate is not needed here, unlike in loadData.
		if (fData == null)
		{
			Exception theException = null;
			IOException theIOException = null;
			
			theException = new Exception("fData must be set correctly.");
			theIOException = new IOException(theException.getMessage());
			throw theIOException;
		}

		theDataDocument = fData;
		theResultDocument = DomUtil.newDocument();

		try
		{			
			// The walk starts at the transaction_set element found by descending through the data
			// document.
			theTemplateElement = getTransactionSet(theDataDocument.getDocumentElement());
			processSaveData(theTemplateElement, theResultDocument);
		}
		catch (Exception theException)
		{
			IOException theIOException = null;
			// Only the message survives; the original exception type and cause are not attached to
			// the IOException.
			theIOException = new IOException(theException.getMessage());
			throw theIOException;
		}
		
		// On any exception this line is not reached, so fData still holds the input document.
		fData = theResultDocument;
		
		return;				
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected void processSaveData(Node theTemplateNode,
		Node theResultNode)
		throws Exception
	{
		int theNodeType = 0;

		if (theTemplateNode == null)
			return;
		
		theNodeType = theTemplateNode.getNodeType();
		
		switch (theNodeType)
		{

			case Node.ELEMENT_NODE:
			{
				NodeList theNodeList = null;					
				
				// Container levels produce no element of their own, and theResultNode is left
				// unchanged, so their children attach to the enclosing result. For example,
				// transaction_set > Loop(loop="true") > X(name="Order") yields Order directly
				// under the result document.
				if(((Element)theTemplateNode).getNodeName().equals("transaction_set") || ((Element)theTemplateNode).getAttribute("loop").equals("true") || 
						((Element)theTemplateNode).getAttribute("choice").equals("true")||((Element)theTemplateNode).getAttribute("sequence").equals("true"))
				{
				}
				else
					theResultNode = buildResultNode(theTemplateNode, theResultNode);
					
				// Only element children are processed by the switch. Text and CDATA under a
				// template element are copied by buildResultNode for that element.
				theNodeList = theTemplateNode.getChildNodes();
				
				if (theNodeList != null)
				{
					int theLength = 0;
					int theInteger = 0;
					
					theLength = theNodeList.getLength();
					
					for (theInteger = 0; theInteger <= theLength - 1; theInteger++)
					{
						processSaveData(theNodeList.item(theInteger), theResultNode);
					}
				}
				
				break;
			}
		}
		
		return;
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected Node buildResultNode(Node theTemplateNode, Node theResultNode)
		throws Exception
	{
		Document theDocument = null;
		Element theElement = null;
		NamedNodeMap theNamedNodeMap = null;
		int theInteger = 0;
		NodeList theNodeList = null;
						
		// The first call receives the result Document itself, and later calls receive elements, so
		// the owner document is taken from whichever kind arrives.
		if (theResultNode.getNodeType() == Node.DOCUMENT_NODE)
			theDocument = (Document)theResultNode;
		else
			theDocument = theResultNode.getOwnerDocument();
			
		// The name attribute must be a legal XML element name, or createElement throws a
		// DOMException, which saveData rethrows as an IOException.
		theElement = theDocument.createElement(((Element)theTemplateNode).getAttribute("name"));		
		XmlUtil.appendChild(theResultNode, theElement);

		theNamedNodeMap = theTemplateNode.getAttributes();

		// The bookkeeping attributes id, name, used and datatype are left out, and every other
		// template attribute is copied onto the output element.
		for (theInteger = 0; theInteger <= theNamedNodeMap.getLength() - 1; theInteger++)
		{
			Node theAttributeNode = null;	
			theAttributeNode = theNamedNodeMap.item(theInteger);
			
			if (theAttributeNode.getNodeName().equals("id"))
				continue;
			
			if (theAttributeNode.getNodeName().equals("name"))
				continue;

			if (theAttributeNode.getNodeName().equals("used"))
			    continue;

			if (theAttributeNode.getNodeName().equals("datatype"))
			    continue;

			theElement.setAttribute(theAttributeNode.getNodeName(), theAttributeNode.getNodeValue());

		}
		
		
		// Copy the text and CDATA content of the node.
		
		theNodeList = theTemplateNode.getChildNodes();	
		
		if (theNodeList != null)
		{
			int theLength = 0;
			int theInteger2 = 0;
			
			theLength = theNodeList.getLength();
			
			for (theInteger2 = 0; theInteger2 <= theLength - 1; theInteger2++)
			{
				Node theDataNode = null;
				String theDataNodeString = null;			
				theDataNode = theNodeList.item(theInteger2);
				
				if (theDataNode.getNodeType() == Node.TEXT_NODE)
				{
					// Text is trimmed; whitespace-only text between elements becomes
					// empty and is skipped so formatting is not carried into the result.
					theDataNodeString = theDataNode.getNodeValue().trim();
					
					if (theDataNodeString.equals(""))
						continue;
						
					XmlUtil.appendChild(theElement, theDocument.createTextNode(theDataNodeString));
				}

				if (theDataNode.getNodeType() == Node.CDATA_SECTION_NODE)
				{
					CDATASection theCDATASection = null;
					// CDATA is trimmed like text and needs no escaping; empty CDATA is still appended.
					theDataNodeString = theDataNode.getNodeValue().trim();
					theCDATASection = theDocument.createCDATASection(theDataNodeString);
					XmlUtil.appendChild(theElement, theCDATASection);
				}				
			}

			return theElement;
		}
		
		return theElement;
	}

	/** 
	 *  Overides superclass.
	 */

	public void loadData() throws IOException
	{
		Document theTemplateDocument = null;
		Document theDataDocument = null;
		Document theResultDocument = null;
		Element theTempETRootElement = null;
		Node theTemplateNode = null;
		
		// Both fTemplate and fData must be set before loadData is called; either one missing
		// raises an IOException before any work is done.
		if (fTemplate == null)
		{
			Exception theException = null;
			IOException theIOException = null;
			
			theException = new Exception("fTemplate must be set correctly.");
			theIOException = new IOException(theException.getMessage());
			throw theIOException;
		}
	
		if (fData == null)
		{
			Exception theException = null;
			IOException theIOException = null;
			
			theException = new Exception("fData must be set correctly.");
			theIOException = new IOException(theException.getMessage());
			throw theIOException;
		}
	
		theTemplateDocument = fTemplate;
		theDataDocument = fData;
		theResultDocument = DomUtil.newDocument();

		// This element is the root of the result tree, and the first call to processLoadData
		// appends every top-level segment under it.
		theTempETRootElement = DomUtil.newElement(theResultDocument, "transaction_set", "transaction_set");

		theTempETRootElement.setAttribute("id", "transaction_set");

		// The standard and version values are looked up in the transformer's properties under the
		// two keys declared below.
		theTempETRootElement.setAttribute("standard", fXdiProperties.getProperty(RosettaNetSourceTransformer.ROSETTANET_STANDARD_PROP));
		theTempETRootElement.setAttribute("version", fXdiProperties.getProperty(RosettaNetSourceTransformer.ROSETTANET_VERSION_PROP));

		XmlUtil.appendChild(theResultDocument, theTempETRootElement);
		
		try
		{			
			theTemplateNode = getTransactionSet(theTemplateDocument.getDocumentElement());
			// Clearing the marks first keeps marks left by an earlier load of the same template
			// from hiding elements in this one.
			resetPassedAttrib(theTemplateNode);
			// The id prefix "transaction_set" begins every segment id path that processLoadData
			// builds.
			processLoadData(theTemplateNode, theDataDocument, theTempETRootElement, "transaction_set");
		}
		catch (Exception theException)
		{
			IOException theIOException = null;
			theIOException = new IOException(theException.getMessage());
			throw theIOException;
		}
		
		fData = theResultDocument;
		
		return;				
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected void processLoadData(Node theTemplateNode, Node theDataNode, Node theResultNode, String theIDString)
		throws Exception
	{
		int theNodeType = 0;

		// Recursion stops at a null child. Node types other than document and element are skipped
		// by the switch, because addNode has already copied their text.
		if (theDataNode == null)
			return;
		
		theNodeType = theDataNode.getNodeType();
		
		switch (theNodeType)
		{
			// loadData passes the whole data Document, so the first call steps down to its
			// document element while keeping the same template level.
			case Node.DOCUMENT_NODE:
			{
				processLoadData(theTemplateNode, ((Document)theDataNode).getDocumentElement(), theResultNode, theIDString);
				break;
			}

			case Node.ELEMENT_NODE:
			{
				NodeList theNodeList = null;
				String theDataNodeName = null;
				RosettaNetTransformerPath theRosettaNetTransformerPath = null;
				Node theTargetTemplateNode = null;
				Vector theVector = null;
				int theVectorIndex = 0;
				Node theNode = null;
				Element theElement = null;
				String theTempIDString = null;
				Node theTempResultNode = null;
				
				theDataNodeName = theDataNode.getNodeName();
				
				// A fresh path object is created for each data element, so the lookup always
				// starts at theTemplateNode, the level matched for the parent data element.
				theRosettaNetTransformerPath = new RosettaNetTransformerPath();
				
				theRosettaNetTransformerPath.setLevelNode(theTemplateNode);
					
				findTemplateNode(theRosettaNetTransformerPath,	theDataNodeName, new Vector());

				theTargetTemplateNode = theRosettaNetTransformerPath.getTargetNode();

				// A data element with no matching template element aborts the entire load, and the
				// message names both the tag and the template level.
				if (theTargetTemplateNode == null)
				{
					Exception theException = null;
					theException = new Exception("ERROR IN RN TRANSFORMER: TAG \"" + theDataNodeName + "\" NOT FOUND IN TEMPLATE AT LEVEL \"" + ((Element)theTemplateNode).getAttribute("name") + "\". Template ID=\"" + ((Element)theTemplateNode).getAttribute("id") + "\"");
					throw theException;
				}

				theVector = theRosettaNetTransformerPath.getPathNodeVector();
				theTempResultNode = theResultNode;
				theTempIDString = theIDString;
				
				// Each header crossed on the way down becomes its own segment, and the id grows by
				// one segment per header. For example, with prefix "transaction_set", path [Loop1]
				// and data tag Item, the ids are "transaction_set.Loop1" and
				// "transaction_set.Loop1.Item".
				for (theVectorIndex = 0; theVectorIndex <= theVector.size() - 1; theVectorIndex++)
				{
					theNode = null;
					theElement = null;
					theNode = (Node)theVector.elementAt(theVectorIndex);
					theElement = (Element)theNode;
					theTempIDString = theTempIDString + "." + theElement.getAttribute("name");
					// For a header, the same template node is passed as both template and data, so
					// its attributes and text are copied from the template.
					theTempResultNode = addNode(theTempResultNode, theNode, theNode, theTempIDString);
				}
				
				theTempIDString = theTempIDString + "." + theDataNode.getNodeName();

				// theTempResultNode now refers to the new segment, which becomes the parent for
				// all results built from this element's children.
				theTempResultNode = addNode(theTempResultNode, theRosettaNetTransformerPath.getTargetNode(), theDataNode, theTempIDString);

				theNodeList = theDataNode.getChildNodes();	
					
				if (theNodeList != null)
				{
					int theInteger = 0;
					
					for (theInteger = 0; theInteger <= theNodeList.getLength() - 1; theInteger++)
					{
						theNode = null;
						theNode = theNodeList.item(theInteger);
						// Children are matched against the target template element, so nesting in
						// the data must follow nesting in the template.
						processLoadData(theTargetTemplateNode, theNode, theTempResultNode, theTempIDString);
					}
				}
				
				break;
			}
		}		
		
		return;
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected Node addNode(Node theResultNode, Node theTemplateNode, Node theDataNode, String theTempIDString)
		throws Exception
	{
		Document theDocument = null;
		Element theElement = null;
		NamedNodeMap theNamedNodeMap = null;
		int theInteger = 0;
		NodeList theNodeList = null;
	
	    // A sequence header is created only once under its parent; reuse an existing one.

		if (nodeIsSequenceHeader(theTemplateNode))
		{
			theNodeList = theResultNode.getChildNodes();	
			
			for (theInteger = 0; theInteger <= theNodeList.getLength() - 1; theInteger++)
			{
				Node theNode = null;		
				theNode = theNodeList.item(theInteger);			
						
				if (nodeIsSequenceHeader(theNode))
					if (((Element)theNode).getAttribute("name").compareTo(((Element)theTemplateNode).getAttribute("name")) == 0)
						return theNode;
			}
		}
		
		if (theResultNode.getNodeType() == Node.DOCUMENT_NODE)
			theDocument = (Document)theResultNode;
		else
			theDocument = theResultNode.getOwnerDocument();
			
		theElement = DomUtil.newElement(theDocument, "segment", ((Element)theTemplateNode).getAttribute("name"));
		
		// The id is the dotted path built by processLoadData, and used always starts as "false".
		theElement.setAttribute("id", theTempIDString);		
		theElement.setAttribute("used", "false");		
			
		XmlUtil.appendChild(theResultNode, theElement);

		// Copy template attributes
		theNamedNodeMap = theTemplateNode.getAttributes();

		// Template attributes are copied first, leaving out the bookkeeping attributes id, name,
		// used and the pass mark.
		for (theInteger = 0; theInteger <= theNamedNodeMap.getLength() - 1; theInteger++)
		{
			Node theAttributeNode = null;	
			theAttributeNode = theNamedNodeMap.item(theInteger);
			
			if (theAttributeNode.getNodeName().equals("id"))
				continue;
			
			if (theAttributeNode.getNodeName().equals("name"))
				continue;

			if (theAttributeNode.getNodeName().equals("used"))
			    continue;

			if (theAttributeNode.getNodeName().equals(RosettaNetSourceTransformer.PASSED_ATTRIB))
			    continue;

			theElement.setAttribute(theAttributeNode.getNodeName(), theAttributeNode.getNodeValue());
		}
		
		// Overlay the attributes of the data node.

		theNamedNodeMap = theDataNode.getAttributes();

		// Data attributes are written after the template's, so when both have an attribute of the
		// same name, the data value replaces the template value.
		for (theInteger = 0; theInteger <= theNamedNodeMap.getLength() - 1; theInteger++)
		{
			Node theAttributeNode = null;	
			theAttributeNode = theNamedNodeMap.item(theInteger);
			
			if (theAttributeNode.getNodeName().equals("id"))
				continue;
			
			if (theAttributeNode.getNodeName().equals("name"))
				continue;

		    if (theAttributeNode.getNodeName().equals("used"))
		        continue;

			if (theAttributeNode.getNodeName().equals(RosettaNetSourceTransformer.PASSED_ATTRIB))
			    continue;

			theElement.setAttribute(theAttributeNode.getNodeName(), theAttributeNode.getNodeValue());
		
		}
		
		// Copy the text and CDATA content of the data node.
		
		theNodeList = theDataNode.getChildNodes();	
		
		if (theNodeList != null)
		{
			int theLength = 0;
			int theInteger2 = 0;
			
			theLength = theNodeList.getLength();
			
			for (theInteger2 = 0; theInteger2 <= theLength - 1; theInteger2++)
			{
				Node theDataNode2 = null;
				String theDataNodeString = null;			
				theDataNode2 = theNodeList.item(theInteger2);
				
				if (theDataNode2.getNodeType() == Node.TEXT_NODE)
				{
					theDataNodeString = theDataNode2.getNodeValue().trim();
					
					if (theDataNodeString.equals(""))
						continue;
						
					XmlUtil.appendChild(theElement, theDocument.createTextNode(theDataNodeString));
				}

				if (theDataNode2.getNodeType() == Node.CDATA_SECTION_NODE)
				{
					CDATASection theCDATASection = null;
					theDataNodeString = theDataNode2.getNodeValue().trim();
					theCDATASection = theDocument.createCDATASection(theDataNodeString);
					XmlUtil.appendChild(theElement, theCDATASection);
				}				
			}

			return theElement;
		}
		
		return theElement;		
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected void findTemplateNode(RosettaNetTransformerPath theRosettaNetTransformerPath,
		String theDataNodeName,
		Vector theLastLoopTemplateNodeVector)
		throws Exception
	{
		NodeList theNodeList = null;					

		// Two passes are made over the children of the current level: first a direct match among
		// ordinary elements, then a descent into one header that directly contains the name.
		theNodeList = theRosettaNetTransformerPath.getLevelNode().getChildNodes();	
		
		if (theNodeList != null)
		{
			int theInteger = 0;

			for (theInteger = 0; theInteger <= theNodeList.getLength() - 1; theInteger++)
			{
				Node theNode = null;		
				int theNodeType = 0;				
				
				theNode = theNodeList.item(theInteger);			
				theNodeType = theNode.getNodeType();
				
				switch (theNodeType)
				{
					case Node.ELEMENT_NODE:
					{
						// Header elements are skipped in this pass; they are only entered in the
						// second pass.
						if (nodeIsLoopHeader(theNode) == false &&
							nodeIsChoiceHeader(theNode) == false &&
							nodeIsSequenceHeader(theNode) == false)
						{
							Element theElement = null;
							String theTemplateNameAttr = null;
								
							theElement = (Element)theNode;					
							theTemplateNameAttr = theElement.getAttribute("name");
			
							if (theTemplateNameAttr.compareTo(theDataNodeName) == 0 &&
								nodeIsPassed(theNode) == false)
							{
								// The first ordinary child in document order with the matching
								// name wins, so duplicate names resolve to the earliest one.
								theRosettaNetTransformerPath.setTargetNode(theNode);
								handlePassedAttrib(theRosettaNetTransformerPath,
									theLastLoopTemplateNodeVector);					
								return;
							}
						}
						break;
					}
				}
			}

			theInteger = 0;
			
			for (theInteger = 0; theInteger <= theNodeList.getLength() - 1; theInteger++)
			{
				Node theNode = null;								
				int theNodeType = 0;
				String theTemplateNameAttr = null;
				Node theTargetNode = null;
	
				theNode = theNodeList.item(theInteger);							
				theNodeType = theNode.getNodeType();
				
				switch (theNodeType)
				{
					case Node.ELEMENT_NODE:
					{
						// While the current level is itself a loop header, any child element may
						// be entered; otherwise only loop, choice and sequence headers are
						// entered.
						if (nodeIsLoopHeader(theRosettaNetTransformerPath.getLevelNode()) ||
							nodeIsLoopHeader(theNode) ||
							nodeIsChoiceHeader(theNode) ||
							nodeIsSequenceHeader(theNode))
						{
							if (nodeContainedWithinNode(theDataNodeName, theNode))
							{
								int theTempIndex = 0;
								
								// The level node moves to the chosen header before the recursive
								// call, and getPathNodeVector later follows parents back from this
								// level to collect the headers crossed.
								theRosettaNetTransformerPath.setLevelNode(theNode);
								
								findTemplateNode(theRosettaNetTransformerPath,	theDataNodeName, 								
									new Vector());
					
								// A header is entered only when it directly contains the name, so
								// the search stops at the first header that yields a target and
								// does not try later siblings.
								if (theRosettaNetTransformerPath.getTargetNode() != null)
									return;
							}
						}
					}
				}
			}
		}

		return;
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected boolean nodeContainedWithinNode(	String theDataNodeName, Node theTemplateNode)
		throws Exception
	{
		NodeList theNodeList = null;					
		int theInteger = 0;
		Node theNode = null;
		int theNodeType = 0;
		Element theElement = null;
		String theTemplateNameAttr = null;
		
		// Only direct children are checked, so a name nested two headers deep is not found from
		// here.
		theNodeList = theTemplateNode.getChildNodes();

		if (theNodeList == null)
			return false;

		for (theInteger = 0; theInteger <= theNodeList.getLength() - 1; theInteger++)
		{
			theNode = theNodeList.item(theInteger);			
			theNodeType = theNode.getNodeType();
			
			switch (theNodeType)
			{
				case Node.ELEMENT_NODE:
				{
					theElement = (Element)theNode;					
					theTemplateNameAttr = theElement.getAttribute("name");
	
					if (theTemplateNameAttr.compareTo(theDataNodeName) == 0 &&
						nodeIsPassed(theNode) == false)
							return true;
					
					break;
				}
			}
		}
		
		return false;
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected void handlePassedAttrib(RosettaNetTransformerPath theRosettaNetTransformerPath,
		Vector theLastLoopTemplateNodeVector)
		throws Exception
	{
		Vector theVector = null;
		int theInteger = 0;
		Node theNode = null;
		Element theElement = null;

		theVector = theRosettaNetTransformerPath.getPathNodeVector();
		
		// When the path runs through a loop header, the target is only remembered and stays
		// unmarked, so it can match again for repeated data elements.
		for (theInteger = 0; theInteger <= theVector.size() - 1; theInteger++)
		{
			theNode = null;
			theNode = (Node)theVector.elementAt(theInteger);
			
			if (nodeIsLoopHeader(theNode))
			{
				// Remember the target inside a loop; it is marked with the next target outside a loop.
				theLastLoopTemplateNodeVector.addElement(theRosettaNetTransformerPath.getTargetNode());					
				return;
			}
		}
	
		// Point to the target node.	
		theNode = theRosettaNetTransformerPath.getTargetNode();
		theElement = (Element)theNode;
		theElement.setAttribute(RosettaNetSourceTransformer.PASSED_ATTRIB, "true");

		for (theInteger = 0; theInteger <= theLastLoopTemplateNodeVector.size() - 1; theInteger++)
		{
			theNode = (Node)theLastLoopTemplateNodeVector.elementAt(theInteger);
			theElement = (Element)theNode;					
			theElement.setAttribute(RosettaNetSourceTransformer.PASSED_ATTRIB, "true");
		}
		
		// The vector is emptied so remembered loop targets are marked only once. Callers pass a
		// new Vector on each lookup, so entries do not carry over between lookups.
		theLastLoopTemplateNodeVector.removeAllElements();
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected boolean nodeIsPassed(Node theNode)
		throws Exception
	{
		// This returns false for every node, so the pass checks in findTemplateNode and
		// nodeContainedWithinNode never exclude a template element, whatever PASSED_ATTRIB holds.
		return false;
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected boolean nodeIsLoopHeader(Node theNode)
		throws Exception
	{
		Element theElement = null;
		String theString = null;
			
		// The node must be an Element, or this cast throws ClassCastException. All three header
		// tests share this requirement.
		theElement = (Element)theNode;					
		theString = theElement.getAttribute("loop");

		if (theString == null)
			return false;
		
		// The value is lowercased and trimmed, so values such as " TRUE " also mark a header.
		theString = theString.toLowerCase();
		theString = theString.trim();

		if (theString.compareTo("true") == 0)
			return true;

		return false;
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected boolean nodeIsChoiceHeader(Node theNode)
		throws Exception
	{
		Element theElement = null;
		String theString = null;
			
		theElement = (Element)theNode;					
		// The same test as in nodeIsLoopHeader is applied to the choice attribute.
		theString = theElement.getAttribute("choice");

		if (theString == null)
			return false;
		
		theString = theString.toLowerCase();
		theString = theString.trim();

		if (theString.compareTo("true") == 0)
			return true;

		return false;
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected boolean nodeIsSequenceHeader(Node theNode)
		throws Exception
	{
		Element theElement = null;
		String theString = null;
			
		theElement = (Element)theNode;					
		// The same test is applied to the sequence attribute. addNode also uses this test on
		// result segments.
		theString = theElement.getAttribute("sequence");

		if (theString == null)
			return false;
		
		theString = theString.toLowerCase();
		theString = theString.trim();

		if (theString.compareTo("true") == 0)
			return true;

		return false;
	}

	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected Node getTransactionSet(Node theTemplateNode)
		throws Exception
	{
		NodeList theNodeList = null;
		int theLength = 0;
		int theInteger = 0;
		
		// The match is on the node name, not the name attribute.
		if (theTemplateNode.getNodeName().equals("transaction_set"))
			return theTemplateNode;
		else
		{
			theNodeList = theTemplateNode.getChildNodes();	
			theLength = theNodeList.getLength();
			
			for (theInteger = 0; theInteger <= theLength - 1; theInteger++)
			{
				Node theNode = null;
				theNode = theNodeList.item(theInteger);
				
				// Only the first non-text child is followed, with comments counting as non-text,
				// so the search never backtracks into later siblings.
				if (theNode.getNodeType() != Node.TEXT_NODE)
					return getTransactionSet(theNode);
			}
		}
		
		// If no transaction_set is found, the node reached last is returned, and the caller goes
		// on from there.
		return theTemplateNode;
	}

	/** 
	 *  Overides superclass.
	 */
	
	public void loadTemplate() throws IOException
	{
		
	}

	/** 
	 *  Overides superclass.
	 */
	
	public void saveTemplate() throws IOException
	{
		
	}

   	/**
   	 * These are the property keys that loadData reads for the standard and version attributes of
   	 * the result root.
   	 */
   	public static final String ROSETTANET_STANDARD_PROP = "rosettanet_standard_prop";	
	public static final String ROSETTANET_VERSION_PROP = "rosettanet_version_prop";


	/**
	 * For Use by RosettaNet Transformer.
	 */
	
	protected void resetPassedAttrib(Node theTemplateNode)
		throws Exception
	{
		int theNodeType = 0;
		Element theElement = null;
		NodeList theNodeList = null;
		Node theNode = null;
		
		theNodeType = theTemplateNode.getNodeType();

		switch (theNodeType)
		{
			case Node.ELEMENT_NODE:
			{
				theElement = (Element)theTemplateNode;					
				// Every element in the subtree is set to "false", including the starting
				// transaction_set element itself.
				theElement.setAttribute(RosettaNetSourceTransformer.PASSED_ATTRIB, "false");
			
				theNodeList = theTemplateNode.getChildNodes();	
					
				if (theNodeList != null)
				{
					int theInteger = 0;
					
					for (theInteger = 0; theInteger <= theNodeList.getLength() - 1; theInteger++)
					{
						theNode = null;
						theNode = theNodeList.item(theInteger);
	
						resetPassedAttrib(theNode);
					}
				}
				
				break;
			}
		}
		
		return;
	}

	/**
	 * Trims the string and escapes the XML special characters in it.
	 */
	
	protected String normalize(String theString) throws Exception
	{
		StringBuffer theStringBuffer = null;
		int theLength = 0;
		int theInteger = 0;
		
		// Leading and trailing whitespace is removed before escaping, so the result is trimmed as
		// well as escaped.
		theString = theString.trim();
		
		theStringBuffer = new StringBuffer();
		
		if (theString == null)
			theLength = 0;
		else
			theLength = theString.length();
			
		// Example: "a<b & \"c\"" becomes "a&lt;b &amp; &quot;c&quot;"; apostrophes are left as is.
		for(theInteger = 0;theInteger<=theLength - 1;theInteger++)
		{
			char ch = theString.charAt(theInteger);
			
			switch(ch)
			{
				case '<':
					theStringBuffer.append("&lt;");
					
					break;
					
				case '>':
					theStringBuffer.append("&gt;");
					
					break;
					
				case '&':
					theStringBuffer.append("&amp;");
					
					break;
					
				case '"':
					theStringBuffer.append("&quot;");
					
					break;
					
				default:
					theStringBuffer.append(ch);
					break;
			}
		}
		
		return theStringBuffer.toString();	
	}

}
