package com.gallerel.webservices.common.swing.components;

/**
 * Implemented by components that can describe themselves to the status bar.
 */
public interface StatusDescriptionProducer
{
   /**
    * getStatusDescription gets a string description (typically a tool tip) that
    * allows the status bar to report the description of the entity that has the
    * focus.
    * @return String a string based description of the StatusDescriptionProducer.
    */
   public String getStatusDescription();
}
