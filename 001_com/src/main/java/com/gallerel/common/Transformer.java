/*
 * Holds a template Document and a data Document together with the XdiProperties given at
 * construction. Each replacement of either document is announced to registered
 * PropertyChangeListeners under the property names "template" and "data".
 */
package com.gallerel.common;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;

import org.w3c.dom.Document;

public abstract class Transformer
{
  protected Document fTemplate;     // main template
  protected Document fData;
  protected XdiProperties fXdiProperties;
  protected PropertyChangeSupport listeners;

  /**
   * The listener support is created here with this object as the event source, so listeners can be
   * added right after construction.
   */
  public Transformer(XdiProperties prop)
  {
    fXdiProperties = prop;
    listeners = new PropertyChangeSupport(this);
  }
  
  public void loadData() throws IOException
  {
    throw new RuntimeException("This method is not implemented");
  }

  public void saveData() throws IOException
  {
    throw new RuntimeException("This method is not implemented");
  }

  public void setData(Document data)
  {
    Document oldData = fData;
    fData = data;
    // PropertyChangeSupport fires nothing when the old and new values are equal and non-null, so
    // passing the same Document again notifies no one; setTemplate behaves the same way.
    listeners.firePropertyChange("data", oldData, fData);
  }

  public Document getData()
  {
    return fData;
  }

  public void loadTemplate() throws IOException
  {
    throw new RuntimeException("This method is not implemented");
  }

  public void saveTemplate() throws IOException
  {
    throw new RuntimeException("This method is not implemented");
  }

  public void setTemplate(Document template)
  {
    Document oldTemplate = fTemplate;
    fTemplate = template;
    listeners.firePropertyChange("template", oldTemplate, fTemplate);
  }
  
  public Document getTemplate()
  {
    return fTemplate;
  }
  
  public void addPropertyChangeListener(PropertyChangeListener lst)
  {
    listeners.addPropertyChangeListener(lst);
  }

  public void removePropertyChangeListener(PropertyChangeListener lst)
  {
    listeners.removePropertyChangeListener(lst);
  }
  
}
