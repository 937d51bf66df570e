/*
 * Shows the splash layout for 2500 ms. It then opens MainActivity if the stored per flag says
 * storage access was granted before, and StoragePermissionAllow otherwise; finish keeps the splash
 * off the back stack.
 */
package com.zenredor.savevideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_splash);

      // Read once, before the delay starts; it defaults to false on a first run, so the permission
      // screen is shown.
      boolean per = getSharedPreferences(getResources().getString(R.string.my_prefs),
              MODE_PRIVATE).getBoolean(getString(R.string.per), false);



        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent;

              if (per == false){
                  intent = new Intent(Splash.this, StoragePermissionAllow.class);

              }else {
                  intent = new Intent(Splash.this, MainActivity.class);
              }
                startActivity(intent);
                finish();
            }
        }, 2500);
    }
}
