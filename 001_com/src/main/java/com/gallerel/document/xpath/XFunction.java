package com.gallerel.document.xpath;

import java.util.StringTokenizer;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * This is the implementation of the core functions in XPath, particularly where
 * they need to access the DOM or internal state.
 */
public class XFunction
{
	/**
	 * Execute the contains() function:
	 * <blockquote> Returns true if $str contains $search.</blockquote>
	 *
	 * @param str the string to process
	 * @param search the string to look for
	 * @return an XValue containing the result of the function
	 */
	public static XValue contains(String str, String search)
	{
		// Two empty strings short-circuit to true; String.indexOf of an empty search already
		// returns 0 for any str, so this branch only makes that case explicit.
		if (str.length() == 0 && search.length() == 0)
			return XValue.getXValue(true);

		int idx = str.indexOf(search);
		return XValue.getXValue(idx >= 0);
	}

	/**
	 * Execute the count() function:
	 * <blockquote> Returns the number of nodes in the specified node set.</blockquote>
	 *
	 * @param nodeIter the node iterator over which counting is to be performed
	 * @return an XValue containing the result of the function
	 */
	public static XValue count(NodeIterator nodeIter)
	{
		// Counting consumes the iterator, so the caller must not expect to traverse nodeIter again
		// afterwards.
		int numNodes = 0;
		while ((nodeIter.nextNode()) != null)
			numNodes++;
		return XValue.getXValue(numNodes);
	}

	/**
	 * Execute the document() function [not implemented]
	 *
	 * @param co the expression context
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue document(XContext co) throws TransformerException
	{
		// Returns an empty string value rather than a node-set, so callers get a STRING-typed
		// result from this function.
		return XValue.getXValue("");
	}

	/**
	 * Execute the elementAvailable() function [not implemented]
	 *
	 * @param nsURI the namespace attached to the function
	 * @param localName the local name of the function
	 * @param co the expression context
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue elementAvailable(String nsURI, String localName, XContext co) throws TransformerException
	{
		return XValue.getXValue("");
	}

	/**
	 * Execute the format-number() function [not implemented]
	 *
	 * @param number the number to be formatted
	 * @param formatString the format string
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue formatNumber(double number, String formatString) throws TransformerException
	{
		return XValue.getXValue("");
	}

	/**
	 * Execute the format-number() function [not implemented]
	 *
	 * @param number the number to be formatted
	 * @param formatString the format string
	 * @param decimalFormatName the name of the applicable decimal format
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue formatNumber(double number, String formatString, String decimalFormatName)
		throws TransformerException
	{
		return XValue.getXValue("");
	}

	/**
	 * Execute the function-available() function [not implemented]
	 *
	 * @param nsURI the namespace attached to the function
	 * @param localName the local name of the function
	 * @param co the expression context
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue functionAvailable(String nsURI, String localName, XContext co) throws TransformerException
	{
		return XValue.getXValue("");
	}

	/**
	 * Implement the XPath generate-id() function.
	 * <blockquote> generate-id() generates a unique NODE id based on the hex
	 * code for the node</blockquote>
	 *
	 * @param node the node for which an id is to be generated
	 * @return an XValue containing the result of the function
	 */
	public static XValue generateId(Node node)
	{
		String id = "";

		if (node != null)
			id = "NODE" + Integer.toHexString(node.hashCode()).toUpperCase();

		return XValue.getXValue(id);
	}

