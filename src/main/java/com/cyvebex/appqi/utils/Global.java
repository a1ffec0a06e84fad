/*
 * Static mutable state shared across the app: device, version and channel strings, a network flag
 * starting false, a category list and one product.
 */
package com.cyvebex.appqi.utils;

import com.cyvebex.appqi.model.ProductInfo;

import java.util.Dictionary;
import java.util.List;

public class Global {

  public static String DEVICE_ID;
  public static String VERSION_CODE;
  public static boolean IS_NETWORK_CONTECT = false;
  public static String VERSION_INFO;
  public static String APP_CHANNEL;
  public static List<Dictionary> categoryDictionaryList;

  public static ProductInfo product;
}
