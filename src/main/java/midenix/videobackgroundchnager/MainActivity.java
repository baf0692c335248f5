/*
 * Shows the start screen, where each of two buttons opens another activity with an empty intent.
 * Start leads to SecondActivity, where the photo is picked, and the privacy button leads to
 * WebActivity.
 */
package midenix.videobackgroundchnager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import midenix.videobackgroundchnager.Activity.SecondActivity;
import midenix.videobackgroundchnager.SplashExitData.WebActivity;

import unnamed.BaseActivity;

/**
 * The first screen after the splash: opens SecondActivity, or the privacy policy in WebActivity.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button startButton = findViewById(R.id.start_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished, so Back from SecondActivity returns here.
                startActivity(new Intent(MainActivity.this, SecondActivity.class));
            }
        });

        Button privacyPolicyButton = findViewById(R.id.privacy_policy_button);
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, WebActivity.class));
            }
        });
    }
}
