package com.ixremex.johnnyzcasino.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixremex.johnnyzcasino.settings.CasinoSettings;

/**
 * Subclasses can rely on context and siteId being set before initViews runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public int siteId;

    private void onPreInitViews(){
        // Do pre layout configuration here if needed
    }

    // Method to initialize views.
    public abstract void initViews();

    // Method to set the content view.
    public abstract int getLayoutResId();

    // Method to display or set content to views.
    public abstract void onContentReady();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Set before setContentView because subclass initViews reads siteId and context.
        siteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(context);
        setContentView(getLayoutResId());
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every call to setContentView reruns the hooks in this order: pre-init, initViews,
        // onContentReady.
        super.setContentView(layoutResID);
        onPreInitViews();
        initViews();
        onContentReady();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
