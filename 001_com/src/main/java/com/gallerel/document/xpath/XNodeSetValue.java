package com.gallerel.document.xpath;

import com.gallerel.common.util.XmlHelper;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.StringVector;
import org.apache.xpath.DOMHelper;
import org.apache.xpath.NodeSet;
import org.apache.xpath.axes.ContextNodeList;
import org.apache.xpath.objects.XNodeSet;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Models an XPath NODE object. These generally represent an Xalan NodeIterator or NodeList object,
 * but may also represent a single Node. A NODE can be converted to a boolean, number or string
 * value by applying the rules for conversion defined in XPath. An XValue has a type (see
 * <code>getType()</code>).
 */
public class XNodeSetValue extends XObjectValue
{
	/**
	 * Operator codes passed to compare; compareStrings and compareNumbers map any other value to
	 * error 1103.
	 */
	private static final int LT = 1;
	private static final int GT = 2;
	private static final int LE = 3;
	private static final int GE = 4;
	private static final int EQ = 5;
	private static final int NEQ = 6;

	/**
	 * Construct the XValue with given DOM Node object
	 *
	 * @param node the DOM Node object
	 */
	XNodeSetValue(Node node)
	{
		super(node);
	}

	/**
	 * Construct the XValue with given DOM NodeIterator object
	 *
	 * @param nodeIterator the DOM NodeIterator object
	 */
	XNodeSetValue(NodeIterator nodeIterator)
	{
		super(nodeIterator);
	}

	/**
	 * Construct the XValue with given DOM NodeList object
	 *
	 * @param nodeList the DOM NodeList object
	 */
	XNodeSetValue(NodeList nodeList)
	{
		super(nodeList);
	}

	/**
	 * Return the type of this XValue (see <code> XValue</code>)
	 *
	 * @return the type of this XValue
	 */
	public int getType()
	{
		return 3;
	}

	/**
	 * Ruturn a string describing the type of this XValue
	 *
	 * @return the type string
	 */
	public String getTypeString()
	{
		return "#NODESET";
	}

	/**
	 * Convert this XValue to a boolean
	 *
	 * @return the converted boolean
	 */
	public boolean toBool() throws TransformerException
	{
		NodeIterator nodeIter = toNodeSet();
		// Reads only the first node, so any non-empty set is true without walking the rest.
		return ((nodeIter.nextNode()) != null);
	}

	/**
	 * Convert this XValue to a double
	 *
	 * @return the converted double
	 */
	public double toNum() throws TransformerException
	{
		return XValue.toNum(toStr());
	}

	/**
	 * Convert this XValue to a string
	 *
	 * @return the converted string
	 */
	public String toStr()
	{
		NodeIterator nodeIter = toNodeSet();
		Node n = nodeIter.nextNode();
		// The string value of a node-set is that of its first node; an empty set is "".
		return n != null ? getNodeValue(n) : "";
	}

	/**
	 * Return the string value of a DOM node.
	 *
	 * @param node the DOM node from which the string value is to be extracted
	 * @return the string value
	 */
	public static String getNodeValue(Node node)
	{
		if (node == null)
			return "";

		switch (node.getNodeType())
		{
			case Node.ELEMENT_NODE:
			case Node.DOCUMENT_NODE:
				// Element and document string values are gathered from their descendant text by
				// DOMHelper.
				return DOMHelper.getNodeData(node);
			case Node.ATTRIBUTE_NODE:
			case Node.PROCESSING_INSTRUCTION_NODE:
			case Node.COMMENT_NODE:
				return node.getNodeValue();
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE:
				return ((CharacterData) node).getData();
			default:
				return DOMHelper.getNodeData(node);
		}
	}

