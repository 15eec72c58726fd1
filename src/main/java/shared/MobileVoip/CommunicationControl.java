/*
 * Declares the contract the app uses to drive calls, P2P sessions, phone-to-phone calls, SMS and
 * local access on top of the codebase interfaces it extends. Beside the methods, it fixes the
 * broadcast action names and extra keys shared by senders and receivers, plus small value types
 * that those methods take or return. Each enum stores a fixed integer id and can rebuild itself
 * from it with parse, so its values can travel as int extras.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;

import android.content.Context;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Because it extends six interfaces, an implementation must also supply all of their methods
 * besides the ones declared below.
 */
public interface CommunicationControl extends ICallControl, IP2P, ICharge, IPhone2PhoneControl, ISms, ILocalAccess
{
    //
    // Broadcaster BroadCastIds and values
    //

    // When a charge value is broadcasted, it is broadcasted using this
    // broadcastId, VALUE_CHARGE contains the charge
    public static final String BROADCASTID_CHARGE = "finerae.MobileVoip.BroadcastId.CHARGE";
    public static final String VALUE_CHARGE = "com.africacalls.fr.Value.CHARGE";
    public static final String VALUE_SETUP_CHARGE = "com.africacalls.fr.Value.SETUP_CHARGE";

    // When a call state changes broadcast that value using this broadcastId
    public static final String BROADCASTID_CURRENT_CALLSTATE = "com.africacalls.fr.BroadCastId.CURRENT_CALLSTATE";
    public static final String VALUE_CURRENT_CALLSTATE = "com.africacalls.fr.Value.CURRENT_CALLSTATE";
    public static final String VALUE_CURRENT_PHONENUMBER = "com.africacalls.fr.Value.CURRENT_PHONENUMBER";
    public static final String VALUE_CURRENT_END_CAUSE = "com.africacalls.fr.Value.CURRENT_END_CAUSE";
    public static final String VALUE_CURRENT_CALLTYPE = "com.africacalls.fr.Value.CURRENT_CALLTYPE";
    /**
     * Sentinel meaning no end cause; it is negative, which keeps it apart from real cause values
     * such as END_CAUSE_NO_CREDIT at 7.
     */
    public static final int VALUE_NO_END_CAUSE = -1;

    public static final int END_CAUSE_NO_CREDIT = 7;

    /**
     * This is broadcasted when a p2p event occurs
     */
    public static final String BROADCASTID_P2P_STATE = "com.africacalls.fr.BroadCastId.P2P";
    /**
     * The from and to keys let one intent describe a transition such as dialing to connected,
     * alongside event details and the other party's name and number.
     */
    public static final String VALUE_P2P_FROM_STATE = "com.africacalls.fr.Value.P2P_FROM_STATE";
    public static final String VALUE_P2P_TO_STATE = "com.africacalls.fr.Value.P2P_TO_STATE";
    public static final String VALUE_P2P_EVENT_TYPE = "com.africacalls.fr.Value.P2P_EVENT_TYPE";
    public static final String VALUE_P2P_EVENT_INFO = "com.africacalls.fr.Value.P2P_EVENT_INFO";
    public static final String VALUE_P2P_EVENT_SESSION_TYPE = "com.africacalls.fr.Value.P2P_SESSION_TYPE";
    public static final String VALUE_P2P_EVENT_OTHER_PARTY_NAME = "com.africacalls.fr.Value.P2P_OTHER_PARTY_NAME";
    public static final String VALUE_P2P_EVENT_OTHER_PARTY_NR = "com.africacalls.fr.Value.P2P_OTHER_PARTY_NR";
    public static final String VALUE_P2P_EVENT_BNR = "com.africacalls.fr.Value.P2P_EVENT_BNR";

    //
    // Phone2Phone BroadCastIds and values
    //

    /**
     * This is broadcasted when a Phone2PhoneCall ends
     */
    public static final String BROADCAST_PHONE2PHONE_END = "com.africacalls.fr.Phone2Phone.END";
    public static final String VALUE_PHONE2PHONE_ENDCAUSE = "com.africacalls.fr.Phone2Phone.ENDCAUSE";
    public static final String VALUE_PHONE2PHONE_ENDLOCATION = "com.africacalls.fr.Phone2Phone.ENDLOCATION";

    /**
     * This is broadcasted iteratively while a Phone2PhoneCall is ongoing
     */
    public static final String BROADCAST_PHONE2PHONE_UPDATE = "com.africacalls.fr.Phone2Phone.UPDATE";

