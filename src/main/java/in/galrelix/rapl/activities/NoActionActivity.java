/*
 * Closes itself at once: finish is called in onCreate before the content view is set, so the
 * activity ends without waiting for input.
 */
package in.galrelix.rapl.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.galrelix.rapl.R;

public final class NoActionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        setContentView(R.layout.activity_no_action);
    }
}
