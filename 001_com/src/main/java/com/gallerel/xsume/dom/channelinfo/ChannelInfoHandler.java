package com.gallerel.xsume.dom.channelinfo;

import java.util.Properties;

import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

/**
  * DOM Handler for the xml parser to use to handle the
  * channelinfo.xml file.
  *
  */
class ChannelInfoHandler extends MinML
{

    private final ChannelInfo channelInfo;

    /**
      * Constructs the channel info handler, and keeps a reference to the channlinfo
      * object that is being constructed.
      * @param channelInfo Instance of ChannelInfo that is being constructed.
      */
    ChannelInfoHandler(ChannelInfo channelInfo)
    {
        this.channelInfo = channelInfo;
    }

    /**
      * Called whenever a new element is opened.
      * This basically just converts a SAX attributelist into
      * a properties object, and passes the element and the
      * attributes along to the handler's channel info object.
      * @param name String name of the new element.
      * @param alist AttributeList of the new element's attributes.
      */
    public void startElement(String name,AttributeList alist)
    {
        Properties atts = new Properties();
        // Attributes with duplicate names keep the last value.
        for (int i=0;i<alist.getLength();i++)
        {
            atts.setProperty(alist.getName(i),alist.getValue(i));
        }
        // The root element itself has no matching child class, so it is ignored apart from its
        // descendants being routed.
        channelInfo.startElement(name,atts);
    }

    /**
      * Basically, tells the channel info that the given element is closing.
      * @param name String name of the element being closed.
      */
    public void endElement(String name)
    {
        channelInfo.endElement(name);
    }

}
