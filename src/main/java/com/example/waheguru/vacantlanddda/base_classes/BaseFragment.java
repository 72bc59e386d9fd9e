/*
 * Fragment base class that swaps child fragments into R.id.container by class name, tagging each
 * with that name, and ignores swaps while paused. onPause and onResume keep the pause flag that
 * guards them.
 */
package com.example.waheguru.vacantlanddda.base_classes;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.waheguru.vacantlanddda.R;

public class BaseFragment extends Fragment {
	
	
	private boolean pause;
	
	//addToBackStack add the given
	//fragment to the backstack, to be retained on screen
	
	public void replaceFragment(String  fragmentName, String backStackName, boolean addToBackStack, Bundle bundle)
	{
		// A call made between onPause and onResume is dropped, not queued for later.
		if (!pause)
		{		
			FragmentManager fragmentManager = getChildFragmentManager();
			Fragment f = fragmentManager.findFragmentByTag(fragmentName);
			if ( f != null)
			{
				// Any child already under this tag is removed in its own transaction before the
				// new instance replaces the container.
				fragmentManager.beginTransaction().remove(f).commit();
			}
			Fragment fragment = Fragment.instantiate(getActivity(), fragmentName, bundle);
			
			if (addToBackStack)
			{					
				fragmentManager.beginTransaction()
					.replace(R.id.container, fragment, fragmentName)
					.addToBackStack(backStackName)
					.commit();
			}
			else
			{					
				fragmentManager.beginTransaction()
					.replace(R.id.container, fragment, fragmentName)
					.commit();
			}	
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pause = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		pause = false;
	}

	
	
	
}
