/*
 * Binding-variable ids; the single id _all is 0, its index in the mapper's key table.
 */
package com.melsalin.tubazy;

public class BR {
  public static final int _all = 0;
}
