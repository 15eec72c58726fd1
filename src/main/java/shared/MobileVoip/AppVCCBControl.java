/*
 * Starts and stops the shared VoIP codebase singleton and announces each step of that lifecycle.
 * Start passes fourteen interface implementations to the singleton's Init, and Stop calls its
 * Exit; each runs only once per cycle. Both move the state through two steps via setVCCBState,
 * which logs an application event, stores the state and broadcasts its id through the context
 * given to the constructor.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CJavaVoipCommonCodebaseItf;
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

import android.content.Context;
import android.content.Intent;

public class AppVCCBControl implements VCCBControl
{
	/**
	 * Guards Start and Stop so a repeated call does nothing and returns false; it changes only
	 * after Init or Exit returns.
	 */
	private boolean mJVCCBItfStarted = false;
	private Context mContext;

	/**
	 * Read through the synchronized GetVCCBState; it holds Unstarted until the first Start, since
	 * setVCCBState is only ever called with the four transition values.
	 */
	private EVCCBState mVCCBState = EVCCBState.Unstarted;

	public AppVCCBControl(Context context)
	{
		mContext = context;
		// Make sure the common codebase instance exists
		CJavaVoipCommonCodebaseItf.getInstance();
	}

	public boolean Start(ICallControl itfCallControl, IConnections itfConnections, IUserAlert itfUserAlert,
			IConfigurationStorage itfConfigurationStorage, IMedia itfMedia, IUserAccount itfUserAccount, IP2P itfP2P,
			IChat itfChat, IStorage itfStorage, ICharge itfCharge, IPhone2PhoneControl itfPhone2PhoneControl,
			ISms itfSms, ILocalAccess itfLocalAccess, ITest itfTest)
	{
		boolean bRet = false;
		if (!mJVCCBItfStarted)
		{
			// Starting is broadcast before Init runs, so listeners see it while Init works; if
			// Init throws, the flag stays false and Started is never sent.
			setVCCBState(EVCCBState.Starting);
			CJavaVoipCommonCodebaseItf.getInstance().Init(itfCallControl, itfConnections, itfUserAlert,
					itfConfigurationStorage, itfMedia, itfUserAccount, itfP2P, itfChat, itfStorage, itfCharge,
					itfPhone2PhoneControl, itfSms, itfLocalAccess, itfTest);
			setVCCBState(EVCCBState.Started);
			mJVCCBItfStarted = true;
			bRet = true;
		}
		return bRet;
	}

	public boolean Stop()
	{
		boolean bRet = false;
		if (mJVCCBItfStarted)
		{
			// Reached only after a successful Start; clearing the flag afterwards lets a later
			// Start run Init again.
			setVCCBState(EVCCBState.Stopping);
			CJavaVoipCommonCodebaseItf.getInstance().Exit();
			setVCCBState(EVCCBState.Stopped);
			mJVCCBItfStarted = false;
			bRet = true;
		}
		return bRet;
	}

	synchronized public EVCCBState GetVCCBState()
	{
		return mVCCBState;
	}

	synchronized private void setVCCBState(EVCCBState eCurrent)
	{
		// The event is logged before the field changes, and the intent carries the int from getId
		// rather than the enum itself.
		EventDbs.instance.Add(EventDbs.EventType.Application, "Voip base is " + eCurrent.toString());

		mVCCBState = eCurrent;
		Intent iIntent = new Intent(BROADCASTID_VCCB_STATE);
		iIntent.putExtra(VALUE_CURRENT_VCCB_STATE, eCurrent.getId());
		Debug.Trace(this, "SENDING VALUE_CURRENT_VCCB_STATE{%s}", eCurrent.toString());
		mContext.sendBroadcast(iIntent);
	}
}
