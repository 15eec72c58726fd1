/*
 * Keeps an in-memory list of events in one shared instance, each stamped with the time Add is
 * called.
 */
package shared.MobileVoip;

import java.util.ArrayList;
import java.util.Date;

/**
 * The app's event record: each event is kept with its type and the time it was added.
 */
public class EventDbs
{
	public static final EventDbs instance = new EventDbs();

	public enum EventType
	{
		Application
	}

	private static class Event
	{
		final EventType mType;
		final Date mTime;
		final String mText;

		Event(EventType type, Date time, String text)
		{
			mType = type;
			mTime = time;
			mText = text;
		}
	}

	private final ArrayList<Event> mEvents = new ArrayList<Event>();

	/**
	 * Synchronized because ArrayList is not thread-safe, so Add calls from several threads do not
	 * interleave; the caller never supplies the time.
	 */
	synchronized public void Add(EventType type, String text)
	{
		mEvents.add(new Event(type, new Date(), text));
	}
}
