/*
 * Declares the lifecycle of a component that is started with fourteen interface implementations
 * and later stopped, with its progress reported as an EVCCBState. A state travels as an int under
 * VALUE_CURRENT_VCCB_STATE and is rebuilt with EVCCBState.parse, while GetVCCBState returns it
 * directly.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.Chat.IChat;
import JavaVoipCommonCodebaseItf.Chat.IStorage;
import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.Connections.IConnections;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.Media.IMedia;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;
import JavaVoipCommonCodebaseItf.Test.ITest;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

import java.security.InvalidParameterException;

public interface VCCBControl {

    /**
     * Ids 0..4 follow declaration order, so parse(getId()) round-trips; for example parse(2)
     * returns Started, and any value outside 0..4 throws InvalidParameterException.
     */
    public enum EVCCBState
    {
        Unstarted(0),
        Starting(1),
        Started(2),
        Stopping(3),
        Stopped(4)
        ;

        private final int id;

        EVCCBState(int id) {this.id = id;} public int getId() { return id; }

        public static EVCCBState parse(int id) {
            EVCCBState state;
            switch (id)
            {
                case 0:
                    state = Unstarted;
                    break;
                case 1:
                    state = Starting;
                    break;
                case 2:
                    state = Started;
                    break;
                case 3:
                    state = Stopping;
                    break;
                case 4:
                    state = Stopped;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return state;
        }
    }

    /**
     * Both keys are distinct strings matched by exact value, so the sender and the receiver must
     * use these constants.
     */
    public static final java.lang.String
            VALUE_CURRENT_VCCB_STATE = "com.africacalls.fr.Value.CURRENT_STATE"
    ;
    public static final java.lang.String
            BROADCASTID_VCCB_STATE		            = "com.africacalls.fr.Value.VCCB_STATE"
    ;

    EVCCBState GetVCCBState();

    /**
     * All fourteen arguments share one position-based signature, and several are interfaces of
     * different types, so the compiler catches most swapped arguments; the boolean result is left
     * to the implementation.
     */
    boolean Start(
            ICallControl callControlItf
            , IConnections connectionsItf
            , IUserAlert userAlertItf
            , IConfigurationStorage configurationStorage
            , IMedia mediaItf
            , IUserAccount userAccountItf
            , IP2P p2pItf
            , IChat chatItf
            , IStorage storageItf
            , ICharge chargeItf
            , IPhone2PhoneControl phone2PhoneControl
            , ISms smsItf
            , ILocalAccess localAccess
            , ITest testItf
    );
    boolean Stop();
}