	/**
	 * Execute the id() function [not implemented]
	 *
	 * @param idStr the string id to look for
	 * @param co the expression context
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue id(String idStr, XContext co) throws TransformerException
	{
		return XValue.getXValue("");
	}

	/**
	 * Execute the key() function [not implemented]
	 *
	 * @param keyName the name of the key used
	 * @param nodeIter the node set
	 * @param co the expression context
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue key(String keyName, NodeIterator nodeIter, XContext co) throws TransformerException
	{
		return XValue.getXValue("");
	}

	/**
	 * Execute the lang() function
	 *
	 * @param language the name of the language to check for
	 * @param xcontext the expression context
	 * @return an XValue containing the result of the function
	 */
	public static XValue lang(String language, XContext xcontext)
	{
		// Stays null when no element on the ancestor chain is reached, which makes the result
		// false.
		String xmlLang = null;
		boolean isLang = false;

		Node contextNode = xcontext.getContextNode();
		while (contextNode != null)
		{
			if (contextNode.getNodeType() == Node.ELEMENT_NODE)
			{
				// DOM getAttribute returns "" for a missing attribute, so the trim check below is
				// what skips elements without xml:lang and moves on to the parent.
				if ((xmlLang = ((Element) contextNode).getAttribute("xml:lang")) != null)
				{
					if (xmlLang.trim().length() > 0)
						break;
				}
			}
			// Attributes have no parent node, so continue with the owner element
			Node parentNode = contextNode.getParentNode();
			// Without this step an attribute context node would end the walk immediately, because
			// a DOM Attr has no parent node.
			if (parentNode == null && contextNode.getNodeType() == Node.ATTRIBUTE_NODE)
				parentNode = ((Attr) contextNode).getOwnerElement();
			contextNode = parentNode;
		}

		// If the walk ends with no non-blank xml:lang, xmlLang holds the last "" read and neither
		// test below can match a non-empty language.
		if (xmlLang != null)
		{
			if (xmlLang.equalsIgnoreCase(language))
				isLang = true;
			else
			{
				// If language is a sub-language, check if parent matches
				int pos = xmlLang.indexOf("-");
				// Only the part before the first hyphen is matched, so "en-US" matches "en" but
				// not "US"; the comparison ignores case.
				if (pos >= 0 && xmlLang.substring(0, pos).equalsIgnoreCase(language))
					isLang = true;
			}
		}
		return XValue.getXValue(isLang);
	}

	/**
	 * Implement the XPath local-name() function.
	 * <blockquote> local-name()  returns the local name of the specified node, stripped of
	 * any namespace prefix.</blockquote>
	 *
	 * @param node the node for which the local-name is required
	 * @return an XValue containing the result of the function
	 */
	public static XValue localName(Node node)
	{
		String lname = "";

		if (node != null)
		{
			lname = node.getNodeName();
			// Nodes whose DOM name starts with "#" (text, comment, document and so on) have no
			// local name, and a bare xmlns declaration is treated the same way.
			if (lname.startsWith("#") || (node.getNodeType() == Node.ATTRIBUTE_NODE && lname.equals("xmlns")))
				lname = "";
			else
			{
				int pos = lname.indexOf(":");
				if (pos >= 0)
					lname = lname.substring(pos + 1);
			}
		}
		return XValue.getXValue(lname);
	}

	/**
	 * Implement the XPath name() function.
	 * <blockquote> name()  returns the qualified name of the specified node.</blockquote>
	 *
	 * @param node the node for which the name is required
	 * @return an XValue containing the result of the function
	 */
	public static XValue name(Node node)
	{
		String qname = "";

		if (node != null)
		{
			qname = node.getNodeName();
			if (qname.startsWith("#"))
				qname = "";
			else if (node.getNodeType() == Node.ATTRIBUTE_NODE)
			{
				// A default namespace declaration gets an empty name.
				if (qname.equals("xmlns"))
					qname = "";
				else if (qname.startsWith("xmlns:"))
				{
					// For "xmlns:foo" this keeps the text before the colon, so every prefixed
					// namespace declaration reports "xmlns".
					int pos = qname.indexOf((int) ':');
					qname = pos > 0 ? qname.substring(0, pos) : "";
				}
			}
		}
		return XValue.getXValue(qname);
	}

	/**
	 * Implement the XPath namespace-uri() function.
	 * <blockquote> namespace-uri()  returns the namespace URI of the specified node.</blockquote>
	 *
	 * @param node the node for which the namespace URI is required
	 * @param xcontext the expression context
	 * @return an XValue containing the result of the function
	 */
	public static XValue namespaceURI(Node node, XContext xcontext)
	{
		String nsURI = "";

		if (node != null)
		{
			// A document node is answered with its root element's namespace.
			if (node.getNodeType() == Node.DOCUMENT_NODE)
				node = ((Document) node).getDocumentElement();

			String nname = node.getNodeName();
			if (!nname.startsWith("#"))
			{
				NamespaceResolver nsRes = xcontext.getNamespaceResolver();
				nsURI = nsRes.getNSInfo(node);
				// A null from getNSInfo means the node has not been looked up yet; the result of
				// the prefix lookup is stored with setNSInfo so later calls hit the first branch.
				if (nsURI == null)
				{
					int pos = nname.indexOf(":");
					// Unprefixed attributes are skipped and keep the null from getNSInfo, while
					// unprefixed elements are resolved with the empty prefix, i.e. the default
					// namespace.
					if (pos > 0 || node.getNodeType() == Node.ELEMENT_NODE)
					{
						// If we don't find the prefix in the namespace stack, look it up in the
						// current node
						String prefix = pos > 0 ? nname.substring(0, pos) : "";
						Node ctxNode = node;
						// The prefix of an attribute is resolved against its owner element's
						// scope.
						if (node.getNodeType() == Node.ATTRIBUTE_NODE)
							ctxNode = ((Attr) ctxNode).getOwnerElement();
						nsURI = nsRes.getNamespaceForPrefix(prefix, ctxNode);
						// An unbound prefix caches and returns "" so the lookup is not repeated.
						if (nsURI == null)
							nsURI = "";
						nsRes.setNSInfo(node, nsURI);
					}
				}
			}
		}
		return XValue.getXValue(nsURI);
	}