    /**
     * The A keys and the B keys form two parallel sets with the same seven suffixes, so code
     * reading one side can mirror the other.
     */
    public static final String VALUE_PHONE2PHONE_ANR = "com.africacalls.fr.Phone2Phone.ANR";
    public static final String VALUE_PHONE2PHONE_ASETUP = "com.africacalls.fr.Phone2Phone.ASETUP";
    public static final String VALUE_PHONE2PHONE_ASTATE = "com.africacalls.fr.Phone2Phone.ASTATE";
    public static final String VALUE_PHONE2PHONE_ACHARGEVALID = "com.africacalls.fr.Phone2Phone.ACHARGEVALID";
    public static final String VALUE_PHONE2PHONE_ATARIF = "com.africacalls.fr.Phone2Phone.ATARIF";
    public static final String VALUE_PHONE2PHONE_AINTERVAL = "com.africacalls.fr.Phone2Phone.AINTERVAL";
    public static final String VALUE_PHONE2PHONE_ACONNECTEDSECS = "com.africacalls.fr.Phone2Phone.ACONNECTEDSECS";
    public static final String VALUE_PHONE2PHONE_BNR = "com.africacalls.fr.Phone2Phone.BNR";
    public static final String VALUE_PHONE2PHONE_BSETUP = "com.africacalls.fr.Phone2Phone.BSETUP";
    public static final String VALUE_PHONE2PHONE_BSTATE = "com.africacalls.fr.Phone2Phone.BSTATE";
    public static final String VALUE_PHONE2PHONE_BCHARGEVALID = "com.africacalls.fr.Phone2Phone.BCHARGEVALID";
    public static final String VALUE_PHONE2PHONE_BTARIF = "com.africacalls.fr.Phone2Phone.BTARIF";
    public static final String VALUE_PHONE2PHONE_BINTERVAL = "com.africacalls.fr.Phone2Phone.BINTERVAL";
    public static final String VALUE_PHONE2PHONE_BCONNECTEDSECS = "com.africacalls.fr.Phone2Phone.BCONNECTEDSECS";

    //
    // Sms broadcastids and values
    //

    /**
     * This is broadcasted when a sms has been requested
     */
    public static final String BROADCAST_SMS_REQUESTED = "com.africacalls.fr.BroadcastId.SMS_REQUESTED";
    /**
     * Extra keys of the SMS request broadcast; they match the phoneNumber and fullName fields of
     * RequestedSMS.
     */
    public static final String VALUE_SMS_BNR = "com.africacalls.fr.Sms.BNR";
    public static final String VALUE_SMS_FULLNAME = "com.africacalls.fr.Sms.FULLNAME";

    /**
     * This is broadcasted when a phone call has been requested
     */
    public static final String BROADCAST_START_CALL_REQUESTED = "com.africacalls.fr.BroadcastId.CALL_REQUESTED";

    public static final String BROADCASTID_SELECTED_PHONENUMBER = "com.africacalls.fr.BroadCastId.SELECTED_PHONENUMBER";
    public static final String BROADCASTID_PHONE_BUSY = "com.africacalls.fr.Value.PHONE_BUSY";
    public static final String VALUE_PHONE_BUSY = "com.africacalls.fr.Value.PHONE_BUSY";

    public static final String VALUE_SELECTED_PHONENUMBER = "com.africacalls.fr.Value.SELECTED_PHONENUMBER";

    /**
     * The SmsInfo method returns nothing and takes an instance of this class, so its four public
     * counts are the only way its results come back.
     */
    class SmsInfo
    {
        public int CurrentCharacterCount;
        public int CurrentPartCount;
        public int MaxCharacterCount;
        public int VirtualCharacterCountForCurrentPartCount;
    }

    /**
     * Ids 0 to 3 are set in the constructor calls, not taken from ordinal, so reordering constants
     * keeps their ids. For example, parse(2) gives VoIPOut and parse(4) throws.
     */
    enum ECallType
    {
        P2PIncoming(0),

        P2POutgoing(1),

        VoIPOut(2),

        /**
         * None is a real constant with id 3, so no call type can be stated and sent as an extra
         * without using null.
         */
        None(3);

        private final int id;

        ECallType(int pi_iId)
        {
            id = pi_iId;
        }

        public int getId()
        {
            return id;
        }

        static public ECallType parse(int pi_iId)
        {
            switch(pi_iId)
            {
                case 0:
                    return P2PIncoming;
                case 1:
                    return P2POutgoing;
                case 2:
                    return VoIPOut;
                case 3:
                    return None;
            }
            // Reached for any id outside 0 to 3, negative ones included; callers parsing untrusted
            // extras should expect this exception.
            throw new InvalidParameterException();

        }
    }

    // Interface functions.
    void SmsInfo(String p_sEnteredText, int p_iMaxCharCount, SmsInfo p_SmsInfo);

    void StartSMS(String p_sPhoneNumber, String p_sFullName, String p_sText,
            MobileApplicationActivity p_BaseSmsActivity);

    void StartCall(String p_sPhoneNumber, MobileApplicationActivity p_BaseCallActivity);

    void StopCall();

    String GetOwnNumber();

    void SetOwnNumber(String p_sPhoneNumber);

    boolean GetPhoneBusy();

    Date GetCallStartTime();

    void SetNewCallAndSimCountry();

    String GetCallIsoCountryName();

    // Converts iso country from Sim
    String GetSIMCountryName();

    void SetSelectedPhoneNumber(String p_sPhoneNumber);

