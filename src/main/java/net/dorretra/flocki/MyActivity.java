/*
 * Creates one Flocki shared by the view and the drawing thread, and starts the thread on the first
 * focus gain, once the view has a measured size that init can hand to Flocki as bounds.
 */
package net.dorretra.flocki;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

public class MyActivity extends Activity {
    DrawThread dt;
    DrawView dv;
    Flocki flocki;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flocki = new Flocki();
        dv = new DrawView(this, flocki);
        dv.setBackgroundColor(Color.WHITE);
        setContentView(dv);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	// start the animation only once, on the first focus gain
    	if (!hasFocus || dt != null) {
    		return;
    	}
    	dv.init();
    	flocki.init(dv.w,dv.h);
    	dt = new DrawThread(dv, flocki);
    	dt.start();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if (dt != null) {
    		// SystemClock.sleep keeps the interrupt flag set, so the thread stops at its next loop
    		// check.
    		dt.interrupt();
    	}
    }
}
