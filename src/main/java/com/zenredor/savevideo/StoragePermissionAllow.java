/*
 * Asks for storage read and write permission when the button is pressed, using request code 101.
 * When write access is granted, it stores the per flag that Splash reads, so later launches go
 * straight to MainActivity. It then opens MainActivity itself and finishes this screen.
 */
package com.zenredor.savevideo;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class StoragePermissionAllow extends AppCompatActivity {

    Button buttonAllow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_permission_allow);
        buttonAllow = findViewById(R.id.buttonAllow);
        buttonAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission();
            }
        });
    }

    public void checkPermission() {

        // Both permissions go in one request, and the result arrives in onRequestPermissionsResult
        // with code 101.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                101);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 101) {
            // Only the first result, write access, decides; an empty array, as when the request is
            // interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // apply writes the flag to disk asynchronously, but the in-memory value is updated
                // before MainActivity starts.
                SharedPreferences.Editor editor1 = getSharedPreferences(getResources().getString(R.string.my_prefs), MODE_PRIVATE).edit();
                editor1.putBoolean(getString(R.string.per), true);
                editor1.apply();
                startActivity(new Intent(this, MainActivity.class));
                finish();

            } else {

                // A denial asks for the permissions again immediately, unless the user chose not to
                // be asked again: the system then denies at once, and the button asks instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    checkPermission();
                }
            }

        }
    }
}
