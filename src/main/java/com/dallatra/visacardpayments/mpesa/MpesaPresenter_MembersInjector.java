/*
 * Fills the four non-final MpesaPresenter fields through independent static setters, which may run
 * in any order after the factory builds the instance. Each setter overwrites the earlier value,
 * and a null argument clears the field. A null instance throws NullPointerException.
 */
package com.dallatra.visacardpayments.mpesa;

import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.PhoneValidator;

public final class MpesaPresenter_MembersInjector {
  public static void injectNetworkRequest(MpesaPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(MpesaPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  /**
   * If this setter is skipped, the presenter's phone validator stays null.
   */
  public static void injectPhoneValidator(MpesaPresenter instance, PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  public static void injectDeviceIdGetter(MpesaPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }
}
