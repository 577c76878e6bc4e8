/*
 * Checks the Dagger graph that RaveApp builds. Each payment fragment attached to RavePayActivity
 * must get a presenter whose context is the application and whose contract is the fragment itself.
 * Its network request must be one instance shared by all, and every helper must be injected. The
 * field shared keeps the first network request seen, and later fragments in the same test are
 * compared against it. Other tests cover which objects are shared between presenters and which are
 * made new for each one, and that the builder refuses missing modules.
 */
package com.dallatra.visacardpayments;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallatra.visacardpayments.account.AccountFragment;
import com.dallatra.visacardpayments.account.AccountPresenter;
import com.dallatra.visacardpayments.ach.AchFragment;
import com.dallatra.visacardpayments.ach.AchPresenter;
import com.dallatra.visacardpayments.banktransfer.BankTransferFragment;
import com.dallatra.visacardpayments.card.CardFragment;
import com.dallatra.visacardpayments.card.CardPresenter;
import com.dallatra.visacardpayments.data.NetworkRequestImpl;
import com.dallatra.visacardpayments.di.components.DaggerAppComponent;
import com.dallatra.visacardpayments.di.modules.AccountModule;
import com.dallatra.visacardpayments.ghmobilemoney.GhMobileMoneyFragment;
import com.dallatra.visacardpayments.mpesa.MpesaFragment;
import com.dallatra.visacardpayments.ugmobilemoney.UgMobileMoneyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaggerAppComponentTest {
    private RaveApp app;
    private RavePayActivity activity;
    private NetworkRequestImpl shared;

    @Before
    public void setUp() {
        app = (RaveApp) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(RavePayActivity.class).setup().get();
    }

    /**
     * commitNow runs the transaction at once, so the fragment's presenter is already set when
     * attach returns.
     */
    private <F extends Fragment> F attach(F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "tag").commitNow();
        return fragment;
    }

    /**
     * Each varargs helper must be non-null, so a missing binding fails here.
     */
    private void wired(Context context, Fragment contract, Fragment fragment, NetworkRequestImpl request,
                       Object... helpers) {
        assertSame(app, context);
        assertSame(fragment, contract);
        // Only the first call records the network request; JUnit makes a new test instance for
        // each test, so shared starts null in every test.
        if (shared == null) shared = request;
        assertSame(shared, request);
        for (Object helper : helpers) assertNotNull(helper);
    }

    @Test
    public void eachFragmentGetsAWiredPresenter() {
        assertNotNull(app.getAppComponent());

        AccountFragment account = attach(new AccountFragment());
        AccountPresenter a = account.presenter;
        // The bank code validator nested in minimum100AccountPaymentValidator is checked as well.
        wired(a.context, a.contract, account, a.networkRequest, a.networkRequest, a.emailValidator, a.amountValidator,
                a.phoneValidator, a.dateOfBirthValidator, a.bvnValidator, a.accountNoValidator,
                a.bankCodeValidator, a.urlValidator, a.minimum100AccountPaymentValidator.bankCodeValidator,
                a.deviceIdGetter, a.transactionStatusChecker);

        AchFragment ach = attach(new AchFragment());
        AchPresenter h = ach.presenter;
        wired(h.context, h.contract, ach, h.networkRequest, h.sharedMgr, h.amountValidator,
                h.transactionStatusChecker, h.deviceIdGetter, h.payloadToJsonConverter, h.payloadEncryptor);

        BankTransferFragment bank = attach(new BankTransferFragment());
        wired(bank.presenter.context, bank.presenter.contract, bank, bank.presenter.networkRequest,
                bank.presenter.amountValidator);

        CardFragment card = attach(new CardFragment());
        CardPresenter c = card.presenter;
        wired(c.context, c.contract, card, c.networkRequest, c.amountValidator, c.cvvValidator,
                c.emailValidator, c.cardExpiryValidator, c.cardNoValidator, c.deviceIdGetter,
                c.transactionStatusChecker);

        GhMobileMoneyFragment gh = attach(new GhMobileMoneyFragment());
        wired(gh.presenter.context, gh.presenter.contract, gh, gh.presenter.networkRequest,
                gh.presenter.amountValidator, gh.presenter.phoneValidator, gh.presenter.deviceIdGetter);

        MpesaFragment mpesa = attach(new MpesaFragment());
        wired(mpesa.presenter.context, mpesa.presenter.contract, mpesa, mpesa.presenter.networkRequest,
                mpesa.presenter.amountValidator, mpesa.presenter.phoneValidator, mpesa.presenter.deviceIdGetter);

        UgMobileMoneyFragment ug = attach(new UgMobileMoneyFragment());
        wired(ug.presenter.context, ug.presenter.contract, ug, ug.presenter.networkRequest,
                ug.presenter.amountValidator, ug.presenter.phoneValidator, ug.presenter.deviceIdGetter);
    }

    @Test
    public void twoFragmentsShareSingletonsOnly() {
        AchPresenter first = attach(new AchFragment()).presenter;
        AchPresenter second = attach(new AchFragment()).presenter;
        // Two presenters are separate objects. The network request, JSON converter and encryptor
        // are shared between them, while the amount validator is made new for each.
        assertNotSame(first, second);
        assertSame(first.networkRequest, second.networkRequest);
        assertSame(first.payloadToJsonConverter, second.payloadToJsonConverter);
        assertSame(first.payloadEncryptor, second.payloadEncryptor);
        assertNotSame(first.amountValidator, second.amountValidator);
    }

    @Test
    public void missingModulesAreRefused() {
        // Building without modules throws IllegalStateException, and plus with a null
        // AccountModule throws NullPointerException.
        assertThrows(IllegalStateException.class, () -> DaggerAppComponent.builder().build());
        assertThrows(NullPointerException.class, () -> app.getAppComponent().plus((AccountModule) null));
    }
}
