package app.di;

import aboutinjection.AboutFragmentComponent;
import args.ArgsFragmentComponent;
import app.chat.args.ChatFragmentComponent;
import concierge.ConciergeComponent;
import detail.DetailFragmentComponent;
import detail.DetailFragmentInjector;
import app.ui.dialog.BuyExclusivityInjector;
import app.ui.dialog.ComponentInjector;
import app.ui.dialog.DialogComponentInjector;
import app.ui.dialog.DialogInjector;
import app.ui.dialog.EventReceiver;
import app.ui.dialog.FragmentInjector;
import app.ui.dialog.ItemReceiver;
import app.ui.dialog.ListSheetInjector;
import app.ui.dialog.PageChangeListener;
import app.ui.dialog.PickerInjector;
import app.ui.dialog.ScreenInjector;
import app.ui.dialog.SheetComponentInjector;
import discover.DiscoverComponent;
import editprofileinjection.EditProfileFragmentComponent;
import curatorfeedbackinjection.CuratorFeedbackDetailFragmentComponent;
import home.HomeComponent;
import inbox.InboxComponent;
import inbox.InboxEntryPoint;
import inbox.InboxInjector;
import invites.InvitesComponent;
import likes.LikesComponent;
import maintenance.MaintenanceComponent;
import manage.ManageSubscriptionComponent;
import match.MatchComponent;
import matches.MatchesComponent;
import oldmenu.MenuComponent;
import app.navigation2.NewBasicInfoComponent;
import app.navigation2.NewOnBoardingComponent;
import app.navigation2.NewPhotoComponent;
import notification.NotificationComponent;
import notification.NotificationEntryPoint;
import notification.NotificationInjector;
import notification.NotificationPrefsComponent;
import app.di.injectors.BasicInfoInjector;
import app.di.injectors.FieldSelectorInjector;
import app.di.injectors.OnboardingInjector;
import app.di.injectors.PhotoInjector;
import app.di.injectors.RelationshipGoalInjector;
import other.OtherSettingsComponent;
import payment.PaymentFlowComponent;
import payment.PaymentInjector;
import app.prefs.PreferencesComponent;
import profile.ProfileComponent;
import profileedit.ProfileEditComponent;
import referral.ReferralComponent;
import report.ReportFragmentComponent;
import reportscreen.ReportComponent;
import safety.SafetyTipsComponent;
import selection.MultiImageSelectionComponent;
import settings.SettingsFragmentComponent;
import settingsprefs.SettingsPrefsComponent;
import stories.LoveStoriesComponent;
import subscription.SubscriptionComponent;
import subscription.SubscriptionInjector;
import support.SupportComponent;
import tutorial.TutorialComponent;
import upload.PhotoUploadBindings;
import upload.PhotoUploadEntryPoint;
import upload.PhotoUploadInjector;
import verification.VerificationComponent;
import verification.VerificationStatusComponent;
import verification.GetGestureVerifiedComponent;
import app.profile.args.ViewProfileFragmentInjector;
import voicepromptinjection.EditVoicePromptFragmentComponent;
import likes.YourLikesComponent;
import autopopup.AutoPopupComponent;
import deletereportdi.DeleteReportComponent;
import helpcenterdi.HelpCenterComponent;
import hidecontactsdi.ContactsListComponent;
import hidecontactsdi.HiddenContactsListComponent;
import hidecontactsdi.HideContactsComponent;
import profilestatedi.ProfileBannedComponent;
import profilestatedi.ProfileStateComponent;
import story.MyStoryComponent;
import work.WorkEducationComponent;

/**
 * Component type joining the screen injectors with the component interfaces it has to offer.
 */
public abstract class AppComponent implements BuyExclusivityInjector, ScreenInjector,
    ItemReceiver, ComponentInjector, EventReceiver, PageChangeListener,
    SheetComponentInjector, ListSheetInjector, FragmentInjector, PickerInjector, DialogInjector,
    DialogComponentInjector, PhotoUploadInjector, PhotoUploadBindings, PhotoUploadEntryPoint,
    ChatFragmentComponent, AboutFragmentComponent, EditVoicePromptFragmentComponent,
    EditProfileFragmentComponent, CuratorFeedbackDetailFragmentComponent, DetailFragmentComponent,
    DetailFragmentInjector, SettingsFragmentComponent, ArgsFragmentComponent,
    ReportFragmentComponent, TutorialComponent, ProfileEditComponent, VerificationComponent,
    GetGestureVerifiedComponent, VerificationStatusComponent, ReferralComponent, HomeComponent,
    MatchComponent, ConciergeComponent, DiscoverComponent, InvitesComponent, MatchesComponent,
    ProfileComponent, SettingsPrefsComponent, NotificationComponent, NotificationPrefsComponent,
    NotificationInjector, NotificationEntryPoint, MaintenanceComponent,
    MultiImageSelectionComponent, NewBasicInfoComponent, NewOnBoardingComponent,
    NewPhotoComponent, MenuComponent, BasicInfoInjector, FieldSelectorInjector,
    OnboardingInjector, PhotoInjector, RelationshipGoalInjector, ViewProfileFragmentInjector,
    SubscriptionComponent, SubscriptionInjector, ReportComponent, SupportComponent,
    InboxComponent, InboxInjector, InboxEntryPoint, LoveStoriesComponent,
    ManageSubscriptionComponent, OtherSettingsComponent, PreferencesComponent,
    SafetyTipsComponent, YourLikesComponent, LikesComponent, PaymentFlowComponent,
    PaymentInjector, AutoPopupComponent, DeleteReportComponent, HelpCenterComponent,
    ContactsListComponent, HiddenContactsListComponent, HideContactsComponent,
    ProfileBannedComponent, ProfileStateComponent, MyStoryComponent, WorkEducationComponent, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