	/**
	 * Implement the XPath normalize-space() function.
	 * <blockquote> normalize-space(string)  returns the specified string with leading and
	 * trailing whitespace removed and inner whitespace runs replaced by a single space.</blockquote>
	 *
	 * @param str the string to be normalized
	 * @return an XValue containing the result of the function
	 */
	public static XValue normalizeSpace(String str)
	{
		StringBuffer buf = new StringBuffer();
		// StringTokenizer with no delimiters splits on space, tab, newline, carriage return and
		// form feed, matching the XML whitespace set; an empty or all-whitespace string yields "".
		StringTokenizer st = new StringTokenizer(str);
		while (st.hasMoreTokens())
		{
			buf.append(st.nextToken());
			if (st.hasMoreTokens())
				buf.append(" ");
		}
		return XValue.getXValue(buf.toString());
	}

	/**
	 * Implement the XPath normalize-space() function, where no argument is supplied.
	 * Pass the string value of the current context node.
	 *
	 * @param xcontext the expression context
	 * @return an XValue containing the result of the function
	 */
	public static XValue normalizeSpace(XContext xcontext)
	{
		String str = XNodeSetValue.getNodeValue(xcontext.getContextNode());
		return normalizeSpace(str);
	}

	/**
	 * Round a value to the nearest whole number
	 *
	 * @param num the number to round
	 * @return the rounded whole number
	 */
	private static double roundNumber(double num)
	{
		/*******************************************************************
		 *     Special cases:
		 *     - If the value is Double.NaN then the result is Double.NaN.
		 *     - If the value is positive infinity, then the result is
		 *       positive infinity.
		 *     - If the value is negative infinity, then the result is
		 *       negative infinity.
		 *     - If the value of the argument is zero, then the result
		 *       is the same as the argument.
		 *     - If the value of the argument is less than zero but
		 *       greater than -0.5, then the result is negative zero.
		 *******************************************************************/
		if (Double.isNaN(num) || Double.isInfinite(num) || (num == 0d))
			return num;
		else if (num > -0.5d && num < 0d)
			return -0d;
		else if (num > Long.MIN_VALUE && num < Long.MAX_VALUE)
			return Math.round(num);
		else
		{
			// Outside the long range every double is already whole, so frac is 0 here.
			double frac = num % 1;
			if (frac < 0.5)
				num -= frac;
			return num - frac + 1d;
		}
	}

	/**
	 * Execute the round() function
	 *
	 * @param num the number to round
	 * @return an XValue containing the result of the function
	 */
	public static XValue round(double num)
	{
		return XValue.getXValue(roundNumber(num));
	}

	/**
	 * Execute the string-length() function
	 *
	 * @param str the string to evaluate
	 * @return an XValue containing the result of the function
	 */
	public static XValue stringLength(String str)
	{
		return XValue.getXValue(XStringValue.getStringLength(str));
	}

	/**
	 * Execute the string-length() function where no argument is supplied.
	 * The length of the string value of the context node is found.
	 *
	 * @param xcontext the expression context
	 * @return an XValue containing the result of the function
	 */
	public static XValue stringLength(XContext xcontext)
	{
		String str = XNodeSetValue.getNodeValue(xcontext.getContextNode());
		return XValue.getXValue(XStringValue.getStringLength(str));
	}

