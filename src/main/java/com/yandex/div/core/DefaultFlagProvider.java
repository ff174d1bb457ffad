/*
 * Stateless singleton FlagProvider; both methods delegate to FlagProviderDefaults, and getValue
 * passes this instance along.
 */
package com.yandex.div.core;

public final class DefaultFlagProvider implements FlagProvider {

  public static final DefaultFlagProvider INSTANCE = new DefaultFlagProvider();

  private DefaultFlagProvider() {
  }

  @Override
  public final boolean isEnabled() {
    return FlagProviderDefaults.isEnabled();
  }

  @Override
  public int getValue() {
    return FlagProviderDefaults.getValue(this);
  }
}
