/*
 * Static helpers shared by the JDBC code. The close methods ignore null arguments and turn any
 * close failure into a SqlRuntimeJdbcException with STATEMENT_CLOSE. The escape methods prepare a
 * value for a SQL string literal by doubling single quotes, optionally wrapping it in quotes and
 * upper-casing it. getDbType reads the vendor type from the facade's ConnectionMap.
 */
package com.gallerel.persist.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class JdbcHelper {



    public static void validateName(String name, short type) throws InvalidNameJdbcException {
    
    
    }


    public static void close(Statement st) throws JdbcException {
        // A null statement is ignored, so callers can close fields that may never have been
        // opened.
        if (st != null) {
        try {
         try {
         st.close();
         } catch (Throwable t) {
         throw new SqlRuntimeJdbcException(IConstants.STATEMENT_CLOSE,
                                               t);
         }

        } finally {
         
        }
        }
    }

    public static void close(ResultSet rs) throws JdbcException {
        if (rs != null) {
        try {

         try {

         rs.close();

         } catch (Throwable t) {
         throw new SqlRuntimeJdbcException(IConstants.STATEMENT_CLOSE,
                                               t);
         }


        } finally {
         
        }
        }
    }


    public static void close(Connection co) throws JdbcException {
    }
        
    public static String escape(String value) {
      return escape(value, false, false);

   }


    /**
     * For example, "O'Neil" with format true gives "'O''Neil'", and with upperCase as well gives
     * "'O''NEIL'". A null or empty value always returns "", with no surrounding quotes even when
     * format is true.
     */
    public static String escape(String value, boolean upperCase,
                boolean format) {
        StringBuffer esc = new StringBuffer("");
        String s = null;

        if (value == null) {
            s = "";
        } else {
            s = value;
         }

        char c;
        int l = s.length();

        if (l > 0) {

            if( format ) {
                esc.append("'");
            }

            for (int i=0; i < l; i++) {
                c = s.charAt(i);
                switch (c) {
                    case '\'':
                    esc.append("''");
                    break;
                default:
                        esc.append(c);
                    break;
                 }
            }

            if( format ) { 
                esc.append("'");
            }
        }

        // Upper-casing runs after escaping and quoting, so it applies to the whole result.
        if(upperCase) {
            return esc.toString().toUpperCase();
        } else {
            return esc.toString();
          }
    }


    public static int getDbType(IDbFacade  db) {
    return db.getConnectionMap().getDbType();
    }
}
