package app.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dalvonex.app.data.api.AuthorisedRestApiService;
import com.dalvonex.app.data.api.NotificationService;
import com.dalvonex.app.data.api.UnAuthorisedRestApiService;
import com.dalvonex.app.data.dataStore.DataStore;
import com.dalvonex.app.data.repository.Repository;
import com.dalvonex.app.di.AppApplication;
import com.dalvonex.app.presentation.common.dialogs.BuyExclusivityFragment;
import com.dalvonex.app.presentation.common.ui.SendReplyActivity;
import com.dalvonex.app.presentation.common.ui.WatchClipFragment;
import com.dalvonex.app.presentation.common.ui.WebViewFragment;
import com.dalvonex.app.presentation.common.viewmodel.FreeBiesViewModel;
import com.dalvonex.app.presentation.common.viewmodel.ImagesViewModel;
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel;
import com.dalvonex.app.presentation.features.chat.ui.ChatFragment;
import com.dalvonex.app.presentation.features.chat.viewmodel.ChatViewModel;
import com.dalvonex.app.presentation.features.editprofile.about.ui.AboutFragment;
import com.dalvonex.app.presentation.features.editprofile.about.viewmodel.AboutViewModel;
import com.dalvonex.app.presentation.features.editprofile.audioprompt.ui.EditVoicePromptFragment;
import com.dalvonex.app.presentation.features.editprofile.audioprompt.viewmodel.EditVoicePromptViewModel;
import com.dalvonex.app.presentation.features.editprofile.base.ui.EditProfileFragment;
import com.dalvonex.app.presentation.features.editprofile.base.viewmodel.EditProfileViewModel;
import com.dalvonex.app.presentation.features.editprofile.curator_feedback.ui.CuratorFeedbackDetailFragment;
import com.dalvonex.app.presentation.features.editprofile.curator_feedback.viewmodel.CuratorFeedbackDetailViewModel;
import com.dalvonex.app.presentation.features.editprofile.icebreaker.ui.EditIceBreakerFragment;
import com.dalvonex.app.presentation.features.editprofile.icebreaker.ui.IceBreakersListFragment;
import com.dalvonex.app.presentation.features.editprofile.icebreaker.viewmodel.EditIceBreakerViewModel;
import com.dalvonex.app.presentation.features.editprofile.imagePrompt.ui.ImagePromptSelectionFragment;
import com.dalvonex.app.presentation.features.editprofile.imagePrompt.viewmodel.ImagePromptSelectionViewModel;
import com.dalvonex.app.presentation.features.editprofile.interestTraits.ui.InterestsTraitsFragment;
import com.dalvonex.app.presentation.features.editprofile.interestTraits.viewmodel.InterestsTraitsViewModel;
import com.dalvonex.app.presentation.features.editprofile.philosophy.ui.PhilosophyFragment;
import com.dalvonex.app.presentation.features.editprofile.philosophy.viewmodel.PhilosophyViewModel;
import com.dalvonex.app.presentation.features.editprofile.relationshipGoals.ui.RelationshipGoalsFragment;
import com.dalvonex.app.presentation.features.editprofile.relationshipGoals.viewmodel.RelationshipGoalsViewModel;
import com.dalvonex.app.presentation.features.editprofile.story.ui.MyStoryFragment;
import com.dalvonex.app.presentation.features.editprofile.story.viewmodel.MyStoryViewModel;
import com.dalvonex.app.presentation.features.editprofile.verification.ui.GetGestureVerifiedFragment;
import com.dalvonex.app.presentation.features.editprofile.verification.ui.VerificationFragment;
import com.dalvonex.app.presentation.features.editprofile.verification.ui.VerificationStatusFragment;
import com.dalvonex.app.presentation.features.editprofile.verification.viewmodel.VerificationViewModel;
import com.dalvonex.app.presentation.features.editprofile.work.ui.WorkEducationFragment;
import com.dalvonex.app.presentation.features.editprofile.work.viewmodel.WorkEducationViewModel;
import com.dalvonex.app.presentation.features.home.auto_popup.ui.AutoPopupFragment;
import com.dalvonex.app.presentation.features.home.auto_popup.viewmodel.AutoPopupViewModel;
import com.dalvonex.app.presentation.features.home.base.ui.HomeFragment;
import com.dalvonex.app.presentation.features.home.base.viewmodel.HomeFragmentViewModel;
import com.dalvonex.app.presentation.features.home.concierge.viewmodel.ConciergeViewModel;
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel;
import com.dalvonex.app.presentation.features.home.invites.viewmodel.InvitesViewModel;
import com.dalvonex.app.presentation.features.home.matches.viewmodel.MatchesViewModel;
import com.dalvonex.app.presentation.features.home.survey.ui.SurveyFragment;
import com.dalvonex.app.presentation.features.home.survey.viewmodel.SurveyViewModel;
import com.dalvonex.app.presentation.features.login.ui.CountrySelectionFragment;
import com.dalvonex.app.presentation.features.login.ui.LoginFragment;
import com.dalvonex.app.presentation.features.login.ui.OtpFragment;
import com.dalvonex.app.presentation.features.login.ui.PhoneNumberFragment;
import com.dalvonex.app.presentation.features.login.viewmodel.LoginViewModel;
import com.dalvonex.app.presentation.features.login.viewmodel.OtpViewModel;
import com.dalvonex.app.presentation.features.login.viewmodel.PhoneNumberViewModel;
import com.dalvonex.app.presentation.features.maintenance.MaintenanceFragment;
import com.dalvonex.app.presentation.features.multiImageSelection.MultiImageSelectionFragment;
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewBasicInfoFragment;
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewOnBoardingFragment;
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewPhotoFragment;
import com.dalvonex.app.presentation.features.newOnboarding.viewmodel.NewOnBoardingViewModel;
import com.dalvonex.app.presentation.features.oldmenu.ui.MenuFragment;
import com.dalvonex.app.presentation.features.oldmenu.viewmodel.MenuViewModel;
import com.dalvonex.app.presentation.features.onBoarding.ui.BasicInfoFragment;
import com.dalvonex.app.presentation.features.onBoarding.ui.FieldSelectorFragment;
import com.dalvonex.app.presentation.features.onBoarding.ui.OnboardingFragment;
import com.dalvonex.app.presentation.features.onBoarding.ui.PhotoFragment;
import com.dalvonex.app.presentation.features.onBoarding.ui.RelationshipGoalFragment;
import com.dalvonex.app.presentation.features.onBoarding.viewmodel.OnboardingViewModel;
import com.dalvonex.app.presentation.features.profile.ui.ViewProfileFragment;
import com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel;
import com.dalvonex.app.presentation.features.profileState.ImageInappropriateFragment;
import com.dalvonex.app.presentation.features.profileState.ImageInappropriateViewModel;
import com.dalvonex.app.presentation.features.profileState.ProfileBanned;
import com.dalvonex.app.presentation.features.settings.delete_report.ui.DeleteReportFragment;
import com.dalvonex.app.presentation.features.settings.delete_report.viewmodel.DeleteReportAccountViewModel;
import com.dalvonex.app.presentation.features.settings.help_center.ui.HelpCenterFragment;
import com.dalvonex.app.presentation.features.settings.help_center.viewmodel.HelpCenterViewModel;
import com.dalvonex.app.presentation.features.settings.hide_contacts.ui.ContactsListFragment;
import com.dalvonex.app.presentation.features.settings.hide_contacts.ui.HiddenContactsListFragment;
import com.dalvonex.app.presentation.features.settings.hide_contacts.ui.HideContactsFragment;
import com.dalvonex.app.presentation.features.settings.hide_contacts.viewmodel.HideContactsViewModel;
import com.dalvonex.app.presentation.features.settings.love_stories.ui.LoveStoriesFragment;
import com.dalvonex.app.presentation.features.settings.manage_subscription.ui.ManageSubscriptionFragment;
import com.dalvonex.app.presentation.features.settings.manage_subscription.viewmodel.ManageSubViewModel;
import com.dalvonex.app.presentation.features.settings.other_settings.ui.OtherSettingsFragment;
import com.dalvonex.app.presentation.features.settings.other_settings.viewmodel.OtherSettingsViewModel;
import com.dalvonex.app.presentation.features.settings.preference.ui.PreferencesFragment;
import com.dalvonex.app.presentation.features.settings.preference.viewmodel.PreferencesViewModel;
import com.dalvonex.app.presentation.features.settings.safety_tips.ui.SafetyTipsFragment;
import com.dalvonex.app.presentation.features.settings.safety_tips.viewmodel.SafetyTipsViewModel;
import com.dalvonex.app.presentation.features.settings.your_likes.ui.YourLikesFragment;
import com.dalvonex.app.presentation.features.settings.your_likes.viewmodel.YourLikesViewModel;
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity;
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashScreenFragment;
import com.dalvonex.app.presentation.features.splashScreen.viewmodel.SplashActivityViewModel;
import com.dalvonex.app.presentation.features.subscriptions.ui.NewPaymentFragment;
import com.dalvonex.app.presentation.features.subscriptions.ui.PhonePeFragment;
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel;
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PhonePeViewModel;

