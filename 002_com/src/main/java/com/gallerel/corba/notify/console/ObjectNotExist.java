package com.gallerel.corba.notify.console;

/**
 * An exception carrying an object that does not exist.
 */
public class ObjectNotExist extends java.lang.Exception
{
  // instance data
  private AbstractObject object_;

  /**
   * Constructor.
   * @param object The missing object
   */
  public ObjectNotExist(AbstractObject object)
  {
    object_ = object;
  }

  /**
   * Return the missing object.
   */
  public AbstractObject getObject()
  {
    return object_;
  }

  /**
   * Return the parent of the missing object.
   */
  public AbstractObject getParentObject() {
    // This throws NullPointerException if the exception was created with a null object, and a
    // ClassCastException if the parent is not an AbstractObject.
    return (AbstractObject)object_.getParent();
  }
}