    String GetSelectedPhoneNumber();

    EP2PState GetP2PState();

    void SendDTMF(String p_sDTMF);

    IPhone2PhoneControl.CallInformation GetPhone2PhoneInformation();

    void EndPhone2PhoneCall();

    void ResetCallStates();

    void StartPhone2PhoneCall(String p_sSourceNr, String p_sTargetNr);

    ECallType GetCurrentCallType();

    boolean GetLocalAccessWizardCompleted();

    void SetLocalAccessWizardCompleted();

    void SetDefaultLocalAccessNumber(String p_sDefaultLocalAccessnr);

    String GetDefaultLocalAccessNumber();

    String GetIncommingName();

    String GetIncommingPhoneNumber();

    ECallState GetCallState();

    void StartAnyTypeCall(String p_sNumber);

    void StartLocalAccessCall(String p_sNumber);

    RequestedSMS GetRequestedSMS();

    void RequestSMS(RequestedSMS p_RequestedSMS);

    /**
     * Session operations report through an int result instead of a typed value; each takes a
     * session id string, except StartCallSession, which takes a number and a user name.
     */
    int AcceptSession(String p_sSessionId);

    int RejectSession(String p_sSessionId);

    int EndSession(String p_sSessionId);

    int StartCallSession(String p_sPhoneNumber, String p_sUserName);

    CallUdpDisruptionSetting GetTestCallUdpDisruptionSetting();

    void SetTestCallUdpDisruption(int iDelayInSeconds, int iDurationInSeconds);

    boolean IsACallInProgress();

    void SetCallBlock(boolean p_bBlock);

    boolean CheckSMSRequested();

    boolean CheckRequestCall();

    String GetRequestCallPhoneNumber();

    void AbortAllCalls();

    boolean IsEndCauseNoBalance();

    boolean ShouldCallBeBlocked();

    VCCBError SendSms(ArrayList<ContactNumber> recipients, String text);

    /**
     * Overloads taking a Context, apart from the string-only StartLocalAccessCall and the
     * two-number StartPhone2PhoneCall declared earlier.
     */
    void StartLocalAccessCall(Context p_Activity, String p_sNumber);

    void StartPhone2PhoneCall(Context p_Activity, String p_sNumber);

    /**
     * Ids 0 to 5 follow declaration order. Parse's switch lists them separately from the
     * constants, so adding a state needs both a new constant and a new case, or parse throws
     * InvalidParameterException for the new id.
     */
    enum EP2PState
    {
        /** No P2P event in progress */
        idle(0),

        /** Incoming P2P event */
        incomming(1),

        /** Connected P2P event */
        connected(2),

        /** Dialing P2P event */
        dialing(3),

        /** Waking up device in order to receive P2P event */
        wakingupdevice(4),

        /** Ringing P2P event */
        ringing(5);

        private final int id;

        EP2PState(int pi_iId)
        {
            id = pi_iId;
        }

        public int getId()
        {
            return id;
        }

        static public EP2PState parse(int pi_iId)
        {
            switch (pi_iId)
            {
                case 0:
                    return idle;
                case 1:
                    return incomming;
                case 2:
                    return connected;
                case 3:
                    return dialing;
                case 4:
                    return wakingupdevice;
                case 5:
                    return ringing;
            }
            throw new InvalidParameterException();
        }
    }

    /**
     * Ids run from Idle at 0 to Ended at 4; as with the other enums, the constructor ids and the
     * parse cases must change together.
     */
    enum ECallState
    {
        Idle(0),

        Dialing(1),

        Ringing(2),

        Connected(3),

        Ended(4);

        private final int id;

        ECallState(int pi_iId)
        {
            id = pi_iId;
        }

        public int getId()
        {
            return id;
        }

        static public ECallState parse(int pi_iId)
        {
            switch (pi_iId)
            {
                case 0:
                    return Idle;
                case 1:
                    return Dialing;
                case 2:
                    return Ringing;
                case 3:
                    return Connected;
                case 4:
                    return Ended;
            }
            throw new InvalidParameterException();
        }
    }

    /**
     * Recipient entry for SendSms, which takes a list of these. The constructor stores both
     * arguments as given, and the fields stay public and mutable.
     */
    class ContactNumber
    {
        public String Name;
        public String PhoneNumber;

        public ContactNumber(String p_sName, String p_sPhoneNumber)
        {
            Name = p_sName;
            PhoneNumber = p_sPhoneNumber;
        }
    }

    /**
     * Holder passed to RequestSMS and returned by GetRequestedSMS. It has no constructor, so all
     * three fields start null until assigned.
     */
    class RequestedSMS
    {
        public String phoneNumber;
        public String fullName;
        public String message;
    }

    /**
     * Read back through GetTestCallUdpDisruptionSetting; SetTestCallUdpDisruption takes the same
     * two values, delay and duration, both in seconds.
     */
    interface CallUdpDisruptionSetting
    {
        int GetDelay();

        int GetDuration();
    }

}
