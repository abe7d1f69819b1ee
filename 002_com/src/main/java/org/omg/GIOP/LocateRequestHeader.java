package org.omg.GIOP;

/**
 * IDL struct LocateRequestHeader; field order follows LocateRequestHeaderHelper.read and write.
 */
public final class LocateRequestHeader implements org.omg.CORBA.portable.IDLEntity {
  public int request_id;
  public byte[] object_key;

  public LocateRequestHeader() {}

  /**
   * The array is kept, not copied, so later changes to it show through here.
   */
  public LocateRequestHeader(int request_id, byte[] object_key) {
    this.request_id = request_id;
    this.object_key = object_key;
  }
}
