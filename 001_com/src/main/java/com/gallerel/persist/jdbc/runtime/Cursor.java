package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.ICursor;

import java.util.AbstractList;

/**
 * Placeholder cursor implementation; holds no rows.
 */

public class Cursor extends AbstractList 
implements ICursor
{


        /**
         * Every index gives null, with no bounds check.
         */
        public Object get(int idx) {

                return null;
        }

        public int size() {

                // Holds no rows, so the size is zero.
                return 0;
        }
}
