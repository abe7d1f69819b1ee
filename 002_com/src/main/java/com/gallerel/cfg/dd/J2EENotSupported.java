package com.gallerel.cfg.dd;

/**
 *  J2EE is not supported in this version of the products.
 */
public class J2EENotSupported extends RuntimeException 
{
  public J2EENotSupported()
  {
      // Raised on any J2EE appserver request, since that is not supported.
      super("J2EE appserver is not supported in this version of the product"); 
      
  }
}
