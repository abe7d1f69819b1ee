package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import java.util.List;

/**
 * <code>FixedCase</code> extends <code>FixedPart</code> and represents 
 * the case construct of a Fixed binding.
 * <p>Sample : </p><pre>
 * FixedCase casebranch = new FixedCase("Case");
 * casebranch.setDiscriminatorValue("Car");
 *
 * casebranch.setCaseMember(member); <mark/> care should be taken that a member
 * is set once to a case.
 *
 * choice.addCase(casebranch);
 * </pre>
 */
public class FixedCase extends FixedPart {

  private String discValue;
    
  /**
   * Instantiate a new <code>FixedCase<code> instance.
   */
  public FixedCase(String name) {
    super(FIXEDConstants.NE_FIXED_CASE, name);
  }

  /**
    * Get the value that the discriminator should take, in order to enter
    * this case section of a <code>FixedChoice</code>.
    * @optional
    */
  public String getDiscriminatorValue() {
    return discValue;
  }
   
  /**
    * Set the value that the discriminator should take, in order to enter
    * this case section of a <code>FixedChoice</code>.
    * @optional
    */
  public void setDiscriminatorValue(String discValue) {
    this.discValue = discValue;
    // The discriminator value is stored under the "fixedValue" key, not under a key named after
    // the discriminator.
    setProperty("fixedValue", discValue);
  }
   
  /**
    * Add a member to this <code>Case</code>. Only the first member
    * added is returned by <code>getCaseMember</code>.
    */
  public void setCaseMember(FixedPart part) {
    // Each call adds another child, so calling this twice leaves two members, and getCaseMember
    // returns only the first.
    addExtensor(part);
  }
    
  /**
    * Get the member associated with this <code>Case</code>. 
    */
  public FixedPart getCaseMember() {
    // With no members, null is returned.
    List members = getExtensorsAsList();
    return members.isEmpty() ? null : (FixedPart)members.get(0);
  }

  /** 
    * Remove all members of this <code>Case</code>.
    */
  public void clearCaseMember() {
   // This removes every child extensor, not only the first one.
   removeExtensors();
  }

  public void addMember(FixedPart part) {
    // This is the same as setCaseMember, so repeated calls add more members.
    setCaseMember(part);
  }

  public List getMembers() {
    return getExtensorsAsList();
  }

  public void removeMember(FixedPart part) {
    removeExtensor(part);
  }

  /**
    * Return the short integer encoding of this node type.
    */
  public short getFixedType() {
    return Case;
  }
}
