/*
 * Builds request-type (0) fragment messages; IIOPFormat.setFlag raises the more-fragments bit for
 * fragment codes 1 and 2, while 3 marks the final piece.
 */
package com.gallerel.sequelink.net;

public class IIOPFragReq extends IIOP
{
  IIOPFragReq(int requestId, int dataLen)
              throws NetworkException
  {
    super(0,requestId,dataLen);
    setFragment(1);
  }
  
  IIOPFragReq(int requestId, int dataLen, boolean moreFragments)
              throws NetworkException
  {
    super(0,requestId,dataLen);
    if(moreFragments)
      setFragment(2);
    else
      setFragment(3);
  }
}
