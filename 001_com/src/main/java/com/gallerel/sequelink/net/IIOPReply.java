/*
 * Reply messages (type 1) that also carry a system exception's id, minor-code parts and completion
 * status; IIOPReplyDecoder builds them with the third constructor from an already decoded header.
 */
package com.gallerel.sequelink.net;

public class IIOPReply extends IIOP
{
  private String exceptionId;
  private int completionStatus;
  private int vmcid;
  private int vendorException;
    
  IIOPReply(int status,
      int length)
      throws NetworkException
  {
    super(1,status,length);
    completionStatus = 0;
    vmcid = 0;
    vendorException = 0;
  }
  
  IIOPReply(int requestId,
      int vmcid, 
      int vNum, 
      int status, 
      String name)
    throws NetworkException
  {
    // Carries no body data: the length is 0, and reply status 2 is passed through to IIOP.
    super(1, requestId,0, 2);
    this.vmcid = vmcid;
    this.vendorException = vNum;
    this.completionStatus = status;
    this.exceptionId = new String(name);
  }
  
  IIOPReply(IIOP iiop,
      int vmcid, 
      int vNum, 
      int status,
      String name)
    throws NetworkException
  {
    // Request id, length and status come from the decoded message, and the fields below are copied
    // so the new reply matches it apart from the exception details.
    super(1,
        iiop.getRequestId(),
        iiop.getDataLen(),
        iiop.getReplyStatus());
    
    // copy the remaining fields from the decoded message
    this.setFragment( iiop.getFragment() );
    this.setObjectKey( iiop.getObjectKey() );
    this.setOperation( iiop.getOperation() );
    if( !iiop.isBigEndian() ) this.setLittleEndian();
    
    this.vmcid = vmcid;
    this.vendorException = vNum;
    this.completionStatus = status;
    this.exceptionId = new String(name);
  }

  public int getCompletionStatus()
  {
    return completionStatus;
  }
  
  public String getExceptionId()
  {
    return exceptionId;
  }
  
  public int getVendorException()
  {
    return vendorException;
  }
  
  public int getVmcid()
  {
    return vmcid;
  }
}
