/*
 * Walks through the SDK as a host app would: it opens PrivActivity and prints its policy text,
 * then overlays DynamicPriv's panel on a plain activity and prints whether the panel shows before
 * and after btnClickBack.
 */
package com.pp.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pp.sdk.u.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: a host app's part, run in Robolectric. Not in the default test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivExample {

	@Test
	public void run() {
		// the fetch finishes inside the launch
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The company type comes from the COMP_TYPE system property and falls back to COMP_TOUCH.
		PrivActivity.COMP_TYPE = Integer.getInteger("COMP_TYPE", PrivActivity.COMP_TOUCH);
		Activity priv = Robolectric.buildActivity(PrivActivity.class).setup().get();
		System.out.println(((TextView) priv.findViewById(R.id.ad_description)).getText());

		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		DynamicPriv.InitPriv(host);
		View panel = host.findViewById(R.id.lin_all);
		System.out.println("overlay shown: " + panel.isShown());
		// The return value of btnClickBack is ignored; only the panel's visibility is printed.
		DynamicPriv.btnClickBack(host);
		System.out.println("overlay hidden: " + !panel.isShown());
	}
}
