/*
 * Builds a VCCB control from the application under Robolectric and checks its lifecycle. Start
 * succeeds only when the control is not running, and Stop succeeds only after a Start. A restart
 * after Stop works again. Each real transition sends two state broadcasts: the in-between state,
 * then the final one. A refused call sends none. Broadcasts are read from Robolectric's record of
 * the application and cleared after each read, so each assertion sees only what the last step
 * sent.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import shared.MobileVoip.VCCBControl.EVCCBState;

@RunWith(RobolectricTestRunner.class)
public class AppVCCBControlTest
{
	private final Application mApplication = RuntimeEnvironment.getApplication();

	private boolean Start(VCCBControl control)
	{
		// Passes null for all fourteen arguments, and the test still expects Start to succeed, so
		// it exercises only the state logic and the broadcasts.
		return control.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	/** The states that the broadcasts carried since the last call, in order, mapped back as a receiver does. */
	private List<EVCCBState> broadcastStates()
	{
		List<EVCCBState> states = new ArrayList<EVCCBState>();
		for (Intent intent : Shadows.shadowOf(mApplication).getBroadcastIntents())
		{
			if (VCCBControl.BROADCASTID_VCCB_STATE.equals(intent.getAction()))
			{
				states.add(EVCCBState.parse(intent.getIntExtra(VCCBControl.VALUE_CURRENT_VCCB_STATE, -1)));
			}
		}
		// Clearing here makes the next call return only the broadcasts sent after this one, which
		// lets an empty list prove that a refused Start or Stop sent nothing.
		Shadows.shadowOf(mApplication).clearBroadcastIntents();
		return states;
	}

	@Test
	public void startAndStopRunOnceAndBroadcastEachState()
	{
		VCCBControl control = new AppVCCBControl(mApplication);
		assertEquals(EVCCBState.Unstarted, control.GetVCCBState());
		assertFalse(control.Stop());

		assertTrue(Start(control));
		assertEquals(EVCCBState.Started, control.GetVCCBState());
		assertEquals(List.of(EVCCBState.Starting, EVCCBState.Started), broadcastStates());

		// A second Start while Started is refused, and the state stays Started without any
		// broadcast.
		assertFalse(Start(control));
		assertEquals(List.of(), broadcastStates());

		assertTrue(control.Stop());
		assertEquals(EVCCBState.Stopped, control.GetVCCBState());
		assertEquals(List.of(EVCCBState.Stopping, EVCCBState.Stopped), broadcastStates());

		assertFalse(control.Stop());
		assertEquals(List.of(), broadcastStates());

		assertTrue(Start(control));
		assertEquals(EVCCBState.Started, control.GetVCCBState());
		assertEquals(List.of(EVCCBState.Starting, EVCCBState.Started), broadcastStates());
	}
}