	/**
	 * Convert a node set to a result tree fragment.
	 *
	 * @param context the expression context
	 * @return a DocumentFragment representing the nodeset
	 */
	public DocumentFragment toRTFragment(XContext context)
	{
		if (m_object instanceof DocumentFragment)
			return (DocumentFragment) m_object;

		Document doc = context.getOwnerDocument();
		DocumentFragment frag = doc.createDocumentFragment();
		NodeIterator nodeIter = toNodeSet();
		Node newNode;
		while ((newNode = nodeIter.nextNode()) != null)
			frag.appendChild(XmlHelper.cloneNode(context.getOwnerDocument(), newNode, true));

		return frag;
	}

	/**
	 * Convert this XValue to a node-set. The type of node-set object is determined by how the
	 * XValue was created; a single <code>Node</code> or a <code>NodeList</code> is converted to an
	 * <code>org.apache.xpath.NodeSet</code>.
	 *
	 * @return the converted node-set
	 */
	public NodeIterator toNodeSet()
	{
		if (this.m_object == null)
		{
			return new NodeSet();
		}
		else if (this.m_object instanceof Node)
		{
			// We convert the node to a NodeSet and return that.
			this.m_object = new NodeSet((Node) this.m_object);
			return (NodeIterator) this.m_object;
		}
		else if (this.m_object instanceof NodeIterator)
		{
			// A ContextNodeList that has already been iterated is cloned and reset instead of
			// returned, so each caller starts from the first node.
			if (this.m_object instanceof ContextNodeList && !((ContextNodeList) this.m_object).isFresh())
			{
				// The nodeiterator has to be reset in order for it to be
				// applied to a node that may occur more than once.
				try
				{
					return ((ContextNodeList) this.m_object).cloneWithReset();
				}
				catch (CloneNotSupportedException e)
				{
					throw new RuntimeException(e.getMessage());
				}

			}
			else
				return (NodeIterator) this.m_object;
		}
		else if (this.m_object instanceof NodeList)
		{
			// We convert the node list to a NodeSet and return that.
			NodeSet nodeSet = new NodeSet();
			nodeSet.addNodes((NodeList) this.m_object);
			this.m_object = nodeSet;
			return nodeSet;
		}
		else
		{
			return new NodeSet();
		}
	}

	/**
	 * Convert this XValue to a node-list. The type of node-list object is determined by how the
	 * XValue was created; a <code>NodeIterator</code> is converted to an
	 * <code>org.apache.xpath.NodeSet</code>.
	 *
	 * @return the converted node-list
	 */
	public NodeList toNodeList() throws TransformerException
	{
		if (this.m_object == null)
			return new NodeSet();
		if (this.m_object instanceof NodeSet || this.m_object instanceof NodeList)
			return (NodeList) this.m_object;
		if (this.m_object instanceof NodeIterator)
		{
			// Appropriate for any implementation of NodeIterator
			this.m_object = new NodeSet((NodeIterator) this.m_object);
			return (NodeList) this.m_object;
		}
		return new NodeSet();
	}

	/**
	 * Convert this value to an Xalan XObject, which usually represents a node-set.
	 *
	 * @return the converted XObject
	 */
	public XObject toXObject() throws TransformerException
	{
		return new XNodeSet(toNodeSet());
	}

	/**
	 * Return the nodeset representation of this XValue as an object
	 *
	 * @return the Object representation, a nodeset object
	 */
	public Object toObject()
	{
		return this.m_object;
	}

	/**
	 * Compare the nodeset representation of this XValue with another XValue ({@code value}) to see
	 * if the former is less than a given XValue.
	 *
	 * @param value the XValue to compare with
	 * @return true if the nodeset representation of this object is less than that of the given
	 *         XValue
	 */
	public boolean lessThan(XValue value) throws TransformerException
	{
		return compare(value, LT); // Note correct sense if we swap order of
									// comparison!
	}

	/**
	 * Compare the nodeset representation of this XValue with another XValue ({@code value}) to see
	 * if the former is less than or equal to a given XValue.
	 *
	 * @param value the XValue to compare with
	 * @return true if the nodeset representation of this object is less than or equal to that of
	 *         the given XValue
	 */
	public boolean lessThanOrEqual(XValue value) throws TransformerException
	{
		return compare(value, LE); // Note correct sense if we swap order of
									// comparison!
	}

