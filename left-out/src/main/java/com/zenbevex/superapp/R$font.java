/*
 * Holds int ids for three font resources, all of the form 0x7F09xxxx.
 */
package com.zenbevex.superapp;

public final class R$font {
  public static final int roboto_bold = 2131296256;
  
  public static final int roboto_medium = 2131296257;
  
  public static final int roboto_regular = 2131296259;
}
