/*
 * Hands each subclass's base context to LanguageUtils.onAttach first, so every screen extending
 * this class runs on the returned context.
 */
package com.cyretia.liveline.Activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LanguageUtils;

public class BaseActivity extends AppCompatActivity {

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(LanguageUtils.onAttach(newBase));
  }
}
