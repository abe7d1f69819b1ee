/*
 * Holds a GIOP target address as a union discriminated by a short. Label 0 selects an object key
 * byte array, 1 a TaggedProfile and 2 an IORAddressingInfo. One Object slot stores whichever
 * branch is active. Each getter checks the discriminator before casting and throws BAD_OPERATION
 * on a mismatch. Each setter switches the discriminator and value together.
 */
package org.omg.GIOP;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.portable.IDLEntity;
import org.omg.IOP.TaggedProfile;

public final class TargetAddress implements IDLEntity {
  /**
   * The discriminator starts at 0, so a new instance reports the object_key branch with a null
   * value.
   */
  private short ___discriminator;
  /**
   * Holds the active branch only; its runtime type follows the discriminator.
   */
  private Object ___value;

  public TargetAddress () {
  }

  public short discriminator() {
    return ___discriminator;
  }

  private boolean is_object_key(short d) {
    switch (d) {
      case 0: {
        return true;
      }
    };
    return false;
  }

  public boolean is_object_key() {
    return is_object_key(___discriminator);
  }

  public byte[] object_key() throws BAD_OPERATION {
    if (!is_object_key()) {
      // Thrown when another branch is active, which keeps the cast below from failing.
      throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
    }
    return (byte[])___value;
  }

  public void object_key(byte[] value) {
    ___discriminator = 0;
    ___value = value;
  }

  /**
   * Lets the caller supply the label, but only labels belonging to this branch are accepted, which
   * for object_key is 0 alone.
   */
  public void object_key(byte[] value, short d) {
    if (!is_object_key(d)) {
      throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
    }
    ___discriminator = d;
    ___value = value;
  }

  private boolean is_profile(short d) {
    switch (d) {
      case 1: {
        return true;
      }
    };
    return false;
  }

  public boolean is_profile() {
    return is_profile(___discriminator);
  }

  public TaggedProfile profile() throws BAD_OPERATION {
    if (!is_profile()) {
      throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
    }
    return (TaggedProfile)___value;
  }

  public void profile(TaggedProfile value) {
    ___discriminator = 1;
    ___value = value;
  }

  public void profile(TaggedProfile value, short d) {
    if (!is_profile(d)) {
      throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
    }
    ___discriminator = d;
    ___value = value;
  }

  private boolean is_ior(short d) {
    switch (d) {
      case 2: {
        return true;
      }
    };
    return false;
  }

  public boolean is_ior() {
    return is_ior(___discriminator);
  }

  public IORAddressingInfo ior() throws BAD_OPERATION {
    if (!is_ior()) {
      throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
    }
    return (IORAddressingInfo)___value;
  }

  public void ior(IORAddressingInfo value) {
    ___discriminator = 2;
    ___value = value;
  }

  public void ior(IORAddressingInfo value, short d) {
    if (!is_ior(d)) {
      throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
    }
    ___discriminator = d;
    ___value = value;
  }

  /**
   * Selects 32767, a label matched by no branch, and stores the discriminator boxed in a
   * ShortHolder as the value.
   */
  public void __default() {
    ___discriminator = 32767;
		___value = new ShortHolder(___discriminator);
  }

  public void __default(short d) {
    // Changes only the discriminator and leaves the previous value in place.
    ___discriminator = d;
  }

}
