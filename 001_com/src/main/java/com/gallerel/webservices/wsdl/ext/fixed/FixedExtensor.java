package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/**
 * The <code>FixedExtensor</code> extends the generic
 * <code>Extensor</code> class.
 */
public abstract class FixedExtensor extends Extensor {

  /**
   * Fixed binding.
   */
  public static final short FIXED_BINDING   = 1;
  /**
   * Fixed operation.
   */
  public static final short FIXED_OPERATION = 2;
  /**
   * Fixed body.
   */
  public static final short FIXED_BODY      = 3;
  /**
   * Fixed part.
   */
  public static final short FIXED_PART      = 4;
  /**
   * Fixed enumeration.
   */
  public static final short FIXED_ENUM      = 5;

  public FixedExtensor(QName name) {
    super (name);
  }

  /**
   * Returns the extensor type code of a FixedExtensor.
   */
  public short getExtensorType() {
    // The fixed code 7 is the extensor type for all FIXED extensors; subclasses tell themselves
    // apart through getFixedExtensorType.
    return 7;
  }

  /**
   * Return the short integer encoding of the Fixed type.
   */
  public abstract short getFixedExtensorType();

}