	/**
	 * Compare the nodeset representation of this XValue with another XValue ({@code value}) to see
	 * if the former is greater than a given XValue.
	 *
	 * @param value the XValue to compare with
	 * @return true if the nodeset representation of this object is greater than that of the given
	 *         XValue
	 */
	public boolean greaterThan(XValue value) throws TransformerException
	{
		return compare(value, GT); // Note correct sense if we swap order of
									// comparison!
	}

	/**
	 * Compare the nodeset representation of this XValue with another XValue ({@code value}) to see
	 * if the former is greater than or equal to a given XValue.
	 *
	 * @param value the XValue to compare with
	 * @return true if the nodeset representation of this object is greater than or equal to that
	 *         of the given XValue
	 */
	public boolean greaterThanOrEqual(XValue value) throws TransformerException
	{
		return compare(value, GE); // Note correct sense if we swap order of
									// comparison!
	}

	/**
	 * Compare the nodeset representation of this XValue with another XValue ({@code value}) to see
	 * if the former is equal to a given XValue.
	 *
	 * @param value the XValue to compare with
	 * @return true if the nodeset representation of this object is equal to that of the given
	 *         XValue
	 */
	public boolean equals(XValue value) throws TransformerException
	{
		return compare(value, EQ);
	}

	/**
	 * Compare the nodeset representation of this XValue with another XValue ({@code value}) to see
	 * if the former is not equal to a given XValue.
	 *
	 * @param value the XValue to compare with
	 * @return true if the nodeset representation of this object is not equal to that of the given
	 *         XValue
	 */
	public boolean notEquals(XValue value) throws TransformerException
	{
		return compare(value, NEQ);
	}

	/**
	 * Perform the comparison specified by the operator-id (one of LE, GE, LT, GT, EQ, NEQ) between
	 * this object and a given XValue.
	 *
	 * @param value the XValue to compare with
	 * @param operatorId the id of the operation to perform
	 * @return the result of the comparison
	 */
	private boolean compare(XValue value, int operatorId) throws TransformerException
	{
		int type = value.getType();

		// Type codes used here: 3 node-set, 0 boolean, 1 number, 4 other, 2 string; anything else
		// is compared as numbers.
		if (type == 3)
		{
			// Compare as string values (list version, doing one set against
			// the other)
			NodeIterator n1 = this.toNodeSet();
			NodeIterator n2 = ((XNodeSetValue) value).toNodeSet();
			Node node;
			String str1;
			StringVector v2 = null;

			while ((node = n1.nextNode()) != null)
			{
				str1 = getNodeValue(node);
				// The second set is read only once, during the first outer node, and its values
				// are cached in v2 for later nodes because its iterator cannot be replayed.
				if (v2 == null)
				{
					Node node2;
					while ((node2 = n2.nextNode()) != null)
					{
						String str2 = getNodeValue(node2);
						// Note: result check requires reversed sense if operands are in different order!
						if (compareStrings(str1, str2, operatorId))
							return true;
						// If the first pair already satisfies the operator the method returns
						// before v2 is filled, which is fine because nothing else is compared.
						if (v2 == null)
							v2 = new StringVector();
						v2.addElement(str2);
					}
				}
				else
				{
					// If the second set is already converted to a vector,
					// compare to that
					int nSize2 = v2.size();
					for (int i = 0; i < nSize2; i++)
					{
						// Note: result check requires reversed sense if operands are in different order!
						if (compareStrings(str1, v2.elementAt(i), operatorId))
							return true;
					}
				}
			}
			return false;
		}
		else if (type == 0)
		{
			// Against a boolean the whole node-set counts as 1 when non-empty and 0 when empty,
			// and is compared numerically.
			double n1 = this.toBool() ? 1. : 0.;
			double n2;
			n2 = value.toNum();
			return compareNumbers(n1, n2, operatorId);
		}
		else if (type == 1)
		{
			// Compare as numeric values
			NodeIterator n1 = this.toNodeSet();
			double num2 = value.toNum();
			Node node1;
			while ((node1 = n1.nextNode()) != null)
			{
				double num1 = XValue.toNum(getNodeValue(node1));
				if (compareNumbers(num1, num2, operatorId)) // Note: result check requires reversed
					return true; // sense if operands are in
				// different order!
			}
			return false;
		}
		else if (type == 4)
		{
			double num2;
			// A type-4 value that converts to a number is compared numerically; otherwise each
			// node is compared with its string value.
			if (!Double.isNaN(num2 = value.toNum()))
			{
				// Compare as numeric values
				NodeIterator n1 = this.toNodeSet();
				Node node1;
				while ((node1 = n1.nextNode()) != null)
				{
					double num1 = XValue.toNum(getNodeValue(node1));
					if (compareNumbers(num1, num2, operatorId)) // Note: result check requires reversed
						return true; // sense if operands are in
					// different order!
				}
			}
			else
			{
				// Compare as string values
				NodeIterator n1 = this.toNodeSet();
				String str2 = value.toStr();
				Node node1;
				while ((node1 = n1.nextNode()) != null)
				{
					String str1 = getNodeValue(node1);
					if (compareStrings(str1, str2, operatorId)) // Note: result check requires reversed
						return true; // sense if operands are in
					// different order!
				}
			}
		}
		else if (type == 2)
		{
			String str2 = value.toStr();
			NodeIterator n1 = this.toNodeSet();
			Node node1;
			while ((node1 = n1.nextNode()) != null)
			{
				String str1 = getNodeValue(node1);
				if (compareStrings(str1, str2, operatorId)) // Note: result check requires reversed
					return true; // sense if operands are in
				// different order!
			}
		}
		else
			return compareNumbers(this.toNum(), value.toNum(), operatorId);

		return false;
	}

