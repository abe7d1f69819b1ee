/*
 * Holds the state of one template lookup: the level being searched, the first level the search
 * started from, and the matched target. getPathNodeVector turns the chain from the first level
 * down to the current level into an ordered list of headers.
 */
package com.gallerel.common.transformers;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * RosettaNet Transformer Path.
 */



public class RosettaNetTransformerPath
{
	protected Node theTargetNode = null;
	protected Node theLevelNode = null;
	protected Node theFirstLevelNode = null;
	

	public Node getTargetNode()
	{
		return theTargetNode;
	}

	public void setTargetNode(Node theTargetNodeValue)
	{
		theTargetNode = theTargetNodeValue;
	}

	public Node getLevelNode()
	{
		return theLevelNode;
	}

	public void setLevelNode(Node theLevelNodeValue)
	{
		theLevelNode = theLevelNodeValue;
		
		// Only the first call records the starting level, and later calls change just the current
		// level.
		if (theFirstLevelNode == null)
			theFirstLevelNode = theLevelNode;
	}

	public Node getFirstLevelNode()
	{
		return theFirstLevelNode;
	}
	
	public Vector getPathNodeVector()
	{
		Element theElement = null;		
		String theIDString = null;
		Vector theVector = null;
		Node theNode = null;
		String theIDString2 = null;
		Vector theVector2 = null;
		
		theElement = (Element)theFirstLevelNode;					
		theIDString = theElement.getAttribute("id");
			
		theVector = new Vector();
			
		theNode = theLevelNode;
		theElement = (Element)theNode;					
		theIDString2 = theElement.getAttribute("id");
		
		// Parents are followed upward until the id matches the first level's id, and the list is
		// then reversed. For example, with start T and current level L2 under L1, the result is
		// [L1, L2]; it is empty when the two levels are the same node.
		while (theIDString2.compareTo(theIDString) != 0)
		{
			theVector.addElement(theNode);
			theNode = theNode.getParentNode();
			theElement = (Element)theNode;					
			theIDString2 = theElement.getAttribute("id");
		}
	
		theVector2 = new Vector();
		
		if (theVector.size() > 0)						
		{
			int theInteger = 0;
			
			for (theInteger = theVector.size() - 1; theInteger >= 0; theInteger--)
				theVector2.addElement(theVector.elementAt(theInteger));
		}
		
		return theVector2;
	}

}
