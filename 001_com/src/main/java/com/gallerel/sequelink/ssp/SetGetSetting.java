package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

/**
 * A setting that sends its id, type and value and reads back a value.
 */
public abstract class SetGetSetting extends Setting {

  /**
   * Make decision about what type of object to return from
   * readObjectFrom, based on 'type', return in instance member 'info'
   * The calling method needs to cast.
   */

  abstract Object readObjectFrom(SspInputStream is) throws IOException,UtilException;

  /**
   * Subclasses call this first and then append their value.
   */
  void writeObjectOn(SspOutputStream os) throws IOException,UtilException {
    os.writeSSPFullInt32(id);
    os.writeSSPEnum(type);
  }

  //-------------------------------------------------------
  // Access functions
  //-------------------------------------------------------

  public Object getInfo() {
    return info;
  }
}
