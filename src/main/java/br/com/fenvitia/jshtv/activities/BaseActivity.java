/*
 * Gives activities a helper that sets the window's fullscreen flag; each subclass must call
 * setupFullscreen itself.
 */
package br.com.fenvitia.jshtv.activities;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    void setupFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
