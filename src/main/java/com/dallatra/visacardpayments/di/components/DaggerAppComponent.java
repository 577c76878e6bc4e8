/*
 * Builds and wires the objects behind the payment screens. A root holds lazily created, cached
 * providers for the context, Retrofit, ApiService, Gson, the network request layer, the telephony
 * manager, the payload converter and the payload encryptor. Each plus(...) call adds a
 * subcomponent for one payment method: account, ACH, bank transfer, card, Ghana mobile money,
 * M-Pesa or Uganda mobile money. The root must first be built through Builder, which requires an
 * AndroidModule and falls back to a default NetworkModule. A subcomponent's injectN method creates
 * a new presenter from the shared context and its module's contract, fills the presenter's fields,
 * then sets that presenter on the fragment. Root-cached objects are shared across all screens,
 * while validators, device-id getters, status checkers and shared-prefs requests are created anew
 * on every injection.
 */
package com.dallatra.visacardpayments.di.components;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.dallatra.visacardpayments.DeviceIdGetter;
import com.dallatra.visacardpayments.PayloadEncryptor;
import com.dallatra.visacardpayments.PayloadEncryptor_Factory;
import com.dallatra.visacardpayments.PayloadToJsonConverter;
import com.dallatra.visacardpayments.PayloadToJsonConverter_Factory;
import com.dallatra.visacardpayments.RaveApp;
import com.dallatra.visacardpayments.RavePayActivity;
import com.dallatra.visacardpayments.TransactionStatusChecker;
import com.dallatra.visacardpayments.account.AccountFragment;
import com.dallatra.visacardpayments.account.AccountFragment_MembersInjector;
import com.dallatra.visacardpayments.account.AccountPresenter;
import com.dallatra.visacardpayments.account.AccountPresenter_Factory;
import com.dallatra.visacardpayments.account.AccountPresenter_MembersInjector;
import com.dallatra.visacardpayments.ach.AchFragment;
import com.dallatra.visacardpayments.ach.AchFragment_MembersInjector;
import com.dallatra.visacardpayments.ach.AchPresenter;
import com.dallatra.visacardpayments.ach.AchPresenter_Factory;
import com.dallatra.visacardpayments.ach.AchPresenter_MembersInjector;
import com.dallatra.visacardpayments.banktransfer.BankTransferFragment;
import com.dallatra.visacardpayments.banktransfer.BankTransferFragment_MembersInjector;
import com.dallatra.visacardpayments.banktransfer.BankTransferPresenter;
import com.dallatra.visacardpayments.banktransfer.BankTransferPresenter_Factory;
import com.dallatra.visacardpayments.banktransfer.BankTransferPresenter_MembersInjector;
import com.dallatra.visacardpayments.card.CardFragment;
import com.dallatra.visacardpayments.card.CardFragment_MembersInjector;
import com.dallatra.visacardpayments.card.CardPresenter;
import com.dallatra.visacardpayments.card.CardPresenter_Factory;
import com.dallatra.visacardpayments.card.CardPresenter_MembersInjector;
import com.dallatra.visacardpayments.data.ApiService;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.data.NetworkRequestImpl_Factory;
import com.dallatra.visacardpayments.data.SharedPrefsRequestImpl;
import com.dallatra.visacardpayments.di.modules.AccountModule;
import com.dallatra.visacardpayments.di.modules.AccountModule_ProvidesContractFactory;
import com.dallatra.visacardpayments.di.modules.AchModule;
import com.dallatra.visacardpayments.di.modules.AchModule_ProvidesContractFactory;
import com.dallatra.visacardpayments.di.modules.AndroidModule;
import com.dallatra.visacardpayments.di.modules.AndroidModule_ProvidesContextFactory;
import com.dallatra.visacardpayments.di.modules.AndroidModule_ProvidesTelephonyManagerFactory;
import com.dallatra.visacardpayments.di.modules.BankTransferModule;
import com.dallatra.visacardpayments.di.modules.BankTransferModule_ProvidesContractFactory;
import com.dallatra.visacardpayments.di.modules.CardModule;
import com.dallatra.visacardpayments.di.modules.CardModule_ProvidesContractFactory;
import com.dallatra.visacardpayments.di.modules.GhanaModule;
import com.dallatra.visacardpayments.di.modules.GhanaModule_ProvidesContractFactory;
import com.dallatra.visacardpayments.di.modules.MpesaModule;
import com.dallatra.visacardpayments.di.modules.MpesaModule_ProvidesContractFactory;
import com.dallatra.visacardpayments.di.modules.NetworkModule;
import com.dallatra.visacardpayments.di.modules.NetworkModule_GsonFactory;
import com.dallatra.visacardpayments.di.modules.NetworkModule_ProvidesApiServiceFactory;
import com.dallatra.visacardpayments.di.modules.NetworkModule_ProvidesRetrofitFactory;
import com.dallatra.visacardpayments.di.modules.UgandaModule;
import com.dallatra.visacardpayments.di.modules.UgandaModule_ProvidesContractFactory;
import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyFragment;
import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyFragment_MembersInjector;
import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyPresenter;
import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyPresenter_Factory;
import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyPresenter_MembersInjector;
import com.dallatra.visacardpayments.mpesa.MpesaFragment;
import com.dallatra.visacardpayments.mpesa.MpesaFragment_MembersInjector;
import com.dallatra.visacardpayments.mpesa.MpesaPresenter;
import com.dallatra.visacardpayments.mpesa.MpesaPresenter_Factory;
import com.dallatra.visacardpayments.mpesa.MpesaPresenter_MembersInjector;
import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyFragment;
import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyFragment_MembersInjector;
import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyPresenter;
import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyPresenter_Factory;
import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyPresenter_MembersInjector;
import com.dallatra.visacardpayments.validators.AccountNoValidator;
import com.dallatra.visacardpayments.validators.AmountValidator;
import com.dallatra.visacardpayments.validators.BankCodeValidator;
import com.dallatra.visacardpayments.validators.BanksMinimum100AccountPaymentValidator;
import com.dallatra.visacardpayments.validators.BanksMinimum100AccountPaymentValidator_Factory;
import com.dallatra.visacardpayments.validators.BanksMinimum100AccountPaymentValidator_MembersInjector;
import com.dallatra.visacardpayments.validators.BvnValidator;
import com.dallatra.visacardpayments.validators.CardExpiryValidator;
import com.dallatra.visacardpayments.validators.CardNoValidator;
import com.dallatra.visacardpayments.validators.CvvValidator;
import com.dallatra.visacardpayments.validators.DateOfBirthValidator;
import com.dallatra.visacardpayments.validators.EmailValidator;
import com.dallatra.visacardpayments.validators.PhoneValidator;
import com.dallatra.visacardpayments.validators.UrlValidator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Root of the graph, implementing AppComponent; it owns the cached providers that every inner
 * subcomponent reads through the enclosing instance.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is wrapped in DoubleCheck, so its value is created on the first get() and
   * the same instance is returned afterwards for the life of this component.
   */
  private Provider<Context> providesContextProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<ApiService> providesApiServiceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<NetworkRequestImpl> networkRequestImplProvider;

  private Provider<TelephonyManager> providesTelephonyManagerProvider;

  private Provider<PayloadToJsonConverter> payloadToJsonConverterProvider;

  private Provider<PayloadEncryptor> payloadEncryptorProvider;

  /**
   * Private so the only path in is Builder.build(), which has already checked or defaulted both
   * modules before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because later factories capture earlier provider fields.
   * NetworkRequestImpl needs the Retrofit, ApiService and Gson providers, and the telephony
   * manager needs the context provider. Moving a line above its dependency would pass a still-null
   * field into create.
   */
  private void initialize(final Builder builder) {
    this.providesContextProvider =
        DoubleCheck.provider(AndroidModule_ProvidesContextFactory.create(builder.androidModule));
    this.providesRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvidesRetrofitFactory.create(builder.networkModule));
    this.providesApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesApiServiceFactory
        .create(builder.networkModule));
    this.gsonProvider =
        DoubleCheck.provider(NetworkModule_GsonFactory.create(builder.networkModule));
    // A single NetworkRequestImpl is cached here, so every presenter built by any subcomponent
    // receives the same instance.
    this.networkRequestImplProvider = DoubleCheck.provider(
        NetworkRequestImpl_Factory.create(providesRetrofitProvider, providesApiServiceProvider, gsonProvider));
    // The telephony manager is derived from the same cached Context that presenters receive,
    // keeping both tied to one application context.
    this.providesTelephonyManagerProvider =
        DoubleCheck.provider(AndroidModule_ProvidesTelephonyManagerFactory
            .create(builder.androidModule, providesContextProvider));
    this.payloadToJsonConverterProvider =
        DoubleCheck.provider(PayloadToJsonConverter_Factory.create(gsonProvider));
    // The encryptor factory takes no arguments; only the ACH presenter is given this cached
    // instance.
    this.payloadEncryptorProvider = DoubleCheck.provider(PayloadEncryptor_Factory.create());
  }

  /**
   * Nothing is assigned to RaveApp here, so calling this has no effect on the target.
   */
  public void inject(RaveApp raveApp) {}

  /**
   * Like the RaveApp overload, this leaves the activity untouched.
   */
  public void inject(RavePayActivity ravePayActivity) {}

  /**
   * Every call returns a new AccountComponentImpl. Two calls give independent subcomponents that
   * still share this root's cached singletons.
   */
  @Override
  public AccountComponent plus(AccountModule module) {
    return new AccountComponentImpl(module);
  }

  /**
   * Returns a new ACH subcomponent that holds the given module; no objects are created until
   * inject3 runs.
   */
  @Override
  public AchComponent plus(AchModule module) {
    return new AchComponentImpl(module);
  }

  /**
   * Returns a new bank transfer subcomponent; a null module throws at this point rather than at
   * injection.
   */
  @Override
  public BankTransferComponent plus(BankTransferModule module) {
    return new BankTransferComponentImpl(module);
  }

  /**
   * Returns a new card subcomponent bound to the given CardModule.
   */
  @Override
  public CardComponent plus(CardModule module) {
    return new CardComponentImpl(module);
  }

  /**
   * Returns a new Ghana mobile money subcomponent bound to the given module.
   */
  @Override
  public GhanaComponent plus(GhanaModule module) {
    return new GhanaComponentImpl(module);
  }

  /**
   * Returns a new M-Pesa subcomponent bound to the given module.
   */
  @Override
  public MpesaComponent plus(MpesaModule module) {
    return new MpesaComponentImpl(module);
  }

  /**
   * Returns a new Uganda mobile money subcomponent bound to the given module.
   */
  @Override
  public UgandaComponent plus(UgandaModule module) {
    return new UgandaComponentImpl(module);
  }

  /**
   * Collects the two root modules before construction; it can only be obtained through
   * DaggerAppComponent.builder().
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * A null argument fails right here through checkNotNull rather than later inside build().
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * AndroidModule is mandatory: leaving it unset throws IllegalStateException, whose message
     * starts with the module's canonical class name. NetworkModule is optional and is replaced by
     * a no-argument instance when absent.
     */
    public AppComponent build() {
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Account payment subcomponent. It keeps its module only to supply the contract when a presenter
   * is built in inject2.
   */
  private final class AccountComponentImpl implements AccountComponent {
    private AccountModule accountModule;

    private AccountComponentImpl(AccountModule accountModuleParam) {
      setAccountModule(accountModuleParam);
    }

    /**
     * Rejects a null module at plus(...) time, so the module is non-null by the time
     * createAccountPresenter reads it.
     */
    private void setAccountModule(AccountModule accountModuleParam) {
      this.accountModule = Preconditions.checkNotNull(accountModuleParam);
    }

    /**
     * Builds a new checker on each call, backed by the root's single cached Gson.
     */
    private TransactionStatusChecker provideTransactionStatusChecker() {
      return new TransactionStatusChecker((Gson) gsonProvider.get());
    }

    /**
     * Creates a new getter per injection from the cached context and telephony manager; the getter
     * itself is not cached.
     */
    private DeviceIdGetter provideDeviceIdGetter() {
      return new DeviceIdGetter((Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Sets twelve fields on the presenter. The eight plain validators are new objects each time,
     * the minimum-100 validator comes from its own two-step build, and the network request is the
     * root singleton. Because these fields are set after the constructor returns, the presenter's
     * constructor cannot rely on any of them.
     */
    @CanIgnoreReturnValue
    private AccountPresenter injectAccountPresenter(AccountPresenter instance) {
      AccountPresenter_MembersInjector.injectEmailValidator(instance, new EmailValidator());
      AccountPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      AccountPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      AccountPresenter_MembersInjector.injectDateOfBirthValidator(instance,
          new DateOfBirthValidator());
      AccountPresenter_MembersInjector.injectBvnValidator(instance, new BvnValidator());
      AccountPresenter_MembersInjector.injectAccountNoValidator(instance,
          new AccountNoValidator());
      AccountPresenter_MembersInjector.injectBankCodeValidator(instance, new BankCodeValidator());
      AccountPresenter_MembersInjector.injectUrlValidator(instance, new UrlValidator());
      AccountPresenter_MembersInjector.injectMinimum100AccountPaymentValidator(instance, provideMinimum100Validator());
      AccountPresenter_MembersInjector.injectDeviceIdGetter(instance, provideDeviceIdGetter());
      AccountPresenter_MembersInjector.injectTransactionStatusChecker(instance, provideTransactionStatusChecker());
      AccountPresenter_MembersInjector.injectNetworkRequest(instance,
          (NetworkRequestImpl) networkRequestImplProvider.get());
      return instance;
    }

    /**
     * Builds the validator in two steps: the constructor receives one new BankCodeValidator, then
     * injectMinimum100Validator assigns a second, separate BankCodeValidator to its field. Each
     * call therefore yields a fresh validator holding two distinct BankCodeValidator instances.
     */
    private BanksMinimum100AccountPaymentValidator provideMinimum100Validator() {
      return injectMinimum100Validator(BanksMinimum100AccountPaymentValidator_Factory.newBanksMinimum100AccountPaymentValidator(new BankCodeValidator()));
    }

    /**
     * Field injection for the minimum-100 validator; it returns the same instance it was given so
     * that it can be chained in provideMinimum100Validator.
     */
    @CanIgnoreReturnValue
    private BanksMinimum100AccountPaymentValidator injectMinimum100Validator(BanksMinimum100AccountPaymentValidator instance) {
      BanksMinimum100AccountPaymentValidator_MembersInjector.injectBankCodeValidator(instance, new BankCodeValidator());
      return instance;
    }

    /**
     * Constructs the presenter with the cached Context and the contract taken from accountModule,
     * then passes it through injectAccountPresenter for field setup.
     */
    private AccountPresenter createAccountPresenter() {
      return injectAccountPresenter(
          AccountPresenter_Factory.newAccountPresenter((Context) providesContextProvider.get(),
              AccountModule_ProvidesContractFactory.proxyProvidesContract(accountModule)));
    }

    /**
     * Each call creates a brand-new presenter. Injecting the same fragment twice replaces its
     * earlier presenter instead of reusing it.
     */
    @CanIgnoreReturnValue
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragment_MembersInjector.injectPresenter(instance, createAccountPresenter());
      return instance;
    }

    /**
     * Entry point for account screens; it runs the whole chain of presenter construction, field
     * injection and fragment assignment.
     */
    @Override
    public void inject2(AccountFragment target) {
      injectAccountFragment(target);
    }
  }

  /**
   * ACH payment subcomponent. It is the only one that also supplies the shared-prefs request, the
   * payload converter and the encryptor.
   */
  private final class AchComponentImpl implements AchComponent {
    private AchModule achModule;

    private AchComponentImpl(AchModule achModuleParam) {
      setAchModule(achModuleParam);
    }

    /**
     * A null AchModule throws here, when plus(...) is called.
     */
    private void setAchModule(AchModule achModuleParam) {
      this.achModule = Preconditions.checkNotNull(achModuleParam);
    }

    /**
     * A new shared-prefs request is built per injection, combining the cached Context with the
     * cached Gson.
     */
    private SharedPrefsRequestImpl provideSharedPrefsRequest() {
      return new SharedPrefsRequestImpl((Context) providesContextProvider.get(),
          (Gson) gsonProvider.get());
    }

    /**
     * Same wiring as the account subcomponent: a new getter built from the cached context and
     * telephony manager.
     */
    private DeviceIdGetter provideDeviceIdGetter() {
      return new DeviceIdGetter((Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * New per injection; only the Gson it wraps is shared.
     */
    private TransactionStatusChecker provideTransactionStatusChecker() {
      return new TransactionStatusChecker((Gson) gsonProvider.get());
    }

    /**
     * Sets seven fields. The network request, payload converter and encryptor are root singletons
     * shared with other screens, while the shared-prefs request, amount validator, status checker
     * and device-id getter are new objects.
     */
    @CanIgnoreReturnValue
    private AchPresenter injectAchPresenter(AchPresenter instance) {
      AchPresenter_MembersInjector.injectSharedMgr(instance, provideSharedPrefsRequest());
      AchPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      AchPresenter_MembersInjector.injectNetworkRequest(instance,
          (NetworkRequestImpl) networkRequestImplProvider.get());
      AchPresenter_MembersInjector.injectTransactionStatusChecker(instance, provideTransactionStatusChecker());
      AchPresenter_MembersInjector.injectDeviceIdGetter(instance, provideDeviceIdGetter());
      AchPresenter_MembersInjector.injectPayloadToJsonConverter(instance,
          (PayloadToJsonConverter) payloadToJsonConverterProvider.get());
      AchPresenter_MembersInjector.injectPayloadEncryptor(instance,
          (PayloadEncryptor) payloadEncryptorProvider.get());
      return instance;
    }

    /**
     * Constructor arguments are the cached Context and the contract from achModule; field
     * injection follows construction.
     */
    private AchPresenter createAchPresenter() {
      return injectAchPresenter(
          AchPresenter_Factory.newAchPresenter((Context) providesContextProvider.get(),
              AchModule_ProvidesContractFactory.proxyProvidesContract(achModule)));
    }

    /**
     * Sets a newly built presenter on the fragment on every call.
     */
    @CanIgnoreReturnValue
    private AchFragment injectAchFragment(AchFragment instance) {
      AchFragment_MembersInjector.injectPresenter(instance, createAchPresenter());
      return instance;
    }

    /**
     * Entry point for ACH screens.
     */
    @Override
    public void inject3(AchFragment target) {
      injectAchFragment(target);
    }
  }

  /**
   * Bank transfer subcomponent, with the smallest presenter setup in this component.
   */
  private final class BankTransferComponentImpl implements BankTransferComponent {
    private BankTransferModule bankTransferModule;

    private BankTransferComponentImpl(BankTransferModule bankTransferModuleParam) {
      setBankTransferModule(bankTransferModuleParam);
    }

    /**
     * Rejects a null module when plus(...) creates this subcomponent.
     */
    private void setBankTransferModule(BankTransferModule bankTransferModuleParam) {
      this.bankTransferModule = Preconditions.checkNotNull(bankTransferModuleParam);
    }

    /**
     * Sets only two fields, a new amount validator and the shared network request. This presenter
     * receives no device-id getter and no status checker.
     */
    @CanIgnoreReturnValue
    private BankTransferPresenter injectBankTransferPresenter(BankTransferPresenter instance) {
      BankTransferPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      BankTransferPresenter_MembersInjector.injectNetworkRequest(instance,
          (NetworkRequestImpl) networkRequestImplProvider.get());
      return instance;
    }

    /**
     * Builds the presenter from the cached Context and the bank transfer contract before its two
     * fields are set.
     */
    private BankTransferPresenter createBankTransferPresenter() {
      return injectBankTransferPresenter(
          BankTransferPresenter_Factory.newBankTransferPresenter((Context) providesContextProvider.get(),
              BankTransferModule_ProvidesContractFactory.proxyProvidesContract(bankTransferModule)));
    }

    /**
     * Assigns a fresh presenter to the fragment on every call.
     */
    @CanIgnoreReturnValue
    private BankTransferFragment injectBankTransferFragment(BankTransferFragment instance) {
      BankTransferFragment_MembersInjector.injectPresenter(instance, createBankTransferPresenter());
      return instance;
    }

    /**
     * Entry point for bank transfer screens.
     */
    @Override
    public void inject4(BankTransferFragment target) {
      injectBankTransferFragment(target);
    }
  }

  /**
   * Card payment subcomponent; it supplies the card-specific validators.
   */
  private final class CardComponentImpl implements CardComponent {
    private CardModule cardModule;

    private CardComponentImpl(CardModule cardModuleParam) {
      setCardModule(cardModuleParam);
    }

    /**
     * Null module check happens at plus(...) time.
     */
    private void setCardModule(CardModule cardModuleParam) {
      this.cardModule = Preconditions.checkNotNull(cardModuleParam);
    }

    /**
     * New getter per injection, built from the root's cached context and telephony manager.
     */
    private DeviceIdGetter provideDeviceIdGetter() {
      return new DeviceIdGetter((Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * New checker per injection, sharing the cached Gson.
     */
    private TransactionStatusChecker provideTransactionStatusChecker() {
      return new TransactionStatusChecker((Gson) gsonProvider.get());
    }

    /**
     * Sets eight fields. The network request is the shared singleton, while the amount, CVV,
     * email, expiry and card-number validators, the device-id getter and the status checker are
     * all new for this presenter.
     */
    @CanIgnoreReturnValue
    private CardPresenter injectCardPresenter(CardPresenter instance) {
      CardPresenter_MembersInjector.injectNetworkRequest(instance,
          (NetworkRequestImpl) networkRequestImplProvider.get());
      CardPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      CardPresenter_MembersInjector.injectCvvValidator(instance, new CvvValidator());
      CardPresenter_MembersInjector.injectEmailValidator(instance, new EmailValidator());
      CardPresenter_MembersInjector.injectCardExpiryValidator(instance, new CardExpiryValidator());
      CardPresenter_MembersInjector.injectCardNoValidator(instance, new CardNoValidator());
      CardPresenter_MembersInjector.injectDeviceIdGetter(instance, provideDeviceIdGetter());
      CardPresenter_MembersInjector.injectTransactionStatusChecker(instance, provideTransactionStatusChecker());
      return instance;
    }

    /**
     * Constructs the presenter with the cached Context and the card contract, then applies field
     * injection.
     */
    private CardPresenter createCardPresenter() {
      return injectCardPresenter(
          CardPresenter_Factory.newCardPresenter((Context) providesContextProvider.get(),
              CardModule_ProvidesContractFactory.proxyProvidesContract(cardModule)));
    }

    /**
     * Every call replaces the fragment's presenter with a newly built one.
     */
    @CanIgnoreReturnValue
    private CardFragment injectCardFragment(CardFragment instance) {
      CardFragment_MembersInjector.injectPresenter(instance, createCardPresenter());
      return instance;
    }

    /**
     * Entry point for card screens.
     */
    @Override
    public void inject5(CardFragment target) {
      injectCardFragment(target);
    }
  }

  /**
   * M-Pesa subcomponent; its presenter gets phone validation but no status checker.
   */
  private final class MpesaComponentImpl implements MpesaComponent {
    private MpesaModule mpesaModule;

    private MpesaComponentImpl(MpesaModule mpesaModuleParam) {
      setMpesaModule(mpesaModuleParam);
    }

    /**
     * A null MpesaModule throws when the subcomponent is created.
     */
    private void setMpesaModule(MpesaModule mpesaModuleParam) {
      this.mpesaModule = Preconditions.checkNotNull(mpesaModuleParam);
    }

    /**
     * New getter per injection from the cached context and telephony manager.
     */
    private DeviceIdGetter provideDeviceIdGetter() {
      return new DeviceIdGetter((Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Sets four fields: the shared network request plus a new amount validator, phone validator
     * and device-id getter.
     */
    @CanIgnoreReturnValue
    private MpesaPresenter injectMpesaPresenter(MpesaPresenter instance) {
      MpesaPresenter_MembersInjector.injectNetworkRequest(instance,
          (NetworkRequestImpl) networkRequestImplProvider.get());
      MpesaPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      MpesaPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      MpesaPresenter_MembersInjector.injectDeviceIdGetter(instance, provideDeviceIdGetter());
      return instance;
    }

    /**
     * Builds the presenter from the cached Context and the M-Pesa contract before field injection.
     */
    private MpesaPresenter createMpesaPresenter() {
      return injectMpesaPresenter(
          MpesaPresenter_Factory.newMpesaPresenter((Context) providesContextProvider.get(),
              MpesaModule_ProvidesContractFactory.proxyProvidesContract(mpesaModule)));
    }

    /**
     * Sets a freshly built presenter on each call.
     */
    @CanIgnoreReturnValue
    private MpesaFragment injectMpesaFragment(MpesaFragment instance) {
      MpesaFragment_MembersInjector.injectPresenter(instance, createMpesaPresenter());
      return instance;
    }

    /**
     * Entry point for M-Pesa screens.
     */
    @Override
    public void inject7(MpesaFragment target) {
      injectMpesaFragment(target);
    }
  }

  /**
   * Uganda mobile money subcomponent, wired the same way as the M-Pesa and Ghana subcomponents.
   */
  private final class UgandaComponentImpl implements UgandaComponent {
    private UgandaModule ugandaModule;

    private UgandaComponentImpl(UgandaModule ugandaModuleParam) {
      setUgandaModule(ugandaModuleParam);
    }

    /**
     * Null module rejected at plus(...) time.
     */
    private void setUgandaModule(UgandaModule ugandaModuleParam) {
      this.ugandaModule = Preconditions.checkNotNull(ugandaModuleParam);
    }

    /**
     * New getter per injection; the context and telephony manager behind it are shared.
     */
    private DeviceIdGetter provideDeviceIdGetter() {
      return new DeviceIdGetter((Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Sets the same four fields as the M-Pesa presenter: shared network request, and new amount
     * validator, phone validator and device-id getter.
     */
    @CanIgnoreReturnValue
    private UgMobileMoneyPresenter injectUgMobileMoneyPresenter(UgMobileMoneyPresenter instance) {
      UgMobileMoneyPresenter_MembersInjector.injectNetworkRequest(instance,
          (NetworkRequestImpl) networkRequestImplProvider.get());
      UgMobileMoneyPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      UgMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      UgMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, provideDeviceIdGetter());
      return instance;
    }

    /**
     * Constructor receives the cached Context and the contract from ugandaModule.
     */
    private UgMobileMoneyPresenter createUgMobileMoneyPresenter() {
      return injectUgMobileMoneyPresenter(
          UgMobileMoneyPresenter_Factory.newUgMobileMoneyPresenter((Context) providesContextProvider.get(),
              UgandaModule_ProvidesContractFactory.proxyProvidesContract(ugandaModule)));
    }

    /**
     * Replaces the fragment's presenter with a new one on each call.
     */
    @CanIgnoreReturnValue
    private UgMobileMoneyFragment injectUgMobileMoneyFragment(UgMobileMoneyFragment instance) {
      UgMobileMoneyFragment_MembersInjector.injectPresenter(instance, createUgMobileMoneyPresenter());
      return instance;
    }

    /**
     * Entry point for Uganda mobile money screens.
     */
    @Override
    public void inject8(UgMobileMoneyFragment target) {
      injectUgMobileMoneyFragment(target);
    }
  }

  /**
   * Ghana mobile money subcomponent; its wiring matches the Uganda subcomponent field for field.
   */
  private final class GhanaComponentImpl implements GhanaComponent {
    private GhanaModule ghanaModule;

    private GhanaComponentImpl(GhanaModule ghanaModuleParam) {
      setGhanaModule(ghanaModuleParam);
    }

    /**
     * Null module rejected when the subcomponent is created.
     */
    private void setGhanaModule(GhanaModule ghanaModuleParam) {
      this.ghanaModule = Preconditions.checkNotNull(ghanaModuleParam);
    }

    /**
     * New getter per injection from the cached context and telephony manager.
     */
    private DeviceIdGetter provideDeviceIdGetter() {
      return new DeviceIdGetter((Context) providesContextProvider.get(),
          (TelephonyManager) providesTelephonyManagerProvider.get());
    }

    /**
     * Sets four fields: the shared network request, plus a new amount validator, phone validator
     * and device-id getter.
     */
    @CanIgnoreReturnValue
    private GhMobileMoneyPresenter injectGhMobileMoneyPresenter(GhMobileMoneyPresenter instance) {
      GhMobileMoneyPresenter_MembersInjector.injectNetworkRequest(instance,
          (NetworkRequestImpl) networkRequestImplProvider.get());
      GhMobileMoneyPresenter_MembersInjector.injectAmountValidator(instance, new AmountValidator());
      GhMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, new PhoneValidator());
      GhMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, provideDeviceIdGetter());
      return instance;
    }

    /**
     * Builds the presenter with the cached Context and the Ghana contract, then runs field
     * injection.
     */
    private GhMobileMoneyPresenter createGhMobileMoneyPresenter() {
      return injectGhMobileMoneyPresenter(
          GhMobileMoneyPresenter_Factory.newGhMobileMoneyPresenter((Context) providesContextProvider.get(),
              GhanaModule_ProvidesContractFactory.proxyProvidesContract(ghanaModule)));
    }

    /**
     * Each call assigns a newly created presenter to the fragment.
     */
    @CanIgnoreReturnValue
    private GhMobileMoneyFragment injectGhMobileMoneyFragment(GhMobileMoneyFragment instance) {
      GhMobileMoneyFragment_MembersInjector.injectPresenter(instance, createGhMobileMoneyPresenter());
      return instance;
    }

    /**
     * Entry point for Ghana mobile money screens.
     */
    @Override
    public void inject6(GhMobileMoneyFragment target) {
      injectGhMobileMoneyFragment(target);
    }
  }
}
