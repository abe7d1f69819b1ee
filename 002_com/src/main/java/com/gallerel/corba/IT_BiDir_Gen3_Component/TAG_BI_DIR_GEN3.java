/*
 * Holds one int constant, value, used as this component's tag.
 */
package com.gallerel.corba.IT_BiDir_Gen3_Component;

public interface TAG_BI_DIR_GEN3 {

    static final int value = 3456;

}
