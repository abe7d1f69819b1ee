package com.gallerel.common.j2ee.dd.jdom;

import com.gallerel.common.j2ee.dd.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A deployment descriptor element backed by a JDOM element. Child lists hold
 * JDOMElements.
 */
public class JDOMElement extends Element {

    private final org.jdom.Element element;

    public JDOMElement(String name) {
        this(new org.jdom.Element(name));
    }

    JDOMElement(org.jdom.Element element) {
        this.element = element;
    }

    public String getName() {
        return element.getName();
    }

    /** The first child with the name, or null. */
    public Element getChild(String name) {
        // Looked up in this element's namespace, so a child in any other namespace is not found.
        org.jdom.Element child = element.getChild(name, element.getNamespace());
        return (child == null) ? null : new JDOMElement(child);
    }

    public List getChildren(String name) {
        // Children are matched in this element's namespace here too.
        return wrap(element.getChildren(name, element.getNamespace()));
    }

    public List getChildren() {
        // Wraps every child element, whatever its name or namespace.
        return wrap(element.getChildren());
    }

    /** The text of the first child with the name, or null if there is none. */
    public String getChildText(String name) {
        return element.getChildText(name, element.getNamespace());
    }

    public String getText() {
        return element.getText();
    }

    public Element setText(String text) {
        element.setText(text);
        return this;
    }

    public Element addContent(Element child) {
        // Only a JDOMElement may be added; another Element subclass fails with ClassCastException.
        element.addContent(((JDOMElement) child).element);
        return this;
    }

    /** The value of the attribute, or null. */
    public String getAttributeValue(String name) {
        // Attributes are looked up in no namespace, unlike children.
        return element.getAttributeValue(name);
    }

    private static List wrap(List jdomElements) {
        // A new list on each call, so changing it does not change the JDOM children.
        List result = new ArrayList(jdomElements.size());
        for (Iterator i = jdomElements.iterator(); i.hasNext();) {
            result.add(new JDOMElement((org.jdom.Element) i.next()));
        }
        return result;
    }
}
