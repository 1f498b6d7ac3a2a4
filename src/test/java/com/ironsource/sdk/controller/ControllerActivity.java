package com.ironsource.sdk.controller;

import android.app.Activity;

/** An activity under the name of IronSource's own, which the adapter must not forward. */
public class ControllerActivity extends Activity {
}
