/*
 * Hosts FragmentRegister in R.id.container and starts LocationService as the activity is created,
 * so a location fix can already be under way when the fragment asks for one.
 */
package com.alroto.bat.modules.registration.register;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.base.UserBaseActivity;
import com.alroto.bat.modules.registration.service.LocationService;

public class RegisterActivity extends UserBaseActivity {

    @Override
    protected void findViewByID() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_register_registration);

        new IntentFilter(LocationService.ACTION_LOCATION_GET);

        // 开启定位服务
        Intent intent = new Intent(this, LocationService.class);
        // The fragment starts the service again if no location is held by the time it loads.
        startService(intent);

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, so no duplicate is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new FragmentRegister()).commit();
        }
    }
}
