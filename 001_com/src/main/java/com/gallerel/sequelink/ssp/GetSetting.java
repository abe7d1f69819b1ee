package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

/**
 * A setting that sends only its id and type and reads back a value.
 */
public abstract class GetSetting extends Setting {

  /**
   * Make decision about what type of object to return from
   * readObjectFrom, based on 'type', return in instance member 'info'
   * The calling method needs to cast.
   */

  abstract Object readObjectFrom(SspInputStream is) throws IOException,UtilException;

  void writeObjectOn(SspOutputStream os) throws IOException {
    // Wire order is id then type; the server relies on this order.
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
