package com.elvinex.jssl.impl;

/**
 * The cipher type of a bulk cipher algorithm.
 *
 * <p>The <code>STREAM</code> and <code>BLOCK</code> instances of this class 
 * are immutable.
 */
public class CipherType {


  // ------------------------------------------------------------------------
  // CipherType constants
  // ------------------------------------------------------------------------

  /**
   * Identifies a stream cipher.
   */
  protected final static int ID_STREAM = 0;

  /**
   * Identifies a block cipher.
   */
  protected final static int ID_BLOCK = 1;


  // ------------------------------------------------------------------------
  // Instances
  // ------------------------------------------------------------------------

  public final static CipherType STREAM
    = new CipherType(ID_STREAM);

  /**
   * The constructor is private, so STREAM and BLOCK are the only instances. Comparing with ==
   * therefore gives the same result as equals.
   */
  public final static CipherType BLOCK
    = new CipherType(ID_BLOCK);


  // ------------------------------------------------------------------------
  // Fields
  // ------------------------------------------------------------------------

  /**
   * Identifier of this instance.
   */
  private int id;


  // ------------------------------------------------------------------------
  // CipherType(id)
  // ------------------------------------------------------------------------


  /**
   * Constructs an instance for the specified identifier.
   *
   * @param id identifier to check
   */
  private CipherType(int id)
  {
    // Because the constructor is private, no other code can create a new CipherType. This keeps
    // the set of instances fixed at these two.
    this.id = id;
  }

  // ------------------------------------------------------------------------
  // equals()
  // ------------------------------------------------------------------------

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
  public boolean equals(
    Object obj)
  {
    // The check is by id. Since each id has exactly one instance, this matches comparing object
    // identity.
    return (obj != null)
     && (obj instanceof CipherType)
      && ((CipherType) obj).id == id;
  }

  // ------------------------------------------------------------------------
  // getID()
  // ------------------------------------------------------------------------

  /**
   * Returns the ID of this cipher type.
   */
  protected final int getID()
  {
    // Returns 0 for STREAM and 1 for BLOCK. It is not public, so outside callers compare against
    // the constants instead.
    return id;
  }

}
