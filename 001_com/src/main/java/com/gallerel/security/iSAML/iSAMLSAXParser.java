/*
 * SAX handler that builds a tree of iSAMLXMLElement objects from parsing events. m_element_list
 * holds every element in start order, and m_parent_list serves as a stack of elements still open.
 * Text is attached to the innermost open element, and on each end tag the closed element is linked
 * to its enclosing element. After parsing, getRoot gives the first element and getList the flat
 * list.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class iSAMLSAXParser extends DefaultHandler{

    private iSAMLXMLElement root = null;
    private LinkedList m_element_list = null;
    private LinkedList m_parent_list = null;


    public void startElement(String uri, String localName,
                             String qName, Attributes attrs){
        // m_element_list is created in startDocument, so startDocument must come before the first
        // startElement. The first element resets both lists and becomes root.
        if(m_element_list.size() == 0){
            m_parent_list  = new LinkedList();
            m_element_list = new LinkedList();

            iSAMLXMLElement element = new iSAMLXMLElement(uri, localName, qName, attrs);
            m_element_list.addFirst(element);
            m_parent_list.addFirst(element);
            root = element;

        } else {
            iSAMLXMLElement element = new iSAMLXMLElement(uri, localName, qName, attrs);
            // The last entry of m_parent_list is the innermost open element; m_element_list keeps
            // every element in the order it started.
            m_parent_list.add(element);
            m_element_list.add(element);
        }
    }

    /**
     * Text goes to the innermost open element. SAX may split one text run over several calls, and
     * each piece is passed to setValue.
     */
    public void characters(char ch[], int start, int length){
        iSAMLXMLElement parent = null;
        parent = (iSAMLXMLElement)m_parent_list.get(m_parent_list.size() - 1);
        char[] value = new char[length];
        parent.setValue(ch, start, length);
        m_element_list.set(m_element_list.indexOf(parent), parent);
    }

    /**
     * Trace for <a><b/></a>. At end b, the top of the stack (b) is popped, leaving [a]. The scan
     * then finds b at index 1 after a at index 0, so b's parent becomes a and b is inserted as a's
     * child. At end a, the stack empties and nothing is linked.
     */
    public void endElement(String uri, String localName, String name){
        // update the parent list first
        iSAMLXMLElement parent = (iSAMLXMLElement)m_parent_list.get(m_parent_list.size() - 1);

        if(parent.getQName().equals(name))
            m_parent_list.remove(m_parent_list.size() - 1);

        // now the child list
        iSAMLXMLElement child = null;

        // Looks at elements carrying the closing name in start order. It links the first one that
        // has no parent and comes after the enclosing open element, other than root, and then
        // stops.
        for (int i =0; i < m_element_list.size(); i++){
            child = (iSAMLXMLElement)m_element_list.get(i);
            if (child.getQName().equals(name)){
                if(m_parent_list.size() > 0){
                    // look at the parent
                    parent = (iSAMLXMLElement)m_parent_list.get(m_parent_list.size() - 1);

                    int search =  m_element_list.indexOf(parent);

                    if (search < i){
                        // check to see if we have already visted this child.
                        if(child.getParent() == null){
                            // we have not visted this child so add it to the parent if that parent is not the
                            // root element.
                            if(child != root){
                                parent = (iSAMLXMLElement)m_element_list.get(search);
                                child.setParent(parent);
                                child.getParent().insertChild(child);
                                }
                            return;
                        }
                    }
                }
            } else {
                continue;
            }
        }
    }

    public void startDocument(){
        m_element_list = new LinkedList();
    }

    public void endDocument(){
         // parsing complete
    }

    /**
     * Flat list of every element in start order, nested ones included.
     */
    public List getList(){
        return m_element_list;
    }

    public iSAMLXMLElement getRoot(){
        return root;
    }

 }
