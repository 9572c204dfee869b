/*
 * Shows activity_main and adds a LatestFragment to its container on a fresh start. After
 * recreation the fragment manager restores the existing fragment, so the savedInstanceState check
 * keeps it from being added twice.
 */
package com.technomentor.jobsinnorway;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fragment.LatestFragment;

/**
 * The launcher: shows the latest jobs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new LatestFragment()).commit();
        }
    }
}
