/*
 * A name paired with an Any value, used as the element of NVList; the no-argument constructor
 * leaves both fields null.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.IDLEntity;

public final class NVPair implements IDLEntity {
  public NVPair() {}
  
  public NVPair(String name, Any value) {
    this.name = name;
    this.value = value;
  }
  
  public String name;
  public Any value;
}
