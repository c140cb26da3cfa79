/*
 * Runs app-wide setup before any activity starts. The base context is wrapped by LanguageUtils
 * with the fixed language code en. onCreate copies the stored api_token preference, or the literal
 * in code when none is stored, together with the api_base_url string, into ApiClient's static
 * fields.
 */
package com.cyretia.liveline;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.LanguageUtils;

import app.api.ApiClient;

public class MyApplication extends Application {

    @Override
    public final void attachBaseContext(Context newBase) {
        String lang = "en";
        super.attachBaseContext(LanguageUtils.onAttach(newBase, lang));
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(getApplicationContext());


        String token = "YOUR_API_TOKEN";

        String api_token = sharedPreferences.getString("api_token", token);

        ApiClient.token = api_token;
        ApiClient.baseUrl = getString(R.string.api_base_url);
    }
}
