package net.dorretra.flocki;

import android.os.SystemClock;

public class DrawThread extends Thread {
	DrawView dv;
	Flocki flocki;

	DrawThread(DrawView _dv, Flocki fl) {
		dv = _dv;
		flocki = fl;
	}
	
	@Override
	public void run() {
		// Loops until interrupted when the activity is destroyed; each pass advances one step and
		// asks for a redraw, about ten frames a second.
		while (!isInterrupted()) {
	    	SystemClock.sleep(100);
	    	flocki.run();
	    	// postInvalidate is used because this is not the UI thread; onDraw runs later on the
	    	// UI thread.
	    	dv.postInvalidate();
		}
	}

}
