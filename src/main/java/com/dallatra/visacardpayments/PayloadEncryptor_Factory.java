/*
 * Dagger factory that returns a new PayloadEncryptor on every get, so no instance is shared
 * between callers.
 */
package com.dallatra.visacardpayments;

import dagger.internal.Factory;

public final class PayloadEncryptor_Factory implements Factory<PayloadEncryptor> {
  @Override
  public PayloadEncryptor get() {
    return new PayloadEncryptor();
  }

  public static PayloadEncryptor_Factory create() {
    return new PayloadEncryptor_Factory();
  }
}
