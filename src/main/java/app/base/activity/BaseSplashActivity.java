package app.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the full-screen pages that lay themselves out (VibrateActivity): a plain
 * AppCompatActivity without the toolbar frame of BaseActivity.
 */
public class BaseSplashActivity extends AppCompatActivity {
}
