/*
 * Switches the profile screen's tabs so that one fragment at a time shows in the realtabcontent
 * container. addTab registers each tab and detaches any fragment already found under its tag. Once
 * attachListener is called, onTabChanged detaches the current fragment, attaches or creates the
 * new one and runs the change at once. Choosing the profileinfo or profileachieve tab then queues
 * a server request through the activity's loading wrapper, and that request reads playerName.
 */
package talmelin.gamehd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import java.util.HashMap;

public final class ProfileTabManager implements TabHost.OnTabChangeListener
{
	private final ProfileActivity activity;

	/**
	 * Keyed by tab tag and filled only by addTab; onTabChanged looks tabs up here.
	 */
	final HashMap<String, ProfileTabInfo> 			tabs 	 = new HashMap<String, ProfileTabInfo>();
	private final TabHost 							tabHost;
	private final int 								containerId;

	ProfileTabInfo 									currentTab;
	/**
	 * Read by RequestProfileInfoTask and RequestProfileAchieveTask when they build their requests.
	 */
	String 											playerName;

	public ProfileTabManager(ProfileActivity activity, TabHost tabHost, String userName)
	{
		playerName 		  = userName;
		this.activity 	  = activity;
		this.tabHost      = tabHost;
		this.containerId  = R.id.realtabcontent;
	}

	public void attachListener()
	{
		this.tabHost.setOnTabChangedListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss)
	{
		tabSpec.setContent(new ProfileTabContentFactory(activity));
		String tag = tabSpec.getTag();

		ProfileTabInfo info = new ProfileTabInfo(tag, clss);
		// A fragment already registered under this tag is reused but detached, so only the tab
		// selected later gets attached.
		info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		if (info.fragment != null && !info.fragment.isDetached())
		{
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.detach(info.fragment);
			ft.commitAllowingStateLoss();
		}

		tabs.put(tag, info);
		this.tabHost.addTab(tabSpec);
	}
	
	@Override
	public void onTabChanged(String tabId)
	{
		ProfileTabInfo newTab = tabs.get(tabId);
		// Selecting the tab that is already current does nothing, including no new data request.
		if (currentTab != newTab)
		{
			FragmentManager manager = activity.getSupportFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			if (currentTab != null && currentTab.fragment != null)
			{
				ft.detach(currentTab.fragment);
			}
			if (newTab != null)
			{
				if (newTab.fragment == null)
				{
					// Created the first time its tab is shown, then kept and reattached on later
					// visits.
					newTab.fragment = Fragment.instantiate(activity, newTab.clazz.getName(), newTab.args);
					ft.add(containerId, newTab.fragment, newTab.tag);
				}
				else
				{
					ft.attach(newTab.fragment);
				}
			}

			currentTab = newTab;
			ft.commitAllowingStateLoss();
			// Runs the commit right away, so the new fragment is in place before the load request
			// below is queued.
			activity.getSupportFragmentManager().executePendingTransactions();

			// Load data
			if (tabId.equals("profileinfo"))
			{
				activity.runWithLoading(new RequestProfileInfoTask(this));
			}
			else if (tabId.equals("profileachieve"))
			{
				activity.runWithLoading(new RequestProfileAchieveTask(this));
			}
		}
	}

}