import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.ui.dialog.HandlerAssigner;
import app.ui.dialog.OptionPickerSheet;
import app.ui.dialog.ItemSelectionDialog;
import app.ui.dialog.ItemPickerDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.LanguageSelectionSheet;
import app.ui.dialog.FeedbackPopupFragment;
import app.ui.dialog.StoreBinder;
import app.ui.dialog.MessageBottomSheet;
import app.ui.dialog.ReviewDialogFragment;
import app.ui.dialog.SheetBinder;
import app.ui.dialog.ConciergeFilterDialog;
import app.ui.dialog.ScreenBinder;
import app.ui.dialog.LikeNotifyDialog;
import app.ui.dialog.PopupDialogFragment;

/**
 * Dependency graph of the app: application, retained, activity, fragment and view model scopes.
 */
public abstract class DaggerAppComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private dagger.hilt.android.internal.modules.ApplicationContextModule module;

        private Builder() {
        }

        public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            // Stores the module exactly as Preconditions.checkNotNull returns it.
            this.module = (dagger.hilt.android.internal.modules.ApplicationContextModule) dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public ViewComponentEntryPoint build() {
            // build() hands the module and dagger.hilt.android.internal.modules.ApplicationContextModule.class to Preconditions.checkBuilderRequirement before use, so applicationContextModule(...)
            // must be called first.
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            // Every build() makes a new ApplicationComponentImpl with its own five application
            // providers. Two built components share none of them.
            return new ApplicationComponentImpl(this.module);
        }
    }

    /**
     * Holds the five shared providers for DataStore, session, appManager, Context and the logging
     * interceptor. The network objects (client, retrofit and the services) are not stored; the
     * private methods build them on each call.
     */
    private static final class ApplicationComponentImpl extends ViewComponentEntryPoint {
        private javax.inject.Provider dataStoreProvider;
        private javax.inject.Provider sessionProvider;
        private javax.inject.Provider appManagerProvider;
        private javax.inject.Provider contextProvider;
        private javax.inject.Provider loggingProvider;
        /**
         * Field initializers run before the constructor body. This reference is therefore already
         * set when the constructor calls initialize and hands it to each SwitchingProvider.
         */
        private final ApplicationComponentImpl applicationComponentImpl = this;
        private final dagger.hilt.android.internal.modules.ApplicationContextModule module;

        private ApplicationComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            this.module = module;
            this.initialize(module);
        }

        /**
         * A new service on every call. The DataStore comes from the shared provider, but
         * retrofit(), and through it okHttpClient(), is called afresh each time.
         */
        private AuthorisedRestApiService authorisedApiService() {
            return n_2.a((DataStore) this.dataStoreProvider.get(), this.retrofit());
        }

        private void initialize(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            // The order of these assignments does not decide creation order. SwitchingProvider
            // reads the component's provider fields only when get() runs, so all five must be
            // assigned before any get(). Creation follows the dependencies instead: appManager (id
            // 2) asks for session (id 1), and session goes through injectSession, which asks for
            // dataStore (id 0).
            this.dataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 0));
            this.sessionProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 1));
            this.appManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 2));
            this.contextProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 3));
            this.loggingProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, 4));
        }

        /**
         * The dataStore member is set before the session member. Getting the session runs
         * injectSession, which also calls get() on dataStoreProvider.
         */
        private AppApplication injectAppApplication(AppApplication instance) {
            AppApplicationMembersInjector.setDataStore(instance, (DataStore) this.dataStoreProvider.get());
            AppApplicationMembersInjector.setPreferences(instance, (app.util.EventLogger) this.sessionProvider.get());
            return instance;
        }

        /**
         * The session receives its DataStore here, not at construction. Case 1 builds the session
         * with a4.z_2.a and passes it through this method before returning it. As a result,
         * sessionProvider never hands out a session without its DataStore set.
         */
        private app.util.EventLogger injectSession(app.util.EventLogger instance) {
            app.util.A_2.a(instance, (DataStore) this.dataStoreProvider.get());
            return instance;
        }

        /**
         * Builds a new interceptor on every call. Each call invokes get() on the appManager,
         * dataStore and session providers, and getting appManager also calls
         * sessionProvider.get().
         */
        private Interceptor interceptor() {
            return K_2.a((app.util.DeviceInfo) this.appManagerProvider.get(), (DataStore) this.dataStoreProvider.get(), (app.util.EventLogger) this.sessionProvider.get());
        }

        private NotificationService notificationService() {
            return N_2.a(this.okHttpClient());
        }

        /**
         * Nothing here keeps the client. Each caller, whether retrofit() or notificationService(),
         * gets the result of a new O_2.a call built on a new interceptor().
         */
        private OkHttpClient okHttpClient() {
            return O_2.a(this.interceptor(), (Context) this.contextProvider.get(), (HttpLoggingInterceptor) this.loggingProvider.get());
        }

        /**
         * Called once by unauthorisedApiService() and once by authorisedApiService(), so each
         * Repository triggers two retrofit() calls.
         */
        private db.y_2 retrofit() {
            return Y_2.a(this.okHttpClient());
        }

        private UnAuthorisedRestApiService unauthorisedApiService() {
            return c0.a(this.retrofit());
        }

        @Override
        public void a(AppApplication instance) {
            this.injectAppApplication(instance);
        }

        @Override
        public Set b() {
            return com.google.common.collect.x_2.G();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder c() {
            // A new builder per call. Every retained component built from it uses this same
            // application component.
            return new ActivityRetainedComponentBuilder(this.applicationComponentImpl);
        }

        // Creates the application-scoped binding selected by id.
        private static final class SwitchingProvider implements javax.inject.Provider {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (this.id) {
                    case 0:
                        return y_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.module));
                    case 1:
                        return this.applicationComponentImpl.injectSession(a4.z_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.module)));
                    case 2:
                        // appManager is built with the session from sessionProvider. The first
                        // request for appManager therefore also triggers session creation and the
                        // session's DataStore injection.
                        return new app.util.DeviceInfo(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.module), (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
                    case 3:
                        return w2.j_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationComponentImpl.module));
                    case 4:
                        return L_2.a();
                    default:
                        // initialize assigns only ids 0 to 4, so reaching this branch means a
                        // provider was created with an id that has no case.
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * One instance per build() of ActivityRetainedComponentBuilder. It owns a single provider, and
     * every activity component created through b() refers to it.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityComponentEntryPoint {
        private javax.inject.Provider componentManagerProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;

        private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.initialize();
        }

        private void initialize() {
            // This provider has only id 0, and a() casts whatever it returns to dagger.hilt.android.ActivityRetainedLifecycle.
            this.componentManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, 0));
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle a() {
            return (dagger.hilt.android.ActivityRetainedLifecycle) this.componentManagerProvider.get();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder b() {
            // A new builder per call. Every ActivityComponentImpl built from it shares this
            // retained component and, through it, the application component.
            return new ActivityComponentBuilder(this.applicationComponentImpl, this.activityRetainedComponentImpl);
        }

        private static final class SwitchingProvider implements javax.inject.Provider {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (this.id) {
                    case 0:
                        return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    default:
                        // initialize creates only id 0, so any other id means the provider was
                        // built wrongly.
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * Created per build() of ActivityComponentBuilder. The activity passed to the constructor is
     * not kept; members are drawn from the application component.
     */
    private static final class ActivityComponentImpl extends AppComponentEntryPoint {
        private final ActivityComponentImpl activityComponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Sets six members. DataStore, appManager and session are the shared application
         * instances; the F_2, d0_2 and W_2 values come from calls made here for this activity.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            V3.m_2.b(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            V3.m_2.d(instance, F_2.a());
            V3.m_2.f(instance, d0_2.a());
            V3.m_2.e(instance, W_2.a());
            V3.m_2.a(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            V3.m_2.c(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory a() {
            // A new ViewModelComponentBuilder is passed on each call, so every view model
            // component built from it gets its own providers. The accepted keys come from
            // bindingSet.
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.bindingSet(), new ViewModelComponentBuilder(this.applicationComponentImpl, this.activityRetainedComponentImpl));
        }

        /**
         * This activity takes no members from this graph, so the override sets nothing.
         */
        @Override
        public void b(SendReplyActivity instance) {
        }

        @Override
        public void c(SplashActivity instance) {
            this.injectSplashActivity(instance);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder d() {
            // A new builder per call. Every fragment component built from it refers back to this
            // activity component.
            return new FragmentComponentBuilder(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl);
        }

        // Keys of the view models this activity can create.
        public Set bindingSet() {
            // 6 leading arguments plus 36 in the array give 42 keys, the same count as the entries
            // in ViewModelComponentImpl.a() and the ids 0 to 41.
            return com.google.common.collect.x_2.P(E2.b_2.a(), c3.b_2.a(), C2.b_2.a(), g3.b_2.a(), K2.b_2.a(),
                    F3.b_2.a(),
                    new String[]{i3.b_2.a(), M2.b_2.a(), I2.b_2.a(), G2.b_2.a(),
                    com.dalvonex.app.presentation.common.viewmodel.b_2.a(), H3.b_2.a(), J3.b_2.a(), e3.b_2.a(), D3.k_2.a(),
                    O2.b_2.a(), com.dalvonex.app.presentation.common.viewmodel.d_2.a(), Q2.b_2.a(), k3.b_2.a(), s3.b_2.a(),
                    M3.b_2.a(), m3.b_2.a(), y3.b_2.a(), W2.b_2.a(), w3.b_2.a(), A3.b_2.a(), O3.b_2.a(), s3.d_2.a(),
                    Y3.b_2.a(), S2.b_2.a(), s3.f_2.a(), Y3.d_2.a(), Q3.b_2.a(), U2.b_2.a(), S3.b_2.a(),
                    com.dalvonex.app.presentation.common.viewmodel.f_2.a(), W3.b_2.a(), q3.b_2.a(), Y2.b_2.a(), C3.b_2.a(),
                    a3.b_2.a(), U3.b_2.a()});
        }
    }

    /**
     * Created per build() of FragmentComponentBuilder. It reads shared instances through
     * applicationComponentImpl and gets its view model factory from activityComponentImpl.
     */
    private static final class FragmentComponentImpl extends AppComponent {
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        private FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        /**
         * Several private methods share the name injectMembers, and Java picks among them by the
         * argument's static type: ConciergeFilterDialog, PopupDialogFragment, h3.x_2, A2.j_2, j3.c_2, l3.m_2, n3.m_2, FeedbackPopupFragment, ReviewDialogFragment
         * or f3.e_2. The public entry points X, n, n0, i, y, i0, h, d, U and k depend on those
         * exact types. Changing a parameter type changes which overload a caller reaches.
         */
        private ConciergeFilterDialog injectMembers(ConciergeFilterDialog instance) {
            ScreenBinder.bindTarget(instance, E_2.a());
            ScreenBinder.bindSource(instance, u_2.a());
            ScreenBinder.bindEvents(instance, F_2.a());
            return instance;
        }

        private ContactsListFragment injectContactsListFragment(ContactsListFragment instance) {
            I3.k_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            I3.k_2.c(instance, b0_2.a());
            I3.k_2.b(instance, G_2.a());
            return instance;
        }

        private CountrySelectionFragment injectCountrySelectionFragment(CountrySelectionFragment instance) {
            r3.c_2.a(instance, x_2.a());
            return instance;
        }

        private CuratorFeedbackDetailFragment injectCuratorFeedbackDetailFragment(CuratorFeedbackDetailFragment instance) {
            J2.k_2.d(instance, F_2.a());
            J2.k_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            J2.k_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            J2.k_2.c(instance, F_2.a());
            return instance;
        }

        private PopupDialogFragment injectMembers(PopupDialogFragment instance) {
            HandlerAssigner.assignHandler(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private DeleteReportFragment injectDeleteReportFragment(DeleteReportFragment instance) {
            E3.e_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            E3.e_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            E3.e_2.c(instance, F_2.a());
            E3.e_2.d(instance, G_2.a());
            return instance;
        }

        /**
         * The largest injector here, with 18 setters. G_2.a() is called separately for each of n,
         * l, c and r. DataStore and session are the shared application instances.
         */
        private h3.x_2 injectMembers(h3.x_2 instance) {
            app.discover.A_2.g(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            app.discover.A_2.a(instance, l_2.a());
            app.discover.A_2.n(instance, G_2.a());
            app.discover.A_2.k(instance, I_2.a());
            app.discover.A_2.h(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            app.discover.A_2.i(instance, C_2.a());
            app.discover.A_2.e(instance, r_2.a());
            app.discover.A_2.j(instance, D_2.a());
            app.discover.A_2.f(instance, w_2.a());
            app.discover.A_2.l(instance, G_2.a());
            app.discover.A_2.m(instance, Q_2.a());
            app.discover.A_2.c(instance, G_2.a());
            app.discover.A_2.p(instance, X_2.a());
            app.discover.A_2.b(instance, m_2.a());
            app.discover.A_2.d(instance, o_2.a());
            app.discover.A_2.r(instance, G_2.a());
            app.discover.A_2.q(instance, a0_2.a());
            app.discover.A_2.o(instance, S_2.a());
            return instance;
        }

        /**
         * l_2.a() is called three times, once each for b, a and g.
         */
        private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
            H2.x_2.f(instance, J_2.a());
            H2.x_2.e(instance, F_2.a());
            H2.x_2.d(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            H2.x_2.b(instance, l_2.a());
            H2.x_2.a(instance, l_2.a());
            H2.x_2.g(instance, l_2.a());
            H2.x_2.c(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private EditVoicePromptFragment injectEditVoicePromptFragment(EditVoicePromptFragment instance) {
            F2.n_2.a(instance, F_2.a());
            F2.n_2.b(instance, G_2.a());
            return instance;
        }

        private HelpCenterFragment injectHelpCenterFragment(HelpCenterFragment instance) {
            G3.q_2.c(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            G3.q_2.b(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            G3.q_2.a(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            G3.q_2.e(instance, S_2.a());
            G3.q_2.d(instance, G_2.a());
            return instance;
        }

        private HiddenContactsListFragment injectHiddenContactsListFragment(HiddenContactsListFragment instance) {
            I3.s_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            I3.s_2.c(instance, b0_2.a());
            I3.s_2.b(instance, G_2.a());
            return instance;
        }

        private HomeFragment injectHomeFragment(HomeFragment instance) {
            d3.l_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            d3.l_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private IceBreakersListFragment injectIceBreakersListFragment(IceBreakersListFragment instance) {
            L2.i_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        /**
         * 13 setters, with one factory call per member. F_2.a() is called five times (for b, g, k,
         * i and l) and G_2.a() twice (for e and h).
         */
        private ImageInappropriateFragment injectImageInappropriateFragment(ImageInappropriateFragment instance) {
            D3.i_2.b(instance, F_2.a());
            D3.i_2.g(instance, F_2.a());
            D3.i_2.k(instance, F_2.a());
            D3.i_2.i(instance, F_2.a());
            D3.i_2.e(instance, G_2.a());
            D3.i_2.a(instance, l_2.a());
            D3.i_2.d(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            D3.i_2.j(instance, J_2.a());
            D3.i_2.c(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            D3.i_2.f(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            D3.i_2.h(instance, G_2.a());
            D3.i_2.l(instance, F_2.a());
            D3.i_2.m(instance, W_2.a());
            return instance;
        }

        private ImagePromptSelectionFragment injectImagePromptSelectionFragment(ImagePromptSelectionFragment instance) {
            N2.j_2.b(instance, F_2.a());
            N2.j_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private A2.j_2 injectMembers(A2.j_2 instance) {
            A2.l_2.c(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            A2.l_2.a(instance, p_2.a());
            A2.l_2.d(instance, F_2.a());
            A2.l_2.b(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private InterestsTraitsFragment injectInterestsTraitsFragment(InterestsTraitsFragment instance) {
            P2.f_2.b(instance, F_2.a());
            P2.f_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private j3.c_2 injectMembers(j3.c_2 instance) {
            j3.e_2.d(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            j3.e_2.b(instance, q_2.a());
            j3.e_2.a(instance, o_2.a());
            j3.e_2.f(instance, F_2.a());
            j3.e_2.e(instance, B_2.a());
            j3.e_2.c(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private LoginFragment injectLoginFragment(LoginFragment instance) {
            r3.i_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            r3.i_2.a(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            r3.i_2.c(instance, d0_2.a());
            return instance;
        }

        private ManageSubscriptionFragment injectManageSubscriptionFragment(ManageSubscriptionFragment instance) {
            L3.e_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            L3.e_2.a(instance, s_2.a());
            return instance;
        }

        private l3.m_2 injectMembers(l3.m_2 instance) {
            l3.o_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            l3.o_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private MenuFragment injectMenuFragment(MenuFragment instance) {
            x3.i_2.d(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            x3.i_2.c(instance, r_2.a());
            x3.i_2.b(instance, q_2.a());
            x3.i_2.a(instance, o_2.a());
            return instance;
        }

        private MultiImageSelectionFragment injectMultiImageSelectionFragment(MultiImageSelectionFragment instance) {
            u3.i_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private NewBasicInfoFragment injectNewBasicInfoFragment(NewBasicInfoFragment instance) {
            v3.j_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            v3.j_2.c(instance, Z_2.a());
            v3.j_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        /**
         * The only fragment injector here that needs a Repository. It comes from this component's
         * createRepository, so the fragment's instance is separate from any Repository held by a
         * view model.
         */
        private n3.m_2 injectMembers(n3.m_2 instance) {
            n3.o_2.e(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            n3.o_2.b(instance, q_2.a());
            n3.o_2.c(instance, r_2.a());
            n3.o_2.a(instance, o_2.a());
            n3.o_2.f(instance, F_2.a());
            n3.o_2.g(instance, this.createRepository());
            n3.o_2.d(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private NewOnBoardingFragment injectNewOnBoardingFragment(NewOnBoardingFragment instance) {
            app.navigation2.F_2.b(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            app.navigation2.F_2.a(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            app.navigation2.F_2.c(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private NewPaymentFragment injectNewPaymentFragment(NewPaymentFragment instance) {
            X3.o_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            X3.o_2.b(instance, M_2.a());
            X3.o_2.c(instance, T_2.a());
            return instance;
        }

        private NewPhotoFragment injectNewPhotoFragment(NewPhotoFragment instance) {
            app.navigation2.J_2.c(instance, J_2.a());
            app.navigation2.J_2.d(instance, U_2.a());
            app.navigation2.J_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            app.navigation2.J_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
            z3.s_2.b(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            z3.s_2.a(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            z3.s_2.c(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private OtpFragment injectOtpFragment(OtpFragment instance) {
            r3.u_2.d(instance, Z_2.a());
            r3.u_2.b(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            r3.u_2.c(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            r3.u_2.e(instance, W_2.a());
            r3.u_2.a(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            return instance;
        }

        private PhilosophyFragment injectPhilosophyFragment(PhilosophyFragment instance) {
            R2.h_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            R2.h_2.b(instance, F_2.a());
            return instance;
        }

        private PhoneNumberFragment injectPhoneNumberFragment(PhoneNumberFragment instance) {
            r3.G_2.c(instance, E_2.a());
            r3.G_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            r3.G_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private PhonePeFragment injectPhonePeFragment(PhonePeFragment instance) {
            X3.D_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            X3.D_2.a(instance, t.a());
            X3.D_2.c(instance, P_2.a());
            return instance;
        }

        private PhotoFragment injectPhotoFragment(PhotoFragment instance) {
            z3.v_2.c(instance, J_2.a());
            z3.v_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            z3.v_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private PreferencesFragment injectPreferencesFragment(PreferencesFragment instance) {
            P3.i_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            P3.i_2.c(instance, G_2.a());
            P3.i_2.d(instance, w2.k_2.a());
            P3.i_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private ProfileBanned injectProfileBanned(ProfileBanned instance) {
            D3.o_2.a(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            D3.o_2.b(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private FeedbackPopupFragment injectMembers(FeedbackPopupFragment instance) {
            StoreBinder.bindHandler(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            StoreBinder.bindStore(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private ReviewDialogFragment injectMembers(ReviewDialogFragment instance) {
            SheetBinder.bindStore(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            SheetBinder.bindCallback(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            return instance;
        }

        private RelationshipGoalsFragment injectRelationshipGoalsFragment(RelationshipGoalsFragment instance) {
            T2.f_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private SafetyTipsFragment injectSafetyTipsFragment(SafetyTipsFragment instance) {
            R3.h_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private VerificationFragment injectVerificationFragment(VerificationFragment instance) {
            X2.q_2.c(instance, F_2.a());
            X2.q_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            X2.q_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private ViewProfileFragment injectViewProfileFragment(ViewProfileFragment instance) {
            B3.i_2.c(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            B3.i_2.a(instance, l_2.a());
            B3.i_2.f(instance, G_2.a());
            B3.i_2.i(instance, G_2.a());
            B3.i_2.g(instance, I_2.a());
            B3.i_2.b(instance, r_2.a());
            B3.i_2.h(instance, a0_2.a());
            B3.i_2.d(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            B3.i_2.e(instance, C_2.a());
            return instance;
        }

        private YourLikesFragment injectYourLikesFragment(YourLikesFragment instance) {
            T3.f_2.b(instance, S_2.a());
            T3.f_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        /**
         * Takes the same arguments in the same order as ViewModelComponentImpl.createRepository,
         * so both must change together when the Repository constructor changes. Each call gives a
         * new Repository backed by newly built API services.
         */
        private Repository createRepository() {
            return new Repository((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get(), (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get(), this.applicationComponentImpl.unauthorisedApiService(), this.applicationComponentImpl.authorisedApiService(), z_2.a(), this.applicationComponentImpl.notificationService());
        }

        private AboutFragment injectAboutFragment(AboutFragment instance) {
            D2.C_2.b(instance, A_2.a());
            D2.C_2.a(instance, u_2.a());
            D2.C_2.d(instance, F_2.a());
            D2.C_2.c(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            D2.C_2.e(instance, H_2.a());
            return instance;
        }

        private AutoPopupFragment injectAutoPopupFragment(AutoPopupFragment instance) {
            b3.c_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private BasicInfoFragment injectBasicInfoFragment(BasicInfoFragment instance) {
            z3.j_2.a(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            z3.j_2.c(instance, Z_2.a());
            z3.j_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private BuyExclusivityFragment injectBuyExclusivityFragment(BuyExclusivityFragment instance) {
            z2.z_2.a(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private ChatFragment injectChatFragment(ChatFragment instance) {
            B2.x_2.d(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            B2.x_2.c(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            B2.x_2.a(instance, l_2.a());
            B2.x_2.e(instance, G_2.a());
            B2.x_2.b(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            return instance;
        }

        private f3.e_2 injectMembers(f3.e_2 instance) {
            f3.g_2.b(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            f3.g_2.a(instance, v_2.a());
            f3.g_2.c(instance, S_2.a());
            return instance;
        }

        @Override
        public void A(NewPaymentFragment fragment) {
            this.injectNewPaymentFragment(fragment);
        }

        /**
         * The empty fragment injectors in this class set nothing, because those fragment types
         * take no members from this graph.
         */
        @Override
        public void B(ItemPickerDialog fragment) {
        }

        @Override
        public void C(BasicInfoFragment fragment) {
            this.injectBasicInfoFragment(fragment);
        }

        @Override
        public void D(LikeNotifyDialog fragment) {
        }

        @Override
        public void E(MessageDialog fragment) {
        }

        @Override
        public void F(ViewProfileFragment fragment) {
            this.injectViewProfileFragment(fragment);
        }

        @Override
        public void G(WorkEducationFragment fragment) {
        }

        @Override
        public void H(RelationshipGoalsFragment fragment) {
            this.injectRelationshipGoalsFragment(fragment);
        }

        @Override
        public void I(DeleteReportFragment fragment) {
            this.injectDeleteReportFragment(fragment);
        }

        @Override
        public void J(RelationshipGoalFragment fragment) {
        }

        @Override
        public void K(LoveStoriesFragment fragment) {
        }

        @Override
        public void L(LoginFragment fragment) {
            this.injectLoginFragment(fragment);
        }

        @Override
        public void M(InterestsTraitsFragment fragment) {
            this.injectInterestsTraitsFragment(fragment);
        }

        @Override
        public void N(MessageBottomSheet fragment) {
        }

        @Override
        public void O(BuyExclusivityFragment fragment) {
            this.injectBuyExclusivityFragment(fragment);
        }

        @Override
        public void P(NewPhotoFragment fragment) {
            this.injectNewPhotoFragment(fragment);
        }

        @Override
        public void Q(HelpCenterFragment fragment) {
            this.injectHelpCenterFragment(fragment);
        }

        @Override
        public void R(AboutFragment fragment) {
            this.injectAboutFragment(fragment);
        }

        @Override
        public void S(MultiImageSelectionFragment fragment) {
            this.injectMultiImageSelectionFragment(fragment);
        }

        @Override
        public void T(MaintenanceFragment fragment) {
        }

        @Override
        public void U(ReviewDialogFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void V(ChatFragment fragment) {
            this.injectChatFragment(fragment);
        }

        @Override
        public void W(FieldSelectorFragment fragment) {
        }

        @Override
        public void X(ConciergeFilterDialog fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void Y(HideContactsFragment fragment) {
        }

        @Override
        public void Z(SurveyFragment fragment) {
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory a() {
            // Delegates to the activity, so a fragment uses the same view model key set and the
            // same builder source as the activity that hosts it.
            return this.activityComponentImpl.a();
        }

        @Override
        public void a0(ImageInappropriateFragment fragment) {
            this.injectImageInappropriateFragment(fragment);
        }

        @Override
        public void b(SplashScreenFragment fragment) {
        }

        @Override
        public void b0(MyStoryFragment fragment) {
        }

        @Override
        public void c(PhoneNumberFragment fragment) {
            this.injectPhoneNumberFragment(fragment);
        }

        @Override
        public void c0(VerificationFragment fragment) {
            this.injectVerificationFragment(fragment);
        }

        @Override
        public void d(FeedbackPopupFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void d0(ManageSubscriptionFragment fragment) {
            this.injectManageSubscriptionFragment(fragment);
        }

        @Override
        public void e(IceBreakersListFragment fragment) {
            this.injectIceBreakersListFragment(fragment);
        }

        @Override
        public void e0(ContactsListFragment fragment) {
            this.injectContactsListFragment(fragment);
        }

        @Override
        public void f(CuratorFeedbackDetailFragment fragment) {
            this.injectCuratorFeedbackDetailFragment(fragment);
        }

        @Override
        public void f0(OptionPickerSheet fragment) {
        }

        @Override
        public void g(EditVoicePromptFragment fragment) {
            this.injectEditVoicePromptFragment(fragment);
        }

        @Override
        public void g0(PreferencesFragment fragment) {
            this.injectPreferencesFragment(fragment);
        }

        @Override
        public void h(n3.m_2 fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void h0(ImagePromptSelectionFragment fragment) {
            this.injectImagePromptSelectionFragment(fragment);
        }

        @Override
        public void i(A2.j_2 fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void i0(l3.m_2 fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void j(EditIceBreakerFragment fragment) {
        }

        @Override
        public void j0(PhilosophyFragment fragment) {
            this.injectPhilosophyFragment(fragment);
        }

        @Override
        public void k(f3.e_2 fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void k0(OtherSettingsFragment fragment) {
        }

        @Override
        public void l(NewBasicInfoFragment fragment) {
            this.injectNewBasicInfoFragment(fragment);
        }

        @Override
        public void l0(NewOnBoardingFragment fragment) {
            this.injectNewOnBoardingFragment(fragment);
        }

        @Override
        public void m(CountrySelectionFragment fragment) {
            this.injectCountrySelectionFragment(fragment);
        }

        @Override
        public void m0(LanguageSelectionSheet fragment) {
        }

        @Override
        public void n(PopupDialogFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void n0(h3.x_2 fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void o(OtpFragment fragment) {
            this.injectOtpFragment(fragment);
        }

        @Override
        public void o0(PhotoFragment fragment) {
            this.injectPhotoFragment(fragment);
        }

        @Override
        public void p(EditProfileFragment fragment) {
            this.injectEditProfileFragment(fragment);
        }

        @Override
        public void p0(SafetyTipsFragment fragment) {
            this.injectSafetyTipsFragment(fragment);
        }

        @Override
        public void q(WatchClipFragment fragment) {
        }

        @Override
        public void q0(ProfileBanned fragment) {
            this.injectProfileBanned(fragment);
        }

        @Override
        public void r(YourLikesFragment fragment) {
            this.injectYourLikesFragment(fragment);
        }

        @Override
        public void r0(GetGestureVerifiedFragment fragment) {
        }

        @Override
        public void s(VerificationStatusFragment fragment) {
        }

        @Override
        public void s0(OnboardingFragment fragment) {
            this.injectOnboardingFragment(fragment);
        }

        @Override
        public void t(WebViewFragment fragment) {
        }

        @Override
        public void t0(MenuFragment fragment) {
            this.injectMenuFragment(fragment);
        }

        @Override
        public void u(ItemSelectionDialog fragment) {
        }

        @Override
        public void v(PhonePeFragment fragment) {
            this.injectPhonePeFragment(fragment);
        }

        @Override
        public void w(HiddenContactsListFragment fragment) {
            this.injectHiddenContactsListFragment(fragment);
        }

        @Override
        public void x(HomeFragment fragment) {
            this.injectHomeFragment(fragment);
        }

        @Override
        public void y(j3.c_2 fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void z(AutoPopupFragment fragment) {
            this.injectAutoPopupFragment(fragment);
        }
    }

    /**
     * One instance per ViewModelComponentBuilder.build(). Its 42 providers construct a new object
     * on every get(); the providers themselves are created once in initialize.
     */
    private static final class ViewModelComponentImpl extends FragmentComponentEntryPoint {
        private javax.inject.Provider aboutViewModelProvider;
        private javax.inject.Provider autoPopupViewModelProvider;
        private javax.inject.Provider chatViewModelProvider;
        private javax.inject.Provider conciergeViewModelProvider;
        private javax.inject.Provider curatorFeedbackDetailViewModelProvider;
        private javax.inject.Provider deleteReportAccountViewModelProvider;
        private javax.inject.Provider discoverViewModelProvider;
        private javax.inject.Provider editIceBreakerViewModelProvider;
        private javax.inject.Provider editProfileViewModelProvider;
        private javax.inject.Provider editVoicePromptViewModelProvider;
        private javax.inject.Provider freeBiesViewModelProvider;
        private javax.inject.Provider helpCenterViewModelProvider;
        private javax.inject.Provider hideContactsViewModelProvider;
        private javax.inject.Provider homeFragmentViewModelProvider;
        private javax.inject.Provider imageInappropriateViewModelProvider;
        private javax.inject.Provider imagePromptSelectionViewModelProvider;
        private javax.inject.Provider imagesViewModelProvider;
        private javax.inject.Provider interestsTraitsViewModelProvider;
        private javax.inject.Provider invitesViewModelProvider;
        private javax.inject.Provider loginViewModelProvider;
        private javax.inject.Provider manageSubViewModelProvider;
        private javax.inject.Provider matchesViewModelProvider;
        private javax.inject.Provider menuViewModelProvider;
        private javax.inject.Provider myStoryViewModelProvider;
        private javax.inject.Provider newOnBoardingViewModelProvider;
        private javax.inject.Provider onboardingViewModelProvider;
        private javax.inject.Provider otherSettingsViewModelProvider;
        private javax.inject.Provider otpViewModelProvider;
        private javax.inject.Provider paymentViewModelProvider;
        private javax.inject.Provider philosophyViewModelProvider;
        private javax.inject.Provider phoneNumberViewModelProvider;
        private javax.inject.Provider phonePeViewModelProvider;
        private javax.inject.Provider preferencesViewModelProvider;
        private javax.inject.Provider relationshipGoalsViewModelProvider;
        private javax.inject.Provider safetyTipsViewModelProvider;
        private javax.inject.Provider sharedViewModelProvider;
        private javax.inject.Provider splashActivityViewModelProvider;
        private javax.inject.Provider surveyViewModelProvider;
        private javax.inject.Provider verificationViewModelProvider;
        private javax.inject.Provider viewProfileViewModelProvider;
        private javax.inject.Provider workEducationViewModelProvider;
        private javax.inject.Provider yourLikesViewModelProvider;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, androidx.lifecycle.SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        private void initialize(androidx.lifecycle.SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            // Each id must equal the case label that builds the matching view model. For example,
            // aboutViewModelProvider gets 0 and case 0 builds AboutViewModel. If an id is shifted,
            // the map in a() hands out the wrong view model under a key with no error raised.
            // These providers are stored directly, without W9.a_2.a.
            this.aboutViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 0);
            this.autoPopupViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 1);
            this.chatViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 2);
            this.conciergeViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 3);
            this.curatorFeedbackDetailViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 4);
            this.deleteReportAccountViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 5);
            this.discoverViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 6);
            this.editIceBreakerViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 7);
            this.editProfileViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 8);
            this.editVoicePromptViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 9);
            this.freeBiesViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 10);
            this.helpCenterViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 11);
            this.hideContactsViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 12);
            this.homeFragmentViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 13);
            this.imageInappropriateViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 14);
            this.imagePromptSelectionViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 15);
            this.imagesViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 16);
            this.interestsTraitsViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 17);
            this.invitesViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 18);
            this.loginViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 19);
            this.manageSubViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 20);
            this.matchesViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 21);
            this.menuViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 22);
            this.myStoryViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 23);
            this.newOnBoardingViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 24);
            this.onboardingViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 25);
            this.otherSettingsViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 26);
            this.otpViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 27);
            this.paymentViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 28);
            this.philosophyViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 29);
            this.phoneNumberViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 30);
            this.phonePeViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 31);
            this.preferencesViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 32);
            this.relationshipGoalsViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 33);
            this.safetyTipsViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 34);
            this.sharedViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 35);
            this.splashActivityViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 36);
            this.surveyViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 37);
            this.verificationViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 38);
            this.viewProfileViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 39);
            this.workEducationViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 40);
            this.yourLikesViewModelProvider = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 41);
        }

        /**
         * One Repository pulls in three okHttpClient() calls. unauthorisedApiService() and
         * authorisedApiService() each call retrofit(), which calls okHttpClient(), and
         * notificationService() calls okHttpClient() directly. That means three interceptor()
         * calls as well. Only appManager, session and dataStore come from the shared application
         * providers.
         */
        private Repository createRepository() {
            return new Repository((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get(), (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get(), this.applicationComponentImpl.unauthorisedApiService(), this.applicationComponentImpl.authorisedApiService(), z_2.a(), this.applicationComponentImpl.notificationService());
        }

        // View model providers keyed by the view model's class name.
        @Override
        public Map a() {
            // The 42 is the entry count: one name per provider field, per SwitchingProvider id
            // from 0 to 41, and per key in bindingSet. Adding a view model therefore takes five
            // matching changes: a provider field, an id in initialize, a case in
            // SwitchingProvider.get, an entry here and a key in bindingSet. Each class name must
            // appear only once.
            return com.google.common.collect.v_2.b(42)
                    .f("com.dalvonex.app.presentation.features.editprofile.about.viewmodel.AboutViewModel", this.aboutViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.home.auto_popup.viewmodel.AutoPopupViewModel", this.autoPopupViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.chat.viewmodel.ChatViewModel", this.chatViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.home.concierge.viewmodel.ConciergeViewModel", this.conciergeViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.curator_feedback.viewmodel.CuratorFeedbackDetailViewModel", this.curatorFeedbackDetailViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.settings.delete_report.viewmodel.DeleteReportAccountViewModel", this.deleteReportAccountViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel", this.discoverViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.icebreaker.viewmodel.EditIceBreakerViewModel", this.editIceBreakerViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.base.viewmodel.EditProfileViewModel", this.editProfileViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.audioprompt.viewmodel.EditVoicePromptViewModel", this.editVoicePromptViewModelProvider)
                    .f("com.dalvonex.app.presentation.common.viewmodel.FreeBiesViewModel", this.freeBiesViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.settings.help_center.viewmodel.HelpCenterViewModel", this.helpCenterViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.settings.hide_contacts.viewmodel.HideContactsViewModel", this.hideContactsViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.home.base.viewmodel.HomeFragmentViewModel", this.homeFragmentViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.profileState.ImageInappropriateViewModel", this.imageInappropriateViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.imagePrompt.viewmodel.ImagePromptSelectionViewModel", this.imagePromptSelectionViewModelProvider)
                    .f("com.dalvonex.app.presentation.common.viewmodel.ImagesViewModel", this.imagesViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.interestTraits.viewmodel.InterestsTraitsViewModel", this.interestsTraitsViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.home.invites.viewmodel.InvitesViewModel", this.invitesViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.login.viewmodel.LoginViewModel", this.loginViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.settings.manage_subscription.viewmodel.ManageSubViewModel", this.manageSubViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.home.matches.viewmodel.MatchesViewModel", this.matchesViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.oldmenu.viewmodel.MenuViewModel", this.menuViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.story.viewmodel.MyStoryViewModel", this.myStoryViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.newOnboarding.viewmodel.NewOnBoardingViewModel", this.newOnBoardingViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.onBoarding.viewmodel.OnboardingViewModel", this.onboardingViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.settings.other_settings.viewmodel.OtherSettingsViewModel", this.otherSettingsViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.login.viewmodel.OtpViewModel", this.otpViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel", this.paymentViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.philosophy.viewmodel.PhilosophyViewModel", this.philosophyViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.login.viewmodel.PhoneNumberViewModel", this.phoneNumberViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.subscriptions.viewmodel.PhonePeViewModel", this.phonePeViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.settings.preference.viewmodel.PreferencesViewModel", this.preferencesViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.relationshipGoals.viewmodel.RelationshipGoalsViewModel", this.relationshipGoalsViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.settings.safety_tips.viewmodel.SafetyTipsViewModel", this.safetyTipsViewModelProvider)
                    .f("com.dalvonex.app.presentation.common.viewmodel.SharedViewModel", this.sharedViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.splashScreen.viewmodel.SplashActivityViewModel", this.splashActivityViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.home.survey.viewmodel.SurveyViewModel", this.surveyViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.verification.viewmodel.VerificationViewModel", this.verificationViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel", this.viewProfileViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.editprofile.work.viewmodel.WorkEducationViewModel", this.workEducationViewModelProvider)
                    .f("com.dalvonex.app.presentation.features.settings.your_likes.viewmodel.YourLikesViewModel", this.yourLikesViewModelProvider).a();
        }

        // Creates a new instance of the view model selected by id.
        private static final class SwitchingProvider implements javax.inject.Provider {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Every call builds a new view model and, through createRepository, a new
                // Repository. Nothing here keeps the result, unlike the application providers,
                // which initialize passes through W9.a_2.a. An id outside 0 to 41 throws
                // AssertionError carrying that id.
                switch (this.id) {
                    case 0:
                        return new AboutViewModel(this.viewModelComponentImpl.createRepository());
                    case 1:
                        return new AutoPopupViewModel(this.viewModelComponentImpl.createRepository());
                    case 2:
                        return new ChatViewModel(this.viewModelComponentImpl.createRepository());
                    case 3:
                        return new ConciergeViewModel(this.viewModelComponentImpl.createRepository());
                    case 4:
                        return new CuratorFeedbackDetailViewModel(this.viewModelComponentImpl.createRepository());
                    case 5:
                        return new DeleteReportAccountViewModel(this.viewModelComponentImpl.createRepository());
                    case 6:
                        return new DiscoverViewModel(this.viewModelComponentImpl.createRepository());
                    case 7:
                        return new EditIceBreakerViewModel(this.viewModelComponentImpl.createRepository());
                    case 8:
                        return new EditProfileViewModel(this.viewModelComponentImpl.createRepository());
                    case 9:
                        return new EditVoicePromptViewModel(this.viewModelComponentImpl.createRepository());
                    case 10:
                        return new FreeBiesViewModel(this.viewModelComponentImpl.createRepository());
                    case 11:
                        return new HelpCenterViewModel(this.viewModelComponentImpl.createRepository());
                    case 12:
                        return new HideContactsViewModel(this.viewModelComponentImpl.createRepository());
                    case 13:
                        // HomeFragmentViewModel and SharedViewModel (case 35) are the only two
                        // that take V_2.a() ahead of the Repository. Their constructors differ in
                        // shape from the other forty.
                        return new HomeFragmentViewModel(V_2.a(), this.viewModelComponentImpl.createRepository());
                    case 14:
                        return new ImageInappropriateViewModel(this.viewModelComponentImpl.createRepository());
                    case 15:
                        return new ImagePromptSelectionViewModel(this.viewModelComponentImpl.createRepository());
                    case 16:
                        return new ImagesViewModel(this.viewModelComponentImpl.createRepository());
                    case 17:
                        return new InterestsTraitsViewModel(this.viewModelComponentImpl.createRepository());
                    case 18:
                        return new InvitesViewModel(this.viewModelComponentImpl.createRepository());
                    case 19:
                        return new LoginViewModel(this.viewModelComponentImpl.createRepository());
                    case 20:
                        return new ManageSubViewModel(this.viewModelComponentImpl.createRepository());
                    case 21:
                        return new MatchesViewModel(this.viewModelComponentImpl.createRepository());
                    case 22:
                        return new MenuViewModel(this.viewModelComponentImpl.createRepository());
                    case 23:
                        return new MyStoryViewModel(this.viewModelComponentImpl.createRepository());
                    case 24:
                        return new NewOnBoardingViewModel(this.viewModelComponentImpl.createRepository());
                    case 25:
                        return new OnboardingViewModel(this.viewModelComponentImpl.createRepository());
                    case 26:
                        return new OtherSettingsViewModel(this.viewModelComponentImpl.createRepository());
                    case 27:
                        return new OtpViewModel(this.viewModelComponentImpl.createRepository());
                    case 28:
                        return new PaymentViewModel(this.viewModelComponentImpl.createRepository());
                    case 29:
                        return new PhilosophyViewModel(this.viewModelComponentImpl.createRepository());
                    case 30:
                        return new PhoneNumberViewModel(this.viewModelComponentImpl.createRepository());
                    case 31:
                        return new PhonePeViewModel(this.viewModelComponentImpl.createRepository());
                    case 32:
                        return new PreferencesViewModel(this.viewModelComponentImpl.createRepository());
                    case 33:
                        return new RelationshipGoalsViewModel(this.viewModelComponentImpl.createRepository());
                    case 34:
                        return new SafetyTipsViewModel(this.viewModelComponentImpl.createRepository());
                    case 35:
                        return new SharedViewModel(V_2.a(), this.viewModelComponentImpl.createRepository());
                    case 36:
                        return new SplashActivityViewModel(this.viewModelComponentImpl.createRepository());
                    case 37:
                        return new SurveyViewModel(this.viewModelComponentImpl.createRepository());
                    case 38:
                        return new VerificationViewModel(this.viewModelComponentImpl.createRepository());
                    case 39:
                        return new ViewProfileViewModel(this.viewModelComponentImpl.createRepository());
                    case 40:
                        return new WorkEducationViewModel(this.viewModelComponentImpl.createRepository());
                    case 41:
                        return new YourLikesViewModel(this.viewModelComponentImpl.createRepository());
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private Activity activity;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ActivityComponentBuilder(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            // activity stays null until this method runs.
            this.activity = (Activity) dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public AppComponentEntryPoint build() {
            // Passes the activity and Activity.class to W9.b_2.a before constructing, so a(...)
            // must run before build().
            dagger.internal.Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.activity);
        }
    }

    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        private FragmentComponentBuilder(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public AppComponent build() {
            // fragment is null unless a(...) ran first; build() passes it with Fragment.class to
            // W9.b_2.a before constructing.
            dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl, this.fragment);
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            this.fragment = (Fragment) dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private androidx.lifecycle.SavedStateHandle owner;
        private dagger.hilt.android.ViewModelLifecycle module;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ViewModelComponentBuilder(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public FragmentComponentEntryPoint build() {
            // owner, set by b(...), and module, set by a(...), both start null. build() passes
            // each to W9.b_2.a, so both setters must run before build().
            dagger.internal.Preconditions.checkBuilderRequirement(this.owner, androidx.lifecycle.SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, dagger.hilt.android.ViewModelLifecycle.class);
            return new ViewModelComponentImpl(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.owner, this.module);
        }

        @Override
        public ViewModelComponentBuilder b(androidx.lifecycle.SavedStateHandle owner) {
            this.owner = (androidx.lifecycle.SavedStateHandle) dagger.internal.Preconditions.checkNotNull(owner);
            return this;
        }

        @Override
        public ViewModelComponentBuilder a(dagger.hilt.android.ViewModelLifecycle module) {
            this.module = (dagger.hilt.android.ViewModelLifecycle) dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public ActivityComponentEntryPoint build() {
            // A new retained component on every build(), each with its own
            // componentManagerProvider.
            return new ActivityRetainedComponentImpl(this.applicationComponentImpl);
        }
    }
}
