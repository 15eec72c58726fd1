package shared.MobileVoip;

import android.app.Activity;

/**
 * Base of the app's screens: BlueToothControlActivity extends it, and CommunicationControl takes
 * it as the activity that starts a call or an SMS.
 */
public class MobileApplicationActivity extends Activity
{
}
