// Stand-in for the app's voice engine (the common codebase), which is outside code: a singleton
// that keeps the fourteen interfaces the app hands to Init and drops them on Exit. The engine
// itself (calls, media, accounts) is not rebuilt.
package JavaVoipCommonCodebaseItf;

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

public class CJavaVoipCommonCodebaseItf
{
	private static CJavaVoipCommonCodebaseItf mInstance = null;

	private ICallControl mCallControl;
	private IConnections mConnections;
	private IUserAlert mUserAlert;
	private IConfigurationStorage mConfigurationStorage;
	private IMedia mMedia;
	private IUserAccount mUserAccount;
	private IP2P mP2P;
	private IChat mChat;
	private IStorage mStorage;
	private ICharge mCharge;
	private IPhone2PhoneControl mPhone2PhoneControl;
	private ISms mSms;
	private ILocalAccess mLocalAccess;
	private ITest mTest;

	private CJavaVoipCommonCodebaseItf()
	{
	}

	synchronized public static CJavaVoipCommonCodebaseItf getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new CJavaVoipCommonCodebaseItf();
		}
		return mInstance;
	}

	synchronized public void Init(ICallControl itfCallControl, IConnections itfConnections, IUserAlert itfUserAlert,
			IConfigurationStorage itfConfigurationStorage, IMedia itfMedia, IUserAccount itfUserAccount, IP2P itfP2P,
			IChat itfChat, IStorage itfStorage, ICharge itfCharge, IPhone2PhoneControl itfPhone2PhoneControl,
			ISms itfSms, ILocalAccess itfLocalAccess, ITest itfTest)
	{
		mCallControl = itfCallControl;
		mConnections = itfConnections;
		mUserAlert = itfUserAlert;
		mConfigurationStorage = itfConfigurationStorage;
		mMedia = itfMedia;
		mUserAccount = itfUserAccount;
		mP2P = itfP2P;
		mChat = itfChat;
		mStorage = itfStorage;
		mCharge = itfCharge;
		mPhone2PhoneControl = itfPhone2PhoneControl;
		mSms = itfSms;
		mLocalAccess = itfLocalAccess;
		mTest = itfTest;
	}

	synchronized public void Exit()
	{
		Init(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}
}
