package com.evbeto.android.corecamera.preferences;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbeto.android.corecamera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed settings screen: the preference XML holds one PreferenceScreen per category, and a row
 * of tabs (one icon per SettingsCategory) shows one category at a time. Every category is set up
 * once, while the whole tree is loaded; findPreference keeps searching the whole tree afterwards.
 */
public abstract class NewBaseCameraPreferences extends PreferenceActivity
        implements OnPreferenceClickListener, View.OnClickListener {

    private final List<String> clickKeys = new ArrayList<String>();
    private PreferenceScreen root;
    private SettingsCategory[] categories;
    private LinearLayout tabs;

    /** The tabs in order; click preferences are registered here too. */
    protected abstract SettingsCategory[] getCategories();

    /** Called once the tree is loaded, before any category is set up. */
    protected abstract void refreshPreferenceKeys();

    protected abstract void setupCategory(CharSequence category);

    protected abstract int getPreferencesResource();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.preferences);
        addPreferencesFromResource(getPreferencesResource());
        root = getPreferenceScreen();

        refreshPreferenceKeys();
        categories = getCategories();
        tabs = (LinearLayout) findViewById(R.id.lPreferenceTabs);
        for (int i = 0; i < categories.length; i++) {
            setupCategory(categories[i].key);
            ImageView tab = new ImageView(this);
            tab.setImageResource(categories[i].icon);
            tab.setContentDescription(findPreference(categories[i].key).getTitle());
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        showCategory(0);
    }

    @Override
    public void onPause() {
        super.onPause();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /** Searches the whole tree, not only the category on show. */
    @Override
    public Preference findPreference(CharSequence key) {
        return root == null ? super.findPreference(key) : root.findPreference(key);
    }

    private void showCategory(int index) {
        setPreferenceScreen((PreferenceScreen) findPreference(categories[index].key));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
            tabs.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }

    @Override
    public void onClick(View tab) {
        showCategory((Integer) tab.getTag());
    }

    /** The first category, the general camera settings, holds the focus settings. */
    protected void showFocusPreferences() {
        showCategory(0);
    }

    /**
     * A click on this preference writes a new random float under its key and closes the screen,
     * so that the camera's preference listener acts on it at once.
     */
    protected void addClickPreference(String key) {
        clickKeys.add(key);
        findPreference(key).setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (!clickKeys.contains(preference.getKey())) {
            return false;
        }
        preference.getEditor().putFloat(preference.getKey(), (float) Math.random()).commit();
        finish();
        return true;
    }

    protected void removePreferenceByKey(String key) {
        Preference preference = findPreference(key);
        PreferenceGroup parent = preference == null ? null : findParent(root, preference);
        if (parent != null) {
            parent.removePreference(preference);
        }
    }

    private static PreferenceGroup findParent(PreferenceGroup group, Preference preference) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference child = group.getPreference(i);
            if (child == preference) {
                return group;
            }
            if (child instanceof PreferenceGroup) {
                PreferenceGroup parent = findParent((PreferenceGroup) child, preference);
                if (parent != null) {
                    return parent;
                }
            }
        }
        return null;
    }
}
