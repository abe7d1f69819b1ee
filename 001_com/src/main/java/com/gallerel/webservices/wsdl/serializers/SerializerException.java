/*
 * Exception type declared by ModelSerializer.serialize. Each constructor passes its MessageDef,
 * any message arguments and an optional cause straight to the matching ProductException
 * constructor, and adds no state of its own.
 */
package com.gallerel.webservices.wsdl.serializers;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

public class SerializerException extends ProductException {
  public SerializerException(MessageDef def) {
    super(def);
  }

  public SerializerException(MessageDef def, Throwable cause) {
    super(def, cause);
  }

  public SerializerException(MessageDef def, Object arg) {
    super(def, arg);
  }

  public SerializerException(MessageDef def, Object arg,
      Throwable cause) {
    super(def, arg, cause);
  }

  public SerializerException(MessageDef def, Object arg1,
      Object arg2) {
    super(def, arg1, arg2);
  }

  public SerializerException(MessageDef def, Object arg1,
      Object arg2, Throwable cause) {
    super(def, arg1, arg2, cause);
  }

  /**
   * The array forms take any number of message arguments. The forms above cover one or two
   * arguments without building an array.
   */
  public SerializerException(MessageDef def,
      Object[] args) {
    super(def, args);
  }

  public SerializerException(MessageDef def,
      Object[] args, Throwable cause) {
    super(def, args, cause);
  }
}
