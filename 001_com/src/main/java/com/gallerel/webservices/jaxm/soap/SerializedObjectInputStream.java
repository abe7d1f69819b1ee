package com.gallerel.webservices.jaxm.soap;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads serialized objects, resolving their classes with the given class loader first.
 */
public class SerializedObjectInputStream extends ObjectInputStream {
  private ClassLoader _loader;

  public SerializedObjectInputStream(InputStream in, ClassLoader loader) throws IOException {
    super(in);
    _loader = loader;
  }

  /**
   * The given loader is tried first, without initializing the class. If it lacks the class, or no
   * loader was given, the default resolution applies.
   */
  protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
    if (_loader != null) {
      try {
        return Class.forName(desc.getName(), false, _loader);
      } catch (ClassNotFoundException ex) {
        // fall back to the default resolution below
      }
    }
    return super.resolveClass(desc);
  }
}
