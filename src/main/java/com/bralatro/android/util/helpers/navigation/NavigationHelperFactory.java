/*
 * Lazily creates one shared navigation helper, tablet or phone, chosen by the build configuration.
 * Only the first call picks the variant; later calls return the cached one.
 */
package com.bralatro.android.util.helpers.navigation;

import com.bralatro.android.buildfeatures.BuildConfigProvider;

public class NavigationHelperFactory
{
	private static ANavigationHelper instance;

	public static ANavigationHelper getNavigationHelper()
	{
		if(BuildConfigProvider.instance.isTablet())
		{
			if (instance == null)
			{
				instance = new NavigationHelperTablet();
			}
		}
		else
		{
			if(instance == null)
			{
				instance = new NavigationHelperPhone();
			}
		}

		return instance;
	}
}
