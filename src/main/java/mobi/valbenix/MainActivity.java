/*
 * Start screen wiring: while write access to external storage is not granted, it asks for it, then
 * routes one button to the design picker and the other to the saved-cards grid. The permission
 * request is asynchronous, and both buttons are wired whatever the answer turns out to be.
 */
package mobi.valbenix;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import mobi.valbenix.work.FolderActivity;

/**
 * Start screen: "Create card" opens the design picker in its open-the-editor mode, "My cards" the
 * saved cards. Storage permission is asked for here, since SaveCard writes to external storage.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Checked on every creation, so the request repeats on each visit until it is granted;
        // request code 1 is only a tag for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        findViewById(R.id.create_card).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picker reads this shared static field when it starts, so it has to be reset
                // before startActivity. AppTest presets it to 1 to prove that this click sets it
                // back to 0.
                RimanHelper.logo_selection_btn_id = 0;
                startActivity(new Intent(MainActivity.this, CardSelectionActivity.class));
            }
        });

        findViewById(R.id.my_cards).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FolderActivity.class));
            }
        });
    }
}
