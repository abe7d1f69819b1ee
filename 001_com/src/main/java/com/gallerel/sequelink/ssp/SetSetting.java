/*
 * Writes the id and type header, which the subclasses follow with their value.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

public abstract class SetSetting extends Setting {

  void writeObjectOn(SspOutputStream os) throws IOException,UtilException {

    os.writeSSPFullInt32(id);
    os.writeSSPEnum(type);
  }
}
