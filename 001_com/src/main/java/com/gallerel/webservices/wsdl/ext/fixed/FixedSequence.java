package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import java.util.List;

/**
 * <code>FixedSequence</code> extends <code>FixedPart</code> and represents 
 * the sequence construct of a Fixed binding.
 *
 * <pre>
 * Sample code : 
 * String fieldSizes[] = new String[2];
 * fieldSizes[0] = "20";
 * fieldSizes[1] = "10";
 *
 * FixedField name;
 * FixedSequence seq = new FixedSequence("Sequence");
 *
 * for(int cnt = 0; cnt < 2; cnt++){
 *  name = new FixedField("name");
 *  name.setSize(Integer.parseInt(fieldSizes[cnt]));
 *  seq.addMember(name);
 * }
 * </pre>
 *
 */
public class FixedSequence extends FixedPart {

  /**
   * -1 means occurs has never been set; no "occurs" property exists until setOccurs is called.
   */
  private int occurs = -1;
  private String counterName;
    
  /**
   * Instantiate a new <code>FixedSequence<code> instance.
   */
  public FixedSequence(String name) {
    super(FIXEDConstants.NE_FIXED_SEQUENCE,name);
  }

  /**
    * Get the number of times the construct described by this sequence
    * repeats. For counted arrays this defines the maximum size of the
    * array. Defaults to -1.
    * @optional 
    */
  public int getOccurs() {
    return occurs;
  }
   
  /**
    * Set the number of times the construct described by this sequence
    * repeats. For counted arrays this defines the maximum size of the
    * array.
    * @optional 
    */
  public void setOccurs(int occurs) {
    this.occurs = occurs;
    // The value is stored as an Integer without a range check, so 0 or a negative value is
    // recorded as given.
    setProperty("occurs", new Integer(occurs));
  }
     
  /**
    * Add a member to this <code>FixedSequence</code>. There can be 
    * multiple members per <code>FixedSequence</code>.
    */
  public void addMember(FixedPart part) {
    // Members keep the order in which they were added, so a sequence of fields of size 20 then 10
    // stays in that order.
    addExtensor(part);
  }

  public List getMembers() {
    return getExtensorsAsList();
  }

  public void removeMember(FixedPart part) {
    removeExtensor(part);
  }

    /**
       * Get the name of the field acting as the counter for this array.
       * @optional 
       */
    public String getCounterName() {
       return counterName;
    }

    /**
       * Set the name of the field acting as the counter for this array.
       * @optional 
       */
    public void setCounterName(String counterName) {
       this.counterName = counterName;
       // The property key "counterName" names the field that holds the array count.
       setProperty("counterName", counterName );
    }

    /**
       * Return the short integer encoding of this node type.
       */
    public short getFixedType() {
       return Sequence;
    }
}
