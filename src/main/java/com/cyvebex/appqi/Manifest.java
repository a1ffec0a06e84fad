/*
 * Holds the app-prefixed permission names as string constants.
 */
package com.cyvebex.appqi;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.cyvebex.appqi.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.cyvebex.appqi.permission.MIPUSH_RECEIVE";
  }
}
