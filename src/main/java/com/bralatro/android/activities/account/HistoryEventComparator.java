package com.bralatro.android.activities.account;

import com.bralatro.android.model.account.HistoryEvent;

import java.util.Comparator;
import java.util.Date;

public class HistoryEventComparator implements Comparator<HistoryEvent>
{

	// Events without a time come first; the rest are ordered newest first.
	@Override
	public int compare(HistoryEvent o1, HistoryEvent o2) 
	{
		Date date1 = o1.getEventTime();
		if(date1 == null)
		{
			// Two events without a time compare as equal, so neither is put before the other.
			if(o2.getEventTime() == null)
				return 0;
			else
				return -1;
		}
		else if(o2.getEventTime() == null)
			return 1;
		else
		{
			return o2.getEventTime().compareTo(o1.getEventTime());
		}
	}

}
