/*
 * Initializes the Memory preference store with the app's package name at application startup.
 */
package co.jalralin.e_situ;

import android.app.Application;

import co.jalralin.e_situ.utils.Memory;

public class ESituApp extends Application
{

	@Override
	public void onCreate()
	{
		super.onCreate();
		Memory.init(this, "co.jalralin.e_situ");
	}
}
