package com.gallerel.corba.IT_BiDir_GIOP_Component;

/**
  * Factory of BiDir_GIOP components.
  */
public interface BiDirGIOPComponentFactory extends com.gallerel.corba.IT_IOR.ComponentFactory {
  /**
    * Create a bidir component.
    */
  public BiDirGIOPComponent get_bidir_giop_component(byte[] id);

}
