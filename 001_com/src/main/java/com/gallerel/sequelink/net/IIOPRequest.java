/*
 * Request messages (type 0) with an optional object key and operation name; encode passes itself
 * and the stream to IIOPEncoder and returns that encoder's size().
 */
package com.gallerel.sequelink.net;

import java.io.OutputStream;

public class IIOPRequest extends IIOP
{
  IIOPRequest(int requestId,
    int length)
    throws NetworkException
  {
    super(0,requestId,length);
  }
  
  IIOPRequest(int requestId,
    int length,
    byte objectKey[],
    byte operation[])
    throws NetworkException
  {
    super(0,requestId,length);
    // A null argument leaves that field unset here.
    if(objectKey != null)
      setObjectKey(objectKey);
    if(operation != null)
      setOperation(operation);
  }
  
  public int encode(OutputStream outStream)
          throws NetworkException
  {
    IIOPEncoder encoder = new IIOPEncoder(outStream,this);
    return encoder.size(); 
  }
}