	/**
	 * Compare two strings where the string values come from an object of type <code>NODE</code>
	 * and the string value of an object which is not of type <code>NODE</code> or <code>
	 * BOOLEAN.</code>
	 *
	 * @param str1 string representing an object of type <code>NODE</code>
	 * @param str2 string representing an object which is not of type <code>NODE</code> or <code>
	 *            BOOLEAN.
	 * 			</code>
	 * @param operatorId the operator to apply to the comparison
	 * @return the result of the comparison
	 */
	private boolean compareStrings(String str1, String str2, int operatorId) throws IllegalArgumentException
	{
		switch (operatorId)
		{
			case LT:
				// Ordering operators compare strings lexicographically by UTF-16 code unit, not as
				// numbers.
				return str1.compareTo(str2) < 0;
			case GT:
				return str1.compareTo(str2) > 0;
			case LE:
				return str1.compareTo(str2) <= 0;
			case GE:
				return str1.compareTo(str2) >= 0;
			case EQ:
				return str1.equals(str2);
			case NEQ:
				return !str1.equals(str2);
			default:
				getErrorHandler().illegalArgumentError(1103, String.valueOf(operatorId), null, null);
				return false;
		}
	}

	/**
	 * Compare two numbers.
	 *
	 * @param num1 number representing an object of type <code>NODE</code>
	 * @param num2 number representing an object which is not of type <code>NODE</code> or <code>
	 *            BOOLEAN.
	 * 			</code>
	 * @param operatorId the operator to apply to the comparison
	 * @return the result of the comparison
	 */
	private boolean compareNumbers(double num1, double num2, int operatorId) throws IllegalArgumentException
	{
		switch (operatorId)
		{
			case LT:
				return num1 < num2;
			case GT:
				return num1 > num2;
			case LE:
				return num1 <= num2;
			case GE:
				return num1 >= num2;
			case EQ:
				// NaN is unequal to every number, so EQ is false and NEQ is true whenever either
				// side is NaN.
				return num1 == num2;
			case NEQ:
				return num1 != num2;
			default:
				getErrorHandler().illegalArgumentError(1103, String.valueOf(operatorId), null, null);
				return false;
		}
	}
}
