/*
 * Fills the four non-final UgMobileMoneyPresenter fields through independent static setters, which
 * may run in any order after the factory builds the instance. Each setter overwrites the earlier
 * value, and a null argument clears the field. A null instance throws NullPointerException.
 */
package com.dallatra.visacardpayments.ugmobilemoney;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.PhoneValidator;

public final class UgMobileMoneyPresenter_MembersInjector {
  public static void injectNetworkRequest(UgMobileMoneyPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(UgMobileMoneyPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  /**
   * The phone validator is set alongside the amount one; a presenter missing either keeps null
   * there.
   */
  public static void injectPhoneValidator(UgMobileMoneyPresenter instance, PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  public static void injectDeviceIdGetter(UgMobileMoneyPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }
}
