/*
 * Shows the settings layout and turns its toolbar's navigation button into a back arrow whose taps
 * go to an ActionClickListener.
 */
package ua.com.wl.presentation.screens.settings;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import activities.BaseActivity;

import io.uployal.juicebar.R;

import ua.com.wl.presentation.screens.image_view.ActionClickListener;

public final  class SettingsActivity extends BaseActivity {
  @Override
  public final  void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.activity_settings);
    // Must run after setContentView, because findViewById only finds the toolbar once the layout
    // is inflated.
    var toolbar = this.<Toolbar>findViewById(R.id.settings_toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    toolbar.setNavigationOnClickListener(new ActionClickListener(this, 2));
  }
}
