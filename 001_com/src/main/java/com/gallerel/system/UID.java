package com.gallerel.system;

import java.io.Serializable;

/**
 * UID
 * <P>
 * An opaque representation of an identifier.
 * </P>
 * <P>
 * <b>NOTE: A single UID class can be used to implement an abstract
 * reference to a document or a service.</b>
 * </P>
 *
 */

public abstract class UID implements Serializable {
  /**
   * UID
   * <P>
   * Abstract constructor (no default implementation)
   * </P>
   *
   */
  protected UID() {}

  protected long _identifier;


  /**
   * equals
   * <P>
   * Return true if the object being compared is an instance of
   * UID and has the same underlying identifier
   * </P>
   *
   */

  public boolean equals(Object rhs) {
    // Equality is by number alone, across all UID subclasses, so a TimerID and a TradingPartnerID
    // with the same value are equal.
    if (rhs == this) return true;
    if (rhs instanceof UID) {
      return _identifier == ((UID) rhs)._identifier;
    } else {
      return false;
    }
  }


  /**
   * hashCode
   * <P>
   * Returns a hash code value for the object.
   * </P>
   *
   */

  public int hashCode() {
    // Keeps the low 32 bits only, so identifiers differing by a multiple of 2^32 collide; equality
    // stays consistent with it.
    return (int) _identifier;
  }

  /**
   * toString
   * <P>
   * Returns the identifier as a string.
   * </P>
   */

  public String toString() {
    return String.valueOf(_identifier);
  }


  /**
   * getIdentifier
   * <P>
   * Returns the internal identifier.
   * </P>
   *
   */
  public long getIdentifier() {
    return _identifier;
  }

}
