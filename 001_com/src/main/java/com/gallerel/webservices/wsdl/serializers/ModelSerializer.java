package com.gallerel.webservices.wsdl.serializers;

import com.gallerel.webservices.wsdl.model.Model;

import java.io.OutputStream;

/**
 * ModelSerializer
 * The base class for serializing a Model instance. Specific serializer subclasses
 * must implement the serialize() interface.
 */
public abstract class ModelSerializer {
  /**
   * Set once by the constructor and shared with subclasses, which read the model to serialize from
   * here; the constructor does not check it for null.
   */
  protected Model _model;

  public ModelSerializer(Model model) {
    _model = model;
  }
  
  /**
   * Writes the model to the given output stream.
   * @param os output stream
   */
  public abstract void serialize(OutputStream os) throws SerializerException;
}
