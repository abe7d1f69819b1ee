package com.elvinex.jssl.impl;

/**
 * One of the possible security levels of alerts that may be communicated
 * between SSL clients and servers.
 *
 * <p>This is an enumerated type.
 *
 * <p>Instances of this class are immutable.
 */
public class AlertLevel
{

  // Values

  /** "warning" */
  public final static int ID_WARNING = 1;

  /** "fatal" */
  public final static int ID_FATAL = 2;

  // Instances

  /** "warning" */
  public final static AlertLevel WARNING
   = new AlertLevel(ID_WARNING);

  /** "fatal" */
  public final static AlertLevel FATAL
   = new AlertLevel(ID_FATAL);


  // Fields

  /** Identifier of this instance.*/
  private int id;


  // Constructor


  /*
   * Constructs an instance for the specified identifier.
   *
   * @param id identifier to check
   */
  public AlertLevel(int id)
  {
    // Any int is accepted. Only 1 (warning) and 2 (fatal) have constants and names.
    this.id = id;
  }


  // equals(), toString()


  /**
   * The generic method <code>equals</code>, which is implemented
   * by the class <code>Object</code>,
   * checks to see if an object is ``the same as'' this object.
   * This method should be implemented by each class that is instantiated,
   * so the class can carry out an appropriate test.
   * In the class <code>Object</code>
   * the <code>equals</code> method checks
   * if its argument is the same object.
   *
   * @param   obj   the object to compare this object with.
   * @return  <CODE>true</CODE> if the objects are the same,
   *          <CODE>false</CODE> otherwise.
   * @see     java.lang.Object#hashCode()
   */
  public final boolean equals(
    Object obj)
  {
    // Equality depends only on the id, and the constructor is public. Compare levels with equals
    // rather than ==.
    return (obj != null)
    && (obj instanceof AlertLevel)
    && ((AlertLevel) obj).id == id;
  }


  /**
   * Returns an identifier for this instance.
   *
   * @return an identifier
   */
  public final int getID()
  {
    return id;
  }

  /**
   * Returns a printable representation of this instance.
   *
   * @return a printable representation
   */
  public String toString()
  {
    // Ids other than 1 and 2 print as "Unknown(id)", with no space before the parenthesis. For
    // example, id 3 gives "Unknown(3)".
    return id == ID_WARNING ? "Warning"
    : id == ID_FATAL ? "Fatal"
    : "Unknown(" + id + ")";
  }
}
