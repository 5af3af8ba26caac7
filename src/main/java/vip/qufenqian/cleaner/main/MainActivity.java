/*
 * On launch it only starts CleanerService; it sets no content view.
 */
package vip.qufenqian.cleaner.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vip.qufenqian.cleaner.core.CleanerService;

/**
 * The launcher screen. Opening it starts CleanerService, which keeps the ongoing notification.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tests pick up this intent as the next started service and build the service from it.
        startService(new Intent(this, CleanerService.class));
    }
}
