package com.mi.trader;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