	/**
	 * Execute the substring() function
	 *
	 * @param str the string to evaluate
	 * @param start the start position of the substring
	 * @return an XValue containing the result of the function
	 */
	public static XValue substring(String str, double start)
	{
		StringBuffer buf = new StringBuffer();
		// Positions are 1-based and counted in characters, so with start 2.6 rounded to 3, "abcde"
		// yields "cde"; a NaN start matches no position and gives "".
		double rStart = roundNumber(start);
		int length = str.length();
		int ch = Integer.MIN_VALUE;
		int chPos = 0;
		int pos = 1;
		while (chPos < length)
		{
			if (pos >= rStart)
				buf.append(str.charAt(chPos));
			ch = str.charAt(chPos++);
			// A high surrogate does not count as a separate character position
			if (ch < 0xD800 || ch > 0xDBFF)
				pos++;
		}
		return XValue.getXValue(buf.toString());
	}

	/**
	 * Execute the substring() function
	 *
	 * @param str the string to evaluate
	 * @param start the start position of the substring
	 * @param length the length of the substring
	 * @return an XValue containing the result of the function
	 */
	public static XValue substring(String str, double start, double length)
	{
		StringBuffer buf = new StringBuffer();
		double rStart = roundNumber(start);
		// With start 1.5 and length 2.6 the bounds are 2 and 5, so "12345" yields "234"; infinite
		// bounds behave as open-ended.
		double rEnd = rStart + roundNumber(length);
		int len = str.length();
		int ch = Integer.MIN_VALUE;
		int chPos = 0;
		int pos = 1;
		while (chPos < len)
		{
			if (pos >= rStart)
			{
				// Once pos reaches rEnd nothing further can be appended, so the loop stops early.
				if (pos < rEnd)
					buf.append(str.charAt(chPos));
				else
					break;
			}
			ch = str.charAt(chPos++);
			// A high surrogate does not count as a separate character position
			if (ch < 0xD800 || ch > 0xDBFF)
				pos++;
		}
		return XValue.getXValue(buf.toString());
	}

	/**
	 * Execute the substring-after() function
	 * <blockquote> substring-after(s1, s2) returns the substring of s1 that follows the
	 * first occurrence of s2 in s1</blockquote>
	 *
	 * @param str1 the string to evaluate
	 * @param str2 the string to search for
	 * @return an XValue containing the result of the function
	 */
	public static XValue substringAfter(String str1, String str2)
	{
		String outStr = "";
		// An empty str2 is found at index 0, so the whole of str1 is returned.
		int pos = str1.indexOf(str2);
		if (pos >= 0)
			outStr = str1.substring((pos + str2.length()));
		return XValue.getXValue(outStr);
	}

	/**
	 * Execute the substring-before() function
	 * <blockquote> substring-before(s1, s2) returns the substring of s1 that precedes the
	 * first occurrence of s2 in s1</blockquote>
	 *
	 * @param str1 the string to evaluate
	 * @param str2 the string to search for
	 * @return an XValue containing the result of the function
	 */
	public static XValue substringBefore(String str1, String str2)
	{
		String outStr = "";
		int pos = str1.indexOf(str2);
		// The test is pos > 0, so a match at index 0 gives "" just as no match does.
		if (pos > 0)
			outStr = str1.substring(0, pos);
		return XValue.getXValue(outStr);
	}

	/**
	 * Execute the sum() function
	 *
	 * @param nodeIter the node iterator over which summing is to be performed
	 * @return an XValue containing the result of the function
	 */
	public static XValue sum(NodeIterator nodeIter)
	{
		Node node;
		double sum = 0d;
		while ((node = nodeIter.nextNode()) != null)
			sum += XValue.toNum(XNodeSetValue.getNodeValue(node));
		return XValue.getXValue(sum);
	}

