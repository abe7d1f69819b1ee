/*
 * Builds a tree of iSAMLXMLElement nodes from SAX callbacks. startDocument must run first, because
 * startElement reads the size of m_element_list; the first element then starts fresh lists and
 * becomes the root. m_element_list keeps every element in start order, while m_parent_list works
 * as a stack of open elements: startElement pushes onto it, and endElement pops it and links the
 * closed element under the element now on top. Namespace prefixes go into the shared
 * NamespaceSupport from iSAMLNamespace.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.NamespaceSupport;

public class iSAMLSAXParser
	extends org.xml.sax.helpers.DefaultHandler 
{
	private iSAMLXMLElement root = null;
	/**
	 * Every element in start order; getList returns this list itself.
	 */
	private LinkedList m_element_list = null;
	/**
	 * Stack of elements not yet closed; its last entry is the innermost open element.
	 */
	private LinkedList m_parent_list = null;

	public void startElement(String uri, String localName, String qlocal,
		Attributes attr
		) 
	{
		// An empty list marks the document element, so both lists are rebuilt with the root first.
		if (m_element_list.size() == 0) {
			m_parent_list = new LinkedList();
			m_element_list = new LinkedList();
			iSAMLXMLElement root = new iSAMLXMLElement(uri, localName, qlocal, attr);
			m_element_list.addFirst(root);
			m_parent_list.addFirst(root);
			this.root = root;
		} else {
			iSAMLXMLElement newNode = new iSAMLXMLElement(uri, localName, qlocal, attr);
			m_parent_list.add(newNode);
			m_element_list.add(newNode);
		}
	}

	public void characters(char[ ] ch, int s, int l)
	{
		iSAMLXMLElement tmpParentElement = null;

		// Character data is stored on the innermost open element.
		tmpParentElement = (iSAMLXMLElement)m_parent_list.get(m_parent_list.size() - 1);			
		char[ ] tmpchar = new char[l];
		tmpParentElement.setValue(ch, s, l);
		m_element_list.set(m_element_list.indexOf(tmpParentElement),tmpParentElement);
		return;
			
	}
	
	public void endElement(String uri, String localName, String qlocal)
	{
		int i;
		iSAMLXMLElement tmpElement = null;
		
		// Pops the stack only when the closing name matches its top, leaving the enclosing element
		// on top.
		if (((iSAMLXMLElement)m_parent_list.get(m_parent_list.size() - 1)).getQName().equals(qlocal)) {
			m_parent_list.remove(m_parent_list.size() - 1);		
		}
		// Takes the first element with this name that comes after the enclosing element and has no
		// parent yet; for two sibling Attribute elements, the first gets its parent when it
		// closes, so the second close skips it and links the second.
		for (i = 0; i < m_element_list.size(); i++) {
			tmpElement = (iSAMLXMLElement)m_element_list.get(i);
			if (tmpElement.getQName().equals(qlocal) && m_parent_list.size() > 0) {
				int parentPositionInOrginalList = m_element_list.indexOf(
					(iSAMLXMLElement)m_parent_list.get(m_parent_list.size() - 1));
				if (parentPositionInOrginalList < i && tmpElement.getParent() == null) {
					// The root gets no parent, but the search still stops here.
					if (tmpElement != root) {
						tmpElement.setParent((iSAMLXMLElement)m_element_list.get(parentPositionInOrginalList));
						tmpElement.getParent().insertChild(tmpElement);
					}
					return;
				}
			}
		}
		return;
	}
	
	public void startPrefixMapping(String prefix , String uri) throws SAXException
	{
		// A null prefix or URI declares nothing.
		if (prefix == null || uri == null) {
			return;
		}
		else {
			NamespaceSupport namespaceSupport = iSAMLNamespace.getNamespaceSupport();
			if (namespaceSupport != null) {
				namespaceSupport.declarePrefix(prefix, uri);
			}
		}
	}

	public void endPrefixMapping(String prefix) throws SAXException
	{
  		
	}

	public void startDocument()
	{
		m_element_list = new LinkedList();
	}

	public void endDocument()
	{
  		
	}	
	
	public List getList() 
	{ 
		return m_element_list ;
	}

	public iSAMLXMLElement getRoot()
	{
		return root;
	}
}
