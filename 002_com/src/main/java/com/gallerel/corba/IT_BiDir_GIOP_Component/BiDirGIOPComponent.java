package com.gallerel.corba.IT_BiDir_GIOP_Component;

/**
  * The BiDir_GIOP Component.
  */
public interface BiDirGIOPComponent extends com.gallerel.corba.IT_IOR.Component {
  /**
    * Get the bidir id.
    */
  public byte[] id();

}
