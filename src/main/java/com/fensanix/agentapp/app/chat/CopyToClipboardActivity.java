/*
 * Copies the "info" extra from the launching intent to the clipboard, shows a short copied toast,
 * and closes at once.
 */
package com.fensanix.agentapp.app.chat;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;

public class CopyToClipboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("info");
        if (text != null) {
            JivoApplication.get().toClipboard(text);
            Toast.makeText(this, R.string.Common_Copied, 0).show();
        }
        // finish runs whether or not there was text, so the activity never stays on screen.
        finish();
    }
}
