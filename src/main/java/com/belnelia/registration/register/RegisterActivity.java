/*
 * Sets the activity_register layout, starts LocationService so a location fix can begin early, and
 * adds a new FragmentRegister into R.id.container, which then shows the hospitals for the located
 * or chosen city.
 */
package com.belnelia.registration.register;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.belnelia.registration.R;
import com.belnelia.registration.base.UserBaseActivity;
import com.belnelia.registration.service.LocationService;

public class RegisterActivity extends UserBaseActivity {


	@Override
	protected void findViewByID() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		new IntentFilter(LocationService.ACTION_LOCATION_GET);
		startService(new Intent(this, LocationService.class));
		getSupportFragmentManager().beginTransaction().add(R.id.container, new FragmentRegister()).commit();
	}
}
