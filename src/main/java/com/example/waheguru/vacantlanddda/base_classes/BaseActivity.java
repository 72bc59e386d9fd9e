/*
 * Base activity that swaps fragments inside R.id.container, shows dialogs and offers helpers for
 * checking email text, reading screen orientation and toggling a menu item. The three replace
 * methods share one sequence: they remove any fragment already under the target tag, build the new
 * one from its class name with the Bundle as its arguments, then replace the container under that
 * tag. Each can optionally record the change on the back stack, and the methods differ only in
 * their transition animations.
 */
package com.example.waheguru.vacantlanddda.base_classes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Patterns;
import android.view.Display;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.waheguru.vacantlanddda.R;

public class BaseActivity extends BaseApi {


    /**
     * Nothing in this class assigns menuRupee, so it is null until set from outside;
     * showHideRupeeMenu checks for that.
     */
    protected MenuItem menuRupee;
    protected TextView txtMenu;


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // A window feature must be requested before any content is set, so this call comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState, persistentState);
    }

    public void replaceFragment(String fragTag, String backStackTag, boolean addBackStack, Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Dropping the fragment that already holds this tag stops two instances sharing it. The
        // remove is committed in its own transaction, which is queued ahead of the replace below.
        Fragment prevVisibleFragment = fragmentManager.findFragmentByTag(fragTag);
        if (prevVisibleFragment != null) {
            fragmentManager.beginTransaction().remove(prevVisibleFragment).commit();
        }

        // Builds the fragment reflectively from its class name and sets the Bundle as its
        // arguments, so fragTag must be a fully qualified Fragment class name.
        Fragment frag = Fragment.instantiate(BaseActivity.this, fragTag, savedInstanceState);

        // With addBackStack true, Back undoes this replace. backStackTag names the entry so it can
        // be popped by name.
        if (addBackStack) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, frag, fragTag)
                    .addToBackStack(backStackTag)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, frag, fragTag)
                    .commit();
        }
    }

    public void replaceFragmentwithAnimmationLeft(String fragTag, String backStackTag, boolean addBackStack, Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment prevVisibleFragment = fragmentManager.findFragmentByTag(fragTag);
        if (prevVisibleFragment != null) {
            fragmentManager.beginTransaction().remove(prevVisibleFragment).commit();
        }

        Fragment frag = Fragment.instantiate(BaseActivity.this, fragTag, savedInstanceState);

        if (addBackStack) {
            // The new fragment enters and the old one exits with the left slides, and Back plays
            // the right slides.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
                    .replace(R.id.container, frag, fragTag)
                    .addToBackStack(backStackTag)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
                    .replace(R.id.container, frag, fragTag)
                    .commit();
        }
    }

    public void replaceFragmentwithAnimBottom(String fragTag, String backStackTag, boolean addBackStack, Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment prevVisibleFragment = fragmentManager.findFragmentByTag(fragTag);
        if (prevVisibleFragment != null) {
            fragmentManager.beginTransaction().remove(prevVisibleFragment).commit();
        }

        Fragment frag = Fragment.instantiate(BaseActivity.this, fragTag, savedInstanceState);

        if (frag.getTag() != null) {
            fragmentManager.popBackStack(frag.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (addBackStack) {
            // A 0 resource means no animation, so only the entering fragment slides from the top,
            // and on Back only the leaving one slides out at the bottom.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_top, 0, 0, R.anim.slide_out_bottom)
                    .replace(R.id.container, frag, fragTag)
                    .addToBackStack(backStackTag)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_top, 0, 0, R.anim.slide_out_bottom)
                    .replace(R.id.container, frag, fragTag)
                    .commit();
        }
    }

    /**
     * A null bundle leaves the dialog's arguments untouched. The dialog is tagged with its class
     * name.
     */
    public void showDialog(DialogFragment df, Bundle bundle) {
        if (bundle != null) {
            df.setArguments(bundle);
        }
        df.show(getSupportFragmentManager(), df.getClass().getName());
    }

    protected Fragment getCurrentFrag(String fragTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(fragTag);
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // The whole sequence must match the pattern, so text with surrounding spaces gives
            // false.
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public int getScreenOrientation() {
        Display getOrient = getWindowManager().getDefaultDisplay();
        int orientation = 0;

        // A square display returns Configuration.ORIENTATION_SQUARE. Otherwise the longer side
        // decides between portrait and landscape.
        if (getOrient.getWidth() == getOrient.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else {
            // For example, a 1080 by 1920 display is taller than it is wide and gives
            // ORIENTATION_PORTRAIT.
            if (getOrient.getWidth() < getOrient.getHeight()) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }


    protected void showHideRupeeMenu(boolean flag){

        if (menuRupee!=null){
            menuRupee.setVisible(flag);
        }
    }

}
