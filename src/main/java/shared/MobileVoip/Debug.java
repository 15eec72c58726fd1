/*
 * Writes a debug log line tagged with the caller's simple class name, formatted with
 * String.format.
 */
package shared.MobileVoip;

import android.util.Log;

/**
 * Traces to the Android log under the caller's class name.
 */
public class Debug
{
	public static void Trace(Object caller, String format, Object... args)
	{
		Log.d(caller.getClass().getSimpleName(), String.format(format, args));
	}
}
