package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.common.util.QName;

/** 
 * <code>FixedOperation</code> extends <code>FixedExtensor</code>
 * to implement the FIXED operation extensor.  
 * <code>FixedOperation</code> extends <code>FixedExtensor</code> 
 * in order to abstract the complex content of 
 * the FIXED binding extensor.  
 */
public class FixedOperation extends FixedExtensor {

  
   /**
    * This field has package access, unlike the private fields of the other extensors.
    */
   String discriminator;
    
/**
    * Construct a new FixedOperation with <code>name</code>.
    * 
    * @param name 
    */
   public FixedOperation(QName name) {
       super(name);
   }
   

   public String getDiscriminator() {
       return discriminator;
   }
    
   public void setDiscriminator(String discriminator) {
       this.discriminator = discriminator;
       // The property key is "discriminator".
       setProperty("discriminator", discriminator);
   }
   
    /**
       * Get the short integer encoding of this node type.
       */
    public short getFixedExtensorType() {
       return FIXED_OPERATION;
    }
    

}
