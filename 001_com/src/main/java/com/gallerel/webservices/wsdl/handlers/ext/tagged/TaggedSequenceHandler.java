/*
 * Builds a TaggedSequence from a tagged sequence element and the fields, sequences and choices
 * nested in it, then reports it to the enclosing handler. On start it registers child handlers
 * with itself as their parent, so nested elements are parsed recursively. Each child delivers its
 * finished node back through setNodeCallback. On end, the completed sequence is sent upward
 * through the enclosing handler's setNodeCallback.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedPart;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedSequence;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.TaggedConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class TaggedSequenceHandler extends DefaultXMLElementHandler
{
  static Category log = Category.getInstance(TaggedSequenceHandler.class.getName());
  TaggedSequence taggedSeq = null;
  /**
   * Kept so the child handlers created in startKnownElement share this handler's processor.
   */
  XMLProcessor processor;

  public TaggedSequenceHandler(XMLProcessor proc, QName name, XMLElementHandler parent)
  {
    super(proc, name, parent);
    processor = proc;
  }


  public void startKnownElement(QName name, Attributes atts)
    throws XMLElementHandlerException
  {
    if(_qname.equals(name))
    {
      // Child handlers must be registered before any nested element is read. A nested sequence
      // gets its own new TaggedSequenceHandler, so sequences can nest to any depth.
      addHandler(TaggedConstants.NE_TAGGED_FIELD,
        new TaggedFieldHandler(processor, TaggedConstants.NE_TAGGED_FIELD, this));
      addHandler(TaggedConstants.NE_TAGGED_SEQUENCE,
        new TaggedSequenceHandler(processor, TaggedConstants.NE_TAGGED_SEQUENCE, this));
      addHandler(TaggedConstants.NE_TAGGED_CHOICE,
        new TaggedChoiceHandler(processor, TaggedConstants.NE_TAGGED_CHOICE, this));

      String name_sq = atts.getValue("name");
      // A missing name attribute aborts parsing of this element before any object is built.
      if(name_sq == null)
        throw new XMLElementHandlerException(this, "tagged:sequence is missing required name attribute");
      taggedSeq = new TaggedSequence(name_sq);
      for(int i=0; i<atts.getLength(); i++)
      {
        String lName = atts.getLocalName(i);
        String val = atts.getValue(i);
        // The name attribute is stored again here as a property, along with all other attributes,
        // without validation.
        taggedSeq.setProperty(lName, val);
      }
    }
  }

  public void endKnownElement(QName name)
    throws XMLElementHandlerException
  {
    if(_qname.equals(name))
    {
      // Hands the sequence to the parent through the same callback this class's own children use,
      // so a sequence can itself be a member of an outer sequence.
      getEnclosingHandler().setNodeCallback(taggedSeq);
    }
  }

  public void setNodeCallback(NodeImpl impl)
  {
    // Members are added in the order their elements end; nodes that are not TaggedPart instances
    // are ignored.
    if(impl instanceof TaggedPart)
    {
      taggedSeq.addMember((TaggedPart)impl);
    }
  }
}
