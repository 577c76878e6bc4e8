/*
 * Supplies the AndroidModule's Context by delegating each get to the module, so the factory keeps
 * no copy of its own. The constructor is private, so create is the only entry.
 */
package com.dallatra.visacardpayments.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModule_ProvidesContextFactory implements Factory<Context> {
  private final AndroidModule module;

  private AndroidModule_ProvidesContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.providesContext();
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesContextFactory(module);
  }
}