	/**
	 * Execute the system-property() function
	 *
	 * @param nsProp the namespace qualified system property
	 * @param co the expression context
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue systemProperty(String nsProp, XContext co) throws TransformerException
	{
		String prefix = "";
		String propName = nsProp;
		String nsURI = null;

		int pos = nsProp.indexOf(':');
		if (pos >= 0)
		{
			prefix = nsProp.substring(0, pos);
			propName = nsProp.substring(pos + 1);
		}

		// Without a non-blank prefix nsURI stays null and the property is looked up with no
		// namespace.
		if (prefix.trim().length() > 0)
		{
			NamespaceResolver nsRes = co.getNamespaceResolver();
			nsURI = nsRes.getNamespaceForPrefix(prefix);
		}

		String propValue = "";
		try
		{
			propValue = (String)co.systemProperty(nsURI, propName);
		}
		catch (SecurityException e)
		{
			co.getErrorHandler().error(2001, nsProp, null, null);
			propValue = "";
		}
		return XValue.getXValue(propValue);
	}

	/**
	 * Execute the translate() function
	 *
	 * @param source the string to translate
	 * @param searchChars the chars to search for in source
	 * @param replaceChars the chars to replace those found in source
	 * @return an XValue containing the result of the function
	 */
	public static XValue translate(String source, String searchChars, String replaceChars)
	{
		// Check for strings with supplementary (surrogate pair) characters
		int len1 = XStringValue.getStringLength(source);
		int slen1 = source.length();
		int len2 = XStringValue.getStringLength(searchChars);
		int slen2 = searchChars.length();
		int len3 = XStringValue.getStringLength(replaceChars);
		int slen3 = replaceChars.length();
		// A length mismatch means at least one surrogate pair is present, and the char-by-char
		// path below would map its halves separately, so such input goes through the code point
		// path instead.
		if ((slen1 != len1) || (slen2 != len2) || (slen3 != len3))
			return XValue.getXValue(translateStr(source, searchChars, replaceChars));

		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < slen1; i++)
		{
			char ch = source.charAt(i);
			// indexOf returns the first match, so a character repeated in searchChars uses the
			// replacement at its first position.
			int j = searchChars.indexOf(ch);
			// A search character with no counterpart in replaceChars (j at or past its length) is
			// deleted; j of -1 always passes and keeps ch.
			if (j < slen3)
			{
				char chNew = j < 0 ? ch : replaceChars.charAt(j);
				buf.append(chNew);
			}
		}
		return XValue.getXValue(buf.toString());
	}

	/**
	 * Do a character translation treating characters as UTF32 values
	 *
	 * @param sourceStr the string to translate
	 * @param searchChars the string holding chars to search for
	 * @param replaceChars the string holding chars to replace
	 *
	 * @return the translated string
	 */
	private static String translateStr(String sourceStr, String searchChars, String replaceChars)
	{
		int[] source = XStringValue.toUTF32(sourceStr);
		int[] search = XStringValue.toUTF32(searchChars);
		int[] replace = XStringValue.toUTF32(replaceChars);
		StringBuffer buf = new StringBuffer();
		int len1 = source.length;
		int len2 = search.length;
		int len3 = replace.length;
		for (int i = 0; i < len1; i++)
		{
			int ch = source[i];
			int j = -1;

			// Search for ch in search array
			for (int k = 0; k < len2; k++)
			{
				if (search[k] == ch)
				{
					j = k;
					break;
				}
			}
			// -1 marks a character that is deleted because its search position has no replacement.
			int chNew = -1;
			if (j < 0)
				chNew = ch;
			else if (j < len3)
				chNew = replace[j];
			if (chNew >= 0)
			{
				if (chNew < 0x10000)
					buf.append((char) chNew);
				else
				{
					// Convert back to UTF16
					chNew -= 0x10000;
					buf.append((char) (chNew / 1024 + 0xD800));
					buf.append((char) (chNew % 1024 + 0xDC00));
				}
			}
		}
		return buf.toString();
	}

	/**
	 * Execute the unparsedEntityURI() function
	 *
	 * @param entityName the name of the unparsed entity
	 * @param co the expression context
	 *
	 * @return an XValue containing the result of the function
	 * @throws TransformerException
	 */
	public static XValue unparsedEntityURI(String entityName, XContext co) throws TransformerException
	{
		String uri = "";
		// The DTD of the context's owner document is searched, not that of the context node.
		Document doc = co.getOwnerDocument();
		entityName = entityName.trim();
		DocumentType docType = doc.getDoctype();
		if (docType != null)
		{
			// Search for entity with given name which has a defined notation
			NamedNodeMap entities = docType.getEntities();
			if (entities != null)
			{
				Entity entity = (Entity) entities.getNamedItem(entityName);
				// Only an entity that has a notation name is unparsed; a parsed entity of the same
				// name returns "".
				if (entity != null && (entity.getNotationName()) != null)
				{
					uri = entity.getSystemId();
					// The system id is preferred, then the public id, then "".
					if (uri == null)
						uri = entity.getPublicId();
					if (uri == null)
						uri = "";
				}
			}
		}
		return XValue.getXValue(uri);
	}
}
