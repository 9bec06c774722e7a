package ij;

import jj.h0_2;

/**
 * Three shared h0_2 instances labelled NULL, UNINITIALIZED and DONE.
 */
public abstract class k_2 {
   public static final h0_2 a = new h0_2( "NULL" );
   public static final h0_2 b = new h0_2( "UNINITIALIZED" );
   public static final h0_2 c = new h0_2( "DONE" );
}
