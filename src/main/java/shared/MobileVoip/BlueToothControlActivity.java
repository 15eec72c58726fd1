/*
 * Gives an activity the ability to route call audio to a Bluetooth headset over SCO and publishes
 * a button state for the UI. The user's wish, flipped by toggleBluetooth, is kept apart from the
 * real headset connection: audio goes to Bluetooth only when a headset profile reports connected.
 * Two receivers are registered in onResume and removed in onPause. They react to headset
 * connection changes, which count only while the wish is on, and to SCO audio link changes. Each
 * change of button state is followed by a broadcast with no extras.
 */
package shared.MobileVoip;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.security.InvalidParameterException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class BlueToothControlActivity extends MobileApplicationActivity {

	/**
	 * This is broadcasted with BroadCastId.BLUETOOTH_BUTTON_STATE_CHANGED when
	 * the state of the toggle button changes. To get the state of the button
	 * call getButtonState
	 */
	public static final String BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED = "com.africacalls.fr.BroadCastId.BLUETOOTH_BUTTON_STATE_CHANGED";

	private AudioManager audioManager;
	private BluetoothAdapter bluetoothAdapter = null;

	/**
	 * Follows the SCO link itself: connected routes to Bluetooth, which still rechecks the
	 * headset, and disconnected falls back to the phone. Other states, and a missing extra read as
	 * -1, do nothing.
	 */
	private BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED.equals(action)) {
				int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
				if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
					routeAudioBlueTooth();
				} else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
					routeAudioPhone();
				}
			}
		}
	};

	/**
	 * Ids 0 to 3 round-trip through getId and parse; any other id, e.g. parse(4), throws
	 * InvalidParameterException.
	 */
	public enum EButtonState {
		Inactive(0), Active(1), NotClickable(2), Hide(3);

		private final int id;

		EButtonState(int pi_iId) {
			id = pi_iId;
		}

		public int getId() {
			return id;
		}

		static public EButtonState parse(int pi_iId) {
			switch (pi_iId) {
			case 0:
				return EButtonState.Inactive;
			case 1:
				return EButtonState.Active;
			case 2:
				return EButtonState.NotClickable;
			case 3:
				return EButtonState.Hide;
			}
			throw new InvalidParameterException();
		}
	}

	/**
	 * Same id scheme as EButtonState: 0 is on, 1 is off, and anything else makes parse throw.
	 */
	public enum EUserWishState {
		BluetoothOn(0), BluetoothOff(1);

		private final int id;

		EUserWishState(int pi_iId) {
			id = pi_iId;
		}

		public int getId() {
			return id;
		}

		static public EUserWishState parse(int pi_iId) {
			switch (pi_iId) {
			case 0:
				return EUserWishState.BluetoothOn;
			case 1:
				return EUserWishState.BluetoothOff;
			}
			throw new InvalidParameterException();
		}
	}

	/**
	 * Starts as Hide until onResume decides whether Bluetooth can be used at all.
	 */
	private EButtonState m_eButtonState = EButtonState.Hide;
	/**
	 * The user's wish, kept apart from the button so it can outlast a moment with no headset; it
	 * is package-private, so subclasses in this package can read it.
	 */
	EUserWishState m_eUserWishState = EUserWishState.BluetoothOff;

	/**
	 * Ignored unless the wish is on. A missing state extra defaults to disconnected and so routes
	 * to the phone, and a connecting state does nothing.
	 */
	public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
				if (EUserWishState.BluetoothOn == m_eUserWishState) {
					int iState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
					if (iState == BluetoothProfile.STATE_CONNECTED) {
						routeAudioBlueTooth();
					}
					if (iState == BluetoothProfile.STATE_DISCONNECTING || iState == BluetoothProfile.STATE_DISCONNECTED) {
						routeAudioPhone();
					}

				}
			}
		}
	}

	BluetoothConnectActivityReceiver mBluetoothConnectReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		try {
			// A null adapter, whether returned or set by the catch below, makes onResume hide the
			// button and skip the receivers.
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		} catch (RuntimeException e) {
			Log.e("mobilevoip", "", e);
			bluetoothAdapter = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Receivers are registered only on this branch. mBluetoothConnectReceiver also serves as
		// the marker onPause checks before removing both.
		if ((null != bluetoothAdapter) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			if (isBluetoothDeviceConnected() && (m_eUserWishState == EUserWishState.BluetoothOn)) {
				// Routes as well, since a headset that connected while paused (e.g. in the settings)
				// sent its event to no receiver.
				routeAudioBlueTooth();
			} else {
				// Reaching here means no route is made, and the button shows Inactive either way.
				// A headset without the wish leaves the wish off, while a wish without a headset,
				// such as after returning from settings unpaired, is cleared.
				if (isBluetoothDeviceConnected()) {
					m_eButtonState = EButtonState.Inactive;
				} else {
					m_eButtonState = EButtonState.Inactive;
					m_eUserWishState = EUserWishState.BluetoothOff;
				}
			}
			mBluetoothConnectReceiver = new BluetoothConnectActivityReceiver();
			registerReceiver(mBluetoothConnectReceiver,
					new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
			registerReceiver(mediaStateReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED));
		} else {
			// Without an adapter, or on older platforms, the control is hidden and no receivers
			// exist to remove later.
			m_eButtonState = EButtonState.Hide;
			m_eUserWishState = EUserWishState.BluetoothOff;
			mBluetoothConnectReceiver = null;
		}
		// Sent on every resume, so a listener that missed earlier broadcasts gets the current
		// state.
		broadCastButtonState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both receivers are registered together, so one check covers both. Nulling the field
		// stops a second pause from unregistering again.
		if (null != mBluetoothConnectReceiver) {
			unregisterReceiver(mBluetoothConnectReceiver);
			unregisterReceiver(mediaStateReceiver);
			mBluetoothConnectReceiver = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reports the headset profile connection, not SCO audio. A disabled or absent adapter, or any
	 * exception from the query, gives false.
	 */
	public boolean isBluetoothDeviceConnected() {
		boolean isConnected = true;
		if ((null != bluetoothAdapter) && bluetoothAdapter.isEnabled()) {
			try {
				isConnected = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED;
			} catch (Exception e) {
				isConnected = false;
			}
		} else {
			isConnected = false;
		}
		return isConnected;
	}

	/**
	 * The wish changes before routing, so the receivers already see the new wish while the route
	 * request is in progress.
	 */
	public void toggleBluetooth() {
		switch (m_eUserWishState) {
		case BluetoothOn: {
			m_eUserWishState = EUserWishState.BluetoothOff;
			routeAudioPhone();
		}
			break;
		case BluetoothOff: {
			m_eUserWishState = EUserWishState.BluetoothOn;
			routeAudioBluetoothRequest();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * With no headset connected, the button becomes NotClickable and the system Bluetooth settings
	 * open. Routing then happens through the connection receiver, or on resume, once a headset
	 * connects, provided the wish is still on.
	 */
	public void routeAudioBluetoothRequest() {
		if (isBluetoothDeviceConnected()) {
			routeAudioBlueTooth();
		} else {
			m_eButtonState = EButtonState.NotClickable;
			broadCastButtonState();
			startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
		}
	}

	/**
	 * If the headset dropped in the meantime, nothing changes and the button keeps its previous
	 * state.
	 */
	private void routeAudioBlueTooth() {
		if (isBluetoothDeviceConnected()) {
			audioManager.setBluetoothScoOn(true);
			audioManager.startBluetoothSco();
			m_eButtonState = EButtonState.Active;
			broadCastButtonState();
		}
	}

	/**
	 * Turns SCO off and sets Inactive unconditionally, even when SCO was never started.
	 */
	public void routeAudioPhone() {
		audioManager.setBluetoothScoOn(false);
		audioManager.stopBluetoothSco();
		m_eButtonState = EButtonState.Inactive;
		broadCastButtonState();
	}

	public EButtonState getButtonState() {
		return m_eButtonState;
	}

	void broadCastButtonState() {
		sendBroadcast(new Intent(BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED));
	}
}
