/*
 * Fills the four non-final GhMobileMoneyPresenter fields through independent static setters, which
 * may run in any order after the factory builds the instance. Each setter overwrites the earlier
 * value, and a null argument clears the field. A null instance throws NullPointerException.
 */
package com.dallatra.visacardpayments.ghmobilemoney;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.PhoneValidator;

public final class GhMobileMoneyPresenter_MembersInjector {
  public static void injectNetworkRequest(GhMobileMoneyPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(GhMobileMoneyPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  /**
   * The phone validator is set alongside the amount one; a presenter missing either keeps null
   * there.
   */
  public static void injectPhoneValidator(GhMobileMoneyPresenter instance, PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  public static void injectDeviceIdGetter(GhMobileMoneyPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }
}
