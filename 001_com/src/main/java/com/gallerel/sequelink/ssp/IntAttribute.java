/*
 * Writes an integer attribute as three full 32-bit integers: id, length and value, with length
 * fixed at 4. Decoding fills in only the value.
 */
package com.gallerel.sequelink.ssp;

import java.io.IOException;

class IntAttribute extends Attribute {

  int data;

  IntAttribute(int id, int data) {
    this.id   = id;
    this.data = data;
    length = 4;
  }

  final void encode(SspOutputStream os) throws IOException
  {
    os.writeSSPFullInt32(id);
    os.writeSSPFullInt32(length);
    os.writeSSPFullInt32(data);	
  }

  final void decode(SspInputStream is) throws IOException
  {
    // id and length already read by dispatcher
    this.data = is.readSSPFullInt32();
  }
}
