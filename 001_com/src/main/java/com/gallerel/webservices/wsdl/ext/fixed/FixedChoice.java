package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import java.util.List;

/**
 * <code>FixedChoice</code> extends <code>FixedPart</code> and represents 
 * the choice construct of a Fixed binding.
 * <p>Sample code : </p><pre>
 * FixedChoice choice;
 * FixedCase case1, case2;
 * choice = new FixedChoice("Choice");
 * choice.setDiscriminatorName("Discriminator");
 *
 * case1 = new FixedCase("Case");
 * case1.setDiscriminatorValue("Case"); <mark/>
 *       case1.setCaseMember(<i>membertobeadded</i>);
 * choice.addCase(case1);
 *
 * case2 = new FixedCase("Case2"); <mark/>
 * choice.addCase(case2);
 * </pre>
 */
public class FixedChoice extends FixedPart {

  private String discName;

  /**
   * Instantiate a new <code>FixedChoice<code> instance.
   */
  public FixedChoice(String name) {
    super(FIXEDConstants.NE_FIXED_CHOICE, name);
  }

  /**
    * Return the short integer encoding of this node type.
    */
  public short getFixedType() {
    return Choice;
  }

  /**
    * Get the name of the field acting as a discriminator for this
    * choice.
    * @optional
    */
  public String getDiscriminatorName() {
    return discName;
  }

  /**
    * Set the name of the field acting as a discriminator for this
    * choice.
    * @optional
    */
  public void setDiscriminatorName(String discName) {
    this.discName = discName;
    // The discriminator name is stored under the "discriminatorName" key.
    setProperty("discriminatorName", discName);
  }

  /**
    * Add a case to this choice. There can be multiple cases per
    * <code>FixedChoice</code>. 
    */
  public void addCase(FixedCase fc) {
    // Cases are kept as child extensors in the order added, and duplicates are not rejected.
    addExtensor(fc);
  }

  public List getCases() {
    // Any child extensor is returned here, not only FixedCase instances.
    return getExtensorsAsList();
  }

  public void removeCase(FixedCase fc) {
    removeExtensor(fc);
  }
}
