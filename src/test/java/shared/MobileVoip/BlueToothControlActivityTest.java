/*
 * Drives a Bluetooth headset button screen under Robolectric. It fakes the default adapter's
 * headset connection and delivers system broadcasts, then checks which button state the screen
 * broadcasts and whether audio goes over Bluetooth SCO. The cases are a missing headset, where the
 * toggle opens Bluetooth settings and routing waits for a connection, and a headset that connects
 * while the screen is paused. The others are an SCO audio drop that reverts the button and a
 * device without Bluetooth, where the button is hidden. Each check expects exactly one
 * button-state broadcast since the previous check and then clears the record.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;

@RunWith(RobolectricTestRunner.class)
public class BlueToothControlActivityTest
{
	/** An app's screen, as it extends the base activity. */
	public static class CallActivity extends BlueToothControlActivity
	{
	}

	private ActivityController<CallActivity> mController;
	private CallActivity mActivity;

	private void setHeadsetConnected(boolean connected)
	{
		// Enables the adapter every time, so a disconnected headset is tested with Bluetooth
		// switched on rather than off.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET,
				connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
	}

	private void resume()
	{
		// setup() runs create, start and resume, so the screen's first button-state broadcast is
		// already recorded when this returns; every test relies on that.
		mController = Robolectric.buildActivity(CallActivity.class).setup();
		mActivity = mController.get();
	}

	private void deliver(Intent intent)
	{
		mActivity.sendBroadcast(intent);
		// Idling the main looper runs the registered receivers before the test asserts on their
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks that the state was broadcast exactly once since the last check, and is now expected. */
	private void assertBroadcastState(EButtonState expected)
	{
		int count = 0;
		for (Intent intent : shadowOf(mActivity).getBroadcastIntents())
		{
			if (BlueToothControlActivity.BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED.equals(intent.getAction()))
			{
				count++;
			}
		}
		shadowOf(mActivity).clearBroadcastIntents();
		// Requiring exactly one catches both a missed state change and a repeated one.
		assertEquals(1, count);
		assertEquals(expected, mActivity.getButtonState());
	}

	private boolean isScoOn()
	{
		return ((AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE)).isBluetoothScoOn();
	}

	@Test
	public void withoutHeadsetOpensSettingsThenRoutesWhenOneConnects()
	{
		setHeadsetConnected(false);
		resume();
		assertBroadcastState(EButtonState.Inactive);

		mActivity.toggleBluetooth();
		assertBroadcastState(EButtonState.NotClickable);
		assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(mActivity).getNextStartedActivity().getAction());
		assertFalse(isScoOn());

		setHeadsetConnected(true);
		deliver(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
				.putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
		assertBroadcastState(EButtonState.Active);
		assertTrue(isScoOn());

		mActivity.toggleBluetooth();
		assertBroadcastState(EButtonState.Inactive);
		assertFalse(isScoOn());
	}

	@Test
	public void headsetConnectedWhileInTheSettingsIsRoutedToOnReturn()
	{
		setHeadsetConnected(false);
		resume();
		mActivity.toggleBluetooth();
		// Pausing while the settings screen is open, then connecting the headset, means no
		// connection broadcast reaches the screen; resume alone is expected to notice the headset
		// and route audio to it.
		mController.pause();
		setHeadsetConnected(true);

		mController.resume();
		assertEquals(EButtonState.Active, mActivity.getButtonState());
		assertTrue(isScoOn());
	}

	@Test
	public void withHeadsetRoutesToItAndBackWhenScoAudioDisconnects()
	{
		setHeadsetConnected(true);
		resume();
		assertBroadcastState(EButtonState.Inactive);

		mActivity.toggleBluetooth();
		assertBroadcastState(EButtonState.Active);
		assertTrue(isScoOn());

		// The headset stays connected, and only the SCO audio link drops; the button is expected
		// to return to Inactive and SCO to switch off.
		deliver(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)
				.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
		assertBroadcastState(EButtonState.Inactive);
		assertFalse(isScoOn());
	}

	@Test
	public void withoutBluetoothTheButtonIsHidden()
	{
		// Set before the activity is built, so the very first state it broadcasts is Hide.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		resume();
		assertBroadcastState(EButtonState.Hide);
	}
}
