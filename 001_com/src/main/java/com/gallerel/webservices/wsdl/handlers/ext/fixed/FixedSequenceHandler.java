/*
 * Parses a named fixed sequence element and its nested fields, sequences and choices into a
 * FixedSequence. On the start tag it registers child handlers, with itself as their enclosing
 * handler, and then builds the sequence from its attributes. Nested handlers can hand finished
 * parts back through setNodeCallback. On the end tag the sequence reports itself to its own
 * enclosing handler the same way, so sequences can nest inside one another.
 */
package com.gallerel.webservices.wsdl.handlers.ext.fixed;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.fixed.FixedPart;
import com.gallerel.webservices.wsdl.ext.fixed.FixedSequence;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class FixedSequenceHandler extends DefaultXMLElementHandler
{

   static Category log =
      Category.getInstance(FixedSequenceHandler.class.getName());

   FixedSequence fixedSeq = null;
   /**
    * Kept so that each child handler can be built with the same processor.
    */
   XMLProcessor p;

   public FixedSequenceHandler(XMLProcessor p, QName qname, XMLElementHandler ehandler)
   {
      super(p, qname, ehandler);
      this.p = p;
   }

   public void startKnownElement(QName elementName, Attributes attrs) throws XMLElementHandlerException
   {
      if (_qname.equals(elementName))
      {
         // The child handlers are registered before the name check, so they are added even when
         // the element then fails for lacking a name.
         addHandler(FIXEDConstants.NE_FIXED_FIELD, new FixedFieldHandler(p, FIXEDConstants.NE_FIXED_FIELD, this));
         addHandler(FIXEDConstants.NE_FIXED_SEQUENCE, new FixedSequenceHandler(p, FIXEDConstants.NE_FIXED_SEQUENCE, this));
         addHandler(FIXEDConstants.NE_FIXED_CHOICE, new FixedChoiceHandler(p, FIXEDConstants.NE_FIXED_CHOICE, this));
         String name = attrs.getValue("name");
         if (name == null)
         {
            throw new XMLElementHandlerException(this, "fixed:sequence is missing required name attribute");
         }

         fixedSeq = new FixedSequence(name);

         // counterName and occurs are optional and are left unset when absent.
         String cntrName = attrs.getValue("counterName");
         if (cntrName != null)
         {
            fixedSeq.setCounterName(cntrName);
         }

         String occrs = attrs.getValue("occurs");
         if (occrs != null)
         {
            // For example, occurs="3" sets a count of 3; a non-numeric value throws
            // NumberFormatException from parseInt, not an XMLElementHandlerException.
            fixedSeq.setOccurs(Integer.parseInt(occrs));
         }

      }
   }

   public void endKnownElement(QName elementName) throws XMLElementHandlerException
   {
      if (_qname.equals(elementName))
      {
         this.getEnclosingHandler().setNodeCallback(fixedSeq);
      }
   }

   /**
    * Nodes that are not FixedPart instances are ignored. fixedSeq already exists when this is
    * called, because nested elements start after this element's start tag.
    */
   public void setNodeCallback(NodeImpl node)
   {
      if ((node instanceof FixedPart))
      {
         fixedSeq.addMember((FixedPart)node);
      }
   }
}
