/*
 * Requests one integer setting by id without sending a value. The reply is read as a full 32-bit
 * integer, boxed for the caller to cast.
 */
package com.gallerel.sequelink.ssp;

import java.io.IOException;

public class IntegerGetSetting extends GetSetting {

  public IntegerGetSetting (int id) {
    // type 3: full 32-bit integer
    this.type = 3;
    this.id = id;
    this.info = null;
  }

  Object readObjectFrom(SspInputStream is) throws IOException
  {
    int value;

    value = is.readSSPFullInt32();
    return new Integer(value);
  }

}
