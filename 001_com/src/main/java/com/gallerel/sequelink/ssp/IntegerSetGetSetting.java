/*
 * Sends an integer setting's id, type and new value, then reads the returned value as a boxed
 * integer. The codec stores that value back into info.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class IntegerSetGetSetting extends SetGetSetting {

  public IntegerSetGetSetting (int id, int newValue) {
    // type 3: full 32-bit integer
    this.type = 3;
    this.id = id;
    this.info = new Integer(newValue);
  }

  Object readObjectFrom(SspInputStream is) throws IOException
  {
    int value;

    value = is.readSSPFullInt32();
    return new Integer(value);
  }

  void writeObjectOn(SspOutputStream os) throws IOException,UtilException {
    super.writeObjectOn(os);
    // The cast holds because both the constructor and readObjectFrom put an Integer in info.
    final int value = ((Integer) info).intValue();
    os.writeSSPFullInt32(value);
  }
}
