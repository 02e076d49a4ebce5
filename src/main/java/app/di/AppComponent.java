package app.di;

import aboutinjection.AboutFragmentComponent;
import com.dalvonex.app.presentation.features.editprofile.interestTraits.ui.InterestsTraitsFragmentComponent;
import app.chat.args.ChatFragmentComponent;
import com.dalvonex.app.presentation.features.editprofile.icebreaker.ui.EditIceBreakerFragmentComponent;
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
import editprofileinjection.EditProfileFragmentComponent;
import curatorfeedbackinjection.CuratorFeedbackDetailFragmentComponent;
import home.HomeComponent;
import maintenance.MaintenanceComponent;
import manage.ManageSubscriptionComponent;
import oldmenu.MenuComponent;
import app.navigation2.NewBasicInfoComponent;
import app.navigation2.NewOnBoardingComponent;
import app.navigation2.NewPhotoComponent;
import app.di.injectors.BasicInfoInjector;
import app.di.injectors.FieldSelectorInjector;
import app.di.injectors.OnboardingInjector;
import app.di.injectors.PhotoInjector;
import app.di.injectors.RelationshipGoalInjector;
import other.OtherSettingsComponent;
import app.prefs.PreferencesComponent;
import safety.SafetyTipsComponent;
import stories.LoveStoriesComponent;
import di.WebViewFragmentInjector;
import di.WatchClipInjector;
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
import selection.MultiImageSelectionComponent;
import story.MyStoryComponent;
import work.WorkEducationComponent;

/**
 * Component type joining the screen injectors with the component interfaces it has to offer.
 */
public abstract class AppComponent implements BuyExclusivityInjector, ScreenInjector, ItemReceiver, ComponentInjector, EventReceiver,
    PageChangeListener, SheetComponentInjector, ListSheetInjector, FragmentInjector,
    PickerInjector, DialogInjector, DialogComponentInjector, WatchClipInjector,
    WebViewFragmentInjector, ChatFragmentComponent, AboutFragmentComponent,
    EditVoicePromptFragmentComponent, EditProfileFragmentComponent,
    CuratorFeedbackDetailFragmentComponent, EditIceBreakerFragmentComponent,
    InterestsTraitsFragmentComponent, VerificationComponent, GetGestureVerifiedComponent,
    VerificationStatusComponent, HomeComponent, MaintenanceComponent, NewBasicInfoComponent, NewOnBoardingComponent, NewPhotoComponent, MenuComponent,
    BasicInfoInjector, FieldSelectorInjector, OnboardingInjector, PhotoInjector,
    RelationshipGoalInjector, ViewProfileFragmentInjector, LoveStoriesComponent,
    ManageSubscriptionComponent, OtherSettingsComponent, PreferencesComponent, SafetyTipsComponent,
    YourLikesComponent, AutoPopupComponent, DeleteReportComponent, HelpCenterComponent,
    ContactsListComponent, HiddenContactsListComponent, HideContactsComponent,
    ProfileBannedComponent, ProfileStateComponent, MyStoryComponent, WorkEducationComponent, MultiImageSelectionComponent,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
