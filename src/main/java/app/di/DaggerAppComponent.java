/*
 * Wires the app's objects by hand as a chain of nested components. There is one application
 * component per builder().build(); its builders yield retained components, those yield activity
 * components, and activity components yield fragment and view model components. Each lower
 * component keeps references to the ones above and reads the application component's five cached
 * providers directly, so DataStore, session, DeviceInfo, Context and the logging interceptor are
 * single per application component. Network objects, Repositories and view models are built again
 * on every request. Fragments are filled through typed inject entry points, and view models are
 * looked up by class and built by numeric id.
 */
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
import com.dalvonex.app.ui.login.LoginFragment;
import com.dalvonex.app.presentation.features.login.ui.OtpFragment;
import com.dalvonex.app.presentation.features.login.ui.PhoneNumberFragment;
import com.dalvonex.app.presentation.features.login.viewmodel.LoginViewModel;
import com.dalvonex.app.presentation.features.login.viewmodel.OtpViewModel;
import com.dalvonex.app.presentation.features.login.viewmodel.PhoneNumberViewModel;
import com.dalvonex.app.presentation.features.maintenance.MaintenanceFragment;
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewBasicInfoFragment;
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewOnBoardingFragment;
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewPhotoFragment;
import com.dalvonex.app.presentation.features.newOnboarding.viewmodel.NewOnBoardingViewModel;
import com.dalvonex.app.presentation.features.oldmenu.ui.MenuFragment;
import com.dalvonex.app.presentation.features.oldmenu.viewmodel.MenuViewModel;
import com.dalvonex.app.presentation.features.onBoarding.ui.BasicInfoFragment;
import com.dalvonex.app.presentation.features.onBoarding.ui.FieldSelectorFragment;
import com.dalvonex.app.presentation.features.onBoarding.ui.PhotoFragment;
import com.dalvonex.app.presentation.features.onBoarding.ui.RelationshipGoalFragment;
import com.dalvonex.app.presentation.features.onBoarding.viewmodel.OnboardingViewModel;
import com.dalvonex.app.presentation.features.profile.ui.ViewProfileFragment;
import com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel;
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
    /**
     * Each call returns a separate Builder whose module is still null, and the Builder constructor
     * is private, so this is the only way to get one from outside. Configure and build the same
     * builder. A module set on one builder is not seen by another, and build() on an unconfigured
     * builder fails.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single required input, the application context module, and turns it into an
     * ApplicationComponentImpl. It holds no other state, so several build() calls on one builder
     * give components that share the module object but none of their providers.
     */
    public static final class Builder {
        /**
         * Null until applicationContextModule(...) succeeds. The component built from it keeps the
         * same module object and reads it each time a SwitchingProvider case needs the Context or
         * the Application.
         */
        private dagger.hilt.android.internal.modules.ApplicationContextModule module;

        private Builder() {
        }

        /**
         * Returns this builder so calls can be chained. A null argument makes checkNotNull throw
         * NullPointerException before the assignment, so a module set by an earlier call stays in
         * place after a failed one. A later successful call replaces the stored module.
         */
        public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            // Stores the module exactly as Preconditions.checkNotNull returns it.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Declared to return ViewComponentEntryPoint, the type ApplicationComponentImpl extends.
         * Callers therefore reach only its overridden entry points: inject(AppApplication), the
         * retained component builder and the disable set. The private network helpers and provider
         * fields stay reachable only from inside this outer class.
         */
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
        /**
         * Assigned only in initialize, which the constructor calls once. Each of these five fields
         * holds a DoubleCheck wrapper around a SwitchingProvider, so the first get() creates the
         * object. Every later get(), from this class or from any component built below it, returns
         * that same object. The nested component classes read these private fields directly, which
         * Java allows within one outer class.
         */
        private javax.inject.Provider dataStoreProvider;
        /**
         * The session, typed as EventLogger. Its get() constructs the logger and then passes it
         * through injectSession, which calls get() on dataStoreProvider. On a cold component,
         * asking for the session therefore creates two objects: the EventLogger, then the
         * DataStore it is given.
         */
        private javax.inject.Provider sessionProvider;
        /**
         * The appManager, typed as DeviceInfo. Its case asks sessionProvider for the logger, so on
         * a cold component the first get() here creates three objects in this order: the
         * EventLogger, the DataStore handed to it, and finally the DeviceInfo. Later gets of any
         * of the three return the cached ones.
         */
        private javax.inject.Provider appManagerProvider;
        /**
         * A Context built by ContextProvider from the Application object, not from the plain
         * context that cases 0 to 2 use. In this class only okHttpClient() reads it, so it is
         * first created when the first network object is built.
         */
        private javax.inject.Provider contextProvider;
        /**
         * One HttpLoggingInterceptor per component, shared by every OkHttpClient this component
         * builds. The Interceptor from interceptor(), by contrast, is built again for each client.
         */
        private javax.inject.Provider loggingProvider;
        /**
         * Field initializers run before the constructor body. This reference is therefore already
         * set when the constructor calls initialize and hands it to each SwitchingProvider.
         */
        private final ApplicationComponentImpl applicationComponentImpl = this;
        /**
         * Kept for the lifetime of the component. SwitchingProvider reads it when cases 0, 1 and 2
         * need the Context and when case 3 needs the Application; case 4 does not use it.
         */
        private final dagger.hilt.android.internal.modules.ApplicationContextModule module;

        /**
         * Private, so only Builder.build() creates one. The module field is assigned before
         * initialize runs. The providers made there read the field later, on their first get(),
         * and not the parameter that initialize receives.
         */
        private ApplicationComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            this.module = module;
            this.initialize(module);
        }

        /**
         * A new service on every call. The DataStore comes from the shared provider, but
         * retrofit(), and through it okHttpClient(), is called afresh each time.
         */
        private AuthorisedRestApiService authorisedApiService() {
            // Java evaluates the two arguments left to right. The DataStore is fetched first,
            // which on a cold component also creates it. Only then does retrofit() build a new
            // OkHttpClient, interceptor and Retrofit for this one service.
            return AuthorisedRestApiServiceProvider.provide((DataStore) this.dataStoreProvider.get(), this.retrofit());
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
            // Ids 3 and 4 depend on no other provider, so their objects can be created on first
            // use in any order relative to the DataStore, session and appManager. The ids must
            // still match the cases in SwitchingProvider.get.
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
            // Returns the same instance it received. inject(AppApplication) ignores the return
            // value, so this method is used only for its two setter calls.
            return instance;
        }

        /**
         * The session receives its DataStore here, not at construction. Case 1 builds the session
         * with new EventLogger(context) and passes it through this method before returning it. As a result,
         * sessionProvider never hands out a session without its DataStore set.
         */
        private app.util.EventLogger injectSession(app.util.EventLogger instance) {
            instance.setDataStore((DataStore) this.dataStoreProvider.get());
            // Returns the instance it was given, which lets case 1 build, inject and return the
            // logger in one expression. The DoubleCheck wrapper then keeps this injected object
            // for every later request.
            return instance;
        }

        /**
         * Builds a new interceptor on every call. Each call invokes get() on the appManager,
         * dataStore and session providers, and getting appManager also calls
         * sessionProvider.get().
         */
        private Interceptor interceptor() {
            // The three gets run left to right. On a cold component the appManager get alone
            // creates the EventLogger, the DataStore and the DeviceInfo, so the DataStore and
            // session gets that follow only return cached objects. On a warm component all three
            // are cached and only the Interceptor itself is new.
            return InterceptorProvider.provide((app.util.DeviceInfo) this.appManagerProvider.get(), (DataStore) this.dataStoreProvider.get(), (app.util.EventLogger) this.sessionProvider.get());
        }

        private NotificationService notificationService() {
            // A new NotificationService per call, built on its own new OkHttpClient and
            // interceptor. It shares no client with the services made through retrofit(); it
            // shares only the cached Context and logging interceptor inside its client.
            return NotificationServiceProvider.provide(this.okHttpClient());
        }

        /**
         * Nothing here keeps the client. Each caller, whether retrofit() or notificationService(),
         * gets the result of a new OkHttpClientProvider.provide call built on a new interceptor().
         */
        private OkHttpClient okHttpClient() {
            // The interceptor is built first, so any creation of the shared DataStore, session and
            // DeviceInfo happens before the Context and logging interceptor are fetched. Three
            // calls to this method give three separate clients that share those two cached
            // objects.
            return OkHttpClientProvider.provide(this.interceptor(), (Context) this.contextProvider.get(), (HttpLoggingInterceptor) this.loggingProvider.get());
        }

        /**
         * Called once by unauthorisedApiService() and once by authorisedApiService(), so each
         * Repository triggers two retrofit() calls.
         */
        private retrofit2.Retrofit retrofit() {
            // Each call wraps a client that okHttpClient() has just built, so two Retrofit objects
            // from here never share a client or an interceptor.
            return NetworkClientProvider.provide(this.okHttpClient());
        }

        private UnAuthorisedRestApiService unauthorisedApiService() {
            // Built from retrofit() alone. Unlike authorisedApiService() it does not read the
            // DataStore itself, though building its client may still create the DataStore through
            // interceptor() on a cold component.
            return UnAuthorisedRestApiServiceProvider.provide(this.retrofit());
        }

        @Override
        public void inject(AppApplication instance) {
            // Sets the DataStore and the session on the application object. Calling inject twice
            // sets the same cached objects again and does not create new ones.
            this.injectAppApplication(instance);
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Returns an empty immutable set on every call; nothing in this component adds entries
            // to it.
            return com.google.common.collect.ImmutableSet.of();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder per call. Every retained component built from it uses this same
            // application component.
            return new ActivityRetainedComponentBuilder(this.applicationComponentImpl);
        }

        // Creates the application-scoped binding selected by id.
        private static final class SwitchingProvider implements javax.inject.Provider {
            /**
             * The component whose provider fields and module the cases read. All five providers
             * made in initialize share this one reference.
             */
            private final ApplicationComponentImpl applicationComponentImpl;
            /**
             * Fixed at construction and chooses the case in get(). initialize assigns 0 to the
             * DataStore, 1 to the session, 2 to appManager, 3 to the Context and 4 to the logging
             * interceptor.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // None of these cases caches its result. The single-instance behaviour comes from
                // the DoubleCheck wrapper that initialize puts around each provider. A bare
                // SwitchingProvider asked twice would build two objects, and for case 1 it would
                // run injectSession twice.
                switch (this.id) {
                    case 0:
                        // Case 0 needs only the module's context and no other provider, so
                        // creating the DataStore never triggers another case.
                        return DataStoreProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.module));
                    case 1:
                        // Case 1 constructs the logger before any DataStore is needed, and then
                        // injectSession fetches one. On a cold component this case therefore
                        // triggers case 0 from inside its own get().
                        return this.applicationComponentImpl.injectSession(new app.util.EventLogger(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.module)));
                    case 2:
                        // appManager is built with the session from sessionProvider. The first
                        // request for appManager therefore also triggers session creation and the
                        // session's DataStore injection.
                        return new app.util.DeviceInfo(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponentImpl.module), (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
                    case 3:
                        // Case 3 passes the Application to ContextProvider, not the context that
                        // the other cases take. The result is what okHttpClient() hands to every
                        // client.
                        return ContextProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationComponentImpl.module));
                    case 4:
                        // Case 4 takes no input. The single logging interceptor it returns is
                        // reused by every OkHttpClient this component builds.
                        return LoggingInterceptorProvider.provide();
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
        /**
         * Assigned once in initialize and wrapped in DoubleCheck, so getActivityRetainedLifecycle
         * returns the same object for the life of this retained component. Separate retained
         * components each hold their own.
         */
        private javax.inject.Provider componentManagerProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        /**
         * The shared parent. Every activity component built below this one receives this same
         * reference, and through it the same DataStore, session and DeviceInfo.
         */
        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Private; only ActivityRetainedComponentBuilder.build() creates one, and each build()
         * call creates another.
         */
        private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.initialize();
        }

        private void initialize() {
            // This provider has only id 0, and a() casts whatever it returns to dagger.hilt.android.ActivityRetainedLifecycle.
            this.componentManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, 0));
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The provider field is raw, so the cached Object from id 0 is cast back to the
            // lifecycle type here.
            return (dagger.hilt.android.ActivityRetainedLifecycle) this.componentManagerProvider.get();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per call. Every ActivityComponentImpl built from it shares this
            // retained component and, through it, the application component.
            return new ActivityComponentBuilder(this.applicationComponentImpl, this.activityRetainedComponentImpl);
        }

        private static final class SwitchingProvider implements javax.inject.Provider {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final int id;

            /**
             * Constructed only by initialize, with id 0; nothing else in this file creates one.
             */
            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (this.id) {
                    case 0:
                        // Asks the lifecycle module factory for the retained lifecycle. The
                        // DoubleCheck wrapper in initialize keeps the first result.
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
        /**
         * Self reference, passed to every FragmentComponentBuilder so each fragment component can
         * forward view model factory requests to this activity component.
         */
        private final ActivityComponentImpl activityComponentImpl = this;
        private final ApplicationComponentImpl applicationComponentImpl;
        /**
         * Kept to pass down. Both the fragment component builder and the view model component
         * builder made here receive it.
         */
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Sets four members. DataStore, appManager and session are the shared application
         * instances; the update dialog is made here for this activity.
         */
        private SplashActivity injectMembers(SplashActivity instance) {
            // The DataStore get runs first, so on a cold component it creates the DataStore. The
            // appManager get on the next line then creates the EventLogger and the DeviceInfo, and
            // injectSession finds that DataStore cached. The session get after that only returns
            // the cached logger.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setAppManager((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            instance.setSession((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // A static provide() call made on each injection. Nothing here stores the dialog, so
            // two SplashActivity injections receive the results of two separate calls.
            instance.setUpdateAppDialog(ConfirmDialogProvider.provide());
            return instance;
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A new ViewModelComponentBuilder is passed on each call, so every view model
            // component built from it gets its own providers. The accepted keys come from
            // bindingSet.
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.bindingSet(), new ViewModelComponentBuilder(this.applicationComponentImpl, this.activityRetainedComponentImpl));
        }

        /**
         * This activity takes no members from this graph, so the override sets nothing.
         */
        @Override
        public void injectSendReplyActivity(SendReplyActivity instance) {
        }

        @Override
        public void injectSplashActivity(SplashActivity instance) {
            // The injected instance returned by injectMembers is discarded; this entry point works
            // only through the four setter calls.
            this.injectMembers(instance);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder per call. Every fragment component built from it refers back to this
            // activity component.
            return new FragmentComponentBuilder(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl);
        }

        // Keys of the view models this activity can create.
        public Map bindingSet() {
            // 6 leading arguments plus 62 in the array give 68 keys, the same count as the entries
            // in ViewModelComponentImpl.a() and the ids 0 to 67.
            java.util.Map<Class<?>, Boolean> keys = new java.util.HashMap<>();
            // Loops over one array literal and puts each class with the value true. HashMap.put
            // replaces a repeated key, so a duplicated class here would leave 67 keys without any
            // error. getHiltViewModelMap differs: its ImmutableMap build() throws
            // IllegalArgumentException on a duplicate key.
            for (Class<?> key : new Class<?>[]{AboutViewModel.class, AutoPopupViewModel.class, ChatViewModel.class, ConciergeViewModel.class, CuratorFeedbackDetailViewModel.class,
                    DeleteReportAccountViewModel.class,
                    DiscoverViewModel.class, EditIceBreakerViewModel.class, EditProfileViewModel.class, EditVoicePromptViewModel.class,
                    FreeBiesViewModel.class, HelpCenterViewModel.class, HideContactsViewModel.class, HomeFragmentViewModel.class, ImageInappropriateViewModel.class,
                    ImagePromptSelectionViewModel.class, ImagesViewModel.class, InterestsTraitsViewModel.class, InvitesViewModel.class, LoginViewModel.class,
                    ManageSubViewModel.class, MatchesViewModel.class, MenuViewModel.class, MyStoryViewModel.class, NewOnBoardingViewModel.class, OnboardingViewModel.class, OtherSettingsViewModel.class, OtpViewModel.class,
                    PaymentViewModel.class, PhilosophyViewModel.class, PhoneNumberViewModel.class, PhonePeViewModel.class, PreferencesViewModel.class, RelationshipGoalsViewModel.class, SafetyTipsViewModel.class,
                    SharedViewModel.class, SplashActivityViewModel.class, SurveyViewModel.class, VerificationViewModel.class, ViewProfileViewModel.class,
                    WorkEducationViewModel.class, YourLikesViewModel.class,
                    com.dalvonex.app.viewmodels.AboutViewModel.class, com.dalvonex.app.viewmodels.AutoPopupViewModel.class, com.dalvonex.app.viewmodels.ChatViewModel.class,
                    com.dalvonex.app.viewmodels.CuratorFeedbackDetailViewModel.class, com.dalvonex.app.viewmodels.DeleteReportAccountViewModel.class, com.dalvonex.app.viewmodels.HelpCenterViewModel.class,
                    com.dalvonex.app.viewmodels.HideContactsViewModel.class, com.dalvonex.app.viewmodels.HomeFragmentViewModel.class, com.dalvonex.app.viewmodels.HomeViewModel.class,
                    com.dalvonex.app.viewmodels.ImageInappropriateViewModel.class, com.dalvonex.app.viewmodels.ImagePromptSelectionViewModel.class, com.dalvonex.app.viewmodels.InterestsTraitsViewModel.class,
                    com.dalvonex.app.viewmodels.ManageSubViewModel.class, com.dalvonex.app.viewmodels.MenuViewModel.class, com.dalvonex.app.viewmodels.OnboardingViewModel.class,
                    com.dalvonex.app.viewmodels.OtherSettingsViewModel.class, com.dalvonex.app.viewmodels.PaymentViewModel.class, com.dalvonex.app.viewmodels.PhilosophyViewModel.class,
                    com.dalvonex.app.viewmodels.PhonePeViewModel.class, com.dalvonex.app.viewmodels.PreferencesViewModel.class, com.dalvonex.app.viewmodels.SafetyTipsViewModel.class,
                    com.dalvonex.app.viewmodels.SurveyViewModel.class, com.dalvonex.app.viewmodels.VerificationViewModel.class, com.dalvonex.app.viewmodels.ViewProfileViewModel.class,
                    com.dalvonex.app.viewmodels.WorkEducationViewModel.class, com.dalvonex.app.viewmodels.YourLikesViewModel.class}) {
                // Every value is true, so callers learn from this map only which classes are
                // present.
                keys.put(key, true);
            }
            // A new mutable HashMap per call. getHiltInternalFactoryFactory calls bindingSet each
            // time it runs, so each factory receives its own map.
            return keys;
        }
    }

    /**
     * Created per build() of FragmentComponentBuilder. It reads shared instances through
     * applicationComponentImpl and gets its view model factory from activityComponentImpl.
     */
    private static final class FragmentComponentImpl extends AppComponent {
        private final FragmentComponentImpl fragmentComponentImpl = this;
        /**
         * Source of every shared object injected in this class. The DataStore, the EventLogger
         * session and the DeviceInfo come from its cached providers, and createRepository calls
         * its network helpers.
         */
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        /**
         * Read only by getHiltInternalFactoryFactory, which forwards to it.
         */
        private final ActivityComponentImpl activityComponentImpl;

        /**
         * The Fragment argument is checked non-null by FragmentComponentBuilder, but no field here
         * keeps it.
         */
        private FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        /**
         * Several private methods share the name injectMembers, and Java picks among them by the
         * argument's static type: ConciergeFilterDialog, PopupDialogFragment, app.discover.DiscoverFragment, app.invites.ui.InvitesFragment, app.ui.matches.MatchesFragment, app.profile.ProfileFragment, FeedbackPopupFragment, ReviewDialogFragment
         * or concierge.ConciergeFragment. The public entry points named by the interfaces the screen bases call depend on those
         * exact types. Changing a parameter type changes which overload a caller reaches.
         */
        private ConciergeFilterDialog injectMembers(ConciergeFilterDialog instance) {
            // The three members are set through static ScreenBinder methods instead of setters on
            // the dialog, in target, source, events order. Each value is the result of its own
            // provide() call. None of the application providers is touched, so injecting this
            // dialog cannot create the shared objects.
            ScreenBinder.bindTarget(instance, ListDialogFragmentProvider.provide());
            ScreenBinder.bindSource(instance, MessageDialogFragmentProvider.provide());
            ScreenBinder.bindEvents(instance, MessageDialog2Provider.provide());
            return instance;
        }

        private ContactsListFragment injectContactsListFragment(ContactsListFragment instance) {
            // Every EventLogger injected in this class is the one cached object from
            // sessionProvider, whatever the setter is called. Here it is setEventLogger. Elsewhere
            // it is setAnalyticsTracker, setAnalyticsHelper, setUploader, setNavigationHelper,
            // setSessionHelper, setFactory, setStorage, setUploadHelper, setHelper or setUtils, or
            // one of the static helpers assignHandler, bindHandler and setCallback.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setSingleBottomSheetDialog(ActionSheetFragmentProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        private CountrySelectionFragment injectCountrySelectionFragment(CountrySelectionFragment instance) {
            // The adapter is the only member, so injecting a CountrySelectionFragment reads no
            // application provider and cannot trigger creation of the shared objects.
            instance.setCountryAdapter(ClickableTextAdapterProvider.provide());
            return instance;
        }

        private CuratorFeedbackDetailFragment injectMembers(CuratorFeedbackDetailFragment instance) {
            // MessageDialog2Provider.provide() runs twice in this injector, once for the upload
            // dialog and once for the one-button dialog, so each setter receives the result of a
            // separate call.
            instance.setNewImageUploadDialog(MessageDialog2Provider.provide());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            return instance;
        }

        private PopupDialogFragment injectMembers(PopupDialogFragment instance) {
            // The EventLogger goes in through the static HandlerAssigner.assignHandler rather than
            // a setter on the dialog. It is the same cached object that the other injectors here
            // pass to their setters.
            HandlerAssigner.assignHandler(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private DeleteReportFragment injectDeleteReportFragment(DeleteReportFragment instance) {
            // DataStore before session. On a cold component the first line creates the DataStore
            // and the second creates the EventLogger, whose injectSession then finds the DataStore
            // cached, so each get creates exactly one object.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // The one-button dialog comes from MessageDialog2Provider and the two-button dialog
            // from MessageDialogFragment2Provider. The older DeleteReportFragment injector uses
            // the same two providers in the same order.
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        /**
         * The largest injector here, with 18 setters. MessageDialogFragment2Provider.provide() is called separately for each of
         * its four MessageDialogFragment2 members. DataStore and session are the shared application instances.
         */
        private app.discover.DiscoverFragment injectMembers(app.discover.DiscoverFragment instance) {
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setActionBottomSheetDialog(ActionSheetProvider.provide());
            instance.setPassProfileDialog(MessageDialogFragment2Provider.provide());
            instance.setImageDialog(ImageDialogProvider.provide());
            // setAnalyticsTracker receives the shared EventLogger. It is the only shared object
            // set among the dialogs; the DataStore was set first.
            instance.setAnalyticsTracker((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setActionDialog(ActionDialogFragmentProvider.provide());
            instance.setCommentsBottomSheet(CommentsBottomSheetProvider.provide());
            instance.setForYouToolTipDialog(ThreeButtonDialogProvider.provide());
            instance.setLikeNotifyDialog(LikeNotifyDialogProvider.provide());
            instance.setConfirmDialog(MessageDialogFragment2Provider.provide());
            instance.setDiscoverTabDialog(DiscoverTabDialogProvider.provide());
            instance.setAlertDialog(MessageDialogFragment2Provider.provide());
            instance.setRateAppDialog(ReviewDialogFragmentProvider.provide());
            instance.setAisleExperienceDialog(PaintBarDialogFragmentProvider.provide());
            instance.setBottomSheet2(CreditedDialogFragmentProvider.provide());
            instance.setInfoDialog(MessageDialogFragment2Provider.provide());
            instance.setMessageReplySheet(MessageReplySheetProvider.provide());
            instance.setAccountPrivacySheet(AccountPrivacySheetProvider.provide());
            return instance;
        }

        private EditProfileFragment injectMembers(EditProfileFragment instance) {
            // Session first. On a cold component this get creates the EventLogger and, inside
            // injectSession, the DataStore, so the DataStore get on the next line only returns the
            // cached object.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private EditVoicePromptFragment injectMembers(EditVoicePromptFragment instance) {
            // Needs none of the shared application objects. Both members come from static
            // provide() calls, so injecting this fragment never creates the DataStore, session or
            // DeviceInfo.
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        private HelpCenterFragment injectHelpCenterFragment(HelpCenterFragment instance) {
            // Three shared objects, in session, DataStore, DeviceInfo order. By the time of the
            // appManager get, the EventLogger and DataStore already exist, so on a cold component
            // that get creates only the DeviceInfo.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setAppInfo((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            instance.setPauseAccountDialog(AccountPrivacySheetProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        private HiddenContactsListFragment injectHiddenContactsListFragment(HiddenContactsListFragment instance) {
            // setAnalyticsHelper receives the shared EventLogger. The older
            // HiddenContactsListFragment injector passes the same object to setUtils and sets the
            // two dialogs in the reverse order.
            instance.setAnalyticsHelper((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setSingleBottomSheetDialog(ActionSheetFragmentProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        private HomeFragment injectMembers(HomeFragment instance) {
            // Only the two shared objects, DataStore then session, are set; no dialogs are
            // provided for this screen.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private IceBreakersListFragment injectIceBreakersListFragment(IceBreakersListFragment instance) {
            // Only the EventLogger. The older IceBreakersListFragment injector hands the same
            // object to setStorage.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private ImagePromptSelectionFragment injectImagePromptSelectionFragment(ImagePromptSelectionFragment instance) {
            instance.setNewImageUploadDialog(MessageDialog2Provider.provide());
            // setUploader is handed the shared EventLogger; the setter name does not change which
            // object arrives. The older ImagePromptSelectionFragment passes it to setUploadHelper
            // instead.
            instance.setUploader((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private InterestsTraitsFragment injectMembers(InterestsTraitsFragment instance) {
            // The dialog comes from MessageDialog2Provider here. The older InterestsTraitsFragment
            // injector takes its one-button dialog from MessageDialogFragmentProvider instead.
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private app.invites.ui.InvitesFragment injectMembers(app.invites.ui.InvitesFragment instance) {
            // Six setters: the EventLogger first and the DataStore last, with four dialogs from
            // four different providers between them. No provider is called twice in this injector.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setBuyBoostDialog(BoostDialogFragmentProvider.provide());
            instance.setBoostInviteSuccessDialog(CreditedDialogFragmentProvider.provide());
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            instance.setExperimentDialog(CommentInfoDialogFragmentProvider.provide());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private LoginFragment injectLoginFragment(LoginFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // setAppInfo receives the shared DeviceInfo. The update dialog on the next line comes
            // from ConfirmDialogProvider, the same provider SplashActivity's injector uses for its
            // update dialog.
            instance.setAppInfo((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            instance.setUpdateAppDialog(ConfirmDialogProvider.provide());
            return instance;
        }

        private ManageSubscriptionFragment injectManageSubscriptionFragment(ManageSubscriptionFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // The cancel dialog comes from CancelSubscriptionDialogProvider. The older
            // ManageSubscriptionFragment injector uses the same provider and the same order.
            instance.setCancelSubscriptionDialog(CancelSubscriptionDialogProvider.provide());
            return instance;
        }

        private app.ui.matches.MatchesFragment injectMembers(app.ui.matches.MatchesFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // Session then DataStore: the same two shared objects HomeFragment receives, set in
            // the reverse order.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private MenuFragment injectMembers(MenuFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // setBuyInvitesDialog receives the CommentsBottomSheetProvider result.
            // ProfileFragment, both ViewProfileFragment injectors and the older MenuFragment fill
            // their buy-invites member from that provider too.
            instance.setBuyInvitesDialog(CommentsBottomSheetProvider.provide());
            instance.setBuyBoostDialog(BoostDialogFragmentProvider.provide());
            instance.setBoostInviteSuccessDialog(CreditedDialogFragmentProvider.provide());
            return instance;
        }

        private NewBasicInfoFragment injectMembers(NewBasicInfoFragment instance) {
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            // setGeneicTwoBottonDialog receives a MessageDialogFragment2Provider result here. The
            // setter of the same name in both BasicInfoFragment injectors receives an
            // AlertDialogFragmentProvider result.
            instance.setGeneicTwoBottonDialog(MessageDialogFragment2Provider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        /**
         * The only fragment injector here that needs a Repository. It comes from this component's
         * createRepository, so the fragment's instance is separate from any Repository held by a
         * view model.
         */
        private app.profile.ProfileFragment injectMembers(app.profile.ProfileFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setBuyBoostDialog(BoostDialogFragmentProvider.provide());
            instance.setBuyInvitesDialog(CommentsBottomSheetProvider.provide());
            instance.setBoostInviteSuccessDialog(CreditedDialogFragmentProvider.provide());
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            // createRepository runs after the four dialogs and before the DataStore setter. On
            // each injection it builds three OkHttpClients, three interceptors and two Retrofit
            // objects before setRepository receives the Repository.
            instance.setRepository(this.createRepository());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private NewOnBoardingFragment injectMembers(NewOnBoardingFragment instance) {
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            // setAppConfig receives the shared DeviceInfo, the same object other injectors pass to
            // setAppInfo, setAppManager or setStateHolder.
            instance.setAppConfig((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private NewPaymentFragment injectNewPaymentFragment(NewPaymentFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // Both payment sheets come from providers, PaymentInfoSheetProvider and
            // PlanUpgradeSheetProvider. The older NewPaymentFragment injector uses the same pair
            // in the same order.
            instance.setNewPaymentBottomDialog(PaymentInfoSheetProvider.provide());
            instance.setPaymentSuccessBottomDialog(PlanUpgradeSheetProvider.provide());
            return instance;
        }

        private NewPhotoFragment injectMembers(NewPhotoFragment instance) {
            // setImagesFragment receives a PhotoUploadFragmentProvider result, as the
            // PhotoFragment of both onboarding packages does. The ImageInappropriateFragment
            // injector passes that provider's result to setImageFragment.
            instance.setImagesFragment(PhotoUploadFragmentProvider.provide());
            // The photo tips sheet is set only here, from PhotoTipsBottomSheetProvider.
            instance.setPhotoTipsBottomDialog(PhotoTipsBottomSheetProvider.provide());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private OtpFragment injectOtpFragment(OtpFragment instance) {
            // DataStore, then session, then DeviceInfo. On a cold component each get finds its
            // dependencies already cached and creates exactly one object: the DataStore, the
            // EventLogger and the DeviceInfo in turn.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setAppManager((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            return instance;
        }

        private PhilosophyFragment injectPhilosophyFragment(PhilosophyFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // The incomplete dialog comes from MessageDialog2Provider. The older
            // PhilosophyFragment injector uses MessageDialogFragmentProvider for the same setter.
            instance.setIncompleteDialog(MessageDialog2Provider.provide());
            return instance;
        }

        private PhoneNumberFragment injectPhoneNumberFragment(PhoneNumberFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // Session then DataStore. On a cold component the first line already creates both, so
            // the DataStore get returns the cached object.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private PhonePeFragment injectPhonePeFragment(PhonePeFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // Besides the EventLogger there are only two sheets: the cancel sheet from
            // ActionDialogProvider and the app-opening sheet from IconSheetProvider. The older
            // injector sets the same three members, with the sheets first.
            instance.setCancelTransactionBottomSheetDialog(ActionDialogProvider.provide());
            instance.setOpenUpiAppBottomSheetDialog(IconSheetProvider.provide());
            return instance;
        }

        private PhotoFragment injectMembers(PhotoFragment instance) {
            // Same three setters as the older onboarding PhotoFragment injector. The two overloads
            // share the name injectMembers and differ only in the PhotoFragment class they take.
            instance.setImagesFragment(PhotoUploadFragmentProvider.provide());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private PreferencesFragment injectPreferencesFragment(PreferencesFragment instance) {
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            // The multi-select member comes from OptionPickerSheetProvider, which the older
            // PreferencesFragment and the older ViewProfileFragment injectors also use.
            instance.setPreferenceMultiSelectDialog(OptionPickerSheetProvider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private ProfileBanned injectProfileBanned(ProfileBanned instance) {
            // DeviceInfo first. On a cold component this single get creates the EventLogger, the
            // DataStore and the DeviceInfo, so the DataStore get on the next line returns the
            // cached one.
            instance.setAppInfo((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.profileState.ImageInappropriateFragment injectMembers(com.dalvonex.app.ui.profileState.ImageInappropriateFragment instance) {
            // Eleven setters, the most of the profile-state injectors.
            // MessageDialog2Provider.provide() runs four times, for the generic, add-image,
            // permission and confirm dialogs. MessageDialogFragment2Provider.provide() runs twice,
            // for the no-title and delete-account dialogs. Each member gets its own call's result.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setAppInfo((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setImageFragment(PhotoUploadFragmentProvider.provide());
            instance.setGenericDialog(MessageDialog2Provider.provide());
            instance.setAddImageDialog(MessageDialog2Provider.provide());
            instance.setPermissionDialog(MessageDialog2Provider.provide());
            instance.setActionBottomDialog(ActionSheetProvider.provide());
            instance.setGenericTwoButtonNoTitleDialog(MessageDialogFragment2Provider.provide());
            instance.setConfirmDialog(MessageDialog2Provider.provide());
            instance.setDeleteAccountDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.onBoarding.PhotoFragment injectMembers(com.dalvonex.app.ui.onBoarding.PhotoFragment instance) {
            // Takes the older onboarding PhotoFragment, while the overload above takes the newer
            // class. The public inject and injectPhotoFragment entry points each reach one of them
            // by static type.
            instance.setImagesFragment(PhotoUploadFragmentProvider.provide());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private FeedbackPopupFragment injectMembers(FeedbackPopupFragment instance) {
            // Both members go in through static StoreBinder methods, handler first. On a cold
            // component the handler line creates the EventLogger and the DataStore, so bindStore
            // receives the DataStore already cached.
            StoreBinder.bindHandler(instance, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            StoreBinder.bindStore(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private ReviewDialogFragment injectMembers(ReviewDialogFragment instance) {
            // The DataStore goes in first through SheetBinder.bindStore, then the DeviceInfo
            // through SheetBinder.bindCallback. No EventLogger is passed directly, though creating
            // the DeviceInfo on a cold component also creates it.
            SheetBinder.bindStore(instance, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            SheetBinder.bindCallback(instance, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            return instance;
        }

        private RelationshipGoalsFragment injectRelationshipGoalsFragment(RelationshipGoalsFragment instance) {
            // Only the EventLogger; this screen takes no dialogs from this graph.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private SafetyTipsFragment injectSafetyTipsFragment(SafetyTipsFragment instance) {
            // setNavigationHelper receives the shared EventLogger. The older SafetyTipsFragment
            // injector passes it to setSessionHelper.
            instance.setNavigationHelper((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private VerificationFragment injectMembers(VerificationFragment instance) {
            // Same three members, providers and order as the older VerificationFragment injector.
            instance.setPermissionDialog(MessageDialog2Provider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private ViewProfileFragment injectMembers(ViewProfileFragment instance) {
            // Nine setters: two shared objects, the DataStore first and the EventLogger near the
            // end, and seven dialogs. MessageDialogFragment2Provider.provide() runs twice, for the
            // two-button and profile-completion members.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setActionBottomSheetDialog(ActionSheetProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            instance.setShowProfileCompletionDialog(MessageDialogFragment2Provider.provide());
            instance.setImageZoomDialog(ImageDialogProvider.provide());
            instance.setBuyInvitesDialog(CommentsBottomSheetProvider.provide());
            instance.setMessageReplySheet(MessageReplySheetProvider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setForYouInfoDialog(ActionDialogFragmentProvider.provide());
            return instance;
        }

        /** The older view profile screen (com.dalvonex.app.ui.home), with the same dialogs as its current twin. */
        private com.dalvonex.app.ui.home.ViewProfileFragment injectMembers(com.dalvonex.app.ui.home.ViewProfileFragment instance) {
            // Also nine setters, but not the same set as the newer ViewProfileFragment injector.
            // This one sets an options dialog from OptionPickerSheetProvider and makes no
            // setMessageReplySheet call.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setForYouInfoDialog(ActionDialogFragmentProvider.provide());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setActionBottomSheetDialog(ActionSheetProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            instance.setShowProfileCompletionDialog(MessageDialogFragment2Provider.provide());
            instance.setImageZoomDialog(ImageDialogProvider.provide());
            instance.setBuyInvitesDialog(CommentsBottomSheetProvider.provide());
            instance.setOptionsDialog(OptionPickerSheetProvider.provide());
            return instance;
        }

        private YourLikesFragment injectYourLikesFragment(YourLikesFragment instance) {
            // The pause dialog comes from AccountPrivacySheetProvider. The HelpCenterFragment,
            // ConciergeFragment and DiscoverFragment injectors also call it for their own members.
            instance.setPauseAccountDialog(AccountPrivacySheetProvider.provide());
            // setSessionHelper receives the shared EventLogger. The older YourLikesFragment
            // injector passes it to setHelper.
            instance.setSessionHelper((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        /**
         * Takes the same arguments in the same order as ViewModelComponentImpl.createRepository,
         * so both must change together when the Repository constructor changes. Each call gives a
         * new Repository backed by newly built API services.
         */
        private Repository createRepository() {
            // Arguments run left to right: the DeviceInfo, the EventLogger, the unauthorised
            // service (Retrofit, client, interceptor), the authorised service (DataStore,
            // Retrofit, client, interceptor), DownloaderServiceProvider.provide(), and the
            // notification service (client, interceptor). One call therefore builds three
            // OkHttpClients, three interceptors and two Retrofit objects.
            return new Repository((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get(), (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get(), this.applicationComponentImpl.unauthorisedApiService(), this.applicationComponentImpl.authorisedApiService(), DownloaderServiceProvider.provide(), this.applicationComponentImpl.notificationService());
        }

        private AboutFragment injectMembers(AboutFragment instance) {
            // The selection dialog comes from ItemPickerDialog2Provider. The older AboutFragment
            // injector constructs an ItemSelectionDialog directly for the same setter.
            instance.setSelectionDialog(ItemPickerDialog2Provider.provide());
            instance.setConciergeItemEmptyDialog(MessageDialogFragmentProvider.provide());
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // The height dialog comes from NumberPickerDialog2Provider in both AboutFragment
            // injectors.
            instance.setHeightDialog(NumberPickerDialog2Provider.provide());
            return instance;
        }

        private AutoPopupFragment injectMembers(AutoPopupFragment instance) {
            // setFactory receives the shared EventLogger. The older AutoPopupFragment injector
            // passes it to setHelper.
            instance.setFactory((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private BasicInfoFragment injectMembers(BasicInfoFragment instance) {
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            // The two-button member comes from AlertDialogFragmentProvider in both
            // BasicInfoFragment injectors. NewBasicInfoFragment's setter of the same name gets
            // MessageDialogFragment2Provider instead.
            instance.setGeneicTwoBottonDialog(AlertDialogFragmentProvider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private BuyExclusivityFragment injectMembers(BuyExclusivityFragment instance) {
            // Only the EventLogger, the same as the older BuyExclusivityFragment injector.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private ChatFragment injectMembers(ChatFragment instance) {
            // Five setters whose providers and order match the older matches ChatFragment injector
            // exactly. Three of the five are shared application objects.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setActionBottomDialog(ActionSheetProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            instance.setAppInfo((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            return instance;
        }

        private concierge.ConciergeFragment injectMembers(concierge.ConciergeFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // The search dialog comes from ConciergeFilterDialogProvider. That dialog's own
            // members are set only when injectInto(ConciergeFilterDialog) is called on it, not by
            // this injector.
            instance.setConciergeSearchDialog(ConciergeFilterDialogProvider.provide());
            instance.setPauseAccountDialog(AccountPrivacySheetProvider.provide());
            return instance;
        }

        // The older screens (com.dalvonex.app.ui): each injector sets the members its class declares.
        private com.dalvonex.app.ui.edit.AboutFragment injectAboutFragment2(com.dalvonex.app.ui.edit.AboutFragment instance) {
            // The selection dialog is constructed with new rather than obtained from a provider,
            // so each injection makes a distinct ItemSelectionDialog. The
            // onEvent(ItemSelectionDialog) entry point for that class sets nothing.
            instance.setSelectionDialog(new app.ui.dialog.ItemSelectionDialog());
            instance.setConciergeItemEmptyDialog(MessageDialogFragmentProvider.provide());
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setHeightDialog(NumberPickerDialog2Provider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.edit.IceBreakersListFragment injectIceBreakersListFragment2(com.dalvonex.app.ui.edit.IceBreakersListFragment instance) {
            // setStorage receives the shared EventLogger, the object the newer
            // IceBreakersListFragment injector passes to setEventLogger.
            instance.setStorage((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.edit.ImagePromptSelectionFragment injectImagePromptSelectionFragment2(com.dalvonex.app.ui.edit.ImagePromptSelectionFragment instance) {
            instance.setUploadHelper((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // The upload dialog comes from MessageDialogFragmentProvider, whereas the newer
            // ImagePromptSelectionFragment injector uses MessageDialog2Provider.
            instance.setNewImageUploadDialog(MessageDialogFragmentProvider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.edit.InterestsTraitsFragment injectInterestsTraitsFragment2(com.dalvonex.app.ui.edit.InterestsTraitsFragment instance) {
            // MessageDialogFragmentProvider supplies the one-button dialog here; the newer
            // InterestsTraitsFragment injector uses MessageDialog2Provider.
            instance.setGenericOneButtonDialog(MessageDialogFragmentProvider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.edit.PhilosophyFragment injectPhilosophyFragment2(com.dalvonex.app.ui.edit.PhilosophyFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            // MessageDialogFragmentProvider supplies the incomplete dialog, unlike the newer
            // PhilosophyFragment injector.
            instance.setIncompleteDialog(MessageDialogFragmentProvider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.edit.curator_feedback.CuratorFeedbackDetailFragment injectCuratorFeedbackDetailFragment2(com.dalvonex.app.ui.edit.curator_feedback.CuratorFeedbackDetailFragment instance) {
            // Same four members and providers as the newer CuratorFeedbackDetailFragment injector,
            // in a different order. MessageDialog2Provider.provide() again runs twice.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            instance.setNewImageUploadDialog(MessageDialog2Provider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.edit.verification.VerificationFragment injectVerificationFragment2(com.dalvonex.app.ui.edit.verification.VerificationFragment instance) {
            instance.setPermissionDialog(MessageDialog2Provider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.home.AutoPopupFragment injectAutoPopupFragment2(com.dalvonex.app.ui.home.AutoPopupFragment instance) {
            // setHelper receives the shared EventLogger, the only member this older
            // AutoPopupFragment gets.
            instance.setHelper((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.home.matches.ChatFragment injectChatFragment2(com.dalvonex.app.ui.home.matches.ChatFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setActionBottomDialog(ActionSheetProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            instance.setAppInfo((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.menu.DeleteReportFragment injectDeleteReportFragment2(com.dalvonex.app.ui.menu.DeleteReportFragment instance) {
            // Same four members, providers and order as the newer DeleteReportFragment injector.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setGenericOneButtonDialog(MessageDialog2Provider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.menu.HelpCenterFragment injectHelpCenterFragment2(com.dalvonex.app.ui.menu.HelpCenterFragment instance) {
            // Same five members, providers and order as the newer HelpCenterFragment injector,
            // including the DeviceInfo as app info.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setAppInfo((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            instance.setPauseAccountDialog(AccountPrivacySheetProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.menu.HideContacts.ContactsListFragment injectContactsListFragment2(com.dalvonex.app.ui.menu.HideContacts.ContactsListFragment instance) {
            // Identical to the newer ContactsListFragment injector in members, providers and
            // order.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setSingleBottomSheetDialog(ActionSheetFragmentProvider.provide());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.menu.HideContacts.HiddenContactsListFragment injectHiddenContactsListFragment2(com.dalvonex.app.ui.menu.HideContacts.HiddenContactsListFragment instance) {
            // setUtils receives the shared EventLogger. The two dialogs are set in the reverse
            // order of the newer HiddenContactsListFragment injector.
            instance.setUtils((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            instance.setSingleBottomSheetDialog(ActionSheetFragmentProvider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.menu.ManageSubscriptionFragment injectManageSubscriptionFragment2(com.dalvonex.app.ui.menu.ManageSubscriptionFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setCancelSubscriptionDialog(CancelSubscriptionDialogProvider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.menu.PreferencesFragment injectPreferencesFragment2(com.dalvonex.app.ui.menu.PreferencesFragment instance) {
            // Three members. Unlike the newer PreferencesFragment injector this one sets no
            // DataStore, so it can create the DataStore only through the session get on a cold
            // component.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setGenericTwoButtonDialog(MessageDialogFragment2Provider.provide());
            instance.setPreferenceMultiSelectDialog(OptionPickerSheetProvider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.menu.SafetyTipsFragment injectSafetyTipsFragment2(com.dalvonex.app.ui.menu.SafetyTipsFragment instance) {
            // setSessionHelper receives the shared EventLogger.
            instance.setSessionHelper((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.menu.YourLikesFragment injectYourLikesFragment2(com.dalvonex.app.ui.menu.YourLikesFragment instance) {
            // The pause dialog comes before the EventLogger, as in the newer YourLikesFragment
            // injector.
            instance.setPauseAccountDialog(AccountPrivacySheetProvider.provide());
            instance.setHelper((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.onBoarding.BasicInfoFragment injectBasicInfoFragment2(com.dalvonex.app.ui.onBoarding.BasicInfoFragment instance) {
            // Same members and providers as the newer BasicInfoFragment injector, with the dialog
            // set last instead of in the middle.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setGeneicTwoBottonDialog(AlertDialogFragmentProvider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.profileState.ProfileBanned injectProfileBanned2(com.dalvonex.app.ui.profileState.ProfileBanned instance) {
            // DataStore before DeviceInfo, the reverse of the newer ProfileBanned injector. With
            // cached providers the order only changes which object is created first on a cold
            // component.
            instance.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            instance.setAppInfo((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.dialogs.BuyExclusivityFragment injectBuyExclusivityFragment2(com.dalvonex.app.ui.dialogs.BuyExclusivityFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        private com.dalvonex.app.ui.home.MenuFragment injectMenuFragment2(com.dalvonex.app.ui.home.MenuFragment instance) {
            // Identical in members, providers and order to the newer MenuFragment injector.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setBuyInvitesDialog(CommentsBottomSheetProvider.provide());
            instance.setBuyBoostDialog(BoostDialogFragmentProvider.provide());
            instance.setBoostInviteSuccessDialog(CreditedDialogFragmentProvider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.subscriptions.NewPaymentFragment injectNewPaymentFragment2(com.dalvonex.app.ui.subscriptions.NewPaymentFragment instance) {
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setNewPaymentBottomDialog(PaymentInfoSheetProvider.provide());
            instance.setPaymentSuccessBottomDialog(PlanUpgradeSheetProvider.provide());
            return instance;
        }

        private com.dalvonex.app.ui.subscriptions.PaymentFragment injectPaymentFragment2(com.dalvonex.app.ui.subscriptions.PaymentFragment instance) {
            // Eight setters. new MySubscriptionSubDialog() runs three times, for the premium,
            // factory-four and my-subscription members, so those members receive three distinct
            // objects. PaymentInfoSheetProvider.provide() runs twice, for the card and factory-one
            // members.
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            instance.setPaymentCardDialog(PaymentInfoSheetProvider.provide());
            instance.setForYouInfoDialog(ActionDialogFragmentProvider.provide());
            // ConciergeSubDialog is constructed directly instead of through a provider, once per
            // injection.
            instance.setConciergeSubDialog(new com.dalvonex.app.ui.dialogs.ConciergeSubDialog());
            instance.setPremiumSubscriptionDialog(new com.dalvonex.app.ui.dialogs.MySubscriptionSubDialog());
            instance.setDialogFactoryOne(PaymentInfoSheetProvider.provide());
            instance.setDialogFactoryFour(new com.dalvonex.app.ui.dialogs.MySubscriptionSubDialog());
            instance.setMySubscriptionSubDialog(new com.dalvonex.app.ui.dialogs.MySubscriptionSubDialog());
            return instance;
        }

        private com.dalvonex.app.ui.subscriptions.PhonePeFragment injectPhonePeFragment2(com.dalvonex.app.ui.subscriptions.PhonePeFragment instance) {
            // Same three members as the newer PhonePeFragment injector, with the two sheets set
            // before the EventLogger.
            instance.setOpenUpiAppBottomSheetDialog(IconSheetProvider.provide());
            instance.setCancelTransactionBottomSheetDialog(ActionDialogProvider.provide());
            instance.setEventLogger((app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
            return instance;
        }

        /**
         * Public entry for the newer NewPaymentFragment. The older
         * subscriptions.NewPaymentFragment has its own inject overload further down. The compiler
         * picks between them by the argument's static type, so a reference typed as one class
         * never reaches the other's injector.
         */
        public void inject(NewPaymentFragment fragment) {
            this.injectNewPaymentFragment(fragment);
        }

        /**
         * The empty fragment injectors in this class set nothing, because those fragment types
         * take no members from this graph.
         */
        @Override
        public void injectInto(ItemPickerDialog fragment) {
        }

        /**
         * Named entry points such as this one forward to an injectMembers overload. The choice of
         * overload is fixed at compile time by the parameter's declared type.
         */
        @Override
        public void injectBasicInfoFragment(BasicInfoFragment fragment) {
            this.injectMembers(fragment);
        }

        /**
         * Empty, so a LikeNotifyDialog passed here keeps whatever members it already had.
         */
        @Override
        public void onItemSelected(LikeNotifyDialog fragment) {
        }

        @Override
        public void injectInto(MessageDialog fragment) {
        }

        @Override
        public void injectViewProfileFragment(ViewProfileFragment fragment) {
            this.injectMembers(fragment);
        }

        /**
         * Sets nothing, though WorkEducationViewModel has its own provider in the view model
         * component.
         */
        @Override
        public void injectWorkEducationFragment(WorkEducationFragment fragment) {
        }

        public void inject(RelationshipGoalsFragment fragment) {
            // Sets only the shared EventLogger.
            this.injectRelationshipGoalsFragment(fragment);
        }

        @Override
        public void inject(DeleteReportFragment fragment) {
            this.injectDeleteReportFragment(fragment);
        }

        @Override
        public void injectRelationshipGoalFragment(RelationshipGoalFragment fragment) {
        }

        /**
         * Sets nothing on a LoveStoriesFragment.
         */
        @Override
        public void inject(LoveStoriesFragment fragment) {
        }

        public void inject(LoginFragment fragment) {
            this.injectLoginFragment(fragment);
        }

        public void inject(com.dalvonex.app.ui.home.ViewProfileFragment fragment) {
            // Reaches the older ViewProfileFragment injector, which differs from the newer one in
            // its options dialog and in making no message reply sheet call.
            this.injectMembers(fragment);
        }

        @Override
        public void injectInterestsTraitsFragment(InterestsTraitsFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectInto(MessageBottomSheet fragment) {
        }

        @Override
        public void injectBuyExclusivityFragment(BuyExclusivityFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectNewPhotoFragment(NewPhotoFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void inject(HelpCenterFragment fragment) {
            // Forwards to the newer HelpCenterFragment injector. The older class reaches
            // injectHelpCenterFragment2 through its own overload.
            this.injectHelpCenterFragment(fragment);
        }

        @Override
        public void injectAboutFragment(AboutFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectMaintenanceFragment(MaintenanceFragment fragment) {
        }

        @Override
        public void injectInto(ReviewDialogFragment fragment) {
            // Routes ReviewDialogFragment to the SheetBinder-based injector, so it receives the
            // DataStore and the DeviceInfo.
            this.injectMembers(fragment);
        }

        @Override
        public void injectChatFragment(ChatFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectFieldSelectorFragment(FieldSelectorFragment fragment) {
        }

        @Override
        public void injectInto(ConciergeFilterDialog fragment) {
            // The only path in this file that fills a ConciergeFilterDialog's members. The
            // ConciergeFragment injector obtains such a dialog from a provider but does not call
            // this method.
            this.injectMembers(fragment);
        }

        @Override
        public void inject(HideContactsFragment fragment) {
        }

        public void inject(SurveyFragment fragment) {
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity, so a fragment uses the same view model key set and the
            // same builder source as the activity that hosts it.
            return this.activityComponentImpl.getHiltInternalFactoryFactory();
        }

        public void inject(SplashScreenFragment fragment) {
        }

        @Override
        public void injectMyStoryFragment(MyStoryFragment fragment) {
        }

        public void inject(PhoneNumberFragment fragment) {
            this.injectPhoneNumberFragment(fragment);
        }

        @Override
        public void injectVerificationFragment(VerificationFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectInto(FeedbackPopupFragment fragment) {
            // Routes FeedbackPopupFragment to the StoreBinder-based injector, which sets the
            // EventLogger and then the DataStore.
            this.injectMembers(fragment);
        }

        @Override
        public void inject(ManageSubscriptionFragment fragment) {
            this.injectManageSubscriptionFragment(fragment);
        }

        public void inject(IceBreakersListFragment fragment) {
            this.injectIceBreakersListFragment(fragment);
        }

        @Override
        public void inject(ContactsListFragment fragment) {
            this.injectContactsListFragment(fragment);
        }

        @Override
        public void injectCuratorFeedbackDetailFragment(CuratorFeedbackDetailFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectInto(OptionPickerSheet fragment) {
        }

        @Override
        public void injectEditVoicePromptFragment(EditVoicePromptFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void inject(PreferencesFragment fragment) {
            this.injectPreferencesFragment(fragment);
        }

        public void inject(app.profile.ProfileFragment fragment) {
            // The one fragment entry point in this class that builds a Repository, through
            // createRepository inside its injector.
            this.injectMembers(fragment);
        }

        public void inject(ImagePromptSelectionFragment fragment) {
            this.injectImagePromptSelectionFragment(fragment);
        }

        public void inject(app.ui.matches.MatchesFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectEditIceBreakerFragment(EditIceBreakerFragment fragment) {
        }

        public void inject(PhilosophyFragment fragment) {
            this.injectPhilosophyFragment(fragment);
        }

        public void inject(concierge.ConciergeFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void inject(OtherSettingsFragment fragment) {
        }

        @Override
        public void injectNewBasicInfoFragment(NewBasicInfoFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectNewOnBoardingFragment(NewOnBoardingFragment fragment) {
            this.injectMembers(fragment);
        }

        public void inject(CountrySelectionFragment fragment) {
            this.injectCountrySelectionFragment(fragment);
        }

        @Override
        public void onPageChanged(LanguageSelectionSheet fragment) {
        }

        @Override
        public void injectInto(PopupDialogFragment fragment) {
            // Routes PopupDialogFragment to the HandlerAssigner-based injector, so its only member
            // is the shared EventLogger.
            this.injectMembers(fragment);
        }

        public void inject(app.discover.DiscoverFragment fragment) {
            this.injectMembers(fragment);
        }

        public void inject(OtpFragment fragment) {
            this.injectOtpFragment(fragment);
        }

        public void inject(com.dalvonex.app.ui.onBoarding.PhotoFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectOnboardingFragment(com.dalvonex.app.ui.onBoarding.OnboardingFragment fragment) {
            // Three members are set inline through static OnboardingInjections helpers. The
            // DeviceInfo comes first, so on a cold component this get creates the EventLogger, the
            // DataStore and the DeviceInfo. The next two lines then return cached objects.
            app.di.injectors.OnboardingInjections.setStateHolder(fragment, (app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get());
            app.di.injectors.OnboardingInjections.setDataStore(fragment, (DataStore) this.applicationComponentImpl.dataStoreProvider.get());
            app.di.injectors.OnboardingInjections.setCallback(fragment, (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get());
        }

        @Override
        public void injectPhotoFragment(PhotoFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectEditProfileFragment(EditProfileFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void inject(SafetyTipsFragment fragment) {
            this.injectSafetyTipsFragment(fragment);
        }

        @Override
        public void injectWatchClipFragment(WatchClipFragment fragment) {
        }

        @Override
        public void inject(ProfileBanned fragment) {
            this.injectProfileBanned(fragment);
        }

        @Override
        public void inject(com.dalvonex.app.ui.profileState.ImageInappropriateFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectMultiImageSelectionFragment(com.dalvonex.app.ui.multiImageSelection.MultiImageSelectionFragment fragment) {
            // Only the DataStore, set inline without a private injector method.
            fragment.setDataStore((DataStore) this.applicationComponentImpl.dataStoreProvider.get());
        }

        @Override
        public void inject(YourLikesFragment fragment) {
            this.injectYourLikesFragment(fragment);
        }

        @Override
        public void injectGetGestureVerifiedFragment(GetGestureVerifiedFragment fragment) {
        }

        @Override
        public void injectVerificationStatusFragment(VerificationStatusFragment fragment) {
        }

        @Override
        public void injectWebViewFragment(WebViewFragment fragment) {
        }

        @Override
        public void injectMenuFragment(MenuFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void onEvent(ItemSelectionDialog fragment) {
        }

        public void inject(PhonePeFragment fragment) {
            this.injectPhonePeFragment(fragment);
        }

        @Override
        public void inject(HiddenContactsListFragment fragment) {
            this.injectHiddenContactsListFragment(fragment);
        }

        @Override
        public void injectHomeFragment(HomeFragment fragment) {
            this.injectMembers(fragment);
        }

        public void inject(app.invites.ui.InvitesFragment fragment) {
            this.injectMembers(fragment);
        }

        @Override
        public void injectAutoPopupFragment(AutoPopupFragment fragment) {
            this.injectMembers(fragment);
        }

        /**
         * From here down, each inject overload takes a class from the older ui packages and
         * forwards to the matching injector whose name ends in 2. A class with the same simple
         * name from the newer packages resolves to an overload earlier in this class.
         */
        public void inject(com.dalvonex.app.ui.edit.AboutFragment fragment) {
            this.injectAboutFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.edit.IceBreakersListFragment fragment) {
            this.injectIceBreakersListFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.edit.ImagePromptSelectionFragment fragment) {
            this.injectImagePromptSelectionFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.edit.InterestsTraitsFragment fragment) {
            this.injectInterestsTraitsFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.edit.PhilosophyFragment fragment) {
            this.injectPhilosophyFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.edit.curator_feedback.CuratorFeedbackDetailFragment fragment) {
            this.injectCuratorFeedbackDetailFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.edit.verification.VerificationFragment fragment) {
            this.injectVerificationFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.home.AutoPopupFragment fragment) {
            this.injectAutoPopupFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.home.matches.ChatFragment fragment) {
            this.injectChatFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.menu.DeleteReportFragment fragment) {
            this.injectDeleteReportFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.menu.HelpCenterFragment fragment) {
            this.injectHelpCenterFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.menu.HideContacts.ContactsListFragment fragment) {
            this.injectContactsListFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.menu.HideContacts.HiddenContactsListFragment fragment) {
            this.injectHiddenContactsListFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.menu.ManageSubscriptionFragment fragment) {
            this.injectManageSubscriptionFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.menu.PreferencesFragment fragment) {
            this.injectPreferencesFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.menu.SafetyTipsFragment fragment) {
            this.injectSafetyTipsFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.menu.YourLikesFragment fragment) {
            this.injectYourLikesFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.onBoarding.BasicInfoFragment fragment) {
            this.injectBasicInfoFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.profileState.ProfileBanned fragment) {
            this.injectProfileBanned2(fragment);
        }

        public void inject(com.dalvonex.app.ui.dialogs.BuyExclusivityFragment fragment) {
            this.injectBuyExclusivityFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.home.MenuFragment fragment) {
            this.injectMenuFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.subscriptions.NewPaymentFragment fragment) {
            this.injectNewPaymentFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.subscriptions.PaymentFragment fragment) {
            this.injectPaymentFragment2(fragment);
        }

        public void inject(com.dalvonex.app.ui.subscriptions.PhonePeFragment fragment) {
            this.injectPhonePeFragment2(fragment);
        }
    }

    /**
     * One instance per ViewModelComponentBuilder.build(). Its 68 providers construct a new object
     * on every get(); the providers themselves are created once in initialize.
     */
    private static final class ViewModelComponentImpl extends FragmentComponentEntryPoint {
        /**
         * Providers for the view model classes from the presentation packages, ids 0 to 41 in
         * field order. The fields ending in 2 below hold the older classes.
         */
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
        /**
         * First of the 26 providers for the older view model classes. Each field's id is 42 plus
         * its position among them, so yourLikesViewModelProvider2, the 26th, gets 42 + 25 = 67.
         */
        private javax.inject.Provider aboutViewModelProvider2;
        private javax.inject.Provider autoPopupViewModelProvider2;
        private javax.inject.Provider chatViewModelProvider2;
        private javax.inject.Provider curatorFeedbackDetailViewModelProvider2;
        private javax.inject.Provider deleteReportAccountViewModelProvider2;
        private javax.inject.Provider helpCenterViewModelProvider2;
        private javax.inject.Provider hideContactsViewModelProvider2;
        private javax.inject.Provider homeFragmentViewModelProvider2;
        private javax.inject.Provider homeViewModelProvider2;
        private javax.inject.Provider imageInappropriateViewModelProvider2;
        private javax.inject.Provider imagePromptSelectionViewModelProvider2;
        private javax.inject.Provider interestsTraitsViewModelProvider2;
        private javax.inject.Provider manageSubViewModelProvider2;
        private javax.inject.Provider menuViewModelProvider2;
        private javax.inject.Provider onboardingViewModelProvider2;
        private javax.inject.Provider otherSettingsViewModelProvider2;
        private javax.inject.Provider paymentViewModelProvider2;
        private javax.inject.Provider philosophyViewModelProvider2;
        private javax.inject.Provider phonePeViewModelProvider2;
        private javax.inject.Provider preferencesViewModelProvider2;
        private javax.inject.Provider safetyTipsViewModelProvider2;
        private javax.inject.Provider surveyViewModelProvider2;
        private javax.inject.Provider verificationViewModelProvider2;
        private javax.inject.Provider viewProfileViewModelProvider2;
        private javax.inject.Provider workEducationViewModelProvider2;
        private javax.inject.Provider yourLikesViewModelProvider2;
        /**
         * Self reference passed to every SwitchingProvider, whose cases call createRepository on
         * it.
         */
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        /**
         * Read by createRepository for the cached DeviceInfo and EventLogger and for the network
         * helper methods.
         */
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Private; only ViewModelComponentBuilder.build() creates one, after both the
         * SavedStateHandle and the ViewModelLifecycle were checked.
         */
        private ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, androidx.lifecycle.SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        private void initialize(androidx.lifecycle.SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            // Each id must equal the case label that builds the matching view model. For example,
            // aboutViewModelProvider gets 0 and case 0 builds AboutViewModel. If an id is shifted,
            // the map in a() hands out the wrong view model under a key with no error raised.
            // These providers are stored directly, without DoubleCheck.provider.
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
            this.aboutViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 42);
            this.autoPopupViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 43);
            this.chatViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 44);
            this.curatorFeedbackDetailViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 45);
            this.deleteReportAccountViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 46);
            this.helpCenterViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 47);
            this.hideContactsViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 48);
            this.homeFragmentViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 49);
            this.homeViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 50);
            this.imageInappropriateViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 51);
            this.imagePromptSelectionViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 52);
            this.interestsTraitsViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 53);
            this.manageSubViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 54);
            this.menuViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 55);
            this.onboardingViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 56);
            this.otherSettingsViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 57);
            this.paymentViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 58);
            this.philosophyViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 59);
            this.phonePeViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 60);
            this.preferencesViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 61);
            this.safetyTipsViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 62);
            this.surveyViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 63);
            this.verificationViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 64);
            this.viewProfileViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 65);
            this.workEducationViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 66);
            this.yourLikesViewModelProvider2 = new SwitchingProvider(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 67);
        }

        /**
         * One Repository pulls in three okHttpClient() calls. unauthorisedApiService() and
         * authorisedApiService() each call retrofit(), which calls okHttpClient(), and
         * notificationService() calls okHttpClient() directly. That means three interceptor()
         * calls as well. Only appManager, session and dataStore come from the shared application
         * providers.
         */
        private Repository createRepository() {
            // Same argument list and order as the fragment component's createRepository. Each view
            // model built here gets its own Repository, so no two view models share one through
            // this method.
            return new Repository((app.util.DeviceInfo) this.applicationComponentImpl.appManagerProvider.get(), (app.util.EventLogger) this.applicationComponentImpl.sessionProvider.get(), this.applicationComponentImpl.unauthorisedApiService(), this.applicationComponentImpl.authorisedApiService(), DownloaderServiceProvider.provide(), this.applicationComponentImpl.notificationService());
        }

        // View model providers keyed by the view model's class name.
        @Override
        public Map getHiltViewModelMap() {
            // The 68 is the entry count: one name per provider field, per SwitchingProvider id
            // from 0 to 67, and per key in bindingSet. Adding a view model therefore takes five
            // matching changes: a provider field, an id in initialize, a case in
            // SwitchingProvider.get, an entry here and a key in bindingSet. Each class name must
            // appear only once.
            return com.google.common.collect.ImmutableMap.builderWithExpectedSize(68)
                    .put(AboutViewModel.class, this.aboutViewModelProvider)
                    .put(AutoPopupViewModel.class, this.autoPopupViewModelProvider)
                    .put(ChatViewModel.class, this.chatViewModelProvider)
                    .put(ConciergeViewModel.class, this.conciergeViewModelProvider)
                    .put(CuratorFeedbackDetailViewModel.class, this.curatorFeedbackDetailViewModelProvider)
                    .put(DeleteReportAccountViewModel.class, this.deleteReportAccountViewModelProvider)
                    .put(DiscoverViewModel.class, this.discoverViewModelProvider)
                    .put(EditIceBreakerViewModel.class, this.editIceBreakerViewModelProvider)
                    .put(EditProfileViewModel.class, this.editProfileViewModelProvider)
                    .put(EditVoicePromptViewModel.class, this.editVoicePromptViewModelProvider)
                    .put(FreeBiesViewModel.class, this.freeBiesViewModelProvider)
                    .put(HelpCenterViewModel.class, this.helpCenterViewModelProvider)
                    .put(HideContactsViewModel.class, this.hideContactsViewModelProvider)
                    .put(HomeFragmentViewModel.class, this.homeFragmentViewModelProvider)
                    .put(ImageInappropriateViewModel.class, this.imageInappropriateViewModelProvider)
                    .put(ImagePromptSelectionViewModel.class, this.imagePromptSelectionViewModelProvider)
                    .put(ImagesViewModel.class, this.imagesViewModelProvider)
                    .put(InterestsTraitsViewModel.class, this.interestsTraitsViewModelProvider)
                    .put(InvitesViewModel.class, this.invitesViewModelProvider)
                    .put(LoginViewModel.class, this.loginViewModelProvider)
                    .put(ManageSubViewModel.class, this.manageSubViewModelProvider)
                    .put(MatchesViewModel.class, this.matchesViewModelProvider)
                    .put(MenuViewModel.class, this.menuViewModelProvider)
                    .put(MyStoryViewModel.class, this.myStoryViewModelProvider)
                    .put(NewOnBoardingViewModel.class, this.newOnBoardingViewModelProvider)
                    .put(OnboardingViewModel.class, this.onboardingViewModelProvider)
                    .put(OtherSettingsViewModel.class, this.otherSettingsViewModelProvider)
                    .put(OtpViewModel.class, this.otpViewModelProvider)
                    .put(PaymentViewModel.class, this.paymentViewModelProvider)
                    .put(PhilosophyViewModel.class, this.philosophyViewModelProvider)
                    .put(PhoneNumberViewModel.class, this.phoneNumberViewModelProvider)
                    .put(PhonePeViewModel.class, this.phonePeViewModelProvider)
                    .put(PreferencesViewModel.class, this.preferencesViewModelProvider)
                    .put(RelationshipGoalsViewModel.class, this.relationshipGoalsViewModelProvider)
                    .put(SafetyTipsViewModel.class, this.safetyTipsViewModelProvider)
                    .put(SharedViewModel.class, this.sharedViewModelProvider)
                    .put(SplashActivityViewModel.class, this.splashActivityViewModelProvider)
                    .put(SurveyViewModel.class, this.surveyViewModelProvider)
                    .put(VerificationViewModel.class, this.verificationViewModelProvider)
                    .put(ViewProfileViewModel.class, this.viewProfileViewModelProvider)
                    .put(WorkEducationViewModel.class, this.workEducationViewModelProvider)
                    .put(YourLikesViewModel.class, this.yourLikesViewModelProvider)
                    .put(com.dalvonex.app.viewmodels.AboutViewModel.class, this.aboutViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.AutoPopupViewModel.class, this.autoPopupViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.ChatViewModel.class, this.chatViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.CuratorFeedbackDetailViewModel.class, this.curatorFeedbackDetailViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.DeleteReportAccountViewModel.class, this.deleteReportAccountViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.HelpCenterViewModel.class, this.helpCenterViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.HideContactsViewModel.class, this.hideContactsViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.HomeFragmentViewModel.class, this.homeFragmentViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.HomeViewModel.class, this.homeViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.ImageInappropriateViewModel.class, this.imageInappropriateViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.ImagePromptSelectionViewModel.class, this.imagePromptSelectionViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.InterestsTraitsViewModel.class, this.interestsTraitsViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.ManageSubViewModel.class, this.manageSubViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.MenuViewModel.class, this.menuViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.OnboardingViewModel.class, this.onboardingViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.OtherSettingsViewModel.class, this.otherSettingsViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.PaymentViewModel.class, this.paymentViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.PhilosophyViewModel.class, this.philosophyViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.PhonePeViewModel.class, this.phonePeViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.PreferencesViewModel.class, this.preferencesViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.SafetyTipsViewModel.class, this.safetyTipsViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.SurveyViewModel.class, this.surveyViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.VerificationViewModel.class, this.verificationViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.ViewProfileViewModel.class, this.viewProfileViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.WorkEducationViewModel.class, this.workEducationViewModelProvider2)
                    .put(com.dalvonex.app.viewmodels.YourLikesViewModel.class, this.yourLikesViewModelProvider2).build();
        }

        /**
         * Returns an empty map: none of the 68 view model classes is registered here.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return com.google.common.collect.ImmutableMap.of();
        }

        // Creates a new instance of the view model selected by id.
        private static final class SwitchingProvider implements javax.inject.Provider {
            private final ApplicationComponentImpl applicationComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            /**
             * Fixed at construction. It selects the case in get() and must be between 0 and 67.
             */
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
                // which initialize passes through DoubleCheck.provider. An id outside 0 to 67 throws
                // AssertionError carrying that id.
                switch (this.id) {
                    case 0:
                        // Case 0 shows the usual shape: one createRepository() result passed to
                        // the constructor. Each AboutViewModel therefore costs a new Repository
                        // with three OkHttpClients.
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
                        // HomeFragmentViewModel and SharedViewModel (case 35), and the older HomeFragmentViewModel and
                        // HomeViewModel (cases 49 and 50), take ProfileProvider.provide() ahead of the Repository. Their
                        // constructors differ in shape from the others.
                        return new HomeFragmentViewModel(ProfileProvider.provide(), this.viewModelComponentImpl.createRepository());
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
                        // Case 35: ProfileProvider.provide() is evaluated before
                        // createRepository(), since Java evaluates arguments left to right.
                        return new SharedViewModel(ProfileProvider.provide(), this.viewModelComponentImpl.createRepository());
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
                    case 42:
                        // Case 42 starts the older view model classes, in the same order as their
                        // provider fields and their map entries.
                        return new com.dalvonex.app.viewmodels.AboutViewModel(this.viewModelComponentImpl.createRepository());
                    case 43:
                        return new com.dalvonex.app.viewmodels.AutoPopupViewModel(this.viewModelComponentImpl.createRepository());
                    case 44:
                        return new com.dalvonex.app.viewmodels.ChatViewModel(this.viewModelComponentImpl.createRepository());
                    case 45:
                        return new com.dalvonex.app.viewmodels.CuratorFeedbackDetailViewModel(this.viewModelComponentImpl.createRepository());
                    case 46:
                        return new com.dalvonex.app.viewmodels.DeleteReportAccountViewModel(this.viewModelComponentImpl.createRepository());
                    case 47:
                        return new com.dalvonex.app.viewmodels.HelpCenterViewModel(this.viewModelComponentImpl.createRepository());
                    case 48:
                        return new com.dalvonex.app.viewmodels.HideContactsViewModel(this.viewModelComponentImpl.createRepository());
                    case 49:
                        // Case 49, like 13, 35 and 50, takes ProfileProvider.provide() ahead of
                        // the Repository.
                        return new com.dalvonex.app.viewmodels.HomeFragmentViewModel(ProfileProvider.provide(), this.viewModelComponentImpl.createRepository());
                    case 50:
                        return new com.dalvonex.app.viewmodels.HomeViewModel(ProfileProvider.provide(), this.viewModelComponentImpl.createRepository());
                    case 51:
                        return new com.dalvonex.app.viewmodels.ImageInappropriateViewModel(this.viewModelComponentImpl.createRepository());
                    case 52:
                        return new com.dalvonex.app.viewmodels.ImagePromptSelectionViewModel(this.viewModelComponentImpl.createRepository());
                    case 53:
                        return new com.dalvonex.app.viewmodels.InterestsTraitsViewModel(this.viewModelComponentImpl.createRepository());
                    case 54:
                        return new com.dalvonex.app.viewmodels.ManageSubViewModel(this.viewModelComponentImpl.createRepository());
                    case 55:
                        return new com.dalvonex.app.viewmodels.MenuViewModel(this.viewModelComponentImpl.createRepository());
                    case 56:
                        return new com.dalvonex.app.viewmodels.OnboardingViewModel(this.viewModelComponentImpl.createRepository());
                    case 57:
                        return new com.dalvonex.app.viewmodels.OtherSettingsViewModel(this.viewModelComponentImpl.createRepository());
                    case 58:
                        return new com.dalvonex.app.viewmodels.PaymentViewModel(this.viewModelComponentImpl.createRepository());
                    case 59:
                        return new com.dalvonex.app.viewmodels.PhilosophyViewModel(this.viewModelComponentImpl.createRepository());
                    case 60:
                        return new com.dalvonex.app.viewmodels.PhonePeViewModel(this.viewModelComponentImpl.createRepository());
                    case 61:
                        return new com.dalvonex.app.viewmodels.PreferencesViewModel(this.viewModelComponentImpl.createRepository());
                    case 62:
                        return new com.dalvonex.app.viewmodels.SafetyTipsViewModel(this.viewModelComponentImpl.createRepository());
                    case 63:
                        return new com.dalvonex.app.viewmodels.SurveyViewModel(this.viewModelComponentImpl.createRepository());
                    case 64:
                        return new com.dalvonex.app.viewmodels.VerificationViewModel(this.viewModelComponentImpl.createRepository());
                    case 65:
                        return new com.dalvonex.app.viewmodels.ViewProfileViewModel(this.viewModelComponentImpl.createRepository());
                    case 66:
                        return new com.dalvonex.app.viewmodels.WorkEducationViewModel(this.viewModelComponentImpl.createRepository());
                    case 67:
                        // Case 67 is the highest id. Both bindingSet and getHiltViewModelMap end
                        // with this same class.
                        return new com.dalvonex.app.viewmodels.YourLikesViewModel(this.viewModelComponentImpl.createRepository());
                    default:
                        // Only an id that initialize never assigns lands here; the
                        // AssertionError's message is that id.
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * Created per activityComponentBuilder() call on a retained component. It needs the activity
     * set, and then makes one ActivityComponentImpl per build().
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * Null until activity(...) succeeds.
         */
        private Activity activity;
        private final ApplicationComponentImpl applicationComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ActivityComponentBuilder(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Returns this for chaining. A null activity throws NullPointerException from checkNotNull
         * before the field changes, and a second call replaces the stored activity.
         */
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // activity stays null until this method runs.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public AppComponentEntryPoint build() {
            // Passes the activity and Activity.class to Preconditions.checkBuilderRequirement before constructing, so activity(...)
            // must run before build().
            dagger.internal.Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            // Each build() yields a new ActivityComponentImpl sharing this builder's two parent
            // references. Two builds give two activity components over one retained and one
            // application component.
            return new ActivityComponentImpl(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.activity);
        }
    }

    /**
     * Created per fragmentComponentBuilder() call on an activity component. It carries that
     * activity component into every fragment component it builds.
     */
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
            // fragment is null unless fragment(...) ran first; build() passes it with Fragment.class to
            // Preconditions.checkBuilderRequirement before constructing.
            dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            // A new FragmentComponentImpl per build(). The fragment is passed in, but the
            // component keeps no field for it.
            return new FragmentComponentImpl(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl, this.fragment);
        }

        /**
         * Returns this. A null fragment throws NullPointerException before the field changes, and
         * a second call replaces the stored fragment.
         */
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Created per getHiltInternalFactoryFactory() call on an activity component. Each build()
     * makes a separate ViewModelComponentImpl with its own 68 providers.
     */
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
            // owner, set by savedStateHandle(...), and module, set by viewModelLifecycle(...), both start null. build() passes
            // each to Preconditions.checkBuilderRequirement, so both setters must run before build().
            dagger.internal.Preconditions.checkBuilderRequirement(this.owner, androidx.lifecycle.SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, dagger.hilt.android.ViewModelLifecycle.class);
            return new ViewModelComponentImpl(this.applicationComponentImpl, this.activityRetainedComponentImpl, this.owner, this.module);
        }

        /**
         * Returns this. A null handle throws NullPointerException, and a second call replaces the
         * stored handle.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle owner) {
            this.owner = dagger.internal.Preconditions.checkNotNull(owner);
            return this;
        }

        /**
         * Returns this. A null lifecycle throws NullPointerException, and a second call replaces
         * the stored one.
         */
        @Override
        public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Created per retainedComponentBuilder() call on the application component. Nothing needs to
     * be set before build().
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        /**
         * Checks only that the holder is not null, then returns this builder. The holder is not
         * stored, so build() behaves the same whether or not this ran.
         */
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
            dagger.internal.Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ActivityComponentEntryPoint build() {
            // A new retained component on every build(), each with its own
            // componentManagerProvider.
            return new ActivityRetainedComponentImpl(this.applicationComponentImpl);
        }
    }
}
