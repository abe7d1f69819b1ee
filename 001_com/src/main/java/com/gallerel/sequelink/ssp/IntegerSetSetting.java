/*
 * Sends an integer setting's id and type through the superclass. The new value follows as a full
 * 32-bit integer unboxed from info.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class IntegerSetSetting extends SetSetting {

  public IntegerSetSetting (int id, int newValue) {
    // type 3: full 32-bit integer
    this.type = 3;
    this.id = id;
    this.info = new Integer(newValue);
  }

  void writeObjectOn(SspOutputStream os) throws IOException,UtilException {

    super.writeObjectOn(os);

    int value = ((Integer) info).intValue();
    os.writeSSPFullInt32(value);
  }

}
