package com.gallerel.xsume.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
  * This class represents the template for a generic element
  * of an Xml file. Each element has a tag, attributes,
  * children, and a parent.
  *
  */
public abstract class XmlElement
{

    /**
     * Maps a child tag name to the XmlElement subclass created for it; a later registration for
     * the same tag replaces the earlier one.
     */
    private Map childClasses = new HashMap();
    private String tagname;
    /**
     * At most one delegate is active at a time; while it is set, every start and end event goes to
     * it instead of being handled here.
     */
    private XmlElement delegate,parent;
    /**
     * Holds every delegate ever created, in document order, so children stay available after their
     * elements close.
     */
    private List childElements = new ArrayList();

    /**
      * Sets the parent of this object.
      *
      * This is necessary in order for this object to function
      * properly. Note that this method will be called when an
      * element adopts a child class.
      *
      * @param parent XmlElement that is the new parent.
      */
    private void setParent(XmlElement parent)
    {
        this.parent = parent;
    }

    /**
      * Sets the tag for this object.
      *
      * @param tagname String of the new name of this object's tag.
      */
    protected void setTagName(String tagname)
    {
        this.tagname = tagname;
    }

    /**
      * Adds a class that will respond to child elements of a given
      * tag type.
      *
      * When a child element with this tag is opened while this object
      * has no active delegate, a new instance of the specified
      * class will be instantiated and becomes the delegate that
      * receives the following events.
      *
      * @param tag The tag name of the child that will be responded to.
      * @param clz The class to create to deal with the child element that will follow.
      */
    protected void addChildClass(String tag,Class clz)
    {
        childClasses.put(tag,clz);
    }

    /**
      * Tells this object that a new element is being opened.
      *
      * If this object has a delgate, then the name and properties of
      * the new element are passed to the delegate. If there is no
      * delegate, then we determine whether or not we should create
      * one. A delegate is created when the name in question
      * has a matching entry in the childClasses map. If a delegate
      * was created, then we set the delegate's attributes (passing
      * along the Properties object passed to this method), set the
      * delegate's tagname, set the delegate's parent (i.e. this), and
      * add the delegate to the childElements list (for retreival
      * by subclasses).
      *
      *
      * @param name The name of the new element tag.
      * @param atts The attributes of the new element.
      */
    public void startElement(String name,Properties atts)
    {
        // Forwarding first means nested tags are resolved by the innermost open element, not by
        // this one.
        if (delegate != null)
        {
            delegate.startElement(name,atts);
        }
        else if (childClasses.containsKey(name))
        {
            try
            {
                // The class must be a public XmlElement subclass with a public no-argument
                // constructor; otherwise the error is printed and the element is silently skipped.
                delegate = (XmlElement)((Class)childClasses.get(name)).newInstance();
                // Attributes are set before the tag name and parent, so setAttributes must not
                // rely on either.
                delegate.setAttributes(atts);
                delegate.setTagName(name);
                delegate.setParent(this);
                // A child is recorded only if creation succeeded, so failed elements never appear
                // in getChildren.
                childElements.add(delegate);
            } 
            catch (IllegalAccessException ex) 
            {
                System.out.println(ex.toString());
            } 
            catch (InstantiationException ex) 
            {
                System.out.println("Failed to create class for " + name + ": " + ex.toString());
            }
        }
    }

    /**
      * Returns an unmodifiable list of the children of
      * this object.
      * @return List of children objects.
      */
    protected List getChildren()
    {
        // Callers get a read-only view; it still reflects children added later.
        return Collections.unmodifiableList(childElements);
    }

    /**
      * Gets our parent element.
      * @return XmlElement that is our parent.
      */
    protected XmlElement getParent()
    {
        return parent;
    }

    /**
      * Sets the attributes of this element.
      * @param atts Properties of the attributes of this element.
      */
    protected void setAttributes(Properties atts)
    {
        // The default implementation does nothing; subclasses read the attributes they need.
    }

    /**
      * Tells this object that a new element is about to close.
      * This method does one of two things, depending on whether
      * this object has a delegate. If we have a delegate, then
      * the closure event is passed on to the delegate. If however,
      * we don't have a delegate and the tag name being closed matches
      * our own tag name, we must tell our parent to clear its delegate
      * (if this object is not the root object, in which case the
      * delegate is just set to null).
      *
      * @param name String of the tag name being closed.
      */
    public void endElement(String name)
    {
        // An end event for a tag this element did not register, or for a nested tag, is passed
        // down or ignored.
        if (delegate != null)
        {
            delegate.endElement(name);
        }
        else if (name.equals(tagname))
        {
            // Closing our own tag ends delegation in the parent, so the parent handles the next
            // sibling itself.
            if (parent != null)
            {
                parent.clearDelegate();
            }
            else
            {
                // A root that closes its own tag has no parent to notify; clearing its own
                // delegate keeps it ready for further events.
                delegate = null;
            }            
        }
    }

    /**
      * Clears the delegate of this object by setting it to null.
      */
    protected void clearDelegate()
    {
        delegate = null;
    }

}
