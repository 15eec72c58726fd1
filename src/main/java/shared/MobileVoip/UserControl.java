/*
 * Declares the account side of the mobile client: sign-in and SIP login, permission checks, alerts
 * and toasts, account creation with code validation, phone verification, in-app credit purchase,
 * balance, banners, UI state and feedback. Longer operations are handed out as request objects
 * (BuyCreditRequest, SubmitFeedbackRequest, VerificationRequest) whose getters callers poll for
 * state and completion. Several state enums carry an int id with a parse method, so a state can be
 * sent as an int under one of the string keys declared here and rebuilt by the receiver.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAccount.UserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public interface UserControl extends IUserAccount, IUserAlert {

    int StartSignIn(String email);

    UserAccountInfo GetCurrentAccountInfo();

    void SetCurrentAccountInfo(IUserAccount.UserAccountInfo currentAccountInfo);

    IUserAccount.UserState GetCurrentUserState();

    void SIPUserLogin(String user, String password, String localnetRegistrarHostName,
                      String localnetDomain, String localnetHostIP, int localnetHostPort);

    void SipUserLogoff();

    void SignOut();

    public ArrayList<String> GetCallBackPhoneNumbers();

    public String[] GetSIPProviders();
    public String GetCurrencySymbol();

    /**
     * Ids 0..2 follow declaration order, so parse(getId()) round-trips; any other value, such as
     * 3, throws InvalidParameterException.
     */
    enum EProviderListState
    {
        Idle(0),
        Receiving(1),
        Received(2);

        private final int id;

        EProviderListState(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public static EProviderListState parse(int id) {
            EProviderListState state;
            switch (id)
            {
                case 0:
                    state = Idle;
                    break;
                case 1:
                    state = Receiving;
                    break;
                case 2:
                    state = Received;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return state;
        }
    }

    /**
     * No constructor sets anything, so a new instance has iBrand, iProduct and iWxxProduct at 0
     * and sDescription null until the fields are assigned.
     */
    class CProvider implements Comparable<CProvider> {
        public int iBrand;
        public int iProduct;
        public int iWxxProduct;

        public java.lang.String sDescription;

        @Override
        public int compareTo(CProvider another) {
            return (another == null)
                ? 1
                : sDescription.compareToIgnoreCase(another.sDescription);
        }

        @Override
        public String toString(){
            return sDescription;
        }
    }

    /**
     * Denial's fields are public and its no-arg constructor leaves all three null, so an empty
     * Denial can be passed here as the second argument.
     */
    boolean IsUserPermittedTo(EPermission thing, Denial explanation);
    boolean IsUserPermittedTo(EPermission thing);
    boolean authorisedAction(EPermission thing, Runnable authorised);

    // UserControl stand Alert possibilities
    void ShowAlertDialog(java.lang.String title, java.lang.String message, Alert.Button positive, Alert.Button negative);
    void PopupToast(java.lang.String text, int duration);

    // returns true if login credentials are needed
    boolean UserShouldProvideCredentials();

    boolean SetChangedUserAccount(
            java.lang.String email
            , java.lang.String password
            , java.lang.String firstname
            , java.lang.String lastname
            , int gender
            , java.lang.String address
            , int country
    );

    boolean SendInvitationEMail(String email);
    boolean SendInvitationSMS(String phoneNumber);
    java.lang.String GetCallerId();
    int SetCallerId(java.lang.String e164, boolean flag);

    /**
     * Carries no explicit id, unlike the state enums; any code that stores or sends these by
     * ordinal() gets different numbers if constants are reordered or inserted.
     */
    enum EPermission {
        LogIn,
        LogOut,
        ManageCallerId,
        BuyCredit,
        ForgotPassword,
        CreateUser,
        SendMessage,
        CallVoip,
        CallBack
        , LocalAccess
        , ViewVOIPContacts
        , SendInvitations
        ;
    }

    class Denial {
        /**
         * Arguments come in as action, reason, suggestion but are assigned in a different order;
         * all three are Strings, so swapped arguments still compile.
         */
        public Denial(String appAction, String reason, String suggestion) {
            YouCannotDoThatBecauseReason = reason;
            PleaseSuggestion = suggestion;
            WeAreTryingToAction = appAction;
        }

        /**
         * Leaves all three strings null.
         */
        public Denial() {
        }

        public String
                YouCannotDoThatBecauseReason
                , PleaseSuggestion
                , WeAreTryingToAction;
    }


    /**
     * Title and Adapter are public, while Listner has package access, so only types in
     * shared.MobileVoip can read the click listener back.
     */
    class Alert_ListView
    {
        public java.lang.String Title;
        public ArrayAdapter Adapter;
        AdapterView.OnItemClickListener Listner;

        public Alert_ListView(java.lang.String title, ArrayAdapter adapter, AdapterView.OnItemClickListener onItemClickListener)
        {
            Title = title;
            Adapter = adapter;
            Listner = onItemClickListener;
        }
    }
    class Alert
    {
        /**
         * Both fields have package access: code outside shared.MobileVoip can construct a Button
         * but cannot read its title or listener.
         */
        public static class Button
        {
            DialogInterface.OnClickListener Listener;
            java.lang.String Title;

            public Button(java.lang.String Title, DialogInterface.OnClickListener onClickListener)
            {
                this.Title = Title;
                this.Listener = onClickListener;
            }
        }

        public java.lang.String Title;
        public java.lang.String Message;
        public Button PositiveButton;
        public Button NegativeButton;

        /**
         * Stores the references as given without checks, so either button may be null as far as
         * this constructor is concerned.
         */
        public Alert(java.lang.String title, java.lang.String message, Button positiveButton, Button negativeButton) {
            Title = title;
            Message = message;
            PositiveButton = positiveButton;
            NegativeButton = negativeButton;
        }
    }

    ECreationState GetCreationState();
    Alert GetAlert(int id);
    void ValidationCancelled();

    // user Alert ids.
    public static final java.lang.String
            VALUE_ALERTDIALOG_ID                    = "finarea.MobileApplication.Value.ALERTDIALOG_ID";
    public static final java.lang.String
            BROADCASTID_ALERTDIALOG                 = "finarea.MobileApplication.Value.ALERTDIALOG"
            , BROADCASTID_POPUP_TOAST               = "finarea.MobileApplication.Value.POPUP_TOAST"
            , VALUE_POPUP_TOAST_TEXT                = "finarea.MobileApplication.Value.POPUP_TOAST_TEXT"
            , VALUE_POPUP_TOAST_DURATION            = "finarea.MobileApplication.Value.POPUP_TOAST_DURATION"
            , BROADCASTID_LISTVIEWDIALOG            = "finarea.MobileApplication.Value.LISTVIEWDIALOG";



    /**
     * Ids 0..5 follow declaration order; for example parse(3) returns
     * Wait_Request_New_Validate_Code_Result, and any id outside 0..5 throws
     * InvalidParameterException.
     */
    enum ECreationState
    {
        Idle(0),
        Creating(1),
        Asking_Validate_Code(2),
        Wait_Request_New_Validate_Code_Result(3),
        Validating(4),
        Created(5)
        ;

        private final int id;

        ECreationState(int id) {this.id = id;} public int getId() { return id; }

        public static ECreationState parse(int id) {
            ECreationState state;
            switch (id)
            {
                case 0:
                    state = Idle;
                    break;
                case 1:
                    state = Creating;
                    break;
                case 2:
                    state = Asking_Validate_Code;
                    break;
                case 3:
                    state = Wait_Request_New_Validate_Code_Result;
                    break;
                case 4:
                    state = Validating;
                    break;
                case 5:
                    state = Created;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return state;
        }

    }
    /**
     * BROADCASTID_CREATION_STATE and the VALUE_CREATION_ keys below are separate strings; a from
     * or to state would travel as an ECreationState id and be read back with ECreationState.parse.
     */
    public static final java.lang.String
            BROADCASTID_CREATION_STATE = "com.africacalls.fr.BroadCastId.CREATION"
    ;

    public static final java.lang.String
            VALUE_CREATION_FROM_STATE       = "com.africacalls.fr.Value.CREATION_FROM_STATE"
            , VALUE_CREATION_TO_STATE         = "com.africacalls.fr.Value.CREATION_TO_STATE"
            , VALUE_VALIDATION_TYPE           = "com.africacalls.fr.Value.VALIDATION_TYPE"
    ;

    // provider list received
    public static final java.lang.String
            BROADCASTID_PROVIDER_LIST_STATE = "com.africacalls.fr.BroadCastId.PROVIDER_LIST_STATE"
    ;

    /**
     * A provider list state would travel as an EProviderListState id under this key and be rebuilt
     * with EProviderListState.parse.
     */
    public static final java.lang.String
            VALUE_PROVIDER_LIST_STATE = "com.africacalls.fr.Value.PROVIDER_LIST_STATE"
    ;

    public static final java.lang.String
            BROADCASTID_SIP_PROVIDERS_UPDATE = "com.africacalls.fr.BroadCastId.SIP_PROVIDERS_UPDATE"
    ;

    // fields for registration process
    public static final java.lang.String
            BROADCASTID_REGISTRATION_STATE          = "finarea.Scydo.BroadCastId.REGISTRATION"
            , VALUE_REGISTRATION_STATE                = "finarea.Scydo.Value.REGISTRATION_STATE"
            , VALUE_REGISTRATION_ERROR                = "finarea.Scydo.Value.REGISTRATION_ERROR"
            , VALUE_REGISTRATION_RESULT               = "finarea.Scydo.Value.REGISTRATION_RESULT"
    ;

    // fields for verification process
    public static final java.lang.String
            BROADCASTID_VERIFICATION_STATE      = "finarea.Scydo.BroadCastId.VERIFICATION"
            , VALUE_VERIFICATION_STATE            = "finarea.Scydo.Value.VERIFICATION_STATE"
            , VALUE_VERIFICATION_RESULT           = "finarea.Scydo.Value.VERIFICATION_RESULT"
            , VALUE_VERIFICATION_RESULT_CODE      = "com.africacalls.fr.Value.VERIFICATION_RESULT_CODE"
    ;

    public static final java.lang.String
            BROADCASTID_CURRENT_USER_STATE  = "com.africacalls.fr.BroadCastId.CURRENT_USER_STATE"
            , VALUE_CURRENT_USER_STATE        = "com.africacalls.fr.Value.CURRENT_USER_STATE"
    ;

    public static final java.lang.String
            BROADCASTID_CURRENT_ACCOUNT_INFO                = "com.africacalls.fr.BroadCastId.CURRENT_ACCOUNT_INFO"
            , VALUE_CURRENT_ACCOUNT_INFO_USERNAME             = "com.africacalls.fr.Value.CURRENT_ACCOUNT_INFO_USERNAME"
            , VALUE_CURRENT_ACCOUNT_INFO_PASSWORD             = "com.africacalls.fr.Value.CURRENT_ACCOUNT_INFO_PASSWORD"
            ;

    public static final java.lang.String
            BROADCASTID_USERBALANCE_INFORMATION     = "finarea.Scydo.BroadCastId.USERBALANCE_INFORMATION"
            , VALUE_USERBALANCE_INFORMATION           = "finarea.Scydo.Value.USERBALANCE_INFORMATION"
    ;

    public static final java.lang.String
            BROADCASTID_UI_STATE = "com.africacalls.fr.BroadCastId.UI_STATE"
    ;


    void OpenWebsite();
    void RequestExit();

    boolean ShowBuyCreditDialog();
    void onSmsReceived(String message);

    void StartBuyCredit();

    interface InAppProduct
    {
        int GetAmountInCents();
        String GetId();
    }

    /**
     * One purchase flow exposed as a polled object: GetState gives the current step, while IsBusy,
     * IsFinished and IsCancelled tell the caller whether to keep waiting. SetUserNotified and
     * WasUserNotified record whether the result was already shown, so it can be reported once.
     */
    interface BuyCreditRequest
    {
        void SelectProduct(int productIndex);

        void Cancel();

        boolean IsBusy();

        boolean IsFinished();
        boolean ShouldOpenWebsite();
        boolean IsCancelled();

        String GetReason();

        /**
         * Has no int ids, so unlike the other state enums it has no parse method to rebuild it
         * from a number.
         */
        enum State
        {
            Idle,
            ResolvingBillingSupported,
            RequestingProductsList,
            SelectProduct,
            InAppBillingNotPossible,
            CheckingProductAllowed,
            RequestingPurchase,
            PurchaseOk,
            PurchaseFailed,
            Error,
            Cancelled
        }
        State GetState();

        InAppProduct[] AllowedProducts();

        boolean CanBuyInApp();


        void SetUserNotified();
        boolean WasUserNotified();

        boolean ShouldSelectInAppProduct();


    }
    BuyCreditRequest GetBuyCredit();

    /**
     * Only the handler is set by the constructor, so BalanceTooLow starts false and
     * FormatedUserBalance null until assigned.
     */
    class UserBalance
    {
        public boolean BalanceTooLow;
        public String FormatedUserBalance;
        public OnClickHandler OnClickHandler;

        public UserBalance(OnClickHandler handler) {
            OnClickHandler = handler;
        }

        /**
         * Single-method interface, so a lambda can be passed to the UserBalance constructor.
         */
        public interface OnClickHandler {
            boolean onClicked();
        }
    }
    UserBalance GetUserBalance();
    IConfigurationStorage.ApplicationType GetApplicationType();

    interface PhoneVerification
    {
        UserAccount.PhoneInfo GetPhoneInfo();
        String GetProvidedCode();
        PhoneVerificationState GetState();
        int GetTotalInvalidCodesProvided();
        int GetVerificationType();
    }

    /**
     * Ids 0..4 follow declaration order, but parse returns null for any other value, for example
     * 5, instead of throwing like ECreationState does, so callers must null-check the result.
     */
    enum PhoneVerificationState
    {
        Unspecified(0),
        VerificationRequested(1),
        PromptingForCode(2),
        VerifyingCode(3),
        Finished(4)
        ;

        private final int id;

        PhoneVerificationState(int id) {this.id = id;} public int getId() { return id; }

        public static PhoneVerificationState parse(int id) {
            PhoneVerificationState state;
            switch (id)
            {
                case 0:
                    state = Unspecified;
                    break;
                case 1:
                    state = VerificationRequested;
                    break;
                case 2:
                    state = PromptingForCode;
                    break;
                case 3:
                    state = VerifyingCode;
                    break;
                case 4:
                    state = Finished;
                    break;
                default:
                    state = null;
                    break;
            }
            return state;
        }
    }
    /**
     * One declaration holds both BROADCASTID_ and VALUE_ keys; each is a distinct string, and a
     * receiver distinguishes them only by exact string match.
     */
    public static final java.lang.String
            VALUE_NEW_VALIDATE_CODE_REQUEST_RESULT = "com.africacalls.fr.Value.VALUE_NEW_VALIDATE_CODE_REQUEST_RESULT",
             BROADCASTID_PHONE_VERIFICATION_UPDATE		= "com.africacalls.fr.BroadCastId.PHONE_VERIFICATION_UPDATE"
            , VALUE_PHONE_VERIFICATION_TYPE				= "com.africacalls.fr.Value.PHONE_VERIFICATION_TYPE"
            , VALUE_PHONE_VERIFICATION_PHONETYPE		= "com.africacalls.fr.Value.PHONE_VERIFICATION_PHONETYPE"
            , VALUE_PHONE_VERIFICATION_PHONENR			= "com.africacalls.fr.Value.PHONE_VERIFICATION_PHONENR"
            , VALUE_PHONE_VERIFICATION_RESULT			= "com.africacalls.fr.Value.PHONE_VERIFICATION_RESULT"
            , BROADCASTID_PHONE_VERIFICATION_CODE		= "com.africacalls.fr.BroadCastId.PHONE_VERIFICATION_CODE"
            , BROADCASTID_PHONE_VERIFICATION_CODE_RESULT	= "com.africacalls.fr.BroadCastId.PHONE_VERIFICATION_CODE_RESULT"
            , BROADCASTID_PHONE_VERIFICATION_ERROR		= "com.africacalls.fr.BroadCastId.PHONE_VERIFICATION_ERROR"
            , VALUE_PHONE_VERIFICATION_ERROR			= "com.africacalls.fr.Value.PHONE_VERIFICATION_ERROR"
            , VALUE_PHONE_VERIFICATION_ERROR_DESCRIPTION	= "com.africacalls.fr.Value.PHONE_VERIFICATION_ERROR_DESCRIPTION"

            , BROADCASTID_VERIFICATION_REQUEST_UPDATE   = "com.africacalls.fr.BroadCastId.VERIFICATION_REQUEST_UPDATE"
            , BROADCASTID_VALIDATION_REQUEST_UPDATE     = "com.africacalls.fr.BroadCastId.VALIDATION_REQUEST_UPDATE"
            , VALUE_VERIFICATION_PHONENR				= "com.africacalls.fr.Value.VERIFICATION_PHONENR"
    ;


    VerificationRequest GetLastValidationRequest();
    VerificationRequest StartValidateRequest(String phoneNumber, String code);

    String getAdMobPublisherId();
    Banner getCurrentBanner();

    UserInterfaceState getUIState();

    public static final java.lang.String BROADCASTID_BANNER_CONTROL_UPDATE = "com.africacalls.fr.BANNER_CONTROL_UPDATE";

    /**
     * getType selects which getter applies: WebClientData carries a base URL and content, while
     * getThirdPartyExtraValue looks up values by key.
     */
    interface Banner {
        enum Type {
            ThirdParty,
            WebClient,
            None
        }

        String getThirdPartyExtraValue(String key);

        interface WebClientData {
            String getBaseUrl();
            String getWebContent();
        }
        boolean isVisible();
        Type getType();
        WebClientData getWebClientData();
    }


    interface UserInterfaceState {
        enum UIState {
            LoginScreen,
            FullApp,
            NotifyingInFullApp,
            ;
        }
        UIState getUIState();

        boolean isLoginButtonEnabled();

        String getNotificationBar();
        String getBlockingNotification();

        String getUsername();
        String getPassword();
        String getSipServer();
        String getProxy();
        String getProvider();
        int getPort();

        boolean allowedToRedraw();
    }

    ArrayList<String> GetLocalAccessPhoneNumbers();

    ///////////////////////////////////////////////////////////////////////
    //
    // Submit feedback business...
    //
    void SubmitFeedback(java.lang.String emailAddress, UserAccount.EIssueType issueType, java.lang.String message);

    /**
     * Follows the same polling pattern as BuyCreditRequest: GetState for progress, plus a notified
     * flag so the outcome is shown once.
     */
    interface SubmitFeedbackRequest{

        void SetUserNotified();

        enum State
        {
            Idle,
            WaitResponse,
            Submitted,
            Error
        }

        State GetState();

        boolean WasUserNotified();

        void Cancel();

    }

    SubmitFeedbackRequest GetFeedback();

    public static final java.lang.String
            BROADCASTID_SUBMIT_FEEDBACK_UPDATE      = "com.africacalls.fr.BroadCastId.SUBMIT_FEEDBACK_UPDATE"
    ;


    IUserAccount.RegistrationResult GetRegistrationState();


    public static final java.lang.String
            BROADCASTID_BUY_CREDIT_UPDATE = "com.africacalls.fr.BroadCastId.BUY_CREDIT_UPDATE"
    ;


    int RequestNewVerificationCode();
    UserAccount.PhoneNumberInfo GetPhoneNumberInfo();

    VerificationRequest GetLastVerificationRequest();
    VerificationRequest StartNarratorRequest(String phoneNumber);
    VerificationRequest StartSmsRequest(String phoneNumber);
    int CheckVerificationCode(String phoneNumber);
    int SetPhoneNumbers(UserAccount.PhoneInfo[] phoneInfos);

    /**
     * Single-method callback taking the finished request, so a lambda fits; the shown code does
     * not register it anywhere.
     */
    interface VerificationRequestListener
    {
        void OnFinished(VerificationRequest request);
    }

    interface VerificationRequest
    {
        String getPhoneNumber();

        /**
         * Ids 0..2 follow declaration order; parse returns null for any other value rather than
         * throwing.
         */
        enum Type
        {
            Text(0),
            PhoneCall(1),
            Validate(2);

            private final int id;

            Type(int id) {this.id = id;} public int getId() { return id; }

            public static Type parse(int id) {
                Type type;
                switch (id)
                {
                    case 0:
                        type = Text;
                        break;
                    case 1:
                        type = PhoneCall;
                        break;
                    case 2:
                        type = Validate;
                        break;
                    default:
                        type = null;
                        break;
                }
                return type;
            }
        }
        Type getType();

        /**
         * Ids are grouped by magnitude: 0..3 general outcomes, 100..108 account checks, 1000..1004
         * call-based delivery, 10000..10001 SMS, and 100000 code validation. The gaps between
         * groups leave room for new codes without renumbering.
         */
        enum ResultCode
        {
            rcUnknown(0),
            rcSuccess(1),
            rcSystemError(2),
            rcAlreadyVerified(3),

            rcAccountCliInBlockedPrefixes(100),
            rcAccountCliInBnrFraudBlock(101),
            rcAccountCliInBlockedPRSPrefixes(102),
            rcAccountCliInvalidNumber(103),
            rcAccountCliVelocityExceeded(104),
            rcAccountUsernameVelocityExceeded(105),
            rcAccountLockVelocityExceeded(106),
            rcAccountFraudDetectionByHitList(107),
            rcAccountCliInGmsBlockedPrefixes(108),

            rcNarratorFailedToStartCall(1000),
            rcNarratorConnectedNoCodePlayed(1002),
            rcNarratorNoAnswer(1003),
            rcNarratorBusy(1004),


            rcSmsNotMobileNumber(10000),
            rcSmsFailed(10001),


            rcValidateInvalidCode(100000);

            private final int id;

        ResultCode(int id) {this.id = id;} public int getId() { return id; }

        /**
         * Each case returns the constant whose getId() equals the argument, so parse(1002) gives
         * rcNarratorConnectedNoCodePlayed, while an unlisted value such as 1001 or -1 falls to
         * default and yields null.
         */
        public static ResultCode parse(int id) {
            ResultCode result;
            switch (id)
            {
                case 0:
                    result = ResultCode.rcUnknown;
                    break;
                case 1:
                    result = rcSuccess;
                    break;
                case 2:
                    result = rcSystemError;
                    break;
                case 3:
                    result = rcAlreadyVerified;
                    break;

                case 100:
                    result = rcAccountCliInBlockedPrefixes;
                    break;
                case 101:
                    result = rcAccountCliInBnrFraudBlock;
                    break;
                case 102:
                    result = rcAccountCliInBlockedPRSPrefixes;
                    break;
                case 103:
                    result = rcAccountCliInvalidNumber;
                    break;
                case 104:
                    result = rcAccountCliVelocityExceeded;
                    break;
                case 105:
                    result = rcAccountUsernameVelocityExceeded;
                    break;
                case 106:
                    result = rcAccountLockVelocityExceeded;
                    break;
                case 107:
                    result = rcAccountFraudDetectionByHitList;
                    break;
                case 108:
                    result = rcAccountCliInGmsBlockedPrefixes;
                    break;

                case 1000:
                    result = rcNarratorFailedToStartCall;
                    break;
                case 1002:
                    result = rcNarratorConnectedNoCodePlayed;
                    break;
                case 1003:
                    result = rcNarratorNoAnswer;
                    break;
                case 1004:
                    result = rcNarratorBusy;
                    break;

                case 10000:
                    result = rcSmsNotMobileNumber;
                    break;
                case 10001:
                    result = rcSmsFailed;
                    break;

                case 100000:
                    result = rcValidateInvalidCode;
                    break;

                default:
                    result = null;
                    break;
            }

            return result;
        }
    }

        boolean isSuccess();
        boolean isFinished();
        ResultCode getResultCode();

    }


    /**
     * Fields are public and writable after construction.
     */
    class PhoneNumber
    {
        public java.lang.String Number;
        public java.lang.String Type;
        public boolean Verified;
        /**
         * The constructor takes type before number, while the fields are declared number first;
         * both are Strings, so swapped arguments compile without warning.
         */
        public PhoneNumber(java.lang.String type, java.lang.String nr, boolean verified) {
            Number = nr;
            Type = type;
            Verified = verified;
        }
    }
}
